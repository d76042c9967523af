/* Stand-in for the Yaokan IR SDK's AirEvent: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The state machine of an air conditioner remote. It keeps the state the remote believes the unit is in,
 * and for each button press returns the IR code of the new state, or null when the press changes nothing
 * (unit off, setting at its limit, or no code for it in this remote).
 *
 * Key grammar of the air conditioner code sets (stubs' ykcodes.json):
 * "on", "off"; mode keys "a" (auto), "d" (dry), "w" (fan only); cool and heat at a temperature
 * "r16".."r30", "h16".."h30"; and, for version 3 remotes, fan speed "s0" (auto) .. "s3", vertical
 * sweep "u0" (on) / "u1" (off), horizontal sweep "l0" (on) / "l1" (off).
 */
public abstract class AirEvent {

    private static final String[] MODES = {"a", "r", "d", "w", "h"};
    private static final String[] SPEEDS = {"s0", "s1", "s2", "s3"};
    private static final int MIN_TEMP = 16;
    private static final int MAX_TEMP = 30;

    private final HashMap<String, KeyCode> rcCommand;
    private final boolean withWind;
    private final List<String> modes = new ArrayList<String>();
    private final List<String> speeds = new ArrayList<String>();

    private boolean off = true;
    private String mode;
    private int temp = 26;
    private String speed = "s0";
    private String windUp = "u1";
    private String windLeft = "l1";

    protected AirEvent(HashMap<String, KeyCode> rcCommand, boolean withWind) {
        this.rcCommand = rcCommand == null ? new HashMap<String, KeyCode>() : rcCommand;
        this.withWind = withWind;
        for (String m : MODES) {
            if (isTempMode(m) ? hasTempKeys(m) : this.rcCommand.containsKey(m)) {
                modes.add(m);
            }
        }
        if (withWind) {
            for (String s : SPEEDS) {
                if (this.rcCommand.containsKey(s)) {
                    speeds.add(s);
                }
            }
            if (!speeds.isEmpty()) {
                speed = speeds.get(0);
            }
        }
        mode = modes.contains("r") ? "r" : (modes.isEmpty() ? null : modes.get(0));
        if (mode != null && isTempMode(mode)) {
            temp = nearestTemp(mode, temp);
        }
    }

    public boolean isOff() {
        return off;
    }

    /** Steps a setting forwards (power toggles, temperature goes up) and returns the code to send. */
    public KeyCode getNextValueByCatogery(AirConCatogery catogery) {
        return step(catogery, 1);
    }

    /** Steps a setting backwards (temperature goes down) and returns the code to send. */
    public KeyCode getForwardValueByCatogery(AirConCatogery catogery) {
        return step(catogery, -1);
    }

    public AirStatus getCurrStatus() {
        return new AirStatus(
                new AirStatus.Item(mode == null ? "" : mode, modeText(mode)),
                new AirStatus.Item(String.valueOf(temp), temp + "℃"),
                new AirStatus.Item(speed, speedText(speed)),
                new AirStatus.Item(windUp, "u0".equals(windUp) ? "开" : "关"),
                new AirStatus.Item(windLeft, "l0".equals(windLeft) ? "开" : "关"));
    }

    private KeyCode step(AirConCatogery catogery, int dir) {
        if (catogery == null) {
            return null;
        }
        if (catogery == AirConCatogery.Power) {
            KeyCode code = rcCommand.get(off ? "on" : "off");
            if (code != null) {
                off = !off;
            }
            return code;
        }
        if (off) {
            return null;
        }
        switch (catogery) {
            case Mode: {
                if (modes.isEmpty()) {
                    return null;
                }
                int n = modes.size();
                int idx = modes.indexOf(mode);
                String next = modes.get(((idx + dir) % n + n) % n);
                int nextTemp = isTempMode(next) ? nearestTemp(next, temp) : temp;
                KeyCode code = rcCommand.get(stateKey(next, nextTemp));
                if (code != null) {
                    mode = next;
                    temp = nextTemp;
                }
                return code;
            }
            case Temp: {
                if (mode == null || !isTempMode(mode)) {
                    return null;
                }
                int t = temp + dir;
                if (t < MIN_TEMP || t > MAX_TEMP) {
                    return null;
                }
                KeyCode code = rcCommand.get(stateKey(mode, t));
                if (code != null) {
                    temp = t;
                }
                return code;
            }
            case Speed: {
                if (!withWind || speeds.isEmpty()) {
                    return null;
                }
                int n = speeds.size();
                int idx = speeds.indexOf(speed);
                String next = speeds.get(((idx + dir) % n + n) % n);
                speed = next;
                return rcCommand.get(next);
            }
            case WindUp: {
                String next = "u0".equals(windUp) ? "u1" : "u0";
                KeyCode code = withWind ? rcCommand.get(next) : null;
                if (code != null) {
                    windUp = next;
                }
                return code;
            }
            case WindLeft: {
                String next = "l0".equals(windLeft) ? "l1" : "l0";
                KeyCode code = withWind ? rcCommand.get(next) : null;
                if (code != null) {
                    windLeft = next;
                }
                return code;
            }
            default:
                return null;
        }
    }

    private static boolean isTempMode(String m) {
        return "r".equals(m) || "h".equals(m);
    }

    private static String stateKey(String m, int t) {
        return isTempMode(m) ? m + t : m;
    }

    private boolean hasTempKeys(String m) {
        for (int t = MIN_TEMP; t <= MAX_TEMP; t++) {
            if (rcCommand.containsKey(m + t)) {
                return true;
            }
        }
        return false;
    }

    /** The temperature closest to t for which this remote has a code in mode m. */
    private int nearestTemp(String m, int t) {
        for (int d = 0; d <= MAX_TEMP - MIN_TEMP; d++) {
            if (rcCommand.containsKey(m + (t + d))) return t + d;
            if (rcCommand.containsKey(m + (t - d))) return t - d;
        }
        return t;
    }

    private static String modeText(String m) {
        if ("a".equals(m)) return "自动";
        if ("r".equals(m)) return "制冷";
        if ("d".equals(m)) return "除湿";
        if ("w".equals(m)) return "送风";
        if ("h".equals(m)) return "制热";
        return "";
    }

    private static String speedText(String s) {
        if ("s1".equals(s)) return "低风";
        if ("s2".equals(s)) return "中风";
        if ("s3".equals(s)) return "高风";
        return "自动";
    }
}
