/*
 * Renders each order as a card with the amount paid, the order number, a status line with matching
 * action buttons, and one inflated row per product line. convert formats the amount. convertStatus
 * then hides every action through setAllHide and maps the server status code to a display case.
 * convertProduct rebuilds the product rows. The adapter implements the library's load-more module
 * so the list can page.
 */
package com.dalnovex.www.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnovex.www.R;
import com.dalnovex.www.shop.bean.OrderListBean;
import com.dalnovex.www.util.BitmapUtils;

/**
 * Describe: 订单列表适配器
 *
 */

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> implements LoadMoreModule {

    public OrderListAdapter() {
        super(R.layout.item_order_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListBean item) {
        // Shows the currency sign and the amount with two decimals, e.g. 99.9 as ￥99.90.
        holder.setText(R.id.tv_price, String.format("%1$s%2$.2f", "￥", item.saleamnt)); // 实际支付总金额
        holder.setText(R.id.tv_order_id, item.orderNo); // 订单号
        holder.setText(R.id.orderlist_sigleorder_id, item.orderNo); // 订单号
        convertStatus(holder, item != null ? item.status : "-1");
        convertProduct(holder, item);
    }

    private void convertProduct(BaseViewHolder holder, OrderListBean item) {
        if (item != null && item.details != null) {
            // The container is emptied before rows are added because a recycled holder still
            // carries the product views of the order it showed before; without that, rows would
            // pile up.
            LinearLayout linearLayout = holder.getView(R.id.layout_product);

            // 清除数据
            linearLayout.removeAllViews();

            for (int i = 0; i < item.details.size(); i++) {
                View itemView = getProductView(item.details.get(i));
                linearLayout.addView(itemView);
            }
        }
    }

    private void convertStatus(BaseViewHolder holder, String status) {
        // A null status is treated like an unknown code.
        status = status == null ? "-1" : status;
        // Every action is hidden first because holders are reused; each case below then shows only
        // the buttons its state needs.
        setAllHide(holder);

        // Server codes map to display cases out of order: "4" is case 2, "5" is 3, "6" is 4 and
        // "3" is 5; any other code, including "2", stays -1 and falls to the default text.
        int statusValue = -1;
        switch (status) {
            case "0":
                statusValue = 0;
                break;
            case "1":
                statusValue = 1;
                break;
            case "4":
                statusValue = 2;
                break;
            case "5":
                statusValue = 3;
                break;
            case "6":
                statusValue = 4;
                break;
            case "3":
                statusValue = 5;
                break;
        }

        switch (statusValue) {
            // Only the unpaid state offers change, pay and cancel.
            case 0: // 待付款
                holder.setText(R.id.tv_status, "等待支付");
                holder.setVisible(R.id.tv_change, true);
                holder.setVisible(R.id.tv_pay, true);
                holder.setVisible(R.id.ll_cancel, true);
                break;
            case 1: // 已支付待发货
                holder.setText(R.id.tv_status, "等待发货");
                holder.setVisible(R.id.tv_express, true);
                break;
            // Awaiting receipt is the only state showing add and receive next to express.
            case 2: // 待收货
                holder.setText(R.id.tv_status, "等待收货");
                holder.setVisible(R.id.tv_add, true);
                holder.setVisible(R.id.tv_express, true);
                holder.setVisible(R.id.tv_receive, true);
                break;
            case 3: // 交易成功
                holder.setText(R.id.tv_status, "交易成功");
                holder.setVisible(R.id.tv_express, true);
                break;
            case 4: // 超时未支付已取消
                holder.setText(R.id.tv_status, "超时未支付已取消");
                holder.setVisible(R.id.tv_express, true);
                break;
            case 5: // 已取消
                holder.setText(R.id.tv_status, "已取消");
                holder.setVisible(R.id.tv_express, true);
                break;
            // Unknown codes show the fallback text with every action button still hidden.
            default:
                holder.setText(R.id.tv_status, "暂无状态");
                break;
        }
    }

    private void setAllHide(BaseViewHolder holder) {
        holder.setGone(R.id.ll_cancel, true);
        holder.setGone(R.id.tv_change, true);
        holder.setGone(R.id.tv_pay, true);
        holder.setGone(R.id.tv_add, true);
        holder.setGone(R.id.tv_express, true);
        holder.setGone(R.id.tv_receive, true);
    }

    private View getProductView(OrderListBean.DetailsBean bean) {
        // Inflated with a null parent, so the XML root's layout params are not applied and addView
        // gives the row the container's default params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_order_product, null);

        ImageView imageView = view.findViewById(R.id.iv_image);
        BitmapUtils.getInstance().loadImage(getContext(), imageView, bean.picUrl, R.drawable.ic_placeholder_1, R.drawable.ic_placeholder_1);
        ((TextView) view.findViewById(R.id.tv_name)).setText(bean.productName);
        ((TextView) view.findViewById(R.id.tv_num)).setText(String.format("%1$s%2$s", bean.qty, bean.saleUnit));
        ((TextView) view.findViewById(R.id.tv_spec)).setText(String.format("%1$s", bean.saleRule));
        ((TextView) view.findViewById(R.id.tv_price)).setText(String.format("%1$s%2$.2f", "￥", bean.saleprice));

        return view;
    }

}
