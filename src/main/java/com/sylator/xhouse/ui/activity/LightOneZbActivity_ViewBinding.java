/*
 * Connects the activity's layout to its fields and click handler: the constructor looks up each
 * view by id, assigns the typed fields, and attaches debouncing listeners to the settings button,
 * the switch button and the switch layout, all of which call onViewClicked. The views with
 * listeners are also kept here so that unbind can detach them. unbind clears the fields and
 * listeners and can run only once per binding.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class LightOneZbActivity_ViewBinding implements Unbinder {
  private LightOneZbActivity target;

  private View titleImgbtnRightView;
  private View imgbtnSwitchView;
  private View layoutLightSwitchView;

  @UiThread
  public LightOneZbActivity_ViewBinding(LightOneZbActivity target) {
    // Without an explicit source view, the lookups run in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LightOneZbActivity_ViewBinding(final LightOneZbActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and the method, so a missing or mis-typed view produces
    // an error that says which binding failed.
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    titleImgbtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgLightIcon = Utils.findRequiredViewAsType(source, R.id.img_light_icon, "field 'imgLightIcon'", ImageView.class);
    target.tvLightNameOne = Utils.findRequiredViewAsType(source, R.id.tv_light_name_one, "field 'tvLightNameOne'", TextView.class);
    target.tvLightDeviceNoOne = Utils.findRequiredViewAsType(source, R.id.tv_light_device_no_one, "field 'tvLightDeviceNoOne'", TextView.class);
    target.recycleRemoteDetailLog = Utils.findRequiredViewAsType(source, R.id.recycle_remote_detail_log, "field 'recycleRemoteDetailLog'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_switch, "field 'imgbtnSwitch' and method 'onViewClicked'");
    target.imgbtnSwitch = Utils.castView(view, R.id.imgbtn_switch, "field 'imgbtnSwitch'", ImageButton.class);
    imgbtnSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout has a click handler but no field, so only the view reference kept here allows its
    // listener to be removed.
    view = Utils.findRequiredView(source, R.id.layout_light_switch, "method 'onViewClicked'");
    layoutLightSwitchView = view;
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
    LightOneZbActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImgbtnRight = null;
    target.imgLightIcon = null;
    target.tvLightNameOne = null;
    target.tvLightDeviceNoOne = null;
    target.recycleRemoteDetailLog = null;
    target.imgbtnSwitch = null;

    // Listeners are removed so that the views no longer hold references that reach back to the
    // activity.
    titleImgbtnRightView.setOnClickListener(null);
    titleImgbtnRightView = null;
    imgbtnSwitchView.setOnClickListener(null);
    imgbtnSwitchView = null;
    layoutLightSwitchView.setOnClickListener(null);
    layoutLightSwitchView = null;
  }
}
