/*
 * Shows one RF device attached to the current host and lets the user fire four remote-control
 * buttons at it. Each resume requests the device info, and the Handler reacts by message code: 0
 * parses the reply into the device model, the operation log and a name-to-key map; 2 checks a send
 * result and refreshes; 1, 3 and 100 report errors or force a re-login. The "deviceType" intent
 * extra drives both the screen set-up in initViews and the command chosen in sendByType, so
 * initData must run before initViews. Buttons do nothing until the first successful fetch fills
 * mapKeyCode, and a "primaryUser" flag is stored on each load and reset to 0 in onDestroy.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.sylator.xhouse.entity.DeviceInfo;
import com.sylator.xhouse.entity.RfDeviceInfo;
import com.sylator.xhouse.entity.RfRCOperateVo;
import com.sylator.xhouse.ui.adapter.RfDetailOptListAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * RF 设备控制详情 界面
 */
public class RfDeviceDetailActivity extends BaseActivity {

    /**
     * Title-bar right button; initViews gives it a settings icon and makes it visible, and a click
     * opens RfDeviceSetActivity.
     */
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;

    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tv_models)
    TextView tvModels;
    @BindView(R.id.tv_names)
    TextView tvNames;
    @BindView(R.id.tv_rf_device_name)
    TextView tvRfDeviceName;
    @BindView(R.id.tv_rf_device_no)
    TextView tvRfDeviceNo;
    @BindView(R.id.imgbtn_control_1)
    ImageButton imgbtnControl1;
    @BindView(R.id.tv_control_1)
    TextView tvControl1;
    @BindView(R.id.imgbtn_control_2)
    ImageButton imgbtnControl2;
    @BindView(R.id.tv_control_2)
    TextView tvControl2;
    @BindView(R.id.imgbtn_control_3)
    ImageButton imgbtnControl3;
    @BindView(R.id.tv_control_3)
    TextView tvControl3;
    @BindView(R.id.imgbtn_control_4)
    ImageButton imgbtnControl4;
    @BindView(R.id.tv_control_4)
    TextView tvControl4;
    @BindView(R.id.img_detail_bg)
    ImageView imgDetailBg;
    @BindView(R.id.layout_device_info)
    LinearLayout layoutDeviceInfo;
    @BindView(R.id.recycle_remote_detail_log)
    RecyclerView recycleRemoteDetailLog;
    @BindView(R.id.layout_device_control)
    LinearLayout layoutDeviceControl;

    /**
     * Preferences file "xhouse", opened in initData; holds the token, user id and the primaryUser
     * flag.
     */
    private SharedPreferences sp;
    /**
     * Read once in initData and sent with every request from this screen.
     */
    private String token;
    /**
     * Stays null when the stored id is an empty string; a non-numeric stored id makes
     * Long.parseLong throw in initData.
     */
    private Long userId;
    /**
     * Taken from Common.currDeviceInfo at creation; its id is passed to both the fetch and the
     * send request.
     */
    private DeviceInfo deviceInfo;

    //设备操作的记录
    private List<RfRCOperateVo> rfDeviceOperatesVoList;

    /**
     * Null until the first code-0 message parses; the settings click and sendRfCode dereference
     * it, and both catch the resulting exception.
     */
    private RfDeviceInfo rfDeviceInfo;

    /**
     * Maps a key name to its command code and is rebuilt from rfDeviceKeys on each successful
     * fetch. With duplicate names the last key wins; if the reply has no keys, the previous
     * contents are kept.
     */
    private Map<String, String> mapKeyCode;

    //RF设备类型
    private String deviceType;

    private Gson mGson;

    /**
     * Recreated on every fetch whose log is non-empty.
     */
    private RfDetailOptListAdapter adapter;


    /**
     * Shared by the Handler and onDestroy; commit() writes synchronously.
     */
    private SharedPreferences.Editor editor;

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so
     * messages are handled on the main thread's looper and may touch views. The codes match those
     * passed to OkHttpUtils in getRfDeviceInfo (0/1) and sendRfCode (2/3).
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Success code of getRfDeviceInfo; msg.obj is the raw JSON reply.
                case 0:
                    /**
                     * 根据实体对象抽取信息
                     */
                    String mResult = (String) msg.obj;
                    // Any parse failure, such as a missing key or bad JSON, logs and returns
                    // without updating the remaining views.
                    try {
                        JSONObject root = new JSONObject(mResult);
                        //获得是否是属于当前用户的设备信息
                        int primaryUser = root.getInt("primaryUser");
                        // Stored before the other fields are parsed, so the flag is saved even
                        // when a later field fails.
                        editor.putInt("primaryUser", primaryUser);
                        editor.commit();

                        String rfDeviceJson = root.getString("rfDevice");
                        rfDeviceInfo = mGson.fromJson(rfDeviceJson, RfDeviceInfo.class);

                        String rfDeviceOperatesJson = root.getString("rfDeviceOperates");
                        // The anonymous TypeToken subclass keeps the List<RfRCOperateVo> element
                        // type that a plain Class cannot express.
                        rfDeviceOperatesVoList = mGson.fromJson(rfDeviceOperatesJson, new TypeToken<List<RfRCOperateVo>>() {
                        }.getType());

                        //如果log的长度大于0 那么 执行数据设置
                        if (rfDeviceOperatesVoList != null && rfDeviceOperatesVoList.size() > 0) {
                            adapter = new RfDetailOptListAdapter(RfDeviceDetailActivity.this, rfDeviceOperatesVoList);
                            recycleRemoteDetailLog.setLayoutManager(new LinearLayoutManager(RfDeviceDetailActivity.this));
                            recycleRemoteDetailLog.setAdapter(adapter);
                        }

                        // The alias fills the name field and the model fills the number field.
                        tvRfDeviceName.setText(rfDeviceInfo.getAlias());
                        tvRfDeviceNo.setText(rfDeviceInfo.getModel());

                        // Only a non-empty key list clears and refills the map, so one empty reply
                        // does not disable the buttons.
                        if (rfDeviceInfo.getRfDeviceKeys() != null && rfDeviceInfo.getRfDeviceKeys().size() > 0) {
                            mapKeyCode.clear();
                            for (int i = 0; i < rfDeviceInfo.getRfDeviceKeys().size(); i++) {
                                mapKeyCode.put(rfDeviceInfo.getRfDeviceKeys().get(i).getName(), rfDeviceInfo.getRfDeviceKeys().get(i).getKey());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    break;
                // Failure code of getRfDeviceInfo; the message text is shown as is.
                case 1:
                    //获取设备信息失败的提示
                    String returnMsg = (String) msg.obj;
                    showToastShort(returnMsg);
                    break;
                // Success code of sendRfCode. A "result" of "0000" counts as success and triggers
                // a new fetch, so the log shows the new operation; any other value shows the
                // failure toast.
                case 2:
                    String mResultMsg = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(mResultMsg);
                        String result = jsonObject.getString("result");
                        if (result != null && result.equals("0000")) {
                            showToastShort(getString(R.string.rf_remote_txt_control_msg_s));
                            getRfDeviceInfo();
                        } else {
                            showToastShort(getString(R.string.rf_remote_txt_control_msg_f));
                        }
                    } catch (Exception e) {
                        // A reply that is not valid JSON or lacks "result" is routed to code 3.
                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
                    }
                    break;
                // Failure code of sendRfCode. A toast appears only when the text equals the
                // "operating too frequently" string; every other error is silent.
                case 3:
                    String postErr = (String) msg.obj;
                    if (getString(R.string.return_error_no_opt_often_frequently).equals(postErr)) {
                        showToastShort(postErr);
                    }
                    break;
                // None of the calls here passes code 100. It clears the stored token and user id
                // and then leaves for the login screen.
                case 100:
                    String returnMsgReLogin = (String) msg.obj;
                    Toast.makeText(RfDeviceDetailActivity.this, returnMsgReLogin, Toast.LENGTH_SHORT).show();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(RfDeviceDetailActivity.this);
                    break;

            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rf_device_detail);
        // Binding must happen before initViews, which writes to the bound views.
        ButterKnife.bind(this);
        // initData sets deviceType, which initViews reads.
        initData();
        initViews();
    }

    @Override
    public void initViews() {
        registerBack();
        titleImgbtnRight.setImageResource(R.mipmap.icon_set);
        titleImgbtnRight.setVisibility(View.VISIBLE);
        // Any other device type, for example "RF_LRC", leaves the title empty and the buttons with
        // their layout defaults.
        String title = "";

        //显示控制布局
        layoutDeviceControl.setVisibility(View.VISIBLE);

        //宿主（GHRL）具体设备控制
        if ("RF_CC".equals(deviceType)) {
            title = getString(R.string.rf_device_detail_txt_title_curtain);
            imgDetailBg.setBackgroundResource(R.mipmap.detail_bg_curtain);
            imgStatus.setImageResource(R.mipmap.detail_curtain_open);
            imgbtnControl1.setImageResource(R.drawable.btn_pressed_bg_rf_remote);
            imgbtnControl2.setImageResource(R.drawable.btn_pressed_bg_stop);
            imgbtnControl3.setImageResource(R.drawable.btn_pressed_bg_rf_remote);
            imgbtnControl4.setImageResource(R.drawable.btn_pressed_bg_rf_remote);
            tvControl1.setText(getString(R.string.device_control_txt_open));
            tvControl2.setText(R.string.device_control_txt_stop);
            tvControl3.setText(getString(R.string.device_control_txt_close));
            tvControl4.setText(R.string.device_control_txt_all_close);
        } else if ("RF_OW".equals(deviceType)) {//窗户
            title = getString(R.string.rf_device_detail_txt_title_ow);
            imgDetailBg.setBackgroundResource(R.mipmap.detail_bg_window);
            imgStatus.setImageResource(R.mipmap.detail_window_double_open);
            imgbtnControl1.setImageResource(R.drawable.btn_pressed_bg_rf_remote);
            imgbtnControl2.setImageResource(R.drawable.btn_pressed_bg_stop);
            imgbtnControl3.setImageResource(R.drawable.btn_pressed_bg_rf_remote);
            imgbtnControl4.setImageResource(R.drawable.btn_pressed_bg_rf_remote);
            tvControl1.setText(getString(R.string.device_control_txt_open));
            tvControl2.setText(R.string.device_control_txt_stop);
            tvControl3.setText(getString(R.string.device_control_txt_close));
            tvControl4.setText(R.string.device_control_txt_all_close);
        } else if ("RF_SW".equals(deviceType)) {//窗户
            title = getString(R.string.rf_device_detail_txt_title_sw);
            imgDetailBg.setBackgroundResource(R.mipmap.detail_bg_window);
            imgStatus.setImageResource(R.mipmap.detail_window_pan_open);
            imgbtnControl1.setImageResource(R.drawable.btn_pressed_bg_rf_remote);
            imgbtnControl2.setImageResource(R.drawable.btn_pressed_bg_stop);
            imgbtnControl3.setImageResource(R.drawable.btn_pressed_bg_rf_remote);
            imgbtnControl4.setImageResource(R.drawable.btn_pressed_bg_lock);
            tvControl1.setText(getString(R.string.device_control_txt_open));
            tvControl2.setText(R.string.device_control_txt_stop);
            tvControl3.setText(getString(R.string.device_control_txt_close));
            tvControl4.setText(R.string.device_control_txt_lock);

        } else if ("RF_ODC".equals(deviceType)) {//平开门
            title = getString(R.string.rf_device_detail_txt_title_odc);
            imgDetailBg.setBackgroundResource(R.mipmap.detail_bg_door_flat_open);
            imgStatus.setImageResource(R.mipmap.detail_door_double_open);
            imgbtnControl1.setImageResource(R.drawable.btn_pressed_bg_rf_remote);
            imgbtnControl2.setImageResource(R.drawable.btn_pressed_bg_rf_remote);
            imgbtnControl3.setImageResource(R.drawable.btn_pressed_bg_rf_remote);
            imgbtnControl4.setImageResource(R.drawable.btn_pressed_bg_alarm);
            tvControl1.setText(R.string.device_control_txt_double_opt);
            tvControl2.setText(R.string.device_control_txt_work_model);
            tvControl3.setText(R.string.device_control_txt_single_opt);
            tvControl4.setText(R.string.device_control_txt_alarm);

            tvNames.setTextColor(Color.WHITE);
            tvModels.setTextColor(Color.WHITE);
            tvRfDeviceName.setTextColor(Color.WHITE);
            tvRfDeviceNo.setTextColor(Color.WHITE);

            // The background needs a colour before its alpha can be set; 100 of 255 gives about
            // 39% opacity.
            layoutDeviceInfo.setBackgroundColor(Color.BLACK);
            //设置透明度 值越大越不透明 值越小越透明
            layoutDeviceInfo.getBackground().setAlpha(100);
        } else if ("RF_SDC".equals(deviceType)) {//门
            title = getString(R.string.rf_device_detail_txt_title_sdc);
            imgDetailBg.setBackgroundResource(R.mipmap.detail_bg_door_pan);
            imgStatus.setImageResource(R.mipmap.detail_door_pan_open);
            imgbtnControl1.setImageResource(R.drawable.btn_pressed_bg_rf_remote);
            imgbtnControl2.setImageResource(R.drawable.btn_pressed_bg_stop);
            imgbtnControl3.setImageResource(R.drawable.btn_pressed_bg_rf_remote);
            imgbtnControl4.setImageResource(R.drawable.btn_pressed_bg_rf_remote);
            tvControl1.setText(getString(R.string.device_control_txt_open));
            tvControl2.setText(R.string.device_control_txt_stop);
            tvControl3.setText(getString(R.string.device_control_txt_close));
            tvControl4.setText(R.string.device_control_txt_work_model);

            tvNames.setTextColor(Color.WHITE);
            tvModels.setTextColor(Color.WHITE);
            tvRfDeviceName.setTextColor(Color.WHITE);
            tvRfDeviceNo.setTextColor(Color.WHITE);
        } else if ("RF_SS".equals(deviceType)) {//智能插座
            title = getString(R.string.rf_device_detail_txt_title_smart_socket);
            imgDetailBg.setBackgroundResource(R.mipmap.detail_bg_ss);
            imgStatus.setImageResource(R.mipmap.detail_ss_status_open);
            imgbtnControl1.setImageResource(R.drawable.btn_pressed_bg_rf_remote);
            imgbtnControl2.setImageResource(R.drawable.btn_pressed_bg_rf_remote);
            imgbtnControl3.setImageResource(R.drawable.btn_pressed_bg_lock);
            imgbtnControl4.setImageResource(R.drawable.btn_pressed_bg_unlock);
            tvControl1.setText(getString(R.string.device_control_txt_open));
            tvControl2.setText(R.string.device_control_txt_close);
            tvControl3.setText(getString(R.string.device_control_txt_lock));
            tvControl4.setText(R.string.device_control_txt_unlock);
        }

        setBarTitle(title);
    }


    @Override
    public void initData() {

        // Private mode limits the file to this app.
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        String uid = sp.getString("userId", "");
        // An empty stored id skips parsing and leaves userId null.
        if (!"".equals(uid)) {
            userId = Long.parseLong(uid);
        }

        // The same string selects the layout in initViews and the commands in sendByType.
        deviceType = getIntent().getStringExtra("deviceType");

        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();


        mapKeyCode = new HashMap<>();

        // Captured once; later changes to the shared field are not seen by this screen.
        deviceInfo = Common.currDeviceInfo;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return, for example from the settings screen, so
        // the data shown is refreshed.
        getRfDeviceInfo();
    }

    @OnClick({R.id.title_imgbtn_right, R.id.imgbtn_control_1, R.id.imgbtn_control_2, R.id.imgbtn_control_3, R.id.imgbtn_control_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Passes the loaded device to the settings screen. Before the first load rfDeviceInfo
            // is null, the exception is caught and printed, and the click does nothing.
            case R.id.title_imgbtn_right:
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("alias", rfDeviceInfo.getAlias());
                    bundle.putString("rfRCTypeNo", rfDeviceInfo.getModel());
                    bundle.putLong("rfHostId", rfDeviceInfo.getRfHostId());
                    bundle.putString("rfHostAlias", rfDeviceInfo.getRfHostAlias());
                    bundle.putString("deviceType", rfDeviceInfo.getRfDeviceType());
                    // Only "RF_LRC" devices also pass their key list, and the cast requires that
                    // list to be an ArrayList of Parcelable items. A null device type throws here
                    // and is caught below.
                    if (rfDeviceInfo.getRfDeviceType().equals("RF_LRC")) {
                        bundle.putParcelableArrayList("rfDeviceKeys", (ArrayList<? extends Parcelable>) rfDeviceInfo.getRfDeviceKeys());
                    }
                    startActivity(RfDeviceSetActivity.class, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.imgbtn_control_1:
                sendByType(1);
                break;
            case R.id.imgbtn_control_2:
                sendByType(2);
                break;
            case R.id.imgbtn_control_3:
                sendByType(3);
                break;
            case R.id.imgbtn_control_4:
                sendByType(4);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the ownership flag that the code-0 handling stored, so it does not outlive this
        // screen.
        editor.putInt("primaryUser", 0);
        editor.commit();
    }

    /**
     * type is the pressed button, 1 to 4. The device type and button choose an EnumDeviceCommand
     * whose key name is looked up in mapKeyCode, and the trimmed button label goes along as the
     * button name. Example: "RF_CC" with button 2 sends tvControl2's text and
     * mapKeyCode.get(CURTAIN_CONTROL_STOP.getKeyName()). A key name missing from the map passes a
     * null command; an unmatched device type sends nothing.
     */
    private void sendByType(int type) {
        try {
            // The map is empty until a fetch returns keys, so presses before then are ignored.
            if (mapKeyCode.size() < 1) {
                return;
            }

            if ("RF_CC".equals(deviceType)) {
                switch (type) {
                    case 1:
                        sendRfCode(tvControl1.getText().toString().trim(), mapKeyCode.get(EnumDeviceCommand.CURTAIN_CONTROL_ON.getKeyName()));
                        break;
                    case 2:
                        sendRfCode(tvControl2.getText().toString().trim(), mapKeyCode.get(EnumDeviceCommand.CURTAIN_CONTROL_STOP.getKeyName()));
                        break;
                    case 3:
                        sendRfCode(tvControl3.getText().toString().trim(), mapKeyCode.get(EnumDeviceCommand.CURTAIN_CONTROL_OFF.getKeyName()));
                        break;
                    case 4:
                        sendRfCode(tvControl4.getText().toString().trim(), mapKeyCode.get(EnumDeviceCommand.CURTAIN_CONTROL_ALL_OFF.getKeyName()));
                        break;
                }
            } else if ("RF_OW".equals(deviceType)) {
                switch (type) {
                    case 1:
                        sendRfCode(tvControl1.getText().toString().trim(), mapKeyCode.get(EnumDeviceCommand.WINDOW_OP_CONTROL_ON.getKeyName()));
                        break;
                    case 2:
                        sendRfCode(tvControl2.getText().toString().trim(), mapKeyCode.get(EnumDeviceCommand.WINDOW_OP_CONTROL_STOP.getKeyName()));
                        break;
                    case 3:
                        sendRfCode(tvControl3.getText().toString().trim(), mapKeyCode.get(EnumDeviceCommand.WINDOW_OP_CONTROL_OFF.getKeyName()));
                        break;
                    case 4:
                        // Button 4 of "RF_OW" uses the curtain close-all key name.
                        sendRfCode(tvControl4.getText().toString().trim(), mapKeyCode.get(EnumDeviceCommand.CURTAIN_CONTROL_ALL_OFF.getKeyName()));
                        break;
                }
            } else if ("RF_SW".equals(deviceType)) {
                switch (type) {
                    case 1:
                        sendRfCode(tvControl1.getText().toString().trim(), mapKeyCode.get(EnumDeviceCommand.WINDOW_PAN_CONTROL_ON.getKeyName()));
                        break;
                    case 2:
                        sendRfCode(tvControl2.getText().toString().trim(), mapKeyCode.get(EnumDeviceCommand.WINDOW_PAN_CONTROL_STOP.getKeyName()));
                        break;
                    case 3:
                        sendRfCode(tvControl3.getText().toString().trim(), mapKeyCode.get(EnumDeviceCommand.WINDOW_PAN_CONTROL_OFF.getKeyName()));
                        break;
                    case 4:
                        sendRfCode(tvControl4.getText().toString().trim(), mapKeyCode.get(EnumDeviceCommand.WINDOW_PAN_CONTROL_LOCK.getKeyName()));
                        break;
                }
            } else if ("RF_ODC".equals(deviceType)) {
                switch (type) {
                    case 1:
                        sendRfCode(tvControl1.getText().toString().trim(), mapKeyCode.get(EnumDeviceCommand.DOOR_FLAT_CONTROL_DOUBLE.getKeyName()));
                        break;
                    case 2:
                        sendRfCode(tvControl2.getText().toString().trim(), mapKeyCode.get(EnumDeviceCommand.DOOR_FLAT_CONTROL_WALKER.getKeyName()));
                        break;
                    case 3:
                        sendRfCode(tvControl3.getText().toString().trim(), mapKeyCode.get(EnumDeviceCommand.DOOR_FLAT_CONTROL_SINGLE.getKeyName()));
                        break;
                    case 4:
                        sendRfCode(tvControl4.getText().toString().trim(), mapKeyCode.get(EnumDeviceCommand.DOOR_FLAT_CONTROL_WARN.getKeyName()));
                        break;
                }
            } else if ("RF_SDC".equals(deviceType)) {
                switch (type) {
                    case 1:
                        sendRfCode(tvControl1.getText().toString().trim(), mapKeyCode.get(EnumDeviceCommand.DOOR_PAN_CONTROL_ON.getKeyName()));
                        break;
                    case 2:
                        sendRfCode(tvControl2.getText().toString().trim(), mapKeyCode.get(EnumDeviceCommand.DOOR_PAN_CONTROL_STOP.getKeyName()));
                        break;
                    case 3:
                        sendRfCode(tvControl3.getText().toString().trim(), mapKeyCode.get(EnumDeviceCommand.DOOR_PAN_CONTROL_OFF.getKeyName()));
                        break;
                    case 4:
                        // Button 4 of "RF_SDC" uses the DOOR_FLAT_CONTROL_WALKER key name.
                        sendRfCode(tvControl4.getText().toString().trim(), mapKeyCode.get(EnumDeviceCommand.DOOR_FLAT_CONTROL_WALKER.getKeyName()));
                        break;
                }
            } else if ("RF_SS".equals(deviceType)) {
                switch (type) {
                    case 1:
                        sendRfCode(tvControl1.getText().toString().trim(), mapKeyCode.get(EnumDeviceCommand.SMART_SOCKET_CONTROL_OPEN.getKeyName()));
                        break;
                    case 2:
                        sendRfCode(tvControl2.getText().toString().trim(), mapKeyCode.get(EnumDeviceCommand.SMART_SOCKET_CONTROL_CLOSE.getKeyName()));
                        break;
                    case 3:
                        sendRfCode(tvControl3.getText().toString().trim(), mapKeyCode.get(EnumDeviceCommand.SMART_SOCKET_CONTROL_LOCK.getKeyName()));
                        break;
                    case 4:
                        sendRfCode(tvControl4.getText().toString().trim(), mapKeyCode.get(EnumDeviceCommand.SMART_SOCKET_CONTROL_UNLOCK.getKeyName()));
                        break;
                }
            }
        } catch (Exception e) {
            // Errors are logged under TAG and written to file through FileUtil instead of reaching
            // the click handler.
            Log.e(TAG, "sendByType: " + e.getMessage());
            FileUtil.saveCrashInfo2File(this, e, e);
        }
    }

    /**
     * 发送具体的控制信息
     *
     * @param btnName
     * @param command
     */
    private void sendRfCode(String btnName, String command) {
        try {
            // The result arrives later in mHandler as code 2 on success or 3 on failure.
            OkHttpUtils.sendRfCode(this, token, userId, deviceInfo.getId(), rfDeviceInfo.getRfHostId(), deviceType, command, btnName, mHandler, 2, 3, TAG);
        } catch (Exception e) {
            FileUtil.saveCrashInfo2File(this, e, e);
            // Exceptions thrown here become code 3 messages, which show a toast only for the
            // too-frequent text.
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
        }
    }

    /**
     * 获取RF设备的信息
     */
    private void getRfDeviceInfo() {
        try {
            // Asks the "host/getRfDeviceInfo" endpoint for this device; the reply comes back as
            // code 0 and failures as code 1.
            OkHttpUtils.getRfDeviceInfo(this, userId, deviceInfo.getId(), token, mHandler, "host/getRfDeviceInfo", 0, 1, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
