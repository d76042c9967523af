/*
 * Polls the result of a remote UNLOCK command for one NB device and shows whether it succeeded.
 * initData reads the stored userId and token, takes nbDeviceId from the intent, then starts a
 * 120-second countdown together with the first poll. Each poll is posted to mHandler with a
 * 2-second delay and passes mHandler to OkHttpUtils.getNbCommandStatus. The handler acts on
 * message codes 0, 1 and 100: code 0 carries JSON whose commandStatus decides success, another
 * poll or failure. timeCount is the shared "still waiting" flag: once it is null, status replies
 * are ignored, and if the countdown runs out the screen reports failure and closes.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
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

import org.json.JSONObject;

/**
 * NbLock 远程开门
 */

public class NbLockRemoteUnlockActivity extends BaseActivity {

    @BindView(R.id.tv_action_status)
    TextView tvActionStatus;
    @BindView(R.id.layout_process)
    LinearLayout layoutProcess;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    private SharedPreferences sp;
    private long userId;
    private String token;
    private CountDownTimer timeCount;
    private Long nbDeviceId;


    /**
     * A Handler built without a Looper binds to the thread that constructs the activity, so
     * handleMessage and the posted poll runnables run on that thread and may touch views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            String resultInfo;


            switch (msg.what) {
                case 1:
                    // A null timeCount means the outcome is already known, the countdown ran out
                    // or the activity was destroyed, so a late reply stops polling instead of
                    // starting another round.
                    if (null==timeCount)
                        return;
                    resultInfo = (String) msg.obj;
                    showToastShort(resultInfo);
                    getNbCommandStatus();
                    break;
                case 100:
                    resultInfo = (String) msg.obj;
                    showToastShort(resultInfo);
                    // Both credentials are set to empty strings; on the next launch initData then
                    // leaves userId at 0. commit writes synchronously, so the values are saved
                    // before the login screen opens.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(NbLockRemoteUnlockActivity.this);
                    break;


                case 0:
                    resultInfo = (String) msg.obj;
                    try {
                        if(null==timeCount)
                            return;
                        JSONObject jsonObject1 = new JSONObject(resultInfo);
                        // For example {"commandStatus":2} schedules another poll in 2 s and keeps
                        // the "unlocking" text. If the key is missing, getInt throws and the catch
                        // below ends the message.
                        Integer integer = jsonObject1.getInt("commandStatus");
                        if (integer == null) {
                            tvActionStatus.setText(getString(R.string.nbdevice_unlock_txt_unlock_fail));
                            showToastShort(getString(R.string.nbdevice_unlock_txt_unlock_fail));
                            finish();
                        }else if (integer == 0) {//SUCCESS
                            // The countdown is cancelled and cleared before finish, so onFinish
                            // cannot show a second failure toast. Later replies are then dropped
                            // by the null checks.
                            if (timeCount != null) {
                                timeCount.cancel();
                                timeCount = null;
                            }
                            tvActionStatus.setText(getString(R.string.nbdevice_unlock_txt_unlock_success));
                            showToastShort(getString(R.string.nbdevice_unlock_txt_unlock_success));
                            finish();
                        } else if (1 == integer) {
                            getNbCommandStatus();
                            tvActionStatus.setText(getString(R.string.nbdevice_unlock_txt_unlocking));
                        } else if (2 == integer) {
                            getNbCommandStatus();
                            tvActionStatus.setText(getString(R.string.nbdevice_unlock_txt_unlocking));
                        } else if (3 == integer) {//ERROR
                            if (timeCount != null) {
                                timeCount.cancel();
                                timeCount = null;
                            }
                            tvActionStatus.setText(getString(R.string.nbdevice_unlock_txt_unlock_fail));
                            showToastShort(getString(R.string.nbdevice_unlock_txt_unlock_fail));
                            finish();
                        }
                    } catch (Exception e) {
                        // After a parse error no new poll is scheduled, and the countdown closes
                        // the screen when its remaining time runs out.
                        return;
                    }
                    break;
            }
            super.handleMessage(msg);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nb_lock_remote_unlock);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.nblock_remote_unlock_txt_title));
        registerBack();

        tvActionStatus.setText(getString(R.string.nbdevice_unlock_txt_unlocking));

    }

    @Override
    public void initData() {
        // userId is stored as a string. When it is empty, the field keeps its default of 0.
        sp = getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        String userId_string = sp.getString("userId", "");
        if (userId_string != null && !"".equals(userId_string)) {
            userId = Long.parseLong(userId_string);

        }

        token = sp.getString("token", "");
        // Without the extra, nbDeviceId is 0.
        nbDeviceId = getIntent().getLongExtra("nbDeviceId",0l);
        startTimer();
    }

    @OnClick(R.id.btn_unlocked)
    public void onViewClicked() {
        finish();
    }

    /**
     * The first poll is only scheduled here and runs 2 s later. Any earlier countdown is cancelled
     * first, so only one timer can end the screen.
     */
    private void startTimer() {

        getNbCommandStatus();
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        // 120000 ms in total with 1000 ms ticks. onTick does nothing, so only onFinish matters:
        // after two minutes without success or error it reports failure and finishes.
        timeCount = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                showToastShort(getString(R.string.nbdevice_unlock_txt_unlock_fail));
                finish();

            }
        };
        timeCount.start();

    }

    private void getNbCommandStatus() {
        // 轮询接口获取命令执行状态
        try {
            // The request runs 2000 ms after this call, which sets the polling interval. The
            // command name "UNLOCK" and the values 0 and 1 are passed unchanged.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    OkHttpUtils.getNbCommandStatus(NbLockRemoteUnlockActivity.this, mHandler, userId, token, nbDeviceId, "UNLOCK", 0, 1, TAG);
                }
            }, 2000);

        }catch (Exception ex){
            Log.d(TAG, "getNbCommandStatus: "+ex.getMessage());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing timeCount makes any status reply that arrives after destruction return early in
        // handleMessage.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        if (mHandler != null) {
            mHandler = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
