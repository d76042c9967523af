/*
 * Shows the energy figures of the Wi-Fi socket held in Common.currWifiDevice: its present power,
 * today's and total energy, and a day-by-day list for one calendar month. onCreate sends both
 * queries once. The arrows move the shown month back freely or forward up to the current month,
 * and each move clears the old figures and sends a new month query. Month replies pass through a
 * per-query handler that lets through only the latest query's reply, and mHandler then handles all
 * replies. Nothing is queried when no current device is set.
 */
package com.sylator.xhouse.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.TimeUtil;
import com.sylator.xhouse.common.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用电量
 * Energy use of the Wi-Fi socket open in WifiSocketDetailActivity (Common.currWifiDevice): the
 * power it draws now, today's and the total energy (host/queryWifiDeviceElectric), and one
 * month's energy day by day (host/queryWifiDeviceMonthElectric), month by month back from the
 * current one. Replies: 0/1 totals, 2/3 month, 100 session ended.
 */
public class WifiDeviceElectricActivity extends BaseActivity {

    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.tv_today_electric)
    TextView tvTodayElectric;
    @BindView(R.id.tv_total_electric)
    TextView tvTotalElectric;
    @BindView(R.id.imgbtn_month_prev)
    ImageButton imgbtnMonthPrev;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.imgbtn_month_next)
    ImageButton imgbtnMonthNext;
    @BindView(R.id.tv_month_electric)
    TextView tvMonthElectric;
    @BindView(R.id.recycle_day_electric)
    RecyclerView recycleDayElectric;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private SharedPreferences sp;
    private String token;
    private Long userId;
    /**
     * Null when Common.currWifiDevice is unset; both query methods then do nothing.
     */
    private Long wifiDeviceId;
    /** First moment of the month shown (local time). */
    private Calendar month;
    /**
     * Backs DayElectricAdapter; it is rebuilt on each month reply and cleared whenever the month
     * changes.
     */
    private final List<DayElectric> dayElectrics = new ArrayList<>();
    private DayElectricAdapter adapter;
    /** Receives the replies of the latest month query; replies of older queries are dropped. */
    private Handler monthHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_device_electric);
        ButterKnife.bind(this);
        // Order matters: initData sets month before initViews calls showMonth, and both must run
        // before the queries read wifiDeviceId and month.
        initData();
        initViews();
        queryElectric();
        queryMonthElectric();
    }

    @Override
    public void initData() {
        sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        if (!TextUtils.isEmpty(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
        if (Common.currWifiDevice != null) {
            wifiDeviceId = Common.currWifiDevice.getId();
        }
        // Example: any moment in a month becomes day 1 of that month at 00:00:00.000 local time,
        // and this value is later sent as the month's start.
        month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.electric_txt_title));
        registerBack();
        recycleDayElectric.setLayoutManager(new LinearLayoutManager(this));
        recycleDayElectric.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new DayElectricAdapter();
        recycleDayElectric.setAdapter(adapter);
        showMonth();
    }

    @OnClick({R.id.imgbtn_month_prev, R.id.imgbtn_month_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_month_prev:
                // Going back has no lower bound; Calendar.add also moves the year, so January
                // minus one month gives December of the year before.
                month.add(Calendar.MONTH, -1);
                break;
            case R.id.imgbtn_month_next:
                // Guards the next-month arrow even though showMonth also disables it at the
                // current month.
                if (isCurrentMonth()) {
                    return;
                }
                month.add(Calendar.MONTH, 1);
                break;
        }
        showMonth();
        queryMonthElectric();
    }

    /**
     * Reads the clock on each call, so the limit follows the real current month.
     */
    private boolean isCurrentMonth() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) == month.get(Calendar.YEAR) && now.get(Calendar.MONTH) == month.get(Calendar.MONTH);
    }

    private void showMonth() {
        tvMonth.setText(TimeUtil.dateToString(month.getTime(), "yyyy-MM"));
        imgbtnMonthNext.setEnabled(!isCurrentMonth());
        imgbtnMonthNext.setAlpha(isCurrentMonth() ? 0.3f : 1f);
        // The old figures are cleared at once so the previous month's numbers never show under the
        // new label while the reply is pending.
        tvMonthElectric.setText("");
        dayElectrics.clear();
        adapter.notifyDataSetChanged();
        tvNoData.setVisibility(View.GONE);
    }

    private void queryElectric() {
        if (wifiDeviceId == null) {
            return;
        }
        // Reply 0 carries the totals JSON and reply 1 an error text.
        OkHttpUtils.queryWifiDeviceElectric(this, token, userId, wifiDeviceId, mHandler, 0, 1, TAG);
    }

    private void queryMonthElectric() {
        if (wifiDeviceId == null) {
            return;
        }
        // Each query gets its own handler, and comparing it with monthHandler shows whether a
        // newer query has started since. Example: two quick taps on the back arrow send two
        // queries; if the first reply arrives last, its handler is no longer monthHandler and the
        // reply is dropped, so the list matches the label. A session-ended reply (100) is always
        // passed on.
        final Handler replyHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100 || this == monthHandler) {
                    // Calls mHandler's method directly, so the reply is handled at once in this
                    // same main-thread pass.
                    mHandler.handleMessage(msg);
                }
            }
        };
        monthHandler = replyHandler;
        // The month is sent as its first millisecond in local time.
        OkHttpUtils.queryWifiDeviceMonthElectric(this, token, userId, wifiDeviceId, month.getTimeInMillis(), replyHandler, 2, 3, TAG);
    }

    private static String formatEnergy(double kwh) {
        // Locale.US keeps a dot as the decimal sign; for example, 1.234 gives "1.23 kWh".
        return String.format(Locale.US, "%.2f kWh", kwh);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result;
            switch (msg.what) {
                case 0:
                    result = (String) msg.obj;
                    try {
                        JSONObject json = new JSONObject(result);
                        // Keys that are missing or not numeric fall back to 0; for example, a
                        // power of 12.34 shows as "12.3 W".
                        tvPower.setText(String.format(Locale.US, "%.1f W", json.optDouble("power", 0)));
                        tvTodayElectric.setText(formatEnergy(json.optDouble("todayElectric", 0)));
                        tvTotalElectric.setText(formatEnergy(json.optDouble("totalElectric", 0)));
                    } catch (Exception e) {
                        Log.e(TAG, "handleMessage: " + e.getMessage());
                    }
                    break;
                case 2:
                    result = (String) msg.obj;
                    try {
                        JSONObject json = new JSONObject(result);
                        dayElectrics.clear();
                        double monthTotal = 0;
                        JSONArray days = json.optJSONArray("dayElectrics");
                        if (days != null) {
                            for (int i = 0; i < days.length(); i++) {
                                JSONObject day = days.getJSONObject(i);
                                // A day without "time" gets 0, and a day without "electric" counts
                                // as 0 kWh.
                                DayElectric dayElectric = new DayElectric(day.optLong("time"), day.optDouble("electric", 0));
                                dayElectrics.add(dayElectric);
                                monthTotal += dayElectric.electric;
                            }
                        }
                        // The server's "monthElectric" is used when present, and the sum of the
                        // days otherwise. Example: days of 1.5 and 2.25 kWh with no monthElectric
                        // show "3.75 kWh".
                        tvMonthElectric.setText(formatEnergy(json.optDouble("monthElectric", monthTotal)));
                        adapter.notifyDataSetChanged();
                        // An empty or missing "dayElectrics" array shows the no-data text.
                        tvNoData.setVisibility(dayElectrics.isEmpty() ? View.VISIBLE : View.GONE);
                    } catch (Exception e) {
                        Log.e(TAG, "handleMessage: " + e.getMessage());
                    }
                    break;
                case 1:
                case 3:
                    result = (String) msg.obj;
                    showToastShort(result);
                    break;
                case 100:
                    result = (String) msg.obj;
                    showToastShort(result);
                    // Blanks the stored token and user id, written synchronously with commit,
                    // before going to the login screen.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(WifiDeviceElectricActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /** Energy (kWh) used on the day starting at time (ms). */
    private static class DayElectric {
        /**
         * Start of the day in epoch milliseconds, shown as yyyy-MM-dd by the adapter.
         */
        final long time;
        final double electric;

        DayElectric(long time, double electric) {
            this.time = time;
            this.electric = electric;
        }
    }

    private class DayElectricAdapter extends RecyclerView.Adapter<DayElectricAdapter.DayHolder> {

        @Override
        public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(WifiDeviceElectricActivity.this).inflate(R.layout.item_day_electric, parent, false);
            return new DayHolder(view);
        }

        @Override
        public void onBindViewHolder(DayHolder holder, int position) {
            DayElectric day = dayElectrics.get(position);
            holder.tvDay.setText(TimeUtil.dateToString(new Date(day.time), "yyyy-MM-dd"));
            holder.tvElectric.setText(formatEnergy(day.electric));
        }

        @Override
        public int getItemCount() {
            // The size follows dayElectrics, so the list is empty between a month change and the
            // reply for the new month.
            return dayElectrics.size();
        }

        class DayHolder extends RecyclerView.ViewHolder {
            TextView tvDay;
            TextView tvElectric;

            DayHolder(View itemView) {
                super(itemView);
                tvDay = (TextView) itemView.findViewById(R.id.tv_day);
                tvElectric = (TextView) itemView.findViewById(R.id.tv_day_electric);
            }
        }
    }
}
