/*
 * Connects the activity's views to it for ButterKnife: the constructor finds each view by id, puts
 * the four name text views into the activity's fields, and gives every clickable view a listener
 * that forwards to onViewClicked. It keeps its own reference to each clickable view so unbind can
 * remove those listeners and then drop both sets of references. ButterKnife.bind with an activity
 * constructs this class with the window's decor view as the search root.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class WifiRemoteKeySetActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how a second unbind is detected.
   */
  private WifiRemoteKeySetActivity target;

  /**
   * Kept apart from the activity's TextView field so unbind can still remove the listener after
   * that field is cleared.
   */
  private View tvSetKey1;

  private View tvSetKey2;

  private View tvSetKey3;

  private View tvSetKey4;

  /**
   * The remote-key, layout and Save views are never stored on the activity; these fields are the
   * only references kept for unbinding.
   */
  private View tvRemoteKey1;

  private View layoutSetKey1;

  private View layoutKey1;

  private View tvRemoteKey2;

  private View layoutSetKey2;

  private View layoutKey2;

  private View tvRemoteKey3;

  private View layoutSetKey3;

  private View layoutKey3;

  private View tvRemoteKey4;

  private View layoutSetKey4;

  private View layoutKey4;

  private View btnSaveOk;

  /**
   * Searching the decor view finds anything in the content layout, so setContentView must run
   * before binding, as onCreate does, or the first required lookup fails.
   */
  @UiThread
  public WifiRemoteKeySetActivity_ViewBinding(WifiRemoteKeySetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiRemoteKeySetActivity_ViewBinding(final WifiRemoteKeySetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using this description in the error; castView
    // then checks the view is a TextView before it reaches the activity.
    view = Utils.findRequiredView(source, R.id.tv_set_key1, "field 'tvSetKey1' and method 'onViewClicked'");
    target.tvSetKey1 = Utils.castView(view, R.id.tv_set_key1, "field 'tvSetKey1'", TextView.class);
    tvSetKey1 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, and its flag is shared by all such listeners, so a quick double tap on a key or Save
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_key2, "field 'tvSetKey2' and method 'onViewClicked'");
    target.tvSetKey2 = Utils.castView(view, R.id.tv_set_key2, "field 'tvSetKey2'", TextView.class);
    tvSetKey2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_key3, "field 'tvSetKey3' and method 'onViewClicked'");
    target.tvSetKey3 = Utils.castView(view, R.id.tv_set_key3, "field 'tvSetKey3'", TextView.class);
    tvSetKey3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_key4, "field 'tvSetKey4' and method 'onViewClicked'");
    target.tvSetKey4 = Utils.castView(view, R.id.tv_set_key4, "field 'tvSetKey4'", TextView.class);
    tvSetKey4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only for the click method get a listener but are neither cast nor stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_remote_key1, "method 'onViewClicked'");
    tvRemoteKey1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_key1, "method 'onViewClicked'");
    layoutSetKey1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_key1, "method 'onViewClicked'");
    layoutKey1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remote_key2, "method 'onViewClicked'");
    tvRemoteKey2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_key2, "method 'onViewClicked'");
    layoutSetKey2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_key2, "method 'onViewClicked'");
    layoutKey2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remote_key3, "method 'onViewClicked'");
    tvRemoteKey3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_key3, "method 'onViewClicked'");
    layoutSetKey3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_key3, "method 'onViewClicked'");
    layoutKey3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remote_key4, "method 'onViewClicked'");
    tvRemoteKey4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_key4, "method 'onViewClicked'");
    layoutSetKey4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_key4, "method 'onViewClicked'");
    layoutKey4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Save shares onViewClicked with the key rows; the activity tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_save_ok, "method 'onViewClicked'");
    btnSaveOk = view;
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
    // Copying target to a local lets the field be nulled at once while the activity stays
    // reachable below.
    WifiRemoteKeySetActivity target = this.target;
    // A second unbind throws instead of touching references already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the activity holds no views; any later use of tvSetKey1 to tvSetKey4 in it meets
    // null.
    target.tvSetKey1 = null;
    target.tvSetKey2 = null;
    target.tvSetKey3 = null;
    target.tvSetKey4 = null;

    // Each listener is removed through this object's own reference before that reference is
    // dropped, so no view keeps calling onViewClicked on the unbound activity.
    tvSetKey1.setOnClickListener(null);
    tvSetKey1 = null;
    tvSetKey2.setOnClickListener(null);
    tvSetKey2 = null;
    tvSetKey3.setOnClickListener(null);
    tvSetKey3 = null;
    tvSetKey4.setOnClickListener(null);
    tvSetKey4 = null;
    tvRemoteKey1.setOnClickListener(null);
    tvRemoteKey1 = null;
    layoutSetKey1.setOnClickListener(null);
    layoutSetKey1 = null;
    layoutKey1.setOnClickListener(null);
    layoutKey1 = null;
    tvRemoteKey2.setOnClickListener(null);
    tvRemoteKey2 = null;
    layoutSetKey2.setOnClickListener(null);
    layoutSetKey2 = null;
    layoutKey2.setOnClickListener(null);
    layoutKey2 = null;
    tvRemoteKey3.setOnClickListener(null);
    tvRemoteKey3 = null;
    layoutSetKey3.setOnClickListener(null);
    layoutSetKey3 = null;
    layoutKey3.setOnClickListener(null);
    layoutKey3 = null;
    tvRemoteKey4.setOnClickListener(null);
    tvRemoteKey4 = null;
    layoutSetKey4.setOnClickListener(null);
    layoutSetKey4 = null;
    layoutKey4.setOnClickListener(null);
    layoutKey4 = null;
    btnSaveOk.setOnClickListener(null);
    btnSaveOk = null;
  }
}
