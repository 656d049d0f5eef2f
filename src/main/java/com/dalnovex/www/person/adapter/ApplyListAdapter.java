/*
 * Lists products that can be applied for, filters them by category and tracks how many of each the
 * user picks. totalList holds the full list, while the displayed data may be a category subset
 * built from the same bean objects. add, reduce and editNumber change a bean's buyCount and keep
 * sectionList, keyed by product id, holding only beans with a positive count. getTotalAmount,
 * getTotalWeight and getSectionParam read only sectionList, so picks made under one category still
 * count after switching to another.
 */
package com.dalnovex.www.person.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.dalnovex.www.R;
import com.dalnovex.www.person.bean.ApplyListBean;
import com.dalnovex.www.person.bean.TempApplyBean;
import com.dalnovex.www.util.DoubleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description ：申请商品
 */
public class ApplyListAdapter extends BaseQuickAdapter<ApplyListBean, BaseViewHolder> {

    /**
     * Full unfiltered list, replaced by setTotalList; every setSelectList call filters this list.
     */
    public List<ApplyListBean> totalList = new ArrayList<>();
    //每一分组及商品数
    private Map<Integer, ApplyListBean> sectionList = new HashMap<>();
    //申报费点
    private double clubRate;

    /**
     * clubRate only scales the price shown on each row; the totals and the request param use the
     * unscaled retailPrice.
     */
    public ApplyListAdapter(double clubRate) {
        super(R.layout.item_apply);
        this.clubRate = clubRate;
    }

    @Override
    protected void convert(BaseViewHolder holder, ApplyListBean item) {
        holder.setText(R.id.tv_name, item.productName)
                .setText(R.id.tv_price, String.format("%1$s%2$s", "￥", getPrice(item)))
                .setText(R.id.tv_number, item.buyCount + "");
        // The else branch resets the colour to black because a recycled row view keeps the colour
        // from its previous item.
        if (item.buyCount > 0) {
            holder.setTextColor(R.id.tv_number, ContextCompat.getColor(getContext(), R.color.red_dark));
        } else
            holder.setTextColor(R.id.tv_number, ContextCompat.getColor(getContext(), R.color.black));

    }

    /**
     * The displayed unit price is the DoubleUtil.mul result of retailPrice and clubRate.
     */
    private double getPrice(ApplyListBean bean) {
        return DoubleUtil.mul(bean.retailPrice, clubRate);
    }

    /**
     * The master list and the displayed data become the same list. sectionList is not cleared
     * here, so earlier picks stay in the totals.
     */
    public void setTotalList(List<ApplyListBean> list) {
        totalList = list;
        setList(list);
    }

    public void setSelectList(int categoryId) {
        // Category 0 shows the whole list. With an empty totalList, category 0 falls through to
        // the loop, which also yields an empty list.
        if (categoryId == 0 && totalList.size() > 0) {
            setList(totalList);
            return;
        }

        // Any other id keeps only items whose categoryId matches, so an id with no products shows
        // an empty list.
        List<ApplyListBean> list = new ArrayList<>();
        for (ApplyListBean item : totalList) {
            if (item.categoryId == categoryId) list.add(item);
        }
        setList(list);
    }


    /**
     * 获取分组订单总额
     * @return
     */
    public double getTotalAmount() {
        // Adds each picked product's buyCount times retailPrice through DoubleUtil, ignoring
        // clubRate.
        double total = 0;
        for (int i : sectionList.keySet()) {
            ApplyListBean bean = sectionList.get(i);
            //进货原价
            total = DoubleUtil.sum(total, DoubleUtil.mul(bean.buyCount, bean.retailPrice));
        }
        return total;
    }

    /**
     * 获取分组订单总重量
     *
     * @return
     */
    public int getTotalWeight() {
        int weight = 0;
        for (int i : sectionList.keySet()) {
            ApplyListBean bean = sectionList.get(i);
            // Compound += on an int narrows the double product back to int, so any fraction is
            // dropped for each product.
            weight += DoubleUtil.mul(bean.buyCount, bean.weight);
        }
        return weight;
    }


    /**
     * The position refers to the currently displayed, possibly filtered, list. At zero the call
     * does nothing, and dropping to zero removes the product from sectionList so the totals and
     * the param no longer include it.
     */
    public void reduce(int position) {
        ApplyListBean bean = getItem(position);
        if (bean.buyCount <= 0) return;
        bean.buyCount--;
        if (bean.buyCount <= 0) sectionList.remove(bean.id);
        notifyItemChanged(position);
    }


    /**
     * Fails and changes nothing once buyCount reaches usetCount; with usetCount 3, the fourth call
     * returns false. The put is keyed by id, so repeated adds keep one entry per product.
     */
    public boolean add(int position) {
        ApplyListBean bean = getItem(position);
        if (bean.buyCount >= bean.usetCount) return false;
        bean.buyCount++;
        sectionList.put(bean.id, bean);
        notifyItemChanged(position);
        return true;
    }

    /**
     * Checks only the upper bound usetCount; like reduce(), a count of zero takes the product out
     * of sectionList.
     */
    public boolean editNumber(int position, int number) {
        ApplyListBean bean = getItem(position);
        if (number > bean.usetCount) return false;
        bean.buyCount = number;
        if (number > 0) sectionList.put(bean.id, bean);
        else sectionList.remove(bean.id);
        notifyItemChanged(position);
        return true;
    }

    /**
     * Builds TempApplyBean entries in HashMap key order, which need not match display order, with
     * productNO null and the unscaled retailPrice. When nothing is picked it returns an empty
     * string rather than "[]".
     */
    public String getSectionParam() {
        List<TempApplyBean> list = new ArrayList<>();
        for (int i : sectionList.keySet()) {
            ApplyListBean bean = sectionList.get(i);
            list.add(new TempApplyBean(bean.id, bean.productName, null, bean.buyCount, bean.retailPrice));
        }
        if (list.size() == 0) return "";
        return new Gson().toJson(list);
    }


}
