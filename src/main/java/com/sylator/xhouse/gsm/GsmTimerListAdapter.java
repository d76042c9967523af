/*
 * RecyclerView adapter that turns each WifiDeviceTaskVo in its list into a timer row. It borrows
 * the cycle and action wording from WifiTimerListAdapter's static helpers, so both device kinds
 * word them the same way. setDatas swaps the list and redraws. Clicks on the row or on Delete go
 * to one listener with the adapter position, and the screen maps that position back to its own
 * list.
 */
package com.sylator.xhouse.gsm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.entity.TimingVo;
import com.sylator.xhouse.entity.WifiDeviceTaskVo;
import com.sylator.xhouse.ui.adapter.WifiTimerListAdapter;

import java.util.List;

/**
 * The timers of a GSM relay: time of day, once or the weekdays it repeats on, and on/off. A tap on
 * the row goes to the listener to edit; the row slides left to show Delete
 * (R.id.layout_timer_delete), whose tap goes to the listener too.
 */
public class GsmTimerListAdapter extends RecyclerView.Adapter<GsmTimerListAdapter.ViewHolder> {
    private Context context;
    private List<WifiDeviceTaskVo> datas;
    private String deviceType;
    private OnItemClickListener onItemClickListener;

    public GsmTimerListAdapter(Context context, List<WifiDeviceTaskVo> datas, String deviceType) {
        this.context = context;
        // The list is kept by reference, so the screen's later removals show up here once it
        // notifies.
        this.datas = datas;
        this.deviceType = deviceType;
    }

    /** Shows another list and redraws; the screen removes rows from this list itself. */
    public void setDatas(List<WifiDeviceTaskVo> datas) {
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
        WifiDeviceTaskVo task = datas.get(position);
        // A task without a timingTime shows an empty time. The null time is still passed to
        // cycleText as it is.
        TimingVo time = task.getTimingTime();
        holder.tvTime.setText(time == null ? "" : time.getTimes());
        holder.tvCycle.setText(WifiTimerListAdapter.cycleText(context, task.getRepeatType(), time));
        // The route text of the shared item_timer_task layout is hidden on every bind, because
        // tasks in this list show no route.
        holder.tvRoute.setVisibility(View.GONE);
        // The raw action string goes to actionText to be turned into on/off wording.
        holder.tvAction.setText(WifiTimerListAdapter.actionText(context, task.getAction()));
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
            // Row and Delete share one handler. The listener tells them apart by comparing the
            // view id with R.id.layout_timer_item or R.id.layout_timer_delete.
            itemView.findViewById(R.id.layout_timer_item).setOnClickListener(this);
            itemView.findViewById(R.id.layout_timer_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps that come while the row has no adapter position, such as during a removal, are
            // dropped.
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
