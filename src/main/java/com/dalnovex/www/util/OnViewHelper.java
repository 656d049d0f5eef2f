package com.dalnovex.www.util;

import com.dalnovex.www.widget.ViewHelper;

/**
 * Callback for ViewHelper
 */
public interface OnViewHelper {
    /**
     * {@link ViewHelper}
     *
     * @param helper ViewHelper
     */
    void help(ViewHelper helper);
}
