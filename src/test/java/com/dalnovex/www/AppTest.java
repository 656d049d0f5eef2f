package com.dalnovex.www;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.shop.bean.UserBean;
import com.dalnovex.www.stub.MallServer;
import com.dalnovex.www.util.ConfigUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.Dispatcher;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against one mall server stand-in per JVM, started before any app
 * class reads ApiConfig.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final MallServer server;
    /** What an app observer threw on the main looper; RxJava only hands it to its error handler. */
    private static final List<Throwable> observerErrors = new CopyOnWriteArrayList<>();

    static {
        try {
            server = MallServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("mall.api", server.url());
        System.setProperty("mall.cardInfo", server.cardInfoUrl());
    }

    /**
     * butterknife's click debouncer turns itself back on by a post to the main looper; a test that
     * ends before that post runs would leave the bound clicks of every later test ignored.
     */
    @Before
    public void enableBoundClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        observerErrors.clear();
        RxJavaPlugins.setErrorHandler(observerErrors::add);
    }

    /** Lets the app's calls still running finish on the main looper, so that none lands in the next test; fails if an observer threw. */
    @After
    public void finishCalls() throws InterruptedException {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        do {
            waitUntil(() -> calls.runningCallsCount() == 0);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() > 0);
        if (!observerErrors.isEmpty()) {
            throw new AssertionError("an observer threw", observerErrors.get(0));
        }
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the screen, does what starts its calls, and leaves it (pause, stop, destroy) before the server answers them. */
    protected static <T extends Activity> void leave(Class<T> cls, Intent intent, Consumer<T> start) {
        server.hold(() -> {
            ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
            start.accept(screen.get());
            screen.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        });
    }

    /** Logs the member in through the app's own calls and keeps the session as LoginActivity does; returns the token. */
    protected static String login(String mobile, String password) {
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("password", password);
        UserBean user = ServerApi.getInstance().login_mobile(params).blockingFirst().body().data;
        ConfigUtil.getInstate().setUserBean(user, true);
        ConfigUtil.getInstate().setMainUserBean(ServerApi.getInstance().getMainUserInfo().blockingFirst().body().data, true);
        return user.getToken();
    }

    /** Lets the main looper and the app's background calls run until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ShadowToast.getTextOfLatestToast();
    }

    /** The visible texts of the activity and of its dialogs, one line each. */
    protected static String screen(Activity activity) {
        StringBuilder sb = new StringBuilder(activity.getClass().getName()).append('\n');
        texts(activity.getWindow().getDecorView(), sb);
        Dialog shown = null;
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    shown = ((DialogFragment) f).getDialog();
                    sb.append("[dialog ").append(f.getClass().getSimpleName()).append("]\n");
                    texts(shown.getWindow().getDecorView(), sb);
                }
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != shown && dialog.isShowing()) {
            sb.append("[dialog]\n");
            texts(dialog.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
