/*
 * Lets the user pick devices for a scene, and the keys on each device, optionally after first
 * picking a host. In host mode the host list comes from the intent, and the title button then asks
 * the server for that host's devices and swaps the screen to the device layout. In device mode the
 * list comes either as JSON in the intent or from the server. Every reply arrives in mHandler,
 * whose code 0 parses it and builds the adapter. Checked devices gather in mapSelectList; on
 * confirm each must have a chosen key, and they are handed back through static fields of Common
 * with result code 106.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.RfDeviceKeyVo;
import com.sylator.xhouse.entity.RfGHVo;
import com.sylator.xhouse.entity.SceneDeviceVo;
import com.sylator.xhouse.ui.adapter.HostListAdapter;
import com.sylator.xhouse.ui.adapter.SceneDeviceListAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SceneSelectDeviceListActivity extends BaseActivity {

    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.recycle_device_select)
    RecyclerView recycleDeviceSelect;
    @BindView(R.id.recycle_rf_list)
    RecyclerView recycleRfList;
    @BindView(R.id.layout_select_device)
    LinearLayout layoutSelectDevice;
    @BindView(R.id.layout_select_host)
    LinearLayout layoutSelectHost;
    /**
     * Keyed by device id, so a device id seen twice keeps one entry. Its values are the same
     * objects held in deviceList, so key choices made after a device is checked are already seen
     * here. HashMap iteration order is not list order, so confirm checks devices in no fixed
     * order.
     */
    HashMap<Long, SceneDeviceVo> mapSelectList = new HashMap<>(); //选中的项
    /**
     * True while the host picker is shown. onViewClicked sets it false once a host is confirmed,
     * and the next press of the title button then confirms devices instead.
     */
    private boolean isHost;
    private String sceneType;
    /**
     * Id of the chosen host. It is null in host mode when the host list is empty, and 0 in device
     * mode when the intent has no hostId extra. On confirm it becomes Common.SELECT_HOST.
     */
    private Long saveHostId;
    private String token;
    /**
     * Stays 0 when no user id is stored, and is then sent as 0 with each device request.
     */
    private long userId;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private List<RfGHVo> hostList;
    private HostListAdapter hostAdapter;
    /**
     * Rebuilt on each code 0 message. The item listener reads this field, not the adapter's list,
     * to turn a row position into a device.
     */
    private List<SceneDeviceVo> deviceList;
    private SceneDeviceListAdapter deviceListAdapter;
    private Gson mGson;
    private Long sceneId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_select_device_list);
        ButterKnife.bind(this);
        // initData must run before initViews, because initViews reads isHost, which initData takes
        // from the intent, to choose the visible layout and title.
        initData();
        initViews();
    }

    @Override
    public void initData() {
        isHost = getIntent().getBooleanExtra("isHost", false);
        sceneType = getIntent().getStringExtra("sceneType");
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        // The user id is stored as a string. An empty string means none is stored and userId keeps
        // its default 0; any other value must parse as a long or parseLong throws.
        String user = sp.getString("userId", "");
        if (!"".equals(user)) {
            userId = Long.parseLong(user);
        }
        // In this class this Gson is only used to read the sceneDevices array in mHandler code 0.
        mGson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().disableInnerClassSerialization().serializeNulls().create();
        if (isHost) {
            //如果要求选中主机,获取主机列表
            hostList = getIntent().getParcelableArrayListExtra("hostList");
            // A missing extra becomes an empty list, so the adapter and the position lookups below
            // never get null.
            if (hostList == null) hostList = new ArrayList<>();
            recycleRfList.setLayoutManager(new LinearLayoutManager(this));
            hostAdapter = new HostListAdapter(this, hostList);
            // Defaults to the first host, so confirming without tapping a row still sends a host
            // id. With no hosts it stays null.
            if (hostList != null && hostList.size() > 0)
                saveHostId = hostList.get(0).getId();
            recycleRfList.setAdapter(hostAdapter);

            hostAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The adapter highlights one row chosen by setThisPosition, and a full refresh
                    // redraws the old highlight away. The tapped row's id becomes the host that
                    // the title button will use.
                    hostAdapter.setThisPosition(position);
                    hostAdapter.notifyDataSetChanged();
                    saveHostId = hostList.get(position).getId();
                }
            });
        } else {
            //如果要求选中设备,获取设备列表
            saveHostId = getIntent().getLongExtra("hostId", 0);
            sceneId = getIntent().getLongExtra("sceneId", 0);
            String bodysChoose = getIntent().getStringExtra("bodysChoose");
            // JSON prepared in the intent is handed to mHandler through Utils.sendHandlerMsg with
            // code 0, so it follows the same parse path as a server reply. Only when it is null or
            // empty is the list requested from the server, with mHandler and the codes 0 and 1
            // given to the request.
            if (bodysChoose != null && !"".equals(bodysChoose)) {
                Utils.sendHandlerMsg(mHandler, bodysChoose, 0);
            } else
                OkHttpUtils.sceneChooseDevices(SceneSelectDeviceListActivity.this, userId, token, saveHostId, sceneId, sceneType, mHandler, 0, 1, TAG);
        }
        // Clears the shared map of chosen devices on every start. On confirm it is replaced by
        // mapSelectList itself, so after that Common.mapActiveDevices and mapSelectList are the
        // same map object.
        Common.mapActiveDevices.clear();
    }

    @Override
    public void initViews() {
        registerBack();
        titleBtnRight.setVisibility(View.VISIBLE);

        // Only one of the two layouts is shown at a time. The device list gets its layout manager
        // here but gets its adapter only when mHandler code 0 parses a non-empty list.
        if (isHost) {
            layoutSelectDevice.setVisibility(View.GONE);
            layoutSelectHost.setVisibility(View.VISIBLE);
            setBarTitle(getString(R.string.scene_select_txt_title_select_host));
        } else {
            setBarTitle(getString(R.string.add_group_txt_device_select));
            layoutSelectDevice.setVisibility(View.VISIBLE);
            layoutSelectHost.setVisibility(View.GONE);
        }
        //初始化deviceList
        recycleDeviceSelect.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * The title button confirms the host in host mode and confirms the devices otherwise.
     */
    @OnClick({R.id.title_btn_right})
    public void onViewClicked() {
        if (isHost) {
            //选中主机
            OkHttpUtils.sceneChooseDevices(SceneSelectDeviceListActivity.this, userId, token, saveHostId, null, "", mHandler, 0, 1, TAG);
            isHost = false;
            setBarTitle(getString(R.string.add_group_txt_device_select));
            layoutSelectDevice.setVisibility(View.VISIBLE);
            layoutSelectHost.setVisibility(View.GONE);
        } else {
            //选中设备,跳转到下一界面
            List<SceneDeviceVo> deviceMapList = new ArrayList<SceneDeviceVo>();
            //将点选的设备添加到列表中，迭代器取值
            for (Map.Entry<Long, SceneDeviceVo> entry : mapSelectList.entrySet()) {
                deviceMapList.add(entry.getValue());
            }
            if (deviceMapList != null && deviceMapList.size() > 0) {
                List<String> names = new ArrayList<>();
                for (int i = 0; i < deviceMapList.size(); i++) {
                    SceneDeviceVo device = deviceMapList.get(i);
                    // names is reused for each device and collects the keys chosen on it.
                    names.clear();
                    List<RfDeviceKeyVo> listKeys = device.getDeviceKeys();
                    if (listKeys != null && listKeys.size() > 0) {
                        // A device with a single key counts as chosen whenever that key's selected
                        // value is not null, even when it is 0, and the value is then forced to 1.
                        // Putting the device back under the same id replaces the entry with the
                        // same object, so the map size does not change.
                        if (listKeys.size() == 1) {
                            if (listKeys.get(0).getSelected() != null) {
                                names.add(listKeys.get(0).getName());
                                device.getDeviceKeys().get(0).setSelected(1);
                                mapSelectList.put(device.getDeviceId(), device);
                            }
                        } else {
                            // With several keys, only keys whose selected value is exactly 1
                            // count. For example, selected values 1, null, 0 give one name and
                            // pass, while null, 0, 0 give none.
                            for (int j = 0; j < listKeys.size(); j++) {
                                if (listKeys.get(j).getSelected() != null && listKeys.get(j).getSelected() == 1) {
                                    names.add(listKeys.get(j).getName());
                                }
                            }
                        }
                    }
                    // A device with no chosen key, or with no keys at all, stops the confirm with
                    // a toast. Nothing is stored, the selection is kept and the screen stays open.
                    if (names.size() < 1) {
                        showToastShort(getString(R.string.scene_select_device_txt_select_device));
                        return;
                    }
                }
            }

            // Results travel through static fields of Common, not the intent. The chosen devices
            // are stored by id, and the host id is set after setResult with code 106 and an empty
            // intent. Both fields are written before finish.
            Common.mapActiveDevices = mapSelectList;
            Common.SELECT_HOST = null;
            setResult(106, new Intent());
            Common.SELECT_HOST = saveHostId;
            finish();
        }
    }

    /**
     * Built with the no-argument constructor, so messages are handled on the thread that created
     * the activity, where the views may be touched. Code 0 carries device-list JSON, code 1
     * carries a message to show, and code 100 clears the stored login.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    //获取设备列表成功，填充列表
                    String specialDeviceJson = (String) msg.obj;
                    try {
                        // The payload must be a JSON object with a sceneDevices field. A missing
                        // field or bad JSON throws, is logged, and returns before
                        // super.handleMessage.
                        JSONObject jsonObj = new JSONObject(specialDeviceJson);
                        String arrayDeviceJson = jsonObj.getString("sceneDevices");
                        deviceList = new ArrayList<>();
                        // Gson reads the array into SceneDeviceVo objects. A JSON null gives null,
                        // which becomes an empty list so the size check below is safe.
                        deviceList = mGson.fromJson(arrayDeviceJson, new TypeToken<List<SceneDeviceVo>>() {
                        }.getType());
                        if (deviceList == null || "".equals(deviceList)) deviceList = new ArrayList<>();
                        // An empty list only shows a toast, and any adapter set earlier is left on
                        // the view.
                        if (deviceList.size() == 0) {
                            showToastShort(getString(R.string.scene_select_device_list_not_device));
                        } else {
                            if (deviceListAdapter != null) deviceListAdapter = null;
                            // A fresh list starts a fresh selection: the old adapter is dropped
                            // and mapSelectList is emptied before rows marked isAdd == 1 are
                            // checked again.
                            if (mapSelectList != null) mapSelectList.clear();
                            deviceListAdapter = new SceneDeviceListAdapter(SceneSelectDeviceListActivity.this, deviceList);
                            if (deviceList != null) {
                                if (deviceList.size() > 0) {
                                    for (int i = 0; i < deviceList.size(); i++) {
                                        // isAdd == 1 marks a device that starts checked. It is
                                        // checked in the adapter's isSelected, keyed by row
                                        // position, and added to mapSelectList, keyed by device
                                        // id.
                                        if (deviceList.get(i).getIsAdd() != null && deviceList.get(i).getIsAdd() == 1) {
                                            deviceList.get(i).setDeviceKeys(deviceList.get(i).getDeviceKeys());
                                            deviceListAdapter.isSelected.put(i, true);
                                            mapSelectList.put(deviceList.get(i).getDeviceId(), deviceList.get(i));
                                        }
                                    }
                                }
                                recycleDeviceSelect.setAdapter(deviceListAdapter);
                                deviceListAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        switch (view.getId()) {
                                            case R.id.box_check:
                                                // isSelected.get is unboxed to boolean, so the
                                                // adapter must hold an entry for each row position
                                                // or this line throws. Checking a row adds its
                                                // device to mapSelectList, and unchecking removes it
                                                // by device id.
                                                if (!deviceListAdapter.isSelected.get(position)) {
                                                    deviceListAdapter.isSelected.put(position, true);
                                                    deviceListAdapter.notifyItemChanged(position);
                                                    mapSelectList.put(deviceList.get(position).getDeviceId(), deviceList.get(position));
                                                } else {
                                                    deviceListAdapter.isSelected.put(position, false);
                                                    deviceListAdapter.notifyItemChanged(position);
                                                    mapSelectList.remove(deviceList.get(position).getDeviceId());
                                                }
                                                break;
                                            default: {
                                                switch (view.getId()) {
                                                    // Panel buttons pick keys by index. Class 1 and
                                                    // class 2 buttons work in pairs: btn1 sets keys 0
                                                    // and 1 to 1 and 0, and btn2 sets them to 0 and 1.
                                                    // The key list must be long enough for the indexes
                                                    // used, for example 4 keys for class 1 btn3 and btn4
                                                    // and 6 keys for class 2 btn5 and btn6, or get
                                                    // throws.
                                                    case R.id.layout_class1_btn1:
                                                        deviceList.get(position).getDeviceKeys().get(0).setSelected(1);
                                                        deviceList.get(position).getDeviceKeys().get(1).setSelected(0);
                                                        break;
                                                    case R.id.layout_class1_btn2:
                                                        deviceList.get(position).getDeviceKeys().get(0).setSelected(0);
                                                        deviceList.get(position).getDeviceKeys().get(1).setSelected(1);
                                                        break;
                                                    case R.id.layout_class1_btn3:
                                                        deviceList.get(position).getDeviceKeys().get(2).setSelected(1);
                                                        deviceList.get(position).getDeviceKeys().get(3).setSelected(0);
                                                        break;
                                                    case R.id.layout_class1_btn4:
                                                        deviceList.get(position).getDeviceKeys().get(2).setSelected(0);
                                                        deviceList.get(position).getDeviceKeys().get(3).setSelected(1);
                                                        break;
                                                    //第二种场景面板
                                                    case R.id.layout_class2_btn1:
                                                        deviceList.get(position).getDeviceKeys().get(0).setSelected(1);
                                                        deviceList.get(position).getDeviceKeys().get(1).setSelected(0);
                                                        break;
                                                    case R.id.layout_class2_btn2:
                                                        deviceList.get(position).getDeviceKeys().get(0).setSelected(0);
                                                        deviceList.get(position).getDeviceKeys().get(1).setSelected(1);
                                                        break;
                                                    case R.id.layout_class2_btn3:
                                                        deviceList.get(position).getDeviceKeys().get(2).setSelected(1);
                                                        deviceList.get(position).getDeviceKeys().get(3).setSelected(0);
                                                        break;
                                                    case R.id.layout_class2_btn4:
                                                        deviceList.get(position).getDeviceKeys().get(2).setSelected(0);
                                                        deviceList.get(position).getDeviceKeys().get(3).setSelected(1);
                                                        break;
                                                    case R.id.layout_class2_btn5:
                                                        deviceList.get(position).getDeviceKeys().get(4).setSelected(1);
                                                        deviceList.get(position).getDeviceKeys().get(5).setSelected(0);
                                                        break;
                                                    case R.id.layout_class2_btn6:
                                                        deviceList.get(position).getDeviceKeys().get(4).setSelected(0);
                                                        deviceList.get(position).getDeviceKeys().get(5).setSelected(1);
                                                        break;
                                                    //第三种场景面板
                                                    case R.id.tv_class3_btn:
                                                        // Sets only key 0 and leaves any other keys as they
                                                        // are.
                                                        deviceList.get(position).getDeviceKeys().get(0).setSelected(1);
                                                        break;
                                                    //第四种场景面板
                                                    case R.id.tv_class4_btn1:
                                                        for (int i = 0; i < deviceList.get(position).getDeviceKeys().size(); i++) {
                                                            if (i == 0) {
                                                                deviceList.get(position).getDeviceKeys().get(i).setSelected(1);
                                                            } else {
                                                                deviceList.get(position).getDeviceKeys().get(i).setSelected(0);
                                                            }
                                                        }
                                                        break;
                                                    case R.id.tv_class4_btn2:
                                                        for (int i = 0; i < deviceList.get(position).getDeviceKeys().size(); i++) {
                                                            if (i == 1) {
                                                                deviceList.get(position).getDeviceKeys().get(i).setSelected(1);
                                                            } else {
                                                                deviceList.get(position).getDeviceKeys().get(i).setSelected(0);
                                                            }
                                                        }
                                                        break;
                                                    case R.id.tv_class4_btn3:
                                                        for (int i = 0; i < deviceList.get(position).getDeviceKeys().size(); i++) {
                                                            if (i == 2) {
                                                                deviceList.get(position).getDeviceKeys().get(i).setSelected(1);
                                                            } else {
                                                                deviceList.get(position).getDeviceKeys().get(i).setSelected(0);
                                                            }
                                                        }
                                                        break;
                                                    case R.id.tv_class4_btn4:
                                                        for (int i = 0; i < deviceList.get(position).getDeviceKeys().size(); i++) {
                                                            if (i == 3) {
                                                                deviceList.get(position).getDeviceKeys().get(i).setSelected(1);
                                                            } else {
                                                                deviceList.get(position).getDeviceKeys().get(i).setSelected(0);
                                                            }
                                                        }
                                                        break;
                                                    case R.id.tv_class4_btn5:
                                                        for (int i = 0; i < deviceList.get(position).getDeviceKeys().size(); i++) {
                                                            if (i == 4) {
                                                                deviceList.get(position).getDeviceKeys().get(i).setSelected(1);
                                                            } else {
                                                                deviceList.get(position).getDeviceKeys().get(i).setSelected(0);
                                                            }
                                                        }
                                                        break;
                                                    case R.id.tv_class4_btn6:
                                                        for (int i = 0; i < deviceList.get(position).getDeviceKeys().size(); i++) {
                                                            if (i == 5) {
                                                                deviceList.get(position).getDeviceKeys().get(i).setSelected(1);
                                                            } else {
                                                                deviceList.get(position).getDeviceKeys().get(i).setSelected(0);
                                                            }
                                                        }
                                                        break;
                                                    case R.id.tv_class4_btn7:
                                                        for (int i = 0; i < deviceList.get(position).getDeviceKeys().size(); i++) {
                                                            if (i == 6) {
                                                                deviceList.get(position).getDeviceKeys().get(i).setSelected(1);
                                                            } else {
                                                                deviceList.get(position).getDeviceKeys().get(i).setSelected(0);
                                                            }
                                                        }
                                                        break;
                                                    case R.id.tv_class4_btn8:
                                                        for (int i = 0; i < deviceList.get(position).getDeviceKeys().size(); i++) {
                                                            if (i == 7) {
                                                                deviceList.get(position).getDeviceKeys().get(i).setSelected(1);
                                                            } else {
                                                                deviceList.get(position).getDeviceKeys().get(i).setSelected(0);
                                                            }
                                                        }
                                                        break;
                                                }
                                                // Any tap other than the checkbox, including a tap
                                                // on an id not listed above, also checks the device
                                                // if it is not yet checked, so choosing a key brings
                                                // the device into the selection. It never unchecks
                                                // the device.
                                                if (!deviceListAdapter.isSelected.get(position)) {
                                                    deviceListAdapter.isSelected.put(position, true);
                                                    deviceListAdapter.notifyItemChanged(position);
                                                    mapSelectList.put(deviceList.get(position).getDeviceId(), deviceList.get(position));
                                                }
                                            }
                                        }
                                        // A full refresh redraws every row, since the key changes
                                        // above are not covered by the single-row notify calls.
                                        if (deviceListAdapter != null) {
                                            deviceListAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "handleMessage: " + e.getMessage());
                        return;
                    }
                    break;
                }
                case 1: {
                    // The text sent with code 1 is shown as it is.
                    String result = (String) msg.obj;
                    showToastShort(result);
                    break;
                }
                case 100: {
                    String result = (String) msg.obj;
                    showToastShort(result);
                    // The stored token and user id are blanked and written with commit, which
                    // writes synchronously, before Utils.finishToLogin is called.
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(SceneSelectDeviceListActivity.this);
                    break;
                }
                default:
                    break;
            }
            // The base Handler implementation is reached for every code, except when code 0 fails
            // and returns early.
            super.handleMessage(msg);
        }
    };
}
