/* Stand-in for the widget library me.winds.widget (cluster.refresh.NestedRefreshLayout), which no
 * registry serves: pull to refresh around one scrolling child. */
package me.winds.widget.cluster.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Holds one child (a list). Pulling down while the child is at its top moves it down and shows a
 * spinner above it; releasing beyond the spinner's height starts a refresh, which calls
 * {@link OnRefreshListener#onRefresh()} and stays until {@link #refreshFinish()}.
 */
public class NestedRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ProgressBar header;
    private final int headerHeight;
    private final int touchSlop;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public NestedRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        int size = headerHeight / 2;
        // Added first, so the child inflated from XML is drawn over it and uncovers it when pulled.
        header = new ProgressBar(context);
        header.setIndeterminate(true);
        header.setVisibility(INVISIBLE);
        LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = (headerHeight - size) / 2;
        addView(header, params);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * true shows the spinner and calls onRefresh at once, as a pull would; false ends the refresh.
     */
    public void froceRefreshToState(boolean refresh) {
        if (refresh) {
            startRefresh();
        } else {
            refreshFinish();
        }
    }

    /** Ends a refresh: the child slides back up and the spinner hides. */
    public void refreshFinish() {
        refreshing = false;
        View target = getTarget();
        if (target == null) {
            header.setVisibility(INVISIBLE);
            return;
        }
        target.animate().translationY(0).setDuration(200).withEndAction(() -> {
            if (!refreshing) header.setVisibility(INVISIBLE);
        }).start();
    }

    private void startRefresh() {
        refreshing = true;
        View target = getTarget();
        if (target != null) {
            target.animate().cancel();
            target.setTranslationY(headerHeight);
        }
        header.setVisibility(VISIBLE);
        if (listener != null) listener.onRefresh();
    }

    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header) return child;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTarget();
        if (target == null || refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward pull while the child cannot scroll further up starts a drag.
                if (ev.getY() - downY > touchSlop && !target.canScrollVertically(-1)) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = getTarget();
        if (target == null || refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The child follows at half the finger's distance.
                float offset = Math.max(0, (ev.getY() - downY) / 2);
                target.setTranslationY(offset);
                header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (target.getTranslationY() >= headerHeight) {
                    startRefresh();
                } else {
                    refreshFinish();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
