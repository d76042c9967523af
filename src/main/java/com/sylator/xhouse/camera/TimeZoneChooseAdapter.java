package com.sylator.xhouse.camera;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylator.xhouse.R;

import java.util.List;

/**
 * Single-choice list of texts (time zones, video formats, buzzer or alarm recording times). The
 * row whose text equals the chosen one shows the check mark; a tap makes that row the chosen one
 * and tells the listener its position (the screen then redraws the list).
 * The row layout needs tv_timezone (the text) and img_check (the mark).
 */
public class TimeZoneChooseAdapter extends RecyclerView.Adapter<TimeZoneChooseAdapter.ViewHolder> {

    /** Tap on a row. */
    public interface OnitemClick {
        void onitemClick(int position);
    }

    private final Context context;
    private final int layoutId;
    private final List<String> list;
    private String selected;
    private OnitemClick onitemClick;

    public TimeZoneChooseAdapter(Context context, int layoutId, List<String> list, String selected) {
        this.context = context;
        this.layoutId = layoutId;
        this.list = list;
        this.selected = selected;
    }

    public void setOnitemClick(OnitemClick onitemClick) {
        this.onitemClick = onitemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String text = list.get(position);
        holder.tvText.setText(text);
        holder.imgCheck.setVisibility(TextUtils.equals(text, selected) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selected = list.get(position);
                if (onitemClick != null) {
                    onitemClick.onitemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvText;
        final ImageView imgCheck;

        ViewHolder(View itemView) {
            super(itemView);
            tvText = (TextView) itemView.findViewById(R.id.tv_timezone);
            imgCheck = (ImageView) itemView.findViewById(R.id.img_check);
        }
    }
}
