/*
 * Bottom dialog with a 3D wheel listing months from January 2014 to the current month as yyyyMM
 * strings, opening on the latest month. The list is built once in the constructor and kept in
 * title, so wheel indices map straight into it. getSelectedItem and getSelectedIndex read the
 * wheel through helper and return null or 0 before helper is set.
 */
package com.dalnovex.www.person.page;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.dalnovex.www.R;
import com.dalnovex.www.widget.ViewHelper;
import com.dalnovex.www.widget.WrapperDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.winds.widget.autolayout.utils.AutoUtils;
import me.winds.widget.usage.wheel.Wheel3DView;

public class DateDialog extends WrapperDialog {

    private List<String> title;

    public DateDialog(Context context) {
        super(context);
        title = getTitle();
        setHelperCallback((dialog, helper) -> {
            Wheel3DView wheel = helper.getView(R.id.mWheelView);

            wheel.setEntries(title);
            // Starts on the last entry, clamped to 0 for an empty list; built in March 2016 the
            // list holds 24 + 3 = 27 entries and index 26 is "201603".
            int curIndex = title.size() - 1 < 0 ? 0 : title.size() - 1;
            wheel.setCurrentIndex(curIndex);
        });
    }

    @Override
    protected void setDialogParams(Dialog dialog) {
        // Full width, a height scaled by AutoUtils from 500, anchored to the bottom.
        setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, AutoUtils.getPercentHeightSize(500), Gravity.BOTTOM);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_date;
    }

    /**
     * Returns null when helper is not set yet.
     */
    public String getSelectedItem() {
        String text = null;
        if (helper != null) {
            Wheel3DView mWheelView = helper.getView(R.id.mWheelView);
            text = title.get(mWheelView.getCurrentIndex());
        }
        return text;
    }


    @Override
    public void help(ViewHelper helper) {

    }

    // Month entries as yyyyMM from January 2014 up to the current month.
    private List<String> getTitle() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12.
        final int currentMonth = calendar.get(Calendar.MONTH) + 1;
        List<String> list = new ArrayList<>();
        int startNo = 2014;
        for (; startNo <= currentYear; startNo++) {
            // Every year before the current one gets 12 months; the current year stops at the
            // current month.
            int max = startNo == currentYear ? currentMonth : 12;
            for (int i = 1; i <= max; i++) {
                String month = "";
                // Pads single-digit months, so 3 becomes "03".
                if (i <= 9) {
                    month = String.format("0%1$s", i);
                } else {
                    month = String.valueOf(i);
                }

                list.add(String.format("%1$s%2$s", startNo, month));

            }
        }

        return list;


    }

    /**
     * Returns 0 when helper is not set, which is the index of the first month.
     */
    public int getSelectedIndex() {
        if (helper != null) {
            Wheel3DView mWheelView = helper.getView(R.id.mWheelView);
            return mWheelView.getCurrentIndex();
        }
        return 0;
    }
}
