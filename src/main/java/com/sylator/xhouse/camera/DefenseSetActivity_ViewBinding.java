/*
 * Wires a DefenseSetActivity to the views of its layout. The constructor looks up each view by id,
 * stores it in the matching activity field, and hooks three clickable views so every click goes to
 * the activity's onViewClicked. The views that got listeners are also kept here, because unbind
 * needs them to remove those listeners after it has nulled the activity's fields.
 */
package com.sylator.xhouse.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class DefenseSetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects a second
   * call.
   */
  private DefenseSetActivity target;

  private View llIsMotionView;

  private View tvSaveView;

  private View llAlarmBuzzerView;

  @UiThread
  public DefenseSetActivity_ViewBinding(DefenseSetActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefenseSetActivity_ViewBinding(final DefenseSetActivity target, View source) {
    this.target = target;

    View view;
    target.titleBtnBack = Utils.findRequiredViewAsType(source, R.id.title_btn_back, "field 'titleBtnBack'", ImageButton.class);
    target.titleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'titleTvText'", TextView.class);
    target.titleImgbtnRight = Utils.findRequiredViewAsType(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    target.titleBtnRight = Utils.findRequiredViewAsType(source, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    target.cbMoveDetection = Utils.findRequiredViewAsType(source, R.id.cb_move_detection, "field 'cbMoveDetection'", CheckBox.class);
    target.tvSensition = Utils.findRequiredViewAsType(source, R.id.tv_sensition, "field 'tvSensition'", TextView.class);
    target.tvDeviceBuzzer = Utils.findRequiredViewAsType(source, R.id.tv_device_buzzer, "field 'tvDeviceBuzzer'", TextView.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", SeekBar.class);
    // The required lookup throws if the id is missing from the layout; the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.ll_is_motion, "field 'llIsMotion' and method 'onViewClicked'");
    target.llIsMotion = Utils.castView(view, R.id.ll_is_motion, "field 'llIsMotion'", LinearLayout.class);
    llIsMotionView = view;
    // The anonymous listener captures target, so the view holds a reference to the activity until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has a click handler but no activity field, so llAlarmBuzzerView is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.ll_alarm_buzzer, "method 'onViewClicked'");
    llAlarmBuzzerView = view;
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
    DefenseSetActivity target = this.target;
    // A second unbind fails here instead of nulling fields and listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBtnBack = null;
    target.titleTvText = null;
    target.titleImgbtnRight = null;
    target.titleBtnRight = null;
    target.cbMoveDetection = null;
    target.tvSensition = null;
    target.tvDeviceBuzzer = null;
    target.progressBar2 = null;
    target.llIsMotion = null;
    target.tvSave = null;

    // Listeners are removed after the fields are nulled; this breaks the view-to-activity link
    // held by each listener.
    llIsMotionView.setOnClickListener(null);
    llIsMotionView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llAlarmBuzzerView.setOnClickListener(null);
    llAlarmBuzzerView = null;
  }
}
