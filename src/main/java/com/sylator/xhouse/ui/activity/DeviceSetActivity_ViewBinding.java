/*
 * Connects DeviceSetActivity to its layout. The constructor finds each view by id, stores it in
 * the activity's fields and routes clicks on the name, share and delete rows to onViewClicked.
 * unbind reverses all of this and may run only once.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class DeviceSetActivity_ViewBinding implements Unbinder {
  private DeviceSetActivity target;

  /**
   * The clickable rows are kept so unbind can remove their listeners.
   */
  private View deviceSetNameLayoutView;
  private View deviceSetShareLayoutView;

  private View deviceSetDeleteLayoutView;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * layout.
   */
  @UiThread
  public DeviceSetActivity_ViewBinding(DeviceSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSetActivity_ViewBinding(final DeviceSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw an IllegalStateException naming the field
    // when an id is missing from the layout. A layout edit that drops one of these views therefore
    // fails at bind time instead of later.
    target.deviceSetNameTv = Utils.findRequiredViewAsType(source, R.id.device_set_name_tv, "field 'deviceSetNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_set_name_layout, "field 'deviceSetNameLayout' and method 'onViewClicked'");
    target.deviceSetNameLayout = Utils.castView(view, R.id.device_set_name_layout, "field 'deviceSetNameLayout'", LinearLayout.class);
    deviceSetNameLayoutView = view;
    // DebouncingOnClickListener drops clicks until its re-enable post runs on the main thread, so
    // a fast double tap reaches onViewClicked only once. All three rows share that one method,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_set_share_layout, "field 'deviceSetShareLayout' and method 'onViewClicked'");
    target.deviceSetShareLayout = Utils.castView(view, R.id.device_set_share_layout, "field 'deviceSetShareLayout'", RelativeLayout.class);
    deviceSetShareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deviceSetBindTv = Utils.findRequiredViewAsType(source, R.id.device_set_bind_tv, "field 'deviceSetBindTv'", TextView.class);
    target.deviceSetBindLayout = Utils.findRequiredViewAsType(source, R.id.device_set_bind_layout, "field 'deviceSetBindLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.device_set_delete_layout, "field 'deviceSetDeleteLayout' and method 'onViewClicked'");
    target.deviceSetDeleteLayout = Utils.castView(view, R.id.device_set_delete_layout, "field 'deviceSetDeleteLayout'", RelativeLayout.class);
    deviceSetDeleteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTxtName = Utils.findRequiredViewAsType(source, R.id.tv_txt_name, "field 'tvTxtName'", TextView.class);
    target.tvTxtBand = Utils.findRequiredViewAsType(source, R.id.tv_txt_band, "field 'tvTxtBand'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSetActivity target = this.target;
    // target is set to null first, so a second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceSetNameTv = null;
    target.deviceSetNameLayout = null;
    target.deviceSetShareLayout = null;
    target.deviceSetBindTv = null;
    target.deviceSetBindLayout = null;
    target.deviceSetDeleteLayout = null;
    target.tvTxtName = null;
    target.tvTxtBand = null;

    // Removing the listeners stops the anonymous click listeners, which capture target, from
    // keeping the activity reachable through its views.
    deviceSetNameLayoutView.setOnClickListener(null);
    deviceSetNameLayoutView = null;
    deviceSetShareLayoutView.setOnClickListener(null);
    deviceSetShareLayoutView = null;
    deviceSetDeleteLayoutView.setOnClickListener(null);
    deviceSetDeleteLayoutView = null;
  }
}
