/*
 * Lets the user teach a fan remote to a Wi-Fi infrared device by long-pressing one of five key
 * buttons, then uploads what was learned. A long press picks a key name from EnumCommandFan,
 * starts learning on the DeviceController and pulses the button. The controller calls back
 * didReceiveData, which stores the received code under that key in mapLearnKeys and stops the
 * pulse. The finish button turns mapLearnKeys into RfDeviceKeyVo objects and sends them with the
 * saved token and userId through OkHttpUtils, passing mHandler, whose messages close the screen,
 * show an error or force a new login. isLearning blocks new learns while one runs, and isAdd
 * blocks a second upload while one is pending.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.enums.EnumCommandFan;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.RfDeviceKeyVo;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.yaokan.sdk.model.DeviceDataStatus;
import com.yaokan.sdk.utils.Logger;
import com.yaokan.sdk.wifi.DeviceController;
import com.yaokan.sdk.wifi.listener.LearnCodeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class YKLearnFanRemoteActivity extends BaseActivity implements LearnCodeListener, View.OnLongClickListener {

    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.btn_shook_head)
    Button btnShookHead;
    @BindView(R.id.btn_wind_class)
    Button btnWindClass;
    @BindView(R.id.btn_timing)
    Button btnTiming;
    @BindView(R.id.imgbtn_power)
    ImageButton imgbtnPower;
    @BindView(R.id.imgbtn_fan_sweep)
    ImageButton imgbtnFanSweep;
    @BindView(R.id.tv_learn_msg)
    TextView tvLearnMsg;

    /**
     * studyCode holds the raw code of the last ordinary learn; study433_315_key holds the last
     * 433/315 result, which is recorded but not added to mapLearnKeys.
     */
    private String studyCode = "";
    private String study433_315_key = "";

    private DeviceController driverControl = null;

    /**
     * Maps each learned key name to its code with the first two characters removed; learning the
     * same key again overwrites its entry, and this map is what the finish button uploads.
     */
    private Map<String, String> mapLearnKeys = new HashMap<>();//真实学习到的key name

    private DeviceSetDialog mDialog;

    /**
     * Set while a learn is running; long presses are ignored until clearAnimation resets it.
     */
    private boolean isLearning = false;
    /**
     * The button being learned and, below, its key name; both are chosen together in onLongClick
     * and read when the result arrives.
     */
    private View curLearBtn;
    private String studyKey;
    private Animation alphaAnimation;
    private Gson mGson;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Blocks a second upload while one is pending; handler messages 0 and 1 reset it, as does an
     * exception while building the request.
     */
    private boolean isAdd = false;

    //第三方设备信息
    private GizWifiDevice currGizWifiDevice;

    private String token;
    private long userId;

    /**
     * Message 0 counts as success: it calls AppManager with MainActivity.class, closes this screen
     * and toasts. Message 1 toasts the text carried in msg.obj. Message 100 toasts msg.obj, blanks
     * the saved token and userId and goes to login via Utils.finishToLogin.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            String result = "";
            switch (msg.what) {
                case 0:
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    finish();
                    showToastShort(getString(R.string.add_rf_txt_add_success));
                    isAdd = false;
                    break;
                case 1:
                    result = (String) msg.obj;
                    showToastShort(result);

                    isAdd = false;
                    break;
                case 100:
                    result = (String) msg.obj;
                    showToastShort(result);
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(YKLearnFanRemoteActivity.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yklearn_fan_remote);
        // Views must be bound before initViews, which sets listeners on them.
        ButterKnife.bind(this);
        initData();
        initViews();
    }


    /**
     * Reads the current device from Common and the login data from the "xhouse" preferences;
     * userId stays 0 when no id is saved. The controller is built for that device, and initLearn
     * gets this activity, whose didReceiveData handles learn results.
     */
    @Override
    public void initData() {
        //第三方设备信息
        currGizWifiDevice = Common.currGizWifiDevice;

        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        editor = sp.edit();
        String userId_str = sp.getString("userId", "");
        token = sp.getString("token", "");

        if (!TextUtils.isEmpty(userId_str)) {
            userId = Long.parseLong(userId_str);
        }

        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
        driverControl = new DeviceController(this, currGizWifiDevice, null);
        driverControl.initLearn(this);
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.yklearn_fan_txt_fan_title));
        // Fades from full to 40% opacity over 300 ms and back, repeating until cleared, so the
        // button being learned pulses.
        alphaAnimation = new AlphaAnimation(1.0F, 0.4F);
        alphaAnimation.setDuration(300L);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);

        titleBtnRight.setVisibility(View.VISIBLE);
        titleBtnRight.setText(getString(R.string.remote_matched_txt_finish));

        // Each of the five key buttons starts learning on a long press; all of them share
        // onLongClick.
        imgbtnPower.setOnLongClickListener(this);
        btnShookHead.setOnLongClickListener(this);
        btnWindClass.setOnLongClickListener(this);
        btnTiming.setOnLongClickListener(this);
        imgbtnFanSweep.setOnLongClickListener(this);
    }

    /**
     * The back title button opens the confirm-leave dialog; the right title button uploads the
     * learned keys.
     */
    @OnClick({R.id.title_btn_back, R.id.title_btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_btn_back:
                showFinishLearn();
                break;
            case R.id.title_btn_right:
                String message = "";

                // At least one key must be learned before upload; an empty map only shows a toast.
                if (mapLearnKeys == null || mapLearnKeys.size() == 0) {
                    message = getString(R.string.yklearn_air_txt_must_learn_least_one);
                    showToastShort(message);
                    return;
                }
                // isAdd is set before sending, so repeated taps while a request is pending are
                // dropped.
                if (!isAdd) {
                    isAdd = true;
                    try {
                        List<RfDeviceKeyVo> mLTRSKeys = new ArrayList<>();
                        if (mapLearnKeys != null) {

                            // Each map entry becomes one RfDeviceKeyVo(name, code); for example,
                            // two learned keys give a two-item list.
                            Iterator iter = mapLearnKeys.entrySet().iterator();
                            while (iter.hasNext()) {
                                Map.Entry entry = (Map.Entry) iter.next();
                                String k = (String) entry.getKey();
                                String v = (String) entry.getValue();
                                System.out.println(k + "= " + v);

                                RfDeviceKeyVo rfDeviceKeyVo = new RfDeviceKeyVo(k, v);
                                mLTRSKeys.add(rfDeviceKeyVo);
                            }
                        }

                        // Passes the fan title, type "INFRARED_LEARN_FAN", the device MAC and the
                        // key list, together with mHandler and TAG.
                        OkHttpUtils.addInfraredLearnRemote(this, mHandler, token, userId,
                            getString(R.string.yklearn_fan_txt_fan_title), "INFRARED_LEARN_FAN",
                            currGizWifiDevice.getMacAddress(), mLTRSKeys, 0, 1, TAG);

                    } catch (Exception ex) {
                        // On any exception isAdd is cleared so the user can try again.
                        ex.printStackTrace();
                        Log.e(TAG, "onViewClicked: " + ex.getMessage());
                        isAdd = false;
                    }

                }

                break;
            default:
                break;
        }
    }

    /**
     * Maps the pressed button to its EnumCommandFan key name and remembers it as curLearBtn; an
     * unknown id leaves both empty, so animationBtn does nothing. Returning false leaves the long
     * click unconsumed.
     */
    @Override
    public boolean onLongClick(View v) {
        // A press during a running learn is ignored, so studyKey cannot change before its code
        // arrives.
        if (isLearning) return false;
        curLearBtn = null;
        studyKey = "";
        switch (v.getId()) {
            case R.id.btn_shook_head:
                studyKey = EnumCommandFan.OSCILLATION.getKeyName();
                curLearBtn = btnShookHead;
                break;
            case R.id.btn_wind_class:
                studyKey = EnumCommandFan.MODE.getKeyName();
                curLearBtn = btnWindClass;
                break;
            case R.id.btn_timing:
                studyKey = EnumCommandFan.TIMER.getKeyName();
                curLearBtn = btnTiming;
                break;
            case R.id.imgbtn_power:
                studyKey = EnumCommandFan.POWER.getKeyName();
                curLearBtn = imgbtnPower;
                break;
            case R.id.imgbtn_fan_sweep:
                studyKey = EnumCommandFan.FANSPEED.getKeyName();
                curLearBtn = imgbtnFanSweep;
                break;
            default:
                break;
        }
        animationBtn();
        return false;
    }


    /**
     * Learn callback. A plain success stores the code under studyKey via upKeys; a 433/315 success
     * only records the data; a failure stops both learn modes. Every handled case ends in
     * clearAnimation, which clears isLearning.
     */
    @Override
    public void didReceiveData(DeviceDataStatus deviceDataStatus, String receiveData) {
        switch (deviceDataStatus) {
            case DATA_LEARNING_SUCCESS: {
                Log.d(TAG, "DATA_LEARNING_SUCCESS: data=" + receiveData);
                studyCode = receiveData;
                upKeys();
                tvLearnMsg.setText(R.string.yklearn_air_txt_the_keys_learn_s);
                clearAnimation();
                break;
            }
            case DATA_LEARNING_SUCCESS_433:
            case DATA_LEARNING_SUCCESS_315: {
                study433_315_key = receiveData;
                Log.d(TAG, "DATA_LEARNING_SUCCESS_315/433: data=" + receiveData);
                clearAnimation();
                break;
            }
            case DATA_LEARNING_FAILED:
                Logger.d(TAG, "学习失败");
                tvLearnMsg.setText(R.string.yklearn_air_txt_learn_fail_restart_learn);
                driverControl.learnStop433or315();
                driverControl.learnStop();
                clearAnimation();
                break;
            default:
                break;
        }

    }


    /**
     * Keeps only codes longer than two characters and drops their first two: "01ABCD" is stored as
     * "ABCD" under studyKey, while a code of length two or less is skipped.
     */
    private void upKeys() {
        if (studyCode != null && studyCode.length() > 2) {
            String str0000 = studyCode.substring(2, studyCode.length());
            mapLearnKeys.put(studyKey, str0000);
        }
    }

    /**
     * learnStop runs only when a button was being learned, but isLearning is cleared in every
     * case.
     */
    private void clearAnimation() {
        if (curLearBtn != null) {
            curLearBtn.clearAnimation();
            driverControl.learnStop();
        }
        isLearning = false;
    }

    /**
     * Needs both a button and a non-empty key name; it then starts learning, sets isLearning,
     * shows the keep-within-range message and pulses the button.
     */
    private void animationBtn() {
        if (curLearBtn == null || studyKey == null || "".equals(studyKey)) {
            return;
        }
        driverControl.startLearn();
        isLearning = true;
        tvLearnMsg.setText(R.string.yklearn_air_txt_learning_keep_within_10m);
        curLearBtn.startAnimation(alphaAnimation);
    }

    /**
     * The hardware back key goes through the same confirmation as the title back button.
     */
    @Override
    public void onBackPressed() {
        showFinishLearn();
    }

    /**
     * Any open dialog is dismissed first so only one exists. OK closes the screen and cancel
     * closes only the dialog; the back key can dismiss it, but a touch outside cannot.
     */
    private void showFinishLearn() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        mDialog = new DeviceSetDialog(15, "", YKLearnFanRemoteActivity.this, 0, 0,
                R.style.DialogTheme,
                new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.dialog_cancel:
                                mDialog.dismiss();
                                break;
                            case R.id.dialog_ok:
                                mDialog.dismiss();
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                });
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * Stops both learn modes and clears the dialog and the animation so nothing keeps running once
     * the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        driverControl.learnStop();
        driverControl.learnStop433or315();
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (curLearBtn != null) {
            curLearBtn.clearAnimation();
        }
    }
}
