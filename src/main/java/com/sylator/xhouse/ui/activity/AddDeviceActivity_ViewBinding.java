package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds AddDeviceActivity to the search box of the add-device screen (the two lists are looked up
 * by the activity itself). Written by hand in the form ButterKnife 8.8.1 generates: a missing or
 * wrongly typed view fails here, at bind time.
 */
public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target, View source) {
    this.target = target;

    target.addTvSearch = Utils.findRequiredViewAsType(source, R.id.add_tv_search, "field 'addTvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addTvSearch = null;
  }
}
