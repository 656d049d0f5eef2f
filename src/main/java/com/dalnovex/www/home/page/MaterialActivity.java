/*
 * Shows a swipeable set of pages, one for each entry in OperateUtil's test URL list, with a row of
 * tappable titles above them. initView builds the MaterialAdapter from that list and gives it to
 * the pager, then builds the title navigator from the same list, so the page count and title count
 * match. The indicator and pager are bound together: swipes move the selected title, and title
 * taps move the pager. A click on the back icon closes the screen, and a click on the download
 * area opens a centered dialog with a close button.
 */
package com.dalnovex.www.home.page;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.home.adapter.MaterialAdapter;
import com.dalnovex.www.util.OperateUtil;
import com.dalnovex.www.widget.ViewHelper;
import com.dalnovex.www.widget.WrapperDialog;

import java.util.List;

import me.winds.widget.autolayout.utils.AutoUtils;
import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MaterialActivity extends BaseActivity {

    /**
     * Left package-private so the view binding class in this package can assign these two fields.
     */
    MagicIndicator mIndicator;
    SolveViewPager mSolveViewPager;

    private List<String> list;
    private MaterialAdapter materialAdapter;

    public static Intent getIntent(Context context) {
        return new Intent(context, MaterialActivity.class);
    }

    @Override
    protected void initView() {
        // The list is read once and kept in the field, because the navigator adapter below reads
        // its size again each time titles are built.
        list = OperateUtil.getInstance().getTestUrls();
        materialAdapter = new MaterialAdapter(mContext, list);
        mSolveViewPager.setAdapter(materialAdapter);
        // Using the page count as the offscreen limit keeps every page alive, rather than
        // recreating pages as the user swipes away from them.
        mSolveViewPager.setOffscreenPageLimit(list.size());
        initTitleIndicator();
    }

    @Override
    protected void initData() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_download:
                showScanDialog();
                break;
        }
    }

    /**
     * 初始化标题
     */
    private void initTitleIndicator() {
        mIndicator.setVisibility(View.VISIBLE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Four or fewer titles are spread evenly over the full width; five or more keep their own
        // width, and the row scrolls.
        commonNavigator.setAdjustMode(list.size()<=4);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                // Titles read 测试标题 followed by the index, so index 2 gives 测试标题2.
                titleView.setText("测试标题" + index);
                // Padding is narrower when titles share the width and wider when they scroll;
                // AutoUtils scales the value to the screen.
                int padding = AutoUtils.getPercentWidthSize(list.size() <= 4 ? 5 : 20);
                titleView.setPadding(padding, 0, padding, 0);
                // AutoUtils returns pixels, so the size is set in px to avoid scaling it a second
                // time by density.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentHeightSize(48));
                titleView.setNormalColor(getResources().getColor(R.color.textMinor));
                titleView.setSelectedColor(getResources().getColor(R.color.colorMain));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so the listener built for each title jumps to that
                        // title's own page.
                        mSolveViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator under the titles; the selected title is shown
                // only by its color change.
                return null;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the indicator; the navigator has to be set
        // first so there are titles to update.
        ViewPagerHelper.bind(mIndicator, mSolveViewPager);
    }

    private void showScanDialog(){
        new WrapperDialog(mContext) {
            @Override
            protected void setDialogParams(Dialog dialog) {
                // Centers the dialog on screen.
                setDialogParams(dialog, Gravity.CENTER);
            }

            @Override
            public void help(ViewHelper helper) {
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close icon dismisses the dialog.
                        dismiss();
                    }
                },R.id.iv_close);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_scan;
            }
        }.show();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_material;
    }
}
