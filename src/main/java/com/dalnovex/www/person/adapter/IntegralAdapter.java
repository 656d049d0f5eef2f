/*
 * Binds each AccountBean record into item_integral, showing accountModeMsg, addDate, amnt and
 * remark.
 */
package com.dalnovex.www.person.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnovex.www.R;
import com.dalnovex.www.shop.bean.AccountBean;

/**
 * description ：资金明细
 */
public class IntegralAdapter extends BaseQuickAdapter<AccountBean, BaseViewHolder> {

    public IntegralAdapter() {
        super(R.layout.item_integral);
    }

    @Override
    protected void convert(BaseViewHolder holder, AccountBean item) {
        // An empty prefix makes the format a plain string conversion, and a null value prints as
        // "null". The balance view shows remark.
        holder.setText(R.id.tv_name, item.accountModeMsg)
                .setText(R.id.tv_time, item.addDate+"")
                .setText(R.id.tv_amount, String.format("%1$s%2$s", "", item.amnt))
                .setText(R.id.tv_balance, String.format("%1$s%2$s", "", item.remark));
    }
}
