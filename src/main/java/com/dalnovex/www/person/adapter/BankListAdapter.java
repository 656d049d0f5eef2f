/*
 * Shows each bank card with a masked accountNo and the bank name, and shows the fl_add view only
 * under the last row.
 */
package com.dalnovex.www.person.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnovex.www.R;
import com.dalnovex.www.person.bean.BankCardBean;
import com.dalnovex.www.util.CommonTools;

/**
 * description ：银行卡列表
 */
public class BankListAdapter extends BaseQuickAdapter<BankCardBean, BaseViewHolder> {

    public BankListAdapter() {
        super(R.layout.item_bank_card);
    }

    @Override
    protected void convert(BaseViewHolder holder, BankCardBean item) {
        holder.setText(R.id.tv_no, CommonTools.getHideBankCardNum(item.accountNo));
        holder.setText(R.id.tv_bank, item.bankName);

        // fl_add is gone on every row except the last; if the position check throws, the view is
        // hidden as a fallback.
        try {
            holder.setGone(R.id.fl_add, holder.getAdapterPosition() != getData().size() - 1);
        } catch (Exception e) {
            holder.setGone(R.id.fl_add, true);
        }
    }
}
