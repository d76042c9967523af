/*
 * Lets the user create a device group, or edit or delete an existing one, setting its name,
 * background image, icon and member devices. The "from" intent extra picks the mode: "main" means
 * add; any other value means edit, with the group id taken from "groupId"; "detail" also loads
 * that group from the server. Two panels share the screen: a settings panel listing saveDatas, and
 * a device-selection panel filled from the server. Picks are kept in saveId and mapSelectList and
 * copied into saveDatas when the selection is saved. Each server call is posted through mHandler
 * with a pair of message codes, and handleMessage applies the reply to the fields and views.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.GroupDeviceInfo;
import com.sylator.xhouse.ui.adapter.GroupDeviceListAdapter;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.sylator.xhouse.ui.views.SwipeItemLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddGroupActivity extends BaseActivity {
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.img_group_bg)
    ImageView imgGroupBg;
    @BindView(R.id.img_group_icon)
    ImageView imgGroupIcon;
    @BindView(R.id.img_icon_right)
    ImageView imgIconRight;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_select_devices)
    TextView tvSelectDevices;

    /**
     * Mode string read from the intent. It is compared with equals without a null check, so the
     * starting intent must always carry it.
     */
    private String from;
    @BindView(R.id.recycle_device_select)
    RecyclerView recycleDeviceSelect;
    @BindView(R.id.layout_delete_group)
    LinearLayout layoutDeleteGroup;
    @BindView(R.id.layout_device_select)
    LinearLayout layoutDeviceSelect;
    @BindView(R.id.layout_set)
    LinearLayout layoutSet;
    @BindView(R.id.recycle_set_list)
    RecyclerView recycleSetList;

    /**
     * Preferences file "xhouse", which holds the login token and user id as strings.
     */
    private SharedPreferences sp;
    private String token;
    private Long userId;
    private SharedPreferences.Editor editor;
    /**
     * True while the device-selection panel is showing. onBackPressed reads it to decide between
     * closing that panel and finishing the activity.
     */
    private boolean isDeviceSelect = false;
    private GroupDeviceListAdapter selectDeviceAdapter;
    private Gson mGson;
    /**
     * Devices from the last selection reply (what 0). Click positions in selectDeviceAdapter index
     * into this list.
     */
    private List<GroupDeviceInfo> deviceInfoList;
    /**
     * Selected devices keyed by id. The settings list is rebuilt from this map's values, so the
     * map is what decides which devices get saved.
     */
    HashMap<Long, GroupDeviceInfo> mapSelectList = new HashMap<>();
    /**
     * Ids of the chosen devices. When a fresh device list arrives, it is used to tick the matching
     * rows again.
     */
    private List<Long> saveId;
    /**
     * Image names for the background and icon, as returned by the picker or the server. Both must
     * be non-empty before the group can be submitted.
     */
    private String saveBg;
    private String saveDeviceIcon;
    /**
     * Devices shown in the settings panel and sent on add or modify. The what 8 handler replaces
     * it with a new list, so the adapter must be given the new reference each time.
     */
    private List<GroupDeviceInfo> saveDatas;
    private GroupDeviceListAdapter setDeviceAdapter;
    /**
     * Stays null in add mode. In edit mode it is read from the "groupId" extra, which defaults to
     * 0.
     */
    private Long groupId;
    /**
     * The single dialog slot. Each dialog opener dismisses and drops the previous dialog before
     * making a new one, so at most one is showing.
     */
    private DeviceSetDialog mSetDialog;
    /**
     * Position of the device whose server-side delete is pending. The what 4 handler reads it
     * later because the reply has no position.
     */
    private int deletePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group);
        // Binding must come before initViews, which uses the bound views right away.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        from = getIntent().getStringExtra("from");
        titleBtnRight.setVisibility(View.VISIBLE);
        titleBtnRight.setText(getString(R.string.language_title_right_btn_txt));
        layoutDeleteGroup.setVisibility(View.GONE);
        registerBack();

        // Each panel has its own RecyclerView, and both need a layout manager before any adapter
        // can show rows.
        recycleDeviceSelect.setLayoutManager(new LinearLayoutManager(this));
        recycleSetList.setLayoutManager(new LinearLayoutManager(this));

        // In any mode other than "main", the delete-group row is shown and the group id is read
        // for later server calls.
        if(from.equals("main")){
            setBarTitle(getString(R.string.add_group_txt_title_add));
        } else {
            setBarTitle(getString(R.string.add_group_txt_title_set));
            groupId = getIntent().getLongExtra("groupId",0);
            layoutDeleteGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        String user = sp.getString("userId", "");
        // An empty stored id leaves userId null. That null is then passed to every server call.
        if(!"".equals(user)){
            userId = Long.parseLong(user);
        }

        // Parses the device arrays in the selection (what 0) and group-detail (what 8) replies.
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
        saveId = new ArrayList<>();
        saveDatas = new ArrayList<>();
        // Settings-panel adapter over saveDatas. It is built with flag true, while the
        // selection-panel adapter uses false.
        setDeviceAdapter = new GroupDeviceListAdapter(this,saveDatas,true);
        recycleSetList.setAdapter(setDeviceAdapter);
        setDeviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
            // Only taps on a row's delete control open the confirmation. Other taps in a row do
            // nothing here.
            if(view.getId() == R.id.layout_device_delete){
                if (mSetDialog != null) {
                    mSetDialog.dismiss();
                    mSetDialog = null;
                }
                mSetDialog = new DeviceSetDialog(1, "", AddGroupActivity.this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                break;
                            case R.id.dialog_ok:
                            try {
                                mSetDialog.dismiss();
                                try {
                                    // A device with isAdd equal to 1 is removed on the server, and
                                    // the local lists change only when the what 4 reply arrives.
                                    // Any other device is dropped from the local picks right away.
                                    if (saveDatas.get(position).getIsAdd() == 1) {
                                        // Stored so the what 4 handler knows which row of
                                        // saveDatas to drop, since the Runnable runs later.
                                        deletePosition = position;
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Codes 4 and 5 select the handler's delete-success
                                                // and delete-failure branches.
                                                OkHttpUtils.deleteGroupDevice(AddGroupActivity.this, userId, token, groupId, saveDatas.get(position).getId(), mHandler,4,5,TAG);
                                            }
                                        });
                                    } else {
                                        if (saveId != null) {
                                            // Removes the id by value. The argument is a boxed
                                            // Long, so the call resolves to remove(Object) and not
                                            // to an index.
                                            saveId.remove(saveDatas.get(position).getId());
                                        }
                                        if (mapSelectList != null) {
                                            mapSelectList.remove(saveDatas.get(position).getId());
                                        }
                                        // Rebuilds the visible list from the map values. HashMap
                                        // iteration order is unspecified, so rows may not keep the
                                        // order they were picked in.
                                        saveDatas.clear();
                                        for (Map.Entry<Long, GroupDeviceInfo> entry : mapSelectList.entrySet()) {
                                            Long mapKey = entry.getKey();
                                            GroupDeviceInfo device = entry.getValue();
                                            saveDatas.add(device);
                                        }
                                        if (setDeviceAdapter != null) {
                                            setDeviceAdapter.setData(saveDatas);
                                        }
                                        setDevicesUI();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                                break;
                            default:
                                break;
                        }
                    }
                });
                // Back can close the dialog, but a tap outside cannot, so an accidental touch does
                // not dismiss the confirmation.
                mSetDialog.setCancelable(true);
                mSetDialog.setCanceledOnTouchOutside(false);
                mSetDialog.show();
            }
            }
        });


        // Only in "detail" mode is the group loaded and swipe-to-reveal enabled on the settings
        // list. The reply arrives as what 8, or what 9 with an error text.
        if(from.equals("detail")){
            groupId = getIntent().getLongExtra("groupId",0);
            recycleSetList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(AddGroupActivity.this));
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    OkHttpUtils.queryGroupDevices(AddGroupActivity.this,userId,token,groupId,mHandler,8,9,TAG);
                }
            });
        }

    }

    @OnClick({R.id.title_btn_right,R.id.btn_save,R.id.imgbtn_delete_group , R.id.btn_delete_group,R.id.tv_group_name,R.id.img_btn_back, R.id.img_name_right, R.id.layout_group_name, R.id.layout_group_bg, R.id.img_bg_right, R.id.img_group_bg, R.id.layout_group_icon, R.id.img_icon_right, R.id.img_group_icon, R.id.tv_select_devices, R.id.layout_select_device, R.id.tv_select_txt_devices, R.id.img_select_device,R.id.layout_delete_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Any of the three delete controls opens the same confirmation dialog. Only the OK
            // button sends deleteGroup, whose replies come back as what 10 or 11.
            case R.id.imgbtn_delete_group:
            case R.id.btn_delete_group:
            case R.id.layout_delete_group:
                if (mSetDialog != null) {
                    mSetDialog.dismiss();
                    mSetDialog = null;
                }
                mSetDialog = new DeviceSetDialog(10, "", AddGroupActivity.this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                break;
                            case R.id.dialog_ok:
                                try {
                                    mSetDialog.dismiss();
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            OkHttpUtils.deleteGroup(AddGroupActivity.this,userId,token,groupId,mHandler,10,11,TAG);
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                mSetDialog.setCancelable(true);
                mSetDialog.setCanceledOnTouchOutside(false);
                mSetDialog.show();
                break;
            // Confirms the picks. It closes the selection panel and copies mapSelectList into
            // saveDatas so the settings list and the device count match the current picks.
            case R.id.btn_save:
            try {
                layoutDeviceSelect.setVisibility(View.GONE);
                layoutSet.setVisibility(View.VISIBLE);
                isDeviceSelect = false;
                if(saveDatas != null){
                    saveDatas.clear();
                } else {
                    saveDatas = new ArrayList<>();
                }
                for (Map.Entry<Long, GroupDeviceInfo> entry : mapSelectList.entrySet()) {
                    Long mapKey = entry.getKey();
                    GroupDeviceInfo device = entry.getValue();
                    saveDatas.add(device);
                }
                if(setDeviceAdapter != null){
                    setDeviceAdapter.setData(saveDatas);
                }
                setDevicesUI();
            } catch (Exception e) {
                e.printStackTrace();
            }
                break;
            case R.id.tv_group_name:
            case R.id.img_name_right:
            case R.id.layout_group_name:
                if (mSetDialog != null) {
                    mSetDialog.dismiss();
                    mSetDialog = null;
                }
                // The name dialog opens with the current group name. OK accepts only a non-blank
                // trimmed value and keeps the dialog open otherwise.
                mSetDialog = new DeviceSetDialog(9, tvGroupName.getText().toString().trim(), AddGroupActivity.this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View view) {
                        // The edit field is looked up on each click, so it reflects the dialog's
                        // current text.
                        EditText edtName = (EditText) mSetDialog.findViewById(R.id.dialog_edt_name);
                        switch (view.getId()) {
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                break;
                            case R.id.dialog_ok:
                                if(TextUtils.isEmpty(edtName.getText().toString().trim())) {
                                    showToastShort(getString(R.string.add_group_txt_name_unable_null));
                                } else {
                                    tvGroupName.setText(edtName.getText().toString().trim());
                                    mSetDialog.dismiss();
                                }

                                break;
                            default:
                                break;
                        }
                    }
                });
                mSetDialog.setCancelable(true);
                mSetDialog.setCanceledOnTouchOutside(false);
                mSetDialog.show();

                break;
            // Closes the selection panel like Back does. saveDatas is not rebuilt here, but the
            // toggles already made in saveId and mapSelectList stay and show up at the next
            // rebuild.
            case R.id.img_btn_back:
                layoutDeviceSelect.setVisibility(View.GONE);
                layoutSet.setVisibility(View.VISIBLE);
                isDeviceSelect = false;
                break;
            case R.id.tv_select_devices:
            case R.id.layout_select_device:
            case R.id.tv_select_txt_devices:
            case R.id.img_select_device:
                // Opens the selection panel and asks the server for the devices. The reply comes
                // back as what 0, or what 1 with a message. In add mode groupId is still null
                // here.
                isDeviceSelect = true;
                layoutSet.setVisibility(View.GONE);
                layoutDeviceSelect.setVisibility(View.VISIBLE);
                try{
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            OkHttpUtils.groupChooseDevice(AddGroupActivity.this, userId, token, groupId, mHandler,0,1,TAG);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.img_group_bg:
            case R.id.img_bg_right:
            case R.id.layout_group_bg:
                // Both image pickers use request code 100. The picker's result code (102 for
                // background, 101 for icon) tells onActivityResult which one answered.
                Intent iBg = new Intent(AddGroupActivity.this,GroupImgSelectActivity.class);
                iBg.putExtra("imgType", "GROUP_BG");
                startActivityForResult(iBg,100);
                break;
            case R.id.img_group_icon:
            case R.id.img_icon_right:
            case R.id.layout_group_icon:

                Intent iGroup = new Intent(AddGroupActivity.this,GroupImgSelectActivity.class);
                iGroup.putExtra("imgType", "GROUP_ICON");
                startActivityForResult(iGroup,100);
                break;
            case R.id.title_btn_right:
                // Checks run in a fixed order: name, then icon, then background. The first empty
                // one shows its toast and nothing is sent.
                final String groupName = tvGroupName.getText().toString().trim();
                if(groupName != null && !"".equals(groupName)){
                    if(saveDeviceIcon != null && !"".equals(saveDeviceIcon)){
                        if(saveBg != null && !"".equals(saveBg)){
                            // "main" creates the group (replies 6 or 7). Any other mode modifies
                            // groupId (replies 2 or 3). Both send the current saveDatas as the
                            // members.
                            if(from.equals("main")){
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        OkHttpUtils.addGroup(AddGroupActivity.this,userId,token,groupName,saveDeviceIcon,saveBg,saveDatas,mHandler,6,7,TAG);
                                    }
                                });
                            } else {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        OkHttpUtils.modifyGroups(AddGroupActivity.this,userId,token,groupId,groupName,saveDeviceIcon,saveBg,saveDatas,mHandler,2,3,TAG);
                                    }
                                });
                            }
                        } else {
                            showToastShort(getString(R.string.add_group_txt_bg_unable_null));
                        }
                    } else {
                        showToastShort(getString(R.string.add_group_txt_icon_unable_null));
                    }
                } else {
                    showToastShort(getString(R.string.add_group_txt_name_unable_null));
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data){

        if (requestCode == 100){
            try {
                // If the picker returns no data Intent, the resulting exception is caught and
                // printed, and the previous picks stay in place.
                String code = data.getStringExtra("selectImg");
                if(code != null && !"".equals(code)){
                    // For example, a result of 102 with selectImg "x" sets saveBg to "x" and shows
                    // the drawable that Utils.getImgByName maps "x" to. Any other result code is
                    // ignored.
                    if(resultCode == 102){
                        imgGroupBg.setImageResource(Utils.getImgByName(code));
                        saveBg = code;
                    } else if (resultCode == 101){
                        saveDeviceIcon = code;
                        imgGroupIcon.setImageResource(Utils.getImgByName(code));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Built with the no-argument constructor, it uses the looper of the thread that creates the
     * activity. Posted requests and every reply handled below run on that thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Selection reply. The "deviceInfos" field is parsed into a new adapter. If
                // parsing gives null, no adapter is attached and the list keeps whatever adapter
                // it had before.
                case 0:
                    try {
                        String response = (String) msg.obj;
                        JSONObject jsonObject = new JSONObject(response);
                        String array = jsonObject.getString("deviceInfos");
                        deviceInfoList = new ArrayList<GroupDeviceInfo>();
                        deviceInfoList = mGson.fromJson(array, new TypeToken<List<GroupDeviceInfo>>() {}.getType());
                        if(selectDeviceAdapter != null){
                            selectDeviceAdapter = null;
                        }
                        // The map is rebuilt only from ids that are both in saveId and in the new
                        // list. For example, with saveId [3, 7] and reply ids [3, 5], the map
                        // becomes {3} and only row 0 is ticked, while 7 stays in saveId.
                        if(mapSelectList != null){
                            mapSelectList.clear();
                        }
                        if(deviceInfoList != null){
                            selectDeviceAdapter = new GroupDeviceListAdapter(AddGroupActivity.this,deviceInfoList,false);

                            for (int i = 0; i < deviceInfoList.size() ; i++) {
                                if(saveId != null && saveId.contains(deviceInfoList.get(i).getId())){
                                    mapSelectList.put(deviceInfoList.get(i).getId(),deviceInfoList.get(i));
                                    selectDeviceAdapter.isSelected.put(i, true);
                                }
                            }

                            recycleDeviceSelect.setAdapter(selectDeviceAdapter);
                            selectDeviceAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Toggles a row. The adapter's tick flag, saveId and
                                    // mapSelectList change together, so the picks stay in step
                                    // until btn_save copies them into saveDatas.
                                    if (!selectDeviceAdapter.isSelected.get(position)) {
                                        selectDeviceAdapter.isSelected.put(position, true);
                                        selectDeviceAdapter.notifyItemChanged(position);
                                        saveId.add(deviceInfoList.get(position).getId());
                                        mapSelectList.put(deviceInfoList.get(position).getId(),deviceInfoList.get(position));
                                    } else {
                                        selectDeviceAdapter.isSelected.put(position, false);
                                        selectDeviceAdapter.notifyItemChanged(position);
                                        saveId.remove( deviceInfoList.get(position).getId() );
                                        mapSelectList.remove(deviceInfoList.get(position).getId());
                                    }
                                }
                            });
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Selection request failed. The server's text is shown as is.
                case 1:
                    try {
                        String responseArr = (String) msg.obj;
                        Toast.makeText(AddGroupActivity.this,responseArr,Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Modify succeeded, so the activity closes. On failure (what 3) it stays open with
                // the entered data.
                case 2:
                    showToastShort(getString(R.string.rf_device_set_txt_alert_s));
                    finish();
                    break;
                case 3:
                    showToastShort(getString(R.string.device_set_txt_modify_f));
                    break;
                // The server confirmed a single-device delete. The same local removal and rebuild
                // as the local-only branch runs, using the stored deletePosition.
                case 4:
                    showToastShort(getString(R.string.rf_device_set_txt_delete_s));
                    if(saveId != null){
                        saveId.remove(saveDatas.get(deletePosition).getId());
                    }
                    if(mapSelectList != null){
                        mapSelectList.remove(saveDatas.get(deletePosition).getId());
                    }
                    saveDatas.clear();
                    for (Map.Entry<Long, GroupDeviceInfo> entry : mapSelectList.entrySet()) {
                        Long mapKey = entry.getKey();
                        GroupDeviceInfo device = entry.getValue();
                        saveDatas.add(device);
                    }
                    if (setDeviceAdapter != null) {
                        setDeviceAdapter.setData(saveDatas);
                    }
                    setDevicesUI();
                    break;
                case 5:
                        showToastShort(getString(R.string.device_set_txt_delete_f));
                    break;
                // Group created. The activity closes; a failure (what 7) only shows a toast.
                case 6:
                    showToastShort(getString(R.string.add_rf_txt_add_success));
                    finish();
                    break;
                case 7:
                    showToastShort(getString(R.string.add_rf_txt_add_fail));
                    break;
                // Group detail reply. It fills the name, images and stored picks from
                // "background", "icon", "groupName" and "deviceInfos". A missing field throws, and
                // the catch below leaves the screen unchanged.
                case 8:
                    try {
                        String detail = (String) msg.obj;
                        JSONObject json = new JSONObject(detail);
                        String bg = json.getString("background");
                        String icon = json.getString("icon");
                        String name = json.getString("groupName");
                        imgGroupBg.setImageResource(Utils.getImgByName(bg));
                        imgGroupIcon.setImageResource(Utils.getImgByName(icon));
                        tvGroupName.setText(name);
                        String devices = json.getString("deviceInfos");

                        // Storing the loaded names lets the user submit again without picking the
                        // images anew.
                        saveBg = bg;
                        saveDeviceIcon = icon;
                        if (saveDatas != null) {
                            saveDatas.clear();
                        }
                        if (mapSelectList != null) {
                            mapSelectList.clear();
                        }
                        if(saveId != null){
                            saveId.clear();
                        }
                        // Replaces the list object. The adapter gets it through setData on both
                        // branches below, and an empty or null reply becomes an empty list so the
                        // count shows 0.
                        saveDatas = mGson.fromJson(devices, new TypeToken<List<GroupDeviceInfo>>() {}.getType());
                        if(saveDatas != null && saveDatas.size() > 0 && setDeviceAdapter != null){
                            // Every loaded device is marked as picked, so the selection panel
                            // ticks them when it opens.
                            for (int i = 0; i < saveDatas.size(); i++) {
                                saveId.add(saveDatas.get(i).getId());
                                mapSelectList.put(saveDatas.get(i).getId(), saveDatas.get(i));
                            }
                            setDeviceAdapter.setData(saveDatas);
                        } else {
                            saveDatas = new ArrayList<>();
                            setDeviceAdapter.setData(saveDatas);
                        }
                        setDevicesUI();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Detail request failed. The server's text is shown.
                case 9:
                    String alertSet = (String) msg.obj;
                    showToastShort(alertSet);
                    break;
                // Group deleted. AppManager is asked to finish activities while keeping
                // MainActivity, and this activity finishes as well.
                case 10:
                    showToastShort(getString(R.string.rf_device_set_txt_delete_s));
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    finish();
                    break;
                case 11:
                    showToastShort(getString(R.string.device_set_txt_delete_f));
                    break;
                case 100:
                    // Session no longer valid: clear stored credentials and go back to login
                    String message = (String) msg.obj;
                    showToastShort(message);

                    // A local editor is used here rather than the field of the same name. Empty
                    // strings make initData leave userId null on the next start.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(AddGroupActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onBackPressed() {
        // While selecting devices, Back only returns to the settings panel. The picks made so far
        // are kept but not copied into saveDatas.
        if(isDeviceSelect){
            layoutDeviceSelect.setVisibility(View.GONE);
            layoutSet.setVisibility(View.VISIBLE);
            isDeviceSelect = false;
        } else {
            finish();
        }
    }
    /**
     * Shows the number of devices in saveDatas, or 0 when the list is null.
     */
    private void setDevicesUI(){
        int deviceNum =0;
        if(saveDatas != null ){
            deviceNum = saveDatas.size();
        }
        tvSelectDevices.setText(""+deviceNum);
    }
}
