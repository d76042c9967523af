/*
 * Shows and edits the settings of one GSM device, which another screen hands over as a JSON intent
 * extra. onCreate binds the views, then initData reads the login session and parses the device,
 * then initViews fills the labels and shows extra rows for the device's primary user. Rename,
 * phone change, delete, push toggle and remaining-time lookup all go through OkHttpUtils, which is
 * given mHandler and a pair of codes for each request. The handler then confirms or rolls back the
 * change on screen, or opens the next screen. The other rows start activities and pass them the
 * device id and device type.
 */
package com.sylator.xhouse.gsm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.sylator.xhouse.entity.GsmDevice;
import com.sylator.xhouse.ui.activity.FirmwareUpdatesActivity;
import com.sylator.xhouse.ui.activity.MainActivity;
import com.sylator.xhouse.ui.activity.ShareQrCodeActivity;
import com.sylator.xhouse.ui.activity.SubUserListActivity;
import com.sylator.xhouse.ui.activity.WebViewActivity;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

public class GsmDevicesSetActivity extends BaseActivity {

    /**
     * ButterKnife fills these fields in onCreate's bind call, so they are only usable after that
     * call; rows are hidden or shown by initViews.
     */
    @BindView(R.id.imgbtn_delete)
    ImageButton imgbtnDelete;
    @BindView(R.id.tv_device_no)
    TextView tvDeviceNo;
    @BindView(R.id.layout_name)
    LinearLayout layoutName;
    @BindView(R.id.layout_share)
    LinearLayout layoutShare;
    @BindView(R.id.layout_user_manual)
    LinearLayout layoutUserManual;
    @BindView(R.id.img_user_manual)
    ImageView imgUserManual;
    @BindView(R.id.tv_user_manual)
    TextView tvUserManual;
    @BindView(R.id.btn_delete)
    Button btnDelete;

    @BindView(R.id.tv_set_device_name)
    TextView tvSetDeviceName;
    @BindView(R.id.layout_delete)
    RelativeLayout layoutDelete;
    @BindView(R.id.layout_sub_user_list)
    LinearLayout layoutSubUserList;

    @BindView(R.id.tv_set_device_phone)
    TextView tvDevicePhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.rl_phone_white)
    RelativeLayout rlPhoneWhite;
    @BindView(R.id.layout_log)
    LinearLayout layoutLog;
    @BindView(R.id.layout_support_app)
    LinearLayout layoutSupportApp;
    @BindView(R.id.layout_icon_select)
    LinearLayout layoutIconSelect;
    @BindView(R.id.layout_notify_set)
    LinearLayout layoutNotifySet;
    @BindView(R.id.img_notify_set)
    ImageView imgNotifySet;
    @BindView(R.id.layout_mode)
    LinearLayout layoutMode;
    @BindView(R.id.layout_close_switch)
    LinearLayout layoutCloseSwitch;
    @BindView(R.id.layout_device_no)
    LinearLayout layoutDeviceNo;
    @BindView(R.id.layout_bind_camera)
    LinearLayout layoutBindCamera;
    @BindView(R.id.layout_device_check_update)
    LinearLayout layoutDeviceCheckUpdate;
    @BindView(R.id.layout_auth)
    LinearLayout layoutAuth;
    @BindView(R.id.rl_door_remain)
    RelativeLayout rlDoorRemain;


    /**
     * The same preferences hold the login session; editor is kept so the code 100 handler can
     * clear the token and user id.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Stays 0 when no user id is stored, and that 0 is then sent in every request and in the share
     * JSON.
     */
    private long userId;
    private String token;
    private DeviceSetDialog mSetDialog;

    private String alertName;
    private String gsmNumber;
    private String deviceType;
    private String keyCode;
    /**
     * Stays null when the intent carries no deviceJson; initViews then fails on it and closes the
     * screen.
     */
    private GsmDevice mGsmDevice;
    private Gson mGson;
    /**
     * Push flag as 0 or 1, or null when the device JSON has no value; null and 0 are both treated
     * as off.
     */
    private Integer curPush;
    private boolean isGetRemain = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gsm_devices_set);
        ButterKnife.bind(this);
        // initData must run first, because initViews reads mGsmDevice and deviceType, which only
        // initData sets.
        initData();
        initViews();
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.device_detail_set_title));

        try {
            // The null check comes before the comparison, so a missing primary-user value does not
            // unbox null; such users see only the common rows.
            if (mGsmDevice.getPrimaryUser() != null && mGsmDevice.getPrimaryUser() == 1) {
                layoutShare.setVisibility(View.VISIBLE);
                layoutSubUserList.setVisibility(View.VISIBLE);
                layoutAuth.setVisibility(View.VISIBLE);
                layoutCloseSwitch.setVisibility(View.VISIBLE);
                layoutDeviceCheckUpdate.setVisibility(View.VISIBLE);
                rlDoorRemain.setVisibility(View.VISIBLE);

                // keyCode (the relay's ON key) is read for a primary user and passed on to the
                // remaining-time screen.
                if ("GSM_CONTROL".equals(deviceType)) {
                    keyCode = getIntent().getStringExtra("keyCode");
                    rlDoorRemain.setVisibility(View.VISIBLE);
                }

            }

            tvSetDeviceName.setText(mGsmDevice.getAlias());
            tvDeviceNo.setText(mGsmDevice.getModel());
            // The phone number is read from the public field directly; the code 0 and code 1
            // handlers write and restore it the same way.
            tvDevicePhone.setText(mGsmDevice.gsmNumber);

            if ("GSM_CONTROL".equals(deviceType)) {
                layoutNotifySet.setVisibility(View.VISIBLE);
                // The toggle state is cached here so that clicks and the code 7 rollback can flip
                // it without reading the device again.
                curPush = mGsmDevice.isPush();
                Log.e("curPush", "" + curPush);
                if (curPush == null || curPush == 0) {
                    imgNotifySet.setImageResource(R.mipmap.close);
                } else {
                    imgNotifySet.setImageResource(R.mipmap.open);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "initViews: " + e.getMessage());
            finish();
        }
    }

    @Override
    public void initData() {
        deviceType = getIntent().getStringExtra("deviceType");

        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        editor = sp.edit();
        // An empty stored id leaves userId at 0 instead of calling parseLong on an empty string.
        String uid = sp.getString("userId", "");
        token = sp.getString("token", "");

        if (!TextUtils.isEmpty(uid)) {
            userId = Long.parseLong(uid);
        }

        // Only fromJson is called on this instance, to turn the deviceJson extra into a GsmDevice.
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();

        String deviceJson = getIntent().getStringExtra("deviceJson");

        // A null or empty extra skips parsing, so mGsmDevice keeps its null default.
        if (deviceJson != null && !"".equals(deviceJson)) {
            mGsmDevice = mGson.fromJson(deviceJson, GsmDevice.class);
        }
    }

    @OnClick({R.id.layout_name, R.id.tv_set_device_name, R.id.layout_icon_select, R.id.layout_mode,
            R.id.ll_phone, R.id.layout_close_switch, R.id.imgbtn_delete,
            R.id.layout_sub_user_list, R.id.layout_delete, R.id.layout_log, R.id.img_notify_set,
            R.id.layout_user_manual, R.id.img_user_manual, R.id.tv_user_manual, R.id.btn_delete, R.id.layout_share,
            R.id.img_check_update, R.id.tv_check_update, R.id.layout_device_check_update,
            R.id.rl_phone_white, R.id.rl_door_remain})
    public void onViewClicked(View view) {
        // Some actions are bound to several ids, such as an image, its text and its row, so a tap
        // anywhere on that row lands in the same case.
        switch (view.getId()) {
            case R.id.imgbtn_delete:
            case R.id.layout_delete:
            case R.id.btn_delete:
                deleteWifiDevice();
                break;
            case R.id.img_check_update:
            case R.id.layout_device_check_update:
            case R.id.tv_check_update:
                gotoFirmwareUpdates();
                break;
            case R.id.layout_user_manual:
            case R.id.img_user_manual:
            case R.id.tv_user_manual:
                Bundle bundle = new Bundle();
                bundle.putString("web_title", getString(R.string.wifilcp_set_txt_user_manual));
                // Language type 2 picks one help page and every other type picks the second; the
                // page opens in WebViewActivity under the user-manual title.
                if (MultiLanguageUtil.getInstance().getLanguageType() == 2) {
                    bundle.putString("web_url", "http://203.0.113.10:1000/application/help/help-list-zh.html");
                } else {
                    bundle.putString("web_url", "http://203.0.113.10:1000/application/help/help-list-en.html");
                }
                Intent bIntent = new Intent(this, WebViewActivity.class);
                bIntent.putExtras(bundle);
                startActivity(bIntent);
                break;

            case R.id.layout_share:
                try {
                    // The share payload holds the user id, the current time from TimeUtil, the
                    // device type, the device id and the app language, and goes to the QR screen
                    // as one JSON string; a failure only logs and opens nothing.
                    JSONObject shareJson = new JSONObject();
                    shareJson.put("userId", userId);
                    shareJson.put("time", TimeUtil.getTimeBySeconds());
                    shareJson.put("deviceType", deviceType);
                    shareJson.put("gsmDeviceId", mGsmDevice.getId());
                    shareJson.put("language", Utils.getAppLanguage());
                    gotoShareQrActivity(shareJson.toString());
                } catch (Exception e) {
                    Log.d(TAG, "Exception: " + e.getMessage());
                }
                break;

            case R.id.layout_name:
            case R.id.tv_set_device_name:
                // Rename, phone and delete share the single mSetDialog field, and the handler
                // dismisses whatever dialog it holds, so an old dialog is closed and dropped
                // before a new one takes its place.
                if (null != mSetDialog) {
                    mSetDialog.dismiss();
                    mSetDialog = null;
                }
                String name = tvSetDeviceName.getText().toString();
                // The dialog starts filled with the name shown in the label, and the OK button
                // does not close it on its own.
                mSetDialog = new DeviceSetDialog(0, name, this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View v) {

                        // The edit field is looked up on each click, so it reads the text as it
                        // stands at that moment.
                        EditText editText = (EditText) mSetDialog.findViewById(R.id.dialog_edt_name);
                        switch (v.getId()) {
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                break;

                            case R.id.dialog_ok:
                                // Whitespace-only input counts as empty: it shows a toast, sends
                                // nothing and leaves the dialog open.
                                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                                    showToastShort(getString(R.string.device_set_txt_enter_right_name));
                                } else {
                                    // The label shows the new name before the server answers. Code
                                    // 0 then closes the dialog, while code 1 shows a failure toast,
                                    // puts the old name back and leaves the dialog open.
                                    tvSetDeviceName.setText(editText.getText().toString().trim());
                                    alertName = editText.getText().toString().trim();
                                    try {
                                        OkHttpUtils.modifyGsmDevice(GsmDevicesSetActivity.this, token, userId, mGsmDevice.getId(), alertName, mHandler, 0, 1, TAG);
                                    } catch (Exception e) {
                                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
                                    }
                                }
                                break;
                        }
                    }
                }
                );
                mSetDialog.setCancelable(true);
                mSetDialog.setCanceledOnTouchOutside(false);
                mSetDialog.show();
                break;

            case R.id.layout_icon_select:
                Intent it1 = new Intent();
                it1.setClass(this, GsmControlImgSelectActivity.class);
                it1.putExtra("deviceId", mGsmDevice.getId());
                it1.putExtra("deviceType", deviceType);
                startActivity(it1);
                break;

            case R.id.layout_mode:
                Intent it2 = new Intent();
                it2.setClass(this, SetGsmModeActivity.class);
                it2.putExtra("deviceId", mGsmDevice.getId());
                it2.putExtra("deviceType", deviceType);
                startActivity(it2);
                break;

            case R.id.layout_close_switch:
                Intent it3 = new Intent();
                it3.setClass(this, SetRelayTimeActivity.class);
                it3.putExtra("deviceId", mGsmDevice.getId());
                it3.putExtra("deviceType", deviceType);
                startActivity(it3);
                break;

            case R.id.ll_phone:
                if (null != mSetDialog) {
                    mSetDialog.dismiss();
                    mSetDialog = null;
                }

                String phone = tvDevicePhone.getText().toString();
                // Built like the rename dialog but with mode 22 and the current phone label. It
                // checks for empty input with the same test and toast text, and reports through
                // the same codes 0 and 1.
                mSetDialog = new DeviceSetDialog(22, phone, this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View v) {

                        EditText editText = (EditText) mSetDialog.findViewById(R.id.dialog_edt_name);
                        switch (v.getId()) {
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                break;

                            case R.id.dialog_ok:
                                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                                    showToastShort(getString(R.string.device_set_txt_enter_right_name));
                                } else {
                                    // As with the name, the label changes first. Codes 0 and 1
                                    // handle the name and phone together, so a failure resets both
                                    // labels from mGsmDevice.
                                    tvDevicePhone.setText(editText.getText().toString().trim());
                                    gsmNumber = editText.getText().toString().trim();
                                    try {
                                        OkHttpUtils.modifyGsmDevicePhone(GsmDevicesSetActivity.this, token, userId, mGsmDevice.getId(), gsmNumber, mHandler, 0, 1, TAG);
                                    } catch (Exception e) {
                                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
                                    }
                                }
                                break;
                        }
                    }
                }
                );
                mSetDialog.setCancelable(true);
                mSetDialog.setCanceledOnTouchOutside(false);
                mSetDialog.show();
                break;

            case R.id.rl_door_remain:
                // This flag blocks a second remaining-time request while one is still pending. It
                // is cleared on code 5, after code 4 has opened the next screen or failed to parse
                // the response, or when the call throws before it is sent.
                if (isGetRemain) {
                    return;
                }
                try {
                    isGetRemain = true;
                    // The flag is set before the call, so a second tap that arrives while the
                    // request is pending returns at once.
                    OkHttpUtils.getGsmDeviceRemind(this, token, userId, mGsmDevice.getId(), mHandler, 4, 5, TAG);
                } catch (Exception e) {
                    Log.e(TAG, "Exception: " + e.getMessage());
                    isGetRemain = false;
                }
                break;

            case R.id.rl_phone_white:
                Intent it4 = new Intent();
                it4.setClass(this, GsmAuthPhotoActivity.class);
                it4.putExtra("deviceId", mGsmDevice.getId());
                it4.putExtra("deviceType", deviceType);
                startActivity(it4);
                break;

            case R.id.layout_log:
                Intent it5 = new Intent(this, GsmDeviceOptRecordActivity.class);
                it5.putExtra("deviceId", mGsmDevice.getId());
                it5.putExtra("deviceType", deviceType);
                startActivity(it5);
                break;

            case R.id.layout_sub_user_list:
                Intent it6 = new Intent(this, SubUserListActivity.class);
                it6.putExtra("deviceId", mGsmDevice.getId());
                it6.putExtra("deviceType", "GSM_DEVICE");
                startActivity(it6);
                break;

            case R.id.img_notify_set:
                // The icon and the cached value flip before the server is asked. For example, 0
                // becomes 1 with the open icon, and a code 7 reply flips it back to 0 with the
                // close icon.
                if (curPush == null || curPush == 0) {
                    curPush = 1;
                    imgNotifySet.setImageResource(R.mipmap.open);
                } else {
                    curPush = 0;
                    imgNotifySet.setImageResource(R.mipmap.close);
                }

                // The push request is posted to mHandler's queue, so it runs on that handler's
                // thread after this click returns and reads curPush as flipped above.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpUtils.setGsmDevicePush(GsmDevicesSetActivity.this, token, userId, mGsmDevice.getId(), curPush, mHandler, 6, 7, TAG);
                    }
                });
                break;
        }
    }

    /**
     * Opens a confirm dialog; the device is only deleted when OK is pressed there.
     */
    private void deleteWifiDevice() {
        if (null != mSetDialog) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }

        // Mode 1 with an empty text; the delete dialog has no edit field to read.
        mSetDialog = new DeviceSetDialog(1, "", this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel:
                        mSetDialog.dismiss();
                        break;

                    case R.id.dialog_ok:
                        // OK sends the delete request but leaves the dialog open. Code 2 closes it
                        // and leaves the screen, while code 3 only shows a toast and the dialog
                        // stays open.
                        OkHttpUtils.deleteGsmDevice(GsmDevicesSetActivity.this, token, userId, mGsmDevice.getId(), mHandler, 2, 3, TAG);
                        break;
                }
            }
        }
        );
        mSetDialog.setCancelable(true);
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }

    private void gotoShareQrActivity(String json) {
        Intent mIntent = new Intent(this, ShareQrCodeActivity.class);
        mIntent.putExtra("shareJson", json);
        mIntent.putExtra("deviceType", deviceType);
        startActivity(mIntent);
    }

    private void gotoFirmwareUpdates() {
        Intent mIntent = new Intent(this, FirmwareUpdatesActivity.class);
        mIntent.putExtra("deviceType", deviceType);
        startActivity(mIntent);
    }

    /**
     * Created as a field with the no-argument constructor, so it uses the looper of the thread
     * that builds the activity, and every reply below updates views on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Codes 0 and 1 are shared by the rename and phone requests, so success copies
                // both labels into mGsmDevice. That makes them the values a later failure falls
                // back to.
                case 0://修改成功
                    if (null != mSetDialog) {
                        mSetDialog.dismiss();
                    }
                    mGsmDevice.setAlias(tvSetDeviceName.getText().toString());
                    mGsmDevice.gsmNumber = tvDevicePhone.getText().toString();
                    showToastShort(getString(R.string.rf_device_set_txt_alert_s));
                    break;

                // Clears the stored token and user id with a synchronous commit, so they are gone
                // before finishToLogin runs.
                case 100://token错误
                    String data100 = (String) msg.obj;
                    showToastShort(data100);
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(GsmDevicesSetActivity.this);
                    break;

                // Both labels go back to the last values held in mGsmDevice, which undoes the
                // early label change; any dialog stays open for another try.
                case 1://修改失败
                    String data1 = (String) msg.obj;
                    tvSetDeviceName.setText(mGsmDevice.getAlias());
                    tvDevicePhone.setText(mGsmDevice.gsmNumber);
                    showToastShort(getString(R.string.device_set_txt_modify_f));
                    break;

                // The message object is not used; the toast uses a fixed string.
                case 2://删除成功
                    String data2 = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_delete_s));
                    if (null != mSetDialog) {
                        mSetDialog.dismiss();
                    }
                    // finishActivitySaveOne is given MainActivity before this screen finishes
                    // itself.
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    finish();
                    break;

                case 3://删除失败
                    String data3 = (String) msg.obj;
                    showToastShort(getString(R.string.device_set_txt_delete_f));
                    break;

                // The reply body is read as JSON. A missing timingTime key makes getString throw,
                // so no screen opens and the flag is only cleared in the catch.
                case 4://获取剩余时间设置
                    try {
                        String data4 = (String) msg.obj;
                        JSONObject jsonObject = new JSONObject(data4);
                        String timingTime = jsonObject.getString("timingTime");
                        Intent it = new Intent(GsmDevicesSetActivity.this, GsmControlRemainsActivity.class);
                        // A JSON null value comes back from getString as the text "null", so it
                        // counts as no setting just like an empty string. For example,
                        // {"timingTime":null} opens the remaining-time screen with isAdd true.
                        if (timingTime == null || "".equals(timingTime) || "null".equals(timingTime)) {
                            it.putExtra("isAdd", true);
                        } else {
                            // enableAlarm is only read when a time exists; if that key is missing,
                            // the catch also stops the screen from opening.
                            String enableAlarm = jsonObject.getString("enableAlarm");
                            it.putExtra("isAdd", false);
                            it.putExtra("timingTime", timingTime);
                            it.putExtra("enableAlarm", enableAlarm);
                        }

                        it.putExtra("deviceId", mGsmDevice.getId());
                        it.putExtra("deviceType", deviceType);
                        it.putExtra("keyCode", keyCode);
                        startActivity(it);
                        // The flag is cleared only after startActivity, so repeat taps stay
                        // blocked until the next screen has been started.
                        isGetRemain = false;
                    } catch (Exception e) {
                        Log.e(TAG, "handleMessage: " + e.getMessage());
                        isGetRemain = false;
                        return;
                    }
                    break;

                // The failure text from the request is shown as is, and clearing the flag lets the
                // user tap again.
                case 5://获取剩余时间设置失败
                    isGetRemain = false;
                    String data5 = (String) msg.obj;
                    showToastShort(data5);
                    break;

                // Success of the push request needs no action, because the icon and curPush were
                // already switched before the call.
                case 6:
                    String data6 = (String) msg.obj;
                    break;

                // Shows the failure text, then reverses the change made on click so the icon and
                // curPush match the server again.
                case 7:
                    String data7 = (String) msg.obj;
                    showToastShort(data7);
                    // curPush is always 0 or 1 here, because the click that sent the request set
                    // it; the branch flips it back to the other value.
                    if (curPush == 0) {
                        curPush = 1;
                        imgNotifySet.setImageResource(R.mipmap.open);
                    } else {
                        curPush = 0;
                        imgNotifySet.setImageResource(R.mipmap.close);
                    }
                    break;
            }
            // Reached after every case except a failed parse in case 4, which returns before this
            // call.
            super.handleMessage(msg);
        }
    };



}
