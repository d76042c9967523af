package com.sylator.xhouse.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.DeviceInfo;

import org.json.JSONObject;

/**
 * "Gateway" tab of RfGatewayHostActivity: the gateway itself (Common.currDeviceInfo), with its
 * name, number and whether it is online. It is redrawn on every show, so a rename made in the
 * settings screen appears on return. Each show also asks host/getRfDeviceInfo for the gateway
 * whether this user is its primary user, and keeps the answer in the "primaryUser" preference that
 * RfDeviceSetActivity reads (as the other device screens do).
 *
 * Handler codes: 0/1 gateway info, 100 session ended.
 */
public class RfGatewayFragment extends Fragment {
    private ImageView imgGateway;
    private TextView tvGatewayName;
    private TextView tvGatewayNo;
    private TextView tvGatewayStatus;
    private SharedPreferences sp;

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
        if (Common.currDeviceInfo != null) {
            sp = getActivity().getSharedPreferences("xhouse", Context.MODE_PRIVATE);
            String userIdStr = sp.getString("userId", "");
            Long userId = "".equals(userIdStr) ? null : Long.parseLong(userIdStr);
            OkHttpUtils.getRfDeviceInfo(getActivity(), userId, Common.currDeviceInfo.getId(), sp.getString("token", ""),
                    mHandler, "host/getRfDeviceInfo", 0, 1, "RfGatewayFragment");
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) {
                return;
            }
            if (msg.what == 0) {
                try {
                    sp.edit().putInt("primaryUser", new JSONObject((String) msg.obj).getInt("primaryUser")).commit();
                } catch (Exception e) {
                    sp.edit().putInt("primaryUser", 0).commit();
                }
            } else if (msg.what == 1) {
                sp.edit().putInt("primaryUser", 0).commit();
            } else if (msg.what == 100) {
                sp.edit().putString("token", "").putString("userId", "").commit();
                Utils.finishToLogin(getActivity());
            }
        }
    };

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
