/* Stand-in for AgentWeb's WebChromeClient (com.just.agentweb), which no registry serves: the
 * browser client the app extends; unless overridden it moves AgentWeb's progress bar. */
package com.just.agentweb;

import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {

    AgentWeb agentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (agentWeb != null) {
            agentWeb.setProgress(newProgress);
        }
    }
}
