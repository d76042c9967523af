/*
 * Connects NbDeviceSyncListActivity to its layout. The constructor fills recyclerNbSycnList and
 * gives the btn_sycn_log button a debouncing click listener that calls onViewClicked. unbind
 * clears the field, removes the listener and nulls target, so calling it again throws
 * IllegalStateException.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class NbDeviceSyncListActivity_ViewBinding implements Unbinder {
    private NbDeviceSyncListActivity target;

    /**
     * Kept so unbind can detach the click listener from this button.
     */
    private View view2131296444;

    @UiThread
    public NbDeviceSyncListActivity_ViewBinding(NbDeviceSyncListActivity target) {
        // Searches the views from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NbDeviceSyncListActivity_ViewBinding(final NbDeviceSyncListActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id or it is not a RecyclerView, naming the field in the
        // message.
        target.recyclerNbSycnList = Utils.findRequiredViewAsType(source, R.id.recycler_nb_sycn_list, "field 'recyclerNbSycnList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_sycn_log, "method 'onViewClicked'");
        view2131296444 = view;
        // Debouncing drops a second tap that comes too soon, which works together with the
        // activity's isLinking guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NbDeviceSyncListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerNbSycnList = null;

        view2131296444.setOnClickListener(null);
        view2131296444 = null;
    }
}
