/*
 * Connects the horn list activity to its layout. The constructor finds the title button and the
 * recycler view, stores them in the activity, and routes button clicks through a debounced
 * listener to the activity's no-argument onClick(). unbind() nulls both fields, removes the
 * listener and throws if called a second time.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class LoraHornListActivity_ViewBinding implements Unbinder {
  private LoraHornListActivity target;

  private View titleBtnRightClick;

  @UiThread
  public LoraHornListActivity_ViewBinding(LoraHornListActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoraHornListActivity_ViewBinding(final LoraHornListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onClick'");
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    titleBtnRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped because the activity's handler takes no argument.
        target.onClick();
      }
    });
    target.recycleHosts = Utils.findRequiredViewAsType(source, R.id.recycle_hosts, "field 'recycleHosts'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoraHornListActivity target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBtnRight = null;
    target.recycleHosts = null;

    titleBtnRightClick.setOnClickListener(null);
    titleBtnRightClick = null;
  }
}
