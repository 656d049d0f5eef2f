/*
 * Shows a message with no title and no buttons, a running loading animation, a black background
 * with no dimming behind it, and ignores outside taps.
 */
package com.dalnovex.www.widget;

import android.content.Context;

public class LoadingTipDialog extends MyDialog{

    public LoadingTipDialog(Context context, String msg) {
        super(context, msg);
        hiddenButtonView();
        showLoadingIcon();
        setCanceledOnTouchOutside(false);
        showBlackStyle(true);
    }
}
