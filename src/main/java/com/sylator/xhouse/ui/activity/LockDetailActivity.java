/*
 * Shows one smart lock's name and number and links to its settings and password screens. onCreate
 * binds views, then initData reads the device type from the intent and the token and user id from
 * the "xhouse" preferences. initViews then styles the screen for "SMART_LOCK" and reads
 * smartLockId, so initData must run first. Each onResume schedules a network fetch whose results
 * come back through mHandler as message codes 4 (data) and 5 (error). Code 100 clears the stored
 * login and returns to login. The parsed smartLock is what the two click targets pass on.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.SmartLockVo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

/**
 * 门锁详情
 */

public class LockDetailActivity extends BaseActivity {

    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;//设置按钮
    @BindView(R.id.img_status)
    ImageView imgStatus;//门锁状态图片
    @BindView(R.id.tv_name)
    TextView tvName;//门锁名称
    @BindView(R.id.tv_no_txt)
    TextView tvNoTxt;//门锁ID 标签
    @BindView(R.id.tv_no)
    TextView tvNo;//门锁ID 值
    @BindView(R.id.layout_top_bg)
    RelativeLayout layoutTopBg;//门锁Activity 背景图
    @BindView(R.id.layout_control_lock)
    LinearLayout layoutControlLock;//门锁控制布局


    /**
     * Only "SMART_LOCK" enables setup and loading. Null skips both; any other value is only
     * logged.
     */
    private String deviceType;//设备类型
    private SmartLockVo smartLock;//门锁对象
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String token;
    /**
     * Stays null when no user id is stored, and is then passed as null to the request.
     */
    private Long userId;
    private Gson mGson;
    /**
     * Set only for "SMART_LOCK"; it is 0 when the intent lacks the extra.
     */
    private Long smartLockId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_detail);
        // Binding must precede initViews, which writes to the bound views.
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        deviceType = getIntent().getStringExtra("deviceType");

        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        editor = sp.edit();
        token = sp.getString("token", "");
        String userIdtr = sp.getString("userId", "");
        if (!"".equals(userIdtr)) {
            // A stored value that is not numeric makes Long.parseLong throw NumberFormatException,
            // which would escape onCreate.
            userId = Long.parseLong(userIdtr);
        }
        // Only fromJson is used here, to read the lock object from the response.
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();

    }

    @Override
    public void initViews() {
        registerBack();
        titleImgbtnRight.setVisibility(View.VISIBLE);
        titleImgbtnRight.setImageResource(R.mipmap.icon_set);
        if (deviceType != null) {
            if (deviceType.equals("SMART_LOCK")) {
                setBarTitle(getString(R.string.lock_detail_txt_title));
                layoutControlLock.setVisibility(View.VISIBLE);
                layoutTopBg.setBackgroundResource(R.mipmap.detail_bg_lock);
                imgStatus.setImageResource(R.mipmap.detail_lock_open);
                tvNoTxt.setText(R.string.lock_detail_txt_lock_ids);
                smartLockId = getIntent().getLongExtra("smartLockId", 0);
            } else {
                Log.e(TAG, "initViews: 异常");
            }

        }


    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the lock data is refetched each time the screen returns to the
        // foreground, for example after the settings screen closes.
        if (deviceType != null) {
            if (deviceType.equals("SMART_LOCK")) {
                getLockInfo();

            }
        }

        super.onResume();
    }

    /**
     * 获取门锁数据
     */
    private void getLockInfo() {
        //延迟100 毫秒 发送请求
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The numbers 4 and 5 are the message codes the handler expects for success and
                // error.
                OkHttpUtils.getSmartLockInfo(LockDetailActivity.this, userId, token, smartLockId, mHandler, 4, 5, TAG);
            }
        }, 100);

    }

    /**
     * Created while the activity is constructed on the main thread, so messages and posted
     * runnables run there and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // Every case expects msg.obj to be a String.
                    String json100 = (String) msg.obj;
                    Toast.makeText(LockDetailActivity.this, json100, Toast.LENGTH_SHORT).show();
                    //退出登录
                    editor.putString("token", "");
                    // An empty userId makes initData leave userId null on the next start.
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(LockDetailActivity.this);
                    break;

                case 4://加载门锁信息，
                    String json4 = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(json4);
                        // Expects a response shaped like {"smartLock": {...}}. A missing key
                        // throws JSONException, which is caught below.
                        String smartLockJSON = jsonObject.getString("smartLock");
                        smartLock = mGson.fromJson(smartLockJSON,SmartLockVo.class);
                        // Gson yields null for null JSON text, in which case the views keep their
                        // old values.
                        if (smartLock != null){
                            tvName.setText(smartLock.getAlias());
                            tvNo.setText(smartLock.getSmartLockNo());
                            setBarTitle(smartLock.getAlias());
                        }

                    } catch (Exception e) {
                        // Parse failures are reposted as code 5, so they reach the same toast path
                        // as request errors. The message may be null.
                        Utils.sendHandlerMsg(mHandler,e.getMessage(),5);
                    }


                    break;
                case 5://请求错误msg
                    String msg5 = (String) msg.obj;
                    showToastShort(msg5);

                    break;
            }

            super.handleMessage(msg);
        }
    };

    @OnClick({R.id.title_imgbtn_right, R.id.img_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_imgbtn_right:
                Intent intent = null;

                intent = new Intent(LockDetailActivity.this, LockOrBluetoothSetActivity.class);
                // smartLock is still null if this is tapped before a code 4 message has been
                // handled.
                if ("SMART_LOCK".equals(deviceType)) {
                    //门锁就传递 门锁对象
                    intent.putExtra("lock", smartLock);

                }
                intent.putExtra("deviceType", deviceType);//设备类型 intent 当中一起传递
                startActivity(intent);
                break;
            case R.id.img_btn:
                // Always labels the device as "SMART_LOCK" and passes smartLock, whatever
                // deviceType is.
                Intent intent2 = new Intent(LockDetailActivity.this, LockGeneratePasswordActivity.class);
                intent2.putExtra("device",smartLock);
                intent2.putExtra("deviceType", "SMART_LOCK");
                startActivity(intent2);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending 100 ms fetch and any queued replies, so none are handled after
        // destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }
}
