/*
 * Binds the list of alarm-plan texts to rows. Each row gets one click listener for both the row
 * body and its delete button, and the listener reports the row's position at the time of the tap.
 * The listener tells the two taps apart by the view's id.
 */
package com.sylator.xhouse.camera;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.callback.OnItemClickListener;

import java.util.List;

/**
 * Rows of the camera's alarm (defence) plans, one text each. A row slides left to show its delete
 * button (SwipeItemLayout); taps on the row (layout_alarm_item) and on the delete button
 * (layout_alarm_delete) both go to the listener with the row's position.
 */
public class AlarmListAdapter extends RecyclerView.Adapter<AlarmListAdapter.ViewHolder> {

    private final Context context;
    /**
     * The adapter keeps the caller's list reference, so the caller must call the notify methods
     * after changing it.
     */
    private final List<String> list;
    private OnItemClickListener onItemClickListener;

    public AlarmListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself while still using
        // the parent's layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_alarm_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvAlarm.setText(list.get(position));
        // One listener serves both views; v carries which of the two was tapped.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at tap time because the bound position goes stale
                // after inserts or removals. NO_POSITION means the row has been removed or is
                // waiting for layout, and then the tap is dropped.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        };
        holder.layoutItem.setOnClickListener(click);
        holder.layoutDelete.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final View layoutItem;
        final View layoutDelete;
        final TextView tvAlarm;

        ViewHolder(View itemView) {
            super(itemView);
            layoutItem = itemView.findViewById(R.id.layout_alarm_item);
            layoutDelete = itemView.findViewById(R.id.layout_alarm_delete);
            tvAlarm = (TextView) itemView.findViewById(R.id.tv_alarm);
        }
    }
}
