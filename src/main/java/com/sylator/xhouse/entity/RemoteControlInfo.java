/*
 * greenDAO entity for one remote's code set: rid identifies the remote, codeset, hostMac and
 * rmodel describe it, and two String columns hold the remote and its command map as JSON text that
 * this class never parses. The seven-argument constructor takes every column in declaration order,
 * and the no-argument constructor leaves all fields null.
 */
package com.sylator.xhouse.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The code set of an infrared remote (rid) fetched from the IR code cloud, kept by greenDAO so it is
 * fetched only once: the remote itself and its command map, both as JSON.
 */
@Entity
public class RemoteControlInfo {

    /**
     * autoincrement = true makes greenDAO declare the key AUTOINCREMENT, so SQLite does not reuse
     * ids after deletes; leave id null on insert to get a new one.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * No unique constraint is declared on rid, so a lookup by rid can match more than one row if
     * the same remote is saved twice.
     */
    private String rid;
    private String codeset;
    private String hostMac;
    private String rmodel;
    /**
     * Both JSON columns hold raw text; callers parse them and must write back valid JSON.
     */
    private String remoteControlJson;
    private String rcCommandJson;

    public RemoteControlInfo(Long id, String rid, String codeset, String hostMac, String rmodel, String remoteControlJson, String rcCommandJson) {
        this.id = id;
        this.rid = rid;
        this.codeset = codeset;
        this.hostMac = hostMac;
        this.rmodel = rmodel;
        this.remoteControlJson = remoteControlJson;
        this.rcCommandJson = rcCommandJson;
    }

    public RemoteControlInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getCodeset() {
        return codeset;
    }

    public void setCodeset(String codeset) {
        this.codeset = codeset;
    }

    public String getHostMac() {
        return hostMac;
    }

    public void setHostMac(String hostMac) {
        this.hostMac = hostMac;
    }

    public String getRmodel() {
        return rmodel;
    }

    public void setRmodel(String rmodel) {
        this.rmodel = rmodel;
    }

    public String getRemoteControlJson() {
        return remoteControlJson;
    }

    public void setRemoteControlJson(String remoteControlJson) {
        this.remoteControlJson = remoteControlJson;
    }

    public String getRcCommandJson() {
        return rcCommandJson;
    }

    public void setRcCommandJson(String rcCommandJson) {
        this.rcCommandJson = rcCommandJson;
    }
}
