package com.sylator.xhouse.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.entity.LoraDefenceVo;
import com.sylator.xhouse.entity.TimingVo;

import java.util.List;

/**
 * The arming schedules of a LoRa device: time of day, once or the weekdays it repeats on, and
 * what it does (defenceType "01" arm, "00" disarm; for a siren, LORA_AH, on and off). A tap on
 * the row goes to the listener to edit; the row slides left to show Delete
 * (R.id.layout_timer_delete), whose tap goes to the listener too.
 */
public class LoraDefenceTasksAdapter extends RecyclerView.Adapter<LoraDefenceTasksAdapter.ViewHolder> {
    private Context context;
    private List<LoraDefenceVo> datas;
    private String deviceType;
    private OnItemClickListener onItemClickListener;

    public LoraDefenceTasksAdapter(Context context, List<LoraDefenceVo> datas, String deviceType) {
        this.context = context;
        this.datas = datas;
        this.deviceType = deviceType;
    }

    /** Shows another list and redraws; the screen removes rows from this list itself. */
    public void setDatas(List<LoraDefenceVo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_timer_task, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LoraDefenceVo task = datas.get(position);
        TimingVo time = task.getTimingTime();
        holder.tvTime.setText(time == null ? "" : time.getTimes());
        holder.tvCycle.setText(WifiTimerListAdapter.cycleText(context, task.getRepeatType(), time));
        holder.tvRoute.setVisibility(View.GONE);
        boolean siren = "LORA_AH".equals(deviceType);
        if ("01".equals(task.getDefenceType())) {
            holder.tvAction.setText(siren ? R.string.lora_device_detail_txt_open : R.string.txt_device_arming);
        } else if ("00".equals(task.getDefenceType())) {
            holder.tvAction.setText(siren ? R.string.lora_device_detail_txt_close : R.string.txt_device_disarm);
        } else {
            holder.tvAction.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTime;
        TextView tvCycle;
        TextView tvRoute;
        TextView tvAction;

        ViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_timer_time);
            tvCycle = (TextView) itemView.findViewById(R.id.tv_timer_cycle);
            tvRoute = (TextView) itemView.findViewById(R.id.tv_timer_route);
            tvAction = (TextView) itemView.findViewById(R.id.tv_timer_action);
            itemView.findViewById(R.id.layout_timer_item).setOnClickListener(this);
            itemView.findViewById(R.id.layout_timer_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
