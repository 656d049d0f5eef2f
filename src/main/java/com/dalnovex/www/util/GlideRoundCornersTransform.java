package com.dalnovex.www.util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that crops the picture to the view (centre crop) and rounds only the
 * corners named by the CornerType.
 */
public class GlideRoundCornersTransform extends BitmapTransformation {

    private static final String ID = "com.dalnovex.www.util.GlideRoundCornersTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    /**
     * Which corners are rounded.
     */
    public enum CornerType {
        /**
         * The two top corners; the bottom ones stay square.
         */
        TOP
    }

    private final float radius;
    private final CornerType cornerType;

    /**
     * @param radius corner radius in pixels
     */
    public GlideRoundCornersTransform(float radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Only TOP exists: top-left and top-right rounded, bottom-right and bottom-left square.
        return TransformationUtils.roundedCorners(pool, cropped, radius, radius, 0, 0);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundCornersTransform)) {
            return false;
        }
        GlideRoundCornersTransform other = (GlideRoundCornersTransform) o;
        return radius == other.radius && cornerType == other.cornerType;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(radius) * 31 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(cornerType.ordinal()).array());
    }
}
