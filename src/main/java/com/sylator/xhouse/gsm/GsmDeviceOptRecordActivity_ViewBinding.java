/*
 * Looks up the single view GsmDeviceOptRecordActivity needs, as a SwipeRecyclerView, and stores it
 * in the activity's swiperefreshlayout field. unbind clears that field and can run once.
 */
package com.sylator.xhouse.gsm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;
import com.sylator.xhouse.ui.swiperecyclerview.SwipeRecyclerView;

/**
 * Binds the log list wrapper of GsmDeviceOptRecordActivity.
 */
public class GsmDeviceOptRecordActivity_ViewBinding implements Unbinder {
  private GsmDeviceOptRecordActivity target;

  @UiThread
  public GsmDeviceOptRecordActivity_ViewBinding(GsmDeviceOptRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GsmDeviceOptRecordActivity_ViewBinding(GsmDeviceOptRecordActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if the view is of another type.
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GsmDeviceOptRecordActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swiperefreshlayout = null;
  }
}
