/*
 * Adds an infrared host to Wi-Fi. The user confirms the password for the phone's current SSID,
 * AirLink onboarding runs behind a 60-second progress ring, and the found device is bound,
 * subscribed and then registered on the server in two HTTP steps. Every step reports through
 * mHandler by message code: 1 starts the timer, 2 handles an onboarded device, 3 a failure or
 * timeout, 4 and 5 the addInfraredHost result, 6 and 7 the activation result, and 100 an expired
 * session. SDK callbacks, the timer's timeout and OkHttpUtils, which is given mHandler with a
 * success and a failure code, all funnel into this handler. gizWifiDevice is set in case 2 and
 * read by the later steps, so it must be set before the bind callback fires.
 */
package com.sylator.xhouse.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.Constant;
import com.sylator.xhouse.common.utils.MultiLanguageUtil;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.PhoneMsgUtil;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.ui.views.RoundProcess;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.yaokan.sdk.api.YkanSDKManager;
import com.yaokan.sdk.utils.Logger;
import com.yaokan.sdk.utils.Utility;
import com.yaokan.sdk.wifi.DeviceConfig;
import com.yaokan.sdk.wifi.DeviceManager;
import com.yaokan.sdk.wifi.GizWifiCallBack;
import com.yaokan.sdk.wifi.listener.IDeviceConfigListener;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class YKWifiConfigActivity extends BaseActivity implements IDeviceConfigListener {

    @BindView(R.id.tv_wifi_name)
    TextView tvWifiName;
    @BindView(R.id.edt_wifi_password)
    EditText edtWifiPassword;
    @BindView(R.id.img_btn_clear)
    ImageButton imgBtnClear;
    @BindView(R.id.checkbox_psw_opt)
    CheckBox checkBoxPswOpt;
    @BindView(R.id.btn_wifi_add)
    Button btnWifiAdd;
    @BindView(R.id.layout_passwrod)
    RelativeLayout layoutPasswrod;
    @BindView(R.id.round_process)
    RoundProcess roundProcess;
    @BindView(R.id.layout_process)
    RelativeLayout layoutProcess;
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;

    private DeviceConfig deviceConfig;
    private DeviceManager mDeviceManager;
    private String workSSID;
    /**
     * Countdown in seconds, reset to 60 each time isStartTimer runs. The progress ring is derived
     * from it.
     */
    int secondLeft = 60;
    Timer timer;
    private GizWifiDevice gizWifiDevice;
    private String token;
    /**
     * Stays null when no userId is stored. It is still sent that way in both server requests.
     */
    private Long userId;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ykwifi_config);
        ButterKnife.bind(this);

        // Both helpers must exist before initViews, which reads deviceConfig to prefill the
        // password.
        mDeviceManager = DeviceManager.instanceDeviceManager(this);
        deviceConfig = new DeviceConfig(this, this);
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.add_device_txt_infrared));
        registerBack();
        titleImgbtnRight.setVisibility(View.VISIBLE);
        titleImgbtnRight.setImageResource(R.mipmap.icon_help);
        isPasswordShowListener();// 密码是否显示
        workSSID = PhoneMsgUtil.getCurentWifiSSID(YKWifiConfigActivity.this);
        tvWifiName.setText(workSSID);
        // Prefills the field only when deviceConfig returns a non-empty password for the current
        // SSID. Otherwise the user types it.
        if (deviceConfig.getPwdBySSID(workSSID) != null && deviceConfig.getPwdBySSID(workSSID) != "") {
            edtWifiPassword.setText(deviceConfig.getPwdBySSID(workSSID));
        }
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        token = sp.getString("token", "");
        String u_id = sp.getString("userId", "");
        if (!"".equals(u_id)) {
            // Long.parseLong throws on a stored value that is not a number. Only the empty string
            // is skipped.
            userId = Long.parseLong(u_id);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The view can be gone by this point, hence the null check before stopping its animation.
        if (null != roundProcess) {
            roundProcess.cancelAnimate();
        }
    }

    @OnClick({R.id.btn_wifi_add, R.id.img_btn_clear, R.id.title_imgbtn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wifi_add:
                startConfigAirlink();
                break;
            case R.id.img_btn_clear:
                edtWifiPassword.setText("");
                break;
            case R.id.title_imgbtn_right:
                Bundle bd = new Bundle();
                bd.putString("web_title", this.getString(R.string.mycenter_txt_use_and_help));
                // Language type 2 selects one help page. Every other type falls back to the other
                // page.
                if (MultiLanguageUtil.getInstance().getLanguageType() == 2) {
                    bd.putString("web_url", "http://203.0.113.10:1000/application/vendor/help-list-zh.html");
                } else {
                    bd.putString("web_url", "http://203.0.113.10:1000/application/vendor/help-list-en.html");
                }
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtras(bd);
                startActivity(intent);
                break;
        }
    }

    private void isPasswordShowListener() {
        checkBoxPswOpt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The length is read before the input type changes so the cursor can be put back
                // at the end of the text afterwards.
                int length = edtWifiPassword.getText().length();
                if (isChecked) {
                    edtWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    edtWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor. Restoring it to the saved length
                // keeps typing at the end of the text.
                edtWifiPassword.setSelection(length);
            }
        });
    }

    /**
     * AirLink方式配网
     */
    @SuppressLint("StringFormatMatches")
    private void startConfigAirlink() {
        String password = edtWifiPassword.getText().toString().trim();// 密码不能为空
        String ssid = tvWifiName.getText().toString().trim();//账号不能为空
        // trim means an SSID of only spaces counts as empty and stops the attempt here.
        if (ssid == null || "".equals(ssid)) {
            showToastShort(getString(R.string.single_psw_txt_account_no_empty));
            return;
        }
        if (password == null || "".equals(password)) {
            showToastShort(getString(R.string.password_can_not_empty_txt));
            return;
        }
        // Swaps the password form for the progress view and disables the add button, so a second
        // onboarding cannot start until stopConfig re-enables it.
        layoutPasswrod.setVisibility(View.GONE);
        layoutProcess.setVisibility(View.VISIBLE);
        btnWifiAdd.setEnabled(false);
        deviceConfig.setPwdSSID(ssid, password);
        deviceConfig.startAirlink(ssid, password);
        // The timer is started through the handler rather than directly, so it begins only after
        // the UI changes above are processed.
        mHandler.sendEmptyMessage(1);
    }

    /**
     * 停止配网
     */
    protected void stopConfig(boolean success, String msg) {
        // Ends the animation and the countdown on both outcomes. Only a failure relabels the
        // button for a retry, and msg is not used here.
        if (null != roundProcess) {
            roundProcess.cancelAnimate();
        }
        if (null != timer) {
            // purge drops cancelled tasks, and cancel stops the timer thread. A Timer cannot be
            // reused after this, which is why isStartTimer creates a new one each time.
            timer.purge();
            timer.cancel();
        }
        btnWifiAdd.setEnabled(true);
        if (!success) {
            btnWifiAdd.setText(getString(R.string.add_rf_txt_add_again));
        }
    }

    public void isStartTimer() {
        secondLeft = 60;
        timer = new Timer();
        // Ticks once a second after a one-second delay, on the Timer's own thread rather than the
        // UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                secondLeft--;
                double p = 100.0 / 60;
                // Example: after 30 ticks secondLeft is 30, so progress = 30 × 100/60 = 50. On the
                // 61st tick secondLeft is -1, giving 101, which takes the timeout branch.
                int progress = (int) ((60 - secondLeft) * p);
                if (progress <= 100) {// 小于100,正常设置进度
                    roundProcess.setProgress(progress);
                } else {
                    // Routes the timeout through case 3, which cancels this timer in stopConfig,
                    // so the message is sent once.
                    Utils.sendHandlerMsg(mHandler, YKWifiConfigActivity.this.getString(R.string.ykwifi_config_txt_f_restart), 3);
                }
            }
        }, 1000, 1000);
    }

    /**
     * 低版本硬件发现设备回调
     */
    @Override
    public void didSetDeviceOnboarding(GizWifiErrorCode gizWifiErrorCode, String s, String s1, String s2) {
        Log.e(TAG, "didSetDeviceOnboarding: 旧接口废弃:" + s);
    }

    /**
     * 高版本硬件发现设备回调
     */
    @Override
    public void didSetDeviceOnboardingX(GizWifiErrorCode gizWifiErrorCode, GizWifiDevice gizWifiDevice) {
        // A config-is-running status is an interim report, not a result, so it is ignored and
        // onboarding and the timer continue.
        if (GizWifiErrorCode.GIZ_SDK_DEVICE_CONFIG_IS_RUNNING == gizWifiErrorCode) {
            return;
        }
        Message m = new Message();
        if (gizWifiErrorCode == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            m.obj = gizWifiDevice;
            m.what = 2;
        } else {
            m.what = 3;
            // Failures carry readable text instead of a device, since case 3 casts obj to String
            // for the toast.
            m.obj = Constant.toastError(YKWifiConfigActivity.this, gizWifiErrorCode);// 配置失败
        }
        mHandler.sendMessage(m);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    isStartTimer();
                    break;
                case 2:// 配网成功，绑定并订阅设备
                    // The callback is registered before binding so the bind result reaches
                    // mGizWifiCallBack, which starts the server registration.
                    mDeviceManager.setGizWifiCallBack(mGizWifiCallBack);

                    final GizWifiDevice mGizWifiDevice = (GizWifiDevice) msg.obj;
                    gizWifiDevice = mGizWifiDevice;
                    if (!Utility.isEmpty(mGizWifiDevice)) {// 绑定设备
                        mDeviceManager.bindRemoteDevice(mGizWifiDevice);

                        // Subscription is delayed one second after the bind call. The runnable
                        // checks mDeviceManager because onDestroy may null it in the meantime.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mDeviceManager) {
                                    mDeviceManager.setSubscribe(mGizWifiDevice, true);
                                }
                            }
                        }, 1000);
                    }
                    // The success text is passed but unused. On success stopConfig only stops the
                    // ring and the timer, leaving the progress view shown.
                    stopConfig(true, getString(R.string.ykwifi_config_txt_msg_s));
                    break;
                case 3:
                    Toast.makeText(YKWifiConfigActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
                    stopConfig(false, (String) msg.obj);
                    layoutPasswrod.setVisibility(View.VISIBLE);// show
                    layoutProcess.setVisibility(View.GONE);
                    break;
                case 4:
                    // Second server step: it runs only after addInfraredHost succeeds. It uses the
                    // current user's name and the MAC of the device stored in case 2.
                    JSONObject information = new JSONObject();
                    try {
                        information.put("gName", Common.currUser.getName());// 主体名称
                        information.put("hostMac", gizWifiDevice.getMacAddress());
                        information.put("ykAppId", "YOUR_YK_APP_ID");// ykApId
                        OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, YKWifiConfigActivity.this, "infrared/activateInfraredHostUser",
                                6, 7, information.toString(), TAG);
                    } catch (Exception e) {
                        // Any exception, including a missing user or device, is reported as an
                        // activation failure through case 7.
                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 7);
                    }
                    break;
                case 5:
                    String msg_s = (String) msg.obj;
                    showToastShort(msg_s);
                    if (null != roundProcess) {
                        roundProcess.cancelAnimate();
                    }
                    layoutPasswrod.setVisibility(View.VISIBLE);
                    layoutProcess.setVisibility(View.GONE);
                    break;
                case 6:
                    // Caches the device by its MAC for use elsewhere in the app, but only when the
                    // shared map exists.
                    if (null != Common.infraredMap && null != gizWifiDevice) {// 添加到内存中
                        Common.infraredMap.put(gizWifiDevice.getMacAddress(), gizWifiDevice);
                    }
                    showToastShort(YKWifiConfigActivity.this.getString(R.string.ykwifi_config_txt_msg_s));
                    // Returns to MainActivity, closing the rest of the activity stack through
                    // AppManager and then this activity.
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    finish();
                    break;
                case 7:// 红外主机激活失败
                    showToastShort(YKWifiConfigActivity.this.getString(R.string.ykwificonfig_txt_activity_f));
                    if (null != roundProcess) {
                        roundProcess.cancelAnimate();
                    }
                    layoutPasswrod.setVisibility(View.VISIBLE);
                    layoutProcess.setVisibility(View.GONE);
                    break;
                case 100:// token失效,到登录页面
                    String msg_100 = (String) msg.obj;
                    showToastShort(msg_100);
                    //清除sp中的token和userId
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    // commit writes synchronously, so the cleared values are stored before the
                    // login screen opens.
                    editor.commit();
                    Utils.finishToLogin(YKWifiConfigActivity.this);
                    break;
            }
        }
    };

    /**
     * GizWifi SDK消息回调
     */
    private GizWifiCallBack mGizWifiCallBack = new GizWifiCallBack() {
        @Override
        public void didBindDeviceCd(GizWifiErrorCode error, String did) {
            super.didBindDeviceCd(error, did);
            if (error == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                Logger.d(TAG, "绑定成功");
            } else {
                Logger.d(TAG, "绑定失败");
            }
            addInfraredHostReq();
        }

        @Override
        public void didSetSubscribeCd(GizWifiErrorCode error, GizWifiDevice device, boolean isSubscribed) {
            super.didSetSubscribeCd(error, device, isSubscribed);
            if (error == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                Log.d(TAG, (isSubscribed ? "订阅" : "取消订阅") + "成功");
            } else {
                Log.d(TAG, "订阅失败");
            }
        }
    };

    /**
     * 将红外主机保存到服务器
     */
    private void addInfraredHostReq() {
        // Posted to mHandler so the request is built on the main thread. Its success and failure
        // arrive as codes 4 and 5.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject information = new JSONObject();
                try {
                    information.put("saasCode", "JUJIANG");
                    information.put("userId", userId);// 用户id
                    information.put("mac", gizWifiDevice.getMacAddress());// 主机mac
                    information.put("name", getString(R.string.add_device_txt_infrared));// 设备名称
                    // The version is read from the SDK for the stored device, so gizWifiDevice
                    // must already be set by case 2.
                    information.put("version", YkanSDKManager.getLittleAppleVersion(YKWifiConfigActivity.this, gizWifiDevice));// 获取主机版本
                    OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, YKWifiConfigActivity.this, "infrared/addInfraredHost", 4,
                            5, information.toString(), TAG);
                } catch (Exception e) {
                    // Every exception here, whether from JSON or a null device, is reported with
                    // the same parse-error text.
                    Utils.sendHandlerMsg(mHandler, getString(R.string.json_parse_error), 5);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks that would touch the ring or post a timeout to
        // a destroyed activity.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        secondLeft = 0;

        if (null != deviceConfig) {
            // Stops any onboarding still running, so no late device-found callback reaches this
            // activity.
            deviceConfig.stopDeviceOnboarding();
        }
        if (null != mDeviceManager) {
            // Detaching the callback and nulling the manager stops late bind results, and makes
            // the delayed subscribe in case 2 skip its call.
            mDeviceManager.setGizWifiCallBack(null);
            mDeviceManager = null;
        }
    }
}
