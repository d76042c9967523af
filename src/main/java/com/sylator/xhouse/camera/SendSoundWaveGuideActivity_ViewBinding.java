/*
 * Finds the sound-wave guide screen's views under a root view, stores them in the activity's
 * fields and sets the send button's click listener. unbind undoes both. The constructor must run
 * after the activity's layout is in place, because each required lookup throws when its id is
 * missing. unbind may run only once per binding: the second call finds target cleared and throws.
 */
package com.sylator.xhouse.camera;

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

/**
 * Binds SendSoundWaveGuideActivity's views and its send button. Written by hand in the form
 * ButterKnife 8.8.1 generates.
 */
public class SendSoundWaveGuideActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, and that marks the binding as cleared.
   */
  private SendSoundWaveGuideActivity target;

  /**
   * Kept so that unbind can remove the listener from the same button it was set on.
   */
  private View btnSendView;

  @UiThread
  public SendSoundWaveGuideActivity_ViewBinding(SendSoundWaveGuideActivity target) {
    // The decor view is the window's root, so the search covers the whole layout set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendSoundWaveGuideActivity_ViewBinding(final SendSoundWaveGuideActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source has no view with this id or if the view is not of the given
    // class; the quoted text only names the member in that error.
    target.imgCameraBg = Utils.findRequiredViewAsType(source, R.id.img_camera_bg, "field 'imgCameraBg'", ImageView.class);
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
    target.layoutSendGuide = Utils.findRequiredViewAsType(source, R.id.layout_send_guide, "field 'layoutSendGuide'", LinearLayout.class);
    target.layoutProcess = Utils.findRequiredViewAsType(source, R.id.layout_process, "field 'layoutProcess'", LinearLayout.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    btnSendView = view;
    // The debouncing listener drops a click that lands before it has re-enabled itself on the main
    // thread, so a fast double tap on send reaches onViewClicked once.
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
    SendSoundWaveGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind stop at the check above.
    this.target = null;

    target.imgCameraBg = null;
    target.tvWifiName = null;
    target.layoutSendGuide = null;
    target.layoutProcess = null;
    target.tvSecond = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
