/*
 * Spaces the items of a two-column RecyclerView grid so that each outer edge and the gap between
 * the columns are each mSpace wide.
 */
package com.allelio.core.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    private int spanCount = 2;

    public GridItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
        // Even adapter positions form the left column and odd ones the right. A view with no
        // adapter position (-1) gives mod -1 and takes the right-column branch.
        int mod = parent.getChildAdapterPosition(child) % spanCount;

        outRect.left = mSpace;
        outRect.right = mSpace;
        outRect.bottom = mSpace;
        addTopMarginonTopChild(outRect, child, parent);
        // Each neighbour takes half of the inner side, so together they leave one full mSpace
        // between the columns.
        if (mod == 0) {
            outRect.bottom = mSpace;
            outRect.left = mSpace;
            outRect.right = mSpace / 2;
        } else {

            outRect.bottom = mSpace;
            outRect.right = mSpace;
            outRect.left = mSpace / 2;
        }
    }

    /**
     * Only positions 0 and 1 (the first row) get a top margin. Lower rows are spaced by the bottom
     * margin of the row above.
     */
    private void addTopMarginonTopChild(Rect outRect, View child, RecyclerView parent) {
        if (parent.getChildAdapterPosition(child) <= 1) {
            outRect.top = mSpace;
        }
    }
}
