/*
 * Shows the goods bought for another member, collects a delivery address, and prices the order as
 * goods plus freight, less the balance when it is used. Picking a district asks for freight, and
 * the answer updates the totals through updatePrice. Tapping pay checks the form, then either
 * places an order paid fully from the balance or first asks for WeChat or Alipay. The params of a
 * placed order are reused as the pay request, and paySuccess routes by the payType saved when the
 * order was placed.
 */
package com.dalnovex.www.shop.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.dalnovex.www.common.net.WechatMiniProgramParamUtil;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.home.bean.ProductModel;
import com.dalnovex.www.person.bean.AddressBean;
import com.dalnovex.www.person.bean.MainUserInfoBean;
import com.dalnovex.www.person.bean.TempApplyBean;
import com.dalnovex.www.person.page.AddressListActivity;
import com.dalnovex.www.shop.adapter.AgentPayAdapter;
import com.dalnovex.www.shop.bean.AgentInfoBean;
import com.dalnovex.www.shop.bean.AreasJsonAreaBean;
import com.dalnovex.www.shop.bean.AreasJsonBean;
import com.dalnovex.www.shop.bean.AreasJsonCityBean;
import com.dalnovex.www.shop.bean.FreightBean;
import com.dalnovex.www.shop.bean.PrvinceBean;
import com.dalnovex.www.shop.bean.RegisterOrderBean;
import com.dalnovex.www.shop.bean.TonglianAlipayBean;
import com.dalnovex.www.shop.mvp.contract.AgentPayContract;
import com.dalnovex.www.shop.mvp.presenter.AgentPayPresenterImpl;
import com.dalnovex.www.util.ConfigUtil;
import com.dalnovex.www.util.DisplayUtil;
import com.dalnovex.www.util.DoubleUtil;
import com.dalnovex.www.widget.ViewHelper;
import com.dalnovex.www.widget.WrapperDialog;
import com.lzy.okgo.model.HttpParams;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import me.winds.widget.usage.TitleView;

/**
 * 代购 支付页面
 * Places the proxy order for the member from AgentActivity (add_agent_order), then pays it
 * (pay_order): from the balance with the pay password, or by WeChat / Alipay for the rest.
 */
public class AgentPayActivity extends BaseActivity implements AgentPayContract.AgentPayView {
    TitleView mTitleView;
    EditText ed_person_name;
    TextView tvArea;
    EditText ed_address;
    EditText ed_phone;
    RecyclerView recyclerView;
    TextView tvMore;
    TextView tv_total_price;
    TextView tv_freight;
    TextView tv_total;
    TextView tv_need_pay;
    CheckBox cb_agent;
    LinearLayout linear_psw;
    EditText edPsw;
    TextView agentedPhone;
    TextView agentedName;
    View changeBtn;

    /**
     * Calls back into this activity through the AgentPayView methods and is told of onDestroy.
     */
    private AgentPayContract.AgentPayPresenter presenter;
    private AgentPayAdapter payAdapter;
    /**
     * Read from the intent. Each item's buy count feeds the freight quantity and the order items.
     */
    private List<ProductModel> buyList;
    private AgentInfoBean agentInfoBean;
    /**
     * Province, city and district come from the picker or a saved address, and goPay adds
     * receiver, detail address and phone. The whole object is sent as JSON with the order.
     */
    private PrvinceBean prvinceBean = new PrvinceBean();
    /**
     * District id sent as locationID for freight. It is 0 until a district is picked or a saved
     * address is chosen.
     */
    private int locationId;
    private double goodsAmount;
    private double freightAmount;
    private double mBalance;
    /**
     * Goods plus freight, and what is left to pay after the balance when it is used.
     */
    private double sunAmount;
    /**
     * Goods plus freight less the balance, never below 0, when the balance box is checked;
     * otherwise equal to sunAmount.
     */
    private double needPay;
    /**
     * 1 when the balance is used, else 0. Sent as payMode.
     */
    private int payMode;
    /**
     * 0 for balance only, 1 for WeChat, 2 for Alipay. Set when the order is placed and read back
     * in paySuccess.
     */
    private int payType;
    /**
     * The order params, turned into the pay params once the order is placed.
     */
    private HttpParams orderParams;
    private OptionsPickerView addressOptions;
    /**
     * Province wheel. options2Items is indexed by [province] and options3Items by
     * [province][city], in step with this list.
     */
    private ArrayList<AreasJsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<AreasJsonCityBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreasJsonAreaBean>>> options3Items = new ArrayList<>();

    /**
     * The list must be Serializable (AgentActivity passes an ArrayList).
     */
    public static Intent getIntent(Context context, List<ProductModel> list, String totalPrice, AgentInfoBean agentInfoBean) {
        // initView reads the extras back by these same keys.
        return new Intent(context, AgentPayActivity.class)
                .putExtra("buy_list", (Serializable) list)
                .putExtra("total_price", totalPrice)
                .putExtra("agentInfoBean", agentInfoBean);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_agent_pay;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        mTitleView.setTitle("代购支付");
        mTitleView.setChildClickListener(R.id.iv_title_left, v -> finish());
        presenter = new AgentPayPresenterImpl(this);

        // total_price must hold a number string, since Double.parseDouble throws otherwise. The
        // member bean must be present, because its name is shown at once.
        buyList = (List<ProductModel>) getIntent().getSerializableExtra("buy_list");
        agentInfoBean = (AgentInfoBean) getIntent().getSerializableExtra("agentInfoBean");
        goodsAmount = Double.parseDouble(getIntent().getStringExtra("total_price"));

        agentedName.setText(agentInfoBean.getCustomName());
        agentedPhone.setText("会员编号：" + agentInfoBean.getCustomNo());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        payAdapter = new AgentPayAdapter(buyList);
        recyclerView.setAdapter(payAdapter);
        // Long lists show 5 rows until "查看更多" is tapped.
        tvMore.setVisibility(buyList.size() > 5 ? View.VISIBLE : View.GONE);
        // Unselected means collapsed, and onClick flips it.
        tvMore.setSelected(false);
        tvMore.setText("查看更多");
        // Starts with the short list, matching the collapsed more button.
        payAdapter.setShowOnly(true);

        // Without the main user bean, the balance stays 0.
        MainUserInfoBean mainUserBean = ConfigUtil.getInstate().getMainUserBean();
        if (mainUserBean != null) {
            mBalance = DoubleUtil.decimalToDouble(mainUserBean.balance);
        }
        // For example, a balance of 12.5 shows as 使用余额（可用￥12.50）.
        cb_agent.setText(String.format("%1$s%2$.2f%3$s", "使用余额（可用￥", mBalance, "）"));
        // Checking the box shows the password row and recalculates what is due.
        cb_agent.setOnCheckedChangeListener((buttonView, isChecked) -> {
            linear_psw.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            updatePrice();
        });
    }

    @Override
    protected void initData() {
        // The area lists must be filled before the picker is built. The first freight request goes
        // out with locationId 0.
        initAddressData();
        initPopAddressSelect();
        getFreight();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more_agent_pay:
                // Selected means expanded, so showOnly is set to its inverse.
                tvMore.setSelected(!tvMore.isSelected());
                tvMore.setText(tvMore.isSelected() ? "收起" : "查看更多");
                payAdapter.setShowOnly(!tvMore.isSelected());
                break;
            case R.id.tv_change_agent_pay:
                // Fills the receiver from one of the user's saved addresses.
                startActivityForResult(AddressListActivity.getIntent(mContext), 1);
                break;
            case R.id.linear_address_area_agent_pay:
                addressOptions.show();
                break;
            case R.id.btn_pay_agent_pay:
                goPay();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the address list opened above.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            AddressBean bean = (AddressBean) data.getSerializableExtra("AddressBean");
            ed_person_name.setText(bean.contactMan);
            ed_phone.setText(bean.mobile);
            ed_address.setText(bean.address);
            tvArea.setText(bean.sheng + " " + bean.shi + " " + bean.qu);
            prvinceBean.province = bean.sheng;
            prvinceBean.city = bean.shi;
            prvinceBean.location = bean.qu;
            // A saved address carries its district id, so freight is asked again for it.
            locationId = bean.locationId;
            getFreight();
        }
    }

    /**
     * Freight for the goods total and quantity to the chosen district (0 until one is chosen).
     */
    private void getFreight() {
        // Total quantity: for example, two products bought 2 and 3 times give sunQty 5.
        int qty = 0;
        for (ProductModel model : buyList) {
            qty += model.getBuyCount();
        }
        HttpParams params = new HttpParams();
        params.put("sunAmnt", goodsAmount);
        params.put("sunQty", qty);
        params.put("locationID", locationId);
        presenter.getFreight(params);
    }

    /**
     * Runs on every freight answer and on every change of the balance box. Example: goods 100 and
     * freight 10 give 110; with a balance of 30 checked, 80 is due; with a balance of 200, 0 is
     * due.
     */
    private void updatePrice() {
        // Goods plus freight, whether or not the balance is used.
        sunAmount = DoubleUtil.sum(goodsAmount, freightAmount);
        needPay = sunAmount;
        // The balance pays first; the rest, floored at 0, is left to pay.
        if (cb_agent.isChecked()) {
            needPay = mBalance >= sunAmount ? 0 : DoubleUtil.sub(sunAmount, mBalance);
        }
        // Amounts show with two decimals, so 110 shows as ￥110.00.
        tv_total_price.setText(String.format("%1$s%2$.2f", "￥", goodsAmount));
        tv_freight.setText(String.format("%1$s%2$.2f", "￥", freightAmount));
        tv_total.setText(String.format("%1$s%2$.2f", "￥", sunAmount));
        tv_need_pay.setText(String.format("%1$s%2$.2f", "￥", needPay));
    }

    /**
     * Checks receiver, region, detail address and phone in that order. With the balance covering
     * everything the order is paid from it at once; otherwise the rest goes to WeChat or Alipay.
     */
    private void goPay() {
        String name = ed_person_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(prvinceBean.location)) {
            showToast("请选择收货地区");
            return;
        }
        String address = ed_address.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            showToast("请输入详细地址");
            return;
        }
        String phone = ed_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号码");
            return;
        }
        // The checked values go into the address sent with the order.
        prvinceBean.receiveMan = name;
        prvinceBean.address = address;
        prvinceBean.mobile = phone;
        if (cb_agent.isChecked()) {
            // The pay password is needed whenever the balance is used, even when a remainder is
            // left for another channel.
            if (TextUtils.isEmpty(edPsw.getText().toString().trim())) {
                showToast("请输入支付密码");
                return;
            }
            payMode = 1;
            // When the balance covers everything, the order is placed with payType 0 and no dialog
            // opens.
            if (needPay == 0) {
                addAgentOrder(0);
                return;
            }
        } else {
            // Without the balance, the whole sunAmount is left for WeChat or Alipay.
            payMode = 0;
        }
        showPayDialog();
    }

    private void addAgentOrder(int payType) {
        // Kept so paySuccess knows how to finish after the pay call.
        this.payType = payType;
        List<TempApplyBean> items = new ArrayList<>();
        for (ProductModel model : buyList) {
            // Each line carries id, name, quantity and real price; the third argument is null.
            items.add(new TempApplyBean(model.getId(), model.getProductName(), null, model.getBuyCount(),
                    DoubleUtil.decimalToDouble(model.getRealPrice())));
        }
        orderParams = new HttpParams();
        // The member the order is placed for.
        orderParams.put("customNo", agentInfoBean.getCustomNo());
        orderParams.put("payMode", payMode);
        orderParams.put("payType", payType);
        // The password is sent only when the balance is used.
        orderParams.put("payPas", payMode == 1 ? edPsw.getText().toString().trim() : "");
        // sumAmnt is the goods total, sunAmnt is goods plus freight, and payAmnt is what is left
        // after the balance.
        orderParams.put("sumAmnt", goodsAmount);
        orderParams.put("sunAmnt", sunAmount);
        orderParams.put("payAmnt", needPay);
        orderParams.put("items", new Gson().toJson(items));
        orderParams.put("address", new Gson().toJson(prvinceBean));
        // The answer comes back in addAgentOrderSuccess or addAgentOrderFail.
        presenter.addAgentOrder(orderParams);
    }

    private void showPayDialog() {
        new WrapperDialog(mContext) {
            @Override
            protected void setDialogParams(Dialog dialog) {
                // Full width, wrapped height, anchored to the bottom of the screen.
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }

            @Override
            public void help(ViewHelper viewHelper) {
                LinearLayout llAlipay = viewHelper.getView(R.id.ll_alipay);
                LinearLayout llWechat = viewHelper.getView(R.id.ll_wechat);
                LinearLayout llPay = viewHelper.getView(R.id.ll_pay);
                // No bank-card payment here.
                llPay.setVisibility(View.GONE);
                // Alipay starts selected, so confirming without a tap pays by Alipay.
                llAlipay.setSelected(true);
                // One listener serves the two channel rows and the confirm button.
                viewHelper.setOnClickListener(v -> {
                    switch (v.getId()) {
                        case R.id.tv_confirm:
                            // WeChat gives payType 1, otherwise Alipay gives 2. The order is
                            // placed only on confirm.
                            addAgentOrder(llWechat.isSelected() ? 1 : 2);
                            dismiss();
                            break;
                        case R.id.ll_wechat:
                            llWechat.setSelected(true);
                            llAlipay.setSelected(false);
                            break;
                        case R.id.ll_alipay:
                            llWechat.setSelected(false);
                            llAlipay.setSelected(true);
                            break;
                    }
                }, R.id.ll_wechat, R.id.ll_alipay, R.id.tv_confirm);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_select_pay;
            }
        }.show();
    }

    @Override
    public void getFreightSuccess(FreightBean freightBean) {
        // A missing bean or blank sunFreight counts as no freight.
        if (freightBean != null && !TextUtils.isEmpty(freightBean.getSunFreight())) {
            // sunFreight arrives as a string and must parse as a number.
            freightAmount = Double.parseDouble(freightBean.getSunFreight());
        } else {
            freightAmount = 0;
        }
        updatePrice();
    }

    @Override
    public void getFreightFail(String message) {
        // A failed freight call prices the order with no freight.
        freightAmount = 0;
        updatePrice();
    }

    /**
     * Turns the order params into the pay params: adds the order's ids and amount and drops the
     * order-only fields.
     */
    @Override
    public void addAgentOrderSuccess(RegisterOrderBean orderBean) {
        // The order number is sent under both spellings of the key.
        orderParams.put("orderId", orderBean.getOrderId());
        orderParams.put("orderNO", orderBean.getOrderNo());
        orderParams.put("orderNo", orderBean.getOrderNo());
        orderParams.put("buyType", 2);
        // sunAmnt is put again, this time with the amount the server returned for the order.
        orderParams.put("sunAmnt", orderBean.getSunAmnt());
        // Removing the order-only fields leaves customNo, payMode, payType, payPas and payAmnt for
        // the pay call.
        orderParams.remove("items");
        orderParams.remove("address");
        orderParams.remove("sumAmnt");
        // Answers arrive in paySuccess or payFail.
        presenter.pay(orderParams);
    }

    @Override
    public void addAgentOrderFail(String message) {
        showToast(message);
    }

    /**
     * Routed by the pay type asked for: 0 is paid already, 1 opens the WeChat mini program, 2 the
     * Alipay mini program.
     */
    @Override
    public void paySuccess(TonglianAlipayBean alipayBean) {
        // With payType 0 the balance has already paid, so the page closes.
        if (payType == 0) {
            showToast("支付完成");
            finish();
        } else if (payType == 1) {
            // payFlag picks which WeChat mini program params builder runs.
            if (alipayBean.getPayFlag().equals("huitong")) {
                new WechatMiniProgramParamUtil(this).huitongPayParams(this, alipayBean);
            } else {
                new WechatMiniProgramParamUtil(this).tonglianPayParams(this, alipayBean);
            }
        } else if (payType == 2) {
            try {
                // payinfo is encoded once as a value, then the whole "payinfo=..." once more as
                // the query of the alipays URL.
                String payInfo = URLEncoder.encode("payinfo=" + URLEncoder.encode(new Gson().toJson(alipayBean), "UTF-8"), "UTF-8");
                // The callback scheme is encoded once and passed as thirdPartSchema.
                String callback = URLEncoder.encode("lylpay://callback/", "UTF-8");
                String url = "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages/orderDetail/orderDetail&thirdPartSchema=" + callback + "&query=" + payInfo;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK lets the Alipay app open in a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void payFail(String message) {
        showToast(message);
    }

    /**
     * Flattens the cached area tree into the picker's three parallel lists.
     */
    private void initAddressData() {
        // With no cached area list, all three lists stay empty and the picker has nothing to show.
        if (ConfigUtil.getInstate().getAreasList() != null) {
            options1Items.addAll(ConfigUtil.getInstate().getAreasList());
        }
        for (AreasJsonBean province : options1Items) {
            ArrayList<AreasJsonCityBean> cities = new ArrayList<>();
            ArrayList<ArrayList<AreasJsonAreaBean>> cityAreas = new ArrayList<>();
            for (AreasJsonCityBean city : province.getCities()) {
                cities.add(city);
                // Each city's districts are copied into a new list at the same city index.
                cityAreas.add(new ArrayList<>(city.getRegions()));
            }
            options2Items.add(cities);
            options3Items.add(cityAreas);
        }
    }

    private void initPopAddressSelect() {
        addressOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Ignores a pick whose index falls past the end of a list, such as a province
                // without cities.
                if (options1 >= options1Items.size()
                        || options2 >= options2Items.get(options1).size()
                        || options3 >= options3Items.get(options1).get(options2).size()) {
                    return;
                }
                prvinceBean.province = options1Items.get(options1).getLocationName();
                prvinceBean.city = options2Items.get(options1).get(options2).getLocationName();
                AreasJsonAreaBean area = options3Items.get(options1).get(options2).get(options3);
                prvinceBean.location = area.getLocationName();
                // The district id becomes the freight locationID.
                locationId = area.getId();
                tvArea.setText(prvinceBean.province + " " + prvinceBean.city + " " + prvinceBean.location);
                // Freight depends on the district.
                getFreight();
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
                        btnSure.setOnClickListener(v1 -> {
                            // returnData passes the wheels' current positions to onOptionsSelect,
                            // and then the picker closes.
                            addressOptions.returnData();
                            addressOptions.dismiss();
                        });
                    }
                })
                .build();
        // The three lists are passed as initAddressData filled them, so that method must run
        // first.
        addressOptions.setPicker(options1Items, options2Items, options3Items);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter the page is gone.
        presenter.onDestroy();
    }
}
