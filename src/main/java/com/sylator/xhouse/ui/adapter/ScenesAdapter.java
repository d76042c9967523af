/*
 * Binds a list of SceneVo to item_scene rows and reports taps back through one
 * OnItemClickListener. The list given to the constructor or to setData is kept as the field and
 * read at bind time. onBindViewHolder fills the picture, name, kind label, run-button visibility
 * and switch state for one position. Each ViewHolder is the click handler for three of its views,
 * so the listener gets the tapped view and must tell the three apart by id.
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
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.SceneVo;

import java.util.List;

/**
 * The scenes of the scene tab: background picture, name and kind (manual, timed, linked), a run
 * button for manual scenes (R.id.img_power) and the enabled switch (R.id.img_switch, status 1 =
 * enabled). Taps on the picture (R.id.img_scene_bg), the run button and the switch go to the
 * listener with the tapped view.
 */
public class ScenesAdapter extends RecyclerView.Adapter<ScenesAdapter.ViewHolder> {
    private Context context;
    private List<SceneVo> datas;
    /**
     * Stays null until setOnItemClickListener is called; taps before then are dropped in
     * ViewHolder.onClick.
     */
    private OnItemClickListener onItemClickListener;

    public ScenesAdapter(Context context, List<SceneVo> datas) {
        this.context = context;
        this.datas = datas;
    }

    /** Shows another list and redraws. */
    public void setData(List<SceneVo> datas) {
        this.datas = datas;
        // The whole list is rebound because nothing says which rows changed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_scene, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SceneVo scene = datas.get(position);
        // Utils turns the scene's background name into a drawable resource id for the picture.
        holder.imgSceneBg.setImageResource(Utils.getBgImgByImgName(scene.getBackground()));
        holder.tvName.setText(scene.getName());
        String type = scene.getType();
        // The constant is the receiver, so a null type falls through to the empty label instead of
        // throwing.
        if ("ACTIVE".equals(type)) {
            holder.tvType.setText(R.string.scene_select_txt_active);
        } else if ("TIMING".equals(type)) {
            holder.tvType.setText(R.string.scene_select_txt_timed);
        } else if ("LINKAGE".equals(type)) {
            holder.tvType.setText(R.string.scene_select_txt_linkage);
        } else {
            // Cleared on purpose: holders are recycled, and without this an unknown type would
            // keep the previous scene's label.
            holder.tvType.setText("");
        }
        // Visibility is set in both directions for the same recycling reason; only ACTIVE rows get
        // a run button.
        holder.imgPower.setVisibility("ACTIVE".equals(type) ? View.VISIBLE : View.GONE);
        // Any status other than 1, such as 0 or 2, is drawn as disabled.
        boolean enabled = scene.getStatus() == 1;
        holder.imgSwitch.setImageResource(enabled ? R.mipmap.checkbox_check : R.mipmap.checkbox_default);
        holder.tvSwitch.setText(enabled ? R.string.scene_txt_enabled : R.string.scene_txt_disabled);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder is never asked for a position.
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgSceneBg;
        TextView tvName;
        TextView tvType;
        ImageView imgPower;
        ImageView imgSwitch;
        TextView tvSwitch;

        ViewHolder(View itemView) {
            super(itemView);
            imgSceneBg = (ImageView) itemView.findViewById(R.id.img_scene_bg);
            tvName = (TextView) itemView.findViewById(R.id.tv_scene_name);
            tvType = (TextView) itemView.findViewById(R.id.tv_scene_type);
            imgPower = (ImageView) itemView.findViewById(R.id.img_power);
            imgSwitch = (ImageView) itemView.findViewById(R.id.img_switch);
            tvSwitch = (TextView) itemView.findViewById(R.id.tv_scene_switch);
            // Name and kind are not clickable; only picture, run button and switch report taps.
            imgSceneBg.setOnClickListener(this);
            imgPower.setOnClickListener(this);
            imgSwitch.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION comes back while the row is being removed or the data was just changed
            // and not yet laid out, so such taps are ignored.
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
