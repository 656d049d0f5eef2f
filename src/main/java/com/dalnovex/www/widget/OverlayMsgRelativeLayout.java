/*
 * Lets the user drag this RelativeLayout up with a finger, then on release either reports a tap,
 * slides it off-screen in one of four directions, or animates it back to its origin. onTouchEvent
 * records where the finger went down and moves the view up during the drag. On ACTION_UP it
 * compares the movement and the current translation against thresholds and starts one of the
 * private animations. Each dismiss animation makes the view INVISIBLE when it ends and then
 * reports the direction through the single OnTouchViewListener; the return animation reports
 * onViewBack instead. Every callback is skipped while no listener is set.
 */
package com.dalnovex.www.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.dalnovex.www.shop.BaseApplication;

public class OverlayMsgRelativeLayout extends RelativeLayout {

    /**
     * Screen (raw) coordinates of the last ACTION_DOWN. The drag offset and the tap test are both
     * measured from them.
     */
    private float downY;
    private float downX;
    /**
     * Optional receiver for press, tap, return and dismiss events; null is allowed and simply
     * silences them.
     */
    private OnTouchViewListener onTouchViewListener;
    private final String TAG = "OMRelativeLayout";

    public OverlayMsgRelativeLayout(Context context) {
        this(context, null);
    }

    public OverlayMsgRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayMsgRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every action ends by returning true, so the view claims the gesture and keeps receiving
        // the MOVE and UP events that follow a DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (onTouchViewListener != null) {
                    onTouchViewListener.onViewPress();
                }
                // Raw coordinates are used because the view itself moves during the drag, and
                // coordinates relative to the view would shift along with it.
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The raw Y is cut to whole pixels before being compared with downY. Example: down
                // at 800, move to 650, so 650 - 800 = -150 and translationY becomes -150. A
                // downward move gives a positive difference and leaves the translation where it
                // was.
                float dy = (int) event.getRawY();
                // 只跟随向上的拖动
                if (dy - downY < 0) {
                    setTranslationY(dy - downY);
                }
                // Logs the current translation on every move event.
                Log.i(TAG, "tx=" + getTranslationX() + ",ty=" + getTranslationY());
                break;
            case MotionEvent.ACTION_UP:
                //判定是否是点击
                if (Math.abs(downX - event.getRawX()) <= 10
                        && Math.abs(downY - event.getRawY()) <= 10) {
                    // A release within 10 px of the press on both axes counts as a tap, but it
                    // only ends handling early when a listener exists. Without a listener the
                    // release falls through to the threshold checks below.
                    if (onTouchViewListener != null) {
                        onTouchViewListener.onViewClick();
                        return true;
                    }
                }
                // The branches are tried in order and the first match wins. Up-dismiss needs the
                // view raised by more than the status bar height: with a 72 px bar, a drag up of
                // 100 dismisses and a drag up of 50 springs back. Down-dismiss needs a positive
                // translation beyond half the measured height. Sideways dismissal needs a
                // translationX beyond a quarter of the measured width, computed with integer
                // division.
                if (getTranslationY() < 0 && Math.abs(getTranslationY()) > getStatusBarHeight()) {
                    animTopDismiss();
                } else if (getTranslationY() > 0 && Math.abs(getTranslationY()) > (getMeasuredHeight() / 2)) {
                    animBottomDismiss();
                } else if (getTranslationX() > getMeasuredWidth() / 4) {
                    animRightDismiss();
                } else if (getTranslationX() < -getMeasuredWidth() / 4) {
                    animLeftDismiss();
                } else {
                    // Alpha is restored to fully opaque before the view animates back to its
                    // origin.
                    setAlpha(1);
                    animBack();
                }
                break;
        }
        return true;
    }

    /**
     * Reads the real display metrics, which include system decorations. Below API 17 nothing is
     * read, so widthPixels keeps its default of 0.
     */
    private int getScreenWidth() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getDisplay().getRealMetrics(outMetrics);
        }
        Log.i(TAG, "getScreenWidth=" + outMetrics.widthPixels + ",h==" + outMetrics.heightPixels);
        return outMetrics.widthPixels;
    }

    /**
     * Slides the view in from one measured height above its place down to 0 over 300 ms.
     */
    private void animShow() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", -getMeasuredHeight(), 0);
        animator.setDuration(300);
        animator.start();
    }

    //返回原点
    private void animBack() {
        // Animates both axes from their current translation to 0 together; the set's 100 ms
        // duration applies to both animators. onViewBack is sent only after both axes have
        // finished.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), 0f);
        animatorX.setInterpolator(new LinearInterpolator());
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), 0f);
        animatorY.setInterpolator(new LinearInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY);
        set.setDuration(100);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.i(TAG, "tx=" + getTranslationX() + ",ty=" + getTranslationY());
                if (onTouchViewListener != null) {
                    onTouchViewListener.onViewBack();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    //向top方向消失
    private void animTopDismiss() {
        // Moves the view from its current offset to minus its measured height, which places it
        // fully above its layout position. It then hides the view and reports onSlideTop.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), -getMeasuredHeight());
        animator.setDuration(100);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE keeps the view's layout space, unlike GONE. The view is hidden before
                // the listener is told, so the listener already sees it hidden.
                setVisibility(INVISIBLE);
                if (onTouchViewListener != null) {
                    onTouchViewListener.onSlideTop();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }

    //向botom方向消失
    private void animBottomDismiss() {
        // Moves the view down to 2.5 times its measured height; for example, a height of 200 ends
        // at a translationY of 500. It then hides the view and reports onSlideBottom.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), getMeasuredHeight() * 2.5f);
        animator.setDuration(100);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(INVISIBLE);
                if (onTouchViewListener != null) {
                    onTouchViewListener.onSlideBottom();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }

    //向左消失
    private void animLeftDismiss() {
        // Moves the view left by the full screen width from getScreenWidth, then hides it and
        // reports onSlideLeft.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), -getScreenWidth());
        animator.setDuration(100);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(INVISIBLE);
                if (onTouchViewListener != null) {
                    onTouchViewListener.onSlideLeft();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }

    //向右消失
    private void animRightDismiss() {
        // Mirror of the left dismiss: moves the view right by the screen width, then hides it and
        // reports onSlideRight.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), getScreenWidth());
        animator.setDuration(100);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(INVISIBLE);
                if (onTouchViewListener != null) {
                    onTouchViewListener.onSlideRight();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }

    /**
     * Replaces any previous listener; passing null turns all callbacks off.
     */
    public void setOnTouchViewListener(OnTouchViewListener onTouchViewListener) {
        this.onTouchViewListener = onTouchViewListener;
    }

    /**
     * onViewPress fires on every press and onViewClick on a tap release. onViewBack fires after
     * the return animation, and each onSlide callback fires after the view has been made
     * INVISIBLE.
     */
    public interface OnTouchViewListener {
        void onSlideTop();

        void onSlideBottom();

        void onSlideLeft();

        void onSlideRight();

        void onViewClick();

        void onViewPress();

        void onViewBack();
    }

    /**
     * Looks up the platform status_bar_height dimension by name through the application's
     * resources. If the lookup finds nothing it returns 0, so any upward translation at all then
     * passes the up-dismiss test.
     */
    private static int getStatusBarHeight() {
        int result = 0;
        int resourceId = BaseApplication.getMyApplication().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = BaseApplication.getMyApplication().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


}
