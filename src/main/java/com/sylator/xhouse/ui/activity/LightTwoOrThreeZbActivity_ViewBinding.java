/*
 * Wires the views of the two- or three-switch light screen's layout into
 * LightTwoOrThreeZbActivity's fields, and routes clicks on four buttons to the activity's
 * onViewClicked. The constructor looks up each required view by id inside source, casts it and
 * stores it in the activity. The four clickable views are also kept in this binder's own fields.
 * unbind then clears every activity field and detaches those four listeners. It must be called at
 * most once, since a second call throws IllegalStateException.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

//ZigBee 双控 三控
public class LightTwoOrThreeZbActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the bindings as cleared, which is how
   * unbind detects a repeated call.
   */
  private LightTwoOrThreeZbActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still reach these views to remove their
   * listeners after it has nulled the activity's references.
   */
  private View titleImgbtnRightView;
  private View imgbtnSwitch1View;
  private View imgbtnSwitch2View;
  private View imgbtnSwitch3View;

  @UiThread
  public LightTwoOrThreeZbActivity_ViewBinding(LightTwoOrThreeZbActivity target) {
    // Binds against the whole window's decor view, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LightTwoOrThreeZbActivity_ViewBinding(final LightTwoOrThreeZbActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    titleImgbtnRightView = view;
    // All four buttons share one handler, so onViewClicked must tell them apart by view id. The
    // debouncing listener filters repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does lookup and cast in one step and fails on a missing id or a view
    // of the wrong class.
    target.imgLight1 = Utils.findRequiredViewAsType(source, R.id.img_light_1, "field 'imgLight1'", ImageView.class);
    target.imgLight2 = Utils.findRequiredViewAsType(source, R.id.img_light_2, "field 'imgLight2'", ImageView.class);
    target.imgLight3 = Utils.findRequiredViewAsType(source, R.id.img_light_3, "field 'imgLight3'", ImageView.class);
    target.layoutLightBg3 = Utils.findRequiredViewAsType(source, R.id.layout_light_bg_3, "field 'layoutLightBg3'", LinearLayout.class);
    target.tvLightName = Utils.findRequiredViewAsType(source, R.id.tv_light_name, "field 'tvLightName'", TextView.class);
    target.tvLightNo = Utils.findRequiredViewAsType(source, R.id.tv_light_no, "field 'tvLightNo'", TextView.class);
    target.layoutLightBg = Utils.findRequiredViewAsType(source, R.id.layout_light_bg, "field 'layoutLightBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_switch_1, "field 'imgbtnSwitch1' and method 'onViewClicked'");
    target.imgbtnSwitch1 = Utils.castView(view, R.id.imgbtn_switch_1, "field 'imgbtnSwitch1'", ImageButton.class);
    imgbtnSwitch1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_switch_2, "field 'imgbtnSwitch2' and method 'onViewClicked'");
    target.imgbtnSwitch2 = Utils.castView(view, R.id.imgbtn_switch_2, "field 'imgbtnSwitch2'", ImageButton.class);
    imgbtnSwitch2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_switch_3, "field 'imgbtnSwitch3' and method 'onViewClicked'");
    target.imgbtnSwitch3 = Utils.castView(view, R.id.imgbtn_switch_3, "field 'imgbtnSwitch3'", ImageButton.class);
    imgbtnSwitch3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for display only, with no click handling attached.
    target.recycleRemoteDetailLog = Utils.findRequiredViewAsType(source, R.id.recycle_remote_detail_log, "field 'recycleRemoteDetailLog'", RecyclerView.class);
    target.layoutControl3 = Utils.findRequiredViewAsType(source, R.id.layout_control_3, "field 'layoutControl3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightTwoOrThreeZbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets means the binder already counts as unbound if a
    // later line throws.
    this.target = null;

    target.titleImgbtnRight = null;
    target.imgLight1 = null;
    target.imgLight2 = null;
    target.imgLight3 = null;
    target.layoutLightBg3 = null;
    target.tvLightName = null;
    target.tvLightNo = null;
    target.layoutLightBg = null;
    target.imgbtnSwitch1 = null;
    target.imgbtnSwitch2 = null;
    target.imgbtnSwitch3 = null;
    target.recycleRemoteDetailLog = null;
    target.layoutControl3 = null;

    // Detaching the listeners stops these views from keeping anonymous listeners that hold the
    // activity.
    titleImgbtnRightView.setOnClickListener(null);
    titleImgbtnRightView = null;
    imgbtnSwitch1View.setOnClickListener(null);
    imgbtnSwitch1View = null;
    imgbtnSwitch2View.setOnClickListener(null);
    imgbtnSwitch2View = null;
    imgbtnSwitch3View.setOnClickListener(null);
    imgbtnSwitch3View = null;
  }
}
