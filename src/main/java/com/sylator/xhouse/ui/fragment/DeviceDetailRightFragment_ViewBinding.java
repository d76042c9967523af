/*
 * Connects a DeviceDetailRightFragment to its layout: the constructor binds the RecyclerView into
 * detailRemoteListRv and forwards its clicks to onViewClicked, and unbind clears the field and the
 * listener. The fragment binds once per onCreateView and unbinds in onDestroyView.
 */
package com.sylator.xhouse.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class DeviceDetailRightFragment_ViewBinding implements Unbinder {
  private DeviceDetailRightFragment target;

  /**
   * The RecyclerView itself, kept so unbind can detach its click listener.
   */
  private View view2131296542;

  @UiThread
  public DeviceDetailRightFragment_ViewBinding(final DeviceDetailRightFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks this id or the view is not a RecyclerView.
    view = Utils.findRequiredView(source, R.id.detail_remote_list_rv, "field 'detailRemoteListRv' and method 'onViewClicked'");
    target.detailRemoteListRv = Utils.castView(view, R.id.detail_remote_list_rv, "field 'detailRemoteListRv'", RecyclerView.class);
    view2131296542 = view;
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
    DeviceDetailRightFragment target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailRemoteListRv = null;

    // Removes the listener before the reference is dropped, so later clicks no longer reach the
    // fragment.
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
  }
}
