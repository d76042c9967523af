/*
 * Wires a LightControlPanelActivity to the views of its layout and tears that wiring down again.
 * The constructor looks up each required view under a root view, casts it to the expected widget
 * type and stores it in the activity's fields. Fifteen image buttons also get a debounced click
 * listener that forwards to the activity's single onViewClicked method. Those fifteen buttons are
 * also kept in this object's own fields, so unbind can null every activity field and then detach
 * each listener. The target field doubles as the bound state: it is non-null until unbind, and
 * after that a further unbind call throws.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Implements ButterKnife's Unbinder so the owner can hold this object and call unbind when the
 * views should be released. Each instance binds one activity once.
 */
public class LightControlPanelActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private LightControlPanelActivity target;

  /**
   * Each view-numbered field keeps one clickable button only for unbind, which needs the same View
   * instance to remove its listener. The activity's own field for that button is nulled first, so
   * it cannot serve this purpose.
   */
  private View view2131297550;

  private View view2131296907;

  private View view2131296906;

  private View view2131296912;

  private View view2131296911;

  private View view2131296939;

  private View view2131296937;

  private View view2131296940;

  private View view2131296938;

  private View view2131296925;

  private View view2131296922;

  private View view2131296926;

  private View view2131296923;

  private View view2131296927;

  private View view2131296924;

  @UiThread
  public LightControlPanelActivity_ViewBinding(LightControlPanelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, and every lookup is a search under source. An id that is absent
   * or of the wrong type stops binding with an exception whose message names the field from the
   * description string; fields assigned before that point stay set.
   */
  @UiThread
  public LightControlPanelActivity_ViewBinding(final LightControlPanelActivity target,
      View source) {
    this.target = target;

    // Reused for every button. findRequiredView returns the raw View, so the same instance can be
    // cast into the activity field, kept in a view-numbered field and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
    target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
    view2131297550 = view;
    // The anonymous listener captures target, so a bound view keeps the activity reachable until
    // unbind removes the listener. DebouncingOnClickListener filters rapid repeat clicks before it
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onViewClicked has to tell the fifteen buttons apart by
        // that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and the cast in one
    // call and attaches no listener.
    target.imgLightIcon = Utils.findRequiredViewAsType(source, R.id.img_light_icon, "field 'imgLightIcon'", ImageView.class);
    target.tvLightNameOne = Utils.findRequiredViewAsType(source, R.id.tv_light_name_one, "field 'tvLightNameOne'", TextView.class);
    target.tvLightDeviceNoOne = Utils.findRequiredViewAsType(source, R.id.tv_light_device_no_one, "field 'tvLightDeviceNoOne'", TextView.class);
    target.layoutTopOne = Utils.findRequiredViewAsType(source, R.id.layout_top_one, "field 'layoutTopOne'", RelativeLayout.class);
    target.imgLightTwo1 = Utils.findRequiredViewAsType(source, R.id.img_light_two_1, "field 'imgLightTwo1'", ImageView.class);
    target.imgLightTwo2 = Utils.findRequiredViewAsType(source, R.id.img_light_two_2, "field 'imgLightTwo2'", ImageView.class);
    target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layoutTwo'", LinearLayout.class);
    target.tvLightNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_light_name_two, "field 'tvLightNameTwo'", TextView.class);
    target.tvLightDeviceNoTwo = Utils.findRequiredViewAsType(source, R.id.tv_light_device_no_two, "field 'tvLightDeviceNoTwo'", TextView.class);
    target.layoutTopTwo = Utils.findRequiredViewAsType(source, R.id.layout_top_two, "field 'layoutTopTwo'", RelativeLayout.class);
    target.imgLightThree1 = Utils.findRequiredViewAsType(source, R.id.img_light_three_1, "field 'imgLightThree1'", ImageView.class);
    target.imgLightThree2 = Utils.findRequiredViewAsType(source, R.id.img_light_three_2, "field 'imgLightThree2'", ImageView.class);
    target.imgLightThree3 = Utils.findRequiredViewAsType(source, R.id.img_light_three_3, "field 'imgLightThree3'", ImageView.class);
    target.layoutThree = Utils.findRequiredViewAsType(source, R.id.layout_three, "field 'layoutThree'", LinearLayout.class);
    target.tvRfDeviceNameThree = Utils.findRequiredViewAsType(source, R.id.tv_rf_device_name_three, "field 'tvRfDeviceNameThree'", TextView.class);
    target.tvRfDeviceNoThree = Utils.findRequiredViewAsType(source, R.id.tv_rf_device_no_three, "field 'tvRfDeviceNoThree'", TextView.class);
    target.layoutTopThree = Utils.findRequiredViewAsType(source, R.id.layout_top_three, "field 'layoutTopThree'", RelativeLayout.class);
    // Each open and close button follows the same three steps as the title button: cast into the
    // activity field, keep the view here, attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.imgbtn_one_open1, "field 'imgbtnOneOpen1' and method 'onViewClicked'");
    target.imgbtnOneOpen1 = Utils.castView(view, R.id.imgbtn_one_open1, "field 'imgbtnOneOpen1'", ImageButton.class);
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_one_close1, "field 'imgbtnOneClose1' and method 'onViewClicked'");
    target.imgbtnOneClose1 = Utils.castView(view, R.id.imgbtn_one_close1, "field 'imgbtnOneClose1'", ImageButton.class);
    view2131296906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutControlOne = Utils.findRequiredViewAsType(source, R.id.layout_control_one, "field 'layoutControlOne'", LinearLayout.class);
    // The seek bar is only bound here, with no change listener attached.
    target.seekbarDimmingPanel = Utils.findRequiredViewAsType(source, R.id.seekbar_dimming_panel, "field 'seekbarDimmingPanel'", SeekBar.class);
    // The process open and close buttons go through the same onViewClicked entry point as the
    // numbered buttons, so that method's dispatch must cover them as well.
    view = Utils.findRequiredView(source, R.id.imgbtn_process_open, "field 'imgbtnProcessOpen' and method 'onViewClicked'");
    target.imgbtnProcessOpen = Utils.castView(view, R.id.imgbtn_process_open, "field 'imgbtnProcessOpen'", ImageButton.class);
    view2131296912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_process_close, "field 'imgbtnProcessClose' and method 'onViewClicked'");
    target.imgbtnProcessClose = Utils.castView(view, R.id.imgbtn_process_close, "field 'imgbtnProcessClose'", ImageButton.class);
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutControlOneProcess = Utils.findRequiredViewAsType(source, R.id.layout_control_one_process, "field 'layoutControlOneProcess'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_two_open1, "field 'imgbtnTwoOpen1' and method 'onViewClicked'");
    target.imgbtnTwoOpen1 = Utils.castView(view, R.id.imgbtn_two_open1, "field 'imgbtnTwoOpen1'", ImageButton.class);
    view2131296939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_two_close1, "field 'imgbtnTwoClose1' and method 'onViewClicked'");
    target.imgbtnTwoClose1 = Utils.castView(view, R.id.imgbtn_two_close1, "field 'imgbtnTwoClose1'", ImageButton.class);
    view2131296937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_two_open2, "field 'imgbtnTwoOpen2' and method 'onViewClicked'");
    target.imgbtnTwoOpen2 = Utils.castView(view, R.id.imgbtn_two_open2, "field 'imgbtnTwoOpen2'", ImageButton.class);
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_two_close2, "field 'imgbtnTwoClose2' and method 'onViewClicked'");
    target.imgbtnTwoClose2 = Utils.castView(view, R.id.imgbtn_two_close2, "field 'imgbtnTwoClose2'", ImageButton.class);
    view2131296938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutControlTwo = Utils.findRequiredViewAsType(source, R.id.layout_control_two, "field 'layoutControlTwo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_three_open1, "field 'imgbtnThreeOpen1' and method 'onViewClicked'");
    target.imgbtnThreeOpen1 = Utils.castView(view, R.id.imgbtn_three_open1, "field 'imgbtnThreeOpen1'", ImageButton.class);
    view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_three_close1, "field 'imgbtnThreeClose1' and method 'onViewClicked'");
    target.imgbtnThreeClose1 = Utils.castView(view, R.id.imgbtn_three_close1, "field 'imgbtnThreeClose1'", ImageButton.class);
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_three_open2, "field 'imgbtnThreeOpen2' and method 'onViewClicked'");
    target.imgbtnThreeOpen2 = Utils.castView(view, R.id.imgbtn_three_open2, "field 'imgbtnThreeOpen2'", ImageButton.class);
    view2131296926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_three_close2, "field 'imgbtnThreeClose2' and method 'onViewClicked'");
    target.imgbtnThreeClose2 = Utils.castView(view, R.id.imgbtn_three_close2, "field 'imgbtnThreeClose2'", ImageButton.class);
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_three_open3, "field 'imgbtnThreeOpen3' and method 'onViewClicked'");
    target.imgbtnThreeOpen3 = Utils.castView(view, R.id.imgbtn_three_open3, "field 'imgbtnThreeOpen3'", ImageButton.class);
    view2131296927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_three_close3, "field 'imgbtnThreeClose3' and method 'onViewClicked'");
    target.imgbtnThreeClose3 = Utils.castView(view, R.id.imgbtn_three_close3, "field 'imgbtnThreeClose3'", ImageButton.class);
    view2131296924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutControlThree = Utils.findRequiredViewAsType(source, R.id.layout_control_three, "field 'layoutControlThree'", LinearLayout.class);
    // The RecyclerView is only bound here; no adapter or layout manager is set.
    target.recycleRemoteDetailLog = Utils.findRequiredViewAsType(source, R.id.recycle_remote_detail_log, "field 'recycleRemoteDetailLog'", RecyclerView.class);
    target.tvProcessNum = Utils.findRequiredViewAsType(source, R.id.tv_process_num, "field 'tvProcessNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the activity's fields can still be
    // nulled after this object is marked unbound.
    LightControlPanelActivity target = this.target;
    // A second unbind finds target null and throws here, before it would reach the already-null
    // view fields below and fail on them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that if a later step throws, the object still counts as unbound
    // and will not run this sequence again.
    this.target = null;

    // Nulling the activity's fields drops its references to the bound widgets, so the activity no
    // longer holds views from this layout.
    target.titleImgbtnRight = null;
    target.imgLightIcon = null;
    target.tvLightNameOne = null;
    target.tvLightDeviceNoOne = null;
    target.layoutTopOne = null;
    target.imgLightTwo1 = null;
    target.imgLightTwo2 = null;
    target.layoutTwo = null;
    target.tvLightNameTwo = null;
    target.tvLightDeviceNoTwo = null;
    target.layoutTopTwo = null;
    target.imgLightThree1 = null;
    target.imgLightThree2 = null;
    target.imgLightThree3 = null;
    target.layoutThree = null;
    target.tvRfDeviceNameThree = null;
    target.tvRfDeviceNoThree = null;
    target.layoutTopThree = null;
    target.imgbtnOneOpen1 = null;
    target.imgbtnOneClose1 = null;
    target.layoutControlOne = null;
    target.seekbarDimmingPanel = null;
    target.imgbtnProcessOpen = null;
    target.imgbtnProcessClose = null;
    target.layoutControlOneProcess = null;
    target.imgbtnTwoOpen1 = null;
    target.imgbtnTwoClose1 = null;
    target.imgbtnTwoOpen2 = null;
    target.imgbtnTwoClose2 = null;
    target.layoutControlTwo = null;
    target.imgbtnThreeOpen1 = null;
    target.imgbtnThreeClose1 = null;
    target.imgbtnThreeOpen2 = null;
    target.imgbtnThreeClose2 = null;
    target.imgbtnThreeOpen3 = null;
    target.imgbtnThreeClose3 = null;
    target.layoutControlThree = null;
    target.recycleRemoteDetailLog = null;
    target.tvProcessNum = null;

    // Removing each listener drops the view's reference to the anonymous listener, and through it
    // to the activity. The view field is then cleared as well.
    view2131297550.setOnClickListener(null);
    view2131297550 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
    view2131296912.setOnClickListener(null);
    view2131296912 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296939.setOnClickListener(null);
    view2131296939 = null;
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
    view2131296926.setOnClickListener(null);
    view2131296926 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;
    // The last pair handles the imgbtn_three_close3 button. Any button that gets a listener in the
    // constructor needs a matching field and a matching pair of lines here, or its listener is
    // left attached.
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
  }
}
