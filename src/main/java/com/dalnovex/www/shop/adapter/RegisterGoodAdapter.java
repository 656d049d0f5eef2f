/*
 * Shows gift-bag products as tiles one third of the screen wide, with one selected tile
 * highlighted. ClickPosition records the selected adapter position and asks for that tile and the
 * previously highlighted one to rebind. convert then draws the matching tile at full brightness
 * with a blue rounded border and darkens all others. oldPosition is updated while the selected
 * tile binds, so it tracks the tile highlighted last.
 */
package com.dalnovex.www.shop.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnovex.www.R;
import com.dalnovex.www.shop.bean.GiftBagBean;
import com.dalnovex.www.util.BitmapUtils;
import com.dalnovex.www.util.DisplayUtil;

import java.util.List;

import me.winds.widget.utils.ScreenUtils;

/**
 * 礼包商品选择适配器
 *
 */
public class RegisterGoodAdapter extends BaseQuickAdapter<GiftBagBean, BaseViewHolder> {

    /**
     * -1 means no tile is selected; oldPosition keeps the last highlighted position so its
     * highlight can be cleared later.
     */
    private int clickPosition=-1;
    private int oldPosition=-1;

    public RegisterGoodAdapter(List<GiftBagBean> data) {
        super(R.layout.item_register_good, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftBagBean item) {

        //调整每个View的宽度
        ViewGroup.LayoutParams layoutParams = holder.getView(R.id.linear_register_goods).getLayoutParams();
        // The width is recomputed on every bind from the screen width, e.g. 1080 px gives 360 px
        // tiles.
        layoutParams.width = ScreenUtils.getScreenWidth(getContext()) / 3;
        holder.getView(R.id.linear_register_goods).setLayoutParams(layoutParams);

        ImageView imageView = holder.getView(R.id.iv_item_goods_register);
        BitmapUtils.getInstance().loadFilletRectangle(getContext(), imageView, item.getPicUrl(), DisplayUtil.px2dip(getContext(),20));

        // The holder's current adapter position is compared with the stored click position.
        if (holder.getAdapterPosition()==clickPosition){
            oldPosition=clickPosition;
            changeLight(imageView,0);
            holder.getView(R.id.relayout_item_goods_register).setBackground(ContextCompat.getDrawable(getContext(),R.drawable.iv_bg_line_coner_blue));
        }else{
            // Dims the image by subtracting 100 from each color channel.
            changeLight(imageView,-100);
            holder.getView(R.id.relayout_item_goods_register).setBackground(null);
        }
    }


    /**
     * The fifth value in each of the first three rows is an offset added to red, green and blue;
     * alpha is left unchanged, and 0 leaves the image as it is.
     */
    private void changeLight(ImageView imageView, int brightness){
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.set(new float[]{1, 0, 0, 0, brightness,
                0, 1, 0, 0, brightness,
                0, 0, 1, 0, brightness,
                0, 0, 0, 1, 0});
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    public void ClickPosition(int position){
        clickPosition=position;
        notifyItemChanged(clickPosition);
        // When the click arrives, oldPosition still holds the previous selection, so that tile
        // rebinds and loses its highlight.
        if (oldPosition!=-1){notifyItemChanged(oldPosition);
        }
    }
}
