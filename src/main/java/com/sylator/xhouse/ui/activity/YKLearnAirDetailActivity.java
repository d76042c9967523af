/*
 * An Android screen that works as a remote for a learned infrared air conditioner and sends only
 * the keys the server says have been learned. initData reads the session token and user id from
 * shared preferences. Each onResume asks the server for the remote's details, and mHandler parses
 * the reply into keyNames, mac and alias. onViewClicked maps each button to an EnumCommandAir key
 * name and a label, and sends an operate request only when keyNames contains that name. The same
 * handler shows toasts for request results and clears the stored session when the login has
 * expired.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.enums.EnumCommandAir;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.RfDeviceKeyVo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Handles the 35 command buttons and the title-bar settings icon; all share one click handler and
 * one message handler.
 */
public class YKLearnAirDetailActivity extends BaseActivity {

    @BindView(R.id.imgbtn_power_open)
    ImageButton imgbtnPowerOpen;
    @BindView(R.id.imgbtn_power_close)
    ImageButton imgbtnPowerClose;
    @BindView(R.id.btn_dry)
    Button btnDry;
    @BindView(R.id.btn_fans)
    Button btnFans;
    @BindView(R.id.btn_auto)
    Button btnAuto;
    /**
     * One button for each value from 16 to 30 in the R row; onViewClicked maps each to the
     * EnumCommandAir constant with the same suffix.
     */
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
    /**
     * One button for each value from 16 to 30 in the H row, mapped the same way to EnumCommandAir
     * H16 to H30.
     */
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
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.layout_msg)
    LinearLayout layoutMsg;

    /**
     * Both point to the "xhouse" preferences; the editor is only written in message case 100, to
     * blank the stored credentials.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private Long deviceId;
    private String token;
    /**
     * Stays 0 when no user id is stored; a stored value that is not numeric makes Long.parseLong
     * throw inside initData.
     */
    private long userId;
    private Gson mGson;
    /**
     * Names of the learned keys from the last parsed info reply, used as the gate in
     * onViewClicked; it is empty until the first reply has been parsed.
     */
    private List<String> keyNames;
    /**
     * Empty until an info reply is parsed; these values are then forwarded to the settings screen,
     * so opening it before the reply arrives passes empty strings.
     */
    private String mac = "";
    private String alias = "";

    /**
     * Created with no Looper argument during construction, so it is bound to the main thread's
     * looper and every case below runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgStr;
            switch (msg.what) {
                case 0://获取遥控器信息
                    msgStr = (String) msg.obj;
                    try {
                        // The reply must hold an "infraredRemoteControl" object with mac, alias
                        // and rcKeys; a missing field throws, and the exception is only logged.
                        JSONObject jsonObj = new JSONObject(msgStr);
                        JSONObject jsonObject = (JSONObject) jsonObj.get("infraredRemoteControl");
                        mac = jsonObject.getString("mac");
                        alias = jsonObject.getString("alias");
                        String rcKeys = jsonObject.getString("rcKeys");
                        // rcKeys is itself a JSON array held inside a string, so it needs a second
                        // parse. Any failure here happens before keyNames.clear(), which leaves
                        // the previous key list in place, although mac and alias may already be
                        // updated.
                        List<RfDeviceKeyVo> jsonKeylist = mGson.fromJson(rcKeys, new TypeToken<List<RfDeviceKeyVo>>() {
                        }.getType());
                        setBarTitle(alias);
                        // Clearing before refilling drops keys that the server no longer lists; a
                        // null or empty rcKeys leaves keyNames empty, so every button press gets
                        // the "not learned" toast.
                        keyNames.clear();
                        if(jsonKeylist!=null&&jsonKeylist.size()>0) {
                            for (int i = 0; i < jsonKeylist.size(); i++) {
                                // Only the name is kept; if rcKeys lists three keys, keyNames
                                // holds those three names in the same order.
                                keyNames.add(jsonKeylist.get(i).getName());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "Exception: " + e.getMessage());
                    }
                    break;

                // Shows the message string carried by a what value of 1, the failure code passed
                // with the info request.
                case 1:
                    msgStr = (String) msg.obj;
                    showToastShort(msgStr);
                    break;

                // Shows the text carried by a what value of 14, the code passed with the operate
                // request. A what value of 13, the operate request's other code, has no case and
                // falls to default.
                case 14:
                    try {
                        msgStr = (String) msg.obj;
                        showToastShort(msgStr);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "Exception: " + e.getMessage().toString());
                        return;
                    }
                    break;

                case 100://登录信息过期，提示后，退出到登录页面，重新登录获取新token
                    msgStr = (String) msg.obj;
                    // Blanking both values means the next initData reads an empty token and leaves
                    // userId at 0. commit() writes them synchronously, before finishToLogin leaves
                    // this screen.
                    showToastShort(msgStr);
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(YKLearnAirDetailActivity.this);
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
        setContentView(R.layout.activity_yklearn_air_remote);
        // Binding must come before initViews, which touches bound views such as layoutMsg and
        // titleImgbtnRight; initData runs after, so the fields exist before onResume uses them.
        ButterKnife.bind(this);
        initViews();
        initData();
    }


    @Override
    public void initViews() {
        registerBack();
        // Starts with the locally held device alias; case 0 of the handler replaces it with the
        // alias from the server reply.
        setBarTitle(Common.currDeviceInfo.getAlias());

        layoutMsg.setVisibility(View.GONE);
        titleImgbtnRight.setImageResource(R.mipmap.icon_set);
        titleImgbtnRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Defaults to 0 when the launching intent carries no deviceId extra, and that 0 is sent on
        // to the server as is.
        deviceId = getIntent().getLongExtra("deviceId", 0);
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        String userIdStr = sp.getString("userId", "");
        token = sp.getString("token", "");
        if (!TextUtils.isEmpty(userIdStr))
            userId = Long.parseLong(userIdStr);
        mGson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().disableInnerClassSerialization().serializeNulls().create();

        // Set here rather than at declaration; it must exist before the first info reply reaches
        // the handler, which happens only after onResume.
        keyNames = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps keyNames current, for example after returning from
        // YKLearnRemoteSetActivity, which is opened from this screen.
        getInfraredRemoteControlInfo();
    }

    private void getInfraredRemoteControlInfo() {
        // The last two codes, 0 and 1, match the handler's case 0, which parses the reply, and
        // case 1, which shows the error message.
        OkHttpUtils.getInfraredRemoteControlInfo(this, mHandler, token, userId, deviceId, 0, 1, TAG);
    }

    /**
     * Each command button sets keyName and keyLabel; the settings icon opens another screen and
     * leaves keyName empty, so the send step below is skipped for it.
     */
    @OnClick({R.id.title_imgbtn_right, R.id.imgbtn_power_open, R.id.imgbtn_power_close, R.id.btn_dry, R.id.btn_fans, R.id.btn_auto, R.id.btn_r16, R.id.btn_r17, R.id.btn_r18, R.id.btn_r19, R.id.btn_r20, R.id.btn_r21, R.id.btn_r22, R.id.btn_r23, R.id.btn_r24, R.id.btn_r25, R.id.btn_r26, R.id.btn_r27, R.id.btn_r28, R.id.btn_r29, R.id.btn_r30, R.id.btn_h16, R.id.btn_h17, R.id.btn_h18, R.id.btn_h19, R.id.btn_h20, R.id.btn_h21, R.id.btn_h22, R.id.btn_h23, R.id.btn_h24, R.id.btn_h25, R.id.btn_h26, R.id.btn_h27, R.id.btn_h28, R.id.btn_h29, R.id.btn_h30})
    public void onViewClicked(View view) {
        String keyName = "";
        String keyLabel = "";
        switch (view.getId()) {
            case R.id.title_imgbtn_right: {
                Intent intent = new Intent(this, YKLearnRemoteSetActivity.class);
                // The settings screen gets this remote's type, id, mac and alias; mac and alias
                // are whatever the last info reply set.
                intent.putExtra("deviceType", "INFRARED_LEARN_AIR_CONDITIONING");
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("mac", mac);
                intent.putExtra("alias", alias);
                startActivity(intent);
            }
                break;
            case R.id.imgbtn_power_open:
                keyName = EnumCommandAir.ON.getKeyName();
                // The power controls are image buttons without text, so their labels come from
                // string resources rather than from the view.
                keyLabel = getString(R.string.yklearn_air_txt_on);
                break;
            case R.id.imgbtn_power_close:
                keyName = EnumCommandAir.OFF.getKeyName();
                keyLabel = getString(R.string.yklearn_air_txt_off);
                break;
            case R.id.btn_dry:
                keyName = EnumCommandAir.D.getKeyName();
                // Text buttons send their trimmed visible text as the label, so changing a
                // button's text changes the label that is sent.
                keyLabel = btnDry.getText().toString().trim();
                break;
            case R.id.btn_fans:
                keyName = EnumCommandAir.W.getKeyName();
                keyLabel = btnFans.getText().toString().trim();
                break;
            case R.id.btn_auto:
                keyName = EnumCommandAir.A.getKeyName();
                keyLabel = btnAuto.getText().toString().trim();

                break;
            case R.id.btn_r16: {
                keyName = EnumCommandAir.R16.getKeyName();
                keyLabel = btnR16.getText().toString().trim();
            }
            break;
            case R.id.btn_r17: {
                keyName = EnumCommandAir.R17.getKeyName();
                keyLabel = btnR17.getText().toString().trim();
            }
            break;
            case R.id.btn_r18: {
                keyName = EnumCommandAir.R18.getKeyName();
                keyLabel = btnR18.getText().toString().trim();
            }
            break;
            case R.id.btn_r19: {
                keyName = EnumCommandAir.R19.getKeyName();
                keyLabel = btnR19.getText().toString().trim();
            }
            break;
            case R.id.btn_r20: {
                keyName = EnumCommandAir.R20.getKeyName();
                keyLabel = btnR20.getText().toString().trim();
            }
            break;
            case R.id.btn_r21: {
                keyName = EnumCommandAir.R21.getKeyName();
                keyLabel = btnR21.getText().toString().trim();
            }
            break;
            case R.id.btn_r22: {
                keyName = EnumCommandAir.R22.getKeyName();
                keyLabel = btnR22.getText().toString().trim();
            }
            break;
            case R.id.btn_r23: {
                keyName = EnumCommandAir.R23.getKeyName();
                keyLabel = btnR23.getText().toString().trim();
            }
            break;
            case R.id.btn_r24: {
                keyName = EnumCommandAir.R24.getKeyName();
                keyLabel = btnR24.getText().toString().trim();
            }
            break;
            case R.id.btn_r25: {
                keyName = EnumCommandAir.R25.getKeyName();
                keyLabel = btnR25.getText().toString().trim();
            }
            break;
            case R.id.btn_r26: {
                keyName = EnumCommandAir.R26.getKeyName();
                keyLabel = btnR26.getText().toString().trim();
            }
            break;
            case R.id.btn_r27: {
                keyName = EnumCommandAir.R27.getKeyName();
                keyLabel = btnR27.getText().toString().trim();
            }
            break;
            case R.id.btn_r28: {
                keyName = EnumCommandAir.R28.getKeyName();
                keyLabel = btnR28.getText().toString().trim();
            }
            break;
            case R.id.btn_r29: {
                keyName = EnumCommandAir.R29.getKeyName();
                keyLabel = btnR29.getText().toString().trim();
            }
            break;
            case R.id.btn_r30: {
                keyName = EnumCommandAir.R30.getKeyName();
                keyLabel = btnR30.getText().toString().trim();
            }
            break;
            case R.id.btn_h16: {
                keyName = EnumCommandAir.H16.getKeyName();
                keyLabel = btnH16.getText().toString().trim();
            }
            break;
            case R.id.btn_h17: {
                keyName = EnumCommandAir.H17.getKeyName();
                keyLabel = btnH17.getText().toString().trim();
            }
            break;
            case R.id.btn_h18: {
                keyName = EnumCommandAir.H18.getKeyName();
                keyLabel = btnH18.getText().toString().trim();
            }
            break;
            case R.id.btn_h19: {
                keyName = EnumCommandAir.H19.getKeyName();
                keyLabel = btnH19.getText().toString().trim();
            }
            break;
            case R.id.btn_h20: {
                keyName = EnumCommandAir.H20.getKeyName();
                keyLabel = btnH20.getText().toString().trim();
            }
            break;
            case R.id.btn_h21: {
                keyName = EnumCommandAir.H21.getKeyName();
                keyLabel = btnH21.getText().toString().trim();
            }
            break;
            case R.id.btn_h22: {
                keyName = EnumCommandAir.H22.getKeyName();
                keyLabel = btnH22.getText().toString().trim();
            }
            break;
            case R.id.btn_h23: {
                keyName = EnumCommandAir.H23.getKeyName();
                keyLabel = btnH23.getText().toString().trim();
            }
            break;
            case R.id.btn_h24: {
                keyName = EnumCommandAir.H24.getKeyName();
                keyLabel = btnH24.getText().toString().trim();
            }
            break;
            case R.id.btn_h25: {
                keyName = EnumCommandAir.H25.getKeyName();
                keyLabel = btnH25.getText().toString().trim();
            }
            break;
            case R.id.btn_h26: {
                keyName = EnumCommandAir.H26.getKeyName();
                keyLabel = btnH26.getText().toString().trim();
            }
            break;
            case R.id.btn_h27: {
                keyName = EnumCommandAir.H27.getKeyName();
                keyLabel = btnH27.getText().toString().trim();
            }
            break;
            case R.id.btn_h28: {
                keyName = EnumCommandAir.H28.getKeyName();
                keyLabel = btnH28.getText().toString().trim();
            }
            break;
            case R.id.btn_h29: {
                keyName = EnumCommandAir.H29.getKeyName();
                keyLabel = btnH29.getText().toString().trim();
            }
            break;
            case R.id.btn_h30: {
                keyName = EnumCommandAir.H30.getKeyName();
                keyLabel = btnH30.getText().toString().trim();
            }
            break;
        }

        // Only the settings icon leaves keyName empty here, so this check lets nothing through for
        // that button.
        if (null != keyName && !"".equals(keyName)) {
            //判断此键是否已学习
            if ((keyNames != null && keyNames.contains(keyName))) {
                // The codes 13 and 14 passed here are the what values of the messages the handler
                // cases above check for; only 14 has a case, which shows a toast.
                OkHttpUtils.operateLearnRemoteControl(this, mHandler, token,
                        userId, deviceId,  keyName, keyLabel, 13, 14, TAG);
            } else {
                showToastShort(getString(R.string.yklearn_air_txt_the_key_no_learn));
            }
        }
    }
}
