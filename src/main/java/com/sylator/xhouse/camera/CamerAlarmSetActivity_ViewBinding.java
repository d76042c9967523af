/*
 * Binds a camera alarm settings screen to its layout. It looks up the title text view and gives
 * two rows debounced click listeners, and each listener forwards the clicked view to the
 * activity's onViewClicked, which tells the rows apart by id. unbind undoes this once: it clears
 * the title field and detaches both listeners.
 */
package com.sylator.xhouse.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class CamerAlarmSetActivity_ViewBinding implements Unbinder {
  private CamerAlarmSetActivity target;

  private View layoutDefencePlanView;

  private View layoutDefenseSetView;

  @UiThread
  public CamerAlarmSetActivity_ViewBinding(CamerAlarmSetActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CamerAlarmSetActivity_ViewBinding(final CamerAlarmSetActivity target, View source) {
    this.target = target;

    View view;
    target.titleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'titleTvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_defence_plan, "method 'onViewClicked'");
    // Kept here so unbind can detach the listener later, because the activity holds no field for
    // this row.
    layoutDefencePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_defense_set, "method 'onViewClicked'");
    layoutDefenseSetView = view;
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
    CamerAlarmSetActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTvText = null;

    // Removing the listener drops the anonymous listener, which captured the activity.
    layoutDefencePlanView.setOnClickListener(null);
    layoutDefencePlanView = null;
    layoutDefenseSetView.setOnClickListener(null);
    layoutDefenseSetView = null;
  }
}
