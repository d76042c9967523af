/*
 * Connects the annotated fields of CamerDeviceDetailSetActivity to views in its layout and sends
 * clicks on three rows to onViewClicked through debounced listeners. The constructor assigns every
 * field and listener in one pass. unbind first nulls the target reference, then every field the
 * constructor set, then detaches the three clickable views and forgets them. The binding keeps its
 * own references to those rows, so it can still remove their listeners after the activity's fields
 * are cleared.
 */
package com.sylator.xhouse.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class CamerDeviceDetailSetActivity_ViewBinding implements Unbinder {
  private CamerDeviceDetailSetActivity target;

  private View layoutRecodeQualityView;

  private View layoutImgSoundView;

  private View layoutWhihteLightView;

  @UiThread
  public CamerDeviceDetailSetActivity_ViewBinding(CamerDeviceDetailSetActivity target) {
    // The decor view is the root, so the lookups cover the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CamerDeviceDetailSetActivity_ViewBinding(final CamerDeviceDetailSetActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'titleTvText'", TextView.class);
    target.titleBtnBack = Utils.findRequiredViewAsType(source, R.id.title_btn_back, "field 'titleBtnBack'", ImageButton.class);
    target.titleImgbtnRight = Utils.findRequiredViewAsType(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    target.titleBtnRight = Utils.findRequiredViewAsType(source, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    // A single lookup serves both the field and the click binding. The description names both
    // uses, so an error for a missing view says which bindings failed. castView then checks that
    // the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_recode_quality, "field 'layoutRecodeQuality' and method 'onViewClicked'");
    target.layoutRecodeQuality = Utils.castView(view, R.id.layout_recode_quality, "field 'layoutRecodeQuality'", LinearLayout.class);
    layoutRecodeQualityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A required view that is missing throws here, and the assignments after this one are skipped.
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tvDeviceId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_img_sound, "field 'layoutImgSound' and method 'onViewClicked'");
    target.layoutImgSound = Utils.castView(view, R.id.layout_img_sound, "field 'layoutImgSound'", LinearLayout.class);
    layoutImgSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_whihte_light, "field 'layoutWhihteLight' and method 'onViewClicked'");
    target.layoutWhihteLight = Utils.castView(view, R.id.layout_whihte_light, "field 'layoutWhihteLight'", LinearLayout.class);
    layoutWhihteLightView = view;
    // Every row listener passes the clicked view, so onViewClicked has to switch on view.getId()
    // to tell the three rows apart.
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
    CamerDeviceDetailSetActivity target = this.target;
    // Because target is nulled before the fields, a repeated call throws here rather than clearing
    // everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTvText = null;
    target.titleBtnBack = null;
    target.titleImgbtnRight = null;
    target.titleBtnRight = null;
    target.layoutRecodeQuality = null;
    target.tvDeviceId = null;
    target.layoutImgSound = null;
    target.layoutWhihteLight = null;

    // The listener is removed before the reference is dropped, so the row no longer holds the
    // listener that captured the activity.
    layoutRecodeQualityView.setOnClickListener(null);
    layoutRecodeQualityView = null;
    layoutImgSoundView.setOnClickListener(null);
    layoutImgSoundView = null;
    layoutWhihteLightView.setOnClickListener(null);
    layoutWhihteLightView = null;
  }
}
