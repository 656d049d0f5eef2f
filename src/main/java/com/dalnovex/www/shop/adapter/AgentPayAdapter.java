/*
 * Shows products on the purchase-order summary with the item_agent layout, hiding the add controls
 * and showing the count with its sale unit instead. Each row's price is the line total, real price
 * times buy count, computed in BigDecimal. setShowOnly and setShowOnlyCount can cap how many rows
 * the list reports, so the list shows only the first entries.
 */
package com.dalnovex.www.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnovex.www.R;
import com.dalnovex.www.home.bean.ProductModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * Describe: 采购单商品适配器
 *
 */

public class AgentPayAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder> {

    public AgentPayAdapter(List<ProductModel> data) {
        super(R.layout.item_agent, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductModel item) {
        holder.setGone(R.id.linear_add_item_agent, true);
        holder.setVisible(R.id.tv_num_item_agent, true);

        holder.setText(R.id.tv_name_item_agent, item.getProductName());
        // BigDecimal multiply keeps the price's scale, e.g. 12.50 times 3 prints ￥37.50.
        holder.setText(R.id.tv_price_item_agent, "￥" + item.getRealPrice().multiply(BigDecimal.valueOf(item.getBuyCount())));
        holder.setText(R.id.tv_num_item_agent, item.getBuyCount() + item.getSaleUnit());
    }

    private boolean mIsShowOnlyCount;
    private int mCount = 5;

    public void setShowOnly(boolean isShowOnly) {
        setShowOnlyCount(isShowOnly, 5);
    }

    public void setShowOnlyCount(boolean isShowOnlyCount, int count) {
        mIsShowOnlyCount = isShowOnlyCount;
        mCount = count;

        notifyDataSetChanged();
    }

    // 开启限制时最多显示 mCount 项
    @Override
    public int getItemCount() {
        // Example: with the cap on, mCount 5 and 8 items, 5 rows show; with 3 items all 3 show;
        // with the cap off the full count is returned.
        return mIsShowOnlyCount ? (super.getItemCount() > mCount ? mCount : super.getItemCount()) : super.getItemCount();
    }

}
