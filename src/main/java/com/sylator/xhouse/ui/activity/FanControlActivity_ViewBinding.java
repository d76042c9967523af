/*
 * Binds the six FanControlActivity buttons from a root view and routes each one's clicks to
 * onViewClicked. It keeps each bound view so that unbind can detach it. The one-argument
 * constructor uses the activity window's decor view as the root. unbind clears the activity fields
 * and the listeners, and it may be called only once.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class FanControlActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private FanControlActivity target;

  /**
   * Each of these six fields keeps one bound view so that unbind can remove its listener; the
   * constructor sets them in the same order as the activity fields.
   */
  private View view2131296439;

  private View view2131296464;

  private View view2131296449;

  private View view2131296908;

  private View view2131296897;

  private View view2131296440;

  @UiThread
  public FanControlActivity_ViewBinding(FanControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FanControlActivity_ViewBinding(final FanControlActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, and castView
    // checks the view against Button, so a layout mismatch shows up at bind time rather than at
    // the first click.
    view = Utils.findRequiredView(source, R.id.btn_shook_head, "field 'btnShookHead' and method 'onViewClicked'");
    target.btnShookHead = Utils.castView(view, R.id.btn_shook_head, "field 'btnShookHead'", Button.class);
    view2131296439 = view;
    // doClick passes the clicked view on, so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wind_class, "field 'btnWindClass' and method 'onViewClicked'");
    target.btnWindClass = Utils.castView(view, R.id.btn_wind_class, "field 'btnWindClass'", Button.class);
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_timing, "field 'btnTiming' and method 'onViewClicked'");
    target.btnTiming = Utils.castView(view, R.id.btn_timing, "field 'btnTiming'", Button.class);
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_power, "field 'imgbtnPower' and method 'onViewClicked'");
    // The power button is bound as an ImageButton, matching its field type in the activity.
    target.imgbtnPower = Utils.castView(view, R.id.imgbtn_power, "field 'imgbtnPower'", ImageButton.class);
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_fan_sweep, "field 'imgbtnFanSweep' and method 'onViewClicked'");
    target.imgbtnFanSweep = Utils.castView(view, R.id.imgbtn_fan_sweep, "field 'imgbtnFanSweep'", ImageButton.class);
    view2131296897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sound_off, "field 'btnSoundOff' and method 'onViewClicked'");
    target.btnSoundOff = Utils.castView(view, R.id.btn_sound_off, "field 'btnSoundOff'", Button.class);
    view2131296440 = view;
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
    FanControlActivity target = this.target;
    // Guards against a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so the activity no longer holds the views after unbinding.
    target.btnShookHead = null;
    target.btnWindClass = null;
    target.btnTiming = null;
    target.imgbtnPower = null;
    target.imgbtnFanSweep = null;
    target.btnSoundOff = null;

    // Each listener is removed before its stored view is dropped, so the views stop referring to
    // the activity through their click callbacks.
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
  }
}
