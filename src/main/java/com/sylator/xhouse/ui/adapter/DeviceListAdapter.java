/*
 * Each DeviceInfo fills an item_device_list row with an icon and a display name. A tap reads the
 * row's current position and calls openRemote, which records the remote in Common.currDeviceInfo
 * and then picks the screen to start. Learned remotes are chosen by deviceType and get only their
 * id. Code-library remotes need Common.currGizWifiDevice and are chosen by type, with both objects
 * passed as JSON.
 */
package com.sylator.xhouse.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sylator.xhouse.R;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.entity.DeviceInfo;
import com.sylator.xhouse.ui.activity.AirControlActivity;
import com.sylator.xhouse.ui.activity.FanControlActivity;
import com.sylator.xhouse.ui.activity.TvControlActivity;
import com.sylator.xhouse.ui.activity.YKLearnAirDetailActivity;
import com.sylator.xhouse.ui.activity.YKLearnFanDetailActivity;
import com.sylator.xhouse.ui.activity.YKLearnTvDetailActivity;

import java.util.List;

/**
 * The remotes of one IR hub (right half of the hub page): icon (resourceId, set by the fragment
 * from the remote's type) and name. Tapping a remote opens its control screen the way the home
 * list does: learned remotes by id, code-library remotes (type 7 air conditioner, 6 fan, 2 TV)
 * with the remote's JSON and the hub's JSON; the hub is the one the home list made current.
 */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {
    private Context context;
    private List<DeviceInfo> datas;
    /**
     * One Gson serves both JSON extras of every tap.
     */
    private Gson mGson = new Gson();

    public DeviceListAdapter(Context context, List<DeviceInfo> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_device_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeviceInfo info = datas.get(position);
        // A resourceId of 0 means no icon, and clearing the drawable stops a recycled row from
        // showing the previous remote's icon.
        if (info.getResourceId() != 0) {
            holder.imgIcon.setImageResource(info.getResourceId());
        } else {
            holder.imgIcon.setImageDrawable(null);
        }
        String name = info.getAlias();
        // An empty or null alias falls back to the name. Example: alias "" and name "TV" show
        // "TV".
        if (name == null || "".equals(name)) {
            name = info.getName();
        }
        holder.tvName.setText(name);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    private void openRemote(DeviceInfo info) {
        // This is set before any branch, so the tapped remote is current even when no screen
        // opens.
        Common.currDeviceInfo = info;
        String deviceType = info.getDeviceType();
        Intent intent = null;
        // deviceType is tested first, so a learned remote opens without the hub check below, even
        // when Common.currGizWifiDevice is null.
        if ("INFRARED_LEARN_AIR_CONDITIONING".equals(deviceType)) {
            intent = new Intent(context, YKLearnAirDetailActivity.class);
        } else if ("INFRARED_LEARN_TV".equals(deviceType)) {
            intent = new Intent(context, YKLearnTvDetailActivity.class);
        } else if ("INFRARED_LEARN_FAN".equals(deviceType)) {
            intent = new Intent(context, YKLearnFanDetailActivity.class);
        }
        if (intent != null) {
            intent.putExtra("deviceId", info.getId());
            context.startActivity(intent);
            return;
        }
        // Code-library remotes are sent through the hub, so with no current hub the toast shows
        // the alias with the device-off text and nothing opens.
        if (Common.currGizWifiDevice == null) {
            Toast.makeText(context, info.getAlias() + ":" + context.getString(R.string.txt_device_status_off), Toast.LENGTH_SHORT).show();
            return;
        }
        Class<?> cls;
        // type is compared as a string, so "7" matches but "07" or " 7" do not.
        if ("7".equals(info.getType())) {
            cls = AirControlActivity.class;
        } else if ("6".equals(info.getType())) {
            cls = FanControlActivity.class;
        } else if ("2".equals(info.getType())) {
            cls = TvControlActivity.class;
        } else {
            // No control screen exists for other remote kinds; the home list also only names them.
            Toast.makeText(context, info.getAlias(), Toast.LENGTH_SHORT).show();
            return;
        }
        intent = new Intent(context, cls);
        // Both objects are turned into JSON when the tap happens, so the control screen gets them
        // as strings in the extras.
        intent.putExtra("deviceInfo", mGson.toJson(info));
        intent.putExtra("gizWifiDeviceJson", mGson.toJson(Common.currGizWifiDevice));
        context.startActivity(intent);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgIcon;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_remote_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_remote_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time and NO_POSITION is skipped, so a row being removed
            // opens nothing.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                openRemote(datas.get(position));
            }
        }
    }
}
