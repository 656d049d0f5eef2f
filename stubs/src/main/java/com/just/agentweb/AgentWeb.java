/* Stand-in for AgentWeb (com.just.agentweb), which no registry serves: puts a real
 * android.webkit.WebView, with a thin progress bar over it, into the given container, sets the
 * given clients on it and loads the URL; Back steps through the page history, and a failed main
 * page is replaced by the given error layout. */
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK
    }

    private final Activity activity;
    private final FrameLayout frame;
    private final WebView webView;
    private final ProgressBar progressBar;
    private final int errorLayout;
    private final int reloadViewId;
    private View errorView;
    private String url;
    boolean interceptUnknownUrl;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private AgentWeb(AgentBuilder builder) {
        activity = builder.activity;
        errorLayout = builder.errorLayout;
        reloadViewId = builder.reloadViewId;
        interceptUnknownUrl = builder.interceptUnknownUrl;

        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.defaultIndicator) {
            progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            int height = (int) (2 * activity.getResources().getDisplayMetrics().density + 0.5f);
            frame.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            progressBar = null;
        }

        WebViewClient webViewClient = builder.webViewClient != null ? builder.webViewClient : new WebViewClient();
        webViewClient.agentWeb = this;
        webView.setWebViewClient(webViewClient);
        WebChromeClient webChromeClient = builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient();
        webChromeClient.agentWeb = this;
        webView.setWebChromeClient(webChromeClient);

        builder.parent.addView(frame, builder.layoutParams);
    }

    /** Kept for the builder chain; the web view is ready once created. */
    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        this.url = url;
        if (errorView != null) {
            frame.removeView(errorView);
            errorView = null;
        }
        webView.loadUrl(url);
        return this;
    }

    /** Back goes to the previous page while there is one; true when the key was used. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public IAgentWebSettings getAgentWebSettings() {
        return new IAgentWebSettings() {
            @Override
            public WebSettings getWebSettings() {
                return webView.getSettings();
            }
        };
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return webView;
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onPause() {
                webView.onPause();
            }

            @Override
            public void onResume() {
                webView.onResume();
            }

            @Override
            public void onDestroy() {
                webView.stopLoading();
                frame.removeView(webView);
                webView.destroy();
            }
        };
    }

    void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
        }
    }

    /** Covers the page with the error layout; a click on it (or on its reload view) loads the page again. */
    void showErrorPage() {
        if (errorLayout == 0 || errorView != null) {
            return;
        }
        errorView = LayoutInflater.from(activity).inflate(errorLayout, frame, false);
        View reload = reloadViewId == -1 ? errorView : errorView.findViewById(reloadViewId);
        if (reload != null) {
            reload.setOnClickListener(v -> go(url));
        }
        frame.addView(errorView);
    }

    /** Collects the container, indicator, clients and error page, then makes the AgentWeb. */
    public static class AgentBuilder {

        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean defaultIndicator;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private int errorLayout;
        private int reloadViewId = -1;
        private boolean interceptUnknownUrl;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** A thin progress bar at the top shows how far the page has loaded. */
        public AgentBuilder useDefaultIndicator() {
            defaultIndicator = true;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /** DEFAULT_CHECK, the only type, leaves the web view's own security defaults as they are. */
        public AgentBuilder setSecurityType(SecurityType securityType) {
            return this;
        }

        /** The layout shown when the main page fails; reloadViewId -1 makes the whole layout reload. */
        public AgentBuilder setMainFrameErrorView(int errorLayout, int reloadViewId) {
            this.errorLayout = errorLayout;
            this.reloadViewId = reloadViewId;
            return this;
        }

        /** Links other than http and https are not loaded in the web view. */
        public AgentBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
