/*
 * Walks a wired camera through the last setup step: check the password the user typed, give the
 * device new credentials, bind it to the user on the server, then register it with the app
 * backend. Control moves between the activity and the device through the broadcast receiver `br`.
 * Each P2PHandler call is answered by a broadcast, and the receiver starts the next stage. Shared
 * boolean flags such as isInitPassword, isStopSetVisitorPwd, bindSuccess and isRecieve stop the
 * retry threads and make sure each stage starts only once. The device comes from the static
 * WiredAddSecondStepActivity.selectDevice, so that step must have set it first.
 */
package com.sylator.xhouse.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.ui.activity.MainActivity;
import com.libhttp.entity.DeviceBindMasterResult;
import com.libhttp.entity.DeviceSync;
import com.libhttp.entity.LockDeviceBindMasterResult;
import com.libhttp.entity.OptionDeviceResult;
import com.libhttp.request.MasterDeviceSync;
import com.libhttp.subscribers.SubscriberListener;
import com.p2p.core.P2PHandler;
import com.p2p.core.P2PSpecial.HttpSend;
import com.p2p.core.utils.MyUtils;

import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.Random;

import util.CameraHelpDialog;
import util.ProgressDialog;

/**
 * 有线添加摄像头第三步：校验设备密码，设置设备密码并绑定设备到服务器
 */
public class WiredAddThirdStepActivity extends BaseActivity {

    /**
     * The view fields below are injected by ButterKnife.bind in onCreate, so they stay null until
     * that call has run.
     */
    @BindView(R.id.edt_device_pwd)
    EditText edtDevicePwd;
    @BindView(R.id.img_btn_clear)
    ImageButton imgBtnClear;
    @BindView(R.id.tv_device_no)
    TextView tvDeviceNo;
    @BindView(R.id.tv_pwd_search_fail)
    TextView tvPwdSearchFail;
    @BindView(R.id.checkbox_psw_opt)
    CheckBox checkboxPswOpt;
    private Context context;
    private String activeUser;
    private long userId;
    private String token;
    private String gwellUserId;
    /**
     * Chosen again in addDevice from the device flag; it decides whether a successful lock call
     * goes to setInitPassword or straight to setVisitorPwd.
     */
    private boolean isCreatePassword = true;
    /**
     * Counter shared with the background thread in setVisitorPwd; it is reset before each run and
     * ends that loop when it reaches 4.
     */
    private int sendVisitorTimes = 0;
    private SharedPreferences sp;
    private SharedPreferences.Editor edt;
    private String deviceType;
    private String initPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is kept on because setup waits on several timed device retries.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_wired_add_third_step);
        ButterKnife.bind(this);
        context = this;
        // The deviceType extra is only passed on to OkHttpUtils.addCamera after the device
        // password has been set.
        deviceType = this.getIntent().getStringExtra("deviceType");
        initData();
        initViews();

        // The receiver is registered last, so mDevice and the preferences are already loaded when
        // the first device reply arrives.
        regFilter();
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.camera_add_txt_configure_device));
        isPasswordShowListener();
    }


    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        edt = sp.edit();
        gwellUserId = sp.getString("gwellUserId", "");
        activeUser = gwellUserId;
        // The user id is stored as a string; it is parsed only when it is non-empty, and otherwise
        // userId keeps its default of 0.
        String id = sp.getString("userId", "");

        token = sp.getString("token", "");

        if (!TextUtils.isEmpty(id)) {
            userId = Long.parseLong(id);
        }

        // The device comes from a static field of the previous step; if it is null, the device
        // number label is left unchanged.
        mDevice = WiredAddSecondStepActivity.selectDevice;
        if (mDevice != null) {
            if(TextUtils.isEmpty(mDevice.getMac())){
                // An empty MAC is replaced with a fixed twelve-digit value, so MasterDeviceSync
                // and addCamera always get a non-empty MAC.
                mDevice.setMac("000000000000");
            }
            Log.d(TAG, "要添加的设备：" + mDevice.getId() + ";mac==" + mDevice.getMac());
            tvDeviceNo.setText(mDevice.getId());
        }
    }

    CameraHelpDialog dialog;

    @OnClick({R.id.img_btn_clear, R.id.tv_pwd_search_fail, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pwd_search_fail:
                showAlarmDialog();
                break;
            case R.id.img_btn_clear:
                edtDevicePwd.setText("");
                break;
            case R.id.btn_next:
                // The typed password is trimmed, so an input of only spaces counts as empty and
                // leads to the enter-password toast.
                String devicePwd = edtDevicePwd.getText().toString().trim();
                // The progress dialog opens before validation, so every failure branch below has
                // to call hindProDialog.
                showProDialog(getString(R.string.camera_txt_linking_wait));
                if (!TextUtils.isEmpty(devicePwd) && !"".equals(devicePwd)) {
                    this.devicePwd = devicePwd;
                    try {
                        InetAddress ipadressAddress = InetAddress.getByName(mDevice.getIP());
                        // The device IP is resolved and turned into an int for the local-network
                        // check. The answer arrives as the ACK_RET_CHECK_PASSWORD broadcast, not
                        // as a return value. A null device or an IP that cannot be resolved ends
                        // up in the catch, which only closes the dialog.
                        P2PHandler.getInstance().checkPassword(mDevice.getId(), this.devicePwd, Util.ipToIntValue(ipadressAddress));
                    } catch (Exception e) {
                        Log.e(TAG, "setInitPassword: " + e.getMessage());
                        hindProDialog();
                    }
                } else {
                    showToastShort(getString(R.string.camera_add_txt_pls_enter_device_pwd));
                    hindProDialog();
                }
                break;
        }
    }

    private void isPasswordShowListener() {
        checkboxPswOpt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The length is saved first because changing the input type resets the selection;
                // setting the selection back to the length keeps the cursor at the end, for
                // example at 6 for a six-character password.
                int index = edtDevicePwd.getText().length();
                edtDevicePwd.setInputType(isChecked ? (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT) : (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT));
                edtDevicePwd.setSelection(index);
            }
        });
    }

    private void setInitPassword() {
        // The init password is sent only when contactPassword is non-empty and numeric;
        // randomCreatePwd fixes it to a numeric value, so this check passes after that call.
        if (TextUtils.isEmpty(contactPassword) || !Util.isNumeric(contactPassword)) {
            return;
        }

        // Setting the flag before the loop starts matters, because the loop in repeatInitPwd runs
        // only while isInitPassword is true.
        isInitPassword = true;
        repeatInitPwd();
    }

    private void regFilter() {
        IntentFilter intent = new IntentFilter();
        intent.addAction("com.sylator.xhouse.RET_SET_INIT_PASSWORD");
        intent.addAction("com.sylator.xhouse.ACK_RET_CHECK_PASSWORD");
        intent.addAction("com.sylator.xhouse.RET_SET_DEVICE_PASSWORD");
        intent.addAction("com.sylator.xhouse.RET_SET_VISITOR_DEVICE_PASSWORD");
        intent.addAction("com.sylator.xhouse.ACK_RET_SET_VISITOR_DEVICE_PASSWORD");
        // From Android 13 on, a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(br, intent, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(br, intent);
        }
        // This flag lets onDestroy unregister the receiver only when it was actually registered.
        isRegFilter = true;
    }

    private void addDevice() {
        // A device flag of 0 takes the create-initial-password path; any other value only resets
        // the visitor password.
        if (mDevice.getFlag() == 0) {
            isCreatePassword = true;
        } else {
            isCreatePassword = false;
        }
        if (isSetPwd) {
            //绑定设备到服务器
            deviceBindMaster();
        } else {
            // Fresh numeric credentials are created here, and deviceSetPwd, repeatInitPwd and
            // addCamera all use them later.
            randomCreatePwd();
            // visitorUserPwd is usually still empty at this point, so the server lock call runs
            // and supplies the guest key that the visitor password is derived from.
            if (TextUtils.isEmpty(visitorUserPwd)) {
                lockDeviceBindMaster();
            } else {
                visitorPwd = P2PHandler.getInstance().EntryPassword(visitorUserPwd);
                setInitPassword();
            }
        }
    }

    private void setVisitorPwd() {
        try {
            setVisitorPwdCount = 0;
            // The IP is resolved before anything is sent, so a failure here skips every send.
            InetAddress ipadressAddress = InetAddress.getByName(mDevice.getIP());
            isStopSetVisitorPwd = false;

            // One send goes out right away; the thread below then sends 4 more, two seconds apart.
            // Sends with an even counter use address 0 and odd ones use the LAN IP, so counters 0
            // to 3 give the pattern 0, IP, 0, IP, about 8 seconds in all.
            P2PHandler.getInstance().setDeviceVisitorPassword(mDevice.getId(), "123", visitorPwd, 0);
            sendVisitorTimes = 0;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The loop stops only on the counter and not on any reply; replies are handled
                    // in the receiver, where isStopSetVisitorPwd makes sure only one bind follows.
                    while (sendVisitorTimes < 4) {
                        if (sendVisitorTimes % 2 == 0) {
                            P2PHandler.getInstance().setDeviceVisitorPassword(mDevice.getId(), "123", visitorPwd, 0);
                        } else {
                            P2PHandler.getInstance().setDeviceVisitorPassword(mDevice.getId(), "123", visitorPwd, Util.ipToIntValue(ipadressAddress));
                        }
                        try {
                            Thread.sleep(2000);
                        } catch (Exception e) {

                        }
                        sendVisitorTimes++;
                    }
                }
            }).start();
        } catch (Exception e) {
            Log.e(TAG, "setInitPassword: " + e.getMessage());
        }
    }

    int lockDeviceCount = 0;

    private void lockDeviceBindMaster() {
        lockDeviceCount++;
        HttpSend.getInstance().lockDeviceBindMaster(mDevice.getId(), new SubscriberListener<LockDeviceBindMasterResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(LockDeviceBindMasterResult result) {
                // A null context means the activity has gone, so the server result is dropped.
                if (context == null) return;

                switch (result.getError_code()) {
                    // On success, the guest key from the server sets both visitor password fields
                    // before the device is contacted.
                    case "0":
                        String key = result.getGuestKey();
                        randomCreateVisitorPwd(key);
                        if (isCreatePassword) {
                            //设置初始密码
                            setInitPassword();
                        } else {
                            //重置访客密码
                            setVisitorPwd();
                        }
                        break;

                    case "10902012":
                        Log.e(TAG, "ERROR_10902012: " + getString(R.string.smart_connsecond_txt_lock_fail_id_error));
                        hindProDialog();
                        showInfo(getString(R.string.smart_connsecond_txt_lock_fail_id_error));
                        break;

                    case "10905001":
                        Log.e(TAG, "ERROR_10905001: " + getString(R.string.smart_connsecond_txt_lock_fail_isbind));
                        hindProDialog();
                        showInfo(getString(R.string.smart_connsecond_txt_lock_fail_isbind));
                        break;

                    case "10905004":
                        Log.e(TAG, "ERROR_10905004: " + getString(R.string.smart_connsecond_txt_lock_fail_other_bind));
                        hindProDialog();
                        showInfo(getString(R.string.smart_connsecond_txt_lock_fail_other_bind));
                        break;
                    default:
                        // Error codes without their own case show a generic failure message with
                        // the code added to it.
                        Log.e(TAG, result.getError_code() + ": " + getString(R.string.smart_connsecond_txt_lock_fail));
                        hindProDialog();
                        showInfo(getString(R.string.smart_connsecond_txt_lock_fail) + result.getError_code());
                        break;
                }
            }

            @Override
            public void onError(String errorMsg, Throwable error) {
                Log.e(TAG, errorMsg + ": " + getString(R.string.smart_connsecond_txt_lock_fail));
                hindProDialog();
                showInfo(getString(R.string.smart_connsecond_txt_lock_fail));
            }
        });
    }

    private void deviceBindMaster() {
        // The timestamp is in seconds; for example, 5500 ms gives "5".
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        DeviceSync device = Util.castContact2Device(
                gwellUserId,
                mDevice.getId(),
                time,
                mDevice.getFlag() + "",
                mDevice.getId(),
                userPassword,
                mDevice.getVersion(),
                271);

        // The visitor password is encrypted with activeUser, which holds the same value as
        // gwellUserId, before it is sent with the bind request.
        String aesPwd = P2PHandler.getInstance().HTTPEncrypt(activeUser, visitorUserPwd, 128);
        MasterDeviceSync deviceSync = new MasterDeviceSync(aesPwd, device, mDevice.getCustomId(), mDevice.getMac());

        // If MasterDeviceSync produces no device sync, the bind is skipped entirely.
        if (deviceSync.getDeviceSync() == null) {
            return;
        }

        bindMaster(deviceSync);
    }

    private void deviceSetPwd() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends setDevicePassword up to 6 times, 5 seconds apart, about 30 seconds at
                // most. The loop ends early once the RET_SET_DEVICE_PASSWORD broadcast sets
                // isRecieve, which is volatile so this thread sees the change.
                for (int i = 0; i < 6; i++) {
                    if (isRecieve) {
                        break;
                    }
                    // The typed password is the old password, and deviceNewPwd, rtspPassword and
                    // userPassword come from randomCreatePwd.
                    P2PHandler.getInstance().setDevicePassword(mDevice.getId(), edtDevicePwd.getText().toString().trim(), deviceNewPwd, rtspPassword, userPassword, 0);

                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    private int bindCount = 0;
    private int setVisitorPwdCount = 0;

    private void bindMaster(MasterDeviceSync sync) {
        bindCount++;
        HttpSend.getInstance().deviceBindMaster(sync, 1, new SubscriberListener<DeviceBindMasterResult>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(DeviceBindMasterResult result) {
                // Replies that arrive after isExit has been set are ignored.
                if (isExit) return;

                Log.d(TAG, "getError_code: " + result.getError_code() + ":" + result.getAccount() + ":" + result.getError());
                switch (result.getError_code()) {
                    case "0":
                        //设备已绑定
                        Log.e("绑定设备", "有绑定");
                        // bindSuccess makes sure the password thread is started only once, even if
                        // a success reply is delivered more than once.
                        if (!bindSuccess) {
                            bindSuccess = true;

                            //给设备设置管理员密码
                            deviceSetPwd();
                        }

                        break;
                    case "10902012":
                        showInfo(getString(R.string.smart_connsecond_txt_lock_fail_id_error));
                        break;
                    case "10905001":
                        showInfo(getString(R.string.smart_connsecond_txt_lock_fail_isbind));
                        break;
                    case "10905004":
                        showInfo(getString(R.string.smart_connsecond_txt_lock_fail_other_bind));
                        break;
                    // Unknown error codes also close the activity, while the known codes only show
                    // a message.
                    default:
                        showInfo(getString(R.string.smart_connsecond_txt_lock_fail) + result.getError_code());
                        finish();
                        break;
                }
            }

            @Override
            public void onError(String errorMsg, Throwable error) {
                hindProDialog();
                showInfo(getString(R.string.smart_connsecond_txt_lock_fail));
            }
        });
    }

    boolean isRegFilter = false;
    boolean isSetPwd = false;
    boolean isExit = false;

    public void repeatInitPwd() {
        try {
            InetAddress ipadressAddress = InetAddress.getByName(mDevice.getIP());
            // Both passwords are encoded once, before the loop, and the same values are sent on
            // every pass.
            final String password = P2PHandler.getInstance().EntryPassword(contactPassword);
            final String userPsw = P2PHandler.getInstance().EntryPassword(userPassword);
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Repeats every 2 seconds until the RET_SET_INIT_PASSWORD broadcast,
                        // onDestroy or an interrupt clears isInitPassword, which is volatile so
                        // the change is seen across threads.
                        while (isInitPassword) {
                            Log.d(TAG, " contactId=" + mDevice.getId() + "; RTSPPwd=" + "FORGET_PWD" + ";localAreaIp=" + Util.ipToIntValue(ipadressAddress) + ";ip=" + mDevice.getIP());

                            P2PHandler.getInstance().setInitPassword(mDevice.getId(), password, rtspPassword, userPsw, Util.ipToIntValue(ipadressAddress));
                            Thread.sleep(2000);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        isInitPassword = false;
                    }
                }
            }.start();
        } catch (Exception e) {
            Log.e(TAG, "初始化密码异常: " + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backEnvent();
    }

    /**
     * Both dialogs are closed before finishing, so neither outlives the window.
     */
    private void backEnvent() {
        hindProDialog();
        hindAlarmDialog();
        finish();
    }

    private void randomCreatePwd() {
        // Three digit-only secrets of different lengths are made: 5 for the new device password,
        // 10 for the user password and 8 for RTSP.
        deviceNewPwd = getRandomString(5);
        userPassword = getRandomString(10);
        rtspPassword = getRandomString(8);
        contactPassword = "123456";
    }

    /**
     * Each character is one digit chosen by SecureRandom, so a length of 5 gives a string like
     * "48213"; the string can start with 0, and a length of 0 gives an empty string.
     */
    public static String getRandomString(int length) {
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(10);
            sb.append("0123456789".charAt(number));
        }
        return sb.toString();
    }

    private void randomCreateVisitorPwd(String key) {
        // With no guest key, the visitor password is the first entry returned by
        // MyUtils.createRandomPassword(1).
        if (TextUtils.isEmpty(key)) {
            visitorUserPwd = MyUtils.createRandomPassword(1)[0];
            visitorPwd = P2PHandler.getInstance().EntryPassword(visitorUserPwd);
            return;
        }

        // The guest key is decrypted with gwellUserId; an empty result or "0" also falls back to a
        // generated password.
        String pwd = P2PHandler.getInstance().HTTPDecrypt(gwellUserId, key, 128);
        if (TextUtils.isEmpty(pwd) || pwd.equals("0")) {
            visitorUserPwd = MyUtils.createRandomPassword(1)[0];
            visitorPwd = P2PHandler.getInstance().EntryPassword(visitorUserPwd);
        } else {
            visitorUserPwd = pwd;
            visitorPwd = P2PHandler.getInstance().EntryPassword(visitorUserPwd);
        }

    }

    BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.sylator.xhouse.RET_SET_INIT_PASSWORD")) {
                int result = intent.getIntExtra("result", -1);
                // Both 0 and 43 end the init-password loop; the visitor password is then sent only
                // if the encoded value is non-empty and numeric.
                if (result == 0 || result == 43) {
                    isInitPassword = false;
                    if (!TextUtils.isEmpty(visitorPwd)) {
                        if (Util.isNumeric(visitorPwd)) {
                            //设置双密码
                            setVisitorPwd();
                        }
                    }
                }

            } else if (intent.getAction().equals("com.sylator.xhouse.RET_SET_VISITOR_DEVICE_PASSWORD")) {
                int result = intent.getIntExtra("result", -1);

                // isStopSetVisitorPwd makes sure only the first success reply triggers the bind;
                // later replies return early.
                if (result == 0) {
                    if (isStopSetVisitorPwd) return;
                    isStopSetVisitorPwd = true;
                    deviceBindMaster();
                }
            } else if (intent.getAction().equals("com.sylator.xhouse.ACK_RET_SET_VISITOR_DEVICE_PASSWORD")) {
                int resultAlarm = intent.getIntExtra("state", -1);
                int msgId = intent.getIntExtra("msgId", 0);

                // setVisitorPwdCount goes up after every ACK; once 5 ACKs have been handled, the
                // next one binds no matter what state it carries.
                if (setVisitorPwdCount >= 5 && !isStopSetVisitorPwd) {
                    isStopSetVisitorPwd = true;
                    deviceBindMaster();
                    return;
                }

                try {
                    InetAddress ipadressAddress = InetAddress.getByName(mDevice.getIP());
                } catch (Exception e) {
                    Log.e(TAG, "setInitPassword: " + e.getMessage());
                }

                // States 9998, 9995 and 9999 show the password-error toast. Any other state binds
                // once, unless a bind has already started.
                if (resultAlarm == 9998 || resultAlarm == 9995 || resultAlarm == 9999) {
                    if (isStopSetVisitorPwd) return;
                    hindProDialog();
                    showToastShort(getString(R.string.camera_add_txt_pwd_error));
                    Log.e(TAG, "密码错误：resultAlarm: " + resultAlarm);
                } else if (!isStopSetVisitorPwd) {
                    isStopSetVisitorPwd = true;
                    deviceBindMaster();
                }

                setVisitorPwdCount++;
            } else if (intent.getAction().equals("com.sylator.xhouse.ACK_RET_CHECK_PASSWORD")) {
                int result = intent.getIntExtra("result", -1);
                Log.d(TAG, "检测密码: " + result);
                // Only a result of 9997 moves on to addDevice; any other value shows the
                // password-error toast and closes the progress dialog.
                if (result == 9997) {
                    addDevice();
                } else {
                    showToastShort(getString(R.string.camera_add_txt_pwd_error));
                    hindProDialog();
                }
            } else if (intent.getAction().equals("com.sylator.xhouse.RET_SET_DEVICE_PASSWORD")) {
                int resultCode = intent.getIntExtra("result", -1);
                if (resultCode == 0) {
                    mark = 4;
                    // Setting isRecieve stops the deviceSetPwd retry thread before the camera is
                    // registered with the app backend.
                    isRecieve = true;
                    Log.e(TAG, "设备密码设置成功....");

                    // The handler and the codes 2 and 3 are passed to addCamera; the handler cases
                    // below decide what happens for each code.
                    OkHttpUtils.addCamera(WiredAddThirdStepActivity.this, token, userId, mDevice.getId(), "JW", deviceType,
                            userPassword, "123456", rtspPassword, deviceNewPwd,
                            mDevice.getMac(), mDevice.getIP(),
                            mHandler, 2, 3, TAG);
                }
            }
        }
    };

    boolean bindSuccess = false;
    private volatile boolean isRecieve = false;

    private void showInfo(String str) {
        showToastShort(str);
    }

    int mark = 3;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    Log.d(TAG, "添加设备成功");

                    // Case 2 reports success and closes every activity except MainActivity;
                    // bindSuccess is reset for a later run.
                    showInfo(getString(R.string.camera_txt_device_add_s));
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    bindSuccess = false;
                    break;
                case 3:
                    String time2 = String.valueOf(System.currentTimeMillis() / 1000);
                    // Case 3 sends a request to delete the device on the server; the server's
                    // answer is only logged.
                    HttpSend.getInstance().deleteDevice(mDevice.getId(), time2, new SubscriberListener<OptionDeviceResult>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onNext(OptionDeviceResult deviceResult) {
                            switch (deviceResult.getError_code()) {
                                case "0":
                                    Log.e(TAG, "删除成功");
                                    break;
                                default:
                                    Log.e(TAG, deviceResult.getError_code() + "::" + deviceResult.getError());
                                    break;
                            }
                        }

                        @Override
                        public void onError(String errorMsg, Throwable error) {

                        }
                    });
                    break;
                case 100:
                    // Case 100 expects a String in msg.obj, shows it, and sends the user to the
                    // login screen.
                    String msgStr = (String) msg.obj;
                    WiredAddThirdStepActivity.this.showToastShort(msgStr);
                    Utils.finishToLogin(WiredAddThirdStepActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void showAlarmDialog() {
        // A new dialog is created on each call and stored in the field, so hindAlarmDialog closes
        // the latest one.
        dialog = CameraHelpDialog.createDialog(this);
        dialog.setTitle(getString(R.string.camera_add_txt_pwd_search_fail));
        dialog.setMessage(getString(R.string.camera_add_txt_find_not_pwd),
                getString(R.string.camera_add_txt_ver_all_fail),
                getString(R.string.camera_add_txt_press_reset_key), "",
                getString(R.string.camera_add_txt_other_add), "");
        dialog.setImages(null, null, null, R.mipmap.camera_reset_step_img, null, null);

        dialog.setBtn(getString(R.string.smart_connfirst_txt_i_get_it), "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the left button closes the dialog; other clicks leave it open.
                if (view.getId() == R.id.btn_left) {
                    hindAlarmDialog();
                }
            }
        });

        dialog.show();
    }

    public void hindAlarmDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing isInitPassword ends the repeatInitPwd loop after its current sleep, since that
        // thread only checks the flag.
        isInitPassword = false;
        bindSuccess = false;
        if (isRegFilter) {
            unregisterReceiver(br);
            isRegFilter = false;
        }
    }

    /**
     * Set when the first bind after the visitor password starts; the receiver then ignores later
     * visitor replies, and setVisitorPwd clears it again.
     */
    boolean isStopSetVisitorPwd = false;
    volatile boolean isInitPassword = false;
    private String contactPassword;
    private String userPassword;
    private String rtspPassword;
    String visitorUserPwd;
    String visitorPwd;
    com.jwkj.device.entity.LocalDevice mDevice;
    String devicePwd = "";
    String deviceNewPwd = "";
    ProgressDialog mDialog;

    @Override
    public void showProDialog(String msg) {
        // Each call creates a new dialog and replaces the reference, so hindProDialog closes only
        // the latest one.
        mDialog = ProgressDialog.createDialog(this);
        mDialog.setMessage(msg);
        mDialog.show();
    }

    @Override
    public void hindProDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dialogs are closed when the activity is no longer visible, so they are not attached to a
        // hidden window.
        hindProDialog();
        hindAlarmDialog();
    }
}
