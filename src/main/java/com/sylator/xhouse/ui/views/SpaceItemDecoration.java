package com.sylator.xhouse.ui.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a fixed gap around the rows of a RecyclerView list: leftRight pixels on both sides of
 * every row, and topBottom pixels below every row (and above the first one), so the rows
 * never touch each other.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftRight;
    private final int topBottom;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = leftRight;
        outRect.right = leftRight;
        outRect.bottom = topBottom;
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = topBottom;
        }
    }
}
