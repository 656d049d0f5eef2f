package com.dalnovex.www.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures from URLs into ImageViews with Glide. Corner radii are given in dp.
 */
public class BitmapUtils {

    private static BitmapUtils instance;

    private BitmapUtils() {
    }

    public static synchronized BitmapUtils getInstance() {
        if (instance == null) {
            instance = new BitmapUtils();
        }
        return instance;
    }

    public void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * placeholder is shown while loading, error when the load fails.
     */
    public void loadImage(Context context, ImageView imageView, String url, int placeholder, int error) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .into(imageView);
    }

    /**
     * Without placeholder, scaled as the view's scaleType says.
     */
    public void setGlideImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Cropped to the view with all four corners rounded.
     */
    public void loadFilletRectangle(Context context, ImageView imageView, String url, int placeholder, int radius) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder)
                        .transform(new CenterCrop(), new RoundedCorners(dip2px(context, radius))))
                .into(imageView);
    }

    public void loadFilletRectangle(Context context, ImageView imageView, String url, int radius) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(dip2px(context, radius))))
                .into(imageView);
    }

    /**
     * Cropped to the view with only the corners of cornerType rounded.
     */
    public void loadAppointRectangle(Context context, ImageView imageView, String url, int placeholder, int radius,
                                     GlideRoundCornersTransform.CornerType cornerType) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder)
                        .transform(new GlideRoundCornersTransform(dip2px(context, radius), cornerType)))
                .into(imageView);
    }

    private static int dip2px(Context context, int dp) {
        // RoundedCorners needs a radius above 0.
        return Math.max(1, (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f));
    }
}
