/*
 * Connects NbDeviceSetActivity to its layout: it looks up views by id, stores eight of them in the
 * activity's fields, and gives eight clickable views a DebouncingOnClickListener that forwards to
 * onViewClicked. The clickable views are also kept in this object's own fields so that unbind can
 * remove their listeners later. unbind clears the activity's fields and this object's references,
 * and it may run only once.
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

/**
 * Implements Unbinder, so the caller can release every view reference with a single unbind call.
 */
public class NbDeviceSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  private NbDeviceSetActivity target;

  /**
   * Clickable views held only so that unbind can detach their listeners; the last five of them
   * have no field in the activity.
   */
  private View viewSetDeviceName;
  private View viewSetName;
  private View viewDelete;
  private View viewUserList;
  private View viewShare;
  private View viewInit;
  private View viewImgbtnDelete;
  private View viewBtnDelete;

  @UiThread
  public NbDeviceSetActivity_ViewBinding(NbDeviceSetActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NbDeviceSetActivity_ViewBinding(final NbDeviceSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the quoted text names the field and
    // method in its message; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.tv_set_device_name, "field 'tvSetDeviceName' and method 'onViewClicked'");
    target.tvSetDeviceName = Utils.castView(view, R.id.tv_set_device_name, "field 'tvSetDeviceName'", TextView.class);
    viewSetDeviceName = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another one, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_name, "field 'layoutSetName' and method 'onViewClicked'");
    target.layoutSetName = Utils.castView(view, R.id.layout_set_name, "field 'layoutSetName'", LinearLayout.class);
    viewSetName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get a typed lookup and no listener.
    target.tvDeviceModel = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'tvDeviceModel'", TextView.class);
    target.layoutDeviceModel = Utils.findRequiredViewAsType(source, R.id.layout_device_model, "field 'layoutDeviceModel'", LinearLayout.class);
    target.tvLockId = Utils.findRequiredViewAsType(source, R.id.tv_lock_id, "field 'tvLockId'", TextView.class);
    target.layoutLockId = Utils.findRequiredViewAsType(source, R.id.layout_lock_id, "field 'layoutLockId'", LinearLayout.class);
    target.layoutPrimaryUser = Utils.findRequiredViewAsType(source, R.id.layout_primary_user, "field 'layoutPrimaryUser'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_delete, "field 'layoutDelete' and method 'onViewClicked'");
    target.layoutDelete = Utils.castView(view, R.id.layout_delete, "field 'layoutDelete'", RelativeLayout.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only for clicks are stored here and not in the activity.
    view = Utils.findRequiredView(source, R.id.layout_user_list, "method 'onViewClicked'");
    viewUserList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_init, "method 'onViewClicked'");
    viewInit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_delete, "method 'onViewClicked'");
    viewImgbtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    viewBtnDelete = view;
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
    NbDeviceSetActivity target = this.target;
    // A second unbind stops here instead of running into the fields it already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSetDeviceName = null;
    target.layoutSetName = null;
    target.tvDeviceModel = null;
    target.layoutDeviceModel = null;
    target.tvLockId = null;
    target.layoutLockId = null;
    target.layoutPrimaryUser = null;
    target.layoutDelete = null;

    // Removing the listeners lets the views drop the anonymous listeners, which hold a reference
    // to target.
    viewSetDeviceName.setOnClickListener(null);
    viewSetDeviceName = null;
    viewSetName.setOnClickListener(null);
    viewSetName = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewUserList.setOnClickListener(null);
    viewUserList = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewInit.setOnClickListener(null);
    viewInit = null;
    viewImgbtnDelete.setOnClickListener(null);
    viewImgbtnDelete = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
  }
}
