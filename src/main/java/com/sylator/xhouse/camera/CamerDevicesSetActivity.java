/*
 * Shows one camera's name and P2P id and sends each settings row to its screen, passing the P2P id
 * and password on. Renaming goes through a dialog: the entered name waits in newAlias while
 * OkHttpUtils.modifyCamera runs, and the reply arrives on mHandler. On success it shows and stores
 * the new name; on a token reply it clears the stored login and returns to the login screen.
 */
package com.sylator.xhouse.camera;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;

import util.SharedPreferencesUtils;

/**
 * Settings of one camera: its name (renamed on the server with host/modifyCamera), its device id,
 * and the camera's own settings screens (device, alarm, alarm type, time, connect to a computer,
 * and, for the camera's owner, sharing). Started with alias, deviceId (the server's camera id),
 * primaryUser (1 = owner), callID and callPwd (P2P id and password).
 */
public class CamerDevicesSetActivity extends BaseActivity {

    @BindView(R.id.title_tv_text)
    TextView titleTvText;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_device_id)
    TextView tvDeviceId;
    @BindView(R.id.layout_share)
    LinearLayout layoutShare;

    private String alias;
    private long deviceId;
    private int primaryUser;
    private String callID;
    private String callPwd;
    /**
     * Holds the name sent to the server until the success message arrives; alias is only replaced
     * then.
     */
    private String newAlias;

    private SharedPreferences sp;
    private long userId;
    private String token;
    private DeviceSetDialog mSetDialog;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://修改成功
                    if (mSetDialog != null) {
                        mSetDialog.dismiss();
                    }
                    // Relies on newAlias having been set just before the request, in the dialog's
                    // OK handler.
                    alias = newAlias;
                    tvDeviceName.setText(alias);
                    // The camera screens read the name shown for a camera from here.
                    SharedPreferencesUtils.setParam(CamerDevicesSetActivity.this, callID + "_name", alias);
                    showToastShort(getString(R.string.device_set_txt_modify_s));
                    break;
                case 1://修改失败
                    showToastShort(getString(R.string.device_set_txt_modify_f));
                    break;
                case 100://token错误
                    // The message for code 100 carries the text to show in obj.
                    showToastShort((String) msg.obj);
                    // Empty token and userId mark the user as logged out before the login screen
                    // opens.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(CamerDevicesSetActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camer_devices_set);
        // Views must be bound before initViews uses them.
        ButterKnife.bind(this);
        // initData runs first because initViews reads alias, callID and primaryUser.
        initData();
        initViews();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        alias = intent.getStringExtra("alias");
        // A missing deviceId becomes 0; the rename request and the computer and share screens pass
        // it on unchecked.
        deviceId = intent.getLongExtra("deviceId", 0L);
        primaryUser = intent.getIntExtra("primaryUser", 0);
        callID = intent.getStringExtra("callID");
        callPwd = intent.getStringExtra("callPwd");
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        token = sp.getString("token", "");
        String userIdText = sp.getString("userId", "");
        // An empty stored id leaves userId at 0. A non-numeric one makes parseLong throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(userIdText)) {
            userId = Long.parseLong(userIdText);
        }
    }

    @Override
    public void initViews() {
        registerBack();
        titleTvText.setText(getString(R.string.device_detail_set_title));
        tvDeviceName.setText(alias);
        tvDeviceId.setText(callID);
        // Only the camera's owner may share it.
        layoutShare.setVisibility(primaryUser == 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.layout_name, R.id.layout_device_set, R.id.layout_alarm_set, R.id.layout_alarm_type,
            R.id.layout_time_set, R.id.layout_connect_computer, R.id.layout_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_name:
                showRenameDialog();
                break;
            case R.id.layout_device_set:
                startCameraScreen(CamerDeviceDetailSetActivity.class);
                break;
            case R.id.layout_alarm_set:
                startCameraScreen(CamerAlarmSetActivity.class);
                break;
            case R.id.layout_alarm_type:
                startCameraScreen(CameraAlarmTypeActivity.class);
                break;
            case R.id.layout_time_set:
                startCameraScreen(CameraTimeSetActivity.class);
                break;
            case R.id.layout_connect_computer:
                // Besides the P2P id and password, this screen also gets the server camera id.
                Intent computer = cameraIntent(CameraConnectComputerActivity.class);
                computer.putExtra("deviceId", deviceId);
                startActivity(computer);
                break;
            case R.id.layout_share:
                Intent share = cameraIntent(CamerDeviceShareActivity.class);
                // The share screen takes the same server id under the key cameraId.
                share.putExtra("cameraId", deviceId);
                startActivity(share);
                break;
        }
    }

    /**
     * Every camera screen gets the P2P id and password under the same keys.
     */
    private Intent cameraIntent(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("callID", callID);
        intent.putExtra("callPwd", callPwd);
        return intent;
    }

    private void startCameraScreen(Class<?> screen) {
        startActivity(cameraIntent(screen));
    }

    private void showRenameDialog() {
        // A dialog still open is closed first, so only one rename dialog exists at a time.
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        // The listener reads mSetDialog when a button is tapped, so it always sees the dialog
        // created here.
        mSetDialog = new DeviceSetDialog(0, alias, this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View v) {
                EditText editText = (EditText) mSetDialog.findViewById(R.id.dialog_edt_name);
                switch (v.getId()) {
                    case R.id.dialog_cancel:
                        mSetDialog.dismiss();
                        break;
                    case R.id.dialog_ok:
                        // Whitespace is trimmed, so a name made only of spaces counts as empty and
                        // is rejected without a request.
                        String name = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(name)) {
                            showToastShort(getString(R.string.device_set_txt_enter_right_name));
                        } else {
                            newAlias = name;
                            // 0 and 1 are the message codes mHandler gets on success and failure;
                            // TAG is passed through with the request.
                            OkHttpUtils.modifyCamera(CamerDevicesSetActivity.this, token, userId, deviceId, name,
                                    mHandler, 0, 1, TAG);
                        }
                        break;
                }
            }
        });
        // The back key closes the dialog, but a touch outside it does not.
        mSetDialog.setCancelable(true);
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog's window from outliving the screen.
        if (mSetDialog != null) {
            mSetDialog.dismiss();
        }
        super.onDestroy();
    }
}
