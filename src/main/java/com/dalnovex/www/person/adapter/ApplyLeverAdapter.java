/*
 * Shows each ApplyIntroduceBean's clubClass as a selectable row and remembers one chosen position.
 * setSelect stores the position and redraws every row, convert marks the matching row's text view
 * as selected, and getSelectItem returns the bean at that position.
 */
package com.dalnovex.www.person.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnovex.www.R;
import com.dalnovex.www.person.bean.ApplyIntroduceBean;

/**
 * description ：申请花店等级
 */
public class ApplyLeverAdapter extends BaseQuickAdapter<ApplyIntroduceBean, BaseViewHolder> {

    /**
     * Adapter position of the chosen row; -1 means none, so no row is selected until setSelect is
     * called.
     */
    private int select = -1;

    public ApplyLeverAdapter() {
        super(R.layout.item_apply_lever);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApplyIntroduceBean item) {
        holder.setText(R.id.tv_content, item.clubClass);
        // The highlight is tied to a position, not an item, so replacing the data without calling
        // setSelect keeps the same index highlighted.
        holder.getView(R.id.tv_content).setSelected(holder.getAdapterPosition() == select);
    }

    /**
     * notifyDataSetChanged redraws all rows, which clears the old highlight and sets the new one
     * in one pass.
     */
    public void setSelect(int s) {
        select = s;
        notifyDataSetChanged();
    }

    /**
     * Returns null while nothing is selected; any other value goes straight to getItem.
     */
    public ApplyIntroduceBean getSelectItem() {
        if (select < 0) return null;
        return getItem(select);
    }
}
