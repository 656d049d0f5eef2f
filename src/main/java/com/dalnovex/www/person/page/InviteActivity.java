/*
 * Lists the user's invitations in a pull-to-refresh list, under a header that shows the total
 * count and a time filter. Every load goes through onRefresh to getInviteList, which sends
 * dateType and hands the result to processInviteList. That method fills either the list or the
 * empty view, then replaces the header, so each header lasts only until the next load. The filter
 * popup is built once and reused.
 */
package com.dalnovex.www.person.page;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.www.R;
import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.person.adapter.InviteAdapter;
import com.dalnovex.www.person.bean.InviteBean;
import com.dalnovex.www.util.AnimationUtil;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.util.OnViewHelper;
import com.dalnovex.www.widget.SelectTimeWindow;
import com.dalnovex.www.widget.ViewHelper;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

public class InviteActivity extends BaseActivity implements NestedRefreshLayout.OnRefreshListener {

    /**
     * Package-private so that InviteActivity_ViewBinding can set these fields directly.
     */
    NestedRefreshLayout  mNestedRefreshLayout;
    RecyclerView         mRecyclerView;
    TitleView            mTitleView;
    View                 viewLine;
    //筛选
    private String timeShow = "全部";
    /**
     * Sent to the server as dateType. It starts at 0 and only the popup's callback changes it.
     */
    private int    dateType;
    private SelectTimeWindow   timeWindow;
    /** The arrow of the header shown now; a reload builds a new header. */
    private ImageView timeArrow;

    private InviteAdapter inviteAdapter;

    public static Intent getIntent(Context context) {
        return new Intent(context, InviteActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.common_refresh_title;
    }

    @Override
    protected void initView() {
        mTitleView.setTitle("我的邀请");
        mTitleView.setChildClickListener(R.id.iv_title_left, v -> {
            finish();
        });

        viewLine.setVisibility(View.GONE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        inviteAdapter = new InviteAdapter();
        // Keeps the header visible while the empty view is shown, so the count and the filter stay
        // on screen after an empty or failed load.
        inviteAdapter.setHeaderWithEmptyEnable(true);
        mRecyclerView.setAdapter(inviteAdapter);
        // Only taps on tv_change inside a row reach the child click listener below.
        inviteAdapter.addChildClickViewIds(R.id.tv_change);

        mNestedRefreshLayout.setOnRefreshListener(this);
        inviteAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            InviteBean bean = inviteAdapter.getItem(position);
            startActivityForResult(EditInviteActivity.getIntent(mContext, bean), 1);
        });
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        getInviteList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked. Any child screen that returns RESULT_OK reloads the
        // list, including the edit screen opened with request code 1.
        if (resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    private void getInviteList() {
        HttpParams params = new HttpParams();
        params.put("dateType", dateType);
        params.put("appType", 3);

        ServerApi.getInstance().getInviteList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<List<InviteBean>>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<BaseResponse<List<InviteBean>>> response) {
                        // A rejected response still passes on the server's count. The header can
                        // then show a number while the list shows the empty view.
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            processInviteList(response.body().data, response.body().count);
                        } else {
                            processInviteList(null, response.body().count);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error is treated as an empty result with a count of 0.
                        processInviteList(null, 0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void processInviteList(List<InviteBean> inviteList, int count) {
        // The refresh indicator is stopped first, so it ends on every path, whether the load
        // succeeded or failed.
        mNestedRefreshLayout.refreshFinish();

        // Either a count of zero or less or a null list gives the empty view. For example, a count
        // of 0 with three items still clears the list.
        if (count <= 0 || inviteList == null) {
            inviteAdapter.getData().clear();
            inviteAdapter.setEmptyView(getHelperView(mRecyclerView, R.layout.common_empty, null));
            inviteAdapter.notifyDataSetChanged();
        } else {
            inviteAdapter.setList(inviteList);
        }

        // Old headers are removed before the new one is added, so repeated loads do not stack
        // headers.
        if (inviteAdapter.getHeaderLayoutCount() > 0) {
            inviteAdapter.removeAllHeaderView();
            inviteAdapter.notifyDataSetChanged();
        }
        inviteAdapter.setHeaderView(getHeaderView(count));
    }


    /**
     * Inflates header_invite and fills it with the count and the current timeShow. Its click
     * handler captures this header's arrow, row and label, which is why showSelectDialog updates
     * timeArrow each time it opens.
     */
    private View getHeaderView(int count) {
        return getHelperView(mRecyclerView, R.layout.header_invite, new OnViewHelper() {
            @Override
            public void help(ViewHelper helper) {
                helper.setText(R.id.tv_num, count + "");

                ImageView ivDownArrow = helper.getView(R.id.iv_down_arrow);
                LinearLayout llTime = helper.getView(R.id.ll_time);
                TextView tvTime = helper.getView(R.id.tv_time);
                helper.setText(R.id.tv_time, timeShow);

                helper.setOnClickListener(R.id.ll_time, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSelectDialog(ivDownArrow, llTime, tvTime);
                    }
                });

            }
        });


    }


    private void showSelectDialog(ImageView ivDownArrow, LinearLayout llTime, final TextView tvTime) {
        // The arrow turns from 0 to 180 degrees on open. The dismiss listener turns it from 180 to
        // 360, back to its starting look.
        ivDownArrow.startAnimation(AnimationUtil.rotating(0, 180));
        // This must be set before the window shows, because the single dismiss listener reads the
        // field rather than capturing this arrow.
        timeArrow = ivDownArrow;

        // The window is created on the first open only, sized to the time row's width at that
        // moment, and its callbacks are set just once.
        if (timeWindow == null) {
            timeWindow = new SelectTimeWindow(mContext, llTime.getWidth());
            timeWindow.setSelectTimeCallback(new SelectTimeWindow.SelectTimeCallback() {
                @Override
                public void selectTime(int type, String typeName) {
                    // Both fields are set before the refresh layout is forced into its refreshing
                    // state. The next getInviteList then sends the new dateType, and the next
                    // header shows typeName.
                    timeShow = typeName;
                    tvTime.setText(typeName);
                    dateType = type;
                    mNestedRefreshLayout.froceRefreshToState(true);
                }
            });
            timeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    timeArrow.startAnimation(AnimationUtil.rotating(180, 360));
                }
            });
        }
        timeWindow.showPopupWindow(llTime);
    }


}
