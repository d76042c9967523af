/*
 * Lets the user hand the phone's current Wi-Fi network and password to an infrared host device,
 * then registers that host with the server. A click on the add button starts a progress timer and
 * an EsptouchAsyncTask3, and the device result it finds is kept in mIEsptouchResult; its BSSID
 * serves as the MAC. Every later step runs through mHandler. On a config success the handler
 * registers mGizWifiCallBack and posts the addInfraredHost request, then the
 * activateInfraredHostUser request, and the screen finishes once that succeeds. The discovery
 * callback binds and subscribes the device whose MAC matches, with isAding allowing one attempt at
 * a time. The config, add-host and activate failure messages, like a back press, stop the timer
 * and show the password form again.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.MultiLanguageUtil;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.ui.views.RoundProcess;
import com.sylator.xhouse.wifi.EspWifiSimple;
import com.sylator.xhouse.wifi.EsptouchTask;
import com.sylator.xhouse.wifi.IEsptouchListener;
import com.sylator.xhouse.wifi.IEsptouchResult;
import com.sylator.xhouse.wifi.IEsptouchTask;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.yaokan.sdk.utils.Logger;
import com.yaokan.sdk.wifi.DeviceManager;
import com.yaokan.sdk.wifi.GizWifiCallBack;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class AddYKDeviceActivity extends BaseActivity {

    /**
     * Message codes for mHandler. The config results come from onPostExecute, and the add-host and
     * activate results are the success and failure codes passed to OkHttpUtils. The add-host
     * failure code is also reused by the timer's timeout and by errors while building the add-host
     * request.
     */
    private static final int MSG_ADD_YKWIFI_CONFIG_SUCCESS = 0;
    private static final int MSG_ADD_YKWIFI_CONFIG_FAILED = 1;
    private static final int MSG_HTTP_RQST_ADD_YK_INFRARED_HOST_S = 2;
    private static final int MSG_HTTP_RQST_ADD_YK_INFRARED_HOST_F = 3;
    private static final int MSG_HTTP_RQST_ACTIVATE_YK_INFRARED_HOST_USER_S = 6;
    private static final int MSG_HTTP_RQST_ACTIVATE_YK_INFRARED_HOST_USER_F = 7;
    /**
     * On this code the handler clears the saved token and userId and sends the user to the login
     * screen.
     */
    private static final int MSG_HTTP_SESSION_INVALID_10014 = 100;

    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.tv_wifi_name)
    TextView tvWifiName;
    @BindView(R.id.edt_wifi_password)
    EditText edtWifiPassword;
    @BindView(R.id.checkbox_psw_opt)
    CheckBox checkBoxPswOpt;
    @BindView(R.id.img_btn_clear)
    ImageButton imgBtnClear;
    @BindView(R.id.btn_wifi_add)
    Button btnWifiAdd;
    @BindView(R.id.round_process)
    RoundProcess roundProcess;
    @BindView(R.id.layout_passwrod)
    RelativeLayout layoutPasswrod;
    @BindView(R.id.layout_process)
    RelativeLayout layoutProcess;

    /**
     * Reads the connected SSID and BSSID, and converts the SSID before it is handed to the config
     * task.
     */
    private EspWifiSimple mWifiAdmin;
    /**
     * BSSID of the access point, read at click time and passed as the second task parameter.
     */
    private String wifiConnectedBssid;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Stays 0 when no userId string is stored; userId and token go with both server requests.
     */
    private long userId;
    private String token;
    /**
     * Drives the 60-second progress ring. It is cancelled and nulled on each finish path, and
     * onPostExecute reports a failed config only while it is still set.
     */
    Timer timer;
    /**
     * Device found by the last config run. Its BSSID is the MAC sent in both server requests and
     * the key for matching the discovered device; a back press clears it.
     */
    private IEsptouchResult mIEsptouchResult;
    private EsptouchAsyncTask3 mEsptouchAsyncTask;
    /**
     * Counts down from 60 once a second; isStartTimer derives the progress percentage from it.
     */
    int secondLeft = 60;
    private DeviceManager mDeviceManager;
    /**
     * Set by the discovery callback when a device's MAC matches; put into Common.infraredMap after
     * activation succeeds.
     */
    private GizWifiDevice mGizWifiDevice;
    /**
     * True while a bind and subscribe is under way, so repeated discovery callbacks do not bind
     * again. It is reset on failure, on success, on a back press, or when no matching device was
     * found.
     */
    private boolean isAding=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ykwifi_config);
        ButterKnife.bind(this);

        // Must exist before the config success message arrives, because the handler skips the
        // whole server step when it is null.
        mDeviceManager = DeviceManager.instanceDeviceManager(this);
        mWifiAdmin = new EspWifiSimple(this);
        initViews();
        initData();

    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.add_device_txt_infrared));
        registerBack();
        titleImgbtnRight.setVisibility(View.VISIBLE);
        titleImgbtnRight.setImageResource(R.mipmap.icon_help);
        isPasswordShowListener();
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        String userIdstr = sp.getString("userId", "");
        token = sp.getString("token", "");
        if (!TextUtils.isEmpty(userIdstr)) {
            userId = Long.parseLong(userIdstr);
        }
        // This runs from onCreate before onResume fills in the SSID, so it asks for the connected
        // SSID directly. Passwords are stored under their SSID as key (see the click handler).
        String savedSSID = mWifiAdmin.getWifiConnectedSsid();
        if (savedSSID != null && !"".equals(savedSSID)) {
            String pwd = sp.getString(savedSSID, "");
            if (pwd != null && !"".equals(pwd)) {
                edtWifiPassword.setText(pwd);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String wifiName = mWifiAdmin.getWifiConnectedSsid();
        if (wifiName != null) {
            tvWifiName.setText(wifiName);
        } else {
            tvWifiName.setText("");
        }
        // The flag is true when no SSID is known, so the add button is enabled only for a
        // non-empty SSID; each resume refreshes it after the user changes networks.
        boolean isConnected = TextUtils.isEmpty(wifiName);
        btnWifiAdd.setEnabled(!isConnected);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // With the result cleared, a later add-host request fails inside addInfraredHostReq's
        // catch and takes the add-host failure path.
        mIEsptouchResult = null;
        layoutProcess.setVisibility(View.GONE);
        layoutPasswrod.setVisibility(View.VISIBLE);
        btnWifiAdd.setText(getString(R.string.add_rf_txt_add_again));
        btnWifiAdd.setEnabled(true);
        isAding=false;
    }

    @OnClick({R.id.btn_wifi_add, R.id.img_btn_clear, R.id.title_imgbtn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wifi_add:
                // sBssid holds the typed password, not a BSSID.
                String ssid = tvWifiName.getText().toString();
                String sBssid = edtWifiPassword.getText().toString();
                if (ssid == null || "".equals(ssid)) {
                    showToastShort(getString(R.string.single_psw_txt_account_no_empty));
                    return;
                }
                if (sBssid == null || "".equals(sBssid)) {
                    showToastShort(getString(R.string.password_can_not_empty_txt));
                    return;
                }
                // Rejects a second click within 500 ms. lastClickTime is static, so the limit also
                // spans a newly created instance of this screen.
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    showToastShort(getString(R.string.return_error_no_opt_often_frequently));
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // The timer starts before the task, so the ring shows at once and the timeout is
                // armed even if the task never returns.
                isStartTimer();
                wifiConnectedBssid = mWifiAdmin.getWifiConnectedBssid();
                // Saves the password under its SSID so initData can refill it; for example, a
                // network named Home stores its password under the key Home.
                editor.putString(ssid, sBssid);
                editor.commit();
                btnWifiAdd.setEnabled(false);
                // Asks the config task to wait for one device result; doInBackground parses it
                // back to an int.
                String taskResultCountStr = "1";

                mEsptouchAsyncTask = new EsptouchAsyncTask3();
                // The order matters because doInBackground reads the SSID, BSSID, password and
                // result count by index 0 to 3.
                mEsptouchAsyncTask.execute(ssid, wifiConnectedBssid, sBssid, taskResultCountStr);

                break;
            case R.id.img_btn_clear:
                edtWifiPassword.setText("");
                break;
            case R.id.title_imgbtn_right:
                Bundle b = new Bundle();
                b.putString("web_title", getString(R.string.mycenter_txt_use_and_help));
                int langType = MultiLanguageUtil.getInstance().getLanguageType();
                // Language type 2 opens one help page; every other type opens the other.
                if (langType == 2) {
                    b.putString("web_url", "http://203.0.113.10:1000/application/vendor/help-list-zh.html");

                } else {
                    b.putString("web_url", "http://203.0.113.10:1000/application/vendor/help-list-en.html");
                }
                Intent weatherInfo = new Intent(AddYKDeviceActivity.this, WebViewActivity.class);
                weatherInfo.putExtras(b);
                startActivity(weatherInfo);
                break;
        }

    }

    /**
     * Only logs each device as it reports in; the outcome that counts is the list returned by
     * executeForResults.
     */
    private IEsptouchListener myListener = new IEsptouchListener() {
        @Override
        public void onEsptouchResultAdded(IEsptouchResult result) {
            if (result != null) {
                Log.d(TAG, "mIEsptouchResult: " + result.getBssid() + ":" + result.getInetAddress());
            }
        }
    };

    /**
     * Runs the config broadcast off the main thread and turns its outcome into a config success or
     * failure message on mHandler.
     */
    private class EsptouchAsyncTask3 extends AsyncTask<String, Void, List<IEsptouchResult>> {

        /**
         * Guards the building of mEsptouchTask; onDestroy reads that field to interrupt a run that
         * is still going.
         */
        private final Object mLock = new Object();
        private IEsptouchTask mEsptouchTask;

        @Override
        protected void onPreExecute() {
            Log.d(TAG, "onPreExecute: EsptouchAsyncTask3");
        }

        @Override
        protected List<IEsptouchResult> doInBackground(String... params) {
            int taskResultCount;
            synchronized (mLock) {
                String apSsid = params[0];
                String apBssid = params[1];
                String apPassword = params[2];
                String taskResultCountStr = params[3];
                taskResultCount = Integer.parseInt(taskResultCountStr);
                // The SSID read from the label is converted by mWifiAdmin before it is handed to
                // EsptouchTask.
                apSsid = mWifiAdmin.getWifiConnectedSsidAscii(apSsid);

                mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, AddYKDeviceActivity.this);
                mEsptouchTask.setEsptouchListener(myListener);
            }
            List<IEsptouchResult> resultList = null;
            try {
                // Waits here for the requested number of device results; any exception returns
                // null, which onPostExecute reports as a config failure.
                resultList = mEsptouchTask.executeForResults(taskResultCount);
            } catch (Exception e) {
                return null;
            }
            return resultList;
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> results) {
            if (results != null) {
                // The first entry decides the outcome. If it is cancelled, no message is sent at
                // all, and if it failed, the other entries are not examined.
                IEsptouchResult firstResult = results.get(0);
                // check whether the task is cancelled and no results received
                if (!firstResult.isCancelled()) {
                    int count = 0;
                    // max results to be displayed, if it is more than maxDisplayCount,
                    // just show the count of redundant ones
                    final int maxDisplayCount = 5;
                    if (firstResult.isSuc()) {
                        StringBuilder sb = new StringBuilder();
                        // the last result listed is the one used
                        IEsptouchResult result = null;
                        // Logs at most five results. For example, with seven results it logs five
                        // and adds a line saying two more were not shown.
                        for (IEsptouchResult resultInList : results) {
                            result = resultInList;
                            sb.append("Esptouch success, bssid = "
                                    + resultInList.getBssid()
                                    + ",InetAddress = "
                                    + resultInList.getInetAddress()
                                    .getHostAddress() + "\n");
                            count++;
                            if (count >= maxDisplayCount) {
                                break;
                            }
                        }
                        if (count < results.size()) {
                            sb.append("\nthere's " + (results.size() - count)
                                    + " more result(s) without showing\n");
                        }
                        if (result != null) {
                            Log.d(TAG, "onPostExecute: " + sb.toString());
                            // Stored before the message is sent, so the handler, the discovery
                            // callback and both server requests can read the device's BSSID.
                            mIEsptouchResult = result;
                            Utils.sendHandlerMsg(mHandler, getString(R.string.ykwifi_config_txt_msg_s), MSG_ADD_YKWIFI_CONFIG_SUCCESS);
                        }

                    } else {
                        // No failure is reported if the timer was already cleared, for example by
                        // a back press or an earlier timeout.
                        if (timer != null) {
                            Utils.sendHandlerMsg(mHandler, getString(R.string.add_wifi_txt_config_fail_need_init), MSG_ADD_YKWIFI_CONFIG_FAILED);
                        }
                    }
                }
            } else {
                Utils.sendHandlerMsg(mHandler, getString(R.string.add_wifi_txt_config_fail_need_init), MSG_ADD_YKWIFI_CONFIG_FAILED);
            }


        }
    }

    private static long lastClickTime;

    private void isPasswordShowListener() {
        //是否显示密码
        checkBoxPswOpt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The length is read first so the cursor can be put back at the end of the text
                // after the input type changes.
                int pointerLocation = edtWifiPassword.getText().length();
                int inputType = isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                edtWifiPassword.setInputType(inputType);
                edtWifiPassword.setSelection(pointerLocation);
            }
        });
    }

    /**
     * Swaps the form for the progress ring and restarts the countdown, cancelling any earlier
     * timer so only one ticks.
     */
    public void isStartTimer() {
        layoutProcess.setVisibility(View.VISIBLE);
        layoutPasswrod.setVisibility(View.GONE);
        secondLeft = 60;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                secondLeft--;
                // Each tick adds 100/60 percent. After one tick secondLeft is 59 and progress is
                // 1, and after 60 ticks it is 100. On the 61st tick it is 101, which sends the
                // timeout failure instead.
                int progress = (int) ((60 - secondLeft) * ((double) (100.00 / 60.00)));
                if (progress <= 100) {
                    roundProcess.setProgress(progress);
                } else {
                    // The timer keeps ticking and sending this message each second until the
                    // handler cancels it.
                    Utils.sendHandlerMsg(mHandler, getString(R.string.ykwificonfig_txt_activity_f), MSG_HTTP_RQST_ADD_YK_INFRARED_HOST_F);
                }
            }
        }, 1000, 1000);
    }

    /**
     * 与服务器同步
     */
    private void addInfraredHostReq() {
        Log.d(TAG, "add开始添加: ");
        // The JSON is built on the handler's thread. Any exception here, including a null
        // mIEsptouchResult after a back press, becomes the add-host failure message.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                try {
                    // The MAC is the BSSID in upper case; for example, aabbccddeeff is sent as
                    // AABBCCDDEEFF.
                    String mac = mIEsptouchResult.getBssid().toUpperCase();
                    json.put("saasCode", "JUJIANG");
                    json.put("userId", userId);
                    json.put("mac", mac);
                    json.put("name", getString(R.string.add_device_txt_infrared));
                    json.put("version", "1");
                    OkHttpUtils.requestPostBodyByJson(
                            userId, token, mHandler, AddYKDeviceActivity.this, "infrared/addInfraredHost",
                            MSG_HTTP_RQST_ADD_YK_INFRARED_HOST_S, MSG_HTTP_RQST_ADD_YK_INFRARED_HOST_F, json.toString(), TAG);
                } catch (Exception e) {
                    isAding=false;
                    Utils.sendHandlerMsg(mHandler, getString(R.string.json_parse_error), MSG_HTTP_RQST_ADD_YK_INFRARED_HOST_F);
                }
            }
        });
    }

    /**
     * Receives DeviceManager results once the handler registers it on config success.
     */
    private GizWifiCallBack mGizWifiCallBack = new GizWifiCallBack() {
        @Override
        public void discoveredrCb(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
            switch (result) {
                case GIZ_SDK_SUCCESS://获取设备列表成功
                    Log.d(TAG, "add发现设备了");
                    if (deviceList != null && deviceList.size() > 0){
                        for (int i = 0;i< deviceList.size();i++){
                            // A device matches when its MAC equals the config result's BSSID,
                            // ignoring case. Every listed device is also put into
                            // Common.infraredMap under its MAC.
                            if (deviceList.get(i).getMacAddress().equalsIgnoreCase(mIEsptouchResult.getBssid())){
                                Log.d(TAG, "add匹配了");
                                mGizWifiDevice = deviceList.get(i);
                            }
                            Common.infraredMap.put(deviceList.get(i).getMacAddress(),deviceList.get(i));
                        }

                    }
                    // Only one bind and subscribe runs at a time. When no match was found, the
                    // flag is reset so a later discovery callback can try again.
                    if (!isAding){
                        isAding=true;
                        if (mGizWifiDevice != null){
                            mDeviceManager.bindRemoteDevice(mGizWifiDevice);
                            mDeviceManager.setSubscribe(mGizWifiDevice,true);
                        }else{
                            isAding=false;
                        }

                    }
                    break;
            }
        }

        @Override
        public void didBindDeviceCd(GizWifiErrorCode result, String error_message) {
            super.didBindDeviceCd(result, error_message);
            // Bind and subscribe results are only logged; whether the add succeeds is decided by
            // the two server requests.
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS){
                Logger.d(TAG,"add绑定成功");
            }else{
                Logger.d(TAG,"add绑定失败");
            }
        }

        @Override
        public void didSetSubscribeCd(GizWifiErrorCode result, GizWifiDevice device, boolean isSubscribed) {
            super.didSetSubscribeCd(result, device, isSubscribed);
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS){
                Log.d(TAG, (isSubscribed?"aad订阅":"取消订阅") + "成功");
            }else{
                Log.d(TAG, "add订阅失败");
            }
        }
    };

    /**
     * Created on the main thread during construction, so its messages and posted runnables run
     * there and may update the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            String errMsg;
            switch (msg.what) {
                case MSG_HTTP_SESSION_INVALID_10014:
                    errMsg = (String) msg.obj;
                    showToastShort(errMsg);
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(AddYKDeviceActivity.this);
                    break;
                case MSG_ADD_YKWIFI_CONFIG_SUCCESS:
                    if (mDeviceManager == null) {
                        break;
                    }
                    mDeviceManager.getCanUseGizWifiDevice();
                    // Registers the callback for DeviceManager results, then schedules the
                    // add-host request on this handler 100 ms later.
                    mDeviceManager.setGizWifiCallBack(mGizWifiCallBack);
                    //请求服务器
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addInfraredHostReq();
                        }
                    }, 100);
                    break;
                case MSG_ADD_YKWIFI_CONFIG_FAILED:
                // Config failure, timeout and add-host failure share one reset, which also
                // relabels the button as add again.
                case MSG_HTTP_RQST_ADD_YK_INFRARED_HOST_F:
                    errMsg = (String) msg.obj;
                    showToastShort(errMsg);
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    btnWifiAdd.setEnabled(true);
                    isAding=false;
                    layoutProcess.setVisibility(View.GONE);
                    layoutPasswrod.setVisibility(View.VISIBLE);
                    btnWifiAdd.setText(getString(R.string.add_rf_txt_add_again));
                    break;

                case MSG_HTTP_RQST_ADD_YK_INFRARED_HOST_S:
                    // Second server step after the host is added: it activates the host for the
                    // current user, using the same upper-case BSSID as hostMac.
                    JSONObject json = new JSONObject();
                    try {
                        String mac = mIEsptouchResult.getBssid().toUpperCase();
                        json.put("gName", Common.currUser.getName());
                        json.put("hostMac", mac);
                        json.put("ykAppId", "YOUR_YK_APP_ID");
                        OkHttpUtils.requestPostBodyByJson(
                                userId, token, mHandler, AddYKDeviceActivity.this, "infrared/activateInfraredHostUser",
                                MSG_HTTP_RQST_ACTIVATE_YK_INFRARED_HOST_USER_S, MSG_HTTP_RQST_ACTIVATE_YK_INFRARED_HOST_USER_F, json.toString(), TAG);
                    } catch (Exception e) {
                        // The early return skips super.handleMessage; the failure is handled when
                        // the new message arrives.
                        Utils.sendHandlerMsg(mHandler, e.getMessage(), MSG_HTTP_RQST_ACTIVATE_YK_INFRARED_HOST_USER_F);
                        return;
                    }
                    break;

                case MSG_HTTP_RQST_ACTIVATE_YK_INFRARED_HOST_USER_S:
                    // The matched device is stored only if discovery found one before activation
                    // succeeded.
                    if (Common.infraredMap != null&&mGizWifiDevice!= null ){
                        Common.infraredMap.put(mGizWifiDevice.getMacAddress(),mGizWifiDevice);
                    }
                    showToastShort(getString(R.string.ykwifi_config_txt_msg_s));
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    btnWifiAdd.setEnabled(true);
                    isAding=false;
                    layoutProcess.setVisibility(View.GONE);
                    layoutPasswrod.setVisibility(View.VISIBLE);
                    errMsg = (String) msg.obj;
                    showToastShort(getString(R.string.add_rf_txt_add_success));
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    finish();
                    break;

                case MSG_HTTP_RQST_ACTIVATE_YK_INFRARED_HOST_USER_F:
                    // Unlike the other failure case, this one stops the ring animation and leaves
                    // the button label as it was.
                    showToastShort(getString(R.string.ykwificonfig_txt_activity_f));
                    if (roundProcess != null) {
                        roundProcess.cancelAnimate();
                    }
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    isAding=false;
                    btnWifiAdd.setEnabled(true);
                    layoutProcess.setVisibility(View.GONE);
                    layoutPasswrod.setVisibility(View.VISIBLE);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the timer, cancels the config task and clears the callback set on config success.
        super.onDestroy();
        if (timer!= null){
            timer.cancel();
            timer=null;
        }
        secondLeft = 0;
        if (mEsptouchAsyncTask != null) {
            mEsptouchAsyncTask.cancel(true);
            // Besides cancelling the AsyncTask, this also interrupts the EsptouchTask it built.
            if (mEsptouchAsyncTask.mEsptouchTask != null) {
                mEsptouchAsyncTask.mEsptouchTask.interrupt();
            }
            mEsptouchAsyncTask = null;
        }
        if(mDeviceManager != null){
            mDeviceManager.setGizWifiCallBack(null);
            mDeviceManager = null;
        }
    }

}
