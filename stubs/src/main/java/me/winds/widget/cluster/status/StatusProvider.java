/* Stand-in for the widget library me.winds.widget (cluster.status.StatusProvider), which no
 * registry serves: the base of the default providers in src/main/java/me/winds/widget/cluster/status. */
package me.winds.widget.cluster.status;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the view shown for one status key (see DefaultStatus).
 */
public abstract class StatusProvider {

    public StatusProvider(String status) {
    }

    /** The view for this status; the container gives the Context. */
    public abstract View getStatusView(ViewGroup container);
}
