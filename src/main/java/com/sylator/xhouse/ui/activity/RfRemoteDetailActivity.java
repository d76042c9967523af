/*
 * Shows one RF or infrared remote control, lets the user press up to eight of its keys, and lists
 * its operation log. onResume calls initData, which asks the server for the remote; the reply
 * comes back on mHandler as message 0, which fills rfRCVo, the log adapter and the key slots
 * through showLayoutControl. A key click maps to a key in rfRCVo by position and goes out through
 * sendRfCode, whose reply comes back as message 2, or message 3 on error. Session data (token,
 * userId, primaryUser) lives in the "xhouse" SharedPreferences, which this screen both reads and
 * writes.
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
import com.sylator.xhouse.common.utils.FileUtil;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.RfDeviceKeyVo;
import com.sylator.xhouse.entity.RfRCOperateVo;
import com.sylator.xhouse.entity.RfRCVo;
import com.sylator.xhouse.ui.adapter.RfDetailOptListAdapter;
import com.sylator.xhouse.ui.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RfRemoteDetailActivity extends BaseActivity {

    /**
     * Eight key slots, each a layout, an icon and a label with the same number; slot N stands for
     * key N-1 in rfRCVo's key list.
     */
    @BindView(R.id.layout_keys)
    LinearLayout layoutKeys;
    @BindView(R.id.layout_key_1)
    LinearLayout layoutKey1;
    @BindView(R.id.img_key_1)
    ImageView imgKey1;
    @BindView(R.id.tv_key_1)
    TextView tvKey1;
    @BindView(R.id.layout_key_2)
    LinearLayout layoutKey2;
    @BindView(R.id.img_key_2)
    ImageView imgKey2;
    @BindView(R.id.tv_key_2)
    TextView tvKey2;
    @BindView(R.id.layout_key_3)
    LinearLayout layoutKey3;
    @BindView(R.id.img_key_3)
    ImageView imgKey3;
    @BindView(R.id.tv_key_3)
    TextView tvKey3;
    @BindView(R.id.layout_key_4)
    LinearLayout layoutKey4;
    @BindView(R.id.img_key_4)
    ImageView imgKey4;
    @BindView(R.id.tv_key_4)
    TextView tvKey4;
    @BindView(R.id.layout_key_5)
    LinearLayout layoutKey5;
    @BindView(R.id.img_key_5)
    ImageView imgKey5;
    @BindView(R.id.tv_key_5)
    TextView tvKey5;
    @BindView(R.id.layout_key_6)
    LinearLayout layoutKey6;
    @BindView(R.id.img_key_6)
    ImageView imgKey6;
    @BindView(R.id.tv_key_6)
    TextView tvKey6;
    @BindView(R.id.layout_key_7)
    LinearLayout layoutKey7;
    @BindView(R.id.img_key_7)
    ImageView imgKey7;
    @BindView(R.id.tv_key_7)
    TextView tvKey7;
    @BindView(R.id.layout_key_8)
    LinearLayout layoutKey8;
    @BindView(R.id.img_key_8)
    ImageView imgKey8;
    @BindView(R.id.tv_key_8)
    TextView tvKey8;
    /**
     * Header views: status icon, remote name and type, and the RecyclerView that holds the
     * operation log.
     */
    @BindView(R.id.img_remote_status)
    ImageView imgRemoteStatus;
    @BindView(R.id.tv_rf_device_name)
    TextView tvRfDeviceName;
    @BindView(R.id.tv_rf_device_no)
    TextView tvRfDeviceNo;
    @BindView(R.id.recycle_remote_detail_log)
    RecyclerView recycleRemoteDetailLog;
    /**
     * Background image and info panel, restyled in initViews for the RF_LRC type.
     */
    @BindView(R.id.img_remote_detail_bg)
    ImageView imgRemoteDetailBg;
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.tv_name_tag)
    TextView tvNameTag;
    @BindView(R.id.tv_model_tag)
    TextView tvModelTag;
    @BindView(R.id.layout_remote_info_bg)
    LinearLayout layoutRemoteInfoBg;

    /**
     * Time of the last accepted click in epoch milliseconds, used by onViewClicked to drop clicks
     * under 500 ms apart.
     */
    private long lastClickTime = 0;
    /**
     * Shared "xhouse" preferences and their editor; they hold token, userId and primaryUser, and
     * message 100 and onDestroy write back to them.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String token;
    /**
     * Stays null when the stored userId string is empty.
     */
    private Long userId;
    private Gson mGson;
    /**
     * Device id from the intent; 0 when the extra is missing, and initData then skips the fetch.
     */
    private Long deviceId;
    /**
     * Device type from the intent, such as "RF_RC", "RF_LRC" or "INFRARED_RC"; it picks the
     * styling and the key layout.
     */
    private String deviceType;
    private RfDetailOptListAdapter adapter;
    /**
     * Last remote loaded by message 0; null until the first fetch succeeds, and the key clicks and
     * settings button read it.
     */
    private RfRCVo rfRCVo;
    /**
     * Operation log rows from the last fetch, shown through adapter.
     */
    private List<RfRCOperateVo> rfDeviceOperatesVoList;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rf_remote_detail);
        ButterKnife.bind(this);
        // Reads the saved session before any request, since initData and sendRfCode both pass
        // token and userId.
        sp = this.getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        // Long.parseLong throws on a non-numeric string; an empty string skips parsing and leaves
        // userId null.
        if (!"".equals(userIdStr))
            userId = Long.parseLong(userIdStr);
        // Only fromJson is called with this Gson, so the serialization options (null output, HTML
        // escaping) don't affect what is read here.
        mGson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().disableInnerClassSerialization().serializeNulls().create();
        deviceType = getIntent().getStringExtra("deviceType");
        deviceId = getIntent().getLongExtra("deviceId", 0);
        // Data is not loaded here; onResume runs after onCreate and calls initData.
        initViews();
    }

    /**
     * One handler for every part of every key slot plus the title settings button; the layout,
     * icon and label of a slot all act the same.
     */
    @OnClick({R.id.layout_key_1, R.id.img_key_1, R.id.tv_key_1,
            R.id.layout_key_2, R.id.img_key_2, R.id.tv_key_2, R.id.layout_key_3,
            R.id.img_key_3, R.id.tv_key_3, R.id.layout_key_4, R.id.img_key_4,
            R.id.tv_key_4, R.id.layout_key_5, R.id.img_key_5, R.id.tv_key_5,
            R.id.layout_key_6, R.id.img_key_6, R.id.tv_key_6, R.id.layout_key_7,
            R.id.img_key_7, R.id.tv_key_7, R.id.layout_key_8, R.id.img_key_8,
            R.id.tv_key_8,R.id.title_imgbtn_right})
    public void onViewClicked(View view) {
        // The outer catch saves any escaping exception through FileUtil.saveCrashInfo2File, so a
        // click never crashes the screen.
        try {
            // Debounce: with an accepted click at t=1000 ms, a click at t=1300 is ignored (300 <
            // 500) and one at t=1600 goes through; lastClickTime only moves on accepted clicks.
            if (System.currentTimeMillis() - lastClickTime < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            switch (view.getId()) {
                // Opens RfDeviceSetActivity with the loaded remote's data; if rfRCVo is still
                // null, the NullPointerException is caught and nothing opens.
                case R.id.title_imgbtn_right:
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("alias", rfRCVo.getAlias());
                        // The type name goes under the key "rfRCTypeNo", and the receiving screen
                        // reads it by that key.
                        bundle.putString("rfRCTypeNo", rfRCVo.getRfRCTypeName());
                        bundle.putLong("rfHostId", rfRCVo.getRfHostId());
                        bundle.putString("rfHostAlias", rfRCVo.getRfHostAlias());
                        bundle.putString("deviceType", deviceType);
                        // The cast requires the key list to be an ArrayList of Parcelable items;
                        // otherwise the ClassCastException is caught by the inner catch.
                        bundle.putParcelableArrayList("rfDeviceKeys", (ArrayList<? extends Parcelable>) rfRCVo.getRfDeviceKeys());
                        startActivity(RfDeviceSetActivity.class, bundle);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                // Key 1 sends key index 0, with the trimmed slot label as the alias; keys 2 to 8
                // below follow the same pattern with indexes 1 to 7.
                case R.id.tv_key_1:
                case R.id.layout_key_1:
                case R.id.img_key_1:
                    try {
                        showLoadingDialog();
                        getRfDeviceKeysIsNull();
                        // isPerform goes true before the request; the catch resets it if the
                        // lookup or the send throws, such as an index past the end of the key
                        // list.
                        isPerform = true;
                        sendRfCode(rfRCVo.getRfDeviceKeys().get(0).getKey(), tvKey1.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        isPerform = false;
                    }
                    break;
                case R.id.tv_key_2:
                case R.id.layout_key_2:
                case R.id.img_key_2:
                    try {
                        showLoadingDialog();
                        getRfDeviceKeysIsNull();
                        isPerform = true;
                        sendRfCode(rfRCVo.getRfDeviceKeys().get(1).getKey(), tvKey2.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        isPerform = false;
                    }
                    break;
                case R.id.tv_key_3:
                case R.id.layout_key_3:
                case R.id.img_key_3:
                    try {
                        showLoadingDialog();
                        getRfDeviceKeysIsNull();
                        isPerform = true;
                        sendRfCode(rfRCVo.getRfDeviceKeys().get(2).getKey(), tvKey3.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        isPerform = false;
                    }
                    break;
                case R.id.tv_key_4:
                case R.id.layout_key_4:
                case R.id.img_key_4:
                    try {
                        showLoadingDialog();
                        getRfDeviceKeysIsNull();
                        isPerform = true;
                        sendRfCode(rfRCVo.getRfDeviceKeys().get(3).getKey(), tvKey4.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        isPerform = false;
                    }
                    break;
                case R.id.tv_key_5:
                case R.id.layout_key_5:
                case R.id.img_key_5:
                    try {
                        showLoadingDialog();
                        getRfDeviceKeysIsNull();
                        isPerform = true;
                        sendRfCode(rfRCVo.getRfDeviceKeys().get(4).getKey(), tvKey5.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        isPerform = false;
                    }
                    break;
                case R.id.tv_key_6:
                case R.id.layout_key_6:
                case R.id.img_key_6:
                    try {
                        showLoadingDialog();
                        getRfDeviceKeysIsNull();
                        isPerform = true;
                        sendRfCode(rfRCVo.getRfDeviceKeys().get(5).getKey(), tvKey6.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        isPerform = false;
                    }
                    break;
                case R.id.tv_key_7:
                case R.id.layout_key_7:
                case R.id.img_key_7:
                    try {
                        showLoadingDialog();
                        getRfDeviceKeysIsNull();
                        isPerform = true;
                        sendRfCode(rfRCVo.getRfDeviceKeys().get(6).getKey(), tvKey7.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        isPerform = false;
                    }
                    break;
                case R.id.tv_key_8:
                case R.id.layout_key_8:
                case R.id.img_key_8:
                    try {
                        showLoadingDialog();
                        getRfDeviceKeysIsNull();
                        isPerform = true;
                        sendRfCode(rfRCVo.getRfDeviceKeys().get(7).getKey(), tvKey8.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        isPerform = false;
                    }
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            FileUtil.saveCrashInfo2File(this,e,e);
        }
    }


    /**
     * Shows a parse-error toast when no remote or key list is loaded; it returns nothing, so
     * callers go on to the key lookup either way.
     */
    private void getRfDeviceKeysIsNull() {
        if (rfRCVo == null || rfRCVo.getRfDeviceKeys() == null) {
            showToastShort(getString(R.string.json_parse_error));
            return;
        }
    }

    /**
     * 发送信号控制设备
     */
    private void sendRfCode(String code, String alias) {
        try {
            // Result codes 2 and 3 tell OkHttpUtils which mHandler messages carry the server reply
            // and the failure text.
            OkHttpUtils.sendRfCode(this, token, userId, deviceId, rfRCVo.getRfHostId(), deviceType, code, alias, mHandler, 2, 3, TAG);
        } catch (Exception e) {
            // A throw before the request goes out is handled like a failed reply: busy state
            // cleared, crash saved, and the message posted as code 3 so the user sees a toast.
            closeLoadingDialog();
            FileUtil.saveCrashInfo2File(this, e, e);
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
        }
    }

    @Override
    public void initViews() {
        // Sets the title bar: back handling, the settings icon on the right, and the default
        // title.
        registerBack();
        titleImgbtnRight.setImageResource(R.mipmap.icon_set);
        titleImgbtnRight.setVisibility(View.VISIBLE);
        setBarTitle(getString(R.string.rf_remote_txt_title));
        // Any type other than RF_RC or RF_LRC keeps the default layout background and colours.
        if (deviceType.equals("RF_RC")) {
            imgRemoteDetailBg.setBackgroundResource(R.mipmap.rf_remote_detail_bg);
        } else if (deviceType.equals("RF_LRC")) {
            imgRemoteDetailBg.setBackgroundResource(R.mipmap.detail_bg_learn_rf);
            layoutRemoteInfoBg.setBackgroundColor(Color.BLACK);
            // Alpha 100 of 255 makes the black info panel about 40% opaque over the RF_LRC
            // background, so white text is used on it.
            layoutRemoteInfoBg.getBackground().setAlpha(100);
            tvNameTag.setTextColor(Color.WHITE);
            tvModelTag.setTextColor(Color.WHITE);
            tvRfDeviceName.setTextColor(Color.WHITE);
            tvRfDeviceNo.setTextColor(Color.WHITE);
            // Replaces the default title set above.
            setBarTitle(getString(R.string.rf_remote_detail_txt_title_lrc));
        }
    }

    @Override
    public void initData() {
        // A deviceId of 0 means no device was passed, so no request is made; replies arrive on
        // mHandler as message 0 on success and message 1 on failure.
        if (deviceId != null && deviceId != 0) {
            OkHttpUtils.getRfRemoteControl(this, userId, deviceId, token, mHandler, "host/getRfRemoteControl", 0, 1, TAG);
        }
    }

    /**
     * Fetching here rather than in onCreate reloads names, keys and the log each time the screen
     * comes back, such as after RfDeviceSetActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Handles server replies on the main thread by msg.what: 0 loaded remote, 1 load error, 2 send
     * reply, 3 send error, 100 sign-out to login.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String json = "";
            switch (msg.what) {
                // Parses the remote, its keys and its log from one JSON object; getString or
                // getInt throws on a missing field, and the catch then returns.
                case 0:
                    json = (String) msg.obj;
                    try {
                        JSONObject object = new JSONObject(json);
                        int primaryUser = object.getInt("primaryUser");
                        // primaryUser goes to shared preferences so other screens can read it;
                        // onDestroy sets it back to 0.
                        editor.putInt("primaryUser", primaryUser);
                        editor.commit();

                        String rfRCJson = object.getString("rfRC");
                        // rfRCVo is replaced before the later steps, so a failure further down
                        // still leaves the new value in place.
                        rfRCVo = mGson.fromJson(rfRCJson, RfRCVo.class);
                        String rfDeviceOperatesJson = object.getString("rfDeviceOperates");
                        rfDeviceOperatesVoList = mGson.fromJson(rfDeviceOperatesJson, new TypeToken<List<RfRCOperateVo>>() {
                        }.getType());
                        // The adapter and layout manager are only replaced when the log has rows;
                        // an empty log keeps whatever adapter was set before.
                        if (rfDeviceOperatesVoList != null && rfDeviceOperatesVoList.size() > 0) {
                            adapter = new RfDetailOptListAdapter(RfRemoteDetailActivity.this, rfDeviceOperatesVoList);
                            recycleRemoteDetailLog.setLayoutManager(new LinearLayoutManager(RfRemoteDetailActivity.this));
                            recycleRemoteDetailLog.setAdapter(adapter);
                        }
                        tvRfDeviceName.setText(rfRCVo.getAlias());
                        tvRfDeviceNo.setText(rfRCVo.getRfRCTypeName());
                        // Key slot visibility and labels follow the key list just parsed.
                        showLayoutControl(rfRCVo.getRfDeviceKeys());
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    break;
                case 1:
                    String message = (String) msg.obj;
                    showToastShort(message);
                    break;
                // A send reply always clears the busy state first; result "0000" shows the success
                // toast and refetches so the new operation shows in the log.
                case 2:
                    closeLoadingDialog();
                    String responseStr = (String) msg.obj;
                    try {
                        JSONObject object = new JSONObject(responseStr);
                        String result = object.getString("result");
                        if (result != null && result.equals("0000")) {
                            showToastShort(getString(R.string.rf_remote_txt_control_msg_s));
                            initData();
                        } else {
                            showToastShort(getString(R.string.rf_remote_txt_control_msg_f));
                        }
                    } catch (Exception e) {
                        // A malformed reply is turned into a code 3 message, which gives the same
                        // toast path as a failed request.
                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
                    }
                    break;
                case 3:
                    closeLoadingDialog();
                    message = (String) msg.obj;
                    showToastShort(message);
                    break;
                // Clears the stored token and userId and sends the user to the login screen
                // through Utils.finishToLogin.
                case 100:
                    closeLoadingDialog();
                    message = (String) msg.obj;
                    Toast.makeText(RfRemoteDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(RfRemoteDetailActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Busy flag for a key send: set before sendRfCode, cleared by closeLoadingDialog or by a throw
     * during the click.
     */
    private boolean isPerform = false;

    /**
     * Only checks isPerform and returns; it shows nothing and changes no state.
     */
    private void showLoadingDialog() {
        if (isPerform) return;
    }


    /**
     * Ends the busy state by clearing isPerform; every reply path (codes 2, 3 and 100) calls it.
     */
    private void closeLoadingDialog() {
        isPerform = false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeLoadingDialog();
        // primaryUser is reset in the shared preferences when the screen is destroyed, undoing the
        // value written on load.
        editor.putInt("primaryUser", 0);
        editor.commit();
    }

    /**
     * Shows and labels key slots from the key list; a null or empty list leaves every slot as it
     * was.
     */
    private void showLayoutControl(List<RfDeviceKeyVo> keys) {
        if (keys == null)
            return;
        if (keys.size() > 0) {
            // With fewer than five keys, slots 5 to 8 are hidden; with five or more they keep
            // their current visibility unless the switch below shows them.
            if (keys.size() < 5) {
                layoutKey5.setVisibility(View.GONE);
                layoutKey6.setVisibility(View.GONE);
                layoutKey7.setVisibility(View.GONE);
                layoutKey8.setVisibility(View.GONE);
            }
            // RF_RC and INFRARED_RC always show slots 1 to 4 and label them from keys 0 to 3.
            if (deviceType.equals("RF_RC") || deviceType.equals("INFRARED_RC")) {
                layoutKey1.setVisibility(View.VISIBLE);
                layoutKey2.setVisibility(View.VISIBLE);
                layoutKey3.setVisibility(View.VISIBLE);
                layoutKey4.setVisibility(View.VISIBLE);
                tvKey1.setText(keys.get(0).getName().toString());
                tvKey2.setText(keys.get(1).getName().toString());
                tvKey3.setText(keys.get(2).getName().toString());
                tvKey4.setText(keys.get(3).getName().toString());
            } else {
                // Other types show as many slots as there are keys, up to eight; for example six
                // keys show and label slots 1 to 6, while slots 7 and 8 keep their layout
                // visibility.
                if (keys != null && keys.size() > 0) {
                    switch (keys.size()) {
                        case 1:
                            layoutKey1.setVisibility(View.VISIBLE);
                            tvKey1.setText(keys.get(0).getName().toString());
                            break;
                        case 2:
                            layoutKey1.setVisibility(View.VISIBLE);
                            layoutKey2.setVisibility(View.VISIBLE);
                            tvKey1.setText(keys.get(0).getName().toString());
                            tvKey2.setText(keys.get(1).getName().toString());
                            break;
                        case 3:
                            layoutKey1.setVisibility(View.VISIBLE);
                            layoutKey2.setVisibility(View.VISIBLE);
                            layoutKey3.setVisibility(View.VISIBLE);
                            tvKey1.setText(keys.get(0).getName().toString());
                            tvKey2.setText(keys.get(1).getName().toString());
                            tvKey3.setText(keys.get(2).getName().toString());
                            break;
                        case 4:
                            layoutKey1.setVisibility(View.VISIBLE);
                            layoutKey2.setVisibility(View.VISIBLE);
                            layoutKey3.setVisibility(View.VISIBLE);
                            layoutKey4.setVisibility(View.VISIBLE);
                            tvKey1.setText(keys.get(0).getName().toString());
                            tvKey2.setText(keys.get(1).getName().toString());
                            tvKey3.setText(keys.get(2).getName().toString());
                            tvKey4.setText(keys.get(3).getName().toString());
                            break;
                        case 5:
                            layoutKey1.setVisibility(View.VISIBLE);
                            layoutKey2.setVisibility(View.VISIBLE);
                            layoutKey3.setVisibility(View.VISIBLE);
                            layoutKey4.setVisibility(View.VISIBLE);
                            layoutKey5.setVisibility(View.VISIBLE);
                            tvKey1.setText(keys.get(0).getName().toString());
                            tvKey2.setText(keys.get(1).getName().toString());
                            tvKey3.setText(keys.get(2).getName().toString());
                            tvKey4.setText(keys.get(3).getName().toString());
                            tvKey5.setText(keys.get(4).getName().toString());
                            break;
                        case 6:
                            layoutKey1.setVisibility(View.VISIBLE);
                            layoutKey2.setVisibility(View.VISIBLE);
                            layoutKey3.setVisibility(View.VISIBLE);
                            layoutKey4.setVisibility(View.VISIBLE);
                            layoutKey5.setVisibility(View.VISIBLE);
                            layoutKey6.setVisibility(View.VISIBLE);
                            tvKey1.setText(keys.get(0).getName().toString());
                            tvKey2.setText(keys.get(1).getName().toString());
                            tvKey3.setText(keys.get(2).getName().toString());
                            tvKey4.setText(keys.get(3).getName().toString());
                            tvKey5.setText(keys.get(4).getName().toString());
                            tvKey6.setText(keys.get(5).getName().toString());
                            break;
                        case 7:
                            layoutKey1.setVisibility(View.VISIBLE);
                            layoutKey2.setVisibility(View.VISIBLE);
                            layoutKey3.setVisibility(View.VISIBLE);
                            layoutKey4.setVisibility(View.VISIBLE);
                            layoutKey5.setVisibility(View.VISIBLE);
                            layoutKey6.setVisibility(View.VISIBLE);
                            layoutKey7.setVisibility(View.VISIBLE);
                            tvKey1.setText(keys.get(0).getName().toString());
                            tvKey2.setText(keys.get(1).getName().toString());
                            tvKey3.setText(keys.get(2).getName().toString());
                            tvKey4.setText(keys.get(3).getName().toString());
                            tvKey5.setText(keys.get(4).getName().toString());
                            tvKey6.setText(keys.get(5).getName().toString());
                            tvKey7.setText(keys.get(6).getName().toString());
                            break;
                        case 8:
                            layoutKey1.setVisibility(View.VISIBLE);
                            layoutKey2.setVisibility(View.VISIBLE);
                            layoutKey3.setVisibility(View.VISIBLE);
                            layoutKey4.setVisibility(View.VISIBLE);
                            layoutKey5.setVisibility(View.VISIBLE);
                            layoutKey6.setVisibility(View.VISIBLE);
                            layoutKey7.setVisibility(View.VISIBLE);
                            layoutKey8.setVisibility(View.VISIBLE);
                            tvKey1.setText(keys.get(0).getName().toString());
                            tvKey2.setText(keys.get(1).getName().toString());
                            tvKey3.setText(keys.get(2).getName().toString());
                            tvKey4.setText(keys.get(3).getName().toString());
                            tvKey5.setText(keys.get(4).getName().toString());
                            tvKey6.setText(keys.get(5).getName().toString());
                            tvKey7.setText(keys.get(6).getName().toString());
                            tvKey8.setText(keys.get(7).getName().toString());
                            break;
                        // Zero or more than eight keys show no extra slots.
                        case 0:
                        default:
                            break;
                    }
                }
            }
        }
    }
}
