/*
 * Binds RfDeviceOperateVo records to item_opt_log rows, each with a time and the action text. It
 * has no click handling and no way to swap the list; the list passed in is read at bind time.
 */
package com.sylator.xhouse.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.entity.RfDeviceOperateVo;

import java.util.List;

import util.DateFormateUtil;

/**
 * The recent operations of a Wi-Fi Pro remote on its detail screen: when (date and time) and which
 * key was sent.
 */
public class WifiControlProOptListAdapter extends RecyclerView.Adapter<WifiControlProOptListAdapter.ViewHolder> {
    private Context context;
    private List<RfDeviceOperateVo> datas;

    public WifiControlProOptListAdapter(Context context, List<RfDeviceOperateVo> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_opt_log, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RfDeviceOperateVo operate = datas.get(position);
        // A numeric operating time wins: it is formatted with RfDetailOptListAdapter's
        // TIME_PATTERN so both logs look alike; without it the ready-made optTime string is shown.
        Long time = operate.getOperatingTime();
        if (time != null) {
            holder.tvTime.setText(DateFormateUtil.timeStampDate(time, RfDetailOptListAdapter.TIME_PATTERN));
        } else {
            holder.tvTime.setText(operate.getOptTime());
        }
        holder.tvAction.setText(operate.getAction());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return datas == null ? 0 : datas.size();
    }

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
