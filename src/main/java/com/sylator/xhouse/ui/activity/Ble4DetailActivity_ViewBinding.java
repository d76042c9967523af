/*
 * Connects a Ble4DetailActivity to its layout. The constructor finds fourteen views by id and
 * casts them into the activity's fields. Four views, the title's right image button and three
 * image buttons, send clicks to target.onViewClicked, which tells them apart by the View it
 * receives. unbind nulls the fields and removes the four listeners, and it may be called only
 * once.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * Keeps the activity and the four clickable views, so unbind can remove their listeners later.
 */
public class Ble4DetailActivity_ViewBinding implements Unbinder {
    private Ble4DetailActivity target;

    private View titleImgbtnRightView;
    private View imgBtn1View;
    private View imgBtn2View;
    private View imgBtn3View;

    @UiThread
    public Ble4DetailActivity_ViewBinding(Ble4DetailActivity target) {
        // Searches the whole window's decor view, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Ble4DetailActivity_ViewBinding(final Ble4DetailActivity target, View source) {
        this.target = target;

        View view;
        // This lookup throws IllegalStateException if the id is absent, and the cast throws if the
        // view is not an ImageButton.
        view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
        target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
        titleImgbtnRightView = view;
        // The debouncing listener turns a fast double tap into a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views get fields only and no listeners; any missing id or wrong type throws during
        // construction.
        target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNoTxt = Utils.findRequiredViewAsType(source, R.id.tv_no_txt, "field 'tvNoTxt'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        target.layoutTopBg = Utils.findRequiredViewAsType(source, R.id.layout_top_bg, "field 'layoutTopBg'", RelativeLayout.class);
        target.layoutControlBluetooth = Utils.findRequiredViewAsType(source, R.id.layout_control_bluetooth, "field 'layoutControlBluetooth'", LinearLayout.class);
        target.recycleOptLog = Utils.findRequiredViewAsType(source, R.id.recycle_opt_log, "field 'recycleOptLog'", RecyclerView.class);
        target.layoutUserList = Utils.findRequiredViewAsType(source, R.id.layout_user_list, "field 'layoutUserList'", LinearLayout.class);
        target.tvBtn1 = Utils.findRequiredViewAsType(source, R.id.tv_btn1, "field 'tvBtn1'", TextView.class);
        target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.tv_btn2, "field 'tvBtn2'", TextView.class);
        target.tvBtn3 = Utils.findRequiredViewAsType(source, R.id.tv_btn3, "field 'tvBtn3'", TextView.class);
        target.tvBluetoothStatus = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_status, "field 'tvBluetoothStatus'", TextView.class);
        target.layoutBluetoothStatus = Utils.findRequiredViewAsType(source, R.id.layout_bluetooth_status, "field 'layoutBluetoothStatus'", LinearLayout.class);
        // img_btn_1 to img_btn_3 are bound only for clicks, and the activity has no field for
        // them. This object keeps the only reference, which unbind uses to remove the listener.
        view = Utils.findRequiredView(source, R.id.img_btn_1, "method 'onViewClicked'");
        imgBtn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_btn_2, "method 'onViewClicked'");
        imgBtn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_btn_3, "method 'onViewClicked'");
        imgBtn3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Ble4DetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every activity field set in the constructor; activity code that runs after unbind
        // sees null here.
        target.titleImgbtnRight = null;
        target.imgStatus = null;
        target.tvName = null;
        target.tvNoTxt = null;
        target.tvNo = null;
        target.layoutTopBg = null;
        target.layoutControlBluetooth = null;
        target.recycleOptLog = null;
        target.layoutUserList = null;
        target.tvBtn1 = null;
        target.tvBtn2 = null;
        target.tvBtn3 = null;
        target.tvBluetoothStatus = null;
        target.layoutBluetoothStatus = null;

        // Removes each listener before dropping the saved view, because the listener holds the
        // activity and would keep it reachable from the view.
        titleImgbtnRightView.setOnClickListener(null);
        titleImgbtnRightView = null;
        imgBtn1View.setOnClickListener(null);
        imgBtn1View = null;
        imgBtn2View.setOnClickListener(null);
        imgBtn2View = null;
        imgBtn3View.setOnClickListener(null);
        imgBtn3View = null;
    }
}
