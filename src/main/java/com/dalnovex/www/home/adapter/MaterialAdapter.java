/*
 * Pages a list of image URLs through a ViewPager. Each page is a freshly inflated item_image view
 * whose ImageView is filled by BitmapUtils; it is added to the container in instantiateItem and
 * removed in destroyItem. The inflated view itself serves as the page key, which is why
 * isViewFromObject compares by identity.
 */
package com.dalnovex.www.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.dalnovex.www.R;
import com.dalnovex.www.util.BitmapUtils;

import java.util.List;

public class MaterialAdapter extends PagerAdapter {
    private List<String> mList;
    private Context mContext;

    public MaterialAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages rather than failing.
        if (null != mList) {
            return mList.size();
        }
        return 0;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View inflate = View.inflate(mContext, R.layout.item_image, null);
        ImageView ivImage = inflate.findViewById(R.id.iv_image);
        String imgUrl = mList.get(position);
        BitmapUtils.getInstance().loadImage(mContext, ivImage, imgUrl);
        // The page has to be attached here, because the pager does not add the returned object
        // itself.
        container.addView(inflate);
        return inflate;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
