/*
 * Shows and drives a control screen for RF light panels: one-, two- and three-way switch panels
 * and a dimming panel, with the layout chosen by the "deviceType" intent extra. initData reads the
 * token and user id from shared preferences, and it must run before initViews, because initViews
 * branches on deviceType. Each onResume fetches the device info through OkHttpUtils, which reports
 * back to mHandler. The handler parses the reply, fills the operation log list, updates the labels
 * and rebuilds mapKeyCode, which maps key names to key codes. Button clicks and seekbar releases
 * look up a code by EnumDeviceCommand key name and send it through sendRfCode; a successful send
 * triggers a refetch.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.enums.EnumDeviceCommand;
import com.sylator.xhouse.common.utils.FileUtil;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.RfDeviceInfo;
import com.sylator.xhouse.entity.RfDeviceKeyVo;
import com.sylator.xhouse.entity.RfRCOperateVo;
import com.sylator.xhouse.ui.adapter.RfDetailOptListAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements the seekbar listener only so the dimming panel can snap the slider to fixed levels
 * when it is released; the other two callbacks do nothing.
 */
public class LightControlPanelActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener{


    @BindView(R.id.img_light_icon)
    ImageView imgLightIcon;
    @BindView(R.id.imgbtn_one_open1)
    ImageButton imgbtnOneOpen1;
    @BindView(R.id.imgbtn_one_close1)
    ImageButton imgbtnOneClose1;
    /**
     * initViews shows this group only when deviceType is RF_ONE_LCP.
     */
    @BindView(R.id.layout_control_one)
    LinearLayout layoutControlOne;//一路操作界面

    @BindView(R.id.tv_light_name_one)
    TextView tvLightNameOne;//一路灯名称
    @BindView(R.id.tv_light_device_no_one)
    TextView tvLightDeviceNoOne;//一路型号
    @BindView(R.id.layout_top_one)
    RelativeLayout layoutTopOne;
    @BindView(R.id.img_light_two_1)
    ImageView imgLightTwo1;
    @BindView(R.id.img_light_two_2)
    ImageView imgLightTwo2;
    @BindView(R.id.imgbtn_two_open1)
    ImageButton imgbtnTwoOpen1;
    @BindView(R.id.imgbtn_two_open2)
    ImageButton imgbtnTwoOpen2;
    @BindView(R.id.imgbtn_two_close1)
    ImageButton imgbtnTwoClose1;
    @BindView(R.id.imgbtn_two_close2)
    ImageButton imgbtnTwoClose2;
    @BindView(R.id.layout_control_two)
    LinearLayout layoutControlTwo;//二路操作界面

    @BindView(R.id.tv_light_name_two)
    TextView tvLightNameTwo;//二路灯名称
    @BindView(R.id.tv_light_device_no_two)
    TextView tvLightDeviceNoTwo;//二路灯型号
    @BindView(R.id.layout_two)
    LinearLayout layoutTwo;
    @BindView(R.id.layout_top_two)
    RelativeLayout layoutTopTwo;
    @BindView(R.id.img_light_three_1)
    ImageView imgLightThree1;
    @BindView(R.id.img_light_three_2)
    ImageView imgLightThree2;
    @BindView(R.id.img_light_three_3)
    ImageView imgLightThree3;
    @BindView(R.id.imgbtn_three_open1)
    ImageButton imgbtnThreeOpen1;
    @BindView(R.id.imgbtn_three_open2)
    ImageButton imgbtnThreeOpen2;
    @BindView(R.id.imgbtn_three_close1)
    ImageButton imgbtnThreeClose1;
    @BindView(R.id.imgbtn_three_close2)
    ImageButton imgbtnThreeClose2;
    @BindView(R.id.imgbtn_three_open3)
    ImageButton imgbtnThreeOpen3;
    @BindView(R.id.imgbtn_three_close3)
    ImageButton imgbtnThreeClose3;
    @BindView(R.id.layout_control_three)
    LinearLayout layoutControlThree;//三路操作界面
    @BindView(R.id.tv_rf_device_name_three)
    TextView tvRfDeviceNameThree;//三路灯名称
    @BindView(R.id.tv_rf_device_no_three)
    TextView tvRfDeviceNoThree;//三路灯型号
    @BindView(R.id.layout_three)
    LinearLayout layoutThree;
    @BindView(R.id.layout_top_three)
    RelativeLayout layoutTopThree;
    /**
     * Progress is handled here as 0 to 100, and onStopTrackingTouch snaps it to steps of 20;
     * fDensity assumes the same 100-step range.
     */
    @BindView(R.id.seekbar_dimming_panel)
    SeekBar seekbarDimmingPanel;
    @BindView(R.id.tv_process_num)
    TextView tvProcessNum;
    @BindView(R.id.imgbtn_process_open)
    ImageButton imgbtnProcessOpen;
    @BindView(R.id.imgbtn_process_close)
    ImageButton imgbtnProcessClose;
    @BindView(R.id.layout_control_one_process)
    LinearLayout layoutControlOneProcess;

    @BindView(R.id.recycle_remote_detail_log)
    RecyclerView recycleRemoteDetailLog;
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;

    /**
     * The editor is kept for the whole screen because the handler and onDestroy both write through
     * it.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String token;
    /**
     * Stays null when the stored "userId" string is empty, and is passed as-is to both network
     * calls.
     */
    private Long userId;
    //界面刷新
    private List<RfRCOperateVo> rfDeviceOperatesVoList;
    private RfDetailOptListAdapter adapter;

    //获取数据
    private Long deviceId;
    private String deviceType;
    private Gson mGson;
    private RfDeviceInfo rfDeviceInfo;
    /**
     * Key name to RF key code, rebuilt from rfDeviceInfo's keys on each successful fetch. Until
     * the first fetch lands it is empty, so every lookup returns null and sendRfCode receives a
     * null key value.
     */
    private Map<String, String> mapKeyCode;
    //显示屏
    private DisplayMetrics displaysMetrics = null;
    private double width = 0;// 屏幕宽度
    /**
     * Pixels of left margin per progress unit. For example, width 1080 at density 3 gives
     * dip2px(51) = 153, so fDensity = (1080 - 153) / 100 = 9.27.
     */
    private double fDensity; //seekbar每个数代表屏幕多少个像素点

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initViews touches any view. initData must come before
        // initViews because deviceType is read there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_control_panel);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.light_control_txt_title));
        // Comparing from the literal side keeps a null deviceType from throwing; in that case no
        // branch matches and none of the control groups is made visible.
        if ("RF_ONE_LCP".equals(deviceType)) {//显示一路开关界面
            layoutControlOne.setVisibility(View.VISIBLE);
            layoutTopOne.setVisibility(View.VISIBLE);
            imgLightIcon.setImageResource(R.mipmap.light_on_bg);
            layoutTopOne.setBackgroundResource(R.mipmap.detail_bg_light_1);
        } else if ("RF_TWO_LCP".equals(deviceType)){//显示两路开关界面
            layoutControlTwo.setVisibility(View.VISIBLE);
            layoutTopTwo.setVisibility(View.VISIBLE);
            imgLightTwo1.setImageResource(R.mipmap.light_on_bg);
            imgLightTwo2.setImageResource(R.mipmap.light_on_bg);
            layoutTopTwo.setBackgroundResource(R.mipmap.detail_bg_light_2);
        } else if ("RF_THREE_LCP".equals(deviceType)){//显示三路开关界面
            layoutControlThree.setVisibility(View.VISIBLE);
            layoutTopThree.setVisibility(View.VISIBLE);
            imgLightThree1.setImageResource(R.mipmap.light_on_bg);
            imgLightThree2.setImageResource(R.mipmap.light_on_bg);
            imgLightThree3.setImageResource(R.mipmap.light_on_bg);
            layoutTopThree.setBackgroundResource(R.mipmap.detail_bg_light_3);
        } else if ("RF_DP".equals(deviceType)){
            layoutControlOneProcess.setVisibility(View.VISIBLE);
            layoutTopOne.setVisibility(View.VISIBLE);
            // Only the dimming panel registers this activity as the seekbar listener, so the
            // snapping logic never runs for the switch panels.
            seekbarDimmingPanel.setOnSeekBarChangeListener(this);
            layoutTopOne.setBackgroundResource(R.mipmap.detail_bg_light_3);
            imgLightIcon.setImageResource(R.mipmap.light_on_bg);
        }
        titleImgbtnRight.setImageResource(R.mipmap.icon_set);
        titleImgbtnRight.setVisibility(View.VISIBLE);
        //屏幕宽度
        displaysMetrics = getResources().getDisplayMetrics();
        width = displaysMetrics.widthPixels;
        //seekbar每个值占屏幕像素点
        fDensity = (width - dip2px(this, 51)) / 100;
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
        deviceType = getIntent().getStringExtra("deviceType");
        // Precondition: Common.currDeviceInfo must be set before this screen starts, or this line
        // throws a NullPointerException out of onCreate.
        deviceId = Common.currDeviceInfo.getId();
        // One configured Gson instance is reused for both parses in the success branch of the
        // handler.
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
        mapKeyCode = new HashMap<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches every time the screen comes back to the front, for example after returning
        // from the settings screen, so the alias, keys and log stay current.
        getRfDeviceInfo();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the UI thread and may touch views.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 处理消息
            String msgText = "";
            switch (msg.what) {
                // Token rejected: the message is shown, the stored token and user id are blanked,
                // and commit writes synchronously before the screen goes to login.
                case 100://token 失效
                    msgText = (String) msg.obj;
                    Toast.makeText(LightControlPanelActivity.this, msgText, Toast.LENGTH_SHORT).show();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(LightControlPanelActivity.this);
                    break;
                case 1://获取失败
                    msgText = (String) msg.obj;
                    showToastShort(msgText);
                    break;
                // Expects a JSON object with "primaryUser" (int), "rfDevice" and
                // "rfDeviceOperates". Any parse or UI error is printed and returns early, which
                // also skips super.handleMessage.
                case 0://获取数据成功
                    msgText = (String) msg.obj;
                    try {
                        JSONObject dataObj = new JSONObject(msgText);
                        int primaryUser = dataObj.getInt("primaryUser");
                        editor.putInt("primaryUser", primaryUser);
                        editor.commit();
                        rfDeviceInfo = mGson.fromJson(dataObj.getString("rfDevice"), RfDeviceInfo.class);
                        rfDeviceOperatesVoList = mGson.fromJson(dataObj.getString("rfDeviceOperates"), new TypeToken<List<RfRCOperateVo>>() {
                        }.getType());
                        // An empty or missing log list leaves the previous adapter in place, so
                        // old entries stay on screen.
                        if (rfDeviceOperatesVoList != null && rfDeviceOperatesVoList.size() > 0) {
                            adapter = new RfDetailOptListAdapter(LightControlPanelActivity.this, rfDeviceOperatesVoList);
                            recycleRemoteDetailLog.setLayoutManager(new LinearLayoutManager(LightControlPanelActivity.this));
                            recycleRemoteDetailLog.setAdapter(adapter);
                        }
                        // Runs before mapKeyCode is rebuilt. If rfDeviceInfo came back null, this
                        // throws into the catch and the key map keeps its old contents.
                        upDeviceUI();
                        // When the device has no keys, the map is not cleared, so codes from an
                        // earlier fetch stay usable.
                        if (rfDeviceInfo.getRfDeviceKeys() != null && rfDeviceInfo.getRfDeviceKeys().size() > 0) {
                            mapKeyCode.clear();
                            for (int i = 0; i < rfDeviceInfo.getRfDeviceKeys().size(); i++) {
                                // Duplicate key names overwrite, so the last key with a given name
                                // wins.
                                mapKeyCode.put(((RfDeviceKeyVo) rfDeviceInfo.getRfDeviceKeys().get(i)).getName(),((RfDeviceKeyVo) rfDeviceInfo.getRfDeviceKeys().get(i)).getKey());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    break;
                // Send errors arrive here, and only the "operating too frequently" message is
                // shown; any other error text is silently dropped.
                case 3:
                    String errorMsg = "";
                    errorMsg = (String) msg.obj;
                    if (getString(R.string.return_error_no_opt_often_frequently).equals(errorMsg)) {
                        showToastShort(errorMsg);
                    }
                    break;
                // A send reply with result "0000" counts as success and triggers a refetch so the
                // operation log shows the new entry. Any other result, including a missing one,
                // shows the failure toast. A parse failure is re-posted as what 3, where it is
                // normally not shown.
                case 2:
                    String rfControlStr = (String) msg.obj;
                    try {
                        JSONObject resultJo = new JSONObject(rfControlStr);
                        String result = resultJo.getString("result");
                        if (result != null && result.equals("0000")) {
                            showToastShort(getString(R.string.rf_remote_txt_control_msg_s));
                            getRfDeviceInfo();
                        } else {
                            showToastShort(getString(R.string.rf_remote_txt_control_msg_f));
                        }
                    } catch (Exception e) {
                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
                    }
                    break;
            }

            super.handleMessage(msg);
        }

    };

    @OnClick({R.id.title_imgbtn_right,R.id.imgbtn_one_open1, R.id.imgbtn_one_close1, R.id.imgbtn_two_open1,
            R.id.imgbtn_two_open2, R.id.imgbtn_two_close1, R.id.imgbtn_two_close2,
            R.id.imgbtn_three_open1, R.id.imgbtn_three_open2, R.id.imgbtn_three_close1,
            R.id.imgbtn_three_close2, R.id.imgbtn_three_open3, R.id.imgbtn_three_close3,
            R.id.imgbtn_process_open,R.id.imgbtn_process_close})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                // Before the first fetch completes, rfDeviceInfo is null and building the bundle
                // throws. The catch then logs the error and starts a refetch instead of opening
                // settings.
                case R.id.title_imgbtn_right://跳转设置界面
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("alias",rfDeviceInfo.getAlias());
                        bundle.putString("rfRCTypeNo",rfDeviceInfo.getModel());
                        bundle.putLong("rfHostId",rfDeviceInfo.getRfHostId());
                        bundle.putString("rfHostAlias",rfDeviceInfo.getRfHostAlias());
                        bundle.putString("deviceType",rfDeviceInfo.getRfDeviceType());
                        startActivity(RfDeviceSetActivity.class, bundle);
                    } catch (Exception e) {
                        Log.e(TAG, "onViewClicked: " + e.getMessage());
                        getRfDeviceInfo();
                    }
                    break;
                // Each button maps to one EnumDeviceCommand key name. A name missing from
                // mapKeyCode yields null, which is still sent.
                case R.id.imgbtn_two_close2://二路关2
                    sendRfCode(getString(R.string.device_control_txt_close), mapKeyCode.get(EnumDeviceCommand.LIGHT_TWO_2_OFF.getKeyName()));
                    break;
                case R.id.imgbtn_two_close1://二路关1
                    sendRfCode(getString(R.string.device_control_txt_close), mapKeyCode.get(EnumDeviceCommand.LIGHT_TWO_1_OFF.getKeyName()));
                    break;
                case R.id.imgbtn_two_open2://二路开2
                    sendRfCode(getString(R.string.device_control_txt_open), mapKeyCode.get(EnumDeviceCommand.LIGHT_TWO_2_ON.getKeyName()));
                    break;
                case R.id.imgbtn_two_open1://二路开1
                    sendRfCode(getString(R.string.device_control_txt_open), mapKeyCode.get(EnumDeviceCommand.LIGHT_TWO_1_ON.getKeyName()));
                    break;
                case R.id.imgbtn_one_close1://一路关
                    sendRfCode(getString(R.string.device_control_txt_close), mapKeyCode.get(EnumDeviceCommand.LIGHT_ONE_1_OFF.getKeyName()));
                    break;
                case R.id.imgbtn_one_open1://一路开
                    sendRfCode(getString(R.string.device_control_txt_open), mapKeyCode.get(EnumDeviceCommand.LIGHT_ONE_1_ON.getKeyName()));
                    break;
                case R.id.imgbtn_three_close1://三路关1
                    sendRfCode(getString(R.string.device_control_txt_close), mapKeyCode.get(EnumDeviceCommand.LIGHT_THREE_1_OFF.getKeyName()));
                    break;
                case R.id.imgbtn_three_close2://三路关2
                    sendRfCode(getString(R.string.device_control_txt_close), mapKeyCode.get(EnumDeviceCommand.LIGHT_THREE_2_OFF.getKeyName()));
                    break;
                case R.id.imgbtn_three_close3://三路关3
                    sendRfCode(getString(R.string.device_control_txt_close), mapKeyCode.get(EnumDeviceCommand.LIGHT_THREE_3_OFF.getKeyName()));
                    break;
                case R.id.imgbtn_three_open1://三路开1
                    sendRfCode(getString(R.string.device_control_txt_open), mapKeyCode.get(EnumDeviceCommand.LIGHT_THREE_1_ON.getKeyName()));
                    break;
                case R.id.imgbtn_three_open2://三路开2
                    sendRfCode(getString(R.string.device_control_txt_open), mapKeyCode.get(EnumDeviceCommand.LIGHT_THREE_2_ON.getKeyName()));
                    break;
                case R.id.imgbtn_three_open3://三路开3
                    sendRfCode(getString(R.string.device_control_txt_open), mapKeyCode.get(EnumDeviceCommand.LIGHT_THREE_3_ON.getKeyName()));
                    break;
                case R.id.imgbtn_process_open://调光面板开
                    sendRfCode(getString(R.string.device_control_txt_open), mapKeyCode.get(EnumDeviceCommand.DIMMING_PANEL_ON.getKeyName()));
                    // Opening also moves the slider to full and its label to 100, using margin
                    // step 90, the same as a release at 90 or above in onStopTrackingTouch.
                    seekbarDimmingPanel.setProgress(100);
                    tvProcessNum.setText("100");
                    setTextViewSeat(90);
                    break;
                case R.id.imgbtn_process_close://调光面板关
                    sendRfCode(getString(R.string.device_control_txt_close), mapKeyCode.get(EnumDeviceCommand.DIMMING_PANEL_OFF.getKeyName()));
                    // Closing resets the slider and label to 0 at margin step 5, the same as a
                    // release at 10 or below.
                    seekbarDimmingPanel.setProgress(0);
                    tvProcessNum.setText("0");
                    setTextViewSeat(5);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Catches anything the branches above throw, so a click never crashes the screen; the
            // error is only logged.
            Log.e(TAG, "onViewClicked: " +e.getMessage() );
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Snaps the released position to a level and sends that level's command. ≤10 goes to 0 and
     * sends off; 11–29 goes to 20; 30–49 to 40; 50–69 to 60; 70–89 to 80; ≥90 to 100 with the A0
     * command. For example, a release at 47 sets progress 40, shows "40", sets the margin to 40 ×
     * fDensity (about 370px at 9.27) and sends DIMMING_PANEL_LIGHT_40.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getProgress() <= 10) {
            seekBar.setProgress(0);
            tvProcessNum.setText("0");
            sendRfCode(getString(R.string.device_control_txt_close), mapKeyCode.get(EnumDeviceCommand.DIMMING_PANEL_OFF.getKeyName()));
            setTextViewSeat(5);
        } else if (seekBar.getProgress() > 10 && seekBar.getProgress() < 30) {
            seekBar.setProgress(20);
            tvProcessNum.setText("20");
            setTextViewSeat(20);
            sendRfCode(getString(R.string.device_control_txt_light20), mapKeyCode.get(EnumDeviceCommand.DIMMING_PANEL_LIGHT_20.getKeyName()));
        } else if (seekBar.getProgress() >= 30 && seekBar.getProgress() < 50) {
            seekBar.setProgress(40);
            tvProcessNum.setText("40");
            setTextViewSeat(40);
            sendRfCode(getString(R.string.device_control_txt_light40), mapKeyCode.get(EnumDeviceCommand.DIMMING_PANEL_LIGHT_40.getKeyName()));
        } else if (seekBar.getProgress() >= 50 && seekBar.getProgress() < 70) {
            seekBar.setProgress(60);
            tvProcessNum.setText("60");
            // Label margin steps do not always equal the progress: 60 uses 55, 80 uses 75 and 100
            // uses 90.
            setTextViewSeat(55);
            sendRfCode(getString(R.string.device_control_txt_light60), mapKeyCode.get(EnumDeviceCommand.DIMMING_PANEL_LIGHT_60.getKeyName()));
        } else if (seekBar.getProgress() >= 70 && seekBar.getProgress() < 90) {
            seekBar.setProgress(80);
            tvProcessNum.setText("80");
            setTextViewSeat(75);
            sendRfCode(getString(R.string.device_control_txt_light80), mapKeyCode.get(EnumDeviceCommand.DIMMING_PANEL_LIGHT_80.getKeyName()));
        } else if (seekBar.getProgress() >= 90) {
            seekBar.setProgress(100);
            tvProcessNum.setText("100");
            setTextViewSeat(90);
            sendRfCode(getString(R.string.device_control_txt_lightA0), mapKeyCode.get(EnumDeviceCommand.DIMMING_PANEL_LIGHT_A0.getKeyName()));
        }
    }

    /**
     * Replaces the label's layout params with fresh LinearLayout params, so any other margins or
     * gravity set on tvProcessNum are discarded. The num argument is a 0–100 step scaled by
     * fDensity, for example 20 × 9.27 gives a 185px margin.
     */
    private void setTextViewSeat(int num) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (int) ((int) num * fDensity);
        tvProcessNum.setLayoutParams(lp);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel; for example, 51dp at density 3.0
     * gives 153.5, which becomes 153.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    private void getRfDeviceInfo() {
        try {
            // The reply is posted to mHandler with what 0 on success and what 1 on failure.
            // Exceptions thrown while starting the request are only printed.
            OkHttpUtils.getRfDeviceInfo(LightControlPanelActivity.this, userId, deviceId, token, mHandler, "host/getRfDeviceInfo", 0, 1, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result comes back through mHandler as what 2 (reply) or what 3 (error). It needs
     * rfDeviceInfo for the host id, so it cannot succeed before the first fetch.
     */
    private void sendRfCode(String opString, String keyValue) {
        try {
            OkHttpUtils.sendRfCode(LightControlPanelActivity.this, token, userId,
                    deviceId, rfDeviceInfo.getRfHostId(), deviceType, keyValue, opString,
                    mHandler, 2, 3, TAG);
        } catch (Exception e) {
            // A failure here, such as a null rfDeviceInfo, is saved to a crash file and forwarded
            // as what 3. That branch only toasts the frequency message, so the user usually sees
            // nothing.
            FileUtil.saveCrashInfo2File(this, e,e);
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the primaryUser value that each successful fetch writes, so it does not stay set
        // after this screen is gone.
        editor.putInt("primaryUser",0);
        editor.commit();
    }

    /**
     * Needs a non-null rfDeviceInfo; it is called only from the handler's success branch, inside
     * its catch.
     */
    private void upDeviceUI() {
        if ("RF_ONE_LCP".equals(deviceType)) {
            tvLightNameOne.setText(rfDeviceInfo.getAlias());
            tvLightDeviceNoOne.setText(rfDeviceInfo.getModel());
        } else if ("RF_TWO_LCP".equals(deviceType)) {
            tvLightNameTwo.setText(rfDeviceInfo.getAlias());
            tvLightDeviceNoTwo.setText(rfDeviceInfo.getModel());
        } else if ("RF_THREE_LCP".equals(deviceType)) {
            tvRfDeviceNameThree.setText(rfDeviceInfo.getAlias());
            tvRfDeviceNoThree.setText(rfDeviceInfo.getModel());
        } else if ("RF_DP".equals(deviceType)) {
            tvLightNameOne.setText(rfDeviceInfo.getAlias());
            tvLightDeviceNoOne.setText(rfDeviceInfo.getModel());
        }
        // Replaces the generic title set in initViews with the device alias.
        setBarTitle(rfDeviceInfo.getAlias());
    }

}
