/*
 * Looks up the device picture and the Next button under a root view, stores them in
 * AddWifiDeviceFirstActivity's fields and sends taps on Next to its onViewClicked. unbind may run
 * only once; it nulls both fields and detaches the listener.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds AddWifiDeviceFirstActivity to the device picture and Next (to onViewClicked). Written by
 * hand in the form ButterKnife 8.8.1 generates: a missing or wrongly typed view fails here, at
 * bind time.
 */
public class AddWifiDeviceFirstActivity_ViewBinding implements Unbinder {
  private AddWifiDeviceFirstActivity target;

  /**
   * Next's view is kept here because unbind nulls target.btnNext before it removes the listener.
   */
  private View btnNextView;

  @UiThread
  public AddWifiDeviceFirstActivity_ViewBinding(AddWifiDeviceFirstActivity target) {
    // Uses the window's decor view as root, so setContentView must have run first, as
    // AddWifiDeviceFirstActivity does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWifiDeviceFirstActivity_ViewBinding(final AddWifiDeviceFirstActivity target, View source) {
    this.target = target;

    View view;
    target.imgDevice = Utils.findRequiredViewAsType(source, R.id.img_device, "field 'imgDevice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWifiDeviceFirstActivity target = this.target;
    // A second call throws; the null target marks the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDevice = null;
    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
