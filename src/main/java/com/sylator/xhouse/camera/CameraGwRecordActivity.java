/*
 * Lists a camera's recorded video files for one day in a three-column grid. The query goes out
 * through P2PHandler.getRecordFiles with the device id and encoded password from the launching
 * intent. The reply arrives as a RECORDFILES broadcast, and its names are parsed into RecordFile
 * entries in items, the list shared with RecordListAdapter and the calendar popup. The receiver is
 * registered in onCreate before the first query is sent and unregistered in onDestroy. Picking
 * another day in the calendar clears the list and repeats the query for that day's range.
 */
package com.sylator.xhouse.camera;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.photos.RecordListAdapter;
import com.sylator.xhouse.photos.calendar.PopRecordCalendar;
import com.larksmart7618.sdk.communication.tools.commen.ToastTools;
import com.p2p.core.P2PHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.DateFormateUtil;

public class CameraGwRecordActivity extends BaseActivity {

    @BindView(R.id.title_tv_text)
    TextView titleTvText;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    /**
     * Broadcast action the record-list reply must carry; the receiver ignores any other action.
     */
    public final static String RECORDFILES = "com.yoosee.RECORDFILES";
    /**
     * Backing list shared by reference with the adapter and the calendar popup, so it is changed
     * in place and each change is followed by notifyDataSetChanged.
     */
    public List<RecordFile> items = new ArrayList<>();
    /**
     * Id given to each RecordFile; it starts at 0 and grows only for names after the first in a
     * batch, so ids keep rising across days.
     */
    private int count = 0;
    /**
     * True while the next reply is the first one for the current day; it decides whether names[0]
     * is added.
     */
    private boolean firstLoad = true;
    private String deviceId;
    private String devicePwd;
    RecordListAdapter madapter;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_gw_record);
        ButterKnife.bind(this);
        // Order matters: views and adapter come first so the receiver has a list to fill, and the
        // receiver comes before initData so the reply to its query is not missed.
        initViews();
        regFilter();
        initData();
    }

    @Override /*本地录像*/
    public void initViews() {
        setBarTitle(getResources().getString(R.string.camera_all_recode));
        deviceId = getIntent().getStringExtra("callID");
        devicePwd = getIntent().getStringExtra("callPwd");
        // The password is encoded once here, and the encoded form is what the adapter and every
        // getRecordFiles call receive.
        devicePwd= P2PHandler.getInstance().EntryPassword(devicePwd);
        // Three columns, scrolling vertically.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvRecord.setLayoutManager(mLayoutManager);
        madapter=new RecordListAdapter(this,R.layout.item_record,items,deviceId,devicePwd);

        rvRecord.setAdapter(madapter);
    }

    private void regFilter(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(RECORDFILES);
        registerReceiver(receiver, intentFilter);
    }


    @Override
    public void initData() {
        // 当天零点时间戳   当前时间戳
        long current = System.currentTimeMillis();
        Date now = new Date(System.currentTimeMillis());
        // Builds today's midnight by formatting the current date as yyyy-MM-dd, appending 00:00
        // and parsing the text back; the first query then covers midnight up to the current
        // moment.
        long currentTime = DateFormateUtil.getStringToDate(DateFormateUtil.getFormatDateString(now, "yyyy-MM-dd")+ " 00:00", "yyyy-MM-dd hh:mm");
        tvDate.setText(DateFormateUtil.getFormatDateString(now,"yyyy-MM-dd"));
        Date now1 = new Date(currentTime);
        // The progress dialog stays up until a reply broadcast hides it.
        showProDialog();
        P2PHandler.getInstance().getRecordFiles(
                deviceId, devicePwd, now1, now, 0);

    }

    @OnClick({R.id.tv_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                final PopRecordCalendar popCalendar = new PopRecordCalendar(this,items);
                popCalendar.showPopupWindow(titleTvText);
                popCalendar.setonItemClick(new PopRecordCalendar.OnItemClick() {
                    @Override
                    public void SetOnitemClick(String date) {
                        // Clears the old day's entries and resets firstLoad so the first name of
                        // the new reply is kept.
                        items.clear();
                        madapter.notifyDataSetChanged();
                        firstLoad = true;
                        Log.e("date", "选择date");
                        // The range covers the whole chosen day, date 00:00 to date 24:00, and
                        // goes to the same record query as the initial load.
                        long endTim = DateFormateUtil.getStringToDate(date + " 24:00", "yyyy-MM-dd hh:mm");

                        long startTime = DateFormateUtil.getStringToDate(date+ " 00:00", "yyyy-MM-dd hh:mm");
                        Date now1 = new Date(startTime);
                        Date now2 = new Date(endTim);
                        tvDate.setText(date);
                        P2PHandler.getInstance().getRecordFiles(
                                deviceId, devicePwd, now1, now2, 0);
                        popCalendar.dismiss();
                    }
                });
        }
    }

    /*更新适配器*/
    private void updateAdapter(String[] names) {
        // A parsing error, such as substring failing on a name shorter than 25 characters, is
        // logged and ends the loop; entries added before it stay, and the dialog is still hidden
        // and the list refreshed below.
        try {
            if (firstLoad) {
                RecordFile file;
                // Fields come from fixed character positions: indices 6 to 15 give a 10-character
                // date and 17 to 24 an 8-character time. For names longer than 32 characters, the
                // duration runs from index 32 up to but not including the last character, so a
                // 40-character name gives a 7-character duration.
                file = new RecordFile(count, names[0]);
                file.date = names[0].substring(6, 16);
                file.time = names[0].substring(17, 25);
                Log.e("路径111",""+names[0]);
                if(names[0].length()>32){
                    file.duration = names[0].substring(32, names[0].length() - 1);
                }

                items.add(file);
                firstLoad = false;
            }
            // Names from index 1 on are added on every reply, each with a fresh count value.
            for (int i = 1; i < names.length; i++) {
                count++;
                RecordFile file = new RecordFile(count, names[i]);
                file.date = names[i].substring(6, 16);
                file.time = names[i].substring(17, 25);
                Log.e("路径",""+names[i]);
                Log.e("路径",""+names[i].length());
                if(names[i].length()>32){
                    file.duration = names[i].substring(32, names[i].length() - 1);
                }
                items.add(file);
            }
        } catch (Exception e) {
            Log.e("error", e.toString());
        }
        // An empty list after parsing means the day had no usable records.
        if (items.size() == 0) {
            ToastTools.short_Toast(this, getResources().getString(R.string.camera_record_norecord));
        }
        hindProDialog();
        madapter.notifyDataSetChanged();

    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(RECORDFILES)) {
                Log.e("daozhe","录像类表");
                // A missing result defaults to 1, which takes the success path.
                int result = intent.getIntExtra("result", 1);
                Log.e("result", "names：result: " + result);
                if(result==1){
                    String names[] = (String[]) intent.getCharSequenceArrayExtra("recordList");
                    Log.e("names", names.toString()+";"+names.length);
                    // option1 defaults to 0xff when absent; only 0x52 shows the no-card toast, and
                    // the name list is still processed after it.
                    if (intent.getByteExtra("option1",(byte)0xff)== 0x52) {
                        showToastShort(getString(R.string.camera_redord_txt_no_card));
                    }
                    if (names.length >0) {
                        updateAdapter(names);
                    } else {
                        ToastTools.short_Toast(CameraGwRecordActivity.this, getResources().getString(R.string.camera_record_norecord));
                    }
                }else if(9996 ==result){
                    showToastShort(getString(R.string.camera_detail_txt_insufficient_permissions));
                    Log.e(TAG,"权限不足：result: " + result);
                }else if(9999 ==result){
                    showToastShort(getString(R.string.camera_add_txt_pwd_error));
                    Log.e(TAG,"密码错误：result: " + result);
                }else if(9998 ==result){
                    showToastShort(getString(R.string.camera_detail_txt_command_failed_poor_network));
                    Log.e(TAG,"指令发送失败—>大多是网络不佳：result: " + result);
                }
            }
            // Runs for every reply that reaches the receiver, so failures close the progress
            // dialog as well.
            hindProDialog();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

}
