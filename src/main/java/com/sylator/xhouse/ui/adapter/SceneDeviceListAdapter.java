/*
 * Binds SceneDeviceVo entries to item_scene_device rows with a check image, an icon, the alias and
 * one of four key blocks, picked by classOf from the device type and the key count.
 * onBindViewHolder shows the chosen block, hides the rest and fills its buttons through showKey,
 * which sets each label and a background that depends on the key's selected flag. The holder gives
 * the check image and every key button the same click handler, which passes the tapped view and
 * the adapter position, so the listener tells taps apart by v.getId(). The checked marks live in
 * the public isSelected map, filled once by the constructor; keyLabel is also used by
 * SceneAddDeviceListAdapter.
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
import com.sylator.xhouse.entity.RfDeviceKeyVo;
import com.sylator.xhouse.entity.SceneDeviceVo;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Devices that can go into a scene, each with a check box (R.id.box_check; checked while
 * isSelected holds true for its position) and buttons for its keys; a key marked selected
 * (selected 1) is drawn highlighted. Taps on the check box and on the key buttons go to the
 * listener with the tapped view; the screen marks the keys.
 * <ul>
 * <li>class 1: 1- and 2-gang light panels and the dimmer, keys in pairs (0/1, 2/3)</li>
 * <li>class 2: 3-gang light panels, keys in pairs (0/1, 2/3, 4/5)</li>
 * <li>class 3: a device with a single key</li>
 * <li>class 4: any other device, one button per key (at most eight)</li>
 * </ul>
 */
public class SceneDeviceListAdapter extends RecyclerView.Adapter<SceneDeviceListAdapter.ViewHolder> {
    /**
     * The ids are in key order: button i shows keys.get(i).
     */
    private static final int[] CLASS1_IDS = {R.id.layout_class1_btn1, R.id.layout_class1_btn2, R.id.layout_class1_btn3, R.id.layout_class1_btn4};
    private static final int[] CLASS2_IDS = {R.id.layout_class2_btn1, R.id.layout_class2_btn2, R.id.layout_class2_btn3,
            R.id.layout_class2_btn4, R.id.layout_class2_btn5, R.id.layout_class2_btn6};
    /**
     * Eight ids cap class 4 at eight buttons; keys past the eighth get none.
     */
    private static final int[] CLASS4_IDS = {R.id.tv_class4_btn1, R.id.tv_class4_btn2, R.id.tv_class4_btn3, R.id.tv_class4_btn4,
            R.id.tv_class4_btn5, R.id.tv_class4_btn6, R.id.tv_class4_btn7, R.id.tv_class4_btn8};

    /** Checked state by position; every position starts false. */
    public HashMap<Integer, Boolean> isSelected = new HashMap<>();

    private Context context;
    private List<SceneDeviceVo> datas;
    private OnItemClickListener onItemClickListener;

    public SceneDeviceListAdapter(Context context, List<SceneDeviceVo> datas) {
        this.context = context;
        this.datas = datas;
        // A null list leaves isSelected empty and gives zero rows. The map is filled only here, so
        // positions added later have no entry until the screen puts one.
        int size = datas == null ? 0 : datas.size();
        for (int i = 0; i < size; i++) {
            isSelected.put(i, false);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A readable label for a key: names made of upper-case words ("LIGHT_TWO_1_ON") become
     * "Light two 1 on"; other names (keys the user named) are shown as they are.
     */
    static String keyLabel(String name) {
        if (name == null) {
            return "";
        }
        // Only names made entirely of upper-case letters, digits and underscores are rewritten.
        // For example, "KEY_2" becomes "Key 2", while "Kitchen" or "Key 2" are returned untouched.
        if (!name.matches("[A-Z0-9_]+")) {
            return name;
        }
        String words = name.replace('_', ' ').trim().toLowerCase(Locale.ENGLISH);
        // A name made only of underscores is empty after trim, and charAt(0) would then throw, so
        // that name is returned unchanged.
        if (words.isEmpty()) {
            return name;
        }
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    /** Which key block a device gets (0: none, when it has no keys). */
    private static int classOf(String deviceType, int keyCount) {
        // A null type matches no suffix, so only the key count decides.
        if (deviceType == null) {
            deviceType = "";
        }
        // The tests run in order and the first match wins. Example: a type ending in _TWO_LCP with
        // 4 keys gives 1. A type ending in _THREE_LCP with only 4 keys fails both panel tests and,
        // having more than one key, gives 4. RF_DP with one key gives 3.
        if ((deviceType.endsWith("_ONE_LCP") || deviceType.endsWith("_TWO_LCP") || "RF_DP".equals(deviceType)) && keyCount >= 2) {
            return 1;
        }
        if (deviceType.endsWith("_THREE_LCP") && keyCount >= 6) {
            return 2;
        }
        if (keyCount == 1) {
            return 3;
        }
        // No keys, or a null key list, gives 0, and every block is hidden.
        return keyCount > 1 ? 4 : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_scene_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    private static void showKey(TextView button, RfDeviceKeyVo key) {
        // VISIBLE is set each time because class 4 hides spare buttons, and a recycled holder may
        // still carry that state.
        button.setVisibility(View.VISIBLE);
        button.setText(keyLabel(key.getName()));
        // A selected value of 1 picks btn_onclick_shape; any other value, null included, picks
        // btn_onclick_press_shape.
        boolean selected = key.getSelected() != null && key.getSelected() == 1;
        button.setBackgroundResource(selected ? R.drawable.btn_onclick_shape : R.drawable.btn_onclick_press_shape);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SceneDeviceVo device = datas.get(position);
        Boolean checked = isSelected.get(position);
        // An index with no map entry, or with false, is drawn unchecked.
        holder.boxCheck.setImageResource(checked != null && checked ? R.mipmap.checkbox_check : R.mipmap.checkbox_default);
        int icon = Utils.getImgByDeviceType(device.getDeviceType());
        if (icon != 0) {
            holder.imgIcon.setImageResource(icon);
        } else {
            holder.imgIcon.setImageDrawable(null);
        }
        holder.tvName.setText(device.getDeviceAlias());

        List<RfDeviceKeyVo> keys = device.getDeviceKeys();
        int keyCount = keys == null ? 0 : keys.size();
        int cls = classOf(device.getDeviceType(), keyCount);
        // All four blocks are set on every bind, so a recycled holder never shows the block of its
        // previous device.
        holder.layoutClass1.setVisibility(cls == 1 ? View.VISIBLE : View.GONE);
        holder.layoutClass2.setVisibility(cls == 2 ? View.VISIBLE : View.GONE);
        holder.layoutClass3.setVisibility(cls == 3 ? View.VISIBLE : View.GONE);
        holder.layoutClass4.setVisibility(cls == 4 ? View.VISIBLE : View.GONE);
        switch (cls) {
            case 1:
                // The loop fills min(4, keyCount) buttons, since class 1 means at least 2 keys.
                // The second row is shown only from 4 keys.
                for (int i = 0; i < holder.class1.length && i < keyCount; i++) {
                    showKey(holder.class1[i], keys.get(i));
                }
                holder.layoutClass1Row2.setVisibility(keyCount >= 4 ? View.VISIBLE : View.GONE);
                break;
            case 2:
                // classOf gives 2 only with at least 6 keys, so all six get(i) calls stay in
                // range; keys after the sixth are not shown.
                for (int i = 0; i < holder.class2.length; i++) {
                    showKey(holder.class2[i], keys.get(i));
                }
                break;
            case 3:
                // Class 3 means exactly one key, so get(0) exists.
                showKey(holder.class3, keys.get(0));
                break;
            case 4:
                // The loop covers all eight buttons. With 3 keys, buttons 0 to 2 show keys, button
                // 3 is INVISIBLE so the first row keeps its spacing, and 4 to 7 are GONE. With 6
                // keys, buttons 0 to 5 show keys, 6 and 7 are GONE, and the second row is shown
                // because 6 > 4.
                for (int i = 0; i < holder.class4.length; i++) {
                    if (i < keyCount) {
                        showKey(holder.class4[i], keys.get(i));
                    } else {
                        holder.class4[i].setVisibility(i < 4 ? View.INVISIBLE : View.GONE);
                    }
                }
                holder.layoutClass4Row2.setVisibility(keyCount > 4 ? View.VISIBLE : View.GONE);
                break;
            // Class 0 leaves all four blocks hidden, as set above.
            default:
                break;
        }
    }

    /**
     * The holder is not static so that onClick can reach the adapter's listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView boxCheck;
        ImageView imgIcon;
        TextView tvName;
        View layoutClass1;
        View layoutClass1Row2;
        View layoutClass2;
        View layoutClass3;
        View layoutClass4;
        View layoutClass4Row2;
        TextView[] class1 = new TextView[CLASS1_IDS.length];
        TextView[] class2 = new TextView[CLASS2_IDS.length];
        TextView class3;
        TextView[] class4 = new TextView[CLASS4_IDS.length];

        ViewHolder(View itemView) {
            super(itemView);
            boxCheck = (ImageView) itemView.findViewById(R.id.box_check);
            // The check image shares the handler with the key buttons; the screen flips isSelected
            // for the position and redraws.
            boxCheck.setOnClickListener(this);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_device_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_device_name);
            layoutClass1 = itemView.findViewById(R.id.layout_class1);
            layoutClass1Row2 = itemView.findViewById(R.id.layout_class1_row2);
            layoutClass2 = itemView.findViewById(R.id.layout_class2);
            layoutClass3 = itemView.findViewById(R.id.layout_class3);
            layoutClass4 = itemView.findViewById(R.id.layout_class4);
            layoutClass4Row2 = itemView.findViewById(R.id.layout_class4_row2);
            bind(CLASS1_IDS, class1);
            bind(CLASS2_IDS, class2);
            bind(CLASS4_IDS, class4);
            class3 = (TextView) itemView.findViewById(R.id.tv_class3_btn);
            class3.setOnClickListener(this);
        }

        /**
         * Fills views in id order and registers this holder as the click handler. The arrays are
         * sized from the id arrays, so the indices line up.
         */
        private void bind(int[] ids, TextView[] views) {
            for (int i = 0; i < ids.length; i++) {
                views[i] = (TextView) itemView.findViewById(ids[i]);
                views[i].setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // Taps that arrive while the row has no adapter position, as during removal, are
            // dropped rather than reported as -1.
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
