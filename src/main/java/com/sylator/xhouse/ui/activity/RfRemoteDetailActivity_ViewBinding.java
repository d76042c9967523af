/*
 * Connects the widgets of the remote-detail screen to fields of RfRemoteDetailActivity and routes
 * their clicks to its onViewClicked method. The constructor looks up each widget by resource id
 * under a root view and casts it to the declared widget type before storing it on the activity.
 * For the 25 clickable widgets it also keeps the raw view here and installs a debounced click
 * listener. unbind reverses that work: it nulls all 34 activity fields, then detaches the 25
 * listeners. The binding is created once, after the layout exists, and unbound at most once; a
 * second unbind throws.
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

public class RfRemoteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set in the constructor and nulled by unbind, which uses the
   * null value to detect a repeated call.
   */
  private RfRemoteDetailActivity target;

  /**
   * Raw clickable view kept apart from the activity field so unbind can still detach its listener
   * after the activity field is nulled; every View field below follows the same pattern.
   */
  private View titleImgbtnRightView;

  /**
   * Each of keys 1 to 8 has three clickable views (image, label and container), giving 24 such
   * fields plus the title button.
   */
  private View imgKey1View;

  private View tvKey1View;

  private View layoutKey1View;

  private View imgKey5View;

  private View tvKey5View;

  private View layoutKey5View;

  private View imgKey2View;

  private View tvKey2View;

  private View layoutKey2View;

  private View imgKey6View;

  private View tvKey6View;

  private View layoutKey6View;

  private View imgKey3View;

  private View tvKey3View;

  private View layoutKey3View;

  private View imgKey7View;

  private View tvKey7View;

  private View layoutKey7View;

  private View imgKey4View;

  private View tvKey4View;

  private View layoutKey4View;

  private View imgKey8View;

  private View tvKey8View;

  private View layoutKey8View;

  /**
   * Convenience constructor for binding straight from an activity.
   */
  @UiThread
  public RfRemoteDetailActivity_ViewBinding(RfRemoteDetailActivity target) {
    // Uses the window decor view as the search root, so every widget in the activity's content is
    // reachable; the content must already be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs all lookups and listener setup on the main thread, as the annotation requires for
   * touching views.
   */
  @UiThread
  public RfRemoteDetailActivity_ViewBinding(final RfRemoteDetailActivity target, View source) {
    // Kept only so unbind can reach the activity; the listeners below capture the final parameter
    // directly rather than reading this field.
    this.target = target;

    // Reused holder for each looked-up view before it is cast and stored.
    View view;
    // findRequiredView throws an IllegalStateException naming this description if no view with
    // this id exists under source, so a layout missing any listed widget fails here rather than
    // later with a null field.
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageButton; the id and description only feed
    // the error message.
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    titleImgbtnRightView = view;
    // DebouncingOnClickListener drops a further click that arrives before its posted re-enable has
    // run, so a rapid double tap yields one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is the only argument, so the handler must tell the 25 sources apart
        // from it, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    // Widgets that are only displayed get no listener and no raw-view field;
    // findRequiredViewAsType combines lookup and cast, throwing on a missing id or wrong type.
    target.tvRfDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_rf_device_name, "field 'tvRfDeviceName'", TextView.class);
    target.tvRfDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_rf_device_no, "field 'tvRfDeviceNo'", TextView.class);
    target.recycleRemoteDetailLog = Utils.findRequiredViewAsType(source, R.id.recycle_remote_detail_log, "field 'recycleRemoteDetailLog'", RecyclerView.class);
    target.imgRemoteDetailBg = Utils.findRequiredViewAsType(source, R.id.img_remote_detail_bg, "field 'imgRemoteDetailBg'", ImageView.class);
    target.imgRemoteStatus = Utils.findRequiredViewAsType(source, R.id.img_remote_status, "field 'imgRemoteStatus'", ImageView.class);
    target.layoutRemoteInfoBg = Utils.findRequiredViewAsType(source, R.id.layout_remote_info_bg, "field 'layoutRemoteInfoBg'", LinearLayout.class);
    // Key 1: image, label and container each forward to the same handler, so a tap anywhere on the
    // key gives the same call with a different source view.
    view = Utils.findRequiredView(source, R.id.img_key_1, "field 'imgKey1' and method 'onViewClicked'");
    target.imgKey1 = Utils.castView(view, R.id.img_key_1, "field 'imgKey1'", ImageView.class);
    imgKey1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Label for key 1; like the image, it must match its declared type (TextView here) or castView
    // throws.
    view = Utils.findRequiredView(source, R.id.tv_key_1, "field 'tvKey1' and method 'onViewClicked'");
    target.tvKey1 = Utils.castView(view, R.id.tv_key_1, "field 'tvKey1'", TextView.class);
    tvKey1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Container for key 1, cast to LinearLayout; setting click listeners makes the image and label
    // clickable, so taps on them reach the handler with the child as source, and only taps on the
    // rest of the container report the container.
    view = Utils.findRequiredView(source, R.id.layout_key_1, "field 'layoutKey1' and method 'onViewClicked'");
    target.layoutKey1 = Utils.castView(view, R.id.layout_key_1, "field 'layoutKey1'", LinearLayout.class);
    layoutKey1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Keys are bound in the order 1, 5, 2, 6, 3, 7, 4, 8; since each lookup is independent, the
    // order only decides which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.img_key_5, "field 'imgKey5' and method 'onViewClicked'");
    target.imgKey5 = Utils.castView(view, R.id.img_key_5, "field 'imgKey5'", ImageView.class);
    imgKey5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_key_5, "field 'tvKey5' and method 'onViewClicked'");
    target.tvKey5 = Utils.castView(view, R.id.tv_key_5, "field 'tvKey5'", TextView.class);
    tvKey5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_key_5, "field 'layoutKey5' and method 'onViewClicked'");
    target.layoutKey5 = Utils.castView(view, R.id.layout_key_5, "field 'layoutKey5'", LinearLayout.class);
    layoutKey5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Key 2, same three-view pattern; each listener is a separate instance, but all of them call
    // the one handler.
    view = Utils.findRequiredView(source, R.id.img_key_2, "field 'imgKey2' and method 'onViewClicked'");
    target.imgKey2 = Utils.castView(view, R.id.img_key_2, "field 'imgKey2'", ImageView.class);
    imgKey2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_key_2, "field 'tvKey2' and method 'onViewClicked'");
    target.tvKey2 = Utils.castView(view, R.id.tv_key_2, "field 'tvKey2'", TextView.class);
    tvKey2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_key_2, "field 'layoutKey2' and method 'onViewClicked'");
    target.layoutKey2 = Utils.castView(view, R.id.layout_key_2, "field 'layoutKey2'", LinearLayout.class);
    layoutKey2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Key 6, bound like the others; its three raw views are kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_key_6, "field 'imgKey6' and method 'onViewClicked'");
    target.imgKey6 = Utils.castView(view, R.id.img_key_6, "field 'imgKey6'", ImageView.class);
    imgKey6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_key_6, "field 'tvKey6' and method 'onViewClicked'");
    target.tvKey6 = Utils.castView(view, R.id.tv_key_6, "field 'tvKey6'", TextView.class);
    tvKey6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_key_6, "field 'layoutKey6' and method 'onViewClicked'");
    target.layoutKey6 = Utils.castView(view, R.id.layout_key_6, "field 'layoutKey6'", LinearLayout.class);
    layoutKey6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Key 3, same pattern as key 1.
    view = Utils.findRequiredView(source, R.id.img_key_3, "field 'imgKey3' and method 'onViewClicked'");
    target.imgKey3 = Utils.castView(view, R.id.img_key_3, "field 'imgKey3'", ImageView.class);
    imgKey3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_key_3, "field 'tvKey3' and method 'onViewClicked'");
    target.tvKey3 = Utils.castView(view, R.id.tv_key_3, "field 'tvKey3'", TextView.class);
    tvKey3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_key_3, "field 'layoutKey3' and method 'onViewClicked'");
    target.layoutKey3 = Utils.castView(view, R.id.layout_key_3, "field 'layoutKey3'", LinearLayout.class);
    layoutKey3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Key 7, same pattern as key 1.
    view = Utils.findRequiredView(source, R.id.img_key_7, "field 'imgKey7' and method 'onViewClicked'");
    target.imgKey7 = Utils.castView(view, R.id.img_key_7, "field 'imgKey7'", ImageView.class);
    imgKey7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_key_7, "field 'tvKey7' and method 'onViewClicked'");
    target.tvKey7 = Utils.castView(view, R.id.tv_key_7, "field 'tvKey7'", TextView.class);
    tvKey7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_key_7, "field 'layoutKey7' and method 'onViewClicked'");
    target.layoutKey7 = Utils.castView(view, R.id.layout_key_7, "field 'layoutKey7'", LinearLayout.class);
    layoutKey7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Key 4, same pattern as key 1.
    view = Utils.findRequiredView(source, R.id.img_key_4, "field 'imgKey4' and method 'onViewClicked'");
    target.imgKey4 = Utils.castView(view, R.id.img_key_4, "field 'imgKey4'", ImageView.class);
    imgKey4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_key_4, "field 'tvKey4' and method 'onViewClicked'");
    target.tvKey4 = Utils.castView(view, R.id.tv_key_4, "field 'tvKey4'", TextView.class);
    tvKey4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_key_4, "field 'layoutKey4' and method 'onViewClicked'");
    target.layoutKey4 = Utils.castView(view, R.id.layout_key_4, "field 'layoutKey4'", LinearLayout.class);
    layoutKey4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Key 8, the last key looked up; if any earlier lookup threw, the constructor stops there and
    // the activity keeps null in every field not yet reached.
    view = Utils.findRequiredView(source, R.id.img_key_8, "field 'imgKey8' and method 'onViewClicked'");
    target.imgKey8 = Utils.castView(view, R.id.img_key_8, "field 'imgKey8'", ImageView.class);
    imgKey8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_key_8, "field 'tvKey8' and method 'onViewClicked'");
    target.tvKey8 = Utils.castView(view, R.id.tv_key_8, "field 'tvKey8'", TextView.class);
    tvKey8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_key_8, "field 'layoutKey8' and method 'onViewClicked'");
    target.layoutKey8 = Utils.castView(view, R.id.layout_key_8, "field 'layoutKey8'", LinearLayout.class);
    layoutKey8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Container of the key rows, bound without a listener, as are the two tag labels after it.
    target.layoutKeys = Utils.findRequiredViewAsType(source, R.id.layout_keys, "field 'layoutKeys'", LinearLayout.class);
    target.tvNameTag = Utils.findRequiredViewAsType(source, R.id.tv_name_tag, "field 'tvNameTag'", TextView.class);
    target.tvModelTag = Utils.findRequiredViewAsType(source, R.id.tv_model_tag, "field 'tvModelTag'", TextView.class);
  }

  /**
   * Clears every reference set by the constructor; a subclass that overrides this must call this
   * version, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared first while the activity fields stay reachable
    // through it.
    RfRemoteDetailActivity target = this.target;
    // A second call finds the field already null and throws, so callers must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before clearing the fields means an exception further down still leaves the binding
    // marked as cleared.
    this.target = null;

    // All 34 bound fields are nulled, so activity code that runs after unbind sees null views and
    // must check for them.
    target.titleImgbtnRight = null;
    target.tvRfDeviceName = null;
    target.tvRfDeviceNo = null;
    target.recycleRemoteDetailLog = null;
    target.imgRemoteDetailBg = null;
    target.imgRemoteStatus = null;
    target.layoutRemoteInfoBg = null;
    target.imgKey1 = null;
    target.tvKey1 = null;
    target.layoutKey1 = null;
    target.imgKey5 = null;
    target.tvKey5 = null;
    target.layoutKey5 = null;
    target.imgKey2 = null;
    target.tvKey2 = null;
    target.layoutKey2 = null;
    target.imgKey6 = null;
    target.tvKey6 = null;
    target.layoutKey6 = null;
    target.imgKey3 = null;
    target.tvKey3 = null;
    target.layoutKey3 = null;
    target.imgKey7 = null;
    target.tvKey7 = null;
    target.layoutKey7 = null;
    target.imgKey4 = null;
    target.tvKey4 = null;
    target.layoutKey4 = null;
    target.imgKey8 = null;
    target.tvKey8 = null;
    target.layoutKey8 = null;
    target.layoutKeys = null;
    target.tvNameTag = null;
    target.tvModelTag = null;

    // Removing each listener matters because every anonymous listener holds the activity through
    // the captured target parameter; nulling this.target alone would leave the views still
    // referencing the activity.
    titleImgbtnRightView.setOnClickListener(null);
    // Dropping the raw view afterwards releases this binding's own hold on it.
    titleImgbtnRightView = null;
    // Same two steps for key 1's image, and then for each remaining clickable view in binding
    // order.
    imgKey1View.setOnClickListener(null);
    imgKey1View = null;
    tvKey1View.setOnClickListener(null);
    tvKey1View = null;
    layoutKey1View.setOnClickListener(null);
    layoutKey1View = null;
    imgKey5View.setOnClickListener(null);
    imgKey5View = null;
    tvKey5View.setOnClickListener(null);
    tvKey5View = null;
    layoutKey5View.setOnClickListener(null);
    layoutKey5View = null;
    imgKey2View.setOnClickListener(null);
    imgKey2View = null;
    tvKey2View.setOnClickListener(null);
    tvKey2View = null;
    layoutKey2View.setOnClickListener(null);
    layoutKey2View = null;
    imgKey6View.setOnClickListener(null);
    imgKey6View = null;
    tvKey6View.setOnClickListener(null);
    tvKey6View = null;
    layoutKey6View.setOnClickListener(null);
    layoutKey6View = null;
    imgKey3View.setOnClickListener(null);
    imgKey3View = null;
    tvKey3View.setOnClickListener(null);
    tvKey3View = null;
    layoutKey3View.setOnClickListener(null);
    layoutKey3View = null;
    imgKey7View.setOnClickListener(null);
    imgKey7View = null;
    tvKey7View.setOnClickListener(null);
    tvKey7View = null;
    layoutKey7View.setOnClickListener(null);
    layoutKey7View = null;
    imgKey4View.setOnClickListener(null);
    imgKey4View = null;
    tvKey4View.setOnClickListener(null);
    tvKey4View = null;
    layoutKey4View.setOnClickListener(null);
    layoutKey4View = null;
    // Key 8's views are the last of the 25; after this block the binding holds no views and no
    // activity.
    imgKey8View.setOnClickListener(null);
    imgKey8View = null;
    tvKey8View.setOnClickListener(null);
    tvKey8View = null;
    layoutKey8View.setOnClickListener(null);
    layoutKey8View = null;
  }
}
