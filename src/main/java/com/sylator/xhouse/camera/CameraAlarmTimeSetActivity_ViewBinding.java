/*
 * Connects CameraAlarmTimeSetActivity to its layout. Three views are looked up into the activity's
 * fields, and clicks on the right title button are passed to onViewClicked. unbind reverses this
 * and can run only once.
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

public class CameraAlarmTimeSetActivity_ViewBinding implements Unbinder {
  private CameraAlarmTimeSetActivity target;

  private View titleBtnRightView;

  @UiThread
  public CameraAlarmTimeSetActivity_ViewBinding(CameraAlarmTimeSetActivity target) {
    // The window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraAlarmTimeSetActivity_ViewBinding(final CameraAlarmTimeSetActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view, or one of another class, throws; the quoted text names the field in that
    // error.
    target.titleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'titleTvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'title_btn_right' and method 'onViewClicked'");
    target.title_btn_right = Utils.castView(view, R.id.title_btn_right, "field 'title_btn_right'", TextView.class);
    // Kept so unbind can remove the click listener later.
    titleBtnRightView = view;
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
    CameraAlarmTimeSetActivity target = this.target;
    // Clearing target below makes a second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTvText = null;
    target.title_btn_right = null;
    target.rvTimezone = null;

    titleBtnRightView.setOnClickListener(null);
    titleBtnRightView = null;
  }
}
