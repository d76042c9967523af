/*
 * Connects the fields and clicks of WifiDeviceSetActivity to its layout. The two-argument
 * constructor looks up each required view under the source view and casts it into the matching
 * activity field where one exists. It gives each of eleven clickable views a
 * DebouncingOnClickListener that forwards the clicked view to onViewClicked. The View fields here
 * keep those eleven views only so that unbind can detach their listeners. unbind clears the
 * activity fields and the listeners, and it may run only once.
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

public class WifiDeviceSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private WifiDeviceSetActivity target;

  private View view2131297909;

  private View view2131297139;

  private View view2131297221;

  private View view2131297129;

  private View view2131297213;

  private View view2131297047;

  private View view2131296891;

  private View view2131296357;

  private View view2131297042;

  private View view2131297666;

  private View view2131296744;

  @UiThread
  public WifiDeviceSetActivity_ViewBinding(WifiDeviceSetActivity target) {
    // Uses the window's decor view as the root, so every id is searched for anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiDeviceSetActivity_ViewBinding(final WifiDeviceSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent, so each of these
    // ids must exist in the layout the activity sets.
    view = Utils.findRequiredView(source, R.id.tv_set_device_name, "field 'tvSetDeviceName' and method 'onViewClicked'");
    target.tvSetDeviceName = Utils.castView(view, R.id.tv_set_device_name, "field 'tvSetDeviceName'", TextView.class);
    view2131297909 = view;
    // The debouncing listener filters rapid repeat clicks, which lowers the chance of one tap
    // being handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_name, "field 'layoutName' and method 'onViewClicked'");
    target.layoutName = Utils.castView(view, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    view2131297139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get fields but no listener, because onViewClicked has no case for them.
    target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tvDeviceNo'", TextView.class);
    target.layoutDeviceNo = Utils.findRequiredViewAsType(source, R.id.layout_device_no, "field 'layoutDeviceNo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_sub_user_list, "field 'layoutSubUserList' and method 'onViewClicked'");
    target.layoutSubUserList = Utils.castView(view, R.id.layout_sub_user_list, "field 'layoutSubUserList'", LinearLayout.class);
    view2131297221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_log, "field 'layoutLog' and method 'onViewClicked'");
    target.layoutLog = Utils.castView(view, R.id.layout_log, "field 'layoutLog'", LinearLayout.class);
    view2131297129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layoutShare' and method 'onViewClicked'");
    target.layoutShare = Utils.castView(view, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    view2131297213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_device_check_update, "field 'layoutDeviceCheckUpdate' and method 'onViewClicked'");
    target.layoutDeviceCheckUpdate = Utils.castView(view, R.id.layout_device_check_update, "field 'layoutDeviceCheckUpdate'", LinearLayout.class);
    view2131297047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete and update views have no activity field. The reference kept here is the only one,
    // and it lets unbind clear the listener.
    view = Utils.findRequiredView(source, R.id.imgbtn_delete, "method 'onViewClicked'");
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_delete, "method 'onViewClicked'");
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_update, "method 'onViewClicked'");
    view2131297666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_check_update, "method 'onViewClicked'");
    view2131296744 = view;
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
    WifiDeviceSetActivity target = this.target;
    // Guards against a second call, which would otherwise call setOnClickListener on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that this binding no longer refers to the activity.
    this.target = null;

    // Nulling the fields makes the activity drop its view references. Any later use of them in the
    // activity would throw NullPointerException.
    target.tvSetDeviceName = null;
    target.layoutName = null;
    target.tvDeviceNo = null;
    target.layoutDeviceNo = null;
    target.layoutSubUserList = null;
    target.layoutLog = null;
    target.layoutShare = null;
    target.layoutDeviceCheckUpdate = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener holds.
    view2131297909.setOnClickListener(null);
    view2131297909 = null;
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
    view2131297221.setOnClickListener(null);
    view2131297221 = null;
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;
    view2131297047.setOnClickListener(null);
    view2131297047 = null;
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131297666.setOnClickListener(null);
    view2131297666 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
  }
}
