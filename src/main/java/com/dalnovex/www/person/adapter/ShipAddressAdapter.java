/*
 * Binds each address into item_ship_address: contact, phone, a default tag, and one line built
 * from sheng, shi, qu and address.
 */
package com.dalnovex.www.person.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnovex.www.R;
import com.dalnovex.www.person.bean.AddressBean;

/**
 * description ：收货地址
 */
public class ShipAddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public ShipAddressAdapter() {
        super(R.layout.item_ship_address);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressBean item) {

        holder.setText(R.id.tv_name, item.contactMan);
        holder.setText(R.id.tv_tel, item.mobile);
        // Only an isDefault of 1 shows the tag; any other value hides it.
        holder.setVisible(R.id.tv_default, item.isDefault == 1);
        holder.setText(R.id.tv_address, getAddress(item));
    }

    private String getAddress(AddressBean bean) {
        // Joins the four fields with single spaces, and a null field prints as "null".
        return  String.format("%1$s %2$s %3$s %4$s", bean.sheng, bean.shi, bean.qu, bean.address);
    }
}
