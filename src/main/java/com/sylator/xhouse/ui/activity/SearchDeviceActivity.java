/*
 * Builds the full add-device catalogue from nine enum groups, as titled sections of items with
 * localized names, and sorts the known IR hubs into bound and unbound lists. A
 * DeviceAddRightAdapter is built once on resultList and those hub lists. Every edit of the search
 * field runs search(), which refills resultList in place and notifies the adapter. The hub lists
 * are filled once, at creation, and are not refreshed afterwards.
 */
package com.sylator.xhouse.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.enums.EnumBluetooth;
import com.sylator.xhouse.common.enums.EnumCamera;
import com.sylator.xhouse.common.enums.EnumDoorLock;
import com.sylator.xhouse.common.enums.EnumGateCurtainAutomation;
import com.sylator.xhouse.common.enums.EnumGateway;
import com.sylator.xhouse.common.enums.EnumIRRemote;
import com.sylator.xhouse.common.enums.EnumLoraSecurity;
import com.sylator.xhouse.common.enums.EnumPowerSwitch;
import com.sylator.xhouse.common.enums.EnumRFRemote;
import com.sylator.xhouse.entity.DeviceAddItemBean;
import com.sylator.xhouse.entity.DeviceAddRightListBean;
import com.sylator.xhouse.ui.adapter.DeviceAddRightAdapter;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Searches the add-device catalogue of AddDeviceActivity by name. The matches are shown under
 * their section titles and a tap goes where it goes in the catalogue (DeviceAddRightAdapter).
 * The IR hubs that adapter needs are those found by the catalogue screen's discovery
 * (Common.infraredMap), sorted into bound and unbound the same way.
 */
public class SearchDeviceActivity extends BaseActivity {

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.recycle_search_result)
    RecyclerView recycleSearchResult;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;

    /** The whole catalogue, one section per category. */
    private final List<DeviceAddRightListBean> catalogue = new ArrayList<>();
    /** The sections shown: each holds the catalogue items of its category that match. */
    private final List<DeviceAddRightListBean> resultList = new ArrayList<>();
    /**
     * IR hubs bound to this account and not offline; handed to the adapter once, so it is filled
     * in initData before initViews builds the adapter.
     */
    private final List<GizWifiDevice> bindDevices = new ArrayList<>();
    /**
     * IR hubs that failed the bound test in sortInfraredHosts.
     */
    private final List<GizWifiDevice> unBindDevices = new ArrayList<>();
    /**
     * Created in initViews; search() uses it, so search must not run before initViews.
     */
    private DeviceAddRightAdapter resultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_device);
        ButterKnife.bind(this);
        // initData comes first: the catalogue and hub lists must be filled before the adapter is
        // built and before the first search.
        initData();
        initViews();
    }

    @Override
    public void initData() {
        List<DeviceAddItemBean> gateway = new ArrayList<>();
        for (EnumGateway e : EnumGateway.values()) {
            // Each enum constant becomes one item with its tid, its name resolved to text and its
            // image; the enum's order is the order within the section.
            gateway.add(item(e.getKeyTid(), e.getName(), e.getImg()));
        }
        List<DeviceAddItemBean> powerSwitch = new ArrayList<>();
        for (EnumPowerSwitch e : EnumPowerSwitch.values()) {
            powerSwitch.add(item(e.getKeyTid(), e.getName(), e.getImg()));
        }
        List<DeviceAddItemBean> irRemote = new ArrayList<>();
        for (EnumIRRemote e : EnumIRRemote.values()) {
            irRemote.add(item(e.getKeyTid(), e.getName(), e.getImg()));
        }
        List<DeviceAddItemBean> gateCurtain = new ArrayList<>();
        for (EnumGateCurtainAutomation e : EnumGateCurtainAutomation.values()) {
            gateCurtain.add(item(e.getKeyTid(), e.getName(), e.getImg()));
        }
        List<DeviceAddItemBean> doorLock = new ArrayList<>();
        for (EnumDoorLock e : EnumDoorLock.values()) {
            doorLock.add(item(e.getKeyTid(), e.getName(), e.getImg()));
        }
        List<DeviceAddItemBean> rfDevice = new ArrayList<>();
        for (EnumRFRemote e : EnumRFRemote.values()) {
            rfDevice.add(item(e.getKeyTid(), e.getName(), e.getImg()));
        }
        List<DeviceAddItemBean> carRemote = new ArrayList<>();
        for (EnumBluetooth e : EnumBluetooth.values()) {
            carRemote.add(item(e.getKeyTid(), e.getName(), e.getImg()));
        }
        List<DeviceAddItemBean> camera = new ArrayList<>();
        for (EnumCamera e : EnumCamera.values()) {
            camera.add(item(e.getKeyTid(), e.getName(), e.getImg()));
        }
        List<DeviceAddItemBean> lora = new ArrayList<>();
        for (EnumLoraSecurity e : EnumLoraSecurity.values()) {
            lora.add(item(e.getKeyTid(), e.getName(), e.getImg()));
        }
        // Same sections, titles and order as the catalogue screen.
        catalogue.add(section(R.string.add_device_txt_wg, gateway));
        catalogue.add(section(R.string.add_device_txt_power_switch, powerSwitch));
        catalogue.add(section(R.string.add_device_txt_ir_remote, irRemote));
        catalogue.add(section(R.string.add_device_txt_gate_curtain, gateCurtain));
        catalogue.add(section(R.string.add_device_txt_door_lock, doorLock));
        catalogue.add(section(R.string.add_device_txt_rf_remotes, rfDevice));
        catalogue.add(section(R.string.add_device_txt_car_remote, carRemote));
        catalogue.add(section(R.string.add_device_txt_camera_device, camera));
        catalogue.add(section(R.string.add_device_txt_security_device, lora));

        // Runs once; hubs found after this screen opens do not appear.
        sortInfraredHosts();
    }

    @Override
    public void initViews() {
        resultAdapter = new DeviceAddRightAdapter(resultList, bindDevices, unBindDevices);
        recycleSearchResult.setLayoutManager(new LinearLayoutManager(this));
        recycleSearchResult.setAdapter(resultAdapter);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change reruns search over the whole catalogue with the field's full current
                // text.
                search(s.toString());
            }
        });
        edtSearch.requestFocus();
        // Starts with an empty key, so both the result list and the no-result text are hidden.
        search("");
    }

    @OnClick(R.id.tv_search_cancel)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * Shows the catalogue items whose name contains the text (ignoring case), under their
     * section titles; nothing for an empty text.
     */
    private void search(String text) {
        // The text is trimmed and both sides are lower-cased with the default locale. For example
        // " LIG " becomes "lig", which matches an item named "Light switch" ("light switch").
        String key = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        resultList.clear();
        // An empty or all-blank key leaves resultList empty.
        if (!TextUtils.isEmpty(key)) {
            for (DeviceAddRightListBean section : catalogue) {
                List<DeviceAddItemBean> matches = new ArrayList<>();
                // The catalogue's own lists are only read. Matches go into a new list, so the full
                // catalogue stays intact for the next search.
                for (DeviceAddItemBean bean : section.getmList()) {
                    if (bean.getName() != null && bean.getName().toLowerCase(Locale.getDefault()).contains(key)) {
                        matches.add(bean);
                    }
                }
                // Sections with no match are left out, so a title only appears above at least one
                // item.
                if (!matches.isEmpty()) {
                    DeviceAddRightListBean found = new DeviceAddRightListBean();
                    found.setType(section.getType());
                    found.setmList(matches);
                    resultList.add(found);
                }
            }
        }
        // resultList is the same instance the adapter holds, which is why it is cleared and
        // refilled rather than replaced.
        resultAdapter.notifyDataSetChanged();
        // The no-result text shows only for a non-empty key with no match; an empty key shows
        // neither results nor the message.
        tvNoResult.setVisibility(!TextUtils.isEmpty(key) && resultList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The IR hubs found so far, sorted as AddDeviceActivity does: bound to this account and
     * online, or not bound to it.
     */
    private void sortInfraredHosts() {
        // With no discovery map, both hub lists stay empty.
        if (Common.infraredMap == null) {
            return;
        }
        for (GizWifiDevice device : Common.infraredMap.values()) {
            if (device == null) {
                continue;
            }
            // Bound means bound to this account and having a MAC in allInfraredHostMacList. A
            // bound hub whose MAC is missing from that list, or when the list is null, counts as
            // unbound.
            if (device.isBind() && Common.allInfraredHostMacList != null
                    && Common.allInfraredHostMacList.contains(device.getMacAddress())) {
                // A bound hub is dropped only when its status is GizDeviceOffline and isOnline()
                // is false; such a hub ends up in neither list.
                if (!(GizWifiDeviceNetStatus.GizDeviceOffline.equals(device.getNetStatus()) && !device.isOnline())) {
                    bindDevices.add(device);
                }
            } else {
                unBindDevices.add(device);
            }
        }
    }

    /**
     * The name is resolved to text here, and search() matches against that text, so matching
     * follows the app's current language.
     */
    private DeviceAddItemBean item(int tid, int name, int img) {
        DeviceAddItemBean bean = new DeviceAddItemBean();
        bean.setTid(tid);
        bean.setName(getString(name));
        bean.setPic(img);
        return bean;
    }

    private DeviceAddRightListBean section(int title, List<DeviceAddItemBean> items) {
        DeviceAddRightListBean bean = new DeviceAddRightListBean();
        bean.setType(getString(title));
        bean.setmList(items);
        return bean;
    }
}
