/*
 * Connects the countdown screen's fields to the views of its layout and routes their clicks back
 * to the screen. The two-argument constructor finds each required view by id under the given root,
 * casts it to the field's widget type and stores it on the target. For the title button and the
 * seven day text views and seven day layouts, it also installs a click listener that passes the
 * clicked view to the target's onViewClicked(View). References to those fifteen clickable views
 * are kept here so unbind can detach their listeners. unbind may run only once, and afterwards
 * every bound field on the target is null.
 */
package com.sylator.xhouse.gsm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class GsmtCountdownActivity_ViewBinding implements Unbinder {
  /**
   * The screen being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private GsmtCountdownActivity target;

  /**
   * Kept only so unbind can remove the listener placed on this view; each of the fourteen
   * ClickView fields below does the same for one day's text view or layout.
   */
  private View titleBtnRightClickView;

  private View tvWeek1ClickView;

  private View layoutWeek1ClickView;

  private View tvWeek2ClickView;

  private View layoutWeek2ClickView;

  private View tvWeek3ClickView;

  private View layoutWeek3ClickView;

  private View tvWeek4ClickView;

  private View layoutWeek4ClickView;

  private View tvWeek5ClickView;

  private View layoutWeek5ClickView;

  private View tvWeek6ClickView;

  private View layoutWeek6ClickView;

  private View tvWeek7ClickView;

  private View layoutWeek7ClickView;

  @UiThread
  public GsmtCountdownActivity_ViewBinding(GsmtCountdownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GsmtCountdownActivity_ViewBinding(final GsmtCountdownActivity target, View source) {
    this.target = target;

    // Reused holder: each clickable view sits here just long enough to be cast, remembered for
    // unbind and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    titleBtnRightClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, and the library shares that state across all its listeners. A quick tap on the
    // title button followed by a day entry gives one call. Every listener here passes the clicked
    // view, so the target tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step, since no reference has to be
    // kept for unbind.
    target.tpTime = Utils.findRequiredViewAsType(source, R.id.tp_time, "field 'tpTime'", TimePicker.class);
    target.radioOpen = Utils.findRequiredViewAsType(source, R.id.radio_open, "field 'radioOpen'", RadioButton.class);
    target.radioClose = Utils.findRequiredViewAsType(source, R.id.radio_close, "field 'radioClose'", RadioButton.class);
    target.groupSelectAction = Utils.findRequiredViewAsType(source, R.id.group_select_action, "field 'groupSelectAction'", RadioGroup.class);
    // Each day is bound twice: the text view and the layout both get listeners, so a tap on either
    // reaches onViewClicked with that view's own id. The same pair repeats for days 2 through 7.
    view = Utils.findRequiredView(source, R.id.tv_week1, "field 'tvWeek1' and method 'onViewClicked'");
    target.tvWeek1 = Utils.castView(view, R.id.tv_week1, "field 'tvWeek1'", TextView.class);
    tvWeek1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_week1, "field 'layoutWeek1' and method 'onViewClicked'");
    target.layoutWeek1 = Utils.castView(view, R.id.layout_week1, "field 'layoutWeek1'", LinearLayout.class);
    layoutWeek1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week2, "field 'tvWeek2' and method 'onViewClicked'");
    target.tvWeek2 = Utils.castView(view, R.id.tv_week2, "field 'tvWeek2'", TextView.class);
    tvWeek2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_week2, "field 'layoutWeek2' and method 'onViewClicked'");
    target.layoutWeek2 = Utils.castView(view, R.id.layout_week2, "field 'layoutWeek2'", LinearLayout.class);
    layoutWeek2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week3, "field 'tvWeek3' and method 'onViewClicked'");
    target.tvWeek3 = Utils.castView(view, R.id.tv_week3, "field 'tvWeek3'", TextView.class);
    tvWeek3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_week3, "field 'layoutWeek3' and method 'onViewClicked'");
    target.layoutWeek3 = Utils.castView(view, R.id.layout_week3, "field 'layoutWeek3'", LinearLayout.class);
    layoutWeek3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week4, "field 'tvWeek4' and method 'onViewClicked'");
    target.tvWeek4 = Utils.castView(view, R.id.tv_week4, "field 'tvWeek4'", TextView.class);
    tvWeek4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_week4, "field 'layoutWeek4' and method 'onViewClicked'");
    target.layoutWeek4 = Utils.castView(view, R.id.layout_week4, "field 'layoutWeek4'", LinearLayout.class);
    layoutWeek4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week5, "field 'tvWeek5' and method 'onViewClicked'");
    target.tvWeek5 = Utils.castView(view, R.id.tv_week5, "field 'tvWeek5'", TextView.class);
    tvWeek5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_week5, "field 'layoutWeek5' and method 'onViewClicked'");
    target.layoutWeek5 = Utils.castView(view, R.id.layout_week5, "field 'layoutWeek5'", LinearLayout.class);
    layoutWeek5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week6, "field 'tvWeek6' and method 'onViewClicked'");
    target.tvWeek6 = Utils.castView(view, R.id.tv_week6, "field 'tvWeek6'", TextView.class);
    tvWeek6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_week6, "field 'layoutWeek6' and method 'onViewClicked'");
    target.layoutWeek6 = Utils.castView(view, R.id.layout_week6, "field 'layoutWeek6'", LinearLayout.class);
    layoutWeek6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week7, "field 'tvWeek7' and method 'onViewClicked'");
    target.tvWeek7 = Utils.castView(view, R.id.tv_week7, "field 'tvWeek7'", TextView.class);
    tvWeek7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_week7, "field 'layoutWeek7' and method 'onViewClicked'");
    target.layoutWeek7 = Utils.castView(view, R.id.layout_week7, "field 'layoutWeek7'", LinearLayout.class);
    layoutWeek7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining containers and cycle radios are only bound as fields; no listeners are
    // attached, so unbind has no ClickView to clean up for them.
    target.layoutSelectWeek = Utils.findRequiredViewAsType(source, R.id.layout_select_week, "field 'layoutSelectWeek'", LinearLayout.class);
    target.radioOnces = Utils.findRequiredViewAsType(source, R.id.radio_onces, "field 'radioOnces'", RadioButton.class);
    target.radioRepeat = Utils.findRequiredViewAsType(source, R.id.radio_repeat, "field 'radioRepeat'", RadioButton.class);
    target.groupSelectCycle = Utils.findRequiredViewAsType(source, R.id.group_select_cycle, "field 'groupSelectCycle'", RadioGroup.class);
    target.layoutSelectCycle = Utils.findRequiredViewAsType(source, R.id.layout_select_cycle, "field 'layoutSelectCycle'", LinearLayout.class);
    target.layoutDeviceAction = Utils.findRequiredViewAsType(source, R.id.layout_device_action, "field 'layoutDeviceAction'", LinearLayout.class);
  }

  /**
   * Fails fast on a second call instead of dereferencing ClickView fields that are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    GsmtCountdownActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the instance counts as unbound even if a later step
    // throws.
    this.target = null;

    // Nulls every field the constructor filled, so the target no longer holds these views after
    // unbinding.
    target.titleBtnRight = null;
    target.tpTime = null;
    target.radioOpen = null;
    target.radioClose = null;
    target.groupSelectAction = null;
    target.tvWeek1 = null;
    target.layoutWeek1 = null;
    target.tvWeek2 = null;
    target.layoutWeek2 = null;
    target.tvWeek3 = null;
    target.layoutWeek3 = null;
    target.tvWeek4 = null;
    target.layoutWeek4 = null;
    target.tvWeek5 = null;
    target.layoutWeek5 = null;
    target.tvWeek6 = null;
    target.layoutWeek6 = null;
    target.tvWeek7 = null;
    target.layoutWeek7 = null;
    target.layoutSelectWeek = null;
    target.radioOnces = null;
    target.radioRepeat = null;
    target.groupSelectCycle = null;
    target.layoutSelectCycle = null;
    target.layoutDeviceAction = null;

    // Removing each listener releases the anonymous class, which captures the target through the
    // constructor's final parameter. The ClickView reference is then dropped too.
    titleBtnRightClickView.setOnClickListener(null);
    titleBtnRightClickView = null;
    tvWeek1ClickView.setOnClickListener(null);
    tvWeek1ClickView = null;
    layoutWeek1ClickView.setOnClickListener(null);
    layoutWeek1ClickView = null;
    tvWeek2ClickView.setOnClickListener(null);
    tvWeek2ClickView = null;
    layoutWeek2ClickView.setOnClickListener(null);
    layoutWeek2ClickView = null;
    tvWeek3ClickView.setOnClickListener(null);
    tvWeek3ClickView = null;
    layoutWeek3ClickView.setOnClickListener(null);
    layoutWeek3ClickView = null;
    tvWeek4ClickView.setOnClickListener(null);
    tvWeek4ClickView = null;
    layoutWeek4ClickView.setOnClickListener(null);
    layoutWeek4ClickView = null;
    tvWeek5ClickView.setOnClickListener(null);
    tvWeek5ClickView = null;
    layoutWeek5ClickView.setOnClickListener(null);
    layoutWeek5ClickView = null;
    tvWeek6ClickView.setOnClickListener(null);
    tvWeek6ClickView = null;
    layoutWeek6ClickView.setOnClickListener(null);
    layoutWeek6ClickView = null;
    tvWeek7ClickView.setOnClickListener(null);
    tvWeek7ClickView = null;
    layoutWeek7ClickView.setOnClickListener(null);
    layoutWeek7ClickView = null;
  }
}
