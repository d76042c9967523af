/*
 * Shows RF remote model names as rows and colors the background of the row whose position equals
 * the stored selection. Unlike the int-based adapters, the selection is a nullable Integer, so no
 * row is highlighted until one is set. Callers change it with setThisPosition and then refresh the
 * adapter.
 */
package com.sylator.xhouse.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.entity.RfRCModelVo;
import com.sylator.xhouse.ui.adapter.holder.RFRemoteTypeViewHolder;

import java.util.List;

public class RFRemoteTypeAdapter extends RecyclerView.Adapter<RFRemoteTypeViewHolder> {
    private Context context;
    private List<RfRCModelVo> datas;
    private OnItemClickListener onItemClickListener;
    /**
     * Null means nothing is selected, and that is the initial state.
     */
    private Integer thisPosition;

    @Override
    public RFRemoteTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_rf_remote_type,null);
        view.setLayoutParams(new RecyclerView.LayoutParams(-1,-2));
        return new RFRemoteTypeViewHolder(view,onItemClickListener);
    }

    @Override
    public void onBindViewHolder(RFRemoteTypeViewHolder holder, int position) {
        holder.tvType.setText(datas.get(position).getName());    //类型名

        // The null check must come first, because comparing a null Integer with an int unboxes it
        // and throws NullPointerException. For example, with null every row is grey, and with 2
        // only row 2 gets the highlight.
        if (getthisPosition() != null && position == getthisPosition()) {
            holder.tvType.setBackgroundColor(Color.parseColor("#EC921A"));
        } else {
            holder.tvType.setBackgroundColor(Color.parseColor("#BFBFBF"));
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public Integer getthisPosition() {
        return thisPosition;
    }

    /**
     * Passing null clears the selection; the rows change only after the adapter is refreshed.
     */
    public void setThisPosition(Integer thisPosition) {
        this.thisPosition = thisPosition;
    }

    public RFRemoteTypeAdapter(Context context, List<RfRCModelVo> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
