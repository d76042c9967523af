/*
 * Shows the pending sync commands of one device, grouped by day, and lets the user delete one or
 * start a sync. Each onResume posts queryNbDeviceSycnData; its reply (code 0) is read from
 * "nbDeviceCommands" with Gson into nbDeviceCommandList, and setData groups it by optDate into
 * sorted day groups for the adapter. A delete tap asks for confirmation, calls deleteNbSycn, and a
 * successful reply (code 4) reloads the list. The sync button needs a non-empty list, is guarded
 * by isLinking, asks for confirmation, and on success (code 2) opens NbDeviceSyncBootActivity for
 * the same device. Every server reply arrives on mHandler by its code.
 */
package com.sylator.xhouse.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.callback.OnItemClickAndLongClickListener;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.TimeUtil;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.NbDeviceCommandVo;
import com.sylator.xhouse.entity.NbLockSycnOptGroup;
import com.sylator.xhouse.ui.adapter.NbLockSycnParentInfoAdapter;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * nb同步列表
 */

public class NbDeviceSyncListActivity extends BaseActivity {

    @BindView(R.id.recycler_nb_sycn_list)
    RecyclerView recyclerNbSycnList;

    /**
     * Boxed, so it stays null when no user id is stored, and null is what the requests then
     * receive.
     */
    private Long userId;//用户id
    private String token;//token
    private Long nbDeviceId;
    private NbLockSycnParentInfoAdapter adapter;
    /**
     * Latest parsed list; the sync button checks it to refuse syncing when nothing is pending.
     */
    private List<NbDeviceCommandVo> nbDeviceCommandList;
    private List<NbLockSycnOptGroup> dataList;
    private Gson mGson;

    /**
     * One dialog slot shared by the sync and delete confirmations; opening either dismisses any
     * dialog still showing.
     */
    private DeviceSetDialog mSetDialog;

    private List<NbDeviceCommandVo> allNbDeviceCommandList;
    private SharedPreferences sp;

    /**
     * True from a sync tap until the dialog is cancelled or the sync reply (code 2 or 3) arrives,
     * so repeated taps cannot send the request twice.
     */
    private boolean isLinking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nb_device_sync_list);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        // Defaults to 0 when the intent carries no device id.
        nbDeviceId = getIntent().getLongExtra("nbDeviceId", 0);
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        token = sp.getString("token", "");
        String userIdS = sp.getString("userId", "");
        if (!"".equals(userIdS)) {
            userId = Long.parseLong(userIdS);
        }
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
        // Must exist before initViews, which hands this list to the adapter.
        dataList = new ArrayList<>();
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.device_control_txt_sycn));

        recyclerNbSycnList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NbLockSycnParentInfoAdapter(this, dataList);
        recyclerNbSycnList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickAndLongClickListener() {
            @Override
            public void onItemClick(View view, int childIndex) {
                switch (view.getId()) {
                    case R.id.layout_sycn_delete:
                        // The delete view's tag is read as the group index and childIndex as the
                        // position inside that group; a view without a tag ignores the tap.
                        Integer parentIndex = (Integer) view.getTag();
                        if (parentIndex == null) {
                            return;
                        } else {
                            // For example, parentIndex 1 and childIndex 0 pick the first command
                            // of the second day group in dataList.
                            NbDeviceCommandVo vo = dataList.get(parentIndex).getOperateInfoList().get(childIndex);
                            Long longId = vo.getId();
                            showDialogDeleteSycn(longId);
                        }
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the sync progress screen.
        queryNbDeviceSycnData();
    }

    private void queryNbDeviceSycnData() {
        try {
            // The catch only covers posting; a failure there is shown through code 1 as a toast.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 0 and 1 are the message codes for the list reply and for an error.
                    OkHttpUtils.queryNbDeviceSynchronization(NbDeviceSyncListActivity.this, mHandler, userId, token, nbDeviceId, 0, 1, TAG);
                }
            });
        } catch (Exception e) {
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
        }
    }

    /**
     * 数据处理
     */
    public void setData(List<NbDeviceCommandVo> allNbDeviceCommandList) {

        dataList.clear();

        // Grouping below reads this field, not the parameter, though both refer to the same list.
        this.allNbDeviceCommandList = allNbDeviceCommandList;
        //区分当天时间节点数据
        List<NbLockSycnOptGroup> todayDatas = new ArrayList<>();
        // Keyed by optDate; HashMap iteration order is unordered, which is why the groups are
        // sorted afterwards.
        Map<Long, List<NbDeviceCommandVo>> map = new HashMap<>();

        // 1: 按操作日期分组
        for (NbDeviceCommandVo deviceCommandVo : this.allNbDeviceCommandList) {

            List<NbDeviceCommandVo> allData = new ArrayList<>();

            // The first command of a date starts a new list and later ones are appended to it;
            // dates [5, 5, 6] give {5: [a, b], 6: [c]}.
            if (map.get(deviceCommandVo.getOptDate()) == null || map.get(deviceCommandVo.getOptDate()).size() == 0) {
                allData.add(deviceCommandVo);
            } else {
                allData = map.get(deviceCommandVo.getOptDate());
                allData.add(deviceCommandVo);
            }

            // For a date already present this puts back the same list object, so nothing is lost.
            map.put(deviceCommandVo.getOptDate(), allData);
        }

        // 2: 通过遍历 map 基本数据 --- 再处理成 组标题单元所需的数据
        for (Map.Entry<Long, List<NbDeviceCommandVo>> entry : map.entrySet()) {
            // The header takes month and date from the group's first command and the weekday from
            // its createTime; the whole list becomes the group's children.
            todayDatas.add(new NbLockSycnOptGroup(
                    map.get(entry.getKey()).get(0).getOptMonth(),
                    map.get(entry.getKey()).get(0).getOptDate(),
                    TimeUtil.getWeek(this, map.get(entry.getKey()).get(0).getCreateTime()), entry.getValue()));
        }

        // 3： 将 map 中 整形后的数据，按时间排序
        Collections.sort(todayDatas);

        // dataList is now a different list from the one the adapter was built with, so
        // adapter.setData must receive it to keep the click indices in step.
        dataList = todayDatas;

        if (dataList != null) {
            if (adapter != null) {
                recyclerNbSycnList.setAdapter(adapter);
                adapter.setData(dataList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.btn_sycn_log)
    public void onViewClicked() {

        // Before the first reply, or when the last reply was empty, syncing is refused with a
        // toast.
        if (nbDeviceCommandList == null || nbDeviceCommandList.size() == 0) {
            showToastShort(getString(R.string.nbdevice_sycn_txt_list_not_empty));
            return;
        }
        if (isLinking) {
            return;
        }
        // Set before the dialog opens; only cancel, back-cancel or a sync reply resets it.
        isLinking = true;

        showDialogSycn();
    }

    private void showDialogSycn() {

        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }

        mSetDialog = new DeviceSetDialog(16, getString(R.string.nbdevice_sycn_txt_sure_sycn), this, 0, 0,
                R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_cancel:
                        // dismiss does not fire the cancel listener, so the flag is reset here by
                        // hand.
                        mSetDialog.dismiss();
                        isLinking = false;
                        break;
                    case R.id.dialog_ok:
                        // Leaves isLinking true until the sync reply (code 2 or 3) resets it.
                        nbDeviceSynchronizationButton();
                        mSetDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        mSetDialog.setCancelable(true);
        // Handles back-key cancelling; touches outside the dialog are disabled below, so they
        // cannot leave isLinking stuck.
        mSetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isLinking = false;
            }
        });
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }

    private void showDialogDeleteSycn(Long id) {
        // Final copy so the anonymous dialog listener can capture the id.
        final Long nbCommandId = id;
        if (mSetDialog != null) {
            mSetDialog.dismiss();
            mSetDialog = null;
        }

        mSetDialog = new DeviceSetDialog(16, getString(R.string.nbdevice_sycn_txt_sure_delete_sycn), this, 0, 0,
                R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_cancel:
                        mSetDialog.dismiss();
                        break;
                    case R.id.dialog_ok:
                        deleteNbSycn(nbCommandId);
                        mSetDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        mSetDialog.setCancelable(true);
        mSetDialog.setCanceledOnTouchOutside(false);
        mSetDialog.show();
    }


    /**
     * 删除同步命令
     */
    private void deleteNbSycn(final Long nbCommandId) {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 4 and 5 are the message codes for a successful delete and an error.
                    OkHttpUtils.deleteNbCommand(NbDeviceSyncListActivity.this, mHandler, userId, token, nbCommandId, nbDeviceId, 4, 5, TAG);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "deleteNbSycn: " + e.getMessage());
        }
    }

    /**
     * 同步按钮
     */
    private void nbDeviceSynchronizationButton() {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 2 and 3 are the message codes for an accepted sync and an error.
                    OkHttpUtils.nbDeviceSynchronizationButton(NbDeviceSyncListActivity.this, mHandler, userId, token, nbDeviceId, 2, 3, TAG);
                }
            });
        } catch (Exception e) {
            // Only reached if posting fails, so the button is unlocked again.
            isLinking = false;
            Log.e(TAG, "deleteNbSycn: " + e.getMessage());
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://同步列表

                    String sycnListResponse = (String) msg.obj;

                    try {
                        JSONObject jsonObject = new JSONObject(sycnListResponse);
                        String recordList = jsonObject.getString("nbDeviceCommands");
                        // The TypeToken gives Gson the generic List type; a missing
                        // "nbDeviceCommands" key throws and reaches the catch.
                        nbDeviceCommandList = mGson.fromJson(recordList, new TypeToken<List<NbDeviceCommandVo>>() {
                        }.getType());
                        if (nbDeviceCommandList != null && nbDeviceCommandList.size() > 0) {
                            setData(nbDeviceCommandList);
                        } else {
                            // An empty result clears the groups and refreshes the adapter, for
                            // example after deleting the last command.
                            if (adapter != null && dataList != null) {
                                dataList.clear();
                                adapter.notifyDataSetChanged();
                            }

                        }
                    } catch (Exception e) {
                        // A parse failure is turned into a code 1 message, so it shows as a toast.
                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
                        return;
                    }

                    break;
                case 1:
                    sycnListResponse = (String) msg.obj;
                    showToastShort(sycnListResponse);
                    break;
                case 2://同步按钮
                    // The sync was accepted, so the button is unlocked and the progress screen
                    // polls the result for the same device id.
                    isLinking = false;
                    Intent intent = new Intent(NbDeviceSyncListActivity.this,
                            NbDeviceSyncBootActivity.class);
                    intent.putExtra("nbDeviceId", nbDeviceId);
                    startActivity(intent);
                    break;
                case 3:
                    isLinking = false;
                    sycnListResponse = (String) msg.obj;
                    showToastShort(sycnListResponse);
                    break;
                case 4://删除同步命令
                    // Reloading rebuilds the groups when the list reply arrives, so the deleted
                    // command disappears.
                    queryNbDeviceSycnData();
                    showToastShort(getString(R.string.device_set_txt_delete_s));
                    break;
                case 5:
                    sycnListResponse = (String) msg.obj;
                    showToastShort(sycnListResponse);
                    break;
                case 100:
                    sycnListResponse = (String) msg.obj;
                    showToastShort(sycnListResponse);
                    // Code 100 clears the stored token and user id, then leaves for the login
                    // screen; commit writes them at once.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(NbDeviceSyncListActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
