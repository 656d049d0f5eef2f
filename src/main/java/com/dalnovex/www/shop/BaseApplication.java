package com.dalnovex.www.shop;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dalnovex.www.common.method.GHInitConfig;
import com.dalnovex.www.shop.page.LoginActivity;
import com.dalnovex.www.util.ConfigUtil;
import com.dalnovex.www.util.SPUtils;

/**
 * The application. It keeps itself as a process-wide Context and tracks the activity in front.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * The last resumed activity that has not been destroyed.
     */
    private Activity aliveActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // SplashActivity sets the SDKs up when the agreement is accepted; on later launches the
        // agreement is already stored, so they are set up here.
        if ((Boolean) SPUtils.get(this, "save_key_service_agreement", false)) {
            GHInitConfig.getInstance().initPlugIn();
        }
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static BaseApplication getMyApplication() {
        return instance;
    }

    public Activity getAliveActivity() {
        return aliveActivity;
    }

    /**
     * The session has ended (the server answered 401): forget the user and open the login page
     * as a new task in place of the current screens. Safe to call from any thread.
     */
    public void startLogin() {
        ConfigUtil.getInstate().setUserBean(null, true);
        startActivity(LoginActivity.getResetIntent(this));
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            aliveActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (aliveActivity == activity) {
                aliveActivity = null;
            }
        }
    }
}
