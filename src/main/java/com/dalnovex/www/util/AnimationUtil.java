package com.dalnovex.www.util;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * View animations.
 */
public class AnimationUtil {

    /**
     * Turns a view about its centre from one angle to another (degrees) and leaves it at the end
     * angle, e.g. an arrow turned from 0 to 180 when a list opens.
     */
    public static Animation rotating(float fromDegrees, float toDegrees) {
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        return animation;
    }
}
