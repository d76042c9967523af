/*
 * The constructor gathers the non-null recording dates into a set, pins the shared month Calendar
 * to day 1 and wires the arrows. The arrows shift that Calendar by one month and call showMonth.
 * showMonth redraws the header and rebuilds the day grid from the same Calendar, so the two always
 * agree. The grid is a flat list of "yyyy-MM-dd" strings, padded at the front with nulls so day 1
 * falls under its weekday column. Highlighting compares whole strings, so RecordFile.date must use
 * exactly that form.
 */
package com.sylator.xhouse.photos.calendar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.camera.RecordFile;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Month calendar dropped below a view, for choosing the day whose recordings to list. Days that
 * have a recording in the given list are shown in bold and colour; the arrows change the month; a
 * tap on a day tells the listener the date as "yyyy-MM-dd" (the caller dismisses the popup).
 */
public class PopRecordCalendar extends PopupWindow {

    /** Tap on a day. */
    public interface OnItemClick {
        void SetOnitemClick(String date);
    }

    private final Activity activity;
    /**
     * Duplicates collapse here, and each day cell does one lookup with its full date string.
     */
    private final Set<String> recordDates = new HashSet<>();
    /**
     * Only the year and month matter: the constructor sets day 1 and the arrows move it in whole
     * months.
     */
    private final Calendar month = Calendar.getInstance();
    private final TextView tvMonth;
    private final DayAdapter adapter = new DayAdapter();
    private OnItemClick onItemClick;

    public PopRecordCalendar(Activity activity, List<RecordFile> items) {
        super(activity);
        this.activity = activity;
        for (RecordFile file : items) {
            if (file.date != null) {
                recordDates.add(file.date);
            }
        }
        month.set(Calendar.DAY_OF_MONTH, 1);

        View content = LayoutInflater.from(activity).inflate(R.layout.pop_record_calendar, null);
        tvMonth = (TextView) content.findViewById(R.id.tv_month);
        content.findViewById(R.id.tv_prev_month).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, -1);
                showMonth();
            }
        });
        content.findViewById(R.id.tv_next_month).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, 1);
                showMonth();
            }
        });
        GridView gvWeek = (GridView) content.findViewById(R.id.gv_week);
        gvWeek.setAdapter(new WeekAdapter());
        GridView gvDays = (GridView) content.findViewById(R.id.gv_days);
        gvDays.setAdapter(adapter);

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets Back dismiss the popup, and outside touches dismiss it too; on older
        // platform versions that needs the background drawable set below.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        showMonth();
    }

    public void setonItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /** Shows the calendar below anchor. */
    public void showPopupWindow(View anchor) {
        // A call while the popup is already shown does nothing, and it stays where it is.
        if (!isShowing()) {
            showAsDropDown(anchor);
        }
    }

    private void showMonth() {
        // Locale.US keeps the digits ASCII whatever the device locale is.
        tvMonth.setText(new SimpleDateFormat("yyyy-MM", Locale.US).format(month.getTime()));
        adapter.setMonth(month);
    }

    /** The weekday names, starting with the locale's first day of the week. */
    private class WeekAdapter extends BaseAdapter {
        /**
         * getShortWeekdays gives eight entries: index 0 is empty and 1 to 7 are Sunday to
         * Saturday, matching Calendar.DAY_OF_WEEK.
         */
        private final String[] names = new DateFormatSymbols().getShortWeekdays();
        private final int firstDay = Calendar.getInstance().getFirstDayOfWeek();

        @Override
        public int getCount() {
            return 7;
        }

        @Override
        public Object getItem(int position) {
            // Rotates the names so column 0 is the locale's first day. With Monday first (2):
            // position 0 gives (1+0)%7+1 = 2, Monday, and position 6 gives (1+6)%7+1 = 1, Sunday.
            // With Sunday first (1), position 0 gives 1.
            return names[(firstDay - 1 + position) % 7 + 1];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = cell(convertView);
            tv.setText((String) getItem(position));
            tv.setTextColor(Color.parseColor("#757575"));
            return tv;
        }
    }

    /** The days of the shown month, with empty cells before the first day. */
    private class DayAdapter extends BaseAdapter {
        private final List<String> dates = new ArrayList<>();

        void setMonth(Calendar shown) {
            dates.clear();
            // A clone lets the loop below step through the days without moving the popup's shared
            // month.
            Calendar day = (Calendar) shown.clone();
            day.set(Calendar.DAY_OF_MONTH, 1);
            // Counts the blank cells before day 1. If day 1 is a Wednesday (4) and weeks start on
            // Monday (2), (4-2+7)%7 = 2 blanks. If day 1 is a Sunday (1) with Monday first,
            // (1-2+7)%7 = 6. The +7 keeps the result non-negative.
            int blanks = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
            for (int i = 0; i < blanks; i++) {
                dates.add(null);
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= days; d++) {
                day.set(Calendar.DAY_OF_MONTH, d);
                dates.add(format.format(day.getTime()));
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return dates.size();
        }

        @Override
        public Object getItem(int position) {
            return dates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = cell(convertView);
            final String date = dates.get(position);
            // Recycled cells may come from a day cell, so text, listener and clickability are all
            // cleared; otherwise a blank could show an old number or fire an old date.
            if (date == null) {
                tv.setText("");
                tv.setOnClickListener(null);
                tv.setClickable(false);
                return tv;
            }
            // substring(8) of "yyyy-MM-dd" is the two-digit day, and parseInt drops the leading
            // zero: "07" becomes 7.
            tv.setText(String.valueOf(Integer.parseInt(date.substring(8))));
            boolean hasRecord = recordDates.contains(date);
            // Typeface and colour are set in both cases because a recycled cell keeps the previous
            // day's style.
            tv.setTypeface(null, hasRecord ? Typeface.BOLD : Typeface.NORMAL);
            tv.setTextColor(hasRecord ? Color.parseColor("#1976D2") : Color.parseColor("#212121"));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps are ignored; the popup is never dismissed here.
                    if (onItemClick != null) {
                        onItemClick.SetOnitemClick(date);
                    }
                }
            });
            return tv;
        }
    }

    /**
     * A convertView that is a TextView is reused as it is. New cells are centred at 15 sp with a
     * minimum height of 40 dp converted to pixels, for example 80 px at density 2.0.
     */
    private TextView cell(View convertView) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : null;
        if (tv == null) {
            tv = new TextView(activity);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(15);
            tv.setMinHeight((int) (40 * activity.getResources().getDisplayMetrics().density));
        }
        return tv;
    }
}
