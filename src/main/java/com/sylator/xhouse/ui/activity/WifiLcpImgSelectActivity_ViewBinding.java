/*
 * Connects WifiLcpImgSelectActivity to its layout. The constructor looks up each bound view in
 * source, stores it in the matching activity field, and gives the title button and twelve tile
 * views click listeners that all call onViewClicked. Each clickable view is also kept in a private
 * field so unbind can detach its listener. unbind then clears the activity's fields and the stored
 * views, and can run only once.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Implements ButterKnife's Unbinder, the interface whose unbind releases the bindings.
 */
public class WifiLcpImgSelectActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private WifiLcpImgSelectActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View view2131297549;

  private View view2131296802;

  private View view2131297116;

  private View view2131296803;

  private View view2131297117;

  private View view2131296804;

  private View view2131297118;

  private View view2131296805;

  private View view2131297119;

  private View view2131296806;

  private View view2131297120;

  private View view2131296807;

  private View view2131297121;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found.
   */
  @UiThread
  public WifiLcpImgSelectActivity_ViewBinding(WifiLcpImgSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiLcpImgSelectActivity_ViewBinding(final WifiLcpImgSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method if the ID is
    // missing from the layout; castView throws in the same way if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    view2131297549 = view;
    // DebouncingOnClickListener turns itself off after a click and back on in a later main-thread
    // pass, so taps that land before that pass are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for views that get no
    // listener.
    target.rgSelectRoute = Utils.findRequiredViewAsType(source, R.id.rg_select_route, "field 'rgSelectRoute'", RadioGroup.class);
    target.imgLight1 = Utils.findRequiredViewAsType(source, R.id.img_light1, "field 'imgLight1'", ImageView.class);
    target.imgLight2 = Utils.findRequiredViewAsType(source, R.id.img_light2, "field 'imgLight2'", ImageView.class);
    target.layoutRbLight2 = Utils.findRequiredViewAsType(source, R.id.layout_rb_light2, "field 'layoutRbLight2'", LinearLayout.class);
    target.imgLight3 = Utils.findRequiredViewAsType(source, R.id.img_light3, "field 'imgLight3'", ImageView.class);
    target.layoutRbLight3 = Utils.findRequiredViewAsType(source, R.id.layout_rb_light3, "field 'layoutRbLight3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_light1, "field 'layoutLight1' and method 'onViewClicked'");
    target.layoutLight1 = Utils.castView(view, R.id.layout_light1, "field 'layoutLight1'", LinearLayout.class);
    view2131297116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_light2, "field 'layoutLight2' and method 'onViewClicked'");
    target.layoutLight2 = Utils.castView(view, R.id.layout_light2, "field 'layoutLight2'", LinearLayout.class);
    view2131297117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_light3, "field 'layoutLight3' and method 'onViewClicked'");
    target.layoutLight3 = Utils.castView(view, R.id.layout_light3, "field 'layoutLight3'", LinearLayout.class);
    view2131297118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_light4, "field 'layoutLight4' and method 'onViewClicked'");
    target.layoutLight4 = Utils.castView(view, R.id.layout_light4, "field 'layoutLight4'", LinearLayout.class);
    view2131297119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_light5, "field 'layoutLight5' and method 'onViewClicked'");
    target.layoutLight5 = Utils.castView(view, R.id.layout_light5, "field 'layoutLight5'", LinearLayout.class);
    view2131297120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_light6, "field 'layoutLight6' and method 'onViewClicked'");
    target.layoutLight6 = Utils.castView(view, R.id.layout_light6, "field 'layoutLight6'", LinearLayout.class);
    view2131297121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbLight1 = Utils.findRequiredViewAsType(source, R.id.rb_light1, "field 'rbLight1'", RadioButton.class);
    target.rbLight2 = Utils.findRequiredViewAsType(source, R.id.rb_light2, "field 'rbLight2'", RadioButton.class);
    target.rbLight3 = Utils.findRequiredViewAsType(source, R.id.rb_light3, "field 'rbLight3'", RadioButton.class);
    // The six switch images have no field in the activity; they only forward clicks, sharing
    // onViewClicked with the matching layout tiles.
    view = Utils.findRequiredView(source, R.id.img_light_switch1, "method 'onViewClicked'");
    view2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_light_switch2, "method 'onViewClicked'");
    view2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_light_switch3, "method 'onViewClicked'");
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_light_switch4, "method 'onViewClicked'");
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_light_switch5, "method 'onViewClicked'");
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_light_switch6, "method 'onViewClicked'");
    view2131296807 = view;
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
    // A second call throws because target is set to null right after the first.
    WifiLcpImgSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.titleBtnRight = null;
    target.rgSelectRoute = null;
    target.imgLight1 = null;
    target.imgLight2 = null;
    target.layoutRbLight2 = null;
    target.imgLight3 = null;
    target.layoutRbLight3 = null;
    target.layoutLight1 = null;
    target.layoutLight2 = null;
    target.layoutLight3 = null;
    target.layoutLight4 = null;
    target.layoutLight5 = null;
    target.layoutLight6 = null;
    target.rbLight1 = null;
    target.rbLight2 = null;
    target.rbLight3 = null;

    // The anonymous listeners hold target, so removing them breaks the link from each view back to
    // the activity.
    view2131297549.setOnClickListener(null);
    view2131297549 = null;
    view2131296802.setOnClickListener(null);
    view2131296802 = null;
    view2131297116.setOnClickListener(null);
    view2131297116 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131297117.setOnClickListener(null);
    view2131297117 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
    view2131297118.setOnClickListener(null);
    view2131297118 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131297119.setOnClickListener(null);
    view2131297119 = null;
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
    view2131297121.setOnClickListener(null);
    view2131297121 = null;
  }
}
