/*
 * Shows one order's details, loaded by order number, and lets the user copy the number, confirm
 * receipt and open a shipment lookup. The number arrives as the "orderNo" intent extra; initView
 * reads it and creates the presenter, then initData asks the presenter for the detail. The
 * presenter answers through processOrderDetail, which stores the bean and fills the recipient and
 * amount, product and status sections in that order. Click handlers read the stored bean or the
 * order number, and confirming receipt goes back through the presenter, whose processOperateOrder
 * callback closes the screen on success.
 */
package com.dalnovex.www.shop.page;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.shop.bean.OrderDetailBean;
import com.dalnovex.www.shop.mvp.contract.OrderDetailContract;
import com.dalnovex.www.shop.mvp.presenter.OrderDetailPresentImpl;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.util.OnViewHelper;
import com.dalnovex.www.widget.ViewHelper;
import com.dalnovex.www.widget.WrapperDialog;
import com.lzy.okgo.model.HttpParams;

import me.winds.widget.usage.TitleView;

/**
 * Describe:订单详情
 */
public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.OrderDetailView {
    TitleView mTitleView;
    TextView tvName;
    TextView tvTel;
    TextView tvAddress;
    LinearLayout layoutProduct;
    TextView tvPrice;
    TextView tvFreight;
    TextView tvOught;
    TextView tvCompany;
    TextView tvExpressNo;
    LinearLayout llExpress;
    TextView tvOrder;
    TextView tvCopy;
    TextView tvCrateTime;
    TextView tvPayTime;
    TextView tvSendTime;
    TextView tvCompleteTime;
    TextView tvAdd;
    TextView tvReceive;
    private String orderNo;
    private OrderDetailContract.OrderDetailPresenter presenter;
    private OrderDetailBean detailBean;
    TextView remarkTv;
    TextView wuliuName;
    TextView wuliuId;

    /**
     * Builds the launch intent; the "orderNo" key must match the one read in initView.
     */
    public static Intent getIntent(Context context, String orderNo) {
        return new Intent(context, OrderDetailActivity.class).putExtra("orderNo", orderNo);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        setTitle();
        orderNo = getIntent().getStringExtra("orderNo");
        // Both orderNo and presenter are set here, so initData, which uses them, depends on
        // running after this method.
        presenter = new OrderDetailPresentImpl(this);
    }

    private void setTitle() {
        mTitleView.setBgColor(ContextCompat.getColor(mContext, R.color.transparent));
        mTitleView.setTitle("订单详情");
        mTitleView.setImageResource(R.id.iv_title_left, R.drawable.icon_left_white);
        mTitleView.setTextColor(R.id.tv_title_center, ContextCompat.getColor(mContext, R.color.colorFore));
        // The left icon only closes the screen; the title text set above is replaced by a status
        // title once details load for statuses 1, 4 and 5.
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

    private void getOrderDetail() {
        HttpParams params = new HttpParams();
        params.put("orderNo", orderNo);
        presenter.getOrderDetail(params);
    }

    private void confirmReceive(String orderNo) {
        HttpParams params = new HttpParams();
        params.put("orderNo", orderNo);
        presenter.confirmReceive(params);
    }

    /**
     * Presenter callback after an order operation: the message is always shown, and only success
     * closes the activity, so a failure leaves it open for another try.
     */
    @Override
    public void processOperateOrder(boolean success, String msg) {
        showToast(msg);
        if (success) finish();
    }

    @Override
    public void processOrderDetail(OrderDetailBean detailBean) {
        // Kept so the tracking click handler can read shiper and shipbill later.
        this.detailBean = detailBean;
        setCommonMsg(detailBean);
        setProductMsg(detailBean);
        setStatusMsg(detailBean);
    }


    /**
     * Picks the title and reveals rows by the status string: "1" only retitles; "4" shows pay and
     * ship times, the express block and the add and receive actions; "5" shows pay, ship and
     * completion times and the express block but no actions. Any other value matches no case and
     * changes nothing.
     */
    private void setStatusMsg(OrderDetailBean detailBean) {
        //1 未发货、4待收货、5完成

        switch (detailBean.status) {
            case "1":    //待发货
                mTitleView.setTitle("等待发货");
                break;
            case "4":   //待收货
                mTitleView.setTitle("等待收货");
                setTimeTxt(tvPayTime, "支付时间：", detailBean.checkdate);
                setTimeTxt(tvSendTime, "发货时间：", detailBean.saledate);
                setExpressMsg(detailBean);
                tvAdd.setVisibility(View.VISIBLE);
                tvReceive.setVisibility(View.VISIBLE);
                break;
            case "5":   //已完成
                mTitleView.setTitle("已完成");
                setExpressMsg(detailBean);
                setTimeTxt(tvPayTime, "支付时间：", detailBean.checkdate);
                setTimeTxt(tvSendTime, "发货时间：", detailBean.saledate);
                setTimeTxt(tvCompleteTime, "完成时间：", detailBean.consigdate);
                break;

        }
    }

    private void setProductMsg(OrderDetailBean detailBean) {
        // A null list leaves any previous rows in place; otherwise the container is emptied first
        // so a repeated load does not duplicate rows.
        if (detailBean.details != null) {
            layoutProduct.removeAllViews();
            for (int i = 0; i < detailBean.details.size(); i++) {
                layoutProduct.addView(getProductView(detailBean.details.get(i)));
            }
        }
    }

    private void setCommonMsg(OrderDetailBean detailBean) {
        tvName.setText(detailBean.rcvman);
        tvTel.setText(detailBean.rcvphone);
        tvAddress.setText(detailBean.rcvaddr);
        // Amounts get a yuan sign and two decimals, e.g. a saleamnt of 12.5 shows as ￥12.50; the
        // decimal separator follows the default locale.
        tvPrice.setText(String.format("%1$s%2$.2f", "￥", detailBean.saleamnt));
        tvFreight.setText(String.format("%1$s%2$.2f", "￥", detailBean.freight));
        tvOught.setText(String.format("%1$s%2$.2f", "￥", detailBean.pfTaxamnt));
        tvOrder.setText(String.format("%1$s%2$s", "订单编号：", detailBean.orderNo));
        tvCrateTime.setText(String.format("%1$s%2$s", "创建时间：", detailBean.orderDate));
        remarkTv.setText(String.format("%1$s%2$s", "订单备注：", detailBean.remark));
        // Without a carrier the two tracking lines are not written; with one, the name gets the
        // courier suffix, e.g. a shiper of "Abc" becomes "物流公司：Abc快递".
        if (detailBean.shiper != null) {
            wuliuName.setText(String.format("%1$s%2$s", "物流公司：", detailBean.shiper + "快递"));
            wuliuId.setText(String.format("%1$s%2$s", "物流单号：", detailBean.shipbill));
        }
    }

    private void setExpressMsg(OrderDetailBean detailBean) {
        llExpress.setVisibility(View.VISIBLE);
        // Unlike the lines in setCommonMsg, shiper is written here without the courier suffix.
        tvCompany.setText(String.format("%1$s%2$s", "物流公司：", detailBean.shiper));
        tvExpressNo.setText(String.format("%1$s%2$s", "物流单号：", detailBean.shipbill));
    }

    private void setTimeTxt(TextView tv, String des, String info) {
        // The row is made visible as it is filled, so time rows appear only for statuses that call
        // this.
        tv.setText(String.format("%1$s%2$s", des, info));
        tv.setVisibility(View.VISIBLE);
    }

    private View getProductView(OrderDetailBean.DetailsBean bean) {
        // Each row is built by getHelperView with layoutProduct as parent and filled from one
        // DetailsBean in the help callback.
        return getHelperView(layoutProduct, R.layout.item_order_product, new OnViewHelper() {
            @Override
            public void help(ViewHelper helper) {
                helper.setImageManager(mContext, R.id.iv_image, bean.picUrl, R.drawable.ic_placeholder_1, R.drawable.ic_placeholder_1);
                helper.setText(R.id.tv_name, bean.productName);
                helper.setText(R.id.tv_price, String.format("%1$s%2$.2f", "￥", bean.pfTaxPrice));
                // Quantity and unit are joined with no space, e.g. qty 3 and saleUnit "box" give
                // "3box".
                helper.setText(R.id.tv_num, String.format("%1$s%2$s", bean.qty, bean.saleUnit));
                helper.setText(R.id.tv_spec, String.format("%1$s", bean.saleRule));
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
     * Dispatches by view id; the copy action uses orderNo from the intent rather than the loaded
     * bean, and copies nothing when it is empty.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                if (!TextUtils.isEmpty(orderNo)) {
                    CommonTools.copyContent(mContext,orderNo);
                    showToast("复制成功");
                }
                break;
            case R.id.tv_receive:
                showConfirmDialog(orderNo);
                break;
            case R.id.tv_express:
            // Both tracking entries share one handler that reads the stored detailBean, so they
            // rely on processOrderDetail having run.
            case R.id.tv_detail:
                checkShipBill(detailBean.shiper,detailBean.shipbill);
                break;
        }
    }


    /**
     * One listener serves both buttons; only the confirm id sends the receipt request, and either
     * button dismisses the dialog.
     */
    private void showConfirmDialog(String orderNo) {
        new WrapperDialog(mContext) {
            @Override
            protected void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, Gravity.CENTER);
            }

            @Override
            public void help(ViewHelper helper) {
                helper.setText(R.id.tv_title, "是否确认收货？");
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_confirm:
                                confirmReceive(orderNo);
                                break;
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

    private void checkShipBill(String shiper, String shipbill) {
        // The waybill number is appended as is to a web search URL, and the result opens in
        // BaseWebActivity under the title meaning logistics lookup.
        String url="https://www.baidu.com/s?wd="+shipbill;
        startActivity(BaseWebActivity.getIntent(mContext,url,"查询物流信息"));
    }

    @Override
    public void processFreightAmount(double freight) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Counterpart of the presenter created in initView, run after the base class teardown.
        presenter.onDestroy();
    }
}
