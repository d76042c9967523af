/*
 * Keeps a live list of the cameras found on the LAN while the screen is in the foreground.
 * onResume starts a UDPHelper that reports to searchHandler, and the handler builds a LocalDevice
 * for each reply. A reply either replaces the row with the same id or appends a new row; the first
 * append hides the searching label. onPause stops the helper, and the list keeps earlier finds
 * across pauses. Tapping a row stores the camera in the static selectDevice, then starts the third
 * step.
 */
package com.sylator.xhouse.camera;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.jwkj.device.entity.LocalDevice;
import com.mediatek.elian.UDPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Second step of adding a camera by network cable: lists the cameras that answer on the phone's
 * LAN (UDPHelper search) while the screen is shown. Tapping one keeps it in selectDevice and
 * opens WiredAddThirdStepActivity, where its password is checked and it is added.
 */
public class WiredAddSecondStepActivity extends BaseActivity {

    /** The camera chosen here, read by WiredAddThirdStepActivity. */
    public static LocalDevice selectDevice;

    /** UDPHelper's message for a camera found on the LAN. */
    private static final int MSG_DEVICE_FOUND = 2;

    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    @BindView(R.id.tv_searching)
    TextView tvSearching;

    private String deviceType;
    private UDPHelper udpHelper;
    private final List<LocalDevice> devices = new ArrayList<>();
    private DeviceAdapter adapter;

    /**
     * Built without a Looper while the activity is constructed on the main thread, so messages run
     * there and can change devices and the views without locking.
     */
    @SuppressLint("HandlerLeak")
    private final Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored.
            if (msg.what != MSG_DEVICE_FOUND) {
                return;
            }
            Bundle data = msg.getData();
            String contactId = data.getString("contactId");
            // A reply without an id cannot be matched or shown, so it is dropped.
            if (TextUtils.isEmpty(contactId)) {
                return;
            }
            // Only the text "0" gives flag 0, shown as no password; any other value, or a missing
            // "frag" entry, gives 1.
            int flag = "0".equals(data.getString("frag")) ? 0 : 1;
            LocalDevice device = new LocalDevice(contactId, data.getString("ip"), data.getString("mac"), flag,
                    null, data.getInt("customId"));
            // A reply for an id already listed replaces that entry in place. A camera that now
            // answers from another IP keeps its row, and only that row is redrawn.
            for (int i = 0; i < devices.size(); i++) {
                if (devices.get(i).getId().equals(contactId)) {
                    devices.set(i, device);
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
            // A new id is appended and only the new last position is notified. The searching label
            // is hidden from the first find on and is not shown again on this screen.
            devices.add(device);
            adapter.notifyItemInserted(devices.size() - 1);
            tvSearching.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wired_add_second_step);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        deviceType = getIntent().getStringExtra("deviceType");
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.camera_wired_search_title));
        rvDevice.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceAdapter();
        rvDevice.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh helper on each resume, matched by onPause, which stops it and drops it.
        udpHelper = new UDPHelper();
        udpHelper.setCallBack(searchHandler);
    }

    @Override
    protected void onPause() {
        // Stopping here ends the LAN search while the screen is hidden; clearing the field leaves
        // the next onResume to create a new helper.
        if (udpHelper != null) {
            udpHelper.StopListen();
            udpHelper = null;
        }
        super.onPause();
    }

    private void select(LocalDevice device) {
        // Being static, the choice reaches the next screen without going into the Intent, and it
        // stays set after this screen closes.
        selectDevice = device;
        Intent intent = new Intent(this, WiredAddThirdStepActivity.class);
        intent.putExtra("deviceType", deviceType);
        startActivity(intent);
    }

    private class DeviceAdapter extends RecyclerView.Adapter<DeviceHolder> {

        @Override
        public DeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DeviceHolder(LayoutInflater.from(WiredAddSecondStepActivity.this)
                    .inflate(R.layout.item_wired_device, parent, false));
        }

        @Override
        public void onBindViewHolder(final DeviceHolder holder, int position) {
            LocalDevice device = devices.get(position);
            holder.tvDeviceId.setText(getString(R.string.camera_set_txt_device_id) + ": " + device.getId());
            holder.tvDeviceIp.setText(device.getIP());
            // The flag set in searchHandler picks the password label.
            holder.tvDeviceState.setText(getString(device.getFlag() == 0
                    ? R.string.camera_wired_txt_no_pwd : R.string.camera_wired_txt_has_pwd));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time because rows can change as replies arrive;
                    // a tap during a pending change (NO_POSITION) is ignored.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        select(devices.get(position));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }
    }

    private static class DeviceHolder extends RecyclerView.ViewHolder {
        final TextView tvDeviceId;
        final TextView tvDeviceIp;
        final TextView tvDeviceState;

        DeviceHolder(View itemView) {
            super(itemView);
            tvDeviceId = (TextView) itemView.findViewById(R.id.tv_device_id);
            tvDeviceIp = (TextView) itemView.findViewById(R.id.tv_device_ip);
            tvDeviceState = (TextView) itemView.findViewById(R.id.tv_device_state);
        }
    }
}
