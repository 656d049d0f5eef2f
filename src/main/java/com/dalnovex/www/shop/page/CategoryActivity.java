/*
 * Lists every product category as a swipeable tab page. initData calls getCategoryList, which
 * requests the categories on an I/O thread and, back on the main thread, passes a successful
 * result to processCategory. initAdapter then builds one FragmentCategory per category for
 * mViewPager and a matching title strip for mIndicator, both indexed by the same list position.
 * The subscription is held in disposables and cleared in onDestroy, and the view fields are
 * package-private so CategoryActivity_ViewBinding can assign them.
 */
package com.dalnovex.www.shop.page;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalnovex.www.R;
import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.home.page.FragmentCategory;
import com.dalnovex.www.shop.bean.CategoryBean;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.widget.TabAdapter;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.winds.widget.autolayout.utils.AutoUtils;
import me.winds.widget.component.SolveViewPager;
import me.winds.widget.usage.TitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 全部分类
 */
public class CategoryActivity extends BaseActivity
{
    TitleView mTitleView;
    private TabAdapter adapter;
    MagicIndicator mIndicator;
    SolveViewPager mViewPager;
    /**
     * Collects the request subscription so onDestroy can dispose it and no callback reaches the
     * views afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    public static Intent getIntent(Context context){
        return new Intent(context,CategoryActivity.class);
    }
    @Override
    protected int getLayout()
    {
        return R.layout.activity_category;
    }

    @Override
    protected void initView()
    {
        setTitle();
    }

    @Override
    protected void initData()
    {
        getCategoryList();
    }

    private void setTitle()
    {
        mTitleView.setTitle("产品分类");
        mTitleView.setChildClickListener(R.id.iv_title_left, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initAdapter(List<CategoryBean> list){
        adapter = new TabAdapter(getSupportFragmentManager(), initFragment(list));
        mViewPager.setAdapter(adapter);
        // Setting the limit to the list size keeps every category fragment alive; with 8
        // categories, all 8 stay created while swiping between them.
        mViewPager.setOffscreenPageLimit(list.size());
        initTitleIndicator(list);
    }

    private List<Fragment> initFragment(List<CategoryBean> list){
        List<Fragment> fragmentList = new ArrayList<>();
        // Fragment i gets the id of category i, so the page order matches the title order built by
        // initTitleIndicator from the same list.
        for (int i = 0; i < list.size(); i++) {
            fragmentList.add(FragmentCategory.newInstance(list.get(i).getId()));
        }
        return fragmentList;
    }

    private void initTitleIndicator(final List<CategoryBean> list)
    {
        CommonNavigator indicator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles across the navigator's width instead of letting them
        // scroll.
        indicator.setAdjustMode(true);
        indicator.setAdapter(new CommonNavigatorAdapter()
        {
            @Override
            public int getCount()
            {
                return list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context,
                                                final int index)
            {
                final CategoryBean bean = list.get(index);
                SimplePagerTitleView simplePagerTitleView = new
                ColorTransitionPagerTitleView(context);
                int width;
                // Horizontal padding depends on the tab count: up to 5 tabs use
                // AutoUtils.getPercentWidthSize(5) on each side, and 6 or more use
                // getPercentWidthSize(20).
                if (list.size() <= 5){
                    width = AutoUtils.getPercentWidthSize(5);
                }else{
                    width = AutoUtils.getPercentWidthSize(20);
                }
                simplePagerTitleView.setPadding(width,0,width,0);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        AutoUtils.getPercentHeightSize(24));
                simplePagerTitleView.setNormalColor(getResources().getColor
                        (R.color.textLesser));
                simplePagerTitleView.setSelectedColor(getResources().getColor
                        (R.color.colorMain));
                simplePagerTitleView.setText(bean.getCategoryName());
                simplePagerTitleView.setOnClickListener(new View
                        .OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // index is captured for each title, so tapping a title selects the page at
                        // the same position.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context)
            {
                // Returning null means no indicator shape is drawn; only the normal and selected
                // title colors mark the current tab.
                return null;
            }
        });
        mIndicator.setNavigator(indicator);
        // Binding makes the titles follow page scrolls and page selection.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }


    //获取所有的产品种类
    private void getCategoryList(){
        // Paired with hideProgress in both onError and onComplete, since the stream ends with
        // exactly one of them.
        showProgress();
        ServerApi.getInstance().getCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<List<CategoryBean>>>>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<List<CategoryBean>>> response)
                    {
                        // Only a response that CommonTools.isRequestOk accepts reaches
                        // processCategory; otherwise no pages or titles are built.
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            processCategory(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        hideProgress();
                    }

                    @Override
                    public void onComplete()
                    {
                        hideProgress();
                    }
                });
    }

    private void processCategory(List<CategoryBean> list){
        // A null list leaves the pager without an adapter; an empty list still builds an adapter
        // with zero pages.
        if (list != null) {
            initAdapter(list);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // clear disposes any pending request, so a late response cannot call initAdapter on a
        // destroyed Activity.
        disposables.clear();
    }

    /**
     * Click target for the R.id.ll_search view wired up in CategoryActivity_ViewBinding; its body
     * is empty, so those clicks change nothing.
     */
    public void onClick()
    {

    }
}
