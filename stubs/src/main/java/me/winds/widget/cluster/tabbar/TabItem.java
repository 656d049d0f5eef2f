/* Stand-in for the widget library me.winds.widget (cluster.tabbar.TabItem), which no registry
 * serves: one tab of a TabBar; subclasses draw it and show its selection, dot and count. */
package me.winds.widget.cluster.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class TabItem extends FrameLayout {

    public TabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Called by TabBar.addItem with the tab's index in the bar. */
    public abstract void setTabPosition(int position);

    public abstract int getTabPosition();

    public abstract void setDot(boolean isDot);

    public abstract void setMessage(int num);

    public abstract void dismiss();
}
