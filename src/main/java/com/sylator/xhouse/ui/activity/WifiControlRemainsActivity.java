/*
 * Lets the user choose how many minutes ahead a wifi device reminds (none, 1, 5 or 30) and whether
 * its alarm is on, then sends that choice to the server. onCreate binds the views, then initData
 * reads the stored login and the intent extras and, when editing, shows the saved values. Each
 * click in onViewClicked changes saveMinute or enableAlarm and redraws through upUI. The save
 * button passes mHandler with codes 4 and 5 to OkHttpUtils; mHandler closes the screen on 4, shows
 * the message text on 5, and on 100 clears the login and returns to sign-in.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.TimingVo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 描述：wifi设备 提醒设置
 */
public class WifiControlRemainsActivity extends BaseActivity {


    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.img_no)
    ImageView imgNo;
    @BindView(R.id.layout_no)
    RelativeLayout layoutNo;
    @BindView(R.id.img_min1)
    ImageView imgMin1;
    @BindView(R.id.layout_min1)
    RelativeLayout layoutMin1;
    @BindView(R.id.img_min5)
    ImageView imgMin5;
    @BindView(R.id.layout_min5)
    RelativeLayout layoutMin5;
    @BindView(R.id.img_min30)
    ImageView imgMin30;
    @BindView(R.id.layout_min30)
    RelativeLayout layoutMin30;
    @BindView(R.id.img_switch)
    ImageView imgSwitch;
    /**
     * sp and editor both point at the "xhouse" preferences; the editor is kept so mHandler can
     * clear the login.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String token;
    private Long userId;
    private Gson mGson;

    /**
     * Chosen reminder minutes as text; only "0", "1", "5" and "30" tick a checkbox, and upUI turns
     * any other non-null value into "0".
     */
    private String saveMinute="0";
    /**
     * "01" shows the switch open and "02" shows it closed; "02" is the default for new entries and
     * the fallback for null or empty values.
     */
    private String enableAlarm="02";

    private String deviceType;
    private Long deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_control_remains);
        // Views must be bound before initData, because in edit mode it calls upUI, which sets
        // images on the bound ImageViews.
        ButterKnife.bind(this);

        initData();
        initViews();

    }

    @Override
    public void initData() {
        sp=getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        editor=sp.edit();
        token=sp.getString("token","");
        String userStr=sp.getString("userId","");
        // An empty stored id leaves userId null; a non-numeric one makes parseLong throw.
        if(!"".equals(userStr)){
            userId=Long.parseLong(userStr);
        }
        mGson = new GsonBuilder()
                //支持复杂的Map键
                .enableComplexMapKeySerialization()
                //不转义html中的特殊字符
                .disableHtmlEscaping()
                //不生成内部类
                .disableInnerClassSerialization()
                //序列化null
                .serializeNulls()
                .create();
        deviceType=getIntent().getStringExtra("deviceType");
        keyCode=getIntent().getStringExtra("keyCode");
        // A missing deviceId extra gives 0.
        deviceId=getIntent().getLongExtra("deviceId",0L);
        // isAdd defaults to true, so without the extra the screen keeps the field defaults: no
        // reminder and alarm off.
        boolean isAdd=getIntent().getBooleanExtra("isAdd",true);
        if(!isAdd){
            String timeStr=getIntent().getStringExtra("timingTime");
            // The timingTime extra is JSON for a TimingVo and only its minute is used; an absent
            // or empty string keeps saveMinute at "0".
            if(timeStr!=null&&!"".equals(timeStr)) {
                TimingVo timingVo=mGson.fromJson(timeStr,TimingVo.class);
                saveMinute=timingVo.getMinute();
            }
            // If this extra is absent, enableAlarm becomes null and upUI then falls back to "02".
            enableAlarm=getIntent().getStringExtra("enableAlarm");
            //编辑 回显数据到界面
            upUI();
        }
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.device_set_txt_device_remains));
        titleBtnRight.setVisibility(View.VISIBLE);
    }

    /**
     * The "0202" default is replaced in initData by the keyCode extra, which is null when the
     * intent does not carry it.
     */
    private String keyCode="0202";
    /**
     * Each option binds both its ImageView and its row, so tapping either one has the same effect.
     */
    @OnClick({R.id.title_btn_right, R.id.img_no, R.id.layout_no, R.id.img_min1, R.id.layout_min1, R.id.img_min5, R.id.layout_min5, R.id.img_min30, R.id.layout_min30, R.id.img_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_btn_right:
                TimingVo timingVo=new TimingVo();
                // Null or empty values are reset to the defaults before sending, so the request
                // carries a minute and a switch state.
                if(saveMinute==null||"".equals(saveMinute)){
                    saveMinute="0";
                }
                if(enableAlarm==null||"".equals(enableAlarm)){
                    enableAlarm="02";
                }
                timingVo.setMinute(saveMinute);
                // 4 and 5 are the message codes that mHandler treats as success and failure.
                OkHttpUtils.setWifiDeviceRemind(this,token, userId,deviceId,timingVo,enableAlarm,keyCode,mHandler,4,5,TAG);
                break;
            case R.id.img_no:
            case R.id.layout_no:
                saveMinute="0";
                break;
            case R.id.img_min1:
            case R.id.layout_min1:
                saveMinute="1";
                break;
            case R.id.img_min5:
            case R.id.layout_min5:
                saveMinute="5";
                break;
            case R.id.img_min30:
            case R.id.layout_min30:
                saveMinute="30";
                break;
            case R.id.img_switch:
                // "02" becomes "01", any other non-empty value becomes "02", and null or empty
                // becomes "01" (on).
                if(enableAlarm!=null&&!"".equals(enableAlarm)){
                    if("02".equals(enableAlarm)){
                        enableAlarm="01";
                    }else {
                        enableAlarm="02";
                    }
                }else {
                    enableAlarm="01";
                }
                break;
        }
        //刷新UI
        upUI();
    }
    /**
     * Redraws the checkboxes and the switch from saveMinute and enableAlarm and also normalizes
     * them. For example, a stored minute of "10" ticks the no-reminder box and becomes "0". If
     * saveMinute is null, the checkbox images stay as they were.
     */
    private void upUI(){

        if(saveMinute!=null){
            imgMin1.setImageResource(R.mipmap.checkbox_default);
            imgMin5.setImageResource(R.mipmap.checkbox_default);
            imgMin30.setImageResource(R.mipmap.checkbox_default);
            imgNo.setImageResource(R.mipmap.checkbox_default);
            if("1".equals(saveMinute)){
                imgMin1.setImageResource(R.mipmap.checkbox_check);
            }else if("5".equals(saveMinute)){
                imgMin5.setImageResource(R.mipmap.checkbox_check);
            }else if("30".equals(saveMinute)){
                imgMin30.setImageResource(R.mipmap.checkbox_check);
            }else if("0".equals(saveMinute)){
                imgNo.setImageResource(R.mipmap.checkbox_check);
            }else {
                saveMinute="0";
                imgNo.setImageResource(R.mipmap.checkbox_check);
            }
        }
        // An enableAlarm other than "01", "02" or null leaves the switch image unchanged.
        if(enableAlarm!=null){
            if("01".equals(enableAlarm)){
                imgSwitch.setImageResource(R.mipmap.open);
            }else if("02".equals(enableAlarm)){
                imgSwitch.setImageResource(R.mipmap.close);
            }
        }else {
            enableAlarm="02";
            imgSwitch.setImageResource(R.mipmap.close);
        }
    }

    /**
     * Built with the no-argument constructor while the activity is created, so messages run on the
     * main thread's looper, where views can be changed and toasts shown.
     */
    private Handler mHandler = new Handler() {//处理子线程数据
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(WifiControlRemainsActivity.this, errorMsg,Toast.LENGTH_SHORT).show();
                    // commit writes synchronously, so the empty token and userId are stored before
                    // finishToLogin runs.
                    editor.putString("token","");
                    editor.putString("userId","");
                    editor.commit();
                    Utils.finishToLogin(WifiControlRemainsActivity.this);
                    break;
                case 4:
                    String resultStr = (String) msg.obj;
                    // The reply text is not used; a toast confirms the save and the screen closes.
                    showToastShort(getString(R.string.nbdevice_set_psw_txt_set_success));
                    finish();
                    break;
                case 5:
                    String errorStr = (String) msg.obj;
                    showToastShort(errorStr);
                    break;
            }
            super.handleMessage(msg);
        }
    };


}
