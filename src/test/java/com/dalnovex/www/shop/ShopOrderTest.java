/*
 * Robolectric tests that drive the screens for ordering on another member's behalf and the cart
 * tab of MainActivity. They use helpers inherited from ShopTestBase and check screen text, toasts,
 * the server's newest order and the account balance. The helpers in this class layer on each
 * other: agentFor and cartTab open a screen and wait for its list, chooseAddress completes the
 * address-list round trip, and newestOrder reads back what a payment created. Orders with status
 * "1" are treated as paid and "0" as unpaid. Every amount asserted on a pay screen includes a
 * ￥10.00 freight quote.
 */
package com.dalnovex.www.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.www.R;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.person.bean.AddressBean;
import com.dalnovex.www.person.page.AddressListActivity;
import com.dalnovex.www.shop.bean.OrderListBean;
import com.dalnovex.www.shop.page.AgentActivity;
import com.dalnovex.www.shop.page.AgentPayActivity;
import com.dalnovex.www.shop.page.OrderDetailActivity;
import com.dalnovex.www.widget.DgDialogFrag;
import com.dalnovex.www.widget.LoadingTipDialog;
import com.lzy.okgo.model.HttpParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ordering for another member, the cart tab and checkout. */
public class ShopOrderTest extends ShopTestBase {

    /** Picks the first saved address in the AddressListActivity the caller started, and hands it back. */
    private static AddressBean chooseAddress(Activity caller) {
        // getNextStartedActivity takes the intent off the caller's queue, so this must run right
        // after the click that opens the address list. If a different screen was started, the
        // class-name check fails.
        Intent request = shadowOf(caller).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), request.getComponent().getClassName());
        AddressListActivity addresses = launch(AddressListActivity.class, request);
        RecyclerView list = addresses.findViewById(R.id.mRecyclerView);
        // Both conditions are needed because the click below targets a laid-out child view, and
        // adapter data alone does not guarantee one exists yet.
        waitUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // The address list sets its result when a row is clicked. Robolectric does not deliver
        // results by itself, so the result is handed to the caller with RESULT_OK, and idle lets
        // the caller act on it.
        Intent result = shadowOf(addresses).getResultIntent();
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, result);
        idle();
        // The bean is read from the very intent delivered, so callers can compare the screen
        // against exactly what was returned.
        return (AddressBean) result.getSerializableExtra("AddressBean");
    }

    /**
     * Page 1 of 10 orders is fetched synchronously with blockingFirst, and entry 0 is taken as the
     * order just placed. An empty list makes get(0) throw.
     */
    private static OrderListBean newestOrder() {
        HttpParams params = new HttpParams();
        params.put("page", 1);
        params.put("size", 10);
        return ServerApi.getInstance().getOrderList(params).blockingFirst().body().data.get(0);
    }

    /**
     * The wait requires the adapter to be set and at least one row laid out, so callers can click
     * row 0 straight away.
     */
    private static AgentActivity agentFor(String memberNo) {
        AgentActivity agent = launch(AgentActivity.class, AgentActivity.getIntent(RuntimeEnvironment.getApplication(), memberNo));
        RecyclerView list = agent.findViewById(R.id.recycler_agent);
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return agent;
    }

    @Test
    public void proxyOrderForAnotherMemberIsPlacedAndPaidFromTheBalance() throws InterruptedException {
        // Leaving while the category list loads opens no popup on the closed screen.
        leave(AgentActivity.class, AgentActivity.getIntent(RuntimeEnvironment.getApplication(), "10004"),
                left -> left.findViewById(R.id.linear_product_type_agent).performClick());
        // After the outstanding work is allowed to finish, the application still has no popup
        // window, which is what the assertion below checks.
        finishCalls();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // The balance is taken first so the final check can subtract 29.90 (19.90 of goods plus
        // 10.00 freight).
        double before = balance();
        AgentActivity agent = agentFor("10004");
        View root = agent.getWindow().getDecorView();
        RecyclerView list = agent.findViewById(R.id.recycler_agent);
        assertEquals("您正在帮陈静报单", text(root, R.id.tv_name_agent));
        assertEquals("会员编号：V10004", text(root, R.id.tv_no_agent));

        // the category filter: 日用个护 holds two products, at 陈静's (retail) price
        click(root, R.id.linear_product_type_agent);
        // The category popup appears asynchronously, so the test waits for the application to
        // report one before reading it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View item = withText(pop.getContentView(), "日用个护");
        // withText returns the label view, but the click is handled on the row itself, so the loop
        // climbs to the direct child of the RecyclerView.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        idle();
        assertEquals("日用个护", text(root, R.id.tv_cate_name_select));
        assertEquals(2, list.getAdapter().getItemCount());
        View brush = row(list, 0);
        assertEquals("竹纤维牙刷", text(brush, R.id.tv_name_item_agent));
        assertEquals("￥19.90", text(brush, R.id.tv_price_item_agent));

        // Adding one toothbrush puts 1 × 19.90 on the pay button. The count dialog then sets 3,
        // giving 59.70, and two reductions bring it back to 1, giving 19.90.
        click(row(list, 0), R.id.iv_add_item_agent);
        assertEquals("去支付￥19.90", text(root, R.id.btn_go_to_pay_agent));
        click(row(list, 0), R.id.tv_count_item_agent);
        View edit = dialog(R.id.et_num);
        type(edit, R.id.et_num, "3");
        click(edit, R.id.btn_confirm);
        assertEquals("3", text(row(list, 0), R.id.tv_count_item_agent));
        assertEquals("去支付￥59.70", text(root, R.id.btn_go_to_pay_agent));
        click(row(list, 0), R.id.iv_reduce_item_agent);
        click(row(list, 0), R.id.iv_reduce_item_agent);
        assertEquals("去支付￥19.90", text(root, R.id.btn_go_to_pay_agent));

        // The pay button only queues an intent. The test launches AgentPayActivity from that
        // intent itself.
        click(root, R.id.btn_go_to_pay_agent);
        Intent next = shadowOf(agent).getNextStartedActivity();
        AgentPayActivity pay = launch(AgentPayActivity.class, next);
        View payRoot = pay.getWindow().getDecorView();
        // Freight is quoted after the screen opens, so the totals are checked only once ￥10.00
        // appears: 19.90 + 10.00 = 29.90.
        waitUntil(() -> text(payRoot, R.id.tv_freight_agent_pay).equals("￥10.00"));
        assertEquals("陈静", text(payRoot, R.id.tv_freight_agent_name));
        assertEquals("会员编号：V10004", text(payRoot, R.id.tv_freight_agent_phone));
        assertEquals("￥19.90", text(payRoot, R.id.tv_total_price_agent_pay));
        assertEquals("￥29.90", text(payRoot, R.id.tv_total_agent_pay));
        assertEquals("￥29.90", text(payRoot, R.id.tv_need_pay_agent_pay));

        click(payRoot, R.id.tv_change_agent_pay);
        // Picking an address fills the receiver name and the area, and the area shows the three
        // area fields joined by single spaces.
        AddressBean address = chooseAddress(pay);
        assertEquals(address.contactMan, text(payRoot, R.id.ed_person_agent_pay));
        assertEquals(address.sheng + " " + address.shi + " " + address.qu, text(payRoot, R.id.tv_address_area_agent_pay));

        // Ticking balance payment reveals the password row and drops the amount still due from
        // 29.90 to 0.00, because the balance covers all of it.
        click(payRoot, R.id.cb_agent_pay);
        assertEquals(View.VISIBLE, payRoot.findViewById(R.id.linear_pay_psw_register).getVisibility());
        assertEquals("￥0.00", text(payRoot, R.id.tv_need_pay_agent_pay));
        type(payRoot, R.id.et_pay_psw_agent, "888888");
        click(payRoot, R.id.btn_pay_agent_pay);
        // The pay screen finishes only after the server has answered, so the toast and order
        // checks wait for that.
        waitUntil(pay::isFinishing);
        assertEquals("支付完成", latestToast());

        OrderListBean order = newestOrder();
        assertEquals("1", order.status);
        // The order amount matches the full 29.90 paid, freight included, and the balance falls by
        // the same sum.
        assertEquals(29.90, order.pfTaxamnt, 0.001);
        assertEquals("竹纤维牙刷", order.details.get(0).productName);
        assertEquals(address.contactMan, order.rcvman);
        assertEquals(before - 29.90, balance(), 0.001);
    }

    /**
     * Returns true while any shown LoadingTipDialog is still up. The failure test uses it so the
     * toast is judged only once loading has ended.
     */
    private static boolean loading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LoadingTipDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void proxyOrderScreenChecksAndMemberChanges() {
        // failNext makes the next product-list request fail with the given message. setup() then
        // runs the activity through create, start and resume.
        server.failNext("/api/product/queryDerGoProductList.do", "商品列表暂不可用");
        ActivityController<AgentActivity> failed = Robolectric.buildActivity(AgentActivity.class, AgentActivity.getIntent(RuntimeEnvironment.getApplication(), "10004")).setup();
        waitUntil(() -> "商品列表暂不可用".equals(latestToast()) && !loading());
        // a member change asked for, then the page left while it is in flight: the reply reaches no one
        click(failed.get().getWindow().getDecorView(), R.id.tv_change_agent);
        View change = fragment(failed.get(), DgDialogFrag.class).getView();
        type(change, R.id.et_vip_no_pop_dg, "10003");
        change.findViewById(R.id.tv_pop_dg_yes).performClick();
        // The controller takes the screen down to destroy with the member lookup possibly pending.
        // No assertion follows, so the test only needs that reply to cause no failure later on.
        failed.pause().stop().destroy();

        AgentActivity agent = agentFor("10003");
        View root = agent.getWindow().getDecorView();
        RecyclerView list = agent.findViewById(R.id.recycler_agent);
        // The empty-cart and empty-search checks both answer with a toast and leave the screen in
        // place.
        click(root, R.id.btn_go_to_pay_agent);
        assertEquals("请添加商品", latestToast());
        click(root, R.id.tv_search_agent);
        assertEquals("请输入搜索内容", latestToast());
        type(root, R.id.et_search_agent, "洗发");
        click(root, R.id.tv_search_agent);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("草本洗发露", text(row(list, 0), R.id.tv_name_item_agent));
        assertEquals("￥40.00", text(row(list, 0), R.id.tv_price_item_agent));
        // On this screen a count of 0 stays 0 when reduced. The cart tab instead refuses to go
        // below 1 with a toast.
        click(row(list, 0), R.id.iv_reduce_item_agent);
        assertEquals("0", text(row(list, 0), R.id.tv_count_item_agent));
        click(row(list, 0), R.id.tv_count_item_agent);
        // Confirming the count dialog with nothing typed is rejected with a toast rather than
        // setting a count.
        click(dialog(R.id.et_num), R.id.btn_confirm);
        assertEquals("请输入购买商品数量", latestToast());

        // change member: empty input keeps the dialog, 陈静 is taken, a number nobody has closes the page
        click(root, R.id.tv_change_agent);
        View dg = fragment(agent, DgDialogFrag.class).getView();
        // Empty input keeps the dialog open with a toast. A known number swaps the member shown,
        // and an unknown one ends the activity.
        click(dg, R.id.tv_pop_dg_yes);
        assertEquals("请输入伙伴会员编号", latestToast());
        type(dg, R.id.et_vip_no_pop_dg, "10004");
        click(dg, R.id.tv_pop_dg_yes);
        waitUntil(() -> text(root, R.id.tv_name_agent).equals("您正在帮陈静报单"));
        assertEquals("会员编号：V10004", text(root, R.id.tv_no_agent));
        click(root, R.id.tv_change_agent);
        dg = fragment(agent, DgDialogFrag.class).getView();
        type(dg, R.id.et_vip_no_pop_dg, "99999");
        click(dg, R.id.tv_pop_dg_yes);
        waitUntil(() -> "会员不存在".equals(latestToast()));
        assertTrue(agent.isFinishing());
    }

    @Test
    public void proxyPaymentChecksInOrderAndHandsOffToAlipayUnpaid() {
        AgentActivity agent = agentFor("10004");
        RecyclerView list = agent.findViewById(R.id.recycler_agent);
        click(row(list, 0), R.id.iv_add_item_agent);
        click(agent.getWindow().getDecorView(), R.id.btn_go_to_pay_agent);
        // A controller is kept here so the screen can be destroyed at the end while a request is
        // outstanding.
        ActivityController<AgentPayActivity> payScreen = Robolectric.buildActivity(AgentPayActivity.class, shadowOf(agent).getNextStartedActivity()).setup();
        AgentPayActivity pay = payScreen.get();
        View root = pay.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.tv_freight_agent_pay).equals("￥10.00"));

        // Each press reports only the first unmet rule, in the order name, area, detail address,
        // phone, pay password. The fields are filled one at a time so every message is reached.
        click(root, R.id.btn_pay_agent_pay);
        assertEquals("请输入收货人姓名", latestToast());
        type(root, R.id.ed_person_agent_pay, "陈静");
        click(root, R.id.btn_pay_agent_pay);
        assertEquals("请选择收货地区", latestToast());
        click(root, R.id.tv_change_agent_pay);
        chooseAddress(pay);
        // The detail address and phone are blanked explicitly so their checks are hit, whatever
        // the chosen address put there.
        type(root, R.id.ed_address_agent_pay, "");
        click(root, R.id.btn_pay_agent_pay);
        assertEquals("请输入详细地址", latestToast());
        type(root, R.id.ed_address_agent_pay, "东四大街3号");
        type(root, R.id.ed_phone_agent_pay, "");
        click(root, R.id.btn_pay_agent_pay);
        assertEquals("请输入手机号码", latestToast());
        type(root, R.id.ed_phone_agent_pay, "13800000004");
        click(root, R.id.cb_agent_pay);
        click(root, R.id.btn_pay_agent_pay);
        assertEquals("请输入支付密码", latestToast());

        // a wrong pay password: the order is placed but stays unpaid
        double before = balance();
        type(root, R.id.et_pay_psw_agent, "111111");
        click(root, R.id.btn_pay_agent_pay);
        waitUntil(() -> "支付密码错误".equals(latestToast()));
        // A wrong password still leaves a placed order, and its status stays "0".
        assertEquals("0", newestOrder().status);

        // without the balance the pay dialog offers Alipay first: the cashier opens, nothing is paid
        click(root, R.id.cb_agent_pay);
        click(root, R.id.btn_pay_agent_pay);
        click(dialog(R.id.tv_confirm), R.id.tv_confirm);
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("alipays", shadowOf(pay).getNextStartedActivity().getData().getScheme());
        assertEquals("0", newestOrder().status);
        // Neither the failed password nor the hand-off to Alipay takes anything from the balance.
        assertEquals(before, balance(), 0.001);

        // the page left while an order is being placed: the reply reaches no one
        click(root, R.id.cb_agent_pay);
        // The balance option is ticked again with the wrong password still typed. The button is
        // pressed with a bare performClick, and the screen is destroyed at once.
        root.findViewById(R.id.btn_pay_agent_pay).performClick();
        payScreen.pause().stop().destroy();
    }

    /**
     * The cart adapter ends with a footer row, so a count above 1 means at least one product line
     * has loaded.
     */
    private static MainActivity cartTab() {
        MainActivity main = launch(MainActivity.class, MainActivity.getResetIntent(RuntimeEnvironment.getApplication(), MainActivity.INDEX_CAR));
        RecyclerView list = cartOf(main).findViewById(R.id.mRecyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        return main;
    }

    private static View cartOf(MainActivity main) {
        return fragment(main, FragmentCar.class).getView();
    }

    /**
     * The last adapter position holds the footer with totals, address, balance option and
     * password.
     */
    private static View footer(RecyclerView list) {
        return row(list, list.getAdapter().getItemCount() - 1);
    }

    @Test
    public void cartTabChangesLinesTicksDeletesAndTakesAnAddress() {
        // The cart holds product 5 × 1 and product 4 × 2: 15.00 + 2 × 9.50 = 34.00 of goods, and
        // 44.00 due with 10.00 freight.
        cartHolds(5, 1, 4, 2);
        MainActivity main = cartTab();
        View car = cartOf(main);
        RecyclerView list = car.findViewById(R.id.mRecyclerView);
        waitUntil(() -> text(car, R.id.tv_ought_amount).equals("￥44.00"));
        assertEquals("竹纤维牙刷", text(row(list, 0), R.id.tv_title_cart_item));
        assertEquals("￥15.00", text(row(list, 0), R.id.tv_price_cart_item));
        assertEquals("2", text(row(list, 1), R.id.tv_count_item_cart));
        assertEquals("￥34.00元", text(footer(list), R.id.tv_total_amount));
        assertEquals("￥10.00元", text(footer(list), R.id.tv_express_amount));

        // A line at quantity 1 cannot be reduced. Adding one makes it 2 × 15.00 + 19.00 + 10.00 =
        // 59.00.
        click(row(list, 0), R.id.iv_reduce_item_cart);
        assertEquals("已经是最低数量了", latestToast());
        click(row(list, 0), R.id.iv_add_item_cart);
        waitUntil(() -> text(car, R.id.tv_ought_amount).equals("￥59.00") && text(row(list, 0), R.id.tv_count_item_cart).equals("2"));
        assertEquals(2, cart().get(5).qty);
        // untick one, then tick all
        click(row(list, 1), R.id.iv_select);
        waitUntil(() -> text(car, R.id.tv_ought_amount).equals("￥40.00"));
        assertEquals(0, cart().get(4).checks);
        click(car, R.id.ll_all_select);
        waitUntil(() -> text(car, R.id.tv_ought_amount).equals("￥59.00"));
        assertEquals(1, cart().get(4).checks);

        // edit mode deletes the ticked lines after a confirmation
        click(car, R.id.tv_title_right);
        assertEquals("完成", text(car, R.id.tv_title_right));
        assertEquals("删除", text(car, R.id.tv_pay));
        click(row(list, 0), R.id.iv_select);
        waitUntil(() -> cart().get(5).checks == 0 && !row(list, 0).findViewById(R.id.iv_select).isSelected());
        click(car, R.id.tv_pay);
        View confirm = dialog(R.id.btn_confirm);
        assertEquals("确认要删除吗？", text(confirm, R.id.tv_title));
        // Cancel must leave both lines on the server. Confirming removes product 4, leaving one
        // line plus the footer, which is 2 adapter items.
        click(confirm, R.id.btn_cancel);
        assertEquals(2, cart().size());
        click(car, R.id.tv_pay);
        click(dialog(R.id.btn_confirm), R.id.btn_confirm);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(1, cart().size());
        assertEquals("竹纤维牙刷", text(row(list, 0), R.id.tv_title_cart_item));
        click(car, R.id.tv_title_right);
        assertEquals("结算", text(car, R.id.tv_pay));

        // the delivery address comes from the address list; the freight is quoted again
        click(row(list, 0), R.id.iv_select);
        waitUntil(() -> text(car, R.id.tv_ought_amount).equals("￥40.00"));
        click(footer(list), R.id.tv_add_address);
        AddressBean address = chooseAddress(main);
        // Once an address is chosen, the footer swaps its add button for the address block, and
        // the freight quote is shown again.
        waitUntil(() -> footer(list).findViewById(R.id.ll_address).getVisibility() == View.VISIBLE);
        assertEquals(address.contactMan, text(footer(list), R.id.tv_name));
        assertEquals(address.mobile, text(footer(list), R.id.tv_tel));
        assertEquals(View.GONE, footer(list).findViewById(R.id.tv_add_address).getVisibility());
        assertEquals("￥10.00元", text(footer(list), R.id.tv_express_amount));
    }

    @Test
    public void checkoutPaidFromTheBalanceOpensTheOrderAndEmptiesTheCart() {
        // One toothbrush costs 15.00 + 10.00 freight = 25.00. Paying it from the balance drops the
        // amount due to 0.00 and needs the password.
        cartHolds(5, 1);
        MainActivity main = cartTab();
        View car = cartOf(main);
        RecyclerView list = car.findViewById(R.id.mRecyclerView);
        waitUntil(() -> text(car, R.id.tv_ought_amount).equals("￥25.00"));
        click(footer(list), R.id.tv_add_address);
        chooseAddress(main);
        double before = balance();
        click(footer(list), R.id.iv_integral);
        assertEquals(View.VISIBLE, footer(list).findViewById(R.id.ll_password).getVisibility());
        waitUntil(() -> text(car, R.id.tv_ought_amount).equals("￥0.00"));
        type(footer(list), R.id.et_password, "888888");
        click(car, R.id.tv_pay);

        // A paid checkout opens OrderDetailActivity carrying the new order's number under the
        // extra "orderNo".
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("支付成功", latestToast());
        OrderListBean order = newestOrder();
        assertEquals(order.orderNo, next.getStringExtra("orderNo"));
        assertEquals("1", order.status);
        assertEquals(before - 25.00, balance(), 0.001);
        // Only the footer remains, and row 0 lacking the line title view proves it is the footer.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_title_cart_item) == null);
        assertTrue(cart().isEmpty());
    }

    @Test
    public void checkoutChecksThenHandsOffToAlipayWechatOrCardUnpaid() {
        cartHolds(5, 1);
        MainActivity main = cartTab();
        View car = cartOf(main);
        RecyclerView list = car.findViewById(R.id.mRecyclerView);
        waitUntil(() -> text(car, R.id.tv_ought_amount).equals("￥25.00"));
        // The checks run in this order: no ticked line, then no address, then balance chosen
        // without a password. The balance option is unticked afterwards so the loop below pays by
        // another method.
        click(row(list, 0), R.id.iv_select);
        waitUntil(() -> cart().get(5).checks == 0 && !row(list, 0).findViewById(R.id.iv_select).isSelected());
        click(car, R.id.tv_pay);
        assertEquals("当前未选择商品", latestToast());
        click(row(list, 0), R.id.iv_select);
        waitUntil(() -> text(car, R.id.tv_ought_amount).equals("￥25.00"));
        click(car, R.id.tv_pay);
        assertEquals("请添加收货地址", latestToast());
        click(footer(list), R.id.tv_add_address);
        chooseAddress(main);
        click(footer(list), R.id.iv_integral);
        click(car, R.id.tv_pay);
        assertEquals("请输入支付密码", latestToast());
        click(footer(list), R.id.iv_integral);

        double balance = balance();
        ViewGroup tabs = main.findViewById(R.id.mTabBar);
        // Each pass pays by one method and must create a new order that stays at status "0".
        for (int way : new int[]{R.id.ll_alipay, R.id.ll_wechat, R.id.ll_pay}) {
            if (way != R.id.ll_alipay) {
                // the last order took the line: put it back; leaving the tab and coming back reloads the cart
                cartHolds(5, 1);
                tabs.getChildAt(0).performClick();
                // Tab 0 and then tab 2 are pressed so that returning to the cart tab reloads the
                // restocked line.
                tabs.getChildAt(2).performClick();
                waitUntil(() -> list.getAdapter().getItemCount() == 2 && text(car, R.id.tv_ought_amount).equals("￥25.00"));
            }
            // The previous newest order number is kept so the wait below can tell when a new order
            // exists.
            String last = newestOrder().orderNo;
            click(car, R.id.tv_pay);
            View choose = dialog(R.id.tv_confirm);
            click(choose, way);
            click(choose, R.id.tv_confirm);
            if (way == R.id.ll_pay) {
                // The card path opens a card list, then an SMS-code dialog. It ends with a toast
                // saying the order is unpaid.
                RecyclerView cards = dialog(R.id.mRecyclerView).findViewById(R.id.mRecyclerView);
                waitUntil(() -> cards.getChildCount() > 0);
                cards.getChildAt(0).performClick();
                View sms = dialog(R.id.et_code);
                type(sms, R.id.et_code, "123456");
                click(sms, R.id.btn_confirm);
                waitUntil(() -> "支付渠道未确认，订单未支付".equals(latestToast()));
            }
            if (way == R.id.ll_alipay) {
                waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
                assertEquals("alipays", shadowOf(main).getNextStartedActivity().getData().getScheme());
            } else if (way == R.id.ll_wechat) {
                waitUntil(() -> "无法打开微信，请确认已安装微信".equals(latestToast()));
            }
            waitUntil(() -> !newestOrder().orderNo.equals(last));
            assertEquals("0", newestOrder().status);
        }
        // The Alipay intent was consumed above, so a null here means the WeChat and card paths
        // started no activity. The balance is also unchanged.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(balance, balance(), 0.001);
    }
}
