package com.sylator.xhouse.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.callback.OnItemClickListener;

/**
 * Row of the RF remote model list (item_rf_remote_type): the model name. A tap on the row is
 * handed to the listener given at creation, with the row's current position.
 */
public class RFRemoteTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView tvType;
    private OnItemClickListener onItemClickListener;

    public RFRemoteTypeViewHolder(View itemView, OnItemClickListener onItemClickListener) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;
        tvType = (TextView) itemView.findViewById(R.id.tv_type);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            onItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
