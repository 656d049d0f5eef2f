/*
 * A LinearLayout whose constructor reads the CommonEditText styled attributes by index when it is
 * inflated with attributes.
 */
package com.dalnovex.www.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dalnovex.www.R;

public class CommonEditText extends LinearLayout {
    public CommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonEditText);
        a.getString(1);
        a.getString(0);
    }
}
