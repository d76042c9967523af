/*
 * Draws one item_nb_sycn_group row per NbLockSycnOptGroup and fills its layoutCommands container
 * with one item_nb_sycn_child view per NbDeviceCommandVo of that day. Each bind empties the
 * container and rebuilds it, so a recycled holder never keeps another day's commands. The child
 * callbacks pass only the index within the day; to know which day was hit, the listener reads
 * v.getTag(). setData does not notify, so the caller must redraw after it.
 */
package com.sylator.xhouse.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.callback.OnItemClickAndLongClickListener;
import com.sylator.xhouse.entity.NbDeviceCommandVo;
import com.sylator.xhouse.entity.NbLockSycnOptGroup;

import java.util.List;

import util.DateFormateUtil;

/**
 * The commands waiting to be synced to an NB lock, grouped by day: a row per day (date, weekday)
 * holding that day's commands (time, action and a delete button). A tap on a command's delete
 * button (R.id.layout_sycn_delete) goes to the listener with the command's index within its day;
 * the button carries the day's index as its tag. A long press on a command goes to
 * onItemLongClick the same way.
 */
public class NbLockSycnParentInfoAdapter extends RecyclerView.Adapter<NbLockSycnParentInfoAdapter.ViewHolder> {
    private Context context;
    private List<NbLockSycnOptGroup> datas;
    private OnItemClickAndLongClickListener onItemClickListener;

    public NbLockSycnParentInfoAdapter(Context context, List<NbLockSycnOptGroup> datas) {
        this.context = context;
        this.datas = datas;
    }

    /** Takes the screen's new list of days; the screen notifies. */
    public void setData(List<NbLockSycnOptGroup> datas) {
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickAndLongClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_nb_sycn_group, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NbLockSycnOptGroup group = datas.get(position);
        List<NbDeviceCommandVo> commands = group.getOperateInfoList();
        // The heading comes from the first command's createTime formatted as yyyy-MM-dd. When the
        // list is null or empty, or that time is null, the group's optMonth text is shown instead.
        Long firstTime = commands != null && !commands.isEmpty() ? commands.get(0).getCreateTime() : null;
        holder.tvDate.setText(firstTime != null ? DateFormateUtil.timeStampDate(firstTime, "yyyy-MM-dd") : group.getOptMonth());
        holder.tvWeek.setText(group.getWeek());

        // This has to run before the early return, so that a holder reused from a day with
        // commands shows none for a day whose list is null.
        holder.layoutCommands.removeAllViews();
        if (commands == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Child views are inflated anew on every bind rather than recycled, so bind cost grows
        // with the number of commands in the day.
        for (int i = 0; i < commands.size(); i++) {
            NbDeviceCommandVo command = commands.get(i);
            View row = inflater.inflate(R.layout.item_nb_sycn_child, holder.layoutCommands, false);
            TextView tvTime = (TextView) row.findViewById(R.id.tv_sycn_time);
            TextView tvAction = (TextView) row.findViewById(R.id.tv_sycn_action);
            View delete = row.findViewById(R.id.layout_sycn_delete);
            // A null createTime shows an empty time instead of being passed to the formatter.
            tvTime.setText(command.getCreateTime() != null ? DateFormateUtil.timeStampDate(command.getCreateTime(), "HH:mm") : "");
            tvAction.setText(command.getAction());
            // The anonymous listeners need a final copy, because the loop variable i changes and
            // cannot be captured.
            final int childIndex = i;
            // This is the index at bind time; if days are inserted or removed without a rebind,
            // the tag keeps the old index.
            delete.setTag(position);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, childIndex);
                    }
                }
            });
            // The long-press row carries the same day index as its delete button, so both
            // callbacks find the day the same way.
            row.setTag(position);
            row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(v, childIndex);
                        // Returning true consumes the long press; with no listener, false lets the
                        // event carry on.
                        return true;
                    }
                    return false;
                }
            });
            holder.layoutCommands.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * The holder is static and only finds the three views; all listeners are attached per command
     * in onBindViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvWeek;
        LinearLayout layoutCommands;

        ViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tv_sycn_date);
            tvWeek = (TextView) itemView.findViewById(R.id.tv_sycn_week);
            layoutCommands = (LinearLayout) itemView.findViewById(R.id.layout_sycn_commands);
        }
    }
}
