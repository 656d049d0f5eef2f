/* Stand-in for the widget library me.winds.widget (component.ScrollableViewPager), which no
 * registry serves: the ViewPager under MainActivity's TabBar. */
package me.winds.widget.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages change only through setCurrentItem: a swipe does not page. MainActivity moves pages from
 * its TabBar, and its page listener does not move the bar back, so swiping would leave the two
 * apart.
 */
public class ScrollableViewPager extends ViewPager {

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
