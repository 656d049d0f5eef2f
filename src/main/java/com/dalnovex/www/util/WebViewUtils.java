package com.dalnovex.www.util;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Settings for the WebViews that show articles and HTML from the server.
 */
public class WebViewUtils {

    /**
     * JavaScript and DOM storage on, the page fitted to the screen width, UTF-8 text, and links
     * opened inside the WebView itself.
     */
    public static void initWebView(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Wraps an HTML fragment in a page sized for the phone: device-width viewport, readable font
     * size, and pictures no wider than the screen.
     */
    public static String formatFont(String html) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>body{font-size:15px;line-height:1.6;word-wrap:break-word;margin:8px;}"
                + "img{max-width:100%;height:auto;}</style>"
                + "</head><body>" + html + "</body></html>";
    }
}
