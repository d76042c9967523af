/*
 * Binds each LoraOperateLogVo to a time line and an action line. The screen can swap the list
 * through setData. Time is formatted with the pattern held by RfDetailOptListAdapter, so both logs
 * use the same date format.
 */
package com.sylator.xhouse.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.entity.LoraOperateLogVo;

import java.util.List;

import util.DateFormateUtil;

/**
 * The log of a LoRa sensor or siren on its detail screen: when (date and time) and what happened.
 */
public class LoraDeviceLogAdapter extends RecyclerView.Adapter<LoraDeviceLogAdapter.ViewHolder> {
    private Context context;
    /**
     * May be null, which reads as no rows.
     */
    private List<LoraOperateLogVo> datas;

    public LoraDeviceLogAdapter(Context context, List<LoraOperateLogVo> datas) {
        this.context = context;
        this.datas = datas;
    }

    /** Shows another list and redraws. */
    public void setData(List<LoraOperateLogVo> datas) {
        // The list itself is kept, and the full redraw picks up every row.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_opt_log, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LoraOperateLogVo log = datas.get(position);
        Long time = log.getOperatingTime();
        // A missing timestamp shows as empty text instead of being passed to the formatter.
        holder.tvTime.setText(time == null ? "" : DateFormateUtil.timeStampDate(time, RfDetailOptListAdapter.TIME_PATTERN));
        // The action text is shown as received, with no mapping.
        holder.tvAction.setText(log.getAction());
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Static, as rows are not clickable and need nothing from the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvAction;

        ViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_opt_time);
            tvAction = (TextView) itemView.findViewById(R.id.tv_opt_action);
        }
    }
}
