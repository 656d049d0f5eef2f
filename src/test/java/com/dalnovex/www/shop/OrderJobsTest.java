/*
 * Drives the order screens under Robolectric the way a user would, then checks the outcome on the
 * server through blocking ServerApi calls such as order detail, cart list and member info. Each
 * test logs in and opens a screen: the main activity's order tab, wait-pay, detail, pay, search or
 * express. It then acts and waits for a toast, a list change or the screen finishing. The helpers
 * find a tab's list fragment by its type argument, scroll to a row by order number, and run the
 * main looper so clicks, layout and responses complete. They can also make main-thread network
 * calls fail for a while. Started activities are read one at a time from the shadow's queue, and
 * activity results are handed back with receiveResult.
 */
package com.dalnovex.www.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.dalnovex.www.AppTest;
import com.dalnovex.www.R;
import com.dalnovex.www.common.event.OrderChanged;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.person.page.AddressListActivity;
import com.dalnovex.www.shop.adapter.OrderListAdapter;
import com.dalnovex.www.shop.bean.CartBean;
import com.dalnovex.www.shop.bean.OrderDetailBean;
import com.dalnovex.www.shop.bean.OrderListBean;
import com.dalnovex.www.shop.page.BaseWebActivity;
import com.dalnovex.www.shop.page.ExpressActivity;
import com.dalnovex.www.shop.page.OrderDetailActivity;
import com.dalnovex.www.shop.page.OrderListFragment;
import com.dalnovex.www.shop.page.OrderPayActivity;
import com.dalnovex.www.shop.page.SearchOrderActivity;
import com.dalnovex.www.shop.page.WaitPayActivity;
import com.dalnovex.www.util.ConfigUtil;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ConnectException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order jobs. Orders that a test changes belong to member V10004
 * (13800000004), whose orders only these tests use; member V10002's seeded orders are only read.
 */
public class OrderJobsTest extends AppTest {
    private static final String MEMBER = "13800000002";
    private static final String OWN = "13800000004";

    // ---- jobs

    @Test
    public void ordersTabListsByStatusPagesAndOpensRows() {
        login(OWN, "123456");
        MainActivity main = ordersTab();
        RecyclerView all = tab(main, "全部", "");
        // The first page shows 10 of this member's orders; scrolling to the last row triggers
        // load-more, and the list settles at 11.
        assertEquals(10, orders(all).size());
        scrollToEnd(all);
        settleUntil(() -> orders(all).size() == 11);

        // Each entry is a tab title, the type argument of that tab's list fragment, and the status
        // text that every row on the tab must show. The all-orders tab uses the empty type.
        String[][] tabs = {{"待支付", "0", "等待支付"}, {"待发货", "1", "等待发货"}, {"待收货", "4", "等待收货"},
                {"已完成", "5", "交易成功"}};
        for (String[] t : tabs) {
            RecyclerView list = tab(main, t[0], t[1]);
            assertFalse(t[0], orders(list).isEmpty());
            for (OrderListBean o : orders(list)) {
                assertEquals(o.orderNo, t[2], text(row(list, o.orderNo), R.id.tv_status));
            }
        }
        // Row taps route by status: an unpaid row opens WaitPayActivity, while an awaiting-receipt
        // row opens OrderDetailActivity with the order number as an extra.
        RecyclerView unpaid = tab(main, "待支付", "0");
        tap(row(unpaid, orders(unpaid).get(0).orderNo));
        assertEquals(WaitPayActivity.class.getName(), next(main).getComponent().getClassName());
        RecyclerView shipped = tab(main, "待收货", "4");
        String shippedNo = orders(shipped).get(0).orderNo;
        tap(row(shipped, shippedNo));
        Intent detail = next(main);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(shippedNo, detail.getStringExtra("orderNo"));
        tap(main.findViewById(R.id.ll_search));
        assertEquals(SearchOrderActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void cancelUnpaidOrderFromListAndFromWaitPay() {
        login(OWN, "123456");
        MainActivity main = ordersTab();
        RecyclerView unpaid = tab(main, "待支付", "0");
        // Cancels from the list row. The wait needs both the toast and the row leaving the unpaid
        // list, so it does not pass on the toast alone before the list reloads.
        tap(row(unpaid, "D2025032000006").findViewById(R.id.ll_cancel));
        confirm("确认要取消订单吗？");
        waitUntil(() -> "订单已取消".equals(latestToast()) && !listed(unpaid, "D2025032000006"));
        // The server's status for the cancelled order is read directly, apart from the UI.
        assertEquals("3", detail("D2025032000006").status);

        WaitPayActivity waitPay = launch(WaitPayActivity.class, WaitPayActivity.getIntent(context(), "D2025032000007"));
        // Product views are added only once the order detail has arrived, so this waits for the
        // page to load before tapping cancel.
        waitUntil(() -> ((ViewGroup) waitPay.findViewById(R.id.layout_product)).getChildCount() > 0);
        tap(waitPay.findViewById(R.id.tv_cancel));
        confirm("确认要取消订单吗？");
        // On success the page finishes itself, so the toast is checked after it closes.
        waitUntil(waitPay::isFinishing);
        assertEquals("订单已取消", latestToast());
        assertEquals("3", detail("D2025032000007").status);
    }

    @Test
    public void confirmReceiptFromListAndFromDetail() {
        login(OWN, "123456");
        MainActivity main = ordersTab();
        RecyclerView shipped = tab(main, "待收货", "4");
        tap(row(shipped, "D2025032000010").findViewById(R.id.tv_receive));
        confirm("是否确认收货？");
        // After confirming, the row must leave the awaiting-receipt list, and the server must
        // report status "5", the code the completed tab lists.
        waitUntil(() -> "已确认收货".equals(latestToast()) && !listed(shipped, "D2025032000010"));
        assertEquals("5", detail("D2025032000010").status);

        OrderDetailActivity detail = launch(OrderDetailActivity.class, OrderDetailActivity.getIntent(context(), "D2025032000011"));
        // The receive button only becomes visible once the detail has loaded.
        waitUntil(() -> detail.findViewById(R.id.tv_receive).getVisibility() == View.VISIBLE);
        tap(detail.findViewById(R.id.tv_receive));
        confirm("是否确认收货？");
        waitUntil(detail::isFinishing);
        assertEquals("已确认收货", latestToast());
        assertEquals("5", detail("D2025032000011").status);
    }

    @Test
    public void changeAddressOfUnpaidOrderThroughAddressList() {
        login(OWN, "123456");
        MainActivity main = ordersTab();
        RecyclerView unpaid = tab(main, "待支付", "0");
        // The change button starts the address list for a result. The test launches that intent
        // itself and then hands the picked result back to the main activity with receiveResult,
        // since the shadow does not deliver results between activities on its own.
        tap(row(unpaid, "D2025032000008").findViewById(R.id.tv_change));
        Intent pick = next(main);
        AddressListActivity addresses = launch(AddressListActivity.class, pick);
        RecyclerView rows = addresses.findViewById(R.id.mRecyclerView);
        settleUntil(() -> rows.getChildCount() > 0);
        assertTrue(screen(addresses), screen(addresses).contains("天河路5号"));
        tap(rows.getChildAt(0));
        // Tapping an address row finishes the list straight away with a result.
        assertTrue(addresses.isFinishing());
        shadowOf(main).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        waitUntil(() -> "地址已修改".equals(latestToast()));
        // The server now stores the picked address as one combined text of province, city,
        // district and street.
        assertEquals("广东省广州市天河区天河路5号", detail("D2025032000008").rcvaddr);

        // On the unpaid order's own page, a pick made while its detail has not loaded.
        server.failNext("/api/order/orderDetails.do", "系统繁忙");
        WaitPayActivity waitPay = launch(WaitPayActivity.class, WaitPayActivity.getIntent(context(), "D2025032000008"));
        tap(waitPay.findViewById(R.id.tv_change));
        // Reuses the result code and intent from the earlier pick, delivering them to a page whose
        // detail request was made to fail.
        shadowOf(waitPay).receiveResult(next(waitPay), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
    }

    @Test
    public void buyAgainPutsShippedProductBackInCart() {
        login(OWN, "123456");
        MainActivity main = ordersTab();
        RecyclerView shipped = tab(main, "待收货", "4");
        // The add button on a shipped row orders the product again. The cart is then read from the
        // server rather than from the UI.
        tap(row(shipped, "D2025032000012").findViewById(R.id.tv_add));
        waitUntil(() -> "已加入购物车".equals(latestToast()));
        CartBean line = null;
        // The loop keeps the last cart line whose productId is 6.
        for (CartBean c : ServerApi.getInstance().getCartList().blockingFirst().body().data) {
            line = c.productId == 6 ? c : line;
        }
        assertEquals(2, line.qty);
    }

    @Test
    public void orderDetailShowsOrderCopiesNumberAndOpensTracking() {
        login(MEMBER, "123456");
        OrderDetailActivity detail = launch(OrderDetailActivity.class, OrderDetailActivity.getIntent(context(), "D2025021000003"));
        // The express section appears only after the detail has loaded for a shipped order, so it
        // marks the screen as ready.
        waitUntil(() -> detail.findViewById(R.id.ll_express).getVisibility() == View.VISIBLE);
        String screen = screen(detail);
        // These are status, receiver, address, product, quantity, amounts, order number, courier
        // and timestamp labels; each failure message includes the full screen text.
        for (String s : new String[]{"等待收货", "林小燕", "广东省深圳市南山区科技园2号", "蛋白质粉", "2罐", "￥416.00", "￥0.00",
                "订单编号：D2025021000003", "物流公司：顺丰", "物流单号：SF1234567890", "支付时间：", "发货时间："}) {
            assertTrue(s + "\n" + screen, screen.contains(s));
        }
        tap(detail.findViewById(R.id.tv_copy));
        assertEquals("复制成功", latestToast());
        assertEquals("D2025021000003", clipboard());
        // Tracking opens a web page whose URL is a search for the courier number, with a fixed
        // title extra.
        tap(detail.findViewById(R.id.tv_express));
        Intent web = next(detail);
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.baidu.com/s?wd=SF1234567890", web.getStringExtra("url"));
        assertEquals("查询物流信息", web.getStringExtra("title"));

        OrderDetailActivity unshipped = launch(OrderDetailActivity.class, OrderDetailActivity.getIntent(context(), "D2025022000002"));
        waitUntil(() -> screen(unshipped).contains("等待发货"));
        // Once the unshipped order's status shows, no courier line may appear.
        assertFalse(screen(unshipped).contains("物流公司：快递"));
    }

    @Test
    public void payUnpaidOrderFromBalance() {
        login(OWN, "123456");
        // Collects OrderChanged posts during payment. It is unregistered in finally, so a failed
        // assertion does not leave it on the default bus for later tests.
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            WaitPayActivity waitPay = launch(WaitPayActivity.class, WaitPayActivity.getIntent(context(), "D2025032000009"));
            // Waits for the payable amount, 34.80 here, before tapping pay.
            waitUntil(() -> text(waitPay, R.id.tv_ought).equals("￥34.80"));
            tap(waitPay.findViewById(R.id.tv_pay));
            // Pay closes the wait-pay page at once and starts OrderPayActivity, which the test
            // launches from the queued intent.
            assertTrue(waitPay.isFinishing());
            OrderPayActivity pay = launch(OrderPayActivity.class, next(waitPay));
            assertEquals("￥100.00", text(pay, R.id.tv_balance));
            // Turning on the balance (100.00) covers the whole 34.80, so the amount left to pay
            // becomes 0.00 and only the password is needed.
            tap(pay.findViewById(R.id.iv_integral));
            assertEquals("￥0.00", text(pay, R.id.tv_ought_amount));
            ((EditText) pay.findViewById(R.id.et_password)).setText("888888");
            tap(pay.findViewById(R.id.tv_pay));
            waitUntil(pay::isFinishing);
            assertEquals("支付成功", latestToast());
            // The first OrderChanged event carries sign 10010.
            assertEquals(10010, events.got.get(0).sign);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // The paid order moves to status "1", the code the awaiting-shipment tab lists.
        assertEquals("1", detail("D2025032000009").status);
        // 100.00 − 34.80 = 65.20 left on the balance. It is compared as a double with a small
        // tolerance.
        assertEquals(65.2, ServerApi.getInstance().getMainUserInfo().blockingFirst().body().data.balance.doubleValue(), 0.001);
    }

    @Test
    public void searchOrderByNumberOpensDetailAndTracking() {
        login(MEMBER, "123456");
        SearchOrderActivity search = launch(SearchOrderActivity.class, SearchOrderActivity.getIntent(context()));
        tap(search.findViewById(R.id.tv_search));
        // An empty keyword is refused with a toast before any request.
        assertEquals("请输入搜索内容", latestToast());
        ((EditText) search.findViewById(R.id.et_keyword)).setText("D2025021000003");
        tap(search.findViewById(R.id.tv_search));
        RecyclerView results = search.findViewById(R.id.mRecyclerView);
        waitUntil(() -> orders(results).size() == 1);
        View row = row(results, "D2025021000003");
        assertEquals("等待收货", text(row, R.id.tv_status));
        // Tapping the row opens detail, while the express button inside the same row opens
        // ExpressActivity with the order number.
        tap(row);
        assertEquals(OrderDetailActivity.class.getName(), next(search).getComponent().getClassName());
        tap(row.findViewById(R.id.tv_express));
        Intent express = next(search);
        assertEquals(ExpressActivity.class.getName(), express.getComponent().getClassName());
        assertEquals("D2025021000003", express.getStringExtra("orderNo"));

        // A new search while load-more fires before its first page answers shows that page alone.
        login(OWN, "123456");
        SearchOrderActivity again = launch(SearchOrderActivity.class, SearchOrderActivity.getIntent(context()));
        ((EditText) again.findViewById(R.id.et_keyword)).setText("D2025");
        tap(again.findViewById(R.id.tv_search));
        RecyclerView rows = again.findViewById(R.id.mRecyclerView);
        waitUntil(() -> orders(rows).size() == 10);
        ((EditText) again.findViewById(R.id.et_keyword)).setText("D2025032000008");
        // performClick instead of tap keeps the looper from running, so load-more fires before the
        // new search's first page has answered.
        again.findViewById(R.id.tv_search).performClick();
        again.onLoadMore();
        // Only the narrow search's single row may remain, with no stale page appended.
        waitUntil(() -> orders(rows).size() == 1);
    }

    @Test
    public void trackShipmentOpensSearchAndCopiesCourierNumber() {
        login(MEMBER, "123456");
        ExpressActivity express = launch(ExpressActivity.class, ExpressActivity.getIntent(context(), "D2025021000003"));
        // The express screen starts the web search by itself once it knows the courier number, so
        // the test waits for that start.
        waitUntil(() -> shadowOf(express).peekNextStartedActivity() != null);
        assertEquals("https://www.baidu.com/s?wd=SF1234567890", next(express).getStringExtra("url"));
        tap(express.findViewById(R.id.btn_copy));
        assertEquals("复制成功", latestToast());
        assertEquals("SF1234567890", clipboard());

        // The same screen can also be built from an OrderDetailBean fetched from the server
        // instead of from an order number.
        ExpressActivity byBean = launch(ExpressActivity.class, ExpressActivity.getIntent(context(), detail("D2025021000003")));
        waitUntil(() -> shadowOf(byBean).peekNextStartedActivity() != null);
        assertEquals("https://www.baidu.com/s?wd=SF1234567890", next(byBean).getStringExtra("url"));
    }

    // ---- rules and error paths

    /** A failed load-more must neither crash nor end paging for good: the next refresh pages again. */
    @Test
    public void failedLoadMoreKeepsListAndRefreshPagesAgain() {
        login(OWN, "123456");
        MainActivity main = ordersTab();
        RecyclerView all = tab(main, "全部", "");
        OrderListAdapter adapter = (OrderListAdapter) all.getAdapter();
        // The failing hook wraps the whole wait, so the load-more request is created while calls
        // still fail.
        offline(() -> {
            scrollToEnd(all);
            // Waits until the load-more module reports End; the 10 loaded rows must still be
            // there.
            settleUntil(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        });
        assertEquals(10, orders(all).size());

        // The pull only starts a refresh from the top of the list, so it scrolls there first.
        all.scrollToPosition(0);
        settle();
        // The list's parent is the refresh layout that receives the drag.
        ViewGroup refresh = (ViewGroup) all.getParent();
        pull(refresh);
        // Waits until the refresh layout's first child is no longer visible, taken here as the
        // refresh having ended.
        settleUntil(() -> refresh.getChildAt(0).getVisibility() != View.VISIBLE);
        scrollToEnd(all);
        // After the refresh, load-more works again and brings the 11th order.
        settleUntil(() -> orders(all).size() == 11);
    }

    /** Cancelling the dialog sends nothing; cancelling a row that is no longer unpaid is refused with the list's own message. */
    @Test
    public void cancelDialogDismissAndRefusedCancel() {
        login(OWN, "123456");
        MainActivity main = ordersTab();
        RecyclerView unpaid = tab(main, "待支付", "0");
        String no = "D2025032000013";
        tap(row(unpaid, no).findViewById(R.id.ll_cancel));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Dismissing with the dialog's cancel button sends nothing, so the order stays at status
        // "0".
        tap(dialog.findViewById(R.id.btn_cancel));
        assertFalse(dialog.isShowing());
        assertEquals("0", detail(no).status);

        // Cancels the order on the server behind the list's back, so the row still shows but the
        // order is no longer unpaid when cancelled again.
        HttpParams params = new HttpParams();
        params.put("orderNo", no);
        ServerApi.getInstance().cancelOrder(params).blockingFirst();
        tap(row(unpaid, no).findViewById(R.id.ll_cancel));
        confirm("确认要取消订单吗？");
        waitUntil(() -> "操作失败，请稍后重试!".equals(latestToast()));
    }

    /**
     * The payable amount includes freight whether or not the balance is used; gateway payments hand
     * off and stay unpaid; a failed card-list load leaves no progress dialog up.
     */
    @Test
    public void payChecksAmountsAndGatewayHandOffs() {
        login(MEMBER, "123456");
        OrderPayActivity pay = launch(OrderPayActivity.class, OrderPayActivity.getIntent(context(), unpaidSeedOrder()));
        // With the balance off, the amount to pay is 100.00 while the goods total is 90.00, a
        // 10.00 difference.
        assertEquals("￥90.00", text(pay, R.id.tv_total_amount));
        assertEquals("￥100.00", text(pay, R.id.tv_ought_amount));
        tap(pay.findViewById(R.id.iv_integral));
        // With the balance on, paying needs a password, and leaving it empty gives a toast.
        tap(pay.findViewById(R.id.tv_pay));
        assertEquals("请输入密码", latestToast());
        tap(pay.findViewById(R.id.iv_integral));
        // Turning the balance off again restores 100.00.
        assertEquals("￥100.00", text(pay, R.id.tv_ought_amount));

        // Each pay tap opens the channel chooser; chooseAndConfirm picks a channel and confirms.
        tap(pay.findViewById(R.id.tv_pay));
        chooseAndConfirm(R.id.ll_wechat);
        waitUntil(() -> "无法打开微信，请确认已安装微信".equals(latestToast()));
        tap(pay.findViewById(R.id.tv_pay));
        chooseAndConfirm(R.id.ll_alipay);
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertTrue(next(pay).getDataString().startsWith("alipays://platformapi/startapp?"));
        tap(pay.findViewById(R.id.tv_pay));
        // The card-list request fails here.
        offline(() -> chooseAndConfirm(R.id.ll_pay));
        waitUntil(() -> "暂无获取银行卡信息，请先开通快捷支付！".equals(latestToast()));
        // Every dialog shown so far must be closed, including any progress dialog.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.getClass().getName(), shown.isShowing());
        }
        tap(pay.findViewById(R.id.tv_pay));
        chooseAndConfirm(R.id.ll_pay);
        // Online, choosing the card option opens a dialog holding the card list.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView) != null);
        RecyclerView cards = ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView);
        settleUntil(() -> cards.getChildCount() > 0);
        tap(cards.getChildAt(0));
        // Picking a card shows a toast and an SMS-code dialog.
        waitUntil(() -> "请在收银台完成支付".equals(latestToast()) && ShadowDialog.getLatestDialog().findViewById(R.id.et_code) != null);
        Dialog sms = ShadowDialog.getLatestDialog();
        ((EditText) sms.findViewById(R.id.et_code)).setText("123456");
        tap(sms.findViewById(R.id.btn_confirm));
        waitUntil(() -> "支付渠道未确认，订单未支付".equals(latestToast()));
        // The payment is not confirmed, so the pay page stays open and the order remains at status
        // "0".
        assertFalse(pay.isFinishing());
        assertEquals("0", detail("D2025030100001").status);
    }

    // ---- helpers

    public static class Events {
        final List<OrderChanged> got = new ArrayList<>();

        @Subscribe
        public void on(OrderChanged event) {
            got.add(event);
        }
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static OrderDetailBean detail(String orderNo) {
        HttpParams params = new HttpParams();
        params.put("orderNo", orderNo);
        return ServerApi.getInstance().getOrderDetail(params).blockingFirst().body().data;
    }

    /**
     * Asks the order list endpoint filtered by this order number and takes its first entry, giving
     * the pay screen the list bean it is built from.
     */
    private static OrderListBean unpaidSeedOrder() {
        HttpParams params = new HttpParams();
        params.put("orderNo", "D2025030100001");
        return ServerApi.getInstance().getOrderList(params).blockingFirst().body().data.get(0);
    }

    private static MainActivity ordersTab() {
        // The reset intent opens the main activity on the orders tab. Readiness means the
        // all-orders list (type "") has rows.
        MainActivity main = launch(MainActivity.class, MainActivity.getResetIntent(context(), MainActivity.INDEX_ORDER));
        waitUntil(() -> !orders(list(main, "")).isEmpty());
        return main;
    }

    /** Taps the tab title and gives that tab's list once it has loaded. */
    private static RecyclerView tab(MainActivity main, String title, String type) {
        // The matching tab title is tapped first, so that page's fragment exists before list()
        // looks for it.
        click(main.findViewById(R.id.mIndicator), title);
        RecyclerView list = list(main, type);
        waitUntil(() -> !orders(list).isEmpty());
        return list;
    }

    /**
     * Searches the order fragment's child fragments for the OrderListFragment whose "type"
     * argument equals type. It throws if no such page has been created yet.
     */
    private static RecyclerView list(MainActivity main, String type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentOrder) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof OrderListFragment && type.equals(page.getArguments().getString("type"))) {
                        return page.getView().findViewById(R.id.mRecyclerView);
                    }
                }
            }
        }
        throw new AssertionError("no order list " + type);
    }

    private static List<OrderListBean> orders(RecyclerView list) {
        return ((OrderListAdapter) list.getAdapter()).getData();
    }

    private static boolean listed(RecyclerView list, String orderNo) {
        for (OrderListBean o : orders(list)) {
            if (orderNo.equals(o.orderNo)) {
                return true;
            }
        }
        return false;
    }

    /** The row showing this order, scrolled into view. */
    private static View row(RecyclerView list, String orderNo) {
        for (int i = 0; i < orders(list).size(); i++) {
            if (orderNo.equals(orders(list).get(i).orderNo)) {
                // findViewHolderForAdapterPosition returns null for rows that are not bound, so
                // the list is scrolled and laid out first. The shown order number is then checked
                // against the data.
                list.scrollToPosition(i);
                settle();
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                assertEquals(orderNo, text(row, R.id.tv_order_id));
                return row;
            }
        }
        throw new AssertionError(orderNo + " not listed");
    }

    private static void scrollToEnd(RecyclerView list) {
        // Scrolling to the last adapter position makes the list reach its end, which is what
        // triggers load-more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
    }

    private static void settle() {
        // Advances the main looper's clock by 50 ms and runs whatever falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Like waitUntil, also letting the main looper's clock run so that layout and animations happen. */
    private static void settleUntil(BooleanSupplier condition) {
        waitUntil(() -> {
            settle();
            return condition.getAsBoolean();
        });
    }

    /** Pulls the list down from its top and lets go, as a finger would. */
    private static void pull(ViewGroup refresh) {
        // A down, two moves and an up, 10 ms apart at the view's horizontal centre, drag from y 10
        // to y 400, 390 px in all.
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        int[] ys = {10, 100, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], x, ys[i], 0));
        }
        settle();
    }

    /** Clicks and lets the main looper run, which also re-enables Butter Knife's debounced clicks. */
    private static void tap(View view) {
        // performClick returns true only when a click listener ran, so tapping a view with no
        // handler fails the test.
        assertTrue(view.performClick());
        settle();
    }

    private static void click(View root, String text) {
        // Walks the tree depth first and does not stop at a match, so every TextView under root
        // whose text equals text is tapped.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            tap(root);
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** Checks the confirmation dialog's question and taps its confirm button. */
    private static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads the latest dialog, so this must follow the tap that opened it.
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        tap(dialog.findViewById(R.id.btn_confirm));
        assertFalse(dialog.isShowing());
    }

    private static void chooseAndConfirm(int option) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Selects the option, then confirms it in the same chooser dialog.
        tap(dialog.findViewById(option));
        tap(dialog.findViewById(R.id.tv_confirm));
    }

    /** Runs the action while calls started on the main thread fail as they do without a network. */
    private static void offline(Runnable action) {
        // The assembly hook replaces each ObservableCreate built on the main thread with one that
        // errors with ConnectException. Other observables, and any built off the main thread, pass
        // through unchanged.
        RxJavaPlugins.setOnObservableAssembly(o -> o instanceof ObservableCreate && Looper.myLooper() == Looper.getMainLooper()
                ? Observable.error(new ConnectException("offline")) : o);
        try {
            action.run();
        } finally {
            // Clearing the hook in finally stops the failure from leaking into later steps or
            // tests, even when the action throws.
            RxJavaPlugins.setOnObservableAssembly(null);
        }
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be checked only once, in start order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(intent != null);
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the primary clip's first item.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
