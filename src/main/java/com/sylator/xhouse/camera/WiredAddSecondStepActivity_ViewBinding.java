/*
 * Finds the activity's device RecyclerView and searching TextView inside a root view, stores them
 * in the activity's fields, and sets those fields back to null on unbind.
 */
package com.sylator.xhouse.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds WiredAddSecondStepActivity's camera list and search text. Written by hand in the form
 * ButterKnife 8.8.1 generates.
 */
public class WiredAddSecondStepActivity_ViewBinding implements Unbinder {
  private WiredAddSecondStepActivity target;

  @UiThread
  public WiredAddSecondStepActivity_ViewBinding(WiredAddSecondStepActivity target) {
    // The one-argument form searches the window's whole decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WiredAddSecondStepActivity_ViewBinding(final WiredAddSecondStepActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text names the field in that error.
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    target.tvSearching = Utils.findRequiredViewAsType(source, R.id.tv_searching, "field 'tvSearching'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WiredAddSecondStepActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDevice = null;
    target.tvSearching = null;
  }
}
