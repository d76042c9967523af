/*
 * Connects DeviceBindCameraActivity's annotated fields to the views in its layout and routes
 * clicks on the right title button to the activity's onClick. The constructor looks up both views
 * and installs the click listener. unbind clears the fields and the listener, and it may be called
 * only once.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class DeviceBindCameraActivity_ViewBinding implements Unbinder {
    private DeviceBindCameraActivity target;

    private View view2131297549;

    @UiThread
    public DeviceBindCameraActivity_ViewBinding(DeviceBindCameraActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceBindCameraActivity_ViewBinding(final DeviceBindCameraActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this view. The description string names the field and method
        // in that error.
        view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onClick'");
        target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
        // Kept so that unbind can remove the listener from this exact view.
        view2131297549 = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks before forwarding to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.recycleCameraList = Utils.findRequiredViewAsType(source, R.id.recycle_camera_list, "field 'recycleCameraList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceBindCameraActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBtnRight = null;
        target.recycleCameraList = null;

        view2131297549.setOnClickListener(null);
        view2131297549 = null;
    }
}
