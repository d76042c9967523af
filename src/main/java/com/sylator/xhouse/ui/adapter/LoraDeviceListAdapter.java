/*
 * Takes the device list given at construction and draws one row per LoraDeviceVo. Battery state
 * and online state are worked out from raw fields during binding. The adapter has no setter and no
 * click handling, so rows only display.
 */
package com.sylator.xhouse.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.LoraDeviceVo;

import java.util.List;

/**
 * The sensors and sirens attached to a LoRa security hub, on the hub's page: icon, name, serial
 * number, battery (low or normal) and whether it is online.
 */
public class LoraDeviceListAdapter extends RecyclerView.Adapter<LoraDeviceListAdapter.ViewHolder> {
    private Context context;
    /**
     * May be null, which shows as an empty list.
     */
    private List<LoraDeviceVo> datas;

    public LoraDeviceListAdapter(Context context, List<LoraDeviceVo> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lora_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LoraDeviceVo device = datas.get(position);
        // The helper's result is used directly, with no fallback for a missing icon.
        holder.imgIcon.setImageResource(Utils.getDeviceResourceIDByType(device.getDeviceType()));
        holder.tvName.setText(device.getAlias());
        holder.tvNo.setText(device.getDeviceNo());
        String battery = device.getBattery();
        // As on the sensor's own page: a missing value or "LOW" counts as a low battery.
        boolean low = battery == null || "null".equals(battery) || "LOW".equals(battery);
        holder.imgBattery.setImageResource(low ? R.mipmap.lora_battery_low : R.mipmap.lora_battery_normal);
        holder.tvBattery.setText(low ? R.string.lora_host_detail_txt_battery_low : R.string.lora_host_detail_txt_battery_normal);
        // Only a status of 0 reads as offline; any other number reads as online.
        boolean online = device.getStatus() != 0;
        holder.tvStatus.setText(online ? R.string.txt_device_status_online : R.string.txt_device_status_offline);
        // Colors are set on every bind so a recycled row does not keep its previous device's
        // color.
        holder.tvStatus.setTextColor(online ? 0xFF4CAF50 : 0xFF9E9E9E);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Static, since rows use nothing from the adapter and register no listeners.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView tvName;
        TextView tvNo;
        ImageView imgBattery;
        TextView tvBattery;
        TextView tvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_device_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_device_name);
            tvNo = (TextView) itemView.findViewById(R.id.tv_device_no);
            imgBattery = (ImageView) itemView.findViewById(R.id.img_battery);
            tvBattery = (TextView) itemView.findViewById(R.id.tv_battery);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_device_status);
        }
    }
}
