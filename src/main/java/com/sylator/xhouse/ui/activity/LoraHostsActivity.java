/*
 * Shows the user's LoRa hosts fetched from the server, preselects the host whose id matches the
 * "loraHostId" extra, and on confirm acts on the chosen host. With no device id extra, confirm
 * opens AddLoraDeviceActivity for that host; otherwise it asks the server to rebind the existing
 * device to it. Replies come back through mHandler under the message codes passed to OkHttpUtils:
 * 4/5 for the list, 0/1 for the rebind, and 100 for a return to login. initData must run before
 * getLoraHostList, because the token, userId and loraDeviceId it sends are read there.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.LoraHostVo;
import com.sylator.xhouse.ui.adapter.LoraHostListAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class LoraHostsActivity extends BaseActivity {

    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.recycle_hosts)
    RecyclerView recycleHosts;

    private SharedPreferences sp;
    private String token;
    private Long userId;
    private Long loraDeviceId;
    private Long loraHostId;
    private Gson mGson;

    //lora host列表接口返回列表数据
    private List<LoraHostVo> deviceInfoList;
    private LoraHostListAdapter adapter;
    /**
     * Host currently chosen; stays null until the list loads, and onClick does nothing while it is
     * null.
     */
    private LoraHostVo checkDevice;
    /**
     * Index of the preselected host; stays 0 when no id matches loraHostId, so the first host is
     * chosen by default.
     */
    private int curPosition=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lora_hosts);
        ButterKnife.bind(this);

        initData();
        initViews();
        getLoraHostList();
    }

    /**
     * Because initData stores getLongExtra with a 0 default, a missing extra arrives here as 0,
     * not null; the add flow then sends a null device id, and the rebind flow sends the real one.
     */
    private void getLoraHostList() {
        if (loraDeviceId == null || loraDeviceId == 0) {
            OkHttpUtils.queryUserLoraHosts(this, token, userId, null, mHandler, 4, 5, TAG);
        } else {
            OkHttpUtils.queryUserLoraHosts(this, token, userId, loraDeviceId, mHandler, 4, 5, TAG);
        }


    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.lora_hosts_txt_bind_host));
        registerBack();
        titleBtnRight.setText(R.string.device_set_txt_ok);
        titleBtnRight.setVisibility(View.VISIBLE);
        recycleHosts.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        String userStr = sp.getString("userId", "");
        if (!"".equals(userStr)) {
            // userId stays null when nothing is stored; a non-numeric stored value would make
            // parseLong throw.
            userId = Long.parseLong(userStr);
        }
        loraHostId = getIntent().getLongExtra("loraHostId", 0);
        loraDeviceId = getIntent().getLongExtra("loraDeviceId", 0);

        // This Gson instance is used only to turn the "loraHosts" JSON text into a LoraHostVo list
        // in the handler.
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
    }

    /**
     * A Handler built without a Looper attaches to the thread constructing the activity, so
     * replies run on the UI thread and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4://获取用户lora host列表
                    String str = (String) msg.obj;
                    try {
                        JSONObject jo = new JSONObject(str);
                        // getString throws if the key is missing; the catch below then only prints
                        // the trace and returns, leaving the list empty and showing no message.
                        String loraHosts = jo.getString("loraHosts");
                        // An empty host list ends the screen with a prompt to add a host first,
                        // since there is nothing to choose.
                        if (loraHosts == null || "".equals(loraHosts)) {
                            showToastShort(getString(R.string.add_device_txt_pls_add_host));
                            finish();
                            break;
                        }
                        deviceInfoList = mGson.fromJson(loraHosts, new TypeToken<List<LoraHostVo>>() {
                        }.getType());
                        if (deviceInfoList == null || deviceInfoList.size() <= 0) {
                            showToastShort(getString(R.string.add_device_txt_pls_add_host));
                            finish();
                            break;
                        }

                        adapter = new LoraHostListAdapter(LoraHostsActivity.this, deviceInfoList);

                        // There is no break, so the last match wins: with ids [7, 9, 7] and
                        // loraHostId 7, curPosition ends at 2.
                        for (int i = 0; i < deviceInfoList.size(); i++) {
                            if(deviceInfoList.get(i).getId().equals(loraHostId)){
                                curPosition = i;
                            }
                        }
                        // Preselecting here lets confirm work even if the user never taps a row.
                        checkDevice = deviceInfoList.get(curPosition);

                        recycleHosts.setAdapter(adapter);
                        //点击选择主机
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The adapter must be told to redraw so the highlight moves to the
                                // tapped row.
                                adapter.setThisPosition(position);
                                adapter.notifyDataSetChanged();
                                checkDevice = deviceInfoList.get(position);
                            }

                        });
                        adapter.setThisPosition(curPosition);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Returning instead of breaking also skips super.handleMessage for this
                        // message.
                        return;
                    }

                    break;
                case 5:
                    String error5 = (String) msg.obj;

                    showToastShort(error5);


                    break;
                case 0://lora 主机重新绑定
                    String str5 = (String) msg.obj;
                    showToastShort(getString(R.string.add_rf_txt_add_success));
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);

                    finish();

                    break;
                case 1:
                    String error = (String) msg.obj;
                    // The generic parse-error text is replaced with the add-failure message; any
                    // other server error is shown as received.
                    if (error.equals(getString(R.string.json_parse_error))) {
                        showToastShort(getString(R.string.add_rf_txt_add_fail));

                    } else {
                        showToastShort(error);
                    }


                    break;
                case 100://退出到登录页
                    String error1 = (String) msg.obj;

                    showToastShort(error1);
                    Utils.finishToLogin(LoraHostsActivity.this);

                    break;

            }

            super.handleMessage(msg);
        }

    };

    @OnClick(R.id.title_btn_right)
    public void onClick() {
        // The activity stays open, so the user can come back and pick another host.
        if (loraDeviceId == null || loraDeviceId == 0) {//添加lora设备时
            if (checkDevice != null) {
                Intent intent = new Intent(LoraHostsActivity.this, AddLoraDeviceActivity.class);
                intent.putExtra("hostId", checkDevice.getId());
                intent.putExtra("deviceType", "LORA_DB");
                startActivity(intent);
            }

        } else {//更换绑定的主机
            if (checkDevice != null) {
                // A host already marked as added is refused locally, with no server call.
                if(checkDevice.getIsAdd()==1){//已添加时提示
                    showToastShort(getString(R.string.lora_host_list_txt_isAdd));

                    return;
                }
                OkHttpUtils.changeBindLoraHost(this, token, userId, checkDevice.getId(), loraDeviceId, mHandler, 0, 1, TAG);
            }

        }
    }
}
