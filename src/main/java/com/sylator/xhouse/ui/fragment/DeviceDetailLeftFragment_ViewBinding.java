/*
 * Connects a DeviceDetailLeftFragment to its inflated layout: the constructor looks up the four
 * views into the fragment's fields and routes switch-button clicks to onViewClicked, and unbind
 * reverses both. The fragment creates one per onCreateView and releases it in onDestroyView.
 */
package com.sylator.xhouse.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class DeviceDetailLeftFragment_ViewBinding implements Unbinder {
  private DeviceDetailLeftFragment target;

  /**
   * The switch button, kept so unbind can remove its click listener.
   */
  private View view2131296549;

  @UiThread
  public DeviceDetailLeftFragment_ViewBinding(final DeviceDetailLeftFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type, so the layout
    // must hold all four views.
    target.deviceDetailImg = Utils.findRequiredViewAsType(source, R.id.device_detail_img, "field 'deviceDetailImg'", ImageView.class);
    target.deviceDetailTv = Utils.findRequiredViewAsType(source, R.id.device_detail_tv, "field 'deviceDetailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_imgbtn_switch, "field 'deviceImgbtnSwitch' and method 'onViewClicked'");
    target.deviceImgbtnSwitch = Utils.castView(view, R.id.device_imgbtn_switch, "field 'deviceImgbtnSwitch'", ImageButton.class);
    view2131296549 = view;
    // The debouncing listener ignores a second click arriving before the main thread's next pass,
    // then calls the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvDeviceMac = Utils.findRequiredViewAsType(source, R.id.tv_device_mac, "field 'tvDeviceMac'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceDetailLeftFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceDetailImg = null;
    target.deviceDetailTv = null;
    // Clearing these fields is why the fragment's click handler checks its views for null.
    target.deviceImgbtnSwitch = null;
    target.tvDeviceMac = null;

    view2131296549.setOnClickListener(null);
    view2131296549 = null;
  }
}
