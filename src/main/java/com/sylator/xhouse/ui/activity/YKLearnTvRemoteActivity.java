/*
 * Lets the user teach a Wi-Fi infrared device the codes of a TV remote, one button at a time, and
 * then submit the learned set to the server. A long press on a remote button runs onLongClick,
 * which picks the button view and its key name, and animationBtn then starts learning on the
 * DeviceController and makes the button blink. The controller reports back through didReceiveData.
 * On success, upKeys stores the trimmed code in mapLearnKeys under the current key name, and
 * clearAnimation ends the session. The Finish button turns the map into RfDeviceKeyVo objects for
 * OkHttpUtils, and the reply comes back through mHandler.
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
import com.sylator.xhouse.common.enums.EnumCommandTv;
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
 *
 * 学习电视遥控
 */

public class YKLearnTvRemoteActivity extends BaseActivity implements LearnCodeListener, View.OnLongClickListener {


    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.imgbtn_tv_power)
    ImageButton imgbtnTvPower;
    @BindView(R.id.imgbtn_tv_input)
    ImageButton imgbtnTvInput;
    @BindView(R.id.imgbtn_sound_off)
    ImageButton imgbtnSoundOff;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.btn_tv_vol_add)
    ImageButton btnTvVolAdd;
    @BindView(R.id.btn_tv_msg)
    Button btnTvMsg;
    @BindView(R.id.btn_tv_vol_rdc)
    ImageButton btnTvVolRdc;
    @BindView(R.id.btn_tv_ch_add)
    ImageButton btnTvChAdd;
    @BindView(R.id.btn_tv_ch_rdc)
    ImageButton btnTvChRdc;
    @BindView(R.id.imgbtn_tv_menu)
    ImageButton imgbtnTvMenu;
    @BindView(R.id.btn_tv_up)
    ImageButton btnTvUp;
    @BindView(R.id.btn_tv_left)
    ImageButton btnTvLeft;
    @BindView(R.id.imgbtn_tv_ok)
    ImageButton imgbtnTvOk;
    @BindView(R.id.btn_tv_right)
    ImageButton btnTvRight;
    @BindView(R.id.btn_tv_down)
    ImageButton btnTvDown;
    @BindView(R.id.imgbtn_tv_home)
    ImageButton imgbtnTvHome;
    @BindView(R.id.imgbtn_tv_back)
    ImageButton imgbtnTvBack;
    @BindView(R.id.btn_ch1)
    Button btnCh1;
    @BindView(R.id.btn_ch2)
    Button btnCh2;
    @BindView(R.id.btn_ch3)
    Button btnCh3;
    @BindView(R.id.btn_ch4)
    Button btnCh4;
    @BindView(R.id.btn_ch5)
    Button btnCh5;
    @BindView(R.id.btn_ch6)
    Button btnCh6;
    @BindView(R.id.btn_ch7)
    Button btnCh7;
    @BindView(R.id.btn_ch8)
    Button btnCh8;
    @BindView(R.id.btn_ch9)
    Button btnCh9;
    @BindView(R.id.btn_ch_input)
    Button btnChInput;
    @BindView(R.id.btn_ch0)
    Button btnCh0;
    @BindView(R.id.tv_learn_msg)
    TextView tvLearnMsg;//  显示学习状态的信息

    /**
     * Copied from Common.currGizWifiDevice in initData; the controller is built for it and its MAC
     * address is sent on submit, so a device must be selected before this screen opens.
     */
    private GizWifiDevice currGizWifiDevice;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private Gson mGson;
    private long userId;
    private String token;

    /**
     * Raw data of the last general learning success; upKeys drops its first two characters before
     * storing it.
     */
    private String studyCode = "";//学习到的一段码
    private String study433_315_key = "";//学习到的433_315码
    private DeviceController driverControl = null;//驱动控制类
    /**
     * Maps key name to learned code. Learning the same key again replaces the earlier code, and
     * only this map is submitted.
     */
    private Map<String, String> mapLearnKeys = new HashMap();//存储学习成功到的遥控的所有按键值
    private Animation alphaAnimation;//学习按键时的闪烁动画
    /**
     * Set together with studyKey in onLongClick; both stay unchanged until the next accepted long
     * press, so a late result is filed under the button that started learning.
     */
    private View curLearBtn;//当前点击的学习按键view
    private String studyKey;//当前需要学习的按键值
    /**
     * True from animationBtn until clearAnimation; while it is set, onLongClick ignores new
     * presses.
     */
    private boolean isLearning = false;//是否正在学习

    private DeviceSetDialog mDialog;//弹框
    /**
     * Blocks a second submit while one is pending; mHandler cases 0 and 1 and the exception path
     * set it back to false.
     */
    private boolean isAdd=false;


    /**
     * ButterKnife.bind must run before initViews, which sets listeners and text on the bound
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yklearn_tv_remote);
        ButterKnife.bind(this);
        initData();
        initViews();

    }

    @Override
    public void initData() {

        currGizWifiDevice = Common.currGizWifiDevice;

        // userId and token are read here for the submit call; the 100 reply in mHandler clears
        // both keys in this same preferences file.
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        editor = sp.edit();
        String userIdStr = sp.getString("userId", "");
        token = sp.getString("token", "");
        // userId stays 0 when nothing is stored; a stored value that is not numeric makes
        // parseLong throw.
        if (!TextUtils.isEmpty(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls().create();

        driverControl = new DeviceController(this, currGizWifiDevice, null);
        // Registers this activity as the LearnCodeListener, so learning results arrive in
        // didReceiveData.
        driverControl.initLearn(this);


    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.yklearn_tv_txt_learn_tv_title));

        titleBtnRight.setVisibility(View.VISIBLE);
        titleBtnRight.setText(getString(R.string.remote_matched_txt_finish));

        // Every remote button starts learning on a long press only; onLongClick maps the view id
        // to its key name.
        imgbtnTvPower.setOnLongClickListener(this);
        imgbtnTvInput.setOnLongClickListener(this);
        imgbtnTvHome.setOnLongClickListener(this);
        btnTvChAdd.setOnLongClickListener(this);
        btnTvChRdc.setOnLongClickListener(this);
        imgbtnSoundOff.setOnLongClickListener(this);
        tvExit.setOnLongClickListener(this);
        btnTvVolAdd.setOnLongClickListener(this);
        btnTvVolRdc.setOnLongClickListener(this);
        imgbtnTvMenu.setOnLongClickListener(this);
        btnTvLeft.setOnLongClickListener(this);
        btnTvUp.setOnLongClickListener(this);
        imgbtnTvOk.setOnLongClickListener(this);
        btnTvDown.setOnLongClickListener(this);
        btnTvRight.setOnLongClickListener(this);
        imgbtnTvBack.setOnLongClickListener(this);

        btnCh1.setOnLongClickListener(this);
        btnCh2.setOnLongClickListener(this);
        btnCh3.setOnLongClickListener(this);
        btnCh4.setOnLongClickListener(this);
        btnCh5.setOnLongClickListener(this);
        btnCh6.setOnLongClickListener(this);
        btnCh7.setOnLongClickListener(this);
        btnCh8.setOnLongClickListener(this);
        btnCh9.setOnLongClickListener(this);
        btnChInput.setOnLongClickListener(this);
        btnCh0.setOnLongClickListener(this);
        btnTvMsg.setOnLongClickListener(this);



        //   动画
        alphaAnimation = new AlphaAnimation(1.0f, 0.4f);
        // The alpha runs from 1.0 to 0.4 in 300 ms and, with reverse mode, back again, so one full
        // blink takes 600 ms until clearAnimation stops it.
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);//无限重复
        alphaAnimation.setRepeatMode(Animation.REVERSE);//反向重复，结合setRepeatCount(Animation.INFINITE)一起实现渐隐渐现闪烁效果
    }

    /**
     * Passed to OkHttpUtils.addInfraredLearnRemote, and each case acts on the message sent back
     * with its what code.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Shows the message, wipes the stored token and userId, and sends the user to the
                // login screen.
                case 100:
                    String info100 = (String) msg.obj;
                    showToastShort(info100);
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(YKLearnTvRemoteActivity.this);
                    break;
                // Closes every activity except MainActivity, then this one, and confirms that the
                // remote was added.
                case 0:
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    finish();
                    showToastShort(getString(R.string.add_rf_txt_add_success));
                    isAdd=false;
                    break;
                // Shows the text from msg.obj and clears isAdd so Finish can be tapped again.
                case 1:
                    String info = (String) msg.obj;
                    showToastShort(info);
                    isAdd=false;
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public void didReceiveData(DeviceDataStatus status, String data) {
        switch (status) {
            // Only this status stores a key: upKeys files the data under studyKey, and
            // clearAnimation stops learning and clears isLearning.
            case DATA_LEARNING_SUCCESS:
                Log.d(TAG, "DATA_LEARNING_SUCCESS: data=" + data);
                studyCode = data;
                upKeys();
                tvLearnMsg.setText(R.string.yklearn_air_txt_the_keys_learn_s);
                clearAnimation();
                break;

            // A 315 or 433 result is kept in study433_315_key but never added to mapLearnKeys, so
            // it does not count toward Finish and the status text is left as it is.
            case DATA_LEARNING_SUCCESS_315://学习成功315
            case DATA_LEARNING_SUCCESS_433:
                study433_315_key = data;
                Log.d(TAG, "DATA_LEARNING_SUCCESS_315/433: data=" + data);
                clearAnimation();
                break;
            case DATA_LEARNING_FAILED:
                Logger.d(TAG, "学习失败");
                tvLearnMsg.setText(R.string.yklearn_air_txt_learn_fail_restart_learn);
                // Stops both learning modes; clearAnimation calls learnStop again when a button is
                // set.
                driverControl.learnStop433or315();
                driverControl.learnStop();
                clearAnimation();
                break;
        }
    }

    @OnClick({R.id.title_btn_back, R.id.title_btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_btn_back:
                // Leaving goes through the same confirm dialog as the system back key.
                showFinishLearn();
                break;
            case R.id.title_btn_right:
                // Submitting needs at least one learned key, so an empty map only shows a hint.
                if (mapLearnKeys == null || mapLearnKeys.size() == 0) {
                    showToastShort(getString(R.string.yklearn_air_txt_must_learn_least_one));
                } else {
                    if(!isAdd) {
                        isAdd=true;
                        try {
                            List<RfDeviceKeyVo> list = new ArrayList<>();
                            if (mapLearnKeys != null) {

                                // Each entry becomes an RfDeviceKeyVo of key name and code, in
                                // HashMap iteration order rather than the order the keys were
                                // learned.
                                for (Map.Entry<String, String> entry : mapLearnKeys.entrySet()) {
                                    System.out.println(entry.getKey() + "= " + entry.getValue());
                                    list.add(new RfDeviceKeyVo(entry.getKey(), entry.getValue()));
                                }

                            }
                            //   提交服务器记录添加的设备
                            OkHttpUtils.addInfraredLearnRemote(YKLearnTvRemoteActivity.this, mHandler, token, userId,
                                    getString(R.string.yklearn_tv_txt_learn_tv_title),
                                    "INFRARED_LEARN_TV",
                                    currGizWifiDevice.getMacAddress(), list, 0, 1, TAG);

                        } catch (Exception e) {
                            // If building or sending the request throws, isAdd is cleared so the
                            // user can retry.
                            e.printStackTrace();
                            Log.e(TAG, "onViewClicked: " + e.getMessage());
                            isAdd=false;
                        }
                    }


                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // While a key is being learned the press is ignored. Returning false here and at the end
        // leaves the long press unconsumed, so Android may still deliver a click when the finger
        // lifts.
        if (isLearning) {
            return false;
        }
        // Both are reset first, so an id with no case leaves them empty and animationBtn does
        // nothing.
        curLearBtn = null;
        studyKey = "";
        switch (v.getId()) {
            case R.id.imgbtn_tv_power:
                curLearBtn = imgbtnTvPower;
                studyKey = EnumCommandTv.POWER.getKeyName();
                break;
            case R.id.btn_ch_input:
                curLearBtn = btnChInput;
                studyKey = EnumCommandTv.INPUT_NEXT.getKeyName();
                break;
            case R.id.imgbtn_tv_input:
                // The input image button is learned under SIGNAL, while btn_ch_input below uses
                // INPUT_NEXT.
                curLearBtn = imgbtnTvInput;
                studyKey = EnumCommandTv.SIGNAL.getKeyName();
                break;
            case R.id.imgbtn_tv_home:
                // The home button is stored under the BOOT key name.
                curLearBtn = imgbtnTvHome;
                studyKey = EnumCommandTv.BOOT.getKeyName();
                break;
            case R.id.imgbtn_sound_off:
                curLearBtn = imgbtnSoundOff;
                studyKey = EnumCommandTv.MUTE.getKeyName();
                break;
            case R.id.tv_exit:
                curLearBtn = tvExit;
                studyKey = EnumCommandTv.EXIT.getKeyName();
                break;
            case R.id.btn_tv_vol_add:
                curLearBtn = btnTvVolAdd;
                studyKey = EnumCommandTv.VOLA.getKeyName();
                break;
            case R.id.btn_tv_vol_rdc:
                curLearBtn = btnTvVolRdc;
                studyKey = EnumCommandTv.VOLR.getKeyName();
                break;
            case R.id.btn_tv_ch_add:
                curLearBtn = btnTvChAdd;
                studyKey = EnumCommandTv.CHA.getKeyName();
                break;
            case R.id.btn_tv_ch_rdc:
                curLearBtn = btnTvChRdc;
                studyKey = EnumCommandTv.CHR.getKeyName();
                break;
            case R.id.imgbtn_tv_menu:
                curLearBtn = imgbtnTvMenu;
                studyKey = EnumCommandTv.MENU.getKeyName();
                break;
            case R.id.btn_tv_left:
                curLearBtn = btnTvLeft;
                studyKey = EnumCommandTv.LEFT.getKeyName();
                break;
            case R.id.btn_tv_up:
                curLearBtn = btnTvUp;
                studyKey = EnumCommandTv.UP.getKeyName();
                break;
            case R.id.imgbtn_tv_ok:
                curLearBtn = imgbtnTvOk;
                studyKey = EnumCommandTv.OK.getKeyName();
                break;
            case R.id.btn_tv_down:
                curLearBtn = btnTvDown;
                studyKey = EnumCommandTv.DOWN.getKeyName();
                break;
            case R.id.btn_tv_right:
                curLearBtn = btnTvRight;
                studyKey = EnumCommandTv.RIGHT.getKeyName();
                break;
            case R.id.imgbtn_tv_back:
                curLearBtn = imgbtnTvBack;
                studyKey = EnumCommandTv.BACK.getKeyName();
                break;

            case R.id.btn_ch1:
                curLearBtn = btnCh1;
                studyKey = EnumCommandTv.CH1.getKeyName();
                break;
            case R.id.btn_ch2:
                curLearBtn = btnCh2;
                studyKey = EnumCommandTv.CH2.getKeyName();
                break;
            case R.id.btn_ch3:
                curLearBtn = btnCh3;
                studyKey = EnumCommandTv.CH3.getKeyName();
                break;
            case R.id.btn_ch4:
                curLearBtn = btnCh4;
                studyKey = EnumCommandTv.CH4.getKeyName();
                break;
            case R.id.btn_ch5:
                curLearBtn = btnCh5;
                studyKey = EnumCommandTv.CH5.getKeyName();
                break;
            case R.id.btn_ch6:
                curLearBtn = btnCh6;
                studyKey = EnumCommandTv.CH6.getKeyName();
                break;
            case R.id.btn_ch7:
                curLearBtn = btnCh7;
                studyKey = EnumCommandTv.CH7.getKeyName();
                break;
            case R.id.btn_ch8:
                curLearBtn = btnCh8;
                studyKey = EnumCommandTv.CH8.getKeyName();
                break;
            case R.id.btn_ch9:
                curLearBtn = btnCh9;
                studyKey = EnumCommandTv.CH9.getKeyName();
                break;
            case R.id.btn_ch0:
                curLearBtn = btnCh0;
                studyKey = EnumCommandTv.CH0.getKeyName();
                break;
            case R.id.btn_tv_msg:
                curLearBtn = btnTvMsg;
                studyKey = EnumCommandTv.INFO.getKeyName();
                break;
        }

        animationBtn();
        return false;
    }

    /**
     * 保存学习到的按键
     */
    private void upKeys() {
        // Codes of two characters or fewer are dropped. Otherwise the first two are cut off; for
        // example, "AB1234" is stored as "1234" under studyKey.
        if (studyCode != null && studyCode.length() > 2) {
            String s = studyCode.substring(2, studyCode.length());
            mapLearnKeys.put(studyKey, s);
        }
    }

    /**
     * 清除动画
     */
    private void clearAnimation() {
        // learnStop runs only when a button was chosen, but isLearning is always reset so new long
        // presses are accepted again.
        if (curLearBtn != null) {
            curLearBtn.clearAnimation();
            driverControl.learnStop();
        }
        isLearning = false;
    }

    /**
     * 动画
     */
    private void animationBtn() {
        // Learning starts only for a mapped button with a non-empty key name; isLearning is set
        // before the animation so repeated presses are blocked at once.
        if (curLearBtn != null && studyKey != null && !"".equals(studyKey)) {
            driverControl.startLearn();
            isLearning = true;
            tvLearnMsg.setText(R.string.yklearn_air_txt_learning_keep_within_10m);
            curLearBtn.startAnimation(alphaAnimation);
        }
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation instead of closing straight away, so learned but unsubmitted keys
        // are not lost by accident.
        showFinishLearn();
    }

    /**
     * 显示提示框
     */
    private void showFinishLearn() {
        // Any earlier dialog is dismissed first, so only one confirm dialog is on screen at a
        // time.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new DeviceSetDialog(15, "", this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    // Confirm closes the dialog and the activity; cancel only closes the dialog
                    // and keeps the learned keys.
                    case R.id.dialog_ok:
                        mDialog.dismiss();
                        finish();
                        break;
                    case R.id.dialog_cancel:
                        mDialog.dismiss();
                        break;
                }
            }
        });
        // The back key can cancel the dialog, but touches outside it are ignored.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both learning modes in case a session was still running when the activity was
        // destroyed.
        driverControl.learnStop();
        driverControl.learnStop433or315();
        // Dismissed so the dialog is not left attached to the destroyed activity.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Stops the blinking on the last chosen button, since the infinite animation would
        // otherwise keep running.
        if (curLearBtn != null) {
            curLearBtn.clearAnimation();
        }
    }
}
