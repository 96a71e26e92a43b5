/*
 * Spaces the items of a list and can draw a divider drawable under each visible item except the
 * last. Every item gets mSpace on the left, right and bottom. Only adapter position 0 also gets
 * mSpace on top.
 */
package com.allelio.core;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    /**
     * Stays null unless the drawable constructor is used; while it is null, onDraw draws nothing.
     */
    private Drawable mDivider;
    private int spanCount = 1;

    public LinearLayoutItemDecoration(int mSpace) {
        this.mSpace = mSpace;
    }
    public LinearLayoutItemDecoration(int mSpace,int spanCount) {
        this.mSpace = mSpace;
        this.spanCount = spanCount;
    }

    public LinearLayoutItemDecoration(int mSpace,Drawable mDivider) {
        this.mSpace = mSpace;
        this.mDivider = mDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = mSpace;
        outRect.right = mSpace;
        outRect.bottom = mSpace;
        addTopMarginonTopChild(outRect, view, parent);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mDivider!=null){

            // The divider spans the parent's width minus its left and right padding.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            // The loop stops one short of the child count, so no divider is drawn after the last
            // visible child.
            for (int i = 0; i < childCount-1; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The divider starts at the child's bottom edge plus its bottom margin and is as
                // tall as the drawable's intrinsic height; for example, bottom 300, margin 0 and
                // height 2 give bounds from 300 to 302.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    private void addTopMarginonTopChild(Rect outRect, View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // Only the very first item gets a top gap, so the gaps between items stay at one mSpace
        // each.
        if (position==0){
            outRect.top =  mSpace;
        }
    }
}
