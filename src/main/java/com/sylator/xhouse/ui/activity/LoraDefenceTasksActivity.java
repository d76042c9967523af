/*
 * Lists the Lora defence tasks of one device, whose id and type come from the launching intent,
 * using a token and user id stored in the "xhouse" preferences. The list is fetched through
 * OkHttpUtils on every resume and on pull-to-refresh, and each network result comes back as a
 * Message to mHandler. Its what codes are 0 list loaded, 1 failure text, 2 delete done, 3 delete
 * failed and 100 message then return to login. Tapping a row opens LoraAddDefenceTaskActivity with
 * that task as JSON for editing, while the title button opens it with no task for adding. A delete
 * tap first shows a confirmation dialog.
 */
package com.sylator.xhouse.ui.activity;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.LoraDefenceVo;
import com.sylator.xhouse.ui.adapter.LoraDefenceTasksAdapter;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.sylator.xhouse.ui.views.SpaceItemDecoration;
import com.sylator.xhouse.ui.views.SwipeItemLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoraDefenceTasksActivity extends BaseActivity {
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.recycle_tasks)
    RecyclerView recycleTasks;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The editor is created but this class never writes through it.
     */
    SharedPreferences.Editor editor;
    private Gson mGson;
    private SharedPreferences sp;
    private String token;
    private Long userId;
    private Long deviceId;
    private String deviceType;
    /**
     * Row last tapped; the delete callback uses it to know which row to remove locally, and it
     * stays null until a row is tapped.
     */
    private Integer selectPosition;
    private DeviceSetDialog mSetDialog;
    private List<LoraDefenceVo> taskList;
    private LoraDefenceTasksAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must come before initViews because the adapter is built from taskList and
        // deviceType, which initData sets.
        setContentView(R.layout.activity_lora_defence_tasks);
        ButterKnife.bind(this);

        initData();
        initViews();
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.lora_host_set_defence_plan));
        titleImgbtnRight.setVisibility(View.VISIBLE);
        titleImgbtnRight.setImageResource(R.mipmap.add_scenes);

        //列表初始化
        recycleTasks.setLayoutManager(new LinearLayoutManager(this));
        // Adapter starts with the empty list from initData; rows appear only once the first query
        // result reaches the handler.
        recycleTasks.addItemDecoration(new SpaceItemDecoration(0, 20));
        adapter = new LoraDefenceTasksAdapter(this, taskList, this.deviceType);
        recycleTasks.setAdapter(adapter);
        // Lets rows swipe open, which exposes the delete area that onItemClick checks for.
        recycleTasks.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));

        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Recorded for both branches, though only the delete path reads it later.
                selectPosition = position;
                if (view.getId() == R.id.layout_timer_delete) {
                    showDialogCon(taskList.get(position));
                } else {
                    // The edit screen receives the whole task as JSON; with serializeNulls, unset
                    // fields appear as explicit nulls rather than being omitted.
                    String json = mGson.toJson(taskList.get(position), LoraDefenceVo.class);
                    Intent intent = new Intent();
                    intent.setClass(LoraDefenceTasksActivity.this, LoraAddDefenceTaskActivity.class);
                    intent.putExtra("deviceType", deviceType);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("loraDefenceTaskJson", json);
                    startActivity(intent);

                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reuses the same query; the spinner is stopped in handler cases 0
                // and 1.
                queryLoraDefenceTaskList();
            }
        });
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        // An empty token is sent as is if no login value was saved.
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        // userId stays null when no id is stored; a non-numeric stored value makes parseLong throw
        // and the activity fails to start.
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
        mGson = new GsonBuilder().enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls().create();

        // deviceId becomes 0 if the intent carries no such extra.
        deviceId = getIntent().getLongExtra("deviceId", 0);
        deviceType = getIntent().getStringExtra("deviceType");
        taskList = new ArrayList<>();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Case 0 expects a JSON object whose "loraDefences" member holds the task
                    // array as text; a missing key throws and is rerouted to case 1 with the error
                    // message.
                    String str = (String) msg.obj;
                    try {
                        JSONObject jo = new JSONObject(str);
                        String loraDefences = jo.getString("loraDefences");

                        // The list object is replaced, so the adapter must be handed the new one
                        // via setDatas rather than relying on the list it was built with.
                        taskList = mGson.fromJson(loraDefences, new TypeToken<List<LoraDefenceVo>>() {
                        }.getType());
                        // fromJson yields null for a literal null payload, and an empty list keeps
                        // later size checks and setDatas from seeing null.
                        if (taskList == null) {
                            taskList = new ArrayList<>();
                        }
                        if (taskList != null && taskList.size() > 0) {
                            if (adapter != null) {
                                adapter.setDatas(taskList);
                            }
                        } else {
                            // An empty result still goes to the adapter so rows from an earlier
                            // load are cleared before the no-plan toast.
                            if (adapter != null) {
                                if (taskList != null) {
                                    adapter.setDatas(taskList);
                                }
                            }
                            showToastShort(getString(R.string.lora_tasks_txt_no_plan));
                        }
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "Exception: " + e.getMessage().toString());
                        Utils.sendHandlerMsg(mHandler, e.getMessage().toString(), 1);
                    }

                    break;
                case 1:
                    String failStr = (String) msg.obj;
                    showToastShort(failStr);
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    break;
                case 2:
                    //布防计划删除回调
                    try {
                        // Bounds check: with three rows, positions 0 to 2 are removed, while a
                        // stale position of 3 after a refresh is skipped.
                        if (adapter != null && taskList != null && selectPosition != null
                                && taskList != null && taskList.size() > selectPosition) {
                            // Removing by element is deliberate: with an Integer argument, remove
                            // would resolve to remove(Object) and search for the number rather
                            // than drop the row.
                            taskList.remove(taskList.get(selectPosition));
                            adapter.notifyItemRemoved(selectPosition);
                        }
                        if (mSetDialog != null) {
                            mSetDialog.dismiss();
                            mSetDialog = null;
                        }
                    } catch (Exception e) {
                        // Any failure here skips the success toast and the refetch.
                        break;
                    }
                    showToastShort(getString(R.string.device_set_txt_delete_s));
                    // The local removal gives instant feedback and the refetch then reloads the
                    // list from the server.
                    queryLoraDefenceTaskList();

                    break;
                case 3:
                    //布防计划删除失败回调
                    String deleteFailMsg = (String) msg.obj;
                    showToastShort(deleteFailMsg);
                    break;
                case 100:
                    String authMsg = (String) msg.obj;
                    showToastShort(authMsg);
                    // Shows the received text, then hands over to Utils.finishToLogin.
                    Utils.finishToLogin(LoraDefenceTasksActivity.this);

                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        queryLoraDefenceTaskList();
    }

    //查询lora布防计划列表
    private void queryLoraDefenceTaskList() {
        // Posting defers the request to the handler's queue, so it starts after the current
        // callback returns instead of inside it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Codes 0 and 1 tell OkHttpUtils which what values to use for success and failure,
                // matching the cases above.
                OkHttpUtils.queryLoraDefenceTasks(LoraDefenceTasksActivity.this,
                        LoraDefenceTasksActivity.this.token,
                        LoraDefenceTasksActivity.this.userId,
                        LoraDefenceTasksActivity.this.deviceId,
                        mHandler, 0, 1, TAG);
            }
        });
    }

    @OnClick(R.id.title_imgbtn_right)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(LoraDefenceTasksActivity.this, LoraAddDefenceTaskActivity.class);
        intent.putExtra("deviceType", this.deviceType);
        intent.putExtra("deviceId", this.deviceId);
        startActivity(intent);
    }

    private void showDialogCon(LoraDefenceVo taskVo) {
        // Dismisses any earlier dialog so only one confirmation is shown at a time.
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
        mSetDialog = new DeviceSetDialog(18, "", LoraDefenceTasksActivity.this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_cancel:
                        mSetDialog.dismiss();
                        break;
                    case R.id.dialog_ok:
                        // Codes 2 and 3 route the outcome to the delete cases; the dialog stays up
                        // until case 2 dismisses it.
                        OkHttpUtils.deleteLoraDefenceTask(LoraDefenceTasksActivity.this, token,
                                userId, deviceId, taskVo.getId(), mHandler, 2, 3, TAG);
                        break;
                }
            }
        });
        mSetDialog.setCancelable(true);
        // Back dismisses the dialog, but a tap outside it does not.
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the spinner and closes any dialog so neither is left showing once the activity is
        // destroyed.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }
    }
}
