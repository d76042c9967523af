/*
 * Binds WifiDeviceElectricActivity's power, day, total and month text views, its two month buttons
 * and its day list into the activity's fields. The constructor looks up each view by id in one
 * pass, in a fixed order, and unbind() undoes it. The activity must have its layout set before
 * binding and must call unbind() only once. Both buttons share one handler that receives the
 * clicked view.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds WifiDeviceElectricActivity to the totals, the month switcher (its two buttons to
 * onViewClicked) and the day list. Written by hand in the form ButterKnife 8.8.1 generates: a
 * missing or wrongly typed view fails here, at bind time.
 */
public class WifiDeviceElectricActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled first by unbind(). A null here marks the binding as
   * already cleared.
   */
  private WifiDeviceElectricActivity target;

  /**
   * Kept only so unbind() can remove the click listener that the constructor attached to this
   * button.
   */
  private View imgbtnMonthPrevView;

  private View imgbtnMonthNextView;

  @UiThread
  public WifiDeviceElectricActivity_ViewBinding(WifiDeviceElectricActivity target) {
    // Searches the window's decor view, so setContentView must already have run. Otherwise each
    // required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiDeviceElectricActivity_ViewBinding(final WifiDeviceElectricActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent or the view is not a TextView. The quoted
    // string only feeds that error message.
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
    target.tvTodayElectric = Utils.findRequiredViewAsType(source, R.id.tv_today_electric, "field 'tvTodayElectric'", TextView.class);
    target.tvTotalElectric = Utils.findRequiredViewAsType(source, R.id.tv_total_electric, "field 'tvTotalElectric'", TextView.class);
    // Looked up as a plain View first so that the same reference can be cast into the field,
    // stored for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.imgbtn_month_prev, "field 'imgbtnMonthPrev' and method 'onViewClicked'");
    target.imgbtnMonthPrev = Utils.castView(view, R.id.imgbtn_month_prev, "field 'imgbtnMonthPrev'", ImageButton.class);
    imgbtnMonthPrevView = view;
    // The debounced listener drops a second click on any debounced view until the main thread runs
    // the re-enable step it posts. Fast double taps therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    // Shares onViewClicked with the previous button. The handler receives the clicked view as p0
    // and has to branch on its id.
    view = Utils.findRequiredView(source, R.id.imgbtn_month_next, "field 'imgbtnMonthNext' and method 'onViewClicked'");
    target.imgbtnMonthNext = Utils.castView(view, R.id.imgbtn_month_next, "field 'imgbtnMonthNext'", ImageButton.class);
    imgbtnMonthNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMonthElectric = Utils.findRequiredViewAsType(source, R.id.tv_month_electric, "field 'tvMonthElectric'", TextView.class);
    target.recycleDayElectric = Utils.findRequiredViewAsType(source, R.id.recycle_day_electric, "field 'recycleDayElectric'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiDeviceElectricActivity target = this.target;
    // A second call fails fast instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPower = null;
    target.tvTodayElectric = null;
    target.tvTotalElectric = null;
    target.imgbtnMonthPrev = null;
    target.tvMonth = null;
    target.imgbtnMonthNext = null;
    target.tvMonthElectric = null;
    target.recycleDayElectric = null;
    target.tvNoData = null;

    // The anonymous listener holds the activity through the captured target. Clearing it stops the
    // views from keeping a destroyed activity reachable.
    imgbtnMonthPrevView.setOnClickListener(null);
    imgbtnMonthPrevView = null;
    imgbtnMonthNextView.setOnClickListener(null);
    imgbtnMonthNextView = null;
  }
}
