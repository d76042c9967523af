/*
 * Each row is drawn from one GroupDeviceInfo in the list given at construction or through setData.
 * onCreateViewHolder inflates one row layout that holds all five button blocks for every device.
 * onBindViewHolder asks classOf which block to show, hides the other four and fills in the shown
 * block's labels. Every button is wired once, in the ViewHolder, to the holder itself. The holder
 * reads the adapter's listener at the moment of the tap, so a listener set after the rows exist
 * still gets the taps.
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
import com.sylator.xhouse.common.callback.OnItemClickListener;
import com.sylator.xhouse.common.utils.Utils;
import com.sylator.xhouse.entity.GroupDeviceInfo;
import com.sylator.xhouse.entity.RfDeviceKeyVo;

import java.util.List;

/**
 * The devices of a group, each with the buttons of its kind, so they can be worked from the group
 * page. A tap on a button goes to the listener with the button itself and the row's position; the
 * screen tells the command by the button's id and sends the button's text as the command's name.
 * <ul>
 * <li>class 1: Off/On for one or two switches (1- and 2-gang light panels, the dimmer; IR air
 * conditioners, fans and other code-library remotes, and the learned air conditioner, one pair)</li>
 * <li>class 2: Off/On for three switches (3-gang light panels)</li>
 * <li>class 3: four fixed commands (curtains, windows, doors, sockets)</li>
 * <li>class 4: up to eight keys named by the device's key list (RF remotes, the Wi-Fi Pro remote)</li>
 * <li>class 5: one button (TV power, learned TV/fan power, NB lock unlock, IR hub night light,
 * Wi-Fi gate trigger)</li>
 * </ul>
 * Other kinds (cameras, LoRa, GSM ...) are listed without buttons. Under the name the row shows
 * the last command pressed (action).
 */
public class GroupDetailAdapter extends RecyclerView.Adapter<GroupDetailAdapter.ViewHolder> {
    /**
     * Order matters: onBindViewHolder labels even indexes Off and odd indexes On, so each switch
     * is an off/on pair here.
     */
    private static final int[] CLASS1_IDS = {R.id.tv_class1_off_1, R.id.tv_class1_on_1, R.id.tv_class1_off_2, R.id.tv_class1_on_2};
    /**
     * The same even-Off, odd-On pairing as CLASS1_IDS, for three switches.
     */
    private static final int[] CLASS2_IDS = {R.id.tv_class2_off_1, R.id.tv_class2_on_1, R.id.tv_class2_off_2,
            R.id.tv_class2_on_2, R.id.tv_class2_off_3, R.id.tv_class2_on_3};
    /**
     * Labels come from class3Labels by index, so entry i here shows the i-th label.
     */
    private static final int[] CLASS3_IDS = {R.id.tv_class3_btn_1, R.id.tv_class3_btn_2, R.id.tv_class3_btn_3, R.id.tv_class3_btn_4};
    /**
     * Entry i shows key i of the device's key list; the first four sit in row 1 and the rest in
     * layoutClass4Row2.
     */
    private static final int[] CLASS4_IDS = {R.id.tv_class4_btn1, R.id.tv_class4_btn2, R.id.tv_class4_btn3, R.id.tv_class4_btn4,
            R.id.tv_class4_btn5, R.id.tv_class4_btn6, R.id.tv_class4_btn7, R.id.tv_class4_btn8};

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;
    /**
     * May be null; getItemCount then reports 0 rows.
     */
    private List<GroupDeviceInfo> datas;
    /**
     * May stay null; taps are then dropped in ViewHolder.onClick.
     */
    private OnItemClickListener onItemClickListener;

    public GroupDetailAdapter(Context context, List<GroupDeviceInfo> datas) {
        this.context = context;
        this.datas = datas;
    }

    /** Shows another list and redraws. */
    public void setData(List<GroupDeviceInfo> datas) {
        // The list itself is kept, not copied, so later changes to it show on the next notify.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list reads as empty rather than throwing.
        return datas == null ? 0 : datas.size();
    }

    /** Which button block a device gets (0: none). */
    private static int classOf(String deviceType, String type) {
        // A null type becomes an empty string so the endsWith and startsWith calls below cannot
        // throw; with an empty type the result is 0 unless type is "2".
        if (deviceType == null) {
            deviceType = "";
        }
        // The order of these tests decides the class. For example, "RF_DP" gives 1 here, "RF_SS"
        // falls through to 3, and "INFRARED_TV" reaches class 5 before the general INFRARED test
        // at the end.
        if (deviceType.endsWith("_ONE_LCP") || deviceType.endsWith("_TWO_LCP") || "RF_DP".equals(deviceType)) {
            return 1;
        }
        if (deviceType.endsWith("_THREE_LCP")) {
            return 2;
        }
        // Any type that starts with WIFI_SS counts, whatever follows the prefix.
        if ("RF_CC".equals(deviceType) || "RF_OW".equals(deviceType) || "RF_SW".equals(deviceType)
                || "RF_ODC".equals(deviceType) || "RF_SDC".equals(deviceType) || "RF_SS".equals(deviceType)
                || "ZIGBEE_SS".equals(deviceType) || deviceType.startsWith("WIFI_SS")) {
            return 3;
        }
        if ("RF_RC".equals(deviceType) || "RF_LRC".equals(deviceType) || "WIFI_REMOTE_CONTROL".equals(deviceType)) {
            return 4;
        }
        // Any device whose type is "2" lands here unless an earlier test already matched its
        // deviceType.
        if ("INFRARED_TV".equals(deviceType) || "2".equals(type) || "INFRARED_LEARN_TV".equals(deviceType)
                || "INFRARED_LEARN_FAN".equals(deviceType) || "NB_LOCK".equals(deviceType)
                || "INFRARED_GH".equals(deviceType) || "WIFI_CONTROL".equals(deviceType)) {
            return 5;
        }
        // This runs after the named infrared kinds above, so only the remaining INFRARED types get
        // the Off/On pair.
        if (deviceType.startsWith("INFRARED")) {
            return 1;
        }
        return 0;
    }

    /** The four commands of a class-3 device, in the order the group page sends them. */
    private static int[] class3Labels(String deviceType) {
        // The caller reads four entries by index, so each branch must return at least four ids.
        if ("RF_CC".equals(deviceType) || "RF_OW".equals(deviceType)) {
            return new int[]{R.string.device_control_txt_open, R.string.device_control_txt_stop,
                    R.string.device_control_txt_close, R.string.device_control_txt_all_close};
        } else if ("RF_SW".equals(deviceType)) {
            return new int[]{R.string.device_control_txt_open, R.string.device_control_txt_stop,
                    R.string.device_control_txt_close, R.string.device_control_txt_lock};
        } else if ("RF_ODC".equals(deviceType)) {
            return new int[]{R.string.device_control_txt_double_opt, R.string.device_control_txt_work_model,
                    R.string.device_control_txt_single_opt, R.string.device_control_txt_alarm};
        } else if ("RF_SDC".equals(deviceType)) {
            return new int[]{R.string.device_control_txt_open, R.string.device_control_txt_stop,
                    R.string.device_control_txt_close, R.string.device_control_txt_work_model};
        }
        // Sockets: RF, Zigbee and Wi-Fi.
        return new int[]{R.string.device_control_txt_open, R.string.device_control_txt_close,
                R.string.device_control_txt_lock, R.string.device_control_txt_unlock};
    }

    /**
     * Picks the text of the single class-5 button. NB_LOCK, INFRARED_GH and WIFI_CONTROL get their
     * own labels, and every other class-5 device, including those with type "2", gets Power.
     */
    private static int class5Label(String deviceType) {
        if ("NB_LOCK".equals(deviceType)) {
            return R.string.device_control_txt_unlock;
        } else if ("INFRARED_GH".equals(deviceType)) {
            return R.string.group_detail_txt_night_light;
        } else if ("WIFI_CONTROL".equals(deviceType)) {
            return R.string.wifi_control_detail_txt_triggering;
        }
        return R.string.tv_control_txt_power;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are recycled, so every view touched below is set on every bind; a value left
        // unset would keep the previous device's state.
        GroupDeviceInfo device = datas.get(position);
        String deviceType = device.getDeviceType();
        int icon = Utils.getGroupImgByType(deviceType);
        // The helper returns 0 when it has no icon, so the type number is tried next.
        if (icon == 0) {
            icon = Utils.getGroupImgByType(device.getType());
        }
        if (icon != 0) {
            holder.imgIcon.setImageResource(icon);
        } else {
            // Clears the image a recycled row may still show.
            holder.imgIcon.setImageDrawable(null);
        }
        holder.tvName.setText(device.getAlias());
        String action = device.getAction();
        // The literal text "null" is treated like a missing action, so it is hidden rather than
        // shown.
        if (action != null && !"".equals(action) && !"null".equals(action)) {
            holder.tvAction.setText(action);
            holder.tvAction.setVisibility(View.VISIBLE);
        } else {
            holder.tvAction.setVisibility(View.GONE);
        }

        int cls = classOf(deviceType, device.getType());
        // All five blocks are set on each bind, so a recycled row never keeps the block of its
        // earlier device.
        holder.layoutClass1.setVisibility(cls == 1 ? View.VISIBLE : View.GONE);
        holder.layoutClass2.setVisibility(cls == 2 ? View.VISIBLE : View.GONE);
        holder.layoutClass3.setVisibility(cls == 3 ? View.VISIBLE : View.GONE);
        holder.layoutClass4.setVisibility(cls == 4 ? View.VISIBLE : View.GONE);
        holder.layoutClass5.setVisibility(cls == 5 ? View.VISIBLE : View.GONE);
        switch (cls) {
            case 1: {
                // Only two-gang panels show the second pair and its key label. The dimmer, IR
                // devices and one-gang panels show one pair.
                boolean two = deviceType != null && deviceType.endsWith("_TWO_LCP");
                holder.layoutClass1Row2.setVisibility(two ? View.VISIBLE : View.GONE);
                holder.tvClass1Key1.setVisibility(two ? View.VISIBLE : View.GONE);
                for (int i = 0; i < holder.class1.length; i++) {
                    // Even indexes get Off and odd get On, which matches the pair order in
                    // CLASS1_IDS.
                    holder.class1[i].setText(i % 2 == 0 ? R.string.wifilcp_detail_txt_off : R.string.wifilcp_detail_txt_on);
                }
                break;
            }
            case 2:
                for (int i = 0; i < holder.class2.length; i++) {
                    holder.class2[i].setText(i % 2 == 0 ? R.string.wifilcp_detail_txt_off : R.string.wifilcp_detail_txt_on);
                }
                break;
            case 3: {
                int[] labels = class3Labels(deviceType);
                for (int i = 0; i < holder.class3.length; i++) {
                    holder.class3[i].setText(labels[i]);
                }
                break;
            }
            case 4: {
                // Button N sends key N-1 of the device's key list, so buttons past its end are
                // hidden.
                List<RfDeviceKeyVo> keys = device.getRfDeviceKeys();
                // The count is capped at eight buttons, and a null list gives 0, so keys.get is
                // never reached.
                int count = keys == null ? 0 : Math.min(keys.size(), holder.class4.length);
                for (int i = 0; i < holder.class4.length; i++) {
                    if (i < count) {
                        holder.class4[i].setVisibility(View.VISIBLE);
                        holder.class4[i].setText(keys.get(i).getName());
                    } else {
                        // Unused buttons in row 1 stay INVISIBLE to keep its spacing, while those
                        // in row 2 are GONE. With 3 keys, button 4 is INVISIBLE and row 2 is
                        // hidden. With 5 keys, buttons 1 to 5 show, buttons 6 to 8 are GONE and
                        // row 2 shows.
                        holder.class4[i].setVisibility(i < 4 ? View.INVISIBLE : View.GONE);
                    }
                }
                holder.layoutClass4Row2.setVisibility(count > 4 ? View.VISIBLE : View.GONE);
                break;
            }
            case 5:
                holder.class5.setText(class5Label(deviceType));
                break;
            default:
                break;
        }
    }

    /**
     * An inner class, so it reads the adapter's current onItemClickListener at click time.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgIcon;
        TextView tvName;
        TextView tvAction;
        View layoutClass1;
        View layoutClass1Row2;
        /**
         * Label row shown only for two-gang panels.
         */
        TextView tvClass1Key1;
        View layoutClass2;
        View layoutClass3;
        View layoutClass4;
        View layoutClass4Row2;
        View layoutClass5;
        /**
         * Filled by bind in the same order as CLASS1_IDS, so index parity still means Off/On.
         */
        TextView[] class1 = new TextView[CLASS1_IDS.length];
        TextView[] class2 = new TextView[CLASS2_IDS.length];
        TextView[] class3 = new TextView[CLASS3_IDS.length];
        TextView[] class4 = new TextView[CLASS4_IDS.length];
        TextView class5;

        ViewHolder(View itemView) {
            super(itemView);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_device_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_device_name);
            tvAction = (TextView) itemView.findViewById(R.id.tv_device_action);
            layoutClass1 = itemView.findViewById(R.id.layout_class1);
            layoutClass1Row2 = itemView.findViewById(R.id.layout_class1_row2);
            tvClass1Key1 = (TextView) itemView.findViewById(R.id.tv_class1_key_1);
            layoutClass2 = itemView.findViewById(R.id.layout_class2);
            layoutClass3 = itemView.findViewById(R.id.layout_class3);
            layoutClass4 = itemView.findViewById(R.id.layout_class4);
            layoutClass4Row2 = itemView.findViewById(R.id.layout_class4_row2);
            layoutClass5 = itemView.findViewById(R.id.layout_class5);
            // Each button gets this holder as its click listener once, at creation. Binding only
            // changes text and visibility.
            bind(CLASS1_IDS, class1);
            bind(CLASS2_IDS, class2);
            bind(CLASS3_IDS, class3);
            bind(CLASS4_IDS, class4);
            class5 = (TextView) itemView.findViewById(R.id.tv_class5_btn1);
            // The single class-5 button is wired on its own because it has no id array.
            class5.setOnClickListener(this);
        }

        private void bind(int[] ids, TextView[] views) {
            for (int i = 0; i < ids.length; i++) {
                // The cast assumes every listed id is a TextView in item_group_detail.
                views[i] = (TextView) itemView.findViewById(ids[i]);
                views[i].setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row is being removed or is not yet laid out, so the tap is
            // ignored rather than reported against a stale index.
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The tapped view is passed on, not the row, so the screen can tell which button
                // was pressed by its id.
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
