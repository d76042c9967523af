package com.sylator.xhouse.common.callback;

import android.view.View;

/**
 * What a drag-sortable list reports to its screen: an item click, and an item dragged from one
 * position to another.
 */
public interface RecycleCallBack {
    void itemOnClick(int position, View view);

    void onMove(int fromPosition, int toPosition);
}
