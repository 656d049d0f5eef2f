/*
 * Exercises the wallet: points-to-balance switch, ledger period filter, recharge payment options,
 * withdrawal with and without bank details, binding a card by SMS code and opening a card for
 * editing. Each test logs in a seeded member, reads balances with user() where money moves, drives
 * the screens with the MemberTest helpers and compares shown amounts or values fetched again from
 * ServerApi. Child screens return their results through returnResult, which makes the parent
 * reload before the next check.
 */
package com.dalnovex.www.person;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.www.R;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.person.bean.MainUserInfoBean;
import com.dalnovex.www.person.page.AddBankActivity;
import com.dalnovex.www.person.page.BankCardListActivity;
import com.dalnovex.www.person.page.BankEditActivity;
import com.dalnovex.www.person.page.IntegralActivity;
import com.dalnovex.www.person.page.IntegralSwitchActivity;
import com.dalnovex.www.person.page.RechargeActivity;
import com.dalnovex.www.person.page.WalletActivity;
import com.dalnovex.www.person.page.WithdrawActivity;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, recharge, withdraw, withdrawal bank details, ledger, points, bank cards. */
public class WalletTest extends MemberTest {

    /**
     * Formats to two decimals through a double, matching the screen text, for example a score of
     * 1280 becomes 1280.00; the default locale applies.
     */
    private static String money(BigDecimal v) {
        return String.format("%1$.2f", v.doubleValue());
    }

    @Test
    public void pointsSwitchReloadsWallet() {
        login("13800000002");
        MainUserInfoBean before = user();
        WalletActivity wallet = launch(WalletActivity.class, WalletActivity.getIntent(app()));
        // The wallet shows score and balance after its load, so the wait compares against the
        // values read through the API just before.
        waitUntil(() -> text(wallet, R.id.tv_consume_balance).equals(money(before.score)));
        assertEquals(money(before.balance), text(wallet, R.id.tv_shop_balance));
        click(wallet, R.id.ll_switch);
        IntegralSwitchActivity switcher = next(wallet, IntegralSwitchActivity.class);
        assertEquals("￥" + money(before.score), text(switcher, R.id.tv_amount));
        // Rows check, in order: empty amount, missing password, an amount too large, a wrong
        // password, and a valid switch of 10 with 888888.
        steps(switcher, R.id.btn_confirm, new int[]{R.id.et_amount, R.id.et_password}, new String[][]{{"", "", "请输入转换金额"},
                {"10", "", "请输入密码"}, {"99999999999", "888888", "请输入正确的转换金额"}, {"10", "000000", "支付密码错误"}, {"10", "888888", "操作成功"}});
        returnResult(wallet, switcher);
        // A switch of 10 lowers the shown score by 10 and raises the balance by 10.
        waitUntil(() -> text(wallet, R.id.tv_consume_balance).equals(money(before.score.subtract(BigDecimal.TEN))));
        assertEquals(money(before.balance.add(BigDecimal.TEN)), text(wallet, R.id.tv_shop_balance));
    }

    @Test
    public void ledgerFiltersByPeriod() {
        login("13800000002");
        // Ledger type 1 lists recharges and orders; type 0, opened below, lists points entries.
        IntegralActivity ledger = launch(IntegralActivity.class, IntegralActivity.getIntent(app(), 1));
        RecyclerView list = ledger.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows(list).contains("在线充值"));
        assertTrue(rows(list).contains("订单D2025021000003"));
        click(ledger, R.id.ll_time);
        click(popup().findViewById(R.id.tv_week));
        // The one-week filter drops the older order and the recharge row while keeping the newer
        // order.
        waitUntil(() -> !rows(list).contains("订单D2025021000003"));
        assertEquals("一周内", text(ledger, R.id.tv_time));
        assertTrue(rows(list).contains("订单D2025022000002") && !rows(list).contains("在线充值"));
        IntegralActivity points = launch(IntegralActivity.class, IntegralActivity.getIntent(app(), 0));
        RecyclerView pointRows = points.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows(pointRows).contains("推荐V10004"));
    }

    @Test
    public void rechargeHandsOffAndStaysUnpaid() {
        login("13800000002");
        BigDecimal balance = user().balance;
        WalletActivity wallet = launch(WalletActivity.class, WalletActivity.getIntent(app()));
        waitUntil(() -> text(wallet, R.id.tv_shop_balance).equals(money(balance)));
        click(wallet, R.id.ll_recharge);
        RechargeActivity recharge = next(wallet, RechargeActivity.class);
        assertEquals("￥" + money(balance), text(recharge, R.id.tv_amount));
        assertEquals("请输入充值金额", toast(recharge, R.id.btn_confirm));
        type(recharge, R.id.et_amount, ".");
        assertEquals("请输入正确的充值金额", toast(recharge, R.id.btn_confirm));
        type(recharge, R.id.et_amount, "100");

        // The default payment choice starts an activity for a payment-app URI carrying payinfo;
        // the test only checks the intent and does not follow it.
        click(recharge, R.id.btn_confirm);
        click(dialog(), R.id.tv_confirm);
        waitUntil(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        Intent alipay = shadowOf(recharge).getNextStartedActivity();
        assertTrue(alipay.getDataString().matches("alipays://platformapi/startapp\\?.*payinfo.*"));

        click(recharge, R.id.btn_confirm);
        // The second option reports that its app is not installed in the test environment.
        click(dialog(), R.id.ll_wechat);
        assertEquals("无法打开微信，请确认已安装微信", toast(dialog(), R.id.tv_confirm));

        click(recharge, R.id.btn_confirm);
        click(dialog(), R.id.ll_pay);
        click(dialog(), R.id.tv_confirm);
        // The card path picks the first card in the list dialog and then asks for an SMS code.
        click(row(dialogWith(R.id.mRecyclerView).findViewById(R.id.mRecyclerView), 0));
        Dialog sms = dialogWith(R.id.et_code);
        assertEquals("请输入短信验证码", toast(sms, R.id.btn_confirm));
        type(sms, R.id.et_code, "123456");
        // The server does not confirm the payment, so the screen stays open and the balance is
        // unchanged.
        assertEquals("支付渠道未确认，充值未到账", toast(sms, R.id.btn_confirm));
        assertFalse(recharge.isFinishing());
        assertEquals(0, balance.compareTo(user().balance));
    }

    @Test
    public void withdrawChecksInOrderAndReducesScore() {
        login("13800000002");
        BigDecimal score = user().score;
        WithdrawActivity withdraw = launch(WithdrawActivity.class, WithdrawActivity.getIntent(app()));
        // This member already has bank details, so the card and ID section ll_card stays hidden.
        waitUntil(() -> text(withdraw, R.id.tv_bank_number).equals("尾号0128储蓄卡"));
        assertEquals("中国工商银行北京西城支行", text(withdraw, R.id.tv_bank));
        assertEquals("持卡人姓名：林小燕", text(withdraw, R.id.tv_name));
        assertEquals(View.GONE, withdraw.findViewById(R.id.ll_card).getVisibility());
        // Rows check, in order: empty amount, a malformed amount, one more than the score, below
        // the 10 minimum, missing password, wrong password, then a withdrawal of 20.
        steps(withdraw, R.id.btn_confirm, new int[]{R.id.et_amount, R.id.et_password}, new String[][]{{"", "", "请输入金额"}, {".", "", "请输入正确的金额"},
                {score.add(BigDecimal.ONE).toPlainString(), "", "余额不足"}, {"5", "", "提现金额必须≥10元"},
                {"20", "", "请输入支付密码"}, {"20", "000000", "支付密码错误"}, {"20", "888888", "提现申请已提交"}});
        assertTrue(withdraw.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(withdraw).getResultCode());
        // The score fetched again is exactly 20 lower than before.
        assertEquals(0, score.subtract(BigDecimal.valueOf(20)).compareTo(user().score));

        // Run after the withdrawal so that it cannot interfere with the checks above.
        leave(WithdrawActivity.class, WithdrawActivity.getIntent(app()), screen -> { });
    }

    /** No bank details or ID number yet: both are asked for, and a corrected ID is the one sent. */
    @Test
    public void withdrawWithoutBankAddsItAndSendsCorrectedId() {
        // This member has no bank details or ID number, so ll_card is shown and the form gets a
        // third field for the ID.
        login("13800000004");
        BigDecimal score = user().score;
        WithdrawActivity withdraw = launch(WithdrawActivity.class, WithdrawActivity.getIntent(app()));
        waitUntil(() -> withdraw.findViewById(R.id.ll_card).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.tv_add_bank).getVisibility());
        int[] form = {R.id.et_amount, R.id.et_password, R.id.et_card};
        steps(withdraw, R.id.btn_confirm, form, new String[][]{{"10", "888888", "", "请输入身份证号"},
                {"10", "888888", "440305199201011234", "请完善银行卡信息"}});

        click(withdraw, R.id.tv_add_bank);
        BankEditActivity edit = next(withdraw, BankEditActivity.class);
        String bank = "中国农业银行北京朝阳支行";
        // Rows check the bank name, then that it includes a branch, the card number format, holder
        // name and pay password; the expected toast with a leading space must match exactly.
        steps(edit, R.id.btn_confirm, new int[]{R.id.et_bank, R.id.et_card, R.id.et_name, R.id.et_password}, new String[][]{
                {"", "", "", "", "请输入开户银行名称"}, {"中国农业银行", "", "", "", "请填写开户行详细信息，包括支行，否则可能提现失败。"},
                {bank, "", "", "", "请输入银行卡号"}, {bank, "6228480012345678901", "", "", "请输入正确银行卡号"},
                {bank, "6228480012345678903", "", "", "请输入持卡人姓名"},
                {bank, "6228480012345678903", "陈静", "", " 请输入会员的支付密码以检验身份"},
                {bank, "6228480012345678903", "陈静", "000000", "支付密码错误"},
                {bank, "6228480012345678903", "陈静", "888888", "银行卡信息已保存"}});
        returnResult(withdraw, edit);
        waitUntil(() -> text(withdraw, R.id.tv_bank_number).equals("尾号8903储蓄卡"));
        assertEquals(bank, text(withdraw, R.id.tv_bank));

        // The second row sends a different ID number than before, and the member fetched
        // afterwards must carry the corrected one.
        steps(withdraw, R.id.btn_confirm, form, new String[][]{{"10", "000000", "440305199201011234", "支付密码错误"},
                {"10", "888888", "110102198805120043", "提现申请已提交"}});
        MainUserInfoBean after = user();
        assertEquals("110102198805120043", after.cardNo);
        // The score is exactly 10 lower after the withdrawal.
        assertEquals(0, score.subtract(BigDecimal.TEN).compareTo(after.score));
    }

    @Test
    public void bindCardWithSmsCodeAndSeeItListed() {
        login("13800000002");
        BankCardListActivity cards = launch(BankCardListActivity.class, BankCardListActivity.getIntent(app()));
        RecyclerView list = cards.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows(list).contains("6217 **** **** 0122") && rows(list).contains("中国建设银行"));
        // The add button sits in the last row of the card list.
        click(row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.fl_add));
        AddBankActivity add = next(cards, AddBankActivity.class);
        String id = "110101199003070011";
        String card = "6225880012345678905";
        // Rows check the fields in order, then the unticked agreement; the 19-digit card ending
        // 8905 passes where the one ending 8900 is refused.
        steps(add, R.id.btn_next, new int[]{R.id.et_name, R.id.et_id_card, R.id.et_card, R.id.et_bank, R.id.et_tel}, new String[][]{
                {"", "", "", "", "", "请输入持卡人姓名"}, {"林小燕", "", "", "", "", "请输入持卡人身份证号"},
                {"林小燕", "110101199003070017", "", "", "", "请输入正确身份证号码"}, {"林小燕", id, "", "", "", "请输入19位银行卡号"},
                {"林小燕", id, "6225880012345678900", "", "", "请输入正确银行卡号"}, {"林小燕", id, card, "", "", "请输入银行名称"},
                {"林小燕", id, card, "招商银行", "", "请填写银行卡绑定的手机号码"},
                {"林小燕", id, card, "招商银行", "13800000002", "请仔细阅读并同意快捷支付服务协议"}});
        click(add, R.id.iv_select);
        click(add, R.id.btn_next);
        Dialog sms = dialogWith(R.id.et_code);
        assertEquals("请输入短信验证码", toast(sms, R.id.btn_confirm));
        String code = server.lastSmsCode("13800000002");
        // Picks a wrong code that can never equal the real one, switching to 111111 when the real
        // code is 000000.
        type(sms, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        assertEquals("验证码错误", toast(sms, R.id.btn_confirm));
        type(sms, R.id.et_code, code);
        assertEquals("银行卡绑定成功", toast(sms, R.id.btn_confirm));
        returnResult(cards, add);
        waitUntil(() -> rows(list).contains("6225 **** **** 8905") && rows(list).contains("招商银行"));
        // The server's card list must hold the new card with both its card number and holder ID.
        assertTrue(ServerApi.getInstance().getBankCardList().blockingFirst().body().data.stream()
                .anyMatch(c -> card.equals(c.accountNo) && id.equals(c.cardNo)));
    }

    @Test
    public void cardEditCarriesCardNumber() {
        login("13800000002");
        BankCardListActivity cards = launch(BankCardListActivity.class, BankCardListActivity.getIntent(app()));
        RecyclerView list = cards.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows(list).contains("6217 **** **** 0122"));
        click(row(list, 0).findViewById(R.id.tv_edit));
        BankEditActivity edit = next(cards, BankEditActivity.class);
        // The list shows the card masked, but the edit screen is filled with the full number from
        // row 0 together with its bank and holder.
        assertEquals("6217001234567890122", text(edit, R.id.et_card));
        assertEquals("中国建设银行", text(edit, R.id.et_bank));
        assertEquals("林小燕", text(edit, R.id.et_name));

    }
}
