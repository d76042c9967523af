/*
 * Shows the settings screen for one Wi-Fi device and lets the user rename it, delete it, or open
 * the screens for keys, timers, sharing, sub-users and firmware updates. onCreate reads the saved
 * token and user id and the device JSON from the intent, then fills the views. Clicks arrive in
 * onViewClicked. Rename and delete both go through a DeviceSetDialog whose OK button calls
 * OkHttpUtils with mHandler and a pair of result codes: 0 and 1 for rename, 2 and 3 for delete.
 * The handler then updates the name, closes the dialog or leaves the screen. A message with code
 * 100 clears the stored session and returns to login.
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

public class WifiControlProSetActivity extends BaseActivity {

    @BindView(R.id.tv_set_device_name)
    TextView tvSetDeviceName;
    @BindView(R.id.layout_name)
    LinearLayout layoutName;
    @BindView(R.id.tv_device_no)
    TextView tvDeviceNo;
    @BindView(R.id.layout_set_keys)
    LinearLayout layoutSetKeys;
    @BindView(R.id.layout_sub_user_list)
    LinearLayout layoutSubUserList;
    @BindView(R.id.layout_share)
    LinearLayout layoutShare;
    @BindView(R.id.layout_set_timing)
    LinearLayout layoutSetTiming;
    @BindView(R.id.layout_user_manual)
    LinearLayout layoutUserManual;
    @BindView(R.id.layout_device_check_update)
    LinearLayout layoutDeviceCheckUpdate;

    /**
     * Stays 0 when no user id is stored, because it is only parsed from a non-empty preference
     * string.
     */
    private long userId;
    private String token;
    private String deviceType;

    /**
     * Preferences file "xhouse" holds the session. The editor is kept so the code-100 branch can
     * blank it.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private Gson mGson;
    /**
     * Holds whichever dialog is open, rename or delete. Each opener dismisses and drops the
     * previous one first, so at most one is kept.
     */
    private DeviceSetDialog mSetDialog;
    /**
     * Trimmed name last sent to the server. Case 0 copies it into the name view, so it must be set
     * before the request starts.
     */
    private String alertName;
    /**
     * Parsed from the "deviceJson" extra. It stays null when that extra is missing or empty.
     */
    private WifiDevice mWifiDevice;

    /**
     * Created on the main thread, so handleMessage runs there and may touch views. The codes must
     * match those passed to OkHttpUtils: 0 rename ok, 1 rename failed, 2 delete ok, 3 delete
     * failed, 100 session ended.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The label changes only after the server accepts the rename, so a failed
                    // rename keeps the old name.
                    tvSetDeviceName.setText(alertName);
                    if (mSetDialog != null) {
                        mSetDialog.dismiss();
                    }
                    showToastShort(getString(R.string.rf_device_set_txt_alert_s));
                    break;

                case 1:
                    String reason;
                    reason = (String) msg.obj;

                    // On failure the dialog is left open, so the user can retry or cancel.
                    showToastShort(getString(R.string.device_set_txt_modify_f));
                    break;

                case 2:
                    String result = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_delete_s));

                    if (mSetDialog != null) {
                        mSetDialog.dismiss();
                    }

                    // After a delete this device can no longer be shown, so the screen finishes
                    // once the AppManager call returns.
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    finish();
                    break;

                case 3:
                    String res = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_delete_f));
                    break;

                case 100:
                    String tipsRes = (String) msg.obj;
                    showToastShort(tipsRes);

                    // commit() writes synchronously, so the blank token and user id are on disk
                    // before the login screen opens.
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(WifiControlProSetActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_control_pro_set);
        ButterKnife.bind(this);

        // initData must run before initViews, because initViews reads mWifiDevice.
        initData();
        initViews();
    }

    @Override
    public void initData() {
        deviceType = getIntent().getStringExtra("deviceType");

        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        editor = sp.edit();
        String userIdTemp = sp.getString("userId", "");

        token = sp.getString("token", "");
        if (!TextUtils.isEmpty(userIdTemp)) userId = Long.parseLong(userIdTemp);

        // serializeNulls makes null fields of WifiDevice appear in the JSON handed to the timer
        // and key screens.
        mGson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls().create();

        String deviceJson = getIntent().getStringExtra("deviceJson");
        if (deviceJson != null && !"".equals(deviceJson)) {
            mWifiDevice = mGson.fromJson(deviceJson, WifiDevice.class);
        }
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.device_detail_set_title));

        try {
            // The null check comes first because comparing a null boxed value with 1 would unbox
            // and throw. Only value 1 shows the share, sub-user and update rows; otherwise the
            // layout's own visibility stays.
            if (mWifiDevice.getPrimaryUser() != null && mWifiDevice.getPrimaryUser() == 1) {
                layoutShare.setVisibility(View.VISIBLE);
                layoutSubUserList.setVisibility(View.VISIBLE);
                layoutDeviceCheckUpdate.setVisibility(View.VISIBLE);
            }

            tvSetDeviceName.setText(mWifiDevice.getAlias());
            tvDeviceNo.setText(mWifiDevice.getModel());
        } catch (Exception e) {
            Log.e(TAG,"initViews: " + e.getMessage());
            finish();
        }
    }

    @OnClick({R.id.tv_set_device_name, R.id.layout_name, R.id.layout_set_keys, R.id.layout_set_timing, R.id.tv_check_update,
            R.id.img_check_update, R.id.layout_device_check_update, R.id.layout_share, R.id.layout_sub_user_list,
            R.id.layout_user_manual, R.id.tv_user_manual, R.id.img_user_manual, R.id.layout_delete, R.id.imgbtn_delete,
            R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_set_device_name:
            case R.id.layout_name:
                // The old dialog is closed before a new one replaces the shared field, so it is
                // not left showing with no reference.
                if (mSetDialog != null) {
                    mSetDialog.dismiss();
                    mSetDialog = null;
                }

                String name = tvSetDeviceName.getText().toString();

                mSetDialog = new DeviceSetDialog(0, name, this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View view) {
                        EditText dialog_edt_name;
                        // The edit text is looked up inside the dialog on each click, so its
                        // current text is read.
                        dialog_edt_name = (EditText) mSetDialog.findViewById(R.id.dialog_edt_name);

                        switch (view.getId()) {
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                break;

                            case R.id.dialog_ok:
                                // An empty or whitespace-only name only shows a toast and returns,
                                // leaving the dialog open.
                                if (TextUtils.isEmpty(dialog_edt_name.getText().toString().trim())) {
                                    showToastShort(getString(R.string.device_set_txt_enter_right_name));
                                    return;
                                }

                                alertName = dialog_edt_name.getText().toString().trim();

                                try {
                                    // The server reply is posted later as code 0 or 1. An
                                    // exception thrown while starting the request is also reported
                                    // as code 1.
                                    OkHttpUtils.modifyWifiDevice(WifiControlProSetActivity.this, token, userId,
                                            mWifiDevice.getId(),
                                            alertName, mHandler, 0, 1, TAG);
                                } catch (Exception e) {
                                    Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
                                }
                                break;

                            default:
                                break;
                        }
                    }
                });

                mSetDialog.setCancelable(true);
                // Back can cancel the dialog, but a touch outside it does not.
                mSetDialog.setCanceledOnTouchOutside(false);
                mSetDialog.show();

                break;

            case R.id.layout_set_keys:
                Intent intent = new Intent(this, WifiRemoteKeySetActivity.class);

                // Only the key list is passed, serialized with the same Gson settings.
                intent.putExtra("deviceKeys", mGson.toJson(mWifiDevice.getWifiDeviceKeys()));
                // Fixed to "WIFI_DEVICE" here, while the timer and share screens get deviceType
                // from the incoming intent.
                intent.putExtra("deviceType", "WIFI_DEVICE");
                startActivity(intent);
                break;

            case R.id.layout_set_timing:
                Intent i = new Intent(this, WifiDeviceTimerListActivity.class);

                i.putExtra("deviceId", mWifiDevice.getId());
                i.putExtra("deviceType", deviceType);
                // The whole device is serialized, together with its id and type.
                i.putExtra("deviceJson", mGson.toJson(mWifiDevice));

                startActivity(i);
                break;

            case R.id.tv_check_update:
            case R.id.img_check_update:
            case R.id.layout_device_check_update:
                gotoFirmwareUpdates();
                break;

            case R.id.layout_share:
                try {
                    // The share payload holds the user id, the current time from TimeUtil, the
                    // device type, the device id and the app language. Its JSON string goes to the
                    // QR screen.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userId", userId);
                    jsonObject.put("time", TimeUtil.getTimeBySeconds());
                    jsonObject.put("deviceType", deviceType);
                    jsonObject.put("wifiDeviceId", mWifiDevice.getId());
                    jsonObject.put("language", Utils.getAppLanguage());

                    gotoShareQrActivity(jsonObject.toString());
                } catch (Exception e) {
                    // A failure here is only logged, and the screen stays as it is.
                    Log.d(TAG, "Exception: " + e.getMessage());
                }
                break;

            case R.id.layout_sub_user_list:
                Intent iSub = new Intent(this, SubUserListActivity.class);

                iSub.putExtra("deviceId", mWifiDevice.getId());
                iSub.putExtra("deviceType", "WIFI_DEVICE");

                startActivity(iSub);
                break;

            // The user manual rows are bound for clicks but do nothing.
            case R.id.tv_user_manual:
            case R.id.img_user_manual:
            case R.id.layout_user_manual:
                break;

            case R.id.imgbtn_delete:
            case R.id.btn_delete:
            case R.id.layout_delete:
                deleteWifiDevice();
                break;
        }
    }

    private void gotoShareQrActivity(String json) {
        Intent intent = new Intent(this, ShareQrCodeActivity.class);
        intent.putExtra("shareJson", json);
        intent.putExtra("deviceType", deviceType);
        startActivity(intent);
    }

    private void gotoFirmwareUpdates() {
        Intent intent = new Intent(this, FirmwareUpdatesActivity.class);
        intent.putExtra("deviceType", deviceType);
        startActivity(intent);
    }

    /**
     * Opens a confirmation dialog. OK sends the delete with codes 2 and 3. The dialog stays open
     * until the handler dismisses it on success; a failure only shows a toast.
     */
    private void deleteWifiDevice() {
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }

        mSetDialog = new DeviceSetDialog(1, "", this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_cancel:
                        mSetDialog.dismiss();
                        break;

                    case R.id.dialog_ok:
                        OkHttpUtils.deleteWifiDevice(WifiControlProSetActivity.this, token, userId,
                                mWifiDevice.getId(),
                                mHandler, 2, 3, TAG);
                        break;

                    default:
                        break;
                }
            }
        });

        mSetDialog.setCancelable(true);
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }
}
