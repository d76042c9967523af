/*
 * Shows one RF device's operation log, paged and grouped by date, in a swipe-to-refresh list.
 * initViews reads the device type and id from the intent and wires the refresh and load-more
 * callbacks, then initData loads the saved session and requests page 1. queryRfDeviceOperateData
 * posts the page request, and its replies come back to mHandler: what 0 carries the data, 1
 * carries an error message, and 100 clears the session and goes to login. currPage, isLoadMore and
 * allOperateVoList are shared by the callbacks, the handler and setData. The page counter is
 * rolled back whenever a page comes back empty or fails, so the same page number is requested
 * again next time.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 射频设备操作日志
 */
public class RfDeviceOptRecordActivity extends BaseActivity {
    /**
     * Read in initData and sent with every request.
     */
    private String token;
    private Long userId;
    private SharedPreferences sp;
    private Gson mGson;

    private String rfDeviceType;
    private Long rfDeviceId;

    private SwipeRecyclerView swipeRecyclerView;
    private RecyclerView recyclerView;
    private ParentInfoAdapter adapter;
    private List<OperateLogGroup> dataList;
    /**
     * rfDeviceOperateVoList holds the page just parsed, and allOperateVoList holds everything
     * accumulated across pages.
     */
    private List<RfDeviceOperateVo> rfDeviceOperateVoList, allOperateVoList;
    /**
     * Pages are counted from 1. Load-more increments this before the request, and the handler
     * decrements it again if that page turns out empty or fails.
     */
    private int currPage = 1;
    /**
     * Tells setData whether to merge the new page into the accumulated list or to replace that
     * list.
     */
    private boolean isLoadMore = false;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String obj;
            switch (msg.what) {
                case 0:
                    obj = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(obj);
                        obj = jsonObject.getString("rfDeviceOperates");
                        // The TypeToken keeps the generic element type so that Gson builds
                        // RfDeviceOperateVo objects rather than maps.
                        rfDeviceOperateVoList = mGson.fromJson(obj, new TypeToken<List<RfDeviceOperateVo>>() {
                        }.getType());
                        if (rfDeviceOperateVoList != null && rfDeviceOperateVoList.size() > 0) {
                            setData(rfDeviceOperateVoList);
                        } else {
                            // An empty page after page 1 means there is no more data. For example,
                            // if page 3 comes back empty, currPage drops to 2 and the next
                            // load-more asks for page 3 again. An empty page 1 leaves the list as
                            // it was.
                            if(currPage > 1) {
                                currPage--;
                                showToastShort(getString(R.string.opt_log_txt_no_more));
                            }
                        }
                    } catch (Exception e) {
                        // Parse failures roll the page back the same way and show the exception
                        // message.
                        if(currPage > 1) {
                            currPage--;
                        }
                        Toast.makeText(RfDeviceOptRecordActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    if(currPage > 1) {
                        currPage--;
                    }
                    obj = (String) msg.obj;
                    Toast.makeText(RfDeviceOptRecordActivity.this, obj, Toast.LENGTH_SHORT).show();
                    break;
                case 100:
                    obj = (String) msg.obj;
                    Toast.makeText(RfDeviceOptRecordActivity.this, obj, Toast.LENGTH_SHORT).show();
                    // On what 100, the saved token and userId are blanked with a synchronous
                    // commit before the app returns to login.
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString("token", "");
                    edit.putString("userId", "");
                    edit.commit();
                    Utils.finishToLogin(RfDeviceOptRecordActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operate_log);
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        registerBack();
        rfDeviceType = getIntent().getStringExtra("rfDeviceType");
        // Defaults to 0 when the extra is absent.
        rfDeviceId = getIntent().getLongExtra("rfDeviceId", 0L);
        if (rfDeviceType == null) {
            return;
        }
        // RF_RC devices get the remote-control label, and every other type is named through
        // Utils.getDeviceTypeName.
        String prefix = rfDeviceType.equals("RF_RC") ? getString(R.string.add_device_txt_rf_remote) : Utils.getDeviceTypeName(this, rfDeviceType);
        setBarTitle(prefix + getString(R.string.operatel_og_txt_title_log));

        // 这里进行数据的封装,传一个数据集
        dataList = new ArrayList<>();

        //设置上下滑动刷新
        swipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.swiperefreshlayout);
        recyclerView = swipeRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        swipeRecyclerView.setOnSwipeRecyclerViewListener(new SwipeRecyclerView.OnSwipeRecyclerViewListener() {
            @Override
            public void onRefresh() {
                // A refresh clears the rows and restarts at page 1. Because isLoadMore is false,
                // setData replaces allOperateVoList instead of merging into it.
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
                currPage++;
                queryRfDeviceOperateData(currPage);
                // Called as soon as the request has been issued, not when mHandler receives the
                // reply.
                swipeRecyclerView.onLoadFinish();
            }
        });

        // 进行recycleView的管理的类
        adapter = new ParentInfoAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Mode 0 is MODE_PRIVATE.
        sp = getSharedPreferences("xhouse", 0);
        token = sp.getString("token", "");
        String user = sp.getString("userId", "");
        // userId stays null when no user id has been saved.
        if (!user.equals("")) {
            userId = Long.parseLong(user);
        }
        GsonBuilder builder = new GsonBuilder();
        builder.enableComplexMapKeySerialization();
        builder.disableHtmlEscaping();
        builder.disableInnerClassSerialization();
        builder.serializeNulls();
        mGson = builder.create();
        queryRfDeviceOperateData(currPage);
    }

    private void queryRfDeviceOperateData(int pageNo) {
        JSONObject object = new JSONObject();
        try {
            object.put("pageNo", pageNo);
            object.put("rfDeviceType", rfDeviceType);
            object.put("rfDeviceId", rfDeviceId);
            // The last two numbers are the message codes for success (0) and failure (1) that
            // mHandler receives.
            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, this,
                    "host/queryRfDeviceOperateData", 0,
                    1, object.toString(), TAG);
        } catch (Exception e) {
            // If building the request body fails, it is reported as a what 1 message, which also
            // rolls back currPage.
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
        }
    }

    // 这里才 是真正的传递集合数据的方法
    public void setData(List<RfDeviceOperateVo> loadList) {
        // Items present both in the old list and in the new page, compared with equals, are
        // collected in fds. After the append, removeAll drops every copy of them. For example, old
        // [A,B] and new [B,C] give [A,C].
        if (isLoadMore) {
            List fds = new ArrayList();
            fds.addAll(allOperateVoList);
            fds.retainAll(loadList);
            allOperateVoList.addAll(loadList);
            if (fds != null && fds.size() > 0) {
                allOperateVoList.removeAll(fds);
            }
        } else {
            allOperateVoList = loadList;
        }

        // Groups entries by optDate, keeping the order in which they arrive within each date.
        List<OperateLogGroup> list = new ArrayList<OperateLogGroup>();
        Map map = new HashMap<>();
        for (RfDeviceOperateVo vo : allOperateVoList) {
            List<RfDeviceOperateVo> li = new ArrayList<RfDeviceOperateVo>();
            if (map.get(vo.getOptDate()) == null || ((List<RfDeviceOperateVo>) map.get(vo.getOptDate())).size() == 0) {
                li.add(vo);
            } else {
                li = (List<RfDeviceOperateVo>) map.get(vo.getOptDate());
                li.add(vo);
            }
            map.put(vo.getOptDate(), li);
        }
        // Builds one group per date, taking the month, date, weekday and time from that date's
        // first entry.
        Set set = map.entrySet();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            OperateLogGroup group = new OperateLogGroup(((List<RfDeviceOperateVo>) map.get(entry.getKey())).get(0).getOptMonth(),
                    ((List<RfDeviceOperateVo>) map.get(entry.getKey())).get(0).getOptDate(),
                    TimeUtil.getWeek(this, ((List<RfDeviceOperateVo>) map.get(entry.getKey())).get(0).getOperatingTime()),
                    ((List<RfDeviceOperateVo>) map.get(entry.getKey())).get(0).getOperatingTime() + "",
                    (List<RfDeviceOperateVo>) entry.getValue());
            list.add(group);
        }
        // HashMap iteration order is unspecified, so the display order rests entirely on
        // OperateLogGroup's compareTo.
        Collections.sort(list);

        // Replaces the list that was handed to the adapter's constructor, so the new list has to
        // be passed in again through adapter.setData.
        this.dataList = list;
        if (dataList != null && adapter != null) {
            recyclerView.setAdapter(adapter);
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();
        }
    }

}
