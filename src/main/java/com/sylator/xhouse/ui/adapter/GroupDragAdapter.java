package com.sylator.xhouse.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.callback.RecycleCallBack;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.GroupVo;

import java.util.List;

/**
 * The group (room) grid of the group tab: each tile shows the group's icon and name, and a tap
 * goes to the screen's RecycleCallBack.itemOnClick. A long press starts a drag
 * (DragItemCallBack) and sets isSelect, which marks every tile as movable until new data
 * arrives through setData.
 */
public class GroupDragAdapter extends RecyclerView.Adapter<GroupDragAdapter.ViewHolder> {
    /** A tile was long-pressed (drag mode); the screen redraws the grid on scroll while set. */
    public static boolean isSelect = false;

    private RecycleCallBack callBack;
    private List<GroupVo> datas;
    private Context context;

    public GroupDragAdapter(RecycleCallBack callBack, List<GroupVo> datas, Context context) {
        this.callBack = callBack;
        this.datas = datas;
        this.context = context;
    }

    /** Takes the screen's new list and leaves drag mode; the screen notifies. */
    public void setData(List<GroupVo> datas) {
        this.datas = datas;
        isSelect = false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_drag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GroupVo group = datas.get(position);
        int icon = Utils.getImgByName(group.getIcon());
        if (icon != 0) {
            holder.imgIcon.setImageResource(icon);
        } else {
            holder.imgIcon.setImageDrawable(null);
        }
        holder.tvName.setText(group.getName());
        holder.itemView.setBackgroundColor(isSelect ? 0xFFFFF3E0 : 0xFFF7F7F7);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView imgIcon;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_group_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_group_name);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (callBack != null && position != RecyclerView.NO_POSITION) {
                callBack.itemOnClick(position, v);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            isSelect = true;
            itemView.setBackgroundColor(0xFFFFF3E0);
            return true;
        }
    }
}
