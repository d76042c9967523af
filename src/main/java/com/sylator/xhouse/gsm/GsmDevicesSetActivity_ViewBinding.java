/*
 * Binds views from the layout of a GsmDevicesSetActivity to that activity's fields, and wires
 * every clickable one to the activity's single onViewClicked(View) handler. The constructor looks
 * up and casts each view, storing it in the activity. For each view that gets a listener, it also
 * keeps a private reference so unbind can later detach that listener. The target field is shared
 * state between the two phases: the constructor sets it and unbind clears it. Binding must
 * therefore come first, and unbind may run only once.
 */
package com.sylator.xhouse.gsm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class GsmDevicesSetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released, which makes a second unbind throw.
   */
  private GsmDevicesSetActivity target;

  /**
   * Each of these fields holds a view that received a click listener. unbind uses them to detach
   * the listener even after the matching target field has been nulled; tvCheckUpdateView and
   * imgCheckUpdateView have no target field at all and are reachable only here.
   */
  private View tvSetDeviceNameView;

  private View layoutNameView;

  private View layoutIconSelectView;

  private View layoutSubUserListView;

  private View layoutShareView;

  private View layoutLogView;

  private View rlPhoneWhiteView;

  private View layoutDeviceCheckUpdateView;

  private View layoutUserManualView;

  private View layoutDeleteView;

  private View rlDoorRemainView;

  private View imgNotifySetView;

  private View llPhoneView;

  private View layoutCloseSwitchView;

  private View layoutModeView;

  private View tvUserManualView;

  private View imgUserManualView;

  private View imgbtnDeleteView;

  private View btnDeleteView;

  private View tvCheckUpdateView;

  private View imgCheckUpdateView;

  /**
   * Uses the window's decor view as the lookup root, so the activity must already have called
   * setContentView; otherwise every findRequiredView call fails.
   */
  @UiThread
  public GsmDevicesSetActivity_ViewBinding(GsmDevicesSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GsmDevicesSetActivity_ViewBinding(final GsmDevicesSetActivity target, View source) {
    // Storing target first lets unbind later tell a live binding from a released one.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not in the view tree; the
    // description string only shapes that error message.
    view = Utils.findRequiredView(source, R.id.tv_set_device_name, "field 'tvSetDeviceName' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so changing the widget type in the
    // layout XML requires changing this class too.
    target.tvSetDeviceName = Utils.castView(view, R.id.tv_set_device_name, "field 'tvSetDeviceName'", TextView.class);
    tvSetDeviceNameView = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener, which drops a repeat click that
    // arrives before the previous one's re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor passes the clicked view to the same
        // onViewClicked(View), so the activity must tell the sources apart by p0.getId().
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
    // tvDeviceNo and tvDevicePhone only display data, so they are found and cast in one step and
    // no view reference is kept, since there is no listener to remove.
    target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tvDeviceNo'", TextView.class);
    target.tvDevicePhone = Utils.findRequiredViewAsType(source, R.id.tv_set_device_phone, "field 'tvDevicePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_icon_select, "field 'layoutIconSelect' and method 'onViewClicked'");
    target.layoutIconSelect = Utils.castView(view, R.id.layout_icon_select, "field 'layoutIconSelect'", LinearLayout.class);
    layoutIconSelectView = view;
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
    view = Utils.findRequiredView(source, R.id.layout_log, "field 'layoutLog' and method 'onViewClicked'");
    target.layoutLog = Utils.castView(view, R.id.layout_log, "field 'layoutLog'", LinearLayout.class);
    layoutLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone_white, "field 'rlPhoneWhite' and method 'onViewClicked'");
    target.rlPhoneWhite = Utils.castView(view, R.id.rl_phone_white, "field 'rlPhoneWhite'", RelativeLayout.class);
    rlPhoneWhiteView = view;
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
    view = Utils.findRequiredView(source, R.id.layout_user_manual, "field 'layoutUserManual' and method 'onViewClicked'");
    target.layoutUserManual = Utils.castView(view, R.id.layout_user_manual, "field 'layoutUserManual'", LinearLayout.class);
    layoutUserManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_delete, "field 'layoutDelete' and method 'onViewClicked'");
    // layoutDelete is cast to RelativeLayout, unlike most containers here, which are LinearLayout;
    // the cast must match the layout's actual widget.
    target.layoutDelete = Utils.castView(view, R.id.layout_delete, "field 'layoutDelete'", RelativeLayout.class);
    layoutDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_door_remain, "field 'rlDoorRemain' and method 'onViewClicked'");
    target.rlDoorRemain = Utils.castView(view, R.id.rl_door_remain, "field 'rlDoorRemain'", RelativeLayout.class);
    rlDoorRemainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_notify_set, "field 'imgNotifySet' and method 'onViewClicked'");
    target.imgNotifySet = Utils.castView(view, R.id.img_notify_set, "field 'imgNotifySet'", ImageView.class);
    imgNotifySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three containers are bound without a click listener, so unbind only nulls their
    // fields.
    target.layoutNotifySet = Utils.findRequiredViewAsType(source, R.id.layout_notify_set, "field 'layoutNotifySet'", LinearLayout.class);
    target.layoutBindCamera = Utils.findRequiredViewAsType(source, R.id.layout_bind_camera, "field 'layoutBindCamera'", LinearLayout.class);
    target.layoutDeviceNo = Utils.findRequiredViewAsType(source, R.id.layout_device_no, "field 'layoutDeviceNo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutAuth is likewise bound without a click listener.
    target.layoutAuth = Utils.findRequiredViewAsType(source, R.id.layout_auth, "field 'layoutAuth'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_close_switch, "field 'layoutCloseSwitch' and method 'onViewClicked'");
    target.layoutCloseSwitch = Utils.castView(view, R.id.layout_close_switch, "field 'layoutCloseSwitch'", LinearLayout.class);
    layoutCloseSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mode, "field 'layoutMode' and method 'onViewClicked'");
    target.layoutMode = Utils.castView(view, R.id.layout_mode, "field 'layoutMode'", LinearLayout.class);
    layoutModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutSupportApp = Utils.findRequiredViewAsType(source, R.id.layout_support_app, "field 'layoutSupportApp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_user_manual, "field 'tvUserManual' and method 'onViewClicked'");
    target.tvUserManual = Utils.castView(view, R.id.tv_user_manual, "field 'tvUserManual'", TextView.class);
    tvUserManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user_manual, "field 'imgUserManual' and method 'onViewClicked'");
    target.imgUserManual = Utils.castView(view, R.id.img_user_manual, "field 'imgUserManual'", ImageView.class);
    imgUserManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgbtnDelete, btnDelete and layoutDelete each forward to the same handler, so three separate
    // views can reach the delete action.
    view = Utils.findRequiredView(source, R.id.imgbtn_delete, "field 'imgbtnDelete' and method 'onViewClicked'");
    target.imgbtnDelete = Utils.castView(view, R.id.imgbtn_delete, "field 'imgbtnDelete'", ImageButton.class);
    imgbtnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description mentions only the method: tv_check_update gets a click listener but no
    // activity field, so the view is kept solely in tvCheckUpdateView.
    view = Utils.findRequiredView(source, R.id.tv_check_update, "method 'onViewClicked'");
    tvCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_check_update is bound the same way, for its click only.
    view = Utils.findRequiredView(source, R.id.img_check_update, "method 'onViewClicked'");
    imgCheckUpdateView = view;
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
    GsmDevicesSetActivity target = this.target;
    // A second unbind, or an unbind on an already released binding, throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, the activity must not touch any bound field; code running later,
    // for example in a callback, would see null.
    target.tvSetDeviceName = null;
    target.layoutName = null;
    target.tvDeviceNo = null;
    target.tvDevicePhone = null;
    target.layoutIconSelect = null;
    target.layoutSubUserList = null;
    target.layoutShare = null;
    target.layoutLog = null;
    target.rlPhoneWhite = null;
    target.layoutDeviceCheckUpdate = null;
    target.layoutUserManual = null;
    target.layoutDelete = null;
    target.rlDoorRemain = null;
    target.imgNotifySet = null;
    target.layoutNotifySet = null;
    target.layoutBindCamera = null;
    target.layoutDeviceNo = null;
    target.llPhone = null;
    target.layoutAuth = null;
    target.layoutCloseSwitch = null;
    target.layoutMode = null;
    target.layoutSupportApp = null;
    target.tvUserManual = null;
    target.imgUserManual = null;
    target.imgbtnDelete = null;
    target.btnDelete = null;

    // Each anonymous listener captures the final target, so removing it stops the view from
    // keeping the activity reachable and from calling onViewClicked after unbind.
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
    rlPhoneWhiteView.setOnClickListener(null);
    rlPhoneWhiteView = null;
    layoutDeviceCheckUpdateView.setOnClickListener(null);
    layoutDeviceCheckUpdateView = null;
    layoutUserManualView.setOnClickListener(null);
    layoutUserManualView = null;
    layoutDeleteView.setOnClickListener(null);
    layoutDeleteView = null;
    rlDoorRemainView.setOnClickListener(null);
    rlDoorRemainView = null;
    imgNotifySetView.setOnClickListener(null);
    imgNotifySetView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    layoutCloseSwitchView.setOnClickListener(null);
    layoutCloseSwitchView = null;
    layoutModeView.setOnClickListener(null);
    layoutModeView = null;
    tvUserManualView.setOnClickListener(null);
    tvUserManualView = null;
    imgUserManualView.setOnClickListener(null);
    imgUserManualView = null;
    imgbtnDeleteView.setOnClickListener(null);
    imgbtnDeleteView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    // The two listener-only views are released here as well, since they have no target field to
    // null.
    tvCheckUpdateView.setOnClickListener(null);
    tvCheckUpdateView = null;
    imgCheckUpdateView.setOnClickListener(null);
    imgCheckUpdateView = null;
  }
}
