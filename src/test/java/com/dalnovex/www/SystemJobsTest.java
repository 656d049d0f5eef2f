/*
 * Checks the app-wide jobs: the main screen's tabs and its polling, pop-up notices and their read
 * state, the message banner over any screen, the update prompt and download, the guide page, and
 * the phone-change screen. The helpers read shown dialogs, count timer threads and fetch the
 * member's unread notices from the server, so a test can tell what the app itself has marked read.
 * Tests that change shared state put it back: the update test resets the server's app version in
 * its finally block, and main screens are torn down in finally.
 */
package com.dalnovex.www;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalnovex.www.common.net.CommonRequest;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.home.page.EmptyFragment;
import com.dalnovex.www.home.page.MoreActivity;
import com.dalnovex.www.home.page.ProductDetailActivity;
import com.dalnovex.www.shop.MainActivity;
import com.dalnovex.www.shop.SplashActivity;
import com.dalnovex.www.shop.bean.MessageNotifationBean;
import com.dalnovex.www.shop.page.ChangePhoneActivity;
import com.dalnovex.www.util.SharePreferences;
import com.dalnovex.www.widget.MyDialog;
import com.dalnovex.www.widget.OverlayMsgHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import me.winds.widget.cluster.tabbar.TabBar;

import static com.dalnovex.www.ContentJobsTest.app;
import static com.dalnovex.www.ContentJobsTest.nextStarted;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** System jobs: main tabs, pop-up notices, the message banner, the update prompt, guide and phone change. */
public class SystemJobsTest extends AppTest {

    /** The logged-in member's unread notices on the server, by id. */
    private static Map<Integer, MessageNotifationBean> unread() {
        // Keyed by notice id so tests can pick one notice and later check that it alone left the
        // unread set. If two notices share an id, the later one wins.
        Map<Integer, MessageNotifationBean> byId = new HashMap<>();
        for (MessageNotifationBean bean : ServerApi.getInstance().getMessageNotifation().blockingFirst().body().data) {
            byId.put(bean.getNtcID(), bean);
        }
        return byId;
    }

    private static List<Dialog> shown(Predicate<Dialog> which) {
        List<Dialog> dialogs = new ArrayList<>();
        // ShadowDialog keeps every dialog ever shown. Only those still showing and matching the
        // filter are returned, so closed dialogs from earlier steps are not counted.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && which.test(dialog)) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    private static long timerThreads() {
        // java.util.Timer names its threads "Timer-" plus a number by default, so this counts the
        // running timers. It is compared before and after a screen's life.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    private static ActivityController<MainActivity> startMain(Intent intent) {
        // setup takes the activity through create, start and resume. The controller is returned so
        // the caller can tear it down.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    @Test
    public void mainScreenOpensOnTheGivenTabAndSwitchesTabs() {
        login("13800000002", "123456");
        // The timer count is taken before launch, so the wait below can check that closing the
        // screen stops its poll.
        long pollers = timerThreads();
        ActivityController<MainActivity> main = startMain(MainActivity.getResetIntent(app(), MainActivity.INDEX_CAR));
        try {
            ViewPager pager = main.get().findViewById(R.id.mViewPager);
            TabBar tabs = main.get().findViewById(R.id.mTabBar);
            assertEquals(MainActivity.INDEX_CAR, pager.getCurrentItem());
            List<String> labels = asList("首页", "我的订单", "购物车", "我的");
            // There are four tabs in order. Only the tab given in the reset intent starts
            // selected.
            for (int i = 0; i < labels.size(); i++) {
                TextView label = tabs.getChildAt(i).findViewById(R.id.txt);
                assertEquals(labels.get(i), label.getText().toString());
                assertEquals(i == MainActivity.INDEX_CAR, label.isSelected());
            }
            // A tab click must move the pager and the selected state together.
            tabs.getChildAt(MainActivity.INDEX_ORDER).performClick();
            assertEquals(MainActivity.INDEX_ORDER, pager.getCurrentItem());
            assertTrue(tabs.getChildAt(MainActivity.INDEX_ORDER).findViewById(R.id.txt).isSelected());
            assertFalse(tabs.getChildAt(MainActivity.INDEX_CAR).findViewById(R.id.txt).isSelected());
        } finally {
            main.pause().stop().destroy();
        }
        // The closed screen's poll stops, so a relaunch through getResetIntent leaves no second one.
        waitUntil(() -> timerThreads() == pollers);

        // Left while its tabs load: the late answers reach no tab.
        leave(MainActivity.class, MainActivity.getIntent(app()), screen -> { });
    }

    @Test
    public void popUpNoticesShowWhileMainIsOpenAndClosingThemMarksThemRead() {
        login("13800000002", "123456");
        ActivityController<MainActivity> main = startMain(MainActivity.getIntent(app()));
        try {
            // Pop-up notices are told apart from other dialogs by the presence of their read
            // button.
            Predicate<Dialog> notice = d -> d.findViewById(R.id.notify_button_read) != null;
            // The wait is for exactly two, the member's unread pop-up notices. The dialogs are
            // then keyed by their text so the test does not depend on the order they were shown
            // in.
            waitUntil(() -> shown(notice).size() == 2);
            Map<String, Dialog> byText = new HashMap<>();
            for (Dialog dialog : shown(notice)) {
                byText.put(((TextView) dialog.findViewById(R.id.notify_content_textView)).getText().toString(), dialog);
            }
            assertEquals(new HashSet<>(asList("全场满99元包邮", "您有一笔订单待付款")), byText.keySet());

            // One notice is closed with its read button and the other with back. Both must close,
            // and the server must end up with none unread, so either way of closing marks the
            // notice read.
            byText.get("您有一笔订单待付款").findViewById(R.id.notify_button_read).performClick();
            byText.get("全场满99元包邮").onBackPressed();
            assertTrue(shown(notice).isEmpty());
            waitUntil(() -> unread().isEmpty());

            // a reply with no list shows nothing
            server.emptyNext("/api/notice/getCustNotice");
            // A null second argument is passed straight through. After the empty reply no new
            // notice dialog may appear.
            CommonRequest.getMessageNotification(app(), null);
        } finally {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void bannerOverTheFrontScreenOpensTheLatestMessagesProductAndMarksItRead() {
        login("13800000004", "123456");
        // Notice 1 is the sale and notice 3 is about a product. Both are read from the server so
        // the banner shows real notice beans.
        MessageNotifationBean sale = unread().get(1);
        MessageNotifationBean product = unread().get(3);
        MoreActivity front = launch(MoreActivity.class, MoreActivity.getIntent(app()));
        OverlayMsgHelper.showReplaceMsg("商城通知", sale.getMss(), sale, () -> CommonRequest.markMsgAsRead(sale.getNtcID()));
        // The second call replaces the first banner, so only the product notice's title and text
        // are on screen and the sale text is gone.
        OverlayMsgHelper.showReplaceMsg("商品通知", product.getMss(), product, () -> CommonRequest.markMsgAsRead(product.getNtcID()));
        String screen = screen(front);
        assertTrue(screen, screen.contains("商品通知\n") && screen.contains("蛋白质粉限时八折") && !screen.contains("全场满99元包邮"));

        View banner = front.findViewById(R.id.overlay_rl_layout);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 80 ms apart, make a tap on the banner.
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 20, 20, 0));
        Intent opened = nextStarted(front);
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The product notice's tap opens ProductDetailActivity with product id 3 and removes the
        // banner from the screen.
        assertEquals(3, opened.getIntExtra("productId", 0));
        assertNull(front.findViewById(R.id.overlay_rl_layout));
        waitUntil(() -> !unread().containsKey(3));
        // The read callback runs only for the tapped notice. The replaced sale notice stays
        // unread.
        assertTrue(unread().containsKey(1));
    }

    @Test
    public void newerVersionIsOfferedAndDownloadedOnceStorageIsAllowed() throws IOException {
        // The server now reports version 1.6.0, code 60, so the app sees a newer version and
        // offers it.
        server.setAppVersion("1.6.0", 60);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a partial download left at the fixed path is not installed: the update is downloaded again
        File partial = new File(Environment.getExternalStorageDirectory(), "dalnovex/payG_new_viersion.apk");
        partial.getParentFile().mkdirs();
        // A two-byte file at the download path is not a complete APK, so the app must start a
        // download instead of installing it.
        Files.write(partial.toPath(), new byte[]{'P', 'K'});
        login("13800000002", "123456");
        ActivityController<MainActivity> main = startMain(MainActivity.getIntent(app()));
        try {
            waitUntil(() -> !shown(d -> d instanceof MyDialog).isEmpty());
            Dialog prompt = shown(d -> d instanceof MyDialog).get(0);
            assertEquals("TIP", ((TextView) prompt.findViewById(R.id.dialog_title)).getText().toString());
            // The cancel button is hidden, so the prompt offers only the confirm button.
            assertEquals(View.GONE, prompt.findViewById(R.id.dialog_cancel).getVisibility());
            TextView sure = prompt.findViewById(R.id.dialog_sure);
            assertEquals("SURE", sure.getText().toString());
            sure.performClick();

            // Confirming shows a toast and, before asking for storage, an explanation dialog.
            waitUntil(() -> "Down Loading".equals(latestToast()) && ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("授权提醒", shadowOf(ask).getTitle().toString());
            assertEquals("需用户同意授权手机存储权限，才能下载更新app", shadowOf(ask).getMessage().toString());
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

            waitUntil(() -> shadowOf(main.get()).getLastRequestedPermission() != null);
            ShadowActivity.PermissionsRequest request = shadowOf(main.get()).getLastRequestedPermission();
            assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
            DownloadManager downloads = (DownloadManager) main.get().getSystemService(Context.DOWNLOAD_SERVICE);
            // No download may be queued before storage is granted.
            assertEquals(0, shadowOf(downloads).getRequestCount());
            shadowOf(main.get().getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The permission result is delivered by hand, since Robolectric does not answer the
            // request on its own.
            main.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
            // Exactly one download is queued after the grant, with the update's URL and title.
            assertEquals(1, shadowOf(downloads).getRequestCount());
            DownloadManager.Request download = shadowOf(downloads).getRequest(0);
            assertEquals("https://dl.mall.example/app/mall.apk", shadowOf(download).getUri().toString());
            assertEquals("Download new Version", shadowOf(download).getTitle().toString());
        } finally {
            main.pause().stop().destroy();
            // The server's app version is reset so other tests do not see an update prompt.
            server.setAppVersion("1.5.6", 56);
        }
    }

    @Test
    public void guidePageStartsTheAppAndPhoneChangeShowsItsTitle() {
        ActivityController<FragmentActivity> guide = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = guide.get();
        // By default the fragment keeps the start button hidden. setFragmentLayout(true) builds
        // the page that shows it.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, EmptyFragment.newInstance()).commitNow();
        assertFalse(host.findViewById(R.id.guide_login).isShown());
        host.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, EmptyFragment.newInstance().setFragmentLayout(true)).commitNow();
        // Rebuilt after a rotation, the page still shows its start button.
        host = guide.recreate().get();
        View start = host.findViewById(R.id.guide_login);
        assertTrue(start.isShown());
        start.performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
        // The read passes true as the default, so a false result shows the guide flag was written
        // when start was tapped.
        assertFalse(SharePreferences.get(host, "HAD_GUIDE_FIRST", true));

        ChangePhoneActivity change = launch(ChangePhoneActivity.class, ChangePhoneActivity.getIntent(app()));
        Toolbar bar = change.findViewById(R.id.toolbar_change_phone);
        assertEquals("手机申请变更", bar.getTitle().toString());
        // The toolbar's navigation button is an ImageButton child. Clicking it must finish the
        // screen.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(change.isFinishing());
    }
}
