package com.sylator.xhouse.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.db.utils.UserDaoUtil;
import com.sylator.xhouse.entity.User;

import java.util.List;

/**
 * The remembered accounts in the login screen's drop-down. Each row shows the account and a
 * button that forgets it: the account is deleted from the local store and from the list the
 * login screen holds (the same list object, so its item clicks stay in step), and the drop-down
 * closes when no account is left.
 */
public class AccountPopAdapter extends BaseAdapter {
    private List<User> datas;
    private PopupWindow popupWindow;
    private UserDaoUtil userDaoUtil;

    public AccountPopAdapter(List<User> datas, PopupWindow popupWindow, UserDaoUtil userDaoUtil) {
        this.datas = datas;
        this.popupWindow = popupWindow;
        this.userDaoUtil = userDaoUtil;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_pop, parent, false);
            holder = new ViewHolder();
            holder.tvAccount = (TextView) convertView.findViewById(R.id.tv_account);
            holder.imgDelete = (ImageView) convertView.findViewById(R.id.img_account_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final User user = datas.get(position);
        holder.tvAccount.setText(user.getAccount());
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userDaoUtil.deleteUser(user);
                datas.remove(user);
                notifyDataSetChanged();
                if (datas.isEmpty() && popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView tvAccount;
        ImageView imgDelete;
    }
}
