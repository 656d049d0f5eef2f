package com.dalnovex.www.shop;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseFragment;
import com.dalnovex.www.shop.page.OrderListFragment;
import com.dalnovex.www.shop.page.SearchOrderActivity;
import com.dalnovex.www.util.StatusBarUtil;
import com.dalnovex.www.widget.TabAdapter;

import java.util.ArrayList;
import java.util.List;

import me.winds.widget.autolayout.utils.AutoUtils;
import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 描述:订单管理
 */
public class FragmentOrder extends BaseFragment {

    /**
     * 搜索部分
     */
    LinearLayout llSearch;
    /**
     * 适配器
     */
    private TabAdapter adapter;
    /**
     * 标题
     */
    MagicIndicator mIndicator;
    /**
     * fragment
     */
    SolveViewPager mSolveViewPager;

    public static FragmentOrder newInstance() {
        return new FragmentOrder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setMargin(_mActivity, llSearch);
        initAdapter();
    }

    @Override
    protected void initData() {

    }

    /**
     * Refreshes the visible order list whenever this tab becomes visible. This hint can arrive
     * before initView has built the adapter, hence the null check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (adapter != null) {
                refreshUi();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same guard as in setUserVisibleHint: nothing is refreshed until initAdapter has run.
        if (adapter != null) {
            refreshUi();
        }
    }

    /**
     * 初始化
     */
    private void initAdapter() {
        List<Fragment> fragment = initFragment();
        adapter = new TabAdapter(getChildFragmentManager(), fragment);
        // The limit equals the page count, so all five order lists stay alive and keep their state
        // while switching tabs.
        mSolveViewPager.setOffscreenPageLimit(fragment.size());
        mSolveViewPager.setAdapter(adapter);
        mSolveViewPager.setCurrentItem(0);
        // The indicator starts at 0 to match the pager's current item.
        initTitleIndicator(0);
    }

    /**
     * 初始化订单类型
     */
    private List<Fragment> initFragment() {
        // Page i is shown under titles[i] in initTitleIndicator, for example ORDER_WAIT_RECEIVE
        // under 待收货. Both lists must keep the same order and length.
        List<Fragment> fragment = new ArrayList<>();
        fragment.add(OrderListFragment.newInstance(OrderListFragment.ORDER_ALL));
        fragment.add(OrderListFragment.newInstance(OrderListFragment.ORDER_WAIT_PAY));
        fragment.add(OrderListFragment.newInstance(OrderListFragment.ORDER_WAIT_SEND));
        fragment.add(OrderListFragment.newInstance(OrderListFragment.ORDER_WAIT_RECEIVE));
        fragment.add(OrderListFragment.newInstance(OrderListFragment.ORDER_YET_COMPLETE));
        return fragment;
    }

    /**
     * 标题的标签
     * @param position 初始选中的位置
     */
    private void initTitleIndicator(int position) {
        // Five titles, so the padding check below always takes the smaller getPercentWidthSize(5)
        // branch.
        final String[] titles = {"全部", "待支付", "待发货", "待收货", "已完成"};
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        //标签均分宽度
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                int padding = titles.length > 5 ? AutoUtils.getPercentWidthSize(20) : AutoUtils.getPercentWidthSize(5);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                // 44 is in raw pixels, not scaled sp, so system font scaling does not change it.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 44);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.textLesser));//设置正常状态文字颜色
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorMain));//设置选择状态文字颜色
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {//点击事件
                    @Override
                    public void onClick(View v) {
                        mSolveViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            //设置导航模式
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(_mActivity, R.color.colorMain));
                return indicator;
            }
        });
        // Marks the initial tab before the navigator is attached, so it does not start on an
        // unselected state.
        commonNavigator.onPageSelected(position);
        mIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in sync when the user swipes the pager.
        ViewPagerHelper.bind(mIndicator, mSolveViewPager);
    }

    /**
     * 搜索点击事件
     */
    public void onViewClicked() {
        Intent intent = SearchOrderActivity.getIntent(_mActivity);
        startActivity(intent);
    }

    /**
     * 刷新
     */
    public void refreshUi() {
        // Only the page the adapter reports as current is refreshed. A current page that is not an
        // OrderListFragment is ignored.
        Fragment currentFragment = adapter.getCurrentFragment();
        if (currentFragment instanceof OrderListFragment) {
            OrderListFragment fragment = (OrderListFragment) currentFragment;
            fragment.onRefresh();
        }
    }

}
