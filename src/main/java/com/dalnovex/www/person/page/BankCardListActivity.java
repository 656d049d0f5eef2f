/*
 * Shows the user's bank cards in a pull-to-refresh list. initView sets up the title, the adapter
 * and the routing of item child clicks. initData and every pull call onRefresh, which asks
 * ServerApi for the cards on an IO thread and hands the result to processList on the main thread.
 * processList either fills the adapter or clears it and shows an empty view with an add button.
 * The edit and add screens are started for a result, and any RESULT_OK return reloads the list.
 */
package com.dalnovex.www.person.page;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dalnovex.www.R;
import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.person.adapter.BankListAdapter;
import com.dalnovex.www.person.bean.BankCardBean;
import com.dalnovex.www.person.bean.WithdrawBean;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.widget.ViewHelper;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

/**
 * 银行卡
 */
public class BankCardListActivity extends BaseActivity implements NestedRefreshLayout.OnRefreshListener {


  /**
   * These three views are assigned by BankCardListActivity_ViewBinding.
   */
  TitleView    mTitleView;
  RecyclerView mRecyclerView;

  public static Intent getIntent(Context context) {
    return new Intent(context, BankCardListActivity.class);
  }

  NestedRefreshLayout mNestedRefreshLayout;
  private BankListAdapter listAdapter;

  @Override
  protected int getLayout() {
    return R.layout.common_refresh_title;
  }

  @Override
  protected void initView() {
    setTitle();
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    listAdapter = new BankListAdapter();
    mRecyclerView.setAdapter(listAdapter);
    mNestedRefreshLayout.setOnRefreshListener(this);
    // Without registering these child ids the adapter would not report taps on the edit text or
    // the add frame to the listener below.
    listAdapter.addChildClickViewIds(R.id.tv_edit, R.id.fl_add);
    listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          //编辑
          case R.id.tv_edit:
            // Only the name, card number, bank name and ID number are passed on to the edit
            // screen.
            BankCardBean item = listAdapter.getItem(position);
            WithdrawBean withdrawBean = new WithdrawBean();
            // Field names shift here: payName becomes accountName, and accountNo becomes bankNo.
            // BankEditActivity shows bankNo in its card field, so the number offered for editing
            // is the item's accountNo.
            withdrawBean.accountName = item.payName;
            withdrawBean.bankNo = item.accountNo;
            withdrawBean.bankName = item.bankName;
            withdrawBean.cardNo = item.cardNo;
            // Request code 0 means edit and 1 means add, but onActivityResult ignores the code and
            // reloads on any RESULT_OK.
            startActivityForResult(BankEditActivity.getIntent(mContext, withdrawBean), 0);
            break;
          // 添加
          case R.id.fl_add:
            startActivityForResult(AddBankActivity.getIntent(mContext), 1);
            break;
        }

      }
    });
  }

  @Override
  protected void initData() {
    onRefresh();
  }

  @Override
  public void onRefresh() {
    // The request is asynchronous, so the empty view and refreshFinish below run before the data
    // arrives. processList finishes the refresh again when the response lands.
    getBankCardList();
    listAdapter.setEmptyView(getEmptyView());
    mNestedRefreshLayout.refreshFinish();
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled or failed child screen leaves the current list as it is.
    if (resultCode == RESULT_OK) {
      //回来要刷新
      onRefresh();

    }
  }

  private void setTitle() {
    mTitleView.setTitle("银行卡");
    mTitleView.setChildClickListener(R.id.iv_title_left, (v) -> finish());
  }

  /**
   * The empty view's add icon opens the add screen with request code 1, the same as the fl_add
   * child in the list.
   */
  private View getEmptyView() {
    return getHelperView(mRecyclerView, R.layout.item_bank_card_empty, (helper) -> {
      helper.setOnClickListener(R.id.iv_add,
              (v) -> startActivityForResult(AddBankActivity.getIntent(mContext), 1));
    });
  }


  public void getBankCardList() {
    ServerApi.getInstance().getBankCardList().subscribeOn(Schedulers.io()).observeOn(
        AndroidSchedulers.mainThread()).subscribe(new Observer<Response<BaseResponse<List<BankCardBean>>>>() {


      @Override
      public void onSubscribe(Disposable d) {

      }

      @Override
      public void onNext(Response<BaseResponse<List<BankCardBean>>> listResponse) {
        // A rejected response and a network error both reach processList(null, 0), so the user
        // sees the empty view rather than stale cards.
        if (CommonTools.isRequestOk(listResponse.body().code, listResponse.body().msg)) {
          processList(listResponse.body().data, listResponse.body().count);
        } else {
          processList(null, 0);
        }
      }

      @Override
      public void onError(Throwable e) {
        processList(null, 0);
      }

      @Override
      public void onComplete() {

      }
    });
  }

  private void processList(List<BankCardBean> result, int totalCount) {

    mNestedRefreshLayout.refreshFinish();
    // Emptiness is judged by count as well as by data. A response holding three cards but a count
    // of 0 still shows the empty view.
    if (result == null || totalCount <= 0) {
      // The backing list is cleared in place and the adapter is notified by hand instead of going
      // through setList.
      listAdapter.getData().clear();
      listAdapter.setEmptyView(getEmptyView());
      listAdapter.notifyDataSetChanged();

    } else {
      listAdapter.setList(result);
    }
  }


}
