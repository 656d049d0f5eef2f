/*
 * Drives the content screens end to end under Robolectric and checks what each one shows and where
 * a tap leads: the notice and health lists, questions and answers, the more and materials pages,
 * articles, plain web pages and the payment cashier. Each test launches a screen with the
 * inherited launch, waits on its list adapter or next started intent, then acts on views by id.
 * The static helpers here are shared: SystemJobsTest imports app and nextStarted. Tests that log
 * in do so first, because the notes list and note sending run as the logged-in member.
 */
package com.dalnovex.www;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.home.bean.NoteBean;
import com.dalnovex.www.home.page.HealthActivity;
import com.dalnovex.www.home.page.MaterialActivity;
import com.dalnovex.www.home.page.MoreActivity;
import com.dalnovex.www.home.page.NoteActivity;
import com.dalnovex.www.home.page.NoticeActivity;
import com.dalnovex.www.shop.MainActivity;
import com.dalnovex.www.shop.page.BaseWebActivity;
import com.dalnovex.www.shop.page.LoginActivity;
import com.dalnovex.www.shop.page.PayWebViewActivity;
import com.dalnovex.www.shop.page.RichTextActivity;
import com.dalnovex.www.util.ConfigUtil;
import com.lzy.okgo.model.HttpParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import me.winds.widget.component.SolveViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Content jobs: notices, health, notes, more and materials, articles, web pages. */
public class ContentJobsTest extends AppTest {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Takes the adapter of the screen's mRecyclerView. The cast assumes that list uses a
     * BaseQuickAdapter, so a screen without that id or with another adapter fails here rather than
     * in an assertion.
     */
    static BaseQuickAdapter<?, ?> adapter(Activity activity) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).getAdapter();
    }

    /**
     * The row must already be laid out: findViewHolderForAdapterPosition gives no holder for a
     * position that is not on screen, and the click then throws.
     */
    static void clickRow(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so each call
     * yields the next start in order. The one-slot array lets the lambda keep the polled value,
     * since a lambda can only capture effectively final locals; waitUntil keeps polling until a
     * start has appeared.
     */
    static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Depth-first search, parent before children, for the first TextView whose whole text equals
     * the given text. Returns null when nothing matches.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Putting the instanceof check in the loop condition means a leaf view runs no iterations,
        // so a non-matching leaf returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void noticesListOpensTheNoticeAsRichText() {
        NoticeActivity notices = launch(NoticeActivity.class, NoticeActivity.getIntent(app()));
        // Waiting on the adapter's item count, and not on the screen text, makes sure the list
        // answer has arrived before the screen is read.
        waitUntil(() -> adapter(notices).getData().size() == 3);
        String screen = screen(notices);
        assertTrue(screen, screen.contains("公司公告") && screen.contains("新品上架\n  有机小米、竹纤维牙刷上架。"));
        assertTrue(screen, screen.contains("会员积分规则调整\n  暂无"));

        // Row 0 is the first notice, so the started RichTextActivity must carry that notice's
        // title and its HTML body as extras.
        clickRow(notices, 0);
        Intent article = nextStarted(notices);
        assertEquals(RichTextActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("新品上架", article.getStringExtra("title"));
        assertEquals("<p>有机小米、竹纤维牙刷已上架，欢迎选购。</p>", article.getStringExtra("content"));
    }

    @Test
    public void healthListOpensTheArticle() {
        HealthActivity health = launch(HealthActivity.class, HealthActivity.getIntent(app()));
        waitUntil(() -> adapter(health).getData().size() == 2);
        String screen = screen(health);
        assertTrue(screen, screen.contains("如何选择蛋白质补充剂") && screen.contains("春季养生小常识"));
        assertTrue(screen, screen.contains("后台接口没给字段") && screen.contains("后台接口没给时间字段"));

        // Row 1 is the second article, which shows that the tapped position and not a fixed one
        // picks the extras.
        clickRow(health, 1);
        Intent article = nextStarted(health);
        assertEquals(RichTextActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("春季养生小常识", article.getStringExtra("title"));
        assertEquals("<p>早睡早起，适量运动，饮食清淡。</p>", article.getStringExtra("content"));
    }

    @Test
    public void notesShowAnswersTakeANewQuestionAndDialTheService() {
        login("13800000002", "123456");
        NoteActivity notes = launch(NoteActivity.class, NoteActivity.getIntent(app()));
        // The count is checked with at least 2 because earlier sends by this member can leave more
        // notes on the server.
        waitUntil(() -> adapter(notes).getData().size() >= 2);
        String screen = screen(notes);
        assertTrue(screen, screen.contains("蛋白质粉适合老人吃吗？") && screen.contains("适合，建议每日一勺温水冲服。"));

        EditText box = notes.findViewById(R.id.et_content);
        // A whitespace-only entry counts as empty: the send is refused with a toast, and nothing
        // is cleared or sent.
        box.setText("   ");
        notes.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入内容", latestToast());
        waitUntil(() -> true);
        box.setText("可以开发票吗？");
        notes.findViewById(R.id.tv_send).performClick();
        // The box is checked right after the click and before any wait, so the clear has to happen
        // at the moment of sending, not when the reply arrives.
        assertEquals("", box.getText().toString());
        waitUntil(() -> "提交成功，请等待回复".equals(latestToast()));
        // The new question is expected at index 0, so the refreshed list puts the newest note
        // first.
        waitUntil(() -> "可以开发票吗？".equals(((NoteBean) adapter(notes).getData().get(0)).askStr));

        // The contact dialog is read from ShadowDialog as the most recent one shown. The call
        // button must start a dial intent for the fixed service number and close the dialog.
        notes.findViewById(R.id.ll_contact).performClick();
        Dialog contact = ShadowDialog.getLatestDialog();
        assertTrue(screen(notes), screen(notes).contains("是否拨打客服电话？"));
        contact.findViewById(R.id.btn_call).performClick();
        Intent dial = shadowOf(notes).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10000000000", dial.getDataString());
        assertFalse(contact.isShowing());

        // Leaving while a note is being sent: its late answer reaches no screen.
        ActivityController<NoteActivity> left = Robolectric.buildActivity(NoteActivity.class, NoteActivity.getIntent(app())).setup();
        ((EditText) left.get().findViewById(R.id.et_content)).setText("还在吗？");
        // The screen is torn down straight after sending, while the request is still pending. The
        // test passes only if the reply does not touch the destroyed screen.
        left.get().findViewById(R.id.tv_send).performClick();
        left.pause().stop().destroy();
    }

    @Test
    public void notesLoadMoreAsksAgainForAFailedPage() {
        login("13800000003", "123456");
        // Eleven notes are committed first so the member has more than one page of ten, and page 2
        // has at least one row.
        for (int i = 0; i < 11; i++) {
            HttpParams params = new HttpParams();
            params.put("askStr", "问题" + i);
            ServerApi.getInstance().commitNote(params).blockingFirst();
        }
        HttpParams all = new HttpParams();
        all.put("page", 1);
        all.put("size", 100);
        // A single request of size 100 gives the full count, so the expected size after page 2 can
        // be computed.
        int total = ServerApi.getInstance().getNoteList(all).blockingFirst().body().count;
        NoteActivity notes = launch(NoteActivity.class, NoteActivity.getIntent(app()));
        RecyclerView list = notes.findViewById(R.id.mRecyclerView);
        // The first page holds 10 rows. Scrolling to the last position below then shows the
        // load-more footer and triggers the page 2 request.
        waitUntil(() -> adapter(notes).getData().size() == 10);

        // The session ends on the server, so page 2 is refused.
        ConfigUtil.getInstate().getUserBean().setToken("expired");
        list.scrollToPosition(adapter(notes).getItemCount() - 1);
        assertEquals(LoginActivity.class.getName(), nextStarted(notes).getComponent().getClassName());
        waitUntil(() -> adapter(notes).getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        assertEquals(10, adapter(notes).getData().size());

        // Back in session, a tap on the failed footer asks for page 2 again.
        login("13800000003", "123456");
        // The last adapter position is the failed footer, and tapping it retries page 2. The list
        // then grows to min(total, 20): for example 13 notes give 13, and 25 give 20.
        list.findViewHolderForAdapterPosition(adapter(notes).getItemCount() - 1).itemView.performClick();
        waitUntil(() -> adapter(notes).getData().size() == Math.min(total, 20));
    }

    @Test
    public void moreOpensNotesAndMaterialsWithTheirTabsAndScanDialog() {
        MoreActivity more = launch(MoreActivity.class, MoreActivity.getIntent(app()));
        assertTrue(screen(more).contains("更多"));
        // Each tile must start its screen. The materials intent is kept and relaunched, so that
        // screen is built from the very intent MoreActivity sends.
        more.findViewById(R.id.fl_note).performClick();
        assertEquals(NoteActivity.class.getName(), nextStarted(more).getComponent().getClassName());
        more.findViewById(R.id.fl_download).performClick();
        Intent materials = nextStarted(more);
        assertEquals(MaterialActivity.class.getName(), materials.getComponent().getClassName());

        MaterialActivity material = launch(MaterialActivity.class, materials);
        SolveViewPager pager = material.findViewById(R.id.mSolveViewPager);
        // Six pages are expected, and the indicator labels its tabs with titles numbered 0 to 5.
        assertEquals(6, pager.getAdapter().getCount());
        View indicator = material.findViewById(R.id.mIndicator);
        assertTrue(withText(indicator, "测试标题0") != null && withText(indicator, "测试标题5") != null);
        // Tapping the tab labelled 3 must move the pager to item 3. This ties the indicator's tab
        // order to the pager's page order.
        withText(indicator, "测试标题3").performClick();
        assertEquals(3, pager.getCurrentItem());

        // The download tile opens the scan dialog, and its close button dismisses it.
        material.findViewById(R.id.ll_download).performClick();
        Dialog scan = ShadowDialog.getLatestDialog();
        assertTrue(screen(material), screen(material).contains("扫描二维码下载APP"));
        scan.findViewById(R.id.iv_close).performClick();
        assertFalse(scan.isShowing());
    }

    @Test
    public void articleLoadsAUrlOrRendersHtml() {
        String url = "https://www.shopsite.example/article/7.html";
        RichTextActivity page = launch(RichTextActivity.class, RichTextActivity.getIntent(app(), url, "公司简介"));
        assertTrue(screen(page).contains("公司简介"));
        // Given a URL, the activity loads it as an address in mRollingWebView.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.mRollingWebView)).getLastLoadedUrl());

        // HTML that only links to a page is rendered, not loaded as an address.
        String html = "<p>详见<a href=\"https://www.shopsite.example/help\">帮助中心</a></p>";
        RichTextActivity article = launch(RichTextActivity.class, RichTextActivity.getIntent(app(), html, "帮助"));
        WebView web = article.findViewById(R.id.mRollingWebView);
        // No URL is loaded for HTML content, even though it contains a link. The HTML is instead
        // handed to the WebView as data, and the same content also appears as plain text in
        // rich_textView, with tags removed and whitespace trimmed.
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadData().data.contains(html));
        assertEquals("详见帮助中心", ((TextView) article.findViewById(R.id.rich_textView)).getText().toString().trim());
    }

    @Test
    public void webPageLoadsAndCashierHandsOffPaymentsAndHearsThePage() throws Exception {
        String agreement = "https://dl.vendor.example/dl/yh_agreement.html";
        BaseWebActivity web = launch(BaseWebActivity.class, BaseWebActivity.getIntent(app(), agreement, "用户协议"));
        // BaseWebActivity puts its WebView two levels inside layout_container, as the first child
        // of the container's first child. The cast depends on that layout.
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) web.findViewById(R.id.layout_container)).getChildAt(0)).getChildAt(0);
        assertEquals(agreement, shadowOf(page).getLastLoadedUrl());

        String codeUrl = "https://pay.cashier.example/pay?orderNo=202401010001";
        PayWebViewActivity cashier = launch(PayWebViewActivity.class, PayWebViewActivity.getIntent(app(), codeUrl));
        WebView cashierPage = cashier.findViewById(R.id.web_recharge);
        assertEquals(codeUrl, shadowOf(cashierPage).getLastLoadedUrl());
        // The cashier shows a loading dialog while its page loads. The test calls onPageFinished
        // on the shadow's registered WebViewClient, which must close the dialog and hide
        // web_recharge_layout.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(cashierPage).getWebViewClient().onPageFinished(cashierPage, codeUrl);
        assertFalse(loading.isShowing());
        assertEquals(View.GONE, cashier.findViewById(R.id.web_recharge_layout).getVisibility());

        // The page's script calls pay_success on the registered object: the order tab opens.
        Object bridge = shadowOf(cashierPage).getJavascriptInterface("imagelistner");
        bridge.getClass().getMethod("pay_success").invoke(bridge);
        Intent orders = nextStarted(cashier);
        assertEquals(MainActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(MainActivity.INDEX_ORDER, orders.getIntExtra("index", 0));
        // After payment succeeds the cashier opens MainActivity on the order tab and finishes
        // itself.
        assertTrue(cashier.isFinishing());

        PayWebViewActivity closing = launch(PayWebViewActivity.class, PayWebViewActivity.getIntent(app(), codeUrl));
        Object closeBridge = shadowOf((WebView) closing.findViewById(R.id.web_recharge)).getJavascriptInterface("imagelistner");
        // The close method only finishes the cashier.
        closeBridge.getClass().getMethod("close").invoke(closeBridge);
        assertTrue(closing.isFinishing());

        // A link with either of these app schemes must be taken over by the WebViewClient, which
        // returns true so the WebView does not load it. The link goes out as a browsable VIEW
        // intent, and the cashier finishes.
        for (String appLink : new String[]{"alipays://platformapi/startapp?appId=20000067", "weixin://wap/pay?prepayid=wx01"}) {
            PayWebViewActivity handOff = launch(PayWebViewActivity.class, PayWebViewActivity.getIntent(app(), codeUrl));
            WebView handOffPage = handOff.findViewById(R.id.web_recharge);
            assertTrue(shadowOf(handOffPage).getWebViewClient().shouldOverrideUrlLoading(handOffPage, appLink));
            Intent outside = nextStarted(handOff);
            assertEquals(Intent.ACTION_VIEW, outside.getAction());
            assertEquals(appLink, outside.getDataString());
            assertTrue(outside.hasCategory(Intent.CATEGORY_BROWSABLE));
            assertTrue(handOff.isFinishing());
        }
        waitUntil(() -> true);
    }
}
