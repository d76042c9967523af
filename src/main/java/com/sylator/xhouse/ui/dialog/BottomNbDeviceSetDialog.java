package com.sylator.xhouse.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sylator.xhouse.R;

/**
 * Bottom sheet with what can be done to one user of an NB lock: set the user's password
 * (tv_set_psw), delete the password (tv_delete_psw) or delete the user (tv_delete_user). Those
 * taps go to the listener, which tells them apart by view id and dismisses the dialog itself;
 * Cancel (tv_cancle) just closes the sheet.
 */
public class BottomNbDeviceSetDialog extends Dialog implements View.OnClickListener {

    private BottomShareAddDialogListener listener;

    public BottomNbDeviceSetDialog(@NonNull Context context, BottomShareAddDialogListener listener) {
        super(context, R.style.BottomAnimDialogStyle);
        this.listener = listener;
        Window window = this.getWindow();
        // Zero decor padding lets the MATCH_PARENT width reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_nb_device_set);
        findViewById(R.id.tv_set_psw).setOnClickListener(this);
        findViewById(R.id.tv_delete_psw).setOnClickListener(this);
        findViewById(R.id.tv_delete_user).setOnClickListener(this);
        findViewById(R.id.tv_cancle).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancle) {
            dismiss();
            return;
        }
        listener.onClick(v);
    }

    public interface BottomShareAddDialogListener {
        void onClick(View view);
    }
}
