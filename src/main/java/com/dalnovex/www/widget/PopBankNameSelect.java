/*
 * Shows a full-width popup listing banks and reports the tapped bank as a fixed number from 0 to 3
 * through BankNameSelectListener, then closes. ButterKnife binding, through
 * PopBankNameSelect_ViewBinding, routes clicks on the four bank views to onClick. A touch listener
 * on the root view closes the popup when the finger lifts above the linear_bank_name container.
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

public class PopBankNameSelect extends PopupWindow {

    private Context mContext;
    private View view;
    private Unbinder unbinder;
    private BankNameSelectListener selectListener;

    public PopBankNameSelect(Context context, BankNameSelectListener selectListener) {
        super(context);
        this.mContext = context;
        this.selectListener = selectListener;
        // The layout is inflated with no parent, so the popup's own setWidth and setHeight below
        // decide its size.
        this.view = LayoutInflater.from(mContext).inflate(R.layout.pop_bank_name_select, null);
        // The binding must run after inflation because it looks the clickable bank views up inside
        // this root.
        unbinder = ButterKnife.bind(this, view);
        setOutsideTouchable(true);
        // Handles lifts on the root view: a lift whose Y, in root coordinates, lies above the top
        // of linear_bank_name dismisses the popup. Returning true consumes every touch that
        // reaches the root.
        this.view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.linear_bank_name).getTop();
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
        // Full screen width; the height follows the content. Focusable lets the window receive key
        // input such as the back key.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable());
    }


    /**
     * Maps view ids to codes: tv_bank_china is 0, tv_bank_js is 1, tv_bank_gs is 2 and tv_bank_ny
     * is 3. The popup closes even when no listener is set, and unknown ids are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bank_china:
                if (selectListener != null) {
                    selectListener.bankNameSelect(0);
                }
                dismiss();
                break;
            case R.id.tv_bank_js:
                if (selectListener != null) {
                    selectListener.bankNameSelect(1);
                }
                dismiss();
                break;
            case R.id.tv_bank_gs:
                if (selectListener != null) {
                    selectListener.bankNameSelect(2);
                }
                dismiss();
                break;
            case R.id.tv_bank_ny:
                if (selectListener != null) {
                    selectListener.bankNameSelect(3);
                }
                dismiss();
                break;
        }
    }

    /**
     * Receives the bank code chosen in onClick.
     */
    public interface BankNameSelectListener {
        void bankNameSelect(int code);
    }
}
