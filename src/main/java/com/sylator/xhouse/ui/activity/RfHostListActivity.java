/*
 * Lists the RF gateways in Common.rfHostList, each shown with its alias over its MAC address.
 * Tapping one opens the add screen for the catalogue item passed in, with that gateway's id. The
 * list and the click handler share the same hosts list, so a row position is also an index into
 * it.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.entity.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the RF gateway an RF or Zigbee device is added under, when the user has several
 * (Common.rfHostList). Extra "type" is the display name of the catalogue item; the chosen gateway
 * continues the same flow DeviceAddRightAdapter starts when there is only one gateway. This
 * screen stays open underneath.
 */
public class RfHostListActivity extends BaseActivity {
    private String type;
    private List<DeviceInfo> hosts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rf_host_list);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        // The shared list is used as it is, not copied. When it is null, an empty list makes the
        // ListView show tv_empty instead.
        hosts = Common.rfHostList != null ? Common.rfHostList : new ArrayList<DeviceInfo>();
    }

    @Override
    public void initViews() {
        registerBack();
        setBarTitle(getString(R.string.rf_host_list_txt_title));
        ListView listView = (ListView) findViewById(R.id.list_rf_hosts);
        listView.setEmptyView(findViewById(R.id.tv_empty));
        listView.setAdapter(new ArrayAdapter<DeviceInfo>(this, android.R.layout.simple_list_item_2,
                android.R.id.text1, hosts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates simple_list_item_2 and fills text1 from the item's
                // toString(). Both text views are then overwritten with the alias and the MAC.
                View view = super.getView(position, convertView, parent);
                DeviceInfo host = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(host.getAlias());
                ((TextView) view.findViewById(android.R.id.text2)).setText(host.getMac());
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions match hosts indices because the adapter was built on this same
                // list.
                gotoAdd(hosts.get(position).getId());
            }
        });
    }

    /** The same routing DeviceAddRightAdapter applies with a single gateway. */
    private void gotoAdd(Long rfHostId) {
        Intent intent;
        // The routing compares display text, so type must come from these same string resources in
        // the current locale. Any value that matches none of the names, null included, falls
        // through to AddRfDeviceActivity.
        if (getString(R.string.add_device_txt_rf_remote).equals(type)) {
            intent = new Intent(this, SelectRFRemoteTypeActivity.class);
        } else if (getString(R.string.add_device_txt_rf_learn_remote).equals(type)) {
            intent = new Intent(this, LearnRfSelectTypeActivity.class);
        } else if (getString(R.string.add_device_txt_light_1_zb).equals(type)
                || getString(R.string.add_device_txt_light_2_zb).equals(type)
                || getString(R.string.add_device_txt_light_3_zb).equals(type)
                || getString(R.string.add_device_txt_ss_zb).equals(type)) {
            // Only the four Zigbee light and switch items go here, and they pass type on.
            intent = new Intent(this, AddZigbeeDeviceActivity.class);
            intent.putExtra("type", type);
        } else {
            intent = new Intent(this, AddRfDeviceActivity.class);
            intent.putExtra("type", type);
        }
        // SelectRFRemoteTypeActivity reads this value with getLongExtra and a default of 0.
        intent.putExtra("rfHostId", rfHostId);
        startActivity(intent);
    }
}
