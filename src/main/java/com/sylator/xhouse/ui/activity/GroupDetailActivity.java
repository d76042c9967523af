/*
 * Shows the devices of one group and turns each button tap in the list into a command for that
 * device. onResume asks the server for the group, and the reply comes back on mHandler as message
 * 0. That handler sets the background and the title, parses the device list into a new
 * GroupDetailAdapter and attaches the click listener. A tap is routed by button id and device type
 * to a key code, which is then sent in one of several ways: over HTTP for RF, Zigbee and WiFi
 * devices; through a cached or freshly fetched remote control for infrared devices; as a
 * learned-command request for learning remotes; or through a confirmation dialog for NB locks.
 * Replies and errors return on mHandler under the what codes passed to each OkHttpUtils call, and
 * most of them end as toasts.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.base.XHouseApplication;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.common.enums.EnumCommandAir;
import com.sylator.xhouse.common.enums.EnumCommandFan;
import com.sylator.xhouse.common.enums.EnumCommandTv;
import com.sylator.xhouse.common.enums.EnumDeviceCommand;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.db.RemoteControlInfoDao;
import com.sylator.xhouse.db.utils.RemoteControlDaoUtil;
import com.sylator.xhouse.entity.GroupDeviceInfo;
import com.sylator.xhouse.entity.RemoteControlInfo;
import com.sylator.xhouse.entity.RfDeviceKeyVo;
import com.sylator.xhouse.ui.adapter.GroupDetailAdapter;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.yaokan.sdk.ir.YKanHttpListener;
import com.yaokan.sdk.ir.YkanIRInterface;
import com.yaokan.sdk.ir.YkanIRInterfaceImpl;
import com.yaokan.sdk.model.BaseResult;
import com.yaokan.sdk.model.RemoteControl;
import com.yaokan.sdk.model.YKError;
import com.yaokan.sdk.wifi.DeviceController;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Lifecycle order matters here: onCreate binds the views, then initViews, then initData, so the
 * session fields and the DAO exist before onResume's first query. Because the query runs in
 * onResume, coming back from AddGroupActivity reloads the group.
 */
public class GroupDetailActivity extends BaseActivity {

    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.img_group_bg)
    ImageView imgGroupBg;
    @BindView(R.id.recycle_group_detail)
    RecyclerView recycleGroupDetail;

    /**
     * Read from the "groupId" intent extra, and 0 when the extra is absent. It is sent with the
     * group query and passed on to AddGroupActivity.
     */
    private Long groupId;
    /**
     * One Gson instance serves two jobs: parsing the device list in message 0, and writing and
     * reading the cached RemoteControl JSON. The cache is therefore always read with the same
     * settings it was written with.
     */
    private Gson mGson;
    private SharedPreferences sp;
    /**
     * Used only by message 100, to blank the stored credentials.
     */
    private SharedPreferences.Editor editor;

    /**
     * Stays null when no user id is stored. Like token, it goes with every request this activity
     * makes.
     */
    private Long userId;
    private String token;
    /**
     * Built in initData and used only by getRemoteDetail, from its worker thread.
     */
    private YkanIRInterface ykanInterface;
    /**
     * Written by operateNbDeviceControl just before the unlock request, and read when the message
     * 6 reply arrives. It holds the id of the most recent lock the user confirmed.
     */
    private Long nbDeviceId;

    private GroupDetailAdapter groupDetailAdapter;
    /**
     * Replaced on every message 0. The click listener indexes this same list by adapter position,
     * so the positions line up with the rows the adapter was built from.
     */
    private List<GroupDeviceInfo> deviceInfoList;

    /**
     * Keyed by gateway MAC address. It holds a reference to Common.infraredMap and not a copy, so
     * gateways added to that map elsewhere are visible here.
     */
    private HashMap<String, GizWifiDevice> infraredMap;

    private RemoteControlInfoDao remoteControlInfoDao;
    /**
     * Wraps the DAO for locally cached remote controls, which are looked up by remote id in
     * sendInfraredCode and added in getRemoteDetail.
     */
    private RemoteControlDaoUtil remoteControlDaoUtil;
    /**
     * Holds at most one unlock dialog; showDialogUnlock dismisses any earlier one before it
     * creates a new one.
     */
    private DeviceSetDialog mSetDialog;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread. The UI work in every case below therefore runs on the main thread, even
     * when a message is posted from getRemoteDetail's worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg_what) {
            // The what codes match the pairs passed to the requests in this class: 0 and 1 for the
            // group query, 2 and 3 for sending codes (3 also carries local errors), 4 and 5 for
            // learned commands, and 6 and 7 for the NB unlock. Code 4 has no case, so a successful
            // learned command is silent.
            switch (msg_what.what) {
                case 100:
                    String msg_access = (String) msg_what.obj;
                    showToastShort(getResources().getString(R.string.login_txt_login_out));
                    // Both credentials are blanked and committed synchronously before
                    // finishToLogin runs, so the stored session is already gone when the login
                    // screen opens.
                    editor.putString("userId", "");
                    editor.putString("token", "");
                    editor.commit();
                    Utils.finishToLogin(GroupDetailActivity.this);
                    break;
                // Failure text from the group query; it is shown as it arrives.
                case 1:
                    String msg_net = (String) msg_what.obj;
                    showToastShort(msg_net);
                    break;
                // Failure text from sendRfCode, from a reply that could not be parsed in case 2,
                // and from a failed remote-detail fetch.
                case 3:
                    String msg_ser = (String) msg_what.obj;
                    showToastShort(msg_ser);
                    break;
                // Failure text from the learned-command request. If the cast fails, the catch
                // returns early and skips the super.handleMessage call at the end.
                case 5:
                    try {
                        String msg_info = (String) msg_what.obj;
                        showToastShort(msg_info);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "Exception: " + e.getMessage().toString());
                        return;
                    }
                    break;
                // The group reply is a JSON object with the keys "background", "groupName" and
                // "deviceInfos", where deviceInfos is itself a JSON array string.
                case 0:
                    try {
                        String msg_qry = (String) msg_what.obj;
                        JSONObject json = new JSONObject(msg_qry);
                        // getString throws a JSONException when a key is missing. The outer catch
                        // then only prints the stack trace, and the screen keeps its previous
                        // content.
                        String backgroundData = json.getString("background");
                        String groupName = json.getString("groupName");

                        // Utils maps the stored background name to a drawable resource.
                        imgGroupBg.setImageResource(Utils.getBgImgByImgName(backgroundData));
                        setBarTitle(groupName);

                        String deviceInfos = json.getString("deviceInfos");

                        deviceInfoList = new ArrayList<>();
                        // The TypeToken keeps the generic element type, which List.class alone
                        // would lose to erasure, so that Gson builds GroupDeviceInfo objects
                        // instead of maps.
                        Type type = new TypeToken<List<GroupDeviceInfo>>() {
                        }.getType();
                        deviceInfoList = mGson.fromJson(deviceInfos, type);
                        // On a non-empty list the adapter is rebuilt and the listener attached
                        // again on every load, so the listener always reads the list the adapter
                        // is showing.
                        if (deviceInfoList != null && deviceInfoList.size() > 0) {
                            groupDetailAdapter = new GroupDetailAdapter(GroupDetailActivity.this, deviceInfoList);
                            recycleGroupDetail.setAdapter(groupDetailAdapter);

                            groupDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    try {
                                        String keyCode = "";
                                        TextView textView = null;
                                        // A row in status 0 or 2 gets a toast and sends nothing;
                                        // any other status goes on to the command lookup.
                                        GroupDeviceInfo groupDeviceInfo = deviceInfoList.get(position);
                                        // status 0: offline, 2: upgrading
                                        if (groupDeviceInfo.getStatus() == 0) {
                                            showToastShort(getString(R.string.txt_device_status_off));
                                            return;
                                        } else if (groupDeviceInfo.getStatus() == 2) {
                                            showToastShort(getString(R.string.return_txt_upgrade_unable_opt));
                                            return;
                                        }
                                        // Builds a map from key name to key code out of the
                                        // device's RF key list. When two entries share a name, the
                                        // later one wins. With no keys the map is empty, and every
                                        // lookup below returns null.
                                        Map<String, String> rfDeviceKeysMap = new HashMap<String, String>();
                                        if (groupDeviceInfo.getRfDeviceKeys() != null && groupDeviceInfo.getRfDeviceKeys().size() > 0) {
                                            for (int i = 0; i < groupDeviceInfo.getRfDeviceKeys().size(); i++) {
                                                rfDeviceKeysMap.put(groupDeviceInfo.getRfDeviceKeys().get(i).getName(), groupDeviceInfo.getRfDeviceKeys().get(i).getKey());
                                            }
                                        }
                                        // The view id names the tapped button inside the row. The
                                        // class1 ids serve one- and two-gang panels, class2
                                        // three-gang panels and class3 four-action devices through
                                        // getKeyCode. The class4 ids take keys by list index, and
                                        // class5 is a single action whose meaning depends on the
                                        // device type.
                                        switch (view.getId()) {
                                            // The key name depends on the device type. For
                                            // example, an RF_TWO_LCP row looks up LIGHT_TWO_1_OFF
                                            // in the map. WIFI_ONE_LCP and WIFI_TWO_LCP both use
                                            // WIFI_LIGHT_THREE_1_OFF. Any other type leaves
                                            // keyCode as "".
                                            case R.id.tv_class1_off_1: // k1 off
                                                textView = view.findViewById(R.id.tv_class1_off_1);
                                                if ("RF_ONE_LCP".equals(groupDeviceInfo.getDeviceType())) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.LIGHT_ONE_1_OFF.getKeyName());
                                                } else if ("ZIGBEE_ONE_LCP".equals(groupDeviceInfo.getDeviceType())) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.ZIGBEE_LIGHT_ONE_1_OFF.getKeyName());
                                                } else if ("RF_TWO_LCP".equals(groupDeviceInfo.getDeviceType())) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.LIGHT_TWO_1_OFF.getKeyName());
                                                } else if (groupDeviceInfo.getDeviceType().equals("ZIGBEE_TWO_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.ZIGBEE_LIGHT_TWO_1_OFF.getKeyName());
                                                } else if ("RF_DP".equals(groupDeviceInfo.getDeviceType())) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.DIMMING_PANEL_OFF.getKeyName());
                                                } else if (groupDeviceInfo.getDeviceType().equals("WIFI_ONE_LCP") || groupDeviceInfo.getDeviceType().equals("WIFI_TWO_LCP")) { // k1 off
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.WIFI_LIGHT_THREE_1_OFF.getKeyName());
                                                }

                                                // RF and Zigbee panels go straight to sendRfCode.
                                                // Every other type, including the WiFi panels,
                                                // infrared devices and the learning air conditioner,
                                                // is sorted out in the inner branches.
                                                if (!groupDeviceInfo.getDeviceType().equals("ZIGBEE_ONE_LCP") && !groupDeviceInfo.getDeviceType().equals("ZIGBEE_TWO_LCP")
                                                        && !groupDeviceInfo.getDeviceType().equals("RF_ONE_LCP") && !groupDeviceInfo.getDeviceType().equals("RF_TWO_LCP")
                                                        && !groupDeviceInfo.getDeviceType().equals("RF_DP")) {
                                                    if (groupDeviceInfo.getDeviceType().equals("INFRARED_LEARN_AIR_CONDITIONING")) {// 空调关
                                                        operateLearnRemoteControl(groupDeviceInfo, EnumCommandAir.OFF.getKeyName(), getString(R.string.yklearn_air_txt_off));
                                                    } else if (groupDeviceInfo.getDeviceType().equals("WIFI_ONE_LCP") || groupDeviceInfo.getDeviceType().equals("WIFI_TWO_LCP")) {
                                                        // These WiFi types end up in sendRfCode's WiFi
                                                        // branch, so they are sent with sendWifiCode.
                                                        sendRfCode(groupDeviceInfo.getId(), groupDeviceInfo.getHostId(), groupDeviceInfo.getDeviceType(), textView.getText().toString().trim(), keyCode);
                                                    } else {
                                                        // Picks the infrared key name for a power-off tap.
                                                        // Air conditioners (by device type, or type "7") use
                                                        // "off", and fans (by device type, or type "6") use
                                                        // "poweroff". Everything else, such as INFRARED_TV,
                                                        // falls back to "power".
                                                        String keyList = "power";
                                                        if (groupDeviceInfo.getDeviceType().equals("INFRARED_AIR_CONDITIONING") || "7".equals(groupDeviceInfo.getType())) {// 空调关
                                                            keyList = "off";
                                                        } else if (groupDeviceInfo.getDeviceType().equals("INFRARED_FAN") || "6".equals(groupDeviceInfo.getType())) {//风扇关
                                                            keyList = "poweroff";
                                                        }
                                                        sendInfraredCode(groupDeviceInfo, keyList);
                                                    }
                                                } else {
                                                    sendRfCode(groupDeviceInfo.getId(), groupDeviceInfo.getHostId(), groupDeviceInfo.getDeviceType(), textView.getText().toString().trim(), keyCode);
                                                }
                                                break;
                                            case R.id.tv_class1_on_1: // k1 开
                                                // The on case mirrors the off case, with the ON key
                                                // names for each panel type.
                                                textView = view.findViewById(R.id.tv_class1_on_1);
                                                if (groupDeviceInfo.getDeviceType().equals("RF_ONE_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.LIGHT_ONE_1_ON.getKeyName());
                                                } else if (groupDeviceInfo.getDeviceType().equals("ZIGBEE_ONE_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.ZIGBEE_LIGHT_ONE_1_ON.getKeyName());
                                                } else if (groupDeviceInfo.getDeviceType().equals("RF_TWO_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.LIGHT_TWO_1_ON.getKeyName());
                                                } else if (groupDeviceInfo.getDeviceType().equals("ZIGBEE_TWO_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.ZIGBEE_LIGHT_TWO_1_ON.getKeyName());
                                                } else if (groupDeviceInfo.getDeviceType().equals("RF_DP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.DIMMING_PANEL_ON.getKeyName());
                                                } else if (groupDeviceInfo.getDeviceType().equals("WIFI_ONE_LCP") || groupDeviceInfo.getDeviceType().equals("WIFI_TWO_LCP")) { // k1 开
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.WIFI_LIGHT_THREE_1_ON.getKeyName());
                                                }
                                                // Unlike the off case, the WiFi panels are kept out
                                                // of this outer test, so they reach sendRfCode
                                                // through the else branch. They still end in
                                                // sendWifiCode.
                                                if (!groupDeviceInfo.getDeviceType().equals("ZIGBEE_ONE_LCP") && !groupDeviceInfo.getDeviceType().equals("ZIGBEE_TWO_LCP")
                                                        && !groupDeviceInfo.getDeviceType().equals("RF_ONE_LCP") && !groupDeviceInfo.getDeviceType().equals("RF_TWO_LCP")
                                                        && !groupDeviceInfo.getDeviceType().equals("RF_DP") && !groupDeviceInfo.getDeviceType().equals("WIFI_ONE_LCP") && !groupDeviceInfo.getDeviceType().equals("WIFI_TWO_LCP")) {
                                                    if (groupDeviceInfo.getDeviceType().equals("INFRARED_LEARN_AIR_CONDITIONING")) {// 空调开
                                                        operateLearnRemoteControl(groupDeviceInfo, EnumCommandAir.ON.getKeyName(), getString(R.string.yklearn_air_txt_on));
                                                    } else {
                                                        String keyList = "power";
                                                        // For a power-on tap, air conditioners send "on".
                                                        // Fans and every other infrared type send "power",
                                                        // so a fan's on and off are different keys: "power"
                                                        // and "poweroff".
                                                        if ("INFRARED_AIR_CONDITIONING".equals(groupDeviceInfo.getDeviceType()) || "7".equals(groupDeviceInfo.getType())) {// 空调开
                                                            keyList = "on";
                                                        } else if ("INFRARED_FAN".equals(groupDeviceInfo.getDeviceType()) || "6".equals(groupDeviceInfo.getType())) {//风扇开
                                                            keyList = "power";
                                                        }
                                                        sendInfraredCode(groupDeviceInfo, keyList);
                                                    }
                                                } else {
                                                    sendRfCode(groupDeviceInfo.getId(), groupDeviceInfo.getHostId(), groupDeviceInfo.getDeviceType(), textView.getText().toString().trim(), keyCode);
                                                }
                                                break;
                                            // The second key exists only on two-gang types. For
                                            // any other type keyCode stays "", and sendRfCode is
                                            // still called with it.
                                            case R.id.tv_class1_off_2: // k2 off
                                                textView = view.findViewById(R.id.tv_class1_off_2);
                                                if (groupDeviceInfo.getDeviceType().equals("RF_TWO_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.LIGHT_TWO_2_OFF.getKeyName());
                                                } else if (groupDeviceInfo.getDeviceType().equals("ZIGBEE_TWO_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.ZIGBEE_LIGHT_TWO_2_OFF.getKeyName());
                                                } else if (groupDeviceInfo.getDeviceType().equals("WIFI_TWO_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.WIFI_LIGHT_THREE_2_OFF.getKeyName());
                                                }
                                                sendRfCode(groupDeviceInfo.getId(), groupDeviceInfo.getHostId(), groupDeviceInfo.getDeviceType(), textView.getText().toString().trim(), keyCode);
                                                break;
                                            case R.id.tv_class1_on_2:  // k2 开
                                                textView = view.findViewById(R.id.tv_class1_on_2);
                                                if (groupDeviceInfo.getDeviceType().equals("RF_TWO_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.LIGHT_TWO_2_ON.getKeyName());
                                                } else if (groupDeviceInfo.getDeviceType().equals("ZIGBEE_TWO_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.ZIGBEE_LIGHT_TWO_2_ON.getKeyName());
                                                } else if (groupDeviceInfo.getDeviceType().equals("WIFI_TWO_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.WIFI_LIGHT_THREE_2_ON.getKeyName());
                                                }
                                                sendRfCode(groupDeviceInfo.getId(), groupDeviceInfo.getHostId(), groupDeviceInfo.getDeviceType(), textView.getText().toString().trim(), keyCode);
                                                break;
                                            // The class2 ids serve the three-gang panels.
                                            // WIFI_THREE_LCP reuses the same WIFI_LIGHT_THREE key
                                            // names that the one- and two-gang WiFi panels use for
                                            // their first key.
                                            case R.id.tv_class2_off_1: // k1 off
                                                textView = view.findViewById(R.id.tv_class2_off_1);
                                                if (groupDeviceInfo.getDeviceType().equals("RF_THREE_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.LIGHT_THREE_1_OFF.getKeyName());
                                                } else if (groupDeviceInfo.getDeviceType().equals("ZIGBEE_THREE_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.ZIGBEE_LIGHT_THREE_1_OFF.getKeyName());
                                                } else if (groupDeviceInfo.getDeviceType().equals("WIFI_THREE_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.WIFI_LIGHT_THREE_1_OFF.getKeyName());
                                                }
                                                sendRfCode(groupDeviceInfo.getId(), groupDeviceInfo.getHostId(), groupDeviceInfo.getDeviceType(), textView.getText().toString().trim(), keyCode);
                                                break;
                                            case R.id.tv_class2_on_1: // k1 开
                                                textView = view.findViewById(R.id.tv_class2_on_1);
                                                if (groupDeviceInfo.getDeviceType().equals("RF_THREE_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.LIGHT_THREE_1_ON.getKeyName());
                                                } else if (groupDeviceInfo.getDeviceType().equals("ZIGBEE_THREE_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.ZIGBEE_LIGHT_THREE_1_ON.getKeyName());
                                                } else if (groupDeviceInfo.getDeviceType().equals("WIFI_THREE_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.WIFI_LIGHT_THREE_1_ON.getKeyName());
                                                }
                                                sendRfCode(groupDeviceInfo.getId(), groupDeviceInfo.getHostId(), groupDeviceInfo.getDeviceType(), textView.getText().toString().trim(), keyCode);
                                                break;
                                            case R.id.tv_class2_off_2: // k2 off
                                                textView = view.findViewById(R.id.tv_class2_off_2);
                                                if (groupDeviceInfo.getDeviceType().equals("RF_THREE_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.LIGHT_THREE_2_OFF.getKeyName());
                                                } else if (groupDeviceInfo.getDeviceType().equals("ZIGBEE_THREE_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.ZIGBEE_LIGHT_THREE_2_OFF.getKeyName());
                                                } else if (groupDeviceInfo.getDeviceType().equals("WIFI_THREE_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.WIFI_LIGHT_THREE_2_OFF.getKeyName());
                                                }
                                                sendRfCode(groupDeviceInfo.getId(), groupDeviceInfo.getHostId(), groupDeviceInfo.getDeviceType(), textView.getText().toString().trim(), keyCode);
                                                break;
                                            case R.id.tv_class2_on_2: // k2 开
                                                textView = view.findViewById(R.id.tv_class2_on_2);
                                                if (groupDeviceInfo.getDeviceType().equals("RF_THREE_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.LIGHT_THREE_2_ON.getKeyName());
                                                } else if (groupDeviceInfo.getDeviceType().equals("ZIGBEE_THREE_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.ZIGBEE_LIGHT_THREE_2_ON.getKeyName());
                                                } else if (groupDeviceInfo.getDeviceType().equals("WIFI_THREE_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.WIFI_LIGHT_THREE_2_ON.getKeyName());
                                                }
                                                sendRfCode(groupDeviceInfo.getId(), groupDeviceInfo.getHostId(), groupDeviceInfo.getDeviceType(), textView.getText().toString().trim(), keyCode);
                                                break;
                                            case R.id.tv_class2_off_3: // k3 off
                                                textView = view.findViewById(R.id.tv_class2_off_3);
                                                if (groupDeviceInfo.getDeviceType().equals("RF_THREE_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.LIGHT_THREE_3_OFF.getKeyName());
                                                } else if (groupDeviceInfo.getDeviceType().equals("ZIGBEE_THREE_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.ZIGBEE_LIGHT_THREE_3_OFF.getKeyName());
                                                } else if (groupDeviceInfo.getDeviceType().equals("WIFI_THREE_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.WIFI_LIGHT_THREE_3_OFF.getKeyName());
                                                }
                                                sendRfCode(groupDeviceInfo.getId(), groupDeviceInfo.getHostId(), groupDeviceInfo.getDeviceType(), textView.getText().toString().trim(), keyCode);
                                                break;
                                            case R.id.tv_class2_on_3: // k3 开
                                                textView = view.findViewById(R.id.tv_class2_on_3);
                                                if (groupDeviceInfo.getDeviceType().equals("RF_THREE_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.LIGHT_THREE_3_ON.getKeyName());
                                                } else if (groupDeviceInfo.getDeviceType().equals("ZIGBEE_THREE_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.ZIGBEE_LIGHT_THREE_3_ON.getKeyName());
                                                } else if (groupDeviceInfo.getDeviceType().equals("WIFI_THREE_LCP")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.WIFI_LIGHT_THREE_3_ON.getKeyName());
                                                }
                                                sendRfCode(groupDeviceInfo.getId(), groupDeviceInfo.getHostId(), groupDeviceInfo.getDeviceType(), textView.getText().toString().trim(), keyCode);
                                                break;
                                            // The class3 buttons pass positions 1 to 4 to
                                            // getKeyCode, which translates each position per
                                            // device type. For example, position 2 on RF_CC gives
                                            // the CURTAIN_CONTROL_STOP key.
                                            case R.id.tv_class3_btn_1:
                                                textView = view.findViewById(R.id.tv_class3_btn_1);
                                                keyCode = getKeyCode(1, groupDeviceInfo.getDeviceType(), rfDeviceKeysMap);
                                                sendRfCode(groupDeviceInfo.getId(), groupDeviceInfo.getHostId(), groupDeviceInfo.getDeviceType(), textView.getText().toString().trim(), keyCode);
                                                break;
                                            case R.id.tv_class3_btn_2:
                                                textView = view.findViewById(R.id.tv_class3_btn_2);
                                                keyCode = getKeyCode(2, groupDeviceInfo.getDeviceType(), rfDeviceKeysMap);
                                                sendRfCode(groupDeviceInfo.getId(), groupDeviceInfo.getHostId(), groupDeviceInfo.getDeviceType(), textView.getText().toString().trim(), keyCode);
                                                break;
                                            case R.id.tv_class3_btn_3:
                                                textView = view.findViewById(R.id.tv_class3_btn_3);
                                                keyCode = getKeyCode(3, groupDeviceInfo.getDeviceType(), rfDeviceKeysMap);
                                                sendRfCode(groupDeviceInfo.getId(), groupDeviceInfo.getHostId(), groupDeviceInfo.getDeviceType(), textView.getText().toString().trim(), keyCode);
                                                break;
                                            case R.id.tv_class3_btn_4:
                                                textView = view.findViewById(R.id.tv_class3_btn_4);
                                                keyCode = getKeyCode(4, groupDeviceInfo.getDeviceType(), rfDeviceKeysMap);
                                                sendRfCode(groupDeviceInfo.getId(), groupDeviceInfo.getHostId(), groupDeviceInfo.getDeviceType(), textView.getText().toString().trim(), keyCode);
                                                break;
                                            // The class4 buttons skip the name lookup and take the
                                            // key at a fixed list index: btn1 uses index 0 and
                                            // btn8 uses index 7. A shorter or null key list
                                            // throws; the catch at the bottom of the listener logs
                                            // it, and nothing is sent.
                                            case R.id.tv_class4_btn1:
                                                textView = view.findViewById(R.id.tv_class4_btn1);
                                                keyCode = groupDeviceInfo.getRfDeviceKeys().get(0).getKey();
                                                sendRfCode(groupDeviceInfo.getId(), groupDeviceInfo.getHostId(), groupDeviceInfo.getDeviceType(), textView.getText().toString().trim(), keyCode);
                                                break;
                                            case R.id.tv_class4_btn2:
                                                textView = view.findViewById(R.id.tv_class4_btn2);
                                                keyCode = groupDeviceInfo.getRfDeviceKeys().get(1).getKey();
                                                sendRfCode(groupDeviceInfo.getId(), groupDeviceInfo.getHostId(), groupDeviceInfo.getDeviceType(), textView.getText().toString().trim(), keyCode);
                                                break;
                                            case R.id.tv_class4_btn3:
                                                textView = view.findViewById(R.id.tv_class4_btn3);
                                                keyCode = groupDeviceInfo.getRfDeviceKeys().get(2).getKey();
                                                sendRfCode(groupDeviceInfo.getId(), groupDeviceInfo.getHostId(), groupDeviceInfo.getDeviceType(), textView.getText().toString().trim(), keyCode);
                                                break;
                                            case R.id.tv_class4_btn4:
                                                textView = view.findViewById(R.id.tv_class4_btn4);
                                                keyCode = groupDeviceInfo.getRfDeviceKeys().get(3).getKey();
                                                sendRfCode(groupDeviceInfo.getId(), groupDeviceInfo.getHostId(), groupDeviceInfo.getDeviceType(), textView.getText().toString().trim(), keyCode);
                                                break;
                                            case R.id.tv_class4_btn5:
                                                textView = view.findViewById(R.id.tv_class4_btn5);
                                                keyCode = groupDeviceInfo.getRfDeviceKeys().get(4).getKey();
                                                sendRfCode(groupDeviceInfo.getId(), groupDeviceInfo.getHostId(), groupDeviceInfo.getDeviceType(), textView.getText().toString().trim(), keyCode);
                                                break;
                                            case R.id.tv_class4_btn6:
                                                textView = view.findViewById(R.id.tv_class4_btn6);
                                                keyCode = groupDeviceInfo.getRfDeviceKeys().get(5).getKey();
                                                sendRfCode(groupDeviceInfo.getId(), groupDeviceInfo.getHostId(), groupDeviceInfo.getDeviceType(), textView.getText().toString().trim(), keyCode);
                                                break;
                                            case R.id.tv_class4_btn7:
                                                textView = view.findViewById(R.id.tv_class4_btn7);
                                                keyCode = groupDeviceInfo.getRfDeviceKeys().get(6).getKey();
                                                sendRfCode(groupDeviceInfo.getId(), groupDeviceInfo.getHostId(), groupDeviceInfo.getDeviceType(), textView.getText().toString().trim(), keyCode);
                                                break;
                                            case R.id.tv_class4_btn8:
                                                textView = view.findViewById(R.id.tv_class4_btn8);
                                                keyCode = groupDeviceInfo.getRfDeviceKeys().get(7).getKey();
                                                sendRfCode(groupDeviceInfo.getId(), groupDeviceInfo.getHostId(), groupDeviceInfo.getDeviceType(), textView.getText().toString().trim(), keyCode);
                                                break;
                                            // This single button acts by device type. TV infrared
                                            // sends "power". Learning TV and fan send their
                                            // learned POWER command. NB_LOCK opens the unlock
                                            // dialog, INFRARED_GH triggers the night light on the
                                            // gateway, and WIFI_CONTROL sends its trigger key.
                                            case R.id.tv_class5_btn1:
                                                if ("INFRARED_TV".equals(groupDeviceInfo.getDeviceType()) || "2".equals(groupDeviceInfo.getType())) { // 电视电源
                                                    sendInfraredCode(groupDeviceInfo, "power");
                                                } else if (groupDeviceInfo.getDeviceType().equals("INFRARED_LEARN_TV")) {// 学习遥控电视
                                                    operateLearnRemoteControl(groupDeviceInfo, EnumCommandTv.POWER.getKeyName(), getString(R.string.tv_control_txt_power));
                                                } else if (groupDeviceInfo.getDeviceType().equals("INFRARED_LEARN_FAN")) {// 学习遥控风扇
                                                    operateLearnRemoteControl(groupDeviceInfo, EnumCommandFan.POWER.getKeyName(), getString(R.string.tv_control_txt_power));
                                                } else if ("NB_LOCK".equals(groupDeviceInfo.getDeviceType())) {
                                                    showDialogUnlock(groupDeviceInfo);
                                                } else if ("INFRARED_GH".equals(groupDeviceInfo.getDeviceType())) { // 小夜灯
                                                    // The gateway is found by the row's MAC address.
                                                    // When it is missing, the tap ends here with no
                                                    // feedback.
                                                    GizWifiDevice gizWifiDevice = infraredMap.get(groupDeviceInfo.getMac());
                                                    if (gizWifiDevice != null && null != gizWifiDevice) {
                                                        DeviceController driverControl = new DeviceController(GroupDetailActivity.this, gizWifiDevice, null);
                                                        driverControl.sendNightLight();
                                                    } else {
                                                        return;
                                                    }
                                                } else if (groupDeviceInfo.getDeviceType().equals("WIFI_CONTROL")) {
                                                    keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.WIFI_CONTROL_ON.getKeyName());
                                                    // WIFI_CONTROL has no button label here, so a fixed
                                                    // "triggering" string is sent as the command name.
                                                    sendRfCode(groupDeviceInfo.getId(), groupDeviceInfo.getHostId(), groupDeviceInfo.getDeviceType(), getString(R.string.wifi_control_detail_txt_triggering), keyCode);
                                                }
                                                break;

                                            default:
                                                break;
                                        }
                                        // textView is set only in the class1 to class4 branches.
                                        // Class5 taps and unmatched ids leave it null and stop
                                        // here, so their row action is never updated.
                                        if (textView == null) {
                                            return;
                                        }
                                        // Stores the tapped button's text as the row's action,
                                        // then rebinds the rows. This happens right after the
                                        // request starts, so it records the tap and not a
                                        // confirmed result.
                                        deviceInfoList.get(position).setAction(textView.getText().toString());

                                        if (groupDetailAdapter != null) {
                                            groupDetailAdapter.notifyDataSetChanged();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Log.e(TAG, "onItemClick: " + e.getMessage());
                                    }
                                }
                            });
                        } else {
                            // When the parsed list is null or empty, an adapter from an earlier
                            // load is emptied. If no adapter was created yet, the list view is
                            // left with none.
                            if (groupDetailAdapter != null) {
                                if (deviceInfoList != null) {
                                    deviceInfoList.clear();
                                } else {
                                    deviceInfoList = new ArrayList<>();
                                }
                                groupDetailAdapter.setData(deviceInfoList);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A send reply counts as a success only when its "result" field equals "0000". Any
                // other value gives the failure toast.
                case 2:
                    try {
                        String responseMsg = (String) msg_what.obj;

                        JSONObject json = new JSONObject(responseMsg);
                        String result = json.getString("result");

                        if (result != null && result.equals("0000")) {
                            showToastShort(getString(R.string.rf_remote_txt_control_msg_s));
                        } else {
                            showToastShort(getString(R.string.rf_remote_txt_control_msg_f));
                        }
                    } catch (Exception e) {
                        // An unparsable reply is passed on as message 3, so its exception text is
                        // shown as a toast.
                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
                    }
                    break;
                // The unlock request succeeded, and the remote-unlock screen opens for the lock
                // saved in nbDeviceId. When nbDeviceId is null, nothing opens.
                case 6:
                    if (nbDeviceId != null) {
                        Intent intent = new Intent(GroupDetailActivity.this, NbLockRemoteUnlockActivity.class);
                        intent.putExtra("nbDeviceId", nbDeviceId);
                        startActivity(intent);
                    }
                    break;
                case 7:
                    // Failure text from the NB unlock request.
                    String nb_lock = (String) msg_what.obj;
                    showToastShort(nb_lock);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg_what);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        ButterKnife.bind(this);

        initViews();
        initData();
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle("");
        titleImgbtnRight.setImageResource(R.mipmap.icon_set);
        titleImgbtnRight.setVisibility(View.VISIBLE);
        recycleGroupDetail.setLayoutManager(new LinearLayoutManager(GroupDetailActivity.this));
        infraredMap = Common.infraredMap;
    }

    @Override
    public void initData() {
        groupId = getIntent().getLongExtra("groupId", 0);

        // Mode 0 is Context.MODE_PRIVATE.
        sp = getSharedPreferences("xhouse", 0);
        editor = sp.edit();
        String userIdStr = sp.getString("userId", "");
        token = sp.getString("token", "");
        // An empty stored id leaves userId null. A non-numeric string would make parseLong throw a
        // NumberFormatException.
        if (userIdStr != null && !"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }

        // serializeNulls keeps null fields in the cached JSON, and disableHtmlEscaping leaves
        // characters such as < and = unescaped. enableComplexMapKeySerialization writes maps with
        // non-string keys as arrays.
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls().create();

        // Built with the application context, so this long-lived interface holds no reference to
        // the activity.
        ykanInterface = new YkanIRInterfaceImpl(XHouseApplication.getInstances());

        remoteControlInfoDao = XHouseApplication.getInstances().getDaoSession().getRemoteControlInfoDao();
        remoteControlDaoUtil = new RemoteControlDaoUtil(remoteControlInfoDao);
    }

    @Override
    protected void onResume() {
        super.onResume();
        OkHttpUtils.queryGroupDevices(GroupDetailActivity.this, userId, token, groupId, mHandler, 0, 1, TAG);
    }

    @OnClick(R.id.title_imgbtn_right)
    public void onViewClicked() {
        Intent intent = new Intent(GroupDetailActivity.this, AddGroupActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("from", "detail");
        startActivity(intent);
    }

    /**
     * Sends one key code for a device and reports through message 2 on success or message 3 on
     * failure. The name argument is the button label, which is sent along with the key.
     */
    public void sendRfCode(Long id, Long hostId, String deviceType, String name, String key) {
        try {
            // Only these WiFi types go to the WiFi endpoint, which takes no hostId or deviceType.
            // Every other type goes to the RF endpoint with both.
            if (deviceType.equals("WIFI_SS") || deviceType.equals("WIFI_SS86") || deviceType.equals("WIFI_SSMINI") || deviceType.equals("WIFI_SSUS") ||
                    deviceType.equals("WIFI_ONE_LCP") || deviceType.equals("WIFI_TWO_LCP") || deviceType.equals("WIFI_THREE_LCP") ||
                    deviceType.equals("WIFI_CONTROL") || deviceType.equals("WIFI_REMOTE_CONTROL")) {
                OkHttpUtils.sendWifiCode(GroupDetailActivity.this, token, userId, id, key, name, mHandler, 2, 3, TAG);
            } else {
                OkHttpUtils.sendRfCode(GroupDetailActivity.this, token, userId, id, hostId, deviceType, key, name, mHandler, 2, 3, TAG);
            }
        } catch (Exception e) {
            // A local exception, such as a null deviceType, is shown through message 3 like a
            // server failure.
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
        }
    }

    /**
     * Turns a class3 button position (1 to 4) into a key code for the device type. It returns ""
     * for an empty map, an unknown type or a position outside 1 to 4.
     */
    private String getKeyCode(int position, String deviceType, Map<String, String> rfDeviceKeysMap) {
        try {
            // With no keys at all it returns "" without looking at the type.
            if (rfDeviceKeysMap.size() < 1) return "";
            String keyCode = "";
            // Each type's four positions map to four key names. For example, RF_CC with position 1
            // gives the CURTAIN_CONTROL_ON key and position 4 gives CURTAIN_CONTROL_ALL_OFF.
            if ("RF_CC".equals(deviceType)) {// kt窗帘
                switch (position) {
                    case 1:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.CURTAIN_CONTROL_ON.getKeyName());
                        break;
                    case 2:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.CURTAIN_CONTROL_STOP.getKeyName());
                        break;
                    case 3:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.CURTAIN_CONTROL_OFF.getKeyName());
                        break;
                    case 4:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.CURTAIN_CONTROL_ALL_OFF.getKeyName());
                        break;
                    default:
                        break;
                }
            } else if ("RF_OW".equals(deviceType)) {// kt推拉窗
                switch (position) {
                    case 1:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.WINDOW_OP_CONTROL_ON.getKeyName());
                        break;
                    case 2:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.WINDOW_OP_CONTROL_STOP.getKeyName());
                        break;
                    case 3:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.WINDOW_OP_CONTROL_OFF.getKeyName());
                        break;
                    case 4:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.CURTAIN_CONTROL_ALL_OFF.getKeyName());
                        break;
                    default:
                        break;
                }
            } else if ("RF_SW".equals(deviceType)) {// kt开合窗
                switch (position) {
                    case 1:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.WINDOW_PAN_CONTROL_ON.getKeyName());
                        break;
                    case 2:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.WINDOW_PAN_CONTROL_STOP.getKeyName());
                        break;
                    case 3:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.WINDOW_PAN_CONTROL_OFF.getKeyName());
                        break;
                    case 4:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.WINDOW_PAN_CONTROL_LOCK.getKeyName());
                        break;
                    default:
                        break;
                }
            } else if ("RF_ODC".equals(deviceType)) { // kt门磁
                switch (position) {
                    case 1:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.DOOR_FLAT_CONTROL_DOUBLE.getKeyName());
                        break;
                    case 2:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.DOOR_FLAT_CONTROL_WALKER.getKeyName());
                        break;
                    case 3:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.DOOR_FLAT_CONTROL_SINGLE.getKeyName());
                        break;
                    case 4:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.DOOR_FLAT_CONTROL_WARN.getKeyName());
                        break;
                    default:
                        break;
                }
            } else if ("RF_SDC".equals(deviceType)) { // kt开合门
                switch (position) {
                    case 1:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.DOOR_PAN_CONTROL_ON.getKeyName());
                        break;
                    case 2:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.DOOR_PAN_CONTROL_STOP.getKeyName());
                        break;
                    case 3:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.DOOR_PAN_CONTROL_OFF.getKeyName());
                        break;
                    case 4:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.DOOR_FLAT_CONTROL_WALKER.getKeyName());
                        break;
                    default:
                        break;
                }
            } else if ("RF_SS".equals(deviceType)) { // kt智能插座
                switch (position) {
                    case 1:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.SMART_SOCKET_CONTROL_OPEN.getKeyName());
                        break;
                    case 2:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.SMART_SOCKET_CONTROL_CLOSE.getKeyName());
                        break;
                    case 3:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.SMART_SOCKET_CONTROL_LOCK.getKeyName());
                        break;
                    case 4:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.SMART_SOCKET_CONTROL_UNLOCK.getKeyName());
                        break;
                    default:
                        break;
                }
            } else if ("ZIGBEE_SS".equals(deviceType)) {
                switch (position) {
                    case 1:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.ZIGBEE_SOCKET_CONTROL_OPEN.getKeyName());
                        break;
                    case 2:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.ZIGBEE_SOCKET_CONTROL_CLOSE.getKeyName());
                        break;
                    case 3:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.ZIGBEE_SOCKET_CONTROL_LOCK.getKeyName());
                        break;
                    case 4:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.ZIGBEE_SOCKET_CONTROL_UNLOCK.getKeyName());
                        break;
                    default:
                        break;
                }
            } else if ("WIFI_SS".equals(deviceType) || "WIFI_SS86".equals(deviceType) || "WIFI_SSMINI".equals(deviceType) || "WIFI_SSUS".equals(deviceType)) {
                switch (position) {
                    case 1:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.WIFI_SOCKET_CONTROL_OPEN.getKeyName());
                        break;
                    case 2:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.WIFI_SOCKET_CONTROL_CLOSE.getKeyName());
                        break;
                    case 3:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.WIFI_SOCKET_CONTROL_LOCK.getKeyName());
                        break;
                    case 4:
                        keyCode = rfDeviceKeysMap.get(EnumDeviceCommand.WIFI_SOCKET_CONTROL_UNLOCK.getKeyName());
                        break;
                    default:
                        break;
                }
            }
            // This can be null when the map has no entry for the chosen name; sendRfCode then
            // receives null.
            return keyCode;
        } catch (Exception e) {
            Log.e(TAG, "sendByType: " + e.getMessage());
        }
        return "";
    }

    /**
     * Sends an infrared key through the row's gateway, using the cached remote control when there
     * is one and fetching and caching it when there is not. It returns silently if the gateway is
     * unknown or offline.
     */
    private void sendInfraredCode(GroupDeviceInfo groupDeviceInfo, String key) {
        // When several cached entries share the remote id, only the first is used.
        List<RemoteControlInfo> remoteControlInfoList = remoteControlDaoUtil.queryRemoteControlInfoByrid(groupDeviceInfo.getRemoteId());
        RemoteControlInfo remoteControlInfo = null;
        if (remoteControlInfoList != null && remoteControlInfoList.size() > 0) {
            remoteControlInfo = remoteControlInfoList.get(0);
        }
        GizWifiDevice gizWifiDevice = infraredMap.get(groupDeviceInfo.getMac());
        if (gizWifiDevice != null && null != gizWifiDevice) {
            if (!gizWifiDevice.isOnline()) return;
            DeviceController driverControl = new DeviceController(getApplicationContext(), gizWifiDevice, null);
            // prefer the locally cached remote control, otherwise fetch it
            if (remoteControlInfo != null && !TextUtils.isEmpty(remoteControlInfo.getRemoteControlJson())) {
                // The cache was written with the same mGson, so the JSON deserializes back into a
                // full RemoteControl. Utils.matchCurrRemoteControl then sends the command that
                // matches the key name.
                RemoteControl control = mGson.fromJson(remoteControlInfo.getRemoteControlJson(), RemoteControl.class);
                Utils.matchCurrRemoteControl(control, driverControl, key);
            } else {
                // Nothing is cached, so the remote control is fetched; the fetch sends the key and
                // fills the cache for later taps.
                getRemoteDetail(groupDeviceInfo.getRemoteId(), gizWifiDevice, driverControl, key);
            }
        }
    }

    /**
     * Asks the server to fire a learned command. It returns early if the command is null or empty,
     * or if the name is exactly "". Failure arrives as message 5; code 4 has no handler case, so
     * success is silent.
     */
    private void operateLearnRemoteControl(GroupDeviceInfo groupDeviceInfo, String command, String commandName) {
        if (command == null || "".equals(command)) {
            return;
        }
        if ("".equals(commandName)) return;
        OkHttpUtils.operateLearnRemoteControl(GroupDetailActivity.this, mHandler, token, userId, groupDeviceInfo.getId(), command, commandName, 4, 5, TAG);
    }

    /**
     * Runs the remote-detail request on a new thread each time it is called. On success it sends
     * the key and then stores the result, so the next tap for this remote id takes the cached path
     * in sendInfraredCode.
     */
    private void getRemoteDetail(final String rid, final GizWifiDevice gizWifiDevice, final DeviceController driverControl, final String key) {
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                ykanInterface.getRemoteDetails(gizWifiDevice.getMacAddress(), rid, new YKanHttpListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        // A null result sends nothing and caches nothing.
                        if (result != null) {
                            RemoteControl control = (RemoteControl) result;
                            // The command is sent before caching, so a failure while storing
                            // cannot stop the tap from working.
                            Utils.matchCurrRemoteControl(control, driverControl, key);

                            // The whole control and its command list are stored as separate JSON
                            // strings, along with the ids needed to find them again.
                            String remoteControlJson = mGson.toJson(control);
                            String rcCommandJsonList = mGson.toJson(control.getRcCommand());

                            RemoteControlInfo remoteControlInfo = new RemoteControlInfo();
                            remoteControlInfo.setRid(control.getRid());
                            remoteControlInfo.setCodeset(control.getCodeset());
                            remoteControlInfo.setHostMac(gizWifiDevice.getMacAddress());
                            remoteControlInfo.setRmodel(control.getRmodel());
                            remoteControlInfo.setRemoteControlJson(remoteControlJson);
                            remoteControlInfo.setRcCommandJson(rcCommandJsonList);
                            remoteControlDaoUtil.addRemoteControlInfo(remoteControlInfo);
                        }
                    }

                    @Override
                    public void onFail(YKError ykError) {
                        Log.e("onKeyFragment", "ykError:" + ykError.toString());
                        Utils.sendHandlerMsg(mHandler, getString(R.string.device_txt_get_remote_f), 3);
                    }
                });
            }
        };
        Thread thread = new Thread(mRunnable);
        thread.start();
    }


    /**
     * Records the lock id before the request, so the message 6 handler knows which lock to open
     * the remote-unlock screen for. Success arrives as 6 and failure as 7.
     */
    private void operateNbDeviceControl(GroupDeviceInfo groupDeviceInfo) {
        try {
            nbDeviceId = groupDeviceInfo.getId();
            OkHttpUtils.nbDeviceUnlock(this, mHandler, userId, token, groupDeviceInfo.getId(), 6, 7, TAG);
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }

    /**
     * Asks for confirmation before unlocking an NB lock. Any earlier dialog is dismissed first, so
     * only one is ever shown.
     */
    private void showDialogUnlock(final GroupDeviceInfo groupDeviceInfo) {
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        mSetDialog = new DeviceSetDialog(16, getString(R.string.nblock_detail_txt_sure_unlock), GroupDetailActivity.this, 0, 0, R.style.DialogTheme,
                new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            // Cancel only closes the dialog; no request is made.
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                break;
                            // Confirm starts the unlock request, then closes the dialog.
                            case R.id.dialog_ok:
                                operateNbDeviceControl(groupDeviceInfo);
                                mSetDialog.dismiss();
                                break;
                        }
                    }
                });
        // The dialog closes with the back key but not with a tap outside it.
        mSetDialog.setCancelable(true);
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }
}
