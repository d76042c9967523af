/*
 * Reads the session and the gateway id, sets up the list and turns the title bar's right button
 * into Add, then asks the server for the models. The reply arrives on mHandler; a success fills
 * the shared models list and builds the adapter on first use, and any failure shows an empty list.
 * Tapping a row stores the selection in the adapter. Add reads that selection, sends the add
 * request and blocks further taps with isAdding until code 2 or 3 arrives. On success the screen
 * calls AppManager.finishActivitySaveOne(MainActivity.class) and then finishes itself.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.RfRCModelVo;
import com.sylator.xhouse.ui.adapter.RFRemoteTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Adds an RF remote (RF_RC) under an RF gateway: the user picks the remote's model from the list
 * the server offers (host/queryRfRCModels) and the remote is added with it (host/addRfDevice,
 * rfDeviceType "RF_RC" and the model's id). Extra: "rfHostId" (long).
 *
 * Handler codes: 0/1 model list, 2/3 add, 100 session ended.
 */
public class SelectRFRemoteTypeActivity extends BaseActivity {
    private RecyclerView recycleRemoteType;
    private TextView tvEmpty;
    /** Built once the list has arrived. */
    private RFRemoteTypeAdapter adapter;

    private SharedPreferences sp;
    private String token;
    private Long userId;
    /**
     * 0 when the extra is missing.
     */
    private long rfHostId;
    /**
     * The adapter holds this instance, so it is refilled in place and never replaced.
     */
    private List<RfRCModelVo> models = new ArrayList<>();
    /**
     * Set while an add request is in flight; cleared by handler codes 2 and 3, or when the send
     * throws.
     */
    private boolean isAdding = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_rf_remote_type);
        initData();
        initViews();
        queryModels();
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        // An empty string when no session is stored.
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        // userId stays null when nothing is stored; a null put into a JSONObject leaves the key
        // out of the request. A stored value that is not numeric makes parseLong throw.
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
        rfHostId = getIntent().getLongExtra("rfHostId", 0L);
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.select_rf_remote_txt_title));
        recycleRemoteType = (RecyclerView) findViewById(R.id.recycle_remote_type);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        recycleRemoteType.setLayoutManager(new LinearLayoutManager(this));
        // The title bar's right button from BaseActivity is reused as the Add button.
        Button btnRight = getRightBtn();
        btnRight.setText(R.string.add_txt_add);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRemote();
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        // The body must be JSON holding an "rfRCModels" array. A missing key or
                        // bad JSON lands in the catch, which shows a parse-error toast and an
                        // empty list.
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        List<RfRCModelVo> list = new Gson().fromJson(jsonObject.getString("rfRCModels"),
                                new TypeToken<List<RfRCModelVo>>() {
                                }.getType());
                        showModels(list);
                    } catch (Exception e) {
                        showToastShort(getString(R.string.json_parse_error));
                        showModels(null);
                    }
                    break;
                // Failure of the model request: the message is shown and the list is emptied.
                case 1:
                    showToastShort((String) msg.obj);
                    showModels(null);
                    break;
                case 2:
                    // isAdding is cleared first, so Add works again if the screen stays.
                    isAdding = false;
                    showToastShort(getString(R.string.add_rf_txt_add_success));
                    AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                    finish();
                    break;
                case 3:
                    isAdding = false;
                    String error = (String) msg.obj;
                    // A null or parse-error message is replaced by the generic add-failed text;
                    // any other server message is shown as it is.
                    if (error == null || error.equals(getString(R.string.json_parse_error))) {
                        showToastShort(getString(R.string.add_rf_txt_add_fail));
                    } else {
                        showToastShort(error);
                    }
                    break;
                // Session ended: the stored token and userId are cleared, with commit() writing
                // them at once, before the jump to login.
                case 100:
                    showToastShort((String) msg.obj);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(SelectRFRemoteTypeActivity.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void showModels(List<RfRCModelVo> list) {
        // Refills the very list the adapter holds, so the adapter needs no new data.
        models.clear();
        if (list != null) {
            models.addAll(list);
        }
        // The first result builds the adapter; a later one resets the selection, because positions
        // referred to the old contents.
        if (adapter == null) {
            adapter = new RFRemoteTypeAdapter(this, models);
            // The listener must be set before the adapter creates its rows.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The adapter keeps the selection; notifying it redraws every row, so the
                    // previous highlight is cleared.
                    adapter.setThisPosition(position);
                    adapter.notifyDataSetChanged();
                }
            });
            recycleRemoteType.setAdapter(adapter);
        } else {
            adapter.setThisPosition(null);
            adapter.notifyDataSetChanged();
        }
        // The empty text and the list swap visibility, so exactly one of them is shown.
        tvEmpty.setVisibility(models.size() == 0 ? View.VISIBLE : View.GONE);
        recycleRemoteType.setVisibility(models.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private void queryModels() {
        try {
            JSONObject json = new JSONObject();
            json.put("userId", userId);
            json.put("rfHostId", rfHostId);
            // Codes 0 and 1 tell the handler which outcome it is getting, success or failure.
            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, this, "host/queryRfRCModels",
                    0, 1, json.toString(), TAG);
        } catch (Exception e) {
            // An exception while building the request is routed through the same failure path,
            // code 1.
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
        }
    }

    private void addRemote() {
        // Ignores taps while a request is in flight.
        if (isAdding) {
            return;
        }
        // The selection is null until a row is tapped. The bounds check also catches a stale
        // index: with position 3 and two models, the user is asked to pick a model.
        Integer position = adapter == null ? null : adapter.getthisPosition();
        if (position == null || position >= models.size()) {
            showToastShort(getString(R.string.select_rf_remote_txt_select_model));
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("userId", userId);
            json.put("rfHostId", rfHostId);
            json.put("rfDeviceType", "RF_RC");
            json.put("rfRCModelId", models.get(position).getId());
            json.put("language", Utils.getAppLanguage());
            // Set just before sending, so a failure while building the JSON never leaves it stuck.
            isAdding = true;
            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, this, "host/addRfDevice",
                    2, 3, json.toString(), TAG);
        } catch (Exception e) {
            // The send threw, so no reply will come; the flag is cleared and the error goes to
            // code 3.
            isAdding = false;
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 3);
        }
    }
}
