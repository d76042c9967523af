/*
 * Connects the views of the WifiDevicesSetActivity window to the activity's fields and sends their
 * clicks to the activity's single onViewClicked handler, then undoes both. The constructor looks
 * up each view by id, puts a typed reference into the activity's field where one exists, and keeps
 * the raw View in a field of its own wherever it attaches a click listener. unbind has to run once
 * after construction: it nulls the activity's fields, removes every listener it attached and drops
 * its own view references. The target field records whether binding is live, so a second unbind
 * throws.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class WifiDevicesSetActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it, and unbind treats null
   * as meaning the bindings were already removed.
   */
  private WifiDevicesSetActivity target;

  /**
   * The View fields exist only for views that get a click listener, so unbind can detach those
   * listeners later. tvDeviceNo and layoutNotifySet get no listener and so have no field here.
   */
  private View tvSetDeviceNameView;

  private View layoutNameView;

  private View layoutIconSelectView;

  private View layoutSubUserListView;

  private View layoutShareView;

  private View layoutLogView;

  private View layoutDeviceCheckUpdateView;

  private View layoutUserManualView;

  private View layoutDeleteView;

  private View layoutRemainsView;

  private View layoutSupportAppView;

  private View imgNotifySetView;

  private View layoutBindCameraView;

  /**
   * The six views from here down have a listener but no field in the activity, so this binding
   * holds the only reference that lets unbind remove their listeners.
   */
  private View tvCheckUpdateView;

  private View imgCheckUpdateView;

  private View tvUserManualView;

  private View imgUserManualView;

  private View imgbtnDeleteView;

  private View btnDeleteView;

  @UiThread
  public WifiDevicesSetActivity_ViewBinding(WifiDevicesSetActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity window. The layout holding them must already be inflated into that window, or the
    // first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiDevicesSetActivity_ViewBinding(final WifiDevicesSetActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message when the lookup fails. It names both
    // the field and the method so the failing binding can be identified.
    view = Utils.findRequiredView(source, R.id.tv_set_device_name, "field 'tvSetDeviceName' and method 'onViewClicked'");
    target.tvSetDeviceName = Utils.castView(view, R.id.tv_set_device_name, "field 'tvSetDeviceName'", TextView.class);
    tvSetDeviceNameView = view;
    // ButterKnife's DebouncingOnClickListener keeps one enabled flag for all of its instances and
    // re-enables it on the next main-thread pass. A second tap on any of these views that arrives
    // before then is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view calls this same handler and passes itself, so onViewClicked must tell
        // the sources apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_name, "field 'layoutName' and method 'onViewClicked'");
    target.layoutName = Utils.castView(view, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    layoutNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound only as a field, with no click listener, so it gets no View field and unbind only
    // nulls it in the activity.
    target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tvDeviceNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_icon_select, "field 'layoutIconSelect' and method 'onViewClicked'");
    target.layoutIconSelect = Utils.castView(view, R.id.layout_icon_select, "field 'layoutIconSelect'", LinearLayout.class);
    layoutIconSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sub_user_list, "field 'layoutSubUserList' and method 'onViewClicked'");
    target.layoutSubUserList = Utils.castView(view, R.id.layout_sub_user_list, "field 'layoutSubUserList'", LinearLayout.class);
    layoutSubUserListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layoutShare' and method 'onViewClicked'");
    target.layoutShare = Utils.castView(view, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    layoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_log, "field 'layoutLog' and method 'onViewClicked'");
    target.layoutLog = Utils.castView(view, R.id.layout_log, "field 'layoutLog'", LinearLayout.class);
    layoutLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_device_check_update, "field 'layoutDeviceCheckUpdate' and method 'onViewClicked'");
    target.layoutDeviceCheckUpdate = Utils.castView(view, R.id.layout_device_check_update, "field 'layoutDeviceCheckUpdate'", LinearLayout.class);
    layoutDeviceCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_manual, "field 'layoutUserManual' and method 'onViewClicked'");
    target.layoutUserManual = Utils.castView(view, R.id.layout_user_manual, "field 'layoutUserManual'", LinearLayout.class);
    layoutUserManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_delete, "field 'layoutDelete' and method 'onViewClicked'");
    // Unlike the other layout_ views, this one is cast to RelativeLayout. If the XML container
    // type changes, both this cast and the activity's field type have to change with it.
    target.layoutDelete = Utils.castView(view, R.id.layout_delete, "field 'layoutDelete'", RelativeLayout.class);
    layoutDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_remains, "field 'layoutRemains' and method 'onViewClicked'");
    target.layoutRemains = Utils.castView(view, R.id.layout_remains, "field 'layoutRemains'", LinearLayout.class);
    layoutRemainsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_support_app, "field 'layoutSupportApp' and method 'onViewClicked'");
    target.layoutSupportApp = Utils.castView(view, R.id.layout_support_app, "field 'layoutSupportApp'", LinearLayout.class);
    layoutSupportAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_notify_set, "field 'imgNotifySet' and method 'onViewClicked'");
    target.imgNotifySet = Utils.castView(view, R.id.img_notify_set, "field 'imgNotifySet'", ImageView.class);
    imgNotifySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound only as a field, like tvDeviceNo, with no listener to detach.
    target.layoutNotifySet = Utils.findRequiredViewAsType(source, R.id.layout_notify_set, "field 'layoutNotifySet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_bind_camera, "field 'layoutBindCamera' and method 'onViewClicked'");
    target.layoutBindCamera = Utils.castView(view, R.id.layout_bind_camera, "field 'layoutBindCamera'", LinearLayout.class);
    layoutBindCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description mentions only the method, because these views are never stored in the
    // activity. The binding keeps them solely to attach and later remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_check_update, "method 'onViewClicked'");
    tvCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_check_update, "method 'onViewClicked'");
    imgCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_manual, "method 'onViewClicked'");
    tvUserManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user_manual, "method 'onViewClicked'");
    imgUserManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_delete, "method 'onViewClicked'");
    imgbtnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local variable and this.target is set to null before anything is
    // cleared. A repeated unbind therefore fails fast with IllegalStateException instead of
    // touching views that are already null.
    WifiDevicesSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means the activity no longer refers to these views once
    // unbinding is done.
    target.tvSetDeviceName = null;
    target.layoutName = null;
    target.tvDeviceNo = null;
    target.layoutIconSelect = null;
    target.layoutSubUserList = null;
    target.layoutShare = null;
    target.layoutLog = null;
    target.layoutDeviceCheckUpdate = null;
    target.layoutUserManual = null;
    target.layoutDelete = null;
    target.layoutRemains = null;
    target.layoutSupportApp = null;
    target.imgNotifySet = null;
    target.layoutNotifySet = null;
    target.layoutBindCamera = null;

    // Each anonymous listener captures the final target parameter, so a view still holding its
    // listener would keep the activity reachable. Removing the listener breaks that chain, and the
    // field is cleared next so this binding lets go of the view too.
    tvSetDeviceNameView.setOnClickListener(null);
    tvSetDeviceNameView = null;
    layoutNameView.setOnClickListener(null);
    layoutNameView = null;
    layoutIconSelectView.setOnClickListener(null);
    layoutIconSelectView = null;
    layoutSubUserListView.setOnClickListener(null);
    layoutSubUserListView = null;
    layoutShareView.setOnClickListener(null);
    layoutShareView = null;
    layoutLogView.setOnClickListener(null);
    layoutLogView = null;
    layoutDeviceCheckUpdateView.setOnClickListener(null);
    layoutDeviceCheckUpdateView = null;
    layoutUserManualView.setOnClickListener(null);
    layoutUserManualView = null;
    layoutDeleteView.setOnClickListener(null);
    layoutDeleteView = null;
    layoutRemainsView.setOnClickListener(null);
    layoutRemainsView = null;
    layoutSupportAppView.setOnClickListener(null);
    layoutSupportAppView = null;
    imgNotifySetView.setOnClickListener(null);
    imgNotifySetView = null;
    layoutBindCameraView.setOnClickListener(null);
    layoutBindCameraView = null;
    tvCheckUpdateView.setOnClickListener(null);
    tvCheckUpdateView = null;
    imgCheckUpdateView.setOnClickListener(null);
    imgCheckUpdateView = null;
    tvUserManualView.setOnClickListener(null);
    tvUserManualView = null;
    imgUserManualView.setOnClickListener(null);
    imgUserManualView = null;
    imgbtnDeleteView.setOnClickListener(null);
    imgbtnDeleteView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
