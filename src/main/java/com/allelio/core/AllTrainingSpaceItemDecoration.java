/*
 * Sets the spacing around each item of a two-column RecyclerView grid. Every item gets mSpace
 * below it. The first two adapter positions also get mSpace above them. Outer edges get a full
 * mSpace, and the inner edge of each column gets half of it, so the two columns are one mSpace
 * apart.
 */
package com.allelio.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allelio.core.common.AppLog;

public class AllTrainingSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    private int spanCount = 2;

    public AllTrainingSpaceItemDecoration(int mSpace) {
        this.mSpace = mSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // The column is the position modulo the fixed span count of 2; for example, position 5
        // gives column 1, the right column.
        int column = position % spanCount; // item column
        outRect.left = mSpace;
        outRect.right = mSpace;
        outRect.bottom = mSpace;
        AppLog.d(" test_sam", " position  " + position + "  column " + column);
        addTopMarginonTopChild(outRect, view, parent);
        if (column == 0) {
            outRect.bottom = mSpace;
            outRect.left = mSpace;
            outRect.right = mSpace/2;
        }else {
            outRect.bottom = mSpace;
            outRect.right = mSpace;
            outRect.left = mSpace/2;
        }


    }



    private void addTopMarginonTopChild(Rect outRect, View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // Positions 0 and 1 make up the first row, so only they get a top offset.
        if (position<=1){
            outRect.top =  mSpace;
        }
    }
}
