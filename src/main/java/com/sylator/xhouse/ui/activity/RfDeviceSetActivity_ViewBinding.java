/*
 * Connects RfDeviceSetActivity's fields to the views in its layout and sends clicks on many of
 * those views to the activity's single onViewClicked method, as a ButterKnife Unbinder. The
 * constructor looks up each view by resource id under a source view, casts it to the type the
 * activity field declares, and stores it on the activity. For every view that gets a click
 * listener it also keeps its own reference, so the listener can be detached later. unbind then
 * nulls each activity field the constructor set and detaches each listener it attached. One
 * instance binds once and can be cleared once.
 */
package com.sylator.xhouse.ui.activity;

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

/**
 * Lives from construction until unbind. Between the two, every field here and every bound field on
 * the activity is non-null. Afterwards they are all null, and the instance cannot be reused.
 */
public class RfDeviceSetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while the bindings are live. unbind uses it as the guard against a second
   * clear, and as the sign that the bindings are gone.
   */
  private RfDeviceSetActivity target;

  /**
   * These 24 fields hold the views that got a click listener. unbind detaches the listeners
   * through these references rather than through the activity, because it has already nulled the
   * activity's fields by then. Three of these views (img_check_update, tv_scan, img_scan) have no
   * activity field at all.
   */
  private View tvDeviceNameView;
  private View tvSetRfNameView;
  private View layoutSetRfNameView;
  private View tvLookDeviceNoView;
  private View tvSetRfNoView;
  private View layoutLookDeviceNoView;
  private View tvRfDeviceKeyNameView;
  private View layoutRfDeviceKeyNameView;
  private View tvRfShareView;
  private View layoutRfDeviceShareView;
  private View imgbtnDeleteRfDeviceView;
  private View btnDeleteRfDeviceView;
  private View layoutDeleteRfDeviceView;
  private View tvChangePrimaryUserView;
  private View layoutChangePrimaryUserView;
  private View tvRfCheckUpdateeView;
  private View layoutRfDeviceCheckUpdateView;
  private View tvRfAddGuideView;
  private View imgRfAddGuideView;
  private View layoutRfDeviceAddGuideView;
  private View layoutScanView;
  private View imgCheckUpdateView;
  private View tvScanView;
  private View imgScanView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found. It only works after the activity has set its content view; before that, the required
   * lookups fail.
   */
  @UiThread
  public RfDeviceSetActivity_ViewBinding(RfDeviceSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Each lookup is required, so a layout missing any of these
   * ids fails here, with a message built from the description string, instead of leaving a null
   * field. Each bound view goes through the same steps in order: find it, cast it to the field
   * type, store it on the activity, remember it locally, then attach the listener.
   */
  @UiThread
  public RfDeviceSetActivity_ViewBinding(final RfDeviceSetActivity target, View source) {
    this.target = target;

    // Reused as the holder for each clickable view in turn, so each local field must be assigned
    // before the next lookup overwrites it.
    View view;
    // The description string names both the field and the method. This is because the view serves
    // as an activity field and also as a click source, and it appears in the failure message if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName' and method 'onViewClicked'");
    // castView checks the view against TextView here. If the layout put some other widget under
    // this id, binding fails at once rather than at the first use of the field.
    target.tvDeviceName = Utils.castView(view, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    tvDeviceNameView = view;
    // Every listener in this constructor forwards to the same onViewClicked, so that method must
    // tell the sources apart by the clicked view's id. The debouncing base class collapses rapid
    // repeated taps into a single doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_rf_name, "field 'tvSetRfName' and method 'onViewClicked'");
    target.tvSetRfName = Utils.castView(view, R.id.tv_set_rf_name, "field 'tvSetRfName'", TextView.class);
    tvSetRfNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_rf_name, "field 'layoutSetRfName' and method 'onViewClicked'");
    target.layoutSetRfName = Utils.castView(view, R.id.layout_set_rf_name, "field 'layoutSetRfName'", LinearLayout.class);
    layoutSetRfNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_device_no, "field 'tvLookDeviceNo' and method 'onViewClicked'");
    target.tvLookDeviceNo = Utils.castView(view, R.id.tv_look_device_no, "field 'tvLookDeviceNo'", TextView.class);
    tvLookDeviceNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_rf_no, "field 'tvSetRfNo' and method 'onViewClicked'");
    target.tvSetRfNo = Utils.castView(view, R.id.tv_set_rf_no, "field 'tvSetRfNo'", TextView.class);
    tvSetRfNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_look_device_no, "field 'layoutLookDeviceNo' and method 'onViewClicked'");
    target.layoutLookDeviceNo = Utils.castView(view, R.id.layout_look_device_no, "field 'layoutLookDeviceNo'", LinearLayout.class);
    layoutLookDeviceNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rf_device_key_name, "field 'tvRfDeviceKeyName' and method 'onViewClicked'");
    target.tvRfDeviceKeyName = Utils.castView(view, R.id.tv_rf_device_key_name, "field 'tvRfDeviceKeyName'", TextView.class);
    tvRfDeviceKeyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rf_device_key_name, "field 'layoutRfDeviceKeyName' and method 'onViewClicked'");
    target.layoutRfDeviceKeyName = Utils.castView(view, R.id.layout_rf_device_key_name, "field 'layoutRfDeviceKeyName'", RelativeLayout.class);
    layoutRfDeviceKeyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Divider-style fields declared as plain View need no cast and get no listener. So only the
    // activity field is set, and no local reference is kept for unbind.
    target.viewLineRemoteKeys = Utils.findRequiredView(source, R.id.view_line_remote_keys, "field 'viewLineRemoteKeys'");
    view = Utils.findRequiredView(source, R.id.tv_rf_share, "field 'tvRfShare' and method 'onViewClicked'");
    target.tvRfShare = Utils.castView(view, R.id.tv_rf_share, "field 'tvRfShare'", TextView.class);
    tvRfShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rf_device_share, "field 'layoutRfDeviceShare' and method 'onViewClicked'");
    target.layoutRfDeviceShare = Utils.castView(view, R.id.layout_rf_device_share, "field 'layoutRfDeviceShare'", RelativeLayout.class);
    layoutRfDeviceShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_delete_rf_device, "field 'imgbtnDeleteRfDevice' and method 'onViewClicked'");
    target.imgbtnDeleteRfDevice = Utils.castView(view, R.id.imgbtn_delete_rf_device, "field 'imgbtnDeleteRfDevice'", ImageButton.class);
    imgbtnDeleteRfDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_rf_device, "field 'btnDeleteRfDevice' and method 'onViewClicked'");
    target.btnDeleteRfDevice = Utils.castView(view, R.id.btn_delete_rf_device, "field 'btnDeleteRfDevice'", Button.class);
    btnDeleteRfDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_delete_rf_device, "field 'layoutDeleteRfDevice' and method 'onViewClicked'");
    target.layoutDeleteRfDevice = Utils.castView(view, R.id.layout_delete_rf_device, "field 'layoutDeleteRfDevice'", RelativeLayout.class);
    layoutDeleteRfDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast for views that only need a field. As
    // with the divider lines, nothing is stored locally because there is no listener to remove.
    target.tvBindHostName = Utils.findRequiredViewAsType(source, R.id.tv_bind_host_name, "field 'tvBindHostName'", TextView.class);
    target.viewLineBindRf = Utils.findRequiredView(source, R.id.view_line_bind_rf, "field 'viewLineBindRf'");
    target.layoutBindRf = Utils.findRequiredViewAsType(source, R.id.layout_bind_rf, "field 'layoutBindRf'", LinearLayout.class);
    target.viewLineChangePrimaryUser = Utils.findRequiredView(source, R.id.view_line_change_primary_user, "field 'viewLineChangePrimaryUser'");
    view = Utils.findRequiredView(source, R.id.tv_change_primary_user, "field 'tvChangePrimaryUser' and method 'onViewClicked'");
    target.tvChangePrimaryUser = Utils.castView(view, R.id.tv_change_primary_user, "field 'tvChangePrimaryUser'", TextView.class);
    tvChangePrimaryUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_change_primary_user, "field 'layoutChangePrimaryUser' and method 'onViewClicked'");
    target.layoutChangePrimaryUser = Utils.castView(view, R.id.layout_change_primary_user, "field 'layoutChangePrimaryUser'", RelativeLayout.class);
    layoutChangePrimaryUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLineCheckUpdate = Utils.findRequiredView(source, R.id.view_line_check_update, "field 'viewLineCheckUpdate'");
    // The id and field name are spelled with a double e at the end. Layout, activity field and
    // this lookup must all keep that same spelling, or binding fails.
    view = Utils.findRequiredView(source, R.id.tv_rf_check_updatee, "field 'tvRfCheckUpdatee' and method 'onViewClicked'");
    target.tvRfCheckUpdatee = Utils.castView(view, R.id.tv_rf_check_updatee, "field 'tvRfCheckUpdatee'", TextView.class);
    tvRfCheckUpdateeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rf_device_check_update, "field 'layoutRfDeviceCheckUpdate' and method 'onViewClicked'");
    target.layoutRfDeviceCheckUpdate = Utils.castView(view, R.id.layout_rf_device_check_update, "field 'layoutRfDeviceCheckUpdate'", RelativeLayout.class);
    layoutRfDeviceCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLineGuide = Utils.findRequiredView(source, R.id.view_line_guide, "field 'viewLineGuide'");
    view = Utils.findRequiredView(source, R.id.tv_rf_add_guide, "field 'tvRfAddGuide' and method 'onViewClicked'");
    target.tvRfAddGuide = Utils.castView(view, R.id.tv_rf_add_guide, "field 'tvRfAddGuide'", TextView.class);
    tvRfAddGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rf_add_guide, "field 'imgRfAddGuide' and method 'onViewClicked'");
    target.imgRfAddGuide = Utils.castView(view, R.id.img_rf_add_guide, "field 'imgRfAddGuide'", ImageView.class);
    imgRfAddGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rf_device_add_guide, "field 'layoutRfDeviceAddGuide' and method 'onViewClicked'");
    target.layoutRfDeviceAddGuide = Utils.castView(view, R.id.layout_rf_device_add_guide, "field 'layoutRfDeviceAddGuide'", RelativeLayout.class);
    layoutRfDeviceAddGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_scan, "field 'layoutScan' and method 'onViewClicked'");
    target.layoutScan = Utils.castView(view, R.id.layout_scan, "field 'layoutScan'", LinearLayout.class);
    layoutScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click; the activity has no field for it. That makes imgCheckUpdateView
    // the only reference that lets unbind detach its listener. tv_scan and img_scan below follow
    // the same pattern.
    view = Utils.findRequiredView(source, R.id.img_check_update, "method 'onViewClicked'");
    imgCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once, on the main thread, after the constructor has finished. A partly
   * constructed binding would leave some local references null, and the detach calls below would
   * then fail on them.
   */
  @Override
  @CallSuper
  public void unbind() {
    RfDeviceSetActivity target = this.target;
    // A second call, or a call on an already cleared binding, throws here. This happens before
    // anything is touched, so a repeated unbind changes no state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means that if a later step threw, the binding would still count
    // as cleared, and a retry would stop at the guard above.
    this.target = null;

    // All 28 activity fields set by the constructor are nulled. Code in the activity that touches
    // them after unbind sees null rather than a stale view.
    target.tvDeviceName = null;
    target.tvSetRfName = null;
    target.layoutSetRfName = null;
    target.tvLookDeviceNo = null;
    target.tvSetRfNo = null;
    target.layoutLookDeviceNo = null;
    target.tvRfDeviceKeyName = null;
    target.layoutRfDeviceKeyName = null;
    target.viewLineRemoteKeys = null;
    target.tvRfShare = null;
    target.layoutRfDeviceShare = null;
    target.imgbtnDeleteRfDevice = null;
    target.btnDeleteRfDevice = null;
    target.layoutDeleteRfDevice = null;
    target.tvBindHostName = null;
    target.viewLineBindRf = null;
    target.layoutBindRf = null;
    target.viewLineChangePrimaryUser = null;
    target.tvChangePrimaryUser = null;
    target.layoutChangePrimaryUser = null;
    target.viewLineCheckUpdate = null;
    target.tvRfCheckUpdatee = null;
    target.layoutRfDeviceCheckUpdate = null;
    target.viewLineGuide = null;
    target.tvRfAddGuide = null;
    target.imgRfAddGuide = null;
    target.layoutRfDeviceAddGuide = null;
    target.layoutScan = null;

    // Each listener is removed, and then the local reference is dropped. Clicks delivered after
    // this point no longer reach onViewClicked, and the binding stops holding the views. The list
    // covers all 24 views that got a listener, including the three without an activity field.
    tvDeviceNameView.setOnClickListener(null);
    tvDeviceNameView = null;
    tvSetRfNameView.setOnClickListener(null);
    tvSetRfNameView = null;
    layoutSetRfNameView.setOnClickListener(null);
    layoutSetRfNameView = null;
    tvLookDeviceNoView.setOnClickListener(null);
    tvLookDeviceNoView = null;
    tvSetRfNoView.setOnClickListener(null);
    tvSetRfNoView = null;
    layoutLookDeviceNoView.setOnClickListener(null);
    layoutLookDeviceNoView = null;
    tvRfDeviceKeyNameView.setOnClickListener(null);
    tvRfDeviceKeyNameView = null;
    layoutRfDeviceKeyNameView.setOnClickListener(null);
    layoutRfDeviceKeyNameView = null;
    tvRfShareView.setOnClickListener(null);
    tvRfShareView = null;
    layoutRfDeviceShareView.setOnClickListener(null);
    layoutRfDeviceShareView = null;
    imgbtnDeleteRfDeviceView.setOnClickListener(null);
    imgbtnDeleteRfDeviceView = null;
    btnDeleteRfDeviceView.setOnClickListener(null);
    btnDeleteRfDeviceView = null;
    layoutDeleteRfDeviceView.setOnClickListener(null);
    layoutDeleteRfDeviceView = null;
    tvChangePrimaryUserView.setOnClickListener(null);
    tvChangePrimaryUserView = null;
    layoutChangePrimaryUserView.setOnClickListener(null);
    layoutChangePrimaryUserView = null;
    tvRfCheckUpdateeView.setOnClickListener(null);
    tvRfCheckUpdateeView = null;
    layoutRfDeviceCheckUpdateView.setOnClickListener(null);
    layoutRfDeviceCheckUpdateView = null;
    tvRfAddGuideView.setOnClickListener(null);
    tvRfAddGuideView = null;
    imgRfAddGuideView.setOnClickListener(null);
    imgRfAddGuideView = null;
    layoutRfDeviceAddGuideView.setOnClickListener(null);
    layoutRfDeviceAddGuideView = null;
    layoutScanView.setOnClickListener(null);
    layoutScanView = null;
    imgCheckUpdateView.setOnClickListener(null);
    imgCheckUpdateView = null;
    tvScanView.setOnClickListener(null);
    tvScanView = null;
    imgScanView.setOnClickListener(null);
    imgScanView = null;
  }
}
