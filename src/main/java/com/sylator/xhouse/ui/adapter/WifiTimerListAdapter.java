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
import com.sylator.xhouse.entity.WifiDeviceTaskVo;

import java.util.List;

/**
 * The timers of a Wi-Fi device: time of day, once or the weekdays it repeats on, the switch (2-
 * and 3-gang light panels) or key (Wi-Fi Pro remote) it works, and on/off. A tap on the row goes
 * to the listener to edit; the row slides left to show Delete (R.id.layout_timer_delete), whose
 * tap goes to the listener too.
 */
public class WifiTimerListAdapter extends RecyclerView.Adapter<WifiTimerListAdapter.ViewHolder> {
    private Context context;
    private List<WifiDeviceTaskVo> datas;
    private String deviceType;
    private OnItemClickListener onItemClickListener;

    public WifiTimerListAdapter(Context context, List<WifiDeviceTaskVo> datas, String deviceType) {
        this.context = context;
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
        TimingVo time = task.getTimingTime();
        holder.tvTime.setText(time == null ? "" : time.getTimes());
        holder.tvCycle.setText(cycleText(context, task.getRepeatType(), time));
        String route = null;
        if ("WIFI_TWO_LCP".equals(deviceType) || "WIFI_THREE_LCP".equals(deviceType)) {
            route = routeText(context, R.string.timer_txt_route, task.getRoute());
        } else if ("WIFI_REMOTE_CONTROL".equals(deviceType)) {
            route = routeText(context, R.string.timer_txt_key, task.getRoute());
        }
        holder.tvRoute.setText(route);
        holder.tvRoute.setVisibility(route == null ? View.GONE : View.VISIBLE);
        holder.tvAction.setText(actionText(context, task.getAction()));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /** "Once", or the weekdays of a repeating task. */
    public static String cycleText(Context context, String repeatType, TimingVo time) {
        if ("ONCE".equals(repeatType)) {
            return context.getString(R.string.timer_txt_once);
        }
        return time == null ? "" : time.getTimingCycle(context);
    }

    /** "Switch 2" for route "02" (format resource with the route's number); null without one. */
    public static String routeText(Context context, int format, String route) {
        if (route == null || "".equals(route)) {
            return null;
        }
        try {
            return context.getString(format, Integer.parseInt(route.trim()));
        } catch (NumberFormatException e) {
            return route;
        }
    }

    /**
     * On or Off for the actions "on" and "off" and for a light panel's key names (WIFI_LIGHT_THREE_2_ON);
     * other actions are shown as they are.
     */
    public static String actionText(Context context, String action) {
        if ("on".equalsIgnoreCase(action) || action != null && action.startsWith("WIFI_LIGHT_") && action.endsWith("_ON")) {
            return context.getString(R.string.wifilcp_detail_txt_on);
        } else if ("off".equalsIgnoreCase(action) || action != null && action.startsWith("WIFI_LIGHT_") && action.endsWith("_OFF")) {
            return context.getString(R.string.wifilcp_detail_txt_off);
        }
        return action == null ? "" : action;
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
