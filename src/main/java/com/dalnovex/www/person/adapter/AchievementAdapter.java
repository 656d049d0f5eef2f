/*
 * Binds each AchievementListBean into an item_achievement row, showing keyAmnt as the name and
 * valueAmnt as the price, each first passed through a CommonTools helper.
 */
package com.dalnovex.www.person.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnovex.www.R;
import com.dalnovex.www.shop.bean.AchievementListBean;
import com.dalnovex.www.util.CommonTools;

/**
 * description ：申请业绩明细
 */
public class AchievementAdapter extends BaseQuickAdapter<AchievementListBean, BaseViewHolder> {

    public AchievementAdapter() {
        super(R.layout.item_achievement);
    }

    @Override
    protected void convert(BaseViewHolder holder, AchievementListBean item) {
        // %1$s%2$s joins its two arguments with no separator, so the yen sign sits directly before
        // the amount text.
        holder.setText(R.id.tv_name, CommonTools.replaceEmpty(item.keyAmnt))
                .setText(R.id.tv_price, String.format("%1$s%2$s", "￥", CommonTools.replaceNull(item.valueAmnt)));
    }
}
