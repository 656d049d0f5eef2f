/*
 * Drives the account screens under Robolectric against the server from AppTest: the splash
 * agreement, both login modes and their input checks, password reset and registration with SMS
 * codes, logout, the agreement pages and expired-token handling. Before each test, loggedOut
 * clears the session. The test then launches real activities, presses views with click, fills
 * fields with type or leave, and pumps the main looper through waitUntil until a toast, a finish
 * or a server record shows the outcome. Intents that a screen starts are only recorded, so they
 * are read back with next and launched by hand. Server-side results are checked through server and
 * through blocking ServerApi calls.
 */
package com.dalnovex.www;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.www.common.net.CommonRequest;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.person.page.WalletActivity;
import com.dalnovex.www.shop.MainActivity;
import com.dalnovex.www.shop.SplashActivity;
import com.dalnovex.www.shop.bean.OrderListBean;
import com.dalnovex.www.shop.bean.UserBean;
import com.dalnovex.www.shop.page.BaseWebActivity;
import com.dalnovex.www.shop.page.ForgetPswActivity;
import com.dalnovex.www.shop.page.LoginActivity;
import com.dalnovex.www.shop.page.RegisterActivity;
import com.dalnovex.www.util.ConfigUtil;
import com.dalnovex.www.util.SPUtils;
import com.dalnovex.www.widget.BandCardEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First start, login, forgotten password, registration, logout, agreement pages, 401. */
public class AccountJobsTest extends AppTest {

    /**
     * Both the user and the main-user session are cleared, and IS_NOT_UPDATA is set to 1 so that
     * the splash test can see agreeing turn it into 0.
     */
    @Before
    public void loggedOut() {
        ConfigUtil.getInstate().setUserBean(null, true);
        ConfigUtil.getInstate().setMainUserBean(null, true);
        SPUtils.put(RuntimeEnvironment.getApplication(), "IS_NOT_UPDATA", 1);
    }

    @Test
    public void firstStartAgreeOrDeclineThenLaterStart() {
        // A null intent acts as a fresh start; the agreement dialog is the DialogFragment tagged
        // SplashActivity.
        SplashActivity splash = launch(SplashActivity.class, null);
        DialogFragment agreement = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("SplashActivity");
        // The left button agrees: it saves the agreement flag, sets IS_NOT_UPDATA from 1 to 0,
        // starts login and finishes the splash.
        click(agreement.getDialog().findViewById(R.id.tv_left_pop_service_privacy));
        assertTrue((Boolean) SPUtils.get(splash, "save_key_service_agreement", false));
        assertEquals(0, SPUtils.get(splash, "IS_NOT_UPDATA", 1));
        assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A later start skips the dialog; a logged-in member goes to the main page.
        login("13800000002", "123456");
        // The flag saved above is still set and login stored a session, so this start shows no
        // dialog and goes straight to MainActivity.
        splash = launch(SplashActivity.class, null);
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("SplashActivity"));
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());

        // Declining shows the tip, whose button goes on without saving the agreement.
        SPUtils.remove(splash, "save_key_service_agreement");
        // With the flag and the user both removed, the next start shows the dialog again.
        ConfigUtil.getInstate().setUserBean(null, true);
        splash = launch(SplashActivity.class, null);
        agreement = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("SplashActivity");
        // The right button declines; no screen is started until the tip that follows is answered.
        click(agreement.getDialog().findViewById(R.id.tv_right_pop_service_privacy));
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未授权相关权限，app下载更新功能将不可用，请悉知~", shadowOf(tip).getMessage().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Back does not close the tip, so only its positive button leads on, to login, and the
        // agreement flag stays unsaved.
        tip.onBackPressed();
        assertTrue(tip.isShowing());
        click(tip.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());
        assertFalse((Boolean) SPUtils.get(splash, "save_key_service_agreement", false));
    }

    @Test
    public void loginWithMobileRemembersTheFields() {
        LoginActivity login = launch(LoginActivity.class, null);
        // The agreement box must be ticked first, or login stops at the agreement toast, as
        // loginChecksInTheirOrder shows.
        click(login.findViewById(R.id.login_checkprotocol));
        type(login, R.id.et_tel, "13800000002");
        type(login, R.id.et_tel_password, "123456");
        // Turns remembering on; the second launch at the end relies on it to find both fields
        // filled.
        click(login.findViewById(R.id.ll_remember_tel));
        // The user-info loads that the login answer starts fail as without a network: the screen stays.
        login.findViewById(R.id.btn_login).performClick();
        // While the hook is set, every ObservableCreate assembled on the main thread is replaced
        // by one that fails with ConnectException; observables built on other threads pass through
        // unchanged.
        RxJavaPlugins.setOnObservableAssembly(o -> o instanceof ObservableCreate && Looper.myLooper() == Looper.getMainLooper()
                ? Observable.error(new ConnectException("网络异常")) : o);
        try {
            waitUntil(() -> "网络异常".equals(latestToast()));
        } finally {
            RxJavaPlugins.setOnObservableAssembly(null);
        }
        // The screen neither finished nor left a session behind after the failed loads.
        assertFalse(login.isFinishing() || ConfigUtil.getInstate().isLogin());
        // The second attempt runs without the hook and succeeds, and the session then holds both
        // the user and the main-user bean.
        click(login.findViewById(R.id.btn_login));
        waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("V10002", ConfigUtil.getInstate().getUserBean().getCustomerNo());
        assertEquals("V10002", ConfigUtil.getInstate().getMainUserBean().customNo);

        // A fresh LoginActivity restores the remembered phone and password.
        login = launch(LoginActivity.class, null);
        assertEquals("13800000002", text(login, R.id.et_tel));
        assertEquals("123456", text(login, R.id.et_tel_password));
    }

    @Test
    public void loginWithMemberNumber() {
        LoginActivity login = launch(LoginActivity.class, null);
        // tv_type switches from phone login to member-number login, which shows ll_code and
        // changes the title.
        click(login.findViewById(R.id.tv_type));
        assertEquals("会员编号登录", text(login, R.id.tv_title));
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_code).getVisibility());
        click(login.findViewById(R.id.login_checkprotocol));
        // The number is typed without its letter prefix, and the stored customer number comes back
        // with the prefix.
        type(login, R.id.et_code, "10002");
        type(login, R.id.et_code_password, "123456");
        click(login.findViewById(R.id.btn_login));
        waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("V10002", ConfigUtil.getInstate().getUserBean().getCustomerNo());

        // Left while its banner loads: the late answer reaches no screen.
        leave(LoginActivity.class, null, screen -> { });
    }

    @Test
    public void loginChecksInTheirOrder() {
        // Each click hits the next rule in turn. An empty phone is caught before the missing
        // password, but a malformed phone such as 12345 is only rejected once a password is
        // present. Only after all of these does the request reach the server.
        LoginActivity login = launch(LoginActivity.class, null);
        click(login.findViewById(R.id.btn_login));
        assertEquals("请勾选同意用户协议后登录", latestToast());
        click(login.findViewById(R.id.login_checkprotocol));
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入正确的手机号", latestToast());
        type(login, R.id.et_tel, "12345");
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入密码", latestToast());
        type(login, R.id.et_tel_password, "123456");
        click(login.findViewById(R.id.btn_login));
        assertEquals("当前登录方式为手机号登录，请输入正确的手机号", latestToast());
        type(login, R.id.et_tel, "13800000002");
        // A wrong password gets as far as the server; its error comes back as a toast and no
        // session is kept.
        type(login, R.id.et_tel_password, "654321");
        click(login.findViewById(R.id.btn_login));
        waitUntil(() -> "账号或密码错误".equals(latestToast()));
        assertFalse(ConfigUtil.getInstate().isLogin());

        // In member mode a phone number passes the empty check but fails the member-number format
        // check, and again only once a password is typed.
        click(login.findViewById(R.id.tv_type));
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入正确的会员编号", latestToast());
        type(login, R.id.et_code, "13800000002");
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入密码", latestToast());
        type(login, R.id.et_code_password, "123456");
        click(login.findViewById(R.id.btn_login));
        assertEquals("当前登录方式为会员登录，请输入正确的会员编号", latestToast());
        // None of these failures started another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        // The member is created through the API first, so the reset works on a known account and a
        // known number.
        String no = register("13900000803", "重置者");
        LoginActivity login = launch(LoginActivity.class, null);
        click(login.findViewById(R.id.tv_forget));
        // The intent recorded by the forgot-password click is launched by hand.
        ForgetPswActivity forget = launch(ForgetPswActivity.class, next(login));
        // With no phone typed, the code button only shows a toast and does not count down.
        click(forget.findViewById(R.id.tbtn_forget_psw));
        assertEquals("请输入正确的手机号码", latestToast());
        type(forget, R.id.et_phone_forget_psw, "13900000803");
        click(forget.findViewById(R.id.tbtn_forget_psw));
        // A sent code makes the button show 60s and disables it.
        waitUntil(() -> "60s".equals(text(forget, R.id.tbtn_forget_psw)));
        assertFalse(forget.findViewById(R.id.tbtn_forget_psw).isEnabled());

        // The three arrays line up by index: field, valid value, and the toast that field gives
        // when it is empty.
        int[] fields = {R.id.et_number_forget_psw, R.id.et_phone_forget_psw, R.id.et_code_forget_psw, R.id.et_psw_forget_psw, R.id.et_psw_again_forget_psw};
        // The member number is entered without its first letter, and the code is the one the
        // server last sent to that phone.
        String[] values = {no.substring(1), "13900000803", server.lastSmsCode("13900000803"), "246810", "246810"};
        String[] empty = {"请输入会员编号", "请输入本人注册的手机号码", "请输入验证码", "请输入新密码", "请再次输入新密码"};
        // Round i blanks field i while every earlier field already holds its valid value, so the
        // toast it gets proves the screen checks the fields in this order.
        for (int i = 0; i < fields.length; i++) {
            type(forget, fields[i], "");
            click(forget.findViewById(R.id.btn_forget_psw));
            assertEquals(empty[i], latestToast());
            type(forget, fields[i], values[i]);
        }
        // With all five fields valid, the reset succeeds and the screen closes.
        click(forget.findViewById(R.id.btn_forget_psw));
        waitUntil(forget::isFinishing);
        assertEquals("修改密码成功", latestToast());

        // The login screen launched at the start is still in use; the new password now logs the
        // member in.
        click(login.findViewById(R.id.login_checkprotocol));
        type(login, R.id.et_tel, "13900000803");
        type(login, R.id.et_tel_password, "246810");
        click(login.findViewById(R.id.btn_login));
        waitUntil(login::isFinishing);
        assertEquals(no, ConfigUtil.getInstate().getUserBean().getCustomerNo());

        leave(ForgetPswActivity.class, null, screen -> { });
    }

    @Test
    public void registerFromLoginPage() {
        // The area list must be in ConfigUtil before registration is opened.
        LoginActivity login = launch(LoginActivity.class, null);
        waitUntil(() -> ConfigUtil.getInstate().getAreasList() != null);
        click(login.findViewById(R.id.tv_register));
        RegisterActivity reg = launch(RegisterActivity.class, next(login));
        RecyclerView goods = reg.findViewById(R.id.recycler_goods_register);
        // Two products load. The short idle afterwards lets the RecyclerView lay out both rows, so
        // that findViewHolderForAdapterPosition can return them.
        waitUntil(() -> goods.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(2, goods.getChildCount());
        // Picking the second product shows its name and price.
        click(goods.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("新人礼包B", text(reg, R.id.tv_product_info_register));
        assertEquals("￥699.0元", text(reg, R.id.tv_price_register));

        // With nobody logged in, the inviter field holds a default number.
        assertEquals("v88888888", text(reg, R.id.et_invitees_num_register));
        // This three-argument leave moves the focus off the field, and that is what makes the
        // screen look the number up and show the name.
        leave(reg, R.id.et_invitees_num_register, "V10002");
        waitUntil(() -> "林小燕".equals(text(reg, R.id.tv_invitees_name)));
        leave(reg, R.id.et_place_num_register, "10003");
        waitUntil(() -> "周明".equals(text(reg, R.id.tv_place_name)));

        type(reg, R.id.et_name_register, "新会员甲");
        type(reg, R.id.et_phone_register, "13900000801");
        // Asks for an SMS code; the test then reads that code back from the server.
        click(reg.findViewById(R.id.tbtn_forget_psw));
        waitUntil(() -> server.lastSmsCode("13900000801") != null);
        type(reg, R.id.et_code_input_code, server.lastSmsCode("13900000801"));
        type(reg, R.id.et_addressee_register, "张收货");
        type(reg, R.id.et_phone_address, "13900000901");
        type(reg, R.id.et_address_detail_register, "科技园1号");
        // Opens the area picker; level n is the nth ListView found in the dialog's views, and
        // position 1 is picked at each of the three levels.
        click(reg.findViewById(R.id.linear_address_register));
        Dialog picker = ShadowDialog.getLatestDialog();
        int[] choice = {1, 1, 1};
        for (int level = 0; level < 3; level++) {
            ListView list = find(picker.getWindow().getDecorView(), ListView.class, level);
            // performItemClick is given the adapter's row view, with both position and id set to
            // the chosen index.
            list.performItemClick(list.getAdapter().getView(choice[level], null, list), choice[level], choice[level]);
        }
        click(picker.findViewById(R.id.btn_sure_pickview));
        // The three picked rows are joined into the area text.
        assertEquals("广东省深圳市南山区", text(reg, R.id.tv_area_register));
        click(reg.findViewById(R.id.login_checkprotocol));
        click(reg.findViewById(R.id.btn_register));
        // A logged-out registration ends with the success toast and an alert that stays showing;
        // its positive button is pressed at the end and closes the screen.
        waitUntil(() -> "请登录后为新会员购买礼包".equals(latestToast()));
        assertTrue(ShadowToast.showedToast("注册成功!") && ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // The server stores the address as a JSON string inside the member JSON, hence the second
        // parse.
        JsonObject member = new Gson().fromJson(server.member("13900000801"), JsonObject.class);
        assertEquals("V10002", member.get("inviter").getAsString());
        JsonObject address = new Gson().fromJson(member.get("address").getAsString(), JsonObject.class);
        assertEquals("张收货|广东省|深圳市|南山区|科技园1号|13900000901", address.get("receiveMan").getAsString() + "|"
                + address.get("province").getAsString() + "|" + address.get("city").getAsString() + "|"
                + address.get("location").getAsString() + "|" + address.get("address").getAsString() + "|"
                + address.get("mobile").getAsString());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(reg.isFinishing());
    }

    @Test
    public void registerFromHomePageWithPoints() {
        // When a member is logged in, the home page offers registration and the inviter field is
        // prefilled with that member's own number.
        login("13800000002", "123456");
        MainActivity main = launch(MainActivity.class, null);
        waitUntil(() -> main.findViewById(R.id.ll_register) != null);
        click(main.findViewById(R.id.ll_register));
        // next with a class skips any other intents the home page started on the way.
        RegisterActivity reg = launch(RegisterActivity.class, next(main, RegisterActivity.class));
        assertEquals("V10002", text(reg, R.id.et_invitees_num_register));
        RecyclerView goods = reg.findViewById(R.id.recycler_goods_register);
        waitUntil(() -> goods.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        click(goods.findViewHolderForAdapterPosition(0).itemView);
        type(reg, R.id.et_name_register, "新会员乙");
        type(reg, R.id.et_phone_register, "13900000802");
        click(reg.findViewById(R.id.tbtn_forget_psw));
        waitUntil(() -> server.lastSmsCode("13900000802") != null);
        type(reg, R.id.et_code_input_code, server.lastSmsCode("13900000802"));
        // Paying with points reveals the pay-password row.
        click(reg.findViewById(R.id.cb_gwjf_register));
        assertEquals(View.VISIBLE, reg.findViewById(R.id.linear_pay_psw_register).getVisibility());
        type(reg, R.id.et_pay_psw_register, "000000");
        click(reg.findViewById(R.id.login_checkprotocol));
        click(reg.findViewById(R.id.btn_register));
        // A wrong pay password fails on the server, and no member is created.
        waitUntil(() -> "支付密码错误".equals(latestToast()));
        assertNull(server.member("13900000802"));

        // Balance before paying; the final check expects exactly 399 less, the price of the first
        // product.
        double before = ServerApi.getInstance().getMainUserInfo().blockingFirst().body().data.balance.doubleValue();
        type(reg, R.id.et_pay_psw_register, "888888");
        click(reg.findViewById(R.id.btn_register));
        waitUntil(() -> "支付完成".equals(latestToast()));
        assertTrue(reg.isFinishing() && ShadowToast.showedToast("注册成功!"));
        assertTrue(server.member("13900000802").contains("\"inviter\":\"V10002\""));
        // The 0.001 tolerance absorbs rounding in the double values.
        assertEquals(before - 399, ServerApi.getInstance().getMainUserInfo().blockingFirst().body().data.balance.doubleValue(), 0.001);
        // The new member logs in with 000802, the last six digits of its phone number.
        login("13900000802", "000802");
        // The member's first order is the pack just bought; its product name and status are
        // checked together.
        OrderListBean bag = ServerApi.getInstance().getOrderList(new HttpParams()).blockingFirst().body().data.get(0);
        assertEquals("新人礼包A|1", bag.details.get(0).productName + "|" + bag.status);
    }

    @Test
    public void registerChecksAndLoggedOutVisitorFromHome() {
        // Opened through RegisterActivity.getIntent while logged out, as a visitor coming from
        // home.
        RegisterActivity reg = launch(RegisterActivity.class, RegisterActivity.getIntent(RuntimeEnvironment.getApplication()));
        assertEquals("v88888888", text(reg, R.id.et_invitees_num_register));
        // tv_invitees_isme_register leaves the default inviter unchanged when nobody is logged in.
        click(reg.findViewById(R.id.tv_invitees_isme_register));
        assertEquals("v88888888", text(reg, R.id.et_invitees_num_register));
        // With no phone typed, the code button only shows a toast.
        click(reg.findViewById(R.id.tbtn_forget_psw));
        assertEquals("请输入正确的手机号码", latestToast());
        // The agreement check comes before the empty-field checks.
        click(reg.findViewById(R.id.btn_register));
        assertEquals("请勾选同意用户协议后登录", latestToast());
        click(reg.findViewById(R.id.login_checkprotocol));
        // The required fields are reported empty one by one, in this order; each is then filled
        // with the same digits, which is enough to pass its empty check.
        int[] fields = {R.id.et_name_register, R.id.et_phone_register, R.id.et_code_input_code};
        String[] empty = {"请输入姓名", "请输入手机号", "请输入验证码"};
        for (int i = 0; i < fields.length; i++) {
            click(reg.findViewById(R.id.btn_register));
            assertEquals(empty[i], latestToast());
            type(reg, fields[i], "13900000804");
        }
        click(reg.findViewById(R.id.btn_register));
        // The invented code is rejected by the server, and the screen stays open.
        waitUntil(() -> "验证码错误".equals(latestToast()));
        assertFalse(reg.isFinishing());
        // The field shows the digits in groups of four, so 19 digits become 4+4+4+4+3, while
        // getBankCardText returns them without spaces.
        type(reg, R.id.et_bank_card_register, "6222021234567890128");
        assertEquals("6222 0212 3456 7890 128", text(reg, R.id.et_bank_card_register));
        assertEquals("6222021234567890128", ((BandCardEditText) reg.findViewById(R.id.et_bank_card_register)).getBankCardText());
    }

    @Test
    public void logoutFromProfileTab() {
        // The token is kept so the test can show that it stops working after logout.
        String token = login("13800000002", "123456");
        MainActivity main = launch(MainActivity.class, null);
        click(main.findViewById(R.id.ll_logout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否退出登录？", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        // Confirming clears the session and opens login.
        click(confirm.findViewById(R.id.btn_confirm));
        waitUntil(() -> !ConfigUtil.getInstate().isLogin());
        assertEquals(LoginActivity.class.getName(), next(main, LoginActivity.class).getComponent().getClassName());
        // The server has ended the session, so the old token is refused.
        UserBean ended = new UserBean();
        // Puts the old token back as the current session, so the next call sends it.
        ended.setToken(token);
        ConfigUtil.getInstate().setUserBean(ended, false);
        // The server answers 401 for a session that has ended.
        assertEquals(401, ServerApi.getInstance().getMainUserInfo().blockingFirst().body().code);
    }

    @Test
    public void agreementPagesOpenFromLogin() {
        LoginActivity login = launch(LoginActivity.class, null);
        // Each agreement link starts an intent with its own title extra; the privacy one is then
        // launched by hand.
        click(login.findViewById(R.id.tv_protocol1));
        Intent privacy = next(login);
        assertEquals("隐私协议", privacy.getStringExtra("title"));
        click(login.findViewById(R.id.tv_protocol2));
        assertEquals("服务协议", next(login).getStringExtra("title"));
        BaseWebActivity web = launch(BaseWebActivity.class, privacy);
        // The WebView sits inside layout_container, so it is found by type.
        WebView view = find(web.findViewById(R.id.layout_container), WebView.class, 0);
        assertEquals("https://dl.shop.example/dl/PrivacyAgreement.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void unauthorizedReplyOpensLoginExceptForNoticePoll() {
        // A session whose token the server does not accept, saved as the current one.
        UserBean stale = new UserBean();
        stale.setToken("expired");
        ConfigUtil.getInstate().setUserBean(stale, true);
        // The calls run on the calling thread, so each reply has been handled when it returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            // The notice poll gets a 401 but keeps the session and starts nothing.
            CommonRequest.getMessageNotification(RuntimeEnvironment.getApplication(), null);
            assertTrue(ConfigUtil.getInstate().isLogin());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            // The wallet screen's calls get a 401, which ends the session and opens login.
            WalletActivity wallet = launch(WalletActivity.class, null);
            Intent next = next(wallet, LoginActivity.class);
            // Both flags are required, so login replaces the whole task.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
            assertFalse(ConfigUtil.getInstate().isLogin());
        } finally {
            // Cleared in finally, so later tests get the normal io scheduler back.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    // ---- helpers

    private static void click(View view) {
        view.performClick();
        // Idles the main looper once, so the work the click posted runs before the next check.
        waitUntil(() -> true);
    }

    /**
     * Sets the text without moving the focus; leave does both.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types into the field and moves the focus on, as leaving the field does. */
    private static void leave(Activity activity, int id, String text) {
        View field = activity.findViewById(id);
        field.requestFocus();
        type(activity, id, text);
        // Moving the focus to et_name_register needs that field on the activity; on any other
        // screen findViewById gives null and this line throws.
        activity.findViewById(R.id.et_name_register).requestFocus();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next recorded intent, whatever its class, or null when none is waiting.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The next started activity of that class, skipping others; null when none waits. */
    private static Intent next(Activity activity, Class<?> cls) {
        // Every intent read here is used up, the skipped ones included, so a later next no longer
        // sees them.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /** The index-th view of that type under root, depth first. */
    private static <T extends View> T find(View root, Class<T> type, int index) {
        List<View> found = new ArrayList<>();
        collect(root, type, found);
        // found.get throws IndexOutOfBoundsException when fewer than index + 1 views match.
        return type.cast(found.get(index));
    }

    private static void collect(View view, Class<?> type, List<View> into) {
        // The view itself is counted before its children, so ancestors come before descendants.
        if (type.isInstance(view)) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

    /** Creates a member invited by V10002 on the server; returns its number. */
    private static String register(String mobile, String name) {
        // A code is requested first, so that the server has one to return for this mobile.
        HttpParams sms = new HttpParams();
        sms.put("mobile", mobile);
        ServerApi.getInstance().get_sms_code(sms).blockingFirst();
        HttpParams params = new HttpParams();
        params.put("invitPerson", "V10002");
        params.put("customerName", name);
        params.put("mobile", mobile);
        params.put("checkCode", server.lastSmsCode(mobile));
        // Blocks until both calls have answered; the result is the member's number with its letter
        // prefix.
        return ServerApi.getInstance().register_vip(params).blockingFirst().body().data.getCustomNo();
    }
}
