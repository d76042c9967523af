/*
 * Runs a bounded poll. startTimer arms a 120 s CountDownTimer and schedules the first status
 * query, and each reply on mHandler either ends the wait with success or failure or schedules the
 * next query 2 s later. The timeCount field is the flag every path checks: the delayed runnable
 * and both reply cases do nothing once it is null, so stopping the timer also stops the polling.
 * onDestroy cancels the timer and drops pending posts, so nothing further is scheduled once the
 * screen is gone.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;

import org.json.JSONObject;

/**
 * Waits for an NB lock to carry out the factory reset that NbDeviceSetActivity has just asked
 * for (host/restoreNbDeviceFactoryDefaults). The lock picks the command up when it wakes, so the
 * screen polls the command's state (host/getNbCommandStatus, type "INIT") about every 2 s for at
 * most 120 s: 0 done, 1 or 2 still pending, 3 failed. Once the lock is reset, the user goes back
 * to the main screen. Extra: "nbDeviceId" (long).
 *
 * Handler codes: 0/1 command state, 100 session ended.
 */
public class NbLockInitActivity extends BaseActivity {
    private static final long INIT_TIME_OUT = 120000L;
    /**
     * A delay between one reply and the next query, not a fixed rate. Slow replies stretch the
     * gap, so the 120 s window holds at most about 60 queries.
     */
    private static final long POLL_INTERVAL = 2000L;

    private TextView tvActionStatus;

    private SharedPreferences sp;
    private String token;
    private Long userId;
    private long nbDeviceId;
    /** Non-null while the reset is being watched; replies after that change nothing. */
    private CountDownTimer timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nb_lock_init);
        initData();
        initViews();
        startTimer();
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
        nbDeviceId = getIntent().getLongExtra("nbDeviceId", 0L);
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.nbdevice_init_txt_title));
        ((ImageView) findViewById(R.id.img_bg)).setImageResource(R.mipmap.device_lock);
        tvActionStatus = (TextView) findViewById(R.id.tv_action_status);
        tvActionStatus.setText(R.string.nbdevice_init_txt_init_not);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void startTimer() {
        stopTimer();
        // The ticks are unused, and the timer only marks the deadline. onFinish nulls the field
        // before showFail, so later replies and the pending poll see the wait as over.
        timeCount = new CountDownTimer(INIT_TIME_OUT, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                timeCount = null;
                showFail();
            }
        };
        timeCount.start();
        // Even the first query goes out only after POLL_INTERVAL.
        getNbCommandStatus();
    }

    private void stopTimer() {
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    private void getNbCommandStatus() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again when the runnable runs, because the wait may have ended during the
                // 2 s delay.
                if (timeCount != null) {
                    OkHttpUtils.getNbCommandStatus(NbLockInitActivity.this, mHandler, userId, token, nbDeviceId,
                            "INIT", 0, 1, TAG);
                }
            }
        }, POLL_INTERVAL);
    }

    private void showFail() {
        tvActionStatus.setText(R.string.nbdevice_init_txt_init_fail);
        showToastShort(getString(R.string.nbdevice_init_txt_init_fail));
        finish();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Replies that arrive after success, failure or timeout are dropped, so a late
                    // reply cannot close the screen a second time.
                    if (timeCount == null) {
                        break;
                    }
                    try {
                        // A reply that is not JSON or lacks commandStatus falls into the catch and
                        // is polled again, just like a pending state.
                        int commandStatus = new JSONObject((String) msg.obj).getInt("commandStatus");
                        if (commandStatus == 0) {
                            // Stopping first keeps onFinish from reporting a failure after the
                            // success below.
                            stopTimer();
                            tvActionStatus.setText(R.string.nbdevice_init_txt_init_success);
                            showToastShort(getString(R.string.nbdevice_init_txt_init_success));
                            // The reset lock has no users or settings left, so its screens close.
                            AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                            finish();
                        } else if (commandStatus == 3) {
                            stopTimer();
                            // The timer is stopped first so its onFinish cannot call showFail, and
                            // with it finish, a second time.
                            showFail();
                        } else {
                            getNbCommandStatus();
                        }
                    } catch (Exception e) {
                        getNbCommandStatus();
                    }
                    break;
                case 1:
                    // A failed query is shown and retried while the reset is still watched.
                    if (timeCount == null) {
                        break;
                    }
                    showToastShort((String) msg.obj);
                    getNbCommandStatus();
                    break;
                case 100:
                    // Stopped so that no further query goes out with the cleared token.
                    stopTimer();
                    showToastShort((String) msg.obj);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(NbLockInitActivity.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        stopTimer();
        // Removes the pending poll runnables as well as messages, since both are posted through
        // mHandler.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
