/*
 * Shows one LoRa device's operation log in a two-line list. A single request fires at creation,
 * and its reply arrives on mHandler. The handler refills the shared logList, which the adapter
 * renders with the action above and the formatted time below. Credentials come from the "xhouse"
 * preferences, and a code-100 reply wipes them and sends the user to login. Nothing reloads after
 * that first request.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.TimeUtil;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.LoraOperateLogVo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Operation log of a LoRa hub or sensor (host/getLoraOperateLog, reply "loraOperateLogs"), newest
 * as the server orders them. Extras: "deviceId" (long) and "deviceType".
 *
 * Handler codes: 0/1 log, 100 session ended.
 */
public class LoraDeviceOptRecordActivity extends BaseActivity {
    private ListView listLog;
    private ArrayAdapter<LoraOperateLogVo> adapter;
    /**
     * The adapter holds this list object directly, so it is changed in place and never replaced;
     * assigning a new list would leave the adapter drawing the old one.
     */
    private List<LoraOperateLogVo> logList = new ArrayList<>();

    private SharedPreferences sp;
    private String token;
    /**
     * Stays null when no user id is stored, and is then passed to the request as null.
     */
    private Long userId;
    private long deviceId;
    private String deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lora_device_opt_record);
        initData();
        initViews();
        // The 0 and 1 given here are the message codes the handler switches on for success and
        // failure.
        OkHttpUtils.getLoraOperateLog(this, token, userId, deviceId, mHandler, 0, 1, TAG);
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
        deviceId = getIntent().getLongExtra("deviceId", 0L);
        deviceType = getIntent().getStringExtra("deviceType");
    }

    @Override
    public void initViews() {
        registerBack();
        // Any deviceType other than exactly "LORA_HOST", including a missing one, titles the
        // screen as a probe sensor.
        String prefix = "LORA_HOST".equals(deviceType) ? getString(R.string.add_device_txt_lora_host)
                : getString(R.string.add_device_txt_lora_probe_sensor);
        setBarTitle(prefix + getString(R.string.operatel_og_txt_title_log));
        listLog = (ListView) findViewById(R.id.list_log);
        listLog.setEmptyView(findViewById(R.id.tv_empty));
        // With text1 as the field id, super.getView would fill text1 with the item's toString(),
        // so getView below overwrites text1 and also fills text2.
        adapter = new ArrayAdapter<LoraOperateLogVo>(this, android.R.layout.simple_list_item_2,
                android.R.id.text1, logList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                LoraOperateLogVo log = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(log.getAction());
                // A null time leaves the second line blank; otherwise the value is read as epoch
                // milliseconds.
                String time = log.getOperatingTime() == null ? ""
                        : TimeUtil.dateToString(new Date(log.getOperatingTime()), "yyyy-MM-dd HH:mm:ss");
                ((TextView) view.findViewById(android.R.id.text2)).setText(time);
                return view;
            }
        };
        listLog.setAdapter(adapter);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        // A missing "loraOperateLogs" key throws and lands in the catch, which
                        // keeps the old rows. A JSON null becomes the text "null", Gson turns that
                        // into null, and the null check then leaves the list empty.
                        List<LoraOperateLogVo> list = new Gson().fromJson(jsonObject.getString("loraOperateLogs"),
                                new TypeToken<List<LoraOperateLogVo>>() {
                                }.getType());
                        logList.clear();
                        if (list != null) {
                            logList.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        showToastShort(getString(R.string.json_parse_error));
                    }
                    break;
                case 1:
                    showToastShort((String) msg.obj);
                    break;
                case 100:
                    showToastShort((String) msg.obj);
                    // Clearing token and userId forces a fresh login, and commit writes
                    // synchronously before the screen is left.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(LoraDeviceOptRecordActivity.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
