/*
 * Lets the user choose which horns to bind to one device and then submits that choice. initData
 * reads the saved token and user id, takes the host and device ids from the intent, and starts a
 * horn query whose reply arrives on mHandler. That reply fills the list, preselects horns already
 * marked as added, and installs a toggle listener. The selection is held three ways at once: the
 * adapter's isSelected flags by position, mapSelectList keyed by id, and selectIdList. Every tap
 * updates all three, and the title button sends selectIdList in a bind request.
 */
package com.sylator.xhouse.ui.activity;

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
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.LoraHornVo;
import com.sylator.xhouse.ui.adapter.LoraHornListAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class LoraHornListActivity extends BaseActivity {
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.recycle_hosts)
    RecyclerView recycleHosts;
    private SharedPreferences sp;
    private String token;
    private Long userId;
    private Long loraHostId;

    private Long loraDeviceId;
    private Gson mGson;
    /**
     * Horns from the latest query reply; positions here match the adapter's positions and the keys
     * of adapter.isSelected.
     */
    private List<LoraHornVo> hornList;
    private List<Long> selectIdList;
    private LoraHornListAdapter adapter;
    /**
     * The same selection as selectIdList, keyed by horn id; onClick sends nothing unless both are
     * non-empty.
     */
    HashMap<Long, LoraHornVo> mapSelectList = new HashMap<>();

    /**
     * Created on the main thread while the activity is constructed, so replies are handled there;
     * the what codes 2 and 3 come from the query and 0 and 1 from the bind request.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    String netError = (String) msg.obj;
                    showToastShort(netError);
                    // Shows the message, then passes this activity to Utils.finishToLogin.
                    Utils.finishToLogin(LoraHornListActivity.this);
                    break;
                case 0:
                    String success = (String) msg.obj;
                    showToastShort(getString(R.string.lora_horn_txt_bind_success));
                    finish();
                    break;
                case 1:
                    String strFail = (String) msg.obj;

                    showToastShort(strFail);
                    break;

                case 2:
                    String hornMsg = (String) msg.obj;
                    try {
                        JSONObject obs = new JSONObject(hornMsg);
                        String str = obs.getString("loraHorns");
                        // An empty loraHorns string leaves hornList unchanged, so the list from an
                        // earlier reply, or null, is used below.
                        if (str != null && !"".equals(str)) {
                            hornList = mGson.fromJson(str, new TypeToken<List<LoraHornVo>>() {
                            }.getType());
                        }
                        // The selection is rebuilt from scratch on each reply so ids from an
                        // earlier reply cannot linger.
                        if (mapSelectList != null) {
                            mapSelectList.clear();
                        }

                        selectIdList = new ArrayList<>();
                        if (hornList != null && hornList.size() > 0) {
                            adapter = new LoraHornListAdapter(LoraHornListActivity.this, hornList);
                            // Preselects horns whose isAdd is exactly 1. For example, horns A
                            // (isAdd 1), B (isAdd 0) and C (isAdd null) give isSelected {0: true},
                            // mapSelectList {A.id: A} and selectIdList [A.id].
                            for (int i = 0; i < hornList.size(); i++) {
                                if (hornList.get(i).getIsAdd() != null && hornList.get(i).getIsAdd() == 1) {
                                    mapSelectList.put(hornList.get(i).getId(), hornList.get(i));
                                    adapter.isSelected.put(i, true);
                                    selectIdList.add(hornList.get(i).getId());
                                }

                            }
                            // The listener is installed after the adapter is attached, and it
                            // reads hornList by the tapped position to find the horn.
                            recycleHosts.setAdapter(adapter);
                            adapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    boolean isSel = adapter.isSelected.get(position);
                                    if (!isSel) {
                                        adapter.isSelected.put(position, true);
                                        adapter.notifyItemChanged(position);
                                        mapSelectList.put(hornList.get(position).getId(), hornList.get(position));
                                        // Keeps each id in the list at most once.
                                        if (!selectIdList.contains(hornList.get(position).getId())) {
                                            selectIdList.add(hornList.get(position).getId());
                                        }
                                    } else {
                                        adapter.isSelected.put(position, false);
                                        adapter.notifyItemChanged(position);
                                        mapSelectList.remove(hornList.get(position).getId());
                                        if (selectIdList.contains(hornList.get(position).getId())) {
                                            // The argument is a long id rather than an int, so
                                            // Java picks List.remove(Object) and removes the
                                            // matching id, not the element at that index.
                                            selectIdList.remove(hornList.get(position).getId());
                                        }
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any parse failure, including a missing loraHorns key, which makes
                        // getString throw, is shown as the exception text and leaves the previous
                        // list on screen.
                        showToastShort(e.toString());
                    }
                    break;
                case 3:
                    String failmsg = (String) msg.obj;
                    showToastShort(failmsg);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lora_horn_list);
        // Views are bound before initData because the reply handler uses recycleHosts; that reply
        // can only be handled after onCreate returns, and by then initViews has set the layout
        // manager.
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.lora_device_set_txt_bind_alarm));
        registerBack();
        titleBtnRight.setText(R.string.device_set_txt_ok);
        titleBtnRight.setVisibility(View.VISIBLE);
        recycleHosts.setLayoutManager(new LinearLayoutManager(LoraHornListActivity.this));
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        token = sp.getString("token", "");
        // With no saved id, userId stays null and is passed to the query as is; a non-numeric
        // value makes parseLong throw.
        String userInfo = sp.getString("userId", "");
        if (!"".equals(userInfo)) {
            userId = Long.parseLong(userInfo);
        }

        // Missing extras default to 0.
        loraHostId = getIntent().getLongExtra("loraHostId", 0L);
        loraDeviceId = getIntent().getLongExtra("loraDeviceId", 0L);
        mGson = new GsonBuilder().enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();

        OkHttpUtils.queryLoraHorns(LoraHornListActivity.this, token, userId, loraHostId, loraDeviceId, mHandler, 2, 3, TAG);
    }

    @OnClick(R.id.title_btn_right)
    public void onClick() {
        // Only the id list is sent; a reply with code 0 closes the screen with a success toast,
        // and code 1 shows the failure text.
        if (selectIdList != null && selectIdList.size() >= 1 && mapSelectList != null && mapSelectList.size() >= 1) {
            OkHttpUtils.bindLoraHorns(LoraHornListActivity.this, token, userId, loraDeviceId, selectIdList, mHandler, 0, 1, TAG);
        } else {
            showToastShort(getString(R.string.lora_horns_txt_select_bind_horn));
        }
    }
}
