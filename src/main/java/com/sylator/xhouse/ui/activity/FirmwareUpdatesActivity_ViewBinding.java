/*
 * Connects FirmwareUpdatesActivity's annotated view fields to the views of its layout and routes
 * clicks on the update button to onViewClicked. The constructor must run after the layout is set,
 * because each lookup is required and fails if its id is missing. unbind reverses the binding and
 * may be called only once.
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

public class FirmwareUpdatesActivity_ViewBinding implements Unbinder {
    private FirmwareUpdatesActivity target;

    private View tvUpdateView;

    @UiThread
    public FirmwareUpdatesActivity_ViewBinding(FirmwareUpdatesActivity target) {
        // With no source view given, lookups search the window's decor view, which holds the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FirmwareUpdatesActivity_ViewBinding(final FirmwareUpdatesActivity target, View source) {
        this.target = target;

        View view;
        // The update button is looked up once and used both as the field and as the click target.
        // The description string names both uses so that a failure message is clear.
        view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
        target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
        // The view is kept so that unbind can remove its listener after the field has been nulled.
        tvUpdateView = view;
        // DebouncingOnClickListener ignores taps that come in too quickly after an accepted one,
        // which helps against double upgrade requests along with disabling the button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
        target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
        target.tvUpdateMessage = Utils.findRequiredViewAsType(source, R.id.tv_update_message, "field 'tvUpdateMessage'", TextView.class);
        target.layoutVersionExistNew = Utils.findRequiredViewAsType(source, R.id.layout_version_exist_new, "field 'layoutVersionExistNew'", LinearLayout.class);
        target.tvVersionMessage = Utils.findRequiredViewAsType(source, R.id.tv_version_message, "field 'tvVersionMessage'", TextView.class);
        target.layoutVersionIsLast = Utils.findRequiredViewAsType(source, R.id.layout_version_is_last, "field 'layoutVersionIsLast'", LinearLayout.class);
        target.imgDeviceIcon = Utils.findRequiredViewAsType(source, R.id.img_device_icon, "field 'imgDeviceIcon'", ImageView.class);
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of silently running twice.
        FirmwareUpdatesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUpdate = null;
        target.tvCurrentVersion = null;
        target.tvNewVersion = null;
        target.tvUpdateMessage = null;
        target.layoutVersionExistNew = null;
        target.tvVersionMessage = null;
        target.layoutVersionIsLast = null;
        target.imgDeviceIcon = null;
        target.tvDeviceName = null;
        target.tvVersionName = null;

        // Removing the listener stops the view from keeping a reference to the activity after
        // unbinding.
        tvUpdateView.setOnClickListener(null);
        tvUpdateView = null;
    }
}
