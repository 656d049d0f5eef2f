/*
 * Shows a title-less dialog with one message and two buttons, and tells a listener which button
 * was tapped together with an int type chosen by the caller. onCreate reads the type and the
 * message from the fragment arguments. onCreateView styles the window, inflates the layout, binds
 * views through ButterKnife and shows the message. tbClick dismisses the dialog before calling the
 * listener, passing the type back unchanged.
 */
package com.dalnovex.www.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalnovex.www.R;

//两个按钮的弹窗
/**
 * Its arguments must hold "put_key_dialog_type" and "put_key_dialog_content".
 */
public class TwoBtnDialogFragment extends DialogFragment {

    @BindView(R.id.tv_content_pop_two_btn)
    TextView tvContent;
    @BindView(R.id.tv_left_pop_two_btn)
    TextView tvLeft;
    @BindView(R.id.tv_right_pop_two_btn)
    TextView tvRight;
    private Unbinder unbinder;

    private String content;
    /**
     * Passed back unchanged to leftClick and rightClick.
     */
    private int type;

    private TBDialogListener tbDialogListener;

    public interface TBDialogListener {
        void leftClick(int type);
        void rightClick(int type);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // inflation; getDialog() must be non-null here.
        dialogSet();
        View v = inflater.inflate(R.layout.pop_two_btn, container);
        unbinder = ButterKnife.bind(this, v);
        // content was filled in onCreate, which runs before onCreateView; a null content shows as
        // empty text.
        tvContent.setText(content);
        return v;
    }

    private void dialogSet() {
        //设置dialog style
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //点击取消
        getDialog().setCanceledOnTouchOutside(false);
        //设置透明度（蒙版)
        getDialog().getWindow().setDimAmount(0.8f);
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // If no arguments were set, getArguments() returns null and this line throws; a missing
        // key gives 0 for the type and null for the content.
        type = bundle.getInt("put_key_dialog_type");
        content = bundle.getString("put_key_dialog_content");
    }


    @OnClick({R.id.tv_left_pop_two_btn,
            R.id.tv_right_pop_two_btn})
    void tbClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left_pop_two_btn:
                // Dismissed before the callback runs; with no listener set, a tap only closes the
                // dialog.
                this.getDialog().dismiss();
                if (tbDialogListener != null)
                    tbDialogListener.leftClick(type);
                break;
            case R.id.tv_right_pop_two_btn:
                this.getDialog().dismiss();
                if (tbDialogListener != null)
                    tbDialogListener.rightClick(type);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    public void setOnYesListener(TBDialogListener listener) {
        this.tbDialogListener = listener;
    }

}
