/* Stand-in for the Yaokan IR SDK's MatchRemoteControlResult: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.model;

import java.util.List;

/**
 * Answer of getRemoteMatched (all remotes of a brand) and of a finished oneKeyMatched (the remotes
 * whose codes agree with what the hub learned).
 */
public class MatchRemoteControlResult extends BaseResult {

    private List<MatchRemoteControl> rs;

    public MatchRemoteControlResult(List<MatchRemoteControl> rs) {
        this.rs = rs;
    }

    public List<MatchRemoteControl> getRs() {
        return rs;
    }

    @Override
    public String toString() {
        return "MatchRemoteControlResult{rs=" + rs + "}";
    }
}
