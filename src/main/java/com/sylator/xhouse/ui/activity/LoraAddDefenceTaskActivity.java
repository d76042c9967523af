/*
 * Screen for creating or editing a timed arm/disarm task for a Lora host device, sent to a server
 * as JSON. onCreate runs initData, which reads the saved login and intent extras, then initViews,
 * which pre-fills the form when an existing task was passed in. Day toggles and the two radio
 * groups keep their choices in saveTime, defenceType and repeatType. The title-bar button checks
 * these, builds a LoraTimingTask and posts it through OkHttpUtils. The reply comes back as a
 * Message to mHandler, which shows a toast and closes the screen on success.
 */
package com.sylator.xhouse.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.LoraDefenceVo;
import com.sylator.xhouse.entity.LoraTimingTask;
import com.sylator.xhouse.entity.TimingVo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The anonymous Handler subclass below holds a reference to this activity, which is what the lint
 * warning is about.
 */
@SuppressLint("HandlerLeak")
public class LoraAddDefenceTaskActivity extends BaseActivity {

	@BindView(R.id.tp_time)
	TimePicker tpTime;
	@BindView(R.id.radio_arming)
	RadioButton radioArming;
	@BindView(R.id.radio_disarm)
	RadioButton radioDisarm;
	@BindView(R.id.group_select_action)
	RadioGroup groupSelectAction;
	@BindView(R.id.radio_onces)
	RadioButton radioOnces;
	@BindView(R.id.radio_repeat)
	RadioButton radioRepeat;
	@BindView(R.id.group_select_cycle)
	RadioGroup groupSelectCycle;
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
	@BindView(R.id.layout_select_week)
	LinearLayout layoutSelectWeek;
	@BindView(R.id.title_btn_right)
	Button titleBtnRight;
	@BindView(R.id.layout_week1)
	LinearLayout layoutWeek1;
	@BindView(R.id.layout_week2)
	LinearLayout layoutWeek2;
	@BindView(R.id.layout_week3)
	LinearLayout layoutWeek3;
	@BindView(R.id.layout_week4)
	LinearLayout layoutWeek4;
	@BindView(R.id.layout_week5)
	LinearLayout layoutWeek5;
	@BindView(R.id.layout_week6)
	LinearLayout layoutWeek6;
	@BindView(R.id.layout_week7)
	LinearLayout layoutWeek7;
	@BindView(R.id.layout_device_action)
	LinearLayout layoutDeviceAction;
	@BindView(R.id.layout_select_cycle)
	LinearLayout layoutSelectCycle;

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String token;
	private Long userId;
	private Gson mGson;
	private Long deviceId;
	/**
	 * "01" means arm and "00" means disarm; null until the user picks one or initUI loads one, and
	 * the save step refuses to proceed while it is null or empty.
	 */
	private String defenceType;
	/**
	 * Holds hour, minute and one "01"/"00" flag per weekday; the day toggles change it in place,
	 * and it is sent as the task's timing.
	 */
	private TimingVo saveTime;
	/**
	 * Either "ONCE" or "REPEAT"; null until chosen or loaded, which blocks saving.
	 */
	private String repeatType;
	private String deviceType;
	/**
	 * Non-null only when the caller passed an existing task; this switches the screen between add
	 * and modify mode.
	 */
	private LoraDefenceVo loraDefenceTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_lora_defence_task);
		ButterKnife.bind(this);
		// initData must run first because initViews reads loraDefenceTask to choose the title and
		// pre-fill the form.
		initData();
		initViews();
	}

	@Override
	public void initData() {
		sp = getSharedPreferences("xhouse", MODE_PRIVATE);
		editor = sp.edit();
		token = sp.getString("token", "");
		// An empty stored value leaves userId null; that null is then set on the task and passed
		// to the request.
		String userIdS = sp.getString("userId", "");
		if (!"".equals(userIdS)) {
			userId = Long.parseLong(userIdS);
		}

		// serializeNulls makes unset fields appear as JSON nulls instead of being dropped from the
		// request body.
		mGson = new GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().disableInnerClassSerialization().serializeNulls()
				.create();
		Intent intent = getIntent();
		deviceType = intent.getStringExtra("deviceType");
		String loraDefenceTaskJson = intent.getStringExtra("loraDefenceTaskJson");
		// A missing extra gives deviceId 0, which is still sent as the host id.
		deviceId = getIntent().getLongExtra("deviceId", 0L);
		// Only a non-empty JSON extra enters edit mode; otherwise the screen adds a new task.
		if (loraDefenceTaskJson != null && (!"".equals(loraDefenceTaskJson))) {
			loraDefenceTask = mGson.fromJson(loraDefenceTaskJson, LoraDefenceVo.class);
		}
	}

	@Override
	public void initViews() {
		registerBack();
		titleBtnRight.setVisibility(View.VISIBLE);

		// 24-hour mode lets getCurrentHour map directly to the 0–23 hour stored in saveTime.
		tpTime.setIs24HourView(true);

		if (loraDefenceTask != null) {
			setBarTitle(getString(R.string.lora_add_task_txt_title_alert));
			saveTime = loraDefenceTask.getTimingTime();
			initUI();
		} else {
			setBarTitle(getString(R.string.lora_add_task_txt_title_add));
			// Every field starts as "00", so no weekday is selected and a day must be tapped
			// before saving.
			saveTime = new TimingVo("00", "00", "00", "00", "00", "00", "00", "00", "00");
		}

		// These listeners are attached after initUI runs, so its setChecked calls do not reach
		// them; that is why initUI assigns defenceType and repeatType itself.
		groupSelectAction.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radio_arming://布防
					defenceType = "01";
					break;
				case R.id.radio_disarm://撤防
					defenceType = "00";
					break;
				default:
					break;
				}
			}
		});

		groupSelectCycle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radio_onces:
					repeatType = "ONCE";
					break;
				case R.id.radio_repeat:
					repeatType = "REPEAT";
					break;
				default:
					break;
				}
			}
		});
	}

	private void initUI() {
		// Hour and minute are stored as strings such as "07", so they are parsed back to ints for
		// the picker.
		tpTime.setCurrentHour(Integer.parseInt(saveTime.getHour()));
		tpTime.setCurrentMinute(Integer.parseInt(saveTime.getMinute()));
		// Only the exact value "01" counts as selected; null or any other value shows the
		// unselected background.
		if (saveTime.getMonday() != null && saveTime.getMonday().equals("01")) {//选中星期一
			tvWeek1.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
		} else {
			tvWeek1.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
		}
		if (saveTime.getTuesday() != null && saveTime.getTuesday().equals("01")) {//选中星期二
			tvWeek2.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
		} else {
			tvWeek2.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
		}
		if (saveTime.getWednesday() != null && saveTime.getWednesday().equals("01")) {//选中星期三
			tvWeek3.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
		} else {
			tvWeek3.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
		}
		if (saveTime.getThursday() != null && saveTime.getThursday().equals("01")) {//选中星期四
			tvWeek4.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
		} else {
			tvWeek4.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
		}
		if (saveTime.getFriday() != null && saveTime.getFriday().equals("01")) {//选中星期五
			tvWeek5.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
		} else {
			tvWeek5.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
		}
		if (saveTime.getSaturday() != null && saveTime.getSaturday().equals("01")) {//选中星期六
			tvWeek6.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
		} else {
			tvWeek6.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
		}
		if (saveTime.getSunday() != null && saveTime.getSunday().equals("01")) {//选中星期日
			tvWeek7.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
		} else {
			tvWeek7.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
		}

		// The loaded task's arm/disarm and repeat choices are copied into both the radio buttons
		// and the fields the save step checks.
		if (loraDefenceTask.getDefenceType().equals("01")) {
			//被选中为布防
			radioArming.setChecked(true);
			defenceType = "01";
		} else {
			//被选中为撤防
			radioDisarm.setChecked(true);
			defenceType = "00";
		}

		if (loraDefenceTask.getRepeatType().equals("ONCE")) {
			//被选中为只一次
			radioOnces.setChecked(true);
			repeatType = "ONCE";
		} else {
			//被选中为周期
			radioRepeat.setChecked(true);
			repeatType = "REPEAT";
		}
	}

	/**
	 * A weekday reacts the same whether its text or its surrounding layout is tapped, because each
	 * pair shares one case.
	 */
	@OnClick({ R.id.title_btn_right, R.id.tv_week1, R.id.layout_week1, R.id.tv_week2, R.id.layout_week2, R.id.tv_week3, R.id.layout_week3, R.id.tv_week4, R.id.layout_week4, R.id.tv_week5, R.id.layout_week5, R.id.tv_week6,
			R.id.layout_week6, R.id.tv_week7, R.id.layout_week7 })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.title_btn_right://完成
			// Clearing focus commits a value still being typed into the picker before it is read.
			tpTime.clearFocus();
			// Single-digit values are zero-padded to two characters: hour 7 becomes "7" and then
			// "07", while 13 stays "13".
			saveTime.setHour(tpTime.getCurrentHour() + "");
			if (saveTime.getHour() != null && (!"".equals(saveTime.getHour())) && saveTime.getHour().length() == 1) {
				saveTime.setHour("0" + saveTime.getHour());
			}
			saveTime.setMinute(tpTime.getCurrentMinute() + "");
			if (saveTime.getMinute() != null && (!"".equals(saveTime.getMinute())) && saveTime.getMinute().length() == 1) {
				saveTime.setMinute("0" + saveTime.getMinute());
			}

			// Checks run in order of action, then at least one weekday, then once/repeat; each
			// failure shows a toast and returns without sending anything.
			if (defenceType == null || "".equals(defenceType)) {
				showToastShort(getString(R.string.lora_add_task_txt_first_select_models));
				return;
			}
			// The request is sent only when at least one of the seven days equals "01".
			if (!"01".equals(saveTime.getMonday()) && !"01".equals(saveTime.getTuesday()) && !"01".equals(saveTime.getWednesday())
					&& !"01".equals(saveTime.getThursday()) && !"01".equals(saveTime.getFriday()) && !"01".equals(saveTime.getSaturday())
					&& !"01".equals(saveTime.getSunday())) {
				Toast.makeText(this, R.string.wifi_countdown_txt_select_weeks, Toast.LENGTH_SHORT).show();
				return;
			}
			if (repeatType == null || "".equals(repeatType)) {
				Toast.makeText(this, R.string.wifi_countdown_txt_select_once_or_other, Toast.LENGTH_SHORT).show();
				return;
			}
			// The same object is built for add and modify; only the modify path adds the existing
			// task's id.
			LoraTimingTask task = new LoraTimingTask();
			task.setLoraHostId(deviceId);
			task.setTimingTime(saveTime);
			task.setRepeatType(repeatType);
			task.setUserId(userId);
			task.setDefenceType(defenceType);//设置设防、撤防

			// Add and modify call different endpoints and pass different message codes, 0/1 and
			// 4/5, which mHandler tells apart.
			if (loraDefenceTask == null) {//新增
				String loraDefenceTaskJson = mGson.toJson(task);
				OkHttpUtils.setLoraTimingTask(this, token, userId, loraDefenceTaskJson, mHandler, 0, 1, TAG);
			} else {//修改
				task.setDefenceTaskId(loraDefenceTask.getId());
				String loraDefenceTaskJson = mGson.toJson(task);
				OkHttpUtils.modifyLoraDefenceTask(this, token, userId, loraDefenceTaskJson, mHandler, 4, 5, TAG);
			}
			break;
		case R.id.tv_week1:
		case R.id.layout_week1:
			// Tapping a day flips its flag between "01" and "00" and swaps the background to
			// match; a null flag counts as unselected and becomes "01".
			if (saveTime.getMonday() != null && saveTime.getMonday().equals("01")) {//被选中
				saveTime.setMonday("00");
				tvWeek1.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
			} else {//转到被选中状态
				saveTime.setMonday("01");
				tvWeek1.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
			}
			break;
		case R.id.tv_week2:
		case R.id.layout_week2:
			if (saveTime.getTuesday() != null && saveTime.getTuesday().equals("01")) {//被选中
				saveTime.setTuesday("00");
				tvWeek2.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
			} else {//转到被选中状态
				saveTime.setTuesday("01");
				tvWeek2.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
			}
			break;
		case R.id.tv_week3:
		case R.id.layout_week3:
			if (saveTime.getWednesday() != null && saveTime.getWednesday().equals("01")) {//被选中
				saveTime.setWednesday("00");
				tvWeek3.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
			} else {//转到被选中状态
				saveTime.setWednesday("01");
				tvWeek3.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
			}
			break;
		case R.id.tv_week4:
		case R.id.layout_week4:
			if (saveTime.getThursday() != null && saveTime.getThursday().equals("01")) {//被选中
				saveTime.setThursday("00");
				tvWeek4.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
			} else {//转到被选中状态
				saveTime.setThursday("01");
				tvWeek4.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
			}
			break;
		case R.id.tv_week5:
		case R.id.layout_week5:
			if (saveTime.getFriday() != null && saveTime.getFriday().equals("01")) {//被选中
				saveTime.setFriday("00");
				tvWeek5.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
			} else {//转到被选中状态
				saveTime.setFriday("01");
				tvWeek5.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
			}
			break;
		case R.id.tv_week6:
		case R.id.layout_week6:
			if (saveTime.getSaturday() != null && saveTime.getSaturday().equals("01")) {//被选中
				saveTime.setSaturday("00");
				tvWeek6.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
			} else {//转到被选中状态
				saveTime.setSaturday("01");
				tvWeek6.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
			}
			break;
		case R.id.tv_week7:
		case R.id.layout_week7:
			if (saveTime.getSunday() != null && saveTime.getSunday().equals("01")) {//被选中
				saveTime.setSunday("00");
				tvWeek7.setBackgroundResource(R.mipmap.btn_bg_week_select_default);
			} else {//转到被选中状态
				saveTime.setSunday("01");
				tvWeek7.setBackgroundResource(R.mipmap.btn_bg_week_select_press);
			}
			break;
		}
	}

	/**
	 * Receives the result codes that the OkHttpUtils calls were given; msg.obj carries the text
	 * for the error cases.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes 0 and 4 show the fixed add/modify success string and close the screen; the
			// server text in msg.obj is cast there but not shown.
			switch (msg.what) {
			case 0://添加定时任务
				String add_rf_txt_add_success = (String) msg.obj;
				showToastShort(getString(R.string.add_rf_txt_add_success));
				finish();
				break;
			case 4://修改定时任务
				String rf_device_set_txt_alert_s = (String) msg.obj;
				showToastShort(getString(R.string.rf_device_set_txt_alert_s));
				finish();
				break;
			// Code 100 shows the message and then calls Utils.finishToLogin with this activity.
			case 100:
				String error_for_error = (String) msg.obj;
				showToastShort(error_for_error);
				Utils.finishToLogin(LoraAddDefenceTaskActivity.this);
				break;
			// Failure codes keep the screen open with the form intact, so the user can change it
			// and save again.
			case 1://添加定时任务
				String error_msg_for_error = (String) msg.obj;
				showToastShort(error_msg_for_error);
				break;
			case 5://修改定时任务
				String error_msg_for_submit = (String) msg.obj;
				showToastShort(error_msg_for_submit);
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			mHandler = null;
		}
		if (mGson != null) {
			mGson = null;
		}
	}
}
