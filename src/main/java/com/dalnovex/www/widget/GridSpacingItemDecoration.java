/*
 * Gives each grid item left and right offsets whose two shares at every column boundary add up to
 * spacing. The column comes from the adapter position, so every item is taken to span one column.
 */
package com.dalnovex.www.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        // With includeEdge the outer sides also get full spacing and every item gets spacing above
        // and below; without it the outer sides get none and only the top is set.
        if (includeEdge) {
            // spanCount 3, spacing 30: column 0 gets 30 and 10, column 1 gets 20 and 20, column 2
            // gets 10 and 30, so each inner gap is 10 + 20 = 30.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            outRect.top = this.spacing;
            outRect.bottom = this.spacing;
        } else {
            // The same case gives 0/20, 10/10 and 20/0: inner gaps of 30 and outer edges of 0.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            outRect.top = spacing;
        }
    }

}
