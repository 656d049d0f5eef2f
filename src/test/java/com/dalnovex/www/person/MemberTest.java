package com.dalnovex.www.person;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.www.AppTest;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.person.bean.MainUserInfoBean;
import com.dalnovex.www.util.ConfigUtil;
import com.dalnovex.www.widget.LoadingTipDialog;
import com.lzy.okgo.model.HttpParams;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Personal-centre tests: a member logged in as the login screen leaves it, and view helpers. */
abstract class MemberTest extends AppTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Session, user info and areas cached, as LoginActivity leaves them. */
    static void login(String mobile) {
        login(mobile, "123456");
        ConfigUtil.getInstate().setAreasList(ServerApi.getInstance().getProvince().blockingFirst().body().data, true);
    }

    static MainUserInfoBean user() {
        return ServerApi.getInstance().getMainUserInfo().blockingFirst().body().data;
    }

    static <T extends View> T find(Object screen, int id) {
        return screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((Dialog) screen).findViewById(id);
    }

    static void type(Object screen, int id, String text) {
        ((TextView) find(screen, id)).setText(text);
    }

    /** Types each row into the fields, clicks and expects the row's last value as toast. */
    static void steps(Object screen, int button, int[] fields, String[][] steps) {
        for (String[] step : steps) {
            for (int i = 0; i < fields.length; i++) {
                type(screen, fields[i], step[i]);
            }
            assertEquals(step[fields.length], toast(screen, button));
        }
    }

    static String text(Object screen, int id) {
        return ((TextView) find(screen, id)).getText().toString();
    }

    /** Clicks and lets the click's work (and the debounce reset) run. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Object screen, int id) {
        click(find(screen, id));
    }

    /** Clicks and waits for the toast that answers. */
    static String toast(View v) {
        Toast before = ShadowToast.getLatestToast();
        click(v);
        waitUntil(() -> ShadowToast.getLatestToast() != before);
        return latestToast();
    }

    static String toast(Object screen, int id) {
        return toast(find(screen, id));
    }

    /** The dialog shown last that is still showing, leaving out the loading tip; or null. */
    static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !(shown.get(i) instanceof LoadingTipDialog)) {
                return shown.get(i);
            }
        }
        return null;
    }

    static Dialog dialogWith(int id) {
        waitUntil(() -> dialog() != null && dialog().findViewById(id) != null);
        return dialog();
    }

    static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    /** Hands a finished child's result back to the activity that started it for result. */
    static void returnResult(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The row view at the adapter position, after a layout pass of the list. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return position < 0 ? list : list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rows(RecyclerView list) {
        return texts(row(list, -1));
    }

    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder sb = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    static View popup() {
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }
}
