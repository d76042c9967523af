/*
 * Binds RfRCOperateVo entries to item_opt_log rows. Each row shows the operatingTime timestamp
 * formatted with TIME_PATTERN and the action text as given. setDatas swaps the list and redraws
 * everything; the rows take no taps.
 */
package com.sylator.xhouse.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.entity.RfRCOperateVo;

import java.util.List;

import util.DateFormateUtil;

/**
 * The recent operations shown under an RF, Zigbee or Bluetooth device's controls: when (date and
 * time) and what was done.
 */
public class RfDetailOptListAdapter extends RecyclerView.Adapter<RfDetailOptListAdapter.ViewHolder> {
    /**
     * The field is package-private, so classes in this package can read the same pattern.
     */
    static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private Context context;
    private List<RfRCOperateVo> datas;

    public RfDetailOptListAdapter(Context context, List<RfRCOperateVo> datas) {
        this.context = context;
        this.datas = datas;
    }

    /** Shows another list and redraws. */
    public void setDatas(List<RfRCOperateVo> datas) {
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
        RfRCOperateVo operate = datas.get(position);
        Long time = operate.getOperatingTime();
        // A null timestamp shows empty text instead of being passed to the formatter; the text is
        // reset on every bind, so recycled rows keep no old time.
        holder.tvTime.setText(time == null ? "" : DateFormateUtil.timeStampDate(time, TIME_PATTERN));
        holder.tvAction.setText(operate.getAction());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so datas.get is never reached with it.
        return datas == null ? 0 : datas.size();
    }

    /**
     * The holder is static and finds its two text views once per inflated row.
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
