/*
 * Shows a popup at the bottom of the screen that lists eight areas, numbered 0 to 7, with a check
 * mark on the chosen one. The constructor fills arealist, inflates the layout, sets the size and
 * touch behaviour, and attaches MyAdapter to the ListView. Tapping a row stores that row's area
 * number in mchooseAreaType, redraws the list so the mark moves, and passes the position to the
 * listener set through setonItemClick. Callers use showPopupWindow both to open the popup and to
 * close it.
 */
package com.sylator.xhouse.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.utils.AreaUtils;

import java.util.ArrayList;
import java.util.List;

public class PopChoseArea extends PopupWindow implements View.OnClickListener {
    private View contentView; // 弹出的界面view
    private Activity mContext;
    OnItemClick onclick;

    List<Integer> arealist=new ArrayList<>();
    Integer mchooseAreaType;
    MyAdapter mAdapetr;
    /**
     * chooseAreaType decides which row shows the check mark when the popup first opens.
     */
    public PopChoseArea(Activity context,Integer chooseAreaType) {

        this.mContext = context;
        // Each entry's value equals its position, so the position passed to the listener is also
        // the area number.
        arealist.add(0);
        arealist.add(1);
        arealist.add(2);
        arealist.add(3);
        arealist.add(4);
        arealist.add(5);
        arealist.add(6);
        arealist.add(7);
        this.mchooseAreaType=chooseAreaType;
        // 拿到我们要显示的view
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_chosearea_view, null);
        setContentView(contentView);
        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        this.setHeight(600);
        update();
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 当点击两者以外的地方，PopupWindow消失
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);
        // A focusable popup takes key input, including the back key, while it is open.
        this.setFocusable(true);
        ListView chosseAreaView=(ListView)contentView.findViewById(R.id.lv_area);
        mAdapetr=new MyAdapter();
        chosseAreaView.setAdapter(mAdapetr);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_OUTSIDE is reported as consumed here. Every other event returns false and
                // goes on to the popup's normal handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });

        chosseAreaView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap moves the check mark and tells the registered listener. The choice is kept
                // in mchooseAreaType, and the popup stays open.
                mchooseAreaType=arealist.get(position);
                mAdapetr.notifyDataSetChanged();
                if (onclick != null) {
                    onclick.SetOnitemClick(position);
                }
            }
        });
    }
    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // This works as a toggle: calling it while the popup is showing closes it instead of
        // showing it again.
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public interface OnItemClick {
        void SetOnitemClick(int position);
    }
    public void setonItemClick(OnItemClick onclick)
    {
        // Only one listener is kept, so a later call replaces the earlier one. Passing null stops
        // notifications, because the tap handler checks for null.
        this.onclick = onclick;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    boolean isChooleFluency;

    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The row count follows arealist, which gives eight rows.
            return arealist.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHold holder;
            View view;
            // Rows are reused. A new row looks up its two views once and keeps them as a ViewHold
            // tag, and a recycled row takes them back from that tag.
            if (convertView == null) {
                holder = new ViewHold();
                view = mContext.getLayoutInflater().inflate(R.layout.pop_chosearea_item, null);
                holder.tv_area = (TextView) view.findViewById(R.id.tv_area);
                holder.img_area = (ImageView)view.findViewById(R.id.img_area);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHold) convertView.getTag();
            }
            // The label is the text AreaUtils returns for this row's area number, joined to an
            // empty string so it is always a String.
            holder.tv_area.setText(""+ AreaUtils.getAreaByAreaType(mContext,arealist.get(position)));
            // Every row is set to visible or gone each time, because a recycled row may still show
            // the mark from its previous position.
            if(mchooseAreaType==arealist.get(position)){
                holder.img_area.setVisibility(View.VISIBLE);
            }else{
                holder.img_area.setVisibility(View.GONE);
            }
            return view;
        }

    }

    class ViewHold {
        TextView tv_area;
        ImageView img_area;
    }
}
