/* Stand-in for the widget library me.winds.widget (usage.wheel.Wheel3DView), which no registry
 * serves: a vertical wheel of strings that is dragged or flung and stops on one entry. */
package me.winds.widget.usage.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Entries sit on a drum seen from the side: the centre row is the current one, rows further away
 * are squeezed and faded. The scroll offset is in pixels, one row per {@code itemHeight}.
 */
public class Wheel3DView extends View {

    private static final int VISIBLE_ITEMS = 7;
    // Angle between two neighbouring rows on the drum.
    private static final double ITEM_ANGLE = Math.PI / (VISIBLE_ITEMS + 1);

    private final List<String> entries = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int itemHeight;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float lastY;
    private int offset;

    public Wheel3DView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Wheel3DView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = dp(40);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        linePaint.setColor(0xffdddddd);
        linePaint.setStrokeWidth(dp(1));
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setEntries(List<String> list) {
        entries.clear();
        entries.addAll(list);
        scroller.forceFinished(true);
        offset = 0;
        invalidate();
    }

    public void setCurrentIndex(int index) {
        scroller.forceFinished(true);
        offset = clampIndex(index) * itemHeight;
        invalidate();
    }

    public int getCurrentIndex() {
        return clampIndex(Math.round((float) offset / itemHeight));
    }

    private int clampIndex(int index) {
        return Math.max(0, Math.min(index, entries.size() - 1));
    }

    private int maxOffset() {
        return Math.max(0, entries.size() - 1) * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The drum's visible height: rows at angles up to 90 degrees from the centre.
        int height = (int) (2 * itemHeight / ITEM_ANGLE);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        double radius = itemHeight / ITEM_ANGLE;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        int current = getCurrentIndex();
        for (int i = current - VISIBLE_ITEMS / 2 - 1; i <= current + VISIBLE_ITEMS / 2 + 1; i++) {
            if (i < 0 || i >= entries.size()) continue;
            double angle = (i * itemHeight - offset) / (double) itemHeight * ITEM_ANGLE;
            if (Math.abs(angle) >= Math.PI / 2) continue;
            float y = (float) (centerY + radius * Math.sin(angle));
            float scale = (float) Math.cos(angle);
            textPaint.setColor(i == current ? 0xff333333 : 0xff999999);
            textPaint.setAlpha((int) (255 * scale));
            canvas.save();
            canvas.translate(centerX, y);
            canvas.scale(1f, scale);
            canvas.drawText(entries.get(i), 0, baseline, textPaint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = Math.max(0, Math.min(maxOffset(), offset + (int) (lastY - event.getY())));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling(0, offset, 0, -velocity, 0, 0, 0, maxOffset());
                    // Stop on a row: move the fling's end to the nearest one.
                    int end = clampIndex(Math.round((float) scroller.getFinalY() / itemHeight)) * itemHeight;
                    scroller.setFinalY(end);
                } else {
                    snap();
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void snap() {
        int target = getCurrentIndex() * itemHeight;
        if (target != offset) scroller.startScroll(0, offset, 0, target - offset, 200);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
        }
    }
}
