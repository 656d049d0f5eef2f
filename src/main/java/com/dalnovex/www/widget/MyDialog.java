/*
 * Builds a centered dialog from R.layout.mydialog with a title, a message or custom content view,
 * a loading animation, and cancel and confirm buttons. Every constructor runs initView, which
 * inflates the layout, keeps the keyboard hidden on open, and sends button clicks and system
 * cancels to this class's own handlers; constructors without a title hide it. A button click
 * dismisses unless autoDismiss is false, then hands getContentView() to the matching listener so
 * callers can read input from a custom view.
 */
package com.dalnovex.www.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnovex.www.R;

public class MyDialog extends Dialog {
    protected Button cancel;
    protected Button confirm;
    private InputMethodManager imm;
    private WindowManager.LayoutParams lp;
    private RelativeLayout contentView;
    private View buttonView;
    private View dividerButtonView;
    private View dividerTitle;
    private TextView title;
    private TextView contentText;
    private AnimationDrawable loadingAnim;
    private View loading;
    private View dividerBtn;
    private View rootView;

    protected Context context;
    private OnCancelListener onCancelListener;
    private OnConfirmListener onConfirmListener;
    /**
     * When false, the buttons only call their listeners and the caller must dismiss.
     */
    private boolean autoDismiss = true;


    public MyDialog(Context context, String msg) {
        // Calls the titled constructor with an empty title, then hides the title and its divider.
        this(context, msg, "");
        hiddenTitle();
    }

    public MyDialog(Context context, int msgRes) {
        this(context, msgRes, "");
        hiddenTitle();
    }

    public MyDialog(Context context, int msgRes, String titleStr) {
        super(context, R.style.Dialog);
        initView(context, titleStr);
        contentText.setText(context.getResources().getString(msgRes));
        contentText.setVisibility(View.VISIBLE);
    }

    public MyDialog(Context context, View contentView) {
        this(context, contentView, "");
        hiddenTitle();
    }

    public MyDialog(Context context, View contentView, String titleStr) {
        super(context, R.style.Dialog);
        initView(context, titleStr);
        // Adds to the content area without clearing it, unlike setContentView, which replaces.
        this.contentView.addView(contentView);
        this.contentView.setVisibility(View.VISIBLE);
    }

    public MyDialog(Context context, String msg, String titleStr) {
        super(context, R.style.Dialog);
        initView(context, titleStr);
        contentText.setText(msg);
        contentText.setVisibility(View.VISIBLE);
    }

    private void initView(Context context, String titleStr) {
        rootView = LayoutInflater.from(context).inflate(R.layout.mydialog, null);
        // Uses super because setContentView in this class fills contentView, which is still null
        // here.
        super.setContentView(rootView);
        this.context = context;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Outside taps cancel by default; LoadingTipDialog turns this off.
        setCanceledOnTouchOutside(true);
        lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);

        contentView = findViewById(R.id.dialog_view);
        title = findViewById(R.id.dialog_title);
        loading = findViewById(R.id.dialog_loading_icon);
        dividerTitle = findViewById(R.id.divider_line_title);
        dividerButtonView = findViewById(R.id.divider_line_button);
        dividerBtn = findViewById(R.id.dialog_button_divider);
        buttonView = findViewById(R.id.dialog_button_view);
        cancel = findViewById(R.id.dialog_cancel);
        confirm = findViewById(R.id.dialog_sure);
        contentText = findViewById(R.id.dialog_content_text);

        title.setText(titleStr);
        // The loading view's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        loadingAnim = (AnimationDrawable) loading.getBackground();

        cancel.setOnClickListener(cancelListener);
        confirm.setOnClickListener(confirmListener);
        // Registers the framework cancel handler (back press, outside tap) once; the public
        // setOnCancelListener here only stores the caller's listener, and that handler forwards to
        // it.
        super.setOnCancelListener(onDialogCancelListener);
    }

    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    public void setTitleTextSize(float size) {
        title.setTextSize(size);
    }

    public void showLoadingIcon() {
        // Starts the frame animation along with showing the icon; hiddenLoadingIcon stops it
        // again.
        loadingAnim.start();
        loading.setVisibility(View.VISIBLE);
    }

    public void showBlackStyle(boolean isBlack) {
        // 修改背景亮度
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Black style: no dim behind the window, black background, white text; otherwise half dim,
        // white background, black_light text.
        layoutParams.dimAmount = isBlack ? 0 : 0.5f;
        getWindow().setAttributes(layoutParams);

        // 黑底白字
        rootView.setBackgroundResource(isBlack ? R.drawable.dialog_bg_black : R.drawable.dialog_bg_white);
        contentText.setTextColor(context.getResources().getColor(isBlack ? R.color.white : R.color.black_light));
        title.setTextColor(context.getResources().getColor(!isBlack ? R.color.black_light : R.color.white));
    }

    public void hiddenLoadingIcon() {
        loadingAnim.stop();
        loading.setVisibility(View.GONE);
    }

    public void hiddenCancelButton() {
        cancel.setVisibility(View.GONE);
        // dividerBtn is made visible nowhere in this class, so once either button is hidden the
        // divider stays hidden.
        dividerBtn.setVisibility(View.GONE);

    }

    public void hiddenConfirmButton() {
        confirm.setVisibility(View.GONE);
        dividerBtn.setVisibility(View.GONE);
    }

    public void showCancelButtonOnly() {
        // Hides confirm and the divider first, then shows cancel and the button bar.
        hiddenConfirmButton();
        cancel.setVisibility(View.VISIBLE);
        showButtonView();
    }

    public void showConfirmButtonOnly() {
        hiddenCancelButton();
        confirm.setVisibility(View.VISIBLE);
        showButtonView();
    }

    @Override
    public void show() {
        String contentStr = contentText.getText().toString();
        // An empty message is hidden, so a dialog with only a custom view or a title shows no
        // blank text row.
        if (contentStr == null || contentStr.equals("")) {
            contentText.setVisibility(View.GONE);
        }
        super.show();
    }

    @Override
    public void setContentView(View view) {
        // Only one custom view is kept: any earlier child is removed first.
        contentView.removeAllViews();
        contentView.addView(view);
        if (contentView.getVisibility() != View.VISIBLE) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public View getContentView() {
        // The custom view if one is set, else the message text view; this is what the button
        // listeners receive.
        return contentView.getChildCount() > 0 ? contentView.getChildAt(0) : contentText;
    }

    public void hiddenButtonView() {
        buttonView.setVisibility(View.GONE);
        dividerButtonView.setVisibility(View.GONE);
    }

    public void setTextGravity(int gravity) {
        contentText.setGravity(gravity);
    }

    public void setTextColor(int color) {
        contentText.setTextColor(color);
    }

    public void showButtonView() {
        buttonView.setVisibility(View.VISIBLE);
        dividerButtonView.setVisibility(View.VISIBLE);
    }

    public void hiddenTitle() {
        title.setVisibility(View.GONE);
        dividerTitle.setVisibility(View.GONE);
    }

    public void showTitle() {
        title.setVisibility(View.VISIBLE);
        dividerTitle.setVisibility(View.VISIBLE);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setContentText(CharSequence text) {
        contentText.setText(text);
        if (contentText.getVisibility() != View.VISIBLE) {
            contentText.setVisibility(View.VISIBLE);
        }
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void setOnConfirmListener(String confirm, OnConfirmListener onConfirmListener) {
        // Sets the button label and its listener in one call.
        this.confirm.setText(confirm);
        this.setOnConfirmListener(onConfirmListener);
    }

    public void setOnCancelListener(String cancel, OnCancelListener onCancelListener) {
        this.cancel.setText(cancel);
        this.setOnCancelListener(onCancelListener);
    }

    public void setConfirmButtonText(String confirmText) {
        confirm.setText(confirmText);
    }

    public String getConfirmButtonText() {
        return confirm.getText().toString();
    }

    public void setConfirmEnabled(boolean active) {
        // A disabled confirm button ignores taps, so neither dismiss nor its listener runs.
        confirm.setEnabled(active);
    }

    public void setCancelButtonText(String cancelText) {
        cancel.setText(cancelText);
    }

    private View.OnClickListener cancelListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Dismisses before calling the listener; the views can still be read, and dismiss also
            // hides the keyboard.
            if (isAutoDismiss()) {
                dismiss();
            }
            if (onCancelListener != null) {
                onCancelListener.onCancel(getContentView());
            }
        }
    };

    private View.OnClickListener confirmListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (isAutoDismiss()) {
                dismiss();
            }
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(getContentView());
            }
        }
    };

    private DialogInterface.OnCancelListener onDialogCancelListener = new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
            if (onCancelListener != null) {
                // Unlike the buttons, a system cancel passes null rather than the message text
                // view when no custom view is set.
                onCancelListener.onCancel(contentView.getChildCount() > 0 ? contentView.getChildAt(0) : null);
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard from the focused view before closing; with nothing focused it
        // only dismisses. Dismissing does not fire the cancel listeners.
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        super.dismiss();
    }

    public boolean isAutoDismiss() {
        return autoDismiss;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /**
     * These listener types receive the content view rather than the DialogInterface.
     */
    public interface OnCancelListener {
        void onCancel(View view);
    }

    public interface OnConfirmListener {
        void onConfirm(View view);
    }
}
