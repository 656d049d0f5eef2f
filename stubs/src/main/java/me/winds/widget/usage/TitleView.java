/* Stand-in for the widget library me.winds.widget (usage.TitleView), which no registry serves:
 * a title bar that builds its own back arrow, centred title and right-hand text. */
package me.winds.widget.usage;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.winds.widget.R;

/**
 * Children: iv_title_left (back arrow, left), tv_title_center (title, centred; starts with the
 * view's android:text) and tv_title_right (text, right). The arrow has no click action of its own:
 * each screen sets one with setChildClickListener.
 */
public class TitleView extends RelativeLayout {

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = dp(12);

        ImageView left = new ImageView(context);
        left.setId(R.id.iv_title_left);
        left.setImageResource(R.drawable.icon_back);
        left.setPadding(padding, 0, padding, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(left, leftParams);

        TextView center = new TextView(context);
        center.setId(R.id.tv_title_center);
        center.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        center.setTextColor(0xff333333);
        center.setSingleLine(true);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        center.setText(a.getText(0));
        a.recycle();
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(center, centerParams);

        TextView right = new TextView(context);
        right.setId(R.id.tv_title_right);
        right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        right.setTextColor(0xff333333);
        right.setGravity(Gravity.CENTER);
        right.setPadding(padding, 0, padding, 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(right, rightParams);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(CharSequence title) {
        setText(R.id.tv_title_center, title);
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    public void setChildClickListener(int id, OnClickListener listener) {
        setChildClickListener(getView(id), listener);
    }

    public void setChildClickListener(View child, OnClickListener listener) {
        child.setOnClickListener(listener);
    }

    public void setImageResource(int id, int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
    }

    public void setTextColor(int id, int color) {
        TextView view = getView(id);
        view.setTextColor(color);
    }

    public void setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
    }

    public void setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? VISIBLE : GONE);
    }
}
