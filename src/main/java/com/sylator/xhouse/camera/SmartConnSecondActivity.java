/*
 * Runs the add-camera screen that puts a camera on Wi-Fi by sound and then registers it. Tapping
 * send raises the music volume to its maximum and plays sound waves carrying the SSID and password
 * through SoundWaveSender. A one-second Timer counts down 120 seconds by posting text to mHandler.
 * When a device answers, mHandler calls addDevice, which generates numeric passwords and fetches a
 * guest key from the server. It then runs a chain of P2P requests (init password, visitor
 * password, HTTP bind, device password) and finally reports the camera to the backend through
 * OkHttpUtils. Each step's result arrives as a broadcast on br, which starts the next step. The
 * steps share state through mDevice, the password fields and boolean flags that background threads
 * poll. The file also holds helpers for an ElianNative smart connection and for picking a Wi-Fi
 * auth mode from scan results.
 */
package com.sylator.xhouse.camera;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jwkj.device.entity.LocalDevice;
import com.jwkj.device.soundwave.ResultCallback;
import com.jwkj.device.soundwave.SoundWaveSender;
import com.libhttp.entity.DeviceBindMasterResult;
import com.libhttp.entity.DeviceSync;
import com.libhttp.entity.LockDeviceBindMasterResult;
import com.libhttp.entity.OptionDeviceResult;
import com.libhttp.request.MasterDeviceSync;
import com.libhttp.subscribers.SubscriberListener;
import com.mediatek.elian.Contact;
import com.mediatek.elian.ElianNative;
import com.mediatek.elian.UDPHelper;
import com.p2p.core.P2PHandler;
import com.p2p.core.P2PSpecial.HttpSend;
import com.p2p.core.utils.MyUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import util.CameraHelpDialog;

public class SmartConnSecondActivity extends BaseActivity {

    @BindView(R.id.img_camera_bg)
    ImageView imgCameraBg;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.layout_process)
    LinearLayout layoutProcess;
    @BindView(R.id.layout_send_dudu)
    LinearLayout layoutSendDudu;
    private String wifiSSID;
    private String wifiPwd;

    private Context context;
    /**
     * Kept in a field so hindProDialog can dismiss it; it stays null until showProDialog first
     * runs, and hindProDialog checks for that.
     */
    CameraHelpDialog dialog;  // 帮助弹框
    private String deviceType;
    /**
     * 1 is the instruction page with the send button and 2 is the countdown page; backEnvent reads
     * it to choose between leaving the activity and returning to page 1.
     */
    private Integer currentPage = 1;            // 当前是第几页
    private Timer timer;                        // 计时器
    /**
     * Seconds elapsed since isStartTimer; only the timer thread increments it.
     */
    private int secondLeft = 0;
    /**
     * While true, onStopSend starts another sound-wave round; it is cleared when a device answers
     * and when backEnvent leaves page 2.
     */
    private boolean isNeedSendWave = true;
    /**
     * Set in the sound-wave onNext; it stays null until a device answers, and most later steps
     * read its id, IP and MAC without a null check.
     */
    private LocalDevice mDevice;
    /**
     * Set to true by addDevice; lockDeviceBindMaster reads it to choose between setInitPassword
     * and setVisitorPwd.
     */
    private boolean isCreatePassword = true;
    /**
     * Guards onDestroy so unregisterReceiver runs once, and only after regFilter has registered
     * br.
     */
    boolean isRegFilter = false;
    boolean isSetPwd = false;
    boolean isExit = false;
    /**
     * Loop counter for the visitor-password resend thread, which stops when it reaches 4.
     */
    private int sendVisitorTimes = 0;
    /**
     * While true, the repeatInitPwd thread resends the init password every two seconds; a success
     * broadcast, the timer's overflow branch and onDestroy clear it.
     */
    boolean isInitPassword = false;
    /**
     * Makes sure the visitor-password stage calls deviceBindMaster only once, whichever broadcast
     * path reaches it first.
     */
    boolean isStopSetVisitorPwd = false;
    boolean isStopModifyPwd = false;
    int countModifyPwd = 0;

    String[] commonInitPwds = {"123", "66666666", "123456"};
    /**
     * devicePwd, userPassword and rtspPassword are digit strings of length 6, 10 and 8 from
     * randomCreatePwd; visitorUserPwd is the plain visitor password and visitorPwd is its
     * EntryPassword form.
     */
    String devicePwd;
    String visitorUserPwd;
    private String userPassword;
    private String rtspPassword;
    String visitorPwd;
    String ipFrag;
    private String token;
    private String gwellUserId;
    private String activeUser;
    private String contactPassword;

    /**
     * The "xhouse" preferences supply gwellUserId, userId and token in initData.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor edt;
    /**
     * Stays 0 when the stored userId text is empty.
     */
    private long userId;
    private int bindCount = 0;
    /**
     * Counts ACK_RET_SET_VISITOR_DEVICE_PASSWORD broadcasts; once it reaches 5, the receiver stops
     * resending and moves on to binding.
     */
    private int setVisitorPwdCount = 0;
    /**
     * Set when RET_SET_DEVICE_PASSWORD reports success; the deviceSetPwd thread checks it before
     * each send and stops once it is true.
     */
    private boolean isRecieve = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake so the activity stays in front during the countdown and the sound
        // playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_smart_conn_second);
        ButterKnife.bind(this);
        context = this;

        // The intent must carry a non-null deviceType, because it is logged and compared below;
        // "JW_RF" selects a different background image.
        deviceType = getIntent().getStringExtra("deviceType");
        Log.e("deviceType", deviceType);
        // initData runs first so the SSID, password and stored credentials are in place before any
        // step uses them; regFilter registers br before any P2P request can answer.
        initData();
        initViews();
        regFilter();
        if (deviceType.equals("JW_RF")) {
            imgCameraBg.setImageResource(R.mipmap.gwell_add_rf_bg);
        } else {
            imgCameraBg.setImageResource(R.mipmap.gwell_add_bg);
        }
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.smart_connsecond_txt_title));
        // Fetched here because the send button later reads and raises the STREAM_MUSIC volume
        // through it.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }


    @Override
    public void initData() {
        Intent intent = getIntent();

        wifiSSID = intent.getStringExtra("wifiSSID");
        wifiPwd = intent.getStringExtra("wifiPwd");


        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        edt = sp.edit();
        gwellUserId = sp.getString("gwellUserId", "");
        // activeUser mirrors gwellUserId; gwellUserId is also the key that randomCreateVisitorPwd
        // uses for HTTPDecrypt.
        activeUser = gwellUserId;
        String userIdText = sp.getString("userId", "");
        token = sp.getString("token", "");
        if (!TextUtils.isEmpty(userIdText)) {
            // Long.parseLong throws NumberFormatException if the stored text is not a number; an
            // empty value leaves userId at 0.
            userId = Long.parseLong(userIdText);
        }
        // Requests RECORD_AUDIO with request code 34; this class does not override the
        // permission-result callback.
        getAudioPermission();
    }

    @OnClick({R.id.tv_listen_fail, R.id.btn_send, R.id.title_btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_btn_back:
                backEnvent();
                break;
            case R.id.tv_listen_fail:
                showProDialog();
                break;
            case R.id.btn_send:
                // Switches to page 2 before anything starts, so a back press now stops the wave
                // and the timer instead of closing the screen.
                currentPage = 2;
                isStartTimer();
                int current = mAudioManager.getStreamVolume(
                        AudioManager.STREAM_MUSIC);
                int max = mAudioManager
                        .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Raises the volume with flags 0, so no volume UI appears; for example, a current
                // level of 7 with a maximum of 15 is set to 15, and a level already at the maximum
                // is left alone.
                if (current != max) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            max, 0);
                }
                sendSoundWave();
                break;
            default:
                break;
        }
    }

    @Override
    public void showProDialog() {
        // The left button only dismisses the dialog; the right one calls backEnvent, which returns
        // to page 1 from the countdown page. The last three message slots are empty strings.
        dialog = CameraHelpDialog.createDialog(this);
        dialog.setTitle(getString(R.string.smart_connfirst_txt_not_heard_wifi_fail));
        dialog.setMessage(getString(R.string.smart_connsecond_txt_phone_close_device),
                getString(R.string.smart_connsecond_txt_sound_max),
                getString(R.string.smart_connsecond_txt_sure_wifi_psw),
                "", "", "");
        dialog.setBtn(getString(R.string.smart_connsecond_txt_continue_wait),
                getString(R.string.smart_connsecond_txt_try_again),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_left:
                                hindProDialog();
                                break;
                            case R.id.btn_right:
                                backEnvent();
                                break;
                        }
                    }
                });
        dialog.show();
    }

    @Override
    public void hindProDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * 发声波
     */
    private void sendSoundWave() {
        SoundWaveSender.getInstance().with(this).setWifiSet(wifiSSID, wifiPwd).send(new ResultCallback() {
            @Override
            public void onNext(LocalDevice device) {
                Log.d(TAG, "device.toString():" + device.toString());
                Log.d(TAG, "设备联网成功：（设备信息）" + device.toString());
                // Cleared before stopSend so that the onStopSend that follows does not start
                // another round.
                isNeedSendWave = false;
                SoundWaveSender.getInstance().stopSend();
                if (TextUtils.isEmpty(device.getMac())) {
                    // An empty MAC is replaced with twelve zeros so that deviceBindMaster and
                    // addCamera receive a non-empty value.
                    device.setMac("000000000000");
                }
                mDevice = device;
                // Posts what=1, so addDevice runs on the thread that owns mHandler rather than in
                // this callback.
                Utils.sendHandlerMsg(mHandler, getString(R.string.smart_connsecond_txt_connect_s), 1);
            }

            @Override
            public void onStopSend() {
                // Each finished round starts another one while isNeedSendWave is true, so the wave
                // keeps repeating until a device answers or the user backs out.
                if (isNeedSendWave) {
                    Log.d(TAG, "继续发送声波...");
                    sendSoundWave();
                } else {
                    onStopSoundWave();
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            }
        });


    }

    public void onStopSoundWave() {
        SoundWaveSender.getInstance().with(this).stopSend();
    }


    /**
     * 开启计时
     */
    public void isStartTimer() {
        layoutSendDudu.setVisibility(View.GONE);
        layoutProcess.setVisibility(View.VISIBLE);

        // Reset here so a restarted countdown plays the wave again and counts from 0; any earlier
        // timer is cancelled so that two countdowns never post at the same time.
        isNeedSendWave = true; // 配网成功时，需要关闭；
        secondLeft = 0;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // First tick after one second, then one per second; on the 120th tick secondDisplay is 0,
        // and the handler treats the text "0" as a failure and calls backEnvent.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Adds one to secondLeft; the assignment of the pre-incremented value leaves the
                // same result.
                secondLeft = ++secondLeft;
                int secondDisplay = 120 - secondLeft;
                if (secondDisplay >= 0) {
                    Utils.sendHandlerMsg(mHandler, "" + secondDisplay, 0);
                } else {
                    // Reached only if ticks continue past 120, because the "0" tick normally makes
                    // backEnvent cancel the timer; at tick 121 the text is "-10", which the
                    // handler displays but does not treat as a timeout.
                    isInitPassword = false;
                    Log.d(TAG, "配网失败:");
                    Utils.sendHandlerMsg(mHandler, secondDisplay + "0", 0);
                }
            }
        }, 1000, 1000);
    }


    private void addDevice() {
        // Reset so that a successful guest-key fetch leads to the init-password step rather than
        // straight to the visitor password.
        isCreatePassword = true;
        if (isSetPwd) {
            deviceBindMaster();
        } else {
            // randomCreatePwd does not touch visitorUserPwd, so on a first run it is empty and the
            // guest key is fetched from the server before any password is set.
            randomCreatePwd();
            if (TextUtils.isEmpty(visitorUserPwd)) {
                lockDeviceBindMaster();
            } else {
                // A visitor password kept from an earlier run in this activity is encoded and
                // reused, and the server fetch is skipped.
                visitorPwd = P2PHandler.getInstance().EntryPassword(visitorUserPwd);
                setInitPassword();
            }
        }
    }

    /**
     * 设置初始化密码
     */
    private void setInitPassword() {
        // After randomCreatePwd, contactPassword is "123456", so the guard passes and the resend
        // loop starts.
        if (!TextUtils.isEmpty(contactPassword) && Util.isNumeric(contactPassword)) {
            isInitPassword = true;
            Log.e("到这里", "daozgeli");
            repeatInitPwd();
        }
    }

    private void regFilter() {
        // Each action is handled by br; the success broadcast of one step triggers the next step.
        IntentFilter intent = new IntentFilter();
        intent.addAction("com.sylator.xhouse.RET_SET_INIT_PASSWORD");
        intent.addAction("com.sylator.xhouse.ACK_RET_CHECK_PASSWORD");
        intent.addAction("com.sylator.xhouse.RET_SET_DEVICE_PASSWORD");
        intent.addAction("IndexFriendStatus");
        intent.addAction("com.sylator.xhouse.RET_SET_VISITOR_DEVICE_PASSWORD");
        intent.addAction("com.sylator.xhouse.ACK_RET_SET_VISITOR_DEVICE_PASSWORD");
        // The flag argument exists from API 33 onward; RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps from reaching br.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(br, intent, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(br, intent);
        }
        isRegFilter = true;
    }


    /**
     * 设置访客密码
     */
    private void setVisitorPwd() {
        try {
            // Reset so the ACK handler's count of five starts from zero for this attempt.
            setVisitorPwdCount = 0;
            // If the device IP cannot be resolved, the catch logs the error and no visitor
            // password is sent.
            InetAddress ipadressAddress = InetAddress.getByName(mDevice.getIP());
            isStopSetVisitorPwd = false;
            // One immediate send with IP 0, then a thread sends four more, two seconds apart:
            // passes 0 and 2 use IP 0 and passes 1 and 3 use the resolved LAN address, about eight
            // seconds in all.
            P2PHandler.getInstance().setDeviceVisitorPassword(mDevice.getId(), "123", visitorPwd, 0);
            sendVisitorTimes = 0;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (sendVisitorTimes < 4) {
                        if (sendVisitorTimes % 2 == 0) {
                            P2PHandler.getInstance().setDeviceVisitorPassword(mDevice.getId(), "123", visitorPwd, 0);
                        } else {
                            P2PHandler.getInstance().setDeviceVisitorPassword(
                                    mDevice.getId(), "123", visitorPwd, Util.ipToIntValue(ipadressAddress));
                        }
                        try {
                            Thread.sleep(2000);
                        } catch (Exception e) {
                        }
                        sendVisitorTimes++;
                    }
                }
            }).start();
        } catch (Exception e1) {
            Log.e(TAG, "setInitPassword: " + e1.getMessage());
        }
    }

    /**
     * Counts calls to lockDeviceBindMaster.
     */
    int lockDeviceCount = 0;

    private void lockDeviceBindMaster() {
        lockDeviceCount++;
        HttpSend.getInstance().lockDeviceBindMaster(mDevice.getId(), new SubscriberListener<LockDeviceBindMasterResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(LockDeviceBindMasterResult result) {
                if (context == null) {
                    return;
                }
                // Three specific server error codes each show their own message, any other
                // non-zero code shows a general failure, and only "0" continues the flow.
                switch (result.getError_code()) {
                    case "10905001":
                        Log.e(TAG, "ERROR_10905001: " + getString(R.string.smart_connsecond_txt_lock_fail_isbind));
                        showInfo(getString(R.string.smart_connsecond_txt_lock_fail_isbind));
                        break;
                    case "10905004":
                        Log.e(TAG, "ERROR_10905004: " + getString(R.string.smart_connsecond_txt_lock_fail_other_bind));
                        showInfo(getString(R.string.smart_connsecond_txt_lock_fail_other_bind));
                        break;
                    case "10902012":
                        Log.e(TAG, "ERROR_10902012: " + getString(R.string.smart_connsecond_txt_lock_fail_id_error));
                        showInfo(getString(R.string.smart_connsecond_txt_lock_fail_id_error));
                        break;
                    case "0":
                        // The guest key from the server may be empty; randomCreateVisitorPwd then
                        // makes a new visitor password instead.
                        String vd = result.getGuestKey();
                        randomCreateVisitorPwd(vd);
                        if (isCreatePassword) {
                            setInitPassword();
                        } else {
                            setVisitorPwd();
                        }
                        break;
                    default:
                        Log.e(TAG, result.getError_code() + ": " + getString(R.string.smart_connsecond_txt_lock_fail));
                        showInfo(getString(R.string.smart_connsecond_txt_lock_fail));
                        break;
                }
            }

            @Override
            public void onError(String Error, Throwable e) {
                Log.e(TAG, Error + ": " + getString(R.string.smart_connsecond_txt_lock_fail));
                showInfo(getString(R.string.smart_connsecond_txt_lock_fail));
            }
        });
    }

    private void deviceBindMaster() {
        // Server time stamp in whole seconds; for example, 12345678 ms becomes "12345".
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The device id fills both the id and the name slots, and userPassword is the random
        // 10-digit password from randomCreatePwd.
        DeviceSync deviceSync = Util.castContact2Device(gwellUserId,
                mDevice.getId(), timeStamp,
                mDevice.getFlag() + "",
                mDevice.getId(), userPassword,
                mDevice.getVersion(), Integer.valueOf(271));
        // The account string is the HTTPEncrypt result of the user id with the plain visitor
        // password, using the key-length argument 128.
        String account = P2PHandler.getInstance().HTTPEncrypt(activeUser, visitorUserPwd, 128);
        MasterDeviceSync masterDeviceSync = new MasterDeviceSync(account, deviceSync, mDevice.getCustomId(), mDevice.getMac());
        // Binding is attempted only when a DeviceSync could be built.
        if (masterDeviceSync.getDeviceSync() != null) {
            bindMaster(masterDeviceSync);
        }
    }

    /**
     * Set to 4 once the device password is confirmed.
     */
    int mark = 3;


    private void deviceSetPwd() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Up to six sends, five seconds apart (about 30 seconds); each pass checks
                // isRecieve first and stops as soon as the success broadcast has set it.
                for (int j = 0; j < 6; j++) {
                    if (isRecieve == false) {
                        Log.e("设置密码", "setDevicePassword");
                        P2PHandler.getInstance().setDevicePassword(mDevice.getId(), "123", devicePwd, rtspPassword, userPassword, 0);
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        break;
                    }
                }
            }
        }).start();

    }

    /**
     * Stops repeated successful bind replies from each starting another deviceSetPwd thread;
     * handler case 2 and onDestroy reset it.
     */
    boolean bindSuccess = false;

    private void bindMaster(MasterDeviceSync masterDeviceSync) {
        bindCount++;
        HttpSend.getInstance().deviceBindMaster(masterDeviceSync, 1, new SubscriberListener<DeviceBindMasterResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(DeviceBindMasterResult result) {
                // Ignores replies that arrive after isExit is set.
                if (isExit) {
                    return;
                }
                Log.d(TAG, "getError_code: " + result.getError_code() + ":" + result.getAccount() + ":" + result.getError());
                switch (result.getError_code()) {
                    case "0":
                        Log.e("绑定设备", "有绑定");
                        // Only the first "0" reply starts the device-password step.
                        if (bindSuccess == false) {
                            bindSuccess = true;
                            deviceSetPwd();
                        }
                        break;
                    case "10905001":
                        showInfo(getString(R.string.smart_connsecond_txt_lock_fail_isbind));
                        break;
                    case "10905004":
                        showInfo(getString(R.string.smart_connsecond_txt_lock_fail_other_bind));
                        break;
                    case "10902012":
                        showInfo(getString(R.string.smart_connsecond_txt_lock_fail_id_error));
                        break;
                    default:
                        // Unknown codes show the code next to the general failure text and close
                        // the screen; the three known codes only show a message.
                        showInfo(getString(R.string.smart_connsecond_txt_lock_fail) + result.getError_code());
                        finish();
                        break;
                }
            }

            @Override
            public void onError(String Error, Throwable e) {
                showInfo(getString(R.string.smart_connsecond_txt_lock_fail));

            }
        });
    }

    public void repeatInitPwd() {
        try {
            // The IP is resolved before the thread starts; a failure here is logged by the outer
            // catch and no loop is started.
            InetAddress ipadressAddress = InetAddress.getByName(mDevice.getIP());
            // The init password sent is the EntryPassword form of contactPassword.
            final String password = P2PHandler.getInstance().EntryPassword(contactPassword);
            final String RTSPPwd = P2PHandler.getInstance().EntryPassword("123456789aaa");
            final String userPsw = P2PHandler.getInstance().EntryPassword(userPassword);
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Resends every two seconds until isInitPassword is cleared; an interrupt
                        // also ends the loop and clears the flag.
                        while (isInitPassword) {
                            Log.d(TAG, " contactId=" + mDevice.getId() + ";"
                                    + "password=" + password + "; RTSPPwd=" + RTSPPwd + ";userPassword=" + userPsw + ";"
                                    + "localAreaIp=" + Util.ipToIntValue(ipadressAddress) + ";ip=" + mDevice.getIP());

                            P2PHandler.getInstance().setInitPassword(mDevice.getId(), password,
                                    rtspPassword, userPassword,
                                    Util.ipToIntValue(ipadressAddress));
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

    BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.e(TAG, action);
            // A result of 0 or 43 counts as success here; the resend loop then stops and the
            // visitor-password step starts if visitorPwd is a non-empty numeric string.
            if (intent.getAction().equals("com.sylator.xhouse.RET_SET_INIT_PASSWORD")) {
                int setResult = intent.getIntExtra("result", -1);
                if (setResult == 0 || setResult == 43) {
                    isInitPassword = false;
                    if (!TextUtils.isEmpty(visitorPwd) && Util.isNumeric(visitorPwd)) {
                        setVisitorPwd();
                    }
                }
            } else if (intent.getAction().equals("com.sylator.xhouse.RET_SET_VISITOR_DEVICE_PASSWORD")) {
                int setResult = intent.getIntExtra("result", -1);
                if (setResult == 0) {
                    // Later success broadcasts are ignored once binding has been triggered.
                    if (isStopSetVisitorPwd) {
                        return;
                    }
                    isStopSetVisitorPwd = true;
                    deviceBindMaster();
                }
            } else if (intent.getAction().equals("com.sylator.xhouse.ACK_RET_SET_VISITOR_DEVICE_PASSWORD")) {
                int state = intent.getIntExtra("state", -1);
                int msgId = intent.getIntExtra("msgId", 0);
                // After five ACKs the receiver stops resending and binds whatever the
                // visitor-password outcome.
                if (setVisitorPwdCount >= 5 && !isStopSetVisitorPwd) {
                    isStopSetVisitorPwd = true;
                    deviceBindMaster();
                    return;
                }
                InetAddress ipadressAddress = null;
                try {
                    ipadressAddress = InetAddress.getByName(mDevice.getIP());
                } catch (Exception e1) {
                    Log.e(TAG, "setInitPassword: " + e1.getMessage());
                }
                // These three states cause another send; the parity of msgId picks the variant, so
                // msgId 7 uses the LAN IP and msgId 8 uses 0. Any other state ends the stage and
                // starts binding.
                if (state == 9998 || state == 9995 || state == 9999) {
                    if (isStopSetVisitorPwd) {
                        return;
                    }
                    if (!TextUtils.isEmpty(visitorPwd) && Util.isNumeric(visitorPwd)) {
                        if (msgId % 2 == 0) {
                            P2PHandler.getInstance()
                                    .setDeviceVisitorPassword(mDevice.getId(), "123", visitorPwd, 0);
                        } else {
                            P2PHandler.getInstance()
                                    .setDeviceVisitorPassword(mDevice.getId(),
                                            "123", visitorPwd, Util.ipToIntValue(ipadressAddress));
                        }
                    }

                } else if (!isStopSetVisitorPwd) {
                    isStopSetVisitorPwd = true;
                    deviceBindMaster();
                }
                // Counted after every ACK, including those ignored above; the early five-ACK exit
                // returns before this line.
                setVisitorPwdCount++;

            } else if ("IndexFriendStatus".equals(intent.getAction())) {
                if (mDevice == null) {
                    return;
                }
                InetAddress ipadressAddress = null;
                try {
                    ipadressAddress = InetAddress.getByName(mDevice.getIP());
                } catch (Exception e1) {
                    Log.e(TAG, "setInitPassword: " + e1.getMessage());
                }
                int friendStatus = intent.getIntExtra("result", -1);
                if (friendStatus == 1) {
                    // Checks the device against "123456", the fixed contactPassword used for the
                    // init step.
                    P2PHandler.getInstance().checkPassword(mDevice.getId(), "123456", Util.ipToIntValue(ipadressAddress));
                }
            } else if (intent.getAction().equals("com.sylator.xhouse.ACK_RET_CHECK_PASSWORD")) {
                int pwdResult = intent.getIntExtra("result", -1);
                Log.d(TAG, "检测密码: " + pwdResult);
                // A result of 9997 closes the screen with the added-device message.
                if (pwdResult == 9997) {// 密码正确
                    finish();
                    showInfo(getString(R.string.smart_connsecond_txt_add_s));
                }
            } else if (intent.getAction().equals("com.sylator.xhouse.RET_SET_DEVICE_PASSWORD")) {
                int setResult = intent.getIntExtra("result", -1);
                if (setResult == 0) {
                    // isRecieve stops the deviceSetPwd loop; addCamera reports the camera and its
                    // passwords to the backend and answers through mHandler with what codes 2 and
                    // 3.
                    mark = 4;
                    isRecieve = true;
                    Log.e(TAG, "设备密码设置成功....");
                    OkHttpUtils.addCamera(SmartConnSecondActivity.this, token, userId, mDevice.getId(), "JW", deviceType, userPassword, "123456", rtspPassword, devicePwd, mDevice.getMac(), mDevice.getIP(), mHandler, 2, 3, TAG);
                }
            }
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, so
     * handleMessage can update views posted from the timer thread and from callbacks.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String message;
            switch (msg.what) {
                case 0:
                    message = (String) msg.obj;
                    tvSecond.setText(message);
                    // Only the exact text "0" from the 120th tick ends the attempt; other values
                    // just update the label.
                    if ("0".equals(message)) {
                        showToastShort(getString(R.string.camera_txt_link_fail));
                        backEnvent();
                    }
                    break;
                case 1:
                    showToastShort(getString(R.string.camera_txt_link_s));
                    addDevice();
                    break;
                case 2:
                    Log.d(TAG, "添加设备成功");
                    // Reacts only while this activity is still in the AppManager stack, then
                    // finishes every activity except MainActivity and allows a later bind to start
                    // deviceSetPwd again.
                    if (AppManager.getAppManager().isExistActivity(SmartConnSecondActivity.class)) {
                        showInfo(getString(R.string.camera_txt_device_add_s));
                        AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                        bindSuccess = false;
                    }
                    break;
                case 3:
                    String time_stamp = String.valueOf(System.currentTimeMillis() / 1000);
                    // Removes the device from the server account; the result is only logged.
                    HttpSend.getInstance().deleteDevice(mDevice.getId(), time_stamp, new SubscriberListener<OptionDeviceResult>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onNext(OptionDeviceResult result) {
                            switch (result.getError_code()) {
                                case "0":
                                    Log.e(TAG, "删除成功");
                                    break;
                                default:
                                    Log.e(TAG, result.getError_code() + "::" + result.getError());
                                    break;
                            }
                        }

                        @Override
                        public void onError(String Error, Throwable e) {

                        }
                    });
                    break;
                case 100:
                    message = (String) msg.obj;
                    showToastShort(message);
                    // Shows the message, then sends the user back to login through
                    // Utils.finishToLogin.
                    Utils.finishToLogin(SmartConnSecondActivity.this);
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onBackPressed() {
        backEnvent();
    }

    private void backEnvent() {
        // On page 1, back closes the screen; on page 2 it returns to the instructions, restores
        // the label to 120, stops the wave and the timer, and hides the help dialog.
        if (currentPage == 1) {           // 直接退出整个配网
            finish();
        } else {
            currentPage = 1;
            layoutProcess.setVisibility(View.GONE);
            layoutSendDudu.setVisibility(View.VISIBLE);
            tvSecond.setText("120");
            if (isNeedSendWave) {
                onStopSoundWave();
                // Cleared so that onStopSend does not start another round after this stop.
                isNeedSendWave = false;
            }
            if (timer != null) {
                timer.cancel();
            }
            hindProDialog();
        }
    }

    private void randomCreatePwd() {
        // Fresh digit-only passwords for each attempt; contactPassword is fixed to "123456", which
        // checkPassword also uses.
        devicePwd = getRandomString(6);
        userPassword = getRandomString(10);
        rtspPassword = getRandomString(8);
        contactPassword = "123456";

    }

    /**
     * Picks each of length digits from SecureRandom over ten characters, so length 3 may give
     * "407" and length 0 gives an empty string.
     */
    public static String getRandomString(int length) { //length表示生成字符串的长度
        String base = "0123456789";
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    private void randomCreateVisitorPwd(String visitorPwd) {
        // The parameter shadows the visitorPwd field, so this. marks the fields. An empty guest
        // key, or one that decrypts to empty or "0", is replaced by a fresh random visitor
        // password.
        if (TextUtils.isEmpty(visitorPwd)) {
            this.visitorUserPwd = MyUtils.createRandomPassword(1)[0];
            this.visitorPwd = P2PHandler.getInstance().EntryPassword(this.visitorUserPwd);
        } else {
            // The server key is decrypted with gwellUserId and the key-length argument 128.
            visitorPwd = P2PHandler.getInstance().HTTPDecrypt(gwellUserId,
                    visitorPwd, 128);
            if (TextUtils.isEmpty(visitorPwd) || visitorPwd.equals("0")) {
                this.visitorUserPwd = MyUtils.createRandomPassword(1)[0];
                this.visitorPwd = P2PHandler.getInstance().EntryPassword(this.visitorUserPwd);
            } else {
                this.visitorUserPwd = visitorPwd;
                this.visitorPwd = P2PHandler.getInstance().EntryPassword(visitorUserPwd);
            }
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the sound and the countdown whenever the activity leaves the foreground; the P2P
        // and HTTP steps are left running.
        onStopSoundWave();
        if (timer != null) {
            timer.cancel();
        }
    }

    private void showInfo(String txt) {
        showToastShort(txt);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the init-password resend loop so its thread stops after its current sleep.
        isInitPassword = false;
        bindSuccess = false;
        if (isRegFilter) {
            unregisterReceiver(br);
            isRegFilter = false;
        }

    }

    /**
     * Chosen by currenWifi from the scan capabilities and passed to StartSmartConnection.
     */
    private byte mAuthMode;

    private WifiManager wifiManager;


    private ElianNative elain;
    private String initPwd;
    private String ipAddress;
    private AudioManager mAudioManager;

    static {
        // Loaded when the class is initialized, so ElianNative's native methods are available; if
        // the library is missing, class loading fails with UnsatisfiedLinkError.
        System.loadLibrary("elianjni");
    }


    // 发送wifi数据包
    private void sendWifi() {

        // Created on first use and then reused; an empty or null SSID returns before anything is
        // sent.
        if (elain == null) {
            elain = new ElianNative();
        }
        if (wifiSSID == null || "".equals(wifiSSID)) {
            return;
        }
        elain.InitSmartConnection(null, 1, 1);
        // Sends the stored SSID and password with an empty third argument and the auth mode last
        // chosen by currenWifi.
        elain.StartSmartConnection(wifiSSID, wifiPwd, "", mAuthMode);
        Log.e(TAG, "发送数据包sendWifi: " + wifiSSID + "--" + mAuthMode);
    }

    private void stopSendWifi() {
        if (elain != null) {
            elain.StopSmartConnection();
        }
    }

    /**
     * Byte codes for mAuthMode; currenWifi picks one of them and sendWifi hands it to the native
     * call.
     */
    private byte AuthModeAutoSwitch = 2;

    private byte AuthModeOpen = 0;
    private byte AuthModeShared = 1;
    private byte AuthModeWPA = 3;
    private byte AuthModeWPA1PSKWPA2PSK = 9;
    private byte AuthModeWPA1WPA2 = 8;
    private byte AuthModeWPA2 = 6;
    private byte AuthModeWPA2PSK = 7;
    private byte AuthModeWPANone = 5;
    private byte AuthModeWPAPSK = 4;

    void listen() {
        // mHelper must be assigned before listen is called. On what 2 the bundle is copied into a
        // Contact, listening stops and the screen closes; what 1 is only logged.
        mHelper.setCallBack(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 2:
                        Bundle bundle = msg.getData();
                        String Id = bundle.getString("contactId");
                        bundle.getString("frag");
                        bundle.getString("ipFlag");
                        String ip = bundle.getString("ip");
                        int type = bundle.getInt("type", 0);
                        int subType = bundle.getInt("subType", -1);
                        int customId = bundle.getInt("customId");
                        bundle.getString("initPwd");
                        String mac = bundle.getString("mac");
                        Contact contact = new Contact();
                        contact.contactId = Id;
                        contact.contactName = Id;
                        contact.contactType = type;
                        contact.subType = subType;
                        contact.setCustomId(customId);
                        contact.setMac(mac);
                        try {
                            contact.ipadressAddress = InetAddress.getByName(ip);
                        } catch (UnknownHostException e) {
                            e.printStackTrace();
                        }

                        mHelper.StopListen();
                        Long time = System.currentTimeMillis();
                        Log.e(TAG, "配网成: " + time);
                        finish();
                        break;
                    case 1:
                        Log.e("my", "HANDLER_MESSAGE_BIND_ERROR");
                        break;
                }
            }
        });
    }

    public void currenWifi() {// getWifiInfo
        // SSIDs that are null, empty, "<unknown ssid>" or "0x" end the method without scanning.
        if (wifiSSID == null) {
            return;
        } else if (wifiSSID.equals("")) {
            return;
        } else if (wifiSSID.length() <= 0) {
            return;
        } else if (wifiSSID.equals("<unknown ssid>")) {
            return;
        } else if (wifiSSID.equals("0x")) {
            return;
        }
        List<ScanResult> scanResults = getLists(context);
        if (scanResults == null)
            return;
        for (int i = 0; i < scanResults.size(); i++) {
            ScanResult result = scanResults.get(i);
            // For "[WPA-PSK-CCMP][WPA2-PSK-CCMP]" both PSK checks match and the mode becomes
            // AuthModeWPA1PSKWPA2PSK; for a WEP network with no WPA entries the mode becomes
            // AuthModeOpen and the final branch returns.
            if (result.SSID.equals(wifiSSID)) {
                boolean wpa = result.capabilities.contains("WPA-PSK");
                boolean wpa2 = result.capabilities.contains("WPA2-PSK");
                boolean wpa3 = result.capabilities.contains("WPA-EAP");
                boolean wpa4 = result.capabilities.contains("WPA2-EAP");
                boolean wep = result.capabilities.contains("WEP");
                if (wep) {
                    mAuthMode = AuthModeOpen;
                }
                if (wpa && wpa2) {
                    mAuthMode = AuthModeWPA1PSKWPA2PSK;
                } else if (wpa2) {
                    mAuthMode = AuthModeWPA2PSK;
                } else if (wpa) {
                    mAuthMode = AuthModeWPAPSK;
                } else if (wpa3 && wpa4) {
                    mAuthMode = AuthModeWPA1WPA2;
                } else if (wpa4) {
                    mAuthMode = AuthModeWPA2;
                } else {
                    if (!wpa3) {
                        // A network with none of the four WPA markers returns here and keeps any
                        // mode set above, such as AuthModeOpen for WEP.
                        return;
                    }
                    mAuthMode = AuthModeWPA;

                }
            }
        }
    }

    public List<ScanResult> getLists(Context context) {
        wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        // startScan only requests a scan, so getScanResults returns the most recent results the
        // system already has.
        wifiManager.startScan(); // 重新扫描
        return wifiManager.getScanResults();
    }


    public UDPHelper mHelper;


    private void getAudioPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 34 identifies this request in any result callback.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    34);
        }
    }
}
