/*
 * Shows a received order's recipient, totals and the user's balance, and pays for the order
 * through one of several routes. A tap on the deduction toggle recomputes the amount due from the
 * balance. A tap on pay either submits directly when the balance covers everything, or opens a
 * cashier sheet to pick WeChat, Alipay or a bank card. Every route ends in prepareParams, which
 * builds the form from the order and the fields oughtAmount, payMode and payPas; requestPay then
 * posts it and processPayResult passes the server data to the matching follow-up. The card route
 * adds a bank list fetch and card picker before the request, and an SMS-code dialog and confirmPay
 * after it, which sets RESULT_OK and closes the screen on success.
 */
package com.dalnovex.www.shop.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalnovex.www.R;
import com.dalnovex.www.common.event.OrderChanged;
import com.dalnovex.www.common.event.OrderIml;
import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.common.net.WechatMiniProgramParamUtil;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.person.adapter.ChooseBankAdapter;
import com.dalnovex.www.person.bean.BankCardBean;
import com.dalnovex.www.person.bean.ConfirmRechargeBean;
import com.dalnovex.www.person.bean.MainUserInfoBean;
import com.dalnovex.www.shop.bean.AlipayWebBean;
import com.dalnovex.www.shop.bean.OrderListBean;
import com.dalnovex.www.shop.bean.TonglianAlipayBean;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.util.ConfigUtil;
import com.dalnovex.www.util.DoubleUtil;
import com.dalnovex.www.util.StringUtils;
import com.dalnovex.www.widget.TimeButton;
import com.dalnovex.www.widget.ViewHelper;
import com.dalnovex.www.widget.WrapperDialog;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import me.winds.widget.autolayout.utils.AutoUtils;
import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单支付
 */

public class OrderPayActivity extends BaseActivity {
    @BindView(R.id.mTitleView)
    TitleView mTitleView;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;

    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.tv_ought_amount)
    TextView tvOughtAmount;
    @BindView(R.id.iv_integral)
    ImageView ivIntegral;
    @BindView(R.id.topay_remarks)
    EditText toPayRemarks;

    /**
     * Order read from the "listBean" extra in initView; initData, prepareParams and the toggle all
     * read its amounts, so it must be set before they run.
     */
    private OrderListBean listBean;
    /**
     * User balance parsed from the stored user info in initData; it stays 0 when no user info
     * exists, so deduction then leaves the full amount due.
     */
    private double mBalance;
    /**
     * Amount still due after any balance deduction; it is sent as payAmnt and compared with 0 to
     * decide whether a cashier method is needed.
     */
    private double oughtAmount;
    /**
     * Trimmed password read on a pay tap while deduction is on; it is sent as payPas, or as an
     * empty string while it is null or empty.
     */
    private String payPas;
    /**
     * 1 when the balance deduction is used, 0 otherwise; each pay tap sets it before the request
     * is built, and it is sent as payMode.
     */
    private int payMode;

    /**
     * Id of the card picked in the bank dialog, kept so the SMS dialog's resend button can repeat
     * the card payment.
     */
    private int bankId;


    /**
     * The extra key must match the one read in initView; the bean is read back there as a
     * Serializable.
     */
    public static Intent getIntent(Context context, OrderListBean bean) {
        return new Intent(context, OrderPayActivity.class)
                .putExtra("listBean", bean);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initView() {
        mTitleView.setTitle("确认支付");
        mTitleView.setChildClickListener(R.id.iv_title_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listBean = (OrderListBean) getIntent().getSerializableExtra("listBean");
    }

    @Override
    protected void initData() {
        // Without an order the order fields are left blank, while the balance below is still
        // shown.
        if (listBean != null) {
            // Deduction starts unselected, so the full order amount is due.
            oughtAmount = listBean.pfTaxamnt;

            // The total line shows saleamnt while the due line shows pfTaxamnt; the format gives a
            // yuan sign and two decimals, so 120.5 shows as ￥120.50.
            tvTotalAmount.setText(String.format("%1$s%2$.2f", "￥", listBean.saleamnt));
            tvOughtAmount.setText(String.format("%1$s%2$.2f", "￥", listBean.pfTaxamnt));

            tvAddress.setText(listBean.rcvaddr);
            tvTel.setText(listBean.rcvphone);

            tvName.setText(listBean.rcvman);

            // The password row follows the toggle's selected state, which is the only record of
            // whether deduction is on.
            llPassword.setVisibility(ivIntegral.isSelected() ? View.VISIBLE : View.GONE);
        }

        // The balance comes from the user info cached by ConfigUtil, not from a request.
        MainUserInfoBean bean = ConfigUtil.getInstate().getMainUserBean();
        if (bean != null) {
            mBalance = DoubleUtil.decimalToDouble(bean.balance);
            tvBalance.setText(String.format("%1$s%2$.2f", "￥", mBalance));
        }

        // The remark is prefilled from the order and read back from this field when the form is
        // built.
        toPayRemarks.setText(listBean.remark);
    }

    /**
     * Both the deduction toggle and the pay button reach this method through the generated
     * binding.
     */
    @OnClick({R.id.iv_integral, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_integral:
                // The view's own selected flag is the deduction switch; the tv_pay case reads it
                // back through ivIntegral.
                view.setSelected(!view.isSelected());
                llPassword.setVisibility(view.isSelected() ? View.VISIBLE : View.GONE);

                Log.d("TAG", "onViewClicked: ");

                if (!view.isSelected()) {
                    oughtAmount = listBean.pfTaxamnt;
                    tvOughtAmount.setText(String.format("%1$s%2$.2f", "￥", listBean.pfTaxamnt));
                } else {
                    // The balance covers part or all of the order. A 120.00 order with a 50.00
                    // balance leaves 70.00; with a 150.00 balance it would be -30.00, which is
                    // clamped to 0.
                    oughtAmount = listBean.pfTaxamnt - mBalance;
                    if (oughtAmount < 0) oughtAmount = 0;
                    tvOughtAmount.setText(String.format("%1$s%2$.2f", "￥", oughtAmount));
                }
                break;
            case R.id.tv_pay:
                // With deduction on, a password is required before anything is sent.
                if (ivIntegral.isSelected()) {
                    payPas = etPassword.getText().toString().trim();
                    if (StringUtils.isEmpty(payPas)) {
                        showToast("请输入密码");
                        return;
                    }

                    // Zero is reached when the balance covers the order (clamped above) or
                    // pfTaxamnt is 0; payType 0 then submits with no cashier step.
                    if (oughtAmount == 0) {
                        payMode = 1;
                        prepareParams(0, 0);
                    } else {
                        //需要收银台支付
                        showPayDialog(true);
                    }
                } else {
                    //收银台支付
                    showPayDialog(false);
                }
                break;
        }
    }

    /**
     * payType picks the channel. A bankId of 0 leaves the bankId field out, so only the card
     * route, which passes the picked card's id, sends it.
     */
    private void prepareParams(int payType, int bankId) {
        HttpParams params = new HttpParams();

        params.put("orderId", listBean.id);
        params.put("remarks", toPayRemarks.getText().toString());

        // The order number goes out under both spellings of the key.
        params.put("orderNO", listBean.orderNo);
        params.put("orderNo", listBean.orderNo);

        params.put("buyType", 2);
        //0不用 1微信 2支付宝 3银行卡
        params.put("payType", payType);

        params.put("payMode", payMode);
        // payPas is null until a deduction pay tap reads the password, so an empty string is sent
        // in that case.
        params.put("payPas", TextUtils.isEmpty(payPas) ? "" : payPas);

        //订单金额
        params.put("sunAmnt", listBean.saleamnt);
        //需要支付金额
        params.put("payAmnt", oughtAmount);

        if (bankId > 0) {
            params.put("bankId", bankId);
        }

        requestPay(params, payType);
    }

    /*
     * 通联支付宝小程序支付参数示例
     * */
    private void alipayminiApp() {
        try {
            String payinfo = "{\"cusid\": \"平台分配的商户号\",\"appid\": \"平台分配的appid\",\"orgid\": \"平台分配的机构号\",\"version\": \"12\",\"trxamt\": \"1\",\"reqsn\": \"商户唯一订单号\",\"notify_url\": \"服务器异步通知页面路径\",\"body\": \"标题\",\"remark\": \"备注\",\"validtime\": \"订单有效时间\",\"limit_pay\": \"no_credit\",\"randomstr\": \"随机字符串\",\"paytype\": \"A02\",\"sign\": \"签名，参考2.1\"}";
            // This uses the same two-pass encoding as the Alipay branch of processPayResult, where
            // the encoded pair is encoded once more to serve as one query value.
            payinfo = "payinfo=" + URLEncoder.encode(payinfo, "UTF-8");
            payinfo = URLEncoder.encode(payinfo, "UTF-8");
            String redirectUrl = URLEncoder.encode("APP接收跳转的schemeurl", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the bottom cashier sheet with Alipay preselected; payMode records whether deduction is
     * on, so the chosen channel's request carries it. Confirm maps WeChat to payType 1 and Alipay
     * to 2, otherwise starts the bank-card route, then closes the sheet.
     */
    private void showPayDialog(boolean isIntegral) {
        payMode = isIntegral ? 1 : 0;
        WrapperDialog dialog = new WrapperDialog(mContext) {
            @Override
            protected void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }

            @Override
            public void help(ViewHelper viewHelper) {
                LinearLayout llAlipay = viewHelper.getView(R.id.ll_alipay);
                LinearLayout llWechat = viewHelper.getView(R.id.ll_wechat);
                LinearLayout llPay = viewHelper.getView(R.id.ll_pay);
                //默认选中支付宝
                llAlipay.setSelected(true);

                // The three rows act as a single choice: each tap selects its row and clears the
                // other two, so exactly one row is selected when confirm is tapped.
                viewHelper.setOnClickListener(v -> {
                    switch (v.getId()) {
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
                        case R.id.tv_confirm:
                            if (llWechat.isSelected()) {
                                prepareParams(1, 0);
                            } else if (llAlipay.isSelected()) {
                                prepareParams(2, 0);
                            } else {
                                getBankList();
                            }

                            dismiss();
                            break;
                    }
                }, R.id.ll_wechat, R.id.ll_alipay, R.id.ll_pay, R.id.tv_confirm);
            }


            @Override
            public int getLayoutRes() {
                return R.layout.dialog_select_pay;
            }
        };
        dialog.show();
    }


    /**
     * Posts the form on an IO thread and handles the reply on the main thread. The server message
     * is toasted for each reply, and processPayResult runs only when code is 200 and msg is "ok".
     * On a network error it runs with no data, so the error text is shown. The progress indicator
     * is hidden in onError or onComplete.
     */
    public void requestPay(HttpParams params, int payType) {

        showProgress();
        ServerApi.getInstance().pay_order(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<TonglianAlipayBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<BaseResponse<TonglianAlipayBean>> response) {
                        showToast(response.body().returnMsg);
                        if (response.body().code == 200 && StringUtils.isEquals("ok",
                                response.body().msg)) {
                            processPayResult(payType, response.body().data, response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        processPayResult(payType, null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    /**
     * An order-refresh event is posted first, whatever the outcome. Then payType decides: 0 shows
     * the message and closes, 1 hands the data to the WeChat helper, 2 opens the Alipay mini
     * program, and 3 asks for an SMS code. With no data only returnMsg is shown.
     */
    public void processPayResult(int payType, TonglianAlipayBean tonglianAlipayBean, String returnMsg) {
        EventBus.getDefault().post(new OrderChanged(OrderIml.REFRESH_ORDER));
        if (tonglianAlipayBean != null) {
            if (payType == 0) {
                //商品金额为0积分全抵扣
                showToast(returnMsg);
                finish();
            } else if (payType == 1) {
                //微信
                if (tonglianAlipayBean.getPayFlag().equals("huitong"))
                    new WechatMiniProgramParamUtil(OrderPayActivity.this).huitongPayParams(OrderPayActivity.this, tonglianAlipayBean);
                else
                    new WechatMiniProgramParamUtil(OrderPayActivity.this).tonglianPayParams(OrderPayActivity.this, tonglianAlipayBean);
            } else if (payType == 2) {
                //支付宝
                if (tonglianAlipayBean != null) {
                    try {
                        // The bean's JSON becomes payinfo=<encoded JSON>, and the whole pair is
                        // encoded again because it is the value of the query parameter; a {
                        // becomes %7B after the first pass and %257B after the second.
                        String payinfo = new Gson().toJson(tonglianAlipayBean);
                        payinfo = "payinfo=" + URLEncoder.encode(payinfo, "UTF-8");
                        payinfo = URLEncoder.encode(payinfo, "UTF-8");

                        //android支付宝小程序，跳转app
                        String redirectUrl = URLEncoder.encode("lylpay://callback/", "UTF-8");
                        // The callback scheme and the payinfo pair are both already encoded, so
                        // they are appended to the alipays URL as they are.
                        redirectUrl = "alipays://platformapi/startapp?appId=ALIPAY_MINI_APP_ID&page=pages/orderDetail/orderDetail&thirdPartSchema=" + redirectUrl + "&query=" + payinfo;

                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Log.e("[ alipay Url ]", redirectUrl);
                            Uri content_url = Uri.parse(redirectUrl);
                            // ACTION_VIEW with NEW_TASK hands the alipays URL to whichever app
                            // handles that scheme; if none does, startActivity throws and the
                            // exception is only printed.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(content_url);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (payType == 3) {
                // Card payments need an SMS code; the reply bean is passed on because confirmPay
                // reads onlinePayNO, agreeId and thpinfo from it.
                showMsgDialog(tonglianAlipayBean);
            }
        } else {
            showToast(returnMsg);
        }
    }


    /**
     * Fetches the user's bank cards. A reply not accepted by CommonTools.isRequestOk, or a network
     * error, ends in processBankList with no data.
     */
    public void getBankList() {
        showProgress();
        ServerApi.getInstance().getBankCardList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<List<BankCardBean>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<BaseResponse<List<BankCardBean>>> response) {

                        if (CommonTools.isRequestOk(response.body().code, response.body().msg))
                            processBankList(response.body().data, response.body().count);
                        else
                            processBankList(null, 0);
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

    public void processBankList(List<BankCardBean> data, int count) {
        // The card dialog opens only when data is non-null and the server count is above 0;
        // otherwise the user is asked to set up quick payment first.
        if (data != null && count > 0) {
            showBankDialog(data);
        } else {
            showToast("暂无获取银行卡信息，请先开通快捷支付！");
        }
    }


    /**
     * Bottom sheet listing the cards; its height is the size AutoUtils scales from 600.
     */
    private void showBankDialog(List<BankCardBean> data) {
        WrapperDialog dialog = new WrapperDialog(mContext) {
            @Override
            protected void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, AutoUtils.getPercentHeightSize(600), Gravity.BOTTOM);
            }

            @Override
            public void help(ViewHelper viewHelper) {
                RecyclerView recyclerView = viewHelper.getView(R.id.mRecyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                ChooseBankAdapter adapter = new ChooseBankAdapter(data);
                recyclerView.setAdapter(adapter);

                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    BankCardBean cardBean = adapter.getItem(position);
                    // The picked id is stored in the field before sending, so a later SMS resend
                    // can reuse it.
                    bankId = cardBean.id;
                    prepareParams(3, bankId);
                    dismiss();
                });
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_bank_choose;
            }
        };
        dialog.show();
    }


    /**
     * Collects the SMS code for a card payment. The timer button restarts its countdown, resends
     * the card payment with the stored bankId and closes this dialog, so a new dialog opens from
     * the new reply. Confirm requires a non-empty code and passes it with the payment bean to
     * confirmPay.
     */
    private void showMsgDialog(AlipayWebBean alipayWebBean) {
        WrapperDialog dialog = new WrapperDialog(mContext) {
            @Override
            protected void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, Gravity.CENTER);
            }

            @Override
            public void help(ViewHelper viewHelper) {
                EditText etCode = viewHelper.getView(R.id.et_code);
                TimeButton mTimeButton = viewHelper.getView(R.id.mTimeButton);
                mTimeButton.setTextBefore("重新获取");
                viewHelper.setOnClickListener(v -> {
                    switch (v.getId()) {
                        case R.id.mTimeButton:
                            mTimeButton.actionTimer();
                            prepareParams(3, bankId);
                            dismiss();
                            break;
                        case R.id.btn_confirm:
                            String code = etCode.getText().toString().trim();
                            if (TextUtils.isEmpty(code)) {
                                showToast("请输入短信验证码");
                                return;
                            }
                            confirmPay(alipayWebBean, code);
                            dismiss();
                            break;
                    }
                }, R.id.mTimeButton, R.id.btn_confirm);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_input_msg;
            }
        };
        dialog.show();
    }

    /**
     * Sends the identifiers from the card-payment reply together with the SMS code. A failed check
     * or a network error reaches processConfirmPay with no data.
     */
    private void confirmPay(AlipayWebBean alipayWebBean, String smscode) {
        HttpParams params = new HttpParams();
        params.put("onlinePayNO", alipayWebBean.onlinePayNO);
        params.put("agreeId", alipayWebBean.agreeId);
        params.put("thpinfo", alipayWebBean.thpinfo);
        params.put("smscode", smscode);

        showProgress();
        ServerApi.getInstance().confirmPay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<ConfirmRechargeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<BaseResponse<ConfirmRechargeBean>> response) {
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg))
                            processConfirmPay(response.body().data, response.body().returnMsg);
                        else
                            processConfirmPay(null, response.body().returnMsg);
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

    /**
     * Success sets RESULT_OK before finishing, so a caller that started this screen for a result
     * can tell the order was paid; otherwise the message is shown and the screen stays open.
     */
    public void processConfirmPay(ConfirmRechargeBean data, String returnMsg) {
        if (data != null) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showToast(returnMsg);
        }
    }


}
