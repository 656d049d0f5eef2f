/*
 * Shows a web page inside an AgentWeb-managed WebView. Callers build the launch Intent with
 * getIntent, which puts the url and title into extras. initView reads those extras and calls
 * initWeb, which attaches the WebView to layoutContainer, starts loading the url, and then adjusts
 * its WebSettings through getSettings. mAgentWeb is created there and shared by onKeyDown and the
 * pause, resume and destroy callbacks, so all of them rely on initView having run first.
 */
package com.dalnovex.www.shop.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.util.LogUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

/**
 * 公共网页
 */
public class BaseWebActivity extends BaseActivity
{
    /**
     * Parent view for the WebView; initWeb passes it to setAgentWebParent, so it must be assigned
     * before initView runs.
     */
    LinearLayout layoutContainer;
    private String title;
    private String url;
    private AgentWeb mAgentWeb;

    private WebViewClient mWebViewClient = new WebViewClient()
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
        }
    };
    private WebChromeClient mWebChromeClient = new WebChromeClient()
    {
        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            super.onProgressChanged(view, newProgress);
        }
    };

    public static Intent getIntent(Context context, String url, String title)
    {
        Log.e("title",url);
        return getIntent(context, url, title, false);
    }

    public static Intent getIntent(Context context, String url, String title,
                                   boolean isNewTask)
    {
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // FLAG_ACTIVITY_NEW_TASK is required when the Intent is started from a Context that is not
        // an Activity, such as a service or the application context.
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private void initWeb()
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                        .LayoutParams.MATCH_PARENT);
        // The chain creates the WebView at full size inside layoutContainer, with the default
        // progress indicator and the two client fields, and starts loading getUrl(), so url must
        // already be read from the Intent.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(layoutContainer, params)
                .useDefaultIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setSecurityType(AgentWeb
                        .SecurityType.DEFAULT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getUrl());
        getSettings();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // handleKeyEvent returns true when AgentWeb consumed the key, for the back key by going
        // back in the page history when it can; only otherwise does the Activity's default
        // handling run.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected PermissionInterceptor mPermissionInterceptor = new
            PermissionInterceptor()
            {

                @Override
                public boolean intercept(String url, String[] permissions,
                                         String action)
                {
                    LogUtils.i("TAG", "url:" + url + "  permission:" +
                            permissions + " action:" + action);
                    return false;
                }
            };

    @Override
    protected int getLayout()
    {
        return R.layout.activity_base_web;
    }

    @Override
    protected void initView()
    {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        initWeb();
    }

    @Override
    protected void initData()
    {

    }

    public String getUrl()
    {
        return url;
    }

    public IAgentWebSettings getSettings(){
        WebSettings webSettings = mAgentWeb
                .getAgentWebSettings()
                .getWebSettings();
        // No cache and JavaScript on; wide viewport plus overview mode lays the page out at its
        // viewport width and zooms out to fit the screen, and setSupportZoom(false) turns zooming
        // off although the built-in controls are enabled.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(false);
        mAgentWeb.getWebCreator().getWebView().requestFocusFromTouch();
        return mAgentWeb.getAgentWebSettings();
    }

    @Override
    protected void onPause()
    {
        // The WebView is paused and resumed before the Activity itself, and onDestroy lets
        // AgentWeb destroy the WebView before the Activity is torn down.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
