/* Stand-in for the widget library me.winds.widget (component.SolveViewPager), which no registry
 * serves: the callers use it as a plain swipeable ViewPager under a MagicIndicator. */
package me.winds.widget.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class SolveViewPager extends ViewPager {

    public SolveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
