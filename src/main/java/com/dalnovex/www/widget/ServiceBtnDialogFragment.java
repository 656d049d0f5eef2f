/*
 * Shows a title-less dialog with service and privacy text, two buttons that report agree or
 * disagree to a listener, and two phrases in the second paragraph that can be tapped to open web
 * pages. onCreateView styles the dialog window, inflates the layout and lets ButterKnife fill the
 * view fields and wire both buttons to serviceClick. It then builds the spanned text. A listener
 * must be set through setOnAgreeListener before a tap to be told of it, and onDestroyView releases
 * the bindings that onCreateView made.
 */
package com.dalnovex.www.widget;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
public class ServiceBtnDialogFragment extends DialogFragment {

    @BindView(R.id.tv_content_pop_service_privacy)
    TextView tvContent;
    @BindView(R.id.tv_content2_pop_service_privacy)
    TextView tvContent2;
    @BindView(R.id.tv_left_pop_service_privacy)
    TextView tvLeft;
    @BindView(R.id.tv_right_pop_service_privacy)
    TextView tvRight;
    private Unbinder unbinder;

    private String content;

    private ServiceDialogListener serviceDialogListener;

    /**
     * Receives the user's choice: the left button maps to agreeClick and the right button to
     * noAgreeClick.
     */
    public interface ServiceDialogListener {
        void agreeClick();

        void noAgreeClick();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is added, so this runs
        // before inflation; it also needs getDialog() to be non-null, that is, the fragment shown
        // as a dialog.
        dialogSet();
        View v = inflater.inflate(R.layout.pop_service_privacy, container);
        // Fills the @BindView fields and hooks both buttons to serviceClick; the returned Unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        tvContent.setText(getString(R.string.str_service_privacy1));
        String html = getString(R.string.str_service_privacy2);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(html);
        // Offsets are character indices into the string resource, end exclusive: the agreement
        // link covers characters 4 to 9 and the privacy link 11 to 16. Changing the resource text
        // means moving these, and a string shorter than 17 characters makes setSpan throw.
        spannableString.setSpan(new AgreementSpan(),4,10,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacySpan(),11,17,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent2.setText(spannableString);
        // Without LinkMovementMethod, taps on the ClickableSpans would never reach their onClick.
        tvContent2.setMovementMethod(LinkMovementMethod.getInstance());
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
    }


    @OnClick({R.id.tv_left_pop_service_privacy,
            R.id.tv_right_pop_service_privacy})
    void serviceClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left_pop_service_privacy:
                // The dialog is dismissed before the listener runs, and the null check lets the
                // dialog close even when no listener was set.
                this.getDialog().dismiss();
                if (serviceDialogListener != null)
                    serviceDialogListener.agreeClick();
                break;
            case R.id.tv_right_pop_service_privacy:
                this.getDialog().dismiss();
                if (serviceDialogListener != null)
                    serviceDialogListener.noAgreeClick();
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
        // Clears the view fields and click listeners; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    public void setOnAgreeListener(ServiceDialogListener listener) {
        this.serviceDialogListener = listener;
    }

    /**
     * Only recolors the linked phrase; because super.updateDrawState is not called, the default
     * link underline is not applied.
     */
    private class AgreementSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.drawable_btn_blue));
        }

        @Override
        public void onClick(View widget) {
            // Hands the page address to whatever app handles ACTION_VIEW for a web URI; if none
            // exists, startActivity throws ActivityNotFoundException.
            Intent intent=new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://downloads.example/dl/yh_agreement.html"));    //网址
            startActivity(intent);
        }
    }

    /**
     * Same coloring and behavior as AgreementSpan, but for the second linked phrase and its own
     * page.
     */
    private class PrivacySpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.drawable_btn_blue));
        }

        @Override
        public void onClick(View widget) {
            Intent intent=new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://downloads.example/dl/PrivacyAgreement.html"));    //网址
            startActivity(intent);
        }
    }
}
