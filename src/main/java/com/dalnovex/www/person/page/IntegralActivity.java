/*
 * Shows a pull-to-refresh list of account entries for one account type, with a popup for choosing
 * a time range. accountType comes from the extra and dateType from the popup index, and onRefresh
 * sends both, so every reload uses the current pair. processAccount stops the refresh indicator
 * and either fills the adapter or clears it and shows an empty view. The popup is created on first
 * open and reused afterwards.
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
import com.dalnovex.www.person.adapter.IntegralAdapter;
import com.dalnovex.www.shop.bean.AccountBean;
import com.dalnovex.www.util.AnimationUtil;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.widget.SelectTimeWindow;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

public class IntegralActivity extends BaseActivity implements NestedRefreshLayout.OnRefreshListener {

    TitleView mTitleView;
    TextView tvTime;
    ImageView ivDownArrow;
    LinearLayout llTime;
    NestedRefreshLayout mNestedRefreshLayout;
    RecyclerView mRecyclerView;
    private IntegralAdapter integralAdapter;
    private int accountType;
    /**
     * Stays 0 until a range is picked in the popup.
     */
    private int dateType;
    private SelectTimeWindow timeWindow;

    public static Intent getIntent(Context context, int accountType) {
        return new Intent(context, IntegralActivity.class).putExtra("accountType", accountType);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_integral;
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is missing; 0 picks the first title and any other value
        // picks the second.
        accountType = getIntent().getIntExtra("accountType", 0);
        mTitleView.setTitle(accountType == 0 ? "绿豆" :"消费积分");
        mTitleView.setChildClickListener(R.id.iv_title_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        integralAdapter = new IntegralAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(integralAdapter);
        mNestedRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected void initData() {
        onRefresh();
    }

    /**
     * Opens the time-range popup.
     */
    public void onViewClicked() {

        showSelectDialog();
    }

    @Override
    public void onRefresh() {
        // Reads dateType and accountType at call time, so a range picked in the popup takes effect
        // on the next request.
        HttpParams params = new HttpParams();
        params.put("dateType", dateType);
        params.put("accountType", accountType);

        ServerApi.getInstance().getAccountList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<BaseResponse<List<AccountBean>>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<BaseResponse<List<AccountBean>>> baseResponseResponse) {
                // A failing result code and a thrown error are both handled as an empty result.
                if (CommonTools.isRequestOk(baseResponseResponse.body().code, baseResponseResponse.body().msg)) {
                    processAccount(baseResponseResponse.body().data, baseResponseResponse.body().count);
                } else {
                    processAccount(null, 0);
                }

            }

            @Override
            public void onError(Throwable e) {
                processAccount(null, 0);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Finishes the refresh first so the indicator stops on every outcome; count <= 0 counts as
     * empty even if data has entries, so count 0 with five items shows the empty view.
     */
    private void processAccount(List<AccountBean> data, int count) {
        mNestedRefreshLayout.refreshFinish();
        if (count <= 0 || data == null) {
            integralAdapter.getData().clear();
            // The empty view is inflated again on each empty result.
            integralAdapter.setEmptyView(getHelperView(mRecyclerView, R.layout.common_empty, null));
            integralAdapter.notifyDataSetChanged();
        } else {
            integralAdapter.setList(data);
        }
    }

    private void showSelectDialog() {
        // The arrow turns 0 to 180 degrees on opening and 180 to 360 on dismiss, ending where it
        // started.
        ivDownArrow.startAnimation(AnimationUtil.rotating(0f, 180f));
        if (timeWindow == null) {
            // Width is taken from llTime when the popup is first opened; the reused window keeps
            // that width.
            timeWindow = new SelectTimeWindow(mContext, llTime.getWidth());
            timeWindow.setSelectTimeCallback(new SelectTimeWindow.SelectTimeCallback() {
                @Override
                public void selectTime(int index, String time) {
                    tvTime.setText(time);
                    // Stores the picked index as dateType before forcing the refresh state, so the
                    // next request carries the new range.
                    dateType = index;
                    mNestedRefreshLayout.froceRefreshToState(true);
                }
            });
            timeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivDownArrow.startAnimation(AnimationUtil.rotating(180f, 360f));
                }
            });
        }
        timeWindow.showPopupWindow(llTime);
    }
}
