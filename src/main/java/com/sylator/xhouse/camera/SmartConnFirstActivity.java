/*
 * Runs the first step of adding a camera over Wi-Fi. It reads the phone's current network,
 * prefills a saved password for it, and has the user confirm the SSID and password before going
 * on. onResume fills wifiSSID from two sources: getWifiName supplies the shown name and the saved
 * password, and currentWifi supplies the IP, the MAC and the encryption codes type and
 * subEncryptType from the scan list. When intent_type is "scan", next starts
 * SendSoundWaveGuideActivity directly. Otherwise next checks the input and switches this same
 * screen to a second page, whose listen button starts SmartConnSecondActivity. currentPage and the
 * visibility of the two layouts must change together, and both the title back button and
 * onBackPressed keep them in step.
 */
package com.sylator.xhouse.camera;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.NetUtil;
import com.jwkj.device.soundwave.SoundWaveManager;
import com.larksmart7618.sdk.communication.tools.commen.ToastTools;

import java.util.List;

import util.CameraHelpDialog;

public class SmartConnFirstActivity extends BaseActivity {
    @BindView(R.id.layout_ssid)
    LinearLayout layoutSsid;
    @BindView(R.id.layout_dudu)
    LinearLayout layoutDudu;
    @BindView(R.id.tv_ssid)
    TextView tvSsid;
    @BindView(R.id.edt_wifi_password)
    EditText edtWifiPassword;
    @BindView(R.id.img_btn_clear)
    ImageButton imgBtnClear;
    @BindView(R.id.checkbox_psw_opt)
    CheckBox checkboxPswOpt;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.img_camera_bg)
    ImageView imgCameraBg;
    /**
     * SSID without its surrounding quotes. Each onResume overwrites it, first in getWifiName and
     * then in currentWifi when a connection is reported.
     */
    private String wifiSSID;
    private String wifiPwd;
    String visitorUserPwd, deviceId, intent_type,deviceType;
    /**
     * IP address as the int WifiInfo returns; it is only forwarded inside WifiInformation on the
     * scan path.
     */
    int mLocalIp;
    String mac;
    private SharedPreferences sp;
    /**
     * 1 while the SSID/password layout is shown, 2 while layoutDudu is shown; back navigation
     * reads it to decide whether to finish the activity or return to page 1.
     */
    private Integer currentPage = 1;
    boolean isSuccess;
    /**
     * Finer encryption code set only by currentWifi from a matching scan entry; it stays 0 until
     * such an entry is found.
     */
    private int subEncryptType;
    /**
     * Coarse encryption class from currentWifi: 2 when "WPA" is found past the first character of
     * the capabilities, 1 for "WEP", otherwise 0.
     */
    int type;
    boolean isWifiEncrypt;
    boolean is5GWifi;
    CameraHelpDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_conn_first);
        ButterKnife.bind(this);
        // Sound-wave support is started here and released in onDestroy; the result is only logged
        // and does not change the flow.
        isSuccess = SoundWaveManager.init(this);
        Log.d(TAG, "声波注册成功了吗 isSuccess=: " + isSuccess);

        deviceType = getIntent().getStringExtra("deviceType");
        intent_type = getIntent().getStringExtra("intent_type");
        visitorUserPwd = getIntent().getStringExtra("visitorUserPwd");
        deviceId = getIntent().getStringExtra("deviceId");
        // deviceType comes from the launching intent; "JW_RF" selects the RF background image and
        // any other value selects the default one.
        if (deviceType .equals("JW_RF")) {
            imgCameraBg.setImageResource(R.mipmap.gwell_add_rf_bg);
        } else {
            imgCameraBg.setImageResource(R.mipmap.gwell_add_bg);
        }
        // The preferences must exist before onResume runs, because getWifiName reads saved
        // passwords from them.
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        initData();
        initViews();
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.smart_connfirst_txt_first_get_ready));
        isPasswordShowListener();
    }

    @Override
    public void initData() {
        // 提前申请 Android 6.0 以上的运行时权限
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                Log.d(TAG, "All permissions have been granted ");
            }
            @Override
            public void onDenied(String permission) {
                Toast.makeText(SmartConnFirstActivity.this, "Permission " + permission + " has been denied", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "Permission " + permission + " has been denied");
            }
        });
        // Location permissions are checked again on their own and requested with request code 1 if
        // any is missing.
        applypermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order matters: getWifiName sets the shown name and the prefilled password, then
        // currentWifi may overwrite wifiSSID and fills the IP, MAC and encryption codes. Running
        // both in onResume picks up a network change made while the user was away from this
        // screen.
        getWifiName();
        currentWifi();
    }

    @OnClick({R.id.img_btn_clear, R.id.btn_next, R.id.title_btn_back, R.id.tv_no_dudu,R.id.btn_listen_dudu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_btn_clear:
                edtWifiPassword.setText("");
                break;
            case R.id.btn_next:
                //获取密码
                wifiPwd = edtWifiPassword.getText().toString().trim();
                // The scan path skips the SSID and password checks and sends everything, including
                // the encryption codes, straight to the sound-wave guide.
                if (TextUtils.equals(intent_type, "scan")) {
                    Intent intent1 = new Intent(this, SendSoundWaveGuideActivity.class);
                    WifiInformation wifiInformation = new WifiInformation(wifiSSID, wifiPwd, type, mLocalIp, mac, subEncryptType);
                    intent1.putExtra("wifiSSID", wifiSSID);
                    intent1.putExtra("wifiPwd", wifiPwd);
                    intent1.putExtra("deviceType",deviceType);
                    intent1.putExtra("visitorUserPwd", visitorUserPwd);
                    intent1.putExtra("deviceId", deviceId);
                    intent1.putExtra("WifiInformation", wifiInformation);
                    startActivity(intent1);
                    // Hands the SSID and password to NetUtil with the "xhouse" preferences, the
                    // same store getWifiName reads through getPwdBySSID.
                    NetUtil.setPwdSSID(sp, wifiSSID, wifiPwd);
                } else {
                    //是否获取到wifi信息
                    if (wifiSSID == null || "".equals(wifiSSID)
                            || "<unknown ssid>".equals(wifiSSID) || "0x".equals(wifiSSID)) {
                        showToastShort(getString(R.string.smart_connfirst_txt_pls_connect_wifi));
                        return;
                    }
                    //是否获取到密码
                    if (wifiPwd == null || "".equals(wifiPwd)) {
                        showToastShort(getString(R.string.smart_connfirst_txt_pls_enter_pwd));
                        return;
                    }
                    // Page 2 is shown in place rather than in a new activity, so back navigation
                    // must undo exactly these three changes.
                    currentPage = 2;
                    layoutDudu.setVisibility(View.VISIBLE);
                    layoutSsid.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_listen_dudu:
                //声波配置第二步
                Intent intent = new Intent(this, SmartConnSecondActivity.class);
                intent.putExtra("wifiSSID", wifiSSID);
                intent.putExtra("wifiPwd", wifiPwd);
                intent.putExtra("deviceType", deviceType);
                startActivity(intent);
                NetUtil.setPwdSSID(sp, wifiSSID, wifiPwd);
                break;
            case R.id.title_btn_back://上一页
                if (currentPage == 1) {//销毁当前界面
                    AppManager.getAppManager().finishActivity();
                } else {
                    currentPage = 1;
                    layoutDudu.setVisibility(View.GONE);
                    layoutSsid.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_no_dudu:
                // Opens the help dialog; its own button closes it, and onStop closes it too.
                showProDialog();
                break;
        }
    }

    /**
     * 获取连接的wifi名称
     */
    private boolean getWifiName() {
        // The application context is used to get the Wi-Fi service, so the manager does not hold a
        // reference to this activity.
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            if (wm.isWifiEnabled()) {
                WifiInfo wi = wm.getConnectionInfo();
                if (wi != null) {
                    // Android returns a named network in quotes: "\"Home\"" becomes Home. A value
                    // without quotes at both ends, such as "<unknown ssid>", is left as it is.
                    wifiSSID = wi.getSSID();
                    if ("\"".equals(wifiSSID.substring(0, 1)) && "\"".equals(wifiSSID.substring(wifiSSID.length() - 1, wifiSSID.length()))) {
                        wifiSSID = wifiSSID.substring(1, wifiSSID.length() - 1);
                    }
                    tvSsid.setText(wifiSSID);
                    Log.e(TAG, "wifiSSID=" + wifiSSID);
                    //如果wifi密码存在sp中，就直接设置过去
                    if (wifiSSID != null && !"".equals(wifiSSID)) {
                        // The box is filled only when a non-empty saved password is found;
                        // otherwise whatever is already typed stays.
                        String pwd = NetUtil.getPwdBySSID(sp, wifiSSID);

                        if (pwd != null && !"".equals(pwd)) {
                            edtWifiPassword.setText(pwd);
                        }
                    }
                }
            }
            // Returns true whenever the Wi-Fi service exists, even with Wi-Fi off or no connection
            // info; it returns false only when the service is missing, after showing a toast.
            return true;
        } else {
            showToastShort(getString(R.string.smart_connfirst_txt_pls_connect_wifi));
            return false;
        }
    }


    /**
     * On Android 6.0 and later, checks each permission in Common.permissionsLocation and, if any
     * one is not granted, requests the whole array at once with request code 1. Older versions
     * grant permissions at install time, so nothing runs there.
     */
    public void applypermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // 检查是否获取该权限
            boolean checklocationpermission = true;
            for (int i = 0; i < Common.permissionsLocation.length; i++) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(),
                        Common.permissionsLocation[i]) != PackageManager.PERMISSION_GRANTED) {
                    checklocationpermission = false;
                }
            }

            if (checklocationpermission == false) {
                ActivityCompat.requestPermissions(SmartConnFirstActivity.this, Common.permissionsLocation, 1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the sound-wave support before super.onDestroy, pairing with the init call in
        // onCreate.
        SoundWaveManager.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the help dialog once the screen is no longer visible; hindProDialog checks for
        // null because the dialog exists only after tv_no_dudu has been pressed.
        hindProDialog();
    }

    private void isPasswordShowListener() {
        checkboxPswOpt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //记录光标的位置
                int pos = edtWifiPassword.getText().length();
                if (isChecked) {
                    // Each variation is combined with TYPE_CLASS_TEXT, because a variation alone
                    // is not a complete input type.
                    edtWifiPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    edtWifiPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                edtWifiPassword.setSelection(pos);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same page logic as the title back button: page 1 closes the activity through AppManager,
        // and page 2 returns to the SSID layout instead of leaving.
        if (currentPage == 1) {//销毁当前界面
            AppManager.getAppManager().finishActivity();
        } else {
            currentPage = 1;
            layoutDudu.setVisibility(View.GONE);
            layoutSsid.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProDialog() {
        // A new dialog is built on each call and replaces the reference in dialog. Only the first
        // two message slots, the third image slot and the left button get content; the rest are
        // passed empty strings or null.
        dialog = CameraHelpDialog.createDialog(this);
        dialog.setTitle(getString(R.string.smart_connfirst_txt_not_heard_dudu));
        dialog.setMessage(getString(R.string.smart_connfirst_txt_power_supply), getString(R.string.smart_connfirst_txt_press_and_hold_reset), "", "", "", "");
        dialog.setImages(null,null,R.mipmap.camera_reset_step_img,null,null,null);
        dialog.setBtn(getString(R.string.smart_connfirst_txt_i_get_it), "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only btn_left is handled; the second button was given empty text.
                switch (v.getId()) {
                    case R.id.btn_left:
                        hindProDialog();
                        break;
                }
            }
        });
        dialog.show();
    }


    @Override
    public void hindProDialog() {
        // dialog stays null until showProDialog runs for the first time.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void currentWifi() {
        // When no connection is reported, every field keeps the value from the previous run.
        WifiInfo wifi = WifiUtils.getInstance().getConnectWifiInfo();
        if (wifi != null) {
            wifiSSID = wifi.getSSID();
            mLocalIp = wifi.getIpAddress();
            mac = wifi.getMacAddress();
            // Quotes are stripped only when the SSID starts with one and has at least three
            // characters: "\"AB\"" (four characters) becomes AB.
            if (wifiSSID.charAt(0) == '"' && wifiSSID.length() >= 3) {
                wifiSSID = wifiSSID.substring(1, wifiSSID.length() - 1);
            }

            // These placeholder values mean the SSID could not be read, so the method stops before
            // the scan and keeps the earlier type and subEncryptType.
            if (wifiSSID.equals("<unknown ssid>") || wifiSSID.equals("0x")) {
                ToastTools.short_Toast(this, "请确认手机定位权限是否打开");
                return;
            }

            List<ScanResult> lists = WifiUtils.getInstance().getLists();
            // An empty or null scan list also ends the method here with a toast.
            if ((lists == null) || lists.size() == 0) {
                Toast.makeText(this, "请打开定位权限", Toast.LENGTH_LONG).show();
                return;
            }
            // The loop does not stop at the first match, so when a network appears more than once
            // the last matching entry decides, unless an entry reaches the return below.
            for (int i = 0; i < lists.size(); i++) {
                ScanResult result = lists.get(i);
                if (result.SSID.equals(wifiSSID)) {
                    is5GWifi = Util.is5GWifi(result.frequency);
                    boolean isWPA = result.capabilities.contains("WPA-PSK");
                    boolean isWPA2 = result.capabilities.contains("WPA2-PSK");
                    boolean isWPA_EAP = result.capabilities.contains("WPA-EAP");
                    boolean isWPA2_EAP = result.capabilities.contains("WPA2-EAP");
                    // Capabilities start with '[', so a real match is never at index 0. Example:
                    // "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]" gives indexOf("WPA") = 1, so type is 2,
                    // and since isWPA and isWPA2 are both true, subEncryptType becomes 9.
                    if (result.capabilities.indexOf("WPA") > 0)
                        type = 2;
                    else if (result.capabilities.indexOf("WEP") > 0)
                        type = 1;
                    else {
                        type = 0;
                    }
                    //subEncryptType 0：WEP
                    if (result.capabilities.contains("WEP")) {
                        // A WEP entry gets 0 here, but then none of the checks below match, so it
                        // falls through to the final else.
                        subEncryptType = 0;
                    }
                    //WPA-PSK+WPA2-PSK
                    if (isWPA && isWPA2) {
                        subEncryptType = 9;
                    }
                    //WPA2-PSK
                    else if (isWPA2) {
                        subEncryptType = 7;
                    }
                    //WPA-PSK
                    else if (isWPA) {
                        subEncryptType = 4;
                    }
                    //WPA-EAP+WPA2-EAP
                    else if (isWPA_EAP && isWPA2_EAP) {
                        subEncryptType = 8;
                    }
                    //WPA2-EAP
                    else if (isWPA2_EAP) {
                        subEncryptType = 6;
                    }
                    //WPA_EAP
                    else if (isWPA_EAP) {
                        subEncryptType = 3;
                    } else {
                        // Reached for entries with no PSK or EAP mark, such as an open or WEP
                        // network. It leaves the whole method, so later scan entries are not
                        // checked.
                        return;
                    }
                }
            }
        }
    }
}
