/*
 * Lists the user's notes page by page and lets them send a new one; the network work is handed to
 * a NotePresenter created in initView. Refresh and load-more both go through getNoteList, which
 * sends page and size to the presenter. The presenter answers through processNoteList, and a send
 * is answered through processCommitResult, which reloads from page one on success. page and
 * totalPage are shared between the request side and these callbacks. A contact entry opens a
 * dialog whose call button dials a fixed number.
 */
package com.dalnovex.www.home.page;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.home.adapter.NoteAdapter;
import com.dalnovex.www.home.bean.NoteBean;
import com.dalnovex.www.home.mvp.contract.NoteContract;
import com.dalnovex.www.home.mvp.presenter.NotePresentImpl;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.util.Constants;
import com.dalnovex.www.widget.ViewHelper;
import com.dalnovex.www.widget.WrapperDialog;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

public class NoteActivity extends BaseActivity implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener, NoteContract.NoteView {

    TitleView mTitleView;
    RecyclerView mRecyclerView;
    NestedRefreshLayout mNestedRefreshLayout;
    EditText etContent;

    /**
     * One-based page of the last request. It is raised before a load-more request and lowered
     * again if that page fails.
     */
    private int page;
    /**
     * Set only from the total count in a page-one response. It stays 0 until the first response
     * arrives, so a load-more before then ends the list.
     */
    private int totalPage;
    private NoteAdapter noteAdapter;
    private NoteContract.NotePresenter presenter;

    public static Intent getIntent(Context context) {
        return new Intent(context, NoteActivity.class);
    }

    @Override
    protected void initView() {
        mTitleView.setTitle("我的留言");
        mTitleView.setChildClickListener(R.id.iv_title_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The presenter is given this activity as its view, so its results come back through the
        // NoteView methods below.
        presenter = new NotePresentImpl(this);
        mNestedRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        noteAdapter = new NoteAdapter();
        mRecyclerView.setAdapter(noteAdapter);
        noteAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getNoteList(page);
    }

    @Override
    public void onLoadMore() {
        // For example, with totalPage 3, a load-more at page 2 requests page 3, while a load-more
        // at page 3 ends loading, and loadMoreEnd(true) hides the footer.
        if (page < totalPage) {
            page++;
            getNoteList(page);
        } else {
            noteAdapter.getLoadMoreModule().loadMoreEnd(true);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_contact:
                showContactDialog();
                break;
            case R.id.tv_send:
                // Trimming makes whitespace-only input count as empty, so it is refused with a
                // toast instead of being sent.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入内容");
                    return;
                }
                commitNote(content);
                break;
        }
    }

    private void getNoteList(int page) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", Constants.PAGE_SIZE);
        presenter.getNoteList(params);
    }

    private void commitNote(String content) {
        // The input box is emptied as soon as the request goes out.
        etContent.setText("");
        HttpParams params = new HttpParams();
        params.put("askStr", content);
        presenter.commitNote(params);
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
    public void processCommitResult(boolean isSuccess, String msg) {
        showToast(msg);
        // The message is shown either way; on success the list is reloaded from page one.
        if (isSuccess) {
            onRefresh();
        }
    }

    @Override
    public void processNoteList(List<NoteBean> list, int count) {
        if (page == 1) {
            totalPage = CommonTools.getTotalPage(count, Constants.PAGE_SIZE);
            // An empty result or a failed page one clears the items and shows the common empty
            // layout. The data list is cleared directly, so notifyDataSetChanged is needed to
            // redraw it.
            if (count > 0 && list != null) {
                noteAdapter.setList(list);
            } else {
                noteAdapter.getData().clear();
                noteAdapter.setEmptyView(getHelperView(mRecyclerView, R.layout.common_empty, null));
                noteAdapter.notifyDataSetChanged();
            }
            // The pull-to-refresh spinner is stopped only on the page-one path; later pages report
            // through the load-more footer.
            mNestedRefreshLayout.refreshFinish();
        } else if (list != null) {
            noteAdapter.addData(list);
            // Lets the footer trigger the next onLoadMore.
            noteAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            // A failed page is asked for again when the footer is tapped.
            page--;
            noteAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    private void showContactDialog() {
        new WrapperDialog(mContext) {
            @Override
            protected void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, Gravity.CENTER);
            }

            @Override
            public void help(ViewHelper helper) {
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both buttons share one listener: the call button dials before
                        // dismissing, and cancel just dismisses.
                        if (v.getId() == R.id.btn_call) {
                            CommonTools.callPhone("10000000000", mContext);
                        }
                        dismiss();
                    }
                }, R.id.btn_cancel, R.id.btn_call);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_contact;
            }
        }.show();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_note;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown.
        presenter.onDestroy();
    }
}
