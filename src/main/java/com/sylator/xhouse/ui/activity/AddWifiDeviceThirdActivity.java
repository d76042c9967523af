/*
 * Takes the phone's current Wi-Fi network name and a typed password, broadcasts them to a nearby
 * device through an EsptouchTask run by EsptouchAsyncTask3, and registers the device with the
 * server under the router's BSSID. Pressing add starts three strands at once: a one-second Timer
 * that drives the progress ring for about sixty-one seconds, the addWifiDevice loop that holds off
 * the server call until the Timer sets isAdd, and the broadcast task. Every outcome is routed into
 * mHandler. Codes 1 and 3 end the attempt and offer a retry, except that a "160022" reply under
 * code 3 polls again; code 2 saves the password and closes the screen. onResume and the two
 * dialogs guide the user to turn on Wi-Fi and grant location permission, so the network name can
 * be read.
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
import com.sylator.xhouse.common.utils.MultiLanguageUtil;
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

//用于2.4Gwifi
public class AddWifiDeviceThirdActivity extends BaseActivity {

    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.edt_wifi_password)
    EditText edtWifiPassword;
    @BindView(R.id.img_btn_clear)
    ImageButton imgBtnClear;
    @BindView(R.id.layout_helps)
    LinearLayout layoutHelps;
    @BindView(R.id.round_process)
    RoundProcess roundProcess;
    @BindView(R.id.layout_process)
    LinearLayout layoutProcess;
    @BindView(R.id.checkbox_psw_opt)
    CheckBox checkboxPswOpt;
    @BindView(R.id.tv_ssid)
    TextView tvSsid;

    /**
     * Last result from a successful broadcast; set in onPostExecute and cleared on back press.
     */
    private IEsptouchResult mIEsptouchResult;
    private EsptouchAsyncTask3 mEsptouchAsyncTask;
    private EspWifiSimple mWifiAdmin;

    private String token;
    private long userId;


    /**
     * Background timer owned by isStartTimer; every stop path cancels it and sets it to null, and
     * onPostExecute checks for null to tell whether an attempt is still running.
     */
    Timer timer;
    /**
     * Seconds remaining in the window; decremented on the Timer thread and reset to 60 on each new
     * add.
     */
    int secondLeft = 60;
    /**
     * Stays false until about eight seconds after add is pressed; addWifiDevice does not contact
     * the server before then.
     */
    Boolean isAdd;
    /**
     * Router BSSID captured when add is pressed; used both for the broadcast and as the identifier
     * sent to the server.
     */
    private String wifiConnectedBssid;
    /**
     * Two-second polling timer, created once by addWifiDevice and restarted on each retry; null
     * means no polling is active.
     */
    private CountDownTimer timeCount;
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    private String deviceType;
    /**
     * Static, so the 500 ms double-click guard spans every instance of this screen.
     */
    private static long lastClickTime;
    /**
     * Also set on destroy, on back and on every failure, so a late server reply cannot restart
     * polling.
     */
    private boolean addTimeOut = false;//添加设备超时 true 超时
    DeviceSetDialog mConnecttWifiDialog,mSetLocDialog;
    /**
     * Set when the permission request must wait for the next onResume, either because Wi-Fi was
     * off in initViews or because the user went to app settings.
     */
    boolean isapppermissiom;
    /**
     * True while the turn-on-Wi-Fi dialog is open, so onResume does not stack a second one.
     */
    boolean isconnectShow;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wifi_device_third);
        ButterKnife.bind(this);

        // Created before initViews, which reads the connected network name through it.
        mWifiAdmin = new EspWifiSimple(this);
        // Passed unchanged to the server registration call.
        deviceType = getIntent().getStringExtra("deviceType");
        initViews();
        initData();
    }


    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.add_wifi_txt_title_third));
        isPasswordShowListener();
        // Null or the literal "<unknown ssid>" placeholder means Android could not report the
        // network name.
        String ssid =  mWifiAdmin.getWifiConnectedSsid();
        if (ssid == null || ssid.equals("<unknown ssid>")) {
            // With Wi-Fi off, the dialog is shown and the permission request waits for onResume
            // through isapppermissiom, so two prompts do not appear at once.
            if(!isWifiOpened()){
                showConnetWifi();
                isapppermissiom =  true;
            }else{
                applypermission();
            }

        }

    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        editor = sp.edit();

        // userId is stored as a string; an empty value leaves the field at 0 instead of passing ""
        // to Long.parseLong.
        String userId_str = sp.getString("userId", "");
        token = sp.getString("token", "");
        if (!TextUtils.isEmpty(userId_str)) {
            userId = Long.parseLong(userId_str);
        }

        // Prefills only if the label already holds a name; onResume fills the label and repeats
        // the same lookup.
        String ssid = tvSsid.getText().toString();

        if(null != ssid && !"".equals(ssid)){
            String pwd = NetUtil.getPwdBySSID(sp,ssid);
            if(null != pwd && !"".equals(pwd)){
                edtWifiPassword.setText(pwd);
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

        Log.e("ssss","222");
        // Re-read on each return to the screen, because the user may have changed network or Wi-Fi
        // state in system settings.
        String ssid =  mWifiAdmin.getWifiConnectedSsid();
        if (ssid == null || ssid.equals("<unknown ssid>")) {
            if(!isconnectShow){
                if(!isWifiOpened()){
                    showConnetWifi();

                }else{
                    // The flag is cleared before requesting, so the request fires once per
                    // deferral and not on every resume.
                    if(isapppermissiom){
                        isapppermissiom = false;
                        applypermission();
                    }
                }
            }
            // Clearing the label makes the click handler's empty check reject an add.
            tvSsid.setText("");
        }else{
            tvSsid.setText(ssid);
            if (ssid != null && !"".equals(ssid)) {
                String pwd = NetUtil.getPwdBySSID(sp, ssid);
                if (pwd != null && !"".equals(pwd)) {
                    edtWifiPassword.setText(pwd);
                }
            }
        }

        // Enablement follows the raw name, so "<unknown ssid>" still enables the button; the click
        // handler rechecks the label, which is empty in that case.
        btnAdd.setEnabled((!TextUtils.isEmpty(ssid)));

    }


    @OnClick({R.id.btn_add, R.id.img_btn_clear, R.id.layout_helps})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:

                // The name comes from the label filled by onResume, not from user input.
                String ssid = tvSsid.getText().toString();
                String password = edtWifiPassword.getText().toString();

                if (ssid == null || "".equals(ssid)) {
                    showToastShort(getString(R.string.single_psw_txt_account_no_empty));
                    return;
                }
                if (password == null || "".equals(password)) {
                    showToastShort(getString(R.string.password_can_not_empty_txt));
                    return;
                }
                // Clicks within 500 ms of the last accepted one are rejected; the time is updated
                // only after all checks pass.
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    showToastShort(getString(R.string.return_error_no_opt_often_frequently));
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                // Reset before the timers start, so the attempt begins fresh and isAdd holds off
                // the server call for the first eight seconds.
                addTimeOut = false;//未添加超时
                isAdd = false;
                isStartTimer();
                addWifiDevice();

                // Read before execute, since it is passed to the broadcast task and later sent to
                // the server by addWifiDevice.
                wifiConnectedBssid = mWifiAdmin.getWifiConnectedBssid();
                // Saves the password keyed by network name, in the same preferences file that
                // holds token and userId.
                editor.putString(ssid, password);
                editor.commit();

                EsptouchAsyncTask3 esp = new EsptouchAsyncTask3();
                mEsptouchAsyncTask = esp;
                // Parameters are ssid, bssid, password and the expected device count as a string;
                // "1" asks for one responding device.
                esp.execute(ssid, wifiConnectedBssid, password, "1");
                break;

            case R.id.img_btn_clear:
                edtWifiPassword.setText("");
                break;

            case R.id.layout_helps:
                Bundle bundle = new Bundle();
                bundle.putString("web_title", getString(R.string.add_wifi_txt_2_4gwifi));

                // Language type 2 selects the first help page; any other value selects the second.
                if(MultiLanguageUtil.getInstance().getLanguageType() == 2){
                    bundle.putString("web_url", "http://203.0.113.10:1000/application/vendor/how-to-check-wifi-frequency-zh.html");
                }else{
                    bundle.putString("web_url", "http://203.0.113.10:1000/application/vendor/how-to-check-wifi-frequency-en.html");
                }

                Intent intent = new Intent(AddWifiDeviceThirdActivity.this, WebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }


    /**
     * Runs the broadcast off the main thread; onPostExecute turns its result into an mHandler
     * message.
     */
    private class EsptouchAsyncTask3 extends AsyncTask<String, Void, List<IEsptouchResult>> {

        /**
         * Guards creation of mEsptouchTask, which onDestroy reads to interrupt the broadcast.
         */
        private final Object mLock = new Object();
        private IEsptouchTask mEsptouchTask;


        @Override
        protected void onPreExecute() {

            Log.d(TAG, "onPreExecute: EsptouchAsyncTask3");

        }

        @Override
        protected  List<IEsptouchResult> doInBackground(String... params) {

            int taskResultCount;
            synchronized (mLock) {
                // The displayed name is passed through the Wi-Fi helper before being broadcast.
                String apSsid = mWifiAdmin.getWifiConnectedSsidAscii(params[0]);
                String apBssid = params[1];
                String apPassword = params[2];
                String taskResultCountStr = params[3];
                taskResultCount = Integer.parseInt(taskResultCountStr);
                mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, AddWifiDeviceThirdActivity.this);
                mEsptouchTask.setEsptouchListener(myListener);
            }
            List<IEsptouchResult> resultList = null;
            try {
                // Blocks until the requested number of devices answer or the task ends; any
                // exception leaves the result null, which onPostExecute reports as failure.
                resultList = mEsptouchTask.executeForResults(taskResultCount);
            } catch (Exception e) {

            }
            return resultList;
        }


        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {
            if (result != null) {
                // The first element carries the cancelled and success flags for the whole run.
                IEsptouchResult firstResult = result.get(0);
                // check whether the task is cancelled and no results received
                if (!firstResult.isCancelled()) {
                    int count = 0;
                    // max results to be displayed, if it is more than maxDisplayCount,
                    // just show the count of redundant ones
                    final int maxDisplayCount = 5;
                    // the task received some results including cancelled while
                    // executing before receiving enough results
                    if (firstResult.isSuc()) {
                        StringBuilder sb = new StringBuilder();
                        IEsptouchResult resultInList = null;
                        // At most five results are walked; resultInList ends as the last one
                        // visited, which with a one-device request is the only one.
                        for (IEsptouchResult aResult1 : result) {
                            resultInList = aResult1;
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

                        if (count < result.size()) {
                            sb.append("\nthere's " + (result.size() - count)
                                    + " more result(s) without showing\n");
                        }

                        // Code 0 matches no branch in mHandler, so a successful broadcast only
                        // records the result; the polling loop started in onClick decides final
                        // success.
                        if(resultInList != null){
                            mIEsptouchResult = resultInList;
                            Utils.sendHandlerMsg(mHandler,getString(R.string.ykwifi_config_txt_msg_s),0);
                        }else{
                            Utils.sendHandlerMsg(mHandler, getString(R.string.add_wifi_txt_config_fail_data_null),1);
                        }

                    } else {
                        // Both timers are null once any stop path has run, so no failure toast
                        // appears after the attempt has already ended.
                        if(timeCount != null && timer != null){
                            Utils.sendHandlerMsg(mHandler, getString(R.string.add_wifi_txt_config_fail_need_init), 1);
                        }
                    }
                }
            } else {
                // Null also covers an exception thrown inside doInBackground.
                Utils.sendHandlerMsg(mHandler, getString(R.string.add_wifi_txt_config_fail_need_init), 1);
            }

        }

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (roundProcess != null) {
            roundProcess.cancelAnimate();
        }

        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }

        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }

        // cancel(true) only interrupts the AsyncTask thread; the inner task is interrupted
        // directly so the blocking executeForResults returns.
        if (mEsptouchAsyncTask != null) {
            mEsptouchAsyncTask.cancel(true);
            if (mEsptouchAsyncTask.mEsptouchTask != null) {
                mEsptouchAsyncTask.mEsptouchTask.interrupt();
            }
            mEsptouchAsyncTask = null;
        }

        // Set last, so an mHandler code 3 still queued does not call addWifiDevice on a finished
        // screen.
        addTimeOut = true;//添加设备超时
    }


    /**
     * Shows the progress ring and replaces any running Timer, so repeated adds never share a
     * counter; the first tick comes after one second, then every second.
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
                // Maps elapsed seconds to 0..100: after 30 ticks, 30 × 1.666… gives 50; after 60
                // ticks it gives 100; tick 61 gives 101, which takes the timeout branch.
                int present = (int) ((60 - secondLeft) * (100 / 60.0));
                if (present <= 100) {
                    roundProcess.setProgress(present);
                    // Reached on the eighth tick; from then on, the next addWifiDevice countdown
                    // calls the server.
                    if (secondLeft == 52) {
                        isAdd = true;
                    }
                } else {
                    // The timeout text is not "160022", so mHandler case 3 takes its else branch,
                    // cancels both timers and offers add again.
                    isAdd = false;
                    addTimeOut = true;
                    Utils.sendHandlerMsg(mHandler, getString(R.string.ykwificonfig_txt_activity_f), 3);
                }
            }
        }, 1000, 1000);
    }


    /**
     * Only logs each device as it answers; results are handled in onPostExecute.
     */
    private IEsptouchListener myListener = new IEsptouchListener() {

        @Override
        public void onEsptouchResultAdded(final IEsptouchResult result) {
            if(result != null){
                Log.d(TAG,"mIEsptouchResult: "+result.getBssid()+":"+result.getInetAddress());
            }
        }

    };


    /**
     * Created in a field initializer, so it is bound to the main thread's looper and can touch
     * views for messages sent from the Timer and network threads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String str;
            switch (msg.what) {
                // Clears the stored login data, so the next initData parses no userId, and sends
                // the user to login.
                case 100:
                    str = (String) msg.obj;
                    showToastShort(str);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();

                    Utils.finishToLogin(AddWifiDeviceThirdActivity.this);
                    break;
                // Broadcast failure: stops polling and the progress timer, and turns the button
                // into add again.
                case 1:
                    str = (String) msg.obj;
                    showToastShort(str);
                    if(timeCount != null){
                        timeCount.cancel();
                        timeCount = null;
                    }

                    if(timer != null){
                        timer.cancel();
                        timer = null;
                    }

                    layoutProcess.setVisibility(View.GONE);
                    btnAdd.setText(getString(R.string.add_rf_txt_add_again));
                    addTimeOut = true;//添加设备超时
                    break;
                // Server registration succeeded.
                case 2:

                    if(timer != null){
                        timer.cancel();
                        timer = null;
                    }
                    if(timeCount != null){
                        timeCount.cancel();
                        timeCount = null;
                    }


                    layoutProcess.setVisibility(View.GONE);
                    str = (String) msg.obj;
                    showToastShort(getString(R.string.add_rf_txt_add_success));

                    String ssid = tvSsid.getText().toString();
                    String pwd = edtWifiPassword.getText().toString();

                    // Stores the password through NetUtil so onResume can prefill it for this
                    // network later.
                    NetUtil.setPwdSSID(sp,ssid,pwd);

                    // Closes every screen except MainActivity, then this one.
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    finish();
                    break;
                case 3:
                    str = (String) msg.obj;

                    // A "160022" reply while not timed out triggers another two-second poll; the
                    // Timer's timeout message eventually ends the loop.
                    if("160022".equals(str) && addTimeOut == false){
                        if(addTimeOut){
                            if(timeCount != null){
                                timeCount.cancel();
                                timeCount = null;
                            }

                            if(timer != null){
                                timer.cancel();
                                timer = null;
                            }
                            return;
                        }
                        addWifiDevice();
                    }else{
                        // Any other code 3 string, including the Timer's timeout text, ends the
                        // attempt and is shown to the user.
                        if(timeCount != null){
                            timeCount.cancel();
                            timeCount = null;
                        }

                        if(timer != null){
                            timer.cancel();
                            timer = null;
                        }

                        showToastShort(str);
                        layoutProcess.setVisibility(View.GONE);
                        btnAdd.setText(getString(R.string.add_rf_txt_add_again));

                        addTimeOut = true;//添加设备超时
                    }

                    break;

            }
            super.handleMessage(msg);
        }
    };


    /**
     * 显示/隐藏密码
     */
    private void isPasswordShowListener() {
        checkboxPswOpt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changing the input type resets the cursor, so its end position is saved and
                // restored.
                int position = edtWifiPassword.getText().length();

                edtWifiPassword.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                edtWifiPassword.setSelection(position);
            }
        });

    }




    /**
     * 添加设备
     */
    private void addWifiDevice() {

        try{

            // The countdown is created once and reused; start() on an existing one restarts its
            // two-second run.
            if(timeCount == null){
                timeCount = new CountDownTimer(2 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {

                        // Until isAdd turns true, the countdown re-arms itself every two seconds;
                        // after that one server call is made, with replies routed to codes 2 and
                        // 3, and further polling happens only through a "160022" reply.
                        if(isAdd){
                            OkHttpUtils.addWifiDevice(AddWifiDeviceThirdActivity.this, userId, token, deviceType, wifiConnectedBssid, mHandler, 2, 3, TAG);
                        }else{
                            // The call reaches start() on the same timer rather than creating a
                            // new one, so timers do not pile up.
                            addWifiDevice();
                        }
                    }
                }.start();

            }else{
                timeCount.start();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }



    @Override
    public void onBackPressed() {
        // super finishes the activity first; the cleanup then stops the timers so no late callback
        // polls or updates the ring.
        super.onBackPressed();
        if(timeCount != null){
            timeCount.cancel();
            timeCount = null;
        }

        if(timer != null){
            timer.cancel();
            timer = null;
        }

        mIEsptouchResult = null;
        layoutProcess.setVisibility(View.GONE);
        btnAdd.setText(getString(R.string.add_rf_txt_add_again));

        addTimeOut = true;//添加设备超时
    }

    /**
     * On Android 6 and later, requests all permissions in Common.permissionsLocation together if
     * any one is missing, with request code 1; older versions grant them at install.
     */
    public void applypermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            boolean isCheck = false;
            for (int i = 0; i < Common.permissionsLocation.length; i++) {
                int c = ContextCompat.checkSelfPermission(getApplicationContext(), Common.permissionsLocation[i]);
                if (c != PackageManager.PERMISSION_GRANTED) {
                    isCheck = true;
                }
            }
            if (isCheck) {
                ActivityCompat.requestPermissions(this, Common.permissionsLocation, 1);
            }

        }
    }



    /**
     * Ignores requestCode; any denied entry opens a dialog pointing to the app's settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean isCheck = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, permissions[i] + "已授权");
            } else {
                isCheck = true;
            }
        }
        if (isCheck) {
            mSetLocDialog = new DeviceSetDialog(102, this.getResources().getString(R.string.device_set_remind),
                    this.getResources().getString(R.string.txt_loc_permission), AddWifiDeviceThirdActivity.this,
                    R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.dialog_cancel:

                            mSetLocDialog.dismiss();
                            break;
                        case R.id.dialog_ok:

                            // Makes onResume repeat the request after the user returns from
                            // settings.
                            isapppermissiom = true;
                            Intent intent1 = getAppDetailSettingIntent(AddWifiDeviceThirdActivity.this);
                            startActivity(intent1);
                            mSetLocDialog.dismiss();


                            break;

                    }

                }
            });


            // Back dismisses the dialog, but tapping outside does not.
            mSetLocDialog.setCancelable(true);
            mSetLocDialog.setCanceledOnTouchOutside(false);
            mSetLocDialog.show();
        }

    }



    /**
     * 获取应用详情页面intent
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        // NEW_TASK lets the intent start from a context that is not an activity.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On Gingerbread and later, the app details screen is opened by action and package URI;
        // Froyo and earlier use the older settings component, with the package name as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return localIntent;
    }



    //判断wifi是否打开
    private  boolean isWifiOpened() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            return true;
        }else{
            return false;
        }

    }


    public void showConnetWifi() {

        // Set before showing and cleared by both buttons, which keeps onResume from opening a
        // duplicate while this dialog is up.
        isconnectShow = true;
        mConnecttWifiDialog = new DeviceSetDialog(101, this.getResources().getString(R.string.device_set_remind),
                getResources().getString(R.string.txt_loc_wifi), AddWifiDeviceThirdActivity.this, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel:
                        mConnecttWifiDialog.dismiss();
                        isconnectShow = false;
                        break;
                    case R.id.dialog_ok:
                        Intent intent = new Intent(
                                android.provider.Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                        mConnecttWifiDialog.dismiss();
                        isconnectShow = false;
                        break;

                }

            }
        });

        mConnecttWifiDialog.setCancelable(true);
        mConnecttWifiDialog.setCanceledOnTouchOutside(false);
        mConnecttWifiDialog.show();
    }
}
