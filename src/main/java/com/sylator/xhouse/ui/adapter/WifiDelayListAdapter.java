/*
 * Binds WifiDelayTaskVo entries to the item_timer_task layout shared with the timer list, and
 * borrows WifiTimerListAdapter's static routeText and actionText so switches and on/off are worded
 * alike in both lists. The cycle column always shows the fixed delay-off label rather than
 * weekdays. Two views per row, the body and the delete area, report taps to one listener, which
 * tells them apart by view id.
 */
package com.sylator.xhouse.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.entity.TimingVo;
import com.sylator.xhouse.entity.WifiDelayTaskVo;

import java.util.List;

/**
 * The delay-off tasks of a Wi-Fi light panel: the delay (hours:minutes:seconds after the light is
 * switched on) and the switch it works. A tap on the row goes to the listener to edit; the row
 * slides left to show Delete (R.id.layout_timer_delete), whose tap goes to the listener too.
 */
public class WifiDelayListAdapter extends RecyclerView.Adapter<WifiDelayListAdapter.ViewHolder> {
    private Context context;
    private List<WifiDelayTaskVo> datas;
    private OnItemClickListener onItemClickListener;

    public WifiDelayListAdapter(Context context, List<WifiDelayTaskVo> datas) {
        this.context = context;
        this.datas = datas;
    }

    /** Shows another list and redraws; the screen removes rows from this list itself. */
    public void setDatas(List<WifiDelayTaskVo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Two-digit field: null or "" gives "00", one character gets a leading zero ("5" gives "05"),
     * and longer values such as "120" pass unchanged.
     */
    private static String pad(String value) {
        if (value == null || "".equals(value)) {
            return "00";
        }
        return value.length() == 1 ? "0" + value : value;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_timer_task, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WifiDelayTaskVo task = datas.get(position);
        TimingVo delay = task.getEndTime();
        // Hour "1", minute "30", second "" gives "01:30:00"; a task without an end time shows
        // empty text.
        holder.tvTime.setText(delay == null ? "" : pad(delay.getHour()) + ":" + pad(delay.getMinute()) + ":" + pad(delay.getSecond()));
        holder.tvCycle.setText(R.string.wifilcp_detail_txt_delay_off);
        // routeText gives null for a missing route, a numbered label for "02" (parsed to 2), and
        // the raw text when the route is not a number.
        String route = WifiTimerListAdapter.routeText(context, R.string.timer_txt_route, task.getRoute());
        holder.tvRoute.setText(route);
        // Shown or hidden every bind, since recycled rows may carry the previous task's
        // visibility.
        holder.tvRoute.setVisibility(route == null ? View.GONE : View.VISIBLE);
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
            // layout_timer_item is the edit target and layout_timer_delete the delete target; both
            // go to the same onClick.
            itemView.findViewById(R.id.layout_timer_item).setOnClickListener(this);
            itemView.findViewById(R.id.layout_timer_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps during removal or before the next layout give NO_POSITION and are dropped.
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
