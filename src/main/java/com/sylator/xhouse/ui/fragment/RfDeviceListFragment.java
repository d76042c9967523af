/*
 * Lists the RF devices under the current gateway, showing each device's alias over its type name,
 * and opens the operation record screen for a tapped device. onCreate reads the login token and
 * user id from the "xhouse" preferences once, and every query reuses them. onCreateView builds an
 * adapter over deviceList. onResume sends the query, and its reply arrives on mHandler, which
 * refills that same list in place and tells the adapter to redraw. A reply with code 100 wipes the
 * stored login and moves to the login screen.
 */
package com.sylator.xhouse.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.RfDeviceVo;
import com.sylator.xhouse.ui.activity.RfDeviceOptRecordActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * "Devices" tab of RfGatewayHostActivity: the RF devices and remotes under the gateway
 * (Common.currDeviceInfo), from host/queryUserRfDevices (reply "rfDevices"). A row opens the
 * device's operation log. The list is read again each time the tab is shown.
 *
 * Handler codes: 0/1 list, 100 session ended.
 */
public class RfDeviceListFragment extends Fragment {
    private static final String TAG = "RfDeviceListFragment";

    /**
     * Stays null until onCreateView has run, and mHandler uses that to drop replies that have no
     * list to show them in.
     */
    private ArrayAdapter<RfDeviceVo> adapter;
    /**
     * Backing list of the adapter, so it is only ever cleared and refilled in place and never
     * replaced, or the adapter would keep showing the old object.
     */
    private List<RfDeviceVo> deviceList = new ArrayList<>();
    private SharedPreferences sp;
    private String token;
    /**
     * Stays null when no user id is stored, and that null is then what the query sends.
     */
    private Long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance, so a token saved later is only seen once the fragment
        // is created again.
        sp = getActivity().getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rf_device_list, container, false);
        ListView listDevices = (ListView) view.findViewById(R.id.list_rf_devices);
        listDevices.setEmptyView(view.findViewById(R.id.tv_empty));
        // simple_list_item_2 has two lines, text1 and text2; with text1 as the field id the base
        // adapter would show toString() there, so getView writes both lines itself.
        adapter = new ArrayAdapter<RfDeviceVo>(getActivity(), android.R.layout.simple_list_item_2,
                android.R.id.text1, deviceList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base call reuses convertView when given one and fills text1 with toString(),
                // which the next lines overwrite.
                View row = super.getView(position, convertView, parent);
                RfDeviceVo device = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(device.getAlias());
                ((TextView) row.findViewById(android.R.id.text2)).setText(typeName(device.getRfDeviceType()));
                return row;
            }
        };
        listDevices.setAdapter(adapter);
        listDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The list has no header rows, so the click position indexes deviceList directly.
                RfDeviceVo device = deviceList.get(position);
                Intent intent = new Intent(getActivity(), RfDeviceOptRecordActivity.class);
                // The record screen gets the device's type and id; it is opened the same way for
                // remotes and other devices.
                intent.putExtra("rfDeviceType", device.getRfDeviceType());
                intent.putExtra("rfDeviceId", device.getId());
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onCreateView, so the first show also queries, and so does every return
        // from the record screen.
        queryRfDevices();
    }

    /**
     * Remotes ("RF_RC") get their own label; every other type is named by Utils.getDeviceTypeName.
     */
    private String typeName(String rfDeviceType) {
        if ("RF_RC".equals(rfDeviceType)) {
            return getString(R.string.add_device_txt_rf_remote);
        }
        return Utils.getDeviceTypeName(getActivity(), rfDeviceType);
    }

    private void queryRfDevices() {
        // With no current gateway nothing is sent and the list keeps whatever rows it had.
        if (Common.currDeviceInfo == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("userId", userId);
            json.put("rfHostId", Common.currDeviceInfo.getId());
            json.put("rfDeviceType", "RF_DEVICE");
            // 0 and 1 are the msg.what values this request reports success and failure with,
            // matching the switch in mHandler.
            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, getActivity(), "host/queryUserRfDevices",
                    0, 1, json.toString(), TAG);
        } catch (Exception e) {
            // A failure while building the body takes the same error path as a failed request: a
            // toast with the exception message.
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
        }
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that arrives after the tab was left is dropped.
            if (getActivity() == null || adapter == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        // getString throws when "rfDevices" is missing, which ends in the
                        // parse-error toast; a JSON null comes back as the text "null", which Gson
                        // reads as a null list.
                        List<RfDeviceVo> list = new Gson().fromJson(jsonObject.getString("rfDevices"),
                                new TypeToken<List<RfDeviceVo>>() {
                                }.getType());
                        // Reached only after parsing succeeded, so a bad reply leaves the rows
                        // already shown untouched.
                        deviceList.clear();
                        if (list != null) {
                            deviceList.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), R.string.json_parse_error, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 100:
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    // The stored token and user id are wiped before leaving, so the login screen
                    // starts with no saved session.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.putString("userId", "");
                    editor.commit();
                    Utils.finishToLogin(getActivity());
                    break;
                default:
                    break;
            }
        }
    };
}
