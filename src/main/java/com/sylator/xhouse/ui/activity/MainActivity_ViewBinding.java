/*
 * Wires MainActivity's views for ButterKnife. The constructor finds each required view in source,
 * stores it in the activity's field, and attaches a debouncing listener that forwards clicks to
 * onViewClicked. unbind reverses this: it clears the fields, removes the listeners, and throws if
 * called a second time. The three layout views for group, scenes and center get only a listener,
 * while layout_home also fills a field, because only those ids are fields in MainActivity.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind. A null value here is how a second unbind
     * is detected.
     */
    private MainActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View imgHomeClick;
    private View tvHomeClick;
    private View layoutHomeClick;
    private View imgCenterClick;
    private View tvCenterClick;
    private View imgGroupClick;
    private View tvGroupClick;
    private View imgScenesClick;
    private View tvScenesClick;
    private View layoutGroupClick;
    private View layoutScenesClick;
    private View layoutCenterClick;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searches the whole window, so it works only after setContentView has set the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired calls throw when the id is absent from source, so every id bound here
        // must exist in the inflated layout.
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        // Each clickable view is found once, cast into its field, kept for unbind, and given a
        // listener that passes the clicked view to onViewClicked, which switches on its id.
        view = Utils.findRequiredView(source, R.id.img_home, "field 'imgHome' and method 'onViewClicked'");
        target.imgHome = Utils.castView(view, R.id.img_home, "field 'imgHome'", ImageView.class);
        imgHomeClick = view;
        // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main
        // thread, so a quick double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
        target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
        tvHomeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_home, "field 'layoutHome' and method 'onViewClicked'");
        target.layoutHome = Utils.castView(view, R.id.layout_home, "field 'layoutHome'", LinearLayout.class);
        layoutHomeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_center, "field 'imgCenter' and method 'onViewClicked'");
        target.imgCenter = Utils.castView(view, R.id.img_center, "field 'imgCenter'", ImageView.class);
        imgCenterClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_center, "field 'tvCenter' and method 'onViewClicked'");
        target.tvCenter = Utils.castView(view, R.id.tv_center, "field 'tvCenter'", TextView.class);
        tvCenterClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_group, "field 'imgGroup' and method 'onViewClicked'");
        target.imgGroup = Utils.castView(view, R.id.img_group, "field 'imgGroup'", ImageView.class);
        imgGroupClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_group, "field 'tvGroup' and method 'onViewClicked'");
        target.tvGroup = Utils.castView(view, R.id.tv_group, "field 'tvGroup'", TextView.class);
        tvGroupClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_scenes, "field 'imgScenes' and method 'onViewClicked'");
        target.imgScenes = Utils.castView(view, R.id.img_scenes, "field 'imgScenes'", ImageView.class);
        imgScenesClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scenes, "field 'tvScenes' and method 'onViewClicked'");
        target.tvScenes = Utils.castView(view, R.id.tv_scenes, "field 'tvScenes'", TextView.class);
        tvScenesClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // layout_group, layout_scenes and layout_center have no field, only a listener. The view is kept so
        // unbind can detach it.
        view = Utils.findRequiredView(source, R.id.layout_group, "method 'onViewClicked'");
        layoutGroupClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_scenes, "method 'onViewClicked'");
        layoutScenesClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_center, "method 'onViewClicked'");
        layoutCenterClick = view;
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
        MainActivity target = this.target;
        // The second call finds target null and throws, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, so code that runs later must not touch
        // them.
        target.flContainer = null;
        target.imgHome = null;
        target.tvHome = null;
        target.layoutHome = null;
        target.imgCenter = null;
        target.tvCenter = null;
        target.imgGroup = null;
        target.tvGroup = null;
        target.imgScenes = null;
        target.tvScenes = null;

        // Each listener holds target, so the listener is removed before the stored view is
        // released.
        imgHomeClick.setOnClickListener(null);
        imgHomeClick = null;
        tvHomeClick.setOnClickListener(null);
        tvHomeClick = null;
        layoutHomeClick.setOnClickListener(null);
        layoutHomeClick = null;
        imgCenterClick.setOnClickListener(null);
        imgCenterClick = null;
        tvCenterClick.setOnClickListener(null);
        tvCenterClick = null;
        imgGroupClick.setOnClickListener(null);
        imgGroupClick = null;
        tvGroupClick.setOnClickListener(null);
        tvGroupClick = null;
        imgScenesClick.setOnClickListener(null);
        imgScenesClick = null;
        tvScenesClick.setOnClickListener(null);
        tvScenesClick = null;
        layoutGroupClick.setOnClickListener(null);
        layoutGroupClick = null;
        layoutScenesClick.setOnClickListener(null);
        layoutScenesClick = null;
        layoutCenterClick.setOnClickListener(null);
        layoutCenterClick = null;
    }
}
