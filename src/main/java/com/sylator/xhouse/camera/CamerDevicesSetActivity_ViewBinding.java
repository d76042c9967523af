/*
 * Finds CamerDevicesSetActivity's three text views and its share row by id, and gives the share
 * row and six other settings rows a debounced click listener that calls onViewClicked with the
 * tapped view. The row views are also kept in fields only so unbind can remove their listeners.
 * unbind clears the activity's fields and those listeners, and may run only once.
 */
package com.sylator.xhouse.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds CamerDevicesSetActivity's views and its setting rows, which all call onViewClicked.
 * Written by hand in the form ButterKnife 8.8.1 generates.
 */
public class CamerDevicesSetActivity_ViewBinding implements Unbinder {
  private CamerDevicesSetActivity target;

  /**
   * These view fields exist only so unbind can clear the click listeners set in the constructor.
   */
  private View layoutNameView;

  private View layoutDeviceSetView;

  private View layoutAlarmSetView;

  private View layoutAlarmTypeView;

  private View layoutTimeSetView;

  private View layoutConnectComputerView;

  private View layoutShareView;

  @UiThread
  public CamerDevicesSetActivity_ViewBinding(CamerDevicesSetActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first, as in
    // onCreate before bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CamerDevicesSetActivity_ViewBinding(final CamerDevicesSetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException, with the field name in
    // the message.
    target.titleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'titleTvText'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tvDeviceId'", TextView.class);
    // Only presence is checked for click-only rows; their type does not matter.
    view = Utils.findRequiredView(source, R.id.layout_name, "method 'onViewClicked'");
    layoutNameView = view;
    // The debouncing listener drops a repeated tap that arrives before the first has been handled,
    // so one quick double tap opens a screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_device_set, "method 'onViewClicked'");
    layoutDeviceSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_alarm_set, "method 'onViewClicked'");
    layoutAlarmSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_alarm_type, "method 'onViewClicked'");
    layoutAlarmTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_time_set, "method 'onViewClicked'");
    layoutTimeSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_connect_computer, "method 'onViewClicked'");
    layoutConnectComputerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share row is both a field and a click target, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layoutShare' and method 'onViewClicked'");
    // castView throws when the row is not a LinearLayout.
    target.layoutShare = Utils.castView(view, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    layoutShareView = view;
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
    CamerDevicesSetActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be freed even if the activity object is still referenced.
    target.titleTvText = null;
    target.tvDeviceName = null;
    target.tvDeviceId = null;
    target.layoutShare = null;

    // Each removed listener held the activity, so clearing them drops the rows' hold on the
    // screen.
    layoutNameView.setOnClickListener(null);
    layoutNameView = null;
    layoutDeviceSetView.setOnClickListener(null);
    layoutDeviceSetView = null;
    layoutAlarmSetView.setOnClickListener(null);
    layoutAlarmSetView = null;
    layoutAlarmTypeView.setOnClickListener(null);
    layoutAlarmTypeView = null;
    layoutTimeSetView.setOnClickListener(null);
    layoutTimeSetView = null;
    layoutConnectComputerView.setOnClickListener(null);
    layoutConnectComputerView = null;
    layoutShareView.setOnClickListener(null);
    layoutShareView = null;
  }
}
