/*
 * Binds ProductModel items to the same item_home_v2 row layout as HomeAdapter_v2, with the same
 * image, cart-count and strike-through handling. It has no header tracking and shows prices as
 * whole numbers.
 */
package com.dalnovex.www.home.adapter;

import android.graphics.Paint;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnovex.www.R;
import com.dalnovex.www.home.bean.ProductModel;
import com.dalnovex.www.util.BitmapUtils;
import com.dalnovex.www.util.GlideRoundCornersTransform;

public class ProductAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder> implements LoadMoreModule {


    public ProductAdapter() {
        super(R.layout.item_home_v2);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductModel item) {
        BitmapUtils.getInstance().loadAppointRectangle(getContext(), holder.getView(R.id.iv_home_product), item.getPicUrl(), R.drawable.ic_placeholder_1, 20, GlideRoundCornersTransform.CornerType.TOP);
        // The %.0f format rounds to no decimals, so a price of 12.49 shows as 12 and 12.6 shows as
        // 13.
        holder.setText(R.id.tv_title_item_home, item.getProductName())
                .setText(R.id.tv_price_item_home, Html.fromHtml(String.format("%1$s<font color=\'#EA3215\'>%2$s%3$.0f</font>", "零售价:", "￥", item.getReal_Price())))
                .setText(R.id.tv_original_price_item_home, String.format("%1$s%2$s%3$.0f", "官方售价:", "￥", item.getRetailPrice()));
        ((TextView) holder.getView(R.id.tv_original_price_item_home)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.setGone(R.id.iv_car_item_home, item.getBuyCount() > 0);
        holder.setGone(R.id.linear_add_cart, item.getBuyCount() <= 0);
        holder.setText(R.id.tv_count_item_home, String.valueOf(item.getBuyCount()));
    }

}
