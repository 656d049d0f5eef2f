/*
 * Wraps one inflated view and looks its children up by id, keeping each result in a SparseArray so
 * that later calls for the same id skip findViewById. Each setter gets its child through getView,
 * acts on it and returns this, so calls can be chained. Image loading is handed to BitmapUtils.
 */
package com.dalnovex.www.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.dalnovex.www.util.BitmapUtils;

/**
 * Wraps an inflated view and finds its children by id, keeping each one it has found.
 */
public class ViewHelper {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHelper(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        // An id never asked for, or one whose earlier lookup found nothing, falls through to
        // findViewById; a null result is stored too, so such an id is searched again on every
        // call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong type fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) view;
    }

    public ViewHelper setText(@IdRes int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * false hides the view and frees its space (GONE).
     */
    public ViewHelper setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHelper setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * The same listener for every id given.
     */
    public ViewHelper setOnClickListener(View.OnClickListener listener, @IdRes int... viewIds) {
        for (int viewId : viewIds) {
            getView(viewId).setOnClickListener(listener);
        }
        return this;
    }

    public ViewHelper setImageManager(Context context, @IdRes int viewId, String url, int placeholder) {
        // The placeholder also serves as the error image.
        return setImageManager(context, viewId, url, placeholder, placeholder);
    }

    public ViewHelper setImageManager(Context context, @IdRes int viewId, String url, int placeholder, int error) {
        ImageView imageView = getView(viewId);
        BitmapUtils.getInstance().loadImage(context, imageView, url, placeholder, error);
        return this;
    }
}
