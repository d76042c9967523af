/*
 * Screen that passes the phone's Wi-Fi name and password to a new device through Esptouch and then
 * registers the device with the server. onResume reads the SSID from the current connection. A tap
 * on the add button starts three parts together: a 60-second Timer that drives the round progress
 * view, a 2-second CountDownTimer loop that calls OkHttpUtils.addWifiDevice once isAdd turns true,
 * and an EsptouchAsyncTask3 that runs an EsptouchTask with the SSID, BSSID and password. Their
 * outcomes meet in mHandler, which stops both timers, hides the progress layout, and then either
 * finishes the screen or offers a retry. The flags isAdd and addTimeOut tie the parts together,
 * and the Wi-Fi and location-permission dialogs come first whenever no SSID can be read.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.NetUtil;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.sylator.xhouse.ui.views.RoundProcess;
import com.sylator.xhouse.wifi.EspWifiSimple;
import com.sylator.xhouse.wifi.EsptouchTask;
import com.sylator.xhouse.wifi.IEsptouchListener;
import com.sylator.xhouse.wifi.IEsptouchResult;
import com.sylator.xhouse.wifi.IEsptouchTask;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//WIFI设备添加界面
public class AddWifiDeviceActivity extends BaseActivity {
    @BindView(R.id.layout_bg)
    LinearLayout layoutBg;
    @BindView(R.id.round_process)
    RoundProcess roundProcess;
    @BindView(R.id.layout_process)
    LinearLayout layoutProcess;
    @BindView(R.id.tv_msg1)
    TextView tvMsg1;
    @BindView(R.id.tv_msg2)
    TextView tvMsg2;
    @BindView(R.id.tv_ssid)
    TextView tvSsid;
    @BindView(R.id.edt_wifi_password)
    EditText edtWifiPassword;
    @BindView(R.id.img_btn_clear)
    ImageButton imgBtnClear;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.checkbox_psw_opt)
    CheckBox checkboxPswOpt;


    /**
     * Ticks once a second on its own background thread. isStartTimer creates it, and success,
     * failure, back and destroy cancel and null it.
     */
    Timer timer;
    /**
     * Counts down from 60 by one per tick and may go below zero, which is how isStartTimer detects
     * the timeout.
     */
    int secondLeft = 60;
    /**
     * Gate for the server request: a tap sets it false, the eighth timer tick sets it true, and
     * the timeout sets it false again. It stays null until the first tap.
     */
    Boolean isAdd;
    /**
     * Last Esptouch result logged as a success in onPostExecute; onBackPressed clears it.
     */
    private IEsptouchResult mIEsptouchResult;
    private EsptouchAsyncTask3 mEsptouchAsyncTask;
    /**
     * Reused by addWifiDevice, which builds a new one only when this is null. Every place that
     * cancels it also nulls it, so the next call starts a fresh 2-second timer.
     */
    private CountDownTimer timeCount;//倒计时

    private String deviceType;
    private EspWifiSimple mWifiAdmin;
    /**
     * BSSID of the access point the phone is on, read on each add tap and handed both to the
     * Esptouch task and to the server request.
     */
    private String wifiConnectedBssid;


    private String token;
    private long userId;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    //取消请求标记
    private boolean addTimeOut = false;
    /**
     * Static, so the 500 ms double-tap guard in onViewClicked also holds across separate instances
     * of this screen.
     */
    private static long lastClickTime;
    /**
     * Set when a permission request is put off, either because Wi-Fi was off in initViews or
     * because the user chose the app settings page. The next onResume with Wi-Fi on clears it and
     * asks again.
     */
    boolean isapppermissiom;
    DeviceSetDialog mSetLocDialog;
    DeviceSetDialog mConnecttWifiDialog;
    /**
     * True while the Wi-Fi dialog is open, so onResume does not open a second one on top of it.
     */
    boolean isconnectShow ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_wifi_device);
        ButterKnife.bind(this);
        // Must exist before initViews, which reads the connected SSID from it.
        mWifiAdmin = new EspWifiSimple(this);

        // deviceType chooses the title and pictures in initViews and is passed to the server
        // request. A missing or unmatched value keeps the layout's defaults.
        deviceType = getIntent().getStringExtra("deviceType");
        initViews();
        initData();

    }

    @Override
    public void initViews() {

        registerBack();
        if ("WIFI_ONE_LCP".equals(deviceType)) {
            setBarTitle(getString(R.string.add_device_txt_light_control_wifi1));
        } else if ("WIFI_TWO_LCP".equals(deviceType)) {
            setBarTitle(getString(R.string.add_device_txt_light_control_wifi2));
        } else if ("WIFI_THREE_LCP".equals(deviceType)) {
            setBarTitle(getString(R.string.add_device_txt_light_control_wifi3));
        } else if ("WIFI_CONTROL".equals(deviceType)) {
            setBarTitle(getString(R.string.add_wifi_control_txt_title_garate));
            layoutBg.setBackgroundResource(R.mipmap.wifi_control_add_bg);
            tvMsg1.setText(R.string.wifi_control_add_txt_press_s1_5s);
            tvMsg2.setText(R.string.wifi_control_add_txt_press_s1_10s);
        } else if ("WIFI_REMOTE_CONTROL".equals(deviceType)) {
            setBarTitle(getString(R.string.add_wifi_control_txt_title_wifi_pro));
            layoutBg.setBackgroundResource(R.mipmap.wifi_remote_add_bg);
            tvMsg1.setText(R.string.wifi_control_add_txt_press_s1_5s);
            tvMsg2.setText(R.string.wifi_control_add_txt_press_s1_10s);
        }
        // Android reports "<unknown ssid>" when there is no connection or the app may not read the
        // name, so both that and null count as no SSID. With Wi-Fi off the Wi-Fi dialog comes
        // first, and the permission request waits for onResume through isapppermissiom.
        String connectedSSID = mWifiAdmin.getWifiConnectedSsid();
        if(connectedSSID==null||connectedSSID.equals("<unknown ssid>")){
            if (!isWifiOpened()) {
                showConnetWifi();
                isapppermissiom=true;
            } else {
                applypermission();

            }
        }
        isPasswordShowListener();
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        editor = sp.edit();
        // userId is stored as text; when it is empty, the field keeps its default of 0 and that
        // value goes to the server request.
        String userIds = sp.getString("userId", "");
        token = sp.getString("token", "");
        if (!TextUtils.isEmpty(userIds)) {
            userId = Long.parseLong(userIds);
        }
        // Nothing in onCreate has set tvSsid yet, so this lookup uses whatever text the view
        // starts with. onResume repeats the lookup after filling in the real SSID.
        String wifiName = tvSsid.getText().toString();
        if (wifiName!=null&&!"".equals(wifiName)){
            String pwdBySSID = NetUtil.getPwdBySSID(sp, wifiName);
            if (pwdBySSID!=null&&!"".equals(pwdBySSID)){
                edtWifiPassword.setText(pwdBySSID);
            }
        }
    }

    /**
     * Created on the main thread, so every message is handled there. Code 100 clears the stored
     * login and goes to the login screen, 1 is a failure, and 2 and 3 are the codes handed to
     * OkHttpUtils.addWifiDevice. Code 3 also carries the timeout text from isStartTimer.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case  100://登录超时
                    String msgerror = (String) msg.obj;
                    showToastShort(msgerror);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token","");
                    editor.putString("userId","");
                    editor.commit();
                    Utils.finishToLogin(AddWifiDeviceActivity.this);
                    break;

                case 1://请求超时或者失败
                    String error = (String) msg.obj;
                    showToastShort(error);
                    // Both timers are stopped and nulled, so the next tap starts a clean run.
                    // addTimeOut keeps a 160022 reply still in flight from retrying.
                    if (timeCount != null) {
                        timeCount.cancel();
                        timeCount = null;
                    }
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    layoutProcess.setVisibility(View.GONE);
                    btnAdd.setText(getString(R.string.add_rf_txt_add_again));
                    addTimeOut = true;
                    break;

                case 2://请求成功

                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (timeCount != null) {
                        timeCount.cancel();
                        timeCount = null;
                    }
                    layoutProcess.setVisibility(View.GONE);

                    String succes = (String) msg.obj;
                    showToastShort(getString(R.string.add_rf_txt_add_success));

                    // The password that worked is saved per SSID through NetUtil, and initData and
                    // onResume read it back to prefill the field next time.
                    String wifiName = tvSsid.getText().toString();
                    String wifiPwd = edtWifiPassword.getText().toString();
                    NetUtil.setPwdSSID(sp,wifiName,wifiPwd);
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    AddWifiDeviceActivity.this.finish();
                    break;

                case 3://等待授权状态
                    String errorInfo = (String) msg.obj;
                    // A reply of 160022 while the run is still inside its time means the device is
                    // waiting, so addWifiDevice restarts the 2-second timer and asks again. Any
                    // other text, including the timeout message, ends the run; for example, the
                    // timeout sets addTimeOut first and always lands in the else branch.
                    if ("160022".equals(errorInfo) && !addTimeOut) {//正在申请
                        if (addTimeOut) {    //wifi设备超时
                            if (timeCount != null) {
                                timeCount.cancel();
                                timeCount = null;
                            }
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            return;
                        } else {     //wifi设备等待2秒后重试
                            addWifiDevice();
                        }
                    } else {//授权失败
                        if (timeCount != null) {
                            timeCount.cancel();
                            timeCount = null;
                        }
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        showToastShort(errorInfo);
                        layoutProcess.setVisibility(View.GONE);
                        btnAdd.setText(getString(R.string.add_rf_txt_add_again));
                        addTimeOut = true;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * 点击添加WiFi设备
     *
     * @param view
     */
    @OnClick({R.id.img_btn_clear, R.id.btn_add})
    public void onViewClicked(View view) {
        // The add case checks that both fields are non-empty and applies the double-tap guard. It
        // then starts the timer ring, the request loop and the Esptouch task.
        switch (view.getId()) {
            case R.id.img_btn_clear:
                edtWifiPassword.setText("");
                break;

            case R.id.btn_add:
                String wifiName = tvSsid.getText().toString();
                String wifiPwd = edtWifiPassword.getText().toString();

                if (wifiName == null || "".equals(wifiName)) {
                    showToastShort(getString(R.string.single_psw_txt_account_no_empty));
                    return;
                }
                if (wifiPwd == null || "".equals(wifiPwd)) {
                    showToastShort(getString(R.string.password_can_not_empty_txt));
                    return;
                }
                // 预防重复点击
                if ((System.currentTimeMillis() - lastClickTime) < 500) {
                    showToastShort(getString(R.string.return_error_no_opt_often_frequently));
                    return;
                }
                // Reset for each run: isAdd stays false until the eighth timer tick, and a false
                // addTimeOut lets 160022 retries continue. A tap 300 ms after the previous
                // accepted one is refused above, and lastClickTime only moves after both fields
                // pass.
                isAdd=false;
                lastClickTime = System.currentTimeMillis();
                addTimeOut = false;
                isStartTimer();
                addWifiDevice();
                // The BSSID is read after both timers start, but the request reads it only in
                // onFinish, at least 2 seconds later.
                wifiConnectedBssid = mWifiAdmin.getWifiConnectedBssid();
                //记录wifi名称 和 密码
                editor.putString(wifiName,wifiPwd);
                editor.commit();
                // Kept in mEsptouchAsyncTask so onDestroy can cancel it and interrupt its
                // EsptouchTask. The SSID and password were also stored just above, with the SSID
                // as the preference key.
                EsptouchAsyncTask3 esptouchAsyncTask3 = new EsptouchAsyncTask3();
                mEsptouchAsyncTask = esptouchAsyncTask3;
                //参数：ssid、bssid、密码、设备数量
                esptouchAsyncTask3.execute(wifiName, wifiConnectedBssid, wifiPwd, "1");

                break;
        }
    }
    /**
     * Shows the progress ring and restarts the countdown at 60, with the first tick 1 s later.
     * Progress is (60 - secondLeft) * 100/60 cut to an int, so 59 gives 1, 30 gives 50 and 0 gives
     * 100. The isAdd check compares with 60 - (int)(5/60*100) = 60 - 8 = 52, which is reached on
     * the eighth tick. At -1 progress is 101, so the 61st tick times out.
     */
    public void isStartTimer(){
        layoutProcess.setVisibility(View.VISIBLE);
        secondLeft = 60;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                secondLeft = secondLeft - 1;
                int progress = (int) ((60 - secondLeft) * (100 / (double) 60));
                if (progress <= 100) {
                    if (secondLeft == 60 - (int) ((double) 5 / 60 * 100)) {
                        isAdd = true;
                    }
                    //计时8秒后允许请求添加设备
                    roundProcess.setProgress(progress);
                } else {
                    isAdd = false;
                    addTimeOut = true;
                    // This runs on the timer thread, so the stop goes through mHandler as code 3.
                    // Each further tick sends the message again until the handler cancels the
                    // timer.
                    Utils.sendHandlerMsg(mHandler, getString(R.string.ykwificonfig_txt_activity_f), 3);
                }

            }
        }, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Tears down every asynchronous part of a run: the ring animation, both timers, and the
        // Esptouch AsyncTask, whose EsptouchTask is interrupted as well. Setting addTimeOut last
        // keeps a late 160022 reply from calling addWifiDevice again.
        super.onDestroy();
        if (roundProcess != null) {
            roundProcess.cancelAnimate();
        }
        if (timer != null) {
            timer.purge();
            timer.cancel();// 退出计时器
            timer = null;
        }
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        if (mEsptouchAsyncTask != null) {
            mEsptouchAsyncTask.cancel(true);
            if (mEsptouchAsyncTask.mEsptouchTask != null) {
                mEsptouchAsyncTask.mEsptouchTask.interrupt();
            }
            mEsptouchAsyncTask = null;
        }
        addTimeOut = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        String wifiName = mWifiAdmin.getWifiConnectedSsid();
        if(wifiName==null||wifiName.equals("<unknown ssid>")) {
            if (!isconnectShow) {
                if (!isWifiOpened()) {
                    showConnetWifi();
                }else if(isapppermissiom ){
                    isapppermissiom=false;
                    applypermission();

                }
            }
            tvSsid.setText("");
        }else {
            tvSsid.setText(wifiName);
            if (wifiName!=null&&!"".equals(wifiName)){
                String pwdBySSID = NetUtil.getPwdBySSID(sp, wifiName);
                if (pwdBySSID!=null&&!"".equals(pwdBySSID)){
                    edtWifiPassword.setText(pwdBySSID);
                }
            }
        }

        // TextUtils.isEmpty is true for null or "", and only then is the add button disabled.
        boolean isEnable = TextUtils.isEmpty(wifiName);
        btnAdd.setEnabled(!isEnable);
      }

    /**
     * Esptouch配网结果回调，仅记录日志
     */
    private IEsptouchListener myListener = new IEsptouchListener() {
        @Override
        public void onEsptouchResultAdded(final IEsptouchResult result) {
            if (result != null)
                Log.d(TAG, "mIEsptouchResult: " + result.getBssid() + ":" + result.getInetAddress());
        }
    };
    /****************添加设备**********/
    private void addWifiDevice() {
        Log.e("重复","到这");
        try {
            if (timeCount == null) {
                timeCount = new CountDownTimer(2000, 1000) { // 2秒

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        if (isAdd) {
                            OkHttpUtils.addWifiDevice(AddWifiDeviceActivity.this, userId, token, deviceType, wifiConnectedBssid,
                                    mHandler, 2, 3, TAG);
                        } else {
                            addWifiDevice();
                        }

                    }
                }.start();
            } else {
                timeCount.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //********** Esptouch连接WiFi配网*************//
    private class EsptouchAsyncTask3 extends AsyncTask<String, Void, List<IEsptouchResult>> {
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
                apSsid = mWifiAdmin.getWifiConnectedSsidAscii(apSsid);
                String apBssid = params[1];
                String apPassword = params[2];
                String taskResultCountStr = params[3];
                taskResultCount = Integer.parseInt(taskResultCountStr);
                mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, AddWifiDeviceActivity.this);
                mEsptouchTask.setEsptouchListener(myListener);
            }
            List<IEsptouchResult> resultList = null;
            try {
                resultList = mEsptouchTask.executeForResults(taskResultCount);
            } catch (Exception e) {

            }
            return resultList;
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {
            if (result != null) {
                IEsptouchResult firstResult = result.get(0);
                // check whether the task is cancelled and no results received
                if (!firstResult.isCancelled()) {
                    if (firstResult.isSuc()) {
                        StringBuilder sb = new StringBuilder();
                        IEsptouchResult resultInList = null;
                        int count = 0;
                        int maxDisplayCount = 5;
                        for (IEsptouchResult resultItem : result) {
                            resultInList = resultItem;
                            sb.append(
                                    "Esptouch success, bssid = " + resultInList.getBssid() + ",InetAddress = " + resultInList.getInetAddress()
                                                    .getHostAddress() +
                                            "\n");
                            count++;
                            if (count >= maxDisplayCount) {
                                break;
                            }
                        }
                        if (count < result.size()) {
                            sb.append("\nthere's " + (result.size() - count) + " more result(s) without showing\n");
                        }
                        if (resultInList != null) {
                            Log.d(TAG, "onPostExecute: " + sb.toString());
                            mIEsptouchResult = resultInList;
                            Utils.sendHandlerMsg(mHandler, getString(R.string.ykwifi_config_txt_msg_s), 0);
                        } else {
                            //获取暂时不到相应的数据，请退出界面重试(self.add_wifi_txt_config_fail_data_null)
                            Utils.sendHandlerMsg(mHandler, getString(R.string.add_wifi_txt_config_fail_data_null), 1);// 请求超时或者失败
                        }

                    } else {
                        if (timeCount != null && timer != null) {
                            //配置失败，需要重新初始化设备(self.add_wifi_txt_config_fail_need_init)
                            Utils.sendHandlerMsg(mHandler, getString(R.string.add_wifi_txt_config_fail_need_init), 1);  // 请求超时或者失败
                        }
                    }
                }
            } else {
                // A null list, which doInBackground returns when executeForResults throws, ends
                // the run with code 1.
                Utils.sendHandlerMsg(mHandler, getString(R.string.add_wifi_txt_config_fail_need_init), 1);  // 请求超时或者失败
            }
        }

    }

    //*****************************按键返回****************
    @Override
    public void onBackPressed() {
        // super runs first, and the rest stops the run the same way a failure does. addTimeOut
        // keeps any late reply from retrying.
        super.onBackPressed();
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mIEsptouchResult = null;
        layoutProcess.setVisibility(View.GONE);
        btnAdd.setText(getString(R.string.add_rf_txt_add_again));
        addTimeOut = true;
    }
    private void isPasswordShowListener() {
        checkboxPswOpt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // setInputType can move the cursor, so the text length is captured first and
                // restored with setSelection to keep the cursor at the end.
                int pos = edtWifiPassword.getText().length();
                if (isChecked) {
                    edtWifiPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    edtWifiPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                edtWifiPassword.setSelection(pos);

            }
        });
    }
    /**
     * Below Android 6 nothing is asked at runtime. From Android 6 on, a single missing entry of
     * Common.permissionsLocation is enough to request the whole array with request code 1.
     */
    public void applypermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isshow=false;
            for(int i = 0; i< Common.permissionsLocation.length; i++){
                if(ContextCompat.checkSelfPermission(getApplicationContext(),Common.permissionsLocation[i]) !=PackageManager.PERMISSION_GRANTED){
                    isshow= true;
                }
            }
            if (isshow){
                ActivityCompat.requestPermissions(this, Common.permissionsLocation,
                        1);
            }

        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // requestCode is not checked, and any denied entry opens the location dialog. Cancel
        // closes this screen. OK sets isapppermissiom and opens this app's settings page, so the
        // next onResume asks again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isshow=false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {//已授权
                Log.d(TAG, permissions[i] + "已授权");
            } else {//被拒绝时显示提示
                isshow=true;
            }


        }
        if(isshow){
            mSetLocDialog = new DeviceSetDialog(102, getResources().getString(R.string.device_set_remind)
                    , getResources().getString(R.string.txt_loc_permission), this, R.style.DialogTheme
                    , new DeviceSetDialog.DialogListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.dialog_cancel:
                            finish();
                            mSetLocDialog.dismiss();
                            break;

                        case R.id.dialog_ok:
                            isapppermissiom=true;
                            Intent intent =getAppDetailSettingIntent(AddWifiDeviceActivity.this);
                            startActivity(intent);
                            mSetLocDialog.dismiss();
                            break;
                    }
                }
            });
            mSetLocDialog.setCancelable(true);//可按返回键取消
            mSetLocDialog.setCanceledOnTouchOutside(false);//不可点击其他地方取消
            mSetLocDialog.show();

        }
    }
    /**
     * API 9 and later open the app details page by package URI; older versions target the
     * InstalledAppDetails screen with the package name as an extra. NEW_TASK lets the intent start
     * from any context.
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return localIntent;
    }

    /**
     * Tells only whether the Wi-Fi radio is on, not whether it is connected; the WifiManager is
     * taken from the application context.
     */
    private boolean isWifiOpened() {
        WifiManager manager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager.isWifiEnabled();
    }

    /**
     * isconnectShow stays true until one of the two buttons is tapped. OK opens the system Wi-Fi
     * settings, and on return onResume reads the new SSID.
     */
    public void showConnetWifi(){
        isconnectShow=true;
        mConnecttWifiDialog = new DeviceSetDialog(101, getResources().getString(R.string.device_set_remind)
                , getResources().getString(R.string.txt_loc_wifi), this, R.style.DialogTheme
                , new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel:
                        mConnecttWifiDialog.dismiss();
                        isconnectShow=false;
                        break;

                    case R.id.dialog_ok:
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                        mConnecttWifiDialog.dismiss();
                        isconnectShow=false;
                        break;
                }
            }
        });
        mConnecttWifiDialog.setCancelable(true);//可按返回键取消
        mConnecttWifiDialog.setCanceledOnTouchOutside(false);//不可点击其他地方取消
        mConnecttWifiDialog.show();

    }
}
