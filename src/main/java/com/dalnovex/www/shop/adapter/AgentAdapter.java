/*
 * Binds products that can be ordered to item_agent rows, showing the name, a unit price and the
 * quantity being bought, and sums the order total. Each row's price comes from getPrice, which
 * converts the product's real price to a double. getTotalAmount multiplies that price by each buy
 * count and adds the results through DoubleUtil. setCustomClass stores a tier value and redraws
 * every row.
 */
package com.dalnovex.www.shop.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnovex.www.R;
import com.dalnovex.www.home.bean.ProductModel;
import com.dalnovex.www.util.DoubleUtil;

import java.util.List;

/**
 * Describe: 采购商品列表适配器
 */

public class AgentAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder> {

    /**
     * 商品价格等级标识，默认0
     */
    private int customClass;

    public AgentAdapter(List<ProductModel> data) {
        super(R.layout.item_agent, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductModel item) {
        holder.setText(R.id.tv_name_item_agent, item.getProductName());
        // The pattern prints the currency sign and then the price with two decimals, e.g. 12.5
        // shows as ￥12.50.
        holder.setText(R.id.tv_price_item_agent, String.format("%1$s%2$.2f", "￥", getPrice(item)));
        holder.setText(R.id.tv_count_item_agent, item.getBuyCount() + "");

        // Both branches set a color because rows are recycled; without the else, a reused row
        // would keep red for a zero count.
        if (item.getBuyCount() > 0) {
            holder.setTextColor(R.id.tv_count_item_agent, ContextCompat.getColor(getContext(), R.color.red_dark));
        } else {
            holder.setTextColor(R.id.tv_count_item_agent, ContextCompat.getColor(getContext(), R.color.black));
        }
    }

    public void setCustomClass(int customClass) {
        this.customClass = customClass;

        notifyDataSetChanged();
    }

    private double getPrice(ProductModel bean) {
        return DoubleUtil.decimalToDouble(bean.getRealPrice());
    }

    private double getPriceJiuji(ProductModel bean) {
        double price = 0;

        switch (customClass) {
            case 0:// 零售
            case 1:// 零售
                price = DoubleUtil.decimalToDouble(bean.getReal_Price());
                break;
            case 2:// vip会员
                price = DoubleUtil.decimalToDouble(bean.getVipPrice());
                break;
            case 3:// 代理会员
                price = DoubleUtil.decimalToDouble(bean.getAgencyPrice());
                break;
            case 4:
                price = DoubleUtil.decimalToDouble(bean.getShop2Price());
                break;
            case 5:
                price = DoubleUtil.decimalToDouble(bean.getShop1Price());
                break;
        }

        return price;
    }

    /**
     * 合计金额
     *
     * @return
     */
    public double getTotalAmount() {
        double totalAmount = 0;

        // A null list gives a total of 0.
        if (getData() == null) {
            return totalAmount;
        }

        for (ProductModel bean : getData()) {
            // Example: 2 at 12.50 plus 1 at 3.00 adds 25.00 and 3.00 for 28.00.
            totalAmount = DoubleUtil.sum(totalAmount, DoubleUtil.mul(bean.getBuyCount(), getPrice(bean)));
        }

        return totalAmount;
    }

}
