/*
 * Binds NoteBean items to item_note rows as a two-sided exchange: the answer goes on the left, the
 * asked text on the right, and an optional time line sits above them.
 */
package com.dalnovex.www.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnovex.www.R;
import com.dalnovex.www.home.bean.NoteBean;

public class NoteAdapter extends BaseQuickAdapter<NoteBean, BaseViewHolder> implements LoadMoreModule {
    public NoteAdapter() {
        super(R.layout.item_note);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteBean item) {
        // Each part is hidden when its string is null or empty. A note with no answer yet shows
        // only its right-hand side, and a note with no date shows no time line.
        helper.setText(R.id.tv_time, item.addDate)
                .setGone(R.id.tv_time, TextUtils.isEmpty(item.addDate))
                .setText(R.id.tv_left, item.answerStr)
                .setGone(R.id.ll_left, TextUtils.isEmpty(item.answerStr))
                .setText(R.id.tv_right, item.askStr)
                .setGone(R.id.ll_right, TextUtils.isEmpty(item.askStr));
    }
}
