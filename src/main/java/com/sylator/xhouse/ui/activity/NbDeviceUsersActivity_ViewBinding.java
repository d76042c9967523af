/*
 * Connects NbDeviceUsersActivity to its layout: each view is found by id in the given root, cast
 * and stored in the activity's field, and the add and sync buttons get debounced listeners that
 * forward to onViewClicked. unbind reverses this and may be called only once.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class NbDeviceUsersActivity_ViewBinding implements Unbinder {
  private NbDeviceUsersActivity target;

  private View view2131297550;

  private View view2131296444;

  @UiThread
  public NbDeviceUsersActivity_ViewBinding(NbDeviceUsersActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NbDeviceUsersActivity_ViewBinding(final NbDeviceUsersActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup throw, with the quoted text naming the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    // The view is kept so unbind can detach its listener.
    view2131297550 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no click handler, so no reference to it is kept.
    target.recycleUserList = Utils.findRequiredViewAsType(source, R.id.recycle_user_list, "field 'recycleUserList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_sycn_log, "field 'btnSycnLog' and method 'onViewClicked'");
    target.btnSycnLog = Utils.castView(view, R.id.btn_sycn_log, "field 'btnSycnLog'", Button.class);
    view2131296444 = view;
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
    NbDeviceUsersActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImgbtnRight = null;
    target.recycleUserList = null;
    target.btnSycnLog = null;

    view2131297550.setOnClickListener(null);
    view2131297550 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
  }
}
