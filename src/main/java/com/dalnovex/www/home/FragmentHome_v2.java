/*
 * Shows the home screen: a two-column staggered product list whose header holds a banner carousel,
 * two images and a row of shortcut buttons, with pull-to-refresh and paged load-more. Requests go
 * through the presenter, which answers by calling the process methods back on this fragment. A
 * refresh fetches only the banners; processBannerList rebuilds the header, resets page to 1 and
 * then asks for the first product page, so products always reload after the banners arrive.
 * Load-more raises page while it is below totalPage, and processHomeData replaces the list when
 * page is 1 and appends to it otherwise.
 */
package com.dalnovex.www.home;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseFragment;
import com.dalnovex.www.home.adapter.HomeAdapter_v2;
import com.dalnovex.www.home.bean.BannerBean;
import com.dalnovex.www.home.bean.ProductModel;
import com.dalnovex.www.home.page.MoreActivity;
import com.dalnovex.www.home.page.NoticeActivity;
import com.dalnovex.www.home.page.ProductDetailActivity;
import com.dalnovex.www.person.bean.MainUserInfoBean;
import com.dalnovex.www.person.page.PersonInfoActivity;
import com.dalnovex.www.shop.adapter.BannerBaseAdapter;
import com.dalnovex.www.shop.bean.AddCartBean;
import com.dalnovex.www.shop.bean.AreasJsonBean;
import com.dalnovex.www.shop.mvp.contract.HomeContract_v2;
import com.dalnovex.www.shop.mvp.presenter.HomePresenterImpl_v2;
import com.dalnovex.www.shop.page.AgentActivity;
import com.dalnovex.www.shop.page.CategoryActivity;
import com.dalnovex.www.shop.page.LoginActivity;
import com.dalnovex.www.shop.page.RegisterActivity;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.util.ConfigUtil;
import com.dalnovex.www.util.Constants;
import com.dalnovex.www.util.DisplayUtil;
import com.dalnovex.www.util.LogUtils;
import com.dalnovex.www.util.OnViewHelper;
import com.dalnovex.www.widget.ViewHelper;
import com.dalnovex.www.widget.WrapperDialog;
import com.lzy.okgo.model.HttpParams;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import me.winds.widget.autolayout.utils.AutoUtils;
import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class FragmentHome_v2 extends BaseFragment  implements NestedRefreshLayout.OnRefreshListener,
        OnLoadMoreListener, HomeContract_v2.HomeView {
    /**
     * Both views are assigned from outside by FragmentHome_v2_ViewBinding, so they stay
     * package-visible; initAdapter dereferences both, so they must be bound before initView runs.
     */
    RecyclerView mRecyclerView;
    NestedRefreshLayout mNestedRefreshLayout;
    /**
     * Current 1-based product page: set to 1 in processBannerList, raised in onLoadMore, and
     * stepped back in processHomeData when a later page comes back null.
     */
    private int page;
    /**
     * Computed only from the first page's totalCount; onLoadMore stops requesting once page
     * reaches it.
     */
    private int totalPage;
    /**
     * May be null, in which case banners are requested without the showClass filter.
     */
    private MainUserInfoBean infoBean;
    private HomeAdapter_v2 homeAdapter;
    private HomeContract_v2.HomePresenter presenter;



    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh;
    }

    @Override
    protected void initView() {
        // initData's refresh and province requests, and every later request, go through this
        // presenter.
        presenter = new HomePresenterImpl_v2(this);
        initAdapter();
    }

    public static FragmentHome_v2 newInstance() {
        return new FragmentHome_v2();
    }

    @Override
    protected void initData() {
        this.infoBean = ConfigUtil.getInstate().getMainUserBean();
        // Only starts the banner request; the first product page is requested from
        // processBannerList once banners arrive.
        onRefresh();
        presenter.getProvince();
    }

    @Override
    public void onLoadMore() {
        // For example, with page 2 and totalPage 3 the next load-more requests page 3; once page
        // equals totalPage, the adapter is told no more data exists.
        if (page<totalPage){
            getHomeData(++page);
        }else {
            homeAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // Products are not requested here; they follow from processBannerList, which keeps banner
        // and product reloads in that order.
        getBannerList();
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    /**
     * 获取轮播图数据
     */
    private void getBannerList(){
        HttpParams params = new HttpParams();
        params.put("rotationType",1);
        // rotationType is always 1 from this screen; showClass is added only when user data was
        // found in initData.
        if (infoBean != null){
            params.put("showClass",infoBean.customClass);
        }
        presenter.getBannerList(params);
    }

    /**
     * 主页数据
     */
    private void getHomeData(int page){
        HttpParams params = new HttpParams();
        params.put("page",page);
        // The same PAGE_SIZE is used to derive totalPage, so page numbers and the page count stay
        // consistent.
        params.put("size", Constants.PAGE_SIZE);
        presenter.getHomeData(params);
    }

    /**
     * 加入购物车
     */
    private void requestAddCar(int qty, int productId, int position) {
        HttpParams params = new HttpParams();
        params.put("productId", productId);
        params.put("qty", qty);
        // The list position travels with the request so processAddCar can update that same row.
        presenter.requestAddCar(params,position);
    }

    @Override
    public void processHomeData(List<ProductModel> productModels, int totalCount) {
        // Page 1 comes from a refresh and replaces the list; any other page comes from load-more
        // and is appended.
        if (page == 1){
            this.totalPage = CommonTools.getTotalPage(totalCount,Constants.PAGE_SIZE);
            // With no products the list is cleared and the empty layout shown;
            // setHeaderWithEmptyEnable keeps the banner header visible above it.
            if (totalCount<=0){
                homeAdapter.getData().clear();
                homeAdapter.setEmptyView(getHelperView(mRecyclerView, R.layout.common_empty,null));
                homeAdapter.notifyDataSetChanged();
            }else {
                homeAdapter.setList(productModels);
            }
            // Only the refresh path ends the pull-to-refresh animation; appended pages end their
            // load-more state instead.
            mNestedRefreshLayout.refreshFinish();
        }else {
            // A failed page adds nothing and is asked for again on the next load-more.
            if (productModels != null) {
                homeAdapter.addData(productModels);
            } else {
                page--;
            }
            homeAdapter.getLoadMoreModule().loadMoreComplete();
        }

    }

    @Override
    public void processBannerList(List<BannerBean> bannerList) {
        // Drops the previous header so repeated refreshes do not stack one banner header on
        // another.
        if (homeAdapter.getHeaderLayoutCount()>0){
            homeAdapter.removeAllHeaderView();
            homeAdapter.notifyDataSetChanged();
        }
        homeAdapter.setmHeaderView(getHeaderView(bannerList));
        homeAdapter.setHeaderView(getHeaderView(bannerList));
        // Reset before the request so processHomeData takes its page-1 branch and replaces the
        // list.
        this.page = 1;
        getHomeData(1);
    }

    @Override
    public void processAddCar(AddCartBean addCartBean, int position,String msg) {
        if (addCartBean!=null){
            ProductModel entity = homeAdapter.getItem(position);
            // Stores the quantity returned with addCartBean, not the one that was requested.
            entity.setBuyCount(addCartBean.getQty());
            // the adapter has one header row before the items
            homeAdapter.notifyItemChanged(position+1);
        }else {
            showToast(msg);
        }
    }

    @Override
    public void processProvince(List<AreasJsonBean> areasList, String msg) {
        // Areas are cached only on success; the log line is written either way.
        if (areasList != null) {
            ConfigUtil.getInstate().setAreasList(areasList, true);
        }
        LogUtils.i("获取省市区数据");
    }

    private View getHeaderView(List<BannerBean> bannerList) {
        // Inflates the header layout and wires its images, banner and shortcut buttons each time
        // it is called.
        return getHelperView(mRecyclerView, R.layout.header_home_top, new OnViewHelper() {
            @Override
            public void help(ViewHelper helper) {
                ImageView topImage= helper.getView(R.id.main_img_top);
                ImageView middleImage= helper.getView(R.id.main_img_middle);
                Glide.with(helper.getItemView()).load("https://dl.shop.example/dl/AppTop.jpg").diskCacheStrategy(DiskCacheStrategy.NONE).into(topImage);
                Glide.with(helper.getItemView()).load("https://dl.shop.example/dl/AppSenc.jpg").diskCacheStrategy(DiskCacheStrategy.NONE).into(middleImage);


                Banner banner = helper.getView(R.id.banner);
                // A null bannerList gets the other placeholder background and an empty banner
                // adapter instead of failing.
                banner.setBackgroundResource(bannerList!=null?R.drawable.ic_placeholder_transparent:R.drawable.ic_placeholder_2);
                BannerBaseAdapter adapter = new BannerBaseAdapter(bannerList != null ? bannerList : new ArrayList<>(), _mActivity);
                banner.addBannerLifecycleObserver(_mActivity)
                        .setAdapter(adapter)
                        .setIndicator(new CircleIndicator(_mActivity))
                        .setIndicatorNormalWidth(AutoUtils.getPercentWidthSize(14))
                        .setIndicatorSelectedWidth(AutoUtils.getPercentWidthSize(14))
                        .setIndicatorNormalColor(ContextCompat.getColor(_mActivity, R.color.colorFore))
                        .setIndicatorSelectedColor(ContextCompat.getColor(_mActivity, R.color.textLesser))
                        .setLoopTime(5000)
                        .setScrollTime(2000)
                        .start();

                // 设置画廊模式
                banner.setBannerGalleryEffect(DisplayUtil.px2dip(_mActivity, 40), DisplayUtil.px2dip(_mActivity,20));
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // position indexes bannerList, the same list given to the banner adapter.
                        startActivity(ProductDetailActivity.getIntent(_mActivity,bannerList.get(position).getProductId()));
                    }
                });

                helper.setOnClickListener((View view)->{
                    // Without a login, every shortcut except register opens the login screen and
                    // stops there.
                    if (!ConfigUtil.getInstate().isLogin()){
                        if (view.getId()!=R.id.ll_register){
                            startActivity(LoginActivity.getIntent(_mActivity));
                            return;
                        }
                    }
                    switch (view.getId()) {
                        case R.id.ll_classify:
                            startActivity(CategoryActivity.getIntent(_mActivity));
                            break;
                        case R.id.ll_more:
                            startActivity(MoreActivity.getIntent(_mActivity));
                            break;
                        case R.id.ll_card:
                            skipProgram();
                            break;
                        case R.id.ll_agent:
                            agentDialog();
                            break;
                        case R.id.ll_register:
                            startActivity(RegisterActivity.getIntent(_mActivity));
                            break;
                        case R.id.ll_notice:
                            startActivity(NoticeActivity.getIntent(_mActivity));
                            break;
                        case R.id.ll_health:
                            showToast("开发中，敬请等待");
                            break;
                        case R.id.ll_person:
                            startActivity(PersonInfoActivity.getIntent(_mActivity));
                            break;
                    }
                },R.id.ll_classify,R.id.ll_register,R.id.ll_notice,R.id.ll_health,R.id.ll_agent,R.id.ll_card,R.id.ll_person,R.id.ll_more);
            }
        });
    }

    /**
     * 跳转名片小程序
     */
    private void skipProgram() {
        // Builds a launch request for the release build of a mini program and sends it through the
        // API object created for this context.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_USER_NAME"; // 填小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 代理弹框
     */
    private void agentDialog() {
        // Asks for a partner member number in a centred edit dialog and opens the agent screen
        // with it.
        new WrapperDialog(_mActivity){
            @Override
            public int getLayoutRes() {
                return R.layout.pop_dg_edit;
            }

            @Override
            public void help(ViewHelper helper) {
                helper.setOnClickListener(R.id.tv_pop_dg_yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String vipNo = ((EditText)helper.getView(R.id.et_vip_no_pop_dg)).getText().toString().trim();
                        // Input is trimmed first, so only-whitespace input counts as empty; the
                        // dialog then stays open with a toast.
                        if (TextUtils.isEmpty(vipNo)){
                            showToast("请输入伙伴会员编号");
                        }else {
                            startActivity(AgentActivity.getIntent(_mActivity,vipNo));
                            // The dialog closes only after the agent screen has been started with
                            // a non-empty number.
                            dismiss();
                        }
                    }
                });
            }

            @Override
            protected void setDialogParams(Dialog dialog) {
                setDialogParams(dialog,Gravity.CENTER);
            }
        }.show();
    }


    private void initAdapter(){
        homeAdapter = new HomeAdapter_v2();
        homeAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Keeps the banner header shown alongside the empty view when there are no products.
        homeAdapter.setHeaderWithEmptyEnable(true);
        // Taps on these three item views reach onItemChildClick instead of the item click
        // listener.
        homeAdapter.addChildClickViewIds(R.id.iv_car_item_home,R.id.iv_reduce_item_home,R.id.iv_add_item_home);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(homeAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mNestedRefreshLayout.setOnRefreshListener(this);
        homeAdapter.onAttachedToRecyclerView(mRecyclerView);
        homeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ProductModel item = homeAdapter.getItem(position);
                switch (view.getId()){
                    case R.id.iv_reduce_item_home:
                        // Decreasing stops at 1: a count of 3 requests 2, while a count of 1 sends
                        // nothing.
                        if (item.getBuyCount()>1){
                            requestAddCar(item.getBuyCount()-1,item.getId(),position);
                        }
                        break;
                    case R.id.iv_car_item_home:
                    // The cart icon and the plus icon both request one more, e.g. a count of 2
                    // requests 3.
                    case R.id.iv_add_item_home:
                        requestAddCar(item.getBuyCount()+1,item.getId(),position);
                        break;
                }
            }
        });
        homeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A tap anywhere else on the item opens its product detail by id.
                ProductModel item = (ProductModel) baseQuickAdapter.getItem(position);
                startActivity(ProductDetailActivity.getIntent(_mActivity,item.getId()));
            }
        });
    }


    /**
     * Downloads and decodes an image on the calling thread; returns null when the URL is
     * malformed, the connection or read throws, or the stream cannot be decoded.
     */
    public Bitmap getImageBitmap(String url) {
        Bitmap bitmap = null;
        try {
            URL imgUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection)imgUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the presenter release its resources once the fragment's view is gone.
        presenter.onDestroy();
    }
}
