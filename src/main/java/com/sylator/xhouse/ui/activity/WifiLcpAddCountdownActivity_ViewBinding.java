/*
 * Wires WifiLcpAddCountdownActivity's title button, route radios, time picker, weekday text and
 * row views, cycle layouts and the open, close, once and repeat images and labels into its fields.
 * Each clickable view gets its own debounced listener, and every listener calls the same
 * onViewClicked(View). A private View field keeps each clickable view so unbind() can detach all
 * listeners after nulling the activity's fields. Binding needs the layout already set, and
 * unbind() may run only once.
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

/**
 * Binds the route, time, action, cycle and weekday views of WifiLcpAddCountdownActivity and
 * sends every click to its onViewClicked(View), which tells the views apart by id.
 */
public class WifiLcpAddCountdownActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() uses a null here to detect a repeated
   * call.
   */
  private WifiLcpAddCountdownActivity target;

  /**
   * Each private View field below holds one of the 23 views that got a listener, so unbind() can
   * clear exactly those listeners.
   */
  private View titleBtnRightView;

  /**
   * Each weekday has two clickable views, a text view and a row layout. Both are stored so both
   * listeners can be removed.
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

  private View imgOpenView;

  private View imgCloseView;

  private View imgOncesView;

  private View imgRepeatView;

  /**
   * For tv_close, tv_repeat, tv_once and tv_open this private field is the only reference the
   * binding keeps, because the activity has no field for them.
   */
  private View tvCloseView;

  private View tvRepeatView;

  private View tvOnceView;

  private View tvOpenView;

  @UiThread
  public WifiLcpAddCountdownActivity_ViewBinding(WifiLcpAddCountdownActivity target) {
    // Binds against the window's decor view, so setContentView must precede it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiLcpAddCountdownActivity_ViewBinding(final WifiLcpAddCountdownActivity target, View source) {
    // Stored before any lookup, because unbind() later reads the target from here.
    this.target = target;

    // Reused for each clickable view: found once, cast into its field, remembered and given a
    // listener.
    View view;
    // If any required lookup from here on throws, the fields and listeners set before it stay on
    // the activity. No Unbinder is returned to clear them.
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    titleBtnRightView = view;
    // The listener captures the final target parameter and passes the clicked view, not an id, to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio group and its three buttons are bound as plain fields with no listener. Reading or
    // watching the selection is left to the activity.
    target.rgSelectRoute = Utils.findRequiredViewAsType(source, R.id.rg_select_route, "field 'rgSelectRoute'", RadioGroup.class);
    target.rbLight1 = Utils.findRequiredViewAsType(source, R.id.rb_light1, "field 'rbLight1'", RadioButton.class);
    target.rbLight2 = Utils.findRequiredViewAsType(source, R.id.rb_light2, "field 'rbLight2'", RadioButton.class);
    target.rbLight3 = Utils.findRequiredViewAsType(source, R.id.rb_light3, "field 'rbLight3'", RadioButton.class);
    // Fails at bind time if tp_time is not a TimePicker.
    target.tpTime = Utils.findRequiredViewAsType(source, R.id.tp_time, "field 'tpTime'", TimePicker.class);
    // A click on tvWeek1 arrives at onViewClicked with tvWeek1 as p0, and a click on layoutWeek1
    // arrives with layoutWeek1. The handler needs a case for each id it wants to react to.
    view = Utils.findRequiredView(source, R.id.tv_week1, "field 'tvWeek1' and method 'onViewClicked'");
    target.tvWeek1 = Utils.castView(view, R.id.tv_week1, "field 'tvWeek1'", TextView.class);
    tvWeek1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as tv_week1, repeated for each of the seven weekdays as a text view followed by
    // its row layout.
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
    // Weekday 3, bound and routed like weekdays 1 and 2.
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
    // Weekdays 5 to 7 continue the same text-then-row pairing.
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
    // Last weekday row. After this, all 14 weekday views share one handler.
    view = Utils.findRequiredView(source, R.id.layout_week7, "field 'layoutWeek7' and method 'onViewClicked'");
    target.layoutWeek7 = Utils.castView(view, R.id.layout_week7, "field 'layoutWeek7'", LinearLayout.class);
    layoutWeek7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both cycle layouts are bound without listeners, so the activity can show or hide them but
    // clicks on them are not routed.
    target.layoutSelectCycle = Utils.findRequiredViewAsType(source, R.id.layout_select_cycle, "field 'layoutSelectCycle'", LinearLayout.class);
    target.layoutSelectWeek = Utils.findRequiredViewAsType(source, R.id.layout_select_week, "field 'layoutSelectWeek'", LinearLayout.class);
    // The four images open, close, once and repeat are both stored as ImageView fields and routed
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_open, "field 'imgOpen' and method 'onViewClicked'");
    target.imgOpen = Utils.castView(view, R.id.img_open, "field 'imgOpen'", ImageView.class);
    imgOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The img_onces id and field name are used as they stand. A mismatch between layout id and
    // field would fail at bind time with this description.
    view = Utils.findRequiredView(source, R.id.img_onces, "field 'imgOnces' and method 'onViewClicked'");
    target.imgOnces = Utils.castView(view, R.id.img_onces, "field 'imgOnces'", ImageView.class);
    imgOncesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_repeat, "field 'imgRepeat' and method 'onViewClicked'");
    target.imgRepeat = Utils.castView(view, R.id.img_repeat, "field 'imgRepeat'", ImageView.class);
    imgRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only. The description names just the method, and no activity field
    // receives the view.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat, "method 'onViewClicked'");
    tvRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_once is paired with img_onces only through the shared handler. Both reach onViewClicked
    // with different views.
    view = Utils.findRequiredView(source, R.id.tv_once, "method 'onViewClicked'");
    tvOnceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last required lookup. If tv_open is missing, every earlier binding has already been
    // applied.
    view = Utils.findRequiredView(source, R.id.tv_open, "method 'onViewClicked'");
    tvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind() must call super, or the activity fields and listeners stay
   * set.
   */
  @Override
  @CallSuper
  public void unbind() {
    WifiLcpAddCountdownActivity target = this.target;
    // Throws on a second call, because this.target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even a failure further down leaves the binding marked as
    // spent.
    this.target = null;

    // All 26 activity fields set by the constructor are nulled. The four label views had no field,
    // so they do not appear here.
    target.titleBtnRight = null;
    target.rgSelectRoute = null;
    target.rbLight1 = null;
    target.rbLight2 = null;
    target.rbLight3 = null;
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
    // The cycle layouts are nulled like the rest, although they had no listener.
    target.layoutSelectCycle = null;
    target.layoutSelectWeek = null;
    target.imgOpen = null;
    target.imgClose = null;
    target.imgOnces = null;
    target.imgRepeat = null;

    // Listeners are removed only after the fields are nulled. The stored View references stay
    // valid because only the activity's fields were cleared.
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
    imgOpenView.setOnClickListener(null);
    imgOpenView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgOncesView.setOnClickListener(null);
    imgOncesView = null;
    imgRepeatView.setOnClickListener(null);
    imgRepeatView = null;
    // The label views are reached only through these private fields, so this is where their
    // listeners go.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvRepeatView.setOnClickListener(null);
    tvRepeatView = null;
    tvOnceView.setOnClickListener(null);
    tvOnceView = null;
    // Last listener removed. After this the binding holds no views and no target.
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
  }
}
