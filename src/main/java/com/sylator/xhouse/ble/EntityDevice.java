package com.sylator.xhouse.ble;

/**
 * A Bluetooth device to connect to: its MAC and its advertised name.
 */
public class EntityDevice {
    private String address;
    private String name;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
