/*
 * Binds LoraHostVo entries to item_host_select rows with the hub icon, alias, MAC and a check
 * image, and marks at most one row: the one whose index equals thisPosition. Selection is a single
 * int rather than a map, so picking another hub means calling setThisPosition and then notifying
 * the adapter. Taps reach the OnItemClickListener with the adapter position.
 */
package com.sylator.xhouse.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.entity.LoraHostVo;

import java.util.List;

/**
 * LoRa security hubs to bind a sensor to: name, MAC and a check mark on the row at thisPosition.
 * It starts at 0; the screen sets the hub the sensor is on. Setting it does not redraw.
 */
public class LoraHostListAdapter extends RecyclerView.Adapter<LoraHostListAdapter.ViewHolder> {
    private Context context;
    private List<LoraHostVo> datas;
    private OnItemClickListener onItemClickListener;
    /**
     * The default 0 checks the first hub until the screen sets another index; a value outside 0 to
     * size-1, for example -1, leaves every row unchecked.
     */
    private int thisPosition = 0;

    public LoraHostListAdapter(Context context, List<LoraHostVo> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * The caller must notify both the old and the new row, or a full redraw, for the check mark to
     * move.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_host_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LoraHostVo host = datas.get(position);
        holder.imgIcon.setImageResource(R.mipmap.home_rf_gateway_host);
        holder.tvName.setText(host.getAlias());
        holder.tvMac.setText(host.getMac());
        // The comparison runs on every bind, so a recycled holder loses any check it showed for an
        // earlier position.
        holder.imgIsCheck.setImageResource(position == thisPosition ? R.mipmap.checkbox_check : R.mipmap.checkbox_default);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgIcon;
        TextView tvName;
        TextView tvMac;
        ImageView imgIsCheck;

        ViewHolder(View itemView) {
            super(itemView);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_host_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_host_name);
            tvMac = (TextView) itemView.findViewById(R.id.tv_host_mac);
            imgIsCheck = (ImageView) itemView.findViewById(R.id.img_is_check);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION taps, which happen while the row is being removed or laid out, are
            // dropped.
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
