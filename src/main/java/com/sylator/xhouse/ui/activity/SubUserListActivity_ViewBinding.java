package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds SubUserListActivity to the user list and its empty-list text. Written by hand in the form
 * ButterKnife 8.8.1 generates: a missing or wrongly typed view fails here, at bind time.
 */
public class SubUserListActivity_ViewBinding implements Unbinder {
  private SubUserListActivity target;

  @UiThread
  public SubUserListActivity_ViewBinding(SubUserListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubUserListActivity_ViewBinding(SubUserListActivity target, View source) {
    this.target = target;

    target.recycleSubUser = Utils.findRequiredViewAsType(source, R.id.recycle_sub_user, "field 'recycleSubUser'", RecyclerView.class);
    target.tvNoUser = Utils.findRequiredViewAsType(source, R.id.tv_no_user, "field 'tvNoUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubUserListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleSubUser = null;
    target.tvNoUser = null;
  }
}
