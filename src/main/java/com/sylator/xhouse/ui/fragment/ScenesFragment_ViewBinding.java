/*
 * Binds ScenesFragment's views when ButterKnife.bind is called in onCreateView: it fills the
 * recycler field and sends clicks on the add button to onViewClicked. unbind undoes both and may
 * run once.
 */
package com.sylator.xhouse.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class ScenesFragment_ViewBinding implements Unbinder {
  private ScenesFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View imgAddScenesView;

  @UiThread
  public ScenesFragment_ViewBinding(final ScenesFragment target, View source) {
    this.target = target;

    View view;
    target.recycleScenes = Utils.findRequiredViewAsType(source, R.id.recycle_scenes, "field 'recycleScenes'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_add_scenes, "method 'onViewClicked'");
    imgAddScenesView = view;
    // DebouncingOnClickListener drops fast repeated taps, so the add screen opens once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above.
    this.target = null;

    target.recycleScenes = null;

    imgAddScenesView.setOnClickListener(null);
    imgAddScenesView = null;
  }
}
