package com.dalnovex.www.util;

import android.content.Context;

/**
 * Converts between pixels and density-independent pixels.
 */
public class DisplayUtil {

    /**
     * Pixels to dp, rounded, e.g. 40 px on a density-2 screen gives 20.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
