/*
 * Lets the user teach the app an air-conditioner remote's codes one key at a time, then upload the
 * learned set. A long press on a power, mode or temperature button records which command key is
 * being learned, starts learning on the DeviceController and makes that button blink. The
 * controller reports back through didReceiveData, which on success trims the code and stores it in
 * mapLearnKeys under that key, then stops the blinking. The isLearning flag blocks further long
 * presses until a result arrives. Tapping the title's right button turns the map into
 * RfDeviceKeyVo entries and sends them through OkHttpUtils, with replies handled by mHandler; the
 * isAdd flag stops a second upload while one is pending.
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
import com.sylator.xhouse.common.enums.EnumCommandAir;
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
import java.util.List;
import java.util.Map;

/**
 * The activity acts as its own LearnCodeListener and as the long-click listener for all 35
 * learnable buttons: power on and off, dry, fans, auto, R16 to R30 and H16 to H30.
 */
public class YKLearnAirRemoteActivity extends BaseActivity implements LearnCodeListener, View.OnLongClickListener{

    /**
     * Taken from Common.currGizWifiDevice in initData, so that field must already hold the device
     * before this screen opens; its MAC address is also sent with the upload.
     */
    private GizWifiDevice currGizWifiDevice;
    /**
     * Opened on the "xhouse" preferences file, which supplies token and userId in initData;
     * mHandler clears both through editor when the server reports an expired token.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private Gson mGson;
    private String token;
    /**
     * In onLongClick, each R16 to R30 and H16 to H30 button maps to the EnumCommandAir constant
     * with the same suffix, and dry, fans and auto map to D, W and A.
     */
    @BindView(R.id.btn_dry)
    Button btnDry;
    @BindView(R.id.btn_fans)
    Button btnFans;
    @BindView(R.id.btn_auto)
    Button btnAuto;
    @BindView(R.id.btn_r16)
    Button btnR16;
    @BindView(R.id.btn_r17)
    Button btnR17;
    @BindView(R.id.btn_r18)
    Button btnR18;
    @BindView(R.id.btn_r19)
    Button btnR19;
    @BindView(R.id.btn_r20)
    Button btnR20;
    @BindView(R.id.btn_r21)
    Button btnR21;
    @BindView(R.id.btn_r22)
    Button btnR22;
    @BindView(R.id.btn_r23)
    Button btnR23;
    @BindView(R.id.btn_r24)
    Button btnR24;
    @BindView(R.id.btn_r25)
    Button btnR25;
    @BindView(R.id.btn_r26)
    Button btnR26;
    @BindView(R.id.btn_r27)
    Button btnR27;
    @BindView(R.id.btn_r28)
    Button btnR28;
    @BindView(R.id.btn_r29)
    Button btnR29;
    @BindView(R.id.btn_r30)
    Button btnR30;
    @BindView(R.id.btn_h16)
    Button btnH16;
    @BindView(R.id.btn_h17)
    Button btnH17;
    @BindView(R.id.btn_h18)
    Button btnH18;
    @BindView(R.id.btn_h19)
    Button btnH19;
    @BindView(R.id.btn_h20)
    Button btnH20;
    @BindView(R.id.btn_h21)
    Button btnH21;
    @BindView(R.id.btn_h22)
    Button btnH22;
    @BindView(R.id.btn_h23)
    Button btnH23;
    @BindView(R.id.btn_h24)
    Button btnH24;
    @BindView(R.id.btn_h25)
    Button btnH25;
    @BindView(R.id.btn_h26)
    Button btnH26;
    @BindView(R.id.btn_h27)
    Button btnH27;
    @BindView(R.id.btn_h28)
    Button btnH28;
    @BindView(R.id.btn_h29)
    Button btnH29;
    @BindView(R.id.btn_h30)
    Button btnH30;

    /**
     * Stays 0 when the stored userId is empty.
     */
    private long userId;
    /**
     * Overwritten on each successful learn; upKeys reads it immediately afterwards.
     */
    private String studyCode = "";//学习成功返回的码值
    private String study433_315_key = "";//针对433 315 模块
    /**
     * Created in initData; every learning start and stop goes through it, and onDestroy stops both
     * learning modes on it.
     */
    private DeviceController driverControl = null;
    /**
     * Keys are EnumCommandAir key names. Because HashMap.put replaces existing values, learning
     * the same button twice keeps only the latest code, so the upload sends at most one entry per
     * key.
     */
    private Map<String, String> mapLearnKeys = new HashMap<>();//保存当前新的学习key model

    /**
     * Set to true only in animationBtn, once both a button and a key have been chosen;
     * clearAnimation resets it after either success or failure.
     */
    private boolean isLearning = false;//是否正在学习
    /**
     * Both fields are cleared at the start of every long press, then set by the matching case.
     */
    private View curLearBtn;//当前选中的view
    private String studyKey;//当前选中的遥控按键
    private DeviceSetDialog mDialog;
    /**
     * Guards against duplicate uploads: set when a request starts, and cleared by the failure,
     * success and exception paths.
     */
    private boolean isAdd = false;

    @BindView(R.id.tv_learn_msg)
    TextView tvLearnMsg;


    @BindView(R.id.title_btn_right)
    Button titleBtnRight;

    @BindView(R.id.imgbtn_power_close)
    ImageButton imgbtnPowerClose;
    @BindView(R.id.imgbtn_power_open)
    ImageButton imgbtnPowerOpen;

    /**
     * Built once in initViews and shared by all buttons; only the button currently being learned
     * runs it.
     */
    private Animation alphaAnimation;//透明动画

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yklearn_air_remote);
        // Must run before initViews, because initViews uses the bound views.
        ButterKnife.bind(this);

        initData();
        initViews();
    }


    @Override
    public void initData() {

        currGizWifiDevice= Common.currGizWifiDevice;
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        editor = sp.edit();
        String userIdStr = sp.getString("userId", "");
        token  = sp.getString("token", "");
        if(!TextUtils.isEmpty(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
        mGson = new GsonBuilder().enableComplexMapKeySerialization().
                disableHtmlEscaping().disableInnerClassSerialization().
                serializeNulls().create();
        // initLearn(this) routes learning results to didReceiveData; it runs before any long press
        // can call startLearn.
        driverControl = new DeviceController(this, currGizWifiDevice, null);
        driverControl.initLearn(this);

    }

    @Override
    public void initViews() {

        // Fades from full opacity to 40% over 300 ms, then reverses, repeating forever. One full
        // blink therefore takes 600 ms, and it continues until clearAnimation or onDestroy clears
        // it.
        alphaAnimation = new AlphaAnimation(1f, 0.4f);
        alphaAnimation.setDuration(300);//闪烁周期
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);

        setBarTitle(getString(R.string.yklearn_air_txt_air_title));
        // The right title button becomes the finish action, which onViewClicked turns into the
        // upload.
        titleBtnRight.setVisibility(View.VISIBLE);
        titleBtnRight.setText(getString(R.string.remote_matched_txt_finish));

        // Only long presses are wired for these 35 views; short clicks on them are not handled
        // here.
        imgbtnPowerOpen.setOnLongClickListener(this);
        imgbtnPowerClose.setOnLongClickListener(this);
        btnDry.setOnLongClickListener(this);
        btnFans.setOnLongClickListener(this);
        btnAuto.setOnLongClickListener(this);
        btnR16.setOnLongClickListener(this);
        btnR17.setOnLongClickListener(this);
        btnR18.setOnLongClickListener(this);
        btnR19.setOnLongClickListener(this);
        btnR20.setOnLongClickListener(this);
        btnR21.setOnLongClickListener(this);
        btnR22.setOnLongClickListener(this);
        btnR23.setOnLongClickListener(this);
        btnR24.setOnLongClickListener(this);
        btnR25.setOnLongClickListener(this);
        btnR26.setOnLongClickListener(this);
        btnR27.setOnLongClickListener(this);
        btnR28.setOnLongClickListener(this);
        btnR29.setOnLongClickListener(this);
        btnR30.setOnLongClickListener(this);
        btnH16.setOnLongClickListener(this);
        btnH17.setOnLongClickListener(this);
        btnH18.setOnLongClickListener(this);
        btnH19.setOnLongClickListener(this);
        btnH20.setOnLongClickListener(this);
        btnH21.setOnLongClickListener(this);
        btnH22.setOnLongClickListener(this);
        btnH23.setOnLongClickListener(this);
        btnH24.setOnLongClickListener(this);
        btnH25.setOnLongClickListener(this);
        btnH26.setOnLongClickListener(this);
        btnH27.setOnLongClickListener(this);
        btnH28.setOnLongClickListener(this);
        btnH29.setOnLongClickListener(this);
        btnH30.setOnLongClickListener(this);
    }

    @Override
    public void didReceiveData(DeviceDataStatus status, String data) {

        switch (status) {
            case DATA_LEARNING_SUCCESS:// 学习成功，返回学习结果
                Log.d(TAG, "DATA_LEARNING_SUCCESS: data=" + data);
                // studyCode must be assigned before upKeys runs, because upKeys reads the field
                // and not the argument.
                studyCode = data;
                upKeys();
                tvLearnMsg.setText(R.string.yklearn_air_txt_the_keys_learn_s);
                // Besides stopping the blink, clearAnimation stops learning and resets isLearning,
                // so the next long press is accepted.
                clearAnimation();//学习成功后清除动画
                break;
            case DATA_LEARNING_SUCCESS_433://学习成功
            case DATA_LEARNING_SUCCESS_315://返回学习结果
                // The value is only stored in the field; upKeys is not called, so mapLearnKeys and
                // the message text stay as they were.
                study433_315_key = data;
                Log.d(TAG, "DATA_LEARNING_SUCCESS_315/433: data=" + data);
                clearAnimation();//学习成功后清除动画
                break;
            case DATA_LEARNING_FAILED:// 学习失败
                Logger.d(TAG, "学习失败");
                tvLearnMsg.setText(R.string.yklearn_air_txt_learn_fail_restart_learn);
                // Both learning modes are stopped here, then clearAnimation calls learnStop again
                // if a button is set.
                driverControl.learnStop433or315();
                driverControl.learnStop();
                clearAnimation();//学习失败后清除动画
                break;
            default:
                break;
        }
    }

    /**
     * Drops the first two characters of studyCode and stores the rest under studyKey. For example,
     * a 10-character code is saved as its last 8 characters, while a code of 2 or fewer
     * characters, or null, stores nothing.
     */
    private void upKeys() {
        //码值去掉前两位后保存
         if (studyCode != null && studyCode.length() > 2) {
            String keyCode = studyCode.substring(2, studyCode.length());
             mapLearnKeys.put(studyKey,keyCode);
        }
    }

    @OnClick({R.id.title_btn_back, R.id.title_btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_btn_back:
                //退出
                showFinishLearn();
                break;
            case R.id.title_btn_right:
                //完成
                //将每次学习的遥控key保存在服务器端。
                if(mapLearnKeys ==null || mapLearnKeys.size()==0) {
                    showToastShort(getString(R.string.yklearn_air_txt_must_learn_least_one));//至少学习一个遥控按键。
                    return;
                }
                // When isAdd is already true, repeated taps do nothing until mHandler reports
                // success or failure.
                if (!isAdd){
                    isAdd = true;
                    try {
                        // HashMap iteration order is not defined, so the order of entries in the
                        // list is arbitrary.
                        List<RfDeviceKeyVo> list = new ArrayList<>();
                        //迭代处理学习到的数据。
                        if (mapLearnKeys != null) {
                            for (Map.Entry<String, String> entry : mapLearnKeys.entrySet()) {
                                System.out.println(entry.getKey() + "= " + entry.getValue());
                                list.add(new RfDeviceKeyVo(entry.getKey(), entry.getValue()));
                            }
                        }
                        // Sends the air-conditioner title as the name, the learn-type constant,
                        // the device MAC and the learned list. mHandler handles replies with what
                        // values 0, 1 and 100.
                        OkHttpUtils.addInfraredLearnRemote(this, mHandler, token,
                                userId, getString(R.string.yklearn_air_txt_air_title),
                                "INFRARED_LEARN_AIR_CONDITIONING",
                                currGizWifiDevice.getMacAddress(), list, 0, 1, TAG);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "onViewClicked: " + e.getMessage());
                        // Cleared so the user can tap finish again after a failure that happens
                        // before the request is sent.
                        isAdd = false;
                    }
                }
                break;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity, which
     * is the UI thread, so handleMessage can show toasts and finish the screen.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://请求失败
                    String error = (String) msg.obj;
                    showToastShort(error);
                    // Resetting the flag allows another upload attempt.
                    isAdd = false;
                    break;
                case 100://token过期
                    showToastShort((String) msg.obj);
                    // commit writes synchronously, so the cleared credentials are saved before
                    // moving to login.
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(YKLearnAirRemoteActivity.this);
                    break;
                case 0://添加成功
                    showToastShort(getString(R.string.add_rf_txt_add_success));//添加成功
                    //只保留主界面，关闭当前页面。
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    YKLearnAirRemoteActivity.this.finish();
                    isAdd = false;
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed. While learning, any other button is
        // ignored until didReceiveData reports a result.
        if (isLearning) {
            return false;//学习的时候不能按其他按键
        }
        //强制清除一下 防止有时候错乱
        curLearBtn=null;
        studyKey = "";
        switch (v.getId()) {
            case R.id.imgbtn_power_close://关机
                // The power, mode, R16 to R30 and H16 cases call startLearn here, and animationBtn
                // calls it again. From H17 onwards the cases only set the button and key, and rely
                // on the call in animationBtn.
                driverControl.startLearn();
                curLearBtn = imgbtnPowerClose;
                studyKey = EnumCommandAir.OFF.getKeyName();
                break;
            case R.id.imgbtn_power_open://开机
                driverControl.startLearn();
                curLearBtn = imgbtnPowerOpen;
                studyKey = EnumCommandAir.ON.getKeyName();
                break;
            case R.id.btn_dry://除湿
                driverControl.startLearn();
                curLearBtn = btnDry;
                studyKey = EnumCommandAir.D.getKeyName();
                break;
            case R.id.btn_fans://风扇，风速
                driverControl.startLearn();
                curLearBtn = btnFans;
                studyKey = EnumCommandAir.W.getKeyName();
                break;
            case R.id.btn_auto://自动
                driverControl.startLearn();
                curLearBtn = btnAuto;
                studyKey = EnumCommandAir.A.getKeyName();
                break;
            case R.id.btn_r16:
                driverControl.startLearn();
                curLearBtn = btnR16;
                studyKey = EnumCommandAir.R16.getKeyName();
                break;
            case R.id.btn_r17:
                driverControl.startLearn();
                curLearBtn = btnR17;
                studyKey = EnumCommandAir.R17.getKeyName();
                break;
            case R.id.btn_r18:
                driverControl.startLearn();
                curLearBtn = btnR18;
                studyKey = EnumCommandAir.R18.getKeyName();
                break;
            case R.id.btn_r19:
                driverControl.startLearn();
                curLearBtn = btnR19;
                studyKey = EnumCommandAir.R19.getKeyName();
                break;
            case R.id.btn_r20:
                driverControl.startLearn();
                curLearBtn = btnR20;
                studyKey = EnumCommandAir.R20.getKeyName();
                break;
            case R.id.btn_r21:
                driverControl.startLearn();
                curLearBtn = btnR21;
                studyKey = EnumCommandAir.R21.getKeyName();
                break;
            case R.id.btn_r22:
                driverControl.startLearn();
                curLearBtn = btnR22;
                studyKey = EnumCommandAir.R22.getKeyName();
                break;
            case R.id.btn_r23:
                driverControl.startLearn();
                curLearBtn = btnR23;
                studyKey = EnumCommandAir.R23.getKeyName();
                break;
            case R.id.btn_r24:
                driverControl.startLearn();
                curLearBtn = btnR24;
                studyKey = EnumCommandAir.R24.getKeyName();
                break;
            case R.id.btn_r25:
                driverControl.startLearn();
                curLearBtn = btnR25;
                studyKey = EnumCommandAir.R25.getKeyName();
                break;
            case R.id.btn_r26:
                driverControl.startLearn();
                curLearBtn = btnR26;
                studyKey = EnumCommandAir.R26.getKeyName();
                break;
            case R.id.btn_r27:
                driverControl.startLearn();
                curLearBtn = btnR27;
                studyKey = EnumCommandAir.R27.getKeyName();
                break;
            case R.id.btn_r28:
                driverControl.startLearn();
                curLearBtn = btnR28;
                studyKey = EnumCommandAir.R28.getKeyName();
                break;
            case R.id.btn_r29:
                driverControl.startLearn();
                curLearBtn = btnR29;
                studyKey = EnumCommandAir.R29.getKeyName();
                break;
            case R.id.btn_r30:
                driverControl.startLearn();
                curLearBtn = btnR30;
                studyKey = EnumCommandAir.R30.getKeyName();
                break;
            case R.id.btn_h16:
                driverControl.startLearn();
                curLearBtn = btnH16;
                studyKey = EnumCommandAir.H16.getKeyName();
                break;
            case R.id.btn_h17:
                curLearBtn = btnH17;
                studyKey = EnumCommandAir.H17.getKeyName();
                break;
            case R.id.btn_h18:
                curLearBtn = btnH18;
                studyKey = EnumCommandAir.H18.getKeyName();
                break;
            case R.id.btn_h19:
                curLearBtn = btnH19;
                studyKey = EnumCommandAir.H19.getKeyName();
                break;
            case R.id.btn_h20:
                curLearBtn = btnH20;
                studyKey = EnumCommandAir.H20.getKeyName();
                break;
            case R.id.btn_h21:
                curLearBtn = btnH21;
                studyKey = EnumCommandAir.H21.getKeyName();
                break;
            case R.id.btn_h22:
                curLearBtn = btnH22;
                studyKey = EnumCommandAir.H22.getKeyName();
                break;
            case R.id.btn_h23:
                curLearBtn = btnH23;
                studyKey = EnumCommandAir.H23.getKeyName();
                break;
            case R.id.btn_h24:
                curLearBtn = btnH24;
                studyKey = EnumCommandAir.H24.getKeyName();
                break;
            case R.id.btn_h25:
                curLearBtn = btnH25;
                studyKey = EnumCommandAir.H25.getKeyName();
                break;
            case R.id.btn_h26:
                curLearBtn = btnH26;
                studyKey = EnumCommandAir.H26.getKeyName();
                break;
            case R.id.btn_h27:
                curLearBtn = btnH27;
                studyKey = EnumCommandAir.H27.getKeyName();
                break;
            case R.id.btn_h28:
                curLearBtn = btnH28;
                studyKey = EnumCommandAir.H28.getKeyName();
                break;
            case R.id.btn_h29:
                curLearBtn = btnH29;
                studyKey = EnumCommandAir.H29.getKeyName();
                break;
            case R.id.btn_h30:
                curLearBtn = btnH30;
                studyKey = EnumCommandAir.H30.getKeyName();
                break;
        }
        // Starts learning and blinking only when the switch set both a button and a key.
        animationBtn();//学习的时候对应的view闪烁
        return false;
    }

    /**
     * 学习闪烁动画
     */
    private void animationBtn() {
        // Requires a chosen view and a non-empty key; otherwise isLearning stays false and nothing
        // starts.
        if (curLearBtn != null && studyKey != null && !"".equals(studyKey)) {
            driverControl.startLearn();
            isLearning = true;
            tvLearnMsg.setText(R.string.yklearn_air_txt_learning_keep_within_10m);
            curLearBtn.startAnimation(alphaAnimation);
        }

    }

    /**
     * 清除动画
     */
    private void clearAnimation() {
        // Learning is stopped only when a button was set, but isLearning is reset in every case.
        if (curLearBtn != null) {
            curLearBtn.clearAnimation();
            driverControl.learnStop();
        }
        isLearning = false;
    }

    @Override
    public void onBackPressed() {
        // The back key shows the confirmation dialog instead of closing the screen directly.
        showFinishLearn();
    }

    /**
     * 是否退出已学习遥控
     */
    private void showFinishLearn() {
        // Dismisses any earlier dialog so repeated back presses don't stack dialogs.
        if (mDialog!=null){
            mDialog.dismiss();
            mDialog=null;
        }
        // OK closes the activity without uploading, so keys learned but not yet sent are
        // discarded; Cancel only closes the dialog.
        mDialog = new DeviceSetDialog(15, "", this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_ok:
                        mDialog.dismiss();
                        finish();//关闭页面
                        break;
                    case R.id.dialog_cancel:
                        mDialog.dismiss();
                        break;
                }
            }
        });
        mDialog.setCancelable(true);
        // Touches outside the dialog are ignored, but the back key can still cancel it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出时停止学习。
        driverControl.learnStop();
        driverControl.learnStop433or315();
        if(mDialog!=null){
            mDialog.dismiss();
        }
        // Stops a blink that may still be running if the screen closed before a result arrived.
        if(curLearBtn!=null){
            curLearBtn.clearAnimation();
        }
    }
}
