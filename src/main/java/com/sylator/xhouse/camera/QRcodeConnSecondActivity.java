/*
 * Adds a camera to the signed-in account once it has joined the network, in a fixed chain of
 * steps. It sets an initial device password, then a visitor password, binds the device to the
 * account on the server, sets the final device passwords, and then registers the camera with the
 * app's backend. P2PHandler commands are sent from background threads that resend them in loops.
 * Replies come back as app broadcasts to br, whose branches clear the flags that end each loop and
 * start the next step. HttpSend results arrive through SubscriberListener callbacks, and mHandler
 * carries countdown ticks and addCamera outcomes to the UI thread.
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
import com.libhttp.entity.DeviceBindMasterResult;
import com.libhttp.entity.DeviceSync;
import com.libhttp.entity.LockDeviceBindMasterResult;
import com.libhttp.entity.OptionDeviceResult;
import com.libhttp.request.MasterDeviceSync;
import com.libhttp.subscribers.SubscriberListener;
import com.mediatek.elian.ElianNative;
import com.mediatek.elian.UDPHelper;
import com.p2p.core.P2PHandler;
import com.p2p.core.P2PSpecial.HttpSend;
import com.p2p.core.utils.MyUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.Timer;
import java.util.TimerTask;

import util.CameraHelpDialog;

/**
 * Credentials move through fields: randomCreatePwd fills devicePwd, userPassword and rtspPassword.
 * addDevice or randomCreateVisitorPwd fills visitorUserPwd with the plain visitor password and
 * visitorPwd with its EntryPassword form, which the broadcast branches send to the device.
 */
public class QRcodeConnSecondActivity extends BaseActivity {
    /**
     * Device being set up, read from the intent's serialized "contact" extra; its id, passwords,
     * IP address and mode feed every P2P command below.
     */
    Contact contact;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.img_camera_bg)
    ImageView imgCameraBg;
    private String activeUser;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.layout_process)
    LinearLayout layoutProcess;
    @BindView(R.id.layout_send_dudu)
    LinearLayout layoutSendDudu;
    private Context context;
    private ElianNative elain;
    private Timer timer;
    private String gwellUserId;
    private String token;
    private long userId;
    /**
     * 1 while the send page is showing and 2 while the countdown page is showing; backEnvent,
     * onBackPressed and onRestart branch on it.
     */
    private Integer currentPage = 1;//页面
    /**
     * Seconds elapsed since the countdown started; the number shown is 120 minus this, so 30
     * elapsed seconds show "90".
     */
    private int secondLeft = 0;
    private boolean isNeedSendWave = true;
    private AudioManager mAudioManager;
    private WifiManager wifiManager;
    /**
     * addDevice sets this true; the success path of lockDeviceBindMaster reads it to choose
     * setInitPassword over modifyPwd.
     */
    private boolean isCreatePassword = true;
    //randomCreatePwd()方法内生成
    private String userPassword;
    private String rtspPassword;
    String devicePwd;//随机生成的设备密码,添加摄像头时传给服务器
    private String contactPassword;//"123456";
    String visitorPwd;//访客密码,p2p加密后的
    String visitorUserPwd;//生成的访客
    /**
     * Taken from the intent; modifyPwd uses it as the device's old password unless it is empty or
     * "0".
     */
    private String initPwd;
    private String ipAddress;
    String ipFrag;
    private String deviceType;
    CameraHelpDialog dialog;
    /**
     * Guards onDestroy so br is unregistered only after regFilter has registered it, and only
     * once.
     */
    boolean isRegFilter = false;
    boolean isSetPwd = false;
    boolean isExit = false;
    /**
     * Loop counter shared with the worker thread started in setVisitorPwd; that method resets it
     * to 0 before each round.
     */
    private int sendVisitorTimes = 0;//发送访客密码次数
    /**
     * While true, the thread in repeatInitPwd keeps resending the initial password. It is cleared
     * by a successful init reply, by the countdown running past 120 seconds, by an interrupt, or
     * by onDestroy.
     */
    boolean isInitPassword = false;
    /**
     * Once true, later visitor-password replies neither resend nor call deviceBindMaster, so
     * binding starts at most once per setVisitorPwd round; setVisitorPwd sets it back to false.
     */
    boolean isStopSetVisitorPwd = false;//停止发送设置访客密码
    boolean isStopModifyPwd = false;//停止修改密码
    int countModifyPwd = 0;
    /**
     * Fallback old passwords for modifyPwd, indexed by countModifyPwd; that index starts at 0, so
     * "123" is the one used.
     */
    String[] commonInitPwds = {"123", "66666666", "123456"};
    private int bindCount = 0;//绑定设备次数
    /**
     * Counts visitor-password acknowledgements; once it reaches 5 the receiver stops retrying and
     * moves on to binding.
     */
    private int setVisitorPwdCount = 0;//设置访客密码次数
    /**
     * Set by the successful device-password reply; it ends the retry loop in deviceSetPwd early.
     */
    private boolean isRecieve = false;
    private SharedPreferences sp;
    private SharedPreferences.Editor edt;
    /**
     * listen installs its callback on this helper, so it must be assigned before listen is called.
     */
    public UDPHelper mHelper;

    /**
     * Runs on the UI thread. what 0 is a countdown tick, 1 is a pairing success that starts
     * addDevice, 2 is the addCamera success, 3 deletes the device on the server, and 100 shows a
     * message and returns to login.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    String content100 = (String) msg.obj;
                    showToastShort(content100);
                    Utils.finishToLogin(QRcodeConnSecondActivity.this);
                    break;
                case 0:
                    String content = (String) msg.obj;
                    tvSecond.setText(content);
                    // The timer posts "0" when secondLeft reaches 120; only that exact text counts
                    // as failure, and backEnvent then cancels the countdown and returns to the
                    // send page.
                    if ("0".equals(content)) {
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
                    // Acts only while AppManager still tracks this activity, so a late result
                    // after it closed shows nothing. It then finishes every activity except
                    // MainActivity and clears bindSuccess.
                    if (AppManager.getAppManager().isExistActivity(QRcodeConnSecondActivity.class)) {
                        showInfo(getString(R.string.camera_txt_device_add_s));
                        AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                        bindSuccess = false;
                    }
                    break;
                case 3:
                    // Whole seconds since the epoch, sent as the custom id of the delete request;
                    // the reply is only logged and errors are ignored.
                    String absoluteCustomId = String.valueOf(System.currentTimeMillis() / 1000);
                    HttpSend.getInstance().deleteDevice(contact.contactId, absoluteCustomId, new SubscriberListener<OptionDeviceResult>() {
                        @Override
                        public void onError(String error_code, Throwable e) {

                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onNext(OptionDeviceResult optionDeviceResult) {
                            switch (optionDeviceResult.getError_code()) {
                                case "0":
                                    Log.e(TAG, "删除成功");
                                    break;
                                default:
                                    Log.e(TAG, optionDeviceResult.getError_code() + "::" + optionDeviceResult.getError());
                                    break;
                            }

                        }
                    });
                    break;

            }
            super.handleMessage(msg);
        }
    };
    /**
     * Starts at 3 and becomes 4 when the device reports that its password was set.
     */
    int mark = 3;

    /**
     * Receives the app's own P2P result broadcasts and moves setup forward: initial password, then
     * visitor password, then binding to the account, then device password, then addCamera.
     */
    BroadcastReceiver br = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, intent.getAction());
            if (intent.getAction().equals("com.sylator.xhouse.RET_SET_INIT_PASSWORD")) {
                int result = intent.getIntExtra("result", -1);
                Log.e(TAG, result + "");
                // Both 0 and 43 count as done. Clearing isInitPassword ends the repeatInitPwd loop
                // before the visitor step starts, and that step needs a non-empty numeric
                // visitorPwd.
                if (result == 0 || result == 43) {
                    isInitPassword = false;

                    if (!TextUtils.isEmpty(visitorPwd) && Util.isNumeric(visitorPwd)) {
                        setVisitorPwd();//设置访客密码
                    }
                }
            } else if (intent.getAction().equals("com.sylator.xhouse.RET_SET_VISITOR_DEVICE_PASSWORD")) {
                int state = intent.getIntExtra("result", -1);
                if (state == 0) {
                    // Ignores duplicate success replies once binding has already been started.
                    if (isStopSetVisitorPwd) {
                        return;
                    }
                    isStopSetVisitorPwd = true;
                    deviceBindMaster();
                }
            } else if (intent.getAction().equals("com.sylator.xhouse.ACK_RET_SET_VISITOR_DEVICE_PASSWORD")){
                int state = intent.getIntExtra("state", -1);
                int msgId = intent.getIntExtra("msgId", 0);
                // After five acknowledgements without success, the receiver gives up on the
                // visitor password and binds anyway, so setup does not stall on a device that
                // never confirms.
                if (setVisitorPwdCount >= 5 && !isStopSetVisitorPwd) {
                    isStopSetVisitorPwd = true;
                    deviceBindMaster();
                    return;
                }
                Log.e(TAG, "setInitPassword: 333");
                // These three states mean the command should be resent. msgId parity picks the
                // address: msgId 4 sends with 0, and msgId 5 sends with contact.getDeviceIp(). Any
                // other state ends the retries and starts binding.
                if (state == 9998 || state == 9995 || state == 9999) {
                    if (isStopSetVisitorPwd) {
                        return;
                    }
                    if (!TextUtils.isEmpty(visitorPwd) && Util.isNumeric(visitorPwd)) {
                        if (msgId % 2 == 0) {
                            P2PHandler.getInstance().setDeviceVisitorPassword(contact.getRealContactID(), contact.contactPassword, visitorPwd, 0);
                        } else {
                            P2PHandler.getInstance().setDeviceVisitorPassword(contact.getRealContactID(), contact.contactPassword, visitorPwd, contact.getDeviceIp());
                        }
                    }
                } else if (!isStopSetVisitorPwd) {
                    isStopSetVisitorPwd = true;
                    deviceBindMaster();
                }
                // Incremented after the give-up check above, so with a start of 0 the sixth
                // acknowledgement takes the give-up path.
                setVisitorPwdCount++;
            } else if ("IndexFriendStatus".equals(intent.getAction())) {//设备在线状态
                Log.e(TAG, "setInitPassword: sss" );
                int state = intent.getIntExtra("result", -1);
                // When the device reports online, its password is checked with the fixed value
                // "123456"; the reply arrives in the ACK_RET_CHECK_PASSWORD branch.
                if (state == 1) {//在线
                    P2PHandler.getInstance().checkPassword(contact.contactId, "123456", contact.getDeviceIp());
                }
            } else if (intent.getAction().equals("com.sylator.xhouse.ACK_RET_CHECK_PASSWORD")) {
                int result = intent.getIntExtra("result", -1);
                Log.d(TAG, "检测密码: " + result);
                // Only 9997 is acted on: the activity closes and a success message is shown. Other
                // results are only logged.
                if (result == 9997) {
                    finish();
                    showInfo(getString(R.string.smart_connsecond_txt_add_s));
                }
            } else if (intent.getAction().equals("com.sylator.xhouse.RET_SET_DEVICE_PASSWORD")) {
                int result = intent.getIntExtra("result", -1);
                // Success sets isRecieve, which stops the deviceSetPwd loop, and then registers
                // the camera with the generated passwords. mHandler is passed what codes 2 and 3,
                // which match the handler's added-device and delete-device branches.
                if (result == 0) {
                    mark = 4;//设置密码成功
                    isRecieve = true;
                    Log.e(TAG, "设备密码设置成功....");
                    // 添加到账号
                    OkHttpUtils.addCamera(QRcodeConnSecondActivity.this, token, userId, contact.contactId, "JW", deviceType, userPassword, "123456", rtspPassword, devicePwd, contact.getMac(), contact.getDeviceIp() + "", mHandler, 2, 3, TAG);
                }
            }
        }
    };
    /**
     * Incremented on every call to lockDeviceBindMaster.
     */
    int lockDeviceCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_qrcode_conn_second);
        ButterKnife.bind(this);
        context = this;
        deviceType = getIntent().getStringExtra("deviceType");
        contact = (Contact) getIntent().getSerializableExtra("contact");
        ipAddress = getIntent().getStringExtra("ipAddress");
        visitorUserPwd = getIntent().getStringExtra("visitorUserPwd");
        initPwd = getIntent().getStringExtra("initPwd");
        Log.e("deviceType", deviceType);
        regFilter();
        initData();
        initViews();
        if (deviceType.equals("JW_RF")) {
            imgCameraBg.setImageResource(R.mipmap.gwell_add_rf_bg);
        } else {
            imgCameraBg.setImageResource(R.mipmap.gwell_add_bg);
            addDevice();
        }
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.smart_connsecond_txt_title));
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void initData() {
        getIntent();
        sp = getSharedPreferences("xhouse", 0);
        edt = sp.edit();
        gwellUserId = sp.getString("gwellUserId", "");
        activeUser = gwellUserId;
        String useridStr = sp.getString("userId", "");
        token = sp.getString("token", "");
        if (!TextUtils.isEmpty(useridStr)) {
            userId = Long.parseLong(useridStr);
        }
        getAudioPermission();//获取录音权限
    }

    /**
     * 返回键事件
     */
    private void backEnvent() {
        // On the send page this closes the activity. On the countdown page it shows the send page
        // again, resets the text to "120", cancels the countdown and dismisses the help dialog.
        if (currentPage == 1) {
            finish();
        } else {
            currentPage = 1;
            layoutProcess.setVisibility(View.GONE);//倒计时界面隐藏
            layoutSendDudu.setVisibility(View.VISIBLE);//第一界面出来
            tvSecond.setText("120");
            if (isNeedSendWave) {
                isNeedSendWave = false;
            }
            if (timer != null) {
                timer.cancel();
            }
            hindProDialog();
        }
    }

    @OnClick({R.id.btn_send, R.id.tv_listen_fail, R.id.title_btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_btn_back:
                backEnvent();
                break;
            case R.id.btn_send:
                currentPage = 2;
                isStartTimer();
                break;
            case R.id.tv_listen_fail:
                showProDialog();
                break;
        }
    }

    @Override
    public void showProDialog() {
        dialog = CameraHelpDialog.createDialog(this);
        dialog.setTitle(this.getString(R.string.smart_connfirst_txt_not_heard_wifi_fail));
        dialog.setMessage(
                getString(R.string.smart_connsecond_txt_phone_close_device),
                getString(R.string.smart_connsecond_txt_sound_max),
                getString(R.string.smart_connsecond_txt_sure_wifi_psw),
                "",
                "",
                "");
        dialog.setBtn(getString(R.string.smart_connsecond_txt_continue_wait), getString(R.string.smart_connsecond_txt_try_again), new View.OnClickListener() {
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
        // dialog is null until showProDialog has run once, and backEnvent calls this either way.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Cancels any earlier timer first so that two tasks never advance secondLeft together. The
     * first tick comes after one second: secondLeft becomes 1 and "119" is posted. The task runs
     * on the Timer thread, so it posts through mHandler instead of touching views.
     */
    public void isStartTimer() {
        layoutSendDudu.setVisibility(View.GONE);
        layoutProcess.setVisibility(View.VISIBLE);//倒计时界面显示
        isNeedSendWave = true;

        secondLeft = 0;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //每隔1000毫秒执行一次任务
                secondLeft++;
                int currentSeconds = 120 - secondLeft;
                if (currentSeconds >= 0) {
                    Utils.sendHandlerMsg(mHandler, "" + currentSeconds, 0);
                } else {
                    //配网失败
                    isInitPassword = false;
                    Log.d(TAG, "配网失败:");
                    Utils.sendHandlerMsg(mHandler, currentSeconds + "0", 0);
                }
            }
        }, 1000, 1000);//每隔1000毫秒定时器执行一次
    }

    /**
     * If isSetPwd is set, the password steps are skipped and the device is bound directly.
     * Otherwise new random passwords are generated first and the visitor password is prepared.
     */
    private void addDevice() {
        isCreatePassword = true;
        if (isSetPwd) {
            deviceBindMaster();
        } else {
            randomCreatePwd();
            // With no visitor password from the intent, the server's guest key is fetched first
            // and its success path continues setup. Otherwise the given password is encrypted
            // locally and the initial password is set at once.
            if (TextUtils.isEmpty(visitorUserPwd)) {//锁的方式添加设备获取访客密码
                lockDeviceBindMaster();
            } else {
                visitorPwd = P2PHandler.getInstance().EntryPassword(visitorUserPwd);
                setInitPassword();
            }
        }
    }

    private void setInitPassword() {
        // Requires a non-empty numeric contactPassword on the contact; otherwise no loop starts
        // and setup goes no further from here.
        if (!TextUtils.isEmpty(contact.contactPassword) && Util.isNumeric(contact.contactPassword)) {
            isInitPassword = true;
            Log.e("到这里", "daozgeli");
            repeatInitPwd();
        }
    }

    /**
     * The receiver must be registered before any command is sent. On API 33 and above it is
     * registered with RECEIVER_NOT_EXPORTED so only broadcasts from inside the app reach br; apps
     * targeting Android 14 must pass an export flag for receivers registered at runtime.
     */
    private void regFilter() {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("com.sylator.xhouse.RET_SET_INIT_PASSWORD");//设置初始密码回调
        intentfilter.addAction("com.sylator.xhouse.ACK_RET_CHECK_PASSWORD");//检测密码回调
        intentfilter.addAction("com.sylator.xhouse.RET_SET_DEVICE_PASSWORD");//修改设备密码回调
        intentfilter.addAction("IndexFriendStatus");
        intentfilter.addAction("com.sylator.xhouse.RET_SET_VISITOR_DEVICE_PASSWORD");//设置访客密码回调
        intentfilter.addAction("com.sylator.xhouse.ACK_RET_SET_VISITOR_DEVICE_PASSWORD");//设置访客密码回调
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(br, intentfilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(br, intentfilter);
        }
        isRegFilter = true;
    }

    /**
     * Sends the visitor password once at once, then a thread sends it four more times two seconds
     * apart. Counts 0 and 2 use address 0, and counts 1 and 3 use the device IP, about eight
     * seconds in all. Replies in br decide the next step, but this thread completes its four sends
     * regardless of them.
     */
    private void setVisitorPwd() {

        try {
            //设置访客密码
            isStopSetVisitorPwd = false;
            P2PHandler.getInstance().setDeviceVisitorPassword(contact.getRealContactID(), contact.getPassword(), visitorPwd, 0);
            sendVisitorTimes = 0;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (sendVisitorTimes < 4) {
                        if (sendVisitorTimes % 2 == 0) {
                            P2PHandler.getInstance().setDeviceVisitorPassword(contact.getRealContactID(), contact.contactPassword, visitorPwd, 0);
                        } else {
                            P2PHandler.getInstance().setDeviceVisitorPassword(contact.getRealContactID(), contact.contactPassword, visitorPwd, Util.ipToIntValue(contact.ipadressAddress));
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

    /**
     * 设备锁绑定主人
     */
    private void lockDeviceBindMaster() {
        lockDeviceCount ++;
        HttpSend.getInstance().lockDeviceBindMaster(contact.contactId, new SubscriberListener<LockDeviceBindMasterResult>() {
            @Override
            public void onError(String error_code, Throwable e) {
                Log.e(TAG, error_code + ": " + getString(R.string.smart_connsecond_txt_lock_fail));
                showInfo(getString(R.string.smart_connsecond_txt_lock_fail));
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onNext(LockDeviceBindMasterResult lockDeviceBindMasterResult) {
                if (context == null) {
                    return;
                }
                switch (lockDeviceBindMasterResult.getError_code()) {
                    case "0":
                        // This local shadows the field; randomCreateVisitorPwd decrypts it and
                        // writes the field.
                        String visitorPwd = lockDeviceBindMasterResult.getGuestKey();
                        //生成访客密码
                        randomCreateVisitorPwd(visitorPwd);
                        // addDevice sets isCreatePassword true before calling
                        // lockDeviceBindMaster, so on that path setInitPassword runs.
                        if (isCreatePassword) {
                            setInitPassword();
                        } else {
                            modifyPwd();
                        }
                        break;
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
                    default:
                        Log.e(TAG, lockDeviceBindMasterResult.getError_code() + ": " + getString(R.string.smart_connsecond_txt_lock_fail));
                        showInfo(getString(R.string.smart_connsecond_txt_lock_fail));
                        break;
                }
            }
        });
    }

    /**
     * Asks the device to change from an old password to contactPassword and userPassword. The
     * command goes to the device IP and, when contact.mode is 1, again with address 0. With no
     * usable initPwd the old password is commonInitPwds[countModifyPwd], which is "123" because
     * the index stays 0.
     */
    private void modifyPwd() {
        // 修改密码
        isStopModifyPwd = false;
        if (TextUtils.isEmpty(initPwd) || "0".equals(initPwd)) {
            P2PHandler.getInstance().setDevicePassword(
                    contact.contactId,
                    commonInitPwds[countModifyPwd],
                    contact.contactPassword,
                    contact.userPassword,
                    contact.userPassword, contact.getDeviceIp());
            if (1 == contact.mode) {
                P2PHandler.getInstance().setDevicePassword(
                        contact.contactId,
                        commonInitPwds[countModifyPwd],
                        contact.contactPassword,
                        contact.userPassword,
                        contact.userPassword, 0);
            }
        } else {
            P2PHandler.getInstance().setDevicePassword(
                    contact.contactId,
                    initPwd,
                    contact.contactPassword,
                    contact.userPassword,
                    contact.userPassword, contact.getDeviceIp());
            if (1 == contact.mode) {
                P2PHandler.getInstance().setDevicePassword(
                        contact.contactId,
                        initPwd,
                        contact.contactPassword,
                        contact.userPassword,
                        contact.userPassword, 0);
            }
        }
    }

    /**
     * 设备绑定主人
     */
    private void deviceBindMaster() {
        contact.setPermission(271);
        contact.activeUser = gwellUserId;
        String absoluteCustomId = String.valueOf(System.currentTimeMillis() / 1000);
        contact.setModifyTime(absoluteCustomId);
        DeviceSync deviceSync = Util.castContact2Device(contact, gwellUserId);

        String encrypt = P2PHandler.getInstance().HTTPEncrypt(gwellUserId, visitorUserPwd, 128);
        MasterDeviceSync masterDeviceSync = new MasterDeviceSync(encrypt, deviceSync, contact.getCustomId(), contact.getMac());
        if (masterDeviceSync.getDeviceSync() == null) {
            return;
        }
        bindMaster(masterDeviceSync);
    }

    /**
     * Makes up to six attempts five seconds apart, about thirty seconds, to change the device
     * password from "123" to the generated ones. The loop stops early once isRecieve is set; if
     * all six fail, setup waits without a further step.
     */
    private void deviceSetPwd() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 6 && !isRecieve; i++) {
                    Log.e("设置密码", "setDevicePassword");
                    P2PHandler.getInstance().setDevicePassword(contact.contactId, "123", devicePwd, rtspPassword, userPassword, 0);
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {

                    }
                }

            }
        }).start();

    }

    /**
     * Makes sure deviceSetPwd starts only once per successful bind, even if several bind replies
     * arrive; handler message 2 and onDestroy clear it.
     */
    boolean bindSuccess = false;

    /**
     * 设备绑定接口
     *
     * @param masterDeviceSync
     */
    private void bindMaster(MasterDeviceSync masterDeviceSync) {
        bindCount ++;
        HttpSend.getInstance().deviceBindMaster(masterDeviceSync, 1, new SubscriberListener<DeviceBindMasterResult>() {
            @Override
            public void onError(String error_code, Throwable e) {
                showInfo(getString(R.string.smart_connsecond_txt_lock_fail) + error_code);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onNext(DeviceBindMasterResult deviceBindMasterResult) {
                if (isExit) {
                    return;
                }
                Log.d(TAG, "getError_code: " + deviceBindMasterResult.getError_code() + ":" + deviceBindMasterResult.getAccount() + ":" + deviceBindMasterResult.getError());
                switch (deviceBindMasterResult.getError_code()) {
                    case "0":
                        Log.e("绑定设备", "有绑定");
                        if (!bindSuccess) {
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
                        showInfo(getString(R.string.smart_connsecond_txt_lock_fail) + deviceBindMasterResult.getError_code());
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Background loop that resends the initial password to the device IP every two seconds while
     * isInitPassword stays true. setInitPassword sets the flag before starting it, so it sends at
     * least once unless the flag is cleared in between; an interrupt also clears the flag and ends
     * the loop.
     */
    public void repeatInitPwd() {
        try {
            new Thread() {
                @Override
                public void run() {
                    try {

                        P2PHandler.getInstance().EntryPassword(contactPassword);
                        P2PHandler.getInstance().EntryPassword("123456789aaa");
                        while (QRcodeConnSecondActivity.this.isInitPassword) {
                            Log.e(TAG,"道和");
                                P2PHandler.getInstance().setInitPassword(contact.getRealContactID(), contact.contactPassword, contact.userPassword, contact.userPassword, Util.ipToIntValue(contact.ipadressAddress));
                            Thread.sleep(2000);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        QRcodeConnSecondActivity.this.isInitPassword = false;
                        Log.e("error2222", e.toString());
                    }
                }
            }.start();
        } catch (Exception e) {
            Log.e("error22223", "初始化密码异常: " + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        if (currentPage == 1) {
            super.onBackPressed();
        } else {
            backEnvent();
        }
    }

    //随机生成配网用的密码
    private void randomCreatePwd() {
        devicePwd = getRandomString(6);//传值用的接口密码
        userPassword = getRandomString(10);
        rtspPassword = getRandomString(8);
        contactPassword = "123456";//局域网密码
    }

    /**
     * Each character is drawn uniformly from the ten digits with SecureRandom, so leading zeros
     * can occur, as in "042917" for length 6. A length of 0 or less returns an empty string.
     */
    public static String getRandomString(int length) {
        //length表示生成字符串的长度
        String base = "0123456789";
        SecureRandom random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 生成访客密码
     *
     * @param visitorPwd
     */
    private void randomCreateVisitorPwd(String visitorPwd) {
        if (TextUtils.isEmpty(visitorPwd)) {
            visitorUserPwd = MyUtils.createRandomPassword(1)[0];
            this.visitorPwd = P2PHandler.getInstance().EntryPassword(visitorUserPwd);
            return;
        }

        String visitorup = P2PHandler.getInstance().HTTPDecrypt(gwellUserId, visitorPwd, 128);
        if (TextUtils.isEmpty(visitorup) || visitorup.equals("0")) {
            visitorUserPwd = MyUtils.createRandomPassword(1)[0];
            this.visitorPwd = P2PHandler.getInstance().EntryPassword(visitorUserPwd);
        } else {
            //虚拟密码
            this.visitorUserPwd = visitorup;
            //生成访客密码 p2p 加密
            this.visitorPwd = P2PHandler.getInstance().EntryPassword(visitorUserPwd);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (currentPage == 2 && timer == null) {
            int left = secondLeft;
            isStartTimer();
            secondLeft = left;
        }
    }


    private void showInfo(String info) {
        showToastShort(info);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isInitPassword = false;
        bindSuccess = false;
        if (isRegFilter) {
            unregisterReceiver(br);
            isRegFilter = false;
        }
    }


    /**
     * Does nothing when elain is null.
     */
    private void stopSendWifi() {
        if (elain != null) {
            elain.StopSmartConnection();
        }
    }

    /**
     * Message 1 only logs a bind error. Message 2 carries a discovered device's fields in its
     * Bundle; they are copied into a new Contact, the IP text is resolved to an InetAddress (if it
     * cannot be resolved, the address stays unset), listening stops and the activity closes.
     */
    void listen() {
        mHelper.setCallBack(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        Log.e("my", "HANDLER_MESSAGE_BIND_ERROR");
                        break;
                    case 2:
                        final Bundle androidData = msg.getData();

                        final String contactId = androidData.getString("contactId");
                        final String frag = androidData.getString("frag");
                        final String ipFlag = androidData.getString("ipFlag");
                        final String ip = androidData.getString("ip");
                        final int type = androidData.getInt("type", 0);
                        final int subType = androidData.getInt("subType", -1);
                        final int customId = androidData.getInt("customId");
                        final String initPwd = androidData.getString("initPwd");
                        final String mac = androidData.getString("mac");

                        final Contact deviceData = new Contact();
                        deviceData.contactId = contactId;
                        deviceData.contactName = contactId;
                        deviceData.contactType = type;
                        deviceData.subType = subType;
                        deviceData.setCustomId(customId);
                        deviceData.setMac(mac);
                        try {
                            InetAddress inetAddress = InetAddress.getByName(ip);
                            deviceData.ipadressAddress = inetAddress;
                        } catch (UnknownHostException e) {
                            e.printStackTrace();
                        }
                        mHelper.StopListen();

                        Long currentTime = System.currentTimeMillis();
                        Log.e(TAG, "配网成: " + currentTime);
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Asks for microphone permission with request code 34 only if it has not already been granted.
     */
    private void getAudioPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            //未开启录音权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 34);
        }
    }
}
