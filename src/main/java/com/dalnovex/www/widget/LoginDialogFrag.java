/*
 * Shows one message with one button as a DialogFragment. onCreate reads the dialog type and text
 * from the arguments, and onCreateView binds the views with ButterKnife and shows the text. A tap
 * on the button, wired to tbClick by LoginDialogFrag_ViewBinding, passes the type to the listener
 * and dismisses. onDestroyView releases the bindings.
 */
package com.dalnovex.www.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalnovex.www.R;

public class LoginDialogFrag extends DialogFragment {

    public interface LDialogListener {
        public void onYesClick(int id);
    }

    private LDialogListener lDialogListener;
    private String content;
    private int type;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Runs before inflation because the title feature has to be requested before the dialog's
        // content is set.
        dialogSet();
        View view = inflater.inflate(R.layout.pop_one_btn, container);
        unbinder = ButterKnife.bind(this, view);
        tvContent.setText(content);
        return view;
    }

    private void dialogSet() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置是否显示标题栏
        getDialog().setCanceledOnTouchOutside(false);// 设置点击其他部位是否让对话框消失
        getDialog().getWindow().setDimAmount(0.8f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is created; a missing type reads as 0 and a
        // missing text leaves the message empty.
        Bundle bundle = getArguments();
        type = bundle.getInt("put_key_dialog_type");
        content = bundle.getString("put_key_dialog_content");

    }

    /**
     * Package-private so LoginDialogFrag_ViewBinding can assign them and call tbClick.
     */
    TextView tvContent;
    TextView tvYes;

    void tbClick() {
        // With no listener set, the tap only dismisses.
        if (null != lDialogListener)
            lDialogListener.onYesClick(type);
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setOnOBDListener(LDialogListener lDialogListener) {
        this.lDialogListener = lDialogListener;
    }
}
