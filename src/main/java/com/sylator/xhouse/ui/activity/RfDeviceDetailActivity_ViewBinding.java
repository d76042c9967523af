/*
 * Binds the views of an RfDeviceDetailActivity layout into the activity's fields and routes clicks
 * on the four control buttons and the title bar's right button to the activity's onViewClicked.
 * The one-argument constructor searches the whole window, and the two-argument one searches under
 * source. Any required view that is missing or of the wrong type makes Butter Knife's Utils throw,
 * so binding must happen after the layout is inflated. unbind() reverses everything and may run
 * only once per binding.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class RfDeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null target is how a second unbind() call is detected.
   */
  private RfDeviceDetailActivity target;

  /**
   * Holds the clickable views apart from the activity's typed fields, so that unbind() can still
   * detach their listeners after those fields have been nulled.
   */
  private View imgbtnControl1Click;
  private View imgbtnControl2Click;
  private View imgbtnControl3Click;
  private View imgbtnControl4Click;
  private View titleImgbtnRightClick;

  @UiThread
  public RfDeviceDetailActivity_ViewBinding(RfDeviceDetailActivity target) {
    // The decor view is the window's root view, so every id in the content layout can be found; if
    // setContentView has not run yet, the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RfDeviceDetailActivity_ViewBinding(final RfDeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.img_detail_bg is absent or is not an ImageView; the quoted description only
    // goes into that error message.
    target.imgDetailBg = Utils.findRequiredViewAsType(source, R.id.img_detail_bg, "field 'imgDetailBg'", ImageView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.tvRfDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_rf_device_name, "field 'tvRfDeviceName'", TextView.class);
    target.tvRfDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_rf_device_no, "field 'tvRfDeviceNo'", TextView.class);
    // Clickable views are looked up once as plain Views, so that the same object is cast for the
    // typed field and also gets the listener.
    view = Utils.findRequiredView(source, R.id.imgbtn_control_1, "field 'imgbtnControl1' and method 'onViewClicked'");
    target.imgbtnControl1 = Utils.castView(view, R.id.imgbtn_control_1, "field 'imgbtnControl1'", ImageButton.class);
    imgbtnControl1Click = view;
    // The debouncing listener collapses rapid repeated taps into a single click before forwarding
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views forward to this one onViewClicked, so the activity has to tell
        // them apart by the clicked view.
        target.onViewClicked(p0);
      }
    });
    target.tvControl1 = Utils.findRequiredViewAsType(source, R.id.tv_control_1, "field 'tvControl1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_control_2, "field 'imgbtnControl2' and method 'onViewClicked'");
    target.imgbtnControl2 = Utils.castView(view, R.id.imgbtn_control_2, "field 'imgbtnControl2'", ImageButton.class);
    imgbtnControl2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvControl2 = Utils.findRequiredViewAsType(source, R.id.tv_control_2, "field 'tvControl2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_control_3, "field 'imgbtnControl3' and method 'onViewClicked'");
    target.imgbtnControl3 = Utils.castView(view, R.id.imgbtn_control_3, "field 'imgbtnControl3'", ImageButton.class);
    imgbtnControl3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvControl3 = Utils.findRequiredViewAsType(source, R.id.tv_control_3, "field 'tvControl3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_control_4, "field 'imgbtnControl4' and method 'onViewClicked'");
    target.imgbtnControl4 = Utils.castView(view, R.id.imgbtn_control_4, "field 'imgbtnControl4'", ImageButton.class);
    imgbtnControl4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvControl4 = Utils.findRequiredViewAsType(source, R.id.tv_control_4, "field 'tvControl4'", TextView.class);
    target.recycleRemoteDetailLog = Utils.findRequiredViewAsType(source, R.id.recycle_remote_detail_log, "field 'recycleRemoteDetailLog'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    titleImgbtnRightClick = view;
    // The title bar's right button shares the same handler as the four control buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNames = Utils.findRequiredViewAsType(source, R.id.tv_names, "field 'tvNames'", TextView.class);
    target.tvModels = Utils.findRequiredViewAsType(source, R.id.tv_models, "field 'tvModels'", TextView.class);
    target.layoutDeviceControl = Utils.findRequiredViewAsType(source, R.id.layout_device_control, "field 'layoutDeviceControl'", LinearLayout.class);
    target.layoutDeviceInfo = Utils.findRequiredViewAsType(source, R.id.layout_device_info, "field 'layoutDeviceInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, because the field is cleared before the activity's fields are
    // nulled.
    RfDeviceDetailActivity target = this.target;
    // Calling unbind() twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to views that belong to a
    // layout it no longer uses.
    target.imgDetailBg = null;
    target.imgStatus = null;
    target.tvRfDeviceName = null;
    target.tvRfDeviceNo = null;
    target.imgbtnControl1 = null;
    target.tvControl1 = null;
    target.imgbtnControl2 = null;
    target.tvControl2 = null;
    target.imgbtnControl3 = null;
    target.tvControl3 = null;
    target.imgbtnControl4 = null;
    target.tvControl4 = null;
    target.recycleRemoteDetailLog = null;
    target.titleImgbtnRight = null;
    target.tvNames = null;
    target.tvModels = null;
    target.layoutDeviceControl = null;
    target.layoutDeviceInfo = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    imgbtnControl1Click.setOnClickListener(null);
    imgbtnControl1Click = null;
    imgbtnControl2Click.setOnClickListener(null);
    imgbtnControl2Click = null;
    imgbtnControl3Click.setOnClickListener(null);
    imgbtnControl3Click = null;
    imgbtnControl4Click.setOnClickListener(null);
    imgbtnControl4Click = null;
    titleImgbtnRightClick.setOnClickListener(null);
    titleImgbtnRightClick = null;
  }
}
