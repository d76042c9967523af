/*
 * Binds LockOrBluetoothSetActivity to its layout. The constructor finds each required view under
 * source and stores six of them in the activity's fields. It gives nine of them a
 * DebouncingOnClickListener that forwards to onViewClicked, which lets ButterKnife drop a click
 * that follows right after another. Each view that gets a listener is also kept in one of the view
 * fields, so that unbind can detach it. unbind can run only once.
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

public class LockOrBluetoothSetActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private LockOrBluetoothSetActivity target;

  /**
   * Each of these nine fields holds one view that got a listener, kept only so unbind can remove
   * that listener.
   */
  private View view2131297201;

  private View view2131297139;

  private View view2131297108;

  private View view2131297042;

  private View view2131297221;

  private View view2131297213;

  private View view2131296357;

  private View view2131296891;

  private View view2131297920;

  @UiThread
  public LockOrBluetoothSetActivity_ViewBinding(LockOrBluetoothSetActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockOrBluetoothSetActivity_ViewBinding(final LockOrBluetoothSetActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // missing under source.
    view = Utils.findRequiredView(source, R.id.tv_set_rf_name, "field 'tvSetRfName' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so a layout type change fails here at
    // bind time.
    target.tvSetRfName = Utils.castView(view, R.id.tv_set_rf_name, "field 'tvSetRfName'", TextView.class);
    view2131297920 = view;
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
    // The device number label is only looked up and gets no click listener.
    target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tvDeviceNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layoutShare' and method 'onViewClicked'");
    target.layoutShare = Utils.castView(view, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    view2131297213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_keys, "field 'layoutSetKeys' and method 'onViewClicked'");
    target.layoutSetKeys = Utils.castView(view, R.id.layout_set_keys, "field 'layoutSetKeys'", LinearLayout.class);
    view2131297201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sub_user_list, "field 'layoutSubUserList' and method 'onViewClicked'");
    target.layoutSubUserList = Utils.castView(view, R.id.layout_sub_user_list, "field 'layoutSubUserList'", LinearLayout.class);
    view2131297221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four controls have no activity field; they are kept only in the view fields so their
    // listeners can be removed.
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
    view = Utils.findRequiredView(source, R.id.layout_key_name, "method 'onViewClicked'");
    view2131297108 = view;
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
    LockOrBluetoothSetActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references so the views are not held after unbinding.
    target.tvSetRfName = null;
    target.layoutName = null;
    target.tvDeviceNo = null;
    target.layoutShare = null;
    target.layoutSetKeys = null;
    target.layoutSubUserList = null;

    // Removing each listener drops the views' link to the listeners, which hold the target
    // activity.
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131297221.setOnClickListener(null);
    view2131297221 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131297920.setOnClickListener(null);
    view2131297920 = null;
  }
}
