/*
 * Shows a television remote control screen for an infrared device whose keys are learned one by
 * one, and sends a key press to the server only for keys that have already been learned. Each time
 * the screen resumes, it requests the remote's details, and the reply arrives on mHandler. The
 * handler stores the mac, the alias and the names of the learned keys in fields. The click handler
 * maps each button to an EnumCommandTv key name and a display label, then checks that name against
 * the stored list before calling OkHttpUtils. Error replies are shown as toasts, and reply code
 * 100 clears the saved session and leaves for the login screen.
 */
package com.sylator.xhouse.ui.activity;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.enums.EnumCommandTv;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.RfDeviceKeyVo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class YKLearnTvDetailActivity extends BaseActivity {

    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.imgbtn_tv_power)
    ImageButton imgbtnTvPower;
    @BindView(R.id.imgbtn_sound_off)
    ImageButton imgbtnSoundOff;
    @BindView(R.id.btn_tv_ch_add)
    ImageButton btnTvChAdd;
    @BindView(R.id.btn_tv_vol_add)
    ImageButton btnTvVolAdd;
    @BindView(R.id.btn_tv_ch_rdc)
    ImageButton btnTvChRdc;
    @BindView(R.id.btn_tv_vol_rdc)
    ImageButton btnTvVolRdc;
    @BindView(R.id.btn_tv_msg)
    Button btnTvMsg;
    @BindView(R.id.btn_tv_up)
    ImageButton btnTvUp;
    @BindView(R.id.imgbtn_tv_input)
    ImageButton imgbtnTvInput;
    @BindView(R.id.imgbtn_tv_back)
    ImageButton imgbtnTvBack;
    @BindView(R.id.imgbtn_tv_menu)
    ImageButton imgbtnTvMenu;
    @BindView(R.id.btn_tv_left)
    ImageButton btnTvLeft;
    @BindView(R.id.imgbtn_tv_ok)
    ImageButton imgbtnTvOk;
    @BindView(R.id.btn_tv_right)
    ImageButton btnTvRight;
    @BindView(R.id.imgbtn_tv_home)
    ImageButton imgbtnTvHome;
    @BindView(R.id.btn_tv_down)
    ImageButton btnTvDown;
    @BindView(R.id.btn_ch_input)
    Button btnChInput;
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
    @BindView(R.id.btn_ch0)
    Button btnCh0;
    @BindView(R.id.layout_msg)
    LinearLayout layoutMsg;
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;

    /**
     * Filled in by a successful info reply and passed on to the settings screen; both stay empty
     * until the first reply is parsed.
     */
    private String mac = "";
    private String alias = "";

    /**
     * Names of the keys the server reports as learned, rebuilt on each info reply; onViewClicked
     * sends a key only if its name is in this list.
     */
    private List<String> keyNames;

    /**
     * Stays 0 when no user id is stored in preferences.
     */
    private long userId;
    private String token;
    /**
     * Read from the launching Intent; it is 0 when the extra is absent, and it is sent with every
     * request.
     */
    private Long deviceId;

    /**
     * Used only to turn the rcKeys text into a list of RfDeviceKeyVo.
     */
    private Gson mGson;

    /**
     * The "xhouse" preferences hold userId and token; the editor is kept so that the code-100
     * branch can clear them.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, and binding must finish before
        // initViews, because initViews uses the bound views.
        setContentView(R.layout.activity_yklearn_tv_remote);
        ButterKnife.bind(this);

        initViews();
        initData();
    }


    @Override
    public void initViews() {
        registerBack();
        // This is a provisional title from the shared current device; it is replaced by the
        // server's alias once the info reply is parsed.
        setBarTitle(Common.currDeviceInfo.getAlias());

        layoutMsg.setVisibility(View.GONE);

        titleImgbtnRight.setImageResource(R.mipmap.icon_set);
        titleImgbtnRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        deviceId = getIntent().getLongExtra("deviceId", 0);

        sp = getSharedPreferences("xhouse", 0);
        editor = sp.edit();

        String strUid = sp.getString("userId", "");
        token = sp.getString("token", "");

        if (!TextUtils.isEmpty(strUid)) {
            // An empty stored id skips parsing and leaves userId at 0; a non-numeric id would
            // throw here.
            userId = Long.parseLong(strUid);
        }


        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();

        // The list starts empty, so until the first info reply arrives every key press shows the
        // not-learned toast.
        keyNames = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching in onResume rather than onCreate means that returning from the settings screen,
        // opened by the title button, reloads the learned key list.
        getInfraredRemoteControlInfo();
    }


    /**
     * 获取红外设备信息
     */
    private void getInfraredRemoteControlInfo() {

        // success is reported with what=0, failure with what=1
        OkHttpUtils.getInfraredRemoteControlInfo(this, mHandler, token, userId, deviceId, 0, 1, TAG);
    }

    /**
     * The no-argument Handler runs on the main thread's Looper, so the branches can update views
     * and show toasts directly. It receives what=0 or 1 for the info request, 13 or 14 for a key
     * press, and 100.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            String jsondata;
            JSONObject jsonObj;
            JSONObject infraredRemoteControl;
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    jsondata = (String) msg.obj;
                    // 解析遥控器信息，记录已学习的按键
                    try {
                        jsonObj = new JSONObject(jsondata);
                        // The reply must hold an infraredRemoteControl object with mac, alias and
                        // rcKeys; a missing field throws JSONException, which the catch below
                        // logs. Fields read before the failure keep their new values.
                        infraredRemoteControl = (JSONObject) jsonObj.get("infraredRemoteControl");
                        mac = infraredRemoteControl.getString("mac");
                        alias = infraredRemoteControl.getString("alias");
                        String rcKeys = infraredRemoteControl.getString("rcKeys");

                        // rcKeys is taken as text and parsed as a JSON array of key records. Gson
                        // returns null for empty input, which the null check below turns into an
                        // empty key list.
                        List<RfDeviceKeyVo> rfDeviceKeyList = mGson.fromJson(rcKeys, new TypeToken<List<RfDeviceKeyVo>>() {
                        }.getType());

                        setBarTitle(alias);

                        // The list is cleared before refilling so that keys no longer reported do
                        // not stay sendable. If parsing failed earlier, the old list is kept.
                        keyNames.clear();
                        if (rfDeviceKeyList != null && rfDeviceKeyList.size() > 0) {
                            for (int i = 0; i < rfDeviceKeyList.size(); i++) {
                                keyNames.add(rfDeviceKeyList.get(i).getName());
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "Exception: " + e.getMessage());
                    }
                    break;
                // A failed key-press request reports its message text under what=14, as passed to
                // operateLearnRemoteControl below.
                case 14:
                    try {
                        jsondata = (String) msg.obj;
                        showToastShort(jsondata);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "Exception: " + e.getMessage().toString());
                    }
                    break;
                case 1:
                    jsondata = (String) msg.obj;
                    showToastShort(jsondata);
                    break;
                case 100:
                    jsondata = (String) msg.obj;
                    showToastShort(jsondata);
                    // The token and userId are blanked, and commit writes them synchronously, so
                    // the login screen opened next finds no stored session.
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(YKLearnTvDetailActivity.this);
                    break;
            }
        }
    };

    // 点击方法
    @OnClick({R.id.btn_ch_input, R.id.btn_ch1, R.id.btn_ch2, R.id.btn_ch3, R.id.btn_ch4, R.id.btn_ch5, R.id.btn_ch6
            , R.id.btn_ch7, R.id.btn_ch8, R.id.btn_ch9, R.id.btn_ch0, R.id.imgbtn_sound_off, R.id.btn_tv_ch_add
            , R.id.imgbtn_tv_input, R.id.imgbtn_tv_back, R.id.imgbtn_tv_home, R.id.btn_tv_up, R.id.btn_tv_left, R.id.btn_tv_msg
            , R.id.btn_tv_right, R.id.btn_tv_down, R.id.imgbtn_tv_menu, R.id.title_imgbtn_right, R.id.imgbtn_tv_power
            , R.id.btn_tv_vol_add, R.id.btn_tv_ch_rdc, R.id.btn_tv_vol_rdc, R.id.tv_exit, R.id.imgbtn_tv_ok
    })
    public void onViewClicked(View view) {

        // Both start empty; any id that sets neither, such as the settings button, skips the send
        // block at the end.
        String keyName = "";
        String keyDisplayName = "";
        switch (view.getId()) {
            case R.id.tv_exit:
                keyName = EnumCommandTv.EXIT.getKeyName();
                // The exit, info and digit buttons use their own trimmed text as the label; the
                // other buttons use string resources.
                keyDisplayName = tvExit.getText().toString().trim();
                break;
            case R.id.btn_ch_input:
                keyName = EnumCommandTv.INPUT_NEXT.getKeyName();
                keyDisplayName = getString(R.string.tv_control_txt_input_next);
                break;
            case R.id.imgbtn_sound_off:
                keyName = EnumCommandTv.MUTE.getKeyName();
                keyDisplayName = getString(R.string.tv_control_txt_mute);
                break;
            case R.id.imgbtn_tv_power:
                keyName = EnumCommandTv.POWER.getKeyName();
                keyDisplayName = getString(R.string.tv_control_txt_power);
                break;
            case R.id.btn_tv_vol_add:
                keyName = EnumCommandTv.VOLA.getKeyName();
                // Volume and channel share one label, and the direction is appended: the volume
                // text plus "+" for up and plus "-" for down.
                keyDisplayName = getString(R.string.tv_control_txt_volume) + "+";
                break;
            case R.id.btn_tv_vol_rdc:
                keyName = EnumCommandTv.VOLR.getKeyName();
                keyDisplayName = getString(R.string.tv_control_txt_volume) + "-";
                break;
            case R.id.btn_tv_ch_add:
                keyName = EnumCommandTv.CHA.getKeyName();
                keyDisplayName = getString(R.string.tv_control_txt_channel) + "+";
                break;
            case R.id.btn_tv_ch_rdc:
                keyName = EnumCommandTv.CHR.getKeyName();
                keyDisplayName = getString(R.string.tv_control_txt_channel) + "-";
                break;
            case R.id.imgbtn_tv_menu:
                keyName = EnumCommandTv.MENU.getKeyName();
                keyDisplayName = getString(R.string.tv_control_txt_menu);
                break;
            case R.id.btn_tv_up:
                keyName = EnumCommandTv.UP.getKeyName();
                keyDisplayName = getString(R.string.tv_control_txt_up);
                break;
            case R.id.btn_tv_down:
                keyName = EnumCommandTv.DOWN.getKeyName();
                keyDisplayName = getString(R.string.tv_control_txt_down);
                break;
            case R.id.btn_tv_left:
                keyName = EnumCommandTv.LEFT.getKeyName();
                keyDisplayName = getString(R.string.tv_control_txt_left);
                break;
            case R.id.btn_tv_right:
                keyName = EnumCommandTv.RIGHT.getKeyName();
                keyDisplayName = getString(R.string.tv_control_txt_right);
                break;
            case R.id.imgbtn_tv_ok:
                keyName = EnumCommandTv.OK.getKeyName();
                keyDisplayName = getString(R.string.tv_control_txt_ok);
                break;

            case R.id.imgbtn_tv_input:
                keyName = EnumCommandTv.SIGNAL.getKeyName();
                keyDisplayName = getString(R.string.tv_control_txt_select_input);
                break;
            case R.id.imgbtn_tv_back:
                keyName = EnumCommandTv.BACK.getKeyName();
                keyDisplayName = getString(R.string.tv_control_txt_back);
                break;
            case R.id.imgbtn_tv_home:
                // The home button sends the BOOT key name.
                keyName = EnumCommandTv.BOOT.getKeyName();
                keyDisplayName = getString(R.string.tv_control_txt_homepage);
                break;
            case R.id.btn_tv_msg:
                keyName = EnumCommandTv.INFO.getKeyName();
                keyDisplayName = btnTvMsg.getText().toString().trim();
                break;
            case R.id.btn_ch1:
                keyName = EnumCommandTv.CH1.getKeyName();
                keyDisplayName = btnCh1.getText().toString().trim();
                break;
            case R.id.btn_ch2:
                keyName = EnumCommandTv.CH2.getKeyName();
                keyDisplayName = btnCh2.getText().toString().trim();
                break;
            case R.id.btn_ch3:
                keyName = EnumCommandTv.CH3.getKeyName();
                keyDisplayName = btnCh3.getText().toString().trim();
                break;
            case R.id.btn_ch4:
                keyName = EnumCommandTv.CH4.getKeyName();
                keyDisplayName = btnCh4.getText().toString().trim();
                break;
            case R.id.btn_ch5:
                keyName = EnumCommandTv.CH5.getKeyName();
                keyDisplayName = btnCh5.getText().toString().trim();
                break;
            case R.id.btn_ch6:
                keyName = EnumCommandTv.CH6.getKeyName();
                keyDisplayName = btnCh6.getText().toString().trim();
                break;
            case R.id.btn_ch7:
                keyName = EnumCommandTv.CH7.getKeyName();
                keyDisplayName = btnCh7.getText().toString().trim();
                break;
            case R.id.btn_ch8:
                keyName = EnumCommandTv.CH8.getKeyName();
                keyDisplayName = btnCh8.getText().toString().trim();
                break;
            case R.id.btn_ch9:
                keyName = EnumCommandTv.CH9.getKeyName();
                keyDisplayName = btnCh9.getText().toString().trim();
                break;
            case R.id.btn_ch0:
                keyName = EnumCommandTv.CH0.getKeyName();
                keyDisplayName = btnCh0.getText().toString().trim();
                break;

            case R.id.title_imgbtn_right:
                // The settings screen receives the device type, the id and the mac and alias from
                // the last info reply; these are empty if no reply has been parsed yet.
                Intent intent = new Intent(this, YKLearnRemoteSetActivity.class);
                intent.putExtra("deviceType", "INFRARED_LEARN_TV");
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("mac", mac);
                intent.putExtra("alias", alias);
                startActivity(intent);
                break;
        }

        // A send needs both a key name and a label. For example, pressing btn_ch5 sends the CH5
        // key name with the button text "5" only if the server listed CH5 as learned; otherwise
        // the not-learned toast is shown.
        if (keyName != null && !"".equals(keyName) && !"".equals(keyDisplayName)) {
            if (keyNames != null && keyNames.contains(keyName)) {
                OkHttpUtils.operateLearnRemoteControl(this, mHandler, token, userId, deviceId, keyName,
                        keyDisplayName, 13, 14, TAG);
            } else {
                showToastShort(getString(R.string.yklearn_air_txt_the_key_no_learn));
            }
        }
    }
}
