/*
 * Lets the user pick a level from a server-supplied list shown in a three-column grid, lists the
 * chosen level's description lines under it, and opens ApplyListActivity once the checks in
 * onViewClicked pass. initView reads the stored user's card number and name for the agreement link
 * and creates leverAdapter, which the response handler and refreshDesc both depend on. The
 * adapter's selection is the state the parts share: refreshDesc sets it on load and on each tap,
 * and the confirm branch reads it back. An OrderChanged event with sign REFRESH_APPLY closes the
 * page.
 */
package com.dalnovex.www.person.page;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.www.R;
import com.dalnovex.www.common.event.OrderChanged;
import com.dalnovex.www.common.event.OrderIml;
import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.person.adapter.ApplyLeverAdapter;
import com.dalnovex.www.person.bean.ApplyIntroduceBean;
import com.dalnovex.www.person.bean.MainUserInfoBean;
import com.dalnovex.www.shop.page.RichTextActivity;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.util.ConfigUtil;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.Subscribe;

public class ChooseLeverActivity extends BaseActivity {

    TitleView mTitleView;
    RecyclerView mRecyclerView;
    LinearLayout layoutContainer;
    ImageView ivSelect;
    TextView tvProtocol;
    private ApplyLeverAdapter leverAdapter;
    /**
     * Copy of the stored user taken in initView; the confirm check reads the stored user again
     * instead.
     */
    private MainUserInfoBean mainUserBean;
    /**
     * idCard and name stay null when no stored user exists, and String.format then writes the text
     * "null" into the agreement link.
     */
    private String idCard;
    private String name;

    public static Intent getIntent(Context context) {
        return new Intent(context, ChooseLeverActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_choose_lever;
    }

    @Override
    protected void initView() {
        mTitleView.setTitle("申请馆主");
        mTitleView.setChildClickListener(R.id.iv_title_left, view -> {
            finish();
        });

        mainUserBean = ConfigUtil.getInstate().getMainUserBean();
        if (mainUserBean != null) {
            idCard = mainUserBean.cardNo;
            // Falls back to customClassMsg when customName is null or empty.
            name = TextUtils.isEmpty(mainUserBean.customName) ? mainUserBean.customClassMsg : mainUserBean.customName;
        }

        initAdapter();
    }

    @Override
    protected void initData() {
        getIntroduce();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Closes this page when an OrderChanged event carrying sign REFRESH_APPLY is posted. Other
     * signs are ignored.
     */
    @Subscribe
    public void orderChanged(OrderChanged orderChanged) {
        if (orderChanged.sign == OrderIml.REFRESH_APPLY) {
            finish();
        }

    }

    /**
     * Receives clicks from iv_select, tv_protocol and btn_confirm and dispatches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select:
                // Toggles the selected state of the tick icon, which is the same view as ivSelect,
                // so the confirm branch reads this state as the agreement tick.
                view.setSelected(!view.isSelected());
                break;
            case R.id.tv_protocol:
                // Concatenates the five strings in order: the agreement page, a fixed query
                // prefix, the name, the card-number key and the card number.
                String url = String.format("%1$s%2$s%3$s%4$s%5$s", "https://www.mall.example/agreement/apply_agreement.html", "?appType=2&name=", name, "&IDcard=", idCard);
                startActivity(RichTextActivity.getIntent(mContext, url, "申请馆主"));
                break;
            // The checks run in order (a level is chosen, it matches the stored user's customClass,
            // which no level does without a stored user, the agreement is ticked), and the first
            // failure shows its toast and stops.
            case R.id.btn_confirm:
                ApplyIntroduceBean item = leverAdapter.getSelectItem();
                if (item == null) {
                    showToast("请选择店铺级别");
                    return;
                }

                // Reads the stored user at click time rather than relying on mainUserBean from
                // initView.
                MainUserInfoBean user = ConfigUtil.getInstate().getMainUserBean();
                if (user == null || user.customClass != item.customClass) {
                    showToast("你不能申请当前店铺，请选择其他");
                    return;
                }
                if (!ivSelect.isSelected()) {
                    showToast("请阅读并遵守开店申请协议");
                    return;
                }

                startActivity(ApplyListActivity.getIntent(mContext, item));

                break;
        }
    }

    /**
     * Runs the request on the io scheduler and delivers on the main thread; a failing result code
     * and a thrown error both end in processIntroduce(null, 0).
     */
    private void getIntroduce() {
        ServerApi.getInstance().getApplyIntroduce().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<List<ApplyIntroduceBean>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<BaseResponse<List<ApplyIntroduceBean>>> baseResponseResponse) {
                        if (CommonTools.isRequestOk(baseResponseResponse.body().code, baseResponseResponse.body().msg)) {
                            processIntroduce(baseResponseResponse.body().data, baseResponseResponse.body().count);
                        } else {
                            processIntroduce(null, 0);
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        processIntroduce(null, 0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * count is not used; a null or empty list leaves the grid and description untouched, otherwise
     * the list is set and the first level is selected and described.
     */
    public void processIntroduce(List<ApplyIntroduceBean> applyIntroduceBeans, int count) {
        if (applyIntroduceBeans == null || applyIntroduceBeans.size() <= 0) {

        } else {
            leverAdapter.setList(applyIntroduceBeans);
            refreshDesc(0);
        }

    }

    /**
     * Inflates one item_apply_desc row into layoutContainer with the given text in tv_desc.
     */
    private View getDescView(String content) {
        return getHelperView(layoutContainer, R.layout.item_apply_desc, helper -> {
            helper.setText(R.id.tv_desc, content);
        });
    }

    private void initAdapter() {
        leverAdapter = new ApplyLeverAdapter();
        // Three columns, scrolling vertically.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(leverAdapter);
        leverAdapter.setOnItemClickListener((adapter, view, position) -> {
            refreshDesc(position);
        });
    }

    /**
     * Rebuilds the description for the level at pos: one row per line of formulation, then a final
     * row of clubRate followed by a fixed suffix. For example, formulation "A\nB" with clubRate 8
     * gives three rows, "A", "B" and "8" plus the suffix; an empty formulation leaves only the
     * rate row.
     */
    private void refreshDesc(int pos) {
        leverAdapter.setSelect(pos);
        ApplyIntroduceBean item = leverAdapter.getItem(pos);
        // Clearing first keeps rows from the previously selected level from piling up.
        layoutContainer.removeAllViews();
        if (!TextUtils.isEmpty(item.formulation)) {
            String[] split = item.formulation.split("\\n");
            if (split != null) {
                for (int i = 0; i < split.length; i++) {
                    layoutContainer.addView(getDescView(split[i]));
                }
            }
        }
        layoutContainer.addView(getDescView(String.format("%1$s%2$s", item.clubRate, "折产品")));
    }
}
