package com.dalnovex.www.shop;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

/**
 * Shows one overlay Button in a system window. onBind returns null, so the service can be started
 * but not bound.
 */
public class DataService extends Service {
    private static final String TAG = "DataService";
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private Button btn_floatView;
    /**
     * True only between creating a new button and adding it to the window. It tells
     * createFloatView whether to call addView or updateViewLayout.
     */
    private Boolean needsAdd;
    @Override
    public IBinder onBind(Intent intent) {
        return null;

    }

    /**
     * Must run before createFloatView, which uses both windowManager and layoutParams.
     */
    private void initWindowManager() {
        windowManager = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        //设置布局参数
        layoutParams = new WindowManager.LayoutParams();
        //设置类型为电话窗口层

        layoutParams.type =  WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        //不可获取焦点，窗口外的触摸事件传给后面的窗口，锁屏时也显示
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        //设置宽高
        layoutParams.width = windowManager.getDefaultDisplay().getWidth();
        // The overlay spans the full display width at a fixed height of 200 pixels.
        layoutParams.height = 200;
        //左上角对齐
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
    }

    private void createFloatView(String str) {
        // The button is reused while it is on screen. A new one is made only after a touch has
        // removed the previous one.
        if (btn_floatView == null) {
            btn_floatView = new Button(getApplicationContext());
            needsAdd = true;
        }
        btn_floatView.setText(str);
        Log.i( TAG,"createFloatView: "+str);
        //按下时移除悬浮按钮
        btn_floatView.setOnTouchListener(new View.OnTouchListener() {
            int lastX, lastY;
            int paramX, paramY;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // Any touch-down removes the overlay at once. Clearing the field makes the
                    // next call create and add a fresh button.
                    windowManager.removeViewImmediate(btn_floatView);
                    btn_floatView = null;
                }
                return true;

            }
        });

        // Only a newly created button is added. WindowManager rejects adding a view that is
        // already attached, so a reused button gets updateViewLayout instead.
        if (needsAdd) {
            //添加view
            windowManager.addView(btn_floatView, layoutParams);
            needsAdd = false;
        } else {
            windowManager.updateViewLayout(btn_floatView, layoutParams);
        }
    }
}
