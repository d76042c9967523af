/*
 * Wires the activity's four views and its single click handler when bound, and undoes all of it in
 * unbind(). The two clickable views also keep a reference here so their listeners can be removed.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds InfraredRepeaterListActivity to the title bar button and Next (to onViewClicked), the tip
 * and the hub list. Written by hand in the form ButterKnife 8.8.1 generates: a missing or wrongly
 * typed view fails here, at bind time.
 */
public class InfraredRepeaterListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), so a second call throws instead of touching cleared views.
   */
  private InfraredRepeaterListActivity target;

  private View titleBtnRightView;

  private View btnNextView;

  @UiThread
  public InfraredRepeaterListActivity_ViewBinding(InfraredRepeaterListActivity target) {
    // Searches the whole window from its decor view, which holds the title bar button as well as
    // the content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfraredRepeaterListActivity_ViewBinding(final InfraredRepeaterListActivity target, View source) {
    this.target = target;

    View view;
    // The message text names the field and method, and it appears in the exception thrown when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    titleBtnRightView = view;
    // Both debounced buttons pass the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tip and the list are found and cast in one call and get no listener.
    target.tvInfraredTip = Utils.findRequiredViewAsType(source, R.id.tv_infrared_tip, "field 'tvInfraredTip'", TextView.class);
    target.recycleInfraredList = Utils.findRequiredViewAsType(source, R.id.recycle_infrared_list, "field 'recycleInfraredList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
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
    InfraredRepeaterListActivity target = this.target;
    // Checked before anything is cleared, so a repeated unbind() fails without side effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBtnRight = null;
    target.tvInfraredTip = null;
    target.recycleInfraredList = null;
    target.btnNext = null;

    // Removing the listeners lets the views drop their reference to the activity.
    titleBtnRightView.setOnClickListener(null);
    titleBtnRightView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
