/* Stand-in for the Yaokan IR SDK's RemoteControl: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.model;

import java.util.HashMap;

/**
 * Full details of one remote: every key and its IR code. The app stores it as Gson JSON and reads it
 * back, so it holds only plain fields.
 */
public class RemoteControl extends BaseResult {

    private String rid;
    private String name;
    private String rmodel;
    private String codeset;
    private int version;
    private HashMap<String, KeyCode> rcCommand;

    public RemoteControl() {
    }

    public RemoteControl(String rid, String name, String rmodel, String codeset, int version,
                         HashMap<String, KeyCode> rcCommand) {
        this.rid = rid;
        this.name = name;
        this.rmodel = rmodel;
        this.codeset = codeset;
        this.version = version;
        this.rcCommand = rcCommand;
    }

    public String getRid() {
        return rid;
    }

    public String getRmodel() {
        return rmodel;
    }

    public String getCodeset() {
        return codeset;
    }

    /**
     * Air conditioner command format: 3 for remotes with fan speed and sweep keys, 1 for remotes with
     * power, mode and temperature only. 0 for other device types.
     */
    public int getVersion() {
        return version;
    }

    public HashMap<String, KeyCode> getRcCommand() {
        return rcCommand;
    }

    @Override
    public String toString() {
        return "RemoteControl{rid=" + rid + ", name=" + name + ", rmodel=" + rmodel + ", codeset=" + codeset
                + ", version=" + version + ", keys=" + (rcCommand == null ? 0 : rcCommand.size()) + "}";
    }
}
