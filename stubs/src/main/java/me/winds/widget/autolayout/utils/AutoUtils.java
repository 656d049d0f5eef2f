/* Stand-in for the widget library me.winds.widget (autolayout.utils.AutoUtils), which no registry
 * serves: scales design pixels to this screen. */
package me.winds.widget.autolayout.utils;

import me.winds.widget.autolayout.config.AutoLayoutConifg;

public class AutoUtils {

    /** A width on the design, in pixels, as pixels of this screen's width. */
    public static int getPercentWidthSize(int designSize) {
        AutoLayoutConifg config = AutoLayoutConifg.getInstance();
        return (int) ((long) designSize * config.getScreenWidth() / AutoLayoutConifg.DESIGN_WIDTH);
    }

    /** A height on the design, in pixels, as pixels of this screen's height. */
    public static int getPercentHeightSize(int designSize) {
        AutoLayoutConifg config = AutoLayoutConifg.getInstance();
        return (int) ((long) designSize * config.getScreenHeight() / AutoLayoutConifg.DESIGN_HEIGHT);
    }
}
