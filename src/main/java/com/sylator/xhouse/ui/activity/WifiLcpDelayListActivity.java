/*
 * Shows a device's delay tasks in a list, loads them from the server each time the screen resumes
 * or is pulled to refresh, and deletes one after the user confirms. Login data comes from the
 * "xhouse" preferences and the device from the launching intent, both read in initData before
 * initViews builds the adapter around the empty taskList. Network calls are started through
 * mHandler, and their results come back to it as messages whose what code picks a case: list
 * results replace taskList, a successful delete removes the row at selectPosition and queries
 * again, and code 100 wipes the login and leaves for the login screen. Tapping a row or the title
 * button opens WifiDeviceAddDelayActivity with the device and, for a row, the task as JSON.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.sylator.xhouse.entity.WifiDelayTaskVo;
import com.sylator.xhouse.ui.adapter.WifiDelayListAdapter;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.sylator.xhouse.ui.views.SpaceItemDecoration;
import com.sylator.xhouse.ui.views.SwipeItemLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WifiLcpDelayListActivity extends BaseActivity {
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.recycle_delay_list)
    RecyclerView recycleDelayList;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private SharedPreferences sp;
    /**
     * Editor kept so the login-expired case in mHandler can clear token and userId.
     */
    SharedPreferences.Editor editor;
    private String token;
    /**
     * Stays null when no userId is stored, and is passed as is to every OkHttpUtils call.
     */
    private Long userId;
    private Gson mGson;
    private Long deviceId;
    private String deviceType;
    private WifiDelayListAdapter adapter;
    /**
     * Row index of the last tap; null until a row is tapped, which case 2 of mHandler checks
     * before removing anything.
     */
    private Integer selectPosition;

    /**
     * Starts empty and is replaced by each successful query; the click handler and case 2 both
     * index into whichever list is current.
     */
    private List<WifiDelayTaskVo> taskList;
    /**
     * At most one confirmation dialog is kept; showDialogCon dismisses the old one before creating
     * another.
     */
    private DeviceSetDialog mSetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_lcp_delay_list);
        ButterKnife.bind(this);
        // initData must run first: initViews hands taskList to the adapter, and the click handler
        // needs mGson. No query runs here; onResume does the first load.
        initData();
        initViews();
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.wifilcp_detail_txt_delay_off));
        titleImgbtnRight.setVisibility(View.VISIBLE);
        titleImgbtnRight.setImageResource(R.mipmap.add_scenes);
        recycleDelayList.setLayoutManager(new LinearLayoutManager(this));
        recycleDelayList.addItemDecoration(new SpaceItemDecoration(0, 25));
        adapter = new WifiDelayListAdapter(this, taskList);
        recycleDelayList.setAdapter(adapter);
        recycleDelayList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stored before branching so that a later delete success (case 2) knows which row
                // to remove.
                selectPosition = position;
                try {
                    // The delete control inside a row reports its own id; a tap on any other view
                    // of the row opens the task for editing.
                    if (view.getId() == R.id.layout_timer_delete) {
                        showDialogCon(taskList.get(position));
                    } else {
                        // The task is passed as JSON built with mGson, so its null fields are
                        // written out as JSON null.
                        String gsons = mGson.toJson(taskList.get(position), WifiDelayTaskVo.class);
                        Intent intent = new Intent();
                        intent.setClass(WifiLcpDelayListActivity.this, WifiDeviceAddDelayActivity.class);
                        intent.putExtra("taskType", "DELAY");
                        intent.putExtra("deviceId", deviceId);
                        intent.putExtra("deviceType", deviceType);
                        intent.putExtra("wifiDelayTask", gsons);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // Any failure here, such as an index past the end of taskList, is only logged.
                    Log.e(TAG, "onItemClick: " + e.getMessage().toString());
                }

            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns the query; the spinner is stopped later in case 0 or 1 of
                // mHandler.
                queryWifiDeviceDelayTaskList();
            }
        });
    }

    @Override
    public void initData() {
        // Reads the saved login; a missing token becomes an empty string.
        sp = this.getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        String loginInfo = sp.getString("userId", "");
        // Parses only a non-empty value; a non-numeric one would throw NumberFormatException here.
        if (!"".equals(loginInfo)) {
            userId = Long.parseLong(loginInfo);
        }
        // serializeNulls writes null fields as JSON null, and disableHtmlEscaping keeps characters
        // such as < and = unescaped in the JSON sent as an extra.
        mGson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().disableInnerClassSerialization().serializeNulls().create();
        // Defaults to 0 when the intent carries no deviceId.
        deviceId = getIntent().getLongExtra("deviceId", 0);
        deviceType = getIntent().getStringExtra("deviceType");

        taskList = new ArrayList<>();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume gives the first load and also refreshes the list after
        // returning from the add or edit screen.
        queryWifiDeviceDelayTaskList();
    }

    private void queryWifiDeviceDelayTaskList() {
        // Posting queues the request on mHandler's thread instead of running it inside the caller;
        // codes 0 and 1 come back as the success and failure messages.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.queryWifiDelayTaskList(WifiLcpDelayListActivity.this, token, userId, deviceId, mHandler, 0
                        , 1, TAG);
            }
        });
    }

    // 0/1: list query success/failure, 2/3: delete success/failure, 100: login expired
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String info;
            switch (msg.what) {
                case 0:
                    info = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(info);
                        // A reply without a wifiDelayTasks key throws JSONException, which the
                        // catch below resends as code 1.
                        String delayInfo = jsonObject.getString("wifiDelayTasks");
                        // A JSON null value parses to null, so taskList can become null here; both
                        // branches below check for that before touching the adapter.
                        taskList = mGson.fromJson(delayInfo, new TypeToken<List<WifiDelayTaskVo>>() {
                        }.getType());
                        if (taskList != null && taskList.size() > 0) {
                            if (adapter != null) {
                                adapter.setDatas(taskList);
                            }
                        } else {
                            // An empty list still goes to the adapter to clear the old rows; with
                            // a null list the rows stay and only the toast shows.
                            if (adapter != null && taskList != null) {
                                adapter.setDatas(taskList);
                            }
                            showToastShort(getString(R.string.wifi_delay_list_txt_not_task_msg));
                        }
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "Exception: " + e.getMessage().toString());
                        // Resending as code 1 reuses the failure path, which toasts the error and
                        // stops the refresh spinner.
                        Utils.sendHandlerMsg(mHandler, e.getMessage().toString(), 1);
                        return;
                    }
                    break;
                case 1:
                    info = (String) msg.obj;
                    showToastShort(info);
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    break;
                case 100:
                    info = (String) msg.obj;
                    Toast.makeText(WifiLcpDelayListActivity.this, info, Toast.LENGTH_SHORT).show();
                    // Clears the saved login and commits synchronously before leaving, so the next
                    // screen reads the empty values.
                    editor.putString("token", "");
                    editor.putString("userId","");
                    editor.commit();
                    Utils.finishToLogin(WifiLcpDelayListActivity.this);
                    break;
                case 2:
                    if (adapter != null && taskList != null && selectPosition != null) {
                        // Removes the element at selectPosition and animates only that row; the
                        // query below then reloads the full list from the server.
                        taskList.remove(taskList.get(selectPosition));
                        adapter.notifyItemRemoved(selectPosition);
                    }

                    if (mSetDialog != null) {
                        mSetDialog.dismiss();
                        mSetDialog = null;
                    }
                    showToastShort(getString(R.string.device_set_txt_delete_s));
                    queryWifiDeviceDelayTaskList();
                    break;
                case 3:
                    // A failed delete leaves the dialog open and the list unchanged.
                    info = (String) msg.obj;
                    showToastShort(info);
                    break;

            }
            super.handleMessage(msg);
        }
    };

    @OnClick(R.id.title_imgbtn_right)
    public void onViewClicked() {
        // Same extras as a row tap except wifiDelayTask, since there is no existing task to pass.
        Intent intent = new Intent();
        intent.setClass(this, WifiDeviceAddDelayActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("taskType", "DELAY");
        intent.putExtra("deviceType", deviceType);
        startActivity(intent);
    }

    private void showDialogCon(WifiDelayTaskVo task) {
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        mSetDialog = new DeviceSetDialog(16, getString(R.string.wifi_delay_list_txt_sure_delete_delay), this,
                0, 0, R.style.DialogTheme,
                new DeviceSetDialog.DialogListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.dialog_cancel:
                                // Cancel only dismisses; mSetDialog keeps the reference until the
                                // next showDialogCon or onDestroy.
                                mSetDialog.dismiss();
                                break;
                            case R.id.dialog_ok:
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The task captured from the tapped row supplies the id;
                                        // replies arrive as code 2 on success and 3 on failure.
                                        OkHttpUtils.delWifiDeviceTask(WifiLcpDelayListActivity.this, token, userId, deviceId, task.getId()
                                                , mHandler, 2, 3, TAG);
                                    }
                                });
                                break;
                        }
                    }
                });
        // The back key cancels the dialog, but a touch outside it does not.
        mSetDialog.setCancelable(true);
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the spinner and dismisses any open dialog so that neither outlives the destroyed
        // activity's window.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }

    }
}
