/*
 * Lets the user choose between two control modes for a GSM device, dot and latch, and send the
 * chosen one to the server. onCreate reads deviceId and deviceType from the intent and the stored
 * token and userId, then asks OkHttpUtils for the device's key list. That reply reaches mHandler
 * as message 4; it fills a name-to-key-code map and a name-to-status map and checks the radio
 * whose status is 1. Pressing the title button sends the mapped key code for the checked mode, and
 * the reply comes back as message 2 or 3. Message 100 clears the stored credentials and returns to
 * login.
 */
package com.sylator.xhouse.gsm;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.enums.EnumDeviceCommand;
import com.sylator.xhouse.common.utils.FileUtil;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.BindUserVo;
import com.sylator.xhouse.entity.WifiDeviceKeyVo;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SetGsmModeActivity extends BaseActivity {
    @BindView(R.id.title_btn_back)
    ImageButton titleBtnBack;
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.title_tv_text)
    TextView titleTvText;
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.ll_dot)
    LinearLayout llDot;
    @BindView(R.id.ll_off)
    LinearLayout llOff;
    @BindView(R.id.img_btn_camera)
    ImageButton imgBtnCamera;


    private List<BindUserVo> bindUserVoList;
    private Integer selectUserPosition;
    private Long userId;
    private String token;
    private Long deviceId;
    private String deviceType;

    private DeviceSetDialog mSetDialog;
    private GsmBindPhoneListAdapter adapter;
    /**
     * Filled only from the message 4 reply and keyed by key name, so a name repeated in the list
     * keeps its last entry. An empty mapKeyCode is what marks the status as not loaded yet.
     */
    private Map<String, Integer> mapKeyStatus;
    private Map<String, String> mapKeyCode;
    private Gson mGson;
    private SharedPreferences sp;
    SharedPreferences.Editor editor;

    @BindView(R.id.radio_dot)
    RadioButton radioDot;
    @BindView(R.id.radio_latch)
    RadioButton radioLatch;


    /**
     * Created on the main thread, so all results are handled there. The what codes are those
     * passed to OkHttpUtils below: 2 is the send result, 3 and 5 are toasts, 4 is key status and
     * 100 is a session error.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100://错误信息
                    String error = (String) msg.obj;
                    Toast.makeText(SetGsmModeActivity.this, error, Toast.LENGTH_SHORT).show();
                    // commit writes synchronously, so the cleared token and userId are stored
                    // before the login screen opens.
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(SetGsmModeActivity.this);
                    break;
                case 2:
                    String resultStr = (String) msg.obj;
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(resultStr);
                        //返回成功则关闭页面，失败则提示
                        if (jsonObject.getString("result").equals("0000")) {
                            showToastShort(getString(R.string.rf_remote_txt_control_msg_s));
                            finish();
                        } else {
                            // A result other than "0000", or, through the catch, unparsable JSON
                            // or a missing result field, becomes a message 3 toast and the screen
                            // stays open.
                            Utils.sendHandlerMsg(mHandler, getString(R.string.rf_remote_txt_control_msg_f), 3);
                        }
                    } catch (Exception e) {
                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
                    }
                    break;

                case 5:
                case 3:
                    //Toast提示
                    String toastInfo = (String) msg.obj;
                    showToastShort(toastInfo);
                    break;
                case 4:
                    //按键状态，选中当前模式
                    try {
                        String responStr = (String) msg.obj;
                        JSONObject gsmJsObj = new JSONObject(responStr);
                        String gsmDeviceKeys = gsmJsObj.getString("gsmDeviceKeys");
                        gsmJsObj.getString("timingTime");
                        // gsmDeviceKeys holds a JSON array as a string, which is parsed again into
                        // WifiDeviceKeyVo objects with the configured Gson.
                        List<WifiDeviceKeyVo> keyList = mGson.fromJson(gsmDeviceKeys, new TypeToken<List<WifiDeviceKeyVo>>() {
                        }.getType());
                        if (keyList != null) {
                            if (keyList.size() > 0) {
                                for (int i = 0; i < keyList.size(); i++) {
                                    mapKeyStatus.put(keyList.get(i).getName(), keyList.get(i).getStatus());
                                    mapKeyCode.put(keyList.get(i).getName(), keyList.get(i).getKey());
                                }
                                // Dot takes priority. For example, dot=1 and latch=1 checks only
                                // dot; dot=0 and latch=1 checks latch; if neither is 1 the radios
                                // stay as they were.
                                if (mapKeyStatus.get(EnumDeviceCommand.GSM_CONTROL_DOT.getKeyName()) == 1) {
                                    radioDot.setChecked(true);
                                    radioLatch.setChecked(false);
                                } else if (mapKeyStatus.get(EnumDeviceCommand.GSM_CONTROL_LATCH.getKeyName()) == 1) {
                                    radioDot.setChecked(false);
                                    radioLatch.setChecked(true);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or lookup failure is only logged; the maps may then be partly
                        // filled and no radio changes.
                        e.printStackTrace();
                        Log.e(TAG, "handleMessage: " + e.getMessage());
                    }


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
        setContentView(R.layout.activity_gsm_mode_time);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        // deviceId falls back to 0 when the intent has no such extra.
        this.deviceId = this.getIntent().getLongExtra("deviceId", 0L);
        this.deviceType = this.getIntent().getStringExtra("deviceType");

        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        // userId stays null when nothing is stored, and parseLong throws NumberFormatException on
        // a non-numeric value.
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
        mGson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().disableInnerClassSerialization().serializeNulls().create();
        mapKeyCode = new HashMap<>();
        mapKeyStatus = new HashMap<>();
        // Called before initViews, but the request is posted, so it runs only after onCreate has
        // returned.
        getGsmDeviceKeysStatus();
    }

    @Override
    public void initViews() {
        titleBtnRight.setText(getResources().getString(R.string.dialog_ok));
        titleBtnRight.setVisibility(View.VISIBLE);
        setBarTitle(getResources().getString(R.string.gsm_set_close_elect));

    }

    @OnClick(R.id.title_btn_right)
    public void onViewClicked() {
        // Empty until the status reply has been handled, so pressing OK before then only shows the
        // failure toast.
        if (mapKeyCode.isEmpty()) {
            showToastShort(getString(R.string.rf_remote_txt_control_msg_f));
            return;
        }
        // Latch is sent whenever dot is unchecked, even if neither radio is checked. The key code
        // passed is null if that name was absent from the reply.
        if (radioDot.isChecked()) {

            sendWifiCode(mapKeyCode.get(EnumDeviceCommand.GSM_CONTROL_DOT.getKeyName()),
                    getString(R.string.wifi_control_detail_txt_triggering));
        } else {
            sendWifiCode(mapKeyCode.get(EnumDeviceCommand.GSM_CONTROL_LATCH.getKeyName()),
                    getString(R.string.wifi_control_detail_txt_triggering));
        }

    }

    //发送GSM控制命令
    private void sendWifiCode(String deviceCode, String txtTip) {
        try {
            // The success reply goes to message 2 and errors to message 3 on mHandler.
            OkHttpUtils.sendGsmCode(this, token, userId, deviceId, deviceCode, txtTip, mHandler, 2, 3, TAG);
        } catch (Exception e) {
            // An exception thrown while starting the request is written to a crash file and also
            // shown as a message 3 toast.
            FileUtil.saveCrashInfo2File(this, e, e);
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
        }
    }

    @OnClick({R.id.ll_dot, R.id.ll_off})
    public void onViewClicked(View view) {
        // Sets both radios explicitly, so after a tap on either row exactly one of them is
        // checked.
        switch (view.getId()) {
            case R.id.radio_dot:
            case R.id.ll_dot:
                radioDot.setChecked(true);
                radioLatch.setChecked(false);
                break;
            case R.id.radio_latch:
            case R.id.ll_off:
                radioDot.setChecked(false);
                radioLatch.setChecked(true);
                break;
        }
    }

    private void getGsmDeviceKeysStatus() {
        try {
            // Posting to mHandler defers the request to a later main-thread message. Its success
            // reply returns as message 4, and errors as message 5, which is only shown as a toast.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    OkHttpUtils.getGsmKeysStatus(SetGsmModeActivity.this, mHandler, token, userId, deviceId, 4, 5, TAG);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
