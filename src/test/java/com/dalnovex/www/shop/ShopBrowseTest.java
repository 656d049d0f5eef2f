/*
 * Browses the catalogue screens under Robolectric. These are the home tab, the category screen and
 * product detail. The home list holds a header with banner and shortcuts, followed by a paged
 * product grid whose rows carry cart controls. The category screen has one fragment per category
 * in a view pager, and product detail has a quantity sheet for adding or buying. Tests drive views
 * with helpers inherited from ShopTestBase. They stage server state with cartHolds, failNext and
 * hold, and check row text, toasts, queued started-activity intents and the cart() helper's
 * quantities.
 */
package com.dalnovex.www.shop;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalnovex.www.R;
import com.dalnovex.www.home.FragmentHome_v2;
import com.dalnovex.www.home.page.FragmentCategory;
import com.dalnovex.www.home.page.ProductDetailActivity;
import com.dalnovex.www.shop.page.AgentActivity;
import com.dalnovex.www.shop.page.CategoryActivity;
import com.dalnovex.www.shop.page.LoginActivity;
import com.dalnovex.www.shop.page.RegisterActivity;
import com.dalnovex.www.util.ConfigUtil;
import com.youth.banner.Banner;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab, categories and product detail. */
public class ShopBrowseTest extends ShopTestBase {

    private static RecyclerView homeList(MainActivity main) {
        // The home grid is the RecyclerView inside the FragmentHome_v2 fragment.
        return fragment(main, FragmentHome_v2.class).getView().findViewById(R.id.mRecyclerView);
    }

    @Test
    public void homeShowsBannerShortcutsPagedGridAndSetsCartCounts() {
        MainActivity main = launch(MainActivity.class, MainActivity.getIntent(RuntimeEnvironment.getApplication()));
        RecyclerView list = homeList(main);
        // More than 10 items means the header and the first page of products have arrived.
        waitUntil(() -> list.getAdapter().getItemCount() > 10);
        // Position 0 is the header holding the banner and shortcuts, so product n sits at position
        // n.
        View header = row(list, 0);
        Banner banner = header.findViewById(R.id.banner);
        // V10002 (class 4) also gets the banner shown to class 4 only
        assertEquals(3, banner.getRealCount());

        // 有机燕麦片 is the 5th new product: shop level 2 price, retail price struck through, not in the cart
        View oats = row(list, 5);
        // The title, price and struck-through price are checked in the row's labelled formats.
        assertEquals("有机燕麦片", text(oats, R.id.tv_title_item_home));
        assertEquals("零售价:￥28.80", text(oats, R.id.tv_price_item_home));
        assertEquals("官方售价:￥36.00", text(oats, R.id.tv_original_price_item_home));
        assertEquals(View.VISIBLE, oats.findViewById(R.id.iv_car_item_home).getVisibility());
        assertEquals(View.GONE, oats.findViewById(R.id.linear_add_cart).getVisibility());

        // Tapping the cart icon adds one, and the row swaps the icon for count controls. The row
        // is looked up again after each change because a rebind can replace the view.
        oats.findViewById(R.id.iv_car_item_home).performClick();
        waitUntil(() -> "1".equals(text(row(list, 5), R.id.tv_count_item_home)));
        assertEquals(View.VISIBLE, row(list, 5).findViewById(R.id.linear_add_cart).getVisibility());
        assertEquals(View.GONE, row(list, 5).findViewById(R.id.iv_car_item_home).getVisibility());
        row(list, 5).findViewById(R.id.iv_add_item_home).performClick();
        waitUntil(() -> "2".equals(text(row(list, 5), R.id.tv_count_item_home)));
        assertEquals(2, cart().get(7).qty);
        row(list, 5).findViewById(R.id.iv_reduce_item_home).performClick();
        waitUntil(() -> "1".equals(text(row(list, 5), R.id.tv_count_item_home)));
        // at 1 the minus sends nothing
        row(list, 5).findViewById(R.id.iv_reduce_item_home).performClick();
        waitUntil(() -> true);
        assertEquals(1, cart().get(7).qty);

        // scrolling to the end loads the second page (13 new products in all)
        row(list, list.getAdapter().getItemCount() - 1);
        // Header, 13 products and one more item: 1 + 13 + 1 = 15.
        waitUntil(() -> list.getAdapter().getItemCount() >= 1 + 13 + 1);
        // Product 13 comes from the second page, which shows it was appended.
        assertEquals("菜籽油", text(row(list, 13), R.id.tv_title_item_home));

        // shortcuts
        header = row(list, 0);
        // The classify shortcut opens CategoryActivity, the health shortcut only shows a toast,
        // and the agent shortcut opens a dialog for a member number.
        click(header, R.id.ll_classify);
        assertEquals(CategoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(header, R.id.ll_health);
        assertEquals("开发中，敬请等待", latestToast());
        click(header, R.id.ll_agent);
        View agent = dialog(R.id.et_vip_no_pop_dg);
        click(agent, R.id.tv_pop_dg_yes);
        // An empty number is refused; a typed one is passed on as the customerNo extra.
        assertEquals("请输入伙伴会员编号", latestToast());
        type(agent, R.id.et_vip_no_pop_dg, "10004");
        click(agent, R.id.tv_pop_dg_yes);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AgentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10004", next.getStringExtra("customerNo"));

        // a banner tap opens its product
        View page = ((RecyclerView) banner.getViewPager2().getChildAt(0)).getChildAt(0);
        page.performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void homeShortcutsOpenLoginWhenLoggedOutButRegistration() {
        // Clearing both user beans logs out, so the shortcuts lead to login except for
        // registration.
        ConfigUtil.getInstate().setUserBean(null, false);
        ConfigUtil.getInstate().setMainUserBean(null, false);
        MainActivity main = launch(MainActivity.class, MainActivity.getIntent(RuntimeEnvironment.getApplication()));
        RecyclerView list = homeList(main);
        waitUntil(() -> list.getAdapter().getItemCount() > 10);
        View header = row(list, 0);
        click(header, R.id.ll_classify);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(header, R.id.ll_register);
        assertEquals(RegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gridControlsShowWhatTheServerSays() {
        cartHolds(8, 1);
        MainActivity main = launch(MainActivity.class, MainActivity.getIntent(RuntimeEnvironment.getApplication()));
        RecyclerView list = homeList(main);
        waitUntil(() -> list.getAdapter().getItemCount() > 10);
        // 五常大米 is in the cart once
        assertEquals("五常大米", text(row(list, 6), R.id.tv_title_item_home));
        assertEquals("1", text(row(list, 6), R.id.tv_count_item_home));
        // The next add fails with a stock message, and the count must stay at 1 rather than rise
        // before the server answers.
        server.failNext("/api/cart/addCart.do", "库存不足");
        row(list, 6).findViewById(R.id.iv_add_item_home).performClick();
        waitUntil(() -> "库存不足".equals(latestToast()));
        assertEquals("1", text(row(list, 6), R.id.tv_count_item_home));

        // once it leaves the cart, a refresh shows the cart icon again on the same row
        cartHolds();
        ((NestedRefreshLayout) fragment(main, FragmentHome_v2.class).getView().findViewById(R.id.mNestedRefreshLayout)).froceRefreshToState(true);
        waitUntil(() -> "0".equals(text(row(list, 6), R.id.tv_count_item_home)));
        assertEquals(View.VISIBLE, row(list, 6).findViewById(R.id.iv_car_item_home).getVisibility());
        assertEquals(View.GONE, row(list, 6).findViewById(R.id.linear_add_cart).getVisibility());
    }

    @Test
    public void failedNextPageIsAskedForAgain() {
        MainActivity main = launch(MainActivity.class, MainActivity.getIntent(RuntimeEnvironment.getApplication()));
        RecyclerView list = homeList(main);
        waitUntil(() -> list.getAdapter().getItemCount() > 10);
        // The home grid's next-page request fails once. Scrolling to the end still ends with all
        // 13 products, so the page was asked for again.
        server.failNext("/api/product/pxbList.do", "系统繁忙");
        row(list, list.getAdapter().getItemCount() - 1);
        waitUntil(() -> list.getAdapter().getItemCount() >= 1 + 13 + 1);
        assertEquals("菜籽油", text(row(list, 13), R.id.tv_title_item_home));

        CategoryActivity category = launch(CategoryActivity.class, CategoryActivity.getIntent(main));
        RecyclerView grains = categoryList(category, 1);
        waitUntil(() -> grains.getAdapter().getItemCount() >= 10);
        // The category grid pages through a different endpoint, which is failed the same way. Its
        // list has no header, so position 10 is the 11th product.
        server.failNext("/api/product/newList.do", "系统繁忙");
        row(grains, 10);
        waitUntil(() -> grains.getAdapter().getItemCount() >= 11 + 1);
        assertEquals("菜籽油", text(row(grains, 10), R.id.tv_title_item_home));
    }

    private static RecyclerView categoryList(CategoryActivity activity, int categoryId) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Category fragments are told apart by their category_id argument.
            if (f instanceof FragmentCategory && f.getArguments().getInt("category_id") == categoryId) {
                return f.getView().findViewById(R.id.mRecyclerView);
            }
        }
        throw new AssertionError("no category " + categoryId);
    }

    @Test
    public void categoriesShowOneTabEachWithPagedGridAndCartControls() {
        // Built through a controller so the test can later pause, stop and destroy the activity
        // itself.
        ActivityController<CategoryActivity> screen = Robolectric.buildActivity(CategoryActivity.class, CategoryActivity.getIntent(RuntimeEnvironment.getApplication())).setup();
        CategoryActivity category = screen.get();
        // Waits until all three category fragments exist.
        waitUntil(() -> category.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FragmentCategory).count() == 3);
        View root = category.getWindow().getDecorView();
        RecyclerView grains = categoryList(category, 1);
        waitUntil(() -> grains.getAdapter().getItemCount() >= 10);
        // whole yuan in the category grid
        assertEquals("有机小米", text(row(grains, 0), R.id.tv_title_item_home));
        assertEquals("零售价:￥45", text(row(grains, 0), R.id.tv_price_item_home));
        assertEquals("官方售价:￥58", text(row(grains, 0), R.id.tv_original_price_item_home));
        row(grains, grains.getAdapter().getItemCount() - 1);
        waitUntil(() -> grains.getAdapter().getItemCount() >= 11 + 1);

        // Tapping the third tab title moves the pager to index 2, the fragment for category 3.
        withText(root, "日用个护").performClick();
        idle();
        assertEquals(2, ((ViewPager) root.findViewById(R.id.mViewPager)).getCurrentItem());
        RecyclerView daily = categoryList(category, 3);
        waitUntil(() -> daily.getAdapter().getItemCount() >= 2);
        assertEquals("草本洗发露", text(row(daily, 1), R.id.tv_title_item_home));
        // The cart is emptied first, so the row starts with the cart icon.
        cartHolds();
        row(daily, 1).findViewById(R.id.iv_car_item_home).performClick();
        waitUntil(() -> "1".equals(text(row(daily, 1), R.id.tv_count_item_home)));
        row(daily, 1).findViewById(R.id.iv_add_item_home).performClick();
        waitUntil(() -> "2".equals(text(row(daily, 1), R.id.tv_count_item_home)));
        assertEquals(2, cart().get(6).qty);

        // Left while a page or the category list is in flight: the late answers reach no screen.
        server.hold(() -> {
            // A refresh is started while answers are held, and the activity is destroyed before
            // they arrive.
            fragment(category, FragmentCategory.class).onRefresh();
            screen.pause().stop().destroy();
            idle();
        });
        leave(CategoryActivity.class, CategoryActivity.getIntent(RuntimeEnvironment.getApplication()), left -> { });
    }

    @Test
    public void productDetailShowsProductAndItsSheetAddsOrBuys() {
        cartHolds();
        // Opens product 3. It is ready once its name shows and exactly one picture view has been
        // added.
        ProductDetailActivity detail = launch(ProductDetailActivity.class, ProductDetailActivity.getIntent(RuntimeEnvironment.getApplication(), 3));
        View root = detail.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.tv_name).equals("蛋白质粉") && ((LinearLayout) root.findViewById(R.id.layout_picture)).getChildCount() == 1);
        assertEquals("208.00", text(root, R.id.tv_price));
        assertEquals("￥268.00", text(root, R.id.tv_original_price));
        assertEquals("已售89", text(root, R.id.tv_sale_num));

        click(root, R.id.btn_add);
        // The sheet opens at quantity 1. Minus at 1 stays at 1, and two pluses make 3.
        View sheet = dialog(R.id.tv_num);
        assertEquals("208.00", text(sheet, R.id.tv_price));
        assertEquals("1", text(sheet, R.id.tv_num));
        click(sheet, R.id.iv_reduce);
        assertEquals("1", text(sheet, R.id.tv_num));
        click(sheet, R.id.iv_add);
        click(sheet, R.id.iv_add);
        assertEquals("3", text(sheet, R.id.tv_num));
        click(sheet, R.id.btn_add);
        waitUntil(() -> "已加入购物车".equals(latestToast()));
        assertEquals(3, cart().get(3).qty);
        // Adding to the cart starts no activity.
        assertNull(shadowOf(detail).getNextStartedActivity());

        click(root, R.id.btn_buy);
        sheet = dialog(R.id.tv_num);
        // The buy sheet starts again at 1.
        assertEquals("1", text(sheet, R.id.tv_num));
        click(sheet, R.id.btn_buy);
        // Buying finishes the detail and opens MainActivity at its cart index. The quantity read
        // back is now 1, not the 3 the earlier add left.
        waitUntil(detail::isFinishing);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MainActivity.INDEX_CAR, next.getIntExtra("index", 0));
        assertEquals(1, cart().get(3).qty);

        leave(ProductDetailActivity.class, ProductDetailActivity.getIntent(RuntimeEnvironment.getApplication(), 3), screen -> { });
    }

    @Test
    public void failedAddOrBuyOnlySaysWhy() {
        ProductDetailActivity detail = launch(ProductDetailActivity.class, ProductDetailActivity.getIntent(RuntimeEnvironment.getApplication(), 5));
        View root = detail.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.tv_name).equals("竹纤维牙刷"));
        for (int button : new int[]{R.id.btn_add, R.id.btn_buy}) {
            // Each button gets its own failure message, suffixed with its id, so a toast left over
            // from the first round cannot satisfy the second.
            server.failNext("/api/cart/addCart.do", "库存不足" + button);
            click(root, button);
            click(dialog(R.id.tv_num), button);
            String said = "库存不足" + button;
            waitUntil(() -> said.equals(latestToast()));
        }
        // Neither failure starts an activity or closes the detail screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(!detail.isFinishing());
    }
}
