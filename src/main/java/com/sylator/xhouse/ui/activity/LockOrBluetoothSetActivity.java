/*
 * Shows the settings screen for one device, a smart lock or a bluetooth device as named by the
 * deviceType extra, and lets the user rename it, delete it, share it by QR code, open its sub-user
 * list or, for a bluetooth device, edit its keys. onCreate runs initData, which reads the stored
 * token and userId and parses the bluetooth device from JSON, and then initViews, which reads the
 * lock from a serializable extra and fills the labels. Renaming and deleting go through
 * DeviceSetDialog. Its OK button starts an OkHttpUtils request, which reports back by posting
 * message codes 0 to 3 or 100 to mHandler, where the result is applied on the main thread.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.ble.BleSendInit;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.TimeUtil;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.BluetoothControlVo;
import com.sylator.xhouse.entity.SmartLockVo;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 智能锁 蓝牙设备 设置页面
 */
public class LockOrBluetoothSetActivity extends BaseActivity {

    @BindView(R.id.tv_set_rf_name)
    TextView tvSetRfName;
    @BindView(R.id.layout_name)
    LinearLayout layoutName;
    @BindView(R.id.tv_device_no)
    TextView tvDeviceNo;
    @BindView(R.id.layout_share)
    LinearLayout layoutShare;
    @BindView(R.id.layout_set_keys)
    LinearLayout layoutSetKeys;
    @BindView(R.id.layout_sub_user_list)
    LinearLayout layoutSubUserList;

    /**
     * Name typed in the rename dialog, kept so that handler case 0 can copy it into the device
     * alias once the server accepts it.
     */
    private String alertName;

    /**
     * Compared with "SMART_LOCK" and "BLUETOOTH_DEVICE" to decide whether smartLock or
     * bluetoothControl is read; at most one of those two is ever set.
     */
    private String deviceType;
    /**
     * Set in initViews from the "lock" extra, only for a smart lock.
     */
    private SmartLockVo smartLock;
    /**
     * Set in initData by parsing the "bluetooth" JSON extra, only for a bluetooth device.
     */
    private BluetoothControlVo bluetoothControl;

    private SharedPreferences sp;
    /**
     * Used only by handler case 100 to wipe the stored credentials.
     */
    private SharedPreferences.Editor editor;
    private Gson mGson;
    private String token;
    /**
     * Stays 0 when no userId is stored.
     */
    private long userId;
    /**
     * At most one dialog is kept; each branch that opens one first dismisses and drops the
     * previous one.
     */
    private DeviceSetDialog mSetDialog;

    /**
     * Receives request results by what code: 0 rename succeeded, 1 rename failed, 2 delete
     * succeeded, 3 delete failed, 100 token rejected. The codes are the success and failure values
     * passed to OkHttpUtils in onViewClicked.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result;
            switch (msg.what) {
                case 0:
                    if (mSetDialog != null) {
                        mSetDialog.dismiss();
                    }
                    // The cached alias takes the new name only on success, so a failure can still
                    // restore the label from the old alias.
                    if ("SMART_LOCK".equals(deviceType)) {
                        smartLock.setAlias(alertName);
                    } else {
                        bluetoothControl.setAlias(alertName);
                    }
                    showToastShort(getString(R.string.rf_device_set_txt_alert_s));
                    break;
                case 1:
                    result = (String) msg.obj;
                    // Undoes the label change made when OK was pressed by showing the unchanged
                    // alias again.
                    tvSetRfName.setText("SMART_LOCK".equals(deviceType) ? smartLock.getAlias() : bluetoothControl.getAlias());
                    showToastShort(getString(R.string.device_set_txt_modify_f));
                    break;
                case 2:

                    result = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_delete_s));

                    if (mSetDialog != null) {
                        mSetDialog.dismiss();
                    }

                    // The device no longer exists, so its settings screen is closed.
                    gotoMainActivity();

                    break;
                case 3:
                    result = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_delete_f));
                    break;
                case 100:   //token invalid
                    result = (String) msg.obj;
                    showToastShort(result);
                    // The stored token and userId are emptied, and commit writes them
                    // synchronously, before the login screen opens.
                    editor.putString("token", "");
                    editor.putString("userId","");
                    editor.commit();
                    Utils.finishToLogin(LockOrBluetoothSetActivity.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_or_bluetooth_set);
        ButterKnife.bind(this);
        // initData must run first: in the bluetooth branch initViews reads bluetoothControl, which
        // initData sets.
        initData();
        initViews();
    }

    @Override
    public void initData() {
        deviceType = getIntent().getStringExtra("deviceType");

        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        editor = sp.edit();
        String userIdStr = sp.getString("userId", "");
        token = sp.getString("token","");

        if (!TextUtils.isEmpty(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }


        // serializeNulls keeps null fields in the JSON sent on to the key screen, and
        // disableHtmlEscaping leaves characters such as < and = unescaped.
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();

        if ("BLUETOOTH_DEVICE".equals(deviceType)) {
            String bluetooth = getIntent().getStringExtra("bluetooth");
            // With no extra, bluetoothControl stays null.
            if (null == bluetooth || "".equals(bluetooth)) {
                return;
            }
            bluetoothControl = mGson.fromJson(bluetooth, BluetoothControlVo.class);
        }

    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.device_detail_set_title));

        if ("SMART_LOCK".equals(deviceType)) {
            // The lock is read into a local and stored in the field only after the null check; a
            // missing extra leaves the labels empty.
            SmartLockVo smartLock = (SmartLockVo) getIntent().getSerializableExtra("lock");
            if (null == smartLock) {
                return;
            }
            this.smartLock = smartLock;

            tvDeviceNo.setText(smartLock.getSmartLockNo());

            tvSetRfName.setText(smartLock.getAlias());

            // A primary user value of 1 shows the share and sub-user rows; any other value leaves
            // them as the layout sets them.
            if (smartLock.getPrimaryUser() == 1) {
                layoutShare.setVisibility(View.VISIBLE);
                layoutSubUserList.setVisibility(View.VISIBLE);
            }
        } else if ("BLUETOOTH_DEVICE".equals(deviceType)) {
            // The key row is shown only for bluetooth devices.
            layoutSetKeys.setVisibility(View.VISIBLE);
            tvDeviceNo.setText(bluetoothControl.getName());
            tvSetRfName.setText(bluetoothControl.getAlias());

            if (bluetoothControl.getPrimaryUser() == 1) {
                layoutShare.setVisibility(View.VISIBLE);
                layoutSubUserList.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Three delete controls share one branch, and the name text and name row share another.
     */
    @OnClick({R.id.imgbtn_delete, R.id.tv_set_rf_name, R.id.layout_name, R.id.layout_key_name, R.id.btn_delete, R.id.layout_share, R.id.layout_set_keys, R.id.layout_delete, R.id.layout_sub_user_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_delete:
            case R.id.layout_delete:
            case R.id.btn_delete:
                if (null != mSetDialog) {
                    mSetDialog.dismiss();
                    mSetDialog = null;
                }
                mSetDialog = new DeviceSetDialog(1, "", this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                break;
                            case R.id.dialog_ok:
                                if (deviceType.equals("SMART_LOCK")) {
                                    // Codes 2 and 3 make the handler report the delete result.
                                    OkHttpUtils.deleteSmartLock(LockOrBluetoothSetActivity.this, userId, token, smartLock.getId(), mHandler, 2, 3, TAG);
                                } else if (deviceType.equals("BLUETOOTH_DEVICE")) {
                                    if (bluetoothControl.getPrimaryUser() == 1) {
                                        // For the primary user of a bluetooth device,
                                        // BleSendInit(true) is posted on the EventBus instead of
                                        // sending a delete request, and the dialog stays open
                                        // here.
                                        EventBus.getDefault().post(new BleSendInit(true));
                                    } else {
                                        OkHttpUtils.deleteBluetoothDevice(LockOrBluetoothSetActivity.this, userId, token, bluetoothControl.getId(), mHandler, 2, 3, TAG);
                                    }
                                }
                                break;
                        }
                    }
                });
                mSetDialog.setCancelable(true);
                // The back key closes the dialog, but a touch outside it does not.
                mSetDialog.setCanceledOnTouchOutside(false);
                mSetDialog.show();
                break;
            case R.id.tv_set_rf_name:
            case R.id.layout_name:
                if (null != mSetDialog) {
                    mSetDialog.dismiss();
                    mSetDialog = null;
                }
                String alertStr = "";
                if ("SMART_LOCK".equals(deviceType)) {
                    alertStr = smartLock.getAlias();
                } else if ("BLUETOOTH_DEVICE".equals(deviceType)) {
                    alertStr = bluetoothControl.getAlias();
                }
                mSetDialog = new DeviceSetDialog(0, alertStr, this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View v) {
                        EditText edtAlert = (EditText) mSetDialog.findViewById(R.id.dialog_edt_name);
                        switch (v.getId()) {
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                break;
                            case R.id.dialog_ok:
                                // A blank or whitespace-only name shows a toast and returns, so
                                // the dialog stays open for another try.
                                if (TextUtils.isEmpty(edtAlert.getText().toString().trim())) {
                                    showToastShort(getString(R.string.device_set_txt_enter_right_name));
                                    return;
                                }
                                // The label changes before the server answers, and a failure puts
                                // the old name back.
                                tvSetRfName.setText(edtAlert.getText().toString().trim());
                                // Stored trimmed, so "  Front door " becomes "Front door".
                                alertName = edtAlert.getText().toString().trim();

                                if (deviceType.equals("SMART_LOCK")) {
                                    try {
                                        OkHttpUtils.modifySmartLock(LockOrBluetoothSetActivity.this, userId, token, smartLock.getId(), alertName, mHandler, 0, 1, TAG);
                                    } catch (Exception e) {
                                        // An exception thrown while starting the request is
                                        // reported as code 1, which also restores the old label.
                                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
                                    }
                                } else {
                                    // Codes 0 and 1 make the handler report the rename result.
                                    OkHttpUtils.modifyBluetoothControl(LockOrBluetoothSetActivity.this, userId, token, bluetoothControl.getId(), alertName, mHandler, 0, 1, TAG);
                                }

                                break;
                        }
                    }
                });
                mSetDialog.setCancelable(true);
                mSetDialog.setCanceledOnTouchOutside(false);
                mSetDialog.show();
                break;
            case R.id.layout_share:
                try {
                    // Builds the payload shown as a QR code, for example userId 5, the current
                    // time, deviceType "SMART_LOCK" and smartLockId of the lock.
                    JSONObject jo = new JSONObject();
                    jo.put("userId", userId);
                    jo.put("time", TimeUtil.getTimeBySeconds());
                    jo.put("deviceType", deviceType);

                    if ("BLUETOOTH_DEVICE".equals(deviceType)) {
                        jo.put("bluetoothDeviceId", bluetoothControl.getId());
                    } else if ("SMART_LOCK".equals(deviceType)) {
                        jo.put("smartLockId", smartLock.getId());
                    }

                    gotoShareQrActivity(jo.toString());
                } catch (Exception e) {
                    // If building the JSON fails, the error is only logged and the share screen
                    // does not open.
                    Log.d(TAG, "Exception: " + e.getMessage());
                }
                break;
            case R.id.layout_sub_user_list://子用户列表页面
                Intent intent = new Intent(this, SubUserListActivity.class);
                if (deviceType.equals("BLUETOOTH_DEVICE")) {
                    // The id goes under the same key "deviceId" for both kinds, and deviceType
                    // tells the next screen which one it is.
                    intent.putExtra("deviceId", bluetoothControl.getId());
                } else {
                    intent.putExtra("deviceId", smartLock.getId());
                }
                intent.putExtra("deviceType", deviceType);
                startActivity(intent);

                break;
            case R.id.layout_set_keys:
            case R.id.layout_key_name:
                Bundle bundle = new Bundle();
                // Passes the key list, the device kind and the device itself as JSON written with
                // the Gson settings made in initData.
                bundle.putParcelableArrayList("rfDeviceKeys", (ArrayList<? extends Parcelable>) bluetoothControl.getBluetoothKeys());
                bundle.putString("deviceType", deviceType);
                bundle.putString("bluetooth", mGson.toJson(bluetoothControl));
                startActivity(RfRemoteKeySetActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    private void gotoMainActivity() {
        // Calls AppManager with MainActivity, then finishes this screen.
        AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
        finish();
    }

    private void gotoShareQrActivity(String str) {
        Intent intent = new Intent(this, ShareQrCodeActivity.class);
        intent.putExtra("shareJson", str);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Drops pending results so the handler does not touch views or the dialog after
        // destruction, and dismisses the dialog so its window is not left attached.
        mHandler.removeCallbacksAndMessages(null);
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        super.onDestroy();
    }
}
