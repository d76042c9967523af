/*
 * Attaches MyCenterFragment's view fields to the matching views in an inflated layout and routes
 * clicks on eight of them to the fragment's single onViewClicked(View) method. The constructor
 * fills all thirteen fields and installs the listeners, keeping its own reference to each
 * clickable view. unbind later nulls the fragment's fields and removes those listeners through the
 * kept references. Construction is marked for the UI thread, and unbind may succeed only once per
 * instance.
 */
package com.sylator.xhouse.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;
import com.sylator.xhouse.ui.views.CircleImageView;

public class MyCenterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MyCenterFragment target;

  /**
   * Clickable views are kept here, apart from the fragment's fields, so unbind can detach their
   * listeners after it has already nulled the fragment's copies.
   */
  private View viewCenterLayoutArea;

  private View viewCenterLayoutLanguage;

  private View viewCenterLayoutAbout;

  private View viewCenterLayoutHelp;

  private View viewTvUserNickName;

  private View viewBtnLogout;

  private View viewImgbtnMsg;

  private View viewCenterLayoutUpdate;

  /**
   * Each lookup throws an exception naming the quoted field if the layout lacks the id or the view
   * has another type. A layout edit that drops or retypes one of these ids therefore breaks
   * binding at once rather than leaving a null field.
   */
  @UiThread
  public MyCenterFragment_ViewBinding(final MyCenterFragment target, View source) {
    this.target = target;

    target.imgUserHeader = Utils.findRequiredViewAsType(source, R.id.img_center_user_header, "field 'imgUserHeader'", CircleImageView.class);
    target.layoutAreaSelect = Utils.findRequiredViewAsType(source, R.id.layout_area_select, "field 'layoutAreaSelect'", LinearLayout.class);
    target.centerTvCurrentArea = Utils.findRequiredViewAsType(source, R.id.center_tv_current_area, "field 'centerTvCurrentArea'", TextView.class);
    target.imgLanguage = Utils.findRequiredViewAsType(source, R.id.center_img_language, "field 'imgLanguage'", ImageView.class);
    // Reused for every clickable view. Each one is looked up once, cast into the fragment field,
    // stored in this binding's own field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.center_layout_area, "field 'centerLayoutArea' and method 'onViewClicked'");
    target.centerLayoutArea = Utils.castView(view, R.id.center_layout_area, "field 'centerLayoutArea'", RelativeLayout.class);
    viewCenterLayoutArea = view;
    // The debouncing listener suppresses rapid repeat clicks and forwards the clicked view. The
    // fragment's one handler must tell the eight sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_layout_language, "field 'centerLayoutLanguage' and method 'onViewClicked'");
    target.centerLayoutLanguage = Utils.castView(view, R.id.center_layout_language, "field 'centerLayoutLanguage'", RelativeLayout.class);
    viewCenterLayoutLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_layout_about, "field 'centerLayoutAbout' and method 'onViewClicked'");
    target.centerLayoutAbout = Utils.castView(view, R.id.center_layout_about, "field 'centerLayoutAbout'", RelativeLayout.class);
    viewCenterLayoutAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_layout_help, "field 'centerLayoutHelp' and method 'onViewClicked'");
    target.centerLayoutHelp = Utils.castView(view, R.id.center_layout_help, "field 'centerLayoutHelp'", RelativeLayout.class);
    viewCenterLayoutHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_nick_name, "field 'tvNickName' and method 'onViewClicked'");
    target.tvNickName = Utils.castView(view, R.id.tv_user_nick_name, "field 'tvNickName'", TextView.class);
    viewTvUserNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvDeviceNum is display-only, so it gets a typed lookup and no listener. Making it clickable
    // would need a stored reference and a matching removal in unbind.
    target.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tvDeviceNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_msg, "field 'imgbtnMsg' and method 'onViewClicked'");
    target.imgbtnMsg = Utils.castView(view, R.id.imgbtn_msg, "field 'imgbtnMsg'", ImageButton.class);
    viewImgbtnMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_layout_update, "field 'centerLayoutUpdate' and method 'onViewClicked'");
    target.centerLayoutUpdate = Utils.castView(view, R.id.center_layout_update, "field 'centerLayoutUpdate'", RelativeLayout.class);
    viewCenterLayoutUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clearing this.target first makes a second call throw "Bindings already cleared." instead of
   * touching the views again. Subclasses that override this must call it, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserHeader = null;
    target.layoutAreaSelect = null;
    target.centerTvCurrentArea = null;
    target.imgLanguage = null;
    target.centerLayoutArea = null;
    target.centerLayoutLanguage = null;
    target.centerLayoutAbout = null;
    target.centerLayoutHelp = null;
    target.tvNickName = null;
    target.btnLogout = null;
    target.tvDeviceNum = null;
    target.imgbtnMsg = null;
    target.centerLayoutUpdate = null;

    // Removing each listener drops the anonymous listener that captured the fragment, so the views
    // no longer reach the fragment through it.
    viewCenterLayoutArea.setOnClickListener(null);
    viewCenterLayoutArea = null;
    viewCenterLayoutLanguage.setOnClickListener(null);
    viewCenterLayoutLanguage = null;
    viewCenterLayoutAbout.setOnClickListener(null);
    viewCenterLayoutAbout = null;
    viewCenterLayoutHelp.setOnClickListener(null);
    viewCenterLayoutHelp = null;
    viewTvUserNickName.setOnClickListener(null);
    viewTvUserNickName = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
    viewImgbtnMsg.setOnClickListener(null);
    viewImgbtnMsg = null;
    viewCenterLayoutUpdate.setOnClickListener(null);
    viewCenterLayoutUpdate = null;
  }
}
