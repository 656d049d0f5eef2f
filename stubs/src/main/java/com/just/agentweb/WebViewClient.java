/* Stand-in for AgentWeb's WebViewClient (com.just.agentweb), which no registry serves: the page
 * client the app extends; unless overridden it shows AgentWeb's error page when the main page fails
 * to load and, with interceptUnkownUrl, keeps the web view from loading non-web links. */
package com.just.agentweb;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    AgentWeb agentWeb;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (agentWeb != null && agentWeb.interceptUnknownUrl) {
            return !(url.startsWith("http:") || url.startsWith("https:"));
        }
        return false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame() && agentWeb != null) {
            agentWeb.showErrorPage();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (agentWeb != null) {
            agentWeb.showErrorPage();
        }
    }
}
