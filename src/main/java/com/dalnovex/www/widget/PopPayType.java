/*
 * Shows a full-width payment popup whose tv_pay_sure view notifies PaySureListener and then closes
 * it. Clicks reach onClick through PopPayType_ViewBinding. A touch listener on the root dismisses
 * the popup when the finger lifts above linear_pay_type.
 */
package com.dalnovex.www.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalnovex.www.R;

public class PopPayType extends PopupWindow {

    private Context mContext;
    private View view;
    private Unbinder unbinder;
    private PaySureListener selectListener;

    public PopPayType(Context context, PaySureListener selectListener) {
        super(context);
        this.mContext = context;
        this.selectListener = selectListener;
        this.view = LayoutInflater.from(mContext).inflate(R.layout.pop_pay_type, null);
        unbinder = ButterKnife.bind(this, view);
        setOutsideTouchable(true);
        // A lift above the top of linear_pay_type closes the popup; returning true consumes all
        // touches on the root.
        this.view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.linear_pay_type).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable());
    }


    /**
     * Only tv_pay_sure is handled, and it closes the popup even when no listener is set.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_sure:
                if (selectListener != null) {
                    selectListener.onPayClick();
                }
                dismiss();
                break;
        }
    }

    /**
     * Told when the confirm view is clicked, just before the popup closes.
     */
    public interface PaySureListener {
        void onPayClick();
    }
}
