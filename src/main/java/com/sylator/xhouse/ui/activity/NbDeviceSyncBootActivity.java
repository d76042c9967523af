/*
 * Runs a screen that waits for a device sync command to finish by polling the server for its
 * status. initData reads the saved user id and token and the intent's device id, then startTimer
 * queues the first status query two seconds later and starts a 120-second countdown that ends the
 * screen with a failure toast. Replies come back to mHandler on the main thread as message codes 0
 * (reply) and 1 (error). Status 0 ends with success, 1 or 2 polls again, and 3 ends with failure.
 * A null timeCount means polling is over, so replies that arrive late are ignored.
 */
package com.sylator.xhouse.ui.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.ui.views.SmoothRoundProgressBar;

import org.json.JSONObject;

/**
 * nb同步指令页面
 */

public class NbDeviceSyncBootActivity extends BaseActivity {

    @BindView(R.id.progressBar)
    SmoothRoundProgressBar progressBar;
    @BindView(R.id.tv_action_status)
    TextView tvActionStatus;
    @BindView(R.id.layout_process)
    LinearLayout layoutProcess;
    @BindView(R.id.img_bg)
    ImageView imgBg;

    /**
     * Stays 0 when no user id is stored.
     */
    private long userId;//用户id
    private String token;//token
    private Long nbDeviceId;
    private CountDownTimer timeCount;//定时器
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nb_device_sync_boot);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        String userIdS = sp.getString("userId", "");
        // An empty stored id leaves userId at 0, and a non-numeric one makes parseLong throw.
        if (userIdS != null && !"".equals(userIdS)) {
            userId = Long.parseLong(userIdS);
        }
        token = sp.getString("token", "");
        // Defaults to 0 when the intent carries no device id; the long is boxed into the Long
        // field.
        nbDeviceId = getIntent().getLongExtra("nbDeviceId", 0);

        // Views are bound before this call, and the first query runs two seconds later, so the
        // handler always finds tvActionStatus set.
        startTimer();
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.device_control_txt_sycn));
        registerBack();
        // This text stays shown while status replies say the command is still pending.
        tvActionStatus.setText(getString(R.string.nbdevice_sycn_boot_txt_sycn_not));
    }

    @OnClick(R.id.btn_sycn)
    public void onViewClicked() {
        // Closing here lets onDestroy cancel the timer and drop any queued query.
        finish();
    }

    private void startTimer() {

        // The query is queued before timeCount is assigned, but it runs at least 2 s later on the
        // same thread, so its reply always finds the new timer.
        getNbCommandStatus();

        // Cancelling the old countdown keeps a single 120 s deadline, so an earlier timer cannot
        // fire onFinish.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }

        // 120000 ms total with 1000 ms ticks; onTick does nothing, so only the 120 s deadline
        // matters.
        timeCount = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                showToastShort(getString(R.string.nbdevice_sycn_boot_txt_sycn_fail));
                finish();
            }
        };
        timeCount.start();
    }

    /**
     * 查询同步命令状态
     */
    private void getNbCommandStatus() {
        try {
            // Each query waits 2000 ms, so polls are at least 2 s apart, which is no more than
            // about 60 within the 120 s window.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Passes "SYNC" as the command type and 0 and 1 as the message codes for a
                    // reply and an error.
                    OkHttpUtils.getNbCommandStatus(NbDeviceSyncBootActivity.this, mHandler, userId, token, nbDeviceId, "SYNC", 0, 1, TAG);
                }
            }, 2000);
        } catch (Exception e) {
            // Only covers scheduling the runnable, not failures inside the network call.
            Log.d(TAG, "getNbCommandStatus: " + e.getMessage());
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String commandStausResponse = (String) msg.obj;

                    try {

                        // timeCount is null after success, failure or destroy, so a reply arriving
                        // afterwards must not toast or finish again.
                        if (NbDeviceSyncBootActivity.this.timeCount == null) {
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(commandStausResponse);
                        // getInt throws when the key is missing or not numeric; the catch below
                        // then drops the reply with no new poll, and the countdown ends the
                        // screen.
                        Integer commandStatus = jsonObject.getInt("commandStatus");

                        if (commandStatus == null) {
                            tvActionStatus.setText(getString(R.string.nbdevice_sycn_boot_txt_sycn_fail));
                            showToastShort(getString(R.string.nbdevice_sycn_boot_txt_sycn_fail));
                            finish();
                        } else if (commandStatus == 0) {//查询命令执行状态

                            // Stopping the timer first keeps onFinish from later showing the
                            // failure toast on a finished screen.
                            if (timeCount != null) {
                                timeCount.cancel();
                                timeCount = null;
                            }
                            tvActionStatus.setText(getString(R.string.nbdevice_sycn_boot_txt_sycn_success));
                            showToastShort(getString(R.string.nbdevice_sycn_boot_txt_sycn_success));
                            finish();

                        } else if (1 == commandStatus ||
                                2 == commandStatus) {

                            // Keeps polling. Any status other than 0 to 3 neither polls nor
                            // finishes, which leaves the outcome to the countdown.
                            getNbCommandStatus();

                            tvActionStatus.setText(getString(R.string.nbdevice_sycn_boot_txt_sycn_not));

                        } else if (3 == commandStatus) {

                            if (timeCount != null) {
                                timeCount.cancel();
                                timeCount = null;
                            }
                            tvActionStatus.setText(getString(R.string.nbdevice_sycn_boot_txt_sycn_fail));
                            showToastShort(getString(R.string.nbdevice_sycn_boot_txt_sycn_fail));
                            finish();
                        }
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case 1:

                    // Error replies are ignored once polling has ended, as with status replies.
                    if (NbDeviceSyncBootActivity.this.timeCount == null) {
                        return;
                    }
                    commandStausResponse = (String) msg.obj;
                    showToastShort(commandStausResponse);
                    // An error is shown and then retried with another delayed query until the
                    // countdown ends.
                    getNbCommandStatus();
                    break;
                case 100:
                    commandStausResponse = (String) msg.obj;
                    showToastShort(commandStausResponse);
                    // Clearing the stored token and user id forces a fresh login; commit writes
                    // them at once.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(NbDeviceSyncBootActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from toasting and finishing after destroy; clearing the
        // handler drops any pending delayed query and queued reply.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
