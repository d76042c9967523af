/*
 * Connects the device-settings activity to its layout. The constructor looks up each view by
 * resource id and stores most of them in the activity's fields. It attaches a debounced click
 * listener to seventeen views, and every listener forwards to the activity's single onClick(View).
 * Each clickable view is also kept in a private field here so that unbind() can detach its
 * listener. unbind() nulls the fourteen activity fields, removes every listener and drops the
 * activity reference; a second call throws.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class LoraDeviceSetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(), which treats null here as a sign that the
   * bindings were already cleared.
   */
  private LoraDeviceSetActivity target;

  /**
   * Each field ending in Click keeps a clicked view only so unbind() can remove its listener
   * later; where the activity also has a field for the view, castView hands it the same object.
   */
  private View tvSetDeviceNameClick;

  private View layoutNameClick;

  private View tvAddressClick;

  private View layoutAddressClick;

  private View layoutSubUserListClick;

  private View layoutShareClick;

  private View layoutLogClick;

  private View layoutBingHostClick;

  private View layoutBingAlarmClick;

  private View layoutRingClick;

  private View layoutUserManualClick;

  private View layoutIconSelectClick;

  private View tvUserManualClick;

  private View imgUserManualClick;

  private View imgbtnDeleteClick;

  private View btnDeleteClick;

  private View layoutDeleteClick;

  /**
   * Searches the whole window by using the decor view as the root, so the activity's content view
   * must already be set or the lookups below fail.
   */
  @UiThread
  public LoraDeviceSetActivity_ViewBinding(LoraDeviceSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in this fixed order and stop at the first failure: findRequiredView throws
   * IllegalStateException, naming the field or method from the description string, when an id is
   * absent from source, and fields assigned earlier stay assigned.
   */
  @UiThread
  public LoraDeviceSetActivity_ViewBinding(final LoraDeviceSetActivity target, View source) {
    this.target = target;

    View view;
    // The description names both a field and a method because this one view fills tvSetDeviceName
    // and is also an onClick source.
    view = Utils.findRequiredView(source, R.id.tv_set_device_name, "field 'tvSetDeviceName' and method 'onClick'");
    // castView throws if the view found under this id is not a TextView, so the layout's view type
    // must match the field type.
    target.tvSetDeviceName = Utils.castView(view, R.id.tv_set_device_name, "field 'tvSetDeviceName'", TextView.class);
    tvSetDeviceNameClick = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // current click has been handled and the main thread moves on, so a quick double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity receives the clicked view itself, which is how one shared onClick can tell
        // this source from the sixteen others.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_name, "field 'layoutName' and method 'onClick'");
    target.layoutName = Utils.castView(view, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    layoutNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views are only assigned, with no click handling, so there is no Click field for
    // them and unbind() just nulls the activity fields.
    target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tvDeviceNo'", TextView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_address, "field 'layoutAddress' and method 'onClick'");
    target.layoutAddress = Utils.castView(view, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
    layoutAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout rows follow the same pattern: cast to LinearLayout, stored on the activity,
    // recorded for unbind() and forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.layout_sub_user_list, "field 'layoutSubUserList' and method 'onClick'");
    target.layoutSubUserList = Utils.castView(view, R.id.layout_sub_user_list, "field 'layoutSubUserList'", LinearLayout.class);
    layoutSubUserListClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layoutShare' and method 'onClick'");
    target.layoutShare = Utils.castView(view, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    layoutShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_log, "field 'layoutLog' and method 'onClick'");
    target.layoutLog = Utils.castView(view, R.id.layout_log, "field 'layoutLog'", LinearLayout.class);
    layoutLogClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bing_host, "field 'layoutBingHost' and method 'onClick'");
    target.layoutBingHost = Utils.castView(view, R.id.layout_bing_host, "field 'layoutBingHost'", LinearLayout.class);
    layoutBingHostClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bing_alarm, "field 'layoutBingAlarm' and method 'onClick'");
    target.layoutBingAlarm = Utils.castView(view, R.id.layout_bing_alarm, "field 'layoutBingAlarm'", LinearLayout.class);
    layoutBingAlarmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ring, "field 'layoutRing' and method 'onClick'");
    target.layoutRing = Utils.castView(view, R.id.layout_ring, "field 'layoutRing'", LinearLayout.class);
    layoutRingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_manual, "field 'layoutUserManual' and method 'onClick'");
    target.layoutUserManual = Utils.castView(view, R.id.layout_user_manual, "field 'layoutUserManual'", LinearLayout.class);
    layoutUserManualClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_icon_select, "field 'layoutIconSelect' and method 'onClick'");
    target.layoutIconSelect = Utils.castView(view, R.id.layout_icon_select, "field 'layoutIconSelect'", LinearLayout.class);
    layoutIconSelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views are click sources only; no activity field receives them, so the Click
    // field is their sole reference in this class.
    view = Utils.findRequiredView(source, R.id.tv_user_manual, "method 'onClick'");
    tvUserManualClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user_manual, "method 'onClick'");
    imgUserManualClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both delete controls and the delete row below call the same onClick, so a tap on any of them
    // reaches one handler with a different view.
    view = Utils.findRequiredView(source, R.id.imgbtn_delete, "method 'onClick'");
    imgbtnDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    btnDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_delete, "method 'onClick'");
    layoutDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Expects a binding whose constructor completed, because every Click field is dereferenced here
   * without a null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoraDeviceSetActivity target = this.target;
    // A repeated call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are reset so its code sees null rather than views from a released
    // layout.
    target.tvSetDeviceName = null;
    target.layoutName = null;
    target.tvDeviceNo = null;
    target.tvBattery = null;
    target.tvAddress = null;
    target.layoutAddress = null;
    target.layoutSubUserList = null;
    target.layoutShare = null;
    target.layoutLog = null;
    target.layoutBingHost = null;
    target.layoutBingAlarm = null;
    target.layoutRing = null;
    target.layoutUserManual = null;
    target.layoutIconSelect = null;

    // Each anonymous listener captured the activity as target, so removing the listeners stops the
    // view tree from keeping the activity reachable.
    tvSetDeviceNameClick.setOnClickListener(null);
    tvSetDeviceNameClick = null;
    layoutNameClick.setOnClickListener(null);
    layoutNameClick = null;
    tvAddressClick.setOnClickListener(null);
    tvAddressClick = null;
    layoutAddressClick.setOnClickListener(null);
    layoutAddressClick = null;
    layoutSubUserListClick.setOnClickListener(null);
    layoutSubUserListClick = null;
    layoutShareClick.setOnClickListener(null);
    layoutShareClick = null;
    layoutLogClick.setOnClickListener(null);
    layoutLogClick = null;
    layoutBingHostClick.setOnClickListener(null);
    layoutBingHostClick = null;
    layoutBingAlarmClick.setOnClickListener(null);
    layoutBingAlarmClick = null;
    layoutRingClick.setOnClickListener(null);
    layoutRingClick = null;
    layoutUserManualClick.setOnClickListener(null);
    layoutUserManualClick = null;
    layoutIconSelectClick.setOnClickListener(null);
    layoutIconSelectClick = null;
    tvUserManualClick.setOnClickListener(null);
    tvUserManualClick = null;
    imgUserManualClick.setOnClickListener(null);
    imgUserManualClick = null;
    imgbtnDeleteClick.setOnClickListener(null);
    imgbtnDeleteClick = null;
    btnDeleteClick.setOnClickListener(null);
    btnDeleteClick = null;
    layoutDeleteClick.setOnClickListener(null);
    layoutDeleteClick = null;
  }
}
