/*
 * Binds BindUserVo entries to item_share_user rows and keeps the selection in the static
 * isSelected map, keyed by row position. The constructor clears that map and seeds one false entry
 * per user, so building a new adapter resets whatever selection an earlier one held. Binding is
 * the only place the map is read, so whoever changes an entry must redraw the row for its mark to
 * change.
 */
package com.sylator.xhouse.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sylator.xhouse.R;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.entity.BindUserVo;
import com.sylator.xhouse.ui.views.CircleImageView;

import java.util.HashMap;
import java.util.List;

/**
 * Users a scene can be shared with: photo, nickname, phone or e-mail and a check mark while
 * isSelected holds true for the row's position. The map is static (the share screen reads it
 * through the class); a new adapter starts it again with every position false. A tap on a row
 * goes to the listener, which flips the mark.
 */
public class ShareUserAdapter extends RecyclerView.Adapter<ShareUserAdapter.ViewHolder> {
    /**
     * Keys are positions 0 to size-1, not users: if the list order changes, the marks stay with
     * the positions.
     */
    public static HashMap<Integer, Boolean> isSelected = new HashMap<>();

    private Context context;
    private List<BindUserVo> datas;
    private OnItemClickListener onItemClickListener;

    public ShareUserAdapter(Context context, List<BindUserVo> datas) {
        this.context = context;
        this.datas = datas;
        // Cleared first so entries left by a longer earlier list do not survive past this list's
        // size.
        isSelected.clear();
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BindUserVo user = datas.get(position);
        if (TextUtils.isEmpty(user.getProfilePhoto())) {
            // Set explicitly because a recycled row may still show another user's photo.
            holder.imgHeader.setImageResource(R.mipmap.icon);
        } else {
            // Picasso loads the photo into the circle view and shows the default icon until it
            // arrives.
            Picasso.with(context).load(user.getProfilePhoto()).placeholder(R.mipmap.icon).into(holder.imgHeader);
        }
        holder.tvName.setText(user.getNickName());
        // Phone is preferred; e-mail is shown only when the phone is null or empty.
        holder.tvAccount.setText(TextUtils.isEmpty(user.getPhone()) ? user.getEmail() : user.getPhone());
        // The entry can be missing, for example for a position past the size seeded in the
        // constructor; null then draws as unchecked instead of failing on unboxing.
        Boolean selected = isSelected.get(position);
        holder.imgIsCheck.setImageResource(selected != null && selected ? R.mipmap.checkbox_check : R.mipmap.checkbox_default);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView imgHeader;
        TextView tvName;
        TextView tvAccount;
        ImageView imgIsCheck;

        ViewHolder(View itemView) {
            super(itemView);
            imgHeader = (CircleImageView) itemView.findViewById(R.id.img_user_header);
            tvName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvAccount = (TextView) itemView.findViewById(R.id.tv_user_account);
            imgIsCheck = (ImageView) itemView.findViewById(R.id.img_is_check);
            // The whole row is the tap target.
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
