/*
 * Lists IR hubs and acts on the one selected when Next is tapped, in one of two modes fixed at
 * start by the "isBind" extra. A copy of the matching Common list feeds InfraredListAdapter, which
 * tracks the selected row, and Next reads that position. Adding an unbound hub is a chain tied
 * together by addingDevice: addHost starts the SDK bind, mGizWifiCallBack subscribes and posts
 * addInfraredHost, and mHandler, fed by OkHttpUtils, posts activateInfraredHostUser and then
 * closes the screen. A failure at any step goes through addFailed, which re-enables Next for
 * another try.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.common.enums.EnumIRRemote;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.ui.adapter.InfraredListAdapter;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.yaokan.sdk.wifi.DeviceManager;
import com.yaokan.sdk.wifi.GizWifiCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Picks an IR hub from the ones the add-device screen found, opened by DeviceAddRightAdapter.
 * Extras: "isBind" and "tid".
 * <ul>
 * <li>isBind true (Common.currBindInfraredHostList, the hubs of this account): the chosen hub
 * becomes Common.currGizWifiDevice and the remote is added through it: the learned-remote item
 * (EnumIRRemote.INFRARED_LEARN's tid) opens SelectInfraredLearnTypeActivity, the others
 * BrandActivity, with the tid.</li>
 * <li>isBind false (Common.currUnBindInfraredHostList, hubs on the network not yet in this
 * account): the chosen hub is bound and subscribed through the IR SDK, then registered with the
 * server (infrared/addInfraredHost, then infrared/activateInfraredHostUser) as AddYKDeviceActivity
 * does after configuring one. The title bar button configures a new hub instead
 * (YKWifiConfigActivity).</li>
 * </ul>
 * The night-light button of a row lets the user see which hub is which.
 */
public class InfraredRepeaterListActivity extends BaseActivity {

    /**
     * Message codes handed to OkHttpUtils as the success and failure what of each request and
     * dispatched in mHandler: 0 and 1 for addInfraredHost, 2 and 3 for activateInfraredHostUser.
     */
    private static final int MSG_ADD_HOST_S = 0;
    private static final int MSG_ADD_HOST_F = 1;
    private static final int MSG_ACTIVATE_HOST_S = 2;
    private static final int MSG_ACTIVATE_HOST_F = 3;
    /**
     * Handled in mHandler as an ended session: the stored token and userId are blanked and the
     * login screen is opened.
     */
    private static final int MSG_SESSION_END = 100;

    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.tv_infrared_tip)
    TextView tvInfraredTip;
    @BindView(R.id.recycle_infrared_list)
    RecyclerView recycleInfraredList;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Chooses the list, the texts and what Next does; it is false when the extra is absent.
     */
    private boolean isBind;
    /**
     * Passed on unchanged to the next screen in bind mode; it is 0 when the extra is absent.
     */
    private int tid;
    /**
     * This screen's own list, filled from the Common list at start; the adapter is built on it and
     * Next indexes it by the selected position.
     */
    private List<GizWifiDevice> hostList;
    private InfraredListAdapter adapter;
    /**
     * Created only when an add starts, which is why onDestroy checks it for null.
     */
    private DeviceManager mDeviceManager;
    /** The unbound hub being added, from the bind request until the server has registered it. */
    private GizWifiDevice addingDevice;
    private SharedPreferences sp;
    private String token;
    /**
     * Stays null when no user id is stored.
     */
    private Long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infrared_repeater_list);
        ButterKnife.bind(this);
        // initData runs first because initViews reads isBind and hostList.
        initData();
        initViews();
    }

    @Override
    public void initData() {
        isBind = getIntent().getBooleanExtra("isBind", false);
        tid = getIntent().getIntExtra("tid", 0);
        List<GizWifiDevice> source = isBind ? Common.currBindInfraredHostList : Common.currUnBindInfraredHostList;
        // A null Common list gives an empty list, which leaves Next disabled.
        hostList = source == null ? new ArrayList<GizWifiDevice>() : new ArrayList<>(source);
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        if (!TextUtils.isEmpty(userIdStr)) {
            // A stored value that is not a decimal number makes parseLong throw
            // NumberFormatException.
            userId = Long.parseLong(userIdStr);
        }
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.infrared_list_txt_title));
        registerBack();
        // Bind mode only sets the tip and Next's text; unbind mode also makes the title bar button
        // visible for configuring a new hub.
        if (isBind) {
            tvInfraredTip.setText(R.string.infrared_list_txt_tip_bind);
            btnNext.setText(R.string.common_txt_next);
        } else {
            tvInfraredTip.setText(R.string.infrared_list_txt_tip_unbind);
            btnNext.setText(R.string.infrared_list_txt_add);
            titleBtnRight.setVisibility(View.VISIBLE);
            titleBtnRight.setText(R.string.infrared_list_txt_config_new);
        }
        recycleInfraredList.setLayoutManager(new LinearLayoutManager(this));
        recycleInfraredList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new InfraredListAdapter(this, hostList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap only moves the selection; notifyDataSetChanged redraws every row so the
                // previously selected one updates too.
                adapter.setThisPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
        recycleInfraredList.setAdapter(adapter);
        // With no hubs there is nothing to pick, so Next starts disabled.
        btnNext.setEnabled(!hostList.isEmpty());
    }

    @OnClick({R.id.btn_next, R.id.title_btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_btn_right:
                // Configuring a new hub replaces this screen, which is finished so Back from there
                // does not return to this list.
                startActivity(new Intent(this, YKWifiConfigActivity.class));
                finish();
                break;
            case R.id.btn_next:
                int position = adapter.getthisPosition();
                // Does nothing when no row is selected or the position is out of range, for
                // example position 2 when there are two hubs.
                if (position < 0 || position >= hostList.size()) {
                    return;
                }
                GizWifiDevice device = hostList.get(position);
                if (isBind) {
                    useHost(device);
                } else {
                    addHost(device);
                }
                break;
        }
    }

    private void useHost(GizWifiDevice device) {
        // Stored globally before the next screen starts; this screen stays open, so Back returns
        // to the list.
        Common.currGizWifiDevice = device;
        Intent intent;
        if (tid == EnumIRRemote.INFRARED_LEARN.getKeyTid()) {
            intent = new Intent(this, SelectInfraredLearnTypeActivity.class);
        } else {
            intent = new Intent(this, BrandActivity.class);
        }
        intent.putExtra("tid", tid);
        startActivity(intent);
    }

    private void addHost(GizWifiDevice device) {
        // Only one add runs at a time: a second Next while addingDevice is set is ignored, and
        // only addFailed clears it.
        if (addingDevice != null) {
            return;
        }
        addingDevice = device;
        // Next stays disabled and the progress dialog stays shown until addFailed or the success
        // path ends the add.
        btnNext.setEnabled(false);
        showProDialog();
        mDeviceManager = DeviceManager.instanceDeviceManager(this);
        // The callback is registered before the bind request so the bind result reaches
        // didBindDeviceCd.
        mDeviceManager.setGizWifiCallBack(mGizWifiCallBack);
        mDeviceManager.bindRemoteDevice(device);
    }

    /**
     * Ends a failed add: it hides the dialog, shows the message unless it is null or empty, and
     * resets state so the user can pick a hub and try again.
     */
    private void addFailed(String message) {
        hindProDialog();
        if (!TextUtils.isEmpty(message)) {
            showToastShort(message);
        }
        addingDevice = null;
        btnNext.setEnabled(true);
    }

    private GizWifiCallBack mGizWifiCallBack = new GizWifiCallBack() {
        @Override
        public void didBindDeviceCd(GizWifiErrorCode result, String did) {
            super.didBindDeviceCd(result, did);
            // A result arriving when no add is in progress, for example after a failure has reset
            // it, is ignored.
            if (addingDevice == null) {
                return;
            }
            // A bind the SDK reports as failed stops the chain before any server request.
            if (result != GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                addFailed(getString(R.string.add_rf_txt_add_fail));
                return;
            }
            // The hub is subscribed once it is bound, then registered with the server.
            mDeviceManager.setSubscribe(addingDevice, true);
            try {
                JSONObject json = new JSONObject();
                json.put("saasCode", "JUJIANG");
                json.put("userId", userId);
                // The MAC is sent upper-cased, and the activation request below upper-cases it the
                // same way.
                json.put("mac", addingDevice.getMacAddress().toUpperCase());
                json.put("name", getString(R.string.add_device_txt_infrared));
                json.put("version", "1");
                // The server's answer comes back to mHandler as MSG_ADD_HOST_S or MSG_ADD_HOST_F.
                OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, InfraredRepeaterListActivity.this,
                        "infrared/addInfraredHost", MSG_ADD_HOST_S, MSG_ADD_HOST_F, json.toString(), TAG);
            } catch (Exception e) {
                // An exception while building or sending the body, such as a null MAC, takes the
                // same failure path, with the JSON error text as the message.
                Utils.sendHandlerMsg(mHandler, getString(R.string.json_parse_error), MSG_ADD_HOST_F);
            }
        }
    };

    /**
     * Created on the main thread with the no-argument constructor, so messages are handled on the
     * main looper and may touch views and addingDevice directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ADD_HOST_S:
                    // Ignored if the add was reset in the meantime.
                    if (addingDevice == null) {
                        break;
                    }
                    try {
                        JSONObject json = new JSONObject();
                        // The second request names the current user and the hub; its answer
                        // returns as MSG_ACTIVATE_HOST_S or MSG_ACTIVATE_HOST_F.
                        json.put("gName", Common.currUser.getName());
                        json.put("hostMac", addingDevice.getMacAddress().toUpperCase());
                        json.put("ykAppId", "YOUR_YK_APP_ID");
                        OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, InfraredRepeaterListActivity.this,
                                "infrared/activateInfraredHostUser", MSG_ACTIVATE_HOST_S, MSG_ACTIVATE_HOST_F, json.toString(), TAG);
                    } catch (Exception e) {
                        // Any exception here, a missing current user included, ends as an
                        // activation failure; that case shows a fixed text and does not use this
                        // message.
                        Utils.sendHandlerMsg(mHandler, e.getMessage(), MSG_ACTIVATE_HOST_F);
                    }
                    break;
                case MSG_ADD_HOST_F:
                    // msg.obj carries the failure text; when it is null or empty, no toast is
                    // shown.
                    addFailed((String) msg.obj);
                    break;
                case MSG_ACTIVATE_HOST_S:
                    hindProDialog();
                    if (addingDevice != null) {
                        // The new hub is recorded in Common.infraredMap under its MAC as the SDK
                        // reports it, not upper-cased.
                        Common.infraredMap.put(addingDevice.getMacAddress(), addingDevice);
                    }
                    showToastShort(getString(R.string.add_rf_txt_add_success));
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    finish();
                    break;
                case MSG_ACTIVATE_HOST_F:
                    addFailed(getString(R.string.ykwificonfig_txt_activity_f));
                    break;
                case MSG_SESSION_END:
                    hindProDialog();
                    showToastShort((String) msg.obj);
                    // commit() writes synchronously, so the blank login is stored before the login
                    // screen opens.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(InfraredRepeaterListActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the callback stops a late bind result from reaching this destroyed screen.
        if (mDeviceManager != null) {
            mDeviceManager.setGizWifiCallBack(null);
            mDeviceManager = null;
        }
    }
}
