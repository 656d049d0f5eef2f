/*
 * Popup offering three time ranges; a click reports a type number and a label through
 * SelectTimeCallback and closes the window. showPopupWindow toggles it below an anchor view.
 */
package com.dalnovex.www.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.dalnovex.www.R;

import me.winds.widget.autolayout.utils.AutoUtils;

public class SelectTimeWindow extends PopupWindow implements View.OnClickListener {

    private View rootView;
    private SelectTimeCallback selectTimeCallback;

    public SelectTimeWindow(Context context, int width) {
        super(context);
        //设置弹出窗体的高
        this.setHeight(AutoUtils.getPercentHeightSize(126));
        //设置弹出窗体的宽
        setWidth(width);
        //设置弹出窗体外部可点击
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        // A transparent background drawable keeps the popup see-through behind its content.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rootView = LayoutInflater.from(context).inflate(R.layout.window_select_time, null, false);
        setContentView(rootView);

        // All three options share this class's onClick, which tells them apart by view id.
        rootView.findViewById(R.id.tv_forever)
                .setOnClickListener(this);
        rootView.findViewById(R.id.tv_week)
                .setOnClickListener(this);
        rootView.findViewById(R.id.tv_month)
                .setOnClickListener(this);
    }

    /**
     * 显示，已显示时则关闭
     *
     * @param parent 锚点视图
     */
    public void showPopupWindow(View parent) {
        // Calling this again while the popup is shown closes it. The showAsDropDown overload that
        // takes a gravity needs API 19, so older releases use the offset form instead.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                this.showAsDropDown(parent, 0, 0, Gravity.START);
            }else{
                this.showAsDropDown(parent,AutoUtils.getPercentHeightSize(-parent.getWidth()-15),0);
            }
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // tv_forever gives (0, "全部"), tv_week gives (1, "一周内") and tv_month gives (2, "一月内"). Any
        // other id keeps 0 and an empty name. Without a callback, nothing is reported and the
        // window stays open.
        int type = 0;
        String name = "";
        switch (v.getId()) {
            case R.id.tv_forever:
                type = 0;
                name = "全部";
                break;
            case R.id.tv_week:
                type = 1;
                name = "一周内";
                break;
            case R.id.tv_month:
                type = 2;
                name = "一月内";
                break;
            default:
                break;
        }
        if (selectTimeCallback != null) {
            selectTimeCallback.selectTime(type, name);
            this.dismiss();
        }
    }

    public void setSelectTimeCallback(SelectTimeCallback selectTimeCallback) {
        // Replaces the previous callback; null stops both the report and the automatic close.
        this.selectTimeCallback = selectTimeCallback;
    }

    public interface SelectTimeCallback {
        void selectTime(int type, String name);
    }
}
