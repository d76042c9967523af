/*
 * Keeps the weekday choice in a seven-slot boolean array and the time range only as the text of
 * tvPlanTime, so that label is the stored value. Taps on the weekday buttons flip the array. A tap
 * on the time row opens a picker that writes back into the label. save reads both back, stays on
 * the screen until a time and at least one day are set, and then returns them through setResult.
 */
package com.sylator.xhouse.camera;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.ui.dialog.TimeRangePickerDialog;

/**
 * Edits one arming schedule of a camera: a daily time range ("HH:mm-HH:mm") and the weekdays it
 * repeats on. Done checks that both are chosen and returns them to the caller as planTime and
 * weeks (seven booleans, Monday first).
 */
public class DefensePlanActivity extends BaseActivity {

    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.tv_plan_time)
    TextView tvPlanTime;
    @BindView(R.id.tv_week1)
    TextView tvWeek1;
    @BindView(R.id.tv_week2)
    TextView tvWeek2;
    @BindView(R.id.tv_week3)
    TextView tvWeek3;
    @BindView(R.id.tv_week4)
    TextView tvWeek4;
    @BindView(R.id.tv_week5)
    TextView tvWeek5;
    @BindView(R.id.tv_week6)
    TextView tvWeek6;
    @BindView(R.id.tv_week7)
    TextView tvWeek7;

    /** Selected weekdays, Monday first. */
    private final boolean[] weeks = new boolean[7];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_defense_plan);
        // Must follow setContentView, since the views are looked up in the inflated layout, and
        // must precede initViews, which uses titleBtnRight.
        ButterKnife.bind(this);
        initViews();
        // Does nothing here; the screen starts with no time and no day chosen.
        initData();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.camera_defence_plan_title));
        // The title bar's right button serves as Done and is made visible because it is the only
        // way to reach save.
        titleBtnRight.setText(getString(R.string.device_set_txt_ok));
        titleBtnRight.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.title_btn_right, R.id.layout_plan_time, R.id.tv_week1, R.id.tv_week2, R.id.tv_week3,
            R.id.tv_week4, R.id.tv_week5, R.id.tv_week6, R.id.tv_week7})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_btn_right:
                save();
                break;
            case R.id.layout_plan_time:
                // The dialog is seeded with the current label, so reopening starts from the
                // earlier choice. The right button overwrites the label with the new range; the
                // left one leaves it as it was.
                new TimeRangePickerDialog(this, tvPlanTime.getText().toString(), new TimeRangePickerDialog.ConfirmAction() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick(String msg) {
                        tvPlanTime.setText(msg);
                    }
                }).show();
                break;
            case R.id.tv_week1:
                // Index 0 to 6 pairs with tvWeek1 to tvWeek7, so tvWeek1 is Monday in the returned
                // array.
                toggleWeek(0, tvWeek1);
                break;
            case R.id.tv_week2:
                toggleWeek(1, tvWeek2);
                break;
            case R.id.tv_week3:
                toggleWeek(2, tvWeek3);
                break;
            case R.id.tv_week4:
                toggleWeek(3, tvWeek4);
                break;
            case R.id.tv_week5:
                toggleWeek(4, tvWeek5);
                break;
            case R.id.tv_week6:
                toggleWeek(5, tvWeek6);
                break;
            case R.id.tv_week7:
                toggleWeek(6, tvWeek7);
                break;
        }
    }

    private void toggleWeek(int index, TextView tvWeek) {
        // Flips the flag first and then picks the background from the new value, so the button
        // always mirrors the array: a first tap sets true and shows the pressed image, a second
        // restores false and the default image.
        weeks[index] = !weeks[index];
        tvWeek.setBackgroundResource(weeks[index] ? R.mipmap.btn_bg_week_select_press : R.mipmap.btn_bg_week_select_default);
    }

    private void save() {
        String planTime = tvPlanTime.getText().toString();
        // An empty label means the picker was never confirmed; the toast shows and nothing is
        // returned.
        if (TextUtils.isEmpty(planTime)) {
            showToastShort(getString(R.string.add_scene_txt_select_time));
            return;
        }
        boolean anyDay = false;
        // ORs all seven flags, so a single chosen day such as Wednesday (index 2) is enough to
        // pass.
        for (boolean day : weeks) {
            anyDay |= day;
        }
        if (!anyDay) {
            showToastShort(getString(R.string.wifi_countdown_txt_select_weeks));
            return;
        }
        Intent data = new Intent();
        data.putExtra("planTime", planTime);
        // Sent as a boolean[]. Monday and Friday chosen gives
        // {true,false,false,false,true,false,false}.
        data.putExtra("weeks", weeks);
        setResult(RESULT_OK, data);
        // setResult comes before finish so the caller receives planTime and weeks with RESULT_OK.
        finish();
    }
}
