/*
 * Looks up the search field, the cancel text, the result list and the no-result text in a root
 * view and stores them on SearchDeviceActivity. It fits a debounced listener only on the cancel
 * text. unbind() clears the four fields and that listener, and fails if it is called twice.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Binds SearchDeviceActivity to the search field, the cancel text (to onViewClicked) and the
 * results. Written by hand in the form ButterKnife 8.8.1 generates: a missing or wrongly typed
 * view fails here, at bind time.
 */
public class SearchDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); used to refuse a second unbind.
   */
  private SearchDeviceActivity target;

  /**
   * Kept so unbind() can detach the cancel listener.
   */
  private View tvSearchCancelView;

  @UiThread
  public SearchDeviceActivity_ViewBinding(SearchDeviceActivity target) {
    // The decor view only holds the layout after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDeviceActivity_ViewBinding(final SearchDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    // The description names both the field and the method, and ends up in the exception message if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'tvSearchCancel' and method 'onViewClicked'");
    target.tvSearchCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
    tvSearchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleSearchResult = Utils.findRequiredViewAsType(source, R.id.recycle_search_result, "field 'recycleSearchResult'", RecyclerView.class);
    // Each lookup throws IllegalStateException when the id is absent or the view has another type.
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDeviceActivity target = this.target;
    // A second call throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.tvSearchCancel = null;
    target.recycleSearchResult = null;
    target.tvNoResult = null;

    tvSearchCancelView.setOnClickListener(null);
    tvSearchCancelView = null;
  }
}
