/*
 * Covers the invitee list, setting an invitee's placement upline, the monthly achievement screen
 * and the club-owner application from level choice through product selection to payment. Each test
 * logs in a seeded member, drives the screens with the MemberTest helpers and checks toasts, list
 * text and values fetched again from ServerApi. The placement test puts the server link back in a
 * finally block, and the application test compares the member's balance before and after paying.
 */
package com.dalnovex.www.person;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.www.R;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.person.page.AchievementActivity;
import com.dalnovex.www.person.page.ApplyListActivity;
import com.dalnovex.www.person.page.ApplyOwnerActivity;
import com.dalnovex.www.person.page.ChooseLeverActivity;
import com.dalnovex.www.person.page.EditInviteActivity;
import com.dalnovex.www.person.page.InviteActivity;
import com.dalnovex.www.util.ConfigUtil;
import com.lzy.okgo.model.HttpParams;

import org.junit.Test;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import me.winds.widget.usage.wheel.Wheel3DView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invitees, placement upline, achievement, club-owner application. */
public class TeamAndClubTest extends MemberTest {

    /**
     * Row 0 of these lists is a header that holds the count and period labels, so header values
     * are read from that row and not from an activity field.
     */
    private static String header(RecyclerView list, int id) {
        return ((TextView) row(list, 0).findViewById(id)).getText().toString();
    }

    @Test
    public void inviteesFilteredAndPlacementSet() {
        login("13800000002");
        InviteActivity invites = launch(InviteActivity.class, InviteActivity.getIntent(app()));
        RecyclerView list = invites.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows(list).contains("V10004"));
        // The header counts two invitees; row 1 offers a placement change and row 2 does not.
        assertEquals("2", header(list, R.id.tv_num));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_change).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 2).findViewById(R.id.tv_change).getVisibility());
        // The period filter opens as a popup window, not a dialog, so its option is found through
        // popup().
        click(row(list, 0).findViewById(R.id.ll_time));
        click(popup().findViewById(R.id.tv_week));
        waitUntil(() -> !rows(list).contains("V10004"));
        assertEquals("1", header(list, R.id.tv_num));
        assertEquals("一周内", header(list, R.id.tv_time));

        // Placement is edited on a separate screen whose result must be passed back before the
        // list reloads.
        click(row(list, 1).findViewById(R.id.tv_change));
        EditInviteActivity edit = next(invites, EditInviteActivity.class);
        assertTrue(screen(edit).contains("周明的安置"));
        try {
            // The form checks name, then member number, then that both belong to the same member
            // on the server.
            assertEquals("请输入安置上级姓名", toast(edit, R.id.btn_confirm));
            type(edit, R.id.et_name, "张三");
            assertEquals("请输入安置上级会员编号", toast(edit, R.id.btn_confirm));
            type(edit, R.id.et_member_code, "10004");
            assertEquals("安置上级姓名与会员编号不符", toast(edit, R.id.btn_confirm));
            type(edit, R.id.et_name, "陈静");
            assertEquals("安置设置成功", toast(edit, R.id.btn_confirm));
            returnResult(invites, edit);
            // Once placement is set the change option is hidden on that row, which is what the
            // wait watches for.
            waitUntil(() -> row(list, 1).findViewById(R.id.tv_change).getVisibility() == View.INVISIBLE);
            assertTrue(rows(list).contains("V10003"));
        } finally {
            // Puts the invitee's link back to the member it started with, whether or not the test
            // passed, so the seeded team stays the same for other tests.
            HttpParams back = new HttpParams();
            back.put("custNo", "V10003");
            back.put("linkNo", "V10002");
            back.put("linkName", "林小燕");
            ServerApi.getInstance().setInvitePeople(back).blockingFirst();
        }
    }

    @Test
    public void achievementByMonth() {
        login("13800000002");
        AchievementActivity achievement = launch(AchievementActivity.class, AchievementActivity.getIntent(app()));
        RecyclerView list = achievement.findViewById(R.id.mRecyclerView);
        Calendar month = Calendar.getInstance();
        // Locale.ROOT keeps the formatted digits and month field independent of the device locale,
        // matching what tv_date shows.
        SimpleDateFormat yyyyMM = new SimpleDateFormat("yyyyMM", Locale.ROOT);
        assertEquals(yyyyMM.format(month.getTime()), text(achievement, R.id.tv_date));
        waitUntil(() -> text(achievement, R.id.tv_month).equals("1280.00") && rows(list).contains("个人业绩\n￥680.00"));
        assertEquals("冲刺俱乐部", text(achievement, R.id.tv_lever));
        assertEquals("3560.00", text(achievement, R.id.tv_award));
        assertEquals("5000.00", text(achievement, R.id.tv_little));
        assertEquals(View.VISIBLE, achievement.findViewById(R.id.ll_introduce).getVisibility());

        click(achievement, R.id.ll_time);
        Dialog picker = dialogWith(R.id.mWheelView);
        Wheel3DView wheel = picker.findViewById(R.id.mWheelView);
        // Moving the wheel back one index picks the previous month; month.add(Calendar.MONTH, -1)
        // derives the expected label the same way, including the year change when the current
        // month is January.
        wheel.setCurrentIndex(wheel.getCurrentIndex() - 1);
        click(picker, R.id.btn_confirm);
        assertFalse(picker.isShowing());
        month.add(Calendar.MONTH, -1);
        assertEquals(yyyyMM.format(month.getTime()), text(achievement, R.id.tv_date));
        waitUntil(() -> text(achievement, R.id.tv_month).equals("3560.00") && rows(list).contains("￥1560.00"));

        // Reopening the picker and closing it with iv_close only dismisses it.
        click(achievement, R.id.ll_time);
        click(picker, R.id.iv_close);
        assertFalse(picker.isShowing());
    }

    /**
     * A null toast means the number is valid and confirm is expected to close the dialog;
     * otherwise the toast is checked and the dialog is cancelled if it is still open.
     */
    private static void setNumber(RecyclerView rows, int position, String number, String toast) {
        click(row(rows, position).findViewById(R.id.tv_number));
        Dialog edit = dialogWith(R.id.et_num);
        type(edit, R.id.et_num, number);
        if (toast == null) {
            click(edit, R.id.btn_confirm);
            return;
        }
        assertEquals(toast, toast(edit, R.id.btn_confirm));
        if (edit.isShowing()) {
            click(edit, R.id.btn_cancel);
        }
    }

    @Test
    public void applyForLevelPickProductsAndPayFromBalance() {
        login("13800000002");
        // The balance is read before anything is paid so that both payment attempts can be
        // compared with it.
        BigDecimal balance = user().balance;
        ChooseLeverActivity levels = launch(ChooseLeverActivity.class, ChooseLeverActivity.getIntent(app()));
        RecyclerView grid = levels.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows(grid).contains("旗舰健康馆"));
        assertTrue(screen(levels).contains("首批进货零售价满300元\n  · \n  享受8折进货价\n  · \n  免缴保证金\n  · \n  0.8折产品"));
        // Row 1 cannot be applied for; with the cached member info cleared row 0 is refused as
        // well, and logging in again restores it.
        click(row(grid, 1));
        assertEquals("你不能申请当前店铺，请选择其他", toast(levels, R.id.btn_confirm));
        ConfigUtil.getInstate().setMainUserBean(null, false);
        click(row(grid, 0));
        assertEquals("你不能申请当前店铺，请选择其他", toast(levels, R.id.btn_confirm));
        login("13800000002");
        click(row(grid, 0));
        // Confirm is refused until the agreement box iv_select is ticked.
        assertEquals("请阅读并遵守开店申请协议", toast(levels, R.id.btn_confirm));
        click(levels, R.id.iv_select);
        click(levels, R.id.btn_confirm);

        ApplyListActivity list = next(levels, ApplyListActivity.class);
        RecyclerView products = list.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows(products).contains("草本洗发露"));
        assertTrue(rows(products).contains("蛋白质粉\n￥214.4"));
        // Setting row 1 to zero empties the selection, so confirm asks for a product.
        setNumber(products, 1, "0", null);
        assertEquals("请添加商品", toast(list, R.id.btn_confirm));
        click(row(products, 0).findViewById(R.id.iv_add));
        // One unit of row 0 gives a total of 268.00, below the 300 minimum in the level text, so
        // confirm is refused.
        assertEquals("去支付￥268.00", text(list, R.id.btn_confirm));
        assertEquals("未达到最少购买零售价总额", toast(list, R.id.btn_confirm));
        // Empty and over-stock quantities are rejected with their own toasts; one unit of row 2
        // then raises the total to 313.00, which passes.
        setNumber(products, 2, "", "请输入购买商品数量");
        setNumber(products, 2, "121", "库存不足");
        setNumber(products, 2, "1", null);
        assertEquals("去支付￥313.00", text(list, R.id.btn_confirm));
        click(list, R.id.btn_confirm);

        leave(ApplyOwnerActivity.class, shadowOf(list).peekNextStartedActivity(), screen -> { });
        ApplyOwnerActivity owner = next(list, ApplyOwnerActivity.class);
        // The amount due is 313.00 times 0.8, which gives 250.40 and matches the 80% purchase
        // price in the level text.
        waitUntil(() -> text(owner, R.id.tv_ought_amount).equals("￥250.40"));
        assertEquals("￥250.40元", text(owner, R.id.tv_total));
        assertEquals("请输入收货人姓名", toast(owner, R.id.btn_settle));
        type(owner, R.id.et_name, "林小燕");
        assertEquals("请选择收货地址", toast(owner, R.id.btn_settle));
        // The area list may still be loading, so the click is repeated inside the wait until the
        // picker dialog appears.
        waitUntil(() -> {
            click(owner, R.id.tv_address);
            return dialog() != null && dialog().findViewById(R.id.btn_sure_pickview) != null;
        });
        // Confirming without moving the wheels takes their first entries, which gives the area
        // text asserted next.
        click(dialog(), R.id.btn_sure_pickview);
        assertEquals("北京市 北京市 东城区", text(owner, R.id.tv_address));
        assertEquals("请输入详细地址", toast(owner, R.id.btn_settle));
        type(owner, R.id.et_address, "金融街1号");
        assertEquals("请输入手机号码", toast(owner, R.id.btn_settle));
        type(owner, R.id.et_tel, "13800000002");

        // The card payment path ends with a channel-not-confirmed toast, and the balance fetched
        // again must be unchanged.
        click(owner, R.id.btn_settle);
        click(dialog(), R.id.ll_pay);
        click(dialog(), R.id.tv_confirm);
        click(row(dialogWith(R.id.mRecyclerView).findViewById(R.id.mRecyclerView), 0));
        Dialog sms = dialogWith(R.id.et_code);
        type(sms, R.id.et_code, "123456");
        assertEquals("支付渠道未确认，订单未支付", toast(sms, R.id.btn_confirm));
        assertEquals(0, balance.compareTo(user().balance));

        // iv_integral switches to paying from balance: the password row appears and the amount due
        // drops to zero.
        click(owner, R.id.iv_integral);
        assertEquals(View.VISIBLE, owner.findViewById(R.id.ll_password).getVisibility());
        waitUntil(() -> text(owner, R.id.tv_ought_amount).equals("￥0.00"));
        assertEquals("请输入支付密码", toast(owner, R.id.btn_settle));
        type(owner, R.id.et_password, "888888");
        click(owner, R.id.btn_settle);
        // A successful payment finishes all three screens, and the server balance drops by exactly
        // 250.40.
        assertEquals("支付成功", toast(dialog(), R.id.tv_confirm));
        assertTrue(owner.isFinishing() && list.isFinishing() && levels.isFinishing());
        assertEquals(0, balance.subtract(new BigDecimal("250.40")).compareTo(user().balance));
    }
}
