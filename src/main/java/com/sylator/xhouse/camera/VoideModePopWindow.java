package com.sylator.xhouse.camera;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sylator.xhouse.R;

/**
 * Popup list of the live view's picture qualities: smooth, SD and HD, reported to the listener
 * as positions 1, 2 and 3. The caller sets the width and shows it next to the quality label.
 */
public class VoideModePopWindow extends PopupWindow implements View.OnClickListener {

    /** Tap on a quality. */
    public interface OnitemClick {
        void onitemClick(int position);
    }

    private OnitemClick onItemClick;

    public VoideModePopWindow(Context context) {
        super(context);
        View content = LayoutInflater.from(context).inflate(R.layout.pop_voide_mode, null);
        content.findViewById(R.id.tv_mode_smooth).setOnClickListener(this);
        content.findViewById(R.id.tv_mode_sd).setOnClickListener(this);
        content.findViewById(R.id.tv_mode_hd).setOnClickListener(this);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setOnItemClick(OnitemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void onClick(View v) {
        int position;
        switch (v.getId()) {
            case R.id.tv_mode_smooth:
                position = 1;
                break;
            case R.id.tv_mode_sd:
                position = 2;
                break;
            case R.id.tv_mode_hd:
                position = 3;
                break;
            default:
                return;
        }
        if (onItemClick != null) {
            onItemClick.onitemClick(position);
        }
    }
}
