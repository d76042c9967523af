/*
 * RecyclerView adapter over a GsmPhoneWhiterVo list owned by the caller. Each bind reads nickname,
 * phoneNumber and isSmsPush straight from the list items, so the check mark follows isSmsPush. The
 * mark changes only when the data changes and the adapter is notified. A tap anywhere on a row
 * reaches the listener with the adapter position.
 */
package com.sylator.xhouse.gsm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.entity.GsmPhoneWhiterVo;

import java.util.List;

/**
 * The authorised numbers of a GSM relay, to pick the one that gets its SMS notices: nickname,
 * number and a check mark on the number with isSmsPush 1. A tap on a row goes to the listener,
 * which moves the mark.
 */
public class GsmSnsUserListAdapter extends RecyclerView.Adapter<GsmSnsUserListAdapter.ViewHolder> {
    private Context context;
    private List<GsmPhoneWhiterVo> datas;
    private String deviceType;
    private OnItemClickListener onItemClickListener;

    public GsmSnsUserListAdapter(Context context, List<GsmPhoneWhiterVo> datas, String deviceType) {
        this.context = context;
        this.datas = datas;
        this.deviceType = deviceType;
    }

    /** Takes the screen's list; the screen notifies. */
    public void setDatas(List<GsmPhoneWhiterVo> datas) {
        // Only swaps the reference; the rows stay as they are until the caller sends a notify.
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gsm_sns_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads the current list on every bind, so after setDatas the rows redraw from the new
        // list once a notify arrives.
        GsmPhoneWhiterVo phone = datas.get(position);
        holder.tvName.setText(phone.nickname);
        holder.tvPhone.setText(phone.phoneNumber);
        // Only the value 1 shows as checked; 0 or any other value shows the empty box. Rows are
        // recycled, so the image is set in both cases, or a reused row would keep an old check.
        holder.imgIsCheck.setImageResource(phone.isSmsPush == 1 ? R.mipmap.checkbox_check : R.mipmap.checkbox_default);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvName;
        TextView tvPhone;
        ImageView imgIsCheck;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_user_phone);
            imgIsCheck = (ImageView) itemView.findViewById(R.id.img_is_check);
            // The whole item view takes the click, unlike the bind-phone list, where only inner
            // areas do.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap during an update, when the position is NO_POSITION, is ignored rather than
            // passed on.
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
