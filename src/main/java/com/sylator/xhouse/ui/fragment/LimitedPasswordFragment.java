/*
 * Lets the user pick a validity period and request a time-limited lock password. onCreate reads
 * the session from the "xhouse" preferences and the device from the activity intent. The two time
 * rows open a date dialog and then a time dialog. The make button checks the admin password and
 * the period, then calls OkHttpUtils.createSmartLockPassword with mHandler. The handler shows the
 * returned password and moves the pending period into the shown one, so Copy pairs the password
 * with the period it was made for.
 */
package com.sylator.xhouse.ui.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.TimeUtil;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.NbDeviceVo;
import com.sylator.xhouse.entity.SmartLockVo;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * Time-limited lock password: valid from a start to an end time the user picks. The password is
 * made by the server (host/createSmartLockPassword, passwordType "LIMIT", start and end in
 * milliseconds; reply "limitPassword"). Reads "deviceType" (SMART_LOCK or NB_LOCK) and "device"
 * (SmartLockVo or NbDeviceVo) from the activity's intent, like SinglePasswordFragment.
 *
 * Handler codes: 0/1 create, 100 session ended.
 */
public class LimitedPasswordFragment extends Fragment {
    /**
     * Minute precision, used for both the displayed and the copied times.
     */
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm";

    private TextView tvLockId;
    private EditText edtAdminPsw;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvPsw;

    protected AppCompatActivity mActivity;
    private SharedPreferences sp;
    private String token;
    /**
     * Stays null when no user id is stored.
     */
    private Long userId;
    private String deviceType;
    private Long deviceId;
    /**
     * Stays null for any device type other than the two handled; the lock id text is then left
     * unset.
     */
    private String deviceNo;
    /** Null until picked. */
    private Calendar startCalendar;
    private Calendar endCalendar;
    /** Period of the password shown, for the copied text. */
    private String shownStart;
    private String shownEnd;
    /** Period of the password requested, shown once the server replies. */
    private String pendingStart;
    private String pendingEnd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity is set in onAttach, which the fragment lifecycle runs before onCreate.
        sp = mActivity.getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        // An empty string means no stored id; any other value must parse as a long, or parseLong
        // throws.
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
        deviceType = mActivity.getIntent().getStringExtra("deviceType");
        if ("SMART_LOCK".equals(deviceType)) {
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
        View view = inflater.inflate(R.layout.fragment_limited_password, container, false);
        tvLockId = (TextView) view.findViewById(R.id.tv_lock_id);
        edtAdminPsw = (EditText) view.findViewById(R.id.edt_admin_psw);
        tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) view.findViewById(R.id.tv_end_time);
        tvPsw = (TextView) view.findViewById(R.id.tv_psw);
        if (deviceNo != null) {
            tvLockId.setText(deviceNo);
        }
        // onCreateView can run again for the same fragment instance; the calendar fields keep the
        // picked times, so the texts are refilled.
        if (startCalendar != null) {
            tvStartTime.setText(TimeUtil.dateToString(startCalendar.getTime(), TIME_PATTERN));
        }
        if (endCalendar != null) {
            tvEndTime.setText(TimeUtil.dateToString(endCalendar.getTime(), TIME_PATTERN));
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        view.findViewById(R.id.layout_start_time).setOnClickListener(listener);
        view.findViewById(R.id.layout_end_time).setOnClickListener(listener);
        view.findViewById(R.id.btn_make_psw).setOnClickListener(listener);
        view.findViewById(R.id.tv_copy).setOnClickListener(listener);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both overloads store the host, and each cast requires it to be an AppCompatActivity.
        this.mActivity = (AppCompatActivity) context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = (AppCompatActivity) activity;
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_start_time:
                pickTime(true);
                break;
            case R.id.layout_end_time:
                pickTime(false);
                break;
            case R.id.btn_make_psw:
                makePassword();
                break;
            case R.id.tv_copy:
                copyPassword();
                break;
            default:
                break;
        }
    }

    /** A date, then a time of that day; the text shows it once both are chosen. */
    private void pickTime(final boolean isStart) {
        Calendar current = isStart ? startCalendar : endCalendar;
        // Edits a copy, so cancelling either dialog leaves the stored time untouched; no earlier
        // pick starts from now.
        final Calendar picked = current != null ? (Calendar) current.clone() : Calendar.getInstance();
        new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // Only the date fields change here; the time dialog then opens on the hour and
                // minute already in picked.
                picked.set(year, month, dayOfMonth);
                new TimePickerDialog(mActivity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        picked.set(Calendar.MINUTE, minute);
                        // Seconds and milliseconds are zeroed so the period sent matches the
                        // minutes shown.
                        picked.set(Calendar.SECOND, 0);
                        picked.set(Calendar.MILLISECOND, 0);
                        String text = TimeUtil.dateToString(picked.getTime(), TIME_PATTERN);
                        if (isStart) {
                            startCalendar = picked;
                            // The text view is null until onCreateView has run.
                            if (tvStartTime != null) {
                                tvStartTime.setText(text);
                            }
                        } else {
                            endCalendar = picked;
                            if (tvEndTime != null) {
                                tvEndTime.setText(text);
                            }
                        }
                    }
                }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true).show();
            }
        }, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void makePassword() {
        String adminPsw = edtAdminPsw.getText().toString().trim();
        if ("".equals(adminPsw)) {
            Toast.makeText(mActivity, R.string.single_psw_txt_psw_no_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The trimmed admin password must be 6 to 10 characters; for example, "12345" is rejected.
        if (adminPsw.length() < 6 || adminPsw.length() > 10) {
            Toast.makeText(mActivity, R.string.single_psw_txt_psw_6_to_10, Toast.LENGTH_SHORT).show();
            return;
        }
        if (startCalendar == null || endCalendar == null) {
            Toast.makeText(mActivity, R.string.limite_time_txt_time_not_null, Toast.LENGTH_SHORT).show();
            return;
        }
        // An end time equal to the start time is rejected as well.
        if (!endCalendar.after(startCalendar)) {
            Toast.makeText(mActivity, R.string.limite_time_txt_time_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored as pending, not shown, since the request may fail; only a success reply in
        // mHandler makes it the shown period.
        pendingStart = TimeUtil.dateToString(startCalendar.getTime(), TIME_PATTERN);
        pendingEnd = TimeUtil.dateToString(endCalendar.getTime(), TIME_PATTERN);
        // Start and end are sent as epoch milliseconds. 0 and 1 are the what-codes mHandler
        // receives for success and failure.
        OkHttpUtils.createSmartLockPassword(mActivity, userId, token, deviceId, deviceNo, adminPsw,
                startCalendar.getTimeInMillis(), endCalendar.getTimeInMillis(), "LIMIT", null, mHandler, 0, 1,
                "LimitedPasswordFragment");
    }

    private void copyPassword() {
        String psw = tvPsw.getText().toString().trim();
        if ("".equals(psw)) {
            Toast.makeText(mActivity, R.string.single_psw_txt_copy_null, Toast.LENGTH_SHORT).show();
            return;
        }
        // Joins resource texts around the shown period and the password, in that order.
        String copyStr = getString(R.string.single_psw_txt_hello) + shownStart + "~" + shownEnd
                + getString(R.string.single_psw_txt_before_use) + psw + getString(R.string.single_psw_txt_expired);
        ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", copyStr));
        Toast.makeText(mActivity, R.string.limite_psw_txt_copy_s, Toast.LENGTH_SHORT).show();
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        // A reply that is not JSON or has no limitPassword ends in the catch,
                        // which shows the failure toast and keeps the previous password and
                        // period.
                        String limitPassword = new JSONObject((String) msg.obj).getString("limitPassword");
                        shownStart = pendingStart;
                        shownEnd = pendingEnd;
                        if (tvPsw != null) {
                            tvPsw.setText(limitPassword);
                        }
                    } catch (Exception e) {
                        Toast.makeText(mActivity, R.string.limite_time_txt_make_psw_fail, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    // On failure, msg.obj holds the message text to show.
                    Toast.makeText(mActivity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 100:
                    Toast.makeText(mActivity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    // commit writes the cleared token and user id synchronously, before the login
                    // screen opens.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(mActivity);
                    break;
                default:
                    break;
            }
        }
    };
}
