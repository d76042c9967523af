/*
 * Shows the settings screen for one Wi-Fi device and runs its rename and delete requests. The
 * device arrives as JSON in the launching intent and is parsed only for the four WIFI_SS types,
 * and the same four-type check gates every device-specific step. Rename and delete each open a
 * DeviceSetDialog held in mSetDialog. Each passes mHandler, with one success and one failure code,
 * to OkHttpUtils, and mHandler then updates the screen. The other rows open the sub-user, log,
 * share-QR and firmware screens. initData must run before initViews, because initViews reads
 * deviceType and mWifiDevice.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.TimeUtil;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.WifiDevice;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

public class WifiDeviceSetActivity extends BaseActivity {
    @BindView(R.id.tv_set_device_name)
    TextView tvSetDeviceName;
    @BindView(R.id.layout_name)
    LinearLayout layoutName;
    @BindView(R.id.tv_device_no)
    TextView tvDeviceNo;
    @BindView(R.id.layout_device_no)
    LinearLayout layoutDeviceNo;
    @BindView(R.id.layout_sub_user_list)
    LinearLayout layoutSubUserList;
    @BindView(R.id.layout_log)
    LinearLayout layoutLog;
    @BindView(R.id.layout_share)
    LinearLayout layoutShare;
    @BindView(R.id.layout_device_check_update)
    LinearLayout layoutDeviceCheckUpdate;

    /**
     * Read from the intent extra "deviceType". One of the four WIFI_SS values turns on the
     * device-specific paths; any other value leaves mWifiDevice null.
     */
    private String deviceType;
    private SharedPreferences sp;
    /**
     * Kept so that the what 100 branch of mHandler can blank the stored credentials.
     */
    private SharedPreferences.Editor editor;
    /**
     * Parsed device. It stays null when the type is not a WIFI_SS one or when deviceJson is null
     * or empty. Its alias holds the last name the server accepted, which the rename failure branch
     * uses to restore the label.
     */
    private WifiDevice mWifiDevice;

    /**
     * Shared by the rename and delete flows. Each flow dismisses and replaces the previous
     * instance, so a dismiss in mHandler acts on the most recent dialog.
     */
    private DeviceSetDialog mSetDialog;
    private Gson mGson;

    /**
     * Name sent in the last rename request. It is written into mWifiDevice only when mHandler gets
     * what 0.
     */
    private String alertName;
    /**
     * Stays 0 when no userId is stored.
     */
    private long userId;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_device_set);
        // Binding must come before initViews, which writes to the bound views. initData runs first
        // because initViews reads deviceType and mWifiDevice.
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        deviceType = getIntent().getStringExtra("deviceType");
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        editor = sp.edit();
        // Both values are stored as strings. An empty string means no stored user, so userId keeps
        // its default of 0.
        String newUserId = sp.getString("userId", "");
        token = sp.getString("token", "");

        if (!TextUtils.isEmpty(newUserId)) {
            userId = Long.parseLong(newUserId);
        }
        // Only fromJson is called on this instance in this class, so the serialization options do
        // not change how the device is parsed.
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
        if ("WIFI_SS".equals(deviceType) || "WIFI_SS86".equals(deviceType) || "WIFI_SSMINI".equals(deviceType) || "WIFI_SSUS".equals(deviceType)) {
            String deviceJson = getIntent().getStringExtra("deviceJson");
            if (deviceJson != null && !"".equals(deviceJson)) {
                mWifiDevice = mGson.fromJson(deviceJson, WifiDevice.class);
            }
        }
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.device_detail_set_title));
        if ("WIFI_SS".equals(deviceType) || "WIFI_SS86".equals(deviceType) || "WIFI_SSMINI".equals(deviceType) || "WIFI_SSUS".equals(deviceType)) {
            try {
                // If mWifiDevice is null this call throws and the catch only logs it, so the four
                // panels keep the visibility the layout gives them. They are shown only when
                // getPrimaryUser is exactly 1.
                if (mWifiDevice.getPrimaryUser() != null && mWifiDevice.getPrimaryUser() == 1) {
                    layoutLog.setVisibility(View.VISIBLE);
                    layoutSubUserList.setVisibility(View.VISIBLE);
                    layoutShare.setVisibility(View.VISIBLE);
                    layoutDeviceCheckUpdate.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Log.e(TAG, "initViews: " + e.getMessage());
            }

            if (mWifiDevice != null) {
                tvSetDeviceName.setText(mWifiDevice.getAlias());
                tvDeviceNo.setText(mWifiDevice.getModel());
            }
        }
    }

    @OnClick({R.id.tv_set_device_name, R.id.layout_name, R.id.layout_sub_user_list, R.id.layout_log,
            R.id.layout_share, R.id.imgbtn_delete, R.id.btn_delete, R.id.layout_delete, R.id.tv_check_update, R.id.img_check_update, R.id.layout_device_check_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_set_device_name:
            case R.id.layout_name:
                // Without a parsed device there is no id to send, so the click does nothing.
                if (mWifiDevice == null) {
                    break;
                }
                // Any open dialog is dismissed first, so only one dialog is on screen and held in
                // mSetDialog.
                if (mSetDialog != null) {
                    mSetDialog.dismiss();
                    mSetDialog = null;
                }
                mSetDialog = new DeviceSetDialog(
                        0,
                        mWifiDevice.getAlias(),
                        WifiDeviceSetActivity.this,
                        0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View view) {
                        EditText editText = (EditText) mSetDialog.findViewById(R.id.dialog_edt_name);
                        switch (view.getId()) {
                            case R.id.dialog_ok:
                                // A blank or all-space name shows a toast and returns, leaving the
                                // dialog open for another try.
                                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                                    showToastShort(getString(R.string.device_set_txt_enter_right_name));
                                    return;
                                }
                                // The label changes before the server answers. A failure (what 1)
                                // shows a toast and puts the old name back.
                                tvSetDeviceName.setText(editText.getText().toString().trim());
                                alertName = editText.getText().toString().trim();
                                if (deviceType.equals("WIFI_SS") || "WIFI_SS86".equals(deviceType) || "WIFI_SSMINI".equals(deviceType) || "WIFI_SSUS".equals(deviceType)) {
                                    try {
                                        // The codes 0 and 1 come back as msg.what in mHandler for
                                        // success and failure. The dialog is not closed here: only
                                        // what 0 closes it, so after a failure it stays open.
                                        OkHttpUtils.modifyWifiDevice(WifiDeviceSetActivity.this,
                                                token, userId,
                                                mWifiDevice.getId(),
                                                alertName,
                                                mHandler,
                                                0,
                                                1,
                                                TAG);
                                    } catch (Exception e) {
                                        // A thrown exception takes the same failure path as a
                                        // server failure, so the label still goes back to the
                                        // unchanged alias in mWifiDevice.
                                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
                                        return;
                                    }
                                }
                                break;
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                break;
                        }
                    }
                });
                // The back key can close the dialog, but a touch outside it cannot.
                mSetDialog.setCancelable(true);
                mSetDialog.setCanceledOnTouchOutside(false);
                mSetDialog.show();
                break;
            case R.id.layout_sub_user_list:
                Intent subUserList = new Intent(this, SubUserListActivity.class);
                if (deviceType.equals("WIFI_SS") || "WIFI_SS86".equals(deviceType) || "WIFI_SSMINI".equals(deviceType) || "WIFI_SSUS".equals(deviceType)) {
                    subUserList.putExtra("deviceId", mWifiDevice.getId());
                }
                // The sub-user screen always gets "WIFI_DEVICE" as its type, whatever deviceType
                // is. The log screen below gets the actual deviceType.
                subUserList.putExtra("deviceType", "WIFI_DEVICE");
                startActivity(subUserList);
                break;
            case R.id.layout_log:
                Intent deviceLog = new Intent(this, WifiDeviceOptRecordActivity.class);
                if (deviceType.equals("WIFI_SS") || "WIFI_SS86".equals(deviceType) || "WIFI_SSMINI".equals(deviceType) || "WIFI_SSUS".equals(deviceType)) {
                    deviceLog.putExtra("deviceId", mWifiDevice.getId());
                }
                deviceLog.putExtra("deviceType", deviceType);
                startActivity(deviceLog);
                break;
            case R.id.layout_share:
                try {
                    // Builds the payload for the QR screen, for example
                    // {"userId":12,"time":…,"deviceType":"WIFI_SS","wifiDeviceId":…,"language":…}.
                    // Any exception, such as a null mWifiDevice, is only logged, and no screen
                    // opens.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userId", userId);
                    jsonObject.put("time", TimeUtil.getTimeBySeconds());
                    jsonObject.put("deviceType", deviceType);
                    if ("WIFI_SS".equals(deviceType) || "WIFI_SS86".equals(deviceType) || "WIFI_SSMINI".equals(deviceType) || "WIFI_SSUS".equals(deviceType)) {
                        jsonObject.put("wifiDeviceId", mWifiDevice.getId());
                        jsonObject.put("language", Utils.getAppLanguage());
                    }
                    gotoShareQrActivity(jsonObject.toString());
                } catch (Exception e) {
                    Log.d(TAG, "Exception: " + e.getMessage());
                }
                break;
            case R.id.btn_delete:
            case R.id.layout_delete:
            case R.id.imgbtn_delete:
                deleteWifiDevice();
                break;
            case R.id.tv_check_update:
            case R.id.img_check_update:
            case R.id.layout_device_check_update:
                gotoFirmwareUpdates();
                break;
        }
    }

    /**
     * Created without a Looper, so it uses the looper of the thread that constructs the activity,
     * which is the main thread, and its branches can touch views directly. The codes are 0 and 1
     * for rename success and failure, 2 and 3 for delete success and failure, and 100 for a forced
     * return to login.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (mSetDialog != null) {
                        mSetDialog.dismiss();
                    }
                    // The alias is updated only here, after the server accepts the name. That is
                    // what lets case 1 restore the previous name.
                    mWifiDevice.setAlias(alertName);
                    showToastShort(getString(R.string.rf_device_set_txt_alert_s));
                    break;
                case 1:
                    String message = (String) msg.obj;
                    // Puts back the label that was changed before the request was sent.
                    tvSetDeviceName.setText(mWifiDevice.getAlias());
                    showToastShort(getString(R.string.device_set_txt_modify_f));
                    break;
                case 2:
                    String response = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_delete_s));
                    if (mSetDialog != null) {
                        mSetDialog.dismiss();
                    }
                    // Calls AppManager.finishActivitySaveOne with MainActivity.class and then
                    // finishes this screen, because the device it shows has been deleted.
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    finish();
                    break;
                case 3:
                    String response1 = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_delete_f));
                    break;
                case 100:
                    String response100 = (String) msg.obj;
                    showToastShort(response100);
                    // token and userId are blanked and committed before finishToLogin leaves this
                    // screen, so the next initData finds no stored user and userId stays 0.
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(WifiDeviceSetActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Opens a confirmation dialog of kind 1 with no name. OK sends the delete request and leaves
     * the dialog open. mHandler what 2 dismisses it and closes the screen, and what 3 only shows a
     * toast.
     */
    private void deleteWifiDevice() {
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        mSetDialog = new DeviceSetDialog(
                1,
                "",
                WifiDeviceSetActivity.this,
                0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_ok:
                        if ("WIFI_SS".equals(deviceType) || "WIFI_SS86".equals(deviceType) || "WIFI_SSMINI".equals(deviceType) || "WIFI_SSUS".equals(deviceType)) {
                            OkHttpUtils.deleteWifiDevice(WifiDeviceSetActivity.this, token, userId,
                                    mWifiDevice.getId(),
                                    mHandler,
                                    2,
                                    3,
                                    TAG);
                        }
                        break;
                    case R.id.dialog_cancel:
                        mSetDialog.dismiss();
                        break;
                }
            }
        });
        mSetDialog.setCancelable(true);
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }

    /**
     * The QR screen receives the JSON string and the raw deviceType as separate extras.
     */
    private void gotoShareQrActivity(String json) {
        Intent intent = new Intent(this, ShareQrCodeActivity.class);
        intent.putExtra("shareJson", json);
        intent.putExtra("deviceType", deviceType);
        startActivity(intent);
    }

    /**
     * Only the device type is passed; the firmware screen gets no device id.
     */
    private void gotoFirmwareUpdates(){
        Intent intent = new Intent(this, FirmwareUpdatesActivity.class);
        intent.putExtra("deviceType",deviceType);
        startActivity(intent);
    }
}
