/*
 * A dialog that asks for a member number and hands the trimmed text to a registered listener when
 * the yes view is tapped. DgDialogFrag_ViewBinding, created through ButterKnife in onCreateView,
 * assigns edNo and routes clicks to tbClick. The unbinder it returns is released in onDestroyView.
 */
package com.dalnovex.www.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalnovex.www.R;
import com.dalnovex.www.util.StringUtils;

import me.winds.widget.usage.ToastView;

public class DgDialogFrag extends DialogFragment {
    private int type;
    private String content;
    private DgDialogListener dgDialogListener;
    /**
     * Package-private because the binding assigns it directly; it is null before binding and after
     * unbind.
     */
    EditText edNo;
    private Unbinder unbinder;

    public interface DgDialogListener {
        void onDgClick(String memberNo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialogSet();
        View view = inflater.inflate(R.layout.pop_dg_edit, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs from onCreateView, before the dialog's content is set, which the no-title feature
     * request requires. It also dims the background to 0.8 and lets an outside tap dismiss the
     * dialog.
     */
    private void dialogSet() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setDimAmount(0.8f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Package-private so the binding can call it. Input that is empty after trimming shows a
     * centered toast and keeps the dialog open. Otherwise the listener, if one is set, receives
     * the number and the dialog closes.
     */
    void tbClick() {
        String memberNo=edNo.getText().toString().trim();
        if(StringUtils.isEmpty(memberNo)){
            ToastView.showToastInCenter(getActivity(), "请输入伙伴会员编号", Toast.LENGTH_SHORT);
        }else{
            if (dgDialogListener != null) {
                dgDialogListener.onDgClick(memberNo);
            }
            dismiss();
        }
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

    public void setOnDgDListener(DgDialogListener dgDialogListener) {
        this.dgDialogListener = dgDialogListener;
    }
}
