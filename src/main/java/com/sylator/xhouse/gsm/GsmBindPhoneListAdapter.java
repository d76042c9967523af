/*
 * RecyclerView adapter that shows a list of GsmPhoneWhiterVo owned by the caller. It keeps the
 * list it was given and reads it again on each bind, so after changing the list the screen must
 * call a notify method itself. Clicks go up with the adapter position, and the listener tells the
 * row from Delete by the id of the view it receives.
 */
package com.sylator.xhouse.gsm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.entity.GsmPhoneWhiterVo;

import java.util.List;

/**
 * The phone numbers authorised on a GSM relay: nickname and number. Each row slides left to show
 * Delete; taps on the row (R.id.layout_user_item) and on Delete (R.id.layout_user_delete) go to
 * the listener with the tapped view.
 */
public class GsmBindPhoneListAdapter extends RecyclerView.Adapter<GsmBindPhoneListAdapter.ViewHolder> {
    private Context context;
    private List<GsmPhoneWhiterVo> datas;
    private OnItemClickListener onItemClickListener;

    public GsmBindPhoneListAdapter(Context context, List<GsmPhoneWhiterVo> datas) {
        this.context = context;
        // The list is not copied. A null list shows as empty, because getItemCount returns 0.
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gsm_phone, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position is checked against getItemCount, so it is valid only while the list is
        // unchanged since the last notify.
        GsmPhoneWhiterVo phone = datas.get(position);
        holder.tvName.setText(phone.nickname);
        holder.tvPhone.setText(phone.phoneNumber);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvName;
        TextView tvPhone;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_user_phone);
            // The clicks are set on the inner areas, not on itemView, so a tap outside these two
            // areas reaches no one.
            itemView.findViewById(R.id.layout_user_item).setOnClickListener(this);
            itemView.findViewById(R.id.layout_user_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is NO_POSITION while a row is being removed or before layout has
            // run. Such taps are dropped instead of reaching the listener with -1.
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
