/* Stand-in for the widget library me.winds.widget (autolayout.config.AutoLayoutConifg), which no
 * registry serves: the design size that AutoUtils scales from and the screen size it scales to. */
package me.winds.widget.autolayout.config;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * The callers' sizes are pixels on a 750 x 1334 design (for example 24 px tab text and 600 px
 * bottom sheets). Until init runs, the screen size is the system display's, since SplashActivity
 * calls init only on the launch where the user first agrees to the terms.
 */
public class AutoLayoutConifg {

    public static final int DESIGN_WIDTH = 750;
    public static final int DESIGN_HEIGHT = 1334;

    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    private boolean useDeviceSize;
    private int screenWidth;
    private int screenHeight;

    private AutoLayoutConifg() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    /** Measure the whole display (status and navigation bars included), not only the app window. */
    public AutoLayoutConifg useDeviceSize() {
        useDeviceSize = true;
        return this;
    }

    public void init(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (useDeviceSize) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
