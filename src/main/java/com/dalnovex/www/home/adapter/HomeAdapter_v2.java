/*
 * Binds ProductModel items to item_home_v2 rows in a load-more list, showing a top-rounded product
 * image, the name, a coloured sale price, a struck-through retail price, and either an add-to-cart
 * icon or a cart count. A header view registered through setmHeaderView shifts which adapter
 * position isFirstItem treats as the first product.
 */
package com.dalnovex.www.home.adapter;

import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnovex.www.R;
import com.dalnovex.www.home.bean.ProductModel;
import com.dalnovex.www.util.BitmapUtils;
import com.dalnovex.www.util.GlideRoundCornersTransform;

public class HomeAdapter_v2 extends BaseQuickAdapter<ProductModel, BaseViewHolder> implements LoadMoreModule {
    private View mHeaderView;
    private View mFooterView;

    public HomeAdapter_v2() {
        super(R.layout.item_home_v2);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductModel item) {
        BitmapUtils.getInstance().loadAppointRectangle(getContext(), helper.getView(R.id.iv_home_product), item.getPicUrl(), R.drawable.ic_placeholder_1, 20, GlideRoundCornersTransform.CornerType.TOP);
        // Prices print with two decimals after the label and yuan sign, so 12.5 becomes 12.50.
        // Only the sale price is wrapped in a font tag, so Html.fromHtml colours that part alone.
        helper.setText(R.id.tv_title_item_home, item.getProductName())
                .setText(R.id.tv_price_item_home, Html.fromHtml(String.format("%1$s<font color=\'#EA3215\'>%2$s%3$.2f</font>", "零售价:", "￥", item.getReal_Price())))
                .setText(R.id.tv_original_price_item_home, String.format("%1$s%2$s%3$.2f", "官方售价:", "￥", item.getRetailPrice()));
        ((TextView) helper.getView(R.id.tv_original_price_item_home)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // setGone hides a view when its flag is true. A buyCount of 2 hides the cart icon and
        // shows the add-cart row reading 2, while 0 shows only the icon.
        helper.setGone(R.id.iv_car_item_home, item.getBuyCount() > 0);
        helper.setGone(R.id.linear_add_cart, item.getBuyCount() <= 0);
        helper.setText(R.id.tv_count_item_home, String.valueOf(item.getBuyCount()));
    }


    public void setmHeaderView(View mHeaderView) {
        this.mHeaderView = mHeaderView;
    }

    /**
     * When a header is set it occupies position 0, so the first product sits at 1; without a
     * header it sits at 0.
     */
    public boolean isFirstItem(int position) {
        if (mHeaderView != null) {
            // 判断是否有头布局
            if (position == 1) {
                return true;
            } else {
                return false;
            }
        } else {
            if (position == 0) {
                return true;
            } else {
                return false;
            }
        }
    }
}
