/* Stand-in for AgentWeb's WebLifeCycle (com.just.agentweb), which no registry serves: passes the
 * activity's pause, resume and destroy on to the web view. */
package com.just.agentweb;

public interface WebLifeCycle {

    void onPause();

    void onResume();

    void onDestroy();
}
