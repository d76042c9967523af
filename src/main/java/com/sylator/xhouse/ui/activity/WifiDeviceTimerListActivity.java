/*
 * Shows the timing tasks of one Wi-Fi device in a swipeable list and lets the user open, add or
 * delete them. onCreate runs initData, which reads the stored session and the device extras,
 * before initViews builds the adapter over the same taskList. Each onResume asks the server for
 * the list again. Server replies come back to mHandler by message code: 0 carries the list JSON, 2
 * confirms a delete, 1 and 3 carry text for a toast, and 100 clears the stored session and returns
 * to login. Tapping a row or the title button opens one of three editor screens, chosen by
 * deviceType.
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
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.WifiDeviceTaskVo;
import com.sylator.xhouse.ui.adapter.WifiTimerListAdapter;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.sylator.xhouse.ui.views.SpaceItemDecoration;
import com.sylator.xhouse.ui.views.SwipeItemLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * WIFI设备时间任务列表
 */
public class WifiDeviceTimerListActivity extends BaseActivity {

    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.recycle_timer_list)
    RecyclerView recycleTimerList;

    private String token;
    private Long userId;
    private SharedPreferences sp;
    SharedPreferences.Editor editor;
    private Gson mGson;
    private Long deviceId;//设备id
    private String deviceType;//设备类型
    private String mWifiDeviceJson;
    /**
     * Shared by the handler and the adapter; each list reply replaces this object.
     */
    private List<WifiDeviceTaskVo> taskList;
    private WifiTimerListAdapter adapter;
    private DeviceSetDialog mSetDialog;
    /**
     * Position of the last clicked row; the delete reply (code 2) uses it to pick the row to
     * remove, so it is set before the confirm dialog opens.
     */
    private Integer selectPosition;

    //消息处理
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String message1 = (String) msg.obj;
                    showToastShort(message1);
                    break;
                case 0:
                    String result = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws if the key is missing; the catch below turns that into
                        // a code 1 toast.
                        String wifiDeviceTasks = jsonObject.getString("wifiDeviceTasks");
                        // This replaces the list object, so the adapter must be handed the new
                        // list, or it keeps showing the old rows. If the field is JSON null, the
                        // result is treated as an empty list.
                        taskList = mGson.fromJson(wifiDeviceTasks, new TypeToken<List<WifiDeviceTaskVo>>() {
                        }.getType());
                        if (taskList == null) {
                            taskList = new ArrayList<>();
                        }
                        // Both branches hand the list to the adapter; an empty reply such as []
                        // also clears the shown rows and adds a "no task" toast.
                        if (taskList != null && taskList.size() > 0){
                            if (adapter != null){
                                adapter.setDatas(taskList);
                            }
                        } else {
                            if (adapter != null && taskList != null) {
                                adapter.setDatas(taskList);
                            }
                            showToastShort(getString(R.string.wifi_timer_list_txt_not_task_msg));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "Exception: " + e.getMessage().toString());
                        // The error text is re-sent as code 1 so it shows through the same toast
                        // branch.
                        Utils.sendHandlerMsg(mHandler, e.getMessage().toString(), 1);
                        return;
                    }
                    break;
                case 100: //传回结果令登录失效
                    String message_relogin1 = (String) msg.obj;
                    Toast.makeText(WifiDeviceTimerListActivity.this, message_relogin1, Toast.LENGTH_SHORT).show();
                    // Blanking both keys means a later initData reads an empty token and leaves
                    // userId null.
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(WifiDeviceTimerListActivity.this);
                    break;
                case 2:
                    try {
                        // The row is removed locally first so it disappears at once; the size
                        // check skips removal if a newer query has replaced the list with a
                        // shorter one.
                        if (adapter != null && taskList != null
                                && selectPosition != null
                                && taskList != null
                                && taskList.size() > selectPosition) {
                            // remove(Object) drops the first element equal to the selected task,
                            // not strictly the index.
                            taskList.remove(taskList.get(selectPosition));
                            adapter.notifyItemRemoved(selectPosition);
                        }
                        if (mSetDialog != null) {
                            mSetDialog.dismiss();
                            mSetDialog = null;
                        }
                    } catch (Exception e) {
                        return;
                    }
                    showToastShort(getString(R.string.device_set_txt_delete_s));
                    // Re-queries after the local removal so the list matches the server.
                    queryWifiDeviceTimingTaskList();
                    break;
                case 3:
                    String message3 = (String) msg.obj;
                    showToastShort(message3);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_device_timer_list);
        ButterKnife.bind(this);
        // Must run before initViews, because the adapter is built from taskList and deviceType set
        // here.
        initData();
        initViews();
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.wifilcp_detail_txt_timer));
        titleImgbtnRight.setVisibility(View.VISIBLE);
        titleImgbtnRight.setImageResource(R.mipmap.add_scenes);
        recycleTimerList.setLayoutManager(new LinearLayoutManager(this));
        recycleTimerList.addItemDecoration(new SpaceItemDecoration(0, 20));
        // The adapter receives the current list instance; later replacements of taskList reach it
        // only through setDatas.
        adapter = new WifiTimerListAdapter(this, taskList, deviceType);
        recycleTimerList.setAdapter(adapter);
        recycleTimerList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectPosition = position;
                // Clicks on the delete area of a row arrive with this view id; any other click
                // opens the task for editing.
                if (view.getId() == R.id.layout_timer_delete) {
                    showDialogCon(taskList.get(position));
                } else {
                    // The task goes to the editor as JSON; this is what separates editing from
                    // adding in onViewClicked. Routing example: WIFI_TWO_LCP opens
                    // WifiLcpAddCountdownActivity, while any unlisted or null type opens
                    // WifiSocketCountdownActivity.
                    String taskJson = mGson.toJson(taskList.get(position), WifiDeviceTaskVo.class);
                    Intent intent = new Intent();
                    if ("WIFI_ONE_LCP".equals(deviceType)
                            || "WIFI_TWO_LCP".equals(deviceType)
                            || "WIFI_THREE_LCP".equals(deviceType)) {
                        intent.setClass(WifiDeviceTimerListActivity.this, WifiLcpAddCountdownActivity.class);
                    } else if ("WIFI_REMOTE_CONTROL".equals(deviceType)){
                        intent.setClass(WifiDeviceTimerListActivity.this, WifiRemoteProTimerActivity.class);
                    } else{
                        intent.setClass(WifiDeviceTimerListActivity.this, WifiSocketCountdownActivity.class);
                    }
                    intent.putExtra("taskType", "TIMING");
                    intent.putExtra("deviceType", deviceType);
                    intent.putExtra("deviceJson", mWifiDeviceJson);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("wifiDeviceTaskJson", taskJson);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData() {
        // userId is stored as a string: an empty value leaves userId null, otherwise parseLong is
        // used, which throws on a non-numeric value.
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        String userid = sp.getString("userId", "");
        if (!"".equals(userid)) {
            userId = Long.parseLong(userid);
        }
        // serializeNulls makes empty task fields appear as null in the JSON sent to the editor
        // instead of being omitted.
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
        // A missing deviceId extra gives 0.
        deviceId = getIntent().getLongExtra("deviceId", 0);
        deviceType = getIntent().getStringExtra("deviceType");
        mWifiDeviceJson = getIntent().getStringExtra("deviceJson");
        taskList = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying here refreshes the list after returning from the add or edit screen.
        queryWifiDeviceTimingTaskList();
    }

    /**
     * 查询列表
     */
    private void queryWifiDeviceTimingTaskList() {
        // post defers the request to a later pass of the main loop instead of running it inside
        // onResume.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.queryWifiDeviceTimingTaskList(WifiDeviceTimerListActivity.this, token, userId,
                        deviceId, mHandler, 0, 1, TAG);
            }
        });
    }

    /**
     * Adds a task: same screen routing as a row click, but no task JSON is sent.
     */
    @OnClick(R.id.title_imgbtn_right)
    public void onViewClicked() {
        Intent intent = new Intent();
        if ("WIFI_ONE_LCP".equals(deviceType)
                || "WIFI_TWO_LCP".equals(deviceType)
                || "WIFI_THREE_LCP".equals(deviceType)) {
            intent.setClass(this, WifiLcpAddCountdownActivity.class);
        } else if ("WIFI_REMOTE_CONTROL".equals(deviceType)) {
            intent.setClass(this, WifiRemoteProTimerActivity.class);
        } else{
            intent.setClass(this, WifiSocketCountdownActivity.class);
        }
        intent.putExtra("taskType", "TIMING");
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("deviceJson", mWifiDeviceJson);
        intent.putExtra("deviceId", deviceId);
        startActivity(intent);
    }

    /**
     * 删除定时任务确认对话框
     */
    private void showDialogCon(final WifiDeviceTaskVo taskVo) {
        // Closes any earlier dialog so only one confirm dialog is open.
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        // Cancel only dismisses; OK sends the delete and leaves the dialog open until the code 2
        // reply dismisses it.
        mSetDialog = new DeviceSetDialog(14,"", this
                , 0
                , 0
                , R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel:
                        mSetDialog.dismiss();
                        break;
                    case R.id.dialog_ok:
                        //删除定时任务
                        OkHttpUtils.delWifiDeviceTask(WifiDeviceTimerListActivity.this, token, userId, deviceId
                                , taskVo.getId(), mHandler, 2, 3, TAG);
                        break;
                }
            }
        });
        mSetDialog.setCancelable(true);
        // The back key can close the dialog, but a tap outside it cannot.
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity.
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
    }
}
