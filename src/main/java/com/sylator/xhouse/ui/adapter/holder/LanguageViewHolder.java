package com.sylator.xhouse.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.callback.OnItemClickListener;

/**
 * Row of the language list (item_language): language name and check mark. A tap on the row is
 * handed to the listener given at creation, with the row's current position.
 */
public class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView tvLanguage;
    public ImageView imgIsCheck;
    private OnItemClickListener onItemClickListener;

    public LanguageViewHolder(View itemView, OnItemClickListener onItemClickListener) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;
        tvLanguage = (TextView) itemView.findViewById(R.id.tv_language);
        imgIsCheck = (ImageView) itemView.findViewById(R.id.img_is_check);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            onItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
