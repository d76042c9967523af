/*
 * Connects CameraAlarmTypeActivity to its layout. The constructor looks up twelve views into the
 * activity's fields. Three of them, the motion detection checkbox and the email and buzzer rows,
 * also get a click listener that calls onViewClicked with the clicked view. unbind nulls all
 * twelve fields, removes those three listeners, and can run only once.
 */
package com.sylator.xhouse.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class CameraAlarmTypeActivity_ViewBinding implements Unbinder {
  private CameraAlarmTypeActivity target;

  /**
   * The three clickable views are held here, apart from the activity's fields, so unbind can
   * detach their listeners after those fields are nulled.
   */
  private View cbMoveMotionDetectionView;

  private View llAlarmEmailView;

  private View llAlarmBuzzerView;

  @UiThread
  public CameraAlarmTypeActivity_ViewBinding(CameraAlarmTypeActivity target) {
    // The window's decor view is the root every id is searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraAlarmTypeActivity_ViewBinding(final CameraAlarmTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.titleBtnBack = Utils.findRequiredViewAsType(source, R.id.title_btn_back, "field 'titleBtnBack'", ImageButton.class);
    target.titleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'titleTvText'", TextView.class);
    target.titleImgbtnRight = Utils.findRequiredViewAsType(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    target.titleBtnRight = Utils.findRequiredViewAsType(source, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    // Clickable views are fetched as a plain View first, so the same reference can be cast into
    // the field and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.cb_move_motion_detection, "field 'cbMoveMotionDetection' and method 'onViewClicked'");
    target.cbMoveMotionDetection = Utils.castView(view, R.id.cb_move_motion_detection, "field 'cbMoveMotionDetection'", CheckBox.class);
    cbMoveMotionDetectionView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that come in quick succession before
    // it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are only looked up; they get no listener.
    target.cbMoveAlarmPrompt = Utils.findRequiredViewAsType(source, R.id.cb_move_alarm_prompt, "field 'cbMoveAlarmPrompt'", CheckBox.class);
    target.tvAlarmType = Utils.findRequiredViewAsType(source, R.id.tv_alarm_type, "field 'tvAlarmType'", TextView.class);
    target.tvAlarmTime = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time, "field 'tvAlarmTime'", TextView.class);
    target.tvAlarmEmail = Utils.findRequiredViewAsType(source, R.id.tv_alarm_email, "field 'tvAlarmEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_alarm_email, "field 'llAlarmEmail' and method 'onViewClicked'");
    target.llAlarmEmail = Utils.castView(view, R.id.ll_alarm_email, "field 'llAlarmEmail'", LinearLayout.class);
    llAlarmEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeviceBuzzer = Utils.findRequiredViewAsType(source, R.id.tv_device_buzzer, "field 'tvDeviceBuzzer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_alarm_buzzer, "field 'llAlarmBuzzer' and method 'onViewClicked'");
    target.llAlarmBuzzer = Utils.castView(view, R.id.ll_alarm_buzzer, "field 'llAlarmBuzzer'", LinearLayout.class);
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
    CameraAlarmTypeActivity target = this.target;
    // A non-null target marks a live binding; once it is nulled, any later unbind call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBtnBack = null;
    target.titleTvText = null;
    target.titleImgbtnRight = null;
    target.titleBtnRight = null;
    target.cbMoveMotionDetection = null;
    target.cbMoveAlarmPrompt = null;
    target.tvAlarmType = null;
    target.tvAlarmTime = null;
    target.tvAlarmEmail = null;
    target.llAlarmEmail = null;
    target.tvDeviceBuzzer = null;
    target.llAlarmBuzzer = null;

    // Removing each listener ends the anonymous class's hold on the activity, and the saved view
    // reference is then dropped.
    cbMoveMotionDetectionView.setOnClickListener(null);
    cbMoveMotionDetectionView = null;
    llAlarmEmailView.setOnClickListener(null);
    llAlarmEmailView = null;
    llAlarmBuzzerView.setOnClickListener(null);
    llAlarmBuzzerView = null;
  }
}
