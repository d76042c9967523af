/*
 * Binds NbDeviceUserVo entries to item_nb_device_user rows that show the nickname and a string
 * resource saying whether a password is set. setDatas swaps the whole list and redraws every row.
 * Taps go from each holder to the OnItemClickListener with the adapter position; the listener
 * decides what to offer.
 */
package com.sylator.xhouse.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.entity.NbDeviceUserVo;

import java.util.List;

/**
 * The users of an NB lock: nickname and whether a password is set. A tap on a row goes to the
 * listener (the screen then offers set password, delete password, delete user).
 */
public class NbDeviceUserListAdapter extends RecyclerView.Adapter<NbDeviceUserListAdapter.ViewHolder> {
    private Context context;
    private List<NbDeviceUserVo> datas;
    private OnItemClickListener onItemClickListener;

    public NbDeviceUserListAdapter(Context context, List<NbDeviceUserVo> datas) {
        this.context = context;
        this.datas = datas;
    }

    /** Shows another list and redraws. */
    public void setDatas(List<NbDeviceUserVo> datas) {
        // The reference is kept as given, so any later change the caller makes to this list shows
        // up at the next bind.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_nb_device_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NbDeviceUserVo user = datas.get(position);
        holder.tvName.setText(user.getNickName());
        // A password counts as set only when it is non-empty and is not the literal four-letter
        // text "null". For example, "" and "null" both show no password, while "1234" shows set.
        boolean hasPassword = !TextUtils.isEmpty(user.getPassword()) && !"null".equals(user.getPassword());
        // The int overload of setText looks up the string resource rather than showing the number.
        holder.tvPassword.setText(hasPassword ? R.string.nb_user_txt_psw_set : R.string.nb_user_txt_no_psw);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to read from it.
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvName;
        TextView tvPassword;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvPassword = (TextView) itemView.findViewById(R.id.tv_user_password);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
