/*
 * Registers a new member from a form and then buys and pays for the chosen gift-bag product in one
 * chain. The form holds name, phone, SMS code, delivery address and a picked product.
 * prepareParams checks and copies the form into fields, goRegister sends them through the
 * presenter, registerSuccess places an order, registerOrderSuccess requests payment, and
 * paySuccess finishes the screen for payType 0 or hands payType 1 to WechatMiniProgramParamUtil.
 * Payment state (payMode, payType, bankId, productId, payPrice, payPw) lives in fields that each
 * later callback rereads. Province, city and area lists are built on a worker thread and handed
 * through MyHandler to build the address picker on the main thread.
 */
package com.dalnovex.www.shop.page;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.dalnovex.www.R;
import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.common.net.WechatMiniProgramParamUtil;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.person.adapter.ChooseBankAdapter;
import com.dalnovex.www.person.bean.BankCardBean;
import com.dalnovex.www.person.bean.ConfirmRechargeBean;
import com.dalnovex.www.person.bean.MainUserInfoBean;
import com.dalnovex.www.shop.adapter.RegisterGoodAdapter;
import com.dalnovex.www.shop.bean.AlipayWebBean;
import com.dalnovex.www.shop.bean.AreasJsonAreaBean;
import com.dalnovex.www.shop.bean.AreasJsonBean;
import com.dalnovex.www.shop.bean.AreasJsonCityBean;
import com.dalnovex.www.shop.bean.GiftBagBean;
import com.dalnovex.www.shop.bean.PrvinceBean;
import com.dalnovex.www.shop.bean.RegisterBean;
import com.dalnovex.www.shop.bean.RegisterOrderBean;
import com.dalnovex.www.shop.bean.TonglianAlipayBean;
import com.dalnovex.www.shop.mvp.contract.RegisterContract;
import com.dalnovex.www.shop.mvp.presenter.RegisterPresenterImpl;
import com.dalnovex.www.util.AppUtils;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.util.ConfigUtil;
import com.dalnovex.www.util.Constants;
import com.dalnovex.www.util.DisplayUtil;
import com.dalnovex.www.util.StatusBarUtil;
import com.dalnovex.www.util.StringUtils;
import com.dalnovex.www.widget.BandCardEditText;
import com.dalnovex.www.widget.PopBankNameSelect;
import com.dalnovex.www.widget.PopPayType;
import com.dalnovex.www.widget.TimeButton;
import com.dalnovex.www.widget.ViewHelper;
import com.dalnovex.www.widget.WrapperDialog;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.winds.widget.autolayout.utils.AutoUtils;

/**
 * Acts as its own product-list click listener, presenter view, bank-name listener and pay
 * listener, so every server result and dialog choice comes back into methods of this class.
 */
public class RegisterActivity extends BaseActivity implements OnItemClickListener, RegisterContract.RegisterView, PopBankNameSelect.BankNameSelectListener, PopPayType.PaySureListener {
    private Toolbar toolbar;
    EditText etName;
    EditText etPhone;
    BandCardEditText etBankCard;
    EditText etIdCard;
    EditText etBankName;
    EditText etAddressee;
    TextView tvArea;
    EditText etAddressDetail;
    EditText etPhoneAddress;

    EditText etInviteesNum;
    TextView autoInputVipCard;
    TextView tvInviteesName;
    EditText etPlaceNum;
    TextView autoInputPlace;
    TextView tvPlaceName;

    TextView tvJFBalance;
    CheckBox cbGWJF;
    LinearLayout linearPayPsw;
    EditText etPayPsw;
    LinearLayout linearGWJF;
    EditText etinputCode;
    TimeButton btnGetCode;
    TextView tvProductInfo;
    TextView tvPrice;
    LinearLayout linearBankName;

    RecyclerView goodRecycler;
    CheckBox checkBox;
    LinearLayout linear_register;
    /**
     * Backing list handed to RegisterGoodAdapter; productListSuccess appends to this same list, so
     * the adapter sees new items after notifyDataSetChanged.
     */
    private List<GiftBagBean> goods = new ArrayList<>();
    private RegisterGoodAdapter registerAdapter;
    /**
     * Filled by prepareParams, except province, city and area, which only the address picker sets
     * and which stay null until a pick is confirmed.
     */
    private String customerName, mobile, address, checkCode, IDCard, area, province, city, detailAddress;
    private OptionsPickerView addressOptions;
    private MainUserInfoBean mMainUserBean;
    /**
     * Written by the register button, showPayDialog and goRegister, then read again in
     * registerSuccess, registerOrderSuccess and paySuccess, so they must still hold the values of
     * the current registration.
     */
    private int payMode, payType;

    @Override
    public void bankNameSelect(int type) {
        // Indexes 0 to 3 give the same four names, in the same order, as bank_list in
        // showPopSelectBank. Any other type leaves bankName as it was, and that old value is
        // written back into the field.
        switch (type) {
            case 0:
                bankName = "中国银行";
                break;
            case 1:
                bankName = "建设银行";
                break;
            case 2:
                bankName = "工商银行";
                break;
            case 3:
                bankName = "农业银行";
                break;
        }
        etBankName.setText(bankName);
    }

    @Override
    public void onPayClick() {

    }

    /**
     * Reacts only when the watched field is the place-number field. Text present hides
     * autoInputPlace; cleared text empties tvPlaceName and shows autoInputPlace again. For any
     * other field, such as the invitee field it is also attached to, it does nothing.
     */
    private class MyTextWatcher implements TextWatcher {

        private EditText myEditText;

        public MyTextWatcher(EditText myEditText) {
            this.myEditText = myEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher tells its fields apart by view id, which is why one class can be
            // attached to more than one EditText.
            if (myEditText.getId() == R.id.et_place_num_register) {
                if (s.length() > 0) {
                    autoInputPlace.setVisibility(View.GONE);
                } else {
                    tvPlaceName.setText("");
                    autoInputPlace.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * invitPerson and putPerson are set by the register button, then reassigned in goRegister from
     * the invitee field before they are sent.
     */
    private String invitPerson = "", putPerson = "", bankCard = "", bankName = "";
    /**
     * Retail price of the tapped product. It stays 0 until a product is tapped and is sent as both
     * the order total and the paid amount.
     */
    private float payPrice;
    /**
     * Three parallel lists: options2Items.get(i) holds the cities of options1Items.get(i), and
     * options3Items.get(i).get(c) holds the areas of that city. The worker thread in
     * initAddressData fills them.
     */
    private ArrayList<AreasJsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<AreasJsonCityBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreasJsonAreaBean>>> options3Items = new ArrayList<>();

    /**
     * Adds no extras, so initView falls back to the current login state to decide isFromLoginPage.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }


    /**
     * Created in initView and released in onDestroy; the focus listeners and initData use it, so
     * it must exist before they fire.
     */
    private RegisterContract.RegisterPresenter registerPresenter;
    private boolean isFromLoginPage;

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Without the extra, getIntent(Context) takes the logged-in path for a logged-in user and
        // the login-page path for a logged-out one (Home lets one through to registration).
        isFromLoginPage = getIntent().getBooleanExtra("isFromLoginPage", !ConfigUtil.getInstate().isLogin());
        // Logged at error level only so the chosen path shows up in the log.
        Log.e("isFromLoginPage", isFromLoginPage + "");

        // The presenter is built first, because the listeners set up below and initData both call
        // it.
        registerPresenter = new RegisterPresenterImpl(this);
        mMainUserBean = ConfigUtil.getInstate().getMainUserBean();
        toolbar = setToolBar(R.id.toolbar_register, "注册会员");
        StatusBarUtil.immersive(this, ContextCompat.getColor(this, R.color.text_white));
        StatusBarUtil.setPaddingSmart(this, toolbar);
        StatusBarUtil.darkMode(this);
        // Products scroll sideways in one row.
        goodRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        registerAdapter = new RegisterGoodAdapter(goods);
        registerAdapter.setOnItemClickListener(this);
        goodRecycler.setAdapter(registerAdapter);

        // Prefills the invitee field: a fixed customer number on the login-page path, otherwise
        // the logged-in user's own customer number. That branch needs a stored user bean.
        if (isFromLoginPage) {
            etInviteesNum.setText("v88888888");
        } else {
            etInviteesNum.setText(StringUtils.getString(ConfigUtil.getInstate().getUserBean().getCustomerNo()));
        }

        // The pay-password row is visible only while the checkbox is checked. goRegister and
        // registerOrderSuccess read the same checkbox to decide whether to send a password.
        cbGWJF.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                linearPayPsw.setVisibility(View.VISIBLE);
            } else {
                linearPayPsw.setVisibility(View.GONE);
            }
        });

        etInviteesNum.addTextChangedListener(new MyTextWatcher(etInviteesNum));
        // Looks up the member name only when the field loses focus and is not blank. The target
        // view id is passed along so getVipNameSuccess knows which label to fill.
        etInviteesNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !StringUtils.isEmpty(etInviteesNum.getText().toString().trim())) {
                    HttpParams params = new HttpParams();
                    params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE, false);
                    params.put("customerNo", etInviteesNum.getText().toString().trim(), false);
                    registerPresenter.getVipName(params, R.id.tv_invitees_name);
                }
            }
        });
        etPlaceNum.addTextChangedListener(new MyTextWatcher(etPlaceNum));
        etPlaceNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !StringUtils.isEmpty(etPlaceNum.getText().toString().trim())) {
                    HttpParams params = new HttpParams();
                    params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE, false);
                    params.put("customerNo", etPlaceNum.getText().toString().trim(), false);
                    registerPresenter.getVipName(params, R.id.tv_place_name);
                }
            }
        });
        // Gaining focus opens the bank list, so the field works as a picker rather than free text.
        etBankName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showPopSelectBank();
                }
            }
        });
    }

    private ListPopupWindow listPopupWindow;

    /**
     * Reuses one ListPopupWindow but resets its adapter, anchor and listener on each call. A pick
     * writes only to etBankName; the bankName field is not touched here.
     */
    private void showPopSelectBank() {
        final String[] bank_list = {"中国银行", "建设银行", "工商银行", "农业银行"};
        if (listPopupWindow == null)
            listPopupWindow = new ListPopupWindow(RegisterActivity.this);
        listPopupWindow.setAdapter(new ArrayAdapter<>(RegisterActivity.this, android.R.layout.simple_list_item_1, bank_list));
        listPopupWindow.setAnchorView(etBankName);
        listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            etBankName.setText(bank_list[position]);
            listPopupWindow.dismiss();
        });
        listPopupWindow.show();
    }

    @Override
    protected void initData() {
        // The area thread starts before the product request, so the picker and the product list
        // load at the same time and can finish in either order.
        initAddressData();

        HttpParams params = new HttpParams();
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE, false);
        // The answer comes back in productListSuccess or productListFail.
        registerPresenter.getProductList(params);
    }


    /**
     * Stores the tapped item's id and retail price for the order, passes the position to the
     * adapter's ClickPosition, and updates the labels. For example, a retail price of 399.0 shows
     * as "￥399.0元", because the float is joined into the string as is.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        GiftBagBean giftBagBean = registerAdapter.getItem(position);
        productId = giftBagBean.getId();
        payPrice = giftBagBean.getRetailPrice();
        registerAdapter.ClickPosition(position);
        tvProductInfo.setText(giftBagBean.getProductName());
        tvPrice.setText("￥" + payPrice + "元");
    }


    /**
     * Dispatches clicks by view id; ids not listed here are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_invitees_isme_register:
                if (ConfigUtil.getInstate().isLogin())
                    etInviteesNum.setText(StringUtils.getString(ConfigUtil.getInstate().getUserBean().getCustomerNo()));
                break;
            case R.id.linear_address_register:
                if (addressOptions != null) {
                    addressOptions.show();
                }
                break;
            case R.id.btn_register:
                // Registration stops here until the agreement checkbox is checked.
                if (!checkBox.isChecked()) {
                    Toast.makeText(this, "请勾选同意用户协议后登录", Toast.LENGTH_LONG).show();
                    return;
                }

                // Chooses the fixed number or the user's own number, and writes it to both the
                // place field and the place-name label. goRegister later recomputes both values
                // from the invitee field.
                if (isFromLoginPage) {
                    invitPerson = "v88888888";
                    putPerson = "v88888888";
                } else {
                    invitPerson = StringUtils.getString(ConfigUtil.getInstate().getUserBean().getCustomerNo());
                    putPerson = StringUtils.getString(ConfigUtil.getInstate().getUserBean().getCustomerNo());
                }

                etPlaceNum.setText(invitPerson);
                tvPlaceName.setText(putPerson);

                // The register button always sends payMode 1, payType 0 and bankId 0.
                if (prepareParams()) {
                    payMode = 1;
                    goRegister(0, 0);
                }
                break;
            case R.id.linear_bank_name:
                showPopSelectBank();
                break;
            case R.id.tbtn_forget_psw:
                // The SMS request uses smsType 1 and is sent only when the phone passes
                // AppUtils.isChinaPhoneLegal. The countdown starts later, in getSmsSuccess.
                if (AppUtils.isChinaPhoneLegal(etPhone.getText().toString().trim())) {
                    HttpParams params = new HttpParams();
                    params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE, false);
                    params.put("smsType", 1, false);
                    params.put("mobile", etPhone.getText().toString().trim(), false);
                    registerPresenter.get_sms_code(params);
                } else {
                    showToast("请输入正确的手机号码");
                }
                break;

        }
    }

    /**
     * productId is 0 until a product is tapped. bankId is above 0 only on the saved-card path.
     */
    private int productId, bankId;

    /**
     * Keeps payType and bankId in fields for the order and pay callbacks. Relies on prepareParams
     * having filled customerName, mobile, address and payPw first. A blank invitee field sends the
     * fixed number as both people; otherwise " v123 " is trimmed to "v123" for both.
     */
    private void goRegister(int payType, int bankId) {
        this.payType = payType;
        this.bankId = bankId;

        HttpParams params = new HttpParams();

        if (etInviteesNum.getText().toString().trim().isEmpty()) {
            invitPerson = "v88888888";
            putPerson = "v88888888";
        } else {
            invitPerson = etInviteesNum.getText().toString().trim();
            putPerson = etInviteesNum.getText().toString().trim();
        }
        params.put("invitPerson", invitPerson, false);
        //注册点位 如果是登录自动注册 则都传默认值
        params.put("putPerson", putPerson, false);

        params.put("customerName", customerName, false);
        params.put("mobile", mobile, false);
        //身份证号码
        params.put("IDCard", "", false);
        // IDCard, bankCard and bankName go out as empty strings; the values prepareParams read are
        // not used in this request.
        params.put("bankCard", "", false);
        params.put("bankName", "", false);
        params.put("productId", productId, false);
        params.put("address", address, false);
        params.put("payMode", payMode, false);
        params.put("payType", payType, false);
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE, false);
        // The SMS code is read straight from the field here, not from a stored value.
        params.put("checkCode", etinputCode.getText().toString().trim(), false);

        // The pay password is added only while the integral checkbox is checked.
        if (cbGWJF.isChecked()) {
            params.put("payPw", payPw, false);
        }
        registerPresenter.registerVip(params);
    }


    @Override
    public void productListSuccess(List<GiftBagBean> result) {
        // Each call appends to the list already shown; nothing is cleared first.
        goods.addAll(result);
        registerAdapter.notifyDataSetChanged();

    }

    @Override
    public void productListFail(String error) {
        showToast(error);
    }

    /**
     * finish() only schedules the close, so the order request below is still sent in the same
     * call. On the login-page path the dialog waits for its button before finishing.
     */
    @Override
    public void registerSuccess(RegisterBean registerBean) {


        Toast.makeText(this, "注册成功!", Toast.LENGTH_LONG).show();
        if (isFromLoginPage) {
            new AlertDialog.Builder(RegisterActivity.this).setMessage("恭喜注册成功！系统已向您手机发送『示例商城』专项短信，包含会员ID和初始密码，可供您登录使用，请您妥善保管，谢谢！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).show();
        } else {
            finish();
        }

        // The order uses buyType 2 and orderType 1, names the new member through the customer
        // number from the response, and sends payPrice as both total and paid amount.
        HttpParams orderParams = new HttpParams();
        orderParams.put("buyType", 2, false);
        orderParams.put("payMode", payMode, false);
        orderParams.put("payType", payType, false);
        orderParams.put("payPas", payPw, false);
        orderParams.put("productId", productId, false);
        orderParams.put("pCustomerNo", registerBean.getCustomNo(), false);
        orderParams.put("orderType", 1, false);
        orderParams.put("address", address, false);
        //留言 备注
        orderParams.put("remark", "", false);
        //商品总金额
        orderParams.put("sunAmnt", payPrice, false);
        //实际支付金额
        orderParams.put("payAmnt", payPrice, false);
        // bankId is sent only for saved-card payments, where it is above 0.
        if (bankId > 0) {
            orderParams.put("bankId", bankId);
        }
        registerPresenter.registerOrder(orderParams);
    }

    /**
     * A 401 clears the stored user and opens the login screen. The error toast is shown in every
     * case.
     */
    @Override
    public void registerFail(int code, String error) {
        if (code == 401) {
            ConfigUtil.getInstate().setUserBean(null, true);
            startActivity(LoginActivity.getIntent(mContext));
        }
        showToast(error);
    }

    /**
     * Builds the pay request from the new order's id and number. The number is sent under both the
     * "orderNO" and "orderNo" keys.
     */
    @Override
    public void registerOrderSuccess(RegisterOrderBean orderBean) {
        HttpParams params = new HttpParams();
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE, false);
        //订单id
        params.put("orderId", orderBean.getOrderId(), false);
        //订单号
        params.put("orderNO", orderBean.getOrderNo(), false);

        params.put("orderNo", orderBean.getOrderNo(), false);

        params.put("buyType", 2, false);
        params.put("payMode", payMode, false);
        params.put("payType", payType, false);
        params.put("payPas", payPw, false);

        //商品总金额
        params.put("sunAmnt", payPrice, false);

        // The final true argument to put replaces the earlier payPas entry with the text now in
        // the password field.
        if(cbGWJF.isChecked()){
            params.put("payPas", etPayPsw.getText().toString().trim(), true);
        }
        registerPresenter.pay(params);
    }

    @Override
    public void registerOrderFail(String error) {
        showToast(error);

    }

    @Override
    public void paySuccess(TonglianAlipayBean aliPayWebBean) {
        // payType 0 ends the flow here. Type 1 sends the response to the mini-program helper,
        // which picks one of two param builders by payFlag. Other types get no handling in this
        // method.
        if (payType == 0) {
            showToast("支付完成");
            finish();
        } else if (payType == 1) {
            if (aliPayWebBean.getPayFlag().equals("huitong")) {
                new WechatMiniProgramParamUtil(this).huitongPayParams(this, aliPayWebBean);
            } else {
                new WechatMiniProgramParamUtil(this).tonglianPayParams(this, aliPayWebBean);
            }
        }

    }

    @Override
    public void payFail(String error) {
        showToast(error);

    }

    @Override
    public void getVipNameSuccess(String name, int id) {
        // The id passed to getVipName picks the label to fill; an unknown id is ignored.
        switch (id) {
            case R.id.tv_invitees_name:
                tvInviteesName.setText(name);
                break;
            case R.id.tv_place_name:
                tvPlaceName.setText(name);
                break;
        }
    }

    @Override
    public void getSmsSuccess(String response) {
        // The countdown starts only after the server has accepted the SMS request.
        btnGetCode.actionTimer();
    }

    @Override
    public void getSmsFail(int code, String errorinfo) {
        showToast(errorinfo);
    }


    @Override
    public void showLoading() {
        // Called by the presenter around its requests.
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }


    /**
     * Builds the three picker levels off the main thread. For example, a province with two cities
     * holding 3 and 5 areas adds a two-city list to options2Items and [[3 areas],[5 areas]] to
     * options3Items. With no stored area list, all three stay empty and the picker is built empty.
     */
    private void initAddressData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (ConfigUtil.getInstate().getAreasList() != null)
                    options1Items.addAll(ConfigUtil.getInstate().getAreasList());

                for (int i = 0; i < options1Items.size(); i++) {
                    ArrayList<AreasJsonCityBean> CityList = new ArrayList<>();
                    //该省份的所有地区列表
                    ArrayList<ArrayList<AreasJsonAreaBean>> Province_AreaList = new ArrayList<>();
                    for (int c = 0; c < options1Items.get(i).getCities().size(); c++) {

                        CityList.add(options1Items.get(i).getCities().get(c));
                        ArrayList<AreasJsonAreaBean> City_AreaList = new ArrayList<>();
                        //该城市所有地区
                        City_AreaList.addAll(options1Items.get(i).getCities().get(c).getRegions());
                        Province_AreaList.add(City_AreaList);
                    }
                    options2Items.add(CityList);
                    options3Items.add(Province_AreaList);
                }
                // Message what=1 hands control back to the main thread, where initPopAddressSelect
                // reads the lists the worker just filled.
                Message msg = Message.obtain();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }).start();
    }


    /**
     * Created during construction of the activity, so the handler posts to that thread's looper.
     */
    private MyHandler handler = new MyHandler(this);

    /**
     * Holds the activity only weakly, so a pending message does not keep it alive; if the activity
     * has been collected, the message is dropped.
     */
    public static class MyHandler extends Handler {
        private WeakReference<Context> weakReference;

        public MyHandler(Context context) {
            weakReference = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            RegisterActivity mActivity = (RegisterActivity) weakReference.get();
            if (mActivity != null)
                switch (msg.what) {
                    case 1:
                        mActivity.initPopAddressSelect();
                        break;
                }
        }
    }


    /**
     * Builds the picker once the lists exist; until then the address row's click does nothing.
     * Each level is bounds-checked, so an index outside its list keeps the previous province, city
     * or area.
     */
    private void initPopAddressSelect() {
        addressOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 < options1Items.size()) {
                    AreasJsonBean tempAreaJson = options1Items.get(options1);
                    province = tempAreaJson.getLocationName();
                }
                if (options1 < options2Items.size()) {
                    ArrayList<AreasJsonCityBean> tempcityList = options2Items.get(options1);
                    if (options2 < tempcityList.size()) {
                        city = tempcityList.get(options2).getLocationName();
                    }

                }

                if (options1 < options3Items.size()) {
                    ArrayList<ArrayList<AreasJsonAreaBean>> temparea = options3Items.get(options1);
                    if (options2 < temparea.size()) {
                        ArrayList<AreasJsonAreaBean> temp = temparea.get(options2);
                        if (options3 < temp.size()) {
                            area = temp.get(options3).getLocationName();
                        }
                    }

                }
                // The label shows province, city and area joined with no separator.
                tvArea.setText(province + city + area);
            }
        }).setLineSpacingMultiplier(3f)
                .setBgColor(ContextCompat.getColor(this, R.color.text_white))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.text_black))
                .setDividerColor(ContextCompat.getColor(this, R.color.color_line))
                .setContentTextSize(DisplayUtil.px2dip(this, 40))
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(true)
                .setLayoutRes(R.layout.pickview_pop_title, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        Button btnSure = v.findViewById(R.id.btn_sure_pickview);
                        btnSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel positions to the select
                                // listener above before the picker closes.
                                addressOptions.returnData();
                                addressOptions.dismiss();
                            }
                        });
                    }
                })
                .build();
        // The three lists must keep the parallel shape built in initAddressData, or the wheels
        // will not match.
        addressOptions.setPicker(options1Items, options2Items, options3Items);
    }

    /**
     * Read from the password field in prepareParams, even when the integral checkbox is off.
     */
    private String payPw;

    /**
     * Returns false with a toast at the first blank field among name, phone and SMS code, checked
     * in that order; no format check is done here. Otherwise it copies the form into fields and
     * returns true.
     */
    private boolean prepareParams() {
        if (StringUtils.isEmpty(etName.getText().toString().trim())) {
            showToast("请输入姓名");
            return false;
        }
        if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
            showToast("请输入手机号");
            return false;
        }


        if (StringUtils.isEmpty(etinputCode.getText().toString().trim())) {
            showToast("请输入验证码");
            return false;
        }


        customerName = etName.getText().toString().trim();
        mobile = etPhone.getText().toString().trim();
        bankCard = etBankCard.getBankCardText();

        IDCard = etIdCard.getText().toString().trim();
        payPw = etPayPsw.getText().toString().trim();

        // Picker fields that were never chosen go into the bean as null.
        PrvinceBean prvinceBean = new PrvinceBean(etAddressee.getText().toString().trim(), province, city, area,
                etAddressDetail.getText().toString().trim(), etPhoneAddress.getText().toString().trim());

        // address is the Gson JSON of a PrvinceBean with the area chosen in the picker.
        address = new Gson().toJson(prvinceBean);

        return true;
    }

    private PopBankNameSelect popBankNameSelect;
    private PopPayType popPayType;

    /**
     * isIntegral true gives payMode 1, false gives 0. Alipay starts selected. Confirm with WeChat
     * only shows a toast, Alipay registers with payType 2, and ll_pay fetches saved cards first. The
     * dialog is dismissed in every confirm branch.
     */
    private void showPayDialog(boolean isIntegral) {
        payMode = isIntegral ? 1 : 0;

        new WrapperDialog(mContext) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_select_pay;
            }

            @Override
            public void help(ViewHelper helper) {
                LinearLayout mWechat = helper.getView(R.id.ll_wechat);
                LinearLayout mAlipay = helper.getView(R.id.ll_alipay);
                LinearLayout ll_pay = helper.getView(R.id.ll_pay);
                mAlipay.setSelected(true);
                helper.setOnClickListener((v) -> {
                    switch (v.getId()) {
                        case R.id.ll_alipay:
                            mWechat.setSelected(false);
                            ll_pay.setSelected(false);
                            mAlipay.setSelected(true);
                            break;
                        case R.id.ll_wechat:
                            mWechat.setSelected(true);
                            ll_pay.setSelected(false);
                            mAlipay.setSelected(false);
                            break;
                        case R.id.ll_pay:
                            mWechat.setSelected(false);
                            ll_pay.setSelected(true);
                            mAlipay.setSelected(false);
                            break;
                        case R.id.tv_confirm:
                            if (mWechat.isSelected()) {
                                showToast("暂未开通微信支付");
                            } else {
                                if (mAlipay.isSelected()) {
                                    goRegister(2, 0);
                                } else {
                                    getBankList();
                                }
                            }
                            dismiss();
                            break;
                    }
                }, R.id.ll_wechat, R.id.ll_alipay, R.id.ll_pay, R.id.tv_confirm);
            }

            @Override
            protected void setDialogParams(Dialog dialog) {
                // Shown as a full-width sheet at the bottom of the screen.
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }
        }.show();
    }

    /**
     * Progress shows here and hides in onError or onComplete. A failed response and a transport
     * error both end in processBankList(null, 0).
     */
    public void getBankList() {
        showProgress();
        ServerApi.getInstance().getBankCardList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<BaseResponse<List<BankCardBean>>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<BaseResponse<List<BankCardBean>>> value) {
                if (CommonTools.isRequestOk(value.body().code, value.body().msg)) {
                    processBankList(value.body().data, value.body().count);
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

    /**
     * Goes by the count the server reports, not the list size, so a list with count 0 still shows
     * the no-card toast.
     */
    public void processBankList(List<BankCardBean> data, int total) {
        if (data == null || total <= 0) {
            showToast("暂无获取银行卡信息，请先开通快捷支付！");
        } else {
            showBankDialog(data);
        }
    }

    /**
     * Tapping a card registers with payType 3 and that card's id, then closes the sheet. The sheet
     * height comes from AutoUtils scaling of 600.
     */
    private void showBankDialog(List<BankCardBean> data) {
        new WrapperDialog(mContext) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_bank_choose;
            }

            @Override
            public void help(ViewHelper helper) {
                RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                ChooseBankAdapter adapter = new ChooseBankAdapter(data);
                mRecyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener((ada, v, pos) -> {
                    BankCardBean bankCardBean = adapter.getItem(pos);
                    goRegister(3, bankCardBean.id);
                    dismiss();
                });
            }

            @Override
            protected void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, AutoUtils.getPercentHeightSize(600), Gravity.BOTTOM);
            }
        }.show();
    }

    /**
     * The resend button restarts the countdown, repeats registration with the stored bankId and
     * closes the dialog. Confirm requires a non-blank code before it calls confirmPay.
     */
    private void showMsgDialog(AlipayWebBean data) {
        new WrapperDialog(mContext) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_input_msg;
            }

            @Override
            public void help(ViewHelper helper) {
                EditText mEditText = helper.getView(R.id.et_code);
                TimeButton mTimeButton = helper.getView(R.id.mTimeButton);
                mTimeButton.setTextBefore("重新获取");
                helper.setOnClickListener((v) -> {
                    switch (v.getId()) {
                        case R.id.mTimeButton:
                            mTimeButton.actionTimer();
                            goRegister(3, bankId);
                            dismiss();
                            break;
                        case R.id.btn_confirm:
                            String code = mEditText.getText().toString().trim();
                            if (TextUtils.isEmpty(code)) {
                                showToast("请输入短信验证码");
                                return;
                            }
                            confirmPay(data, code);
                            dismiss();
                            break;
                    }
                }, R.id.mTimeButton, R.id.btn_confirm);
            }

            @Override
            protected void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, Gravity.CENTER);
            }
        }.show();
    }

    /**
     * Sends the payment identifiers from the bean together with the typed code. The outcome goes
     * to processConfirmPay, which on an error gets the Throwable's message.
     */
    private void confirmPay(AlipayWebBean data, String msgCode) {
        HttpParams params = new HttpParams();
        params.put("onlinePayNO", data.onlinePayNO, false);
        params.put("agreeId", data.agreeId, false);
        params.put("thpinfo", data.thpinfo, false);
        params.put("smscode", msgCode, false);
        showProgress();
        ServerApi.getInstance().confirmPay(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<BaseResponse<ConfirmRechargeBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<BaseResponse<ConfirmRechargeBean>> value) {
                if (CommonTools.isRequestOk(value.body().code, value.body().msg)) {
                    processConfirmPay(value.body().data, value.body().returnMsg);
                } else {
                    processConfirmPay(null, value.body().returnMsg);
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

    /**
     * Non-null data means the payment went through and the screen closes; otherwise the server's
     * or the error's message is shown.
     */
    public void processConfirmPay(ConfirmRechargeBean data, String returnMsg) {
        if (data != null) {
            showToast("支付完成");
            finish();
        } else {
            showToast(returnMsg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base class has run its teardown.
        registerPresenter.onDestroy();
    }
}
