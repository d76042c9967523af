package com.sylator.xhouse.db.utils;

import com.sylator.xhouse.db.DeviceInfoDao;
import com.sylator.xhouse.entity.DeviceInfo;

import java.util.List;

/**
 * The home device list kept on this phone for use without a network, read and written through
 * greenDAO.
 */
public class DeviceInfoDaoUtil {

    private final DeviceInfoDao deviceInfoDao;

    public DeviceInfoDaoUtil(DeviceInfoDao deviceInfoDao) {
        this.deviceInfoDao = deviceInfoDao;
    }

    public void deleteAllDeviceInfo() {
        deviceInfoDao.deleteAll();
    }

    /**
     * Stores the device under its server id, replacing a stored device with the same id.
     */
    public void addOrReplaceDeviceInfo(DeviceInfo deviceInfo) {
        deviceInfoDao.insertOrReplace(deviceInfo);
    }

    /**
     * Every stored device.
     */
    public List<DeviceInfo> queryAllRemoteControlInfo() {
        return deviceInfoDao.loadAll();
    }
}
