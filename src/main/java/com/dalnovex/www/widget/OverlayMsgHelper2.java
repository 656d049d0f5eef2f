/*
 * Shows the same top-of-screen banner in a PopupWindow anchored to the alive activity's decor
 * view, instead of adding it to the content layout. It shows only a title and content, with no
 * picture, bean or callback, and a tap just closes it. Static state holds the popup, the banner
 * view, the last activity's hash code and the running exit animation. The popup's dismiss listener
 * nulls mPopupWindow, so after any close (swipe, tap, timer or activity change) the next call
 * builds a fresh popup and inflates a new banner. While the popup exists, a call only replaces the
 * text and restarts the 5 s timer. Each show vibrates, and playRing plays the notification sound
 * separately.
 */
package com.dalnovex.www.widget;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnovex.www.R;
import com.dalnovex.www.shop.BaseApplication;

public class OverlayMsgHelper2 {
    private static final String TAG = "OverlayMsgHelper";
    private static final long DELAY_MILLIS = 5000;
    private static View mMsgLayout;
    private static Handler mOverlayHandler;
    private static int mLastHashCode = -1;
    /**
     * Non-null exactly while a popup built by showReplaceMsg exists; the dismiss listener resets
     * it.
     */
    private static PopupWindow mPopupWindow;
    // The exit animation now running; a new message clears it, so its end dismisses nothing.
    private static Animation mExitAnimation;

    /**
     * Needs only a live popup. The dismissal waits for the slide-out to finish, so the banner
     * stays visible while it moves.
     */
    private static Runnable mReplaceRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMsgLayout != null && mPopupWindow != null) {
                Animation exitAnimation = AnimationUtils.loadAnimation(mMsgLayout.getContext(), R.anim.overlay_msg_exit);
                mExitAnimation = exitAnimation;
                exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Skipped when a swipe already closed the popup or a new message came in.
                        if (animation == mExitAnimation && mPopupWindow != null) {
                            mPopupWindow.dismiss();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mMsgLayout.startAnimation(exitAnimation);
            }
        }
    };

    public static void showReplaceMsg(String title, String content) {
        Activity activity = BaseApplication.getMyApplication().getAliveActivity();
        if (activity == null) {
            return;
        }
        if (mOverlayHandler == null) {
            mOverlayHandler = new Handler(activity.getMainLooper());
        }
        Log.i(TAG,"mLastHashCode=="+activity.hashCode()+",name="+activity.getLocalClassName());
        // On an activity change the old activity's popup is dismissed and cleared, so a new one is
        // built below for the current activity.
        if (mLastHashCode != activity.hashCode()) {
            mLastHashCode = activity.hashCode();
            if (mMsgLayout != null  && mPopupWindow != null) {
                mPopupWindow.dismiss();
                mPopupWindow=null;
            }
        }
        mOverlayHandler.removeCallbacks(mReplaceRunnable);//取消5s后移除消息的回调
        // Nulled before clearAnimation so a cancelled slide-out cannot dismiss the popup being
        // refreshed.
        if (mExitAnimation != null) {
            mExitAnimation = null;
            mMsgLayout.clearAnimation();
        }

        // No popup means either the first show or a show after any dismissal, so the view is
        // rebuilt here; otherwise only the text changes.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(activity);
            // No background drawable, and clipping off lets the popup extend past the screen
            // bounds.
            mPopupWindow.setBackgroundDrawable(null);
            mPopupWindow.setClippingEnabled(false);
            // Runs on every dismissal, whatever the cause, so the null check above rebuilds next
            // time.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
                @Override
                public void onDismiss() {
                    mPopupWindow=null;
                }
            });

            mMsgLayout = LayoutInflater.from(BaseApplication.getMyApplication()).inflate(R.layout.overlay_msg_layout, null, false);
            mPopupWindow.setContentView(mMsgLayout);
            TextView titleView=mMsgLayout.findViewById(R.id.overlay_msg_title);
            TextView contentView=mMsgLayout.findViewById(R.id.overlay_msg_content);
            titleView.setText(title);
            contentView.setText(content);
            // The padding is set before measuring so the status bar height is included in the
            // measured height.
            mMsgLayout.setPadding(0, getStatusBarHeight(), 0, 0);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth=displayMetrics.widthPixels;
            mPopupWindow.setWidth(screenWidth);
            // A spec of 0 is UNSPECIFIED in both directions, giving the banner's natural size.
            // Example: a measured 200 px gives a popup 400 px tall.
            mMsgLayout.measure(0, 0);
            int measuredHeight = mMsgLayout.getMeasuredHeight();
            mPopupWindow.setHeight(measuredHeight*2);//设置的高度，用于滑动
            OverlayMsgRelativeLayout overlayLayout=mMsgLayout.findViewById(R.id.overlay_rl_layout);
            overlayLayout.setOnTouchViewListener(new OverlayMsgRelativeLayout.OnTouchViewListener() {

                @Override
                public void onViewPress() {
                    mOverlayHandler.removeCallbacks(mReplaceRunnable);
                }

                @Override
                public void onViewBack() {
                    mOverlayHandler.postDelayed(mReplaceRunnable, DELAY_MILLIS);
                }

                @Override
                public void onSlideLeft() {//滑动移除消息
                    if (mMsgLayout!=null){
                        Log.i(TAG,"\u5de6\u8fb9\u79fb\u9664\u6d88\u606f");
                        mOverlayHandler.removeCallbacks(mReplaceRunnable);
                        mPopupWindow.dismiss();
                    }
                }

                @Override
                public void onSlideTop() {
                    if (mMsgLayout!=null){
                        Log.i(TAG,"\u9876\u90e8\u8fb9\u79fb\u9664\u6d88\u606f");
                        mOverlayHandler.removeCallbacks(mReplaceRunnable);
                        mPopupWindow.dismiss();
                    }
                }

                @Override
                public void onSlideRight() {
                    if (mMsgLayout!=null){
                        Log.i(TAG,"\u53f3\u8fb9\u79fb\u9664\u6d88\u606f");
                        mOverlayHandler.removeCallbacks(mReplaceRunnable);
                        mPopupWindow.dismiss();
                    }
                }

                @Override
                public void onSlideBottom() {
                    if (mMsgLayout.getParent() != null) {
                        Log.i(TAG, "\u53f3\u8fb9\u79fb\u9664\u6d88\u606f");
                        mOverlayHandler.removeCallbacks(mReplaceRunnable);
                        mPopupWindow.dismiss();
                    }
                }

                @Override
                public void onViewClick() {
                    if (mMsgLayout!=null){
                        Log.i(TAG,"\u70b9\u51fb\u6d88\u606f=");
                        mPopupWindow.dismiss();
                        mOverlayHandler.removeCallbacks(mReplaceRunnable);
                    }
                }
            });
            // Shown only after the content and size are set. The decor view supplies the window
            // token, and Gravity.TOP with offsets 0, 0 puts it at the top edge.
            mPopupWindow.showAtLocation(getActivityRoot(activity),Gravity.TOP, 0, 0);

            // The enter animation runs only for a newly built popup, not for a text refresh.
            Animation enterAnim= AnimationUtils.loadAnimation(activity,R.anim.overlay_msg_enter);
            enterAnim.setInterpolator(new OvershootInterpolator(1f));
            mMsgLayout.startAnimation(enterAnim);
        } else {
            // Replaced in place. The popup keeps the width and height it was given when built.
            TextView titleView=mMsgLayout.findViewById(R.id.overlay_msg_title);
            TextView contentView=mMsgLayout.findViewById(R.id.overlay_msg_content);
            titleView.setText(title);
            contentView.setText(content);
        }
        // Both branches vibrate and re-arm the 5 s timer.
        phoneVibrates();
        mOverlayHandler.postDelayed(mReplaceRunnable, DELAY_MILLIS);
    }

    /**
     * Uses the platform dimen found by name; a resource id of 0 leaves the padding at 0.
     */
    private static int getStatusBarHeight() {
        int result = 0;
        int resourceId = BaseApplication.getMyApplication().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result=BaseApplication.getMyApplication().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /* 使用手机震动 */
    private static void phoneVibrates(){
        // Off 150 ms, on 250, off 150, on 250; the -1 repeat index plays it once.
        long[] pattern = {150,250,150,250};
        Vibrator vibrator = (Vibrator) BaseApplication.getMyApplication().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, -1);
    }

    /*
    * 播放提示音
    * */
    public static void playRing(Context context){
        // Plays the default notification sound once on the notification stream; on any setup
        // exception the player is released.
        MediaPlayer mediaPlayer=new MediaPlayer();
        try {
            Uri notification= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mediaPlayer.setDataSource(context,notification);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            mediaPlayer.setLooping(false);
            // The player is released when the sound ends or fails.
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.prepare();
            mediaPlayer.start();
        }catch (Exception e){
            e.printStackTrace();
            mediaPlayer.release();
        }
    }

    /**
     * Returns the decor view as the popup anchor; on an exception the trace is printed and null is
     * returned.
     */
    private static View getActivityRoot(Activity activity) {
        if (activity == null) {
            return null;
        }
        View layout = null;
        try {
            layout = activity.getWindow().getDecorView();
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return layout;
    }
}
