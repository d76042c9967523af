package com.sylator.xhouse.common.callback;

import android.view.View;

/**
 * Click and long click on a list item: the view and the item's position.
 */
public interface OnItemClickAndLongClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
