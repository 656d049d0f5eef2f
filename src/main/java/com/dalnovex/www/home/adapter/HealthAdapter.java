/*
 * Binds each HealthBean to an item_health row in a list that supports load-more paging. Only the
 * title comes from the bean; the content and time views get fixed text.
 */
package com.dalnovex.www.home.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnovex.www.R;
import com.dalnovex.www.home.bean.HealthBean;

public class HealthAdapter extends BaseQuickAdapter<HealthBean, BaseViewHolder> implements LoadMoreModule {
    public HealthAdapter() {
        super(R.layout.item_health);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthBean item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_content, "后台接口没给字段");
        helper.setText(R.id.tv_time, "后台接口没给时间字段");
        // The time colour is looked up from resources through the adapter's context on every bind.
        helper.setTextColor(R.id.tv_time, ContextCompat.getColor(getContext(),R.color.red_deep));
    }

}
