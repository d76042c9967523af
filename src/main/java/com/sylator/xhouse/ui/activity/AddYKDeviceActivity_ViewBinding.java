/*
 * Connects an AddYKDeviceActivity to its layout: it looks up nine views by id, stores them in the
 * activity's fields, and sends clicks on the clear button, the add button and the right title
 * button to the activity's onViewClicked. The constructor does the lookups and sets the listeners.
 * unbind undoes both, and it may run only once.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;
import com.sylator.xhouse.ui.views.RoundProcess;

public class AddYKDeviceActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets this to null, which marks the binding as
     * cleared.
     */
    private AddYKDeviceActivity target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners after it has
     * nulled the activity's fields.
     */
    private View imgBtnClearView;
    private View btnWifiAddView;
    private View titleImgbtnRightView;

    @UiThread
    public AddYKDeviceActivity_ViewBinding(AddYKDeviceActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddYKDeviceActivity_ViewBinding(final AddYKDeviceActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
        target.edtWifiPassword = Utils.findRequiredViewAsType(source, R.id.edt_wifi_password, "field 'edtWifiPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_btn_clear, "field 'imgBtnClear' and method 'onViewClicked'");
        target.imgBtnClear = Utils.castView(view, R.id.img_btn_clear, "field 'imgBtnClear'", ImageButton.class);
        imgBtnClearView = view;
        // Debounced listener. All three clickable views forward to the same onViewClicked, which
        // has to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.checkBoxPswOpt = Utils.findRequiredViewAsType(source, R.id.checkbox_psw_opt, "field 'checkBoxPswOpt'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_wifi_add, "field 'btnWifiAdd' and method 'onViewClicked'");
        target.btnWifiAdd = Utils.castView(view, R.id.btn_wifi_add, "field 'btnWifiAdd'", Button.class);
        btnWifiAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.layoutPasswrod = Utils.findRequiredViewAsType(source, R.id.layout_passwrod, "field 'layoutPasswrod'", RelativeLayout.class);
        target.roundProcess = Utils.findRequiredViewAsType(source, R.id.round_process, "field 'roundProcess'", RoundProcess.class);
        target.layoutProcess = Utils.findRequiredViewAsType(source, R.id.layout_process, "field 'layoutProcess'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
        target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
        titleImgbtnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddYKDeviceActivity target = this.target;
        // A second call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWifiName = null;
        target.edtWifiPassword = null;
        target.imgBtnClear = null;
        target.checkBoxPswOpt = null;
        target.btnWifiAdd = null;
        target.layoutPasswrod = null;
        target.roundProcess = null;
        target.layoutProcess = null;
        target.titleImgbtnRight = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // reference the activity.
        imgBtnClearView.setOnClickListener(null);
        imgBtnClearView = null;
        btnWifiAddView.setOnClickListener(null);
        btnWifiAddView = null;
        titleImgbtnRightView.setOnClickListener(null);
        titleImgbtnRightView = null;
    }
}
