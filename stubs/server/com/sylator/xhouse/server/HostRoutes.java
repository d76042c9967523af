/*
 * Routes of the server stand-in: RF and Zigbee gateways and devices, LoRa, NB and smart locks, the Bluetooth remote, infrared, cameras.
 *
 * Every device is a row of the "device" table (ServerStandIn.addDevice) with its deviceType; a sub-device keeps its gateway's
 * id in "hostId". RF and Zigbee devices keep their keys in "rfDeviceKeys" ({name, key, status}), learned infrared remotes in
 * "rcKeys", the Bluetooth remote in "bluetoothKeys" (and as text in "keyJson", as the home list reads it). What happens on a
 * device is logged in the "operate" table. NB locks take queued commands ("nbCommand") that the lock carries out when it
 * wakes, which is when the app asks for the command's state.
 */
package com.sylator.xhouse.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.sylator.xhouse.server.ServerStandIn.Fail;
import com.sylator.xhouse.server.ServerStandIn.Req;
import com.sylator.xhouse.server.ServerStandIn.Route;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class HostRoutes {

    /** the keys (name:code) of each RF and Zigbee device type, as the control screens look them up */
    private static final Map<String, String> KEYS = new HashMap<>();
    /** the name a new device gets when the app gives none */
    private static final Map<String, String> NAMES = new HashMap<>();
    private static final String[] LORA_TYPES = {"LORA_BD", "LORA_DM", "LORA_AH", "LORA_EB", "LORA_IC", "LORA_SA"};
    private static final int PAGE = 20;

    static {
        KEYS.put("RF_ONE_LCP", "LIGHT_ONE_1_ON:RL01 LIGHT_ONE_1_OFF:RL02");
        KEYS.put("RF_TWO_LCP", "LIGHT_TWO_1_ON:RL03 LIGHT_TWO_1_OFF:RL04 LIGHT_TWO_2_ON:RL05 LIGHT_TWO_2_OFF:RL06");
        KEYS.put("RF_THREE_LCP", "LIGHT_THREE_1_ON:RL07 LIGHT_THREE_1_OFF:RL08 LIGHT_THREE_2_ON:RL09"
                + " LIGHT_THREE_2_OFF:RL10 LIGHT_THREE_3_ON:RL11 LIGHT_THREE_3_OFF:RL12");
        KEYS.put("RF_DP", "DIMMING_PANEL_ON:DP01 DIMMING_PANEL_OFF:DP02 DIMMING_PANEL_LIGHT_20:DP03 DIMMING_PANEL_LIGHT_40:DP04"
                + " DIMMING_PANEL_LIGHT_60:DP05 DIMMING_PANEL_LIGHT_80:DP06 DIMMING_PANEL_LIGHT_A0:DP07");
        KEYS.put("RF_CC", "CURTAIN_CONTROL_ON:CC01 CURTAIN_CONTROL_STOP:CC02 CURTAIN_CONTROL_OFF:CC03 CURTAIN_CONTROL_ALL_OFF:CC04");
        KEYS.put("RF_OW", "WINDOW_OP_CONTROL_ON:OW01 WINDOW_OP_CONTROL_STOP:OW02 WINDOW_OP_CONTROL_OFF:OW03 CURTAIN_CONTROL_ALL_OFF:CC04");
        KEYS.put("RF_SW", "WINDOW_PAN_CONTROL_ON:SW01 WINDOW_PAN_CONTROL_STOP:SW02 WINDOW_PAN_CONTROL_OFF:SW03 WINDOW_PAN_CONTROL_LOCK:SW04");
        KEYS.put("RF_ODC", "DOOR_FLAT_CONTROL_DOUBLE:OD01 DOOR_FLAT_CONTROL_WALKER:OD02 DOOR_FLAT_CONTROL_SINGLE:OD03 DOOR_FLAT_CONTROL_WARN:OD04");
        KEYS.put("RF_SDC", "DOOR_PAN_CONTROL_ON:SD01 DOOR_PAN_CONTROL_STOP:SD02 DOOR_PAN_CONTROL_OFF:SD03 DOOR_FLAT_CONTROL_WALKER:OD02");
        KEYS.put("RF_SS", "SMART_SOCKET_CONTROL_OPEN:SS01 SMART_SOCKET_CONTROL_CLOSE:SS02 SMART_SOCKET_CONTROL_LOCK:SS03"
                + " SMART_SOCKET_CONTROL_UNLOCK:SS04");
        KEYS.put("ZIGBEE_ONE_LCP", "ZIGBEE_LIGHT_ONE_1_ON:ZL01 ZIGBEE_LIGHT_ONE_1_OFF:ZL02");
        KEYS.put("ZIGBEE_TWO_LCP", "ZIGBEE_LIGHT_TWO_1_ON:ZL03 ZIGBEE_LIGHT_TWO_1_OFF:ZL04 ZIGBEE_LIGHT_TWO_2_ON:ZL05"
                + " ZIGBEE_LIGHT_TWO_2_OFF:ZL06");
        KEYS.put("ZIGBEE_THREE_LCP", "ZIGBEE_LIGHT_THREE_1_ON:ZL07 ZIGBEE_LIGHT_THREE_1_OFF:ZL08 ZIGBEE_LIGHT_THREE_2_ON:ZL09"
                + " ZIGBEE_LIGHT_THREE_2_OFF:ZL10 ZIGBEE_LIGHT_THREE_3_ON:ZL11 ZIGBEE_LIGHT_THREE_3_OFF:ZL12");
        KEYS.put("ZIGBEE_SS", "ZIGBEE_SOCKET_CONTROL_OPEN:ZS01 ZIGBEE_SOCKET_CONTROL_CLOSE:ZS02 ZIGBEE_SOCKET_CONTROL_LOCK:ZS03"
                + " ZIGBEE_SOCKET_CONTROL_UNLOCK:ZS04");
        String[] names = {"RF_ONE_LCP", "Light switch 1", "RF_TWO_LCP", "Light switch 2", "RF_THREE_LCP", "Light switch 3",
                "RF_DP", "Dimmer", "RF_CC", "Curtain", "RF_OW", "Window opener", "RF_SW", "Sliding window",
                "RF_ODC", "Door opener", "RF_SDC", "Sliding door", "RF_SS", "Smart socket",
                "ZIGBEE_ONE_LCP", "Zigbee switch 1", "ZIGBEE_TWO_LCP", "Zigbee switch 2", "ZIGBEE_THREE_LCP", "Zigbee switch 3",
                "ZIGBEE_SS", "Zigbee socket", "RF_RC", "RF remote", "RF_LRC", "Learned remote"};
        for (int i = 0; i < names.length; i += 2) {
            NAMES.put(names[i], names[i + 1]);
        }
    }

    private HostRoutes() {
    }

    static void install(final ServerStandIn s) {
        installRf(s);
        installLora(s);
        installNb(s);
        installLocks(s);
        installInfrared(s);
        installCameras(s);
    }

    // ---- RF and Zigbee gateways and devices ----

    private static void installRf(final ServerStandIn s) {
        s.route("host/addRfGatewayHost", req -> {
            String no = text(req.body, "rfHostNo");
            if (no.isEmpty()) {
                throw new Fail(160001, "no gateway number");
            }
            JsonObject old = findByField(s, "RF_GH", "mac", no);
            if (old != null) {
                throw new Fail(num(old, "primaryUser") == req.userId() ? 160201 : 160202, "gateway already added");
            }
            JsonObject f = new JsonObject();
            f.addProperty("mac", no);
            f.addProperty("hostNo", no);
            f.addProperty("name", no);
            f.addProperty("alias", no);
            JsonObject host = s.addDevice(req, "RF_GH", f);
            return idReply("rfHostId", host);
        });
        s.route("host/addRfDevice", req -> {
            JsonObject host = mine(s, req, "rfHostId", 160001);
            String type = text(req.body, "rfDeviceType");
            if (type.startsWith("ZIGBEE_") && KEYS.containsKey(type)) {
                // the gateway is opened for joining; the device joins when the app next asks (getZigBeeDeviceAddStatus)
                JsonObject add = new JsonObject();
                add.addProperty("userId", req.userId());
                add.addProperty("hostId", id(host));
                add.addProperty("rfDeviceType", type);
                add.addProperty("addStatus", 0);
                s.insert("zigbeeAdd", add);
                return idReply("rfDeviceId", add);
            }
            return idReply("rfDeviceId", addRfDevice(s, req, host, type, num(req.body, "rfRCModelId"), ""));
        });
        s.route("host/addRfDeviceByQRCode", req -> {
            JsonObject host = mine(s, req, "rfHostId", 160001);
            String code = text(req.body, "qrCode");
            String type = null;
            for (String part : code.split("/")) {
                if (KEYS.containsKey(part.toUpperCase(Locale.US))) {
                    type = part.toUpperCase(Locale.US);
                }
            }
            if (type == null && code.startsWith("giigleaddrc")) {
                type = "RF_RC";
            }
            if (type == null) {
                throw new Fail(161801, "not a device code");
            }
            return idReply("rfDeviceId", addRfDevice(s, req, host, type, 0, lastPart(code)));
        });
        s.route("host/getZigBeeDeviceAddStatus", req -> {
            JsonObject add = zigbeeAdd(s, req);
            if (num(add, "addStatus") == 0) {
                JsonObject host = s.find("device", num(add, "hostId"));
                if (host == null) {
                    add.addProperty("addStatus", 2);
                } else {
                    JsonObject device = addRfDevice(s, req, host, text(add, "rfDeviceType"), 0, "");
                    add.addProperty("rfDeviceId", id(device));
                    add.addProperty("addStatus", 1);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("addStatus", num(add, "addStatus"));
            out.addProperty("rfDeviceId", num(add, "rfDeviceId"));
            return out;
        });
        s.route("host/cancelZigBeeDeviceAdded", req -> {
            JsonObject add = zigbeeAdd(s, req);
            if (num(add, "addStatus") == 0) {
                s.table("zigbeeAdd").remove(add);
            }
            return null;
        });
        s.route("host/getRfDeviceInfo", req -> {
            JsonObject d = mine(s, req, "rfDeviceId", 160002);
            JsonObject out = new JsonObject();
            out.addProperty("primaryUser", primary(req, d));
            out.add("rfDevice", rfView(s, d));
            out.add("rfDeviceOperates", logs(s, ids(d), 1));
            return out;
        });
        s.route("host/getRfRemoteControl", req -> {
            JsonObject d = mine(s, req, "rfRCId", 160002);
            JsonObject out = new JsonObject();
            out.addProperty("primaryUser", primary(req, d));
            out.add("rfRC", rfView(s, d));
            out.add("rfDeviceOperates", logs(s, ids(d), 1));
            return out;
        });
        s.route("host/getZigBeeDeviceKeysStatus", req -> {
            JsonObject d = mine(s, req, "zigBeeDeviceId", 160002);
            JsonObject out = new JsonObject();
            out.add("zigbeeDeviceKeys", array(d, "rfDeviceKeys"));
            return out;
        });
        s.route("host/sendRfCode", req -> {
            JsonObject d = mine(s, req, "rfDeviceId", 160002);
            String type = text(d, "deviceType");
            JsonObject key = findKey(d, text(req.body, "rfKeyCode"));
            if (key == null || ("RF_LRC".equals(type) && num(key, "status") != 1)) {
                throw new Fail(160005, "no such key");
            }
            if (KEYS.containsKey(type)) {
                press(array(d, "rfDeviceKeys"), key);
                // a 433 MHz device learns the gateway's code from the first code it is sent in pairing mode
                d.addProperty("isUse", 1);
            }
            log(s, req, d, text(req.body, "action"));
            JsonObject out = new JsonObject();
            out.addProperty("result", "0000");
            return out;
        });
        s.route("host/modifyRfGatewayHost", modify(s, "rfHostId", 160001, "alias"));
        s.route("host/modifyRfDevice", modify(s, "rfDeviceId", 160002, "alias"));
        s.route("host/modifyRfRemoteControl", req -> {
            JsonObject d = mine(s, req, "rfRCId", 160002);
            copy(req.body, d, "alias");
            renameKeys(array(d, "rfDeviceKeys"), req.body.get("rfDeviceKeys"));
            return null;
        });
        s.route("host/deleteUserRfGH", delete(s, "rfHostId", 160001));
        s.route("host/deleteRfRemoteControl", delete(s, "rfRCId", 160002));
        s.route("host/deleteRfDevice", delete(s, "rfDeviceId", 160002));
        s.route("host/queryUserRfDevices", req -> {
            JsonObject host = mine(s, req, "rfHostId", 160001);
            String type = text(req.body, "rfDeviceType");
            JsonArray list = new JsonArray();
            for (JsonObject d : childrenOf(s, req, host)) {
                if (type.isEmpty() || "RF_DEVICE".equals(type) || type.equals(text(d, "deviceType"))) {
                    JsonObject v = new JsonObject();
                    v.add("id", d.get("id"));
                    v.addProperty("alias", text(d, "alias"));
                    v.addProperty("rfDeviceType", text(d, "deviceType"));
                    list.add(v);
                }
            }
            JsonObject out = new JsonObject();
            out.add("rfDevices", list);
            return out;
        });
        s.route("host/queryRfDeviceOperateData", req -> {
            JsonObject d = mine(s, req, "rfDeviceId", 160002);
            List<Long> ids = ids(d);
            if ("RF_GH".equals(text(d, "deviceType"))) {
                for (JsonObject child : s.where("device", "hostId", id(d))) {
                    ids.add(id(child));
                }
            }
            JsonObject out = new JsonObject();
            out.add("rfDeviceOperates", logs(s, ids, Math.max(1, (int) num(req.body, "pageNo"))));
            return out;
        });
        s.route("host/queryRfRCModels", req -> {
            mine(s, req, "rfHostId", 160001);
            JsonArray list = new JsonArray();
            for (JsonObject model : s.table("rfRCModel")) {
                JsonObject v = new JsonObject();
                v.add("id", model.get("id"));
                v.addProperty("name", text(model, "name"));
                list.add(v);
            }
            JsonObject out = new JsonObject();
            out.add("rfRCModels", list);
            return out;
        });
        s.route("host/addLearnControl", req -> {
            JsonObject host = mine(s, req, "rfHostId", 160001);
            long keyNum = num(req.body, "keyNum");
            if (keyNum < 1 || keyNum > 8) {
                throw new Fail(162901, "key count out of range");
            }
            JsonArray keys = new JsonArray();
            for (int k = 1; k <= keyNum; k++) {
                keys.add(key("LEARN_CODE_" + k, "LC0" + k));
            }
            JsonObject f = subDevice(host, "RF_LRC", NAMES.get("RF_LRC"));
            f.addProperty("model", "RF_LRC");
            f.add("rfDeviceKeys", keys);
            f.addProperty("learning", 1);
            return idReply("rfRemoteControlId", s.addDevice(req, "RF_LRC", f));
        });
        s.route("host/getLearnControl", req -> {
            JsonObject d = mine(s, req, "rfRemoteControlId", 160002);
            JsonArray keys = array(d, "rfDeviceKeys");
            if (num(d, "learning") == 1) {
                // the gateway has heard the remote's next key since the last look
                for (JsonElement e : keys) {
                    if (num(e.getAsJsonObject(), "status") == 0) {
                        e.getAsJsonObject().addProperty("status", 1);
                        break;
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.add("rfRCKeys", keys);
            return out;
        });
        s.route("host/stopLearnControl", req -> {
            JsonObject d = mine(s, req, "rfRemoteControlId", 160002);
            d.addProperty("learning", 0);
            boolean learned = false;
            for (JsonElement e : array(d, "rfDeviceKeys")) {
                learned |= num(e.getAsJsonObject(), "status") == 1;
            }
            if (!learned) {
                s.deleteDevice(id(d));
            }
            return null;
        });
        s.route("host/shareRfDevices", req -> {
            if (num(req.body, "rfHostId") != 0) {
                s.grant(req.userId(), existing(s, num(req.body, "rfHostId"), 160001));
            }
            JsonElement list = req.body.get("rfShareDevices");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    s.grant(req.userId(), existing(s, num(e.getAsJsonObject(), "rfDeviceId"), 160002));
                }
            }
            return null;
        });
        s.route("host/changePrimaryUser", req -> {
            JsonObject host = existing(s, num(req.body, "rfHostId"), 160001);
            if (num(host, "primaryUser") != num(req.body, "oldPrimaryUserId")) {
                throw new Fail(160009, "not the primary user");
            }
            long newUser = num(req.body, "newPrimaryUserId");
            for (JsonObject d : withChildren(s, host)) {
                d.addProperty("primaryUser", newUser);
                s.grant(newUser, d);
            }
            return null;
        });
    }

    /** a new RF or Zigbee device (or RF remote) under the gateway; model is the device's number when it has one */
    private static JsonObject addRfDevice(ServerStandIn s, Req req, JsonObject host, String type, long rcModelId, String model) {
        JsonObject f = subDevice(host, type, NAMES.get(type));
        JsonArray keys = new JsonArray();
        if ("RF_RC".equals(type)) {
            JsonObject rcModel = rcModelId == 0 ? null : s.find("rfRCModel", rcModelId);
            if (rcModelId != 0 && rcModel == null) {
                throw new Fail(160003, "no such remote model");
            }
            JsonArray names = rcModel == null ? null : array(rcModel, "keys");
            int n = names == null || names.size() == 0 ? 4 : names.size();
            for (int k = 0; k < n; k++) {
                keys.add(key(names == null || names.size() == 0 ? String.valueOf((char) ('A' + k)) : names.get(k).getAsString(),
                        String.format(Locale.US, "RC%02d", k + 1)));
            }
            f.addProperty("model", rcModel == null ? (model.isEmpty() ? type : model) : text(rcModel, "name"));
            f.addProperty("isUse", 1);
        } else if (KEYS.containsKey(type)) {
            for (String pair : KEYS.get(type).split(" ")) {
                keys.add(key(pair.substring(0, pair.indexOf(':')), pair.substring(pair.indexOf(':') + 1)));
            }
            f.addProperty("model", model.isEmpty() ? type : model);
            // a 433 MHz device is in use once it has learned the gateway's code; a Zigbee device has joined already
            f.addProperty("isUse", type.startsWith("ZIGBEE_") ? 1 : 0);
        } else {
            throw new Fail(163101, "no such device type");
        }
        f.add("rfDeviceKeys", keys);
        return s.addDevice(req, type, f);
    }

    private static JsonObject zigbeeAdd(ServerStandIn s, Req req) {
        JsonObject add = s.find("zigbeeAdd", num(req.body, "id"));
        if (add == null || num(add, "userId") != req.userId()) {
            throw new Fail(160002, "no such add");
        }
        return add;
    }

    /** the device as the RF screens read it (RfDeviceInfo, RfRCVo) */
    private static JsonObject rfView(ServerStandIn s, JsonObject d) {
        JsonObject host = s.find("device", num(d, "hostId"));
        JsonObject v = new JsonObject();
        v.add("id", d.get("id"));
        v.addProperty("alias", text(d, "alias"));
        v.addProperty("model", text(d, "model"));
        v.addProperty("rfDeviceType", text(d, "deviceType"));
        v.addProperty("rfRCTypeName", text(d, "model"));
        v.addProperty("rfHostId", num(d, "hostId"));
        v.addProperty("rfHostAlias", host == null ? "" : text(host, "alias"));
        v.add("rfDeviceKeys", array(d, "rfDeviceKeys"));
        v.add("zigbeeDeviceKeys", array(d, "rfDeviceKeys"));
        return v;
    }

    private static JsonObject key(String name, String code) {
        JsonObject k = new JsonObject();
        k.addProperty("name", name);
        k.addProperty("key", code);
        k.addProperty("status", 0);
        return k;
    }

    /** a key of the device with that code, from any of its key lists */
    private static JsonObject findKey(JsonObject d, String code) {
        for (Map.Entry<String, JsonElement> field : d.entrySet()) {
            if (field.getValue().isJsonArray()) {
                for (JsonElement e : field.getValue().getAsJsonArray()) {
                    if (e.isJsonObject() && code.equals(text(e.getAsJsonObject(), "key"))) {
                        return e.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /**
     * The device obeyed the key: its status is 1 and its opposite's (ON/OFF, OPEN/CLOSE, LOCK/UNLOCK of the same route)
     * 0; a key with no opposite (a stop, a brightness step) is 1 and the other such keys of the device 0.
     */
    private static void press(JsonArray keys, JsonObject key) {
        String name = text(key, "name");
        String other = opposite(name);
        for (JsonElement e : keys) {
            JsonObject k = e.getAsJsonObject();
            String n = text(k, "name");
            if (n.equals(name)) {
                k.addProperty("status", 1);
            } else if (other != null ? n.equals(other) : opposite(n) == null) {
                k.addProperty("status", 0);
            }
        }
    }

    private static String opposite(String name) {
        String[][] pairs = {{"_ON", "_OFF"}, {"_OPEN", "_CLOSE"}, {"_UNLOCK", "_LOCK"}};
        for (String[] p : pairs) {
            if (name.endsWith(p[0])) {
                return name.substring(0, name.length() - p[0].length()) + p[1];
            }
            if (name.endsWith(p[1]) && !name.endsWith(p[0])) {
                return name.substring(0, name.length() - p[1].length()) + p[0];
            }
        }
        return null;
    }

    /** new names of keys, matched by code */
    private static void renameKeys(JsonArray keys, JsonElement given) {
        if (given == null || !given.isJsonArray()) {
            return;
        }
        for (JsonElement g : given.getAsJsonArray()) {
            if (!g.isJsonObject()) {
                continue;
            }
            for (JsonElement e : keys) {
                if (text(e.getAsJsonObject(), "key").equals(text(g.getAsJsonObject(), "key"))
                        && !text(g.getAsJsonObject(), "name").isEmpty()) {
                    e.getAsJsonObject().addProperty("name", text(g.getAsJsonObject(), "name"));
                }
            }
        }
    }

    // ---- LoRa hubs and sensors ----

    private static void installLora(final ServerStandIn s) {
        s.route("host/addLoraHost", req -> {
            String no = number(req.body, "loraHostNo");
            JsonObject old = findByField(s, "LORA_HOST", "hostNo", no);
            if (old != null) {
                throw new Fail(num(old, "primaryUser") == req.userId() ? 1612502 : 1612301, "hub already added");
            }
            JsonObject f = new JsonObject();
            f.addProperty("hostNo", no);
            f.addProperty("mac", no);
            f.addProperty("name", no);
            f.addProperty("alias", no);
            f.addProperty("model", "LORA_HOST");
            f.addProperty("type", "LORA_HOST");
            f.addProperty("version", "1.0");
            f.addProperty("defenceStatus", 1);
            f.addProperty("isPush", 1);
            return idReply("loraHostId", s.addDevice(req, "LORA_HOST", f));
        });
        s.route("host/addLoraDevice", req -> {
            JsonObject host = mine(s, req, "loraHostId", 160027);
            String no = number(req.body, "deviceNo");
            for (String type : LORA_TYPES) {
                if (findByField(s, type, "deviceNo", no) != null) {
                    throw new Fail(1612502, "sensor already added");
                }
            }
            // the sensor's number (or its code) names its kind; a plain number is the probe sensor the add screen shows
            String type = "LORA_BD";
            String code = (no + " " + text(req.body, "qrCode")).toUpperCase(Locale.US);
            for (String t : LORA_TYPES) {
                if (code.contains(t)) {
                    type = t;
                }
            }
            JsonObject f = subDevice(host, type, no);
            f.addProperty("deviceNo", no);
            f.addProperty("deviceSerial", no);
            f.addProperty("model", type);
            f.addProperty("type", type);
            f.addProperty("battery", "NORMAL");
            f.addProperty("place", "");
            f.addProperty("icon", "LORA_DM".equals(type) ? "LORA_DM_1" : "");
            f.addProperty("defenceStatus", 1);
            return idReply("loraDeviceId", s.addDevice(req, type, f));
        });
        s.route("host/getLoraHostInfo", req -> {
            JsonObject d = mine(s, req, "loraHostId", 160027);
            JsonObject out = fields(d, "hostNo", "name", "alias", "model", "type", "version");
            out.addProperty("status", num(d, "status"));
            out.addProperty("defenceStatus", num(d, "defenceStatus"));
            out.addProperty("isPush", num(d, "isPush"));
            out.addProperty("primaryUser", primary(req, d));
            JsonArray list = new JsonArray();
            for (JsonObject c : childrenOf(s, req, d)) {
                JsonObject v = fields(c, "alias", "deviceType", "deviceNo", "battery");
                v.add("id", c.get("id"));
                v.addProperty("status", num(c, "status"));
                list.add(v);
            }
            out.add("loraDevices", list);
            out.addProperty("upgradeVersionInfo", "");
            return out;
        });
        s.route("host/getLoraDeviceInfo", req -> {
            JsonObject d = mine(s, req, "loraDeviceId", 160028);
            JsonObject out = fields(d, "alias", "model", "type", "icon", "place", "deviceNo", "deviceSerial", "battery");
            out.addProperty("status", num(d, "status"));
            out.addProperty("defenceStatus", num(d, "defenceStatus"));
            out.addProperty("primaryUser", primary(req, d));
            out.addProperty("loraHostId", num(d, "hostId"));
            if (d.has("loraAlarmType")) {
                out.add("loraAlarmType", d.get("loraAlarmType"));
            } else {
                out.addProperty("loraAlarmType", "");
            }
            out.add("loraOperateLogs", logs(s, ids(d), 1));
            return out;
        });
        s.route("host/loraSetDefence", req -> {
            JsonObject d = mine(s, req, "loraDeviceId", "LORA_HOST".equals(text(req.body, "deviceType")) ? 160027 : 160028);
            boolean arm = "01".equals(text(req.body, "defenceStatus"));
            // stored as the detail screens read it: 0 armed, 1 disarmed
            d.addProperty("defenceStatus", arm ? 0 : 1);
            log(s, req, d, arm ? "Armed" : "Disarmed");
            return null;
        });
        s.route("host/setLoraPush", modifyNumber(s, "loraHostId", 160027, "isPush"));
        s.route("host/modifyLoraDevice", modify(s, "loraDeviceId", 160028, "alias", "place", "icon"));
        s.route("host/deleteLoraDevice", delete(s, "loraDeviceId", 160028));
        s.route("host/deleteLoraHost", delete(s, "loraHostId", 160027));
        s.route("host/getLoraOperateLog", req -> {
            JsonObject d = mine(s, req, "loraDeviceId", 160028);
            List<Long> ids = ids(d);
            for (JsonObject c : childrenOf(s, req, d)) {
                ids.add(id(c));
            }
            JsonObject out = new JsonObject();
            out.add("loraOperateLogs", logs(s, ids, 0));
            return out;
        });
        s.route("host/shareLoraDevice", req -> {
            JsonObject host = existing(s, num(req.body, "loraHostId"), 160027);
            s.grant(req.userId(), host);
            JsonElement list = req.body.get("loraDeviceIds");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    s.grant(req.userId(), existing(s, e.getAsLong(), 160028));
                }
            }
            return null;
        });
        s.route("host/queryLoraDefenceTasks", req -> {
            mine(s, req, "loraHostId", 160027);
            JsonObject out = new JsonObject();
            out.add("loraDefences", ServerStandIn.array(s.where("loraDefence", "loraHostId", num(req.body, "loraHostId"))));
            return out;
        });
        s.route("host/setLoraTimingTask", req -> {
            mine(s, req, "loraHostId", 160027);
            JsonObject task = fields(req.body, "defenceType", "repeatType");
            task.addProperty("loraHostId", num(req.body, "loraHostId"));
            task.add("timingTime", req.body.get("timingTime"));
            return idReply("defenceTaskId", s.insert("loraDefence", task));
        });
        s.route("host/modifyLoraDefenceTask", req -> {
            mine(s, req, "loraHostId", 160027);
            JsonObject task = loraTask(s, req);
            copy(req.body, task, "defenceType", "repeatType");
            if (req.body.has("timingTime")) {
                task.add("timingTime", req.body.get("timingTime"));
            }
            return null;
        });
        s.route("host/deleteLoraDefenceTask", req -> {
            mine(s, req, "loraHostId", 160027);
            s.table("loraDefence").remove(loraTask(s, req));
            return null;
        });
        s.route("host/setLoraHornAlarmType", req -> {
            JsonObject d = mine(s, req, "loraDeviceId", 160028);
            d.add("loraAlarmType", fields(req.body, "alarmType", "alarmTime"));
            return null;
        });
        s.route("host/queryLoraHorns", req -> {
            JsonObject host = mine(s, req, "loraHostId", 160027);
            JsonObject sensor = mine(s, req, "loraDeviceId", 160028);
            JsonArray list = new JsonArray();
            for (JsonObject c : childrenOf(s, req, host)) {
                if ("LORA_AH".equals(text(c, "deviceType"))) {
                    JsonObject v = fields(c, "alias", "deviceNo");
                    v.add("id", c.get("id"));
                    v.addProperty("isAdd", array(sensor, "loraHornIds").contains(c.get("id")) ? 1 : 0);
                    list.add(v);
                }
            }
            JsonObject out = new JsonObject();
            out.add("loraHorns", list);
            return out;
        });
        s.route("host/bindLoraHorns", req -> {
            JsonObject sensor = mine(s, req, "loraDeviceId", 160028);
            JsonArray horns = new JsonArray();
            JsonElement given = req.body.get("loraHornIds");
            if (given != null && given.isJsonArray()) {
                for (JsonElement e : given.getAsJsonArray()) {
                    horns.add(existing(s, e.getAsLong(), 160028).get("id"));
                }
            }
            sensor.add("loraHornIds", horns);
            return null;
        });
        s.route("host/queryUserLoraHosts", req -> {
            long deviceId = num(req.body, "loraDeviceId");
            JsonObject sensor = deviceId == 0 ? null : mine(s, req, "loraDeviceId", 160028);
            JsonArray list = new JsonArray();
            for (JsonObject d : s.devicesOf(req.userId())) {
                if ("LORA_HOST".equals(text(d, "deviceType"))) {
                    JsonObject v = fields(d, "alias", "mac");
                    v.add("id", d.get("id"));
                    v.addProperty("isAdd", sensor != null && num(sensor, "hostId") == id(d) ? 1 : 0);
                    list.add(v);
                }
            }
            JsonObject out = new JsonObject();
            out.add("loraHosts", list);
            return out;
        });
        s.route("host/changeBindLoraHost", req -> {
            JsonObject host = mine(s, req, "loraHostId", 160027);
            JsonObject sensor = mine(s, req, "loraDeviceId", 160028);
            sensor.addProperty("hostId", id(host));
            // the sirens it set off belong to the old hub
            sensor.add("loraHornIds", new JsonArray());
            return null;
        });
    }

    private static JsonObject loraTask(ServerStandIn s, Req req) {
        JsonObject task = s.find("loraDefence", num(req.body, "defenceTaskId"));
        if (task == null || num(task, "loraHostId") != num(req.body, "loraHostId")) {
            throw new Fail(1611001, "no such task");
        }
        return task;
    }

    // ---- NB locks ----

    private static void installNb(final ServerStandIn s) {
        s.route("host/addNbDevice", req -> {
            String no = number(req.body, "lockNo");
            if (findByField(s, "NB_LOCK", "deviceNo", no) != null) {
                throw new Fail(165501, "lock already added");
            }
            JsonObject f = new JsonObject();
            f.addProperty("deviceNo", no);
            f.addProperty("hostNo", no);
            f.addProperty("alias", no);
            f.addProperty("model", "NB_LOCK");
            f.addProperty("battery", "3");
            return idReply("nbDeviceId", s.addDevice(req, "NB_LOCK", f));
        });
        s.route("host/getNbDeviceInfo", req -> {
            JsonObject d = mine(s, req, "nbDeviceId", 160025);
            JsonObject lock = fields(d, "alias", "model", "deviceNo", "battery");
            lock.add("id", d.get("id"));
            lock.addProperty("primaryUser", primary(req, d));
            JsonObject out = new JsonObject();
            out.addProperty("primaryUser", primary(req, d));
            out.add("nbDevice", lock);
            return out;
        });
        s.route("host/nbDeviceUnlock", req -> {
            command(s, mine(s, req, "nbDeviceId", 160025), "UNLOCK", "Remote unlock");
            return null;
        });
        s.route("host/restoreNbDeviceFactoryDefaults", req -> {
            command(s, mine(s, req, "nbDeviceId", 160025), "INIT", "Restore factory defaults");
            return null;
        });
        s.route("host/nbDeviceSynchronizationButton", req -> {
            command(s, mine(s, req, "nbDeviceId", 160025), "SYNC", "Synchronize");
            return null;
        });
        s.route("host/getNbCommandStatus", req -> {
            JsonObject d = mine(s, req, "nbDeviceId", 160025);
            JsonObject cmd = null;
            for (JsonObject c : s.where("nbCommand", "nbDeviceId", id(d))) {
                if (text(c, "commandType").equals(text(req.body, "commandType"))) {
                    cmd = c;
                }
            }
            if (cmd != null && num(cmd, "status") == 1) {
                // the lock has woken and carries the command out
                runCommand(s, req, d, cmd);
            }
            JsonObject out = new JsonObject();
            out.addProperty("commandStatus", cmd == null ? 3 : num(cmd, "status"));
            return out;
        });
        s.route("host/queryNbDeviceSynchronization", req -> {
            JsonObject d = mine(s, req, "nbDeviceId", 160025);
            JsonArray list = new JsonArray();
            for (JsonObject c : s.where("nbCommand", "nbDeviceId", id(d))) {
                if ("USER".equals(text(c, "commandType")) && num(c, "status") == 1) {
                    list.add(c);
                }
            }
            JsonObject out = new JsonObject();
            out.add("nbDeviceCommands", list);
            return out;
        });
        s.route("host/deleteNbCommand", req -> {
            JsonObject d = mine(s, req, "nbDeviceId", 160025);
            JsonObject cmd = s.find("nbCommand", num(req.body, "nbCommandId"));
            if (cmd == null || num(cmd, "nbDeviceId") != id(d)) {
                throw new Fail(160025, "no such command");
            }
            s.table("nbCommand").remove(cmd);
            return null;
        });
        s.route("host/queryNbDeviceUsers", req -> {
            JsonObject d = mine(s, req, "nbDeviceId", 160025);
            JsonObject out = new JsonObject();
            out.add("nbDeviceUsers", ServerStandIn.array(s.where("nbUser", "nbDeviceId", id(d))));
            return out;
        });
        s.route("host/addNbDeviceUser", req -> {
            JsonObject d = mine(s, req, "nbDeviceId", 160025);
            String name = text(req.body, "nickName");
            List<JsonObject> users = s.where("nbUser", "nbDeviceId", id(d));
            if (name.isEmpty() || name.length() > 20) {
                throw new Fail(169101, "name too long");
            }
            for (JsonObject other : users) {
                if (name.equals(text(other, "nickName"))) {
                    throw new Fail(169102, "name exists");
                }
            }
            if (users.size() >= 20) {
                throw new Fail(169103, "too many users");
            }
            JsonObject user = new JsonObject();
            user.addProperty("nbDeviceId", id(d));
            user.addProperty("nickName", name);
            user.addProperty("password", "");
            s.insert("nbUser", user);
            command(s, d, "USER", "Add user " + name);
            return idReply("nbUserId", user);
        });
        s.route("host/deleteNbDeviceUser", req -> {
            JsonObject d = mine(s, req, "nbDeviceId", 160025);
            JsonObject user = nbUser(s, req, d);
            s.table("nbUser").remove(user);
            command(s, d, "USER", "Delete user " + text(user, "nickName"));
            return null;
        });
        s.route("host/addNbDevicePassword", req -> {
            JsonObject d = mine(s, req, "nbDeviceId", 160025);
            JsonObject user = nbUser(s, req, d);
            String password = text(req.body, "password");
            for (JsonObject other : s.where("nbUser", "nbDeviceId", id(d))) {
                if (other != user && password.equals(text(other, "password"))) {
                    throw new Fail(169303, "password exists");
                }
            }
            user.addProperty("password", password);
            command(s, d, "USER", "Set password of " + text(user, "nickName"));
            return null;
        });
        s.route("host/deleteNbDevicePassword", req -> {
            JsonObject d = mine(s, req, "nbDeviceId", 160025);
            JsonObject user = nbUser(s, req, d);
            user.addProperty("password", "");
            command(s, d, "USER", "Delete password of " + text(user, "nickName"));
            return null;
        });
        s.route("host/queryNbDeviceOperates", req -> {
            JsonObject d = mine(s, req, "nbDeviceId", 160025);
            JsonObject out = new JsonObject();
            out.add("nbDeviceOperates", logs(s, ids(d), Math.max(1, (int) num(req.body, "pageNo"))));
            return out;
        });
        s.route("host/shareNbDevice", share(s, "nbDeviceId", 160025));
        s.route("host/modifyNbDeviceInfo", modify(s, "nbDeviceId", 160025, "alias"));
        s.route("host/deleteNbDevice", delete(s, "nbDeviceId", 160025));
    }

    private static JsonObject nbUser(ServerStandIn s, Req req, JsonObject d) {
        JsonObject user = s.find("nbUser", num(req.body, "nbUserId"));
        if (user == null || num(user, "nbDeviceId") != id(d)) {
            throw new Fail(160024, "no such lock user");
        }
        return user;
    }

    /** queues a command for the lock, which takes it when it next wakes */
    private static void command(ServerStandIn s, JsonObject lock, String type, String action) {
        long now = System.currentTimeMillis();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(now);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        JsonObject c = new JsonObject();
        c.addProperty("nbDeviceId", id(lock));
        c.addProperty("commandType", type);
        c.addProperty("action", action);
        c.addProperty("status", 1);
        c.addProperty("createTime", now);
        c.addProperty("optDate", day.getTimeInMillis());
        c.addProperty("optMonth", new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date(now)));
        s.insert("nbCommand", c);
    }

    private static void runCommand(ServerStandIn s, Req req, JsonObject lock, JsonObject cmd) {
        String type = text(cmd, "commandType");
        List<JsonObject> all = s.where("nbCommand", "nbDeviceId", id(lock));
        if ("SYNC".equals(type)) {
            for (JsonObject c : all) {
                if ("USER".equals(text(c, "commandType"))) {
                    c.addProperty("status", 0);
                }
            }
        } else if ("INIT".equals(type)) {
            s.table("nbUser").removeAll(s.where("nbUser", "nbDeviceId", id(lock)));
            for (JsonObject c : all) {
                if (c != cmd && num(c, "status") == 1) {
                    s.table("nbCommand").remove(c);
                }
            }
        }
        cmd.addProperty("status", 0);
        log(s, req, lock, text(cmd, "action"));
    }

    // ---- smart locks and the Bluetooth remote ----

    private static void installLocks(final ServerStandIn s) {
        s.route("host/addSmartLock", req -> {
            String no = number(req.body, "smartLockNo");
            if (findByField(s, "SMART_LOCK", "smartLockNo", no) != null) {
                throw new Fail(165501, "lock already added");
            }
            JsonObject f = new JsonObject();
            f.addProperty("smartLockNo", no);
            f.addProperty("hostNo", no);
            f.addProperty("alias", no);
            return idReply("smartLockId", s.addDevice(req, "SMART_LOCK", f));
        });
        s.route("host/getSmartLockInfo", req -> {
            JsonObject d = mine(s, req, "smartLockId", 160019);
            JsonObject lock = fields(d, "alias", "smartLockNo");
            lock.add("id", d.get("id"));
            lock.addProperty("primaryUser", primary(req, d));
            JsonObject out = new JsonObject();
            out.add("smartLock", lock);
            return out;
        });
        s.route("host/createSmartLockPassword", req -> {
            JsonObject d = mine(s, req, "smartLockId", 160019);
            String admin = text(req.body, "smartLockAdminPassword");
            if (admin.length() < 6 || admin.length() > 10) {
                throw new Fail(165707, "admin password length");
            }
            String type = text(req.body, "passwordType");
            long from;
            long to;
            long now = System.currentTimeMillis();
            if ("LIMIT".equals(type)) {
                from = num(req.body, "startTime");
                to = num(req.body, "endTime");
                if (from == 0 || to == 0) {
                    throw new Fail(165705, "no time");
                }
                if (to <= from) {
                    throw new Fail(165701, "end before start");
                }
            } else {
                // a one-time password holds for the current ten minutes (MIN) or hour (HOUR), as the lock reckons it
                long span = "HOUR".equals(text(req.body, "onceType")) ? 3600000L : 600000L;
                from = now - now % span;
                to = from + span;
            }
            // the lock works out the same digits offline from its number, its admin password and the time window
            String seed = text(d, "smartLockNo") + "/" + admin + "/" + type + "/" + from + "/" + to;
            String password = String.format(Locale.US, "%08d", (seed.hashCode() & 0x7fffffff) % 100000000);
            JsonObject row = new JsonObject();
            row.addProperty("smartLockId", id(d));
            row.addProperty("passwordType", type);
            row.addProperty("password", password);
            row.addProperty("startTime", from);
            row.addProperty("endTime", to);
            s.insert("smartLockPassword", row);
            log(s, req, d, "Password made");
            JsonObject out = new JsonObject();
            out.addProperty("oncePassword", password);
            out.addProperty("limitPassword", password);
            return out;
        });
        s.route("host/modifySmartLock", modify(s, "smartLockId", 160019, "alias"));
        s.route("host/shareSmartLock", share(s, "smartLockId", 160019));
        s.route("host/deleteSmartLock", delete(s, "smartLockId", 160019));

        s.route("host/addBluetoothControl", req -> {
            String mac = text(req.body, "mac");
            if (num(req.body, "added") == 1) {
                // the remote says it is still bound to an account: it has to be reset first
                throw new Fail(165102, "remote bound, reset it");
            }
            JsonObject old = findByField(s, "BLUETOOTH_DEVICE", "mac", mac);
            if (old != null) {
                // a reset remote forgets its old account
                s.deleteDevice(id(old));
            }
            JsonObject f = fields(req.body, "name", "mac", "bluetoothNo");
            f.addProperty("alias", text(req.body, "name"));
            f.addProperty("bluetoothControlTypeId", num(req.body, "bluetoothControlTypeId"));
            JsonArray keys = new JsonArray();
            // a key is the bytes the remote takes, as hex with spaces (the app sends one byte a token):
            // AA, the remote's id (the last four bytes of its MAC), the key's number
            String[] bytes = mac.toUpperCase(Locale.US).split(":");
            String remoteId = String.join(" ", java.util.Arrays.copyOfRange(bytes, Math.max(0, bytes.length - 4), bytes.length));
            for (int k = 1; k <= 3; k++) {
                JsonObject key = key(String.valueOf(k), String.format(Locale.US, "AA %s %02X", remoteId, k));
                key.remove("status");
                keys.add(key);
            }
            f.add("bluetoothKeys", keys);
            f.addProperty("keyJson", keys.toString());
            return idReply("bluetoothDeviceId", s.addDevice(req, "BLUETOOTH_DEVICE", f));
        });
        s.route("host/getBluetoothControlInfo", req -> {
            JsonObject d = mine(s, req, "bluetoothDeviceId", 160018);
            JsonObject ble = fields(d, "name", "alias");
            ble.add("id", d.get("id"));
            ble.addProperty("primaryUser", primary(req, d));
            ble.add("bluetoothKeys", array(d, "bluetoothKeys"));
            ble.add("bluetoothOperates", logs(s, ids(d), 1));
            JsonObject out = new JsonObject();
            out.add("bluetoothControl", ble);
            return out;
        });
        s.route("host/uploadBluetoothControlLog", req -> {
            log(s, req, mine(s, req, "bluetoothDeviceId", 160018), text(req.body, "action"));
            return null;
        });
        s.route("host/modifyBluetoothControl", req -> {
            JsonObject d = mine(s, req, "bluetoothDeviceId", 160018);
            copy(req.body, d, "alias");
            renameKeys(array(d, "bluetoothKeys"), req.body.get("bluetoothKeys"));
            d.addProperty("keyJson", array(d, "bluetoothKeys").toString());
            return null;
        });
        s.route("host/shareBluetoothDevice", share(s, "bluetoothDeviceId", 160018));
        s.route("host/deleteBluetoothDevice", delete(s, "bluetoothDeviceId", 160018));
    }

    // ---- infrared hubs and remotes ----

    private static void installInfrared(final ServerStandIn s) {
        s.route("infrared/addInfraredHost", req -> {
            String mac = text(req.body, "mac");
            JsonObject host = irHost(s, mac);
            if (host == null) {
                JsonObject f = fields(req.body, "mac", "name", "version");
                f.addProperty("alias", text(req.body, "name"));
                f.addProperty("hostNo", mac);
                host = s.addDevice(req, "INFRARED_GH", f);
            } else {
                // a hub configured again joins this account too
                copy(req.body, host, "version");
                s.grant(req.userId(), host);
            }
            return idReply("hostId", host);
        });
        s.route("infrared/activateInfraredHostUser", req -> {
            JsonObject host = irHost(s, text(req.body, "hostMac"));
            if (host == null || !s.devicesOf(req.userId()).contains(host)) {
                throw new Fail(160001, "no such hub");
            }
            host.addProperty("activated", 1);
            copy(req.body, host, "gName");
            return null;
        });
        s.route("infrared/modifyInfraredHostInfo", modify(s, "hostId", 160001, "alias"));
        s.route("infrared/deleteInfraredHost", delete(s, "hostId", 160001));
        s.route("infrared/queryUserInfraredDevices", req -> {
            JsonObject host = mine(s, req, "hostId", 160001);
            JsonObject out = new JsonObject();
            out.add("deviceInfos", ServerStandIn.array(childrenOf(s, req, host)));
            return out;
        });
        s.route("infrared/addInfraredRemoteControl", req -> {
            JsonObject host = irHost(s, text(req.body, "hostMac"));
            if (host == null || !s.devicesOf(req.userId()).contains(host)) {
                throw new Fail(160001, "no such hub");
            }
            JsonObject rc = req.body.has("remoteControl") ? req.body.getAsJsonObject("remoteControl") : new JsonObject();
            String type = text(rc, "type");
            // learned remotes are kinds of their own; a remote from the code library keeps the library's type number
            String deviceType = type.startsWith("INFRARED_LEARN") ? type : "INFRARED_RC";
            JsonObject f = subDevice(host, deviceType, text(rc, "name"));
            copy(rc, f, "name", "type", "brand", "model", "remoteId");
            f.addProperty("mac", text(host, "mac"));
            f.addProperty("switchs", 0);
            f.add("rcKeys", rc.has("rcKeys") ? rc.get("rcKeys") : new JsonArray());
            return idReply("controlId", s.addDevice(req, deviceType, f));
        });
        s.route("infrared/getInfraredRemoteControlInfo", req -> {
            JsonObject d = mine(s, req, "controlId", 160002);
            JsonObject rc = fields(d, "alias", "mac", "type", "deviceType", "brand", "model", "remoteId");
            rc.add("id", d.get("id"));
            rc.addProperty("switchs", num(d, "switchs"));
            rc.add("rcKeys", array(d, "rcKeys"));
            JsonObject out = new JsonObject();
            out.add("infraredRemoteControl", rc);
            return out;
        });
        s.route("infrared/operateLearnRemoteControl", req -> {
            JsonObject d = mine(s, req, "controlId", 160002);
            String key = text(req.body, "key");
            boolean learned = false;
            for (JsonElement e : array(d, "rcKeys")) {
                learned |= key.equals(text(e.getAsJsonObject(), "name"));
            }
            if (!learned) {
                throw new Fail(162901, "key not learned");
            }
            // the hub sends the learned code; the remote's device follows it
            if ("on".equalsIgnoreCase(key)) {
                d.addProperty("switchs", 1);
            } else if ("off".equalsIgnoreCase(key)) {
                d.addProperty("switchs", 0);
            } else if ("power".equalsIgnoreCase(key)) {
                d.addProperty("switchs", num(d, "switchs") == 1 ? 0 : 1);
            }
            log(s, req, d, text(req.body, "action"));
            return null;
        });
        s.route("infrared/modifyInfraredRemoteControlInfo", modify(s, "remoteControlId", 160002, "alias"));
        s.route("infrared/deleteInfraredRemoteControl", delete(s, "remoteControlId", 160002));
        s.route("infrared/shareInfraredHost", req -> {
            s.grant(req.userId(), existing(s, num(req.body, "hostId"), 160001));
            JsonElement ids = req.body.get("controlIds");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement e : ids.getAsJsonArray()) {
                    s.grant(req.userId(), existing(s, e.getAsLong(), 160002));
                }
            }
            return null;
        });
        s.route("infrared/shareInfraredRemoteControl", share(s, "controlId", 160002));
    }

    private static JsonObject irHost(ServerStandIn s, String mac) {
        for (JsonObject d : s.where("device", "deviceType", "INFRARED_GH")) {
            if (text(d, "mac").equalsIgnoreCase(mac)) {
                return d;
            }
        }
        return null;
    }

    // ---- cameras ----

    private static void installCameras(final ServerStandIn s) {
        s.route("host/saveCameraUserInfo", req -> {
            if (text(req.body, "phone").isEmpty() && text(req.body, "email").isEmpty()) {
                throw new Fail(1611801, "no phone or email");
            }
            JsonObject info = null;
            for (JsonObject row : s.where("cameraUserInfo", "userId", req.userId())) {
                if (text(row, "brand").equals(text(req.body, "brand"))) {
                    info = row;
                }
            }
            if (info == null) {
                info = new JsonObject();
                info.addProperty("userId", req.userId());
                s.insert("cameraUserInfo", info);
            }
            ServerStandIn.merge(info, fields(req.body, "brand", "phone", "email", "password", "unionID", "nickName", "thirdType"));
            return null;
        });
        s.route("host/addCamera", req -> {
            String serial = text(req.body, "deviceSerial");
            JsonObject content = fields(req.body, "userPwd", "guestPwd", "rtspPwd", "devicePwd", "mac", "ipAddress");
            JsonObject old = findByField(s, "CAMERA", "deviceSerial", serial);
            if (old != null) {
                if (num(old, "primaryUser") != req.userId()) {
                    throw new Fail(160202, "camera added by another account");
                }
                // the owner added it again (after a reset): it has new passwords
                old.add("cameraContent", content);
                old.addProperty("mac", text(req.body, "devicePwd"));
                return idReply("cameraId", old);
            }
            JsonObject f = fields(req.body, "brand", "model");
            f.addProperty("type", text(req.body, "model"));
            f.addProperty("deviceSerial", serial);
            f.addProperty("hostNo", serial);
            f.addProperty("alias", serial);
            // the home list hands "mac" to the P2P calls as the camera's password
            f.addProperty("mac", text(req.body, "devicePwd"));
            f.addProperty("defenceStatus", 0);
            f.add("cameraContent", content);
            return idReply("cameraId", s.addDevice(req, "CAMERA", f));
        });
        s.route("host/getCameraInfo", req -> {
            // a camera's alarm names it by its serial only
            JsonObject d = num(req.body, "cameraId") != 0 ? mine(s, req, "cameraId", 1611802)
                    : mineBySerial(s, req, text(req.body, "deviceSerial"));
            JsonObject out = new JsonObject();
            out.addProperty("primaryUser", primary(req, d));
            JsonObject info = null;
            for (JsonObject row : s.where("cameraUserInfo", "userId", req.userId())) {
                if (text(row, "brand").equals(text(d, "brand"))) {
                    info = row;
                }
            }
            if (info == null) {
                out.addProperty("cameraUserInfo", "");
            } else {
                out.add("cameraUserInfo", info);
            }
            out.add("cameraInfo", cameraView(s, d, 0));
            return out;
        });
        s.route("host/cameraSetDefence", modifyNumber(s, "cameraId", 1611802, "defenceStatus"));
        s.route("host/modifyCamera", modify(s, "cameraId", 1611802, "alias"));
        s.route("host/shareCamera", share(s, "cameraId", 1611601));
        s.route("host/deleteCamera", delete(s, "cameraId", 1611802));
        s.route("host/queryUserCameras", req -> {
            long deviceId = num(req.body, "deviceId");
            JsonArray list = new JsonArray();
            for (JsonObject d : s.devicesOf(req.userId())) {
                if ("CAMERA".equals(text(d, "deviceType"))) {
                    list.add(cameraView(s, d, deviceId));
                }
            }
            JsonObject out = new JsonObject();
            out.add("cameraInfos", list);
            return out;
        });
        s.route("host/bindCamera", req -> {
            JsonObject device = mine(s, req, "deviceId", 160002);
            JsonObject camera = mine(s, req, "cameraId", 1611802);
            // a device shows one camera
            s.table("cameraBind").removeAll(s.where("cameraBind", "deviceId", id(device)));
            JsonObject bind = new JsonObject();
            bind.addProperty("deviceId", id(device));
            bind.addProperty("deviceType", text(req.body, "deviceType"));
            bind.addProperty("cameraId", id(camera));
            s.insert("cameraBind", bind);
            return null;
        });
    }

    /** the camera as CameraInfoVo reads it; bindStatus 1 when it is the camera of device boundTo */
    private static JsonObject cameraView(ServerStandIn s, JsonObject d, long boundTo) {
        JsonObject v = fields(d, "alias", "model", "deviceType", "deviceSerial");
        v.add("id", d.get("id"));
        int bound = 0;
        for (JsonObject bind : s.where("cameraBind", "deviceId", boundTo)) {
            bound = num(bind, "cameraId") == id(d) ? 1 : bound;
        }
        v.addProperty("bindStatus", bound);
        v.add("cameraContent", d.has("cameraContent") ? d.get("cameraContent") : new JsonObject());
        return v;
    }

    // ---- generic routes ----

    /** sets the listed fields of the user's device from the body; a field left out or empty stays as it was */
    private static Route modify(final ServerStandIn s, final String idKey, final int code, final String... fields) {
        return req -> {
            copy(req.body, mine(s, req, idKey, code), fields);
            return null;
        };
    }

    /** the same for numeric fields */
    private static Route modifyNumber(final ServerStandIn s, final String idKey, final int code, final String field) {
        return req -> {
            JsonObject d = mine(s, req, idKey, code);
            d.addProperty(field, num(req.body, field));
            return null;
        };
    }

    /** lets the signed-in user (who scanned the share code) use the device */
    private static Route share(final ServerStandIn s, final String idKey, final int code) {
        return req -> {
            s.grant(req.userId(), existing(s, num(req.body, idKey), code));
            return null;
        };
    }

    /** the primary user deletes the device with its sub-devices; anyone else only stops using them */
    private static Route delete(final ServerStandIn s, final String idKey, final int code) {
        return req -> {
            JsonObject d = mine(s, req, idKey, code);
            List<JsonObject> all = withChildren(s, d);
            for (JsonObject x : all) {
                if (num(d, "primaryUser") == req.userId()) {
                    s.deleteDevice(id(x));
                } else {
                    for (JsonObject link : s.where("userDevice", "deviceId", id(x))) {
                        if (num(link, "userId") == req.userId()) {
                            s.table("userDevice").remove(link);
                        }
                    }
                }
            }
            return null;
        };
    }

    // ---- helpers ----

    /** the signed-in user's device whose id is in body field idKey, or Fail with code */
    private static JsonObject mine(ServerStandIn s, Req req, String idKey, int code) {
        long id = num(req.body, idKey);
        for (JsonObject d : s.devicesOf(req.userId())) {
            if (id(d) == id) {
                return d;
            }
        }
        throw new Fail(code, "device not found");
    }

    /** the signed-in user's camera with that serial, or Fail */
    private static JsonObject mineBySerial(ServerStandIn s, Req req, String serial) {
        for (JsonObject d : s.devicesOf(req.userId())) {
            if ("CAMERA".equals(text(d, "deviceType")) && serial.equals(text(d, "deviceSerial"))) {
                return d;
            }
        }
        throw new Fail(1611802, "device not found");
    }

    private static JsonObject existing(ServerStandIn s, long id, int code) {
        JsonObject d = s.find("device", id);
        if (d == null) {
            throw new Fail(code, "device not found");
        }
        return d;
    }

    private static JsonObject findByField(ServerStandIn s, String type, String field, String value) {
        for (JsonObject d : s.where("device", field, value)) {
            if (type.equals(text(d, "deviceType"))) {
                return d;
            }
        }
        return null;
    }

    /** fields of a new sub-device of host */
    private static JsonObject subDevice(JsonObject host, String type, String alias) {
        JsonObject f = new JsonObject();
        f.addProperty("hostId", id(host));
        f.addProperty("alias", alias == null || alias.isEmpty() ? type : alias);
        return f;
    }

    /** the sub-devices of host that the user may use */
    private static List<JsonObject> childrenOf(ServerStandIn s, Req req, JsonObject host) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : s.devicesOf(req.userId())) {
            if (num(d, "hostId") == id(host)) {
                out.add(d);
            }
        }
        return out;
    }

    /** the device and, below it, its sub-devices */
    private static List<JsonObject> withChildren(ServerStandIn s, JsonObject d) {
        List<JsonObject> out = new ArrayList<>();
        out.add(d);
        for (JsonObject child : s.where("device", "hostId", id(d))) {
            out.addAll(withChildren(s, child));
        }
        return out;
    }

    /** the device number the body gives under key, or else the last part of its scanned code */
    private static String number(JsonObject body, String key) {
        String no = text(body, key);
        if (no.isEmpty()) {
            no = lastPart(text(body, "qrCode"));
        }
        if (no.isEmpty()) {
            throw new Fail(1612503, "no device number");
        }
        return no;
    }

    private static String lastPart(String code) {
        return code.substring(code.lastIndexOf('/') + 1).trim();
    }

    /** records what happened on a device, with the dates the log screens group by */
    private static void log(ServerStandIn s, Req req, JsonObject d, String action) {
        Date now = new Date();
        JsonObject row = new JsonObject();
        row.addProperty("deviceId", id(d));
        row.addProperty("userId", req.userId());
        row.addProperty("action", action);
        row.addProperty("operatingTime", now.getTime());
        row.addProperty("optMonth", new SimpleDateFormat("yyyy-MM", Locale.US).format(now));
        row.addProperty("optDate", new SimpleDateFormat("dd", Locale.US).format(now));
        row.addProperty("optTime", new SimpleDateFormat("HH:mm:ss", Locale.US).format(now));
        s.insert("operate", row);
    }

    /** the log of those devices, newest first: page pageNo of PAGE entries, or all of it for page 0 */
    private static JsonArray logs(ServerStandIn s, List<Long> deviceIds, int pageNo) {
        List<JsonObject> rows = s.table("operate");
        JsonArray out = new JsonArray();
        int skip = pageNo == 0 ? 0 : (pageNo - 1) * PAGE;
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (deviceIds.contains(num(rows.get(i), "deviceId"))) {
                if (skip > 0) {
                    skip--;
                } else if (pageNo == 0 || out.size() < PAGE) {
                    out.add(rows.get(i));
                }
            }
        }
        return out;
    }

    private static List<Long> ids(JsonObject d) {
        List<Long> ids = new ArrayList<>();
        ids.add(id(d));
        return ids;
    }

    private static JsonObject idReply(String key, JsonObject row) {
        JsonObject out = new JsonObject();
        out.addProperty(key, id(row));
        return out;
    }

    private static int primary(Req req, JsonObject d) {
        return num(d, "primaryUser") == req.userId() ? 1 : 0;
    }

    /** a new object with the listed text fields of from ("" for a missing one) */
    private static JsonObject fields(JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            out.addProperty(key, text(from, key));
        }
        return out;
    }

    /** copies the listed fields that from has and that are not empty */
    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (!text(from, key).isEmpty()) {
                to.add(key, from.get(key));
            }
        }
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(key, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        String t = text(o, key);
        try {
            return t.isEmpty() ? 0 : Long.parseLong(t.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long id(JsonObject row) {
        return row.get("id").getAsLong();
    }
}
