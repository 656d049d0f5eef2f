/*
 * Shows a text field with a clear icon and a floating label. The label, tvToMessage, first sits
 * over tvMessage at tvMessage's text size and shows the hint. Typing the first character animates
 * it to its own laid-out place and size and shows the title. Emptying the field animates it back
 * and shows the hint again. Attributes are read before inflating because initView applies them,
 * and the offsets and sizes the animations use are measured in onWindowFocusChanged.
 */
package com.dalnovex.www.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnovex.www.R;

public class FloatEditText extends RelativeLayout {
    private Context context;


    private TextView tvMessage, tvToMessage;
    private EditText etInputText;

    private String hintText, titleText;
    private int titleColor, hintColor;
    private int inputType;
    /**
     * Length in milliseconds of every label animation.
     */
    private int duration = 200;
    private ImageView ivPhoneClear;

    public FloatEditText(Context context) {
        super(context);
        this.context = context;
        getAttrs(context, null);
        loadViewLayout(context);
    }

    public FloatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        getAttrs(context, attrs);
        loadViewLayout(context);
    }

    public FloatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        getAttrs(context, attrs);
        loadViewLayout(context);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FloatEditText);
        // The numeric indexes are positions in R.styleable.FloatEditText, so they must follow its
        // attribute order. Unset values fall back to a gray hint, a black title and text input
        // that capitalizes sentences; unset strings stay null.
        hintText = ta.getString(0);
        titleText = ta.getString(3);
        hintColor = ta.getColor(1, Color.GRAY);
        titleColor = ta.getColor(4, Color.BLACK);
        inputType = ta.getInt(2, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        ta.recycle();
    }

    private void loadViewLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the layout's views directly to this RelativeLayout, so
        // initView and initEvent can only look them up after this call.
        View v = inflater.inflate(R.layout.float_edittext_layout, this);
        initView(v);
        initEvent();
    }

    private void initView(View v) {
        etInputText = v.findViewById(R.id.et_inputtext);
        ivPhoneClear = v.findViewById(R.id.iv_phone_clear);
        tvMessage = v.findViewById(R.id.tv_message);
        tvToMessage = v.findViewById(R.id.tv_to_message);
        etInputText.setInputType(inputType);
        tvToMessage.setText(hintText);
        tvToMessage.setTextColor(hintColor);
    }

    private void initEvent() {

        ivPhoneClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                etInputText.setText("");

            }
        });


        etInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Text now empty: the label goes from its own place (translation 0) and label size
                // back over tvMessage at the message size, and the hint returns.
                if (text.length() == 0 && text.isEmpty()) {
                    ivPhoneClear.setVisibility(View.GONE);
                    tvPosition = 0;

                    // Offset that moves the label from its laid-out place onto tvMessage, in
                    // window pixels; e.g. tvMessage at y 300 and the label at y 240 give moveY 60.
                    float moveX = messagePosition[0] - labelPosition[0];
                    float moveY = messagePosition[1] - labelPosition[1];
                    startMovementAnimation(0, moveX, 0, moveY, fonts[1], fonts[0]);
                    tvToMessage.setText(hintText);
                    tvToMessage.setTextColor(hintColor);


                } else if (tvPosition == 0) {
                    ivPhoneClear.setVisibility(View.VISIBLE);
                    tvPosition = 1;

                    float moveX = messagePosition[0] - labelPosition[0];
                    float moveY = messagePosition[1] - labelPosition[1];

                    // The reverse move: from the offset back to 0, and from the message size to
                    // the label size.
                    startMovementAnimation(moveX, 0, moveY, 0, fonts[0], fonts[1]);

                    tvToMessage.setText(titleText);
                    tvToMessage.setTextColor(titleColor);


                }

            }
        });
    }

    /**
     * 0 while the label sits over tvMessage showing the hint, 1 while it is lifted showing the
     * title; the else-if on it makes the lift run once per change from empty to non-empty, not on
     * every keystroke.
     */
    private int tvPosition = 0;
    /**
     * messagePosition is tvMessage's location and labelPosition is tvToMessage's. fonts holds their
     * sizes in sp. They are measured once, the first time the window gains or loses focus, and are
     * zero until then.
     */
    private int[] messagePosition = new int[2];
    private int[] labelPosition = new int[2];
    private float[] fonts = new float[2];

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Later calls would measure the label where it has been moved to, so they keep it there.
        if (fonts[1] != 0) {
            return;
        }
        // Window coordinates of both views; their difference is the offset used here and by every
        // later animation.
        tvMessage.getLocationInWindow(messagePosition);
        tvToMessage.getLocationInWindow(labelPosition);


        // Converted to sp because setTextSize(float) and the TextSize animator both take sp.
        fonts[0] = px2sp(context, tvMessage.getTextSize());
        fonts[1] = px2sp(context, tvToMessage.getTextSize());


        // Starts the label over tvMessage at its size, matching tvPosition 0.
        tvToMessage.setTextSize(fonts[0]);
        tvToMessage.setTranslationX(messagePosition[0] - labelPosition[0]);
        tvToMessage.setTranslationY(messagePosition[1] - labelPosition[1]);

    }

    /**
     * 启动移动动画
     */
    private void startMovementAnimation(float fromX, float toX, float fromY, float toY, float fromSize, float toSize) {
        // ObjectAnimator calls setTranslationX, setTranslationY and setTextSize(float) on
        // tvToMessage each frame, all three in step.
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator translateX = ObjectAnimator.ofFloat(tvToMessage, "TranslationX", fromX, toX);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(tvToMessage, "TranslationY", fromY, toY);
        ObjectAnimator font = ObjectAnimator.ofFloat(tvToMessage, "TextSize", fromSize, toSize);

        animatorSet.playTogether(translateX, translateY, font);
        animatorSet.setDuration(duration).start();


    }

    /**
     * 根据手机的分辨率将px(像素)转成为sp
     */
    public static int px2sp(Context context, float pxValue) {
        // Dividing by the font scale and adding 0.5 before truncating rounds to the nearest sp: 44
        // px at scaledDensity 3.0 gives 14.67 + 0.5 = 15.17, so 15.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
