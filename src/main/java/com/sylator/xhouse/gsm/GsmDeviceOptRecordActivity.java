/*
 * Shows a GSM device's operation log grouped by day. onCreate reads deviceType and deviceId from
 * the intent. initViews then builds the list and adapter, and only after that does initData load
 * the token and userId from the "xhouse" preferences and start the query. The reply comes back
 * through mHandler: code 0 carries JSON whose "gsmDeviceOperates" array is parsed and passed to
 * setData, code 1 carries an error text shown as a toast, and code 100 clears the stored
 * credentials and leaves for the login screen. setData buckets records by optDate into sorted
 * OperateLogGroup headers. Pull-to-refresh clears the list and repeats the query, while load-more
 * only reports that there is nothing more.
 */
package com.sylator.xhouse.gsm;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GsmDeviceOptRecordActivity extends BaseActivity {
    @BindView(R.id.swiperefreshlayout)
    SwipeRecyclerView swiperefreshlayout;

    private SharedPreferences sp;
    private String token;
    private Gson mGson;
    private Long userId;

    private RecyclerView recyclerView;
    private List<OperateLogGroup> dataList;
    private ParentInfoAdapter adapter;
    private List<RfDeviceOperateVo> rfDeviceOperateVoList;
    private List<RfDeviceOperateVo> allOperateVoList;
    private String deviceType;
    private Long deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_device_log);
        ButterKnife.bind(this);
        deviceType = getIntent().getStringExtra("deviceType");
        // Falls back to 0 when the caller passed no deviceId extra.
        deviceId =  getIntent().getLongExtra("deviceId", 0);

        // initViews must come first: initData starts the query, and the reply path (setData) and
        // onRefresh both need dataList and the adapter to exist.
        initViews();
        initData();
    }


    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        token = sp.getString("token", "");
        String sUserId = sp.getString("userId", "");
        // With no stored id, userId stays null and is sent as such; parsing the empty string would
        // throw NumberFormatException.
        if(!"".equals(sUserId)){
            userId = Long.parseLong(sUserId);
        }
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
        queryRfDeviceOperateData();
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.operatel_og_txt_title_log));
        dataList = new ArrayList<>();

        // Replaces the ButterKnife-bound field with the same view looked up by id; getRecyclerView
        // gives the inner list that the adapter is set on.
        swiperefreshlayout = (SwipeRecyclerView) findViewById(R.id.swiperefreshlayout);
        recyclerView = swiperefreshlayout.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swiperefreshlayout.setOnSwipeRecyclerViewListener(new SwipeRecyclerView.OnSwipeRecyclerViewListener() {
            @Override
            public void onRefresh() {
                // Empties the shown rows at once so stale data is not visible while the new
                // request runs; setData later swaps dataList for a fresh list.
                dataList.clear();
                adapter.notifyDataSetChanged();
                queryRfDeviceOperateData();
            }

            @Override
            public void onLoadNext() {
                // There is no paging here (the query is a single request), so load-more just ends
                // the loading indicator and tells the user.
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

    private void queryRfDeviceOperateData() {
        try {
            // The 0 and 1 are the message codes mHandler switches on for a successful reply and
            // for a failure.
            OkHttpUtils.queryGsmDeviceOperates(
                    this,
                    token,
                    userId,
                    deviceId,
                    mHandler,
                    0,
                    1,
                    TAG
            );
        } catch (Exception e) {
            // An exception while starting the request takes the same route as a failed reply, so
            // the user sees its message as a toast.
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
        }
    }
    /**
     * Created without a Looper argument, so it binds to the thread constructing the activity, the
     * main thread; every case below therefore runs on the UI thread and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String data = (String) msg.obj;
                    try {
                        JSONObject dataInfo = new JSONObject(data);
                        // getString throws when the key is missing, which lands in the catch below
                        // and becomes a code 1 toast.
                        String rfDeviceOperatesStr = dataInfo.getString("gsmDeviceOperates");
                        rfDeviceOperateVoList = mGson.fromJson(rfDeviceOperatesStr, new TypeToken<List<RfDeviceOperateVo>>() {
                        }.getType());
                        // A null or empty list leaves the current display unchanged; no "no
                        // records" message is shown.
                        if (rfDeviceOperateVoList != null && rfDeviceOperateVoList.size() > 0) {
                            //日志按日期进行分组
                            setData(rfDeviceOperateVoList);
                        }
                    } catch (Exception e) {
                        Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
                    }
                    break;
                case 1:
                    String msgStr = (String) msg.obj;
                    Toast.makeText(GsmDeviceOptRecordActivity.this, msgStr, Toast.LENGTH_SHORT).show();
                    break;
                case 100:
                    String access_token_failed = (String) msg.obj;
                    Toast.makeText(GsmDeviceOptRecordActivity.this, access_token_failed, Toast.LENGTH_SHORT).show();
                    // An expired token clears both stored credentials so later screens treat the
                    // user as logged out; commit writes synchronously before the login screen
                    // opens.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(GsmDeviceOptRecordActivity.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Groups by exact optDate string. Example: records r1 and r2 with date "a" and r3 with date
     * "b" give infoMap {a:[r1,r2], b:[r3]} and thus two groups. Month, weekday and time for each
     * header come from the first record of that day, and records keep reply order within a day.
     */
    public void setData(List<RfDeviceOperateVo> rfDeviceOperateVoList) {//将数据按照日期分组
        this.allOperateVoList = rfDeviceOperateVoList;
        List<OperateLogGroup> groupInfoList = new ArrayList<>();
        Map<String, List<RfDeviceOperateVo>> infoMap = new HashMap<>();//以日期为Key
        for (RfDeviceOperateVo info : allOperateVoList) {
            List<RfDeviceOperateVo> infoList = new ArrayList<>();
            // A missing or empty bucket starts a new list with this record; otherwise the record
            // is appended to the existing bucket, which is then put back under the same key.
            if (infoMap.get(info.getOptDate()) == null || infoMap.get(info.getOptDate()).size() == 0){
                infoList.add(info);
            } else {
                infoList = infoMap.get(info.getOptDate());
                infoList.add(info);
            }
            infoMap.put(info.getOptDate(), infoList);
        }

        for (Map.Entry<String, List<RfDeviceOperateVo>> entry : infoMap.entrySet()) {
            // operatingTime is turned into text with +"", so a null time becomes the string
            // "null".
            groupInfoList.add(new OperateLogGroup(infoMap.get(entry.getKey()).get(0).getOptMonth(),
                    infoMap.get(entry.getKey()).get(0).getOptDate(),
                    TimeUtil.getWeek(this,infoMap.get(entry.getKey()).get(0).getOperatingTime()),
                    infoMap.get(entry.getKey()).get(0).getOperatingTime()+"",
                    entry.getValue()));
        }
        // HashMap iteration order is arbitrary, so the groups only get a stable order from
        // OperateLogGroup's own compareTo.
        Collections.sort(groupInfoList);
        dataList = groupInfoList;
        if (dataList != null && adapter != null) {
            // Re-attaches the same adapter before giving it the new list; nothing is shown if
            // setData runs before initViews has created the adapter.
            recyclerView.setAdapter(adapter);
            adapter.setData(dataList);
            // 更新数据
            adapter.notifyDataSetChanged();
        }
    }

}
