/*
 * Picks drag directions from the list's layout manager and passes every move on to a
 * RecycleCallBack as a pair of adapter positions, always reporting the move as accepted.
 */
package com.sylator.xhouse.common.callback;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * ItemTouchHelper callback for the drag-sortable device and group lists: a long press starts the
 * drag, each step is handed to the screen's RecycleCallBack.onMove, and swiping is off.
 */
public class DragItemCallBack extends ItemTouchHelper.Callback {
    private final RecycleCallBack mCallBack;

    public DragItemCallBack(RecycleCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        // A GridLayoutManager, or any subclass of it, allows moves in all four directions; any
        // other layout manager allows only up and down.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags are 0, so no swipe direction is allowed.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Either position can be RecyclerView.NO_POSITION (-1) while a layout is pending, and it
        // is passed on unchanged.
        mCallBack.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move took place, so the callback must reorder
        // the adapter's data and notify the adapter, or the views and the data drift apart.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
