/*
 * Connects AddScenesActivity's view fields and clicks to its layout in one pass of the
 * constructor, and undoes that in unbind(). Seventeen views are stored in fields of the activity.
 * 28 views get a click listener that hands the view to target.onViewClicked, which must tell them
 * apart by id. Of those 28, 11 are also activity fields and 17 are click-only. Each clicked view
 * is kept here as well, because unbind() needs it to remove the listener. The binding is built
 * once after the layout is set and unbound once.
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

/**
 * Binds AddScenesActivity to the scene editor's rows, device lists and buttons. Written by hand in
 * the form ButterKnife 8.8.1 generates: a missing or wrongly typed view fails here, at bind time.
 */
public class AddScenesActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind() sets it to null, which is how a second unbind() is detected.
   */
  private AddScenesActivity target;

  /**
   * Kept only so unbind() can detach the listener from each of the 28 clicked views; the activity
   * never sees these references.
   */
  private View titleBtnRightView;
  private View imgSceneBgView;
  private View tvSceneNameView;
  private View tvSceneWeekView;
  private View tvSceneTimeView;
  private View tvSelectDevicesView;
  private View layoutDeleteSceneView;
  private View layoutSceneTimedView;
  private View tvSelectDevicesLinkageView;
  private View tvSelectDevicesTriggerView;
  private View layoutSceneShareView;
  private View btnDeleteSceneView;
  private View imgbtnDeleteSceneView;
  private View imgBgRightView;
  private View layoutSceneBgView;
  private View imgTimedRightView;
  private View imgShareRightView;
  private View imgLinkageRightView;
  private View layoutSelectDeviceLinkageView;
  private View tvSelectTxtDevicesLinkageView;
  private View imgSelectTriggerRightView;
  private View layoutSelectDeviceTriggerView;
  private View tvSelectTxtDevicesTriggerView;
  private View imgNameRightView;
  private View layoutSceneNameView;
  private View imgSelectRightView;
  private View layoutSelectDeviceView;
  private View tvSelectTxtDevicesView;

  @UiThread
  public AddScenesActivity_ViewBinding(AddScenesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddScenesActivity_ViewBinding(final AddScenesActivity target, View source) {
    this.target = target;

    View view;
    // The description string only names the field and method in the error raised when the id is
    // absent; the view is looked up once and used both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
    // castView checks the type, so changing title_btn_right in the layout to a widget that is not
    // a Button fails here rather than later at use.
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    titleBtnRightView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners. After a click
    // it ignores other clicks until the re-enable it posts to the main thread has run, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same pattern repeats for each clickable field: find, cast, keep the view, then route its
    // click to onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_scene_bg, "field 'imgSceneBg' and method 'onViewClicked'");
    target.imgSceneBg = Utils.castView(view, R.id.img_scene_bg, "field 'imgSceneBg'", ImageView.class);
    imgSceneBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSceneName, tvSceneWeek and tvSceneTime are checked as TextView, so the layout may use any
    // TextView subclass for them but no other widget.
    view = Utils.findRequiredView(source, R.id.tv_scene_name, "field 'tvSceneName' and method 'onViewClicked'");
    target.tvSceneName = Utils.castView(view, R.id.tv_scene_name, "field 'tvSceneName'", TextView.class);
    tvSceneNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scene_week, "field 'tvSceneWeek' and method 'onViewClicked'");
    target.tvSceneWeek = Utils.castView(view, R.id.tv_scene_week, "field 'tvSceneWeek'", TextView.class);
    tvSceneWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scene_time, "field 'tvSceneTime' and method 'onViewClicked'");
    target.tvSceneTime = Utils.castView(view, R.id.tv_scene_time, "field 'tvSceneTime'", TextView.class);
    tvSceneTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_devices, "field 'tvSelectDevices' and method 'onViewClicked'");
    target.tvSelectDevices = Utils.castView(view, R.id.tv_select_devices, "field 'tvSelectDevices'", TextView.class);
    tvSelectDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view with no click binding is fetched and type-checked in one call and not kept here,
    // since unbind() has no listener to remove from it.
    target.recycleSetList = Utils.findRequiredViewAsType(source, R.id.recycle_set_list, "field 'recycleSetList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_delete_scene, "field 'layoutDeleteScene' and method 'onViewClicked'");
    target.layoutDeleteScene = Utils.castView(view, R.id.layout_delete_scene, "field 'layoutDeleteScene'", LinearLayout.class);
    layoutDeleteSceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field only; no click is bound to this layout itself.
    target.layoutActiveTimed = Utils.findRequiredViewAsType(source, R.id.layout_active_timed, "field 'layoutActiveTimed'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_scene_timed, "field 'layoutSceneTimed' and method 'onViewClicked'");
    target.layoutSceneTimed = Utils.castView(view, R.id.layout_scene_timed, "field 'layoutSceneTimed'", LinearLayout.class);
    layoutSceneTimedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Two more field-only layouts, fetched the same way.
    target.layoutSceneSet = Utils.findRequiredViewAsType(source, R.id.layout_scene_set, "field 'layoutSceneSet'", LinearLayout.class);
    target.layoutSelectLinkage = Utils.findRequiredViewAsType(source, R.id.layout_select_linkage, "field 'layoutSelectLinkage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_devices_linkage, "field 'tvSelectDevicesLinkage' and method 'onViewClicked'");
    target.tvSelectDevicesLinkage = Utils.castView(view, R.id.tv_select_devices_linkage, "field 'tvSelectDevicesLinkage'", TextView.class);
    tvSelectDevicesLinkageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerViews are bound as fields only; clicks on their items are not handled by this
    // class.
    target.recycleLinkage = Utils.findRequiredViewAsType(source, R.id.recycle_linkage, "field 'recycleLinkage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_devices_trigger, "field 'tvSelectDevicesTrigger' and method 'onViewClicked'");
    target.tvSelectDevicesTrigger = Utils.castView(view, R.id.tv_select_devices_trigger, "field 'tvSelectDevicesTrigger'", TextView.class);
    tvSelectDevicesTriggerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recycleTrigger completes the field-only list views, while the trigger text view above it is
    // both a field and clickable.
    target.recycleTrigger = Utils.findRequiredViewAsType(source, R.id.recycle_trigger, "field 'recycleTrigger'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_scene_share, "field 'layoutSceneShare' and method 'onViewClicked'");
    target.layoutSceneShare = Utils.castView(view, R.id.layout_scene_share, "field 'layoutSceneShare'", LinearLayout.class);
    layoutSceneShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click-only: no activity field is set, and the description names
    // only the method, so an absent id reports just that.
    view = Utils.findRequiredView(source, R.id.btn_delete_scene, "method 'onViewClicked'");
    btnDeleteSceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_delete_scene, "method 'onViewClicked'");
    imgbtnDeleteSceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both img_bg_right and layout_scene_bg route to onViewClicked, which receives whichever of
    // the two ids was tapped.
    view = Utils.findRequiredView(source, R.id.img_bg_right, "method 'onViewClicked'");
    imgBgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_scene_bg, "method 'onViewClicked'");
    layoutSceneBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_timed_right, "method 'onViewClicked'");
    imgTimedRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_right, "method 'onViewClicked'");
    imgShareRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_linkage_right, "method 'onViewClicked'");
    imgLinkageRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layout_select_device_linkage, tv_select_txt_devices_linkage and img_linkage_right above each
    // reach onViewClicked with their own id.
    view = Utils.findRequiredView(source, R.id.layout_select_device_linkage, "method 'onViewClicked'");
    layoutSelectDeviceLinkageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_txt_devices_linkage, "method 'onViewClicked'");
    tvSelectTxtDevicesLinkageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_select_trigger_right and the two views after it are the trigger section's click targets,
    // each delivered with its own id.
    view = Utils.findRequiredView(source, R.id.img_select_trigger_right, "method 'onViewClicked'");
    imgSelectTriggerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_device_trigger, "method 'onViewClicked'");
    layoutSelectDeviceTriggerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_txt_devices_trigger, "method 'onViewClicked'");
    tvSelectTxtDevicesTriggerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_name_right, "method 'onViewClicked'");
    imgNameRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_scene_name, "method 'onViewClicked'");
    layoutSceneNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_right, "method 'onViewClicked'");
    imgSelectRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last two click-only views; after them all 28 listeners are set.
    view = Utils.findRequiredView(source, R.id.layout_select_device, "method 'onViewClicked'");
    layoutSelectDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_txt_devices, "method 'onViewClicked'");
    tvSelectTxtDevicesView = view;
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
    AddScenesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's 17 fields are cleared first, so the activity holds no bound views after
    // unbinding.
    target.titleBtnRight = null;
    target.imgSceneBg = null;
    target.tvSceneName = null;
    target.tvSceneWeek = null;
    target.tvSceneTime = null;
    target.tvSelectDevices = null;
    target.recycleSetList = null;
    target.layoutDeleteScene = null;
    target.layoutActiveTimed = null;
    target.layoutSceneTimed = null;
    target.layoutSceneSet = null;
    target.layoutSelectLinkage = null;
    target.tvSelectDevicesLinkage = null;
    target.recycleLinkage = null;
    target.tvSelectDevicesTrigger = null;
    target.recycleTrigger = null;
    target.layoutSceneShare = null;

    // Each listener is removed before its reference is dropped. The listener refers to the
    // activity, so leaving it would keep the activity reachable from any view that outlives it.
    titleBtnRightView.setOnClickListener(null);
    titleBtnRightView = null;
    imgSceneBgView.setOnClickListener(null);
    imgSceneBgView = null;
    tvSceneNameView.setOnClickListener(null);
    tvSceneNameView = null;
    tvSceneWeekView.setOnClickListener(null);
    tvSceneWeekView = null;
    tvSceneTimeView.setOnClickListener(null);
    tvSceneTimeView = null;
    tvSelectDevicesView.setOnClickListener(null);
    tvSelectDevicesView = null;
    layoutDeleteSceneView.setOnClickListener(null);
    layoutDeleteSceneView = null;
    layoutSceneTimedView.setOnClickListener(null);
    layoutSceneTimedView = null;
    tvSelectDevicesLinkageView.setOnClickListener(null);
    tvSelectDevicesLinkageView = null;
    tvSelectDevicesTriggerView.setOnClickListener(null);
    tvSelectDevicesTriggerView = null;
    layoutSceneShareView.setOnClickListener(null);
    layoutSceneShareView = null;
    btnDeleteSceneView.setOnClickListener(null);
    btnDeleteSceneView = null;
    imgbtnDeleteSceneView.setOnClickListener(null);
    imgbtnDeleteSceneView = null;
    imgBgRightView.setOnClickListener(null);
    imgBgRightView = null;
    layoutSceneBgView.setOnClickListener(null);
    layoutSceneBgView = null;
    imgTimedRightView.setOnClickListener(null);
    imgTimedRightView = null;
    imgShareRightView.setOnClickListener(null);
    imgShareRightView = null;
    imgLinkageRightView.setOnClickListener(null);
    imgLinkageRightView = null;
    layoutSelectDeviceLinkageView.setOnClickListener(null);
    layoutSelectDeviceLinkageView = null;
    tvSelectTxtDevicesLinkageView.setOnClickListener(null);
    tvSelectTxtDevicesLinkageView = null;
    imgSelectTriggerRightView.setOnClickListener(null);
    imgSelectTriggerRightView = null;
    layoutSelectDeviceTriggerView.setOnClickListener(null);
    layoutSelectDeviceTriggerView = null;
    tvSelectTxtDevicesTriggerView.setOnClickListener(null);
    tvSelectTxtDevicesTriggerView = null;
    imgNameRightView.setOnClickListener(null);
    imgNameRightView = null;
    layoutSceneNameView.setOnClickListener(null);
    layoutSceneNameView = null;
    imgSelectRightView.setOnClickListener(null);
    imgSelectRightView = null;
    layoutSelectDeviceView.setOnClickListener(null);
    layoutSelectDeviceView = null;
    // The last of the 28; after this the binding holds no views and no activity.
    tvSelectTxtDevicesView.setOnClickListener(null);
    tvSelectTxtDevicesView = null;
  }
}
