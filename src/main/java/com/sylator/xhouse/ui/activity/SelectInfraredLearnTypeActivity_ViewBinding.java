/*
 * Connects SelectInfraredLearnTypeActivity to its layout. It finds each annotated view, stores it
 * in the activity's field and routes the view's clicks to onViewClicked. The private view fields
 * keep the same views so unbind can remove the listeners and clear both sides. After that, this
 * binder cannot be used again.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class SelectInfraredLearnTypeActivity_ViewBinding implements Unbinder {
  private SelectInfraredLearnTypeActivity target;

  private View view2131297877;

  private View view2131297875;

  private View view2131297876;

  private View view2131296436;

  @UiThread
  public SelectInfraredLearnTypeActivity_ViewBinding(SelectInfraredLearnTypeActivity target) {
    // With no explicit root, lookups run against the window's decor view, so setContentView must
    // already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectInfraredLearnTypeActivity_ViewBinding(final SelectInfraredLearnTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, findRequiredView fails with an error quoting this
    // description rather than returning null.
    view = Utils.findRequiredView(source, R.id.tv_remote_learn_tv, "field 'tvRemoteLearnTv' and method 'onViewClicked'");
    target.tvRemoteLearnTv = Utils.castView(view, R.id.tv_remote_learn_tv, "field 'tvRemoteLearnTv'", TextView.class);
    view2131297877 = view;
    // The debouncing listener drops clicks that arrive before the previous click has been fully
    // handled, and then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remote_learn_air, "field 'tvRemoteLearnAir' and method 'onViewClicked'");
    target.tvRemoteLearnAir = Utils.castView(view, R.id.tv_remote_learn_air, "field 'tvRemoteLearnAir'", TextView.class);
    view2131297875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remote_learn_fan, "field 'tvRemoteLearnFan' and method 'onViewClicked'");
    target.tvRemoteLearnFan = Utils.castView(view, R.id.tv_remote_learn_fan, "field 'tvRemoteLearnFan'", TextView.class);
    view2131297876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_ok, "field 'btnSelectOk' and method 'onViewClicked'");
    target.btnSelectOk = Utils.castView(view, R.id.btn_select_ok, "field 'btnSelectOk'", Button.class);
    view2131296436 = view;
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
    SelectInfraredLearnTypeActivity target = this.target;
    // A second call to unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views of a finished layout be collected.
    target.tvRemoteLearnTv = null;
    target.tvRemoteLearnAir = null;
    target.tvRemoteLearnFan = null;
    target.btnSelectOk = null;

    // Each anonymous listener holds the final target, so removing the listeners breaks the link
    // from the views back to the activity.
    view2131297877.setOnClickListener(null);
    view2131297877 = null;
    view2131297875.setOnClickListener(null);
    view2131297875 = null;
    view2131297876.setOnClickListener(null);
    view2131297876 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
  }
}
