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
 * Bottom sheet of the add-device screen for taking a shared device by its QR code: scan it with
 * the camera (tv_share_camera), pick a picture of it from the photos (tv_share_local_photo), or
 * cancel (tv_cancle). Every tap goes to the listener, which tells them apart by view id and
 * dismisses the dialog itself.
 */
public class BottomShareAddDialog extends Dialog implements View.OnClickListener {

    private BottomShareAddDialogListener listener;

    public BottomShareAddDialog(@NonNull Context context, BottomShareAddDialogListener listener) {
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
        setContentView(R.layout.dialog_bottom_share_add);
        findViewById(R.id.tv_share_camera).setOnClickListener(this);
        findViewById(R.id.tv_share_local_photo).setOnClickListener(this);
        findViewById(R.id.tv_cancle).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }

    public interface BottomShareAddDialogListener {
        void onClick(View view);
    }
}
