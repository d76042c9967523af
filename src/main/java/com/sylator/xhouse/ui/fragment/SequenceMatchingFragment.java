/*
 * Lets the user step through candidate infrared remotes for one brand and device type, fire a test
 * key from each through the current Gizwits device, and save the chosen one. onStart loads the
 * candidate list on a background thread. The up and down buttons walk that list, using the
 * position text as the cursor, and send the first key of the selected remote. OK fetches the
 * remote's full details, stores or updates them in the local database, builds a power-key list by
 * tid and uploads it. Background work reports back through mHandler, whose what codes close the
 * screen, show an error or force a new login.
 */
package com.sylator.xhouse.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.yaokan.sdk.model.KeyCode;
import com.yaokan.sdk.model.MatchRemoteControl;
import com.yaokan.sdk.model.MatchRemoteControlResult;
import com.yaokan.sdk.model.RemoteControl;
import com.yaokan.sdk.model.YKError;
import com.yaokan.sdk.utils.Utility;
import com.yaokan.sdk.wifi.DeviceController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SequenceMatchingFragment extends Fragment {


    @BindView(R.id.img_matching)
    ImageView imgMatching;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_current_positon)
    TextView tvCurrentPositon;
    @BindView(R.id.tv_current_total)
    TextView tvCurrentTotal;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_device_type_name)
    TextView tvDeviceTypeName;
    @BindView(R.id.btn_up_opt)
    Button btnUpOpt;
    @BindView(R.id.btn_down_opt)
    Button btnDownOpt;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Set by onCreateView and released in onDestroyView; after that the bound view fields are
     * null.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.tv_device_type2)
    TextView tvDeviceType2;

    /**
     * Set in onAttach, which runs before onCreate, so onCreate can read preferences, intent extras
     * and system services through it.
     */
    protected AppCompatActivity mActivity;
    private YkanIRInterface ykanInterface;
    private GizWifiDevice currGizWifiDevice;
    private Brand currBrand;
    /**
     * Device type from the intent's tid extra, or 0 if absent. 7, 6 and 2 choose the air, fan and
     * tv label and image here, and the key set uploaded in getRemoteDetail.
     */
    private int tid;
    private MatchRemoteControl currRemoteControl=null;
    /**
     * The value actually read on each click is the text of tvCurrentPositon, so that text is the
     * real cursor and this field is rewritten from it every time; after a step it holds a
     * one-based position.
     */
    private int currPosition=0;
    private Vibrator vibrator;
    /**
     * Sends raw source codes to the current device; it is built once in onCreate for the device
     * read there.
     */
    private DeviceController driverControl = null;
    private SharedPreferences sp;
    private String token;
    private Long userId;
    private String brandName;
    /**
     * serializeNulls keeps null fields in the stored JSON, disableHtmlEscaping leaves characters
     * such as < unescaped, and complex map keys are written as key/value arrays.
     */
    private Gson mGson;
    private RemoteControl remoteControl=null;
    private RemoteControlDaoUtil remoteControlDaoUtil;
    private RemoteControlInfoDao remoteControlInfoDao;

    /**
     * Empty until the getRemoteMatched callback replaces it with the server's list, and the up
     * button does nothing while it is empty.
     */
    private List<MatchRemoteControl> remoteControls ;

    /**
     * Set when OK starts a save. It is cleared by each handler case, by the no-remote branch and
     * by onDestroyView, so further OK taps are ignored while a save is running.
     */
    private boolean isAdd = false ;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ykanInterface = new YkanIRInterfaceImpl(XHouseApplication.getInstances());
        remoteControlInfoDao = XHouseApplication.getInstances().getDaoSession().getRemoteControlInfoDao();
        remoteControlDaoUtil = new RemoteControlDaoUtil(remoteControlInfoDao);

        mGson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping()
                .disableInnerClassSerialization().serializeNulls().create();
        // mActivity must already be set by onAttach. The "xhouse" preferences hold the login token
        // and user id, which handler case 100 clears again.
        sp = mActivity.getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        String userIdStr = sp.getString("userId", "");
        token = sp.getString("token", "");
        // userId stays null when no user is stored; a stored value that is not a number makes
        // parseLong throw here.
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }

        remoteControls=new ArrayList<>();
        vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // The device comes from shared static state in Common. The log below dereferences it and
        // the brand extra, so both must be present when the screen opens.
        currGizWifiDevice = Common.currGizWifiDevice;
        tid = mActivity.getIntent().getIntExtra("tid", 0);
        currBrand=mActivity.getIntent().getParcelableExtra("brand");
        driverControl = new DeviceController(mActivity, currGizWifiDevice, null);
        Log.d("SequenceFragment",currGizWifiDevice.getMacAddress()+":"+tid+":"+currBrand.getBid());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sequence_matching, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String typeName = "";
        // Any other tid keeps an empty typeName and shows the air image, so the labels below show
        // only the brand name and the fixed prefixes.
        if(tid ==7) {
            typeName = getString(R.string.one_matching_txt_air);
            imgMatching.setImageResource(R.drawable.matching_air);
        }else if(tid ==6){
            typeName = getString(R.string.one_matching_txt_fan);
            imgMatching.setImageResource(R.drawable.matching_fan);
        }else if(tid == 2) {
            typeName = getString(R.string.one_matching_txt_tv);
            imgMatching.setImageResource(R.drawable.matching_tv);
        }else{
            imgMatching.setImageResource(R.drawable.matching_air);  // other
        }
        brandName = mActivity.getIntent().getStringExtra("brandName");
        tvDeviceName.setText(brandName + typeName);
        tvDeviceType.setText(mActivity.getString(R.string.remote_matched_txt_star_msg1) + typeName);
        tvDeviceType2.setText(mActivity.getString(R.string.remote_matched_txt_star_msg2) + typeName + mActivity.getString(R.string.remote_matched_txt_star_msg3));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen requests the list again and the callback
        // replaces it.
        getRemoteMatched();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an AppCompatActivity, otherwise this cast throws.
        mActivity = (AppCompatActivity) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;
    }

    /**
     * Requests the remotes matched for this device MAC, brand id and tid on a new thread. A
     * failure is only logged and leaves remoteControls unchanged. An exception from the call
     * is only logged as well; the request runs again on the next start.
     */
    private void getRemoteMatched() {
        new Thread(){
            public void run() {
                super.run();
                Log.d("getRemoteMatched",
                        "mac = " + currGizWifiDevice.getMacAddress() + "; bid = " + currBrand.getBid() + "; tid = " + tid);
                try {
                    ykanInterface.getRemoteMatched(currGizWifiDevice.getMacAddress(), currBrand.getBid(), tid, new YKanHttpListener() {
                        @Override
                        public void onSuccess(BaseResult baseResult) {
                            MatchRemoteControlResult result = (MatchRemoteControlResult) baseResult;
                            // Only the list is swapped here; the counters on screen change on the
                            // next step click.
                            remoteControls= result.getRs();
                            Log.d("SequenceFragment"," 获取遥控器集合:"+result.toString());
                        }

                        @Override
                        public void onFail(YKError ykError) {
                            Log.e("SequenceFragment","ykError:"+ykError.toString());
                        }
                    });
                } catch (Exception e) {
                    Log.e(mActivity.getLocalClassName(), "getRemoteMatched: " + e.getMessage());
                }
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Reset so that a rebuilt view accepts OK again, even if a save was still running.
        isAdd = false ;
    }

    @OnClick({R.id.btn_up_opt, R.id.btn_down_opt, R.id.btn_ok})
    public void onViewClicked(View view) {
        // Ignores clicks once the fragment is no longer attached to its activity.
        if(!isAdded()){
            return;
        }
        switch (view.getId()) {
            case R.id.btn_up_opt:
                vibrator.vibrate(200);
                // Example with 3 remotes: empty text gives index 0 and shows 1, text 1 gives index
                // 1 and shows 2, and text 3 equals the size, so it wraps to index 0 and shows 1.
                if(remoteControls!=null&&remoteControls.size()>0){
                    tvCurrentTotal.setText(remoteControls.size()+"");
                    tvLine.setVisibility(View.VISIBLE);
                    String tempGo = tvCurrentPositon.getText().toString().trim();
                    if (TextUtils.isEmpty(tempGo)) {
                        currPosition = 0;
                    } else {
                        currPosition = Integer.parseInt(tempGo);
                    }
                    if (currPosition == remoteControls.size()) {
                        currPosition = 0;
                    }
                    currRemoteControl = remoteControls.get(currPosition);
                    currPosition++;
                    tvCurrentPositon.setText(currPosition+"");
                    matchCurrRemoteControl();
                }
                break;
            case R.id.btn_down_opt:
                tvCurrentTotal.setText(remoteControls.size()+"");
                vibrator.vibrate(200);
                if(remoteControls!=null&&remoteControls.size()>0){
                    tvLine.setVisibility(View.VISIBLE);
                    tvCurrentTotal.setText(remoteControls.size() + "");
                    tvLine.setVisibility(View.VISIBLE);
                    String tempGo = tvCurrentPositon.getText().toString().trim();
                    // Example with 3 remotes: empty text is treated as 1, decremented to 0 and
                    // wrapped to 3, so the first down tap shows 3 and selects index 2; text 2
                    // becomes 1 and selects index 0.
                    if (TextUtils.isEmpty(tempGo)) {
                        currPosition = 1;
                    } else {
                        currPosition = Integer.parseInt(tempGo);
                    }
                    currPosition--;
                    if (currPosition == 0) {
                        currPosition = remoteControls.size();
                    }
                    tvCurrentPositon.setText(currPosition + "");
                    currRemoteControl = remoteControls.get(currPosition - 1);
                    matchCurrRemoteControl();
                }
                break;
            case R.id.btn_ok:
                try {
                    // Only the first tap starts a save, and isAdd stays true until the handler or
                    // an error path clears it.
                    if(!isAdd){
                        isAdd = true  ;
                        getRemoteDetail();
                    }
                } catch (Exception e) {
                    isAdd = false ;
                    e.printStackTrace();
                }
                break;
        }
    }


    private void matchCurrRemoteControl() {
        // Returns early when no remote is selected or it has no keys, so nothing is sent.
        if(currRemoteControl==null||currRemoteControl.getRcCommand()==null||currRemoteControl.getRcCommand().size()<=0){
            return;
        }
        tvDeviceTypeName.setText(currRemoteControl.getName()+"-"+currRemoteControl.getRmodel());
        // Copies keys and source codes in the map's iteration order, so index 0 is whichever entry
        // the map yields first rather than a fixed key.
        CharSequence[] items=new CharSequence[currRemoteControl.getRcCommand().size()];
        String[] itemSrcCode=new String[currRemoteControl.getRcCommand().size()];
        int i=0;
        for(Map.Entry<String, KeyCode> entry : currRemoteControl.getRcCommand().entrySet()){
            items[i]=entry.getKey();
            itemSrcCode[i]=entry.getValue().getSrcCode();
            i++;
        }
        // send the first key of the current remote so the user can test it
        driverControl.sendCMD(itemSrcCode[0]);
    }

    /**
     * Runs off the UI thread. The selected remote is the last one reached with up or down, so OK
     * before any step takes the else branch.
     */
    private void getRemoteDetail() {
        new Thread(){
            public void run() {
                super.run();
                if(!Utility.isEmpty(currRemoteControl)){
                    try {
                        ykanInterface.getRemoteDetails(currGizWifiDevice.getMacAddress(), currRemoteControl.getRid(), new YKanHttpListener() {
                            @Override
                            public void onSuccess(BaseResult baseResult) {
                                if(null!=baseResult){
                                    try {
                                        remoteControl = (RemoteControl)baseResult;
                                        String remote = remoteControl.toString();
                                        String remoteControlJson = mGson.toJson(remoteControl);
                                        String rcCommandJson = mGson.toJson(remoteControl.getRcCommand());
                                        Log.e("SequenceFragment",remote);
                                        /************* 添加遥控器到本地库　**************/
                                        List<RemoteControlInfo> remoteControlInfos = remoteControlDaoUtil.queryRemoteControlInfoByrid(remoteControl.getRid());
                                        RemoteControlInfo remoteControlInfo = new RemoteControlInfo();
                                        remoteControlInfo.setRid(remoteControl.getRid());
                                        remoteControlInfo.setCodeset(remoteControl.getCodeset());
                                        remoteControlInfo.setHostMac(currGizWifiDevice.getMacAddress());
                                        remoteControlInfo.setRmodel(remoteControl.getRmodel());
                                        remoteControlInfo.setRemoteControlJson(remoteControlJson);
                                        remoteControlInfo.setRcCommandJson(rcCommandJson);
                                        if (remoteControlInfos != null && remoteControlInfos.size() > 0){
                                            RemoteControlInfo upDateInfo = remoteControlInfos.get(0);
                                            upDateInfo.setCodeset(remoteControlInfo.getCodeset());
                                            upDateInfo.setHostMac(remoteControlInfo.getHostMac());
                                            upDateInfo.setRmodel(remoteControlInfo.getRmodel());
                                            upDateInfo.setRemoteControlJson(remoteControlJson);
                                            upDateInfo.setRcCommandJson(rcCommandJson);
                                            remoteControlDaoUtil.updateDate(upDateInfo);
                                        } else {
                                            remoteControlDaoUtil.addRemoteControlInfo(remoteControlInfo);
                                        }

                                        /*************  回传数据　**************/
                                        Map<String, KeyCode> rcCommandMap = new HashMap<String, KeyCode>();
                                        List<RfDeviceKeyVo> keyVoList=new ArrayList<RfDeviceKeyVo>();
                                        rcCommandMap = remoteControl.getRcCommand();
                                        // Picks key names by tid: 7 sends on and off, 6 sends
                                        // power and poweroff, and any other value sends power
                                        // only. If a key is missing from the map, get returns
                                        // null, getSrcCode throws, and the catch below reports
                                        // failure with what=1.
                                        if (tid ==7) {
                                            RfDeviceKeyVo powerOn = new RfDeviceKeyVo("on",rcCommandMap.get("on").getSrcCode());
                                            RfDeviceKeyVo powerOff = new RfDeviceKeyVo("off",rcCommandMap.get("off").getSrcCode());
                                            keyVoList.add(powerOn);
                                            keyVoList.add(powerOff);
                                        } else if (tid ==6) {
                                            RfDeviceKeyVo powerOn = new RfDeviceKeyVo("power",rcCommandMap.get("power").getSrcCode());
                                            RfDeviceKeyVo powerOff = new RfDeviceKeyVo("poweroff",rcCommandMap.get("poweroff").getSrcCode());
                                            keyVoList.add(powerOn);
                                            keyVoList.add(powerOff);
                                        }else if (tid ==2) {
                                            RfDeviceKeyVo rfDeviceKeyVo= new RfDeviceKeyVo("power",rcCommandMap.get("power").getSrcCode());
                                            keyVoList.add(rfDeviceKeyVo);
                                        } else {
                                            RfDeviceKeyVo power = new RfDeviceKeyVo("power",rcCommandMap.get("power").getSrcCode());
                                            keyVoList.add(power);
                                        }

                                        // Sends the displayed device name together with the
                                        // selected remote's model and rid. mHandler is passed
                                        // along, and this fragment reacts only to what codes 0, 1
                                        // and 100 on it.
                                        OkHttpUtils.uploadRemoteControl(token, SequenceMatchingFragment.this,tvDeviceName.getText().toString().trim(), tid, brandName,
                                                currRemoteControl.getRmodel(), currRemoteControl.getRid(),userId,
                                                currGizWifiDevice.getMacAddress(),keyVoList, mHandler);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Utils.sendHandlerMsg(mHandler,XHouseApplication.getInstances().getString(R.string.ykwificonfig_txt_activity_f),1);
                                    }
                                }
                            }

                            @Override
                            public void onFail(YKError ykError) {
                                // A server-side failure takes the same what=1 path as a local
                                // exception, which shows the message and clears isAdd.
                                Utils.sendHandlerMsg(mHandler,XHouseApplication.getInstances().getString(R.string.ykwificonfig_txt_activity_f),1);
                                Log.e("SequenceFragment","ykError:"+ykError.toString());
                            }
                        });
                    } catch (Exception e) {
                        Log.e(mActivity.getLocalClassName(), "getRemoteDetail: " + e.getMessage());
                        // An exception from the call itself follows the same what=1 path, so OK
                        // becomes usable again.
                        Utils.sendHandlerMsg(mHandler,XHouseApplication.getInstances().getString(R.string.ykwificonfig_txt_activity_f),1);
                    }
                }else{
                    // Clears the guard directly, since no request is made and no handler message
                    // will arrive.
                    isAdd = false ;
                    Log.e("SequenceFragment","请调用匹配数据接口");
                    Log.e("SequenceFragment"," getDetailByRCID 没有遥控器设备对象列表");
                }
            }
        }.start();
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment; the worker threads report here instead of touching views or showing toasts
     * themselves.
     */
    private Handler mHandler = new Handler(){

        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 0:
                    // On success, closes the other activities except MainActivity, then this one.
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    mActivity.finish();
                    isAdd = false ;
                    break;
                case 1:
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
                    isAdd = false ;
                    break;
                case 100:
                    isAdd = false ;
                    String error = (String) msg.obj;
                    Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
                    // Clears the stored login data before sending the user to log in; commit
                    // writes synchronously, so the cleared values are saved before finishToLogin
                    // runs.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token","");
                    editor.putString("userId","");
                    editor.commit();
                    Utils.finishToLogin(mActivity);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
