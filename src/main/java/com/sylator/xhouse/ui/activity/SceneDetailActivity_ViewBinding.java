/*
 * Connects the SceneDetailActivity layout to the activity's view fields and routes taps on two of
 * those views to its onViewClicked(View) method. The constructor looks up each view by id under
 * the source view and casts it to the field's type. If a view is missing or has the wrong type,
 * the constructor throws. The two clickable views are also kept in this object, so that unbind can
 * detach their listeners after it has nulled the activity's fields. unbind works once; a second
 * call throws IllegalStateException because target has already been cleared.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class SceneDetailActivity_ViewBinding implements Unbinder {
  private SceneDetailActivity target;

  private View titleImgbtnRightView;

  private View btnActionView;

  @UiThread
  public SceneDetailActivity_ViewBinding(SceneDetailActivity target) {
    // The one-argument form searches the window's decor view, which contains everything set with
    // setContentView. No separate root view is needed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneDetailActivity_ViewBinding(final SceneDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a failed lookup says which
    // binding needed this id.
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    // A private copy of the view is kept because unbind nulls target.titleImgbtnRight before
    // removing the listener.
    titleImgbtnRightView = view;
    // The ButterKnife debouncing listener ignores a repeat click until it re-enables itself with a
    // post to the main thread, so a fast double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same handler and pass the tapped view, so the activity
        // tells them apart by its id.
        target.onViewClicked(p0);
      }
    });
    target.imgSceneBg = Utils.findRequiredViewAsType(source, R.id.img_scene_bg, "field 'imgSceneBg'", ImageView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.layoutActiveCondition = Utils.findRequiredViewAsType(source, R.id.layout_active_condition, "field 'layoutActiveCondition'", LinearLayout.class);
    target.recycleTrigger = Utils.findRequiredViewAsType(source, R.id.recycle_trigger, "field 'recycleTrigger'", RecyclerView.class);
    target.layoutTriggerCondition = Utils.findRequiredViewAsType(source, R.id.layout_trigger_condition, "field 'layoutTriggerCondition'", LinearLayout.class);
    target.recycleActive = Utils.findRequiredViewAsType(source, R.id.recycle_active, "field 'recycleActive'", RecyclerView.class);
    // The second view that is both a field and a click target follows the same pattern: find it,
    // cast it, keep it, then attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onViewClicked'");
    target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", Button.class);
    btnActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvSceneName = Utils.findRequiredViewAsType(source, R.id.tv_scene_name, "field 'tvSceneName'", TextView.class);
    target.tvDevices = Utils.findRequiredViewAsType(source, R.id.tv_devices, "field 'tvDevices'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local variable lets the field be nulled first, which marks the binding
    // as cleared, while the activity's fields are still reachable.
    SceneDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImgbtnRight = null;
    target.imgSceneBg = null;
    target.tvCondition = null;
    target.layoutActiveCondition = null;
    target.recycleTrigger = null;
    target.layoutTriggerCondition = null;
    target.recycleActive = null;
    target.btnAction = null;
    target.tvWeek = null;
    target.tvSceneName = null;
    target.tvDevices = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    titleImgbtnRightView.setOnClickListener(null);
    titleImgbtnRightView = null;
    btnActionView.setOnClickListener(null);
    btnActionView = null;
  }
}
