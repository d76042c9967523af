/*
 * Each bind builds one row's label from a RecordFile and sets a click handler on the row. The
 * label uses the file's time, or its name when time is null, and adds the length in brackets when
 * the duration string is numeric. On a tap, the handler looks the file up again by adapter
 * position and passes it to play. play packs the file, the adapter's camera id and password, and
 * the parsed duration into the Intent for PlayBackActivity.
 */
package com.sylator.xhouse.photos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.camera.PlayBackActivity;
import com.sylator.xhouse.camera.RecordFile;
import com.sylator.xhouse.camera.Util;

import java.util.List;

/**
 * The recordings of a camera's SD card: each row shows the start time and length of one
 * recording; a tap plays it (PlayBackActivity with the file, the camera id and password and the
 * length in seconds). The row layout needs tv_record_name.
 */
public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.ViewHolder> {

    private final Context context;
    private final int layoutId;
    private final List<RecordFile> items;
    private final String deviceId;
    private final String devicePwd;

    /**
     * items is kept, not copied, so the caller owns the list and must notify the adapter after
     * changing it.
     */
    public RecordListAdapter(Context context, int layoutId, List<RecordFile> items, String deviceId, String devicePwd) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        this.deviceId = deviceId;
        this.devicePwd = devicePwd;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        RecordFile file = items.get(position);
        String text = file.time == null ? file.getName() : file.time;
        // A null, empty or non-numeric duration leaves the label without the bracketed length.
        if (!TextUtils.isEmpty(file.duration) && Util.isNumeric(file.duration)) {
            text = text + " (" + AppUtil.secplayTime(Integer.parseInt(file.duration)) + ")";
        }
        holder.tvName.setText(text);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at tap time because rows can move after binding; NO_POSITION
                // means the row is being removed, and the tap is dropped.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    play(items.get(position));
                }
            }
        });
    }

    private void play(RecordFile file) {
        Bundle bundle = new Bundle();
        // The file travels inside a Bundle stored under "recordFile", so the playback screen must
        // read that Bundle first and then "file" from it.
        bundle.putSerializable("file", file);
        Intent intent = new Intent(context, PlayBackActivity.class);
        intent.putExtra("recordFile", bundle);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("devicePwd", devicePwd);
        // Without a numeric duration no "file_time" extra is added, so the receiver falls back to
        // its own default.
        if (!TextUtils.isEmpty(file.duration) && Util.isNumeric(file.duration)) {
            intent.putExtra("file_time", Integer.parseInt(file.duration));
        }
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            // The row layout must contain tv_record_name; otherwise tvName is null and setText in
            // onBindViewHolder fails.
            tvName = (TextView) itemView.findViewById(R.id.tv_record_name);
        }
    }
}
