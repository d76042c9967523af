/*
 * Connects NbDeviceSyncBootActivity to its layout. The constructor looks up four views by id into
 * the activity's fields and gives the btn_sycn button a debouncing click listener that calls
 * onViewClicked. unbind nulls those fields, removes the listener and clears target, so a second
 * unbind throws.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;
import com.sylator.xhouse.ui.views.SmoothRoundProgressBar;

public class NbDeviceSyncBootActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a repeated unbind be detected.
     */
    private NbDeviceSyncBootActivity target;

    /**
     * Kept only so unbind can remove the click listener from the same button.
     */
    private View view2131296443;

    @UiThread
    public NbDeviceSyncBootActivity_ViewBinding(NbDeviceSyncBootActivity target) {
        // Uses the window's decor view as the root in which views are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NbDeviceSyncBootActivity_ViewBinding(final NbDeviceSyncBootActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, with
        // the field name in the message.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", SmoothRoundProgressBar.class);
        target.tvActionStatus = Utils.findRequiredViewAsType(source, R.id.tv_action_status, "field 'tvActionStatus'", TextView.class);
        target.layoutProcess = Utils.findRequiredViewAsType(source, R.id.layout_process, "field 'layoutProcess'", LinearLayout.class);
        target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_sycn, "method 'onViewClicked'");
        view2131296443 = view;
        // DebouncingOnClickListener ignores a click that comes too close after the previous one,
        // so a double tap calls onViewClicked once.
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
        NbDeviceSyncBootActivity target = this.target;
        // Fails fast if bindings were already cleared, instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.tvActionStatus = null;
        target.layoutProcess = null;
        target.imgBg = null;

        view2131296443.setOnClickListener(null);
        view2131296443 = null;
    }
}
