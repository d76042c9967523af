/*
 * Connects the four option rows of AddGwellSelectWayActivity to its onClick method and undoes that
 * in unbind. The constructor finds each row by ID in the root view and installs a debouncing
 * listener that forwards the clicked view. unbind removes each listener and drops the references,
 * and it may run only once.
 */
package com.sylator.xhouse.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class AddGwellSelectWayActivity_ViewBinding implements Unbinder {
  private AddGwellSelectWayActivity target;

  /**
   * Each view field keeps one row so that unbind can remove its listener; all four are set in the
   * constructor and nulled in unbind.
   */
  private View view2131297068;

  private View view2131297214;

  private View view2131297267;

  private View view2131297180;

  @UiThread
  public AddGwellSelectWayActivity_ViewBinding(AddGwellSelectWayActivity target) {
    // When only the activity is given, its window's decor view is the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGwellSelectWayActivity_ViewBinding(final AddGwellSelectWayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the ID is not in the layout; the text names the bound method in
    // that failure message.
    view = Utils.findRequiredView(source, R.id.layout_fast_net, "method 'onClick'");
    view2131297068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_smart_online, "method 'onClick'");
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wired_add, "method 'onClick'");
    view2131297267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_scan_add, "method 'onClick'");
    view2131297180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297068.setOnClickListener(null);
    view2131297068 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131297267.setOnClickListener(null);
    view2131297267 = null;
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
  }
}
