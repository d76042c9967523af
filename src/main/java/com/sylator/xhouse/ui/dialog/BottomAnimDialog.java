/*
 * A full-width dialog anchored to the bottom edge that shows a title and phone, email and cancel
 * options, and passes every click on those three to the listener given at construction. The
 * constructor sets the window layout, and onCreate binds the views. The phone option is made
 * visible only when the save-area type is 0. The listener tells the options apart by the clicked
 * view.
 */
package com.sylator.xhouse.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sylator.xhouse.R;

/**
 * 用于第一次设置登陆密码时，发送验证码的兼得方式选择
 */

public class BottomAnimDialog extends Dialog implements View.OnClickListener {
    private TextView tvTitle;
    private TextView tvPhone;
    private TextView tvEmail;
    private TextView tvCancel;
    private BottomAnimDialogListener listener;
    private String title;
    private int saveAreaType;//保存区域类型，为0时显示手机选项

    public BottomAnimDialog(@NonNull Context context, String title, int saveAreaType, BottomAnimDialogListener listener) {
        super(context, R.style.BottomAnimDialogStyle);
        this.listener = listener;
        this.title = title;
        this.saveAreaType = saveAreaType;
        // The window is set up in the constructor, before the dialog is shown, so it spans the
        // screen width and sits at the bottom. Zero decor padding removes the theme's inset around
        // the content.
        Window window = this.getWindow();
        int padding = 0;
        window.getDecorView().setPadding(padding, padding, padding, padding);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_anim_layout);
        initViews();
    }

    private void initViews() {
        tvPhone = (TextView) this.findViewById(R.id.tv_phone);
        tvEmail = (TextView) this.findViewById(R.id.tv_email);
        tvCancel = (TextView) this.findViewById(R.id.tv_cancle);
        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // Only type 0 makes the phone option visible. For any other type it keeps the visibility
        // the layout gives it, because nothing here hides it.
        if (saveAreaType == 0) {
            tvPhone.setVisibility(View.VISIBLE);
        }
        tvPhone.setOnClickListener(this);
        tvEmail.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed on unchanged, so callers tell phone, email and cancel apart
        // by its id. The dialog does not dismiss itself here.
        listener.onClick(v);
    }

    public interface BottomAnimDialogListener {
        void onClick(View view);
    }
}
