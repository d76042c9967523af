/*
 * Adds a Wi-Fi socket device by pushing the phone's current Wi-Fi SSID, BSSID and password to the
 * device over Esptouch while a parallel loop registers it with the server under the connected
 * BSSID. Pressing add starts three things that share state: a one-second Timer drives the round
 * progress view and enables the server call after about 8 seconds; a two-second CountDownTimer
 * keeps re-arming until then and posts the HTTP request; an AsyncTask runs the Esptouch broadcast
 * in the background. Their outcomes meet in mHandler, where the addTimeOut flag decides whether a
 * late reply is acted on or dropped. onResume and the permission dialogs keep the SSID label
 * current and send the user to Wi-Fi or app settings when needed.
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

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AddWifiSocketActivity extends BaseActivity {

    @BindView(R.id.edt_wifi_password)
    EditText edtWifiPassword;
    @BindView(R.id.img_btn_clear)
    ImageButton imgBtnClear;
    @BindView(R.id.checkbox_psw_opt)
    CheckBox checkboxPswOpt;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.round_process)
    RoundProcess roundProcess;
    @BindView(R.id.layout_process)
    LinearLayout layoutProcess;
    @BindView(R.id.tv_ssid)
    TextView tvSsid;
    @BindView(R.id.layout_bg)
    LinearLayout layoutBg;
    /**
     * Seconds left in the 60-second add window; the progress Timer counts it down once per second
     * and isStartTimer resets it to 60.
     */
    int secondLeft = 60;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private EspWifiSimple mWifiAdmin;
    private String wifiConnectedBssid;
    private IEsptouchResult mIEsptouchResult;
    private EsptouchAsyncTask3 mEsptouchAsyncTask;
    DeviceSetDialog mSetLocDialog;
    DeviceSetDialog mConnecttWifiDialog;
    /**
     * Set when the location permission request has to wait, either until Wi-Fi is switched on or
     * until the user comes back from the app settings page; onResume clears it and asks again.
     */
    boolean isapppermissiom;
    /**
     * True while the Wi-Fi prompt dialog is on screen, so onResume does not open a second one on
     * top of it.
     */
    boolean isconnectShow;
    private long userId;
    private String token;
    private Long rfHostId;
    Timer timer;
    private String deviceType;

    private CountDownTimer timeCount;
    /**
     * Gate for the server call in addWifiDevice: false until the progress Timer reaches 52 seconds
     * left. It must be set before addWifiDevice runs, because onFinish unboxes it; the add button
     * click sets it to false first.
     */
    Boolean isAdd;

    /**
     * Static, so the 500 ms double-press guard applies across every instance of this activity, not
     * just the current one.
     */
    private static long lastClickTime;
    /**
     * Marks the current attempt as over (timed out, failed or destroyed). While it is set, a
     * success reply is ignored and a code-3 reply is not retried; each new add press clears it.
     */
    private boolean addTimeOut = false;

    /**
     * Receives the results from the timers, the Esptouch task and the HTTP call. It is created
     * while the activity is constructed, so it runs on the main thread and can touch views. Code 0
     * (Esptouch reported success) is deliberately a no-op, because the add only counts as finished
     * when the server confirms it with code 2.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
                // Esptouch failed or returned no usable result: the attempt ends, both timers stop
                // and the button text changes to "add again".
                case 1:
                    String message = (String) msg.obj;
                    showToastShort(message);
                    addTimeOut = true;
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
                    break;
                // Clears the stored token and userId, then sends the user back to login.
                case 100:
                    String data = (String) msg.obj;
                    showToastShort(data);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(AddWifiSocketActivity.this);
                    break;
                // wifi 添加设备
                case 2:
                    // Server confirmed the add. If the attempt has already timed out, nothing
                    // happens; otherwise the timers stop, the SSID/password pair is saved through
                    // NetUtil, and every activity except MainActivity is closed.
                    if (addTimeOut) {
                        break;
                    }
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (timeCount != null) {
                        timeCount.cancel();
                        timeCount = null;
                    }
                    layoutProcess.setVisibility(View.GONE);

                    String dd = (String) msg.obj;
                    showToastShort(getString(R.string.add_rf_txt_add_success));
                    String ssid = tvSsid.getText().toString().trim();
                    String pwd = edtWifiPassword.getText().toString().trim();
                    NetUtil.setPwdSSID(sp, ssid, pwd);
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    AddWifiSocketActivity.this.finish();
                    break;
                // Failure path for both the HTTP call and the progress Timer's timeout. Only the
                // reply "160022", arriving while the attempt is still live, re-arms the two-second
                // request loop; any other message ends the attempt.
                case 3:
                    String message22 = (String) msg.obj;
                    if ("160022".equals(message22) && !addTimeOut) {
                        addWifiDevice();
                    } else {
                        // This stays set so that a late retry reply also ends here. A fresh press
                        // of the add button clears it.
                        addTimeOut = true;
                        if (timeCount != null) {
                            timeCount.cancel();
                            timeCount = null;
                        }
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        showToastShort(message22);
                        layoutProcess.setVisibility(View.GONE);
                        btnAdd.setText(getString(R.string.add_rf_txt_add_again));
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Polls in two-second steps. The first call creates the CountDownTimer and later calls restart
     * the same one. Until isAdd turns true, onFinish just calls back into this method, so the
     * first request goes out at the first two-second boundary after the 8-second mark, around 10
     * seconds after the press. The server replies with code 2 for success and code 3 for failure.
     */
    private void addWifiDevice() {
        try {
            if (timeCount == null) {
                timeCount = new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        if (isAdd) {
                            // wifiConnectedBssid is read in onViewClicked right after this loop
                            // starts, but this line runs at least two seconds later, so the value
                            // is set by the time it is used.
                            OkHttpUtils.addWifiDevice(AddWifiSocketActivity.this, userId, token, deviceType, wifiConnectedBssid, mHandler, 2, 3, TAG);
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

    /**
     * Binds the views before anything reads them, builds the Wi-Fi helper that initViews and
     * onResume need, and reads the device type that selects the title and background.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wifi_socket);
        ButterKnife.bind(this);

        mWifiAdmin = new EspWifiSimple(this);
        deviceType = getIntent().getStringExtra("deviceType");
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        registerBack();
        // Only these three device types change the title; WIFI_SS86 and WIFI_SSUS also change the
        // background. Any other type keeps the layout's defaults.
        if ("WIFI_SS".equals(deviceType)) {
            setBarTitle(getString(R.string.add_device_txt_wifi_socket));
        } else if ("WIFI_SS86".equals(deviceType)) {
            setBarTitle(getString(R.string.wifi_socket_txt_title));
            layoutBg.setBackgroundResource(R.mipmap.detail_bg_wifi_wall_socket86);
        } else if ("WIFI_SSUS".equals(deviceType)) {
            setBarTitle(getString(R.string.add_device_txt_wifi_socket_us));

            layoutBg.setBackgroundResource(R.mipmap.detail_bg_wifi_wall_socket_us);
        }

        // A null SSID or the "<unknown ssid>" placeholder means the phone is not on Wi-Fi or the
        // SSID cannot be read. In that case the user is asked to turn Wi-Fi on, or location
        // permission is requested if Wi-Fi is already on.
        String ssidstr = mWifiAdmin.getWifiConnectedSsid();
        if (ssidstr == null || ssidstr.equals("<unknown ssid>")) {
            if (!isWifiOpened()) {
                showConnetWifi();
                // The permission request is put off until onResume sees Wi-Fi switched on.
                isapppermissiom = true;
            } else {
                applypermission();
            }
        }
        isPasswordShowListener();
    }

    /**
     * Loads the session from the "xhouse" preferences. userId stays 0 when nothing is stored. If
     * the SSID label already holds text, the password saved for that SSID is filled in; onResume
     * repeats this once it has written the real SSID.
     */
    @Override
    public void initData() {
        sp = this.getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        editor = sp.edit();
        String userIdStr = sp.getString("userId", "");
        token = sp.getString("token", "");
        if (!TextUtils.isEmpty(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }

        String ssid = tvSsid.getText().toString();
        if (ssid != null && !"".equals(ssid)) {
            String password = NetUtil.getPwdBySSID(sp, ssid);
            if (password != null && !"".equals(password)) {
                edtWifiPassword.setText(password);
            }
        }
    }

    /**
     * Runs every time the user comes back, including from the Wi-Fi and app settings pages, and
     * refreshes the SSID label and the saved password.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String ssidstr = mWifiAdmin.getWifiConnectedSsid();
        if (ssidstr == null || ssidstr.equals("<unknown ssid>")) {
            // While the Wi-Fi dialog is showing, no new prompt is raised. If Wi-Fi is on and a
            // permission request was put off, that request is made now, once.
            if (!isconnectShow) {
                if (!isWifiOpened()) {
                    showConnetWifi();
                } else if (isapppermissiom) {
                    isapppermissiom = false;
                    applypermission();
                }
            }
            tvSsid.setText("");
        } else {
            tvSsid.setText(ssidstr);
            String ssid = ssidstr;
            if (ssid != null && !"".equals(ssid)) {
                String password = NetUtil.getPwdBySSID(sp, ssid);
                if (password != null && !"".equals(password)) {
                    edtWifiPassword.setText(password);
                }
            }
        }

        // The button is disabled only for a null or empty SSID. With the "<unknown ssid>"
        // placeholder it stays enabled, but the label was cleared above, so a press stops at the
        // empty-SSID toast.
        boolean is2G = TextUtils.isEmpty(ssidstr);
        btnAdd.setEnabled(!is2G);
    }

    /**
     * Handles the clear button (empties the password) and the add button, which starts one add
     * attempt.
     */
    @OnClick({R.id.img_btn_clear, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_btn_clear:
                edtWifiPassword.setText("");
                break;
            case R.id.btn_add:
                String ssid = tvSsid.getText().toString();
                String password=edtWifiPassword.getText().toString();
                if (ssid == null || "".equals(ssid)) {
                    showToastShort(getString(R.string.single_psw_txt_account_no_empty));
                    return;
                }
                if (password == null || "".equals(password)) {
                    showToastShort(getString(R.string.password_can_not_empty_txt));
                    return;
                }
                // Presses within 500 ms of the previous accepted press are rejected; only an
                // accepted press updates lastClickTime.
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    showToastShort(getString(R.string.return_error_no_opt_often_frequently));
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                // Resets the flags of the previous attempt before the timers start, so the new
                // progress and request loops are not cut off by a stale timeout.
                addTimeOut = false;
                isAdd = false;
                isStartTimer();
                addWifiDevice();

                wifiConnectedBssid = mWifiAdmin.getWifiConnectedBssid();

                // Also stores the password under a preference key equal to the SSID text itself,
                // in addition to the NetUtil save that happens on success.
                editor.putString(ssid, password);
                editor.commit();

                mEsptouchAsyncTask = new EsptouchAsyncTask3();
                // The parameters are SSID, BSSID, password and the number of devices to wait for,
                // read in this order by doInBackground.
                mEsptouchAsyncTask.execute(ssid, wifiConnectedBssid, password, "1");
                break;
        }
    }

    /**
     * Runs one Esptouch broadcast off the main thread and reports the outcome to mHandler: code 1
     * for failure, code 0 for success.
     */
    private class EsptouchAsyncTask3 extends AsyncTask<String, Void, List<IEsptouchResult>> {
        private final Object mLock = new Object();
        private IEsptouchTask mEsptouchTask;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected List<IEsptouchResult> doInBackground(String... params) {
            int taskResultCount = -1;
            // The task is built under mLock so that mEsptouchTask is fully set before onDestroy
            // can read it and interrupt it.
            synchronized (mLock) {
                String apSsid = mWifiAdmin.getWifiConnectedSsidAscii(params[0]);
                String apBssid = params[1];
                String apPassword = params[2];
                String taskResultCountStr = params[3];
                taskResultCount = Integer.parseInt(taskResultCountStr);
                mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, AddWifiSocketActivity.this);
                mEsptouchTask.setEsptouchListener(myListener);
            }
            List<IEsptouchResult> resultList = null;
            try {
                // If this throws, resultList stays null, and onPostExecute reports that as a
                // failure with code 1.
                resultList = mEsptouchTask.executeForResults(taskResultCount);
            } catch (Exception e) {

            }
            return resultList;
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {
            // A cancelled first result sends no message at all, so the attempt is left to the
            // progress Timer's timeout or the server reply.
            if (result != null) {
                IEsptouchResult firstResult = result.get(0);
                if (!firstResult.isCancelled()) {
                    if (firstResult.isSuc()) {
                        StringBuilder sb = new StringBuilder();
                        IEsptouchResult resultInList = null;
                        int count = 0;
                        // Logs at most five results and then counts the rest: with 7 results, 5
                        // lines are logged followed by "there's 2 more result(s)".
                        final int maxDisplayCount = 5;
                        for (IEsptouchResult resultTemp : result) {
                            resultInList = resultTemp;
                            sb.append("Esptouch success, bssid = " + resultInList.getBssid() + ","
                                    + "InetAddress = " + resultInList.getInetAddress().getHostAddress() + "\n");
                            count++;
                            if (count >= maxDisplayCount) {
                                break;
                            }
                        }
                        if (count < result.size()) {
                            sb.append("\nthere's " + (result.size() - count) + " more result(s) without"
                                    + " showing\n");
                        }
                        if (resultInList != null) {
                            Log.d(TAG, "onPostExecute: " + sb.toString());
                            mIEsptouchResult = resultInList;
                            // mIEsptouchResult keeps the last result that was logged. Code 0 is
                            // ignored by the handler, so success here does not end the attempt.
                            Utils.sendHandlerMsg(mHandler, getString(R.string.ykwifi_config_txt_msg_s), 0);
                        } else {
                            Utils.sendHandlerMsg(mHandler, getString(R.string.add_wifi_txt_config_fail_data_null), 1);
                        }
                    } else {
                        Utils.sendHandlerMsg(mHandler, getString(R.string.add_wifi_txt_config_fail_need_init), 1);
                    }
                }
            } else {
                Utils.sendHandlerMsg(mHandler, getString(R.string.add_wifi_txt_config_fail_need_init), 1);
            }
        }
    }

    /**
     * Only logs each device as Esptouch reports it; results are acted on in onPostExecute.
     */
    private IEsptouchListener myListener = new IEsptouchListener() {

        @Override
        public void onEsptouchResultAdded(final IEsptouchResult result) {
            if (result != null) {
                Log.d(TAG, "mIEsptouchResult: " + result.getBssid() + ":" + result.getInetAddress());
            }
        }
    };

    /**
     * Shows the progress panel and ticks once a second, starting one second from now. Any Timer
     * left from a previous attempt is cancelled first, so only one runs.
     */
    public void isStartTimer() {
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
                secondLeft--;
                // Maps elapsed seconds to percent: 1 second gives 1, 8 seconds gives 13, and 60
                // seconds gives 100. At 61 seconds the value is 101, which takes the timeout
                // branch.
                int wangle = (int) ((60 - secondLeft) * 1.66666666666666666666666666667);
                if (wangle <= 100) {

                    roundProcess.setProgress(wangle);
                    // secondLeft reaches 52 eight seconds after the press; from then on the
                    // polling loop may call the server.
                    if (secondLeft == 52) {
                        isAdd = true;
                    }
                } else {
                    isAdd = false;
                    addTimeOut = true;
                    Utils.sendHandlerMsg(mHandler, getString(R.string.ykwificonfig_txt_activity_f), 3);
                }

            }
        }, 1000, 1000);
    }

    /**
     * Stops the progress animation, both timers and the Esptouch task. addTimeOut is set so that
     * replies arriving after destruction are not acted on as a success or retried.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != roundProcess) {
            roundProcess.cancelAnimate();
        }
        if (null != timer) {
            timer.purge();
            timer.cancel();// 退出计时器
            timer = null;
        }

        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        // cancel(true) only marks the AsyncTask as cancelled; interrupt() is what stops the
        // running Esptouch broadcast.
        if (mEsptouchAsyncTask != null) {
            mEsptouchAsyncTask.cancel(true);
            if (mEsptouchAsyncTask.mEsptouchTask != null) {
                mEsptouchAsyncTask.mEsptouchTask.interrupt();
            }
            mEsptouchAsyncTask = null;
        }
        addTimeOut = true;

    }

    /**
     * Toggles the password between plain and masked text when the checkbox changes.
     */
    private void isPasswordShowListener() {
        //设置是否显示输入密码
        checkboxPswOpt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                int len = edtWifiPassword.getText().length();
                edtWifiPassword.setInputType(b ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Changing the input type can move the cursor, so the caret is put back at the end
                // of the current text.
                edtWifiPassword.setSelection(len);
            }
        });
    }

    /**
     * On API 23 and later, asks in one request for all location permissions, but only if at least
     * one of them is not yet granted. Earlier versions need no runtime request.
     */
    public void applypermission() {
        boolean ispermiss = false;
        if (Build.VERSION.SDK_INT >= 23) {
            for (int i = 0; i < Common.permissionsLocation.length; i++) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(),
                        Common.permissionsLocation[i]) != PackageManager.PERMISSION_GRANTED) {
                    ispermiss = true;
                }
            }
            if (ispermiss) {
                ActivityCompat.requestPermissions(this,
                        Common.permissionsLocation,
                        1);
            }
        }
    }

    /**
     * The request code is not checked. If any permission in the reply was denied, a dialog offers
     * to open this app's settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean ispermiss = false;
        for(int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, permissions[i] + "已授权");
            } else {
                ispermiss = true;
            }
        }

        if (ispermiss) {
            mSetLocDialog=new DeviceSetDialog(102,getResources().getString(R.string.device_set_remind), getResources().getString(R.string.txt_loc_permission),this,R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.dialog_cancel:
                        {
                            mSetLocDialog.dismiss();
                            break;
                        }
                        case R.id.dialog_ok:
                        {
                            // Marks the request as put off, so onResume asks again when the user
                            // comes back from settings.
                            isapppermissiom=true;
                            Intent localIntent = getAppDetailSettingIntent(AddWifiSocketActivity.this);
                            startActivity(localIntent);
                            mSetLocDialog.dismiss();
                            break;
                        }
                    }
                }
            });
            mSetLocDialog.setCancelable(true);
            mSetLocDialog.setCanceledOnTouchOutside(false);
            mSetLocDialog.show();
        }
    }

    /**
     * Builds an intent that opens this app's details page in system settings. From API 9 it uses
     * the standard details action with a package URI; older versions address the legacy
     * InstalledAppDetails screen directly.
     */
    public static Intent getAppDetailSettingIntent(Context paramContext) {
        Intent localIntent = new Intent();
        localIntent.addFlags(268435456);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", paramContext.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName",
                    paramContext.getPackageName());
        }
        return localIntent;
    }

    /**
     * Reports whether the Wi-Fi radio is switched on, not whether the phone is connected to a
     * network.
     */
    private boolean isWifiOpened() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    /**
     * Shows a dialog asking the user to connect to Wi-Fi. OK opens the system Wi-Fi settings;
     * either button closes the dialog and clears isconnectShow.
     */
    public void showConnetWifi() {
        isconnectShow = true;
        mConnecttWifiDialog = new DeviceSetDialog(101, getResources().getString(R.string.device_set_remind),
                getResources().getString(R.string.txt_loc_wifi), this, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel: {
                        mConnecttWifiDialog.dismiss();
                        isconnectShow = false;
                        break;
                    }
                    case R.id.dialog_ok: {
                        // 跳转到系统的网络设置界面
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        mConnecttWifiDialog.dismiss();
                        isconnectShow = false;
                        break;
                    }
                }
            }
        });
        mConnecttWifiDialog.setCancelable(true);
        mConnecttWifiDialog.setCanceledOnTouchOutside(false);
        mConnecttWifiDialog.show();
    }
}
