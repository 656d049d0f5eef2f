/*
 * Connects a HealthActivity to its layout: the constructor finds the title, list and refresh views
 * and stores them in the activity's fields, then attaches a click listener to three linear layouts
 * that forwards each click to onViewClicked. It keeps the activity and the three clicked views, so
 * unbind can null the activity's fields, detach those listeners and drop its own references. The
 * constructor must run before the activity uses those fields, and unbind may run only once.
 */
package com.dalnovex.www.home.page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

public class HealthActivity_ViewBinding<T extends HealthActivity> implements Unbinder {
    protected T target;
    /**
     * These three fields keep the clickable views solely so unbind can remove their listeners.
     */
    private View view2131296679;
    private View view2131296660;
    private View view2131296651;

    public HealthActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // ButterKnife's required lookups throw if the id is absent or the view has another type,
        // so a layout change shows up at bind time.
        target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mNestedRefreshLayout = finder.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
        View view = finder.findRequiredView(source, R.id.ll_tcm, "method 'onViewClicked'");
        this.view2131296679 = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a fast double tap forces only one refresh.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_knowledge, "method 'onViewClicked'");
        this.view2131296660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_consume, "method 'onViewClicked'");
        this.view2131296651 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mTitleView = null;
        target.mRecyclerView = null;
        target.mNestedRefreshLayout = null;
        // Listeners are removed before the views are released so the views no longer hold a
        // reference back to the activity.
        this.view2131296679.setOnClickListener(null);
        this.view2131296679 = null;
        this.view2131296660.setOnClickListener(null);
        this.view2131296660 = null;
        this.view2131296651.setOnClickListener(null);
        this.view2131296651 = null;
        this.target = null;
    }
}
