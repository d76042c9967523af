/*
 * Shows one host device and toggles its night light. onCreateView decodes a DeviceInfo from the
 * host activity's "deviceInfo" JSON intent extra into info and draws the first icons from it,
 * while onResume redraws from the shared Common.currDeviceInfo. A click on the switch button sends
 * a night-light command through a DeviceController built on first use, flips the state held in
 * info, and copies it to currDeviceInfo so the next onResume shows the same state. onAttach must
 * run first, since every later method reads mActivity.
 */
package com.sylator.xhouse.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.entity.DeviceInfo;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.google.gson.Gson;
import com.yaokan.sdk.wifi.DeviceController;

public class DeviceDetailLeftFragment extends Fragment {

    protected AppCompatActivity mActivity;
    @BindView(R.id.device_detail_img)
    ImageView deviceDetailImg;
    @BindView(R.id.device_detail_tv)
    TextView deviceDetailTv;
    @BindView(R.id.device_imgbtn_switch)
    ImageButton deviceImgbtnSwitch;
    @BindView(R.id.tv_device_mac)
    TextView tvDeviceMac;
    Unbinder unbinder;
    /**
     * Built on the first switch click and reused for every later one.
     */
    private DeviceController driverControl;
    /**
     * info comes from the intent extra and holds the state that clicks flip; currDeviceInfo is the
     * shared object that onResume draws from. Either may be null.
     */
    private DeviceInfo info,currDeviceInfo;
    private GizWifiDevice gizWifiDevice;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_device_detail_left, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // Only the references held in Common at this moment are kept, so later reassignment of
        // those Common fields is not seen by this fragment.
        currDeviceInfo = Common.currDeviceInfo;
        gizWifiDevice = Common.currGizWifiDevice;
        Gson mGson = new Gson();
        String deviceInfoStr = mActivity.getIntent().getStringExtra("deviceInfo");
        // With no extra, info stays null, the alias and icons keep their layout defaults, and
        // clicks send the command without changing any icon.
        if (!TextUtils.isEmpty(deviceInfoStr)) {
            info = mGson.fromJson(deviceInfoStr, DeviceInfo.class);
            deviceDetailTv.setText(info.getAlias());
            initDeviceState();
        }
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // No shared device: the views keep what onCreateView drew.
        if (currDeviceInfo == null) {
            return;
        }
        tvDeviceMac.setText(currDeviceInfo.getMac());
        deviceDetailTv.setText(currDeviceInfo.getAlias());
        // Only an explicit 1 counts as on; null or any other value shows off and is stored back as
        // 0, so a null state becomes 0 after the first resume.
        if (currDeviceInfo.getSwitchs()!=null&& currDeviceInfo.getSwitchs() ==1){
            deviceDetailImg.setImageResource(R.mipmap.device_detail_open);
            deviceImgbtnSwitch.setImageResource(R.mipmap.device_host_power_open);
        }else{
            deviceDetailImg.setImageResource(R.mipmap.device_detail_default);
            deviceImgbtnSwitch.setImageResource(R.mipmap.device_host_power_close);
            currDeviceInfo.setSwitchs(0);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both onAttach overloads store the host; the cast throws ClassCastException when the host
        // is not an AppCompatActivity.
        mActivity = (AppCompatActivity) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null and removes the click listener attached at bind time.
        unbinder.unbind();
    }

    @OnClick(R.id.device_imgbtn_switch)
    public void onViewClicked() {
        if (driverControl == null) {
            driverControl = new DeviceController(mActivity, gizWifiDevice, null);
        }
        // The command is sent before the guard below, so it goes out even when there is no intent
        // state to flip.
        driverControl.sendNightLight();
        if (info == null || deviceImgbtnSwitch == null || deviceDetailImg == null) {
            return;
        }
        refreshDeviceState();
        // onResume shows the state kept on currDeviceInfo, so the toggle is kept there as well.
        if (currDeviceInfo != null) {
            currDeviceInfo.setSwitchs(info.getSwitchs());
        }
    }

    /**
     * Toggles the switch state and updates the icons
     */
    private void refreshDeviceState() {
        // Flips info between 0 and 1 and draws matching icons; null counts as off, so the first
        // click turns it on (null becomes 1, 1 becomes 0, 0 or any other value becomes 1).
        if (info.getSwitchs()==null || "".equals(info.getSwitchs())) {
            info.setSwitchs(1);
            deviceDetailImg.setImageResource(R.mipmap.device_detail_open);
            deviceImgbtnSwitch.setImageResource(R.mipmap.device_host_power_open);
        } else {
            if (info.getSwitchs()==1){
                info.setSwitchs(0);
                deviceDetailImg.setImageResource(R.mipmap.device_detail_default);
                deviceImgbtnSwitch.setImageResource(R.mipmap.device_host_power_close);
            }else{
                info.setSwitchs(1);
                deviceDetailImg.setImageResource(R.mipmap.device_detail_open);
                deviceImgbtnSwitch.setImageResource(R.mipmap.device_host_power_open);
            }
        }
    }

    private void initDeviceState() {
        // Draws the icons without flipping; a null state is stored as 0 so the first toggle starts
        // from off.
        if (info.getSwitchs()==null|| "".equals(info.getSwitchs())) {
            info.setSwitchs(0);
            deviceDetailImg.setImageResource(R.mipmap.device_detail_default);
            deviceImgbtnSwitch.setImageResource(R.mipmap.device_host_power_close);
        } else {
            if (info.getSwitchs()==1){
                deviceDetailImg.setImageResource(R.mipmap.device_detail_open);
                deviceImgbtnSwitch.setImageResource(R.mipmap.device_host_power_open);
            }else{
                deviceDetailImg.setImageResource(R.mipmap.device_detail_default);
                deviceImgbtnSwitch.setImageResource(R.mipmap.device_host_power_close);
            }
        }
    }
}
