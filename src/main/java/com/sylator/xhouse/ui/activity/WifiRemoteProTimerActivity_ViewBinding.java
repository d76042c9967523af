/*
 * Wires WifiRemoteProTimerActivity to its layout: the constructor finds each required view by id
 * under a root view, casts it, and stores it in the activity's field. For twenty of those views it
 * also keeps its own reference and installs a debouncing click listener that forwards to the
 * activity's single onViewClicked handler. The radio buttons, radio groups and time picker only
 * get their fields filled and receive no listener here. unbind reverses the work: it nulls all 27
 * activity fields, detaches every listener this class installed, and may be called at most once
 * per instance.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class WifiRemoteProTimerActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; non-null from construction until unbind, which uses null here to detect
   * a second call.
   */
  private WifiRemoteProTimerActivity target;

  /**
   * Kept separately from the activity's field so unbind can still reach the view to remove its
   * listener after the activity's fields are nulled; the other *View fields below follow the same
   * pattern.
   */
  private View titleBtnRightView;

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
   * Container for the day-of-week selection; it is clickable as a whole as well as per day.
   */
  private View layoutSelectWeekView;

  /**
   * Once and repeat each have an image and a text view, and all four are stored so their listeners
   * can be removed.
   */
  private View imgOncesView;

  private View tvOnceView;

  private View imgRepeatView;

  private View tvRepeatView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window;
   * the content view must already be set, or the required lookups fail.
   */
  @UiThread
  public WifiRemoteProTimerActivity_ViewBinding(WifiRemoteProTimerActivity target) {
    // Delegates to the two-argument constructor, so both paths bind exactly the same set of views.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: Butterknife's Utils throws if an id is absent from source or the view
   * has the wrong class, and the description string names the field and method in that error, so a
   * layout change that drops or retypes one of these ids breaks construction.
   */
  @UiThread
  public WifiRemoteProTimerActivity_ViewBinding(final WifiRemoteProTimerActivity target, View source) {
    this.target = target;

    // Reused for every clickable entry so the found view can be cast into the activity field, kept
    // in this binding's own field and given a listener in turn.
    View view;
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    titleBtnRightView = view;
    // Butterknife's debouncing listener suppresses a further click that arrives before the current
    // one has been handled, so a fast double tap reaches onViewClicked once; the suppression is
    // shared across these listeners, not kept per view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same method, so onViewClicked has to tell them apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    // No listener is attached to these radio buttons; only the field is filled, and any reaction
    // to checks must be set up by the activity itself.
    target.rbBtn1 = Utils.findRequiredViewAsType(source, R.id.rb_btn1, "field 'rbBtn1'", RadioButton.class);
    target.rbBtn2 = Utils.findRequiredViewAsType(source, R.id.rb_btn2, "field 'rbBtn2'", RadioButton.class);
    target.rbBtn3 = Utils.findRequiredViewAsType(source, R.id.rb_btn3, "field 'rbBtn3'", RadioButton.class);
    target.rbBtn4 = Utils.findRequiredViewAsType(source, R.id.rb_btn4, "field 'rbBtn4'", RadioButton.class);
    // Two separate radio groups are bound; each keeps its own single-checked state.
    target.rgSelectRoute = Utils.findRequiredViewAsType(source, R.id.rg_select_route, "field 'rgSelectRoute'", RadioGroup.class);
    target.rgSelectRoute2 = Utils.findRequiredViewAsType(source, R.id.rg_select_route2, "field 'rgSelectRoute2'", RadioGroup.class);
    // The time picker is bound as a plain field, so the activity reads the chosen time from it
    // directly.
    target.tpTime = Utils.findRequiredViewAsType(source, R.id.tp_time, "field 'tpTime'", TimePicker.class);
    // Each weekday has both a text view and a surrounding layout that are clickable, so a tap on
    // either one reaches onViewClicked, with two different ids for the same day.
    view = Utils.findRequiredView(source, R.id.tv_week1, "field 'tvWeek1' and method 'onViewClicked'");
    target.tvWeek1 = Utils.castView(view, R.id.tv_week1, "field 'tvWeek1'", TextView.class);
    tvWeek1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Layout for day one; its clicks arrive with the layout's id, not the text view's.
    view = Utils.findRequiredView(source, R.id.layout_week1, "field 'layoutWeek1' and method 'onViewClicked'");
    target.layoutWeek1 = Utils.castView(view, R.id.layout_week1, "field 'layoutWeek1'", LinearLayout.class);
    layoutWeek1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week2, "field 'tvWeek2' and method 'onViewClicked'");
    target.tvWeek2 = Utils.castView(view, R.id.tv_week2, "field 'tvWeek2'", TextView.class);
    tvWeek2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_week2, "field 'layoutWeek2' and method 'onViewClicked'");
    target.layoutWeek2 = Utils.castView(view, R.id.layout_week2, "field 'layoutWeek2'", LinearLayout.class);
    layoutWeek2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week3, "field 'tvWeek3' and method 'onViewClicked'");
    target.tvWeek3 = Utils.castView(view, R.id.tv_week3, "field 'tvWeek3'", TextView.class);
    tvWeek3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_week3, "field 'layoutWeek3' and method 'onViewClicked'");
    target.layoutWeek3 = Utils.castView(view, R.id.layout_week3, "field 'layoutWeek3'", LinearLayout.class);
    layoutWeek3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week4, "field 'tvWeek4' and method 'onViewClicked'");
    target.tvWeek4 = Utils.castView(view, R.id.tv_week4, "field 'tvWeek4'", TextView.class);
    tvWeek4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_week4, "field 'layoutWeek4' and method 'onViewClicked'");
    target.layoutWeek4 = Utils.castView(view, R.id.layout_week4, "field 'layoutWeek4'", LinearLayout.class);
    layoutWeek4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week5, "field 'tvWeek5' and method 'onViewClicked'");
    target.tvWeek5 = Utils.castView(view, R.id.tv_week5, "field 'tvWeek5'", TextView.class);
    tvWeek5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_week5, "field 'layoutWeek5' and method 'onViewClicked'");
    target.layoutWeek5 = Utils.castView(view, R.id.layout_week5, "field 'layoutWeek5'", LinearLayout.class);
    layoutWeek5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week6, "field 'tvWeek6' and method 'onViewClicked'");
    target.tvWeek6 = Utils.castView(view, R.id.tv_week6, "field 'tvWeek6'", TextView.class);
    tvWeek6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_week6, "field 'layoutWeek6' and method 'onViewClicked'");
    target.layoutWeek6 = Utils.castView(view, R.id.layout_week6, "field 'layoutWeek6'", LinearLayout.class);
    layoutWeek6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week7, "field 'tvWeek7' and method 'onViewClicked'");
    target.tvWeek7 = Utils.castView(view, R.id.tv_week7, "field 'tvWeek7'", TextView.class);
    tvWeek7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_week7, "field 'layoutWeek7' and method 'onViewClicked'");
    target.layoutWeek7 = Utils.castView(view, R.id.layout_week7, "field 'layoutWeek7'", LinearLayout.class);
    layoutWeek7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The week selector container is clickable too, and its taps also go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.layout_select_week, "field 'layoutSelectWeek' and method 'onViewClicked'");
    target.layoutSelectWeek = Utils.castView(view, R.id.layout_select_week, "field 'layoutSelectWeek'", LinearLayout.class);
    layoutSelectWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The once option binds the image and the text separately, so each produces its own id in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_onces, "field 'imgOnces' and method 'onViewClicked'");
    target.imgOnces = Utils.castView(view, R.id.img_onces, "field 'imgOnces'", ImageView.class);
    imgOncesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_once, "field 'tvOnce' and method 'onViewClicked'");
    target.tvOnce = Utils.castView(view, R.id.tv_once, "field 'tvOnce'", TextView.class);
    tvOnceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The repeat option mirrors the once option, with an image and a text view that are both
    // clickable.
    view = Utils.findRequiredView(source, R.id.img_repeat, "field 'imgRepeat' and method 'onViewClicked'");
    target.imgRepeat = Utils.castView(view, R.id.img_repeat, "field 'imgRepeat'", ImageView.class);
    imgRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last binding; if any earlier lookup throws, construction stops and the fields set before it
    // stay assigned.
    view = Utils.findRequiredView(source, R.id.tv_repeat, "field 'tvRepeat' and method 'onViewClicked'");
    target.tvRepeat = Utils.castView(view, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    tvRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * CallSuper means any subclass overriding unbind must call this version so the fields are
   * cleared and the listeners detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    WifiRemoteProTimerActivity target = this.target;
    // A second unbind on the same instance throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown so a repeated call is detected by the check above.
    this.target = null;

    // The activity's view fields are nulled so it no longer holds the views; any use of them after
    // unbind sees null.
    target.titleBtnRight = null;
    target.rbBtn1 = null;
    target.rbBtn2 = null;
    target.rbBtn3 = null;
    target.rbBtn4 = null;
    target.rgSelectRoute = null;
    target.rgSelectRoute2 = null;
    target.tpTime = null;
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
    target.imgOnces = null;
    target.tvOnce = null;
    target.imgRepeat = null;
    target.tvRepeat = null;

    // Listeners are removed because each anonymous listener captures the activity, so a view that
    // outlives unbind would otherwise keep the activity reachable; the stored reference is then
    // dropped.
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
    layoutSelectWeekView.setOnClickListener(null);
    layoutSelectWeekView = null;
    imgOncesView.setOnClickListener(null);
    imgOncesView = null;
    tvOnceView.setOnClickListener(null);
    tvOnceView = null;
    imgRepeatView.setOnClickListener(null);
    imgRepeatView = null;
    // Last of the twenty listener removals; all twenty views given a listener in the constructor
    // are handled here in the same order.
    tvRepeatView.setOnClickListener(null);
    tvRepeatView = null;
  }
}
