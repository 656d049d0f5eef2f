/*
 * Shows a paged list of health messages and opens one as rich text when tapped. Refresh and the
 * first load request page 1 from ServerApi; load-more requests the next page until totalPage is
 * reached. Each request runs on the io scheduler and reports back on the main thread, where
 * success passes the data to processHealthList and a failed code or an error passes null. Tapping
 * an item fetches its detail by id and processHealthDetail either opens RichTextActivity or shows
 * the message. The page and totalPage fields are shared by these steps.
 */
package com.dalnovex.www.home.page;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dalnovex.www.R;
import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.home.adapter.HealthAdapter;
import com.dalnovex.www.home.bean.HealthBean;
import com.dalnovex.www.home.bean.HealthDetailBean;
import com.dalnovex.www.shop.page.RichTextActivity;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.util.Constants;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

public class HealthActivity extends BaseActivity implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    private HealthAdapter healthAdapter;
    /**
     * This field, mRecyclerView and mTitleView are assigned by HealthActivity_ViewBinding, which
     * fails if any is missing from the layout.
     */
    NestedRefreshLayout mNestedRefreshLayout;
    RecyclerView mRecyclerView;
    TitleView mTitleView;
    /**
     * The page last requested; processHealthList reads it to choose between replacing and
     * appending.
     */
    private int page;
    private int totalPage;

    /**
     * No extras are added, so the list always starts from page 1.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, HealthActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_health;
    }

    @Override
    protected void initView() {
        this.mTitleView.setTitle("消息通知");
        this.mTitleView.setChildClickListener(R.id.iv_title_left, view -> finish());
        this.mNestedRefreshLayout.setBackgroundColor(ContextCompat.getColor(this.mContext, R.color.colorBack));
        this.healthAdapter = new HealthAdapter();
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.mRecyclerView.setAdapter(this.healthAdapter);
        this.mNestedRefreshLayout.setOnRefreshListener(this);
        this.healthAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // The adapter item's id is sent to the detail request; the list itself is not changed.
        this.healthAdapter.setOnItemClickListener((adapter, view, position) -> getHealthDetail(this.healthAdapter.getItem(position).id));
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        this.page = 1;
        getHealthList(1);
    }

    /**
     * Unlike the category list, the end call here passes true.
     */
    @Override
    public void onLoadMore() {
        if (this.page < this.totalPage) {
            this.page++;
            getHealthList(this.page);
            return;
        }
        this.healthAdapter.getLoadMoreModule().loadMoreEnd(true);
    }

    public void getHealthList(int page) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", Constants.PAGE_SIZE);
        // The network call runs on the io scheduler and all four callbacks run on the main thread,
        // so they may touch the adapter and views.
        ServerApi.getInstance().getHealthList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<BaseResponse<List<HealthBean>>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response<BaseResponse<List<HealthBean>>> response) {
                // A non-ok response code is treated like an error, with null and zero, so page 1
                // shows the empty view.
                if (!CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                    HealthActivity.this.processHealthList(null, 0);
                } else {
                    HealthActivity.this.processHealthList(response.body().data, response.body().count);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network or parsing error also counts as an empty result, so the refresh
                // spinner still stops.
                HealthActivity.this.processHealthList(null, 0);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void getHealthDetail(int id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        ServerApi.getInstance().getHealthDetail(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<BaseResponse<HealthDetailBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response<BaseResponse<HealthDetailBean>> response) {
                if (!CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                    // Both branches pass returnMsg, which is shown only when data is null; onError
                    // uses the exception message instead.
                    HealthActivity.this.processHealthDetail(null, response.body().returnMsg);
                } else {
                    HealthActivity.this.processHealthDetail(response.body().data, response.body().returnMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                HealthActivity.this.processHealthDetail(null, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * For page 1, totalPage is recomputed from count with the same page size the request used.
     */
    public void processHealthList(List<HealthBean> list, int count) {
        if (this.page == 1) {
            this.totalPage = CommonTools.getTotalPage(count, Constants.PAGE_SIZE);
            // Either a non-positive count or a null list clears the items and shows the shared
            // empty layout.
            if (count <= 0 || list == null) {
                this.healthAdapter.getData().clear();
                this.healthAdapter.setEmptyView(getHelperView(this.mRecyclerView, R.layout.common_empty, null));
                this.healthAdapter.notifyDataSetChanged();
            } else {
                this.healthAdapter.setList(list);
            }
            this.mNestedRefreshLayout.refreshFinish();
            return;
        }
        // A null list on a later page adds nothing and marks load-more failed, so a tap on the
        // footer asks for the same page again.
        if (list != null) {
            this.healthAdapter.addData(list);
            this.healthAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            this.page--;
            this.healthAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * A non-null detail opens its webDetail content with its title; otherwise only the message is
     * shown.
     */
    public void processHealthDetail(HealthDetailBean data, String msg) {
        if (data != null) {
            startActivity(RichTextActivity.getIntent(this.mContext, data.webDetail, data.title));
        } else {
            showToast(msg);
        }
    }

    /**
     * Reached through the click listeners set in HealthActivity_ViewBinding; all three ids trigger
     * the same forced refresh.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_consume:
            case R.id.ll_knowledge:
            case R.id.ll_tcm:
                this.mNestedRefreshLayout.froceRefreshToState(true);
                return;
            default:
                return;
        }
    }
}
