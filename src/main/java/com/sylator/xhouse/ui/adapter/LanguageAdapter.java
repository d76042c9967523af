/*
 * Shows language names, one string per row, with a check icon and highlight color on the row whose
 * position equals thisPosition and the plain color on the rest. The index starts at 0 and is
 * changed through setThisPosition, after which the caller must refresh. The click listener is
 * given to each holder at creation, so it has to be set before rows are built.
 */
package com.sylator.xhouse.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.ui.adapter.holder.LanguageViewHolder;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageViewHolder> {
    private Context context;
    private List<String> datas;
    private OnItemClickListener onItemClickListener;
    /**
     * Selected row index; it defaults to 0, so the first language shows as checked until set.
     */
    private int thisPosition;

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params are set explicitly: full width (-1) and
        // wrapped height (-2).
        View view = View.inflate(context, R.layout.item_language,null);
        view.setLayoutParams(new RecyclerView.LayoutParams(-1,-2));
        return new LanguageViewHolder(view,onItemClickListener);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        holder.tvLanguage.setText(datas.get(position));
        // Icon and color are set in both branches since recycled rows otherwise keep the previous
        // row's state.
        if (position == getthisPosition()) {
            holder.imgIsCheck.setVisibility(View.VISIBLE);
            holder.tvLanguage.setTextColor(Color.parseColor("#EC921A"));
        } else {
            holder.imgIsCheck.setVisibility(View.INVISIBLE);
            holder.tvLanguage.setTextColor(Color.parseColor("#212121"));
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    /**
     * The list is stored by reference, so the caller's later changes to it show up once the
     * adapter is refreshed.
     */
    public LanguageAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
