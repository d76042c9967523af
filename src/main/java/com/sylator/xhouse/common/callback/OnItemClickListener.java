package com.sylator.xhouse.common.callback;

import android.view.View;

/**
 * Click on a list item: the clicked view and the item's position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
