/*
 * Binds NoticeBean items to item_notice rows with a title, detail text and a picture loaded from
 * picUrl, in a list that supports load-more paging.
 */
package com.dalnovex.www.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnovex.www.R;
import com.dalnovex.www.home.bean.NoticeBean;
import com.dalnovex.www.util.BitmapUtils;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> implements LoadMoreModule {
    public NoticeAdapter() {
        super(R.layout.item_notice);
    }

    @Override
    protected void convert(BaseViewHolder holder, NoticeBean bean) {
        holder.setText(R.id.tv_title, bean.title);
        // A null or empty detail shows a fixed text instead of a blank line.
        holder.setText(R.id.tv_content, TextUtils.isEmpty(bean.detail) ? "暂无" : bean.detail);
        // The same placeholder drawable is passed for both drawable arguments of the image load.
        BitmapUtils.getInstance().loadImage(getContext(), holder.getView(R.id.iv_image), bean.picUrl, R.drawable.ic_placeholder_2, R.drawable.ic_placeholder_2);
    }


}
