/*
 * initData reads the user id and turns the "deivcesJson" extra into ShareItem rows, parsed as
 * DeviceInfo or RfDeviceVo depending on deviceType. The adapter shows those rows, and tapping a
 * row flips its checked flag. Next builds a ShareHost payload (IR path) or a ShareRfDevices
 * payload (RF path) from the ticked rows and Common.currDeviceInfo. It serializes the payload with
 * mGson and passes the JSON to ShareQrCodeActivity as "shareJson". Parse and build errors are only
 * logged.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.utils.TimeUtil;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.DeviceInfo;
import com.sylator.xhouse.entity.RfDeviceVo;
import com.sylator.xhouse.entity.RfShareDeviceVo;
import com.sylator.xhouse.entity.ShareHost;
import com.sylator.xhouse.entity.ShareRfDevices;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Sharing a host (an IR hub or an RF gateway, Common.currDeviceInfo) together with the devices
 * under it: the user ticks the devices to share, then Next opens ShareQrCodeActivity with the
 * host's share payload. Extras: "deivcesJson", the devices the settings screen got from the
 * server, and "deviceType": "INFRARED_RC" for an IR hub (DeviceSetActivity; the list holds
 * DeviceInfo remotes) or "RF_GH" for an RF gateway (RfDeviceSetActivity; the list holds
 * RfDeviceVo devices). Ticking nothing shares the host alone.
 */
public class ShareDeviceListActivity extends BaseActivity {

    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.recycle_share_devices)
    RecyclerView recycleShareDevices;

    /**
     * serializeNulls makes null fields, such as an empty selection, appear as explicit nulls in
     * the payload instead of being left out.
     */
    private Gson mGson;
    /**
     * 0 when no user id is stored; a stored value that is not numeric makes parseLong throw.
     */
    private long userId;
    /**
     * Only "INFRARED_RC" takes the IR path; any other value, null included, takes the RF path.
     */
    private String deviceType;
    /**
     * Shared by the adapter and onViewClicked; the ticks live here rather than in the views, so
     * recycled rows keep their state.
     */
    private final List<ShareItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_device_list);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        SharedPreferences sp = getSharedPreferences("xhouse", MODE_PRIVATE);
        String userIdStr = sp.getString("userId", "");
        if (!TextUtils.isEmpty(userIdStr)) {
            userId = Long.parseLong(userIdStr);
        }
        mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls()
                .create();

        deviceType = getIntent().getStringExtra("deviceType");
        // The key must match exactly what the sending screen uses.
        String devicesJson = getIntent().getStringExtra("deivcesJson");
        // With no JSON the list stays empty, and Next shares the host alone.
        if (TextUtils.isEmpty(devicesJson)) {
            return;
        }
        try {
            if ("INFRARED_RC".equals(deviceType)) {
                List<DeviceInfo> remotes = mGson.fromJson(devicesJson, new TypeToken<List<DeviceInfo>>() {
                }.getType());
                if (remotes != null) {
                    for (DeviceInfo remote : remotes) {
                        // The alias is preferred and an empty alias falls back to the name; IR
                        // items carry no type.
                        String name = !TextUtils.isEmpty(remote.getAlias()) ? remote.getAlias() : remote.getName();
                        items.add(new ShareItem(remote.getId(), name, null));
                    }
                }
            } else {
                List<RfDeviceVo> devices = mGson.fromJson(devicesJson, new TypeToken<List<RfDeviceVo>>() {
                }.getType());
                if (devices != null) {
                    for (RfDeviceVo device : devices) {
                        // RF items keep their rfDeviceType, which goes into the payload and gives
                        // the row its type label.
                        items.add(new ShareItem(device.getId(), device.getAlias(), device.getRfDeviceType()));
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "initData: " + e.getMessage());
        }
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.share_list_txt_title));
        registerBack();
        titleBtnRight.setVisibility(View.VISIBLE);
        titleBtnRight.setText(R.string.common_txt_next);
        recycleShareDevices.setLayoutManager(new LinearLayoutManager(this));
        recycleShareDevices.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recycleShareDevices.setAdapter(new ShareDeviceAdapter());
    }

    @OnClick(R.id.title_btn_right)
    public void onViewClicked(View view) {
        // Without a current host, Next does nothing.
        DeviceInfo host = Common.currDeviceInfo;
        if (host == null) {
            return;
        }
        try {
            String shareJson;
            if ("INFRARED_RC".equals(deviceType)) {
                ArrayList<Long> controlIds = new ArrayList<>();
                for (ShareItem item : items) {
                    if (item.checked) {
                        controlIds.add(item.id);
                    }
                }
                ShareHost shareHost = new ShareHost();
                // The payload names the host type "INFRARED_GH", not the "INFRARED_RC" value
                // received.
                shareHost.setDeviceType("INFRARED_GH");
                shareHost.setUserId(userId);
                shareHost.setMac(host.getMac());
                shareHost.setHostId(host.getId());
                // With remotes 7 and 9 ticked out of five, controlIds is [7, 9]; with none ticked
                // it is null, written as an explicit null.
                shareHost.setControlIds(controlIds.isEmpty() ? null : controlIds);
                shareHost.setTime(TimeUtil.getTimeBySeconds());
                shareJson = mGson.toJson(shareHost);
            } else {
                List<RfShareDeviceVo> rfShareDevices = new ArrayList<>();
                for (ShareItem item : items) {
                    if (item.checked) {
                        // Each shared RF device is an id and type pair.
                        rfShareDevices.add(new RfShareDeviceVo(item.id, item.type));
                    }
                }
                ShareRfDevices shareRfDevices = new ShareRfDevices();
                // The RF payload carries deviceType exactly as it was received, for example
                // "RF_GH".
                shareRfDevices.setDeviceType(deviceType);
                shareRfDevices.setRfHostId(host.getId());
                shareRfDevices.setUserId(userId);
                // As on the IR path, an empty selection becomes null, so only the host is shared.
                shareRfDevices.setRfShareDevices(rfShareDevices.isEmpty() ? null : rfShareDevices);
                shareRfDevices.setTime(TimeUtil.getTimeBySeconds());
                shareJson = mGson.toJson(shareRfDevices);
            }
            if (TextUtils.isEmpty(shareJson)) {
                return;
            }
            Intent intent = new Intent(this, ShareQrCodeActivity.class);
            intent.putExtra("shareJson", shareJson);
            startActivity(intent);
        } catch (Exception e) {
            // Any failure is only logged, and no screen opens.
            Log.e(TAG, "onViewClicked: " + e.getMessage());
        }
    }

    /** One device of the list; type is the RF device type (null for IR remotes). */
    private static class ShareItem {
        final Long id;
        final String name;
        final String type;
        /**
         * Starts false and is flipped only by row taps.
         */
        boolean checked;

        ShareItem(Long id, String name, String type) {
            this.id = id;
            this.name = name;
            this.type = type;
        }
    }

    /** Rows: a tick box, the device's name and, for RF devices, the kind of device. */
    private class ShareDeviceAdapter extends RecyclerView.Adapter<ShareDeviceAdapter.ShareDeviceHolder> {

        @Override
        public ShareDeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ShareDeviceListActivity.this).inflate(R.layout.item_share_device, parent, false);
            return new ShareDeviceHolder(view);
        }

        @Override
        public void onBindViewHolder(final ShareDeviceHolder holder, int position) {
            final ShareItem item = items.get(position);
            // For IR items the type is null; the text getDeviceTypeName gives for it decides
            // whether the type line shows.
            String typeName = Utils.getDeviceTypeName(ShareDeviceListActivity.this, item.type);
            // A row with no name shows the type name in its place.
            holder.tvName.setText(!TextUtils.isEmpty(item.name) ? item.name : typeName);
            holder.tvType.setText(typeName);
            holder.tvType.setVisibility(TextUtils.isEmpty(typeName) ? View.GONE : View.VISIBLE);
            // Set from the item on every bind, so a recycled row never keeps another item's tick.
            holder.cbShare.setChecked(item.checked);
            // The whole row toggles the item first, then mirrors the new state in the check box.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.checked = !item.checked;
                    holder.cbShare.setChecked(item.checked);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ShareDeviceHolder extends RecyclerView.ViewHolder {
            CheckBox cbShare;
            TextView tvName;
            TextView tvType;

            ShareDeviceHolder(View itemView) {
                super(itemView);
                cbShare = (CheckBox) itemView.findViewById(R.id.cb_share_device);
                tvName = (TextView) itemView.findViewById(R.id.tv_share_device_name);
                tvType = (TextView) itemView.findViewById(R.id.tv_share_device_type);
            }
        }
    }
}
