/*
 * Binds SceneDeviceVo entries to item_scene_add_device rows: an icon looked up from the device
 * type, the alias, and one line of chosen key labels. The labels come from
 * SceneDeviceListAdapter.keyLabel, so key names read the same as on the selection screen. setData
 * replaces the list and redraws; the rows take no taps.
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
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.RfDeviceKeyVo;
import com.sylator.xhouse.entity.SceneDeviceVo;

import java.util.List;

/**
 * The devices of a scene as set up (actions or triggers): icon, name and the keys chosen for it
 * (selected 1).
 */
public class SceneAddDeviceListAdapter extends RecyclerView.Adapter<SceneAddDeviceListAdapter.ViewHolder> {
    private Context context;
    private List<SceneDeviceVo> datas;

    public SceneAddDeviceListAdapter(Context context, List<SceneDeviceVo> datas) {
        this.context = context;
        this.datas = datas;
    }

    /** Shows another list and redraws. */
    public void setData(List<SceneDeviceVo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_scene_add_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SceneDeviceVo device = datas.get(position);
        int icon = Utils.getImgByDeviceType(device.getDeviceType());
        // The code treats a result of 0 as no icon; clearing the drawable then stops a recycled
        // holder from keeping another device's icon.
        if (icon != 0) {
            holder.imgIcon.setImageResource(icon);
        } else {
            holder.imgIcon.setImageDrawable(null);
        }
        holder.tvName.setText(device.getDeviceAlias());
        // The text is rebuilt from scratch on every bind, so it never carries labels from a
        // previous device.
        StringBuilder chosen = new StringBuilder();
        List<RfDeviceKeyVo> keys = device.getDeviceKeys();
        if (keys != null) {
            for (RfDeviceKeyVo key : keys) {
                // selected is a nullable Integer, and the null test comes first so that comparing
                // it with 1 cannot throw on unboxing. Example: keys A (1), B (0) and C (1) give
                // "A, C", each label passed through keyLabel.
                if (key.getSelected() != null && key.getSelected() == 1) {
                    if (chosen.length() > 0) {
                        chosen.append(", ");
                    }
                    chosen.append(SceneDeviceListAdapter.keyLabel(key.getName()));
                }
            }
        }
        // buttonName is used only when no key in deviceKeys is marked selected, so an entry with
        // both shows just the selected keys.
        if (chosen.length() == 0 && device.getButtonName() != null) {
            // An entry as saved with the scene names its chosen key in buttonName (AddScenesActivity
            // sends one entry per chosen key).
            chosen.append(SceneDeviceListAdapter.keyLabel(device.getButtonName()));
        }
        holder.tvKeys.setText(chosen.toString());
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView tvName;
        TextView tvKeys;

        ViewHolder(View itemView) {
            super(itemView);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_device_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_device_name);
            tvKeys = (TextView) itemView.findViewById(R.id.tv_device_keys);
        }
    }
}
