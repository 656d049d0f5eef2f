/*
 * Shows the shopping cart and takes the user from item selection to payment. Cart rows come from
 * the presenter into CarAdapter, and a rebuilt footer holds the address, the totals, the balance
 * toggle and the password field. Each change of selection, quantity, address or balance toggle
 * runs updatePrice, which asks the presenter for freight; processFreightAmount then stores the
 * amount strings that every later order submission reads. Checkout runs handleBtnOrder, then the
 * pay-method or bank dialogs, then commitBuyOrder, and the server reply in processPayResult picks
 * the next step, which may be the SMS dialog and confirmPay.
 */
package com.dalnovex.www.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.dalnovex.www.R;
import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.common.net.WechatMiniProgramParamUtil;
import com.dalnovex.www.common.ui.BaseFragment;
import com.dalnovex.www.person.adapter.ChooseBankAdapter;
import com.dalnovex.www.person.bean.AddressBean;
import com.dalnovex.www.person.bean.BankCardBean;
import com.dalnovex.www.person.bean.ConfirmRechargeBean;
import com.dalnovex.www.person.bean.MainUserInfoBean;
import com.dalnovex.www.person.page.AddressListActivity;
import com.dalnovex.www.shop.adapter.CarAdapter;
import com.dalnovex.www.shop.bean.AlipayWebBean;
import com.dalnovex.www.shop.bean.CartBean;
import com.dalnovex.www.shop.bean.TonglianAlipayBean;
import com.dalnovex.www.shop.mvp.contract.CarContract;
import com.dalnovex.www.shop.mvp.presenter.CarPresenterImpl;
import com.dalnovex.www.shop.page.OrderDetailActivity;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.util.ConfigUtil;
import com.dalnovex.www.util.DoubleUtil;
import com.dalnovex.www.util.OnViewHelper;
import com.dalnovex.www.util.StatusBarUtil;
import com.dalnovex.www.widget.TimeButton;
import com.dalnovex.www.widget.ViewHelper;
import com.dalnovex.www.widget.WrapperDialog;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.List;

import me.winds.widget.autolayout.utils.AutoUtils;
import me.winds.widget.usage.TitleView;

public class FragmentCar extends BaseFragment implements CarContract.CarView {
    TitleView mTitleView;
    RecyclerView mRecyclerView;
    TextView tvPay, tvOughtAmount;
    LinearLayout llAllSelect, llPrice;
    private CarAdapter carAdapter;
    private CarContract.CarPresenter presenter;

    private TextView tvAddAddress, tvName, tvTel, tvAddress;
    private LinearLayout llAddress;
    private TextView tvTotalAmount, tvExpressAmount, remarkTv;
    /**
     * oughtAmount is the goods total plus freight, set by processFreightAmount. mBalance comes
     * from the cached user info and is compared with oughtAmount to decide whether the balance
     * alone can pay.
     */
    private double oughtAmount, mBalance;
    /**
     * Stays 0 when no user info is cached, and getFreightAmount then leaves customerId out of the
     * request.
     */
    private int customerId;
    private EditText etPassword;
    /**
     * Null until the address list returns a result. It drives which footer block is visible and
     * the location id used for freight.
     */
    private AddressBean addressBean;
    /**
     * This and the other footer views are reassigned every time getFooterView builds a footer, so
     * they always point at the latest footer, and they are null before the first processCarData.
     */
    private ImageView ivIntegral;

    // 提交订单的全局变量
    private String sumAmnt;
    /**
     * sumAmnt holds the goods total, sunAmnt holds goods plus freight and payAmnt holds what is
     * left after the balance. All three are String.valueOf of doubles, e.g. "110.0".
     */
    private String sunAmnt;
    private String payAmnt;
    /**
     * 1 when the balance is used and 0 otherwise. commitBuyOrder reads this field, not a
     * parameter, so it must be set before every submission.
     */
    private int payMode;
    /**
     * items and address are captured from the adapter in handleBtnOrder and reused by every later
     * commitBuyOrder call, including those made from dialogs.
     */
    private String items;
    /**
     * The card picked in the bank dialog, kept so the SMS dialog can resubmit with the same card.
     */
    private int bankId;
    private String address;

    public static FragmentCar newInstance() {
        return new FragmentCar();
    }

    @Override
    public void getMainUserInfoSuccess() {

    }

    @Override
    public void getMainUserInfoFail(String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car;
    }

    @Override
    protected void initView() {
        presenter = new CarPresenterImpl(this);
        StatusBarUtil.setMargin(_mActivity, mTitleView);
        initAdapter();
        setMultiTitle();
    }

    @Override
    protected void initData() {
        // If no user bean is cached, mBalance stays 0, which hides the balance row in the footer,
        // and customerId stays 0.
        MainUserInfoBean bean = ConfigUtil.getInstate().getMainUserBean();
        if (bean != null) {
            mBalance = DoubleUtil.decimalToDouble(bean.balance);
            customerId = bean.id;
        }
        presenter.getCarData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter null check covers a visibility hint that arrives before initView has
        // created it.
        if (isVisibleToUser) {
            if (presenter != null) presenter.getCarData();
        }
        // 把状态栏编辑变成非编辑
        if (mTitleView != null && carAdapter != null) {
            mTitleView.getView(R.id.tv_title_right).setSelected(false);
            setCarStatus(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. A missing "AddressBean" extra yields null, which sets
        // the footer back to the add-address prompt.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                addressBean = (AddressBean) data.getSerializableExtra("AddressBean");
                setAddressShow();
            }
        }
    }

    @Override
    public void processCarData(List<CartBean> data, int totalCount) {
        // A null list and a zero count both clear the rows and show the common_empty view;
        // completeOrderPay relies on this to empty the cart after payment.
        if (totalCount > 0 && data != null) {
            carAdapter.setList(data);
        } else {
            carAdapter.getData().clear();
            carAdapter.setEmptyView(getHelperView(mRecyclerView, R.layout.common_empty, null));
            carAdapter.notifyDataSetChanged();
        }
        // The old footer is removed first so only one footer exists, and the new one rebinds the
        // footer view fields.
        if (carAdapter.getFooterLayoutCount() > 0) {
            carAdapter.removeAllFooterView();
            carAdapter.notifyDataSetChanged();
        }
        carAdapter.setFooterView(getFooterView());
        // setAddressShow also calls updatePrice, so a cart load requests freight twice.
        updatePrice();
        setAddressShow();
    }

    @Override
    public void processOperate(boolean isSuccess, String msg) {
        if (isSuccess) {
            // Re-prices from the adapter's current rows, then reloads the cart from the server.
            updatePrice();
            presenter.getCarData();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void processPayResult(int payBack, TonglianAlipayBean body, String msg, String onlinePayNo) {
        if (body != null) {
            // payBack 0 shows the message, opens the order detail and reloads the cart. payBack 1
            // hands the body to the mini-program helper, payBack 2 opens the alipays URL and
            // payBack 3 asks for the bank's SMS code.
            if (payBack == 0) {
                showToast(msg);
                completeOrderPay(onlinePayNo);
                // 支付刷新购物车
                presenter.getCarData();
            } else if (payBack == 1) {
                // A flag of "huitong" uses huitongPayParams; any other value goes to
                // tonglianPayParams.
                if (body.getPayFlag().equals("huitong")) {
                    WechatMiniProgramParamUtil wechatMiniProgramParamUtil = new WechatMiniProgramParamUtil(getContext());
                    wechatMiniProgramParamUtil.huitongPayParams(getContext(), body);
                } else {
                    WechatMiniProgramParamUtil wechatMiniProgramParamUtil = new WechatMiniProgramParamUtil(getContext());
                    wechatMiniProgramParamUtil.tonglianPayParams(getContext(), body);
                }
            } else if (payBack == 2) {
                try {
                    Gson gson = new Gson();
                    String payInfoContent = gson.toJson(body);
                    Log.e("TASG", payInfoContent);
                    // The payload is encoded twice so the whole "payinfo=..." pair travels as the
                    // single query parameter. For example "{" becomes "%7B" and then "%257B".
                    String encodeJson = URLEncoder.encode("payinfo=" + URLEncoder.encode(payInfoContent, "UTF-8"), "UTF-8");

                    // The callback scheme is also URL-encoded because it sits inside the query
                    // string of the alipays URL.
                    String thirdPartSchema = URLEncoder.encode("lylpay://callback/", "UTF-8");
                    String appId = "YOUR_ALIPAY_APP_ID";
                    String pageName = "pages/orderDetail/orderDetail";

                    String url = "alipays://platformapi/startapp?appId="+appId+"&page="+pageName+"&thirdPartSchema="+thirdPartSchema+"&query="+encodeJson;

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(uri);
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (payBack == 3) {
                showMsgDialog(body);
            }
        } else {
            showToast(msg);
        }
    }

    private void jumpAlipays(String payForNative) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(payForNative);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty pay number does nothing. Otherwise the list is emptied locally before the order
     * detail opens, and processPayResult then reloads the cart anyway.
     */
    private void completeOrderPay(String onlinePayNo) {
        if (onlinePayNo == null || TextUtils.isEmpty(onlinePayNo))
            return;
        processCarData(null, 0);
        startActivity(OrderDetailActivity.getIntent(_mActivity, onlinePayNo));
    }

    @Override
    public void processFreightAmount(double freight) {
        // Example: total 100 and freight 10 give oughtAmount 110. With the balance toggle on and a
        // balance of 30, dPay is 80; with a balance of 200 the result is -90, which is clamped to
        // 0.
        double totalAmount = carAdapter.getTotalAmount();
        // 实支付
        double dPay = 0.0d ;
        oughtAmount = DoubleUtil.sum(totalAmount, freight);
        if (ivIntegral != null && ivIntegral.isSelected()) {
            dPay = DoubleUtil.sub(oughtAmount, mBalance);
            if (dPay < 0) dPay = 0;
        } else {
            dPay = oughtAmount;
        }
        // The labels show two decimals, while the stored strings below keep the raw double text.
        tvTotalAmount.setText(String.format("%1$s%2$.2f%3$s", "￥", totalAmount, "元"));
        tvExpressAmount.setText(String.format("%1$s%2$.2f%3$s", "￥", freight, "元"));
        tvOughtAmount.setText(String.format("%1$s%2$.2f", "￥", dPay));

        // These strings are what commitBuyOrder sends, so they always reflect the latest freight
        // reply.
        sumAmnt = String.valueOf(totalAmount);
        sunAmnt = String.valueOf(oughtAmount);
        payAmnt = String.valueOf(dPay);
    }

    /**
     * 删除购物车
     *
     * @param ids
     */
    private void deleteCarData(String ids) {
        HttpParams params = new HttpParams();
        params.put("ids", ids);
        presenter.deleteCarData(params);
    }

    /**
     * 设置是否选中
     *
     * @param cartIds
     */
    private void selectCarData(String cartIds, int isCheck) {
        // An empty id list sends nothing. The pay button turns red when checking and gray when
        // unchecking, before the server replies.
        if (TextUtils.isEmpty(cartIds)) return;
        HttpParams params = new HttpParams();
        params.put("cartIds", cartIds);
        params.put("isCheck", isCheck);
        tvPay.setBackgroundColor(ContextCompat.getColor(_mActivity, isCheck == 1 ? R.color.red : R.color.gray));
        presenter.selectCarData(params);
    }

    /**
     * 编辑购物车数量
     *
     * @param cartId
     * @param qty
     */
    private void editCarData(String cartId, int qty) {
        // The caller has already changed item.qty in the adapter. The server reply reaches
        // processOperate, which reloads the cart.
        HttpParams params = new HttpParams();
        params.put("cartId", cartId);
        params.put("qty", qty);
        presenter.editCarData(params);
    }

    /**
     * 获取运费
     *
     * @param sunAmnt
     * @param costAmnt
     * @param sunQty
     * @param locationID
     */
    private void getFreightAmount(double sunAmnt, int costAmnt, int sunQty, int locationID) {
        HttpParams params = new HttpParams();
        // costAmnt receives the adapter's total weight (see updatePrice), and customerId is sent
        // only when it is not 0.
        if (customerId != 0) params.put("customerId", customerId);
        params.put("sunAmnt", sunAmnt);
        params.put("sunQty", sunQty);
        params.put("costAmnt", costAmnt);
        params.put("locationID", locationID);
        presenter.getFreightAmount(params);
    }

    /**
     * 提交订单
     *
     * @param payType
     * @param remark
     */
    private void commitBuyOrder(int payType, String password, String sumAmnt, String sunAmnt, String payAmnt, int bankId, String remark) {
        // payType follows the callers: 0 when the balance covers the whole amount, 1 and 2 from
        // the two non-bank options of the pay dialog, and 3 for a bank card. The reply arrives in
        // processPayResult.
        HttpParams params = new HttpParams();
        params.put("payMode", payMode);
        params.put("payType", payType);
        params.put("payPas", password);
        params.put("sumAmnt", sumAmnt);
        params.put("sunAmnt", sunAmnt);
        params.put("payAmnt", payAmnt);
        params.put("items", items);
        params.put("address", address);
        params.put("remark", remark);
        // The remark is sent under both "remark" and "remarks".
        params.put("remarks", remark);
        // Card 0 means no card, so the key is omitted.
        if (bankId > 0)
            params.put("bankId", bankId);
        presenter.commitSelfOrder(params, payType);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_all_select:
                // The new state is sent for every cart id: 1 when it turns selected and 0 when it
                // turns off.
                llAllSelect.setSelected(!llAllSelect.isSelected());
                String ids = carAdapter.getAllIds();
                selectCarData(ids, llAllSelect.isSelected() ? 1 : 0);
                break;
            case R.id.tv_pay:
                handleBtnOrder();
                break;
        }
    }


    private void handleBtnOrder() {
        // The checks run in order. With nothing selected the all-select state is cleared; in edit
        // mode the button deletes instead of paying; the order fields are captured before the
        // address check.
        String selectId = carAdapter.getSelectId();
        if (TextUtils.isEmpty(selectId)) {
            llAllSelect.setSelected(false);
            showToast("当前未选择商品");
            return;
        }
        if (carAdapter.isEdit()) {
            showConfirmDialog(selectId);
            return;
        }
        address = carAdapter.getAddressParams(addressBean);
        items = carAdapter.getSelectParams();
        if (TextUtils.isEmpty(address)) {
            showToast("请添加收货地址");
            return;
        }
        String password = etPassword.getText().toString().trim();
        String remark = remarkTv.getText().toString().trim();
        // Example with the toggle on: a balance of 50 against oughtAmount 50 submits payType 0
        // directly. Against 60 it opens the pay dialog carrying the password for the remaining 10
        // (payAmnt).
        if (ivIntegral.isSelected()) {
            if (TextUtils.isEmpty(password)) {
                showToast("请输入支付密码");
            } else if (mBalance >= oughtAmount) {
                // 调用自助下单
                payMode = 1;
                commitBuyOrder(0, password, sumAmnt, sunAmnt, payAmnt, 0, remark);
            } else {
                showPayDialog(true, password);
            }
        } else {
            // Without the toggle, the pay dialog opens with an empty password and payMode becomes
            // 0.
            showPayDialog(false, "");
        }
    }

    private void checkParams() {
        String password = etPassword.getText().toString().trim();
        if (ivIntegral.isSelected() && mBalance > 0) {
            if (TextUtils.isEmpty(password)) {
                showToast("请输入支付密码");
                return;
            } else if (mBalance > oughtAmount) {

            } else if (mBalance == oughtAmount) {

            } else {

            }
        }
        carAdapter.getSelectParams();
        String addressParams = carAdapter.getAddressParams(addressBean);
        if (TextUtils.isEmpty(addressParams)) {
            showToast("请添加收货地址");
            return;
        }

    }

    private void setAddressShow() {
        // The footer shows either the address block or the add prompt, never both.
        if (addressBean != null) {
            tvAddress.setText(CommonTools.getAddress(addressBean));
            tvTel.setText(addressBean.mobile);
            tvName.setText(addressBean.contactMan);
            llAddress.setVisibility(View.VISIBLE);
            tvAddAddress.setVisibility(View.GONE);
        } else {
            llAddress.setVisibility(View.GONE);
            tvAddAddress.setVisibility(View.VISIBLE);
        }
        // Re-prices because the address supplies the location id that freight depends on.
        updatePrice();
    }


    private void showConfirmDialog(String ids) {
        new WrapperDialog(_mActivity) {
            @Override
            protected void setDialogParams(Dialog mDialog) {
                setDialogParams(mDialog, Gravity.CENTER);
            }

            @Override
            public void help(ViewHelper helper) {
                helper.setText(R.id.tv_title, "确认要删除吗？");
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both buttons close the dialog, and only confirm deletes.
                        if (view.getId() == R.id.btn_confirm) {
                            deleteCarData(ids);
                        }
                        dismiss();
                    }
                }, R.id.btn_cancel, R.id.btn_confirm);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_confirm;
            }
        }.show();
    }

    private void updatePrice() {
        // With nothing selected, freight 0 is applied locally and no request is sent. Otherwise
        // the adapter's totals and the address location id go to the server.
        if (TextUtils.isEmpty(carAdapter.getSelectId())) {
            processFreightAmount(0);
        } else {
            getFreightAmount(carAdapter.getTotalAmount(), carAdapter.getTotalWeight(), carAdapter.getTotalCount(), carAdapter.getLocationId(addressBean));
        }
    }

    private View getFooterView() {
        return getHelperView(mRecyclerView, R.layout.footer_car, new OnViewHelper() {
            @Override
            public void help(ViewHelper helper) {
                tvAddAddress = helper.getView(R.id.tv_add_address);
                llAddress = helper.getView(R.id.ll_address);
                tvName = helper.getView(R.id.tv_name);
                tvAddress = helper.getView(R.id.tv_address);
                tvTel = helper.getView(R.id.tv_tel);
                tvTotalAmount = helper.getView(R.id.tv_total_amount);
                tvExpressAmount = helper.getView(R.id.tv_express_amount);
                ivIntegral = helper.getView(R.id.iv_integral);
                etPassword = helper.getView(R.id.et_password);
                remarkTv = helper.getView(R.id.orderpay_remarks);
                // The balance row is decided when the footer is built, so it reflects mBalance at
                // that moment.
                if (mBalance <= 0) helper.getView(R.id.ll_xiaofeijifen).setVisibility(View.GONE);
                helper.setText(R.id.tv_balance, String.format("%1$s%2$.2f", "￥", mBalance));
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.iv_integral:
                                // Toggling the balance shows or hides the password row and
                                // re-prices, which changes payAmnt.
                                v.setSelected(!v.isSelected());
                                helper.setVisible(R.id.ll_password, v.isSelected());
                                updatePrice();
                                break;
                            case R.id.ll_address:
                            case R.id.tv_add_address:
                                // Request code 1; the result is handled in onActivityResult.
                                startActivityForResult(AddressListActivity.getIntent(_mActivity), 1);
                                break;
                        }
                    }
                }, R.id.tv_add_address, R.id.ll_address, R.id.iv_integral);
            }
        });
    }

    private void setMultiTitle() {
        mTitleView.setTitle("购物车");
        mTitleView.setText(R.id.tv_title_right, "编辑");
        mTitleView.setVisible(R.id.iv_title_left, false);
        TextView rightTitle = mTitleView.getView(R.id.tv_title_right);
        mTitleView.setChildClickListener(rightTitle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is the right title view itself, so this flips its selected state.
                v.setSelected(!rightTitle.isSelected());
                setCarStatus(v.isSelected());
            }
        });
    }

    private void setCarStatus(boolean isSelect) {
        mTitleView.setText(R.id.tv_title_right, isSelect ? "完成" : "编辑");
        carAdapter.setEdit(isSelect);
        tvPay.setText(isSelect ? "删除" : "结算");
        // INVISIBLE keeps the price row's space so the bottom bar layout does not shift in edit
        // mode.
        llPrice.setVisibility(isSelect ? View.INVISIBLE : View.VISIBLE);
        tvPay.setBackgroundColor(ContextCompat.getColor(_mActivity, isSelect ? R.color.gray : R.color.drawable_btn_blue));
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        carAdapter = new CarAdapter();
        mRecyclerView.setAdapter(carAdapter);
        // Only these child ids deliver clicks to the listener below.
        carAdapter.addChildClickViewIds(R.id.iv_reduce_item_cart, R.id.iv_add_item_cart, R.id.iv_select);
        carAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                CartBean item = carAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_add_item_cart:
                        // The quantity is changed locally before the request, and the reload after
                        // success replaces it.
                        item.qty++;
                        editCarData(item.id, item.qty);
                        break;
                    case R.id.iv_reduce_item_cart:
                        // Quantity never goes below 1 from this button.
                        if (item.qty <= 1) {
                            showToast("已经是最低数量了");
                            return;
                        }
                        item.qty--;
                        editCarData(item.id, item.qty);
                        break;
                    case R.id.iv_select:
                        // Sends the opposite of the row's current checks value.
                        selectCarData(item.id, item.checks == 1 ? 0 : 1);
                        break;

                }
            }
        });

    }


    private void showPayDialog(boolean isIntegral, String password) {
        // isIntegral decides payMode for every order placed from this dialog.
        payMode = isIntegral ? 1 : 0;
        new WrapperDialog(_mActivity) {
            @Override
            protected void setDialogParams(Dialog mDialog) {
                setDialogParams(mDialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }

            @Override
            public void help(ViewHelper helper) {
                LinearLayout ll_alipay = helper.getView(R.id.ll_alipay);
                LinearLayout ll_wechat = helper.getView(R.id.ll_wechat);
                LinearLayout ll_pay = helper.getView(R.id.ll_pay);
                // The remark is read when the dialog opens, so later edits to the field are not
                // sent.
                String remark = remarkTv.getText().toString().trim();
                // The options are mutually exclusive, with the alipay row selected by default.
                ll_alipay.setSelected(true);
                helper.setOnClickListener((v) -> {
                    switch (v.getId()) {
                        case R.id.ll_wechat:
                            ll_wechat.setSelected(true);
                            ll_pay.setSelected(false);
                            ll_alipay.setSelected(false);
                            break;
                        case R.id.ll_alipay:
                            ll_wechat.setSelected(false);
                            ll_pay.setSelected(false);
                            ll_alipay.setSelected(true);
                            break;
                        case R.id.ll_pay:
                            ll_wechat.setSelected(false);
                            ll_pay.setSelected(true);
                            ll_alipay.setSelected(false);
                            break;
                        case R.id.tv_confirm:
                            // When neither of the first two rows is selected, the pay row is, and
                            // the bank list is fetched instead of submitting. The dialog closes in
                            // every case.
                            if (ll_wechat.isSelected()) commitBuyOrder(1, password, sumAmnt, sunAmnt, payAmnt, 0, remark);
                            else if (ll_alipay.isSelected())
                                commitBuyOrder(2, password, sumAmnt, sunAmnt, payAmnt, 0, remark);
                            else getBankList();
                            dismiss();
                            break;
                    }
                }, R.id.ll_wechat, R.id.ll_alipay, R.id.ll_pay, R.id.tv_confirm);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_select_pay;
            }
        }.show();
    }


    public void getBankList() {
        // Progress is hidden in onError and onComplete. A response that is not OK still goes to
        // processBankList with no data, which shows the toast.
        showProgress();
        ServerApi.getInstance()
                .getBankCardList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<List<BankCardBean>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<BaseResponse<List<BankCardBean>>> responseResponse) {
                        if (CommonTools.isRequestOk(responseResponse.body().code, responseResponse.body().msg)) {
                            processBankList(responseResponse.body().data, responseResponse.body().count);
                        } else {
                            processBankList(null, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        processBankList(null, 0);
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    public void processBankList(List<BankCardBean> data, int totalCount) {
        // Needs both a list and a positive count, otherwise a toast asks the user to enable quick
        // pay.
        if (data != null && totalCount > 0) showBankDialog(data);
        else showToast("暂无获取银行卡信息，请先开通快捷支付！");
    }

    private void showBankDialog(List<BankCardBean> data) {
        new WrapperDialog(_mActivity) {
            @Override
            protected void setDialogParams(Dialog mDialog) {
                // The height is 600 units scaled by AutoUtils to the screen.
                setDialogParams(mDialog, WindowManager.LayoutParams.MATCH_PARENT, AutoUtils.getPercentHeightSize(600), Gravity.BOTTOM);
            }

            @Override
            public void help(ViewHelper helper) {
                RecyclerView rvBankList = helper.getView(R.id.mRecyclerView);
                rvBankList.setLayoutManager(new LinearLayoutManager(_mActivity));
                ChooseBankAdapter bankAdapter = new ChooseBankAdapter(data);
                rvBankList.setAdapter(bankAdapter);
                bankAdapter.setOnItemClickListener((adapter, view, position) -> {
                    BankCardBean item = bankAdapter.getItem(position);
                    // The card is stored for the SMS resend, and the order is submitted as payType
                    // 3 with an empty password.
                    bankId = item.id;
                    commitBuyOrder(3, "", sumAmnt, sunAmnt, payAmnt, bankId, remarkTv.getText().toString());
                    dismiss();
                });
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_bank_choose;
            }
        }.show();
    }

    private void showMsgDialog(AlipayWebBean body) {
        new WrapperDialog(_mActivity) {
            @Override
            protected void setDialogParams(Dialog mDialog) {
                setDialogParams(mDialog, Gravity.CENTER);
            }

            @Override
            public void help(ViewHelper helper) {
                EditText etCode = helper.getView(R.id.et_code);
                TimeButton mTimeButton = helper.getView(R.id.mTimeButton);
                mTimeButton.setTextBefore("重新获取");
                helper.setOnClickListener((v) -> {
                            switch (v.getId()) {
                                case R.id.btn_confirm:
                                    String smsCode = etCode.getText().toString().trim();
                                    // An empty code keeps the dialog open.
                                    if (TextUtils.isEmpty(smsCode)) {
                                        showToast("请输入短信验证码");
                                        return;
                                    }
                                    confirmPay(body, smsCode);
                                    dismiss();
                                    break;
                                case R.id.mTimeButton:
                                    // Restarts the countdown and resubmits the same bank order
                                    // with the stored bankId. The new reply goes through
                                    // processPayResult again, and this dialog closes.
                                    mTimeButton.actionTimer();
                                    commitBuyOrder(3, "", sumAmnt, sunAmnt, payAmnt, bankId, remarkTv.getText().toString());
                                    dismiss();
                                    break;
                            }
                        }
                        , R.id.mTimeButton, R.id.btn_confirm);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_input_msg;
            }
        }.show();
    }

    private void confirmPay(AlipayWebBean body, String smsCode) {
        HttpParams params = new HttpParams();
        // Sends the pay number, agreement id and thpinfo from the payment reply, together with the
        // code the user typed.
        params.put("onlinePayNO", body.onlinePayNO);
        params.put("agreeId", body.agreeId);
        params.put("thpinfo", body.thpinfo);
        params.put("smscode", smsCode);
        showProgress();
        ServerApi.getInstance()
                .confirmPay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<ConfirmRechargeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<BaseResponse<ConfirmRechargeBean>> responseResponse) {
                        if (CommonTools.isRequestOk(responseResponse.body().code, responseResponse.body().msg)) {
                            processConfirmPay(responseResponse.body().data, responseResponse.body().returnMsg);
                        } else {
                            // A response that is not OK shows the server's returnMsg, and a
                            // transport error shows the exception message.
                            processConfirmPay(null, responseResponse.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        processConfirmPay(null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    public void processConfirmPay(ConfirmRechargeBean data, String msg) {
        // On success the cart reloads, since the paid items are expected to be gone.
        if (data != null) {
            // 支付刷新购物车
            presenter.getCarData();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the presenter release its work once the fragment's view is destroyed.
        presenter.onDestroy();
    }
}
