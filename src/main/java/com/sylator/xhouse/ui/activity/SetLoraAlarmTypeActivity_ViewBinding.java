/*
 * Connects SetLoraAlarmTypeActivity to its layout. The confirm button and seven checkbox buttons
 * are looked up, cast and stored in the activity's fields. Seven row layouts are looked up only so
 * they can receive clicks. All fifteen views forward clicks to onClick through debouncing
 * listeners. They are also kept in private fields here so unbind can later detach every listener.
 * unbind may be called once, and afterwards the activity's view fields are null.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class SetLoraAlarmTypeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a second unbind call is detected.
   */
  private SetLoraAlarmTypeActivity target;

  /**
   * Each of these private fields holds one clickable view until unbind, whether or not the
   * activity has a field for that view.
   */
  private View view2131297549;

  private View view2131296657;

  private View view2131297228;

  private View view2131296656;

  private View view2131297227;

  private View view2131296658;

  private View view2131297229;

  private View view2131296655;

  private View view2131297226;

  private View view2131296649;

  private View view2131297082;

  private View view2131296651;

  private View view2131297115;

  private View view2131296650;

  private View view2131297083;

  @UiThread
  public SetLoraAlarmTypeActivity_ViewBinding(SetLoraAlarmTypeActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLoraAlarmTypeActivity_ViewBinding(final SetLoraAlarmTypeActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing id reports
    // every use of it.
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onClick'");
    // castView fails with the field description if the found view is not a Button.
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    view2131297549 = view;
    // Every listener closes over the final target, so it keeps a reference to the activity until
    // unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four duration checkboxes are bound the same way as the confirm button; the shared
    // onClick switch tells them apart by id.
    view = Utils.findRequiredView(source, R.id.imb_t30s, "field 'imbT30s' and method 'onClick'");
    target.imbT30s = Utils.castView(view, R.id.imb_t30s, "field 'imbT30s'", ImageButton.class);
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_t1m, "field 'imbT1m' and method 'onClick'");
    target.imbT1m = Utils.castView(view, R.id.imb_t1m, "field 'imbT1m'", ImageButton.class);
    view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_t3m, "field 'imbT3m' and method 'onClick'");
    target.imbT3m = Utils.castView(view, R.id.imb_t3m, "field 'imbT3m'", ImageButton.class);
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_t10m, "field 'imbT10m' and method 'onClick'");
    target.imbT10m = Utils.castView(view, R.id.imb_t10m, "field 'imbT10m'", ImageButton.class);
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id imb_horn is stored in the field imbAlarm, which initType marks for alarm type code
    // "01".
    view = Utils.findRequiredView(source, R.id.imb_horn, "field 'imbAlarm' and method 'onClick'");
    target.imbAlarm = Utils.castView(view, R.id.imb_horn, "field 'imbAlarm'", ImageButton.class);
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_light, "field 'imbLight' and method 'onClick'");
    target.imbLight = Utils.castView(view, R.id.imb_light, "field 'imbLight'", ImageButton.class);
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_horn_light, "field 'imbHornLight' and method 'onClick'");
    target.imbHornLight = Utils.castView(view, R.id.imb_horn_light, "field 'imbHornLight'", ImageButton.class);
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Row layouts have no field in the activity, so only the listener is attached and the
    // description mentions just the method.
    view = Utils.findRequiredView(source, R.id.layout_t30s, "method 'onClick'");
    view2131297228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_t1m, "method 'onClick'");
    view2131297227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_t3m, "method 'onClick'");
    view2131297229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_t10m, "method 'onClick'");
    view2131297226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three type rows follow; their clicks select the same codes as the matching checkboxes.
    view = Utils.findRequiredView(source, R.id.layout_horn, "method 'onClick'");
    view2131297082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_light, "method 'onClick'");
    view2131297115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_horn_light, "method 'onClick'");
    view2131297083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetLoraAlarmTypeActivity target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the views of the finished layout be collected even if the activity object
    // lingers.
    target.titleBtnRight = null;
    target.imbT30s = null;
    target.imbT1m = null;
    target.imbT3m = null;
    target.imbT10m = null;
    target.imbAlarm = null;
    target.imbLight = null;
    target.imbHornLight = null;

    // Detaching each listener removes the path from the view back to the activity; each field is
    // nulled right after.
    view2131297549.setOnClickListener(null);
    view2131297549 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    // The seven row layouts are released the same way, even though the activity never held them.
    view2131297228.setOnClickListener(null);
    view2131297228 = null;
    view2131297227.setOnClickListener(null);
    view2131297227 = null;
    view2131297229.setOnClickListener(null);
    view2131297229 = null;
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131297082.setOnClickListener(null);
    view2131297082 = null;
    view2131297115.setOnClickListener(null);
    view2131297115 = null;
    view2131297083.setOnClickListener(null);
    view2131297083 = null;
  }
}
