/*
 * ButterKnife binding for LoraHostsActivity: it finds the confirm button and the host list in the
 * given root view and writes them into the activity's fields. Debounced clicks on the button are
 * routed to onClick. unbind clears the fields and detaches the listener; calling it a second time
 * throws.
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

public class LoraHostsActivity_ViewBinding implements Unbinder {
  private LoraHostsActivity target;

  private View titleBtnRightView;

  @UiThread
  public LoraHostsActivity_ViewBinding(LoraHostsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoraHostsActivity_ViewBinding(final LoraHostsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onClick'");
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    // The raw view is kept separately so unbind can still remove its listener after the target's
    // field is nulled.
    titleBtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_Clicked) {
        target.onClick();
      }
    });
    target.recycleHosts = Utils.findRequiredViewAsType(source, R.id.recycle_hosts, "field 'recycleHosts'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoraHostsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBtnRight = null;
    target.recycleHosts = null;

    titleBtnRightView.setOnClickListener(null);
    titleBtnRightView = null;
  }
}
