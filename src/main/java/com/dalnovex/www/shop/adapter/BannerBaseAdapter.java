/*
 * Feeds banner items into the carousel library's adapter. It inflates banner_item for each page
 * and loads the picture URL into its image with rounded corners and a placeholder. The holder
 * caches the ImageView so binding does not look it up again.
 */
package com.dalnovex.www.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.www.R;
import com.dalnovex.www.home.bean.BannerBean;
import com.dalnovex.www.util.BitmapUtils;
import com.dalnovex.www.util.DisplayUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import me.winds.widget.autolayout.utils.AutoUtils;

/**
 * Describe: 轮播适配器
 *
 */

public class BannerBaseAdapter extends BannerAdapter<BannerBean, BannerBaseAdapter.BannerViewHolder> {

    private Context context;

    public BannerBaseAdapter(List<BannerBean> datas, Context cxt) {
        super(datas);
        this.context = cxt;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because the RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item, parent, false);

        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        // The corner radius is 10 units of the auto layout design width scaled to this screen in
        // pixels, then converted to dp before being passed to the loader.
        int round_pixels = AutoUtils.getPercentWidthSize(10);
        BitmapUtils.getInstance().loadFilletRectangle(context, holder.imageView, data.getPictureUrl(),
                R.drawable.ic_placeholder_2, DisplayUtil.px2dip(context, round_pixels));
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_banner_item);
        }
    }

}
