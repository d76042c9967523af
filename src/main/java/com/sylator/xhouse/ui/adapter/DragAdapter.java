package com.sylator.xhouse.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.callback.RecycleCallBack;
import com.sylator.xhouse.entity.DeviceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The drag-sortable device grid of the home tab. Each tile shows the device's icon (resourceId,
 * set by the home fragment), its name and whether it is online; IR devices and cameras also get a
 * power button (hub night light, remote power, camera arming). A tap on the tile, the power button
 * or the delete button goes to the screen's RecycleCallBack.itemOnClick with the tapped view, so
 * the screen tells them apart by id (R.id.detail_img_power, R.id.del).
 * <p>
 * A long press, which also starts the drag (DragItemCallBack), puts the grid in delete mode:
 * isSelect is set and the pressed tile's position goes into show, and only tiles in show get the
 * delete button. The screen moves the entry along when the tile is dragged, and clears isSelect
 * (Back, refresh) to leave the mode.
 */
public class DragAdapter extends RecyclerView.Adapter<DragAdapter.ViewHolder> {
    /** Delete mode is on. */
    public boolean isSelect = false;
    /** Positions whose tile shows the delete button while isSelect is on. */
    public Map<Integer, Integer> show = new HashMap<>();

    private RecycleCallBack callBack;
    private List<DeviceInfo> datas;
    private Context context;

    public DragAdapter(RecycleCallBack callBack, List<DeviceInfo> datas, Context context) {
        this.callBack = callBack;
        this.datas = datas;
        this.context = context;
    }

    /**
     * Takes the screen's list. It does not redraw: during a drag a full redraw would drop the
     * dragged tile, so the screen notifies as it needs.
     */
    public void setData(List<DeviceInfo> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeviceInfo info = datas.get(position);
        if (info.getResourceId() != 0) {
            holder.imgIcon.setImageResource(info.getResourceId());
        } else {
            holder.imgIcon.setImageDrawable(null);
        }
        String name = info.getAlias();
        if (name == null || "".equals(name)) {
            name = info.getName();
        }
        holder.tvName.setText(name);

        boolean online = info.getStatus() != 0;
        holder.tvStatus.setText(online ? R.string.txt_device_status_online : R.string.txt_device_status_offline);
        holder.tvStatus.setTextColor(online ? 0xFF4CAF50 : 0xFF9E9E9E);
        holder.itemView.setAlpha(online ? 1f : 0.6f);

        String deviceType = info.getDeviceType();
        if ("CAMERA".equals(deviceType) && "JW".equals(info.getBrand())) {
            // For a camera the button arms (defenceStatus 1) and disarms it.
            holder.imgPower.setVisibility(View.VISIBLE);
            boolean armed = info.getDefenceStatus() != null && info.getDefenceStatus() == 1;
            holder.imgPower.setImageResource(armed ? R.mipmap.device_host_power_open : R.mipmap.device_host_power_close);
        } else if (deviceType != null && deviceType.startsWith("INFRARED")) {
            holder.imgPower.setVisibility(View.VISIBLE);
            boolean on = info.getSwitchs() != null && info.getSwitchs() == 1;
            holder.imgPower.setImageResource(on ? R.mipmap.device_host_power_open : R.mipmap.device_host_power_close);
        } else {
            holder.imgPower.setVisibility(View.GONE);
        }

        holder.imgDel.setVisibility(isSelect && show.containsKey(position) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView imgIcon;
        TextView tvName;
        TextView tvStatus;
        ImageButton imgPower;
        ImageButton imgDel;

        ViewHolder(View itemView) {
            super(itemView);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_device_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_device_name);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_device_status);
            imgPower = (ImageButton) itemView.findViewById(R.id.detail_img_power);
            imgDel = (ImageButton) itemView.findViewById(R.id.del);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            imgPower.setOnClickListener(this);
            imgDel.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (callBack != null && position != RecyclerView.NO_POSITION) {
                callBack.itemOnClick(position, v);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return false;
            }
            Integer shown = null;
            for (Integer key : show.keySet()) {
                shown = key;
            }
            isSelect = true;
            show.clear();
            show.put(position, position);
            // Only this tile is touched directly, so the drag that the same press starts keeps
            // its view; the tile that showed the button before is redrawn without it.
            imgDel.setVisibility(View.VISIBLE);
            if (shown != null && shown != position && shown < getItemCount()) {
                notifyItemChanged(shown);
            }
            return true;
        }
    }
}
