/*
 * Lists Gizwits Wi-Fi devices with product name and MAC address. A radio button is checked only on
 * the row at the stored position. Each row's button sends a night-light command to that row's
 * device through a Yaokan DeviceController. As in the other list adapters, callers set the
 * position and then refresh.
 */
package com.sylator.xhouse.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.ui.adapter.holder.InfraredListViewHolder;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.yaokan.sdk.wifi.DeviceController;

import java.util.List;

public class InfraredListAdapter extends RecyclerView.Adapter<InfraredListViewHolder> {
    private Context context;
    private List<GizWifiDevice> deviceList;
    private OnItemClickListener onItemClickListener;
    /**
     * Index of the row whose radio button is checked; it defaults to 0, so the first device starts
     * checked.
     */
    private int thisPosition;

    public InfraredListAdapter(Context context, List<GizWifiDevice> deviceList) {
        this.context=context;
        this.deviceList=deviceList;
    }

    @Override
    public InfraredListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(context,R.layout.item_infrared_repeater_list,null);
        view.setLayoutParams(new RecyclerView.LayoutParams(-1,-2));
        return new InfraredListViewHolder(view,onItemClickListener);
    }

    @Override
    public void onBindViewHolder(InfraredListViewHolder holder, int position) {
        // Final so the click listener below captures this row's device; each bind replaces the
        // listener left by the holder's previous row.
        final GizWifiDevice gizWifiDevice = deviceList.get(position);
        holder.tvProductName.setText(gizWifiDevice.getProductName());
        holder.tvMacAddress.setText(gizWifiDevice.getMacAddress());
        holder.btnLightSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开小夜灯
                DeviceController deviceController=new DeviceController(context, gizWifiDevice, null);
                deviceController.sendNightLight();
            }
        });
        // Both check states are set explicitly because a recycled holder keeps the previous row's
        // check.
        if(position==getthisPosition()){
            holder.rbInfrared.setChecked(true);
        }else {
            holder.rbInfrared.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
