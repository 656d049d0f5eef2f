/*
 * Shows a paged list of notices fetched directly from ServerApi, and opens a notice's detail when
 * it is tapped. Refresh and load-more both call getNoticeList with page and size. The response, or
 * a failure turned into a null list and a zero count, goes to processNoticeList, which fills the
 * list, appends to it or rolls back using the shared page and totalPage fields. Tapping an item
 * requests its detail by id. processNoticeDetail then either opens RichTextActivity with the
 * detail's webDetail and title, or shows the returned message. Requests run on the io scheduler,
 * and results are handled on the main thread.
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
import com.dalnovex.www.home.adapter.NoticeAdapter;
import com.dalnovex.www.home.bean.NoticeBean;
import com.dalnovex.www.home.bean.NoticeDetailBean;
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

/**
 * 公司公告
 */
public class NoticeActivity extends BaseActivity implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    TitleView mTitleView;
    RecyclerView mRecyclerView;
    NestedRefreshLayout mNestedRefreshLayout;
    View viewLine;
    /**
     * One-based page of the last list request. It is raised before a load-more request and lowered
     * again if that page fails.
     */
    private int page;
    /**
     * Set only from the count in a page-one response. It is 0 until then, so a load-more before
     * the first answer ends the list.
     */
    private int totalPage;
    private NoticeAdapter noticeAdapter;

    public static Intent getIntent(Context context) {
        return new Intent(context, NoticeActivity.class);
    }

    @Override
    protected void initView() {
        mTitleView.setTitle("公司公告");
        mTitleView.setChildClickListener(R.id.iv_title_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The divider in the shared layout is hidden, and the list area gets this screen's
        // background color.
        viewLine.setVisibility(View.GONE);
        mNestedRefreshLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorBack));
        noticeAdapter = new NoticeAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(noticeAdapter);
        mNestedRefreshLayout.setOnRefreshListener(this);
        noticeAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // The tapped position is turned into the notice's id, which is all the detail request
        // needs.
        noticeAdapter.setOnItemClickListener((adapter, view, position) -> {
            NoticeBean item = noticeAdapter.getItem(position);
            getNoticeDetail(item.id);
        });
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    protected int getLayout() {
        return R.layout.common_refresh_title;
    }

    @Override
    public void onRefresh() {
        page = 1;
        getNoticeList(page);
    }

    @Override
    public void onLoadMore() {
        // For example, with totalPage 4 and page 2, page becomes 3 and that page is requested;
        // once page reaches 4, loadMoreEnd(true) hides the footer.
        if (page < totalPage) {
            page++;
            getNoticeList(page);
        } else {
            noticeAdapter.getLoadMoreModule().loadMoreEnd(true);
        }
    }

    public void getNoticeList(int page) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", Constants.PAGE_SIZE);
        // The call runs on the io scheduler so the network work stays off the main thread. Results
        // are observed on the main thread because processNoticeList updates views.
        ServerApi.getInstance().getNoticeList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<List<NoticeBean>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<BaseResponse<List<NoticeBean>>> response) {
                        // A response that CommonTools rejects is handled like an empty one. On
                        // page one it shows the empty view; on a later page it triggers
                        // loadMoreFail and the page rollback.
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            processNoticeList(response.body().data, response.body().count);
                        } else {
                            processNoticeList(null, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors take the same path as a rejected response.
                        processNoticeList(null, 0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getNoticeDetail(int id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        ServerApi.getInstance().getNoticeDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<NoticeDetailBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<BaseResponse<NoticeDetailBean>> response) {
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            // returnMsg is passed even on success, but it is shown only when there
                            // is no bean.
                            processNoticeDetail(response.body().data, response.body().returnMsg);
                        } else {
                            processNoticeDetail(null, response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For a thrown error, the toast shows the exception's message.
                        processNoticeDetail(null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void processNoticeList(List<NoticeBean> list, int count) {
        if (page == 1) {
            totalPage = CommonTools.getTotalPage(count, Constants.PAGE_SIZE);
            // A zero count or a null list means there is nothing to show. The items are cleared by
            // hand, so notifyDataSetChanged is needed to redraw the list with the empty layout.
            if (count > 0 && list != null) {
                noticeAdapter.setList(list);
            } else {
                noticeAdapter.getData().clear();
                noticeAdapter.setEmptyView(getHelperView(mRecyclerView, R.layout.common_empty, null));
                noticeAdapter.notifyDataSetChanged();
            }
            // Stops the pull-to-refresh spinner; later pages report through the load-more footer
            // instead.
            mNestedRefreshLayout.refreshFinish();
        } else if (list != null) {
            noticeAdapter.addData(list);
            noticeAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            // A failed page is asked for again when the footer is tapped.
            page--;
            noticeAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    public void processNoticeDetail(NoticeDetailBean bean, String msg) {
        if (bean != null) {
            // The detail's webDetail and title are handed to RichTextActivity to display.
            startActivity(RichTextActivity.getIntent(mContext, bean.webDetail, bean.title));
        } else {
            showToast(msg);
        }
    }
}
