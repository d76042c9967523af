/*
 * Connects LoraHostDetailActivity's fields and click handling to its layout. The constructor looks
 * up each view by id, casts it and stores it in the matching activity field. The three buttons
 * also get a click listener that forwards to the activity's onClick, and the binding keeps its own
 * references to those buttons. unbind reverses this by nulling the fields and removing the
 * listeners, and it can run only once.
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

public class LoraHostDetailActivity_ViewBinding implements Unbinder {
  private LoraHostDetailActivity target;

  private View titleImgbtnRightView;
  private View imbArmView;
  private View imbDisarmView;

  @UiThread
  public LoraHostDetailActivity_ViewBinding(LoraHostDetailActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoraHostDetailActivity_ViewBinding(final LoraHostDetailActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw if the id is missing or the view has another type; the string
    // names the field in that error.
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.tvArms = Utils.findRequiredViewAsType(source, R.id.tv_arms, "field 'tvArms'", TextView.class);
    target.recycleDevices = Utils.findRequiredViewAsType(source, R.id.recycle_devices, "field 'recycleDevices'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onClick'");
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    // Kept so unbind can remove this listener later.
    titleImgbtnRightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap sends at most one arm,
    // disarm or settings action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_arm, "field 'imbArm' and method 'onClick'");
    target.imbArm = Utils.castView(view, R.id.imb_arm, "field 'imbArm'", ImageButton.class);
    imbArmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_disarm, "field 'imbDisarm' and method 'onClick'");
    target.imbDisarm = Utils.castView(view, R.id.imb_disarm, "field 'imbDisarm'", ImageButton.class);
    imbDisarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoraHostDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
    target.tvArms = null;
    target.recycleDevices = null;
    target.titleImgbtnRight = null;
    target.imbArm = null;
    target.imbDisarm = null;

    // Removing the listeners stops the views from holding a reference to the activity after
    // unbinding.
    titleImgbtnRightView.setOnClickListener(null);
    titleImgbtnRightView = null;
    imbArmView.setOnClickListener(null);
    imbArmView = null;
    imbDisarmView.setOnClickListener(null);
    imbDisarmView = null;
  }
}
