package com.sylator.xhouse.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.DeviceInfo;

/**
 * "Gateway" tab of RfGatewayHostActivity: the gateway itself (Common.currDeviceInfo), with its
 * name, number and whether it is online. It is redrawn on every show, so a rename made in the
 * settings screen appears on return.
 */
public class RfGatewayFragment extends Fragment {
    private ImageView imgGateway;
    private TextView tvGatewayName;
    private TextView tvGatewayNo;
    private TextView tvGatewayStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rf_gateway, container, false);
        imgGateway = (ImageView) view.findViewById(R.id.img_gateway);
        tvGatewayName = (TextView) view.findViewById(R.id.tv_gateway_name);
        tvGatewayNo = (TextView) view.findViewById(R.id.tv_gateway_no);
        tvGatewayStatus = (TextView) view.findViewById(R.id.tv_gateway_status);
        imgGateway.setImageResource(Utils.getDeviceResourceIDByType("RF_GH"));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showGateway();
    }

    private void showGateway() {
        DeviceInfo gateway = Common.currDeviceInfo;
        if (gateway == null) {
            return;
        }
        tvGatewayName.setText(gateway.getAlias());
        tvGatewayNo.setText(gateway.getMac());
        if (gateway.getStatus() == 0) {
            tvGatewayStatus.setText(R.string.rf_gateway_txt_offline);
        } else {
            tvGatewayStatus.setText(R.string.txt_device_status_online);
        }
    }
}
