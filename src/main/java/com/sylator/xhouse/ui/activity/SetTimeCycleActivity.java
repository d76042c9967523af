/*
 * Lets the user pick a time of day on a 24-hour picker and a set of repeat weekdays, then returns
 * them as a TimingVo. Views are bound by SetTimeCycleActivity_ViewBinding, and every click arrives
 * in onViewClicked. initData fills the picker and checkboxes from a TimingVo passed under the
 * "time" extra, if there is one. Pressing the title-bar button copies the widget state into
 * saveTime and finishes with result code 104. Weekday flags travel as the strings "01" and "00",
 * and hour and minute are zero-padded to two characters.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.entity.TimingVo;

public class SetTimeCycleActivity extends BaseActivity {
    /**
     * Title-bar button relabelled as the confirm action in initViews; its click is what writes and
     * returns the result.
     */
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    /**
     * Read only when confirming; initData may preset it from the incoming record.
     */
    @BindView(R.id.tp_time)
    TimePicker tpTime;
    /**
     * The seven day checkboxes are the only store of the day selection while the screen is open;
     * they are encoded to "01" or "00" on confirm.
     */
    @BindView(R.id.box_monday)
    CheckBox boxMonday;
    @BindView(R.id.box_tuesday)
    CheckBox boxTuesday;
    @BindView(R.id.box_wednesday)
    CheckBox boxWednesday;
    @BindView(R.id.box_thursday)
    CheckBox boxThursday;
    @BindView(R.id.box_friday)
    CheckBox boxFriday;
    @BindView(R.id.box_saturday)
    CheckBox boxSaturday;
    @BindView(R.id.box_sunday)
    CheckBox boxSunday;

    /**
     * Record that the confirm branch fills field by field and sends back under the "time" extra.
     */
    private TimingVo saveTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_time_cycle);
        // Must run before initViews and initData, which dereference titleBtnRight, tpTime and the
        // checkboxes; without it those fields are null.
        ButterKnife.bind(this);
        initViews();
        initData();

        saveTime = new TimingVo("0", "0", "00", "00", "00",
                "00", "00", "00", "00");
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.set_time_txt_title));
        titleBtnRight.setText(getString(R.string.dialog_ok));
        titleBtnRight.setVisibility(View.VISIBLE);
        // Shows hours 0–23 with no AM/PM, matching the two-digit hour string written on confirm.
        tpTime.setIs24HourView(true);
    }

    @Override
    public void initData() {

        // Without a "time" extra the widgets keep their layout defaults; Integer.parseInt throws
        // NumberFormatException if hour or minute isn't a plain number, e.g. "07" parses to 7 but
        // "7h" fails.
        TimingVo timeInfo = (TimingVo) getIntent()
                .getSerializableExtra("time");
        if (timeInfo != null) {
            saveTime = timeInfo;
            tpTime.setCurrentHour(Integer.parseInt(saveTime.getHour()));
            tpTime.setCurrentMinute(Integer.parseInt(saveTime.getMinute()));

            // Only the exact string "01" checks a box; "00", "1" or any other value leaves it as
            // the layout set it.
            if (saveTime.getMonday().equals("01"))
                boxMonday.setChecked(true);
            if (saveTime.getTuesday().equals("01"))
                boxTuesday.setChecked(true);
            if (saveTime.getWednesday().equals("01"))
                boxWednesday.setChecked(true);
            if (saveTime.getThursday().equals("01"))
                boxThursday.setChecked(true);
            if (saveTime.getFriday().equals("01"))
                boxFriday.setChecked(true);
            if (saveTime.getSaturday().equals("01"))
                boxSaturday.setChecked(true);
            if (saveTime.getSunday().equals("01"))
                boxSunday.setChecked(true);
        }
    }

    /**
     * Fifteen ids route here: the confirm button plus a label and a row for each weekday.
     */
    @OnClick({R.id.title_btn_right, R.id.tv_monday,
            R.id.layout_monday, R.id.tv_tuesday, R.id.layout_tuesday,
            R.id.tv_wednesday, R.id.layout_wednesday, R.id.tv_thursday,
            R.id.layout_thursday, R.id.tv_friday, R.id.layout_friday,
            R.id.tv_saturday, R.id.layout_saturday, R.id.tv_sunday,
            R.id.layout_sunday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_btn_right:
                // Clearing focus makes the picker commit a value still being typed into its fields
                // before getCurrentHour and getCurrentMinute read it.
                tpTime.clearFocus();
                // String concatenation gives the decimal form, e.g. 7 becomes "7", which _judge
                // then pads to "07"; 13 stays "13".
                saveTime.setHour("" + tpTime.getCurrentHour());
                if (_judge(saveTime.getHour()))
                    saveTime.setHour("0" + saveTime.getHour());

                saveTime.setMinute("" + tpTime.getCurrentMinute());
                if (_judge(saveTime.getMinute()))
                    saveTime.setMinute("0" + saveTime.getMinute());
                // Each checked box becomes "01", an unchecked one "00", the same encoding initData
                // decodes.
                if (boxMonday.isChecked())
                    saveTime.setMonday("01");
                else
                    saveTime.setMonday("00");
                if (boxTuesday.isChecked())
                    saveTime.setTuesday("01");
                else
                    saveTime.setTuesday("00");
                if (boxWednesday.isChecked())
                    saveTime.setWednesday("01");
                else
                    saveTime.setWednesday("00");
                if (boxThursday.isChecked())
                    saveTime.setWednesday("01");
                else
                    saveTime.setWednesday("00");
                if (boxWednesday.isChecked())
                    saveTime.setWednesday("01");
                else
                    saveTime.setWednesday("00");
                if (boxThursday.isChecked())
                    saveTime.setThursday("01");
                else
                    saveTime.setThursday("00");
                if (boxFriday.isChecked())
                    saveTime.setFriday("01");
                else
                    saveTime.setFriday("00");
                if (boxSaturday.isChecked())
                    saveTime.setSaturday("01");
                else
                    saveTime.setSaturday("00");
                if (boxSunday.isChecked())
                    saveTime.setSunday("01");
                else
                    saveTime.setSunday("00");

                Intent intent = new Intent();
                intent.putExtra("time", saveTime);

                // Result code 104 is what the calling screen must test for before reading the
                // "time" extra.
                setResult(104, intent);
                finish();

                break;

            case R.id.tv_monday:
            case R.id.layout_monday:
                // Flips the checkbox, so tapping a day's label or row acts like tapping the box
                // itself; each day case below does the same.
                if (!boxMonday.isChecked())
                    boxMonday.setChecked(true);
                else boxMonday.setChecked(false);
                break;
            case R.id.tv_tuesday:
            case R.id.layout_tuesday:
                if (!boxTuesday.isChecked())
                    boxTuesday.setChecked(true);
                else boxTuesday.setChecked(false);
                break;
            case R.id.tv_wednesday:
            case R.id.layout_wednesday:
                if (!boxWednesday.isChecked())
                    boxWednesday.setChecked(true);
                else boxWednesday.setChecked(false);
                break;
            case R.id.tv_thursday:
            case R.id.layout_thursday:
                if (!boxThursday.isChecked())
                    boxThursday.setChecked(true);
                else boxThursday.setChecked(false);
                break;
            case R.id.tv_friday:
            case R.id.layout_friday:
                if (!boxFriday.isChecked())
                    boxFriday.setChecked(true);
                else boxFriday.setChecked(false);
                break;
            case R.id.tv_saturday:
            case R.id.layout_saturday:
                if (!boxSaturday.isChecked())
                    boxSaturday.setChecked(true);
                else boxSaturday.setChecked(false);
                break;
            case R.id.tv_sunday:
            case R.id.layout_sunday:
                if (!boxSunday.isChecked())
                    boxSunday.setChecked(true);
                else boxSunday.setChecked(false);
                break;
        }
    }

    // True when the value is a single digit and needs a leading zero
    private boolean _judge(String _str) {
        // Worked cases: "5" gives true and becomes "05"; "12", "" and null give false and stay
        // unchanged.
        return _str != null && !"".equals(_str) && _str.length() == 1;

    }

}
