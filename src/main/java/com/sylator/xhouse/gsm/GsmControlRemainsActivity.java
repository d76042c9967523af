/*
 * Lets the user edit a device reminder: a delay of 0, 1, 5 or 30 minutes, an alarm switch coded
 * "01" (on) or "02" (off), and an optional SMS recipient taken from the device's phone whitelist.
 * onCreate binds the views, then initData reads credentials from shared preferences and values
 * from the launching intent; in edit mode it preloads the existing settings, and it always
 * requests the whitelist. Network replies come back to mHandler as numbered messages: 0 or 1 for
 * the whitelist, 4 or 5 for the save, and 100 to force a return to login. Clicks update the
 * fields, and upUI repaints the checkboxes and switch from them. The save button sends them all.
 */
package com.sylator.xhouse.gsm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.GsmPhoneWhiterVo;
import com.sylator.xhouse.entity.TimingVo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GsmControlRemainsActivity extends BaseActivity {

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
    @BindView(R.id.img_no)
    ImageView imgNo;
    @BindView(R.id.layout_no)
    RelativeLayout layoutNo;
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.img_switch)
    ImageView imgSwitch;
    @BindView(R.id.tv_device_no)
    TextView tvDeviceNo;
    private SharedPreferences sp;
    private String token;
    private Gson mGson;
    private Long userId;
    private String deviceType;
    /**
     * Static, so it outlives this activity and is shared with any class that calls getGsmUSerList.
     * The whitelist reply replaces it and always prepends a "no alert" entry with id 0.
     */
    private static List<GsmPhoneWhiterVo> gsmPhoneWhiteVoList = new ArrayList<>();
    private String keyCode;
    private Handler mHandler;
    private Long deviceId;
    private String saveMinute;
    private String enableAlarm;
    private SharedPreferences.Editor editor;

    public static List<GsmPhoneWhiterVo> getGsmUSerList() {
        return gsmPhoneWhiteVoList;
    }

    /**
     * The blank final request code must be assigned here. The field initializer for smsPush has
     * already run before this body and is set again here to the same "00".
     */
    public GsmControlRemainsActivity() {
        SNS_REQUECTCODE = 999;
        smsPush = "00";
        saveMinute = "0";
        enableAlarm = "02";
        keyCode = "0202";
        // Created during construction, so it binds to the constructing thread's looper, which is
        // the main thread for an activity; this lets message handlers touch views directly.
        mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    int what = msg.what;
                    String obj = "";
                    // The what codes match the success and failure codes passed to the OkHttpUtils
                    // calls in this class: 0/1 for the whitelist query and 4/5 for the save.
                    switch (what) {
                        case 0:
                            obj = (String) msg.obj;
                            try {
                                JSONObject obj1 = new JSONObject(obj);
                                // If the reply lacks "gsmWhitelists", getString throws, the catch
                                // below swallows it, and the list keeps its previous contents.
                                obj = obj1.getString("gsmWhitelists");

                                gsmPhoneWhiteVoList = mGson.fromJson(obj, new TypeToken<List<GsmPhoneWhiterVo>>(){
                                }.getType());
                                // the first entry stands for "no SMS alert"
                                if (gsmPhoneWhiteVoList != null && gsmPhoneWhiteVoList.size() > 0) {
                                    GsmPhoneWhiterVo gsmfi = new GsmPhoneWhiterVo();
                                    gsmfi.nickname = getResources().getString(R.string.wifi_control_remains_txt_no_alert);
                                    gsmfi.phoneNumber = "";
                                    gsmfi.id = 0L;
                                    gsmPhoneWhiteVoList.add(0, gsmfi);
                                    // The loop does not stop at the first match, so the last entry
                                    // with isSmsPush == 1 wins. For example, entries [A(0), B(1),
                                    // C(1)] become [noAlert, A, B, C] and leave C's id and
                                    // nickname selected with smsPush "01".
                                    for (int i = 0; i < gsmPhoneWhiteVoList.size(); i++) {
                                        if (gsmPhoneWhiteVoList.get(i).isSmsPush == 1) {
                                            gsmWhitelistId = gsmPhoneWhiteVoList.get(i).id;
                                            smsPush = "01";
                                            tvDeviceNo.setText(gsmPhoneWhiteVoList.get(i).nickname);
                                        }
                                    }
                                } else {
                                    // An empty or null reply still yields a one-entry list, so the
                                    // size check in onViewClicked lets the recipient picker open.
                                    gsmPhoneWhiteVoList = new ArrayList<>();
                                    GsmPhoneWhiterVo gsmfi = new GsmPhoneWhiterVo();
                                    gsmfi.nickname = getResources().getString(R.string.wifi_control_remains_txt_no_alert);
                                    gsmfi.phoneNumber = "";
                                    gsmfi.id = 0L;
                                    gsmPhoneWhiteVoList.add(0, gsmfi);
                                }

                            } catch (JSONException e) {
                                // A parse failure is only logged; the screen keeps its current
                                // selection and no error is shown.
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            obj = (String) msg.obj;
                            showToastShort(obj);

                            break;
                        // A successful save shows the success text and closes the screen; the
                        // reply body in obj is not used.
                        case 4:
                            obj = (String) msg.obj;
                            showToastShort(getString(R.string.nbdevice_set_psw_txt_set_success));
                            finish();
                            break;
                        case 5:
                            obj = (String) msg.obj;
                            showToastShort(obj);

                            break;
                        // The server rejected the session: credentials are blanked in the shared
                        // "xhouse" preferences before going to login, so a later launch starts
                        // unauthenticated.
                        case 100:
                            obj = (String) msg.obj;
                            Toast.makeText(GsmControlRemainsActivity.this, obj, Toast.LENGTH_SHORT).show();

                            editor.putString("token", "");
                            editor.putString("userId", "");
                            editor.commit();

                            Utils.finishToLogin(GsmControlRemainsActivity.this);
                            break;
                    }
                    super.handleMessage(msg);
                }
            };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gsm_control_remains);
        // Binding must happen before initData, because initData may call upUI and the whitelist
        // handler writes to tvDeviceNo.
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        sp = getSharedPreferences( "xhouse", Context.MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        String userIds = sp.getString("userId", "");
        if (!"".equals(userIds)) {
            // Left null when no user id is stored; the null is then passed on to the network
            // calls.
            userId = Long.parseLong(userIds);
        }
        // Built before the whitelist query is sent, because the handler's case 0 parses the reply
        // with mGson.
        mGson = (new GsonBuilder()).enableComplexMapKeySerialization().disableHtmlEscaping().disableInnerClassSerialization().serializeNulls().create();

        deviceType = getIntent().getStringExtra("deviceType");
        // The intent value replaces the constructor default, even when the extra is absent.
        keyCode = getIntent().getStringExtra("keyCode");
        deviceId = getIntent().getLongExtra("deviceId",0);

        // isAdd defaults to true, so only an explicit false enters edit mode and preloads the
        // stored minute and alarm flag.
        if (!getIntent().getBooleanExtra("isAdd", true)) {
            String timingTime = getIntent().getStringExtra("timingTime");
            if (timingTime != null && !"".equals(timingTime)) {
                // Only the minute is read from the stored timing JSON; upUI later coerces a value
                // outside 0/1/5/30 to "0".
                TimingVo timingVo = mGson.fromJson(timingTime, TimingVo.class);
                saveMinute = timingVo.getMinute();
            }
            enableAlarm = getIntent().getStringExtra("enableAlarm");
            upUI();
        }
        // Sent in both add and edit mode; the reply arrives at mHandler as what 0 on success or 1
        // on failure.
        OkHttpUtils.queryGsmWhitelis(this, userId, token, deviceId, deviceType, mHandler, 0, 1, TAG);
    }

    @Override
    public void initViews() {

        registerBack();
        setBarTitle(getString(R.string.device_set_txt_device_remains));
        titleBtnRight.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.layout_min1, R.id.img_min1, R.id.layout_min5, R.id.img_min5, R.id.layout_min30, R.id.img_min30, R.id.layout_no, R.id.img_no, R.id.img_switch, R.id.layout_user_sns,R.id.title_btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_min1:
            case R.id.img_min1:
                // The two ids in each pair select the same option, so tapping either the row or
                // its checkbox has the same effect.
                saveMinute = "1";
                break;
            case R.id.layout_min5:
            case R.id.img_min5:
                saveMinute = "5";
                break;
            case R.id.layout_min30:
            case R.id.img_min30:
                saveMinute = "30";
                break;
            case R.id.layout_no:
            case R.id.img_no:
                saveMinute = "0";
                break;
            case R.id.img_switch:
                // A null, empty or "02" value turns the alarm on; any other value, including an
                // unexpected one, turns it off.
                if (enableAlarm == null || "".equals(enableAlarm) || "02".equals(enableAlarm)) {
                    enableAlarm = "01";
                } else {
                    enableAlarm = "02";
                }
                break;
            case R.id.layout_user_sns:
                // Opens the picker only after the whitelist has loaded. Its result returns through
                // onActivityResult with SNS_REQUECTCODE.
                if (gsmPhoneWhiteVoList != null && gsmPhoneWhiteVoList.size() > 0) {
                    Intent it = new Intent(this, GsmSnsUserListActivity.class);
                    it.putExtra("deviceType", deviceType);
                    it.putExtra("deviceId",deviceId);
                    startActivityForResult(it, SNS_REQUECTCODE);
                }
                break;
            case R.id.title_btn_right:
                TimingVo timingVo = new TimingVo();
                // Blank values get the off defaults before sending, so the request never carries
                // an empty minute or alarm flag.
                if (saveMinute == null || "".equals(saveMinute)) {
                    saveMinute = "0";
                }
                if (enableAlarm == null || "".equals(enableAlarm)) {
                    enableAlarm = "02";
                }

                timingVo.setMinute(saveMinute);
                // Success arrives as what 4 (toast and finish) and failure as what 5 (toast with
                // the server text).
                OkHttpUtils.setGsmDeviceRemind(this, token, userId, deviceId,timingVo, enableAlarm,keyCode,smsPush,gsmWhitelistId,"01",mHandler, 4, 5, TAG);
                break;
        }
        // Runs after every click, including the save and picker cases, so the icons always reflect
        // the current fields.
        upUI();
    }

    /**
     * Repaints from saveMinute and enableAlarm and normalizes them. A null minute leaves the
     * checkboxes untouched, and an unrecognized alarm value leaves the switch icon as it is.
     */
    private void upUI() {
        if (saveMinute != null) {
            imgMin1.setImageResource(R.mipmap.checkbox_default);
            imgMin5.setImageResource(R.mipmap.checkbox_default);
            imgMin30.setImageResource(R.mipmap.checkbox_default);
            imgNo.setImageResource(R.mipmap.checkbox_default);
            // All four checkboxes are reset first, so exactly one ends up checked. For example,
            // "5" checks only imgMin5.
            if ("1".equals(saveMinute)) {
                imgMin1.setImageResource(R.mipmap.checkbox_check);
            } else if ("5".equals(saveMinute)) {
                imgMin5.setImageResource(R.mipmap.checkbox_check);
            } else if ("30".equals(saveMinute)) {
                imgMin30.setImageResource(R.mipmap.checkbox_check);
            } else if ("0".equals(saveMinute)) {
                imgNo.setImageResource(R.mipmap.checkbox_check);
            } else {
                // Any unexpected minute, such as "10", is rewritten to "0", so a later save sends
                // the value that the screen shows.
                saveMinute = "0";
                imgNo.setImageResource(R.mipmap.checkbox_check);
            }
        }

        if (enableAlarm != null) {
            if ("01".equals(enableAlarm)) {
                imgSwitch.setImageResource(R.mipmap.open);
            } else if ("02".equals(enableAlarm)) {
                imgSwitch.setImageResource(R.mipmap.close);
            }
        } else {
            // A missing alarm flag becomes "02" so that the switch and a later save both show the
            // alarm as off.
            enableAlarm = "02";
            imgSwitch.setImageResource(R.mipmap.close);
        }
    }

    /**
     * Assigned 999 in the constructor and used to match the picker's result in onActivityResult.
     */
    final int SNS_REQUECTCODE ;
    /**
     * Sent with the save request; 0 means the prepended "no alert" entry or that nothing has been
     * chosen yet.
     */
    long gsmWhitelistId;
    String smsPush = "00";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or one returning no data leaves the current recipient and smsPush
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == SNS_REQUECTCODE && data != null) {
                gsmWhitelistId = data.getLongExtra("id", 0);
                // An id of 0 maps to the "no alert" entry, so SMS push is off ("00"); any other
                // id, for example 7, turns it on ("01").
                if (gsmWhitelistId == 0) {
                    smsPush = "00";
                } else {
                    smsPush = "01";
                }
                String nickname = data.getStringExtra("nickname");
                // An empty nickname keeps the old label even though the id and smsPush above have
                // already changed.
                if (!TextUtils.isEmpty(nickname)) {
                    tvDeviceNo.setText(nickname);
                }
            }
        }
    }
}
