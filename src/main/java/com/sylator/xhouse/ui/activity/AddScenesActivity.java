/*
 * Lets the user create or edit a scene of type ACTIVE, TIMING or LINKAGE, chosen by the
 * "scene_type" extra, with the "isAdd" extra deciding between a new scene and editing the one held
 * in the shared Common.sceneInfo. Device choices are made in SceneSelectDeviceListActivity, but
 * the chosen devices come back through the shared Common.mapActiveDevices map rather than the
 * result intent, and onDestroy empties that map and Common.SELECT_HOST. The save button turns
 * every selected device key into its own SceneDeviceVo, wraps them in an AddSceneVo, serializes it
 * with Gson and posts it through OkHttpUtils. Server results arrive as Handler messages whose what
 * codes pick the toast and whether the screen closes.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.AddSceneVo;
import com.sylator.xhouse.entity.RfGHVo;
import com.sylator.xhouse.entity.SceneDeviceVo;
import com.sylator.xhouse.entity.SceneInfo;
import com.sylator.xhouse.entity.TimingVo;
import com.sylator.xhouse.ui.adapter.SceneAddDeviceListAdapter;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddScenesActivity extends BaseActivity {


    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.img_scene_bg)
    ImageView imgSceneBg;
    @BindView(R.id.tv_scene_name)
    TextView tvSceneName;
    @BindView(R.id.tv_scene_week)
    TextView tvSceneWeek;
    @BindView(R.id.tv_scene_time)
    TextView tvSceneTime;
    @BindView(R.id.tv_select_devices)
    TextView tvSelectDevices;
    @BindView(R.id.recycle_set_list)
    RecyclerView recycleSetList;
    @BindView(R.id.layout_delete_scene)
    LinearLayout layoutDeleteScene;

    //激活时间
    @BindView(R.id.layout_active_timed)
    LinearLayout layoutActiveTimed;
    //定时
    @BindView(R.id.layout_scene_timed)
    LinearLayout layoutSceneTimed;
    //设为主场景
    @BindView(R.id.layout_scene_set)
    LinearLayout layoutSceneSet;
    //联动
    @BindView(R.id.layout_select_linkage)
    LinearLayout layoutSelectLinkage;
    @BindView(R.id.tv_select_devices_linkage)
    TextView tvSelectDevicesLinkage;
    @BindView(R.id.recycle_linkage)
    RecyclerView recycleLinkage;
    @BindView(R.id.tv_select_devices_trigger)
    TextView tvSelectDevicesTrigger;
    @BindView(R.id.recycle_trigger)
    RecyclerView recycleTrigger;
    @BindView(R.id.layout_scene_share)
    LinearLayout layoutSceneShare;
    /**
     * Built in initData with serializeNulls, so null fields of the request object are written into
     * the JSON as explicit nulls instead of being omitted.
     */
    private Gson mGson;
    private boolean isHost = false;
    /**
     * Set from the edited scene, from the only host in a single-host response, or from
     * Common.SELECT_HOST after a device selection, and sent as the scene's hostId on save.
     */
    private Long saveAddHostId; //选择场景时的当前已选主机
    private List<RfGHVo> hostList;   //返回主机列表
    /**
     * Devices whose actions the scene performs; in edit mode this is replaced by the scene's own
     * list, so changes reach the adapter through setData rather than through the list it was built
     * with.
     */
    private List<SceneDeviceVo> saveDeviceList;  //常用列表
    private SceneAddDeviceListAdapter addDeviceListAdapter;
    /**
     * Only created in initViews for LINKAGE scenes; otherwise it stays null unless edit mode loads
     * it or a trigger selection result creates it.
     */
    private List<SceneDeviceVo> saveDeviceTriggerList;  //触发器列表
    /**
     * Null for every type except LINKAGE, which is why the trigger result branch checks it before
     * use.
     */
    private SceneAddDeviceListAdapter addDeviceTriggerAdapter;
    /**
     * Image name of the chosen background; the save button refuses to submit while it is null or
     * empty.
     */
    private String saveBg;
    /**
     * Passed to SetTimeCycleActivity as the "time" extra and replaced by the TimingVo that screen
     * returns.
     */
    private TimingVo saveTimes;
    private boolean isAdd; // true-新增，false-编辑
    private Long userId;
    private String token;
    /**
     * Only assigned in edit mode; the delete, edit-selection and modify paths read the scene id
     * from it.
     */
    private SceneInfo curSceneInfo;
    /**
     * Used only when the handler receives what code 100, to blank the stored token and userId.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    /**
     * At most one dialog is kept; a showing dialog is dismissed and dropped before a new one
     * replaces it.
     */
    private DeviceSetDialog mSetDialog;
    /**
     * Set by the device-selection clicks and read in the what 0 handler case to decide which
     * sceneType extra the selection screen receives.
     */
    private boolean isTrigger;
    /**
     * Expected to be "ACTIVE", "TIMING" or "LINKAGE"; any other value shows none of the
     * type-specific sections.
     */
    private String sceneType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_scenes);
        // Views must be bound before initViews runs, since it touches the bound fields straight
        // away.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        registerBack();
        titleBtnRight.setVisibility(View.VISIBLE);
        titleBtnRight.setText(R.string.language_title_right_btn_txt);
        // A missing extra means false, so the screen opens in edit mode unless the caller asks for
        // a new scene.
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        sceneType = getIntent().getStringExtra("scene_type");

        // TIMING shows both the timing and the activation-time sections, ACTIVE only the
        // activation-time one, LINKAGE only the linkage section.
        if ("ACTIVE".equals(sceneType)) {
            setBarTitle(getString(R.string.scene_select_txt_active));
            layoutActiveTimed.setVisibility(View.VISIBLE);
        } else if ("TIMING".equals(sceneType)) {
            setBarTitle(getString(R.string.scene_select_txt_timed));
            layoutSceneTimed.setVisibility(View.VISIBLE);
            layoutActiveTimed.setVisibility(View.VISIBLE);
        } else if ("LINKAGE".equals(sceneType)) {
            setBarTitle(getString(R.string.scene_select_txt_linkage));
            layoutSelectLinkage.setVisibility(View.VISIBLE);
        }
        // The adapter starts on an empty list so the list views have something to bind before any
        // devices are chosen.
        saveDeviceList = new ArrayList<>();
        addDeviceListAdapter = new SceneAddDeviceListAdapter(this, saveDeviceList);

        // LINKAGE scenes use two lists, recycleLinkage for the devices to operate and
        // recycleTrigger for the trigger devices; the other types show the operated devices in
        // recycleSetList.
        if ("LINKAGE".equals(sceneType)) {
            saveDeviceTriggerList = new ArrayList<>();
            addDeviceTriggerAdapter = new SceneAddDeviceListAdapter(this, saveDeviceTriggerList);
            recycleLinkage.setLayoutManager(new LinearLayoutManager(this));
            recycleLinkage.setAdapter(addDeviceListAdapter);
            recycleTrigger.setLayoutManager(new LinearLayoutManager(this));
            recycleTrigger.setAdapter(addDeviceTriggerAdapter);
        } else {
            recycleSetList.setLayoutManager(new LinearLayoutManager(this));
            recycleSetList.setAdapter(addDeviceListAdapter);
        }


        // Edit mode depends on the caller having set Common.sceneInfo before starting this screen;
        // if it is null only the delete section is shown and all scene fields stay empty.
        if (!isAdd) {//编辑
            layoutDeleteScene.setVisibility(View.VISIBLE);
            if (Common.sceneInfo != null) {
                curSceneInfo = Common.sceneInfo;
                saveAddHostId = curSceneInfo.getHostId();
                saveTimes = curSceneInfo.getTiming();
                saveDeviceList = curSceneInfo.getSceneDevices();
                saveDeviceTriggerList = curSceneInfo.getTriggerDevices();
                tvSceneName.setText(curSceneInfo.getName());
                saveBg = curSceneInfo.getBackground();
                imgSceneBg.setImageResource(Utils.getImgByName(saveBg));
                // The count label uses the scene's stored device count, not the size of the loaded
                // list.
                tvSelectDevices.setText(curSceneInfo.getDeviceCount()+"");
                if ("TIMING".equals(sceneType)) {
                    tvSceneTime.setText(curSceneInfo.getTiming().getTimes());
                    tvSceneWeek.setText(curSceneInfo.getTiming().getTimingCycle(this));
                }

                // The share section is only shown for a primary scene, where isPrimary equals 1; a
                // null flag counts as not primary.
                if(curSceneInfo.getIsPrimary() != null && curSceneInfo.getIsPrimary().intValue() == 1){
                    layoutSceneShare.setVisibility(View.VISIBLE);
                }else
                    layoutSceneShare.setVisibility(View.GONE);

                if (saveDeviceList != null && saveDeviceList.size() > 0) {
                    addDeviceListAdapter.setData(saveDeviceList);
                }

                if ("LINKAGE".equals(sceneType)) {
                    if (saveDeviceTriggerList != null && saveDeviceTriggerList.size() > 0) {
                        tvSelectDevicesTrigger.setText(saveDeviceTriggerList.size() + "");
                        addDeviceTriggerAdapter.setData(saveDeviceTriggerList);
                    }
                    // Both LINKAGE count labels are set from the list sizes, showing 0 when a list
                    // is null.
                    tvSelectDevicesLinkage.setText((saveDeviceList == null ? 0 : saveDeviceList.size()) + "");
                    tvSelectDevicesTrigger.setText((saveDeviceTriggerList == null ? 0 : saveDeviceTriggerList.size()) + "");
                }
            }
        } else {
            // A scene that does not exist yet cannot be shared, so the share section is hidden.
            layoutSceneShare.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {
        // A missing token reads as an empty string, and userId stays null when no id is stored; a
        // stored id that is not a number makes parseLong throw.
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        String userid = sp.getString("userId", "");
        if (!"".equals(userid)) {
            userId = Long.parseLong(userid);
        }
        mGson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping()
                .disableInnerClassSerialization().serializeNulls().create();

    }


    @OnClick({R.id.btn_delete_scene, R.id.imgbtn_delete_scene, R.id.layout_delete_scene, R.id.img_bg_right, R.id.img_scene_bg,
            R.id.layout_scene_bg, R.id.img_timed_right, R.id.layout_scene_timed, R.id.tv_scene_time, R.id.tv_scene_week,
            R.id.img_share_right, R.id.layout_scene_share, R.id.title_btn_right, R.id.img_linkage_right, R.id.layout_select_device_linkage,
            R.id.tv_select_devices_linkage, R.id.tv_select_txt_devices_linkage, R.id.img_select_trigger_right,
            R.id.layout_select_device_trigger, R.id.tv_select_devices_trigger, R.id.tv_select_txt_devices_trigger,
            R.id.img_name_right, R.id.layout_scene_name, R.id.tv_scene_name, R.id.img_select_right,
            R.id.layout_select_device, R.id.tv_select_devices, R.id.tv_select_txt_devices
    })
    public void onViewClicked(View view) {
        // Clicks within 2000 ms of the last accepted click are ignored; with the last accepted
        // click at 10000 ms, a click at 11500 ms is dropped (1500 < 2000) and one at 12000 ms
        // passes, and only accepted clicks move lastClickTime.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case  R.id.btn_delete_scene:
            case R.id.imgbtn_delete_scene:
            case R.id.layout_delete_scene:
                //删除
                if (this.mSetDialog != null) {
                    this.mSetDialog.dismiss();
                    this.mSetDialog = null;
                }
                // The first argument selects the dialog variant; the rename branch below uses 11
                // with the current name as its text.
                this.mSetDialog = new DeviceSetDialog(12, "", this,
                        0, 0,
                        R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.dialog_ok:
                                try {

                                    mSetDialog.dismiss();
                                    // Deletes by the scene id of the edited scene; the handler
                                    // treats what 8 as success, closing the screen, and 9 as
                                    // failure; exceptions are only printed, with the dialog
                                    // already dismissed.
                                    OkHttpUtils.deleteScene(AddScenesActivity.this, userId, token,
                                            curSceneInfo.getSceneId(), mHandler,
                                            8,
                                            9, TAG);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
                this.mSetDialog.setCancelable(true);
                this.mSetDialog.setCanceledOnTouchOutside(false);
                this.mSetDialog.show();
                break;
            case R.id.img_bg_right:  //选择图片- 背景图片
            case R.id.img_scene_bg:
            case R.id.layout_scene_bg:
                Intent intentimgGrid;
                // Request code 100; onActivityResult only takes the picked image when the result
                // code is 102 and the name is not empty.
                intentimgGrid = new Intent(AddScenesActivity.this, GroupImgSelectActivity.class);
                intentimgGrid.putExtra("imgType", "GROUP_BG");
                startActivityForResult(intentimgGrid, 100);
                break;
            case R.id.img_linkage_right:    // 灯光联动 - 操作开关
            case R.id.layout_select_device_linkage:
            case R.id.tv_select_devices_linkage:
            case R.id.tv_select_txt_devices_linkage:
                isTrigger = false;//非触发器
                //选择设备
                if (isAdd) {
                    OkHttpUtils.sceneChooseDevices(AddScenesActivity.this, userId, token,
                            null, null, "", mHandler,
                            0, 1,
                            TAG);
                    break;
                } else {
                    // In edit mode the selection screen opens directly for the scene's saved host
                    // and scene id.
                    Intent intentSelectDevices;
                    intentSelectDevices = new Intent(AddScenesActivity.this, SceneSelectDeviceListActivity.class);
                    intentSelectDevices.putExtra("isHost", false);
                    intentSelectDevices.putExtra("hostId", saveAddHostId);
                    intentSelectDevices.putExtra("sceneId", curSceneInfo.getSceneId());
                    // Operated devices are chosen with an empty sceneType, while trigger selection
                    // passes the real scene type.
                    intentSelectDevices.putExtra("sceneType", "");
                    startActivityForResult(intentSelectDevices, 105);
                }
                break;
            case R.id.img_select_trigger_right: // 灯光联动 - 触发开关
            case R.id.layout_select_device_trigger:
            case R.id.tv_select_devices_trigger:
            case R.id.tv_select_txt_devices_trigger:
                // Trigger selection always opens the selection screen directly; in add mode it
                // passes host id 0 and no scene id.
                isTrigger = true;//触发器
                Intent intentSelectDevices3 = new Intent(AddScenesActivity.this, SceneSelectDeviceListActivity.class);
                if (isAdd) {
                    intentSelectDevices3.putExtra("hostId", 0l);
                } else {
                    intentSelectDevices3.putExtra("sceneId", curSceneInfo.getSceneId());
                    intentSelectDevices3.putExtra("hostId", saveAddHostId);
                }
                intentSelectDevices3.putExtra("isHost", false);
                intentSelectDevices3.putExtra("bodysChoose", "");
                intentSelectDevices3.putExtra("sceneType", sceneType);
                // Request code 107 routes the result into the trigger list instead of the
                // operated-device list.
                startActivityForResult(intentSelectDevices3, 107);
                break;
            case R.id.img_select_right:  // 快捷操作
            case R.id.layout_select_device:
            case R.id.tv_select_devices:
            case R.id.tv_select_txt_devices:
                //选择设备
                if (isAdd) {
                    // Same flow as the linkage operate branch; both return with request code 105
                    // and fill saveDeviceList.
                    OkHttpUtils.sceneChooseDevices(AddScenesActivity.this, userId, token,
                            null, null, "", mHandler,
                            0, 1,
                            TAG);
                    break;
                } else {
                    Intent intentSelectDevices;
                    intentSelectDevices = new Intent(AddScenesActivity.this, SceneSelectDeviceListActivity.class);
                    intentSelectDevices.putExtra("isHost", false);
                    intentSelectDevices.putExtra("hostId", saveAddHostId);
                    intentSelectDevices.putExtra("sceneId", curSceneInfo.getSceneId());
                    intentSelectDevices.putExtra("sceneType", "");
                    startActivityForResult(intentSelectDevices, 105);
                }
                break;
            case R.id.img_timed_right:   //定时 - 周期
            case R.id.layout_scene_timed:
            case R.id.tv_scene_time:
            case R.id.tv_scene_week:
                // Request code 103; the current timing, possibly null for a new scene, is handed
                // over so the picker can start from it.
                Intent intentSet = new Intent(AddScenesActivity.this, SetTimeCycleActivity.class);
                intentSet.putExtra("time", saveTimes);
                startActivityForResult(intentSet, 103);
                break;
            case R.id.img_share_right:  //场景分享
            case R.id.layout_scene_share:
                startActivity(SceneShareActivity.class,null);
                break;
            case R.id.img_name_right:  // 场景名称
            case R.id.layout_scene_name:
            case R.id.tv_scene_name:
                if (this.mSetDialog != null) {
                    this.mSetDialog.dismiss();
                    this.mSetDialog = null;
                }
                // The rename dialog starts with the current name; an empty entry shows a toast and
                // keeps the dialog open, and a valid one only changes the label, which is read
                // again on save.
                this.mSetDialog = new DeviceSetDialog(11, tvSceneName.getText().toString().trim(), this,
                        0, 0,
                        R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View view) {
                        EditText edtName = (EditText) mSetDialog.findViewById(R.id.dialog_edt_name);
                        switch (view.getId()) {
                            case R.id.dialog_ok:
                                //更新场景名称
                                if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
                                    showToastShort(getString(R.string.add_scene_txt_name_unable_null));
                                    return;
                                }
                                tvSceneName.setText(edtName.getText().toString().trim());
                                mSetDialog.dismiss();
                                break;
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
                this.mSetDialog.setCancelable(true);
                this.mSetDialog.setCanceledOnTouchOutside(false);
                this.mSetDialog.show();
                break;
            case R.id.title_btn_right:
                //保存更改
                String sceneName = tvSceneName.getText().toString().trim();
                if (Utils.checkStringIsEmpty(sceneName)) {
                    showToastShort(getString(R.string.add_scene_txt_name_unable_null));
                    return;
                }
                if (saveBg == null || "".equals(saveBg)) {
                    showToastShort(getString(R.string.add_group_txt_bg_unable_null));
                    return;
                }

                // Weeks and time are taken from the labels, so TIMING saves need both labels
                // filled by the picker or by the loaded scene.
                String weeks = tvSceneWeek.getText().toString();
                String times = tvSceneTime.getText().toString();

                List<SceneDeviceVo> submitDeviceList = new ArrayList<>();
                List<SceneDeviceVo> submitDeviceTriggerList = new ArrayList<>();
                if (saveDeviceList == null || saveDeviceList.size() == 0) {
                    showToastShort(getString(R.string.add_scene_txt_selects));
                    return;
                }
                // Each device becomes one submitted entry per key whose selected flag is 1; a
                // device with three keys of which keys one and three are selected yields two
                // entries sharing the device id, mac and alias but with different selectKey and
                // buttonName.
                if (saveDeviceList != null && saveDeviceList.size() > 0) {
                    for (int i = 0; i < saveDeviceList.size(); i++) {
                        SceneDeviceVo deviceVo = saveDeviceList.get(i);
                        if (deviceVo.getDeviceKeys().size() > 0) {
                            for (int j = 0; j < deviceVo.getDeviceKeys().size(); j++) {
                                if (deviceVo.getDeviceKeys().get(j).getSelected() != null
                                        && deviceVo.getDeviceKeys().get(j).getSelected() == 1) {
                                    SceneDeviceVo submitDevice = new SceneDeviceVo();
                                    submitDevice.setDeviceId(deviceVo.getDeviceId());
                                    submitDevice.setDeviceType(deviceVo.getDeviceType());
                                    submitDevice.setSelectKey(deviceVo.getDeviceKeys().get(j).getKey());
                                    submitDevice.setButtonName(deviceVo.getDeviceKeys().get(j).getName());
                                    submitDevice.setRemoteId(deviceVo.getRemoteId());
                                    submitDevice.setMac(deviceVo.getMac());
                                    submitDevice.setIsTrigger(deviceVo.getIsTrigger());
                                    submitDevice.setDeviceNo(deviceVo.getDeviceNo());
                                    submitDevice.setDeviceAlias(deviceVo.getDeviceAlias());
                                    submitDeviceList.add(submitDevice);
                                }
                            }
                        }
                    }
                }
                // LINKAGE scenes flatten their trigger devices the same way and need at least one
                // selected trigger key.
                if ("LINKAGE".equals(sceneType)) {
                    if (saveDeviceTriggerList == null || saveDeviceTriggerList.size() == 0) {
                        showToastShort(getString(R.string.add_scene_txt_selects));
                        return;
                    }
                    if (saveDeviceTriggerList != null && saveDeviceTriggerList.size() > 0) {
                        for (int i = 0; i < saveDeviceTriggerList.size(); i++) {
                            SceneDeviceVo deviceVo = saveDeviceTriggerList.get(i);
                            if (deviceVo.getDeviceKeys().size() > 0) {
                                for (int j = 0; j < deviceVo.getDeviceKeys().size(); j++) {
                                    if (deviceVo.getDeviceKeys().get(j).getSelected() != null
                                            && deviceVo.getDeviceKeys().get(j).getSelected() == 1) {
                                        SceneDeviceVo submitDevice = new SceneDeviceVo();
                                        submitDevice.setDeviceId(deviceVo.getDeviceId());
                                        submitDevice.setDeviceType(deviceVo.getDeviceType());
                                        submitDevice.setSelectKey(deviceVo.getDeviceKeys().get(j).getKey());
                                        submitDevice.setButtonName(deviceVo.getDeviceKeys().get(j).getName());
                                        submitDevice.setRemoteId(deviceVo.getRemoteId());
                                        submitDevice.setMac(deviceVo.getMac());
                                        submitDevice.setIsTrigger(deviceVo.getIsTrigger());
                                        submitDevice.setDeviceNo(deviceVo.getDeviceNo());
                                        submitDevice.setDeviceAlias(deviceVo.getDeviceAlias());
                                        submitDeviceTriggerList.add(submitDevice);
                                    }
                                }
                            }
                        }
                    }
                    if (submitDeviceTriggerList == null || submitDeviceTriggerList.size() == 0) {
                        showToastShort(getString(R.string.add_scene_txt_not_keys));
                        return;
                    }
                }
                // Devices may be chosen yet have no key selected, which also blocks the save.
                if (submitDeviceList == null || submitDeviceList.size() == 0) {
                    showToastShort(getString(R.string.add_scene_txt_not_keys));
                    return;
                }

                AddSceneVo sceneVo = new AddSceneVo();
                sceneVo.setUserId(userId);
                sceneVo.setType(sceneType);
                sceneVo.setBackground(saveBg);
                sceneVo.setName(sceneName);
                sceneVo.setHostId(saveAddHostId);
                sceneVo.setSceneDevices(submitDeviceList);
                // ACTIVE scenes carry neither timing nor triggers; TIMING scenes carry the timing
                // after the weeks and time labels are checked; every other type sends the trigger
                // entries.
                if (!sceneType.equals("ACTIVE")) {
                    if (sceneType.equals("TIMING")) {
                        if (Utils.checkStringIsEmpty(weeks)) {
                            showToastShort(getString(R.string.add_scene_txt_select_weeks));
                            return;
                        }
                        if (Utils.checkStringIsEmpty(times)) {
                            showToastShort(getString(R.string.add_scene_txt_select_time));
                            return;
                        }
                        sceneVo.setTiming(saveTimes);
                    } else {
                        sceneVo.setTriggerSceneDevices(submitDeviceTriggerList);
                    }
                }


                // The add request is serialized without a scene id; the edit branch sets the id
                // and serializes again, since jsonObj was built before the id was known.
                String jsonObj = mGson.toJson(sceneVo);
                if (isAdd) {
                    //提交添加
                    OkHttpUtils.addScene(AddScenesActivity.this, userId, token,
                            jsonObj, mHandler,
                            6, 7,
                            TAG);
                } else {
                    //提交修改
                    sceneVo.setSceneId(curSceneInfo.getSceneId());
                    String jsonObjUpdate = mGson.toJson(sceneVo);
                    // The handler treats what 2 as modified, closing the screen, and 3 as failure
                    // with the server's message.
                    OkHttpUtils.modifyScene(AddScenesActivity.this, userId, token,
                            jsonObjUpdate, mHandler,
                            2, 3,
                            TAG);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Exceptions in any branch are caught and printed, so a bad result does not crash the
        // screen.
        try {
            // The image picker must return result code 102 and a non-empty "selectImg" extra
            // before the background changes.
            if (requestCode == 100) { // 选择图片
                String imgName = data.getStringExtra("selectImg");
                if (imgName != null && !"".equals(imgName)
                        && resultCode == 102) {
                    imgSceneBg.setImageResource(Utils.getImgByName(imgName));
                    saveBg = imgName;
                }
            } else if (requestCode == 103) {  //选择周期
                TimingVo timing = (TimingVo) data.getSerializableExtra("time");
                // A missing timing returns early, leaving saveTimes and both labels unchanged.
                if (timing == null) {
                    return;
                }
                Log.d(TAG, "onActivityResult: " + timing.toString());
                tvSceneTime.setText(timing.getTimes());
                saveTimes = timing;
                tvSceneWeek.setText(timing.getTimingCycle(this));
            } else if (requestCode == 105) { // 选择设备 - 快捷操作或者操作灯
                // The selection is read from the shared Common.mapActiveDevices, not from the
                // result intent; the list is cleared and refilled from the map's values in its
                // iteration order, and an empty map keeps the previous selection.
                if (Common.mapActiveDevices != null && !Common.mapActiveDevices.isEmpty()) {
                    if (saveDeviceList == null) {
                        saveDeviceList = new ArrayList<>();
                    }
                    saveDeviceList.clear();
                    for (Map.Entry<Long, SceneDeviceVo> entry : Common.mapActiveDevices.entrySet()) {
                        saveDeviceList.add((SceneDeviceVo) entry.getValue());
                    }
                    if (saveDeviceList != null) {
                        // ACTIVE and TIMING scenes show the count on the general label, any other
                        // type on the linkage label.
                        if (sceneType.equals("ACTIVE") || sceneType.equals("TIMING")) {//快捷操作||定时任务
                            recycleSetList.removeAllViews();
                            //设备数量
                            tvSelectDevices.setText(saveDeviceList.size() + "");
                        } else {//联动
                            recycleLinkage.removeAllViews();
                            tvSelectDevicesLinkage.setText(saveDeviceList.size() + "");
                        }
                        if (addDeviceListAdapter != null) {
                            addDeviceListAdapter.setData(saveDeviceList);
                        }
                    }
                }
                // A host chosen on the selection screen is only taken over when it is set and not
                // 0.
                if (Common.SELECT_HOST != null && Common.SELECT_HOST != 0l) {
                    saveAddHostId = Common.SELECT_HOST;
                }

            } else if (requestCode == 107) { // 选择设备 - 触发器
                // Triggers are read from the same Common.mapActiveDevices map as operated devices;
                // only the request code decides which list is filled.
                if (Common.mapActiveDevices != null && !Common.mapActiveDevices.isEmpty()) {
                    if (Common.mapActiveDevices.size() > 0) {
                        if (saveDeviceTriggerList == null) {
                            saveDeviceTriggerList = new ArrayList<>();
                        }
                        saveDeviceTriggerList.clear();
                        for (Map.Entry<Long, SceneDeviceVo> entry : Common.mapActiveDevices.entrySet()) {
                            saveDeviceTriggerList.add((SceneDeviceVo) entry.getValue());
                        }
                        if (saveDeviceTriggerList != null) {
                            recycleTrigger.removeAllViews();
                            tvSelectDevicesTrigger.setText(saveDeviceTriggerList.size() + "");
                            if (addDeviceTriggerAdapter != null) {
                                addDeviceTriggerAdapter.setData(saveDeviceTriggerList);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Created with no looper argument while the activity is constructed, so messages are handled
     * on the main thread, where the views can be updated.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Clears the stored token and userId, commits them at once and leaves for the
                // login screen; this class never passes 100 as a code to OkHttpUtils.
                case 100:
                    String errorMsg = (String) msg.obj;
                    showToastShort(errorMsg);
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(AddScenesActivity.this);
                    break;
                // The "rfHosts" value is parsed as a list of RfGHVo: no host shows a toast,
                // exactly one host is chosen automatically and sent with the response body, and
                // two or more open the selection screen with isHost true and the host list so the
                // user picks.
                case 0:
                    //选择场景
                    String bodysChoose = (String) msg.obj;
                    try {
                        JSONObject rt = new JSONObject(bodysChoose);
                        String hostListStr = rt.getString("rfHosts");
                        hostList = new ArrayList<>();
                        hostList = mGson.fromJson(hostListStr, new TypeToken<List<RfGHVo>>() {
                        }.getType());
                        // Gson returns null for an empty string, so an empty "rfHosts" value is
                        // turned back into an empty list before its size is read.
                        if (hostListStr == null || "".equals(hostListStr)) {
                            hostList = new ArrayList<>();
                        }
                        if (hostList.size() == 0) {
                            showToastShort(getString(R.string.add_scene_txt_not_host));
                            return;
                        } else if (hostList.size() == 1) {

                            Intent intentSelectDevices = new Intent(AddScenesActivity.this, SceneSelectDeviceListActivity.class);
                            saveAddHostId = hostList.get(0).getId();
                            intentSelectDevices.putExtra("isHost", false);
                            intentSelectDevices.putExtra("hostId", saveAddHostId);
                            intentSelectDevices.putExtra("bodysChoose", bodysChoose);
                            // isTrigger, as left by the last device-selection click, decides
                            // whether the real scene type or an empty one is passed.
                            if (isTrigger) {
                                intentSelectDevices.putExtra("sceneType", sceneType);
                            } else {
                                intentSelectDevices.putExtra("sceneType", "");
                            }
                            startActivityForResult(intentSelectDevices, 105);
                        } else {
                            //有多个host，进入选择
                            Intent intentSelectDevices = new Intent(AddScenesActivity.this, SceneSelectDeviceListActivity.class);
                            intentSelectDevices.putExtra("isHost", true);
                            intentSelectDevices.putExtra("hostList", (Serializable) hostList);

                            if (isTrigger) {
                                intentSelectDevices.putExtra("sceneType", sceneType);
                            } else {
                                intentSelectDevices.putExtra("sceneType", "");
                            }
                            intentSelectDevices.putParcelableArrayListExtra("hostList", (ArrayList) hostList);
                            startActivityForResult(intentSelectDevices, 105);
                        }
                    } catch (Exception e) {
                        // A response that is not valid JSON or lacks "rfHosts" is only logged, and
                        // no selection screen opens.
                        Log.d(TAG, "handleMessage: " + e.getMessage());
                        return;
                    }
                    break;
                case 1:
                    errorMsg = (String) msg.obj;
                    showToastShort(errorMsg);
                    break;
                case 6:
                    showToastShort(getString(R.string.add_rf_txt_add_success));
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    finish();
                    break;
                case 7:
                    try {
                        errorMsg = (String) msg.obj;
                        Toast.makeText(AddScenesActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    break;
                // A modified scene only closes this screen, returning to whichever screen opened
                // it.
                case 2:
                    showToastShort(getString(R.string.rf_device_set_txt_alert_s));
                    finish();
                    break;
                case 3:
                    try {
                        errorMsg = (String) msg.obj;
                        Toast.makeText(AddScenesActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    break;
                // After a delete the edited scene no longer exists, so the screen shows a toast
                // and closes.
                case 8:
                   showToastShort(getString(R.string.rf_device_set_txt_delete_s));
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    finish();
                    break;
                case 9:
                    showToastShort(getString(R.string.device_set_txt_delete_f));
                    break;
            }
            // Also reached for codes no case matches; the cases that return early skip it.
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The selection maps and host live in Common, so they are cleared here so the next scene
        // screen does not start with this screen's choices.
        if (Common.mapActiveDevices != null) {
            Common.mapActiveDevices.clear();
        }
        if (Common.maptriggerDevices != null) {
            Common.maptriggerDevices.clear();
        }
        Common.SELECT_HOST = null;
    }

    /**
     * Starts at 0, so the first click always passes the 2000 ms check.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 2000;
}
