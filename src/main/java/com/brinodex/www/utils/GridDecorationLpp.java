/*
 * Sets per-cell offsets so every column gap totals hSpace, splitting each gap between neighbouring
 * cells by column index. This assumes each item fills exactly one column.
 */
package com.brinodex.www.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid: hSpace between columns, vSpace between rows, and the same
 * around the outside when includeEdge is true.
 */
public class GridDecorationLpp extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int hSpace;
    private final int vSpace;
    private final boolean includeEdge;

    public GridDecorationLpp(int spanCount, int hSpace, int vSpace, boolean includeEdge) {
        this.spanCount = spanCount;
        this.hSpace = hSpace;
        this.vSpace = vSpace;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // With spanCount 3 and hSpace 30, the columns get left/right offsets of 30/10, 20/20
            // and 10/30. That gives gaps of 30 between cells and 30 at both edges.
            outRect.left = hSpace - column * hSpace / spanCount;
            outRect.right = (column + 1) * hSpace / spanCount;
            if (position < spanCount) {
                outRect.top = vSpace;
            }
            outRect.bottom = vSpace;
        } else {
            // This is the same split without edges, giving 0/20, 10/10 and 20/0 for the example
            // above. Only rows after the first get a top gap.
            outRect.left = column * hSpace / spanCount;
            outRect.right = hSpace - (column + 1) * hSpace / spanCount;
            if (position >= spanCount) {
                outRect.top = vSpace;
            }
        }
    }
}
