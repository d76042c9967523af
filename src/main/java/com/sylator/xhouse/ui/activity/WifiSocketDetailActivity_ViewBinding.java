/*
 * Binds WifiSocketDetailActivity's socket screen to the activity's fields: six image buttons and
 * three display views. Clicks on all six buttons go to the activity's single onViewClicked method.
 * The constructor resolves each id through ButterKnife's Utils, which throws with the description
 * string when an id is missing or has the wrong type, and keeps a private reference to each
 * clickable view. unbind clears the nine activity fields, then detaches the six listeners, and
 * throws if it is called a second time.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class WifiSocketDetailActivity_ViewBinding implements Unbinder {
    /**
     * The first unbind sets this to null, which is how a repeated call is detected.
     */
    private WifiSocketDetailActivity target;

    /**
     * Kept separately so that unbind can still reach each clickable view to remove its listener
     * after the activity fields are cleared.
     */
    private View titleImgbtnRightView;
    private View imgbtnPowerView;
    private View imgbtnLocksView;
    private View imgbtnElectricityView;
    private View imgbtnTimerView;
    private View imgbtnCountdownView;

    /**
     * Uses the decor view as the root, so the activity's layout must already be set. If it is not,
     * every required lookup below throws.
     */
    @UiThread
    public WifiSocketDetailActivity_ViewBinding(WifiSocketDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WifiSocketDetailActivity_ViewBinding(final WifiSocketDetailActivity target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View first, so the error text names both the field and the click
        // method, and then cast to ImageButton.
        view = Utils.findRequiredView(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight' and method 'onViewClicked'");
        target.titleImgbtnRight = Utils.castView(view, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
        titleImgbtnRightView = view;
        // All six buttons share target.onViewClicked, which receives the clicked view. The
        // debouncing listener ignores a repeat tap that arrives before the main thread has
        // finished the current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgbtn_power, "field 'imgbtnPower' and method 'onViewClicked'");
        target.imgbtnPower = Utils.castView(view, R.id.imgbtn_power, "field 'imgbtnPower'", ImageButton.class);
        imgbtnPowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgbtn_locks, "field 'imgbtnLocks' and method 'onViewClicked'");
        target.imgbtnLocks = Utils.castView(view, R.id.imgbtn_locks, "field 'imgbtnLocks'", ImageButton.class);
        imgbtnLocksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgbtn_electricity, "field 'imgbtnElectricity' and method 'onViewClicked'");
        target.imgbtnElectricity = Utils.castView(view, R.id.imgbtn_electricity, "field 'imgbtnElectricity'", ImageButton.class);
        imgbtnElectricityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgbtn_timer, "field 'imgbtnTimer' and method 'onViewClicked'");
        target.imgbtnTimer = Utils.castView(view, R.id.imgbtn_timer, "field 'imgbtnTimer'", ImageButton.class);
        imgbtnTimerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgbtn_countdown, "field 'imgbtnCountdown' and method 'onViewClicked'");
        target.imgbtnCountdown = Utils.castView(view, R.id.imgbtn_countdown, "field 'imgbtnCountdown'", ImageButton.class);
        imgbtnCountdownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These three display views are bound with a typed lookup and get no listener, so unbind
        // only nulls them.
        target.tvSocketStauts = Utils.findRequiredViewAsType(source, R.id.tv_socket_stauts, "field 'tvSocketStauts'", TextView.class);
        target.tvTimerMsg = Utils.findRequiredViewAsType(source, R.id.tv_timer_msg, "field 'tvTimerMsg'", TextView.class);
        target.layoutElectricty = Utils.findRequiredViewAsType(source, R.id.layout_electricty, "field 'layoutElectricty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WifiSocketDetailActivity target = this.target;
        // Throws on a second unbind instead of running the clearing steps twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleImgbtnRight = null;
        target.imgbtnPower = null;
        target.imgbtnLocks = null;
        target.imgbtnElectricity = null;
        target.imgbtnTimer = null;
        target.imgbtnCountdown = null;
        target.tvSocketStauts = null;
        target.tvTimerMsg = null;
        target.layoutElectricty = null;

        // Removing the listeners drops their captured reference to the activity. The views are
        // used without null checks because a binding that finished constructing holds all six.
        titleImgbtnRightView.setOnClickListener(null);
        titleImgbtnRightView = null;
        imgbtnPowerView.setOnClickListener(null);
        imgbtnPowerView = null;
        imgbtnLocksView.setOnClickListener(null);
        imgbtnLocksView = null;
        imgbtnElectricityView.setOnClickListener(null);
        imgbtnElectricityView = null;
        imgbtnTimerView.setOnClickListener(null);
        imgbtnTimerView = null;
        imgbtnCountdownView.setOnClickListener(null);
        imgbtnCountdownView = null;
    }
}
