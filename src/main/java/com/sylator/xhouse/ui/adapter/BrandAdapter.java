/*
 * Each brand string fills one item_brand row as is. The ViewHolder listens for taps on its own row
 * and passes the row's current position to the listener set through setOnItemClickListener, so the
 * screen maps the position back to its list.
 */
package com.sylator.xhouse.ui.adapter;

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
 * List of brand names. The list is held by reference, so the screen refills it and notifies.
 */
public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.ViewHolder> {
    private Context context;
    private List<String> datas;
    /**
     * Stays null until set; while it is null, taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public BrandAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_brand, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvBrand.setText(datas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no row is bound.
        return datas == null ? 0 : datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvBrand;

        ViewHolder(View itemView) {
            super(itemView);
            tvBrand = (TextView) itemView.findViewById(R.id.tv_brand_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() is NO_POSITION (-1) while the row is being removed or awaiting
            // layout, so this check keeps -1 from reaching the listener.
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
