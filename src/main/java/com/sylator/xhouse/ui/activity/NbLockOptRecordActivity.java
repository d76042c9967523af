/*
 * Shows a lock's operation history as records grouped by date, loaded page by page from the
 * server. currPage and isLoadMore are shared between the pull listener and mHandler. A refresh
 * resets to page 1, and a load-more moves the page forward before asking. mHandler steps the page
 * back when a reply is empty or fails. Each reply goes through setData, which replaces or extends
 * allOperateVoList, regroups every record by optDate and hands the sorted groups to
 * ParentInfoAdapter.
 */
package com.sylator.xhouse.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.TimeUtil;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.OperateLogGroup;
import com.sylator.xhouse.entity.RfDeviceOperateVo;
import com.sylator.xhouse.ui.adapter.ParentInfoAdapter;
import com.sylator.xhouse.ui.swiperecyclerview.SwipeRecyclerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NbLockOptRecordActivity extends BaseActivity {
    private int currPage = 1;//当前页码
    /**
     * Decides in setData whether a reply replaces the loaded records or is appended to them.
     */
    private boolean isLoadMore = false;//是否加载更多

    private SharedPreferences sp;
    private String token;
    private Long userId;
    private SwipeRecyclerView swipeRecyclerView;
    private RecyclerView recyclerView;
    private ParentInfoAdapter adapter;
    private List<OperateLogGroup> dataList;
    private Gson mGson;
    /**
     * allOperateVoList accumulates every record shown so far across pages; nbDeviceOperateVoList
     * only holds the latest reply.
     */
    private List<RfDeviceOperateVo> nbDeviceOperateVoList, allOperateVoList;
    private Long nbDeviceId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nb_lock_opt_record);
        // initViews runs first because it reads nbDeviceId and creates the adapter, which the
        // first request in initData and its reply both depend on.
        initViews();
        initData();
    }


    @Override
    public void initViews() {
        registerBack();
        nbDeviceId= getIntent().getLongExtra("nbDeviceId",0L);
        setBarTitle(getString(R.string.device_control_txt_history_opt));
        dataList = new ArrayList<>();
        swipeRecyclerView = findViewById(R.id.swiperefreshlayout);
        recyclerView = swipeRecyclerView.getRecyclerView();
        //设置布局显示
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRecyclerView.setOnSwipeRecyclerViewListener(new SwipeRecyclerView.OnSwipeRecyclerViewListener() {
            @Override
            public void onRefresh() {
                // Clearing isLoadMore makes the next setData replace allOperateVoList instead of
                // appending to it.
                isLoadMore = false;
                dataList.clear();
                adapter.notifyDataSetChanged();
                currPage = 1;
                queryRfDeviceOperateData(currPage);
            }

            @Override
            public void onLoadNext() {
                isLoadMore = true;
                adapter.notifyDataSetChanged();
                // The page moves forward before the request. For example, at page 3 this asks for
                // page 4, and an empty reply puts currPage back to 3, so the next pull asks for
                // page 4 again.
                currPage++;
                queryRfDeviceOperateData(currPage);
                // Called right after the request is sent, before any reply arrives.
                swipeRecyclerView.onLoadFinish();
            }
        });
        adapter = new ParentInfoAdapter(this, dataList);
        //设置适配器
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        token = sp.getString("token", "");
        String userIda = sp.getString("userId", "");
        if (!"".equals(userIda)) {
            userId = Long.parseLong(userIda);
        }
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
        queryRfDeviceOperateData(currPage);
    }

    private void queryRfDeviceOperateData(int page) {
        try {
            OkHttpUtils.queryNbDeviceOperates(this, mHandler, userId, token, nbDeviceId, page, 0, 1, TAG);
        } catch (Exception e) {
            // A failure to start the request goes through the same case 1 path as a server error,
            // so the page is rolled back and the message is shown.
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String str = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        String rdos = jsonObject.getString("nbDeviceOperates");
                        nbDeviceOperateVoList = mGson.fromJson(rdos, new TypeToken<List<RfDeviceOperateVo>>() {
                        }.getType());
                        // An empty first page changes nothing on screen; only later pages roll
                        // back and show the no-more notice.
                        if (nbDeviceOperateVoList != null && nbDeviceOperateVoList.size() > 0) {
                            setData(nbDeviceOperateVoList);
                        } else {
                            if (currPage > 1) {
                                currPage--;
                                showToastShort(getString(R.string.opt_log_txt_no_more));
                            }

                        }
                    } catch (Exception e) {
                        // A parse failure also rolls the page back, so the next load-more retries
                        // the same page.
                        if (currPage > 1) {
                            currPage--;
                        }
                        Toast.makeText(NbLockOptRecordActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    if (currPage > 1) {
                        currPage--;
                    }
                    String se = (String) msg.obj;
                    Toast.makeText(NbLockOptRecordActivity.this, se, Toast.LENGTH_SHORT).show();
                    break;
                case 100:
                    String s = (String) msg.obj;
                    Toast.makeText(NbLockOptRecordActivity.this, s, Toast.LENGTH_SHORT).show();
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    //是登陆时间过期需要重新登陆
                    Utils.finishToLogin(NbLockOptRecordActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void setData(List<RfDeviceOperateVo> operateVoList) {
        List<OperateLogGroup> logGroupList = new ArrayList<>();
        if (isLoadMore) {
            // copyList holds the already-loaded records that also appear in the new page, compared
            // with equals. They are dropped from the new page before it is appended. For example,
            // loaded [A,B] plus page [B,C] becomes [A,B,C].
            List<RfDeviceOperateVo> copyList = new ArrayList<>();
            copyList.addAll(allOperateVoList);
            copyList.retainAll(operateVoList);
            List<RfDeviceOperateVo> pageList = new ArrayList<>(operateVoList);
            if (copyList != null && copyList.size() > 0) {
                pageList.removeAll(copyList);
            }
            allOperateVoList.addAll(pageList);
        } else {
            // The parsed list itself becomes the accumulator, so later pages are added into that
            // list.
            allOperateVoList = operateVoList;
        }
        // Records that share an optDate land in one list in arrival order; for example, dates D1,
        // D2, D1 give D1 with two records and D2 with one.
        Map<String, List<RfDeviceOperateVo>> map = new HashMap<>();
        for (RfDeviceOperateVo operateLog : allOperateVoList) {
            List<RfDeviceOperateVo> childrenList = new ArrayList<>();
            if (map.get(operateLog.getOptDate()) == null || map.get(operateLog.getOptDate()).size() == 0) {
                //该日期还没有集合,放入新集合
                childrenList.add(operateLog);
            } else {
                //调用父项时间得到集合存到新的可变集合里面
                childrenList = map.get(operateLog.getOptDate());
                //再往该集合里放数据
                childrenList.add(operateLog);
            }
            //再将新的集合重新根据日期put到集合中
            map.put(operateLog.getOptDate(), childrenList);
        }
        //按日期生成分组
        for (Map.Entry<String, List<RfDeviceOperateVo>> operateLogEntry : map.entrySet()) {
            // Each group's header fields come from the first record in that date's list; the day
            // of the week is derived from its operatingTime.
            OperateLogGroup operateLogGroup = new OperateLogGroup(map.get(operateLogEntry.getKey()).get(0).getOptMonth(), map.get(operateLogEntry.getKey()).get(0).getOptDate(), TimeUtil.getWeek(this, map.get(operateLogEntry.getKey()).get(0).getOperatingTime()), map.get(operateLogEntry.getKey()).get(0).getOperatingTime() + "", operateLogEntry.getValue());
            logGroupList.add(operateLogGroup);
        }
        //分组排序
        Collections.sort(logGroupList);
        // Each call rebuilds every group from all loaded records rather than adding only the new
        // page.
        dataList = logGroupList;
        if (dataList != null && adapter != null) {
            //设置适配器
            if (recyclerView.getAdapter() != adapter) {
                // setAdapter is called again only when the recycler view holds a different adapter
                // than this one.
                recyclerView.setAdapter(adapter);
            }
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();
        }
    }
}
