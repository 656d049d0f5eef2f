/* Stand-in for the widget library me.winds.widget (cluster.status.OnStatusListener), which no
 * registry serves: OnDefaultStatusListener in src/ implements it. */
package me.winds.widget.cluster.status;

import android.view.View;

/**
 * Events in the life of a status view, each with the status key and its view.
 */
public interface OnStatusListener {

    void onStatusViewCreate(String status, View statusView);

    void onStatusViewShow(String status, View statusView);

    void onStatusViewHide(String status, View statusView);

    void onStatusViewRemove(String status, View statusView);
}
