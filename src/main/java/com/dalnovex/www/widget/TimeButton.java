package com.dalnovex.www.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button for asking an SMS code. actionTimer disables it and counts 60 seconds down on its text;
 * at the end it is enabled again and shows the text set by setTextBefore.
 */
public class TimeButton extends Button {

    private static final int COUNT_SECONDS = 60;

    private String textBefore = "获取验证码";
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft > 0) {
                setText(String.format("%1$ss", secondsLeft));
                postDelayed(this, 1000);
            } else {
                setText(textBefore);
                setEnabled(true);
            }
        }
    };

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The text shown once a countdown is over.
     */
    public void setTextBefore(String textBefore) {
        this.textBefore = textBefore;
    }

    /**
     * Starts the countdown (restarting it if one is running).
     */
    public void actionTimer() {
        removeCallbacks(tick);
        secondsLeft = COUNT_SECONDS;
        setEnabled(false);
        setText(String.format("%1$ss", secondsLeft));
        postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
