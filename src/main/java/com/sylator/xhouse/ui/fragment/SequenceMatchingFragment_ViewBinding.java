/*
 * Connects SequenceMatchingFragment's view fields to the views of an inflated layout by id and
 * routes clicks on the up, down and OK buttons to its onViewClicked. The constructor does all
 * lookups and listener setup at once. unbind reverses this by nulling the fragment's fields and
 * removing the listeners, and it may be called only once. Its own references to the three buttons
 * let unbind reach them after the fragment's fields are cleared.
 */
package com.sylator.xhouse.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class SequenceMatchingFragment_ViewBinding implements Unbinder {
  private SequenceMatchingFragment target;

  private View btnUpOpt;
  private View btnDownOpt;
  private View btnOk;

  @UiThread
  public SequenceMatchingFragment_ViewBinding(SequenceMatchingFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so the layout must contain every id used here.
    target.imgMatching = Utils.findRequiredViewAsType(source, R.id.img_matching, "field 'imgMatching'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvCurrentPositon = Utils.findRequiredViewAsType(source, R.id.tv_current_positon, "field 'tvCurrentPositon'", TextView.class);
    target.tvCurrentTotal = Utils.findRequiredViewAsType(source, R.id.tv_current_total, "field 'tvCurrentTotal'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvDeviceTypeName = Utils.findRequiredViewAsType(source, R.id.tv_device_type_name, "field 'tvDeviceTypeName'", TextView.class);
    // The lookup and the cast are split so that the untyped view can be kept for removing the
    // listener later while the typed view is stored in the fragment.
    view = Utils.findRequiredView(source, R.id.btn_up_opt, "field 'btnUpOpt' and method 'onViewClicked'");
    target.btnUpOpt = Utils.castView(view, R.id.btn_up_opt, "field 'btnUpOpt'", Button.class);
    btnUpOpt = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_down_opt, "field 'btnDownOpt' and method 'onViewClicked'");
    target.btnDownOpt = Utils.castView(view, R.id.btn_down_opt, "field 'btnDownOpt'", Button.class);
    btnDownOpt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
    target.tvDeviceType2 = Utils.findRequiredViewAsType(source, R.id.tv_device_type2, "field 'tvDeviceType2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SequenceMatchingFragment target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMatching = null;
    target.tvDeviceName = null;
    target.tvCurrentPositon = null;
    target.tvCurrentTotal = null;
    target.tvLine = null;
    target.tvDeviceTypeName = null;
    target.btnUpOpt = null;
    target.btnDownOpt = null;
    target.btnOk = null;
    target.tvDeviceType = null;
    target.tvDeviceType2 = null;

    // Listeners are removed through the saved views, because the fragment's button fields were
    // nulled just above.
    btnUpOpt.setOnClickListener(null);
    btnUpOpt = null;
    btnDownOpt.setOnClickListener(null);
    btnDownOpt = null;
    btnOk.setOnClickListener(null);
    btnOk = null;
  }
}
