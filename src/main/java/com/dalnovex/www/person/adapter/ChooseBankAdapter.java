/*
 * Lists BankCardBean entries showing only bankName, from a list supplied at construction.
 */
package com.dalnovex.www.person.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnovex.www.R;
import com.dalnovex.www.person.bean.BankCardBean;

import java.util.List;

/**
 * description ：选择银行
 */
public class ChooseBankAdapter extends BaseQuickAdapter<BankCardBean, BaseViewHolder> {


    /**
     * The given list becomes the adapter's initial data, so rows appear without a later setList
     * call.
     */
    public ChooseBankAdapter(List<BankCardBean> list) {
        super(R.layout.item_choose_bank, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, BankCardBean item) {
        holder.setText(R.id.tv_name, item.bankName);

    }
}
