/*
 * Wires the time zone screen's title text, right title button and list into the activity fields,
 * and routes the button's clicks to onViewClicked. unbind reverses this and may run only once.
 */
package com.sylator.xhouse.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class CameraTimeZoneSetActivity_ViewBinding implements Unbinder {
  private CameraTimeZoneSetActivity target;

  /**
   * Holds the title button so unbind can remove its click listener.
   */
  private View view7f0800e7;

  @UiThread
  public CameraTimeZoneSetActivity_ViewBinding(CameraTimeZoneSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraTimeZoneSetActivity_ViewBinding(final CameraTimeZoneSetActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'titleTvText'", TextView.class);
    // One lookup serves both the field and the click binding, and castView then checks that the
    // same view is a TextView.
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'title_btn_right' and method 'onViewClicked'");
    target.title_btn_right = Utils.castView(view, R.id.title_btn_right, "field 'title_btn_right'", TextView.class);
    view7f0800e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTimezone = Utils.findRequiredViewAsType(source, R.id.rv_timezone, "field 'rvTimezone'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraTimeZoneSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw IllegalStateException.
    this.target = null;

    target.titleTvText = null;
    target.title_btn_right = null;
    target.rvTimezone = null;

    // Detaching the listener releases the anonymous class's reference to the activity.
    view7f0800e7.setOnClickListener(null);
    view7f0800e7 = null;
  }
}
