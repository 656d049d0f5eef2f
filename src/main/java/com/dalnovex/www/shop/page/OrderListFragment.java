/*
 * Shows a paged, pull-to-refresh list of orders filtered by one status code from the fragment
 * arguments, and lets the user act on each order. Refresh and load-more both go through
 * getOrderList, which sends the page parameters to the presenter. The presenter answers through
 * processOrderList, which sets the total page count from the first page and appends later pages.
 * Row buttons cancel an order or confirm receipt after a confirmation dialog, re-add an item to
 * the cart, open payment or detail screens, or pick a new address whose result arrives in
 * onActivityResult. An approved operation result reloads the list from page 1.
 */
package com.dalnovex.www.shop.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseFragment;
import com.dalnovex.www.person.bean.AddressBean;
import com.dalnovex.www.person.page.AddressListActivity;
import com.dalnovex.www.shop.adapter.OrderListAdapter;
import com.dalnovex.www.shop.bean.OrderListBean;
import com.dalnovex.www.shop.mvp.contract.OrderListContract;
import com.dalnovex.www.shop.mvp.presenter.OrderListPresenterImpl;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.widget.ViewHelper;
import com.dalnovex.www.widget.WrapperDialog;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class OrderListFragment extends BaseFragment implements NestedRefreshLayout.OnRefreshListener
    , OnLoadMoreListener, OrderListContract.OrderListView {
  /**
   * These values are sent unchanged as the orderStatus request parameter, and ORDER_WAIT_PAY is
   * also matched against an item's status on click.
   */
  public static final String ORDER_ALL = "";
  public static final String ORDER_WAIT_PAY = "0";
  public static final String ORDER_WAIT_SEND = "1";
  public static final String ORDER_WAIT_RECEIVE = "4";
  public static final String ORDER_YET_COMPLETE = "5";

  private String type;
  private OrderListContract.OrderPresenter presenter;
  /**
   * Holds the last page requested. Refresh resets it to 1 and load-more increments it before
   * requesting, so processOrderList reads it to tell a first page from a later one.
   */
  private int page;
  /**
   * Cleared once a response reports a count of 0; after that, load-more requests end immediately
   * without a request until the next refresh.
   */
  private boolean canLoadMore = true;
  /**
   * Set from the response to page 1, and 0 while a refresh waits for it.
   */
  private int totalPage;
  private OrderListAdapter listAdapter;
  /**
   * orderNo and orderRemarks keep the row chosen for an address change between
   * startActivityForResult and onActivityResult.
   */
  private String orderNo;
  private String orderRemarks;
  RecyclerView mRecyclerView;
  NestedRefreshLayout mNestedRefreshLayout;

  /**
   * The type goes into the arguments so that initView can read it back, and arguments are kept
   * when the fragment is recreated.
   */
  public static OrderListFragment newInstance(String type) {
    OrderListFragment fragment = new OrderListFragment();
    Bundle args = new Bundle();
    args.putString("type", type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.common_refresh;
  }

  @Override
  protected void initView() {
    // This requires the fragment to be created through newInstance, because otherwise getArguments
    // returns null here.
    type = getArguments().getString("type");
    presenter = new OrderListPresenterImpl(this);
    initAdapter();
  }

  private void initAdapter() {
    mNestedRefreshLayout.setOnRefreshListener(this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
    listAdapter = new OrderListAdapter();
    listAdapter.addChildClickViewIds(R.id.ll_cancel, R.id.tv_change, R.id.tv_pay
        , R.id.tv_add, R.id.tv_express, R.id.tv_receive);
    mRecyclerView.setAdapter(listAdapter);

    listAdapter.getLoadMoreModule().setOnLoadMoreListener(this);

    listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      OrderListBean listBean = listAdapter.getItem(position);
      switch (view.getId()) {
        case R.id.ll_cancel:
          showConfirmDialog(true, listBean.orderNo);
          break;
        case R.id.tv_add:
          // Only the first detail line of the order is re-added, so details must not be empty for
          // this button.
          OrderListBean.DetailsBean detailsBean = listBean.details.get(0);
          addCartPost(detailsBean.productNo, detailsBean.qty);
          break;
        case R.id.tv_change:
          orderNo = listBean.orderNo;
          orderRemarks = listBean.remark;
          // onActivityResult does not check the request code, so any OK result carrying an address
          // is applied to the stored orderNo.
          startActivityForResult(AddressListActivity.getIntent(_mActivity), 0);
          break;
        case R.id.tv_express:
          startActivity(OrderDetailActivity.getIntent(_mActivity, listBean.orderNo));
          break;
        case R.id.tv_pay:
          startActivity(OrderPayActivity.getIntent(_mActivity, listBean));
          break;
        case R.id.tv_receive:
          showConfirmDialog(false, listBean.orderNo);
          break;
      }
    });

    listAdapter.setOnItemClickListener((adapter, view, position) -> {
      OrderListBean listBean = listAdapter.getItem(position);
      // Unpaid orders open the payment screen instead of the detail screen.
      if (listBean.status.equals(ORDER_WAIT_PAY)) {
        startActivity(WaitPayActivity.getIntent(_mActivity, listBean.orderNo));
      } else {
        startActivity(OrderDetailActivity.getIntent(_mActivity, listBean.orderNo));
      }
    });
  }

  @Override
  protected void initData() {
    onRefresh();
  }

  @Override
  public void onLoadMore() {
    Log.i("onLoadMore", page + "");
    Log.i("onLoadMore", totalPage + "");
    // A next page is fetched only while the last response had a nonzero count and page is below
    // totalPage. During a pending refresh totalPage is 0, so load-more ends at once.
    if (canLoadMore && page < totalPage) {
      page++;
      getOrderList(page);
    } else {
      listAdapter.getLoadMoreModule().loadMoreEnd();
    }
  }

  @Override
  public void onRefresh() {
    page = 1;
    canLoadMore = true;
    // Zeroing totalPage blocks load-more until the response to page 1 sets it again.
    totalPage = 0;
    getOrderList(1);
  }

  private void getOrderList(int page) {
    HttpParams params = new HttpParams();
    params.put("page", page);
    // The size of 10 must match the page size passed to getTotalPage in processOrderList, or the
    // page count would be wrong.
    params.put("size", 10);
    params.put("orderStatus", type);
    if (presenter != null) {
      presenter.getOrderList(params);
    }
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

  private void changeAddress(String orderNo, int id, String remarks) {
    HttpParams params = new HttpParams();
    params.put("orderNo", orderNo);
    params.put("addressId", id);
    params.put("remarks", remarks);
    presenter.changeAddress(params);
  }

  @Override
  public void processOrderList(List<OrderListBean> list, int count) {
    // A count of 0 ends paging until the next refresh.
    if (count == 0) {
      listAdapter.getLoadMoreModule().loadMoreEnd();
      canLoadMore = false;
    }
    // This checks the page field rather than a value from the response, so it relies on page
    // already being set before the request was sent.
    if (page == 1) {
      totalPage = CommonTools.getTotalPage(count, 10);
      if (count > 0 && list != null) {
        listAdapter.setList(list);
      } else {
        // When the first page is empty, the old rows are cleared and the empty layout is shown in
        // their place.
        listAdapter.getData().clear();
        listAdapter.setEmptyView(getHelperView(mRecyclerView
            , R.layout.common_empty, null));
        listAdapter.notifyDataSetChanged();
      }
      // Only the refresh indicator is finished on page 1; later pages finish the load-more
      // indicator instead.
      mNestedRefreshLayout.refreshFinish();
    } else {
      if (list != null) {
        listAdapter.addData(list);
      }
      listAdapter.getLoadMoreModule().loadMoreComplete();
    }
  }

  @Override
  public void processOperateOrder(boolean isApprove, String msg) {
    showToast(msg);
    if (isApprove) {
      // A fresh refresh resets the paging state, so the list reflects the changed order.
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

  private void showConfirmDialog(final boolean isCancel, final String orderNo) {
    WrapperDialog confirmDialog = new WrapperDialog(_mActivity) {
      @Override
      protected void setDialogParams(Dialog dialog) {
        setDialogParams(dialog, Gravity.CENTER);
      }

      @Override
      public void help(ViewHelper helper) {
        helper.setText(R.id.tv_title, isCancel ? "确认要取消订单吗？" : "是否确认收货？");
        helper.setOnClickListener(new android.view.View.OnClickListener() {
          @Override
          public void onClick(android.view.View v) {
            // Both buttons dismiss the dialog, but only the confirm button sends a cancel or
            // receive request.
            if (v.getId() == R.id.btn_confirm) {
              if (isCancel) {
                cancelOrder(orderNo);
              } else {
                confirmReceive(orderNo);
              }
            }
            dismiss();
          }
        }, R.id.btn_cancel, R.id.btn_confirm);
      }

      @Override
      public int getLayoutRes() {
        return R.layout.dialog_confirm;
      }
    };
    confirmDialog.show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      if (data != null) {
        // The picked address arrives as a Serializable extra, and it is ignored when it is
        // missing.
        AddressBean addressBean = (AddressBean) data
            .getSerializableExtra("AddressBean");
        if (addressBean != null) {
          changeAddress(orderNo, addressBean.id, orderRemarks);
        }
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The presenter is released with the view; initView creates a new one if the view is built
    // again.
    presenter.onDestroy();
  }
}
