/*
 * Shows the current and latest firmware versions for one device and lets the user start an
 * upgrade, then follows the upgrade by polling. The device type from the intent picks the icon,
 * the name and the type string used for server requests. OkHttpUtils calls reply through mHandler
 * with codes that match its switch cases: 0 or 1 for a version query, 2 or 3 for an upgrade start.
 * While the server reports status 2, a 10 second CountDownTimer queries the version again. The
 * isUpdating and isShowing flags tie each reply to the button text and the progress dialog.
 */
package com.sylator.xhouse.ui.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.DeviceInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import util.StringUtils;

public class FirmwareUpdatesActivity extends BaseActivity{

    @BindView(R.id.tv_update) TextView tvUpdate;
    @BindView(R.id.tv_current_version) TextView tvCurrentVersion;
    @BindView(R.id.tv_new_version) TextView tvNewVersion;
    @BindView(R.id.tv_update_message) TextView tvUpdateMessage;
    @BindView(R.id.layout_version_exist_new) LinearLayout layoutVersionExistNew;
    @BindView(R.id.tv_version_message) TextView tvVersionMessage;
    @BindView(R.id.layout_version_is_last) LinearLayout layoutVersionIsLast;
    @BindView(R.id.img_device_icon) ImageView imgDeviceIcon;
    @BindView(R.id.tv_device_name) TextView tvDeviceName;
    @BindView(R.id.tv_version_name) TextView tvVersionName;

    private SharedPreferences sp;
    private SharedPreferences.Editor edt;
    private String token;
    private long userId;
    private Gson mGson;
    private DeviceInfo deviceInfo;
    private String deviceType;
    private String currDeviceType;
    /**
     * True from an accepted upgrade until a version reply shows the status is no longer 2. It
     * tells a finished upgrade, which triggers one more refresh, apart from an idle device.
     */
    private boolean isUpdating = false;
    /**
     * Tracks whether the progress dialog is up, so that repeated status-2 replies do not open it
     * again.
     */
    private boolean isShowing = false;
    /**
     * Set in onDestroy so that messages arriving late are dropped before they touch views.
     */
    private boolean destroyed = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firmware_updates);
        ButterKnife.bind(this);
        sp = getSharedPreferences("xhouse", 0);
        edt = sp.edit();//获取编辑器
        // The user id is stored as a string; when it is empty, userId stays 0 and requests are
        // sent with 0.
        String user = sp.getString("userId", "");
        token = sp.getString("token", "");
        if (!TextUtils.isEmpty(user)) {
            userId = Long.parseLong(user);
        }
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()//对象的的内部类不要序列化
                .serializeNulls()
                .create();
        deviceType = getIntent().getStringExtra("deviceType");
        // Only the id of this shared device object is used here, as the target of both server
        // calls.
        deviceInfo = Common.currDeviceInfo;
        // initViews must run before initData, because it sets currDeviceType, which the requests
        // in initData send.
        initViews();
        initData();
    }

    @Override public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.rf_device_set_txt_check_update));
        // The displayed model and the type sent to the server can differ. For example, WIFI_SS86
        // shows its own icon and name but queries as WIFI_SS, and RF_GH queries as LINE. An
        // unmatched type leaves currDeviceType null.
        if(deviceType.equals("RF_GH")){
            imgDeviceIcon.setImageResource(R.mipmap.rf_gateway_update_icon);
            tvDeviceName.setText(R.string.firmware_updates_txt_rf_gateway);
            currDeviceType = "LINE";
        }else if(deviceType.equals("WIFI_SS")){
            imgDeviceIcon.setImageResource(R.mipmap.wifi_device_update_icon);
            tvDeviceName.setText(R.string.firmware_updates_txt_wifi_socket);
            currDeviceType = "WIFI_SS";
        }else if(deviceType.equals("WIFI_SS86")){
            imgDeviceIcon.setImageResource(R.mipmap.wifi_86device_update_icon);
            tvDeviceName.setText(R.string.add_device_txt_wifi_socket86);
            currDeviceType = "WIFI_SS";
        }else if(deviceType.equals("WIFI_SSMINI")){
            imgDeviceIcon.setImageResource(R.mipmap.wifi_smart_update_icon);
            tvDeviceName.setText(R.string.add_device_txt_wifi_smart);
            currDeviceType = "WIFI_SSMINI";
        }else if(deviceType.equals("WIFI_SSUS")){
            imgDeviceIcon.setImageResource(R.mipmap.wifi_device_us_update_icon);
            tvDeviceName.setText(R.string.add_device_txt_wifi_socket_us);
            currDeviceType = "WIFI_SS";
        }else if(deviceType.equals("WIFI_ONE_LCP")){
            imgDeviceIcon.setImageResource(R.mipmap.wifi_lcp_1_update_icon);
            tvDeviceName.setText(R.string.add_device_txt_light_control_wifi1);
            currDeviceType = "WIFI_LCP";
        }else if(deviceType.equals("WIFI_TWO_LCP")){
            imgDeviceIcon.setImageResource(R.mipmap.wifi_lcp_2_update_icon);
            tvDeviceName.setText(R.string.add_device_txt_light_control_wifi2);
            currDeviceType = "WIFI_LCP";
        }else if(deviceType.equals("WIFI_THREE_LCP")){
            imgDeviceIcon.setImageResource(R.mipmap.wifi_lcp_3_update_icon);
            tvDeviceName.setText(R.string.add_device_txt_light_control_wifi3);
            currDeviceType = "WIFI_LCP";
        }else if(deviceType.equals("WIFI_CONTROL")){
            imgDeviceIcon.setImageResource(R.mipmap.wifi_control_update_icon);
            tvDeviceName.setText(R.string.add_wifi_control_txt_title_garate);
            currDeviceType = "WIFI_CONTROL";
        }else if(deviceType.equals("WIFI_REMOTE_CONTROL")){
            imgDeviceIcon.setImageResource(R.mipmap.wifi_control_pro_update_icon);
            tvDeviceName.setText(R.string.add_wifi_control_txt_title_wifi_pro);
            currDeviceType = "WIFI_REMOTE_CONTROL";
        }else if(deviceType.equals("LORA_HOST")){
            imgDeviceIcon.setImageResource(R.mipmap.rf_gateway_update_icon);
            tvDeviceName.setText(R.string.add_device_txt_lora_host);
            currDeviceType = "LORA_HOST";
        }else if(deviceType.equals("GSM_CONTROL")){
            imgDeviceIcon.setImageResource(R.mipmap.gsm_update);
            tvDeviceName.setText(R.string.add_gsm_device);
            currDeviceType = "GSM_CONTROL";
        }
    }

    /**
     * Receives every network reply and internal message on the main thread. Each case reads
     * msg.obj as a String.
     */
    @SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                // The upgrade request was accepted. The button is locked in its upgrading state,
                // the dialog is shown and polling begins.
                case 2: {
                    if (tvUpdate != null) {
                        tvUpdate.setEnabled(false);
                        tvUpdate.setText(R.string.rf_device_set_txt_during_upgrade);
                        tvUpdate.setBackgroundResource(R.drawable.btn_onclick_press_shape);
                    }
                    String str = (String) msg.obj;
                    showToastShort(getString(R.string.firmware_updates_txt_start_up));
                    isUpdating = true;
                    Log.e("隐藏","显示44");
                    showProDialog(getString(R.string.firmvare_update_txt_firmvare_update));
                    isShowing = true;
                    startTimer();
                    break;
                }

                // An error from a query or from the catch blocks below. If an upgrade was running,
                // the timer restarts so polling continues even though both flags are then cleared.
                case 1: {
                    String str = (String) msg.obj;
                    Toast.makeText(FirmwareUpdatesActivity.this, str, Toast.LENGTH_SHORT).show();
                    if (isUpdating) {
                        startTimer();
                    }
                    hindProDialog();
                    isUpdating = false;
                    isShowing = false;
                    break;
                }
                // The upgrade request failed, so the button that startUpgradeVersion disabled is
                // enabled again.
                case 3: {
                    String str = (String) msg.obj;
                    Toast.makeText(FirmwareUpdatesActivity.this, str, Toast.LENGTH_SHORT).show();
                    tvUpdate.setEnabled(true);
                    break;
                }
                // A version reply as JSON with currentVersion, latestVersion, description and
                // status. A missing key throws and is handled by the catch below.
                case 0: {
                    String str = (String) msg.obj;
                    try {
                        JSONObject object = new JSONObject(str);
                        String currentVersion = object.getString("currentVersion");
                        String latestVersion = object.getString("latestVersion");
                        String description = object.getString("description");
                        Integer status = object.getInt("status");// 升级状态 2：正在升级 其他：空闲

                        // Empty version strings fall back to "0" so that the comparison and the
                        // labels always get a value.
                        String version = Utils.checkStringIsEmpty(currentVersion, "0");
                        String nVersion = Utils.checkStringIsEmpty(latestVersion, "0");
                        description = Utils.checkStringIsEmpty(description, "");

                        tvVersionName.setText("");
                        // When StringUtils.isUpdataVersion returns false for the pair, the update
                        // button is hidden and the up-to-date layout is shown with the latest
                        // version name.
                        if(!StringUtils.isUpdataVersion(version, nVersion) && tvUpdate != null){
                            tvUpdate.setVisibility(View.INVISIBLE);
                            layoutVersionExistNew.setVisibility(View.GONE);
                            layoutVersionIsLast.setVisibility(View.VISIBLE);
                            Log.e("隐藏","隐藏11");
                            hindProDialog();
                            tvVersionName.setText(nVersion);
                        }else{
                            Log.e("隐藏","没隐藏22");
                            layoutVersionExistNew.setVisibility(View.VISIBLE);
                            layoutVersionIsLast.setVisibility(View.GONE);
                        }

                        // Status 2 means the device is still upgrading. The timer is restarted, so
                        // the next query comes 10 seconds later, and the dialog is opened only if
                        // it is not already showing.
                        if(status == 2 && tvUpdate != null){
                            isUpdating = true;
                            tvUpdate.setText(R.string.rf_device_set_txt_during_upgrade);
                            tvUpdate.setBackgroundResource(R.drawable.btn_onclick_press_shape);
                            startTimer();
                            Log.e("隐藏","显示22");
                            if(!isShowing) {
                                Log.e("隐藏","显示33");
                                showProDialog(getString(R.string.firmvare_update_txt_firmvare_update));
                                isShowing = true;
                            }
                        }else if(isUpdating){
                            tvUpdate.setText(R.string.rf_device_set_txt_during_upgrade);
                            tvUpdate.setBackgroundResource(R.drawable.btn_onclick_press_shape);
                            mHandler.postDelayed(new Runnable() {
                                @Override public void run() {
                                    getUpgradeVersion();
                                }
                            }, 2000);
                            isUpdating = false;
                            hindProDialog();
                            isShowing = false;
                            tvUpdate.setEnabled(true);
                        }else{
                            tvUpdate.setText(R.string.firmware_updates_txt_update_now);
                            tvUpdate.setBackgroundResource(R.drawable.btn_onclick_shape);
                            if(timeCount != null){
                                timeCount.cancel();
                            }
                            hindProDialog();
                            tvUpdate.setEnabled(true);
                        }

                        if(tvCurrentVersion != null && tvNewVersion != null){
                            tvCurrentVersion.setText(version);
                            tvNewVersion.setText(nVersion);
                        }
                        // Both ASCII and full-width semicolons become line breaks, so "fix A;fix
                        // B" shows as two lines.
                        if(!"".equals(description) && tvUpdateMessage != null){
                            String nDes = description.replaceAll(";", "\n");
                            nDes = nDes.replaceAll("；", "\n");
                            tvUpdateMessage.setText(nDes);
                        }
                    } catch (Exception e) {
                        hindProDialog();
                        e.printStackTrace();
                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
                        return;
                    }
                    break;
                }
                // 账号在别处登录
                case 100:
                    String str = (String) msg.obj;
                    Toast.makeText(FirmwareUpdatesActivity.this,
                            getString(R.string.login_txt_login_out), Toast.LENGTH_SHORT)
                            .show();
                    // The stored credentials are cleared before the user is sent to login, so the
                    // old token is not reused.
                    edt.putString("userId", "");
                    edt.putString("token", "");
                    edt.commit();
                    Utils.finishToLogin(FirmwareUpdatesActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override public void initData() {
        // The version is always queried first. With the autoUpdate extra, the upgrade request
        // follows at once, without waiting for that reply.
        getUpgradeVersion();
        if(getIntent().getBooleanExtra("autoUpdate", false)){
            startUpgradeVersion();
        }
    }

    private CountDownTimer timeCount;
    /**
     * Creates the timer once and reuses it. Calling start() on the existing timer restarts its 10
     * second countdown, so each call pushes the next query back rather than stacking timers.
     */
    private void startTimer() {
        if (null == timeCount) {
            timeCount = new CountDownTimer(10 * 1000, 1000) {
                @Override public void onTick(long l) {
                }
                @Override public void onFinish() {
                    // Ends one polling cycle. A status-2 reply calls startTimer again and
                    // schedules the next cycle.
                    getUpgradeVersion();
                }
            }.start();
        } else {
            timeCount.start();
        }
    }

    private void getUpgradeVersion(){
        try {
            // These two models share the WIFI_SS firmware line, so the request type is forced to
            // WIFI_SS.
            if(deviceType.equals("WIFI_SS86") || deviceType.equals("WIFI_SSUS")){
                currDeviceType = "WIFI_SS";
            }
            // The codes 0 and 1 route the reply to the version and error cases of mHandler.
            OkHttpUtils.getUpgradeVersion(this, mHandler, token,
                    userId, deviceInfo.getId(), currDeviceType, 0, 1, TAG);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.sendHandlerMsg(mHandler, e.getMessage(),
                    1);
        }
    }

    @OnClick(R.id.tv_update) public void onViewClicked() {
        startUpgradeVersion();
    }

    private void startUpgradeVersion() {
        // Disabled until a reply comes back, so repeated taps do not send duplicate upgrade
        // requests. Code 3 re-enables it on failure.
        tvUpdate.setEnabled(false);
        try {
            if(deviceType.equals("WIFI_SS86") || deviceType.equals("WIFI_SSUS")){
                currDeviceType = "WIFI_SS";
            }
            // The codes 2 and 3 route the reply to the accepted and failed cases of mHandler.
            OkHttpUtils.startUpgradeVersion(this, mHandler, token, userId,
                    deviceInfo.getId(), currDeviceType, 2, 3, TAG);
        } catch (Exception e) {
            tvUpdate.setEnabled(true);
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The flag stops handleMessage from working on views. Removing callbacks also drops the
        // delayed 2000 ms refresh.
        destroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        isShowing = false;
        // Cancelling the timer stops onFinish from starting another query after the screen is
        // gone.
        if(timeCount != null){
            timeCount.cancel();
            timeCount = null;
        }
    }
}
