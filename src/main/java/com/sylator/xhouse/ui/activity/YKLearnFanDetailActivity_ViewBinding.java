/*
 * Connects the fan remote screen's layout to its activity: the constructor finds six required
 * views, stores each in its activity field and gives it a debounced click listener that calls
 * onViewClicked, then binds the message layout as a field only. unbind clears the activity's
 * fields and removes all six listeners, and a second unbind call throws. The constructor must run
 * after the content view is set, because every lookup fails on a missing id.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class YKLearnFanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private YKLearnFanDetailActivity target;

  /**
   * Each of these six fields keeps one clicked view only so unbind can remove its listener; they
   * pair with the blocks in the constructor in the same order.
   */
  private View view2131297550;

  private View view2131296439;

  private View view2131296464;

  private View view2131296449;

  private View view2131296908;

  private View view2131296897;

  @UiThread
  public YKLearnFanDetailActivity_ViewBinding(YKLearnFanDetailActivity target) {
    // Searches the whole window through its decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YKLearnFanDetailActivity_ViewBinding(final YKLearnFanDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, if the layout lacks this id; a cast to the wrong widget
    // type fails on the next line in the same way.
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    view2131297550 = view;
    // Repeated clicks arriving before the previous one has been delivered are dropped, so a double
    // tap triggers at most one command request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shook_head, "field 'btnShookHead' and method 'onViewClicked'");
    target.btnShookHead = Utils.castView(view, R.id.btn_shook_head, "field 'btnShookHead'", Button.class);
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wind_class, "field 'btnWindClass' and method 'onViewClicked'");
    target.btnWindClass = Utils.castView(view, R.id.btn_wind_class, "field 'btnWindClass'", Button.class);
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_timing, "field 'btnTiming' and method 'onViewClicked'");
    target.btnTiming = Utils.castView(view, R.id.btn_timing, "field 'btnTiming'", Button.class);
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_power, "field 'imgbtnPower' and method 'onViewClicked'");
    target.imgbtnPower = Utils.castView(view, R.id.imgbtn_power, "field 'imgbtnPower'", ImageButton.class);
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_fan_sweep, "field 'imgbtnFanSweep' and method 'onViewClicked'");
    target.imgbtnFanSweep = Utils.castView(view, R.id.imgbtn_fan_sweep, "field 'imgbtnFanSweep'", ImageButton.class);
    view2131296897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets no listener, so taps on the message area do not reach onViewClicked.
    target.layoutMsg = Utils.findRequiredViewAsType(source, R.id.layout_msg, "field 'layoutMsg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YKLearnFanDetailActivity target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so code running after unbind
    // must not use them.
    target.titleImgbtnRight = null;
    target.btnShookHead = null;
    target.btnWindClass = null;
    target.btnTiming = null;
    target.imgbtnPower = null;
    target.imgbtnFanSweep = null;
    target.layoutMsg = null;

    // Removing each listener drops the view's reference to the activity held by its anonymous
    // listener.
    view2131297550.setOnClickListener(null);
    view2131297550 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
  }
}
