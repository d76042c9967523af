package com.sylator.xhouse.db.utils;

import com.sylator.xhouse.db.RemoteControlInfoDao;
import com.sylator.xhouse.entity.RemoteControlInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The infrared code sets cached on this phone, read and written through greenDAO.
 */
public class RemoteControlDaoUtil {

    private final RemoteControlInfoDao remoteControlInfoDao;

    public RemoteControlDaoUtil(RemoteControlInfoDao remoteControlInfoDao) {
        this.remoteControlInfoDao = remoteControlInfoDao;
    }

    /**
     * The cached code sets of one remote id; empty when none is cached or rid is null.
     */
    public List<RemoteControlInfo> queryRemoteControlInfoByrid(String rid) {
        if (rid == null) {
            return new ArrayList<>();
        }
        return remoteControlInfoDao.queryBuilder()
                .where(RemoteControlInfoDao.Properties.Rid.eq(rid))
                .list();
    }

    public void addRemoteControlInfo(RemoteControlInfo remoteControlInfo) {
        remoteControlInfoDao.insert(remoteControlInfo);
    }

    public void updateDate(RemoteControlInfo remoteControlInfo) {
        remoteControlInfoDao.update(remoteControlInfo);
    }
}
