/*
 * Binds LoraHornVo entries to rows of the item_host_select layout, which the hub list also uses.
 * Each bind draws the fixed siren icon, the alias, the device number and a check image. The check
 * image is read from the public isSelected map, keyed by row index, which the constructor fills
 * with false once for every index of the list it receives. Row taps go from the ViewHolder's click
 * handler to the OnItemClickListener with the adapter position; the screen changes the map and
 * asks for the redraw.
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
import com.sylator.xhouse.entity.LoraHornVo;

import java.util.HashMap;
import java.util.List;

/**
 * Sirens that can be linked to a sensor: name, serial number and a check mark while isSelected
 * holds true for the row's position (every position starts false; the screen marks the linked
 * ones and flips the mark on a tap, which goes to the listener).
 */
public class LoraHornListAdapter extends RecyclerView.Adapter<LoraHornListAdapter.ViewHolder> {
    /**
     * Marks belong to indices, not to devices, so the screen has to keep them in step with datas
     * itself; a missing key is drawn as unchecked.
     */
    public HashMap<Integer, Boolean> isSelected = new HashMap<>();

    private Context context;
    private List<LoraHornVo> datas;
    private OnItemClickListener onItemClickListener;

    public LoraHornListAdapter(Context context, List<LoraHornVo> datas) {
        this.context = context;
        this.datas = datas;
        // A null list leaves the map empty and gives zero rows. The map is filled only here, so
        // indices added to datas later have no entry until the screen puts one.
        int size = datas == null ? 0 : datas.size();
        for (int i = 0; i < size; i++) {
            isSelected.put(i, false);
        }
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
        LoraHornVo horn = datas.get(position);
        // The icon is the same for every row; only the texts and the check image depend on the
        // device.
        holder.imgIcon.setImageResource(R.mipmap.home_lora_alarm);
        holder.tvName.setText(horn.getAlias());
        holder.tvNo.setText(horn.getDeviceNo());
        // HashMap.get returns null for an index with no entry; testing for null before unboxing
        // keeps such a row from throwing and draws it unchecked.
        Boolean selected = isSelected.get(position);
        holder.imgIsCheck.setImageResource(selected != null && selected ? R.mipmap.checkbox_check : R.mipmap.checkbox_default);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgIcon;
        TextView tvName;
        TextView tvNo;
        ImageView imgIsCheck;

        ViewHolder(View itemView) {
            super(itemView);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_host_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_host_name);
            tvNo = (TextView) itemView.findViewById(R.id.tv_host_mac);
            imgIsCheck = (ImageView) itemView.findViewById(R.id.img_is_check);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // While a row is being removed or laid out, getAdapterPosition can be NO_POSITION;
            // such taps are dropped rather than reported as -1.
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
