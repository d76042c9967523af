/*
 * Binds the views of SetGsmModeActivity's layout into its fields and wires up click handling, and
 * unbind undoes both. The constructor looks up each required view under the given root and stores
 * it on the target. For the three clickable views it also keeps the view here, so unbind can
 * detach the listener. The title's right button calls the no-argument onViewClicked, while the two
 * LinearLayout rows call onViewClicked with the tapped view.
 */
package com.sylator.xhouse.gsm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class SetGsmModeActivity_ViewBinding implements Unbinder {
  private SetGsmModeActivity target;

  private View view7f0a0612;

  private View view7f0a01cc;

  private View view7f0a0260;

  @UiThread
  public SetGsmModeActivity_ViewBinding(SetGsmModeActivity target) {
    // With only the activity given, lookups start from its window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetGsmModeActivity_ViewBinding(final SetGsmModeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBtnBack = Utils.findRequiredViewAsType(source, R.id.title_btn_back, "field 'titleBtnBack'", ImageButton.class);
    target.titleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'titleTvText'", TextView.class);
    target.titleImgbtnRight = Utils.findRequiredViewAsType(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    // This view needs both a field and a listener, so it is found first and then cast. A missing
    // view or a view of another type ends in an exception that names the field.
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    view7f0a0612 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.imgBtnCamera = Utils.findRequiredViewAsType(source, R.id.img_btn_camera, "field 'imgBtnCamera'", ImageButton.class);
    target.radioDot = Utils.findRequiredViewAsType(source, R.id.radio_dot, "field 'radioDot'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_dot, "field 'llDot' and method 'onViewClicked'");
    target.llDot = Utils.castView(view, R.id.ll_dot, "field 'llDot'", LinearLayout.class);
    view7f0a01cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radioLatch = Utils.findRequiredViewAsType(source, R.id.radio_latch, "field 'radioLatch'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_off, "field 'llOff' and method 'onViewClicked'");
    target.llOff = Utils.castView(view, R.id.ll_off, "field 'llOff'", LinearLayout.class);
    view7f0a0260 = view;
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
    SetGsmModeActivity target = this.target;
    // A second call finds target already null and throws, because the first call already cleared
    // the fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBtnBack = null;
    target.titleTvText = null;
    target.titleImgbtnRight = null;
    target.titleBtnRight = null;
    target.imgBtnCamera = null;
    target.radioDot = null;
    target.llDot = null;
    target.radioLatch = null;
    target.llOff = null;

    // Removing each listener drops the reference it holds to the activity through target.
    view7f0a0612.setOnClickListener(null);
    view7f0a0612 = null;
    view7f0a01cc.setOnClickListener(null);
    view7f0a01cc = null;
    view7f0a0260.setOnClickListener(null);
    view7f0a0260 = null;
  }
}
