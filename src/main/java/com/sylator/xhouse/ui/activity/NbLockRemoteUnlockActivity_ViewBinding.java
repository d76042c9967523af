/*
 * Connects NbLockRemoteUnlockActivity's fields and click handler to its layout, and releases them
 * again. The constructor looks up three required views by id under a root view and assigns them to
 * the activity's fields. It then attaches a debounced click listener to btn_unlocked that calls
 * onViewClicked. unbind clears those fields and the listener, and it may run only once.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class NbLockRemoteUnlockActivity_ViewBinding implements Unbinder {
  private NbLockRemoteUnlockActivity target;

  private View btnUnlocked;

  @UiThread
  public NbLockRemoteUnlockActivity_ViewBinding(NbLockRemoteUnlockActivity target) {
    // The root is the window's decor view, so the layout must already be set by setContentView
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NbLockRemoteUnlockActivity_ViewBinding(final NbLockRemoteUnlockActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // string names the field in that error.
    target.tvActionStatus = Utils.findRequiredViewAsType(source, R.id.tv_action_status, "field 'tvActionStatus'", TextView.class);
    target.layoutProcess = Utils.findRequiredViewAsType(source, R.id.layout_process, "field 'layoutProcess'", LinearLayout.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_unlocked, "method 'onViewClicked'");
    btnUnlocked = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so one tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NbLockRemoteUnlockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw the IllegalStateException above.
    this.target = null;

    target.tvActionStatus = null;
    target.layoutProcess = null;
    target.imgBg = null;

    // Removing the listener stops the button's anonymous listener from keeping the activity
    // reachable after unbinding.
    btnUnlocked.setOnClickListener(null);
    btnUnlocked = null;
  }
}
