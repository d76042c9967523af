/* Stand-in for the Yaokan IR SDK's AirV3Command: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.model;

import java.util.HashMap;

/**
 * State machine for version 3 air conditioner remotes: power, mode, temperature, fan speed and both
 * sweeps.
 */
public class AirV3Command extends AirEvent {

    public AirV3Command(HashMap<String, KeyCode> rcCommand) {
        super(rcCommand, true);
    }
}
