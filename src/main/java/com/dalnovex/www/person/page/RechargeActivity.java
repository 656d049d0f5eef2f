package com.dalnovex.www.person.page;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.dalnovex.www.R;
import com.dalnovex.www.common.net.WechatMiniProgramParamUtil;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.person.adapter.ChooseBankAdapter;
import com.dalnovex.www.person.bean.BankCardBean;
import com.dalnovex.www.person.bean.ConfirmRechargeBean;
import com.dalnovex.www.person.mvp.contract.RechargeContract;
import com.dalnovex.www.person.mvp.presenter.RechargePresenterImpl;
import com.dalnovex.www.shop.MainActivity;
import com.dalnovex.www.shop.bean.AlipayWebBean;
import com.dalnovex.www.shop.bean.TonglianAlipayBean;
import com.dalnovex.www.widget.TimeButton;
import com.dalnovex.www.widget.ViewHelper;
import com.dalnovex.www.widget.WrapperDialog;
import com.lzy.okgo.model.HttpParams;

import java.net.URLEncoder;
import java.util.List;

import me.winds.widget.autolayout.utils.AutoUtils;
import me.winds.widget.usage.TitleView;

public class RechargeActivity extends BaseActivity implements RechargeContract.RechargeView {

    /**
     * These views are assigned by RechargeActivity_ViewBinding and are set back to null by its
     * unbind.
     */
    TitleView mTitleView;
    TextView tvAmount;
    EditText etAmount;
    /**
     * Read from the "mBalance" extra in initView and used only for display; it is 0 when the extra
     * is absent.
     */
    private double mBalance;
    private RechargePresenterImpl presenter;
    /**
     * Written by requestRecharge before each request goes out and read later by the
     * processRecharge callbacks to choose how to continue: 1 comes from the WeChat row, 2 from the
     * Alipay row and 3 from a bank card.
     */
    private int payType;
    /**
     * Last amount parsed in onClick; the bank dialog and the code-resend button reuse this value
     * rather than reading the input field again.
     */
    private double amount;
    /**
     * Id of the card picked in the bank dialog; 0 means no card, and requestRecharge then leaves
     * out the bankId parameter.
     */
    private int bankId;


    @Override
    protected int getLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {
        mTitleView.setTitle("充值");
        mTitleView.setChildClickListener(R.id.iv_title_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBalance = getIntent().getDoubleExtra("mBalance", 0);
        // The presenter holds this activity as its view and is released in onDestroy.
        presenter = new RechargePresenterImpl(this);
    }

    @Override
    protected void initData() {
        // The format puts the currency sign before the balance and rounds it to two decimals, so a
        // balance of 12.5 is shown as ￥12.50.
        tvAmount.setText(String.format("%1$s%2$.2f", "￥", mBalance));
    }

    /**
     * The extra key must match the one read in initView, or the screen shows a balance of 0.
     */
    public static Intent getIntent(Context context, double mBalance) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("mBalance", mBalance);
        return intent;
    }


    /**
     * Bound to the confirm button. Only an empty entry or text that is not a number is rejected
     * here.
     */
    public void onClick() {
        // Surrounding spaces are trimmed first, so " 12.3 " parses to 12.3.
        String smAmount = etAmount.getText().toString().trim();
        if (TextUtils.isEmpty(smAmount)) {
            showToast("请输入充值金额");
            return;
        }
        try {
            // Stored in the field as well as passed on, because the bank-card steps read it after
            // the dialog has closed.
            amount = Double.parseDouble(smAmount);
        } catch (NumberFormatException e) {
            showToast("请输入正确的充值金额");
            return;
        }
        showPayDialog(amount);
    }

    private void requestRecharge(double amount, int payType, int bankId) {
        HttpParams params = new HttpParams();
        // Recorded before the request so that the asynchronous callback can branch on the same pay
        // type.
        this.payType = payType;
        params.put("payType", payType);
        // The parameter keys are sent exactly as the server expects them; "sunAmnt" carries the
        // amount.
        params.put("sunAmnt", amount);
        // Only the bank-card path passes a non-zero id; the WeChat and Alipay paths pass 0, so no
        // bankId is sent.
        if (bankId != 0) {
            params.put("bankId", bankId);
        }
        presenter.requestRecharge(params);
    }

    /**
     * 获取绑卡信息
     */
    public void getBankCardList() {
        // The result comes back in processBankList, which opens the card chooser.
        presenter.getBankList();
    }

    /**
     * 确认充值
     *
     * @param bean
     * @param code
     */
    private void confirmRecharge(AlipayWebBean bean, String code) {
        // The order number, agreement id and thpinfo come from the recharge response; the result
        // arrives in processConfirmRecharge.
        HttpParams params = new HttpParams();
        params.put("onlinePayNO", bean.onlinePayNO);
        params.put("agreeId", bean.agreeId);
        params.put("thpinfo", bean.thpinfo);
        params.put("smscode", code);
        presenter.confirmRecharge(params);

    }

    @Override
    public void processBankList(List<BankCardBean> cardBeans, int count) {
        // Both a non-null list and a positive count are needed; otherwise the user is told to
        // set up quick pay first.
        if (cardBeans != null && count > 0) {
            showBankDialog(cardBeans);
        } else {
            showToast("暂无获取银行卡信息，请先开通快捷支付！");
        }
    }

    @Override
    public void processConfirmRecharge(ConfirmRechargeBean bean, String msg) {
        // A null bean means the confirm failed, and the server message is shown instead.
        if (bean != null) {
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void processRecharge_Tonglian(TonglianAlipayBean bean, String msg) {
        if (bean != null) {
            if (payType == 0) {
                showToast("支付完成");
                // Resets MainActivity to its order tab before this screen closes.
                startActivity(MainActivity.getResetIntent(mContext, MainActivity.INDEX_ORDER));
                finish();
            } else if (payType == 1) {
                // A payFlag of "huitong" selects huitongPayParams; any other value goes to
                // tonglianPayParams.
                if (bean.getPayFlag().equals("huitong")) {
                    WechatMiniProgramParamUtil wechatMiniProgramParamUtil = new WechatMiniProgramParamUtil(this);
                    wechatMiniProgramParamUtil.huitongPayParams(this, bean);
                } else {
                    WechatMiniProgramParamUtil wechatMiniProgramParamUtil = new WechatMiniProgramParamUtil(this);
                    wechatMiniProgramParamUtil.tonglianPayParams(this, bean);
                }

            } else if (payType == 2) {
                // 跳转支付宝
                if (bean != null) {
                    try {
                        // The bean is turned into JSON, URL-encoded and prefixed with "payinfo=",
                        // and the whole string is encoded again so it survives as one query value
                        // in the outer URI. For example, {"a":1} becomes payinfo=%7B%22a%22%3A1%7D
                        // and then payinfo%3D%257B%2522a%2522%253A1%257D.
                        String jsonInfos = "payinfo=" + URLEncoder.encode(new Gson().toJson(bean), "UTF-8");
                        jsonInfos = URLEncoder.encode(jsonInfos, "UTF-8");
                        String aliScheme = "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages/orderDetail/orderDetail&thirdPartSchema=";

                        // The callback URI is encoded so that its colon and slashes stay inside
                        // the thirdPartSchema value.
                        aliScheme += URLEncoder.encode("lylpay://callback/", "UTF-8");
                        aliScheme += "&query=" + jsonInfos;
                        Intent action = new Intent(Intent.ACTION_VIEW);
                        Log.e("[ alipay Url ]", aliScheme);
                        Uri content_url = Uri.parse(aliScheme);
                        // NEW_TASK starts the handling app in its own task rather than on this
                        // activity's stack.
                        action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        action.setData(content_url);
                        startActivity(action);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else if (payType == 3) {
                // 输入验证码
                showMsgDialog(bean);
            }
        }
    }

    @Override
    public void processRecharge(TonglianAlipayBean bean, String msg) {
        if (bean != null) {
            if (payType == 3) {
                // 输入验证码
                showMsgDialog(bean);
            } else if (payType == 1) {
                if (bean.getPayFlag().equals("huitong")) {
                    WechatMiniProgramParamUtil wechatMiniProgramParamUtil = new WechatMiniProgramParamUtil(this);
                    wechatMiniProgramParamUtil.huitongPayParams(this, bean);
                } else {
                    WechatMiniProgramParamUtil wechatMiniProgramParamUtil = new WechatMiniProgramParamUtil(this);
                    wechatMiniProgramParamUtil.tonglianPayParams(this, bean);
                }

            } else {
                // 跳转支付宝
                if (bean != null) {
                    try {
                        String jsonInfos = "payinfo=" + URLEncoder.encode(new Gson().toJson(bean), "UTF-8");
                        jsonInfos = URLEncoder.encode(jsonInfos, "UTF-8");
                        String aliScheme = "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages/orderDetail/orderDetail&thirdPartSchema=";

                        aliScheme += URLEncoder.encode("lylpay://callback/", "UTF-8");
                        aliScheme += "&query=" + jsonInfos;
                        Intent action = new Intent(Intent.ACTION_VIEW);
                        Log.e("[ alipay Url ]", aliScheme);
                        Uri content_url = Uri.parse(aliScheme);
                        action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        action.setData(content_url);
                        startActivity(action);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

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
     * The three rows act as a single choice: each tap selects one row and clears the other two,
     * and Alipay starts selected, so exactly one row is selected when confirm is tapped.
     */
    private void showPayDialog(final double sumAmount) {
        new WrapperDialog(mContext) {
            @Override
            protected void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }

            @Override
            public void help(ViewHelper helper) {
                LinearLayout llWechat = helper.getView(R.id.ll_wechat);
                LinearLayout llAlipay = helper.getView(R.id.ll_alipay);
                LinearLayout llBank = helper.getView(R.id.ll_pay);
                llAlipay.setSelected(true);
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.ll_wechat:
                                llWechat.setSelected(true);
                                llBank.setSelected(false);
                                llAlipay.setSelected(false);
                                break;
                            case R.id.ll_alipay:
                                llWechat.setSelected(false);
                                llBank.setSelected(false);
                                llAlipay.setSelected(true);
                                break;
                            case R.id.ll_pay:
                                llWechat.setSelected(false);
                                llBank.setSelected(true);
                                llAlipay.setSelected(false);
                                break;
                            case R.id.tv_confirm:
                                if (llWechat.isSelected()) {
                                    requestRecharge(sumAmount, 1, 0);
                                } else if (llAlipay.isSelected()) {
                                    requestRecharge(sumAmount, 2, 0);
                                } else {
                                    // The bank path makes no recharge request yet; it first loads
                                    // the cards, and the amount is later read from the field.
                                    getBankCardList();
                                }
                                // The dialog closes on confirm whichever option was chosen.
                                dismiss();
                                break;
                        }
                    }
                }, R.id.ll_wechat, R.id.ll_alipay, R.id.ll_pay, R.id.tv_confirm);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_select_pay;
            }
        }.show();
    }

    /**
     * Lists the bound cards; tapping one stores its id and requests a payType 3 recharge for the
     * stored amount.
     */
    private void showBankDialog(final List<BankCardBean> beanList) {
        new WrapperDialog(mContext) {
            @Override
            protected void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, AutoUtils.getPercentHeightSize(600), Gravity.BOTTOM);
            }

            @Override
            public void help(ViewHelper helper) {
                RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                ChooseBankAdapter adapter = new ChooseBankAdapter(beanList);
                mRecyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter1, View view, int position) {
                        // The adapter captured from the enclosing scope supplies the item, not the
                        // adapter1 argument.
                        BankCardBean cardBean = adapter.getItem(position);
                        bankId = cardBean.id;
                        requestRecharge(amount, 3, bankId);
                        dismiss();
                    }
                });
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_bank_choose;
            }
        }.show();
    }

    /**
     * On a resend tap this starts the button's timer, requests the recharge again with the stored
     * amount and card, and closes; the new response opens a fresh code dialog. An empty code
     * returns before dismiss, so the dialog stays open.
     */
    private void showMsgDialog(final AlipayWebBean bean) {
        new WrapperDialog(mContext) {
            @Override
            protected void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, Gravity.CENTER);
            }

            @Override
            public void help(ViewHelper helper) {
                EditText etCode = helper.getView(R.id.et_code);
                TimeButton mTimeButton = helper.getView(R.id.mTimeButton);
                mTimeButton.setTextBefore("重新获取");
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.mTimeButton:
                                mTimeButton.actionTimer();
                                requestRecharge(amount, 3, bankId);
                                dismiss();
                                break;
                            case R.id.btn_confirm:
                                String code = etCode.getText().toString().trim();
                                if (TextUtils.isEmpty(code)) {
                                    showToast("请输入短信验证码");
                                    return;
                                }
                                confirmRecharge(bean, code);
                                dismiss();
                                break;
                        }
                    }
                }, R.id.mTimeButton, R.id.btn_confirm);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_input_msg;
            }
        }.show();
    }

    /**
     * Works the same way as the AlipayWebBean overload, but takes the TonglianAlipayBean returned
     * by the recharge callbacks.
     */
    private void showMsgDialog(final TonglianAlipayBean bean) {
        new WrapperDialog(mContext) {
            @Override
            protected void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, Gravity.CENTER);
            }

            @Override
            public void help(ViewHelper helper) {
                EditText etCode = helper.getView(R.id.et_code);
                TimeButton mTimeButton = helper.getView(R.id.mTimeButton);
                mTimeButton.setTextBefore("重新获取");
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.mTimeButton:
                                mTimeButton.actionTimer();
                                requestRecharge(amount, 3, bankId);
                                dismiss();
                                break;
                            case R.id.btn_confirm:
                                String code = etCode.getText().toString().trim();
                                if (TextUtils.isEmpty(code)) {
                                    showToast("请输入短信验证码");
                                    return;
                                }
                                confirmRecharge(bean, code);
                                dismiss();
                                break;
                        }
                    }
                }, R.id.mTimeButton, R.id.btn_confirm);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_input_msg;
            }
        }.show();
    }

    /**
     * Sends the same four keys as the AlipayWebBean overload, but reads them through the bean's
     * getters.
     */
    private void confirmRecharge(TonglianAlipayBean bean, String code) {
        HttpParams params = new HttpParams();
        params.put("onlinePayNO", bean.getOnlinePayNO());
        params.put("agreeId", bean.getAgreeId());
        params.put("thpinfo", bean.getThpinfo());
        params.put("smscode", code);
        presenter.confirmRecharge(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so that the presenter lets go of this view when the screen
        // ends.
        presenter.onDestroy();
    }
}
