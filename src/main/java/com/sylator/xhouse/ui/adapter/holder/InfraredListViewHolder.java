package com.sylator.xhouse.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.callback.OnItemClickListener;

/**
 * Row of the IR hub list (item_infrared_repeater_list): radio button, product name, MAC address
 * and the night-light test button. A tap on the row (not on the button, which the adapter wires)
 * is handed to the listener given at creation, with the row's current position.
 */
public class InfraredListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public RadioButton rbInfrared;
    public TextView tvProductName;
    public TextView tvMacAddress;
    public Button btnLightSwitch;
    private OnItemClickListener onItemClickListener;

    public InfraredListViewHolder(View itemView, OnItemClickListener onItemClickListener) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;
        rbInfrared = (RadioButton) itemView.findViewById(R.id.rb_infrared);
        tvProductName = (TextView) itemView.findViewById(R.id.tv_product_name);
        tvMacAddress = (TextView) itemView.findViewById(R.id.tv_mac_address);
        btnLightSwitch = (Button) itemView.findViewById(R.id.btn_light_switch);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            onItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
