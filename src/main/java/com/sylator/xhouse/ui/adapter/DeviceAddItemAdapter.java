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
import com.sylator.xhouse.entity.DeviceAddItemBean;

import java.util.List;

/**
 * Tiles of one section of the add-device grid: the device's picture and name. A tap on a tile is
 * handed to the listener with the tile's position; DeviceAddRightAdapter routes it by name.
 */
public class DeviceAddItemAdapter extends RecyclerView.Adapter<DeviceAddItemAdapter.ViewHolder> {
    private Context context;
    private List<DeviceAddItemBean> datas;
    private OnItemClickListener onItemClickListener;

    public DeviceAddItemAdapter(Context context, List<DeviceAddItemBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_device_add_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeviceAddItemBean bean = datas.get(position);
        if (bean.getPic() != 0) {
            holder.imgPic.setImageResource(bean.getPic());
        } else {
            holder.imgPic.setImageDrawable(null);
        }
        holder.tvName.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgPic;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            imgPic = (ImageView) itemView.findViewById(R.id.img_device_pic);
            tvName = (TextView) itemView.findViewById(R.id.tv_device_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is read at tap time, so one set after the grid is shown still counts.
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
