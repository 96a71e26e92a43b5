package com.allelio.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allelio.utils.ResourceUtils;

/**
 * Even spacing for a two-column grid: the outer edges and the gap between the columns all get the
 * same space, and the first row also gets it on top.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private static final int SPAN_COUNT = 2;
    private final int space = ResourceUtils.dpToPixels(8);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % SPAN_COUNT;

        outRect.left = space - column * space / SPAN_COUNT;
        outRect.right = (column + 1) * space / SPAN_COUNT;
        if (position < SPAN_COUNT) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
