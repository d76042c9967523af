package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.entity.DeviceInfo;
import com.sylator.xhouse.ui.fragment.DeviceDetailLeftFragment;
import com.sylator.xhouse.ui.fragment.DeviceDetailRightFragment;
import com.google.gson.Gson;

import java.util.Objects;

/**
 * IR hub page, opened from the device list with the hub as JSON in the "deviceInfo" extra
 * (Common.currDeviceInfo and Common.currGizWifiDevice are set to it as well). Two swipeable
 * pages: the hub itself with its night light (DeviceDetailLeftFragment) and the remotes
 * learned or matched through it (DeviceDetailRightFragment); both read the same extra. The
 * settings button opens DeviceSetActivity for the hub (rename, share, delete).
 */
public class HostDetailActivity extends BaseActivity {

    private static final int COLOR_TAB_SELECTED = Color.parseColor("#1976D2");
    private static final int COLOR_TAB_NORMAL = Color.parseColor("#757575");

    @BindView(R.id.title_imgbtn_right)
    ImageButton titleImgbtnRight;
    @BindView(R.id.tv_tab_host)
    TextView tvTabHost;
    @BindView(R.id.tv_tab_remotes)
    TextView tvTabRemotes;
    @BindView(R.id.view_pager_host)
    ViewPager viewPagerHost;

    private DeviceInfo hostInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_detail);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        String deviceInfoStr = getIntent().getStringExtra("deviceInfo");
        if (!TextUtils.isEmpty(deviceInfoStr)) {
            hostInfo = new Gson().fromJson(deviceInfoStr, DeviceInfo.class);
        }
        // the home list's row of the hub (the list makes it current), which the settings screen renames
        if (Common.currDeviceInfo != null && hostInfo != null && Objects.equals(hostInfo.getId(), Common.currDeviceInfo.getId())) {
            hostInfo = Common.currDeviceInfo;
        }
    }

    @Override
    public void initViews() {
        registerBack();
        showTitle();
        titleImgbtnRight.setImageResource(R.mipmap.icon_set);
        titleImgbtnRight.setVisibility(View.VISIBLE);
        viewPagerHost.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new DeviceDetailLeftFragment() : new DeviceDetailRightFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        viewPagerHost.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        showTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A remote opened from the list became Common.currDeviceInfo; the hub is current again
        // (DeviceSetActivity works on it and renames it there).
        if (hostInfo != null) {
            Common.currDeviceInfo = hostInfo;
        }
        showTitle();
    }

    private void showTitle() {
        if (hostInfo != null && !TextUtils.isEmpty(hostInfo.getAlias())) {
            setBarTitle(hostInfo.getAlias());
        } else {
            setBarTitle(getString(R.string.add_device_txt_infrared));
        }
    }

    private void showTab(int position) {
        tvTabHost.setTextColor(position == 0 ? COLOR_TAB_SELECTED : COLOR_TAB_NORMAL);
        tvTabRemotes.setTextColor(position == 1 ? COLOR_TAB_SELECTED : COLOR_TAB_NORMAL);
    }

    @OnClick({R.id.title_imgbtn_right, R.id.tv_tab_host, R.id.tv_tab_remotes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_imgbtn_right:
                Intent intent = new Intent(this, DeviceSetActivity.class);
                intent.putExtra("deviceType", "INFRARED_GH");
                startActivity(intent);
                break;
            case R.id.tv_tab_host:
                viewPagerHost.setCurrentItem(0);
                break;
            case R.id.tv_tab_remotes:
                viewPagerHost.setCurrentItem(1);
                break;
        }
    }
}
