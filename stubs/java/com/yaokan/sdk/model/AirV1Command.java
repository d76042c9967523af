/* Stand-in for the Yaokan IR SDK's AirV1Command: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.model;

import java.util.HashMap;

/**
 * State machine for version 1 air conditioner remotes: power, mode and temperature only.
 */
public class AirV1Command extends AirEvent {

    public AirV1Command(HashMap<String, KeyCode> rcCommand) {
        super(rcCommand, false);
    }
}
