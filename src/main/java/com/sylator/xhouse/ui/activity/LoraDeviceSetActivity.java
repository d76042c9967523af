/*
 * Shows and edits the settings of one LoRa device. Device fields come from the launching Intent,
 * and the user id and token come from the "xhouse" preferences; setting rows are then shown or
 * hidden by the primary-user flag and the device type. Rename and address edits go through a
 * DeviceSetDialog, update the label at once and call OkHttpUtils.modifyLoraDevice, while delete
 * confirms in the same kind of dialog and calls OkHttpUtils.deleteLoraDevice. Both calls report
 * back through mHandler with the what codes chosen here (0/1 for delete, 2/3 for modify), and the
 * handler applies or rolls back the pending edits. Other rows open further screens, passing
 * deviceId and related extras.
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
import android.widget.LinearLayout;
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
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lora设备的详情设置
 */
public class LoraDeviceSetActivity extends BaseActivity {

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_device_no)
    TextView tvDeviceNo;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.layout_bing_host)
    LinearLayout layoutBingHost;
    @BindView(R.id.layout_bing_alarm)
    LinearLayout layoutBingAlarm;
    @BindView(R.id.tv_set_device_name)
    TextView tvSetDeviceName;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.layout_icon_select)
    LinearLayout layoutIconSelect;
    @BindView(R.id.layout_sub_user_list)
    LinearLayout layoutSubUserList;
    @BindView(R.id.layout_share)
    LinearLayout layoutShare;
    @BindView(R.id.layout_ring)
    LinearLayout layoutRing;
    @BindView(R.id.layout_log)
    LinearLayout layoutLog;
    @BindView(R.id.layout_name)
    LinearLayout layoutName;
    @BindView(R.id.layout_user_manual)
    LinearLayout layoutUserManual;

    /**
     * The single dialog reference shared by the rename, address and delete flows; each flow
     * dismisses and replaces it, and the listeners read the text field through it at click time.
     */
    private DeviceSetDialog mSetDialog;
    /**
     * Stays 0 when the preferences hold no user id.
     */
    private long userId;
    private String token;
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    private Gson mGson;
    private String alias;
    private String place;
    /**
     * A nonzero value marks a primary user; 0 is also the value when the extra is absent, and
     * selects the restricted layout in initViews.
     */
    private Integer primaryUser = 0;
    private long deviceId;
    private long loraHostId;
    private String deviceType;
    private String model;
    private String battery;
    private String icon;
    private String deviceNo;
    /**
     * The values sent by the pending modify request: case 2 of mHandler copies the non-empty ones
     * into alias and place, and case 3 clears them.
     */
    private String alertName;
    private String alertPlace;
    private String loraAlarmType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lora_device_set);
        ButterKnife.bind(this);
        // initData must run first, because initViews reads alias, place, battery, primaryUser and
        // deviceType from the fields it fills.
        initData();
        initViews();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        alias = intent.getStringExtra("alias");
        deviceId = intent.getLongExtra("deviceId", 0);
        loraHostId = intent.getLongExtra("loraHostId", 0);
        primaryUser = intent.getIntExtra("primaryUser", 0);
        deviceType = intent.getStringExtra("deviceType");
        model = intent.getStringExtra("model");
        battery = intent.getStringExtra("battery");
        icon = intent.getStringExtra("icon");
        place = intent.getStringExtra("place");
        deviceNo = intent.getStringExtra("deviceNo");
        loraAlarmType = intent.getStringExtra("loraAlarmType");


        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        String userIdStr = sp.getString("userId", "");
        token = sp.getString("token", "");
        // An empty stored id skips the parse and leaves userId at 0; otherwise the string is
        // parsed as a decimal long.
        if (!TextUtils.isEmpty(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }

        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();


    }

    @Override
    public void initViews() {

        registerBack();
        setBarTitle(getString(R.string.device_detail_set_title));

        //公共
        tvDeviceNo.setText(model);
        tvSetDeviceName.setText(alias);
        tvAddress.setText(place);

        // For example, "LOW", a missing extra (null) or the literal text "null" all show the
        // low-battery text; any other value, such as "NORMAL", shows normal.
        if (battery == null || "null".equals(battery) || "LOW".equals(battery)) {
            tvBattery.setText(R.string.lora_host_detail_txt_battery_low);
        } else {
            tvBattery.setText(R.string.lora_host_detail_txt_battery_normal);
        }

        // Non-primary users lose the binding, ring, share and sub-user rows; only LORA_DM devices
        // get the icon row.
        if (primaryUser == null || primaryUser == 0) { //非主用户

            if ("LORA_DM".equals(deviceType)) {
                layoutIconSelect.setVisibility(View.VISIBLE);
            }
            layoutBingHost.setVisibility(View.GONE);
            layoutBingAlarm.setVisibility(View.GONE);
            layoutRing.setVisibility(View.GONE);

            layoutShare.setVisibility(View.GONE);
            layoutSubUserList.setVisibility(View.GONE);

        } else {                      //主用户

            // For a primary user, LORA_AH shows the ring row and hides both binding rows; other
            // types keep the binding rows as laid out, and LORA_DM also gains the icon row.
            if ("LORA_AH".equals(deviceType)) {
                layoutBingAlarm.setVisibility(View.GONE);
                layoutBingHost.setVisibility(View.GONE);
                layoutRing.setVisibility(View.VISIBLE);
            } else {

                if ("LORA_DM".equals(deviceType)) {
                    layoutIconSelect.setVisibility(View.VISIBLE);
                }
                layoutRing.setVisibility(View.GONE);

            }
        }

    }

    @OnClick({R.id.layout_share, R.id.layout_log, R.id.layout_bing_alarm,
            R.id.btn_delete, R.id.layout_name, R.id.layout_bing_host,
            R.id.layout_address, R.id.imgbtn_delete, R.id.img_user_manual,
            R.id.tv_address, R.id.tv_user_manual, R.id.layout_user_manual,
            R.id.layout_icon_select, R.id.layout_ring, R.id.tv_set_device_name,
            R.id.layout_sub_user_list, R.id.layout_delete})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {

            //重新命名
            case R.id.layout_name:
            case R.id.tv_set_device_name:

                // Dismissing the earlier dialog first keeps dialogs from stacking and makes
                // mSetDialog point at the one the new listener will read.
                if (mSetDialog != null) {
                    mSetDialog.dismiss();
                    mSetDialog = null;
                }

                mSetDialog = new DeviceSetDialog(0, alias, this, 0, 0,
                        R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View view) {
                        EditText editText = mSetDialog.findViewById(R.id.dialog_edt_name);
                        switch (view.getId()) {
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                break;
                            case R.id.dialog_ok:
                                // An empty or whitespace-only name shows a toast and returns with
                                // the dialog still open; "  Kitchen " is trimmed and sent as
                                // "Kitchen".
                                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                                    showToastShort(getString(R.string.device_set_txt_enter_right_name));
                                    return;
                                }
                                // The label changes before the server answers; case 3 of mHandler
                                // resets it to alias if the request fails.
                                tvSetDeviceName.setText(editText.getText().toString().trim());
                                alertName = editText.getText().toString().trim();
                                try {
                                    // A name-only request: the place and the next text argument
                                    // are empty strings, and the handler is told to expect 2 on
                                    // success and 3 on failure.
                                    OkHttpUtils.modifyLoraDevice(LoraDeviceSetActivity.this, token,
                                            userId, deviceId, deviceType, alertName, "", "", mHandler,
                                            2, 3, TAG);
                                } catch (Exception e) {
                                    // An exception thrown while starting the request becomes the
                                    // same failure message, so the label is rolled back as well.
                                    Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                mSetDialog.setCancelable(true);
                // Back can dismiss the dialog, but a touch outside it cannot.
                mSetDialog.setCanceledOnTouchOutside(false);
                mSetDialog.show();
                break;


            //地址
            case R.id.layout_address:
            case R.id.tv_address:

                if (mSetDialog != null) {
                    mSetDialog.dismiss();
                    mSetDialog = null;
                }

                mSetDialog = new DeviceSetDialog(17, place, this, 0, 0,
                        R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View v) {
                        EditText editText = mSetDialog.findViewById(R.id.dialog_edt_name);
                        switch (v.getId()) {
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                break;
                            case R.id.dialog_ok:

                                // An empty address keeps the dialog open after the toast, as with
                                // the name.
                                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                                    showToastShort(getString(R.string.lora_device_set_txt_set_address));
                                    return;
                                }
                                tvAddress.setText(editText.getText().toString().trim());
                                alertPlace = editText.getText().toString().trim();
                                try {
                                    // An address-only request: the name is sent as an empty
                                    // string, with the same 2/3 result codes.
                                    OkHttpUtils.modifyLoraDevice(LoraDeviceSetActivity.this, token, userId, deviceId,
                                            deviceType, "", alertPlace, "", mHandler, 2, 3, TAG);
                                } catch (Exception e) {
                                    Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
                                }

                                break;

                            default:
                                break;
                        }
                    }
                });
                mSetDialog.setCancelable(true);
                mSetDialog.setCanceledOnTouchOutside(false);
                mSetDialog.show();


                break;


            //“绑定Wi-Fi主机”
            case R.id.layout_bing_host:
                // The binding screens receive the device id under "loraDeviceId", unlike the other
                // screens, which use "deviceId".
                intent = new Intent(this, LoraHostsActivity.class);
                intent.putExtra("loraDeviceId", deviceId);
                intent.putExtra("loraHostId", loraHostId);
                startActivity(intent);
                break;

            //绑定报警器
            case R.id.layout_bing_alarm:
                intent = new Intent(this, LoraHornListActivity.class);
                intent.putExtra("loraDeviceId", deviceId);
                intent.putExtra("loraHostId", loraHostId);
                startActivity(intent);
                break;

            //选择图标
            case R.id.layout_icon_select:
                // The icon screen gets the current icon and the type, so it can show which icon is
                // selected.
                intent = new Intent(this, LoraImgSelectActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("icon", icon);
                intent.putExtra("deviceType", deviceType);
                startActivity(intent);
                break;


            //“分享该设备”
            case R.id.layout_share:
                shareLoraDevice();
                break;
            //操作记录
            case R.id.layout_log:
                intent = new Intent(this, LoraDeviceOptRecordActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceType", deviceType);
                startActivity(intent);
                break;

            //子用户设置
            case R.id.layout_sub_user_list:
                intent = new Intent(this, SubUserListActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceType", deviceType);
                startActivity(intent);
                break;
            //选择铃声类型
            case R.id.layout_ring:
                // The ring screen starts from the alarm type the device arrived with; this
                // screen's copy is not refreshed afterwards.
                intent = new Intent(this, SetLoraAlarmTypeActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("loraAlarmType", loraAlarmType);
                startActivity(intent);
                break;


            //“删除”
            case R.id.layout_delete:
            case R.id.imgbtn_delete:
            case R.id.btn_delete:
                deleteLoraDevice();
                break;
            //用户手册
            case R.id.img_user_manual:
            case R.id.layout_user_manual:
            case R.id.tv_user_manual:
                userManual();   //用户手册指南
                break;
            default:
                break;
        }
    }


    /**
     * 删除lora设备
     */
    private void deleteLoraDevice() {

        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }

        // A confirmation dialog with an empty default text; its listener reads no field.
        mSetDialog = new DeviceSetDialog(1, "", this, 0, 0,
                R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel:
                        mSetDialog.dismiss();
                        break;
                    case R.id.dialog_ok:
                        // Delete reports 0 on success and 1 on failure; the dialog stays open
                        // until case 0 closes it.
                        OkHttpUtils.deleteLoraDevice(LoraDeviceSetActivity.this, token, userId, deviceId, mHandler, 0, 1, TAG);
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


    /**
     * 用户手册
     */
    private void userManual() {
        // Builds the title and page address that WebViewActivity reads from the extras.
        Bundle bundle = new Bundle();
        bundle.putString("web_title", getString(R.string.wifilcp_set_txt_user_manual));
        // 2: simplified Chinese
        if (MultiLanguageUtil.getInstance().getLanguageType() == 2) {
            bundle.putString("web_url", "http://203.0.113.10:1000/application/example/help-list-zh.html");
        } else {
            bundle.putString("web_url", "http://203.0.113.10:1000/application/example/help-list-en.html");
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * lora设备分享统一
     */
    private void shareLoraDevice() {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            // The payload holds the user, the current time in seconds, the type, the host and a
            // one-element array, for example "loraDeviceIds":[deviceId].
            jsonObject.put("time", TimeUtil.getTimeBySeconds());
            jsonObject.put("deviceType", deviceType);
            jsonObject.put("loraHostId", loraHostId);
            JSONArray idArray = new JSONArray();
            idArray.put(deviceId);
            jsonObject.put("loraDeviceIds", idArray);
            jsonObject.put("language", Utils.getAppLanguage());
            Intent intent = new Intent(this, ShareQrCodeActivity.class);
            // The receiving screen gets the whole payload as one JSON string.
            intent.putExtra("shareJson", jsonObject.toString());
            intent.putExtra("deviceType", deviceType);
            startActivity(intent);
        } catch (Exception e) {
            // If building the JSON fails, only a log line is written and no share screen opens.
            Log.d(TAG, "Exception: " + e.getMessage());
        }
    }


    /**
     * Created without a Looper argument during field initialisation on the main thread, so
     * handleMessage runs on the UI thread and may update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 100: token no longer valid
                case 100:
                    Utils.finishToLogin(LoraDeviceSetActivity.this);
                    break;
                case 0:
                    String successS = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_delete_s));
                    // Closes the confirmation dialog before this screen finishes.
                    if (mSetDialog != null) {
                        mSetDialog.dismiss();
                    }
                    // Passes MainActivity.class to AppManager and then finishes this screen, since
                    // the deleted device's screens are no longer useful.
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    finish();
                    break;
                case 1: {
                    String failS = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_delete_f));
                    break;
                }
                // alertName and alertPlace are cleared on failure, so a later successful modify
                // re-applies only earlier values that were saved. Each modify request sends "" for the fields it
                // does not change, and the empty checks keep those fields from overwriting alias
                // or place.
                case 2:
                    // A success closes whichever edit dialog sent the request.
                    if (mSetDialog != null) {
                        mSetDialog.dismiss();
                    }
                    showToastShort(getString(R.string.rf_device_set_txt_alert_s));
                    if (alertName != null && !"".equals(alertName)) {
                        alias = alertName;
                        tvSetDeviceName.setText(alias);
                    }
                    if (alertPlace != null && !"".equals(alertPlace)) {
                        place = alertPlace;
                        tvAddress.setText(place);
                    }
                    break;
                // The failure keeps the dialog open so the user can retry. Both labels go back to
                // the saved alias and place.
                case 3:
                    String failM = (String) msg.obj;
                    alertName = null;
                    alertPlace = null;
                    tvSetDeviceName.setText(alias);
                    tvAddress.setText(place);
                    showToastShort(getString(R.string.device_set_txt_modify_f));
                    break;
                default:
                    break;
            }
            // Every code, including unknown ones, is passed on to the base Handler after it is
            // handled.
            super.handleMessage(msg);
        }
    };
}
