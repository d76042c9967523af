/*
 * Connects WifiControlProSetActivity to its layout. The constructor looks up each required view by
 * id, stores nine of them in the activity's fields, and gives fifteen views a
 * DebouncingOnClickListener that forwards to onViewClicked. The activity's switch tells the
 * sources apart by view id. unbind reverses this: it nulls the activity's fields, detaches every
 * listener and drops the kept views. It may be called only once.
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

public class WifiControlProSetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null means the bindings are already cleared.
   */
  private WifiControlProSetActivity target;

  /**
   * Each View field remembers a view that got a listener, so unbind can detach it later. Six of
   * these views have no field in the activity.
   */
  private View tvSetDeviceNameView;
  private View layoutNameView;
  private View layoutSetKeysView;
  private View layoutSubUserListView;
  private View layoutShareView;
  private View layoutSetTimingView;
  private View layoutUserManualView;
  private View layoutDeviceCheckUpdateView;
  private View tvUserManualView;
  private View imgUserManualView;
  private View tvCheckUpdateView;
  private View imgCheckUpdateView;
  private View imgbtnDeleteView;
  private View btnDeleteView;
  private View layoutDeleteView;

  @UiThread
  public WifiControlProSetActivity_ViewBinding(WifiControlProSetActivity target) {
    // The window's decor view is used as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiControlProSetActivity_ViewBinding(final WifiControlProSetActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description names both
    // the field and the method that need the view, so the error shows what depends on it.
    view = Utils.findRequiredView(source, R.id.tv_set_device_name, "field 'tvSetDeviceName' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView before storing it in the activity.
    target.tvSetDeviceName = Utils.castView(view, R.id.tv_set_device_name, "field 'tvSetDeviceName'", TextView.class);
    tvSetDeviceNameView = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread gets
    // back to it. A quick double tap therefore reaches onViewClicked once and does not open two
    // dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_name, "field 'layoutName' and method 'onViewClicked'");
    target.layoutName = Utils.castView(view, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    layoutNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The device number view is only written to by the activity, so it gets no listener and is
    // kept nowhere here.
    target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tvDeviceNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_set_keys, "field 'layoutSetKeys' and method 'onViewClicked'");
    target.layoutSetKeys = Utils.castView(view, R.id.layout_set_keys, "field 'layoutSetKeys'", LinearLayout.class);
    layoutSetKeysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sub_user_list, "field 'layoutSubUserList' and method 'onViewClicked'");
    target.layoutSubUserList = Utils.castView(view, R.id.layout_sub_user_list, "field 'layoutSubUserList'", LinearLayout.class);
    layoutSubUserListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layoutShare' and method 'onViewClicked'");
    target.layoutShare = Utils.castView(view, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    layoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_timing, "field 'layoutSetTiming' and method 'onViewClicked'");
    target.layoutSetTiming = Utils.castView(view, R.id.layout_set_timing, "field 'layoutSetTiming'", LinearLayout.class);
    layoutSetTimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_manual, "field 'layoutUserManual' and method 'onViewClicked'");
    target.layoutUserManual = Utils.castView(view, R.id.layout_user_manual, "field 'layoutUserManual'", LinearLayout.class);
    layoutUserManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_device_check_update, "field 'layoutDeviceCheckUpdate' and method 'onViewClicked'");
    target.layoutDeviceCheckUpdate = Utils.castView(view, R.id.layout_device_check_update, "field 'layoutDeviceCheckUpdate'", LinearLayout.class);
    layoutDeviceCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no activity field and are looked up only to attach the listener. The layout
    // must still contain them, or binding throws.
    view = Utils.findRequiredView(source, R.id.tv_user_manual, "method 'onViewClicked'");
    tvUserManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user_manual, "method 'onViewClicked'");
    imgUserManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_update, "method 'onViewClicked'");
    tvCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_check_update, "method 'onViewClicked'");
    imgCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_delete, "method 'onViewClicked'");
    imgbtnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete row, icon and button all forward to onViewClicked, which maps each of them to
    // deleteWifiDevice.
    view = Utils.findRequiredView(source, R.id.layout_delete, "method 'onViewClicked'");
    layoutDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run on the main thread after the constructor. After it runs, the activity must not touch
   * the bound fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    WifiControlProSetActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so it counts as unbound even if a later step fails.
    this.target = null;

    // The activity's fields are nulled so the activity keeps no references to its views after
    // unbinding.
    target.tvSetDeviceName = null;
    target.layoutName = null;
    target.tvDeviceNo = null;
    target.layoutSetKeys = null;
    target.layoutSubUserList = null;
    target.layoutShare = null;
    target.layoutSetTiming = null;
    target.layoutUserManual = null;
    target.layoutDeviceCheckUpdate = null;

    // Each listener holds the activity through target, so removing it ensures the views no longer
    // reference the activity. The kept view is then dropped.
    tvSetDeviceNameView.setOnClickListener(null);
    tvSetDeviceNameView = null;
    layoutNameView.setOnClickListener(null);
    layoutNameView = null;
    layoutSetKeysView.setOnClickListener(null);
    layoutSetKeysView = null;
    layoutSubUserListView.setOnClickListener(null);
    layoutSubUserListView = null;
    layoutShareView.setOnClickListener(null);
    layoutShareView = null;
    layoutSetTimingView.setOnClickListener(null);
    layoutSetTimingView = null;
    layoutUserManualView.setOnClickListener(null);
    layoutUserManualView = null;
    layoutDeviceCheckUpdateView.setOnClickListener(null);
    layoutDeviceCheckUpdateView = null;
    tvUserManualView.setOnClickListener(null);
    tvUserManualView = null;
    imgUserManualView.setOnClickListener(null);
    imgUserManualView = null;
    tvCheckUpdateView.setOnClickListener(null);
    tvCheckUpdateView = null;
    imgCheckUpdateView.setOnClickListener(null);
    imgCheckUpdateView = null;
    imgbtnDeleteView.setOnClickListener(null);
    imgbtnDeleteView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    layoutDeleteView.setOnClickListener(null);
    layoutDeleteView = null;
  }
}
