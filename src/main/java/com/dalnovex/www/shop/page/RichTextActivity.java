/*
 * Shows a title and one content string passed through the intent, and renders the content in two
 * ways: in the RollingWebView as either a URL or HTML, and in rich_textView through the RichText
 * library. Tapping the title's left icon finishes the activity, and the web view's scroll listener
 * only logs offsets.
 */
package com.dalnovex.www.shop.page;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.util.LogUtils;
import com.dalnovex.www.util.WebViewUtils;
import com.dalnovex.www.widget.RollingWebView;
import com.zzhoujay.richtext.RichText;

import me.winds.widget.usage.TitleView;

public class RichTextActivity extends BaseActivity {
    RollingWebView mRollingWebView;
    TitleView mTitleView;
    TextView rich_textView;
    private String title;
    private String content;


    /**
     * The "content" and "title" extras set here are the ones initView reads back.
     */
    public static Intent getIntent(Context context, String content, String title) {
        return new Intent(context, RichTextActivity.class)
                .putExtra("content", content)
                .putExtra("title", title);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected int getLayout() {
        return R.layout.activity_rich_text;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");

        // Both extras are used as they come: a missing "content" extra leaves content null when
        // startsWith is called below.
        mTitleView.setTitle(title);
        mTitleView.setChildClickListener(R.id.iv_title_left, view -> {
            finish();
        });
        WebViewUtils.initWebView(mContext,mRollingWebView);

        // The listener only logs the new and old horizontal and vertical scroll offsets.
        mRollingWebView.setOnCustomScrollChangeListener((l, t, oldl, oldt) -> {
            LogUtils.i("l-->" + l);
            LogUtils.i("t-->" + t);
            LogUtils.i("oldl-->" + oldl);
            LogUtils.i("oldt-->" + oldt);
        });
        // Content that starts with "http" (or "https") is loaded as a URL. Any other content,
        // HTML with links included, is loaded as UTF-8 HTML after formatFont.
        if (content.startsWith("http")) {
            mRollingWebView.loadUrl(content);
        } else {
            mRollingWebView.loadData(WebViewUtils.formatFont(content), "text/html; charset=UTF-8", null);
        }
        // The cache directory is set before from() starts the RichText rendering.
        RichText.initCacheDir(this);
        // RichText parses the raw content string itself, not the formatFont output given to the
        // web view, and binds the render to this activity.
        RichText.from(content)
                .bind(this)
                .showBorder(false)
                .size(Integer.MAX_VALUE,Integer.MIN_VALUE)
                .into(rich_textView);

    }
}
