/*
 * Runs the app's main screen: a bottom bar of four tabs (home, group, scenes, center) that swaps
 * fragments inside fl_container, plus alarm notifications for cameras. onCreate binds the views,
 * asks for the permissions in Common.permissionsLocation, registers a broadcast receiver and
 * EventBus, builds the four fragments and adds the home one. Tab clicks go through onViewClicked
 * to switchContent, which hides the fragment held in mFragment and adds or shows the chosen one;
 * setBarBackground then recolors the bar. A broadcast with action ALARMREBACK reaches mReceiver,
 * which posts a camera notification whose tap opens CameraGwDetailOneActivity with that camera's
 * id. onDestroy undoes both registrations.
 */
package com.sylator.xhouse.ui.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.camera.CameraGwDetailOneActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.callback.OnChangeLanguageEvent;
import com.sylator.xhouse.common.callback.OnKeyBackEvent;
import com.sylator.xhouse.ui.fragment.GroupFragment;
import com.sylator.xhouse.ui.fragment.HomeDeviceFragment;
import com.sylator.xhouse.ui.fragment.MyCenterFragment;
import com.sylator.xhouse.ui.fragment.ScenesFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.DateFormateUtil;
import util.SharedPreferencesUtils;

public class MainActivity extends BaseActivity {
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.img_home)
    ImageView imgHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.layout_home)
    LinearLayout layoutHome;
    @BindView(R.id.img_center)
    ImageView imgCenter;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.img_group)
    ImageView imgGroup;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.img_scenes)
    ImageView imgScenes;
    @BindView(R.id.tv_scenes)
    TextView tvScenes;

    /**
     * Fetched again from getSupportFragmentManager before each transaction and set to null in
     * onDestroy.
     */
    private FragmentManager mFragmentManager;
    /**
     * Holds only the most recent transaction. Each one is committed as soon as it is built and is
     * never reused.
     */
    private FragmentTransaction mTransaction;
    /**
     * The fragment now shown in fl_container. switchContent compares the chosen tab against it and
     * hides it, so setDefaultFragment must set it before the first real tab switch.
     */
    private Fragment mFragment;
    private Fragment homeFragment;
    private Fragment myCenterFragment;
    private Fragment groupFragment;
    private Fragment scenesFragment;
    /**
     * Time in ms of the last back press that showed the exit toast. It starts at 0, so the first
     * press can never exit.
     */
    private long firstPressedTime;
    /**
     * Both the filter in regFilter and the check in mReceiver use this action. If it changed after
     * registration, the filter would still pass the old action but the equals check would reject
     * it.
     */
    public static String ALARMREBACK = "ALARMRE_BACK";

    /**
     * Turns an alarm broadcast into a camera notification. It is registered without a handler, so
     * onReceive runs on the main thread.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ALARMREBACK)) {
                String srcId = intent.getStringExtra("srcId");
                showCameraNotication(MainActivity.this,"报警",srcId);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The order matters: views must be bound before initViews touches layoutHome, and
        // initViews must create the fragments before initData adds homeFragment.
        ButterKnife.bind(this);
        applypermission();
        regFilter();
        initViews();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only logs. The new intent is not passed to setIntent, so getIntent() here still returns
        // the intent that started the activity.
        Log.e("srcId通知", getIntent().getStringExtra("srcId") + "");
        super.onNewIntent(intent);
    }

    public void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ALARMREBACK);
        // On API 33 and up the receiver is registered as not exported, so broadcasts from other
        // apps never reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public void initViews() {
        // At this point homeFragment and mFragment are both still null, so switchContent sees them
        // as equal and does nothing. The click only highlights the home tab; initData adds the
        // fragment afterwards.
        layoutHome.performClick();
        homeFragment = new HomeDeviceFragment();
        myCenterFragment = new MyCenterFragment();
        groupFragment = new GroupFragment();
        scenesFragment = new ScenesFragment();
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void initData() {
        setDefaultFragment(homeFragment);
    }

    public void setDefaultFragment(Fragment fragment) {
        // After the activity is recreated, the fragment manager can bring back fragments in
        // fl_container. Removing them first leaves only the new fragment there, so old and new do
        // not overlap.
        mFragmentManager = this.getSupportFragmentManager();
        mTransaction = mFragmentManager.beginTransaction();
        if (mFragmentManager.getFragments() != null) {
            for (Fragment restored : mFragmentManager.getFragments()) {
                if (restored != null && restored.getId() == R.id.fl_container) {
                    mTransaction.remove(restored);
                }
            }
        }
        mTransaction.add(R.id.fl_container, fragment).commit();
        mFragment = fragment;
    }

    public void switchContent(Fragment to) {
        // Picking the tab already shown does nothing. Otherwise the old fragment is hidden, not
        // removed, so each tab keeps its state and is added only on its first visit.
        if (mFragment != to) {
            mFragmentManager = this.getSupportFragmentManager();
            mTransaction = mFragmentManager.beginTransaction();
            if (!to.isAdded()) { // 先判断是否被add过
                mTransaction.hide(mFragment).add(R.id.fl_container, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                mTransaction.hide(mFragment).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
            mFragment = to;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with regFilter. Unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        unregisterReceiver(mReceiver);
        mFragmentManager = null;
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    public void applypermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // ret becomes 1 if any permission is missing, because checkSelfPermission returns 0
            // (PERMISSION_GRANTED) only when granted. Example: with one permission granted and one
            // denied, ret is 1 and the whole array is requested again with request code 10.
            int ret = 0;
            for (int i = 0; i < Common.permissionsLocation.length; i++) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Common.permissionsLocation[i]) != 0) {
                    ret = 1;
                }
            }
            if (ret != 0) {
                ActivityCompat.requestPermissions(this, Common.permissionsLocation, 10);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only logs each result. The request code is not checked, and nothing else depends on the
        // answer.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, permissions[i] + "已授权");
            } else {
                Log.d(TAG, permissions[i] + "拒绝授权");
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Two presses less than 2000 ms apart exit. For example, presses at t=5000 and t=6500
        // exit; a second press at t=7500 instead shows the toast again and resets the time to
        // 7500.
        if ((System.currentTimeMillis() - firstPressedTime) < 2000) {
            super.onBackPressed();
        } else {
            showToastShort(getString(R.string.login_txt_agin_exit));
            firstPressedTime = System.currentTimeMillis();
            // Posted to EventBus subscribers with the value 1 each time the toast is shown.
            EventBus.getDefault().post(new OnKeyBackEvent(1));
        }
    }

    /**
     * Delivered on the main thread. It only logs the new language type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeLanguageEvent(OnChangeLanguageEvent onChangeLanguageEvent) {
        Log.d("onchange", "ChangeLanguage" + onChangeLanguageEvent.languageType);

    }

    @OnClick({R.id.layout_home, R.id.img_home, R.id.tv_home, R.id.img_center, R.id.tv_center, R.id.layout_center, R.id.img_group, R.id.img_scenes, R.id.tv_group, R.id.layout_group, R.id.tv_scenes, R.id.layout_scenes})
    public void onViewClicked(View view) {
        // Each tab has three clickable views (layout, icon and label), and all three lead to the
        // same fragment and bar index: 1 home, 2 group, 3 scenes, 4 center.
        switch (view.getId()) {
            case R.id.layout_home:
            case R.id.img_home:
            case R.id.tv_home:
                switchContent(homeFragment);
                setBarBackground(1);
                break;
            case R.id.layout_center:
            case R.id.img_center:
            case R.id.tv_center:
                switchContent(myCenterFragment);
                setBarBackground(4);
                break;
            case R.id.img_group:
            case R.id.layout_group:
            case R.id.tv_group:
                switchContent(groupFragment);
                setBarBackground(2);
                break;
            case R.id.img_scenes:
            case R.id.layout_scenes:
            case R.id.tv_scenes:
                switchContent(scenesFragment);
                setBarBackground(3);
                break;
        }
    }

    /**
     * pos 1 to 4 picks the one tab that gets its selected icon and #EC921A text. The other three
     * get their default icon and #616161. Any other value leaves the bar unchanged.
     */
    private void setBarBackground(int pos) {
        if (pos == 1) {
            imgHome.setImageResource(R.mipmap.tab_house_selected);
            tvHome.setTextColor(Color.parseColor("#EC921A"));
            imgCenter.setImageResource(R.mipmap.tab_myself_default);
            tvCenter.setTextColor(Color.parseColor("#616161"));
            imgGroup.setImageResource(R.mipmap.tab_group_default);
            tvGroup.setTextColor(Color.parseColor("#616161"));
            imgScenes.setImageResource(R.mipmap.tab_scens_default);
            tvScenes.setTextColor(Color.parseColor("#616161"));
        } else if (pos == 4) {
            imgHome.setImageResource(R.mipmap.tab_house_default);
            tvHome.setTextColor(Color.parseColor("#616161"));
            imgCenter.setImageResource(R.mipmap.tab_myself_select);
            tvCenter.setTextColor(Color.parseColor("#EC921A"));
            imgGroup.setImageResource(R.mipmap.tab_group_default);
            tvGroup.setTextColor(Color.parseColor("#616161"));
            imgScenes.setImageResource(R.mipmap.tab_scens_default);
            tvScenes.setTextColor(Color.parseColor("#616161"));
        } else if (pos == 2) {
            imgHome.setImageResource(R.mipmap.tab_house_default);
            tvHome.setTextColor(Color.parseColor("#616161"));
            imgCenter.setImageResource(R.mipmap.tab_myself_default);
            tvCenter.setTextColor(Color.parseColor("#616161"));
            imgGroup.setImageResource(R.mipmap.tab_group_press);
            tvGroup.setTextColor(Color.parseColor("#EC921A"));
            imgScenes.setImageResource(R.mipmap.tab_scens_default);
            tvScenes.setTextColor(Color.parseColor("#616161"));
        } else if (pos == 3) {
            imgHome.setImageResource(R.mipmap.tab_house_default);
            tvHome.setTextColor(Color.parseColor("#616161"));
            imgCenter.setImageResource(R.mipmap.tab_myself_default);
            tvCenter.setTextColor(Color.parseColor("#616161"));
            imgGroup.setImageResource(R.mipmap.tab_group_default);
            tvGroup.setTextColor(Color.parseColor("#616161"));
            imgScenes.setImageResource(R.mipmap.tab_scens_press);
            tvScenes.setTextColor(Color.parseColor("#EC921A"));

        }
    }

    /**
     * Posts a fixed-text alarm with notification id 1, so each call replaces the one before. The
     * request code is the current time cast to int, which drops the upper bits but still differs
     * between calls.
     */
    public void showNotication(String callId) {
        Intent notiIntent = new Intent(this, CameraGwDetailOneActivity.class);
        notiIntent.putExtra("callId", callId);
        notiIntent.putExtra("brand", "JW");
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notiIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle("紧急通知：")
                .setContentText("报警信息")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.app_icon_test)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon_test))
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .build();
        manager.notify(1, notification);
    }


    /*
    显示摄像机通知
    */
    int id = 0;

    /**
     * Each alarm gets its own notification. The id counter above supplies both the notification id
     * and the request code, and it starts again at 0 whenever the activity is recreated.
     */
    public void showCameraNotication(Context context, String title, String srcId) {
        Log.e(TAG, "收到技威报警: " + srcId);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notiIntent;
        // On Android O and up a notification needs a channel. srcId is the channel id, so each
        // camera has its own channel, and creating a channel that already exists does not reset
        // the importance the user chose.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(String.valueOf(srcId), getString(R.string.camera_alarm_notifys), NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(ContextCompat.getColor(context, R.color.orange));
            channel.setShowBadge(true);
            channel.setDescription(getString(R.string.device_control_txt_alarm));
            manager.createNotificationChannel(channel);
        }
        notiIntent = new Intent(context, CameraGwDetailOneActivity.class);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, String.valueOf(srcId));
        // The name comes from the preference "<srcId>_name", falling back to the camera device
        // string. Example: srcId 123 with no saved name gives that string, then "(123)", then the
        // time as yyyy-MM-dd HH:mm.
        String callName = (String) SharedPreferencesUtils.getParam(MainActivity.this, srcId + "_name", (String) SharedPreferencesUtils.getParam(MainActivity.this, srcId + "_name", getString(R.string.add_device_txt_camera_device)));
        builder.setContentTitle(callName + "(" + srcId + ")       " + DateFormateUtil.timeStampDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"))
                .setContentText(context.getResources().getString(R.string.camera_notice_content))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon))
                .setOnlyAlertOnce(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.icon)
                .setColor(ContextCompat.getColor(context, R.color.orange));

        // context may be any Context, and starting an activity from a non-Activity context needs a
        // new task.
        notiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notiIntent.putExtra("callId", srcId);
        notiIntent.putExtra("brand", "JW");
        // Extras do not tell PendingIntents apart, so the notification id is used as the request
        // code. Each camera notification therefore keeps its own PendingIntent and tap target.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, notiIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);
        // The notification is removed from the shade when tapped.
        builder.setAutoCancel(true);
        // Post-increment: this alarm uses id and the next one uses id + 1, so earlier alarms stay
        // visible instead of being replaced.
        manager.notify(id++, builder.build());

    }


}
