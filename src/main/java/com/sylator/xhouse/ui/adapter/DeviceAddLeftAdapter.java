/*
 * Renders a list of titled entries in which the entry at selectPos is drawn as selected, with a
 * white background, a visible marker view and the highlight text color. Every other entry gets a
 * grey background, dark text and a hidden marker. setSelectPos only stores the index, so callers
 * must refresh the list afterwards.
 */
package com.sylator.xhouse.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylator.xhouse.R;
import com.sylator.xhouse.entity.DeviceAddLeftListBean;

import java.util.List;

public class DeviceAddLeftAdapter extends BaseQuickAdapter<DeviceAddLeftListBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first entry appears selected before any selection is made.
     */
    private int selectPos=0;
    public DeviceAddLeftAdapter(List<DeviceAddLeftListBean> data) {
        super(R.layout.item_add_device_left, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceAddLeftListBean item) {

        // The holder's adapter position is compared because convert receives only the holder and
        // the item, not an index; both branches reset all three properties for recycled rows.
        if (selectPos == helper.getAdapterPosition()) {
            helper.setVisible(R.id.item_left_bg,true);
            helper.convertView.setBackgroundColor(Color.parseColor("#ffffffff"));
            helper.setTextColor(R.id.item_left_type,Color.parseColor("#ffec921a"));
        }else{
            helper.convertView.setBackgroundColor(Color.parseColor("#f7f7f7"));
            helper.setTextColor(R.id.item_left_type,Color.parseColor("#212121"));
            helper.setVisible(R.id.item_left_bg,false);
        }
        helper.setText(R.id.item_left_type, item.getTitle());

    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }
}
