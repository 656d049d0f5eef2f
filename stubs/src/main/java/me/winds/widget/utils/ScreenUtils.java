/* Stand-in for the widget library me.winds.widget (utils.ScreenUtils), which no registry serves. */
package me.winds.widget.utils;

import android.content.Context;

public class ScreenUtils {

    /** Width of the app's display area, in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
