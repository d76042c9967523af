/*
 * Shows the operation log of one Wi-Fi device, grouped by day. onCreate reads the device from the
 * intent, initViews builds an empty list, its adapter and the pull-to-refresh view, and initData
 * reads the session and requests the log. The reply arrives on mHandler, whose success branch
 * parses the wifiDeviceOperates array and hands it to setData, which groups entries by date into
 * sorted OperateLogGroup items for the adapter. Refresh clears the list and asks again; loading
 * more only shows a toast.
 */
package com.sylator.xhouse.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WifiDeviceOptRecordActivity extends BaseActivity {

    @BindView(R.id.swiperefreshlayout)
    SwipeRecyclerView swiperefreshlayout;
    private SharedPreferences sp;
    private RecyclerView recyclerView;
    private String token;
    private Long userId;
    private Long deviceId;
    private String deviceType;
    private Gson mGson;
    private ParentInfoAdapter adapter;
    /**
     * Groups currently shown; setData replaces it with a new list rather than filling this one.
     */
    private List<OperateLogGroup> dataList;

    private List<RfDeviceOperateVo> rfDeviceOperateVoList;
    private List<RfDeviceOperateVo> allOperateVoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_device_log);
        ButterKnife.bind(this);
        deviceType = getIntent().getStringExtra("deviceType");
        deviceId = getIntent().getLongExtra("deviceId", 0);
        // initViews runs first so dataList and the adapter exist before initData sends the
        // request.
        initViews();
        initData();
    }

    @Override
    public void initData() {
        sp = this.getSharedPreferences("xhouse", MODE_PRIVATE);
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }

        mGson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().disableInnerClassSerialization().serializeNulls().create();

        queryRfDeviceOperateData();
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.operatel_og_txt_title_log));

        dataList = new ArrayList<>();

        swiperefreshlayout = (SwipeRecyclerView) findViewById(R.id.swiperefreshlayout);
        recyclerView = swiperefreshlayout.getRecyclerView();
        LinearLayoutManager layout = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layout);
        swiperefreshlayout.setOnSwipeRecyclerViewListener(new SwipeRecyclerView.OnSwipeRecyclerViewListener() {
            @Override
            public void onRefresh() {
                // Clears what is shown before asking again, so old groups do not stay visible
                // while the request runs.
                dataList.clear();
                adapter.notifyDataSetChanged();
                queryRfDeviceOperateData();
            }

            @Override
            public void onLoadNext() {
                // The log is not paged: the loading indicator is stopped at once and a
                // no-more-data toast is shown.
                swiperefreshlayout.onLoadFinish();
                showToastShort(getString(R.string.opt_log_txt_no_more));
            }
        });

        adapter = new ParentInfoAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * An exception thrown while starting the request is routed to the same error branch (what 1)
     * as a failed reply.
     */
    private void queryRfDeviceOperateData() {
        try {
            OkHttpUtils.queryWifiDeviceOperates(this, token, userId, deviceId, mHandler, 0, 1, TAG);
        } catch (Exception e) {
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // What codes: 0 is the success body, 1 an error message, 100 a rejected session.
            switch (msg.what) {
                case 0:
                    String result = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String data = jsonObject.getString("wifiDeviceOperates");
                        rfDeviceOperateVoList = mGson.fromJson(data, new TypeToken<List<RfDeviceOperateVo>>() {
                        }.getType());
                        // A missing or empty array leaves the shown list unchanged.
                        if (rfDeviceOperateVoList != null && rfDeviceOperateVoList.size() > 0) {
                            setData(rfDeviceOperateVoList);
                        }

                    } catch (Exception e) {
                        // Parsing failures, such as a missing wifiDeviceOperates key, are shown as
                        // an error toast through this same handler.
                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
                    }
                    break;
                case 1:
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(WifiDeviceOptRecordActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    break;
                case 100:
                    String m = (String) msg.obj;
                    Toast.makeText(WifiDeviceOptRecordActivity.this, m, Toast.LENGTH_SHORT).show();
                    // Clears the stored session and opens the login screen.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(WifiDeviceOptRecordActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Groups entries by getOptDate in a HashMap, e.g. entries dated A, B, A give A with the first
     * and third entry and B with the second. Each date becomes one OperateLogGroup whose month,
     * date, weekday and time come from the first entry of that day's list. The HashMap keeps no
     * order, so Collections.sort on OperateLogGroup sets the display order.
     */
    public void setData(List<RfDeviceOperateVo> allOperateVoList) {
        this.allOperateVoList = allOperateVoList;
        List<OperateLogGroup> list = new ArrayList<OperateLogGroup>();
        Map<String, List<RfDeviceOperateVo>> map = new HashMap<String, List<RfDeviceOperateVo>>();
        List<RfDeviceOperateVo> voList;
        for (RfDeviceOperateVo vo : this.allOperateVoList) {
            voList = new ArrayList<RfDeviceOperateVo>();
            // An absent or empty list for the date starts a fresh list; otherwise the existing
            // list is appended to and put back.
            if (map.get(vo.getOptDate()) == null || map.get(vo.getOptDate()).size() == 0) {
                voList.add(vo);
            } else {
                voList = map.get(vo.getOptDate());
                voList.add(vo);
            }
            map.put(vo.getOptDate(), voList);
        }
        for (Map.Entry<String, List<RfDeviceOperateVo>> entry : map.entrySet()) {
            list.add(new OperateLogGroup(map.get(entry.getKey()).get(0).getOptMonth(), map.get(entry.getKey()).get(0).getOptDate(), TimeUtil.getWeek(this, map.get(entry.getKey()).get(0).getOperatingTime()), map.get(entry.getKey()).get(0).getOperatingTime() + "", entry.getValue()));
        }
        Collections.sort(list);
        this.dataList = list;

        if (dataList != null && adapter != null) {
            // Reattaching the adapter and giving it the new list makes the RecyclerView show the
            // replaced groups.
            recyclerView.setAdapter(adapter);
            adapter.setData(dataList);
            // 刷新数据源
            adapter.notifyDataSetChanged();
        }
    }

}
