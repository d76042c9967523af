/*
 * Each camera gets an item_camera_bind row with a fixed camera picture, its alias and serial, and
 * a checkbox image. The image is chosen by comparing the row's position with thisPosition. Taps
 * only report the position to the listener. The screen picks the camera, calls setThisPosition and
 * then notifies, so the rebind moves the check mark.
 */
package com.sylator.xhouse.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.camera.CameraInfoVo;
import com.sylator.xhouse.common.callback.OnItemClickListener;

import java.util.List;

/**
 * The user's cameras, one of which can be picked for linking: name, serial number and a check
 * mark on the row at thisPosition. thisPosition starts at -1, so no row is marked until the
 * screen sets it; setting it does not redraw, the screen notifies.
 */
public class CameraBindListAdapter extends RecyclerView.Adapter<CameraBindListAdapter.ViewHolder> {
    private Context context;
    private List<CameraInfoVo> datas;
    private OnItemClickListener onItemClickListener;
    /**
     * No row position is -1, so this start value leaves every row unchecked.
     */
    private int thisPosition = -1;

    public CameraBindListAdapter(Context context, List<CameraInfoVo> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_camera_bind, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CameraInfoVo camera = datas.get(position);
        // Every camera shows the same picture whatever its model.
        holder.imgCamera.setImageResource(R.mipmap.device_camera_gw);
        holder.tvName.setText(camera.getAlias());
        holder.tvSerial.setText(camera.getDeviceSerial());
        // Both cases set an image, so a recycled row cannot keep an old check mark. Example: with
        // thisPosition 2, row 2 shows checkbox_check and rows 0, 1 and 3 show checkbox_default.
        holder.imgIsCheck.setImageResource(position == thisPosition ? R.mipmap.checkbox_check : R.mipmap.checkbox_default);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * The value is not checked against the list, so one outside 0..size-1 marks no row.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgCamera;
        TextView tvName;
        TextView tvSerial;
        ImageView imgIsCheck;

        ViewHolder(View itemView) {
            super(itemView);
            imgCamera = (ImageView) itemView.findViewById(R.id.img_camera);
            tvName = (TextView) itemView.findViewById(R.id.tv_camera_name);
            tvSerial = (TextView) itemView.findViewById(R.id.tv_camera_serial);
            imgIsCheck = (ImageView) itemView.findViewById(R.id.img_is_check);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Skips taps on rows with no position (NO_POSITION, -1), such as a row being removed.
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
