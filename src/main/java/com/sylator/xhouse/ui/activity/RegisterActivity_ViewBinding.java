/*
 * Connects RegisterActivity's annotated fields to the views in its layout and routes their clicks
 * to onViewClicked. The constructor looks up each id under the source view, checks its type and
 * assigns the field. Seven of the views also get a click listener, and those views are kept in
 * fields so unbind can detach the listeners later. unbind clears the activity's fields and
 * listeners once, and a second call throws.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

/**
 * ButterKnife.bind(this) in RegisterActivity.onCreate produces an instance through the
 * one-argument constructor.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses a null value to detect a second call.
     */
    private RegisterActivity target;

    /**
     * Each of these holds a view that received a click listener, so unbind can remove that
     * listener.
     */
    private View view2131297425;

    private View view2131297429;

    private View view2131297908;

    private View titleBtnRightClickView;

    private View view2131297424;

    private View view2131296572;

    private View view2131296975;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // The window's decor view is the search root, so any id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, using the quoted text to name the field
        // and method in the message.
        view = Utils.findRequiredView(source, R.id.register_edt_account, "field 'edtAccount' and method 'onViewClicked'");
        target.edtAccount = Utils.castView(view, R.id.register_edt_account, "field 'edtAccount'", EditText.class);
        view2131297425 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, then passes the tapped view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views with no click handling are found and cast in a single call.
        target.edtVerCode = Utils.findRequiredViewAsType(source, R.id.register_edt_ver_code, "field 'edtVerCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.register_tv_get_ver_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.register_tv_get_ver_code, "field 'tvGetCode'", TextView.class);
        view2131297429 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.register_edt_password, "field 'edtPassword'", EditText.class);
        target.edtPasswordAgain = Utils.findRequiredViewAsType(source, R.id.register_edt_sure_password, "field 'edtPasswordAgain'", EditText.class);
        target.cbxServiceTerms = Utils.findRequiredViewAsType(source, R.id.isRead_checkBox, "field 'cbxServiceTerms'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_service_term, "field 'tvServiceTerm' and method 'onViewClicked'");
        target.tvServiceTerm = Utils.castView(view, R.id.tv_service_term, "field 'tvServiceTerm'", TextView.class);
        view2131297908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_btn_ok, "field 'registerBtnOk' and method 'onViewClicked'");
        target.registerBtnOk = Utils.castView(view, R.id.register_btn_ok, "field 'registerBtnOk'", Button.class);
        view2131297424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The cast to TextView matches the type edtAreaCode is declared with in the activity.
        view = Utils.findRequiredView(source, R.id.edt_area_code, "field 'edtAreaCode' and method 'onViewClicked'");
        target.edtAreaCode = Utils.castView(view, R.id.edt_area_code, "field 'edtAreaCode'", TextView.class);
        view2131296572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layou_select_area_code, "field 'layouSelectAreaCode' and method 'onViewClicked'");
        target.layouSelectAreaCode = Utils.castView(view, R.id.layou_select_area_code, "field 'layouSelectAreaCode'", LinearLayout.class);
        view2131296975 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.layoutAreaLine = Utils.findRequiredViewAsType(source, R.id.layout_area_line, "field 'layoutAreaLine'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
        target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
        titleBtnRightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // target is null only after an earlier unbind, so a repeat call fails here.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        // Nulling these drops the activity's references to its views.
        target.edtAccount = null;
        target.edtVerCode = null;
        target.tvGetCode = null;
        target.edtPassword = null;
        target.edtPasswordAgain = null;
        target.cbxServiceTerms = null;
        target.tvServiceTerm = null;
        target.registerBtnOk = null;
        target.edtAreaCode = null;
        target.layouSelectAreaCode = null;
        target.layoutAreaLine = null;
        target.titleBtnRight = null;
        target.tvCountry = null;

        // Listeners are removed through the stored views, not through target, because target's
        // fields were already cleared above.
        view2131297425.setOnClickListener(null);
        view2131297425 = null;
        view2131297429.setOnClickListener(null);
        view2131297429 = null;
        view2131297908.setOnClickListener(null);
        view2131297908 = null;
        view2131297424.setOnClickListener(null);
        view2131297424 = null;
        view2131296572.setOnClickListener(null);
        view2131296572 = null;
        view2131296975.setOnClickListener(null);
        view2131296975 = null;
        titleBtnRightClickView.setOnClickListener(null);
        titleBtnRightClickView = null;
    }
}
