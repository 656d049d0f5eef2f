/*
 * Drives the profile tab and the personal-centre screens under Robolectric against the app's real
 * ServerApi, each test first logging in a seeded member through MemberTest.login, then launching a
 * screen, typing into fields and asserting the toast, the next started activity or data fetched
 * again from the server. Tests that change server-side passwords put them back in finally blocks
 * through restore, so later tests can still log in or pay with the seeded values. Both password
 * helpers follow one SMS order: request a code, read it back with server.lastSmsCode, then send it
 * with the new password.
 */
package com.dalnovex.www.person;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.www.R;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.person.bean.AddressBean;
import com.dalnovex.www.person.page.AddressListActivity;
import com.dalnovex.www.person.page.NewAddressActivity;
import com.dalnovex.www.person.page.PersonInfoActivity;
import com.dalnovex.www.person.page.ResetLoginPswActivity;
import com.dalnovex.www.person.page.ResetPayPswNewActivity;
import com.dalnovex.www.person.page.SetActivity;
import com.dalnovex.www.shop.MainActivity;
import com.dalnovex.www.shop.page.LoginActivity;
import com.dalnovex.www.util.ConfigUtil;
import com.lzy.okgo.model.HttpParams;

import org.junit.Test;

import java.time.Duration;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile tab, settings, personal info, passwords, addresses. */
public class ProfileTest extends MemberTest {

    /**
     * Opens MainActivity through getResetIntent with tab index 3 and returns only once tv_name
     * holds text, so callers never read the profile before the member info request has filled it
     * in.
     */
    private static Activity profileTab() {
        Activity main = launch(MainActivity.class, MainActivity.getResetIntent(app(), 3));
        waitUntil(() -> text(main, R.id.tv_name).length() > 0);
        return main;
    }

    @Test
    public void profileShowsMemberAndOpensEachEntry() {
        login("13800000002");
        Activity main = profileTab();
        String shown = texts(main.findViewById(R.id.tv_name).getRootView());
        // The whole screen text is passed as the failure message, so a failing run prints
        // everything the tab showed instead of only false.
        assertTrue(shown, shown.contains("V10002\n") && shown.contains("二级店\n健康馆\n110101199003070011\n") && shown.contains("版本号：1.5.6"));
        // This member already has an ID number on file, so the fill-in prompt stays hidden; the
        // next test uses a member without one and expects it visible.
        assertEquals(View.GONE, main.findViewById(R.id.tv_fill).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_apply).getVisibility());
        assertEquals("复制成功", toast(main, R.id.tv_copy_username));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("V10002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        int[] entries = {R.id.ll_wallet, R.id.ll_bank, R.id.ll_invite, R.id.ll_achievement, R.id.ll_apply, R.id.rl_person,
                R.id.iv_set, R.id.ll_download, R.id.tv_reply, R.id.tv_notice, R.id.tv_shop};
        String[] screens = ("person.page.WalletActivity person.page.BankCardListActivity person.page.InviteActivity "
                + "person.page.AchievementActivity person.page.ChooseLeverActivity person.page.PersonInfoActivity person.page.SetActivity "
                + "home.page.MaterialActivity home.page.NoteActivity home.page.NoticeActivity person.page.AchievementActivity").split(" ");
        // started() pops the next started activity, so any activity queued before the loop would
        // shift every comparison by one; clearing first keeps each click paired with its own
        // start.
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < entries.length; i++) {
            // The first eight entries sit on the tab itself; the last three live inside the
            // message dialog, so each of those iterations reopens it and clicks inside the dialog.
            if (i < 8) {
                click(main, entries[i]);
            } else {
                click(main, R.id.rl_message);
                click(dialogWith(entries[i]), entries[i]);
            }
            assertEquals("com.dalnovex.www." + screens[i], started(main));
        }
    }

    @Test
    public void ownIdCardIsCheckedThenStoredAndLogOut() {
        login("13800000003");
        Activity main = profileTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_fill).getVisibility());
        click(main, R.id.tv_fill);
        Dialog fill = dialogWith(R.id.et_card);
        // Three confirm attempts in order: empty field, a malformed number that gets the format
        // toast, and a valid number that is saved.
        assertEquals("请输入本人有效身份证号码", toast(fill, R.id.tv_confirm));
        type(fill, R.id.et_card, "110101199003070017");
        assertEquals("请输入正确身份证号码", toast(fill, R.id.tv_confirm));
        type(fill, R.id.et_card, "110105198512120030");
        assertEquals("身份信息已保存", toast(fill, R.id.tv_confirm));
        waitUntil(() -> main.findViewById(R.id.tv_card).getVisibility() == View.VISIBLE);
        assertEquals("110105198512120030", text(main, R.id.tv_card));
        // user() fetches the member again from the server, which shows the number was stored and
        // not only copied into tv_card.
        assertEquals("110105198512120030", user().cardNo);

        click(main, R.id.ll_logout);
        Dialog logout = dialogWith(R.id.btn_confirm);
        assertTrue(texts(logout.getWindow().getDecorView()).contains("是否退出登录？"));
        click(logout, R.id.btn_confirm);
        // Logging out clears the cached user asynchronously, so the test waits for that before
        // checking that LoginActivity was started.
        waitUntil(() -> ConfigUtil.getInstate().getUserBean() == null);
        assertEquals(LoginActivity.class.getName(), started(main));
    }

    @Test
    public void personInfoAndSettings() {
        login("13800000002");
        PersonInfoActivity info = launch(PersonInfoActivity.class, PersonInfoActivity.getIntent(app()));
        // Each value is checked as a whole line with two leading spaces in screen(info), so a
        // value that only appears inside a longer line does not count.
        waitUntil(() -> screen(info).contains("110101199003070011"));
        for (String shown : "林小燕 V10002 二级店 13800000002".split(" ")) {
            assertTrue(screen(info).contains("  " + shown + "\n"));
        }
        leave(PersonInfoActivity.class, PersonInfoActivity.getIntent(app()), screen -> { });
        SetActivity set = launch(SetActivity.class, SetActivity.getIntent(app()));
        click(set, R.id.tv_reset_login);
        assertEquals(ResetLoginPswActivity.class.getName(), started(set));
        click(set, R.id.tv_reset_pay);
        assertEquals(ResetPayPswNewActivity.class.getName(), started(set));
    }

    /** Code (unless mobile is empty) and the new password twice on either password screen; the toast. */
    private static String reset(Activity screen, String mobile, String password, String again) {
        // An empty mobile skips the code request; the code typed in an earlier call is still in
        // et_code, which lets a second attempt run while the code button is counting down.
        if (!mobile.isEmpty()) {
            type(screen, R.id.et_tel, mobile);
            assertEquals("验证码已发送", toast(screen, R.id.tv_code));
            type(screen, R.id.et_code, server.lastSmsCode(mobile));
        }
        type(screen, R.id.et_password, password);
        type(screen, R.id.et_two_password, again);
        return toast(screen, R.id.btn_confirm);
    }

    /** Sets the seeded password back through the app's API. */
    private static void restore(boolean login, String mobile, String password) {
        // One HttpParams instance is filled in two stages: only the mobile for the code request,
        // then the code and the password twice for the reset call chosen by the login flag.
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        // blockingFirst waits for the code request to finish so that lastSmsCode reads the code
        // this request produced.
        ServerApi.getInstance().get_sms_code(params).blockingFirst();
        params.put("mobileCode", server.lastSmsCode(mobile));
        params.put("password", password);
        params.put("confirmPassword", password);
        (login ? ServerApi.getInstance().resetLoginPw(params) : ServerApi.getInstance().resetPayPw(params)).blockingFirst();
    }

    @Test
    public void loginPasswordChangeLogsOutAndNewOneLogsIn() {
        login("13800000004");
        ResetLoginPswActivity reset = launch(ResetLoginPswActivity.class, ResetLoginPswActivity.getIntent(app()));
        assertEquals("V10004", text(reset, R.id.tv_id));
        // Asking for a code with an empty phone field is rejected before any request is made.
        assertEquals("请输入手机号码", toast(reset, R.id.tv_code));
        // Each row fills phone, code and new password and leaves the repeat field empty, so the
        // toasts follow the order in which the screen checks its fields.
        steps(reset, R.id.btn_confirm, new int[]{R.id.et_tel, R.id.et_code, R.id.et_password}, new String[][]{
                {"", "", "", "请输入手机号码"}, {"13800000004", "", "", "请输入验证码"},
                {"13800000004", "0", "", "请输入新密码"}, {"13800000004", "0", "654321", "请再次输入密码"}});
        leave(ResetLoginPswActivity.class, ResetLoginPswActivity.getIntent(app()), screen -> {
            type(screen, R.id.et_tel, "13800000004");
            screen.findViewById(R.id.tv_code).performClick();
        });
        // Everything after this changes the stored login password, so the finally block must run
        // even when an assertion fails.
        try {
            // The first call requests a code, which starts the countdown; the mismatch is reported
            // after that, so the button already shows 59S and is disabled.
            assertEquals("两次输入的密码不一致", reset(reset, "13800000004", "654321", "654320"));
            assertEquals("59S", text(reset, R.id.tv_code));
            assertFalse(reset.findViewById(R.id.tv_code).isEnabled());
            // Passing an empty mobile reuses the code already typed, since the disabled button
            // cannot send another one.
            assertEquals("重置成功", reset(reset, "", "654321", "654321"));
            // A successful reset finishes the screen and drops the cached user, which forces a
            // fresh login with the new password below.
            waitUntil(reset::isFinishing);
            assertNull(ConfigUtil.getInstate().getUserBean());

            LoginActivity loginScreen = next(reset, LoginActivity.class);
            ((CheckBox) loginScreen.findViewById(R.id.login_checkprotocol)).setChecked(true);
            type(loginScreen, R.id.et_tel, "13800000004");
            type(loginScreen, R.id.et_tel_password, "654321");
            click(loginScreen, R.id.btn_login);
            // The login request runs asynchronously, so the test waits until an activity has been
            // queued before reading which one it was.
            waitUntil(() -> shadowOf(loginScreen).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), started(loginScreen));
        } finally {
            // Logs in with the changed password first, then restore sets it back to the 123456
            // that MemberTest.login uses for every test.
            login("13800000004", "654321");
            restore(true, "13800000004", "123456");
        }
    }

    @Test
    public void payPasswordChangeWithSmsCode() {
        login("13800000003");
        ResetPayPswNewActivity reset = launch(ResetPayPswNewActivity.class, ResetPayPswNewActivity.getIntent(app()));
        assertEquals("V10003", text(reset, R.id.tv_id));
        try {
            // The pay-password screen needs an SMS code too; reset fills phone and code before the
            // two password fields.
            assertEquals("重置成功", reset(reset, "13800000003", "135790", "135790"));
            assertTrue(reset.isFinishing());
            // requestSwitch with zero amount and the new pay password is expected to answer with
            // the amount message, which the test uses as its check on the new password.
            HttpParams probe = new HttpParams();
            probe.put("outBalance", 0);
            probe.put("payPw", "135790");
            assertEquals("请输入转换金额", ServerApi.getInstance().requestSwitch(probe).blockingFirst().body().returnMsg);
        } finally {
            // Resets the pay password to 888888, the value the wallet and club tests pay with.
            restore(false, "13800000003", "888888");
        }
    }

    private static boolean isDefault(RecyclerView list, int position) {
        // A row counts as default when one of its text lines is exactly the default marker.
        return texts(row(list, position)).contains("默认\n");
    }

    @Test
    public void addEditDeleteAndChooseAddress() {
        login("13800000002");
        AddressListActivity addresses = launch(AddressListActivity.class, AddressListActivity.getIntent(app()));
        RecyclerView list = addresses.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows(list).contains("北京市 北京市 西城区 金融街1号"));
        // The seeded default address is the first row before anything is added.
        assertTrue(isDefault(list, 0));
        leave(AddressListActivity.class, AddressListActivity.getIntent(app()), screen -> { });

        click(addresses, R.id.btn_add_address);
        NewAddressActivity add = next(addresses, NewAddressActivity.class);
        // Each row sets name and phone and expects the next missing-field toast; the area is
        // chosen by the picker, not typed.
        steps(add, R.id.btn_save, new int[]{R.id.et_name, R.id.et_tel}, new String[][]{{"", "", "请输入收货人姓名"},
                {"周明", "", "请输入手机号码"}, {"周明", "13800000003", "请选择所在地区"}});
        click(add, R.id.tv_area);
        Dialog picker = dialogWith(R.id.btn_sure_pickview);
        ViewGroup picked = picker.findViewById(android.R.id.content);
        // The picker's content holds its wheel lists as the children of the second child of its
        // first view; position 1 is clicked in the first two lists while the third keeps its
        // selection, giving the area text asserted next.
        ViewGroup columns = (ViewGroup) ((ViewGroup) picked.getChildAt(0)).getChildAt(1);
        ((ListView) columns.getChildAt(0)).performItemClick(null, 1, 1);
        ((ListView) columns.getChildAt(1)).performItemClick(null, 1, 1);
        click(picker, R.id.btn_sure_pickview);
        assertEquals("广东省 深圳市 福田区", text(add, R.id.tv_area));
        assertEquals("请输入详细地址", toast(add, R.id.btn_save));
        type(add, R.id.et_address, "深南大道100号");
        ((CheckBox) add.findViewById(R.id.cb_default)).setChecked(true);
        assertEquals("保存成功", toast(add, R.id.btn_save));
        // Robolectric does not deliver the child's result by itself, so it is handed to the list
        // here, which triggers the reload the next wait depends on.
        returnResult(addresses, add);
        waitUntil(() -> rows(list).contains("广东省 深圳市 福田区 深南大道100号"));
        // Saving with the default box checked puts the new address last with the marker and takes
        // the marker away from the first row.
        assertTrue(isDefault(list, list.getAdapter().getItemCount() - 1));
        assertFalse(isDefault(list, 0));

        click(row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.tv_edit));
        NewAddressActivity edit = next(addresses, NewAddressActivity.class);
        assertEquals("广东省 深圳市 福田区", text(edit, R.id.tv_area));
        type(edit, R.id.et_address, "深南大道200号");
        assertEquals("保存成功", toast(edit, R.id.btn_save));
        returnResult(addresses, edit);
        waitUntil(() -> rows(list).contains("深南大道200号"));
        click(row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.tv_edit));
        leave(NewAddressActivity.class, shadowOf(addresses).getNextStartedActivity(), screen -> screen.findViewById(R.id.btn_save).performClick());

        click(row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.tv_edit));
        NewAddressActivity delete = next(addresses, NewAddressActivity.class);
        click(delete, R.id.tv_title_right);
        // Deleting asks for confirmation first; the toast comes from the confirm button of that
        // dialog.
        assertEquals("删除成功", toast(dialogWith(R.id.tv_title), R.id.btn_confirm));
        returnResult(addresses, delete);
        waitUntil(() -> !rows(list).contains("深南大道200号"));
        // With the default address deleted, the first row shows the default marker again.
        assertTrue(isDefault(list, 0));

        // Clicking a row body, not its edit button, finishes the list and returns the chosen
        // AddressBean as a result extra; row 1 is the second seeded address.
        click(row(list, 1));
        assertTrue(addresses.isFinishing());
        AddressBean chosen = (AddressBean) shadowOf(addresses).getResultIntent().getSerializableExtra("AddressBean");
        assertEquals("科技园2号", chosen.address);
    }

    @Test
    public void failedAddressReloadStopsTheSpinner() {
        login("13800000002");
        AddressListActivity addresses = launch(AddressListActivity.class, AddressListActivity.getIntent(app()));
        RecyclerView list = addresses.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows(list).contains("金融街1号"));
        // Logging out through the API ends the server session while the screen stays open, so the
        // reload that follows fails.
        ServerApi.getInstance().logout().blockingFirst();
        NestedRefreshLayout refresh = addresses.findViewById(R.id.mNestedRefreshLayout);
        refresh.froceRefreshToState(true);
        // The refresh layout's first child is its spinner, which must show while the forced
        // refresh runs.
        View spinner = refresh.getChildAt(0);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        waitUntil(() -> !rows(list).contains("金融街1号"));
        // Advancing the main looper by one second lets the delayed hide run before the spinner's
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, spinner.getVisibility());
    }
}
