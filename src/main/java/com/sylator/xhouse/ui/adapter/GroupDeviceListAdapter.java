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
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.GroupDeviceInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Devices of a group being edited, in one of two forms:
 * <ul>
 * <li>isSet true: the group's devices; each row slides left (SwipeItemLayout) to show a delete
 * button, R.id.layout_device_delete, whose tap goes to the listener.</li>
 * <li>isSet false: the devices that can be picked; a tap on a row goes to the listener, and the
 * row shows a check mark while isSelected holds true for its position (the screen flips it).</li>
 * </ul>
 */
public class GroupDeviceListAdapter extends RecyclerView.Adapter<GroupDeviceListAdapter.ViewHolder> {
    /** Picked state by position; every position starts false. */
    public HashMap<Integer, Boolean> isSelected = new HashMap<>();

    private Context context;
    private List<GroupDeviceInfo> datas;
    private boolean isSet;
    private OnItemClickListener onItemClickListener;

    public GroupDeviceListAdapter(Context context, List<GroupDeviceInfo> datas, boolean isSet) {
        this.context = context;
        this.datas = datas;
        this.isSet = isSet;
        initSelected();
    }

    private void initSelected() {
        int size = datas == null ? 0 : datas.size();
        isSelected.clear();
        for (int i = 0; i < size; i++) {
            if (!isSelected.containsKey(i)) {
                isSelected.put(i, false);
            }
        }
    }

    /** Shows another list (the screen keeps no reference to the old one) and redraws. */
    public void setData(List<GroupDeviceInfo> datas) {
        this.datas = datas;
        initSelected();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = isSet ? R.layout.item_group_device_set : R.layout.item_group_device;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GroupDeviceInfo device = datas.get(position);
        int icon = Utils.getImgByDeviceType(device.getDeviceType());
        if (icon == 0) {
            // Code-library IR remotes are known by their type number ("7" air conditioner ...).
            icon = Utils.getImgByDeviceType(device.getType());
        }
        if (icon != 0) {
            holder.imgIcon.setImageResource(icon);
        } else {
            holder.imgIcon.setImageDrawable(null);
        }
        holder.tvName.setText(device.getAlias());
        holder.tvType.setText(Utils.getDeviceTypeName(context, device.getDeviceType()));
        if (holder.imgIsCheck != null) {
            Boolean selected = isSelected.get(position);
            holder.imgIsCheck.setImageResource(selected != null && selected ? R.mipmap.checkbox_check : R.mipmap.checkbox_default);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgIcon;
        TextView tvName;
        TextView tvType;
        ImageView imgIsCheck;

        ViewHolder(View itemView) {
            super(itemView);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_device_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_device_name);
            tvType = (TextView) itemView.findViewById(R.id.tv_device_type);
            imgIsCheck = (ImageView) itemView.findViewById(R.id.img_is_check);
            View delete = itemView.findViewById(R.id.layout_device_delete);
            if (delete != null) {
                delete.setOnClickListener(this);
            } else {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
