/*
 * Requests a one-time lock password from the server and shows it with a countdown of the minutes
 * it stays valid. onCreate reads the saved token and user id and the device passed in the host
 * activity's intent, and onCreateView binds the views and records the chosen cycle as HOUR or MIN.
 * The make button checks the admin password and cycle, then hands the request to OkHttpUtils along
 * with mHandler. mHandler shows the password and starts a CountDownTimer that posts what-code 101
 * each minute. The copy button builds a validity window from the same currCalendar and leftTime.
 */
package com.sylator.xhouse.ui.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.TimeUtil;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.NbDeviceVo;
import com.sylator.xhouse.entity.SmartLockVo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * 类功能描述：一次性密码
 */

public class SinglePasswordFragment extends Fragment {
    @BindView(R.id.tv_lock_id)
    TextView tvLockId;
    @BindView(R.id.edt_admin_psw)
    EditText edtAdminPsw;
    @BindView(R.id.radio_hour)
    RadioButton radioHour;
    @BindView(R.id.radio_min)
    RadioButton radioMin;
    @BindView(R.id.group_select_cycle)
    RadioGroup groupSelectCycle;
    @BindView(R.id.tv_psw)
    TextView tvPsw;
    @BindView(R.id.tv_remaining_time)
    TextView tvRemainingTime;
    @BindView(R.id.layout_remaining_time)
    LinearLayout layoutRemainingTime;

    Unbinder unbinder;
    protected AppCompatActivity mActivity;
    private SharedPreferences sp;
    private Gson mGson;
    private String token;
    private Long userId;
    private String deviceType;
    private Long deviceId;
    private String deviceNo;
    /**
     * Set only by the radio group listener and null until a cycle is picked, which blocks the
     * request in onViewClicked.
     */
    private String onceType; //HOUR,MIN
    private ClipboardManager clipboardManager;
    private ClipData mClipData;
    private CountDownTimer timer;
    /**
     * Moment the password reply was handled; the copy text's start time and the base for its end
     * time, and null until the first reply.
     */
    private Calendar currCalendar;
    /**
     * Minutes from currCalendar to the end of the current 10-minute block (MIN) or hour (HOUR);
     * the copy text adds it to currCalendar.
     */
    private int leftTime = 0;//倒计时的剩余时间

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity is already set here because onAttach runs before onCreate.
        sp = mActivity.getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        // userId stays null when no user id was saved.
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }

        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();
        // Only SMART_LOCK and NB_LOCK fill deviceId and deviceNo; any other type leaves both null.
        deviceType = mActivity.getIntent().getStringExtra("deviceType");
        if ("SMART_LOCK".equals(deviceType)) {
            // The "device" extra must be a SmartLockVo for this type, or the cast throws
            // ClassCastException.
            SmartLockVo smartLockVo = (SmartLockVo) mActivity.getIntent().getSerializableExtra("device");
            deviceId = smartLockVo.getId();
            deviceNo = smartLockVo.getSmartLockNo();
        } else if ("NB_LOCK".equals(deviceType)) {
            NbDeviceVo nbDeviceVo = (NbDeviceVo) mActivity.getIntent().getSerializableExtra("device");
            deviceId = nbDeviceVo.getId();
            deviceNo = nbDeviceVo.getDeviceNo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_single_password, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // With no device number the lock id label keeps its layout text.
        if (null != deviceNo) {
            tvLockId.setText(deviceNo);
        }
        groupSelectCycle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any other id leaves onceType unchanged.
                switch (checkedId) {
                    case R.id.radio_hour:
                        onceType = "HOUR";
                        break;
                    case R.id.radio_min:
                        onceType = "MIN";
                        break;
                    default:
                        break;
                }
            }
        });
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which is why the timer and handler code
        // check tvRemainingTime and tvPsw before use.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is an AppCompatActivity.
        this.mActivity = (AppCompatActivity) context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = (AppCompatActivity) activity;
    }

    /**
     * Uses the looper of the thread that constructs the fragment, so replies and timer ticks are
     * handled there one at a time.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://生成一次性密码
                    try {
                        // The reply must be JSON with an oncePassword field; anything else lands
                        // in the catch below, which clears the password and hides the countdown.
                        String resultStr = (String) msg.obj;
                        JSONObject jsStr = new JSONObject(resultStr);
                        String onceTimePsw = jsStr.getString("oncePassword");
                        tvPsw.setText(onceTimePsw);
                        // Cancels any earlier countdown so only one timer posts code 101.
                        if (null != timer) {
                            timer.cancel();
                            timer = null;
                        }
                        tvRemainingTime.setText("");
                        layoutRemainingTime.setVisibility(View.VISIBLE);
                        currCalendar = Calendar.getInstance();
                        // Minute of the hour with no leading zero, e.g. "7" or "47".
                        String creatTime = String.valueOf(currCalendar.get(Calendar.MINUTE));
                        if ("MIN".equals(onceType)) {
                            int minute = 0;
                            // Keeps only the last digit, i.e. the minute within its 10-minute
                            // block: 47 gives 7 and leftTime 3, while 5 gives leftTime 5.
                            if (creatTime.length() == 2) {//大于10分钟的
                                String minStr = creatTime.substring(creatTime.length() - 1);
                                minute = Integer.parseInt(minStr);
                            } else {
                                minute = Integer.parseInt(creatTime);
                            }
                            leftTime = 10 - minute;
                            // Runs leftTime + 1 minutes with a tick each minute; onTick fires at
                            // once, so with leftTime 3 the first tick sees just under 240000 ms
                            // and shows 3, then 2, 1, 0, and onFinish writes 0 again.
                            timer = new CountDownTimer((leftTime + 1) * 60000L, 60000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    String timeStr = millisUntilFinished / (60 * 1000) + "";
                                    Utils.sendHandlerMsg(mHandler, timeStr, 101);
                                }

                                @Override
                                public void onFinish() {
                                    // The view may already be unbound when the timer ends, so it
                                    // is checked before writing.
                                    if (null != tvRemainingTime) {
                                        tvRemainingTime.setText("0");
                                    }
                                }
                            }.start();
                        } else if ("HOUR".equals(onceType)) {
                            // The full minute is used here: at minute 47 leftTime is 13, at minute
                            // 0 it is 60.
                            int minute = Integer.parseInt(creatTime);
                            leftTime = 60 - minute;
                            timer = new CountDownTimer((leftTime + 1) * 60000L, 60000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    String timeStr = millisUntilFinished / (60 * 1000) + "";
                                    Utils.sendHandlerMsg(mHandler, timeStr, 101);
                                }

                                @Override
                                public void onFinish() {
                                    // Routes the final 0 through code 101, whose case checks the
                                    // view.
                                    Utils.sendHandlerMsg(mHandler, "0", 101);
                                }
                            }.start();
                        }
                    } catch (Exception e) {
                        Log.e("Fragment", "Exception: " + e.getMessage());
                        if (null != timer) {
                            timer.cancel();
                            timer = null;
                        }
                        if (null != tvPsw) {
                            tvPsw.setText("");
                            layoutRemainingTime.setVisibility(View.GONE);
                        }
                        // Any failure while handling the reply shows the same generic failure
                        // toast.
                        Toast.makeText(mActivity, R.string.limite_time_txt_make_psw_fail, Toast.LENGTH_SHORT).show();
                    }
                    break;
                // msg.obj is shown as the toast text.
                case 1://失败
                    try {
                        String resultStr = (String) msg.obj;
                        Toast.makeText(mActivity, resultStr, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Fragment", "Exception: " + e.getMessage().toString());
                    }
                    break;
                // Clears the saved login so the next screen starts signed out, then leaves through
                // Utils.finishToLogin.
                case 100://登录失败
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    // commit writes synchronously, so the cleared values are stored before the
                    // activity is finished.
                    editor.commit();
                    Utils.finishToLogin(mActivity);
                    break;
                // Remaining minutes posted by either timer, shown as text.
                case 101:
                    String timeStr = (String) msg.obj;
                    if (null != timeStr) {
                        if (null != tvRemainingTime) {
                            tvRemainingTime.setText(timeStr);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };

    @OnClick({R.id.tv_copy, R.id.btn_make_psw})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.tv_copy://复制密码与使用有效日期
                    // Copying needs a displayed password; tvPsw stays empty until a reply succeeds
                    // and is emptied again on failure.
                    String oncePsw = tvPsw.getText().toString().trim();
                    if (null == oncePsw || "".equals(oncePsw)) {
                        Toast.makeText(mActivity, R.string.single_psw_txt_copy_null, Toast.LENGTH_SHORT).show();
                    } else {
                        String timeStart = TimeUtil.dateToString(currCalendar.getTime(), "yyyy-MM-dd HH:mm");
                        Calendar endCalendar = (Calendar) currCalendar.clone();
                        // Calendar is lenient by default, so overflowing minutes roll into the
                        // hour: 10:47 plus 13 minutes gives 11:00.
                        endCalendar.set(Calendar.MINUTE, endCalendar.get(Calendar.MINUTE) + leftTime);
                        String timeEnd = TimeUtil.dateToString(endCalendar.getTime(), "yyyy-MM-dd HH:mm");
                        String copyStr = getString(R.string.single_psw_txt_hello) + timeStart + "~" + timeEnd + getString(R.string.single_psw_txt_before_use)
                                + oncePsw + getString(R.string.single_psw_txt_expired);
                        clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        mClipData = ClipData.newPlainText("Label", copyStr);
                        clipboardManager.setPrimaryClip(mClipData);

                        Toast.makeText(mActivity, R.string.limite_psw_txt_copy_s, Toast.LENGTH_SHORT).show();
                    }

                    break;
                case R.id.btn_make_psw://生成一次性密码
                    String adminPsw = edtAdminPsw.getText().toString().trim();
                    // Empty input is rejected before the length check, so both give distinct
                    // messages.
                    if (null == adminPsw || "".equals(adminPsw)) {
                        Toast.makeText(mActivity, R.string.single_psw_txt_psw_no_empty, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The trimmed admin password must be 6 to 10 characters long.
                    if ((adminPsw.length() < 6) || (adminPsw.length() > 10)) {
                        Toast.makeText(mActivity, R.string.single_psw_txt_psw_6_to_10, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (null == onceType || "".equals(onceType)) {
                        Toast.makeText(mActivity, R.string.single_psw_txt_select_cycles, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // mHandler receives what-code 0 with the reply text on success and 1 with a
                    // message on failure.
                    OkHttpUtils.createSmartLockPassword(mActivity, userId, token, deviceId, deviceNo, adminPsw, null, null,
                            "ONCE", onceType, mHandler, 0, 1, "");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer posts ticks to mHandler after the fragment is gone.
        if (null != timer) {
            timer.cancel();
        }
    }
}
