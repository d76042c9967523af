/*
 * Two fields carry the state that the handler branches check. addId is set from the start reply
 * and cleared when the add ends; timeCount is non-null only while the 120 s countdown runs. Start
 * sends the add request, and its reply starts the countdown, which schedules the first status
 * poll; each inconclusive or failed status reply schedules the next. Timeout, back and destroy
 * stop the timer and cancel the add on the server. Success and a server-reported failure only
 * clear addId, since nothing is left to cancel.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;

import org.json.JSONObject;

/**
 * Adds a Zigbee light switch or socket through an RF gateway. Extras: "rfHostId" (long) and
 * "type", the display name of the catalogue item. Start asks the server (host/addRfDevice) to
 * open the gateway for joining, which answers with the id of this add; the screen then polls
 * host/getZigBeeDeviceAddStatus for it every 2 s ("addStatus": 0 waiting, 1 joined, 2 failed)
 * for at most 120 s. Leaving or running out of time cancels the add on the server.
 *
 * Handler codes: 0/1 start, 2/3 status, 4/5 cancel, 100 session ended.
 */
public class AddZigbeeDeviceActivity extends BaseActivity {
    /**
     * Upper bound on the whole add, counted down in 1 s ticks.
     */
    private static final long ADD_TIME_OUT = 120000L;
    /**
     * Delay before each status query; 120000 / 2000 allows about 60 polls per add.
     */
    private static final long POLL_INTERVAL = 2000L;

    private Button btnStart;
    private LinearLayout layoutProcess;
    private TextView tvTimeLeft;

    private SharedPreferences sp;
    private String token;
    /**
     * Stays null when no user id is stored.
     */
    private Long userId;
    /**
     * 0 when the extra is missing.
     */
    private long rfHostId;
    private String typeName;
    /**
     * Server type code looked up from the display name; null when the name is unknown, which Start
     * reports instead of sending a request.
     */
    private String rfDeviceType;
    /** Id of the running add; null while none runs. */
    private Long addId;
    /**
     * Non-null exactly while an add counts down; onFinish sets it to null before cancelAdd, and
     * stopTimer does so on the other paths.
     */
    private CountDownTimer timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_zigbee_device);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
        rfHostId = getIntent().getLongExtra("rfHostId", 0L);
        typeName = getIntent().getStringExtra("type");
        rfDeviceType = AddRfDeviceActivity.getRfDeviceType(this, typeName);
    }

    @Override
    public void initViews() {
        setBarTitle(typeName);
        findViewById(R.id.title_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ImageView imgDevice = (ImageView) findViewById(R.id.img_device);
        TextView tvDeviceName = (TextView) findViewById(R.id.tv_device_name);
        btnStart = (Button) findViewById(R.id.btn_start);
        layoutProcess = (LinearLayout) findViewById(R.id.layout_process);
        tvTimeLeft = (TextView) findViewById(R.id.tv_time_left);
        imgDevice.setImageResource(Utils.getDeviceResourceIDByType(rfDeviceType));
        tvDeviceName.setText(typeName);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rfDeviceType == null) {
                    showToastShort(getString(R.string.return_txt_device_type_no_exist));
                    return;
                }
                // Disabled until resetViews, so a second tap cannot send another add request while
                // the first is pending.
                btnStart.setEnabled(false);
                OkHttpUtils.addRfRemoteControl(AddZigbeeDeviceActivity.this, userId, token, rfHostId, rfDeviceType,
                        mHandler, 0, 1, TAG);
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        // The returned rfDeviceId identifies this add for polling and cancelling;
                        // a reply without it is treated as a failed start.
                        addId = jsonObject.getLong("rfDeviceId");
                        startTimer();
                    } catch (Exception e) {
                        showToastShort(getString(R.string.add_rf_txt_add_fail));
                        resetViews();
                    }
                    break;
                case 1:
                    String error = (String) msg.obj;
                    // A missing message or the JSON parse error text gets the generic failure
                    // toast; any other text is shown as it is.
                    if (error == null || error.equals(getString(R.string.json_parse_error))) {
                        showToastShort(getString(R.string.add_rf_txt_add_fail));
                    } else {
                        showToastShort(error);
                    }
                    resetViews();
                    break;
                case 2:
                    // A reply that arrives after the add ended changes nothing.
                    if (timeCount == null) {
                        break;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        int addStatus = jsonObject.getInt("addStatus");
                        if (addStatus == 1) {
                            stopTimer();
                            // Cleared before finish so the cancelAdd in onDestroy does not cancel
                            // a device that has just joined.
                            addId = null;
                            showToastShort(getString(R.string.add_rf_txt_add_success));
                            AppManager.getAppManager().finishActivitySaveOne(MainActivity.class);
                            finish();
                        } else if (addStatus == 2) {
                            stopTimer();
                            addId = null;
                            showToastShort(getString(R.string.add_rf_txt_add_fail));
                            resetViews();
                        } else {
                            // Status 0 or any other value keeps waiting; an unreadable reply also
                            // schedules the next poll.
                            pollAddStatus();
                        }
                    } catch (Exception e) {
                        pollAddStatus();
                    }
                    break;
                case 3:
                    // A failed query is retried while the add still runs.
                    if (timeCount != null) {
                        pollAddStatus();
                    }
                    break;
                case 4:
                case 5:
                    break;
                case 100:
                    // The session ended, so the stored token and user id are wiped; commit writes
                    // them synchronously before the app leaves for login.
                    stopTimer();
                    showToastShort((String) msg.obj);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(AddZigbeeDeviceActivity.this);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void startTimer() {
        // Drops any earlier countdown so only one runs.
        stopTimer();
        layoutProcess.setVisibility(View.VISIBLE);
        btnStart.setVisibility(View.GONE);
        timeCount = new CountDownTimer(ADD_TIME_OUT, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 119,500 ms left shows 119.
                tvTimeLeft.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Nulled before cancelAdd, so status replies still in flight are ignored from now
                // on.
                timeCount = null;
                cancelAdd();
                showToastShort(getString(R.string.add_rf_txt_add_fail));
                resetViews();
            }
        };
        timeCount.start();
        // The first query goes out 2 s after the countdown starts.
        pollAddStatus();
    }

    private void stopTimer() {
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    private void pollAddStatus() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rechecked when the delay ends, since the add may have finished, timed out or
                // been cancelled in the meantime.
                if (timeCount != null && addId != null) {
                    OkHttpUtils.getZigBeeDeviceAddStatus(AddZigbeeDeviceActivity.this, userId, token, addId,
                            mHandler, 2, 3, TAG);
                }
            }
        }, POLL_INTERVAL);
    }

    /** Tells the server to stop waiting for the device, when an add is running. */
    private void cancelAdd() {
        if (addId != null) {
            OkHttpUtils.cancelZigBeeDeviceAdded(this, userId, token, addId, mHandler, 4, 5, TAG);
            // Cleared at once so a later back press or onDestroy does not send a second cancel;
            // the cancel reply (codes 4/5) is ignored.
            addId = null;
        }
    }

    private void resetViews() {
        layoutProcess.setVisibility(View.GONE);
        btnStart.setVisibility(View.VISIBLE);
        btnStart.setEnabled(true);
        // After the first attempt, Start is relabelled to invite another try, and the progress
        // layout is hidden again.
        btnStart.setText(R.string.add_rf_txt_add_again);
    }

    @Override
    public void onBackPressed() {
        // Leaving in the middle of an add stops the countdown and asks the server to stop waiting
        // for the device.
        stopTimer();
        cancelAdd();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        stopTimer();
        cancelAdd();
        // Removes pending poll runnables and queued messages so none of them runs against the
        // destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
