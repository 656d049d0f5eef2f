/*
 * Shows an in-app banner for a message at the top of the alive activity's content FrameLayout,
 * slides it in, and slides it out 5 seconds later through a runnable posted on a main-looper
 * Handler. All state is static and shared between calls: the banner view, the root it sits in, the
 * hash code of the last activity used, the running exit animation, and the bean and callback a tap
 * acts on. A call on a different activity first detaches the banner from the old root, so a new
 * one is inflated; a call while the banner is attached reuses it and only swaps text and picture.
 * A swipe in any direction removes it at once, a press pauses the timer and release restarts it,
 * and a tap marks the message read and opens product detail. Each show also vibrates, and playRing
 * plays the notification sound on its own.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.www.R;
import com.dalnovex.www.home.page.ProductDetailActivity;
import com.dalnovex.www.shop.BaseApplication;
import com.dalnovex.www.shop.MainActivity;
import com.dalnovex.www.shop.bean.MessageNotifationBean;
import com.dalnovex.www.util.BitmapUtils;

public class OverlayMsgHelper {
    private static final String TAG = "OverlayMsgHelper";
    /**
     * How long a banner stays after the last show or after the finger is lifted.
     */
    private static final long DELAY_MILLIS = 5000;
    /**
     * One banner view reused across calls; it counts as shown only while getParent() is non-null.
     */
    private static View mMsgLayout;
    private static Handler mOverlayHandler;
    //记录上次显示消息的activity的hashCode
    private static int mLastHashCode = -1;
    private static FrameLayout mActivityRootLayout;//在activity里添加布局，必须写在frameLayout
    // The exit animation now running; a new message clears it, so its end removes nothing.
    private static Animation mExitAnimation;
    // The message on show now and its callback; a tap acts on these.
    private static MessageNotifationBean mShownBean;
    private static MainActivity.MarkMsgReadCallBack mShownCallBack;

    /**
     * Posted with a 5 s delay; it only starts the slide-out, and removal waits for the animation
     * end.
     */
    private static Runnable mReplaceRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing if a swipe or tap already detached the banner or no root was ever
            // found.
            if (mMsgLayout != null && mMsgLayout.getParent() != null && mActivityRootLayout != null) {
                Animation exitAnimation = AnimationUtils.loadAnimation(mMsgLayout.getContext(), R.anim.overlay_msg_exit);
                mExitAnimation = exitAnimation;
                exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The banner is removed only once the animation ends, so it stays visible
                        // while it slides out. A message that came in meanwhile keeps it.
                        if (animation == mExitAnimation) {
                            mActivityRootLayout.removeView(mMsgLayout);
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

    /**
     * If a banner is attached, its text and picture are updated in place; otherwise a new banner
     * is inflated and added. Either way the 5 second timer restarts. Nothing is shown when there
     * is no alive activity or no content FrameLayout. A tap acts on the latest bean and callback.
     */
    public static void showReplaceMsg(String title, String content, MessageNotifationBean messageNotifationBean, MainActivity.MarkMsgReadCallBack markMsgReadCallBack) {
        // With no alive activity, nothing changes, not even the bean and callback a tap would use.
        final Activity activity = BaseApplication.getMyApplication().getAliveActivity();
        if (activity == null) {
            return;
        }
        // Stored before the root lookup, so a tap on a banner already on screen acts on this
        // newest message.
        mShownBean = messageNotifationBean;
        mShownCallBack = markMsgReadCallBack;
        // Created once on the first call; every timer and touch callback below runs on the main
        // thread.
        if (mOverlayHandler == null) {
            mOverlayHandler = new Handler(activity.getMainLooper());//创建
        }
        Log.i(TAG, "mLastHashCode==" + activity.hashCode() + ",name=" + activity.getLocalClassName());
         // Example: the banner was shown on activity A and now B is alive, so the hashes differ.
         // The banner leaves A's root (still held in mActivityRootLayout here), and because its
         // parent is now null, the else branch inflates a fresh one for B.
         if (mLastHashCode != activity.hashCode()) {
            mLastHashCode = activity.hashCode();
            if (mMsgLayout != null && mMsgLayout.getParent() != null && mActivityRootLayout != null) {
                mActivityRootLayout.removeView(mMsgLayout);
            }
        }
        // Cancelling first means a repeat call restarts the full 5 s instead of leaving two timers
        // queued.
        mOverlayHandler.removeCallbacks(mReplaceRunnable);//取消5s后移除消息的回调
        // The field is nulled before clearAnimation, so any end callback that follows fails the
        // identity check and keeps the refreshed banner.
        if (mExitAnimation != null) {
            mExitAnimation = null;
            mMsgLayout.clearAnimation();
        }
        // Looked up again on every call; if it fails, the method returns after the timer was
        // cancelled and before the vibration.
        mActivityRootLayout = getActivityRoot(activity);
        if (mActivityRootLayout == null) {
            return;
        }
        //消息正在显示时，更新内容
        if (mMsgLayout != null && mMsgLayout.getParent() != null) {
            if (mMsgLayout.getParent() != null) {
                TextView titleView = mMsgLayout.findViewById(R.id.overlay_msg_title);
                TextView contentView = mMsgLayout.findViewById(R.id.overlay_msg_content);
                ImageView pictureView = mMsgLayout.findViewById(R.id.overlay_msg_img);
                // The picture is reloaded from the new bean's URL into the same ImageView.
                BitmapUtils.getInstance().setGlideImage(activity,pictureView,messageNotifationBean.getPicURL());
                titleView.setText(title);
                contentView.setText(content);
                // Reapplies the current params so the banner is laid out again after its text
                // changes.
                mActivityRootLayout.updateViewLayout(mMsgLayout, mMsgLayout.getLayoutParams());
            }
        } else {//展示新的消息
            // Inflated with the application context and no parent; the layout params are given at
            // addView.
            mMsgLayout = LayoutInflater.from(BaseApplication.getMyApplication()).inflate(R.layout.overlay_msg_layout, null, false);
            ImageView pictureView = mMsgLayout.findViewById(R.id.overlay_msg_img);
            TextView titleView = mMsgLayout.findViewById(R.id.overlay_msg_title);
            TextView contentView = mMsgLayout.findViewById(R.id.overlay_msg_content);
            titleView.setText(title);
            contentView.setText(content);
            BitmapUtils.getInstance().setGlideImage(activity,pictureView,messageNotifationBean.getPicURL());
            // Pushes the content down by the status bar height, which is 0 when the platform dimen
            // is missing.
            mMsgLayout.setPadding(0, getStatusBarHeight(), 0, 0);
            OverlayMsgRelativeLayout overlayLayout = mMsgLayout.findViewById(R.id.overlay_rl_layout);
            // The listener captures this call's activity. An activity change always inflates a new
            // banner, so the captured activity matches the banner's root, while bean and callback
            // come from the static fields.
            overlayLayout.setOnTouchViewListener(new OverlayMsgRelativeLayout.OnTouchViewListener() {

                @Override
                public void onViewPress() {
                    // Holding the banner cancels the timer, so it stays up however long it is
                    // pressed.
                    mOverlayHandler.removeCallbacks(mReplaceRunnable);
                }

                @Override
                public void onViewBack() {
                    // On release the full 5 s starts again rather than the remaining time.
                    mOverlayHandler.postDelayed(mReplaceRunnable, DELAY_MILLIS);
                }

                @Override
                public void onSlideLeft() {//滑动移除消息
                    // Acts only while the banner is attached. The timer is cancelled so no exit
                    // animation runs on a detached view, and removal is immediate, with no
                    // slide-out.
                    if (mMsgLayout.getParent() != null) {
                        Log.i(TAG, "\u5de6\u8fb9\u79fb\u9664\u6d88\u606f");
                        mOverlayHandler.removeCallbacks(mReplaceRunnable);
                        mActivityRootLayout.removeView(mMsgLayout);
                    }
                }

                @Override
                public void onSlideTop() {
                    if (mMsgLayout.getParent() != null) {
                        Log.i(TAG, "\u9876\u90e8\u8fb9\u79fb\u9664\u6d88\u606f");
                        mOverlayHandler.removeCallbacks(mReplaceRunnable);
                        mActivityRootLayout.removeView(mMsgLayout);
                    }
                }

                @Override
                public void onSlideRight() {
                    if (mMsgLayout.getParent() != null) {
                        Log.i(TAG, "\u53f3\u8fb9\u79fb\u9664\u6d88\u606f");
                        mOverlayHandler.removeCallbacks(mReplaceRunnable);
                        mActivityRootLayout.removeView(mMsgLayout);
                    }
                }

                @Override
                public void onSlideBottom() {
                    if (mMsgLayout.getParent() != null) {
                        Log.i(TAG, "\u53f3\u8fb9\u79fb\u9664\u6d88\u606f");
                        mOverlayHandler.removeCallbacks(mReplaceRunnable);
                        mActivityRootLayout.removeView(mMsgLayout);
                    }
                }

                @Override
                public void onViewClick() {
                    // The banner is removed only if still attached, but read-marking and
                    // navigation happen in every case.
                    if (mMsgLayout.getParent() != null) {
                        Log.i(TAG, "\u70b9\u51fb\u6d88\u606f=");
                        mActivityRootLayout.removeView(mMsgLayout);
                        mOverlayHandler.removeCallbacks(mReplaceRunnable);
                    }
                    mShownCallBack.hadRead();
                    // Opens product detail for the latest bean's product id from the activity
                    // captured at inflation.
                    activity.startActivity(ProductDetailActivity.getIntent(activity,mShownBean.getProduct_id()));
                }
            });

            // Full width, natural height. With no gravity set, FrameLayout places it at the
            // top-left.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置宽度
            mActivityRootLayout.addView(mMsgLayout, layoutParams);
            Animation enterAnim = AnimationUtils.loadAnimation(activity, R.anim.overlay_msg_enter);
            // A tension of 1 overshoots the end position slightly, then settles.
            enterAnim.setInterpolator(new OvershootInterpolator(1f));
            mMsgLayout.startAnimation(enterAnim);
        }
        // Both branches vibrate and re-arm the 5 s timer.
        phoneVibrates();
        mOverlayHandler.postDelayed(mReplaceRunnable, DELAY_MILLIS);
    }

    /**
     * Looks up the platform's status_bar_height dimen by name; an id of 0 means not found, so the
     * result stays 0.
     */
    private static int getStatusBarHeight() {
        int result = 0;
        int resourceId = BaseApplication.getMyApplication().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = BaseApplication.getMyApplication().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /* 使用手机震动 */
    private static void phoneVibrates() {
        // The values alternate off and on in milliseconds: wait 150, vibrate 250, pause 150,
        // vibrate 250. Repeat index -1 plays it once.
        long[] pattern = {150, 250, 150, 250};
        Vibrator vibrator = (Vibrator) BaseApplication.getMyApplication().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, -1);
    }

    /*
    * 播放提示音
    * */
    public static void playRing(Context context) {
        // Plays the default notification sound once on the notification stream. Any setup failure
        // is printed, and the player is released in the catch.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mediaPlayer.setDataSource(context, notification);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            mediaPlayer.setLooping(false);
            // The player is released when the sound ends or fails.
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
    }


    /**
     * android.R.id.content is the frame that holds the activity's content view. On an exception
     * the trace is printed and null is returned, which makes showReplaceMsg return early.
     */
    private static FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) {
            return null;
        }
        FrameLayout layout = null;
        try {
            layout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return layout;
    }
}
