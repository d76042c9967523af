/*
 * Binds the views of LoraAddDefenceTaskActivity's layout into that activity's fields and wires its
 * click handling through ButterKnife's Unbinder contract. The constructor looks up each view by
 * id, casts it to the field's type and assigns it on the target. The fifteen clickable views (the
 * right title button plus a text view and a layout for each of seven week days) are also kept in
 * this object's own fields. All of their clicks are debounced and funnel into
 * target.onViewClicked(View). unbind() reverses all of this and may run only once; a second call
 * throws.
 */
package com.sylator.xhouse.ui.activity;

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

public class LoraAddDefenceTaskActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null here means the bindings are already cleared, which
   * is what unbind checks first.
   */
  private LoraAddDefenceTaskActivity target;

  /**
   * Each of these View fields repeats a clickable view so unbind can still detach its listener
   * after the target's own fields have been nulled.
   */
  private View titleBtnRightView;

  /**
   * Week days come in pairs, a text view and its enclosing layout, and both members of a pair get
   * the same click handler so a tap on either reaches the activity.
   */
  private View tvWeek1View;

  private View layoutWeek1View;

  private View tvWeek2View;

  private View layoutWeek2View;

  private View tvWeek3View;

  private View layoutWeek3View;

  private View tvWeek4View;

  private View layoutWeek4View;

  private View tvWeek5View;

  private View layoutWeek5View;

  private View tvWeek6View;

  private View layoutWeek6View;

  private View tvWeek7View;

  private View layoutWeek7View;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * activity or the required lookups below throw.
   */
  @UiThread
  public LoraAddDefenceTaskActivity_ViewBinding(LoraAddDefenceTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Stores the target before any lookup so unbind has it. Each findRequiredView throws if the id
   * is absent from source, and the description string names the field and method for that error.
   */
  @UiThread
  public LoraAddDefenceTaskActivity_ViewBinding(final LoraAddDefenceTaskActivity target,
      View source) {
    this.target = target;

    View view;
    // The same view serves as both the titleBtnRight field and a click source, hence the combined
    // description.
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
    // castView throws if the view found under this id is not a Button, so a layout change that
    // swaps widget types fails here rather than later.
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    titleBtnRightView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on save-style
    // buttons triggers doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the single handler can tell the source apart by
        // its id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and no copy is kept, since unbind
    // has no listener to remove from them.
    target.tpTime = Utils.findRequiredViewAsType(source, R.id.tp_time, "field 'tpTime'", TimePicker.class);
    target.radioArming = Utils.findRequiredViewAsType(source, R.id.radio_arming, "field 'radioArming'", RadioButton.class);
    target.radioDisarm = Utils.findRequiredViewAsType(source, R.id.radio_disarm, "field 'radioDisarm'", RadioButton.class);
    target.groupSelectAction = Utils.findRequiredViewAsType(source, R.id.group_select_action, "field 'groupSelectAction'", RadioGroup.class);
    // Week 1 pair; days 2 to 7 below repeat this exact text-view-then-layout pattern with their
    // own ids.
    view = Utils.findRequiredView(source, R.id.tv_week1, "field 'tvWeek1' and method 'onViewClicked'");
    target.tvWeek1 = Utils.castView(view, R.id.tv_week1, "field 'tvWeek1'", TextView.class);
    tvWeek1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout gets its own listener as well, so taps on the row padding outside the text still
    // register as a click for this day.
    view = Utils.findRequiredView(source, R.id.layout_week1, "field 'layoutWeek1' and method 'onViewClicked'");
    target.layoutWeek1 = Utils.castView(view, R.id.layout_week1, "field 'layoutWeek1'", LinearLayout.class);
    layoutWeek1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week2, "field 'tvWeek2' and method 'onViewClicked'");
    target.tvWeek2 = Utils.castView(view, R.id.tv_week2, "field 'tvWeek2'", TextView.class);
    tvWeek2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_week2, "field 'layoutWeek2' and method 'onViewClicked'");
    target.layoutWeek2 = Utils.castView(view, R.id.layout_week2, "field 'layoutWeek2'", LinearLayout.class);
    layoutWeek2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week3, "field 'tvWeek3' and method 'onViewClicked'");
    target.tvWeek3 = Utils.castView(view, R.id.tv_week3, "field 'tvWeek3'", TextView.class);
    tvWeek3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_week3, "field 'layoutWeek3' and method 'onViewClicked'");
    target.layoutWeek3 = Utils.castView(view, R.id.layout_week3, "field 'layoutWeek3'", LinearLayout.class);
    layoutWeek3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week4, "field 'tvWeek4' and method 'onViewClicked'");
    target.tvWeek4 = Utils.castView(view, R.id.tv_week4, "field 'tvWeek4'", TextView.class);
    tvWeek4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_week4, "field 'layoutWeek4' and method 'onViewClicked'");
    target.layoutWeek4 = Utils.castView(view, R.id.layout_week4, "field 'layoutWeek4'", LinearLayout.class);
    layoutWeek4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week5, "field 'tvWeek5' and method 'onViewClicked'");
    target.tvWeek5 = Utils.castView(view, R.id.tv_week5, "field 'tvWeek5'", TextView.class);
    tvWeek5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_week5, "field 'layoutWeek5' and method 'onViewClicked'");
    target.layoutWeek5 = Utils.castView(view, R.id.layout_week5, "field 'layoutWeek5'", LinearLayout.class);
    layoutWeek5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week6, "field 'tvWeek6' and method 'onViewClicked'");
    target.tvWeek6 = Utils.castView(view, R.id.tv_week6, "field 'tvWeek6'", TextView.class);
    tvWeek6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_week6, "field 'layoutWeek6' and method 'onViewClicked'");
    target.layoutWeek6 = Utils.castView(view, R.id.layout_week6, "field 'layoutWeek6'", LinearLayout.class);
    layoutWeek6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week7, "field 'tvWeek7' and method 'onViewClicked'");
    target.tvWeek7 = Utils.castView(view, R.id.tv_week7, "field 'tvWeek7'", TextView.class);
    tvWeek7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_week7, "field 'layoutWeek7' and method 'onViewClicked'");
    target.layoutWeek7 = Utils.castView(view, R.id.layout_week7, "field 'layoutWeek7'", LinearLayout.class);
    layoutWeek7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining containers and radio groups are bound only as fields; the activity reads or
    // toggles them itself without click wiring here.
    target.layoutSelectWeek = Utils.findRequiredViewAsType(source, R.id.layout_select_week, "field 'layoutSelectWeek'", LinearLayout.class);
    target.radioOnces = Utils.findRequiredViewAsType(source, R.id.radio_onces, "field 'radioOnces'", RadioButton.class);
    target.radioRepeat = Utils.findRequiredViewAsType(source, R.id.radio_repeat, "field 'radioRepeat'", RadioButton.class);
    target.groupSelectCycle = Utils.findRequiredViewAsType(source, R.id.group_select_cycle, "field 'groupSelectCycle'", RadioGroup.class);
    target.layoutSelectCycle = Utils.findRequiredViewAsType(source, R.id.layout_select_cycle, "field 'layoutSelectCycle'", LinearLayout.class);
    target.layoutDeviceAction = Utils.findRequiredViewAsType(source, R.id.layout_device_action, "field 'layoutDeviceAction'", LinearLayout.class);
  }

  /**
   * CallSuper obliges any subclass override to call this, otherwise the target's view fields and
   * listeners would stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoraAddDefenceTaskActivity target = this.target;
    // Guards against double unbinding: the first call nulls target, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so that, even if a later step throws, this binding already
    // counts as released.
    this.target = null;

    // Nulls every bound field on the activity so it no longer points at views after unbinding; the
    // names match those assigned in the constructor one for one.
    target.titleBtnRight = null;
    target.tpTime = null;
    target.radioArming = null;
    target.radioDisarm = null;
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

    // Removing each listener drops the anonymous listener object, which captured the activity as
    // target, from the view it was set on.
    titleBtnRightView.setOnClickListener(null);
    titleBtnRightView = null;
    tvWeek1View.setOnClickListener(null);
    tvWeek1View = null;
    layoutWeek1View.setOnClickListener(null);
    layoutWeek1View = null;
    tvWeek2View.setOnClickListener(null);
    tvWeek2View = null;
    layoutWeek2View.setOnClickListener(null);
    layoutWeek2View = null;
    tvWeek3View.setOnClickListener(null);
    tvWeek3View = null;
    layoutWeek3View.setOnClickListener(null);
    layoutWeek3View = null;
    tvWeek4View.setOnClickListener(null);
    tvWeek4View = null;
    layoutWeek4View.setOnClickListener(null);
    layoutWeek4View = null;
    tvWeek5View.setOnClickListener(null);
    tvWeek5View = null;
    layoutWeek5View.setOnClickListener(null);
    layoutWeek5View = null;
    tvWeek6View.setOnClickListener(null);
    tvWeek6View = null;
    layoutWeek6View.setOnClickListener(null);
    layoutWeek6View = null;
    tvWeek7View.setOnClickListener(null);
    tvWeek7View = null;
    layoutWeek7View.setOnClickListener(null);
    layoutWeek7View = null;
  }
}
