/* Stand-in for the Yaokan IR SDK's MatchRemoteControl: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One candidate remote of a brand, as offered for matching. Its command map starts with the power key
 * ("on" for air conditioners), which the app sends first as a test.
 */
public class MatchRemoteControl implements Serializable {

    private String rid;
    private String name;
    private String rmodel;
    private HashMap<String, KeyCode> rcCommand;

    public MatchRemoteControl(String rid, String name, String rmodel, HashMap<String, KeyCode> rcCommand) {
        this.rid = rid;
        this.name = name;
        this.rmodel = rmodel;
        this.rcCommand = rcCommand;
    }

    public String getRid() {
        return rid;
    }

    public String getName() {
        return name;
    }

    public String getRmodel() {
        return rmodel;
    }

    public HashMap<String, KeyCode> getRcCommand() {
        return rcCommand;
    }

    @Override
    public String toString() {
        return "MatchRemoteControl{rid=" + rid + ", name=" + name + ", rmodel=" + rmodel + "}";
    }
}
