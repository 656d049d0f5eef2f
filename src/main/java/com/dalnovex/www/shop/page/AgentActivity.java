/*
 * Lets the signed-in user place an order on behalf of another member, whose customer number comes
 * in through the launch intent. On start it asks presenters for the user's own info, the member's
 * info and the member's product list, and their callbacks fill the labels and lists. The full
 * server list stays in nor_product_list, while productModels holds the rows shown after a name
 * search or a category pick. Row clicks change buy counts, and refreshPrice folds those into
 * buyList and the pay button total. Both are then handed to AgentPayActivity.
 */
package com.dalnovex.www.shop.page;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dalnovex.www.R;
import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.home.bean.ProductModel;
import com.dalnovex.www.shop.adapter.AgentAdapter;
import com.dalnovex.www.shop.bean.AgentInfoBean;
import com.dalnovex.www.shop.bean.CategoryBean;
import com.dalnovex.www.shop.mvp.contract.AgentContract;
import com.dalnovex.www.shop.mvp.contract.UserContract;
import com.dalnovex.www.shop.mvp.presenter.AgentPresenterImpl;
import com.dalnovex.www.shop.mvp.presenter.UserPresenterImpl;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.util.ConfigUtil;
import com.dalnovex.www.util.Constants;
import com.dalnovex.www.util.SkipDialogUtil;
import com.dalnovex.www.util.StringUtils;
import com.dalnovex.www.widget.DgDialogFrag;
import com.dalnovex.www.widget.PopCategorySelect;
import com.dalnovex.www.widget.ViewHelper;
import com.dalnovex.www.widget.WrapperDialog;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.winds.widget.usage.TitleView;

/**
 * 代购 页面
 *
 */
public class AgentActivity extends BaseActivity
        implements AgentContract.AgentView, UserContract.UserOptionView, UserContract.UserDataView,
        PopCategorySelect.CategorySelectListener, DgDialogFrag.DgDialogListener {

    TitleView mTitleView;
    TextView tvName;
    TextView tvCateName;
    TextView tvNo;
    EditText etSearch;
    RecyclerView recycler_agent;
    Button btnPay;
    LinearLayout layoutSelect;
    private AgentAdapter agentAdapter;
    /**
     * Full product list from the last non-empty server reply. Search and category filtering each
     * rebuild productModels from it, so the two filters never narrow each other.
     */
    private List<ProductModel> nor_product_list = new ArrayList<>();
    /**
     * Rows the adapter was built with. Item clicks look up models here by adapter position, and
     * the list is only ever cleared and refilled, never reassigned.
     */
    private List<ProductModel> productModels = new ArrayList<>();
    /**
     * Member number as received in the intent, without the "V" prefix that is added whenever it is
     * sent.
     */
    private String customerNo;
    private AgentInfoBean agentInfoBean;
    private PopCategorySelect popCategorySelect;
    /**
     * Sum read back from the adapter after the last count change. It is passed to the pay screen
     * as a string.
     */
    private double totalPrice;
    /**
     * Products with a nonzero buy count, kept current by makeBuyList. The pay button shows a toast
     * instead of proceeding while this list is empty.
     */
    private List<ProductModel> buyList = new ArrayList<>();
    /**
     * Last category picked, where 0 means all. Only initData sends it with the list request, and
     * at that point it still holds its default of 0.
     */
    private int categoryId;
    /**
     * Member picker dialog, created on the first tap of the change view and reused after that.
     */
    private DgDialogFrag dgDialogFrag;

    private AgentContract.AgentPresenter presenter;
    private UserContract.updateUserInfoPresenter userPresenter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Builds the launch intent. initData reads the customer number back under the same
     * "customerNo" extra key.
     */
    public static Intent getIntent(Context context, String customerNo) {
        return new Intent(context, AgentActivity.class).putExtra("customerNo", customerNo);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_agent;
    }

    @Override
    protected void initView() {
        mTitleView.setTitle("代购");
        mTitleView.setChildClickListener(R.id.iv_title_left, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        presenter = new AgentPresenterImpl(this);
        // The cast picks the UserDataView constructor, whose view hears the main user info (and
        // hides the loading). This class implements more than one view interface, so without it
        // the call could be ambiguous.
        userPresenter = new UserPresenterImpl((UserContract.UserDataView) this);
        // The adapter is built here, but it is attached to the RecyclerView only when a list reply
        // arrives.
        initAdapter();
    }

    @Override
    protected void initData() {
        // This loading state is hidden by either main user info callback or by a successful list
        // reply.
        showLoading();

        HttpParams httpParams = new HttpParams();
        httpParams.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);

        userPresenter.getMainUserInfo(httpParams);

        customerNo = getIntent().getStringExtra("customerNo");

        HttpParams params = new HttpParams();
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        // The member number is sent with a "V" prefix, so an extra of "1024" goes out as "V1024".
        // The list request below does the same under the "customNo" key.
        params.put("customerNo", "V" + customerNo);
        presenter.get_agent_info(params);

        HttpParams listParams = new HttpParams();
        listParams.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        listParams.put("customNo", "V" + customerNo);
        listParams.put("categoryId", categoryId);
        presenter.get_agent_list(listParams);
    }

    /**
     * Click handler that the view binding wires to the change, search, category and pay views. Any
     * other id matches no case and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_agent:
                if (dgDialogFrag == null) {
                    dgDialogFrag = new DgDialogFrag();
                    dgDialogFrag.setOnDgDListener(this);
                }
                // A member chosen in this dialog comes back through onDgClick.
                SkipDialogUtil.skipDgDialog(this, getSupportFragmentManager(), dgDialogFrag);
                break;
            case R.id.tv_search_agent:
                if (StringUtils.isEmpty(etSearch.getText().toString().trim())) {
                    showToast("请输入搜索内容");
                    return;
                }
                // Blank or whitespace-only input is rejected above with a toast, so likeSearch
                // always gets a trimmed, non-empty keyword.
                likeSearch(etSearch.getText().toString().trim());
                break;
            case R.id.linear_product_type_agent:
                // Categories are cached in ConfigUtil, so only a tap with no cached list goes to
                // the network. In that case getCategoryList opens the popup itself once the list
                // arrives.
                if (ConfigUtil.getInstate().getCateList() != null) {
                    showCateSelect();
                } else {
                    getCategoryList();
                }
                break;
            case R.id.btn_go_to_pay_agent:
                if (buyList.size() > 0) {
                    // totalPrice is turned into a string by concatenation, so 12.5 is passed as
                    // "12.5", not as the two-decimal text shown on the button.
                    startActivity(AgentPayActivity.getIntent(mContext, buyList, totalPrice + "", agentInfoBean));
                } else {
                    showToast("请添加商品");
                }
                break;
        }
    }

    /**
     * Filters the full list by case-sensitive substring match on the product name and ignores any
     * chosen category. With names "Tea Green" and "Black Tea", the keyword "Tea" keeps both rows,
     * while "tea" keeps none and sets the empty layout.
     */
    public void likeSearch(String keyword) {
        productModels.clear();
        for (int i = 0; i < nor_product_list.size(); i++) {
            if (nor_product_list.get(i).getProductName().contains(keyword)) {
                productModels.add(nor_product_list.get(i));
            }
        }

        if (productModels.size() == 0) {
            agentAdapter.setEmptyView(R.layout.common_empty);
        }
        agentAdapter.notifyDataSetChanged();
    }


    /**
     * The popup is created once and reused. It reports picks through categorySelect.
     */
    private void showCateSelect() {
        if (popCategorySelect == null) {
            popCategorySelect = new PopCategorySelect(this, this);
        }
        popCategorySelect.showAsDropDown(layoutSelect);
    }


    /**
     * Keeps buyList to the products with a nonzero count. The model is added if buyList does not
     * already contain it by equals. The loop then drops every entry whose count is 0, plus any
     * other entry with the same id but a different count. Example: a product at count 1 is reduced
     * to 0, so the contains check keeps it and the zero test then removes it.
     */
    private void makeBuyList(ProductModel model) {
        if (!buyList.contains(model)) {
            buyList.add(model);
        }
        Iterator<ProductModel> iterator = buyList.iterator();
        while (iterator.hasNext()) {
            ProductModel productModel = iterator.next();
            if ((productModel.getId() == model.getId() && productModel.getBuyCount() != model.getBuyCount())
                    || productModel.getBuyCount() == 0) {
                // Removal goes through the iterator because removing from the list itself inside
                // this loop would throw ConcurrentModificationException.
                iterator.remove();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Presenters and the category request are released after the framework teardown so pending
        // callbacks stop reaching this activity.
        super.onDestroy();
        userPresenter.onDestroy();
        presenter.onDestroy();
        disposables.clear();
    }

    @Override
    public void getInfoSuccess(AgentInfoBean bean) {
        // Runs on first load and again after a member switch in onDgClick. The stored bean is the
        // one later handed to the pay screen.
        agentInfoBean = bean;
        agentAdapter.setCustomClass(bean.getCustomClass());
        tvName.setText("您正在帮" + agentInfoBean.getCustomName() + "报单");
        tvNo.setText("会员编号：" + agentInfoBean.getCustomNo());
    }

    @Override
    public void getInfoFail(String msg) {
        showToast(msg);
        // A failed info lookup, including one after a member switch, closes the screen after
        // showing the message.
        finish();
    }

    @Override
    public void getListSuccess(List<ProductModel> list) {
        hideLoading();
        // An empty reply keeps any rows already loaded and only sets the empty layout.
        if (list.size() > 0) {
            nor_product_list.clear();
            productModels.clear();
            nor_product_list.addAll(list);
            productModels.addAll(list);
        } else {
            agentAdapter.setEmptyView(R.layout.common_empty);
        }
        // Because the adapter is attached here rather than in initAdapter, the list stays blank
        // until the first reply.
        recycler_agent.setAdapter(agentAdapter);
    }

    @Override
    public void getListFail(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    /**
     * Only ends the loading state; no user info is read here.
     */
    @Override
    public void getMainUserInfoSuccess() {
        hideLoading();
    }

    @Override
    public void getMainUserInfoFail(String msg) {
        hideLoading();
    }

    @Override
    public void logoutSuccess() {
        startActivity(LoginActivity.getIntent(mContext));
        hideLoading();
    }

    @Override
    public void categorySelect(int cateConfigId, String cateName) {
        tvCateName.setText(cateName);
        productModels.clear();
        if (cateConfigId == 0) {
            productModels.addAll(nor_product_list);
        } else {
            for (ProductModel model : nor_product_list) {
                if (model.getCategoryId() == cateConfigId) {
                    productModels.add(model);
                }
            }
        }
        if (productModels.size() == 0) {
            agentAdapter.setEmptyView(R.layout.common_empty);
        }
        this.categoryId = cateConfigId;
        agentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDgClick(String customerNo) {
        HttpParams params = new HttpParams();
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        params.put("customerNo", "V" + customerNo);
        presenter.get_agent_info(params);
    }

    /**
     * 初始化 列表适配器
     */
    private void initAdapter() {
        recycler_agent.setLayoutManager(new LinearLayoutManager(this));
        agentAdapter = new AgentAdapter(productModels);

        // Only these three child views in each row raise onItemChildClick.
        agentAdapter.addChildClickViewIds(R.id.iv_reduce_item_agent, R.id.iv_add_item_agent, R.id.tv_count_item_agent);
        agentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes productModels, so it refers to the currently filtered rows, not
                // to the full list.
                ProductModel model = productModels.get(position);
                switch (view.getId()) {
                    case R.id.iv_reduce_item_agent:
                        // Counts never go below 0. At 0 the tap returns before any refresh.
                        if (model.getBuyCount() <= 0) {
                            return;
                        }
                        model.setBuyCount(model.getBuyCount() - 1);
                        break;
                    case R.id.iv_add_item_agent:
                        model.setBuyCount(model.getBuyCount() + 1);
                        break;
                    case R.id.tv_count_item_agent:
                        // The dialog sets the count only on confirm. refreshPrice below still runs
                        // now, with the count unchanged.
                        showEditDialog(position);
                        break;
                }
                refreshPrice(model, position);
            }
        });

    }

    /**
     * 弹出 编辑对话框
     *
     * @param position optionItem 的位置
     */
    private void showEditDialog(int position) {
        new WrapperDialog(mContext) {
            @Override
            protected void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, Gravity.CENTER);
            }

            @Override
            public void help(ViewHelper helper) {
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel only dismisses. Confirm with empty input keeps the dialog open
                        // with a toast; otherwise the text is parsed as an int count and applied.
                        if (view.getId() == R.id.btn_confirm) {
                            String numStr = ((EditText) helper.getView(R.id.et_num)).getText().toString().trim();
                            if (TextUtils.isEmpty(numStr)) {
                                AgentActivity.this.showToast("请输入购买商品数量");
                                return;
                            }
                            // The model is looked up again by position at the moment confirm is
                            // pressed.
                            ProductModel model = productModels.get(position);
                            model.setBuyCount(Integer.parseInt(numStr));
                            refreshPrice(model, position);
                        }
                        dismiss();
                    }
                }, R.id.btn_cancel, R.id.btn_confirm);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_edit_num;
            }
        }.show();
    }

    /**
     * 跟新 已选商品 和 支付价格
     *
     * @param model    model
     * @param position adapter position
     */
    private void refreshPrice(ProductModel model, int position) {
        // buyList is updated first, then the row is redrawn, and only then is the total read back
        // from the adapter.
        makeBuyList(model);
        agentAdapter.notifyItemChanged(position);
        totalPrice = agentAdapter.getTotalAmount();
        // Shows the label, then the yuan sign, then the total with two decimals, so 12.5 reads
        // "去支付￥12.50".
        btnPay.setText(String.format("%1$s%2$s%3$.2f", "去支付", "￥", totalPrice));
    }


    private AgentInfoBean reduceNullObj(AgentInfoBean bean) {
        return null;
    }

    /**
     * Fetches categories on an IO thread and handles the reply on the main thread. A successful
     * code caches the list in ConfigUtil and opens the popup.
     */
    private void getCategoryList() {
        showProgress();
        ServerApi.getInstance().getCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<List<CategoryBean>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroy can clear this request.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<List<CategoryBean>>> response) {
                        // A reply whose code fails this check opens no popup; progress still ends
                        // in onComplete.
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            ConfigUtil.getInstate().setCateList(response.body().data, true);
                            showCateSelect();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        hideProgress();
                        showToast("获取分类数据失败");
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

}
