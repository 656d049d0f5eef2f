/*
 * A tab for the imported TabItem bar that inflates an icon, a label and a message count into
 * itself. Selection is passed on to the icon and label as their selected state, and the tab at
 * position 0 becomes selected when its position is assigned. init sets the icon and, optionally,
 * the label, and returns this for chaining.
 */
package com.dalnovex.www.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.www.R;

import me.winds.widget.cluster.tabbar.TabItem;

public class NormalTabItem extends TabItem {
    ImageView iv_image;
    TextView txt;
    TextView msg;

    public NormalTabItem(Context context) {
        this(context, null);
    }

    public NormalTabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_normal_tab_item, this, true);

        iv_image = findViewById(R.id.image);
        txt = findViewById(R.id.txt);
        msg = findViewById(R.id.msg);

    }

    /**
     * Stays -1 until setTabPosition is called.
     */
    int position = -1;


    @Override
    public void setTabPosition(int position) {
        this.position = position;

        if (position == 0) {
            setSelected(true);
        }
    }

    @Override
    public void setDot(boolean isDot) {

    }

    @Override
    public void setMessage(int num) {
        // A count of 0 hides the badge; any other value, e.g. 5, shows as "5".
        msg.setVisibility(num == 0? GONE:VISIBLE);

        msg.setText(String.valueOf(num));
    }

    @Override
    public void dismiss() {

    }

    @Override
    public int getTabPosition() {
        return position;
    }

    public String getTitle() {
        return null;
    }

    @Override
    public void setSelected(boolean select) {
        // super.setSelected is not called, so only the icon and label change state, not this view.
        iv_image.setSelected(select);
        txt.setSelected(select);
    }

    public NormalTabItem init(int imgRes) {
        iv_image.setImageResource(imgRes);
        return this;
    }

    public NormalTabItem init(int imgRes, String txtStr) {
        iv_image.setImageResource(imgRes);
        txt.setText(txtStr);
        return this;
    }

}
