/*
 * Shows the user's points summary and monthly detail list for a selected month. initView sets the
 * starting month from OperateUtil and displays it. initData then sends two independent requests.
 * One fetches every month's summary, from which handleTotalData picks the entry for selectDate.
 * The other fetches that month's detail list, sending selectDate as datePKI. Tapping the time row
 * opens a DateDialog whose confirm button replaces selectDate and sends both requests again.
 */
package com.dalnovex.www.person.page;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnovex.www.R;
import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.person.adapter.AchievementAdapter;
import com.dalnovex.www.shop.bean.AchievementBean;
import com.dalnovex.www.shop.bean.AchievementListBean;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.util.OperateUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.winds.widget.usage.TitleView;

/**
 * Description:我的积分
 */
public class AchievementActivity extends BaseActivity {
    @BindView(R.id.mTitleView)
    TitleView mTitleView;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_lever)
    TextView tvLever;
    @BindView(R.id.tv_award)
    TextView tvAward;
    @BindView(R.id.tv_little)
    TextView tvLittle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_down_arrow)
    ImageView ivDownArrow;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_introduce)
    LinearLayout llIntroduce;
    private AchievementAdapter achievementAdapter;
    /**
     * Built on the first tap of the date row and reused afterwards.
     */
    private DateDialog dateDialog;
    /**
     * The month both requests depend on: sent as datePKI for the list, matched against each
     * summary entry's bMonth, and shown in tvDate.
     */
    private String selectDate;

    @Override
    protected int getLayout() {
        return R.layout.activity_achievement;
    }

    /**
     * Carries no extras; the screen chooses its own starting month in initView.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, AchievementActivity.class);
    }

    @Override
    protected void initView() {
        mTitleView.setTitle("我的积分");
        mTitleView.setChildClickListener(R.id.iv_title_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        achievementAdapter = new AchievementAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(achievementAdapter);
        // Both requests read selectDate, so it needs a value before either is sent.
        selectDate = OperateUtil.getInstance().getLastDate();
        tvDate.setText(selectDate);
    }

    @Override
    protected void initData() {
        // The two requests do not wait for each other and update different parts of the screen,
        // each showing and hiding progress on its own.
        getAchievementInfo();
        getAchievementList();
    }

    private void getAchievementInfo() {
        showProgress();
        // No parameters are added, so the summary covers every month the server returns and the
        // month is chosen locally in handleTotalData.
        HttpParams params = new HttpParams();
        ServerApi.getInstance()
                .getAchievementInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<List<AchievementBean>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<BaseResponse<List<AchievementBean>>> baseResponseResponse) {
                        // A refused response or an error calls processInfo with null, which leaves
                        // the four summary fields showing their previous text.
                        if (CommonTools.isRequestOk(baseResponseResponse.body().code, baseResponseResponse.body().msg)) {
                            processInfo(baseResponseResponse.body().data, baseResponseResponse.body().count);
                        } else {
                            processInfo(null, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        processInfo(null, 0);
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }

                });
    }

    private void getAchievementList() {
        showProgress();
        HttpParams params = new HttpParams();
        // The selected month goes out as datePKI, so the list follows each date confirmed in the
        // dialog.
        params.put("datePKI", selectDate);
        ServerApi.getInstance()
                .getAchievementList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<List<AchievementListBean>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<BaseResponse<List<AchievementListBean>>> baseResponseResponse) {
                        if (CommonTools.isRequestOk(baseResponseResponse.body().code, baseResponseResponse.body().msg)) {
                            processList(baseResponseResponse.body().data, baseResponseResponse.body().count);
                        } else {
                            processList(null, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        processList(null, 0);
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }

                });
    }

    private void processInfo(List<AchievementBean> data, int count) {
        if (data != null && data.size() > 0) {
            handleTotalData(data);
        }
    }

    private void processList(List<AchievementListBean> data, int count) {
        // A non-empty list shows the introduction row and replaces the adapter contents; null or
        // empty hides the row and switches to the common empty view.
        if (data != null && data.size() > 0) {
            llIntroduce.setVisibility(View.VISIBLE);
            achievementAdapter.setList(data);
        } else {
            llIntroduce.setVisibility(View.GONE);
            // Clearing the adapter's list in place and then notifying removes rows left from a
            // previous month when the new month has none.
            achievementAdapter.getData().clear();
            achievementAdapter.setEmptyView(getHelperView(mRecyclerView, R.layout.common_empty, null));
            achievementAdapter.notifyDataSetChanged();
        }
    }

    private void handleTotalData(List<AchievementBean> list) {
        // Starts from a blank bean, so when no entry matches selectDate the fields are filled from
        // its unset values instead of keeping old text. With three entries where the second
        // matches, the loop stops at the second and never examines the third.
        AchievementBean bean = new AchievementBean();
        for (AchievementBean achievementBean : list) {
            // The comparison ignores case, and the first matching entry wins.
            if (achievementBean.bMonth.equalsIgnoreCase(selectDate)) {
                bean = achievementBean;
                break;
            }
        }
        // Formatting with an empty first argument yields just the second, so each amount's text is
        // whatever replaceNull returns for that field.
        tvMonth.setText(String.format("%1$s%2$s", "", CommonTools.replaceNull(bean.newAmnt)));
        tvLever.setText(CommonTools.replaceEmpty(bean.className));
        tvAward.setText(String.format("%1$s%2$s", "", CommonTools.replaceNull(bean.lastAmnt)));
        tvLittle.setText(String.format("%1$s%2$s", "", CommonTools.replaceNull(bean.minAmnt)));
    }

    private void showDateDialog() {
        // Created only once, so the click callback is attached a single time and later taps show
        // the same dialog instance.
        if (dateDialog == null) {
            dateDialog = new DateDialog(mContext);
            // Confirming stores the picked date and reloads both requests; iv_close and
            // btn_confirm both dismiss.
            dateDialog.addHelperAbsCallback((dialog, dialogInter, viewHelper) -> viewHelper.setOnClickListener(view -> {
                if (view.getId() == R.id.btn_confirm) {
                    selectDate = ((DateDialog) dialog).getSelectedItem();
                    tvDate.setText(selectDate);
                    initData();
                }
                dialogInter.dismiss();
            }, R.id.iv_close, R.id.btn_confirm));
        }
        dateDialog.show();
    }

    @OnClick({R.id.ll_time})
    public void onViewClicked() {
        showDateDialog();
    }

}
