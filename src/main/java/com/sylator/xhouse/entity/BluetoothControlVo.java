/*
 * Groups a Bluetooth remote's identity with two lists, its key definitions and its operation
 * records, reusing the RF key and RF operation value types. Getters hand out the stored list
 * references themselves, so changes a caller makes to a returned list show in this object.
 */
package com.sylator.xhouse.entity;

import java.util.List;

/** A Bluetooth remote with its three keys and its operation log. */
public class BluetoothControlVo {

    private Long id;
    private String name;
    private String alias;
    /**
     * A plain int, so it reads 0 when never set.
     */
    private int primaryUser;
    /**
     * Null until set, so callers must check before iterating; the list is not copied on set or
     * get.
     */
    private List<RfDeviceKeyVo> bluetoothKeys;
    private List<RfRCOperateVo> bluetoothOperates;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getPrimaryUser() {
        return primaryUser;
    }

    public void setPrimaryUser(int primaryUser) {
        this.primaryUser = primaryUser;
    }

    public List<RfDeviceKeyVo> getBluetoothKeys() {
        return bluetoothKeys;
    }

    public void setBluetoothKeys(List<RfDeviceKeyVo> bluetoothKeys) {
        this.bluetoothKeys = bluetoothKeys;
    }

    public List<RfRCOperateVo> getBluetoothOperates() {
        return bluetoothOperates;
    }

    public void setBluetoothOperates(List<RfRCOperateVo> bluetoothOperates) {
        this.bluetoothOperates = bluetoothOperates;
    }
}
