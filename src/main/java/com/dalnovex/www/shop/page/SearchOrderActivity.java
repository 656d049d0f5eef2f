/*
 * Searches orders by order number and shows the matches in a paged list with pull-to-refresh and
 * load-more. onViewClicked stores the trimmed keyword and forces the refresh layout to refresh.
 * onRefresh resets the paging and requests page 1, and onLoadMore asks for the next page until
 * totalPage is reached. Results come back through processOrderList, which replaces the list for
 * page 1 and appends for later pages. Row buttons send cancel, confirm-receive and add-to-cart
 * requests through the presenter, and each successful operation reruns onRefresh.
 */
package com.dalnovex.www.shop.page;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.shop.adapter.OrderListAdapter;
import com.dalnovex.www.shop.bean.OrderListBean;
import com.dalnovex.www.shop.mvp.contract.OrderListContract;
import com.dalnovex.www.shop.mvp.presenter.OrderListPresenterImpl;
import com.dalnovex.www.util.CommonTools;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class SearchOrderActivity extends BaseActivity implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener, OrderListContract.OrderListView {
    EditText etKeyword;
    NestedRefreshLayout mNestedRefreshLayout;
    RecyclerView mRecyclerView;


    private OrderListContract.OrderPresenter presenter;

    private OrderListAdapter listAdapter;
    private String keyword;
    /**
     * page is the last page requested and starts at 1. totalPage is set only from the response to
     * page 1, and is 0 while a refresh waits for it.
     */
    private int page, totalPage;


    @Override
    protected void initData() {

    }

    public static Intent getIntent(Context context) {
        return new Intent(context, SearchOrderActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.common_search;
    }

    @Override
    protected void initView() {
        // The presenter gets this view so its results come back through processOrderList and
        // processOperateOrder.
        presenter = new OrderListPresenterImpl(this);
        initAdapter();
    }

    private void initAdapter() {
        mNestedRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        listAdapter = new OrderListAdapter();
        // Child clicks are raised only for these ids and are routed by view id in the listener
        // below.
        listAdapter.addChildClickViewIds(R.id.ll_cancel, R.id.tv_change, R.id.tv_pay, R.id.tv_add, R.id.tv_express, R.id.tv_receive);
        mRecyclerView.setAdapter(listAdapter);
        listAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        listAdapter.setEmptyView(getHelperView(mRecyclerView, R.layout.common_empty, null));
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderListBean orderListBean = listAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.ll_cancel:
                    cancelOrder(orderListBean.orderNo);
                    break;

                case R.id.tv_add:
                    // Re-adding an order puts only the product and quantity of its first detail
                    // line in the cart.
                    OrderListBean.DetailsBean bean = orderListBean.details.get(0);
                    addCartPost(bean.productNo, bean.qty);
                    break;

                case R.id.tv_express:
                    startActivity(ExpressActivity.getIntent(mContext, orderListBean.orderNo));
                    break;

                case R.id.tv_receive:
                    confirmReceive(orderListBean.orderNo);
                    break;
            }
        });

        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                OrderListBean orderListBean = listAdapter.getItem(position);
                startActivity(OrderDetailActivity.getIntent(mContext, orderListBean.orderNo));
            }
        });
    }

    public void onViewClicked() {
        // The keyword stays in a field, so every later page request, including load-more, searches
        // for the same text.
        keyword = etKeyword.getText().toString().trim();
        // An empty or all-whitespace keyword only shows a prompt and leaves the current list as it
        // is.
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入搜索内容");
        } else {
            mNestedRefreshLayout.froceRefreshToState(true);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        // totalPage 0 makes onLoadMore end loading until the page-1 response sets it, because page
        // 1 < 0 is false.
        totalPage = 0;
        getOrderList(page);
    }

    @Override
    public void onLoadMore() {
        // With totalPage 3, load-more fetches pages 2 and then 3; the next call sees 3 < 3 as
        // false and calls loadMoreEnd.
        if (page < totalPage) {
            page++;
            getOrderList(page);
        } else {
            listAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    private void getOrderList(int page) {
        //page 页数  orderNo 订单编号
        HttpParams params = new HttpParams();
        params.put("page", page);
        // The page size of 10 must match the 10 passed to getTotalPage in processOrderList, or the
        // page count will be wrong.
        params.put("size", 10);
        params.put("orderNo", keyword);
        presenter.getOrderList(params);
    }


    private void cancelOrder(String orderNo) {
        HttpParams params = new HttpParams();
        params.put("orderNo", orderNo);
        presenter.cancelOrder(params);
    }

    private void confirmReceive(String orderNo) {
        HttpParams params = new HttpParams();
        params.put("orderNo", orderNo);
        presenter.confirmReceive(params);
    }

    private void addCartPost(String productId, int qty) {
        HttpParams params = new HttpParams();
        params.put("qty", qty);
        params.put("productId", productId);
        presenter.addCart(params);
    }


    @Override
    public void processOrderList(List<OrderListBean> orderListBeans, int totalNum) {
        // The branch depends on the shared page field when the response arrives, not on the page
        // that was requested.
        if (page == 1) {
            totalPage = CommonTools.getTotalPage(totalNum, 10);
            // A zero total or a null list clears the data, sets the empty view again, and redraws
            // with notifyDataSetChanged.
            if (totalNum > 0 && orderListBeans != null) {
                listAdapter.setList(orderListBeans);
            } else {
                listAdapter.getData().clear();
                listAdapter.setEmptyView(getHelperView(mRecyclerView, R.layout.common_empty, null));
                listAdapter.notifyDataSetChanged();
            }
            mNestedRefreshLayout.refreshFinish();
        } else {
            // A null list on a later page adds nothing, but loadMoreComplete still runs so the
            // load-more footer returns to idle.
            if (orderListBeans != null) {
                listAdapter.addData(orderListBeans);
            }
            listAdapter.getLoadMoreModule().loadMoreComplete();
        }

    }

    @Override
    public void processOperateOrder(boolean isSuccess, String message) {
        showToast(message);
        if (isSuccess) {
            // A successful operation reloads from page 1 so the changed order shows its new state.
            onRefresh();
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the activity's own teardown.
        presenter.onDestroy();
    }
}
