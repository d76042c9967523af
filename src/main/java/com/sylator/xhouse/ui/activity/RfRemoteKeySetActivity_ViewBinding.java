/*
 * Binds RfRemoteKeySetActivity's views by id and routes their clicks to its single
 * onViewClicked(View) handler, which dispatches on the view's id. The constructor finds each
 * required view in the source tree. It stores sixteen of them (eight key TextViews and eight key
 * LinearLayouts) in the activity's fields. It attaches a debouncing listener to twenty-five views
 * and keeps each of those views in a private field of its own. unbind() reverses all of this
 * exactly once, so the binding object and the activity must share one lifecycle: construct after
 * the content view exists, unbind before the views are dropped.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class RfRemoteKeySetActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set in the constructor and cleared first thing in unbind(), where null
   * means the bindings are already gone and a second unbind() throws.
   */
  private RfRemoteKeySetActivity target;

  /**
   * Each field holds a view that received a click listener, kept only so unbind() can detach that
   * listener; views bound without a listener (the layoutKey rows) have no such field.
   */
  private View tvSetKey1View;
  private View tvSetKey2View;
  private View tvSetKey3View;
  private View tvSetKey4View;
  private View tvSetKey5View;
  private View tvSetKey6View;
  private View tvSetKey7View;
  private View tvSetKey8View;
  private View tvRemoteKey1View;
  private View layoutSetRfKey1View;
  private View tvRemoteKey2View;
  private View layoutSetRfKey2View;
  private View tvRemoteKey3View;
  private View layoutSetRfKey3View;
  private View tvRemoteKey4View;
  private View layoutSetRfKey4View;
  private View btnSaveOkView;
  private View tvRemoteKey5View;
  private View layoutSetRfKey5View;
  private View tvRemoteKey6View;
  private View layoutSetRfKey6View;
  private View tvRemoteKey7View;
  private View layoutSetRfKey7View;
  private View tvRemoteKey8View;
  private View layoutSetRfKey8View;

  /**
   * Binds against the activity's whole window, so every id must already be in the decor view,
   * which requires the content view to be set before this runs.
   */
  @UiThread
  public RfRemoteKeySetActivity_ViewBinding(RfRemoteKeySetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all the lookups and listener wiring in one pass; any missing id makes Butter Knife's
   * lookup throw with the quoted description, so the layout must contain every id listed here.
   */
  @UiThread
  public RfRemoteKeySetActivity_ViewBinding(final RfRemoteKeySetActivity target, View source) {
    this.target = target;

    View view;
    // The description text names both the field and the click method so a lookup failure reports
    // which binding needed the missing view.
    view = Utils.findRequiredView(source, R.id.tv_set_key1, "field 'tvSetKey1' and method 'onViewClicked'");
    // castView checks the found view against TextView and fails with the field description instead
    // of a raw ClassCastException if the layout puts a different widget under this id.
    target.tvSetKey1 = Utils.castView(view, R.id.tv_set_key1, "field 'tvSetKey1'", TextView.class);
    // Remembered so unbind() can remove the listener this view is about to receive.
    tvSetKey1View = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that arrive before its shared enable
    // flag is reset on the next main-looper pass, so a fast double tap reaches onViewClicked once;
    // the anonymous class captures the final target, which is why unbind() must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_key2, "field 'tvSetKey2' and method 'onViewClicked'");
    target.tvSetKey2 = Utils.castView(view, R.id.tv_set_key2, "field 'tvSetKey2'", TextView.class);
    tvSetKey2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_key3, "field 'tvSetKey3' and method 'onViewClicked'");
    target.tvSetKey3 = Utils.castView(view, R.id.tv_set_key3, "field 'tvSetKey3'", TextView.class);
    tvSetKey3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_key4, "field 'tvSetKey4' and method 'onViewClicked'");
    target.tvSetKey4 = Utils.castView(view, R.id.tv_set_key4, "field 'tvSetKey4'", TextView.class);
    tvSetKey4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Row containers are bound as fields only and get no click listener, so they need no matching
    // View field and unbind() merely nulls them on the activity.
    target.layoutKey1 = Utils.findRequiredViewAsType(source, R.id.layout_key1, "field 'layoutKey1'", LinearLayout.class);
    target.layoutKey2 = Utils.findRequiredViewAsType(source, R.id.layout_key2, "field 'layoutKey2'", LinearLayout.class);
    target.layoutKey3 = Utils.findRequiredViewAsType(source, R.id.layout_key3, "field 'layoutKey3'", LinearLayout.class);
    target.layoutKey4 = Utils.findRequiredViewAsType(source, R.id.layout_key4, "field 'layoutKey4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_set_key5, "field 'tvSetKey5' and method 'onViewClicked'");
    target.tvSetKey5 = Utils.castView(view, R.id.tv_set_key5, "field 'tvSetKey5'", TextView.class);
    tvSetKey5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutKey5 = Utils.findRequiredViewAsType(source, R.id.layout_key5, "field 'layoutKey5'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_set_key6, "field 'tvSetKey6' and method 'onViewClicked'");
    target.tvSetKey6 = Utils.castView(view, R.id.tv_set_key6, "field 'tvSetKey6'", TextView.class);
    tvSetKey6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutKey6 = Utils.findRequiredViewAsType(source, R.id.layout_key6, "field 'layoutKey6'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_set_key7, "field 'tvSetKey7' and method 'onViewClicked'");
    target.tvSetKey7 = Utils.castView(view, R.id.tv_set_key7, "field 'tvSetKey7'", TextView.class);
    tvSetKey7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutKey7 = Utils.findRequiredViewAsType(source, R.id.layout_key7, "field 'layoutKey7'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_set_key8, "field 'tvSetKey8' and method 'onViewClicked'");
    target.tvSetKey8 = Utils.castView(view, R.id.tv_set_key8, "field 'tvSetKey8'", TextView.class);
    tvSetKey8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutKey8 = Utils.findRequiredViewAsType(source, R.id.layout_key8, "field 'layoutKey8'", LinearLayout.class);
    // From here on, views get a listener but no activity field, because the activity only reacts
    // to their clicks; onViewClicked must tell them apart by getId().
    view = Utils.findRequiredView(source, R.id.tv_remote_key1, "method 'onViewClicked'");
    tvRemoteKey1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The whole row layout is clickable too, so a tap on either the key label or its row reaches
    // the same handler with a different view id.
    view = Utils.findRequiredView(source, R.id.layout_set_rf_key1, "method 'onViewClicked'");
    layoutSetRfKey1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remote_key2, "method 'onViewClicked'");
    tvRemoteKey2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_rf_key2, "method 'onViewClicked'");
    layoutSetRfKey2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remote_key3, "method 'onViewClicked'");
    tvRemoteKey3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_rf_key3, "method 'onViewClicked'");
    layoutSetRfKey3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remote_key4, "method 'onViewClicked'");
    tvRemoteKey4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_rf_key4, "method 'onViewClicked'");
    layoutSetRfKey4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button joins the same click handler, so onViewClicked has to handle btn_save_ok's
    // id alongside the key ids.
    view = Utils.findRequiredView(source, R.id.btn_save_ok, "method 'onViewClicked'");
    btnSaveOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remote_key5, "method 'onViewClicked'");
    tvRemoteKey5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_rf_key5, "method 'onViewClicked'");
    layoutSetRfKey5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remote_key6, "method 'onViewClicked'");
    tvRemoteKey6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_rf_key6, "method 'onViewClicked'");
    layoutSetRfKey6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remote_key7, "method 'onViewClicked'");
    tvRemoteKey7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_rf_key7, "method 'onViewClicked'");
    layoutSetRfKey7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remote_key8, "method 'onViewClicked'");
    tvRemoteKey8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_rf_key8, "method 'onViewClicked'");
    layoutSetRfKey8View = view;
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
    RfRemoteKeySetActivity target = this.target;
    // Guards against a double unbind: the target is cleared on the first call, so a second call
    // fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps so that even if a later step throws, this binding cannot
    // be unbound again.
    this.target = null;

    // Nulls the activity's view fields so code on the activity that still runs after unbind() sees
    // null rather than a detached view.
    target.tvSetKey1 = null;
    target.tvSetKey2 = null;
    target.tvSetKey3 = null;
    target.tvSetKey4 = null;
    target.layoutKey1 = null;
    target.layoutKey2 = null;
    target.layoutKey3 = null;
    target.layoutKey4 = null;
    target.tvSetKey5 = null;
    target.layoutKey5 = null;
    target.tvSetKey6 = null;
    target.layoutKey6 = null;
    target.tvSetKey7 = null;
    target.layoutKey7 = null;
    target.tvSetKey8 = null;
    target.layoutKey8 = null;

    // Removing each listener breaks the view-to-activity reference held by the anonymous listener,
    // then the local reference is dropped; all twenty-five listener views are handled the same
    // way.
    tvSetKey1View.setOnClickListener(null);
    tvSetKey1View = null;
    tvSetKey2View.setOnClickListener(null);
    tvSetKey2View = null;
    tvSetKey3View.setOnClickListener(null);
    tvSetKey3View = null;
    tvSetKey4View.setOnClickListener(null);
    tvSetKey4View = null;
    tvSetKey5View.setOnClickListener(null);
    tvSetKey5View = null;
    tvSetKey6View.setOnClickListener(null);
    tvSetKey6View = null;
    tvSetKey7View.setOnClickListener(null);
    tvSetKey7View = null;
    tvSetKey8View.setOnClickListener(null);
    tvSetKey8View = null;
    // The remote-key labels, row layouts and save button were never stored on the activity, so
    // only their listener and local field are cleared.
    tvRemoteKey1View.setOnClickListener(null);
    tvRemoteKey1View = null;
    layoutSetRfKey1View.setOnClickListener(null);
    layoutSetRfKey1View = null;
    tvRemoteKey2View.setOnClickListener(null);
    tvRemoteKey2View = null;
    layoutSetRfKey2View.setOnClickListener(null);
    layoutSetRfKey2View = null;
    tvRemoteKey3View.setOnClickListener(null);
    tvRemoteKey3View = null;
    layoutSetRfKey3View.setOnClickListener(null);
    layoutSetRfKey3View = null;
    tvRemoteKey4View.setOnClickListener(null);
    tvRemoteKey4View = null;
    layoutSetRfKey4View.setOnClickListener(null);
    layoutSetRfKey4View = null;
    btnSaveOkView.setOnClickListener(null);
    btnSaveOkView = null;
    tvRemoteKey5View.setOnClickListener(null);
    tvRemoteKey5View = null;
    layoutSetRfKey5View.setOnClickListener(null);
    layoutSetRfKey5View = null;
    tvRemoteKey6View.setOnClickListener(null);
    tvRemoteKey6View = null;
    layoutSetRfKey6View.setOnClickListener(null);
    layoutSetRfKey6View = null;
    tvRemoteKey7View.setOnClickListener(null);
    tvRemoteKey7View = null;
    layoutSetRfKey7View.setOnClickListener(null);
    layoutSetRfKey7View = null;
    tvRemoteKey8View.setOnClickListener(null);
    tvRemoteKey8View = null;
    layoutSetRfKey8View.setOnClickListener(null);
    layoutSetRfKey8View = null;
  }
}
