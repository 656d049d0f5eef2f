/*
 * Collects a delivery name, phone and address plus an optional balance-payment password, prices an
 * owner application, and submits it through the presenter with a chosen payment channel. Intent
 * extras fill the price fields in initView, and each price change asks the server for freight;
 * processFreightAmount then derives sumAmnt and oughtAmount, which commitApplyOrder sends later. A
 * background thread builds the three-level area lists and messages the handler, which builds the
 * address picker on the main thread. Settling runs validation, then the payment sheet, then either
 * a direct order or the bank-card list, card choice and SMS confirmation. payMode, payPas, bankId
 * and prvinceBean are fields shared across these dialog callbacks.
 */
package com.dalnovex.www.person.page;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.dalnovex.www.R;
import com.dalnovex.www.common.event.OrderChanged;
import com.dalnovex.www.common.event.OrderIml;
import com.dalnovex.www.common.net.WechatMiniProgramParamUtil;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.person.adapter.ChooseBankAdapter;
import com.dalnovex.www.person.bean.BankCardBean;
import com.dalnovex.www.person.bean.ConfirmRechargeBean;
import com.dalnovex.www.person.bean.MainUserInfoBean;
import com.dalnovex.www.person.mvp.contract.ApplyOwnerContract;
import com.dalnovex.www.person.mvp.presenter.ApplyOwnerPresenterImpl;
import com.dalnovex.www.shop.bean.AreasJsonAreaBean;
import com.dalnovex.www.shop.bean.AreasJsonBean;
import com.dalnovex.www.shop.bean.AreasJsonCityBean;
import com.dalnovex.www.shop.bean.PrvinceBean;
import com.dalnovex.www.shop.bean.TonglianAlipayBean;
import com.dalnovex.www.util.ConfigUtil;
import com.dalnovex.www.util.DisplayUtil;
import com.dalnovex.www.util.DoubleUtil;
import com.dalnovex.www.widget.TimeButton;
import com.dalnovex.www.widget.ViewHelper;
import com.dalnovex.www.widget.WrapperDialog;
import com.lzy.okgo.model.HttpParams;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import me.winds.widget.autolayout.utils.AutoUtils;
import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter built in initView calls back into the process* methods and the loading hooks, so
 * every network result reaches the screen through those overrides.
 */
public class ApplyOwnerActivity extends BaseActivity implements ApplyOwnerContract.ApplyOwnerView {
    @BindView(R.id.mTitleView)
    TitleView mTitleView;
    /**
     * Item total from the intent; it is the freight query's sunAmnt, is multiplied by clubRate for
     * the total, and is sent as itemsSumAmnt.
     */
    private double totalAmount;
    /**
     * Sent to the freight query as costAmnt.
     */
    private int totalWeight;
    /**
     * Sent as orderType when the order is committed.
     */
    private int applyClass;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_expressAmount)
    TextView tvExpressAmount;
    @BindView(R.id.tv_depositAmount)
    TextView tvDepositAmount;
    @BindView(R.id.tv_oughtAmount)
    TextView tvOughtAmount;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.iv_integral)
    ImageView ivIntegral;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address)
    EditText etAddress;
    private OptionsPickerView addressOptions;
    /**
     * Area ids written by the picker; all stay 0 until the first selection, so the first freight
     * query uses locationID 0.
     */
    private int province;
    private int city;
    private int location;
    /**
     * Set when a card is tapped in the bank dialog and reused by the SMS dialog's resend button to
     * resubmit with the same card.
     */
    private int bankId;
    /**
     * Address payload serialized to JSON in commitApplyOrder; the picker writes the area names and
     * goSettle writes name, detail and phone.
     */
    private PrvinceBean prvinceBean;
    /**
     * Stays 0 when no user is cached, and then it is left out of the freight parameters.
     */
    private int customerId;
    private double mBalance;
    private ApplyOwnerContract.ApplyOwnerPresenter presenter;
    /**
     * Passed through unchanged as the order's items parameter.
     */
    private String sectionParam;
    private double deposit;
    private double clubRate;
    private double freightAmount;
    /**
     * Both are zero until the first freight response arrives and are recomputed on every later
     * one.
     */
    private double sumAmnt;
    private double oughtAmount;
    /**
     * Read from the password field on every settle attempt, whether or not the balance toggle is
     * on.
     */
    private String payPas;
    /**
     * 1 when the balance toggle was on at settle time, else 0; set before the payment sheet opens.
     */
    private int payMode;


    @Override
    protected int getLayout() {
        return R.layout.activity_apply_owner;
    }

    @Override
    protected void initView() {
        setTitle();
        // Missing extras fall back to 0, and sectionParam is null if absent.
        totalAmount = getIntent().getDoubleExtra("totalAmount", 0);
        totalWeight = getIntent().getIntExtra("totalWeight", 0);
        applyClass = getIntent().getIntExtra("applyClass", 0);
        deposit = getIntent().getDoubleExtra("deposit", 0);
        clubRate = getIntent().getDoubleExtra("clubRate", 0);
        sectionParam = getIntent().getStringExtra("sectionParam");
        prvinceBean = new PrvinceBean();
        presenter = new ApplyOwnerPresenterImpl(this);
    }

    @Override
    protected void initData() {

        // Only starts the background load; the picker exists after the handler runs, so an address
        // tap before then does nothing.
        initAddressData();
        MainUserInfoBean mainUserBean = ConfigUtil.getInstate().getMainUserBean();
        if (mainUserBean != null) {
            // With no cached user the balance stays 0 and customerId stays 0. Example: a balance
            // of 12.5 is shown as ￥12.50.
            mBalance = DoubleUtil.decimalToDouble(mainUserBean.balance);
            customerId = mainUserBean.id;
            tvBalance.setText(String.format("%1$s%2$.2f", "￥", mBalance));

        }
        // The first freight query runs before any address is picked.
        updatePrice();
    }


    /**
     * The shown totals change only when processFreightAmount receives the server's freight, never
     * directly here.
     */
    private void updatePrice() {
        getFreightAmount(totalAmount, totalWeight, location);
    }


    private void setTitle() {
        mTitleView.setTitle("申请馆主");
        mTitleView.setChildClickListener(R.id.iv_title_left, v -> finish());
    }


    /**
     * sunAmnt carries the item total and costAmnt the total weight.
     */
    private void getFreightAmount(double sunAmnt, int costAmnt, int locationID) {
        HttpParams params = new HttpParams();
        if (customerId != 0) {
            params.put("customerId", customerId);
        }
        params.put("locationID", locationID);
        params.put("sunAmnt", sunAmnt);
        params.put("costAmnt", costAmnt);
        presenter.getFreightAmount(params);
    }


    /**
     * The payment sheet passes 1 for the ll_wechat row and 2 for ll_alipay with bankId 0; the card
     * path passes 3 with the chosen card id.
     */
    private void commitApplyOrder(int payType, int bankId) {
        HttpParams params = new HttpParams();
        params.put("payMode", payMode);
        params.put("payType", payType);
        params.put("orderType", applyClass);
        // isAgreement is always sent as 1.
        params.put("isAgreement", 1);
        params.put("sumAmnt", sumAmnt);
        params.put("itemsSumAmnt", totalAmount);
        // Amounts come from the latest freight response, so they are 0 if no response has arrived
        // yet.
        params.put("payAmnt", oughtAmount);
        params.put("payPas", payPas);
        params.put("bankId", bankId);
        params.put("items", sectionParam);
        params.put("address", new Gson().toJson(prvinceBean));
        presenter.commitApplyOrder(payType, params);
    }

    @Override
    public void processFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
        // Example: totalAmount 100, clubRate 0.9, freight 10 gives sumAmnt 90 + 10 = 100; with
        // deposit 50, oughtAmount is 150.
        sumAmnt = DoubleUtil.mul(totalAmount, clubRate) + freightAmount;
        oughtAmount = sumAmnt + deposit;
        // The balance only offsets sumAmnt, never the deposit. Example: sumAmnt 100, deposit 50,
        // balance 30 gives 120; balance 200 gives 50. A zero balance gives the same value as the
        // default above.
        if (ivIntegral.isSelected()) {
            if (mBalance == 0) {
                oughtAmount = sumAmnt + deposit;
            } else {
                if (mBalance < sumAmnt) {
                    oughtAmount = sumAmnt - mBalance + deposit;
                } else {
                    oughtAmount = deposit;
                }
            }
        }
        // Total, freight and deposit get the 元 suffix; the payable amount is shown without it.
        tvTotal.setText(String.format("%1$s%2$.2f%3$s", "￥", sumAmnt, "元"));
        tvExpressAmount.setText(String.format("%1$s%2$.2f%3$s", "￥", freightAmount, "元"));
        tvDepositAmount.setText(String.format("%1$s%2$.2f%3$s", "￥", deposit, "元"));
        tvOughtAmount.setText(String.format("%1$s%2$.2f", "￥", oughtAmount));
    }

    @Override
    public void processPayResult(int payType, TonglianAlipayBean result, String msg) {
        // A null result is treated as a failed request and only msg is shown.
        if (result != null) {
            // Paytype "0" needs no outside payment: listeners get REFRESH_APPLY and the screen
            // closes.
            if ("0".equals(result.getPaytype())) {
                showToast(msg);
                EventBus.getDefault().post(new OrderChanged(OrderIml.REFRESH_APPLY));
                finish();
            } else if ("1".equals(result.getPaytype())) {
                // Paytype "1" is handed to WechatMiniProgramParamUtil, with payFlag choosing the
                // huitong or tonglian parameter builder.
                if (result.getPayFlag().equals("huitong")) {
                    new WechatMiniProgramParamUtil(this).huitongPayParams(this, result);
                } else {
                    new WechatMiniProgramParamUtil(this).tonglianPayParams(this, result);
                }
            } else if ("2".equals(result.getPaytype())) {
                if (result != null) {
                    try {
                        // The result's JSON is URL-encoded behind "payinfo=", then that whole
                        // query is encoded again, so it survives as one value inside the outer
                        // URL's query parameter.
                        String payInfo = "payinfo=" + URLEncoder.encode(new Gson().toJson(result), "UTF-8");
                        String payInfoEncode = URLEncoder.encode(payInfo, "UTF-8");
                        String callback = "lylpay://callback/";
                        // The callback scheme is encoded the same way and passed as
                        // thirdPartSchema.
                        String callbackEncode = URLEncoder.encode(callback, "UTF-8");

                        String url = "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages/orderDetail/orderDetail&thirdPartSchema=" + callbackEncode + "&query=" + payInfoEncode;
                        jumpAlipays(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("3".equals(result.getPaytype())) {
                // Paytype "3" needs an SMS code before the card payment is confirmed.
                showMsgDialog(result);
            }
        } else {
            showToast(msg);
        }
    }

    /**
     * A URL that fails to parse leaves uri null; any failure to start the activity, such as no app
     * handling the scheme, is caught and only printed.
     */
    private void jumpAlipays(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = null;
            try {
                uri = Uri.parse(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // NEW_TASK starts the handler app in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processBankList(List<BankCardBean> data, int count) {
        // Both a non-null list and a positive count are required to show the card choice.
        if (data != null && count > 0) {
            showBankDialog(data);
        } else {
            showToast("暂无获取银行卡信息，请先开通快捷支付！");
        }
    }

    @Override
    public void processConfirmPay(ConfirmRechargeBean data, String msg) {
        // A non-null result means the SMS confirmation succeeded, so it refreshes and closes like
        // paytype "0".
        if (data != null) {
            EventBus.getDefault().post(new OrderChanged(OrderIml.REFRESH_APPLY));
            finish();
        } else {
            showToast(msg);

        }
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
     * payMode is fixed here, before the sheet opens, so commitApplyOrder reads the toggle state
     * from settle time.
     */
    private void showPayDialog(boolean fromIntegral) {
        payMode = fromIntegral ? 1 : 0;
        new WrapperDialog(mContext) {
            @Override
            protected void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }

            @SuppressLint("NonConstantResourceId")
            @Override
            public void help(ViewHelper viewHelper) {
                LinearLayout llAlipay = viewHelper.getView(R.id.ll_alipay);
                LinearLayout llWechat = viewHelper.getView(R.id.ll_wechat);
                LinearLayout llPay = viewHelper.getView(R.id.ll_pay);
                // Alipay starts selected, so confirming without a change submits payType 2.
                llAlipay.setSelected(true);
                viewHelper.setOnClickListener(v -> {
                    switch (v.getId()) {
                        case R.id.tv_confirm:
                            // The row handlers keep exactly one row selected; when ll_pay is
                            // selected the card list is fetched and processBankList continues the
                            // flow.
                            if (llWechat.isSelected()) {
                                commitApplyOrder(1, 0);
                            } else if (llAlipay.isSelected()) {
                                commitApplyOrder(2, 0);
                            } else {
                                presenter.getBankCardList();
                            }
                            // The sheet is dismissed on confirm whichever branch ran.
                            dismiss();
                            break;
                        case R.id.ll_wechat:
                            llWechat.setSelected(true);
                            llPay.setSelected(false);
                            llAlipay.setSelected(false);
                            break;
                        case R.id.ll_alipay:
                            llWechat.setSelected(false);
                            llPay.setSelected(false);
                            llAlipay.setSelected(true);
                            break;
                        case R.id.ll_pay:
                            llWechat.setSelected(false);
                            llPay.setSelected(true);
                            llAlipay.setSelected(false);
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

    private void showBankDialog(List<BankCardBean> data) {
        new WrapperDialog(mContext) {
            @Override
            protected void setDialogParams(Dialog dialog) {
                // Height is 600 units scaled by AutoUtils to the screen.
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, AutoUtils.getPercentHeightSize(600), Gravity.BOTTOM);
            }

            @Override
            public void help(ViewHelper viewHelper) {
                RecyclerView mRecyclerView = viewHelper.getView(R.id.mRecyclerView);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                ChooseBankAdapter chooseBankAdapter = new ChooseBankAdapter(data);
                mRecyclerView.setAdapter(chooseBankAdapter);
                chooseBankAdapter.setOnItemClickListener((adapter, view, position) -> {
                    BankCardBean item = chooseBankAdapter.getItem(position);
                    // Stored in the field so a later SMS resend can resubmit with the same card.
                    bankId = item.id;
                    commitApplyOrder(3, bankId);
                    dismiss();

                });
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_bank_choose;
            }


        }.show();
    }

    /**
     * bean carries the payment ids that confirmPay sends with the code.
     */
    private void showMsgDialog(TonglianAlipayBean bean) {
        new WrapperDialog(mContext) {
            @Override
            protected void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, Gravity.CENTER);
            }

            @Override
            public void help(ViewHelper viewHelper) {
                EditText et_code = viewHelper.getView(R.id.et_code);
                TimeButton mTimeButton = viewHelper.getView(R.id.mTimeButton);
                mTimeButton.setTextBefore("重新获取");
                viewHelper.setOnClickListener(view -> {
                    switch (view.getId()) {
                        case R.id.btn_confirm:
                            String code = et_code.getText().toString().trim();
                            // An empty code keeps the dialog open with a toast.
                            if (TextUtils.isEmpty(code)) {
                                showToast("请输入短信验证码");
                                return;
                            }
                            confirmPay(bean, code);
                            dismiss();
                            break;
                        case R.id.mTimeButton:
                            // Resend restarts the countdown, resubmits the card order and closes
                            // this dialog; a paytype "3" response then opens a new one.
                            mTimeButton.actionTimer();
                            commitApplyOrder(3, bankId);
                            dismiss();
                            break;

                    }
                }, R.id.mTimeButton, R.id.btn_confirm);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_input_msg;
            }
        }.show();
    }

    @OnClick({R.id.iv_integral, R.id.tv_address, R.id.btn_settle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_integral:
                // Toggling flips the selection, shows or hides the password row, and requests
                // freight again so the payable amount is recomputed.
                view.setSelected(!view.isSelected());
                llPassword.setVisibility(view.isSelected() ? View.VISIBLE : View.GONE);
                updatePrice();
                break;
            case R.id.tv_address:
                // addressOptions is null until the handler has built the picker.
                if (addressOptions != null) {
                    addressOptions.show();
                }
                break;
            case R.id.btn_settle:
                goSettle();
                break;
        }
    }

    /**
     * Checks run in order name, area, detail address, phone and, with balance on, password; the
     * first failure toasts and stops. Values that passed are already written into prvinceBean even
     * when a later check fails.
     */
    private void goSettle() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入收货人姓名");
            return;
        }
        prvinceBean.receiveMan = name;
        // The area text is set only by the picker, so an empty label means no area was picked.
        if (TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
            showToast("请选择收货地址");
            return;
        }
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            showToast("请输入详细地址");
            return;
        }
        prvinceBean.address = address;
        String tel = etTel.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            showToast("请输入手机号码");
            return;
        }
        prvinceBean.mobile = tel;
        payPas = etPassword.getText().toString().trim();
        // The password is required only when the balance toggle is on.
        if (ivIntegral.isSelected()) {
            if (TextUtils.isEmpty(payPas)) {
                showToast("请输入支付密码");
                return;
            }
            showPayDialog(true);
        } else {
            showPayDialog(false);
        }


    }


    //拿到地址的json文件中的数据的集合
    private ArrayList<AreasJsonBean> options1Items = new ArrayList<>();
    /**
     * Parallel lists: options1Items[i] is a province, options2Items[i][c] its cities,
     * options3Items[i][c][r] each city's regions, so one index triple addresses all three.
     */
    private ArrayList<ArrayList<AreasJsonCityBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreasJsonAreaBean>>> options3Items = new ArrayList<>();


    /**
     * 初始化选择地址框
     * <p>
     * 三级联动效果
     */
    private void initPopAddressSelect() {

        //条件选择器
        addressOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Each level is read only if its index is in range; an out-of-range level leaves
                // its name empty and keeps its previous id.
                String addressStr1 = "";
                String addressStr2 = "";
                String addressStr3 = "";
                if (options1 < options1Items.size()) {
                    AreasJsonBean bean1 = options1Items.get(options1);
                    addressStr1 = bean1.getLocationName();
                    province = bean1.getId();
                }
                if (options1 < options2Items.size()) {
                    ArrayList<AreasJsonCityBean> cityBeans = options2Items.get(options1);
                    if (option2 < cityBeans.size()) {
                        addressStr2 = cityBeans.get(option2).getLocationName();
                        city = cityBeans.get(option2).getId();
                    }
                }
                if (options1 < options3Items.size()) {
                    ArrayList<ArrayList<AreasJsonAreaBean>> arrayLists = options3Items.get(options1);

                    if (option2 < arrayLists.size()) {
                        ArrayList<AreasJsonAreaBean> groupLists = arrayLists.get(option2);

                        if (options3 < groupLists.size()) {
                            addressStr3 = groupLists.get(options3).getLocationName();
                            location = groupLists.get(options3).getId();
                        }
                    }
                }
                // The label joins the three names with single spaces.
                tvAddress.setText(addressStr1 + " " + addressStr2 + " " + addressStr3);
                // prvinceBean receives names. The ids go to the province, city and location
                // fields, and only location is used for freight, so the price is asked again.
                prvinceBean.province = addressStr1;
                prvinceBean.city = addressStr2;
                prvinceBean.location = addressStr3;
                updatePrice();
            }
        })
                .setLineSpacingMultiplier(3.0f)
                .setBgColor(ContextCompat.getColor(this, R.color.text_white))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.text_black)) //设置选中项文字颜色
                .setDividerColor(ContextCompat.getColor(this, R.color.color_line))
                .setContentTextSize(DisplayUtil.px2dip(this, 40))
                .setCyclic(false, false, false) //设置是否可循环滚动
                .setSelectOptions(0, 0, 0) //设置默认选中项
                .setOutSideCancelable(true) //设置点击外部可取消
                .setLayoutRes(R.layout.pickview_pop_title, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        Button btnSurePickView = v.findViewById(R.id.btn_sure_pickview);
                        btnSurePickView.setOnClickListener(v1 -> {
                            // returnData reports the current wheel positions to the select
                            // listener above before the picker is closed.
                            addressOptions.returnData();
                            addressOptions.dismiss();
                        });
                    }
                }).build();
        // The lists must already be filled; this runs from the handler after the loading thread
        // has finished.
        addressOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
    }


    /**
     * 初始化地址的json数据
     */
    private void initAddressData() {

        // The activity's lists are filled on this thread, and the picker is only built after the
        // message it sends is handled.
        new Thread(() -> {
            // A null cached area list leaves all three lists empty, and the picker is still built.
            if (ConfigUtil.getInstate().getAreasList() != null) {
                options1Items.addAll(ConfigUtil.getInstate().getAreasList());
            }
            //--------遍历赋值-------
            for (int i = 0; i < options1Items.size(); i++) {   //遍历省份
                ArrayList<AreasJsonCityBean> cities = new ArrayList<>();//循环中保存城市
                ArrayList<ArrayList<AreasJsonAreaBean>> cityAreas = new ArrayList<>();//循环中保存县
                for (int c = 0; c < options1Items.get(i).getCities().size(); c++) {  //遍历该省份的所有城市
                    cities.add(options1Items.get(i).getCities().get(c));//遍历city
                    ArrayList<AreasJsonAreaBean> options3City = new ArrayList<>();
                    // Each city's regions are copied into a new list for the third level.
                    options3City.addAll(options1Items.get(i).getCities().get(c).getRegions());
                    cityAreas.add(options3City);
                }
                options2Items.add(cities);
                options3Items.add(cityAreas);
            }
            // The message is sent only after all three lists are complete.
            Message msg = Message.obtain();
            msg.what = 1;
            handler.sendMessage(msg);
        }).start();

        //------遍历赋值结束--------
    }

    /**
     * The SMS code travels with onlinePayNO, agreeId and thpinfo from the pay response; the result
     * arrives in processConfirmPay.
     */
    private void confirmPay(TonglianAlipayBean bean, String code) {
        HttpParams params = new HttpParams();
        params.put("onlinePayNO", bean.getOnlinePayNO());
        params.put("agreeId", bean.getAgreeId());
        params.put("thpinfo", bean.getThpinfo());
        params.put("smscode", code);
        presenter.confirmPay(params);
    }

    /**
     * Created while the activity is constructed, so it uses that thread's looper.
     */
    private MyHandler handler = new MyHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // Clearing the queue stops a pending message from building the picker after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Static with a weak reference so a queued message does not keep the activity alive; a cleared
     * reference makes the message a no-op.
     */
    public static class MyHandler extends Handler {

        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // The cast relies on the handler being constructed with this activity.
            ApplyOwnerActivity activity = (ApplyOwnerActivity) reference.get();
            if (activity != null) {
                if (msg.what == 1) {
                    activity.initPopAddressSelect();
                }
            }
        }
    }


    /**
     * The extra keys here must match those read in initView.
     */
    public static Intent getIntent(Context context, double totalAmount, int totalWeight, int applyClass, double deposit, double clubRate, String sectionParam) {
        return new Intent(context, ApplyOwnerActivity.class).putExtra("totalAmount", totalAmount).putExtra("totalWeight", totalWeight).putExtra("applyClass", applyClass)
                .putExtra("deposit", deposit).putExtra("clubRate", clubRate).putExtra("sectionParam", sectionParam);
    }
}
