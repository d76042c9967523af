/*
 * Fills the activity's view fields from a root view and attaches listeners that forward clicks on
 * seven of those views to onViewClicked. The two-argument constructor does every lookup, and the
 * one-argument form only supplies the window's decor view as the root. Each view that gets a
 * listener is also kept in its own field, so unbind can null the activity's fields and then detach
 * those listeners. unbind may run only once, because the target field also serves as the
 * already-unbound flag.
 */
package com.sylator.xhouse.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class RecodeAndQualityActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private RecodeAndQualityActivity target;

    /**
     * One field for each view given a click listener, seven in all; unbind clears each one.
     */
    private View view2131296478;
    private View view2131296470;
    private View view2131296298;
    private View view2131297549;
    private View view2131297627;
    private View view2131297938;
    private View view2131297946;

    @UiThread
    public RecodeAndQualityActivity_ViewBinding(RecodeAndQualityActivity target) {
        // Searches the whole decor view, so every bound id must be somewhere in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecodeAndQualityActivity_ViewBinding(final RecodeAndQualityActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups fail instead of returning null when an id is missing or the view
        // has another type, so a layout that drops one of these ids fails at bind time.
        target.titleBtnBack = Utils.findRequiredViewAsType(source, R.id.title_btn_back, "field 'titleBtnBack'", ImageButton.class);
        target.titleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'titleTvText'", TextView.class);
        target.titleImgbtnRight = Utils.findRequiredViewAsType(source, R.id.title_imgbtn_right, "field 'titleImgbtnRight'", ImageButton.class);
        // A view that also gets a listener is looked up once, cast to the field's type and stored
        // here, so the same object gets the listener and is detached later.
        view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
        target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
        view2131297549 = view;
        // The debouncing listener filters repeated clicks before calling doClick; all seven
        // listeners forward to the same onViewClicked, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_hand_mode, "field 'cbHandMode' and method 'onViewClicked'");
        target.cbHandMode = Utils.castView(view, R.id.cb_hand_mode, "field 'cbHandMode'", CheckBox.class);
        view2131296470 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.alarm_mode, "field 'cbAlarmMode' and method 'onViewClicked'");
        target.cbAlarmMode = Utils.castView(view, R.id.alarm_mode, "field 'cbAlarmMode'", CheckBox.class);
        view2131296298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_alarm_time, "field 'tvAlarmTime' and method 'onViewClicked'");
        target.tvAlarmTime = Utils.castView(view, R.id.tv_alarm_time, "field 'tvAlarmTime'", TextView.class);
        view2131297627 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cd_time_mode, "field 'cbTimeMode' and method 'onViewClicked'");
        target.cbTimeMode = Utils.castView(view, R.id.cd_time_mode, "field 'cbTimeMode'", CheckBox.class);
        view2131296478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The record switch gets no listener; onViewClicked only reads its state when saving.
        target.cbSwitch = Utils.findRequiredViewAsType(source, R.id.cb_switch, "field 'cbSwitch'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_timer, "field 'tvTimer' and method 'onViewClicked'");
        target.tvTimer = Utils.castView(view, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        view2131297946 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTf = Utils.findRequiredViewAsType(source, R.id.tv_tf, "field 'tvTf'", TextView.class);
        target.tvTfremainApacity = Utils.findRequiredViewAsType(source, R.id.tv_tfremain_apacity, "field 'tvTfremainApacity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_tf_format, "field 'tvTfFormat' and method 'onViewClicked'");
        target.tvTfFormat = Utils.castView(view, R.id.tv_tf_format, "field 'tvTfFormat'", TextView.class);
        view2131297938 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tfFormat is bound without a listener; clicks on the format row go through tvTfFormat.
        target.tfFormat = Utils.findRequiredViewAsType(source, R.id.tf_format, "field 'tfFormat'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecodeAndQualityActivity target = this.target;
        // A second unbind throws here before changing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The target's fields are nulled first, then the listeners are removed through the
        // references this class holds, which stay valid after those fields are cleared.
        target.titleBtnBack = null;
        target.titleTvText = null;
        target.titleImgbtnRight = null;
        target.titleBtnRight = null;
        target.cbHandMode = null;
        target.cbAlarmMode = null;
        target.tvAlarmTime = null;
        target.cbTimeMode = null;
        target.cbSwitch = null;
        target.tvTimer = null;
        target.tvTf = null;
        target.tvTfremainApacity = null;
        target.tvTfFormat = null;
        target.tfFormat = null;

        view2131297549.setOnClickListener(null);
        view2131297549 = null;
        view2131296470.setOnClickListener(null);
        view2131296470 = null;
        view2131296298.setOnClickListener(null);
        view2131296298 = null;
        view2131297627.setOnClickListener(null);
        view2131297627 = null;
        view2131296478.setOnClickListener(null);
        view2131296478 = null;
        view2131297946.setOnClickListener(null);
        view2131297946 = null;
        view2131297938.setOnClickListener(null);
        view2131297938 = null;
    }
}
