/*
 * Shows one unpaid order and lets the user pay, cancel, copy its number or change its delivery
 * address. The order number arrives in the launching Intent, initView creates the presenter, and
 * initData asks it for the order; the presenter answers through processOrderDetail,
 * processOperateOrder and processFreightAmount. detailBean holds the last loaded order and is
 * shared by the totals helpers, the freight request and goPay, so those act only once the detail
 * has arrived. An address change goes through AddressListActivity and onActivityResult, then sends
 * both the change and a new freight request.
 */
package com.dalnovex.www.shop.page;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.person.bean.AddressBean;
import com.dalnovex.www.person.page.AddressListActivity;
import com.dalnovex.www.shop.bean.OrderDetailBean;
import com.dalnovex.www.shop.bean.OrderListBean;
import com.dalnovex.www.shop.mvp.contract.OrderDetailContract;
import com.dalnovex.www.shop.mvp.presenter.OrderDetailPresentImpl;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.util.OnViewHelper;
import com.dalnovex.www.widget.ViewHelper;
import com.dalnovex.www.widget.WrapperDialog;
import com.lzy.okgo.model.HttpParams;

import me.winds.widget.usage.TitleView;

/**
 * 等待支付订单详情
 */

public class WaitPayActivity extends BaseActivity implements OrderDetailContract.OrderDetailView {
    TitleView mTitleView;
    TextView tvTitle;
    TextView tvPay;
    TextView tvName;
    TextView tvTel;
    TextView tvAddress;
    LinearLayout layoutProduct;
    TextView tvPrice;
    TextView tvFreight;
    TextView tvOught;
    TextView tvOrder;
    TextView tvCopy;
    TextView tvCrateTime;
    TextView tvCancel;
    TextView tvChange;
    TextView tvPayMoney;

    /**
     * Created in initView and released in onDestroy; every request this screen makes goes through
     * it.
     */
    private OrderDetailContract.OrderDetailPresenter presenter;
    /**
     * Null until processOrderDetail runs; goPay and changeAddress check it, but the totals helpers
     * and getFreightAmount read it without a check, so they must only be reached after that.
     */
    private OrderDetailBean detailBean;
    /**
     * Read from the Intent extra "orderNo"; used for every request and for copying, independently
     * of the loaded detail.
     */
    private String orderNo;
    EditText waitpayRemarks;

    /**
     * The extra key must match the one read in initView.
     */
    public static Intent getIntent(Context context, String orderNo) {
        return new Intent(context, WaitPayActivity.class)
                .putExtra("orderNo", orderNo);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_wait_pay;
    }

    @Override
    protected void initView() {
        setTitle();
        // orderNo and presenter must be set here, before initData calls getOrderDetail, which uses
        // both.
        orderNo = getIntent().getStringExtra("orderNo");
        presenter = new OrderDetailPresentImpl(this);
    }

    private void setTitle() {
        mTitleView.setBgColor(ContextCompat.getColor(mContext, R.color.transparent));
        mTitleView.setTitle("等待支付");
        mTitleView.setImageResource(R.id.iv_title_left, R.drawable.icon_left_white);
        mTitleView.setTextColor(R.id.tv_title_center, ContextCompat.getColor(mContext, R.color.colorFore));
        mTitleView.setChildClickListener(R.id.iv_title_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        getOrderDetail();
    }

    //获取订单详情
    private void getOrderDetail() {
        HttpParams params = new HttpParams();
        params.put("orderNo", orderNo);
        presenter.getOrderDetail(params);
    }

    //取消订单
    private void cancelOrder(String orderNo) {
        HttpParams params = new HttpParams();
        params.put("orderNo", orderNo);
        presenter.cancelOrder(params);
    }

    //修改收货地址
    private void changeAddress(String orderNo, AddressBean addressBean, String remarks) {
        // Whatever the user has typed in waitpayRemarks is sent along with the new address.
        HttpParams params = new HttpParams();
        params.put("orderNo", orderNo);
        params.put("addressId", addressBean.id);
        params.put("remarks", remarks);
        presenter.changeAddress(params);
        // The freight request uses the loaded order lines and the new address's locationId, so it
        // is sent only once detailBean is set.
        if (detailBean != null) {
            getFreightAmount(getTotalAmount(), getTotalWeight(), getTotalCount(), addressBean.locationId);
        }
    }

    //获取运费
    private void getFreightAmount(double saleAmount, int totalWeight, int totalCount, int location) {
        // Maps the totals onto the request keys as they stand: sunAmnt gets the amount, sunQty the
        // count, costAmnt the weight sum and locationID the location. Reads detailBean.custid
        // directly, so detailBean must already be set.
        HttpParams params = new HttpParams();
        params.put("customerId", detailBean.custid);
        params.put("sunAmnt", saleAmount);
        params.put("sunQty", totalCount);
        params.put("costAmnt", totalWeight);
        params.put("locationID", location);
        presenter.getFreightAmount(params);
    }

    /**
     * Adds pfTaxPrice over the order lines as stored, without multiplying by qty; e.g. lines at
     * 10.00 and 20.00 give 30.00.
     */
    private double getTotalAmount() {
        double amount = 0;
        for (OrderDetailBean.DetailsBean detailsBean : detailBean.details) {
            amount += detailsBean.pfTaxPrice;
        }
        return amount;
    }

    /**
     * Sums qty over all lines, e.g. quantities 2 and 3 give 5.
     */
    private int getTotalCount() {
        int count = 0;
        for (OrderDetailBean.DetailsBean detailsBean : detailBean.details) {
            count += detailsBean.qty;
        }
        return count;
    }

    private int getTotalWeight() {
        int weight = 0;
        for (OrderDetailBean.DetailsBean detailsBean : detailBean.details) {
            // Each line contributes costAmnt times qty, e.g. 4 × 2 plus 1 × 3 gives 11.
            weight += detailsBean.costAmnt * detailsBean.qty;
        }
        return weight;
    }

    @Override
    public void processOrderDetail(OrderDetailBean result) {
        // Stored first so goPay, the totals helpers and the freight request can use this order.
        detailBean = result;
        setCommonMsg(result);
        //设置商品列表
        if (result.details != null) {
            // Clearing before adding makes a reload replace the rows instead of appending to them;
            // when details is null the previous rows stay.
            layoutProduct.removeAllViews();
            for (int i = 0; i < result.details.size(); i++) {
                layoutProduct.addView(getProductView(result.details.get(i)));
            }
        }
    }

    @Override
    public void processOperateOrder(boolean isSuccess, String msg) {
        showToast(msg);
        // On success the screen closes; on failure only the message is shown and the user stays.
        if (isSuccess) {
            finish();
        }
    }

    @Override
    public void processFreightAmount(double amount) {
        // The payable total is the summed line prices plus this freight, e.g. 30.00 and 5 show
        // ￥35.00; getTotalAmount reads detailBean, which must be set by then.
        tvFreight.setText(String.format("%1$s%2$.2f", "￥", amount));
        tvOught.setText(String.format("%1$s%2$.2f", "￥", getTotalAmount() + amount));
    }

    //设置顶部信息
    private void setCommonMsg(OrderDetailBean result) {
        tvName.setText(result.rcvman);
        tvTel.setText(result.rcvphone);
        tvAddress.setText(result.rcvaddr);
        // Money fields are shown as the ￥ sign plus two decimals, e.g. 12.5 becomes ￥12.50.
        tvPrice.setText(String.format("%1$s%2$.2f", "￥", result.saleamnt));
        tvFreight.setText(String.format("%1$s%2$.2f", "￥", result.freight));
        tvOught.setText(String.format("%1$s%2$.2f", "￥", result.pfTaxamnt));
        tvOrder.setText(String.format("%1$s%2$s", "订单编号：", result.orderNo));
        tvCrateTime.setText(String.format("%1$s%2$s", "创建时间：", result.orderDate));
        waitpayRemarks.setText(result.remark);
    }

    //单个商品
    private View getProductView(final OrderDetailBean.DetailsBean bean) {
        return getHelperView(layoutProduct, R.layout.item_order_product, new OnViewHelper() {
            @Override
            public void help(ViewHelper helper) {
                helper.setImageManager(mContext, R.id.iv_image, bean.picUrl, R.drawable.ic_placeholder_1, R.drawable.ic_placeholder_1);
                helper.setText(R.id.tv_name, bean.productName);
                helper.setText(R.id.tv_num, String.format("%1$s%2$s", bean.qty, bean.saleUnit));
                helper.setText(R.id.tv_spec, String.format("%1$s", bean.saleRule));
                helper.setText(R.id.tv_price, String.format("%1$s%2$.2f", "￥", bean.pfTaxPrice));
            }
        });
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
     * Receives taps from the five bound action views; both pay buttons lead to goPay, and copying
     * uses the Intent's order number, so it works before the detail loads.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
            case R.id.tv_pay_money:
                goPay();
                break;
            case R.id.tv_copy:
                if (!TextUtils.isEmpty(orderNo)) {
                    CommonTools.copyContent(mContext, orderNo);
                    showToast("复制成功");
                }
                break;
            case R.id.tv_cancel:
                showConfirmDialog(orderNo);
                break;
            case R.id.tv_change:
                // The request code 0 is not checked on return; onActivityResult reacts to any OK
                // result carrying an AddressBean.
                startActivityForResult(AddressListActivity.getIntent(mContext), 0);
                break;
        }
    }

    private void goPay() {
        // Does nothing until the detail has loaded, so an early tap is ignored.
        if (detailBean != null) {
            OrderListBean bean = new OrderListBean();
            bean.orderNo = detailBean.orderNo;
            bean.id = detailBean.id;
            bean.rcvaddr = detailBean.rcvaddr;
            bean.rcvman = detailBean.rcvman;
            bean.rcvphone = detailBean.rcvphone;
            // The amounts pass through their string form into double, so a value that does not
            // parse throws NumberFormatException.
            bean.saleamnt = Double.parseDouble(String.valueOf(detailBean.saleamnt));
            bean.pfTaxamnt = Double.parseDouble(String.valueOf(detailBean.pfTaxamnt));
            bean.remark = detailBean.remark;

            startActivity(OrderPayActivity.getIntent(mContext, bean));
            // This screen closes once the pay screen starts, so going back skips it.
            finish();
        }
    }

    private void showConfirmDialog(final String orderNo) {
        new WrapperDialog(mContext) {
            @Override
            protected void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, Gravity.CENTER);
            }

            @Override
            public void help(ViewHelper helper) {
                helper.setText(R.id.tv_title, "确认要取消订单吗？");
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both buttons dismiss the dialog; only the confirm button sends the
                        // cancel request.
                        if (view.getId() == R.id.btn_confirm) {
                            cancelOrder(orderNo);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data continues; a cancelled picker leaves the order untouched.
        if (resultCode == RESULT_OK && data != null) {
            AddressBean bean = (AddressBean) data.getSerializableExtra("AddressBean");
            if (bean != null) {
                changeAddress(orderNo, bean, waitpayRemarks.getText().toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter creation in initView.
        presenter.onDestroy();
    }
}
