/*
 * Flattens a list of OperateLogGroup into one row list, where each day gives a header row
 * followed, unless folded, by one row per RfDeviceOperateVo. getItemCount, getItemViewType and
 * onBindViewHolder all work through childCount and locate, which walk the groups from the start on
 * each call. Because of that, the rows always follow the current list and the collapsed set
 * without any cached offsets. A header tap toggles the day's key in collapsed and calls
 * notifyDataSetChanged, so the RecyclerView asks for the count and the types again. Each lookup is
 * linear in the number of groups.
 */
package com.sylator.xhouse.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.entity.OperateLogGroup;
import com.sylator.xhouse.entity.RfDeviceOperateVo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import util.DateFormateUtil;

/**
 * An operation log grouped by day, as an expandable list: a header row per day (date, month and
 * weekday) followed by that day's records (time and action). Tapping a header folds its day in or
 * out; days start unfolded. The screens change the list they handed over (clear it on refresh)
 * and notify, so rows are worked out from the groups at each call.
 */
public class ParentInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    private Context context;
    private List<OperateLogGroup> datas;
    /** Folded days, by month and day. */
    private Set<String> collapsed = new HashSet<>();

    public ParentInfoAdapter(Context context, List<OperateLogGroup> datas) {
        this.context = context;
        this.datas = datas;
    }

    /** Takes the screen's new list of days; the screen notifies. */
    public void setData(List<OperateLogGroup> datas) {
        this.datas = datas;
    }

    private static String keyOf(OperateLogGroup group) {
        // For month text M and day text D the key is "M/D"; a null field turns into the text
        // "null" inside the key.
        return group.getMonth() + "/" + group.getDay();
    }

    private int childCount(OperateLogGroup group) {
        // A folded day and a day with a null record list both add no rows, leaving only the
        // header.
        if (collapsed.contains(keyOf(group)) || group.getOperateInfoList() == null) {
            return 0;
        }
        return group.getOperateInfoList().size();
    }

    /**
     * The group and child index of a row: {group, -1} for a header, {group, child} for a record.
     */
    private int[] locate(int position) {
        // row counts the flat rows before group g. Example with groups of 2, 0 and 3 records: g=0
        // moves row 0→1→3; g=1 moves 3→4→4; at g=2, row 4 is not 6, so row becomes 5, and 6 < 5+3
        // returns {2, 1}.
        int row = 0;
        for (int g = 0; g < datas.size(); g++) {
            if (row == position) {
                return new int[]{g, -1};
            }
            row++;
            int children = childCount(datas.get(g));
            if (position < row + children) {
                return new int[]{g, position - row};
            }
            row += children;
        }
        // {-1, -1} marks a position past the last row; onClick checks for it.
        return new int[]{-1, -1};
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of 0, so no position is ever bound and locate, which reads
        // datas.size(), is not reached from binding.
        if (datas == null) {
            return 0;
        }
        int count = 0;
        for (OperateLogGroup group : datas) {
            count += 1 + childCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // A child index of -1 means a header row; any other index is a record.
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_GROUP) {
            return new GroupHolder(inflater.inflate(R.layout.item_opt_log_group, parent, false));
        }
        return new ChildHolder(inflater.inflate(R.layout.item_opt_log, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        OperateLogGroup group = datas.get(at[0]);
        if (holder instanceof GroupHolder) {
            GroupHolder groupHolder = (GroupHolder) holder;
            groupHolder.tvDay.setText(group.getDay());
            groupHolder.tvMonth.setText(group.getMonth());
            groupHolder.tvWeek.setText(group.getWeek());
            // One glyph marks a folded day and another an open one; it is set on every bind so
            // recycled headers follow the current state.
            groupHolder.tvFold.setText(collapsed.contains(keyOf(group)) ? "\u25B8" : "\u25BE");
        } else {
            RfDeviceOperateVo operate = group.getOperateInfoList().get(at[1]);
            ChildHolder childHolder = (ChildHolder) holder;
            String time = operate.getOptTime();
            // The stored optTime text wins. Only when it is null or empty is operatingTime
            // formatted as HH:mm:ss; if both are missing, the time stays null or empty.
            if ((time == null || "".equals(time)) && operate.getOperatingTime() != null) {
                time = DateFormateUtil.timeStampDate(operate.getOperatingTime(), "HH:mm:ss");
            }
            childHolder.tvTime.setText(time);
            childHolder.tvAction.setText(operate.getAction());
        }
    }

    /**
     * The holder is not static because onClick needs the adapter's locate, datas and collapsed.
     */
    class GroupHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvDay;
        TextView tvMonth;
        TextView tvWeek;
        TextView tvFold;

        GroupHolder(View itemView) {
            super(itemView);
            tvDay = (TextView) itemView.findViewById(R.id.tv_log_day);
            tvMonth = (TextView) itemView.findViewById(R.id.tv_log_month);
            tvWeek = (TextView) itemView.findViewById(R.id.tv_log_week);
            tvFold = (TextView) itemView.findViewById(R.id.tv_log_fold);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int[] at = locate(position);
            if (at[0] < 0) {
                return;
            }
            String key = keyOf(datas.get(at[0]));
            // Set.remove returns false when the key was absent, so one call unfolds a folded day
            // and otherwise falls through to fold an open one.
            if (!collapsed.remove(key)) {
                collapsed.add(key);
            }
            // A full notify is needed because folding shifts the flat position of every row after
            // this header.
            notifyDataSetChanged();
        }
    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvAction;

        ChildHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_opt_time);
            tvAction = (TextView) itemView.findViewById(R.id.tv_opt_action);
        }
    }
}
