/*
 * Wires GroupFragment's views for ButterKnife. The constructor looks up the required RecyclerView
 * and add button in the source view, stores them in the fragment's fields and routes debounced
 * clicks on the button to onViewClicked. unbind reverses this and may run only once.
 */
package com.sylator.xhouse.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds the group grid and the add button of GroupFragment.
 */
public class GroupFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here makes a second unbind throw.
   */
  private GroupFragment target;

  private View imgbtnAddGroupView;

  @UiThread
  public GroupFragment_ViewBinding(final GroupFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the source or is not a RecyclerView.
    target.recycleGroupList = Utils.findRequiredViewAsType(source, R.id.recycle_group_list, "field 'recycleGroupList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_add_group, "field 'imgbtnAddGroup' and method 'onViewClicked'");
    target.imgbtnAddGroup = Utils.castView(view, R.id.imgbtn_add_group, "field 'imgbtnAddGroup'", ImageButton.class);
    // Kept so unbind can still remove the click listener after the fragment's field is cleared.
    imgbtnAddGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleGroupList = null;
    target.imgbtnAddGroup = null;

    imgbtnAddGroupView.setOnClickListener(null);
    imgbtnAddGroupView = null;
  }
}
