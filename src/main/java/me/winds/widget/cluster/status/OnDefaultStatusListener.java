/*
 * OnStatusListener whose four callbacks do nothing, so a caller can subclass it and override only
 * the events it needs.
 */
package me.winds.widget.cluster.status;

import android.view.View;

public class OnDefaultStatusListener implements OnStatusListener {


    @Override
    public void onStatusViewCreate(String status, View statusView) {

    }

    @Override
    public void onStatusViewShow(String status, View statusView) {

    }

    @Override
    public void onStatusViewHide(String status, View statusView) {

    }

    @Override
    public void onStatusViewRemove(String status, View statusView) {

    }
}
