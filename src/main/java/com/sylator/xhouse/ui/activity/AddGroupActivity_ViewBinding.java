/*
 * Wires the views of the add-group screen to AddGroupActivity, then tears that wiring down. The
 * constructor finds each view by id under a root view and stores the typed ones in the activity's
 * fields. Each clickable view gets a debouncing listener that forwards to the single
 * target.onViewClicked handler. The clicked views are also kept here, so unbind can remove their
 * listeners and clear the activity's fields, and a second unbind throws. A view missing from the
 * layout, or of the wrong type, fails during construction with a message naming the field or
 * method.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class AddGroupActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AddGroupActivity target;

  /**
   * Each of these 19 views gets a click listener in the constructor and is kept here so unbind can
   * detach it.
   */
  private View titleBtnRightView;
  private View tvGroupNameView;
  private View imgGroupIconView;
  private View imgIconRightView;
  private View imgGroupBgView;
  private View tvSelectDevicesView;
  private View layoutDeleteGroupView;
  /**
   * From here on the views have no field on the activity; these references are the only ones the
   * binding keeps to them.
   */
  private View imgNameRightView;
  private View layoutGroupNameView;
  private View layoutGroupIconView;
  private View imgBgRightView;
  private View layoutGroupBgView;
  private View tvSelectTxtDevicesView;
  private View imgSelectDeviceView;
  private View layoutSelectDeviceView;
  private View imgbtnDeleteGroupView;
  private View btnDeleteGroupView;
  private View imgBtnBackView;
  private View btnSaveView;

  @UiThread
  public AddGroupActivity_ViewBinding(AddGroupActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; each view is found by its own id.
   */
  @UiThread
  public AddGroupActivity_ViewBinding(final AddGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has the id, with this description in the message;
    // castView then checks the view against the declared type.
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    titleBtnRightView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread
    // runs again, so a double tap reaches onViewClicked once; the handler tells views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName' and method 'onViewClicked'");
    target.tvGroupName = Utils.castView(view, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    tvGroupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_group_icon, "field 'imgGroupIcon' and method 'onViewClicked'");
    target.imgGroupIcon = Utils.castView(view, R.id.img_group_icon, "field 'imgGroupIcon'", ImageView.class);
    imgGroupIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_icon_right, "field 'imgIconRight' and method 'onViewClicked'");
    target.imgIconRight = Utils.castView(view, R.id.img_icon_right, "field 'imgIconRight'", ImageView.class);
    imgIconRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_group_bg, "field 'imgGroupBg' and method 'onViewClicked'");
    target.imgGroupBg = Utils.castView(view, R.id.img_group_bg, "field 'imgGroupBg'", ImageView.class);
    imgGroupBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_devices, "field 'tvSelectDevices' and method 'onViewClicked'");
    target.tvSelectDevices = Utils.castView(view, R.id.tv_select_devices, "field 'tvSelectDevices'", TextView.class);
    tvSelectDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views are only stored on the activity and get no listener, so unbind just nulls
    // them and the binding keeps no reference of its own.
    target.recycleSetList = Utils.findRequiredViewAsType(source, R.id.recycle_set_list, "field 'recycleSetList'", RecyclerView.class);
    target.layoutSet = Utils.findRequiredViewAsType(source, R.id.layout_set, "field 'layoutSet'", LinearLayout.class);
    target.recycleDeviceSelect = Utils.findRequiredViewAsType(source, R.id.recycle_device_select, "field 'recycleDeviceSelect'", RecyclerView.class);
    target.layoutDeviceSelect = Utils.findRequiredViewAsType(source, R.id.layout_device_select, "field 'layoutDeviceSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_delete_group, "field 'layoutDeleteGroup' and method 'onViewClicked'");
    target.layoutDeleteGroup = Utils.castView(view, R.id.layout_delete_group, "field 'layoutDeleteGroup'", LinearLayout.class);
    layoutDeleteGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on only a listener is attached; the view has no activity field, so the description
    // names only the method.
    view = Utils.findRequiredView(source, R.id.img_name_right, "method 'onViewClicked'");
    imgNameRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_group_name, "method 'onViewClicked'");
    layoutGroupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_group_icon, "method 'onViewClicked'");
    layoutGroupIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bg_right, "method 'onViewClicked'");
    imgBgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_group_bg, "method 'onViewClicked'");
    layoutGroupBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_txt_devices, "method 'onViewClicked'");
    tvSelectTxtDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_device, "method 'onViewClicked'");
    imgSelectDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_device, "method 'onViewClicked'");
    layoutSelectDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_delete_group, "method 'onViewClicked'");
    imgbtnDeleteGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_group, "method 'onViewClicked'");
    btnDeleteGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_back, "method 'onViewClicked'");
    imgBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last lookup; if any earlier id is missing, the constructor throws before
    // reaching it and the activity's fields are left partly assigned.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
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
    AddGroupActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so the binding no longer holds the activity.
    this.target = null;

    // Only the eleven views stored on the activity are nulled there; the twelve listener-only
    // views have no activity field.
    target.titleBtnRight = null;
    target.tvGroupName = null;
    target.imgGroupIcon = null;
    target.imgIconRight = null;
    target.imgGroupBg = null;
    target.tvSelectDevices = null;
    target.recycleSetList = null;
    target.layoutSet = null;
    target.recycleDeviceSelect = null;
    target.layoutDeviceSelect = null;
    target.layoutDeleteGroup = null;

    // Removing a listener drops the view's reference to the anonymous listener, which captures the
    // activity; nulling the field then leaves this binding holding no views.
    titleBtnRightView.setOnClickListener(null);
    titleBtnRightView = null;
    tvGroupNameView.setOnClickListener(null);
    tvGroupNameView = null;
    imgGroupIconView.setOnClickListener(null);
    imgGroupIconView = null;
    imgIconRightView.setOnClickListener(null);
    imgIconRightView = null;
    imgGroupBgView.setOnClickListener(null);
    imgGroupBgView = null;
    tvSelectDevicesView.setOnClickListener(null);
    tvSelectDevicesView = null;
    layoutDeleteGroupView.setOnClickListener(null);
    layoutDeleteGroupView = null;
    imgNameRightView.setOnClickListener(null);
    imgNameRightView = null;
    layoutGroupNameView.setOnClickListener(null);
    layoutGroupNameView = null;
    layoutGroupIconView.setOnClickListener(null);
    layoutGroupIconView = null;
    imgBgRightView.setOnClickListener(null);
    imgBgRightView = null;
    layoutGroupBgView.setOnClickListener(null);
    layoutGroupBgView = null;
    tvSelectTxtDevicesView.setOnClickListener(null);
    tvSelectTxtDevicesView = null;
    imgSelectDeviceView.setOnClickListener(null);
    imgSelectDeviceView = null;
    layoutSelectDeviceView.setOnClickListener(null);
    layoutSelectDeviceView = null;
    imgbtnDeleteGroupView.setOnClickListener(null);
    imgbtnDeleteGroupView = null;
    btnDeleteGroupView.setOnClickListener(null);
    btnDeleteGroupView = null;
    imgBtnBackView.setOnClickListener(null);
    imgBtnBackView = null;
    // By this point all 19 listeners set in the constructor have been removed, one per stored
    // view.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
