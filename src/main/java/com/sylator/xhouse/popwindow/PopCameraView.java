package com.sylator.xhouse.popwindow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.p2p.core.P2PHandler;
import com.p2p.core.P2PView;
import com.sylator.xhouse.R;
import com.sylator.xhouse.camera.CameraGwDetailActivity;
import com.sylator.xhouse.camera.CameraInfoVo;

/**
 * Live view of the camera linked to a device, in a panel under the device screen's camera button
 * (the device screen opens it from Android 8 on; older versions open CameraGwDetailActivity
 * instead). Showing it calls the camera; the picture plays once the call is ready, or the panel
 * says the connection failed. Tapping the picture opens the full camera screen. Dismissing the
 * panel hangs up.
 */
public class PopCameraView extends PopupWindow {

    private static final String TAG = "PopCameraView";

    private final Context context;
    private final CameraInfoVo cameraInfo;
    private final String account;
    private final P2PView pView;
    private final TextView tvStatus;
    private boolean receiverRegistered;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String action = intent.getAction();
            if (CameraGwDetailActivity.P2P_ACCEPT.equals(action)) {
                int[] type = intent.getIntArrayExtra("type");
                if (type == null || type.length < 2) {
                    return;
                }
                P2PView.type = type[0];
                P2PView.scale = type[1];
                pView.requestLayout();
                P2PHandler.getInstance().openAudioAndStartPlaying(1);
            } else if (CameraGwDetailActivity.P2P_READY.equals(action)) {
                pView.sendStartBrod();
                tvStatus.setVisibility(View.GONE);
            } else if (CameraGwDetailActivity.P2P_REJECT.equals(action)) {
                Log.d(TAG, "call rejected: " + intent.getIntExtra("reason_code", -1));
                tvStatus.setText(R.string.camera_txt_link_fail);
                tvStatus.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * @param account the user's camera account, handed on to the full camera screen
     */
    public PopCameraView(Context context, CameraInfoVo cameraInfo, String account) {
        super(context);
        this.context = context;
        this.cameraInfo = cameraInfo;
        this.account = account;
        View content = LayoutInflater.from(context).inflate(R.layout.pop_camera_view, null);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFF000000));
        // The camera button of the device screen opens and closes the panel, so touches outside
        // it must reach that button.
        setFocusable(false);
        setOutsideTouchable(false);

        TextView tvTitle = (TextView) content.findViewById(R.id.pop_camera_title);
        tvTitle.setText(cameraInfo.getAlias());
        tvStatus = (TextView) content.findViewById(R.id.pop_camera_status);
        pView = (P2PView) content.findViewById(R.id.pop_p2pview);
        pView.halfScreen();
        pView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFullScreen();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                hangUp();
            }
        });
    }

    /** Shows the panel under anchor and calls the camera. */
    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(CameraGwDetailActivity.P2P_ACCEPT);
        filter.addAction(CameraGwDetailActivity.P2P_READY);
        filter.addAction(CameraGwDetailActivity.P2P_REJECT);
        context.registerReceiver(mReceiver, filter);
        receiverRegistered = true;

        tvStatus.setText(R.string.camera_txt_linking_wait);
        tvStatus.setVisibility(View.VISIBLE);
        showAsDropDown(anchor);

        String callID = cameraInfo.getDeviceSerial();
        String inPwd = P2PHandler.getInstance().EntryPassword(cameraInfo.getCameraContent().getDevicePwd());
        P2PHandler.getInstance().call(callID, inPwd, true, 1, callID, "", "", 2, callID, 0);
    }

    private void hangUp() {
        if (receiverRegistered) {
            context.unregisterReceiver(mReceiver);
            receiverRegistered = false;
            P2PHandler.getInstance().finish();
        }
    }

    private void openFullScreen() {
        dismiss();
        Intent i = new Intent(context, CameraGwDetailActivity.class);
        i.putExtra("alias", cameraInfo.getAlias());
        i.putExtra("account", account);
        i.putExtra("callID", cameraInfo.getDeviceSerial());
        i.putExtra("cameraInfo", cameraInfo);
        i.putExtra("callPwd", cameraInfo.getCameraContent().getDevicePwd());
        context.startActivity(i);
    }
}
