/*
 * Shows cart items and derives checkout values from the items whose checks flag is 1. convert
 * binds name, quantity, unit price and image, and sets the select icon from that flag. The
 * aggregate methods each walk the current data list and treat a null list as empty. Selected ids
 * and all ids become comma-joined strings, totals add the amount, weight and count of checked
 * items, and getSelectParams and getAddressParams serialize goods and address to JSON with Gson.
 * The edit flag is only stored and exposed, with a redraw when it changes.
 */
package com.dalnovex.www.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.dalnovex.www.R;
import com.dalnovex.www.person.bean.AddressBean;
import com.dalnovex.www.person.bean.MainUserInfoBean;
import com.dalnovex.www.shop.bean.CartBean;
import com.dalnovex.www.shop.bean.GoodsParam;
import com.dalnovex.www.shop.bean.PrvinceBean;
import com.dalnovex.www.util.BitmapUtils;
import com.dalnovex.www.util.ConfigUtil;
import com.dalnovex.www.util.DoubleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 购物车商品列表适配器
 */

public class CarAdapter extends BaseQuickAdapter<CartBean, BaseViewHolder> {
    private boolean isEdit;

    public CarAdapter() {
        super(R.layout.item_frag_car);
    }

    @Override
    protected void convert(BaseViewHolder holder, CartBean item) {
        holder.setText(R.id.tv_title_cart_item, item.productName)
                .setText(R.id.tv_count_item_cart, String.valueOf(item.qty))
                .setText(R.id.tv_price_cart_item, String.format("%1$s%2$.2f", "￥", item.real_Price));

        ImageView imageView = holder.getView(R.id.iv_car_item);
        BitmapUtils.getInstance().loadImage(getContext(), imageView, item.picUrl, R.drawable.ic_placeholder_1, R.drawable.ic_placeholder_1);
        // A checks value of 1 means selected; any other value shows the item unselected.
        holder.getView(R.id.iv_select).setSelected(item.checks == 1);
    }

    private double getPrice(CartBean bean) {
        MainUserInfoBean mainUserBean = ConfigUtil.getInstate().getMainUserBean();

        if (mainUserBean == null) {
            return 0;
        }

        double price = 0;
        switch (mainUserBean.customClass) {
            case 0:// 零售
            case 1:// 零售
                price = bean.retailPrice;
                break;
            case 2:// vip会员
                price = bean.vipPrice;
                break;
            case 3:// 代理会员
                price = bean.agencyPrice;
                break;
            case 4:// 二级
                price = bean.shop2Price;
                break;
            case 5:// 一级
                price = bean.shop1Price;
                break;
        }

        bean.tempPrice = price;

        return price;
    }

    /***
     * 设置编辑状态
     *
     * @param isEdit
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;

        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    public String getSelectId() {
        // Stays null until the first checked item, so a separator is added only before later ids;
        // with nothing checked the method returns an empty string.
        StringBuffer result = null;

        if (getData() != null) {
            for (CartBean bean : getData()) {
                if (bean.checks == 1) {// 选中
                    if (result == null) {
                        result = new StringBuffer(bean.id);

                    } else {
                        result.append(",");
                        result.append(bean.id);
                    }
                }
            }
        }

        if (result == null) {
            return "";
        }

        return result.toString();
    }

    public String getAllIds() {
        // Joins ids the same way as getSelectId but over every item, checked or not.
        StringBuffer result = null;

        if (getData() != null) {
            for (CartBean bean : getData()) {
                if (result == null) {
                    result = new StringBuffer(bean.id);

                } else {
                    result.append(",");
                    result.append(bean.id);
                }
            }
        }

        if (result == null) {
            return "";
        }

        return result.toString();
    }

    /***
     * 合计金额
     *
     * @return
     */
    public double getTotalAmount() {
        double totalAmount = 0;

        if (getData() == null) {
            return totalAmount;
        }

        for (CartBean bean : getData()) {
            if (bean.checks == 1) {
                // Example: checked items of 2 at 10.00 and 1 at 5.50 add up to 25.50; unchecked
                // items are skipped.
                totalAmount = DoubleUtil.sum(totalAmount, DoubleUtil.mul(bean.qty, bean.real_Price));
            }
        }

        return totalAmount;
    }

    public int getTotalWeight() {
        int totalWeight = 0;

        if (getData() == null) {
            return totalWeight;
        }

        for (CartBean bean : getData()) {
            if (bean.checks == 1) {
                // Each checked item adds weight times quantity, e.g. weight 300 with qty 2 adds
                // 600.
                totalWeight += bean.weight * bean.qty;
            }
        }

        return totalWeight;
    }

    /**
     * 合计数量
     *
     * @return
     */
    public int getTotalCount() {
        int totalCount = 0;

        if (getData() == null) {
            return totalCount;
        }

        for (CartBean bean : getData()) {
            if (bean.checks == 1) {
                // Counts units, not lines: two checked items with qty 3 and 1 give 4.
                totalCount += bean.qty;
            }
        }

        return totalCount;
    }

    public String getSelectParams() {
        // Remains empty only for a null list; an empty or all-unchecked list serializes to "[]".
        String result = "";

        if (getData() != null) {
            List<GoodsParam> data = new ArrayList<>();

            for (CartBean bean : getData()) {
                if (bean.checks == 1) {
                    // Each entry carries only name, id and quantity, so the JSON holds no price.
                    data.add(new GoodsParam(bean.productName, bean.id, bean.qty));
                }
            }

            result = new Gson().toJson(data);
        }

        return result;
    }

    public String getAddressParams(AddressBean bean) {
        // A null address gives an empty string instead of JSON.
        String result = "";

        if (bean != null) {
            PrvinceBean prvinceBean = new PrvinceBean(bean.contactMan, bean.sheng, bean.shi, bean.qu, bean.address, bean.mobile);

            result = new Gson().toJson(prvinceBean);
        }

        return result;
    }

    public int getLocationId(AddressBean bean) {
        if (bean != null) {
            return bean.locationId;
        }

        // A null address yields 0.
        return 0;
    }

}
