/*
 * Shows invited members with an avatar, member number and name, loading the avatar through
 * BitmapUtils with ic_placeholder_1 as both the placeholder and the error image. Each bind reads
 * the current user from ConfigUtil and shows tv_change only on rows whose linkId equals that
 * user's customer id.
 */
package com.dalnovex.www.person.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnovex.www.R;
import com.dalnovex.www.person.bean.InviteBean;
import com.dalnovex.www.shop.bean.UserBean;
import com.dalnovex.www.util.BitmapUtils;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.util.ConfigUtil;

/**
 * description ：邀请
 */
public class InviteAdapter extends BaseQuickAdapter<InviteBean, BaseViewHolder> {

    public InviteAdapter() {
        super(R.layout.item_invite);
    }

    @Override
    protected void convert(BaseViewHolder holder, InviteBean item) {
        // The user is read on every bind, so the comparison below follows whichever user is
        // currently stored.
        UserBean user = ConfigUtil.getInstate().getUserBean();

        BitmapUtils.getInstance().loadImage(getContext(), holder.getView(R.id.mSelectableRoundedImageView), item.wxPicture, R.drawable.ic_placeholder_1, R.drawable.ic_placeholder_1);
        holder.setText(R.id.tv_member_code, CommonTools.replaceEmpty(item.custNo))
                .setText(R.id.tv_name, item.custName);

        // setVisible hides the view without removing its space, so rows keep the same layout
        // whether or not tv_change shows.
        holder.setVisible(R.id.tv_change, user.getCustomerId() == item.linkId);
    }
}
