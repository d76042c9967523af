/*
 * Shows the gateway's most recent operation records as a two-line list: the action on top and the
 * operating time under it. The token and user id are read from the "xhouse" preferences once in
 * onCreate. onResume asks for page 1 only; no further page is ever requested here. The reply
 * arrives on mHandler, which replaces the contents of infoList, the list the adapter wraps, and
 * redraws. Rows are not clickable.
 */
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
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.OkHttpUtils;
import com.sylator.xhouse.common.utils.TimeUtil;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.RfDeviceOperateVo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * "Info" tab of RfGatewayHostActivity: the latest messages of the gateway (Common.currDeviceInfo),
 * that is its operation records, first page of host/queryRfDeviceOperateData for rfDeviceType
 * "RF_GH" (reply "rfDeviceOperates"). Read again each time the tab is shown.
 *
 * Handler codes: 0/1 records, 100 session ended.
 */
public class RfInfosFragment extends Fragment {
    private static final String TAG = "RfInfosFragment";

    /**
     * Null until onCreateView has run; mHandler drops any reply that arrives while it is still
     * null.
     */
    private ArrayAdapter<RfDeviceOperateVo> adapter;
    /**
     * The adapter's backing list; it is emptied and refilled in place so the adapter keeps the
     * same object.
     */
    private List<RfDeviceOperateVo> infoList = new ArrayList<>();
    private SharedPreferences sp;
    private String token;
    /**
     * Left null when the stored user id is empty; the request is sent with that null.
     */
    private Long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = getActivity().getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        String userIdStr = sp.getString("userId", "");
        if (!"".equals(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rf_infos, container, false);
        ListView listInfos = (ListView) view.findViewById(R.id.list_rf_infos);
        listInfos.setEmptyView(view.findViewById(R.id.tv_empty));
        // text1 is given as the field id, so the base adapter would write toString() there;
        // getView overwrites both lines.
        adapter = new ArrayAdapter<RfDeviceOperateVo>(getActivity(), android.R.layout.simple_list_item_2,
                android.R.id.text1, infoList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                RfDeviceOperateVo info = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(info.getAction());
                // operatingTime is taken as epoch milliseconds, so 0 shows as the start of 1970 in
                // the device's time zone; a null time shows an empty second line.
                String time = info.getOperatingTime() == null ? ""
                        : TimeUtil.dateToString(new Date(info.getOperatingTime()), "yyyy-MM-dd HH:mm:ss");
                ((TextView) row.findViewById(android.R.id.text2)).setText(time);
                return row;
            }
        };
        listInfos.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first show and on every return to the tab.
        queryInfos();
    }

    private void queryInfos() {
        // Without a current gateway no request goes out and the old rows stay.
        if (Common.currDeviceInfo == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            // Always page 1, so only the newest page of records is shown.
            json.put("pageNo", 1);
            // Asks for the records of the gateway itself, by type "RF_GH" and the gateway's id.
            json.put("rfDeviceType", "RF_GH");
            json.put("rfDeviceId", Common.currDeviceInfo.getId());
            // Success reaches mHandler as code 0 and failure as code 1.
            OkHttpUtils.requestPostBodyByJson(userId, token, mHandler, getActivity(), "host/queryRfDeviceOperateData",
                    0, 1, json.toString(), TAG);
        } catch (Exception e) {
            // A JSON error while building the body is shown as a code 1 toast, like a failed
            // request.
            Utils.sendHandlerMsg(mHandler, e.getMessage(), 1);
        }
    }

    /**
     * Bound to the looper of the thread that builds the fragment, as the no-argument Handler
     * constructor uses it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null || adapter == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        // A missing "rfDeviceOperates" field throws and shows the parse-error
                        // toast; a JSON null there is read by Gson as a null list.
                        List<RfDeviceOperateVo> list = new Gson().fromJson(jsonObject.getString("rfDeviceOperates"),
                                new TypeToken<List<RfDeviceOperateVo>>() {
                                }.getType());
                        // Cleared only after the reply parsed, so a bad reply keeps the rows
                        // already shown.
                        infoList.clear();
                        if (list != null) {
                            infoList.addAll(list);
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
                    // The saved token and user id are wiped before moving to the login screen.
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
