/*
 * Runs a one-key remote match. While the fragment is resumed, the device controller learns a code,
 * and the first learned code is sent to the YkanIRInterface matching call with the device type
 * (tid), the brand id and a comparison key. Results come back through this fragment's own
 * onSuccess and onFail. A list of candidate matches triggers getRemoteDetail, which fetches the
 * first candidate's details, saves them locally, builds the key list for the device type and
 * uploads it through OkHttpUtils. Background threads report to the UI through mHandler, whose
 * message codes choose between an error toast that stops learning, logging out, and closing the
 * screen.
 */
package com.sylator.xhouse.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.XHouseApplication;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.db.RemoteControlInfoDao;
import com.sylator.xhouse.db.utils.RemoteControlDaoUtil;
import com.sylator.xhouse.entity.RemoteControlInfo;
import com.sylator.xhouse.entity.RfDeviceKeyVo;
import com.sylator.xhouse.ui.activity.MainActivity;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.yaokan.sdk.ir.YKanHttpListener;
import com.yaokan.sdk.ir.YkanIRInterface;
import com.yaokan.sdk.ir.YkanIRInterfaceImpl;
import com.yaokan.sdk.model.BaseResult;
import com.yaokan.sdk.model.Brand;
import com.yaokan.sdk.model.DeviceDataStatus;
import com.yaokan.sdk.model.KeyCode;
import com.yaokan.sdk.model.MatchRemoteControl;
import com.yaokan.sdk.model.MatchRemoteControlResult;
import com.yaokan.sdk.model.OneKeyMatchKey;
import com.yaokan.sdk.model.RemoteControl;
import com.yaokan.sdk.model.YKError;
import com.yaokan.sdk.wifi.DeviceController;
import com.yaokan.sdk.wifi.listener.LearnCodeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 一键匹配
 */

public class OneKeyMatchingFragment extends Fragment implements LearnCodeListener, YKanHttpListener {

    /**
     * Host activity, set in onAttach. onCreate can read intent extras from it because attach comes
     * before create in the fragment lifecycle.
     */
    protected AppCompatActivity mActivity;
    private RemoteControlInfoDao remoteControlInfoDao;
    private RemoteControlDaoUtil remoteControlDaoUtil;
    private YkanIRInterface ykanInterface;
    private SharedPreferences sp;

    private Brand currBrand;
    /**
     * Device type code from the "tid" extra, 0 if absent. It picks the starting comparison key,
     * the label in typeName and the keys that getRemoteDetail uploads.
     */
    private int tid;

    private String token;

    @BindView(R.id.layout_power)
    LinearLayout layoutPower;
    Unbinder unbinder;
    private GizWifiDevice currGizWifiDevice;

    // 学习遥控器控制类
    private DeviceController driverControl = null;// 设备的状态控制类

    /**
     * Key name the learned code is matched against. onCreate sets it from tid, and it is replaced
     * by the next comparison key whenever the service answers with a OneKeyMatchKey.
     */
    private String key;
    private RemoteControl remoteControl;
    private Gson mGson;
    /**
     * Candidate matches from the last MatchRemoteControlResult. getRemoteDetail only uses the
     * first entry.
     */
    private List<MatchRemoteControl> list = new ArrayList<>();
    private String typeName;
    private String brandName;
    /**
     * Stays null when the stored "userId" is empty, and is passed to the upload as it is.
     */
    private Long userId;

    /**
     * Guard against handling more than one learning result. didReceiveData sets it on the first
     * result, stopLearn and onDestroyView also set it, and only startLearn clears it.
     */
    private boolean stopLearning = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ykanInterface = new YkanIRInterfaceImpl(XHouseApplication.getInstances());
        remoteControlInfoDao = XHouseApplication.getInstances().getDaoSession().getRemoteControlInfoDao();
        remoteControlDaoUtil = new RemoteControlDaoUtil(remoteControlInfoDao);
        // serializeNulls writes null fields as explicit JSON nulls, and disableHtmlEscaping leaves
        // characters such as < and = unescaped. The JSON stored in the database therefore mirrors
        // the objects field for field.
        mGson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping()
                .disableInnerClassSerialization().serializeNulls().create();

        currGizWifiDevice = Common.currGizWifiDevice;

        tid = mActivity.getIntent().getIntExtra("tid", 0);
        currBrand = mActivity.getIntent().getParcelableExtra("brand");

        sp = mActivity.getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        String str = sp.getString("userId", "");
        if (!"".equals(str)) {
            userId = Long.parseLong(str);
        }

        // Example: tid 7 gives "on", tid 17 gives "control_ok_btn", and any other value, including
        // the default 0, gives "power".
        switch (tid) {
            case 7:
                key = "on";//空调的key
                break;
            case 17:
                key = "control_ok_btn";
                break;
            default:
                key = "power";
                break;
        }

        String deviceName = "";
        if (tid == 7) deviceName = getString(R.string.one_matching_txt_air);
        else if (tid == 6) deviceName = getString(R.string.one_matching_txt_fan);
        else if (tid == 2) deviceName = getString(R.string.one_matching_txt_tv);
        else deviceName = getString(R.string.one_matching_txt_device);

        brandName = mActivity.getIntent().getStringExtra("brandName");

        // The brand and the device label are joined with no separator. If the "brandName" extra is
        // missing, Java string concatenation yields a name that starts with "null".
        typeName = brandName + deviceName;

        // Built with whatever device Common held when this fragment was created. A later change to
        // Common is not seen here.
        driverControl = new DeviceController(mActivity, currGizWifiDevice,null);
        driverControl.initLearn(this);//必须写在设备控制类初始化之后

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both attach overloads store the host, so mActivity is set whichever one the platform
        // calls. A host that is not an AppCompatActivity fails here with a ClassCastException.
        mActivity = (AppCompatActivity) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_one_key_matching, container, false);
        // The returned Unbinder is kept so onDestroyView can clear layoutPower and its click
        // listener.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Learning runs only between onResume and onPause, so leaving the screen calls learnStop.
     */
    @Override
    public void onResume() {
        super.onResume();
        startLearn();
    }

    /**
     * 开始学习
     */
    private void startLearn() {
        if (driverControl != null) {
            // Cleared before learning starts so that the next didReceiveData result is processed.
            stopLearning = false;
            driverControl.startLearn();
            // Pulses layoutPower between full and 40% opacity. It takes 300 ms per direction with
            // REVERSE mode and endless repeat (-1), so one fade-out-and-back cycle lasts 600 ms
            // until stopLearn clears it.
            Animation animation = new AlphaAnimation(1.0f, 0.4f);//颜色渐变动画效果
            animation.setDuration(300);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(-1);
            animation.setRepeatMode(Animation.REVERSE);
            layoutPower.startAnimation(animation);//设置点击后图片渐变色
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopLearn();
    }

    /**
     * 停止学习
     */
    private void stopLearn() {
        if (driverControl != null) {
            driverControl.learnStop();
            stopLearning = true;
            // unbind nulls layoutPower in onDestroyView, and stopLearn can still be reached
            // afterwards from a handler message, hence the check.
            if(layoutPower != null) layoutPower.clearAnimation();
        }
    }

    /**
     * 学码反馈
     *
     * @param result 学码结果
     * @param studyInfo    学码值
     */
    @Override
    public void didReceiveData(DeviceDataStatus result, String studyInfo) {
        // Only the first result after startLearn is acted on. Marking it handled before the switch
        // also drops results that arrive while the match request is in flight.
        if(stopLearning) return;
        stopLearning = true;
        switch (result) {
            case DATA_LEARNING_SUCCESS:
                try {
                    //学码成功则将学码值传递给服务中(one key match)
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ykanInterface.oneKeyMatched(currGizWifiDevice.getMacAddress(), studyInfo,
                                        "" + tid, "" + currBrand.getBid(),
                                        key, OneKeyMatchingFragment.this);
                            } catch (Exception e) {
                                Log.e("Exception", "run: " + e.getMessage());
                                Utils.sendHandlerMsg(mHandler, XHouseApplication.getInstances().getString(R.string.login_txt_request_failed), 1);
                            }
                        }
                    }).start();

                    // The success toast is shown right away, before the matching request has
                    // answered.
                    Toast.makeText(XHouseApplication.getInstances(), mActivity.getResources().getString(R.string.one_key_match_txt_learn_s), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // If anything here throws, the result is dropped. stopLearning stays true, so
                    // nothing more is handled until startLearn runs again.
                    return;
                }

                break;
            case DATA_LEARNING_FAILED:
                Toast.makeText(XHouseApplication.getInstances(), mActivity.getResources().getString(R.string.login_txt_request_failed),
                        Toast.LENGTH_SHORT).show();
                // A failed learn stops the device and the animation. Tapping layoutPower calls
                // startLearn to try again.
                stopLearn();
                break;
            default:
                break;
        }
    }


    @Override
    public void onSuccess(BaseResult baseResult) {
        // Callbacks that arrive after the host has started finishing are ignored.
        if (mActivity.isFinishing()) return;

        if (baseResult instanceof OneKeyMatchKey) {
            key = ((OneKeyMatchKey) baseResult).getNext_cmp_key();

        } else if (baseResult instanceof RemoteControl) {//OnekeyMatch
            remoteControl = (RemoteControl) baseResult;

        } else if (baseResult instanceof MatchRemoteControlResult) {//getMatchRemoteControl
            MatchRemoteControlResult mResult = (MatchRemoteControlResult) baseResult;
            Log.e("onKeyFragment", mResult.toString());
            // An empty or missing candidate list leaves list untouched and fetches nothing.
            if (mResult != null && mResult.getRs() != null && mResult.getRs().size() > 0) {
                list.clear();
                list.addAll(mResult.getRs());
                //拿到MatchRemoteControl列表后，根据rid获取遥控器详细信息（remoteControl）
                getRemoteDetail();
            }
        }

    }

    @Override
    public void onFail(YKError ykError) {
        // Any service error is shown in a dialog with a single OK button. Learning is not
        // restarted from here.
        new AlertDialog.Builder(mActivity)
                .setMessage(ykError.getError())
                .setPositiveButton(mActivity.getResources().getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * 拿到MatchRemoteControl列表后，根据rid获取遥控器详细信息（remoteControl）
     */
    private void getRemoteDetail() {
        try {
            new Thread(){
                @Override
                public void run() {
                    try {
                        // Details are fetched only for the first candidate, using the same device
                        // MAC address as the matching call.
                        ykanInterface.getRemoteDetails(currGizWifiDevice.getMacAddress(), list.get(0).getRid(), new YKanHttpListener() {
                            @Override
                            public void onSuccess(BaseResult baseResult) {
                                if(baseResult != null){
                                    try {
                                        remoteControl = (RemoteControl)baseResult;
                                        Log.d("onKeyFragment", "getRcCommand: " + remoteControl.getRcCommand());
                                        //将bean转化成Json存进数据库
                                        String json = mGson.toJson(remoteControl);
                                        String rcCommandJson = mGson.toJson(remoteControl.getRcCommand());

                                        RemoteControlInfo remoteControlInfo = new RemoteControlInfo();

                                        remoteControlInfo.setRid(remoteControl.getRid());
                                        remoteControlInfo.setCodeset(remoteControl.getCodeset());
                                        remoteControlInfo.setHostMac(currGizWifiDevice.getMacAddress());
                                        remoteControlInfo.setRmodel(remoteControl.getRmodel());
                                        remoteControlInfo.setRemoteControlJson(json);
                                        remoteControlInfo.setRcCommandJson(rcCommandJson);

                                        remoteControlDaoUtil.addRemoteControlInfo(remoteControlInfo);

                                        HashMap<String, String> params = new HashMap<>();
                                        List<RfDeviceKeyVo> keyList = new ArrayList<>();
                                        HashMap<String, KeyCode> rcCommand = remoteControl.getRcCommand();
                                        // The uploaded keys depend on tid. 7 sends "on" and "off",
                                        // 6 sends "power" and "poweroff", and every other type, 2
                                        // included, sends just "power". Each entry pairs the key
                                        // name with its source code from the command map.
                                        if (tid == 7) {//空调
                                            // If the command map lacks a requested key, get
                                            // returns null and the call on it throws. The
                                            // surrounding catch then reports a failure through
                                            // mHandler.
                                            RfDeviceKeyVo keyVoOn = new RfDeviceKeyVo("on", rcCommand.get("on").getSrcCode());
                                            RfDeviceKeyVo keyVoOff = new RfDeviceKeyVo("off", rcCommand.get("off").getSrcCode());
                                            keyList.add(keyVoOn);
                                            keyList.add(keyVoOff);

                                        } else if (tid == 6) {//风扇
                                            RfDeviceKeyVo keyOn = new RfDeviceKeyVo("power", rcCommand.get("power").getSrcCode());
                                            RfDeviceKeyVo keyOff = new RfDeviceKeyVo("poweroff", rcCommand.get("poweroff").getSrcCode());
                                            keyList.add(keyOn);
                                            keyList.add(keyOff);

                                        } else {
                                            if (tid == 2) {//电视
                                                RfDeviceKeyVo keyVo = new RfDeviceKeyVo("power", rcCommand.get("power").getSrcCode());
                                                keyList.add(keyVo);
                                            } else {
                                                RfDeviceKeyVo keyVo = new RfDeviceKeyVo("power", rcCommand.get("power").getSrcCode());
                                                keyList.add(keyVo);
                                            }
                                        }

                                        //上传设备号，获取到的Remote及设备厂商型号等信息
                                        OkHttpUtils.uploadRemoteControl(token, OneKeyMatchingFragment.this, typeName,
                                                tid, brandName, remoteControl.getRmodel(),
                                                list.get(0).getRid(), userId, currGizWifiDevice.getMacAddress(),
                                                keyList, mHandler);

                                    } catch (Exception e) {
                                        // Any exception while saving or uploading, including the
                                        // missing-key case, becomes a code-1 message that stops
                                        // learning.
                                        Utils.sendHandlerMsg(mHandler, XHouseApplication.getInstances().getString(R.string.ykwificonfig_txt_activity_f), 1);
                                    }
                                }
                            }

                            @Override
                            public void onFail(YKError ykError) {
                                // A failed details request is reported the same way: the failure
                                // text is shown and learning stops.
                                Utils.sendHandlerMsg(mHandler, XHouseApplication.getInstances().getString(R.string.ykwificonfig_txt_activity_f), 1);
                                Log.e("onKeyFragment", "ykError:" + ykError.toString());
                            }
                        });
                    } catch (Exception e) {
                        Log.e("Exception", "getRemoteDetail: " + e.getMessage());
                        Utils.sendHandlerMsg(mHandler, XHouseApplication.getInstances().getString(R.string.ykwificonfig_txt_activity_f), 1);
                    }
                }
            }.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A Handler built with no arguments is bound to the looper of the thread that constructs the
     * fragment. The worker threads above post to it to reach that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 0 closes activities through AppManager while keeping MainActivity, then
                // finishes the host.
                case 0:
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    mActivity.finish();
                    break;
                // Code 100 shows the message text, then clears the stored token and userId. It
                // uses commit, which writes synchronously, so the cleared values are saved before
                // finishToLogin runs.
                case 100://token过期
                    String token = (String) msg.obj;
                    Toast.makeText(mActivity, token, Toast.LENGTH_SHORT).show();
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(mActivity);
                    break;
                // Code 1 shows the message text and stops learning. If that throws, the catch
                // returns early and super.handleMessage is skipped.
                case 1:
                    try {
                        String msgTxt = (String) msg.obj;

                        Toast.makeText(mActivity, msgTxt, Toast.LENGTH_SHORT).show();
                        stopLearn();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Set after unbinding so that a learning result arriving once the view is gone is ignored.
        stopLearning = true;
    }

    @OnClick(R.id.layout_power)
    public void onViewClicked() {
        startLearn();
    }
}
