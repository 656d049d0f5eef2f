/*
 * Binds a list of categories to item_textview rows, setting each row's text to the category name
 * and nothing else.
 */
package com.dalnovex.www.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnovex.www.R;
import com.dalnovex.www.shop.bean.CategoryBean;

import java.util.List;

/**
 * 分类选择列表适配器
 */

public class CategorySelectAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    public CategorySelectAdapter(List<CategoryBean> data) {
        super(R.layout.item_textview, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryBean item) {
        holder.setText(R.id.tv_item_pop, item.getCategoryName());
    }

}
