/*
 * Shows a settings screen for one Wi-Fi device that arrives as JSON in the launching intent, and
 * shows or hides rows by the primary-user flag and the device type string. initData reads the
 * stored user id and token and parses the device, and initViews then fills the name and model,
 * finishing the screen if anything throws. Clicks either open other screens with the device id and
 * type, or start OkHttpUtils requests that take mHandler plus a success code and a failure code.
 * mHandler then updates the UI and the fields alertName, curPush and isGetRemain that the click
 * handlers set beforehand.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.MultiLanguageUtil;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.TimeUtil;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.WifiDevice;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

/**
 * 设置
 */
public class WifiDevicesSetActivity extends BaseActivity {

    /**
     * Opened on the "xhouse" preferences, which hold userId and token as strings; the editor is
     * kept so message code 100 can clear both.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Stays 0 when no userId string is stored.
     */
    private long userId;
    private String token;
    /**
     * Set just before getWifiDeviceRemind starts, and cleared on message 4 or 5 or when the call
     * throws, so the reminder row works again afterwards.
     */
    private boolean isGetRemain = false; //提醒信息请求进行中时为true，防止重复请求

    /**
     * Used here only to parse the deviceJson extra into mWifiDevice.
     */
    private Gson mGson;
    /**
     * One field serves both the rename and the delete dialog; each opener dismisses and drops any
     * earlier dialog first, and messages 0 and 2 dismiss it.
     */
    private DeviceSetDialog mSetDialog;

    @BindView(R.id.tv_set_device_name)
    TextView tvSetDeviceName;
    @BindView(R.id.tv_device_no)
    TextView tvDeviceNo;
    @BindView(R.id.img_notify_set)
    ImageView imgNotifySet;
    @BindView(R.id.layout_share)
    LinearLayout layoutShare;
    @BindView(R.id.layout_notify_set)
    LinearLayout layoutNotifySet;
    @BindView(R.id.layout_remains)
    LinearLayout layoutRemains;
    @BindView(R.id.layout_log)
    LinearLayout layoutLog;
    @BindView(R.id.layout_sub_user_list)
    LinearLayout layoutSubUserList;
    @BindView(R.id.layout_support_app)
    LinearLayout layoutSupportApp;
    @BindView(R.id.layout_user_manual)
    LinearLayout layoutUserManual;
    @BindView(R.id.layout_device_check_update)
    LinearLayout layoutDeviceCheckUpdate;

    @BindView(R.id.layout_name)
    LinearLayout layoutName;
    @BindView(R.id.layout_bind_camera)
    LinearLayout layoutBindCamera;
    @BindView(R.id.layout_icon_select)
    LinearLayout layoutIconSelect;
    @BindView(R.id.layout_delete)
    RelativeLayout layoutDelete;
    /**
     * Compared against "WIFI_CONTROL" and the three "WIFI_*_LCP" strings to choose rows and target
     * screens.
     */
    private String deviceType;
    private WifiDevice mWifiDevice;
    /**
     * Holds the name sent to the server until message 0 copies it into mWifiDevice.
     */
    private String alertName;
    /**
     * Null means the device gave no push state and is drawn as closed; 0 is closed and any other
     * value is open.
     */
    private Integer curPush;
    /**
     * Read from the intent only for a primary user of a WIFI_CONTROL device, otherwise null when
     * passed to the reminder screen.
     */
    private String keyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_devices_set);
        // Views must be bound, and initData must have parsed mWifiDevice, before initViews touches
        // either.
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        deviceType = getIntent().getStringExtra("deviceType");
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        String userIdStr = sp.getString("userId", "");
        token = sp.getString("token", "");
        if (!TextUtils.isEmpty(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();

        String deviceJson = getIntent().getStringExtra("deviceJson");
        // A missing or empty extra leaves mWifiDevice null, so initViews throws inside its try,
        // logs it and finishes the screen.
        if (null != deviceJson && !"".equals(deviceJson)) {
            mWifiDevice = mGson.fromJson(deviceJson, WifiDevice.class);
        }
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.device_detail_set_title));

        try {
            // A primary-user value of 1 shows share, sub-user list and firmware update;
            // WIFI_CONTROL devices also get reminders, support app and camera binding.
            if (null != mWifiDevice.getPrimaryUser()) {
                if (mWifiDevice.getPrimaryUser() == 1) {
                    layoutShare.setVisibility(View.VISIBLE);
                    layoutSubUserList.setVisibility(View.VISIBLE);
                    layoutDeviceCheckUpdate.setVisibility(View.VISIBLE);
                    if ("WIFI_CONTROL".equals(deviceType)) {
                        keyCode = getIntent().getStringExtra("keyCode");
                        layoutRemains.setVisibility(View.VISIBLE);
                        layoutSupportApp.setVisibility(View.VISIBLE);
                        layoutBindCamera.setVisibility(View.VISIBLE);
                    }
                }
            }
            tvSetDeviceName.setText(mWifiDevice.getAlias());
            tvDeviceNo.setText(mWifiDevice.getModel());

            // The push row depends only on the device type, not on the primary-user flag.
            if ("WIFI_CONTROL".equals(deviceType)) {
                layoutNotifySet.setVisibility(View.VISIBLE);
                curPush = mWifiDevice.isPush();
                if (null != curPush) {
                    if (0 == curPush) {
                        imgNotifySet.setImageResource(R.mipmap.close);
                    } else {
                        imgNotifySet.setImageResource(R.mipmap.open);
                    }
                } else {
                    imgNotifySet.setImageResource(R.mipmap.close);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "initViews: " + e.getMessage());
            finish();
        }
    }
    /**
     * Message codes come in pairs passed to OkHttpUtils: 0/1 rename, 2/3 delete, 4/5 reminder
     * fetch, 6/7 push setting; 100 clears the login.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (null != mSetDialog) {
                        mSetDialog.dismiss();
                    }
                    // The alias changes only on success, so a failure can still restore the label
                    // from it.
                    mWifiDevice.setAlias(alertName);
                    showToastShort(getString(R.string.rf_device_set_txt_alert_s));
                    break;
                case 1: //本地昵称修改失败
                    String modifyFailJson = (String) msg.obj;
                    // The label was set to the new name before the request; the alias still holds
                    // the old one, so this reverts it.
                    tvSetDeviceName.setText(mWifiDevice.getAlias());
                    showToastShort(getString(R.string.device_set_txt_modify_f));
                    break;
                case 2:
                    String deleteSuccJson = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_delete_s));
                    if (null != mSetDialog) {
                        mSetDialog.dismiss();
                    }
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    finish();
                    break;
                case 3:
                    String deleteFailJson = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_delete_f));
                    break;
                case 4:
                    try {
                        String remindJson = (String) msg.obj;
                        JSONObject jSONObject = new JSONObject(remindJson);
                        // org.json returns a JSON null as the text "null", which is why that
                        // string is tested next along with empty.
                        String timingTime = jSONObject.getString("timingTime"); //有值或者null
                        Intent intent1 = new Intent(WifiDevicesSetActivity.this, WifiControlRemainsActivity.class);
                        // No stored time opens the reminder screen in add mode; otherwise it opens
                        // in edit mode with the time and the enableAlarm text.
                        if (timingTime == null || "".equals(timingTime) || "null".equals(timingTime)) {
                            //新增
                            intent1.putExtra("isAdd", true);
                        } else {
                            //修改
                            String enableAlarm = jSONObject.getString("enableAlarm"); //true false
                            intent1.putExtra("isAdd", false);
                            intent1.putExtra("timingTime", timingTime);
                            intent1.putExtra("enableAlarm", enableAlarm);
                        }
                        intent1.putExtra("deviceId", mWifiDevice.getId());
                        intent1.putExtra("deviceType", deviceType);
                        intent1.putExtra("keyCode", keyCode);
                        startActivity(intent1);
                        // Cleared on both the success and the exception path, so a bad reply does
                        // not block later taps.
                        isGetRemain = false;
                    } catch (Exception e) {
                        Log.e(TAG, "handleMessage: " + e.getMessage());
                        isGetRemain = false;
                        return;
                    }
                    break;
                case 5:
                    isGetRemain = false;
                    String remindFailJson = (String) msg.obj;
                    // The failure payload is shown to the user as it arrives.
                    showToastShort(remindFailJson);
                    break;
                case 6:
                    String setPushSuccJson = (String) msg.obj;
                    break;
                case 7:
                    String setPushFailJson = (String) msg.obj;
                    showToastShort(setPushFailJson);
                    // Undoes the optimistic toggle made on the click: if a tap moved curPush from
                    // 0 to 1 and the request fails, it goes back to 0 with the closed icon.
                    if (0 == curPush) {
                        curPush = 1;
                        imgNotifySet.setImageResource(R.mipmap.open);
                    } else {
                        curPush = 0;
                        imgNotifySet.setImageResource(R.mipmap.close);
                    }
                    break;
                case 100:
                    String relogin = (String) msg.obj;
                    showToastShort(relogin);
                    // commit writes the cleared token and userId synchronously before the login
                    // screen opens.
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(WifiDevicesSetActivity.this);
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };

    @OnClick({R.id.layout_name, R.id.tv_set_device_name, R.id.img_notify_set, R.id.layout_share,
            R.id.img_check_update, R.id.layout_device_check_update, R.id.tv_check_update,
            R.id.img_user_manual, R.id.tv_user_manual, R.id.layout_user_manual, R.id.layout_delete,
            R.id.layout_log, R.id.layout_sub_user_list, R.id.layout_bind_camera, R.id.layout_remains,
            R.id.btn_delete, R.id.imgbtn_delete, R.id.layout_icon_select, R.id.layout_support_app})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_name:
            case R.id.tv_set_device_name:
                if (null != mSetDialog) {
                    mSetDialog.dismiss();
                    mSetDialog = null;
                }
                // The current alias is handed to the dialog as its starting text.
                String oldName = mWifiDevice.getAlias();
                mSetDialog = new DeviceSetDialog(0, oldName, WifiDevicesSetActivity.this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View v) {
                        EditText mName = (EditText) mSetDialog.findViewById(R.id.dialog_edt_name);
                        switch (v.getId()) {
                            case R.id.dialog_ok:
                                // A blank or whitespace-only name shows a hint and keeps the
                                // dialog open without a request.
                                if (TextUtils.isEmpty(mName.getText().toString().trim())) {
                                    showToastShort(getString(R.string.device_set_txt_enter_right_name));
                                    return;
                                }
                                // The label changes at once; message 1 restores it if the server
                                // refuses.
                                tvSetDeviceName.setText(mName.getText().toString().trim());
                                alertName = mName.getText().toString().trim();
                                try {
                                    OkHttpUtils.modifyWifiDevice(WifiDevicesSetActivity.this, token, userId, mWifiDevice.getId(), alertName, mHandler, 0, 1, TAG);
                                } catch (Exception e) {
                                    // A synchronous throw is routed to the same failure code 1
                                    // that the request uses.
                                    Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
                                }
                                break;
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                break;
                        }
                    }
                });
                mSetDialog.setCancelable(true);
                // The back key can close the dialog but a touch outside it cannot.
                mSetDialog.setCanceledOnTouchOutside(false);
                mSetDialog.show();
                break;
            case R.id.img_notify_set:
                // Flips the state and icon before the server answers; null counts as closed, so it
                // becomes 1.
                if (null != curPush) {
                    if (0 == curPush) {
                        imgNotifySet.setImageResource(R.mipmap.open);
                        curPush = 1;

                    } else {
                        imgNotifySet.setImageResource(R.mipmap.close);
                        curPush = 0;

                    }
                } else {
                    imgNotifySet.setImageResource(R.mipmap.open);
                    curPush = 1;
                }
                // Posting defers the request to a later message on mHandler's thread, after this
                // click returns, and it reads curPush as it is then.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpUtils.setWifiDevicePush(WifiDevicesSetActivity.this, token, userId, mWifiDevice.getId(),
                                curPush, mHandler, 6, 7, TAG);
                    }
                });
                break;
            case R.id.layout_device_check_update:
            case R.id.img_check_update:
            case R.id.tv_check_update:
                gotoFirmwareUpdates();
                break;
            case R.id.img_user_manual:
            case R.id.tv_user_manual:
            case R.id.layout_user_manual:
                Bundle bundle = new Bundle();
                bundle.putString("web_title", getString(R.string.wifilcp_set_txt_user_manual));
                // Language type 2 picks one help page and any other value picks the other, both
                // shown in WebViewActivity under the manual title.
                if (MultiLanguageUtil.getInstance().getLanguageType() == 2) {
                    bundle.putString("web_url", "http://203.0.113.10:1000/application/vendor/help-list-zh.html");
                } else {
                    bundle.putString("web_url", "http://203.0.113.10:1000/application/vendor/help-list-en.html");
                }
                Intent intent = new Intent(WifiDevicesSetActivity.this, WebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.layout_delete:
            case R.id.imgbtn_delete:
            case R.id.btn_delete:
                deleteWifiDevice();
                break;
            case R.id.layout_sub_user_list:
                //设备用户列表
                Intent intent3 = new Intent(WifiDevicesSetActivity.this, SubUserListActivity.class);
                intent3.putExtra("deviceId", mWifiDevice.getId());
                // The sub-user list always gets "WIFI_DEVICE" here rather than the specific
                // deviceType.
                intent3.putExtra("deviceType", "WIFI_DEVICE");
                startActivity(intent3);
                break;
            case R.id.layout_log:
                //操作记录
                Intent intent5 = new Intent(WifiDevicesSetActivity.this, WifiDeviceOptRecordActivity.class);
                intent5.putExtra("deviceId", mWifiDevice.getId());
                intent5.putExtra("deviceType", deviceType);
                startActivity(intent5);
                break;
            case R.id.layout_icon_select:
                //选择图标
                Intent intent9 = new Intent();
                // WIFI_CONTROL goes to one icon picker and the three LCP types to the other.
                if ("WIFI_CONTROL".equals(deviceType)) {
                    intent9.setClass(WifiDevicesSetActivity.this, WifiControlImgSelectActivity.class);
                } else if ("WIFI_ONE_LCP".equals(deviceType)
                        || "WIFI_TWO_LCP".equals(deviceType)
                        || "WIFI_THREE_LCP".equals(deviceType)) {
                    intent9.setClass(WifiDevicesSetActivity.this, WifiLcpImgSelectActivity.class);
                }
                intent9.putExtra("deviceId", mWifiDevice.getId());
                intent9.putExtra("deviceType", deviceType);
                startActivity(intent9);
                break;
            case R.id.layout_share:
                try {
                    // The share payload holds userId, the TimeUtil time, deviceType, wifiDeviceId
                    // and the app language; its JSON text goes to the QR screen, and a build error
                    // is only logged.
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("userId", userId);
                    jSONObject.put("time", TimeUtil.getTimeBySeconds());
                    jSONObject.put("deviceType", deviceType);
                    jSONObject.put("wifiDeviceId", mWifiDevice.getId());
                    jSONObject.put("language", Utils.getAppLanguage());
                    gotoShareQrActivity(jSONObject.toString());
                } catch (Exception e) {
                    Log.d(TAG, "Exception: " + e.getMessage());
                }
                break;
            case R.id.layout_remains:
                // Ignores taps while an earlier reminder fetch is still pending.
                if (isGetRemain) {
                    return;
                }
                try {
                    isGetRemain = true;
                    // The reply arrives as message 4 with the reminder JSON or message 5 with an
                    // error text.
                    OkHttpUtils.getWifiDeviceRemind(WifiDevicesSetActivity.this, token, userId,
                            mWifiDevice.getId(), mHandler, 4, 5, TAG);
                } catch (Exception e) {
                    Log.e(TAG, "Exception: " + e.getMessage());
                    isGetRemain = false;
                }
                break;
            case R.id.layout_bind_camera:
                Intent intent6 = new Intent(WifiDevicesSetActivity.this, DeviceBindCameraActivity.class);
                intent6.putExtra("deviceId", mWifiDevice.getId());
                intent6.putExtra("deviceType", deviceType);
                startActivity(intent6);
                break;
            case R.id.layout_support_app:
                Intent intent7 = new Intent(WifiDevicesSetActivity.this, VoiceControlActivity.class);
                intent7.putExtra("deviceId", mWifiDevice.getId());
                intent7.putExtra("deviceType", deviceType);
                startActivity(intent7);
                break;
        }
    }

    /**
     * 删除设备
     */
    private void deleteWifiDevice() {
        // The confirm dialog reuses mSetDialog in mode 1 with empty text.
        if (null != mSetDialog) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        mSetDialog = new DeviceSetDialog(1, "", WifiDevicesSetActivity.this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_ok:
                        // The dialog stays open while the delete runs; message 2 dismisses it and
                        // closes the screen, and message 3 only shows a toast.
                        OkHttpUtils.deleteWifiDevice(WifiDevicesSetActivity.this, token, userId, mWifiDevice.getId(), mHandler, 2, 3, TAG);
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

    //去分享二维码的Activity
    private void gotoShareQrActivity(String shareJson) {
        // Passes the share JSON and device type on to ShareQrCodeActivity.
        Intent intent = new Intent(WifiDevicesSetActivity.this, ShareQrCodeActivity.class);
        intent.putExtra("shareJson", shareJson);
        intent.putExtra("deviceType", deviceType);
        startActivity(intent);

    }

    // 去固件升级
    private void gotoFirmwareUpdates() {
        // The firmware screen gets only the device type, not the device id.
        Intent intent = new Intent(WifiDevicesSetActivity.this, FirmwareUpdatesActivity.class);
        intent.putExtra("deviceType", deviceType);
        startActivity(intent);
    }
}
