/*
 * Shows a title bar with three tabs over one container. Each tab swaps the container's content to
 * its own fragment. On create it binds the views, makes the tab bar 70% of the screen width, and
 * simulates a click on the gateway tab so that tab's fragment is shown first. Each tab click
 * disables its own title view, enables the other two, and replaces the container with a fragment
 * that is created on first use and then reused. A settings entry opens RfDeviceSetActivity with
 * device type RF_GH. Permission results are passed on to the attached fragments.
 */
package com.sylator.xhouse.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.ui.fragment.RfDeviceListFragment;
import com.sylator.xhouse.ui.fragment.RfGatewayFragment;
import com.sylator.xhouse.ui.fragment.RfInfosFragment;

import java.util.List;

public class RfGatewayHostActivity extends BaseActivity {
    @BindView(R.id.fl_rf_detail_container) FrameLayout flContainer;
    @BindView(R.id.tv_title_info) TextView tvTitleInfo;
    @BindView(R.id.tv_title_device) TextView tvTitleDevice;
    @BindView(R.id.tv_title_gateway) TextView tvTitleGateway;
    @BindView(R.id.layout_title_tab) LinearLayout layoutTitleTab;
    /**
     * A new transaction is started on every tab click, because a committed transaction cannot be
     * committed again. This field only ever holds the latest one.
     */
    private FragmentTransaction mTransaction;
    private FragmentManager mFragmentManager;

    /**
     * Created on first selection and kept for the life of the activity. Switching back to a tab
     * puts the same fragment instance into the container again.
     */
    private RfGatewayFragment rfGatewayFragment;
    private RfDeviceListFragment rfDeviceListFragment;
    private RfInfosFragment rfInfosFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rf_gateway_host);
        // Binding must come before initViews: initViews reads layoutTitleTab and clicks
        // tvTitleGateway, which are null until bound.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int mScreenWidth = dm.widthPixels;
        ViewGroup.LayoutParams layoutParams = layoutTitleTab.getLayoutParams();
        // The cast truncates. For example, a 1080-pixel-wide screen gives 1080 * 0.7 = 756 pixels
        // for the tab bar.
        layoutParams.width = (int) (mScreenWidth * 0.7);
        layoutTitleTab .setLayoutParams(layoutParams);
        // Routes through the @OnClick binding into onViewClicked's gateway case. That marks the
        // gateway tab as selected and puts its fragment in the container on start.
        tvTitleGateway.performClick();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.img_btn_back,R.id.tv_title_info, R.id.tv_title_device, R.id.tv_title_gateway, R.id.rf_host_detail_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_btn_back:
                finish();
                break;
            case R.id.tv_title_info:
                // A disabled title marks the selected tab. If this tab is already disabled, the
                // flags are left as they are, but the fragment is still replaced.
                if (tvTitleInfo.isEnabled()){
                    tvTitleInfo.setEnabled(false);
                    tvTitleDevice.setEnabled(true);
                    tvTitleGateway.setEnabled(true);
                }
                mFragmentManager = getSupportFragmentManager();
                mTransaction = mFragmentManager.beginTransaction();
                if (rfInfosFragment == null) {
                    rfInfosFragment = new RfInfosFragment();
                }
                mTransaction.replace(R.id.fl_rf_detail_container, rfInfosFragment);
                mTransaction.commit();
                break;
            case R.id.tv_title_device:
                if (tvTitleDevice.isEnabled()){
                    tvTitleDevice.setEnabled(false);
                    tvTitleGateway.setEnabled(true);
                    tvTitleInfo.setEnabled(true);
                }
                mFragmentManager = getSupportFragmentManager();
                mTransaction = mFragmentManager.beginTransaction();
                if (rfDeviceListFragment == null) {
                    rfDeviceListFragment = new RfDeviceListFragment();
                }
                mTransaction.replace(R.id.fl_rf_detail_container, rfDeviceListFragment);
                mTransaction.commit();
                break;
            case R.id.tv_title_gateway:
                if (tvTitleGateway.isEnabled()){
                    tvTitleGateway.setEnabled(false);
                    tvTitleDevice.setEnabled(true);
                    tvTitleInfo.setEnabled(true);
                }
                mFragmentManager = getSupportFragmentManager();
                mTransaction = mFragmentManager.beginTransaction();
                if (rfGatewayFragment == null) {
                    rfGatewayFragment = new RfGatewayFragment();
                }
                mTransaction.replace(R.id.fl_rf_detail_container, rfGatewayFragment);
                mTransaction.commit();
                break;
            case R.id.rf_host_detail_set:
                Bundle bundle = new Bundle();
                bundle.putString("deviceType","RF_GH");
                startActivity(RfDeviceSetActivity.class,bundle);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  @NonNull String[] permissions,  @NonNull int[] grantResults) {
        // Each non-null fragment the manager reports gets the same request code and results. A
        // null list returns early, after the superclass has handled the call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //分发至相应fragment进行处理
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        if (fragments == null) return;
        for (Fragment mFra : fragments) {
            if (mFra != null) {
                mFra.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

}
