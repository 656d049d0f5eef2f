/*
 * Lists application products from the server, lets the user set quantities per item, and passes
 * the selection on to ApplyOwnerActivity. initView reads the ApplyIntroduceBean extra and builds
 * the adapter with its clubRate. getApplyList then feeds processList, which either loads the
 * adapter or clears it and shows an empty view. Each quantity change goes through the adapter and
 * then refreshPrice, which stores the new total in totalPrice and shows it on the confirm button.
 * The confirm button checks that something is selected, that the config is present and that the
 * minimum total is met before starting the next screen; both requests share disposables, which
 * onDestroy clears.
 */
package com.dalnovex.www.person.page;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.www.R;
import com.dalnovex.www.common.event.OrderChanged;
import com.dalnovex.www.common.event.OrderIml;
import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.person.adapter.ApplyListAdapter;
import com.dalnovex.www.person.bean.ApplyIntroduceBean;
import com.dalnovex.www.person.bean.ApplyListBean;
import com.dalnovex.www.shop.bean.CategoryBean;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.util.ConfigUtil;
import com.dalnovex.www.widget.PopCategorySelect;
import com.dalnovex.www.widget.ViewHelper;
import com.dalnovex.www.widget.WrapperDialog;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 申馆产品列表
 */
public class ApplyListActivity extends BaseActivity {
    /**
     * View fields are assigned by ApplyListActivity_ViewBinding and set back to null by its
     * unbind.
     */
    TitleView mTitleView;
    RecyclerView mRecyclerView;
    LinearLayout llCategory;
    TextView tvCategory;
    Button btnConfirm;

    private ApplyListAdapter listAdapter;
    private PopCategorySelect popCategorySelect;

    /**
     * Config read from the launching intent; it is null when the extra is missing, and the confirm
     * button then refuses to continue.
     */
    private ApplyIntroduceBean item;
    /**
     * Stays 0 until the first quantity change, because only refreshPrice writes it; the confirm
     * button compares this cached value to item.minBuy.
     */
    private double totalPrice;
    /**
     * Holds the subscriptions of the list and category requests so onDestroy can drop them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The extra key "item" must match the key read back in initView.
     */
    public static Intent getIntent(Context context, ApplyIntroduceBean item){
        return new Intent(context,ApplyListActivity.class).putExtra("item", item);
    }
    @Override
    protected void initView() {
        mTitleView.setTitle("申馆产品列表");
        mTitleView.setChildClickListener(R.id.iv_title_left, view -> finish());
        item = (ApplyIntroduceBean) getIntent().getSerializableExtra("item");
        // Without the extra, the adapter is built with a rate of 0.
        initAdapter(item!=null?item.clubRate:0);
    }

    @Override
    protected void initData() {
        getApplyList();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Only sign REFRESH_APPLY closes this list. Other OrderChanged messages are ignored.
     */
    @Subscribe
    public void orderChanged(OrderChanged message){
        if(message.sign==OrderIml.REFRESH_APPLY)
            finish();
    }

    /**
     * 获取申馆产品列表
     */
    public void getApplyList() {
        ServerApi.getInstance().getApplyList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<BaseResponse<List<ApplyListBean>>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Response<BaseResponse<List<ApplyListBean>>> response) {
                // Failure codes from the server and network errors both end in processList(null,
                // 0), which shows the empty view.
                if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                    processList(response.body().data, response.body().count);
                } else
                    processList(null, 0);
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

    /**
     * 处理列表
     *
     * @param list  数据列表
     * @param count 数据总数
     */
    private void processList(List<ApplyListBean> list, int count) {
        // A count of zero or less counts as empty even with a non-null list: a list of 3 items
        // with count 0 still shows the empty view.
        if (list == null || count <= 0) {
            listAdapter.getData().clear();
            listAdapter.setEmptyView(getHelperView(mRecyclerView, R.layout.common_empty, null));
            listAdapter.notifyDataSetChanged();
        } else
            listAdapter.setTotalList(list);
    }

    /**
     * 展示分类选择
     */
    private void showCateSelect() {
        if (popCategorySelect == null) {
            // The popup is built once and reused; picking a category shows its name and narrows
            // the adapter to that category position.
            popCategorySelect = new PopCategorySelect(ApplyListActivity.this, (position, name) -> {
                 tvCategory.setText(name);
                listAdapter.setSelectList(position);
                // If the chosen category leaves no rows, the empty view is set so the list does
                // not appear blank.
                if (listAdapter.getData()==null || listAdapter.getData().size()<=0) {
                    listAdapter.setEmptyView(getHelperView(mRecyclerView, R.layout.common_empty, null));
                    listAdapter.notifyDataSetChanged();
                }
            });
        }
        popCategorySelect.showAsDropDown(llCategory);
    }

    private void refreshPrice(){
        totalPrice = listAdapter.getTotalAmount();
        // With a total of 12.5 the button reads "去支付￥12.50", two decimals after the currency sign.
        btnConfirm.setText(String.format("%1$s%2$s%3$.2f","去支付","￥",totalPrice));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_apply_list;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_category:
                // Categories cached in ConfigUtil open the popup at once; otherwise they are
                // fetched first, and the popup opens only after a successful reply.
                if (ConfigUtil.getInstate().getCateList() != null)
                    showCateSelect();
                else
                    getCategoryList();
                break;
            case R.id.btn_confirm:
                // An empty string from the adapter means no product has been chosen.
                String itemIds = listAdapter.getSectionParam();
                if(TextUtils.isEmpty(itemIds)){
                    showToast("请添加商品");
                    return;
                }
                if(item==null){
                    showToast("配置出现问题，请联系客服");
                    return;
                }
                // Compares the total from the last refreshPrice, so a screen with no quantity
                // changes compares 0.
                if(totalPrice<item.minBuy){
                    showToast("未达到最少购买零售价总额");
                    return;
                }
                int totalWeight = listAdapter.getTotalWeight();
                startActivity(ApplyOwnerActivity.getIntent(mContext, totalPrice, totalWeight,item.id,item.deposit,item.clubRate,itemIds));
                break;
        }
    }

    /**
     * rateNum is item.clubRate, or 0 without config.
     */
    private void initAdapter(double rateNum) {
        listAdapter = new ApplyListAdapter(rateNum);
        // Only these child ids reach the child click listener below.
        listAdapter.addChildClickViewIds(R.id.iv_reduce, R.id.iv_add, R.id.tv_number);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_reduce:
                    listAdapter.reduce(position);
                    break;
                case R.id.iv_add:
                    if(!listAdapter.add(position)){
                        showToast("库存不足");
                    }
                    break;
                case R.id.tv_number:
                    showEditDialog(position);
                    break;
            }
            // Runs after every child click, including a failed add, so the button always shows the
            // adapter's current total.
            refreshPrice();
        });
    }

    private void showEditDialog(int position) {
        new WrapperDialog(mContext) {
            @Override
            protected void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, Gravity.CENTER);
            }

            @Override
            public void help(ViewHelper helper) {
                // Cancel and confirm both close the dialog; only confirm applies the number. An
                // empty input returns before dismiss, so the dialog stays open for another try.
                helper.setOnClickListener(view -> {
                    switch (view.getId()) {
                        case R.id.btn_confirm:
                            String number = ((EditText) helper.getView(R.id.et_num)).getText().toString().trim();
                            if(TextUtils.isEmpty(number)){
                                ApplyListActivity.this.showToast("请输入购买商品数量");
                                return;
                            }
                            // A false result means the stock is too low; the price is still
                            // refreshed from whatever the adapter now holds.
                            if(!listAdapter.editNumber(position,Integer.parseInt(number))){
                                ApplyListActivity.this.showToast("库存不足");
                            }
                            refreshPrice();
                            break;
                    }
                    dismiss();
                }, new int[]{R.id.btn_cancel, R.id.btn_confirm});
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_edit_num;
            }
        }.show();
    }

    /**
     * 获取分类数据
     */
    private void getCategoryList(){
        showProgress();
        ServerApi.getInstance().getCategoryList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<BaseResponse<List<CategoryBean>>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Response<BaseResponse<List<CategoryBean>>> response) {
                // On a failure code no popup is shown; the progress indicator is hidden in
                // onComplete.
                if(CommonTools.isRequestOk(response.body().code,response.body().msg)){
                    ConfigUtil.getInstate().setCateList(response.body().data,true);
                    showCateSelect();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors end the stream without onComplete, so the progress indicator must be
                // hidden here too.
                hideProgress();
                showToast("获取分类数据失败");
            }

            @Override
            public void onComplete() {
                hideProgress();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes every pending request, so no callback touches the adapter or views
        // after destroy.
        disposables.clear();
    }
}
