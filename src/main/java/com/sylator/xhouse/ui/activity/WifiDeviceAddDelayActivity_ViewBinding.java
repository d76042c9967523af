/*
 * Binds the delay screen's views by id into its fields and wires the title-bar button to
 * onViewClicked through a debouncing click listener; unbind clears those fields and the listener.
 * The required-view lookups throw when a view is missing or of the wrong type.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class WifiDeviceAddDelayActivity_ViewBinding implements Unbinder {
  private WifiDeviceAddDelayActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View view2131297549;

  @UiThread
  public WifiDeviceAddDelayActivity_ViewBinding(WifiDeviceAddDelayActivity target) {
    // Uses the activity's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiDeviceAddDelayActivity_ViewBinding(final WifiDeviceAddDelayActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    view2131297549 = view;
    // The debouncing listener ignores a second click arriving right after the first, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.npDatetimeHour = Utils.findRequiredViewAsType(source, R.id.np_datetime_hour, "field 'npDatetimeHour'", NumberPicker.class);
    target.npDatetimeMinute = Utils.findRequiredViewAsType(source, R.id.np_datetime_minute, "field 'npDatetimeMinute'", NumberPicker.class);
    target.npDatetimeSecond = Utils.findRequiredViewAsType(source, R.id.np_datetime_second, "field 'npDatetimeSecond'", NumberPicker.class);
    target.rbLight1 = Utils.findRequiredViewAsType(source, R.id.rb_light1, "field 'rbLight1'", RadioButton.class);
    target.rbLight2 = Utils.findRequiredViewAsType(source, R.id.rb_light2, "field 'rbLight2'", RadioButton.class);
    target.rbLight3 = Utils.findRequiredViewAsType(source, R.id.rb_light3, "field 'rbLight3'", RadioButton.class);
    target.rgSelectRoute = Utils.findRequiredViewAsType(source, R.id.rg_select_route, "field 'rgSelectRoute'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiDeviceAddDelayActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBtnRight = null;
    target.npDatetimeHour = null;
    target.npDatetimeMinute = null;
    target.npDatetimeSecond = null;
    target.rbLight1 = null;
    target.rbLight2 = null;
    target.rbLight3 = null;
    target.rgSelectRoute = null;

    view2131297549.setOnClickListener(null);
    view2131297549 = null;
  }
}
