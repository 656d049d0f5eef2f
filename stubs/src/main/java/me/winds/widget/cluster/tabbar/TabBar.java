/* Stand-in for the widget library me.winds.widget (cluster.tabbar.TabBar), which no registry
 * serves: a row of TabItems of equal width, one of them selected. */
package me.winds.widget.cluster.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tapping a tab selects it. Tab 0 is the current tab from the start (the items mark position 0
 * selected themselves).
 */
public class TabBar extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        /** Returning true keeps the current tab: the selection is dropped. */
        boolean beforeTabSelected(int position, int prePosition);

        void onTabUnSelected(int position);

        void onTabReSelected(int position);
    }

    private final List<TabItem> items = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int currentPosition = 0;

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public TabBar addItem(final TabItem item) {
        final int position = items.size();
        items.add(item);
        item.setTabPosition(position);
        item.setOnClickListener(v -> setCurrentItem(position));
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** Selects a tab as a tap on it does. */
    public void setCurrentItem(int position) {
        if (position < 0 || position >= items.size()) return;
        int prePosition = currentPosition;
        if (position == prePosition) {
            if (listener != null) listener.onTabReSelected(position);
            return;
        }
        if (listener != null && listener.beforeTabSelected(position, prePosition)) return;
        if (prePosition >= 0 && prePosition < items.size()) {
            items.get(prePosition).setSelected(false);
            if (listener != null) listener.onTabUnSelected(prePosition);
        }
        currentPosition = position;
        items.get(position).setSelected(true);
        if (listener != null) listener.onTabSelected(position, prePosition);
    }
}
