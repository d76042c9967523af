/*
 * Lists a GSM device's timing tasks and lets the user add, edit or delete one. initData reads the
 * credentials and the device extras and creates an empty taskList; initViews then builds the
 * adapter from that list, so the two must run in that order. onResume reloads the list every time
 * the screen returns, which makes changes saved in GsmCountdownActivity appear. Both the title add
 * button and a tapped row open GsmCountdownActivity with task type "TIMING", and a row also passes
 * its task as JSON. Deletion goes through a confirmation dialog and then a request whose reply,
 * like the list query's, arrives in mHandler.
 */
package com.sylator.xhouse.gsm;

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
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.sylator.xhouse.ui.views.SpaceItemDecoration;
import com.sylator.xhouse.ui.views.SwipeItemLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GsmDeviceTimerListActivity extends BaseActivity {
    @BindView(R.id.recycle_timer_list)
    RecyclerView recycleTimerList;
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;

    private List<WifiDeviceTaskVo> taskList;
    private Long deviceId;
    private String deviceType;
    private String mWifiDeviceJson;
    private SharedPreferences sp;
    private Long userId;
    private String token;
    /**
     * Created once in initData and reused by the expired-token case to clear credentials.
     */
    SharedPreferences.Editor editor;
    private Gson mGson;
    /**
     * Row last tapped, used when a delete succeeds to remove that row locally; null until any row
     * is clicked.
     */
    private Integer selectPosition;

    private GsmTimerListAdapter adapter;
    private DeviceSetDialog mSetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_device_timer_list);
        ButterKnife.bind(this);
        // Must precede initViews: the adapter is built with taskList and deviceType, and row
        // clicks need mGson.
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
        recycleTimerList.addItemDecoration(new SpaceItemDecoration(0,20));
        adapter = new GsmTimerListAdapter(this,taskList, deviceType);
        recycleTimerList.setAdapter(adapter);
        recycleTimerList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectPosition = position;
                // Swipe rows expose a delete area; a tap on it asks for confirmation, and a tap
                // anywhere else opens the task for editing.
                if (view.getId() == R.id.layout_timer_delete) {
                    showDialogCon(taskList.get(position));
                } else {
                    // Serialized with this activity's Gson, which writes null fields as JSON
                    // nulls, so the editor receives every field of the task.
                    String gsmDeviceTaskJson = mGson.toJson(taskList.get(position),WifiDeviceTaskVo.class);
                    Intent intent = new Intent();
                    intent.setClass(GsmDeviceTimerListActivity.this, GsmCountdownActivity.class);
                    intent.putExtra("taskType", "TIMING");
                    intent.putExtra("deviceType",deviceType);
                    intent.putExtra("deviceJson",mWifiDeviceJson);
                    intent.putExtra("deviceId",deviceId);
                    intent.putExtra("gsmDeviceTaskJson",gsmDeviceTaskJson);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData() {
        sp = this.getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        String sUserId = sp.getString("userId", "");
        if(!"".equals(sUserId)){
            userId = Long.parseLong(sUserId);
        }
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
        deviceId = getIntent().getLongExtra("deviceId",0L);
        deviceType = getIntent().getStringExtra("deviceType");
        mWifiDeviceJson = getIntent().getStringExtra("deviceJson");
        taskList = new ArrayList<WifiDeviceTaskVo>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start too, so there is no separate initial load in onCreate.
        queryWifiDeviceTimingTaskList();
    }

    private void queryWifiDeviceTimingTaskList() {
        // Posting defers the request until the current main-thread message (here onResume or a
        // handler case) has finished.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Codes 0 and 1 route the list reply and its failure; the delete request below
                // uses 2 and 3 so the handler can tell the two calls apart.
                OkHttpUtils.queryGsmDeviceTimingTaskList(
                        GsmDeviceTimerListActivity.this,
                        token,
                        userId,
                        deviceId,
                        mHandler,
                        0,
                        1,
                        TAG
                );
            }
        });
    }


    @OnClick(R.id.title_imgbtn_right)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(this, GsmCountdownActivity.class);
        intent.putExtra("taskType", "TIMING");
        intent.putExtra("deviceType",deviceType);
        intent.putExtra("deviceJson",mWifiDeviceJson);
        intent.putExtra("deviceId",deviceId);
        startActivity(intent);
    }
    private void showDialogCon(final WifiDeviceTaskVo taskVo) {
        // Closes any earlier dialog first so at most one confirmation is open; taskVo is final so
        // the listener can use it.
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        String mContText = "";
        mSetDialog = new DeviceSetDialog(14, mContText, this,
                0, 0, R.style.DialogTheme,
                new DeviceSetDialog.DialogListener() {

                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.dialog_cancel:
                                mSetDialog.dismiss();
                                break;
                            case R.id.dialog_ok:
                                // The dialog stays open while the request runs; case 2 closes it
                                // on success, whereas a failure (case 3) only shows a toast and
                                // leaves it open.
                                OkHttpUtils.delGsmDeviceTask(GsmDeviceTimerListActivity.this,token,userId,deviceId,taskVo.getId(),mHandler,2,3,TAG);
                                break;
                            default:
                                break;
                        }
                    }
                });
        mSetDialog.setCancelable(true);
        // Back can dismiss the dialog, but a touch outside it cannot.
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String data = (String) msg.obj;
                    try {
                        JSONObject itemObject = new JSONObject(data);
                        String rfDeviceTasks = itemObject.getString("gsmDeviceTasks");
                        taskList = mGson.fromJson(rfDeviceTasks, new TypeToken<List<WifiDeviceTaskVo>>() {}.getType());
                        // A JSON null for "gsmDeviceTasks" is treated as an empty list.
                        if (taskList == null) {
                            taskList = new ArrayList<WifiDeviceTaskVo>();
                        }
                        if (taskList != null && taskList.size() > 0) {
                            if (adapter != null) {
                                adapter.setDatas(taskList);
                            }
                        }else {
                            // An empty list is still handed to the adapter so rows from a previous
                            // load disappear. A JSON null is treated as an empty list.
                            if (adapter != null && taskList != null) {
                                adapter.setDatas(taskList);
                            }
                            showToastShort(getString(R.string.wifi_timer_list_txt_not_task_msg));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG,"Exception: "+e.getMessage().toString());
                        Utils.sendHandlerMsg(mHandler, e.getMessage().toString(), 1);
                        return;
                    }
                    break;

                case 1:
                    String msgStr = (String) msg.obj;
                    showToastShort(msgStr);
                    break;

                case 100:
                    String access_token_failed = (String) msg.obj;
                    Toast.makeText(GsmDeviceTimerListActivity.this, access_token_failed, Toast.LENGTH_SHORT).show();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(GsmDeviceTimerListActivity.this);
                    break;

                case 2:
                    try {
                        // Checks the index against the current list, which may have been reloaded
                        // shorter since the tap, to avoid an out-of-bounds removal.
                        if (adapter != null && taskList != null && selectPosition != null) {
                            if(taskList!=null&&taskList.size()>selectPosition){
                                // Fetching the element first makes this remove(Object); passing
                                // the Integer selectPosition directly would also pick
                                // remove(Object) and look for an Integer in the list, removing
                                // nothing.
                                taskList.remove(taskList.get(selectPosition));
                                adapter.notifyItemRemoved(selectPosition);
                            }
                        }
                        if (mSetDialog != null) {
                            mSetDialog.dismiss();
                            mSetDialog = null;
                        }
                    }catch (Exception e){
                        // Any failure here ends the case without the success toast or the reload.
                        return;
                    }
                    showToastShort(getString(R.string.device_set_txt_delete_s));
                    // Reloads after the local removal so the list matches the server's state.
                    queryWifiDeviceTimingTaskList();
                    break;

                case 3:
                    String msgErr = (String) msg.obj;
                    showToastShort(msgErr);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
    }
}
