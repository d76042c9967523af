/*
 * The constructor parses the starting range once into the initial array, and onCreate builds four
 * wrapping NumberPickers from it. The picker values are read only when OK is tapped and written
 * back in the same zero-padded shape. The picker fields are set only in onCreate, so onClick
 * depends on the dialog having been shown.
 */
package com.sylator.xhouse.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.NumberPicker;

import com.sylator.xhouse.R;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Picks a daily time range, "HH:mm-HH:mm" (the camera's recording schedule). It opens on the
 * range given (or 00:00-23:59 when that is empty or not a range); OK passes the chosen range to
 * {@link ConfirmAction#onRightClick(String)}, Cancel calls {@link ConfirmAction#onLeftClick()};
 * both close the dialog.
 */
public class TimeRangePickerDialog extends Dialog implements View.OnClickListener {

    /**
     * One or two digits per part with optional spaces around each, so " 8:5 - 22:30 " gives groups
     * 8, 5, 22 and 30: start hour, start minute, end hour, end minute.
     */
    private static final Pattern RANGE = Pattern.compile("\\s*(\\d{1,2}):(\\d{1,2})\\s*-\\s*(\\d{1,2}):(\\d{1,2})\\s*");

    private final ConfirmAction action;
    /**
     * Same slot order as the groups; these defaults stay unless a whole valid range is parsed.
     */
    private final int[] initial = {0, 0, 23, 59};
    private NumberPicker npStartHour;
    private NumberPicker npStartMinute;
    private NumberPicker npEndHour;
    private NumberPicker npEndMinute;

    public TimeRangePickerDialog(@NonNull Context context, String currentRange, ConfirmAction action) {
        super(context, R.style.DialogTheme);
        this.action = action;
        if (currentRange != null) {
            Matcher m = RANGE.matcher(currentRange);
            // matches() needs the entire string to fit, so trailing text rejects the range.
            if (m.matches()) {
                int[] parsed = new int[4];
                for (int i = 0; i < 4; i++) {
                    // Each group is at most two ASCII digits, so parseInt cannot fail or overflow
                    // here.
                    parsed[i] = Integer.parseInt(m.group(i + 1));
                }
                // All or nothing: "25:00-23:59" keeps every default. Start need not precede end,
                // so "22:00-06:00" opens as given.
                if (parsed[0] < 24 && parsed[1] < 60 && parsed[2] < 24 && parsed[3] < 60) {
                    System.arraycopy(parsed, 0, initial, 0, 4);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_range_picker);
        npStartHour = setUp(R.id.np_start_hour, 23, initial[0]);
        npStartMinute = setUp(R.id.np_start_minute, 59, initial[1]);
        npEndHour = setUp(R.id.np_end_hour, 23, initial[2]);
        npEndMinute = setUp(R.id.np_end_minute, 59, initial[3]);
        findViewById(R.id.btn_time_range_cancel).setOnClickListener(this);
        findViewById(R.id.btn_time_range_ok).setOnClickListener(this);
    }

    /**
     * Labels "00" to max; setDisplayedValues needs exactly max + 1 of them for the range 0 to max.
     * The value passed is always within that range because of the constructor check.
     */
    private NumberPicker setUp(int id, int max, int value) {
        NumberPicker picker = (NumberPicker) findViewById(id);
        String[] labels = new String[max + 1];
        for (int i = 0; i <= max; i++) {
            labels[i] = String.format(Locale.US, "%02d", i);
        }
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setDisplayedValues(labels);
        // Wrapping lets 59 roll on to 00 and back.
        picker.setWrapSelectorWheel(true);
        picker.setValue(value);
        return picker;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_time_range_ok) {
            // Pickers at 8, 5, 22 and 30 give "08:05-22:30"; Locale.US keeps the digits ASCII
            // whatever the device language.
            String range = String.format(Locale.US, "%02d:%02d-%02d:%02d",
                    npStartHour.getValue(), npStartMinute.getValue(),
                    npEndHour.getValue(), npEndMinute.getValue());
            // The dialog is closed before the callback runs, on both branches.
            dismiss();
            if (action != null) {
                action.onRightClick(range);
            }
        } else {
            // Every view other than OK, which here means Cancel, ends in onLeftClick.
            dismiss();
            if (action != null) {
                action.onLeftClick();
            }
        }
    }

    public interface ConfirmAction {
        void onLeftClick();

        void onRightClick(String msg);
    }
}
