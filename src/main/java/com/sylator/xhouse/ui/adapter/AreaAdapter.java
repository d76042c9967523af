/*
 * Shows area entries in a RecyclerView, each row with an area name and a remark, and highlights
 * exactly one row by comparing each bound position with a stored index. Callers move the highlight
 * with setThisPosition and must then refresh the adapter themselves. The click listener is handed
 * to each holder when it is created.
 */
package com.sylator.xhouse.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.entity.AreaInfo;
import com.sylator.xhouse.ui.adapter.holder.AreaViewHolder;

import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<AreaViewHolder> {

    private Context context;
    private List<AreaInfo> areaList;
    private OnItemClickListener onItemClickListener;
    /**
     * Index of the highlighted row; it starts at 0, so the first row shows as selected until
     * changed, and a value outside the list highlights no row.
     */
    private int thisPosition;

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    public AreaAdapter(Context context, List<AreaInfo> areaList) {
        this.context = context;
        this.areaList = areaList;
    }


    @Override
    public AreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so its layout params are set next: -1 is
        // MATCH_PARENT width and -2 is WRAP_CONTENT height.
        View view = View.inflate(context, R.layout.item_area, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        // The listener is captured when the holder is created, so setOnItemClickListener must be
        // called before rows are first created or existing holders keep the earlier, possibly
        // null, listener.
        return new AreaViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(AreaViewHolder holder, int position) {
        holder.tvArea.setText(areaList.get(position).getCountryArea());
        holder.tvRemark.setText(areaList.get(position).getRemark());
        // Both branches set the icon and both colors because recycled holders keep whatever the
        // previous row left.
        if (position == getthisPosition()) {
            holder.imgIsCheck.setVisibility(View.VISIBLE);
            holder.tvArea.setTextColor(Color.parseColor("#EC921A"));
            holder.tvRemark.setTextColor(Color.parseColor("#EC921A"));
        } else {
            holder.imgIsCheck.setVisibility(View.INVISIBLE);
            holder.tvArea.setTextColor(Color.parseColor("#212121"));
            holder.tvRemark.setTextColor(Color.parseColor("#212121"));
        }
    }

    @Override
    public int getItemCount() {
        return areaList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
