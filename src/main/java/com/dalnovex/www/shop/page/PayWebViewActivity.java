/*
 * Shows a payment page in a WebView and returns control to the app when the page or its navigation
 * signals an outcome. The URL comes from the "codeUrl" extra, which getLayout reads and initView
 * loads after it configures the WebView and registers the JavaScript bridge. When navigation
 * reaches an alipay or weixin link, it is handed to an external app through an ACTION_VIEW intent
 * and this screen finishes. A page can also call close or pay_success through the bridge;
 * pay_success first opens MainActivity at INDEX_ORDER. The loading dialog shown at start is
 * dismissed when a page finishes or an external link is caught.
 */
package com.dalnovex.www.shop.page;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.shop.MainActivity;
import com.dalnovex.www.util.LogUtils;

public class PayWebViewActivity extends BaseActivity {

    private static final String TAG = "PayWebViewActivity";
    WebView mWebRecharge;
    RelativeLayout mRelativeLayout;

    private String mPath;

    private ProgressDialog mProgressdialog;//提示dialog


    @Override
    protected int getLayout() {
        // mPath is stored here and consumed by loadUrl in initView; it is null when the intent
        // carries no "codeUrl" extra.
        mPath = getIntent().getStringExtra("codeUrl");
        return R.layout.web_recharge;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // bind fills mWebRecharge and mRelativeLayout through PayWebViewActivity_ViewBinding, so
        // it has to come before every use of those fields below.
        ButterKnife.bind(this);
        mWebRecharge.getSettings().setJavaScriptEnabled(true);
        mWebRecharge.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebRecharge.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //自适应屏幕
        mWebRecharge.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebRecharge.getSettings().setLoadsImagesAutomatically(true);
        mWebRecharge.getSettings().setDomStorageEnabled(true);
        // 20971520 bytes is 20 × 1024 × 1024, a 20 MB app cache limit.
        mWebRecharge.getSettings().setAppCacheMaxSize(20971520);
        mWebRecharge.getSettings().setAppCacheEnabled(true);
        // The page calls close and pay_success on the same object the injected script uses.
        mWebRecharge.addJavascriptInterface(new JavascriptInterfaces(mContext), "imagelistner");
        mWebRecharge.loadUrl(mPath);
        mWebRecharge.setWebViewClient(new SampleWebViewClient());
        // The dialog is not indeterminate and is cancelable (last argument true), so the user can
        // dismiss it early; cancelProgressdialog copes with that through its isShowing check.
        mProgressdialog = ProgressDialog.show(PayWebViewActivity.this, "", "加载中...", false, true);
    }

    public class JavascriptInterfaces {
        private Context context;

        public JavascriptInterfaces(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img) {
        }

        @JavascriptInterface
        public void close() {
            finish();
        }

        @JavascriptInterface
        public void pay_success(){
            // MainActivity is opened at INDEX_ORDER before this page finishes, so the order screen
            // appears after a successful payment.
            startActivity(MainActivity.getResetIntent(mContext,MainActivity.INDEX_ORDER));
            LogUtils.d("JavascriptInterface pay_success");
            finish();
        }

    }

    /**
     * Puts the URL under "codeUrl", the key getLayout reads; FLAG_ACTIVITY_NEW_TASK lets callers
     * start this screen from a non-Activity context.
     */
    public static Intent getIntent(Context context, String url) {
        return new Intent(context, PayWebViewActivity.class)
                .putExtra("codeUrl",url)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    //注入js函数监听
    private void loadOpenImageJS(){
        // Sets the first anchor's onclick to pass its src property to
        // window.imagelistner.openImage, which is the bridge name registered in initView.
        mWebRecharge.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"a\");"
                + "objs[0].onclick=function(){"
                + "window.imagelistner.openImage(this.src);  " + "}" + "})()");
    }


    private class SampleWebViewClient extends WebViewClient {
        //页面刚开始加载时用于拦截URL
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, "url : " + url);
            if (parseAlipayScheme(url) || url.startsWith("weixin")) {
                //截取并处理微信以及支付宝客户端付款的scheme
                try {
                    cancelProgressdialog();
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // With component and selector cleared, the system resolves the intent by
                    // action, category and data alone; if no app handles the scheme, the start
                    // throws and the exception is only printed.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // finish runs whether or not the external app started, and returning true keeps
                // the WebView from trying to load the scheme itself.
                finish();
                return true;
            }
            // Any other URL gets the default handling, so the WebView loads it in place.
            return super.shouldOverrideUrlLoading(view, url);
        }
        //页面加载完时
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page, so the click hook is re-injected and the overlay
            // layout and the loading dialog hidden each time.
            loadOpenImageJS();
            // Hides the layout bound from web_recharge_layout once any page has loaded.
            mRelativeLayout.setVisibility(View.GONE);
            cancelProgressdialog();
        }
        private boolean parseAlipayScheme(String payResultUrl) {
            String scheme = Uri.parse(payResultUrl).getScheme();
            if (scheme != null && scheme.regionMatches(true, 0, "alipay", 0, 6)) {
                return true;
            }
            Log.i("pay","return false ");
            return false;
        }
    }

    /**
     * 消除进度条
     */
    private void cancelProgressdialog() {
        // Called from both the page-finish path and the external-link path; the isShowing check
        // makes repeated calls do nothing, and any error from dismiss is caught and printed
        // instead of propagating.
        try {
            if (mProgressdialog != null && mProgressdialog.isShowing()) {
                mProgressdialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
