/*
 * WebView that passes every scroll change to an optional ScrollInterface and can jump to the end
 * of its content.
 */
package com.dalnovex.www.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class RollingWebView extends WebView {

    ScrollInterface scrollListener;

    public RollingWebView(Context context) {
        super(context);
    }

    public RollingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RollingWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The WebView's own handling runs first, so the listener sees the scroll after the view
        // has updated.
        super.onScrollChanged(l, t, oldl, oldt);
        // The four scroll values are forwarded unchanged; with no listener set, nothing else
        // happens.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnCustomScrollChangeListener(ScrollInterface scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollInterface {
        public void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public void scrollToBottom() {
        // Uses the total vertical scroll range as the target Y, leaving the horizontal position at
        // 0.
        int offset = computeVerticalScrollRange();
        scrollTo(0, offset);
    }
}
