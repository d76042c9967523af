/*
 * Connects SocketZigbeeActivity's bound view fields to the views in its window and sends clicks on
 * the settings, switch, lock and unlock views to onViewClicked. The constructor fills the fields
 * and attaches listeners, and unbind clears both in reverse.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class SocketZigbeeActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear its fields; null once unbound.
   */
  private SocketZigbeeActivity target;

  /**
   * Each of these holds a clickable view so that unbind can detach its listener.
   */
  private View view2131297550;

  private View view2131296914;

  private View view2131296902;

  private View view2131296941;

  @UiThread
  public SocketZigbeeActivity_ViewBinding(SocketZigbeeActivity target) {
    // Searches the window's decor view, so the activity must call this after setContentView, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocketZigbeeActivity_ViewBinding(final SocketZigbeeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout, with a message naming the field and method; castView
    // then checks that the view is an ImageButton.
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    view2131297550 = view;
    // The debouncing listener ignores a second click until the main thread has processed its
    // queued work, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and type-checked in one call.
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tvDeviceNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_switch, "field 'imgbtnSwitch' and method 'onViewClicked'");
    target.imgbtnSwitch = Utils.castView(view, R.id.imgbtn_switch, "field 'imgbtnSwitch'", ImageButton.class);
    view2131296914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_lock, "field 'imgbtnLock' and method 'onViewClicked'");
    target.imgbtnLock = Utils.castView(view, R.id.imgbtn_lock, "field 'imgbtnLock'", ImageButton.class);
    view2131296902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_unlock, "field 'imgbtnUnlock' and method 'onViewClicked'");
    target.imgbtnUnlock = Utils.castView(view, R.id.imgbtn_unlock, "field 'imgbtnUnlock'", ImageButton.class);
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleRemoteDetailLog = Utils.findRequiredViewAsType(source, R.id.recycle_remote_detail_log, "field 'recycleRemoteDetailLog'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocketZigbeeActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding onto its views.
    target.titleImgbtnRight = null;
    target.imgStatus = null;
    target.tvDeviceName = null;
    target.tvDeviceNo = null;
    target.imgbtnSwitch = null;
    target.imgbtnLock = null;
    target.imgbtnUnlock = null;
    target.recycleRemoteDetailLog = null;

    // Removing the listeners drops their references back to the activity.
    view2131297550.setOnClickListener(null);
    view2131297550 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
  }
}
