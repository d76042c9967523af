/*
 * Routes of the server stand-in: home list, groups, scenes, Wi-Fi devices, GSM devices, sharing, firmware.
 *
 * Tables kept here (besides "device" and "userDevice" of ServerStandIn): group, groupDevice, scene, sceneUser,
 * task (timers, countdowns, delays of a device), operate (a device's log), gsmWhitelist, img (uploaded pictures,
 * served under clientUser/img/), and wifiModule
 * (Wi-Fi modules that came online after smart-config, announced on the token-free device path device/online).
 * Read but filled by a run's setup, as the app has no call for them: firmware {deviceType, version,
 * description} and electric {wifiDeviceId, time, electric}. Read from HostRoutes' cameras: cameraBind
 * (the camera a Wi-Fi device shows).
 */
package com.sylator.xhouse.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.sylator.xhouse.server.Routes.text;

final class HomeRoutes {

    /** the keys a new device of a kind has, as name/code pairs in the order the screens index them */
    private static final Map<String, String[]> KEYS = new HashMap<>();
    /** the name a new device gets, English and Chinese (the body's language as the app sends it: "EN" or "ZH") */
    private static final Map<String, String[]> NAMES = new HashMap<>();

    static {
        String[] socket = {"WIFI_SOCKET_CONTROL_OPEN", "WS01", "WIFI_SOCKET_CONTROL_CLOSE", "WS02",
                "WIFI_SOCKET_CONTROL_LOCK", "WS03", "WIFI_SOCKET_CONTROL_UNLOCK", "WS04"};
        String[] lights = {"WIFI_LIGHT_THREE_1_ON", "WL01", "WIFI_LIGHT_THREE_1_OFF", "WL02",
                "WIFI_LIGHT_THREE_2_ON", "WL03", "WIFI_LIGHT_THREE_2_OFF", "WL04",
                "WIFI_LIGHT_THREE_3_ON", "WL05", "WIFI_LIGHT_THREE_3_OFF", "WL06"};
        KEYS.put("WIFI_SS", socket);
        KEYS.put("WIFI_SS86", socket);
        KEYS.put("WIFI_SSUS", socket);
        KEYS.put("WIFI_SSMINI", socket);
        KEYS.put("WIFI_ONE_LCP", Arrays.copyOf(lights, 4));
        KEYS.put("WIFI_TWO_LCP", Arrays.copyOf(lights, 8));
        KEYS.put("WIFI_THREE_LCP", lights);
        KEYS.put("WIFI_CONTROL", new String[]{"WIFI_CONTROL_ON", "WC01", "WIFI_CONTROL_OFF", "WC02"});
        KEYS.put("WIFI_REMOTE_CONTROL", new String[]{"A", "WR01", "B", "WR02", "C", "WR03", "D", "WR04"});
        KEYS.put("GSM_CONTROL", new String[]{"GSM_CONTROL_ON", "GS01", "GSM_CONTROL_OFF", "GS02",
                "GSM_CONTROL_DOT", "GS03", "GSM_CONTROL_LATCH", "GS04"});
        NAMES.put("WIFI_SS", new String[]{"Wi-Fi Socket", "Wi-Fi\u63d2\u5ea7"});
        NAMES.put("WIFI_SS86", new String[]{"Wi-Fi Wall Socket", "Wi-Fi\u5899\u58c1\u63d2\u5ea7"});
        NAMES.put("WIFI_SSUS", new String[]{"Wi-Fi Socket (US)", "Wi-Fi\u7f8e\u89c4\u63d2\u5ea7"});
        NAMES.put("WIFI_SSMINI", new String[]{"Wi-Fi Smart Mini", "Wi-Fi\u667a\u80fd\u8ff7\u4f60\u5f00\u5173"});
        NAMES.put("WIFI_ONE_LCP", new String[]{"Wi-Fi 1-Gang Light Switch", "Wi-Fi\u4e00\u8def\u706f\u63a7"});
        NAMES.put("WIFI_TWO_LCP", new String[]{"Wi-Fi 2-Gang Light Switch", "Wi-Fi\u4e8c\u8def\u706f\u63a7"});
        NAMES.put("WIFI_THREE_LCP", new String[]{"Wi-Fi 3-Gang Light Switch", "Wi-Fi\u4e09\u8def\u706f\u63a7"});
        NAMES.put("WIFI_CONTROL", new String[]{"Wi-Fi Gate Controller", "Wi-Fi\u95e8\u63a7\u5668"});
        NAMES.put("WIFI_REMOTE_CONTROL", new String[]{"Wi-Fi Remote Pro", "Wi-Fi\u9065\u63a7\u5668Pro"});
        NAMES.put("GSM_CONTROL", new String[]{"GSM Relay", "GSM\u7ee7\u7535\u5668"});
    }

    /** fields of a device that the home list (DeviceInfo) carries */
    private static final String[] DEVICE_INFO = {"id", "name", "alias", "mac", "deviceType", "type", "status", "brand",
            "remoteId", "hostNo", "defenceStatus", "isUse", "keyJson", "switchs"};
    /** fields under which a sub-device keeps its parent's id */
    private static final String[] HOST_FIELDS = {"rfHostId", "hostId", "loraHostId"};

    private HomeRoutes() {
    }

    static void install(final ServerStandIn s) {
        home(s);
        groups(s);
        scenes(s);
        family(s, new Family("wifi", "host/queryWifiDeviceTimingTaskList", "host/shareWifiDevices"), true);
        family(s, new Family("gsm", "host/queryGsmDeviceTimingTasks", "host/shareGsmDevice"), false);
        wifi(s);
        gsm(s);
        sharing(s);
    }

    // ---- the home list and the user ----

    private static void home(final ServerStandIn s) {
        s.route("clientUser/queryUserDevices", req -> {
            List<String> types = new ArrayList<>();
            if (req.body.has("deviceTypes") && req.body.get("deviceTypes").isJsonArray()) {
                for (JsonElement t : req.body.getAsJsonArray("deviceTypes")) {
                    types.add(t.getAsString());
                }
            }
            JsonArray all = new JsonArray();
            for (JsonObject d : s.devicesOf(req.userId())) {
                if (types.isEmpty() || types.contains(text(d, "deviceType"))) {
                    JsonObject info = new JsonObject();
                    for (String f : DEVICE_INFO) {
                        JsonElement e = d.get(f);
                        if (e != null && !e.isJsonNull()) {
                            info.add(f, e.isJsonPrimitive() ? e.deepCopy() : new JsonPrimitive(e.toString()));
                        }
                    }
                    all.add(info);
                }
            }
            JsonObject out = new JsonObject();
            out.add("allDevices", all);
            return out;
        });
        s.route("clientUser/modifyUserInfo", req -> {
            if (req.body.has("userInfo") && req.body.get("userInfo").isJsonObject()) {
                ServerStandIn.merge(req.user, req.body.getAsJsonObject("userInfo"));
            }
            return null;
        });
        // multipart upload (part "img"): the stand-in keeps the part's bytes (base64, field data) with its img row
        // and serves them where it answers they are
        s.route("clientUser/uploadImg", req -> {
            byte[] part = part(req.bytes, "img");
            if (part == null) {
                throw new ServerStandIn.Fail(100005, "no img part");
            }
            JsonObject img = new JsonObject();
            img.addProperty("userId", req.userId());
            img.addProperty("data", Base64.getEncoder().encodeToString(part));
            s.insert("img", img);
            String base = System.getProperty("xhouse.server", "");
            JsonObject out = new JsonObject();
            out.addProperty("imgUrl", base + (base.endsWith("/") ? "" : "/") + "clientUser/img/" + id(img) + ".png");
            return out;
        });
        s.routeFiles("clientUser/img/", name -> {
            JsonObject img = name.matches("[0-9]{1,18}\\.png") ? s.find("img", Long.parseLong(name.split("\\.")[0])) : null;
            return img == null ? null : Base64.getDecoder().decode(text(img, "data"));
        });
    }

    /** the bytes of the multipart/form-data part called name in body, or null when it has none */
    private static byte[] part(byte[] body, String name) {
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char a byte
        int eol = all.indexOf("\r\n");
        if (!all.startsWith("--") || eol < 0) {
            return null;
        }
        String delimiter = "\r\n" + all.substring(0, eol);
        for (int at = eol + 2; ; ) {
            int head = all.indexOf("\r\n\r\n", at);
            int end = head < 0 ? -1 : all.indexOf(delimiter, head + 4);
            if (end < 0) {
                return null;
            }
            if (all.substring(at, head).matches("(?is).*content-disposition:[^\r\n]*;\\s*name=\"" + name + "\".*")) {
                return all.substring(head + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            }
            at = end + delimiter.length() + 2;
        }
    }

    // ---- groups ----

    private static void groups(final ServerStandIn s) {
        s.route("host/addGroup", req -> {
            JsonObject group = pick(req.body, "name", "icon", "background");
            group.addProperty("userId", req.userId());
            s.insert("group", group);
            setGroupDevices(s, group, req.body);
            return null;
        });
        s.route("host/modifyGroups", req -> {
            JsonObject group = row(s, "group", req, "groupId");
            ServerStandIn.merge(group, pick(req.body, "name", "icon", "background"));
            setGroupDevices(s, group, req.body);
            return null;
        });
        s.route("host/queryGroups", req -> {
            JsonObject out = new JsonObject();
            JsonArray groups = new JsonArray();
            for (JsonObject group : s.where("group", "userId", req.userId())) {
                JsonObject g = pick(group, "id", "name", "icon", "background");
                groups.add(g);
            }
            out.add("groups", groups);
            return out;
        });
        s.route("host/queryGroupDevices", req -> {
            JsonObject group = row(s, "group", req, "groupId");
            JsonObject out = new JsonObject();
            out.addProperty("groupName", text(group, "name"));
            out.addProperty("icon", text(group, "icon"));
            out.addProperty("background", text(group, "background"));
            JsonArray devices = new JsonArray();
            for (JsonObject d : s.devicesOf(req.userId())) {
                if (inGroup(s, group, d)) {
                    devices.add(groupDevice(d, true));
                }
            }
            out.add("deviceInfos", devices);
            return out;
        });
        s.route("host/groupChooseDevices", req -> {
            JsonObject group = req.body.has("groupId") ? row(s, "group", req, "groupId") : null;
            JsonArray devices = new JsonArray();
            for (JsonObject d : s.devicesOf(req.userId())) {
                devices.add(groupDevice(d, group != null && inGroup(s, group, d)));
            }
            JsonObject out = new JsonObject();
            out.add("deviceInfos", devices);
            return out;
        });
        s.route("host/deleteGroupDevice", req -> {
            JsonObject group = row(s, "group", req, "groupId");
            long deviceId = need(req.body, "deviceId");
            List<JsonObject> links = new ArrayList<>();
            for (JsonObject link : s.where("groupDevice", "groupId", id(group))) {
                if (link.get("deviceId").getAsLong() == deviceId) {
                    links.add(link);
                }
            }
            if (links.isEmpty()) {
                throw new ServerStandIn.Fail(163701, "device not in the group");
            }
            s.table("groupDevice").removeAll(links);
            return null;
        });
        s.route("host/deleteGroup", req -> {
            JsonObject group = row(s, "group", req, "groupId");
            s.table("groupDevice").removeAll(s.where("groupDevice", "groupId", id(group)));
            s.table("group").remove(group);
            return null;
        });
    }

    /** the group's devices become those the body lists (none when it lists none) */
    private static void setGroupDevices(ServerStandIn s, JsonObject group, JsonObject body) {
        s.table("groupDevice").removeAll(s.where("groupDevice", "groupId", id(group)));
        if (body.has("groupDevices") && body.get("groupDevices").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("groupDevices")) {
                JsonObject link = pick(e.getAsJsonObject(), "deviceId", "deviceType");
                link.addProperty("groupId", id(group));
                s.insert("groupDevice", link);
            }
        }
    }

    private static boolean inGroup(ServerStandIn s, JsonObject group, JsonObject device) {
        for (JsonObject link : s.where("groupDevice", "groupId", id(group))) {
            if (link.get("deviceId").getAsLong() == id(device)) {
                return true;
            }
        }
        return false;
    }

    /** a device as the group screens read it (GroupDeviceInfo) */
    private static JsonObject groupDevice(JsonObject d, boolean added) {
        JsonObject g = pick(d, "id", "deviceType", "type", "mac", "remoteId", "status", "action");
        g.addProperty("alias", text(d, "alias").isEmpty() ? text(d, "name") : text(d, "alias"));
        if (hostOf(d) != 0) {
            g.addProperty("hostId", hostOf(d));
        }
        g.addProperty("isAdd", added ? 1 : 0);
        JsonArray keys = new JsonArray();
        for (JsonElement k : keysOf(d)) {
            keys.add(pick(k.getAsJsonObject(), "name", "key"));
        }
        g.add("rfDeviceKeys", keys);
        return g;
    }

    // ---- scenes (made of the devices under an RF gateway) ----

    private static void scenes(final ServerStandIn s) {
        s.route("host/sceneChooseDevices", req -> {
            List<JsonObject> devices = s.devicesOf(req.userId());
            JsonArray hosts = new JsonArray();
            List<Long> hostIds = new ArrayList<>();
            for (JsonObject d : devices) {
                if ("RF_GH".equals(text(d, "deviceType"))) {
                    hosts.add(pick(d, "id", "alias", "mac"));
                    hostIds.add(id(d));
                }
            }
            long rfHostId = num(req.body, "rfHostId");
            boolean trigger = !text(req.body, "sceneType").isEmpty();
            JsonArray chosen = new JsonArray();
            if (num(req.body, "sceneId") != 0) {
                chosen = scene(s, req).getAsJsonArray(trigger ? "triggerDevices" : "sceneDevices");
            }
            JsonArray list = new JsonArray();
            for (JsonObject d : devices) {
                long host = hostOf(d);
                boolean under = rfHostId != 0 ? host == rfHostId : hostIds.contains(host);
                if (host != 0 && under && keysOf(d).size() > 0) {
                    list.add(sceneDevice(d, chosen, trigger));
                }
            }
            JsonObject out = new JsonObject();
            out.add("rfHosts", hosts);
            out.add("sceneDevices", list);
            return out;
        });
        s.route("host/addScene", req -> {
            checkSceneName(s, req, 0);
            JsonObject scene = new JsonObject();
            scene.addProperty("userId", req.userId());
            scene.addProperty("status", 1);
            fillScene(scene, req.body);
            s.insert("scene", scene);
            return null;
        });
        s.route("host/modifyScene", req -> {
            JsonObject scene = ownScene(s, req, 160014);
            checkSceneName(s, req, id(scene));
            fillScene(scene, req.body);
            return null;
        });
        s.route("host/queryScenes", req -> {
            JsonArray scenes = new JsonArray();
            for (JsonObject scene : s.table("scene")) {
                if (seen(s, scene, req.userId())) {
                    scenes.add(pick(scene, "id", "name", "type", "background", "status"));
                }
            }
            if (scenes.size() == 0) {
                throw new ServerStandIn.Fail(164101, "no scenes");
            }
            JsonObject out = new JsonObject();
            out.add("scenes", scenes);
            return out;
        });
        s.route("host/getSceneInfo", req -> {
            JsonObject scene = scene(s, req);
            JsonObject out = pick(scene, "name", "type", "background");
            JsonArray actions = chosenDevices(s, scene.getAsJsonArray("sceneDevices"), false);
            JsonArray triggers = chosenDevices(s, scene.getAsJsonArray("triggerDevices"), true);
            out.addProperty("deviceCount", actions.size());
            out.add("timing", scene.has("timing") ? scene.get("timing").deepCopy() : new JsonPrimitive(""));
            out.addProperty("hostId", num(scene, "hostId"));
            out.addProperty("isPrimary", num(scene, "userId") == req.userId() ? 1 : 0);
            out.add("sceneDevices", actions);
            out.add("triggerDevices", triggers);
            return out;
        });
        s.route("host/activeSceneControl", req -> {
            JsonObject scene = scene(s, req);
            for (JsonElement e : scene.getAsJsonArray("sceneDevices")) {
                JsonObject action = e.getAsJsonObject();
                JsonObject device = s.find("device", num(action, "deviceId"));
                if (device != null && indexOf(keysOf(device), text(action, "selectKey")) >= 0) {
                    obey(s, device, text(action, "selectKey"), text(action, "buttonName"));
                }
            }
            return null;
        });
        s.route("host/enableOrDisableScene", req -> {
            JsonObject scene = ownScene(s, req, 160014);
            scene.addProperty("status", num(scene, "status") == 1 ? 0 : 1);
            return null;
        });
        s.route("host/deleteScene", req -> {
            JsonObject scene = ownScene(s, req, 164401);
            s.table("sceneUser").removeAll(s.where("sceneUser", "sceneId", id(scene)));
            s.table("scene").remove(scene);
            return null;
        });
        s.route("host/querySceneShareUsers", req -> {
            JsonObject scene = ownScene(s, req, 160013);
            List<Long> ids = new ArrayList<>();
            for (JsonElement e : scene.getAsJsonArray("sceneDevices")) {
                for (JsonObject link : s.where("userDevice", "deviceId", num(e.getAsJsonObject(), "deviceId"))) {
                    long user = link.get("userId").getAsLong();
                    if (user != req.userId() && !ids.contains(user) && !seen(s, scene, user)) {
                        ids.add(user);
                    }
                }
            }
            JsonArray users = new JsonArray();
            for (long user : ids) {
                users.add(userView(s.find("user", user)));
            }
            JsonObject out = new JsonObject();
            out.add("users", users);
            return out;
        });
        s.route("host/shareScene", req -> {
            JsonObject scene = ownScene(s, req, 160013);
            if (req.body.has("sceneShareUserIds")) {
                for (JsonElement e : req.body.getAsJsonArray("sceneShareUserIds")) {
                    if (!seen(s, scene, e.getAsLong())) {
                        JsonObject link = new JsonObject();
                        link.addProperty("sceneId", id(scene));
                        link.addProperty("userId", e.getAsLong());
                        s.insert("sceneUser", link);
                    }
                }
            }
            return null;
        });
    }

    private static void fillScene(JsonObject scene, JsonObject body) {
        ServerStandIn.merge(scene, pick(body, "name", "type", "background"));
        scene.addProperty("hostId", num(body, "hostId"));
        if (body.has("timing") && body.get("timing").isJsonObject()) {
            scene.add("timing", body.get("timing").deepCopy());
        } else {
            scene.remove("timing");
        }
        scene.add("sceneDevices", array(body, "sceneDevices"));
        scene.add("triggerDevices", array(body, "triggerSceneDevices"));
    }

    private static void checkSceneName(ServerStandIn s, ServerStandIn.Req req, long sceneId) {
        String name = text(req.body, "name");
        if (name.isEmpty()) {
            throw new ServerStandIn.Fail(160016, "scene name empty");
        }
        for (JsonObject other : s.where("scene", "userId", req.userId())) {
            if (id(other) != sceneId && name.equals(text(other, "name"))) {
                throw new ServerStandIn.Fail(164005, "scene name exists");
            }
        }
    }

    /** whether a user sees a scene: its owner or someone it was shared with */
    private static boolean seen(ServerStandIn s, JsonObject scene, long userId) {
        if (num(scene, "userId") == userId) {
            return true;
        }
        for (JsonObject link : s.where("sceneUser", "sceneId", id(scene))) {
            if (link.get("userId").getAsLong() == userId) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject scene(ServerStandIn s, ServerStandIn.Req req) {
        JsonObject scene = s.find("scene", num(req.body, "sceneId"));
        if (scene == null || !seen(s, scene, req.userId())) {
            throw new ServerStandIn.Fail(160015, "scene not found");
        }
        return scene;
    }

    private static JsonObject ownScene(ServerStandIn s, ServerStandIn.Req req, int notOwner) {
        JsonObject scene = scene(s, req);
        if (num(scene, "userId") != req.userId()) {
            throw new ServerStandIn.Fail(notOwner, "only the owner may do that");
        }
        return scene;
    }

    /**
     * The devices of stored scene entries (one entry a chosen key), one each as the edit screen reads them back
     * (SceneDeviceVo with deviceKeys, the chosen ones selected); devices gone since are left out.
     */
    private static JsonArray chosenDevices(ServerStandIn s, JsonArray entries, boolean trigger) {
        List<Long> ids = new ArrayList<>();
        JsonArray out = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject device = s.find("device", num(e.getAsJsonObject(), "deviceId"));
            if (device != null && !ids.contains(id(device))) {
                ids.add(id(device));
                out.add(sceneDevice(device, entries, trigger));
            }
        }
        return out;
    }

    /** a device as the scene picker reads it (SceneDeviceVo), keys marked as the scene chose them */
    private static JsonObject sceneDevice(JsonObject d, JsonArray chosen, boolean trigger) {
        JsonObject v = new JsonObject();
        v.addProperty("deviceId", id(d));
        v.addProperty("deviceType", text(d, "deviceType"));
        v.addProperty("deviceAlias", text(d, "alias"));
        v.addProperty("deviceNo", text(d, "deviceNo").isEmpty() ? text(d, "mac") : text(d, "deviceNo"));
        v.addProperty("mac", text(d, "mac"));
        v.addProperty("remoteId", text(d, "remoteId"));
        v.addProperty("isTrigger", trigger ? 1 : 0);
        boolean added = false;
        JsonArray keys = new JsonArray();
        for (JsonElement e : keysOf(d)) {
            JsonObject key = pick(e.getAsJsonObject(), "name", "key");
            int selected = 0;
            for (JsonElement c : chosen) {
                JsonObject entry = c.getAsJsonObject();
                if (num(entry, "deviceId") == id(d)) {
                    added = true;
                    if (text(entry, "selectKey").equals(text(key, "key"))) {
                        selected = 1;
                    }
                }
            }
            key.addProperty("selected", selected);
            keys.add(key);
        }
        v.addProperty("isAdd", added ? 1 : 0);
        v.add("deviceKeys", keys);
        return v;
    }

    // ---- Wi-Fi and GSM devices: the routes they share ----

    /** names of one device family's paths and fields ("wifi": host/getWifiDeviceInfo, wifiDeviceId ...) */
    private static final class Family {
        final String low;
        final String cap;
        final String idField;
        final String keysField;
        final String taskIdField;
        final String listPath;
        final String sharePath;

        Family(String low, String listPath, String sharePath) {
            this.low = low;
            this.cap = Character.toUpperCase(low.charAt(0)) + low.substring(1);
            this.idField = low + "DeviceId";
            this.keysField = low + "DeviceKeys";
            this.taskIdField = low + "DeviceTaskId";
            this.listPath = listPath;
            this.sharePath = sharePath;
        }

        String path(String verb, String rest) {
            return "host/" + verb + cap + rest;
        }
    }

    /** nested: the Wi-Fi info reply wraps the device in "wifiDevice"; the GSM one is the device itself */
    private static void family(final ServerStandIn s, final Family f, final boolean nested) {
        s.route(f.path("get", "DeviceInfo"), req -> {
            JsonObject d = mine(s, req, f.idField);
            runDue(s, d);
            int primary = num(d, "primaryUser") == req.userId() ? 1 : 0;
            JsonObject v = d.deepCopy();
            v.remove("remind");
            v.addProperty("primaryUser", primary);
            JsonElement push = link(s, req.userId(), d).get("isPush");
            v.addProperty("isPush", push == null ? 1 : push.getAsInt());
            v.addProperty("timingTaskCount", tasks(s, d, "TIMING").size());
            v.addProperty("delayTaskCount", tasks(s, d, "DELAY").size());
            JsonArray countdowns = new JsonArray();
            for (JsonObject t : tasks(s, d, "COUNTDOWN")) {
                JsonObject c = pick(t, "id", "route", "action");
                c.addProperty("timeDifference", Math.max(0, num(t, "endAt") - System.currentTimeMillis()));
                countdowns.add(c);
            }
            v.add(f.low + "CountDownTasks", countdowns);
            if (!nested) {
                v.add("upgradeVersionInfo", upgradeInfo(s, d));
                return v;
            }
            JsonObject out = new JsonObject();
            out.addProperty("primaryUser", primary);
            out.add(f.low + "Device", v);
            // the camera host/bindCamera linked to the device
            JsonObject bind = s.first("cameraBind", "deviceId", id(d));
            JsonObject camera = bind == null ? null : s.find("device", num(bind, "cameraId"));
            out.add("cameraInfo", camera == null ? new JsonPrimitive("") : camera.deepCopy());
            out.add("upgradeVersionInfo", upgradeInfo(s, d));
            return out;
        });
        s.route(f.path("get", "DeviceKeysStatus"), req -> {
            JsonObject d = mine(s, req, f.idField);
            runDue(s, d);
            JsonObject out = new JsonObject();
            out.add(f.keysField, keysOf(d).deepCopy());
            JsonObject remind = d.has("remind") ? d.getAsJsonObject("remind") : null;
            boolean reminds = remind != null && remind.has("timingTime")
                    && !"0".equals(text(remind.getAsJsonObject("timingTime"), "minute"));
            out.add("timingTime", reminds ? remind.get("timingTime").deepCopy() : new JsonPrimitive(""));
            return out;
        });
        s.route(f.path("send", "Code"), req -> {
            JsonObject d = mine(s, req, f.idField);
            if (num(d, "status") == 0) {
                throw new ServerStandIn.Fail(160029, "device offline");
            }
            if (indexOf(keysOf(d), text(req.body, "keyCode")) < 0) {
                throw new ServerStandIn.Fail(100005, "no such key");
            }
            obey(s, d, text(req.body, "keyCode"), text(req.body, "action"));
            JsonObject out = new JsonObject();
            out.addProperty("result", "0000");
            return out;
        });
        ServerStandIn.Route modify = req -> {
            JsonObject d = mine(s, req, f.idField);
            JsonObject fields = req.body.deepCopy();
            for (String key : new String[]{f.idField, "userId", "language"}) {
                fields.remove(key);
            }
            ServerStandIn.merge(d, fields);
            return null;
        };
        s.route(f.path("modify", "Device"), modify);
        if (nested) {
            s.route("host/modifyWiFiDeviceIcon", modify);
        }
        s.route(f.path("delete", "Device"), req -> {
            JsonObject d = mine(s, req, f.idField);
            if (num(d, "primaryUser") == req.userId()) {
                for (String table : new String[]{"task", "operate", "groupDevice"}) {
                    s.table(table).removeAll(s.where(table, "deviceId", id(d)));
                }
                s.table("gsmWhitelist").removeAll(s.where("gsmWhitelist", "gsmDeviceId", id(d)));
                s.deleteDevice(id(d));
            } else {
                s.table("userDevice").remove(link(s, req.userId(), d));
            }
            return null;
        });
        s.route(f.sharePath, req -> {
            JsonObject d = s.find("device", need(req.body, f.idField));
            if (d == null || KEYS.get(text(d, "deviceType")) == null) {
                throw new ServerStandIn.Fail(161401, "device not found");
            }
            s.grant(req.userId(), d);
            return null;
        });
        s.route(f.path("query", "DeviceOperates"), req -> {
            JsonObject d = mine(s, req, f.idField);
            JsonArray logs = new JsonArray();
            List<JsonObject> rows = s.where("operate", "deviceId", id(d));
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject log = rows.get(i).deepCopy();
                log.remove("deviceId");
                logs.add(log);
            }
            JsonObject out = new JsonObject();
            out.add(f.low + "DeviceOperates", logs);
            return out;
        });
        s.route(f.path("set", "DeviceTask"), req -> {
            JsonObject d = mine(s, req, f.idField);
            String type = text(req.body, "taskType");
            if (!"TIMING".equals(type)) {
                // one countdown, one delay per route
                for (JsonObject t : tasks(s, d, type)) {
                    if (text(t, "route").equals(text(req.body, "route"))) {
                        s.table("task").remove(t);
                    }
                }
            }
            JsonObject task = new JsonObject();
            task.addProperty("deviceId", id(d));
            setTask(d, task, req.body);
            s.insert("task", task);
            return null;
        });
        ServerStandIn.Route modifyTask = req -> {
            JsonObject d = mine(s, req, f.idField);
            JsonObject task = null;
            for (JsonObject t : s.where("task", "deviceId", id(d))) {
                boolean sameRoute = "DELAY".equals(text(t, "taskType")) && text(t, "route").equals(text(req.body, "oldRoute"));
                if (id(t) == num(req.body, f.taskIdField) || (num(req.body, f.taskIdField) == 0 && sameRoute)) {
                    task = t;
                }
            }
            if (task == null) {
                throw new ServerStandIn.Fail(1611001, "task not found");
            }
            setTask(d, task, req.body);
            return null;
        };
        s.route(f.path("modify", "DeviceTimingTask"), modifyTask);
        if (nested) {
            s.route("host/modifyWifiDeviceDelayTask", modifyTask);
        }
        s.route(f.listPath, req -> {
            JsonObject d = mine(s, req, f.idField);
            JsonArray list = new JsonArray();
            for (JsonObject t : tasks(s, d, "TIMING")) {
                list.add(pick(t, "id", "route", "taskType", "action", "repeatType", "timingTime"));
            }
            JsonObject out = new JsonObject();
            out.add(f.low + "DeviceTasks", list);
            return out;
        });
        s.route(f.path("del", "DeviceTask"), req -> {
            JsonObject d = mine(s, req, f.idField);
            JsonObject task = s.find("task", need(req.body, f.taskIdField));
            if (task == null || num(task, "deviceId") != id(d)) {
                throw new ServerStandIn.Fail(100004, "task not found");
            }
            s.table("task").remove(task);
            return null;
        });
        s.route(f.path("set", "DeviceRemind"), req -> {
            JsonObject d = mine(s, req, f.idField);
            d.add("remind", pick(req.body, "timingTime", "enableAlarm", "keyCode", "smsPush"));
            if (req.body.has("smsPush")) {
                boolean sms = "01".equals(text(req.body, "smsPush"));
                for (JsonObject number : s.where("gsmWhitelist", "gsmDeviceId", id(d))) {
                    number.addProperty("isSmsPush", sms && id(number) == num(req.body, "gsmWhitelistId") ? 1 : 0);
                }
            }
            return null;
        });
        s.route(f.path("get", "DeviceRemind"), req -> {
            JsonObject d = mine(s, req, f.idField);
            JsonObject remind = d.has("remind") ? d.getAsJsonObject("remind") : new JsonObject();
            JsonObject out = new JsonObject();
            out.add("timingTime", remind.has("timingTime") ? remind.get("timingTime").deepCopy() : new JsonPrimitive(""));
            out.addProperty("enableAlarm", text(remind, "enableAlarm"));
            return out;
        });
        s.route(f.path("set", "DevicePush"), req -> {
            JsonObject d = mine(s, req, f.idField);
            link(s, req.userId(), d).addProperty("isPush", (int) num(req.body, "isPush"));
            return null;
        });
    }

    /** a task from a request (SetWifiDeviceTaskReq / SetGsmDeviceTaskReq); a countdown runs from now */
    private static void setTask(JsonObject device, JsonObject task, JsonObject body) {
        String type = text(body, "taskType").isEmpty() ? text(task, "taskType") : text(body, "taskType");
        task.addProperty("taskType", type);
        ServerStandIn.merge(task, pick(body, "route", "keyCode", "repeatType", "timingTime"));
        JsonObject time = task.has("timingTime") ? task.getAsJsonObject("timingTime") : new JsonObject();
        if ("DELAY".equals(type)) {
            task.addProperty("action", "off");
            task.add("endTime", time.deepCopy());
        } else if (task.has("route")) {
            // a task of one gang or key (light panel, 4-key remote) names its key, as those screens read it
            task.addProperty("action", keyName(device, text(task, "keyCode")));
        } else {
            task.addProperty("action", action(device, text(task, "keyCode")));
        }
        if ("COUNTDOWN".equals(type)) {
            long seconds = num(time, "hour") * 3600 + num(time, "minute") * 60 + num(time, "second");
            task.addProperty("endAt", System.currentTimeMillis() + seconds * 1000);
        }
    }

    private static String keyName(JsonObject device, String keyCode) {
        JsonArray keys = keysOf(device);
        int i = indexOf(keys, keyCode);
        return i < 0 ? keyCode : text(keys.get(i).getAsJsonObject(), "name");
    }

    /** "on" or "off" for keys named so, else the key's name */
    private static String action(JsonObject device, String keyCode) {
        String name = keyName(device, keyCode);
        if (name.endsWith("_ON") || name.endsWith("_OPEN")) {
            return "on";
        }
        if (name.endsWith("_OFF") || name.endsWith("_CLOSE")) {
            return "off";
        }
        return name;
    }

    private static List<JsonObject> tasks(ServerStandIn s, JsonObject device, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : s.where("task", "deviceId", id(device))) {
            if (type.equals(text(t, "taskType"))) {
                out.add(t);
            }
        }
        return out;
    }

    /** countdowns whose time has come: the device carries them out and they end */
    private static void runDue(ServerStandIn s, JsonObject device) {
        for (JsonObject t : tasks(s, device, "COUNTDOWN")) {
            if (num(t, "endAt") <= System.currentTimeMillis()) {
                if (indexOf(keysOf(device), text(t, "keyCode")) >= 0) {
                    obey(s, device, text(t, "keyCode"), text(t, "action"));
                }
                s.table("task").remove(t);
            }
        }
    }

    // ---- Wi-Fi devices ----

    private static void wifi(final ServerStandIn s) {
        // the device side: a module that joined the router by smart-config comes online
        s.routeUnToken("device/online", req -> {
            String mac = text(req.body, "mac");
            if (mac.isEmpty()) {
                throw new ServerStandIn.Fail(100005, "mac missing");
            }
            s.table("wifiModule").removeAll(s.where("wifiModule", "mac", mac));
            JsonObject module = pick(req.body, "mac", "model", "version");
            module.addProperty("bssid", text(req.body, "bssid"));
            s.insert("wifiModule", module);
            for (JsonObject d : s.where("device", "mac", mac)) {
                d.addProperty("status", 1);
            }
            return null;
        });
        // polled by the add screens: "160022" until a module has come online on the phone's router
        s.route("host/addWifiDevice", req -> {
            String type = text(req.body, "wifiDeviceType");
            if (!KEYS.containsKey(type) || type.startsWith("GSM")) {
                throw new ServerStandIn.Fail(163101, "no such device type");
            }
            JsonObject module = s.first("wifiModule", "bssid", text(req.body, "bssid"));
            if (module == null) {
                throw new ServerStandIn.Fail(160022, "device not online yet");
            }
            JsonObject known = s.first("device", "mac", text(module, "mac"));
            if (known != null) {
                boolean mine = false;
                for (JsonObject d : s.devicesOf(req.userId())) {
                    mine |= id(d) == id(known);
                }
                throw mine ? new ServerStandIn.Fail(167001, "device exists")
                        : new ServerStandIn.Fail(160020, "device added by another user");
            }
            s.table("wifiModule").remove(module);
            JsonObject fields = newDevice(type, req.body);
            fields.addProperty("mac", text(module, "mac"));
            fields.addProperty("model", text(module, "model").isEmpty() ? text(module, "mac") : text(module, "model"));
            fields.addProperty("version", text(module, "version"));
            fields.add("wifiDeviceKeys", keys(type));
            fields.add("wifiDeviceIcons", icons(type));
            JsonObject out = new JsonObject();
            out.addProperty("wifiDeviceId", id(s.addDevice(req, type, fields)));
            return out;
        });
        s.route("host/queryWifiDelayTaskList", req -> {
            JsonObject d = mine(s, req, "wifiDeviceId");
            JsonArray list = new JsonArray();
            for (JsonObject t : tasks(s, d, "DELAY")) {
                list.add(pick(t, "id", "route", "action", "endTime"));
            }
            JsonObject out = new JsonObject();
            out.add("wifiDelayTasks", list);
            return out;
        });
        s.route("host/modifyWifiDeviceKeyName", req -> {
            JsonObject d = mine(s, req, "wifiDeviceId");
            JsonArray keys = keysOf(d);
            for (JsonElement e : array(req.body, "wifiDeviceKeys")) {
                int i = indexOf(keys, text(e.getAsJsonObject(), "key"));
                if (i >= 0) {
                    keys.get(i).getAsJsonObject().addProperty("name", text(e.getAsJsonObject(), "name"));
                }
            }
            return null;
        });
        // energy: readings {wifiDeviceId, time, electric (kWh)} the socket reported; power (W) on the device
        s.route("host/queryWifiDeviceElectric", req -> {
            JsonObject d = mine(s, req, "wifiDeviceId");
            long today = dayStart(System.currentTimeMillis());
            double total = 0;
            double todays = 0;
            for (JsonObject r : s.where("electric", "wifiDeviceId", id(d))) {
                total += r.get("electric").getAsDouble();
                todays += num(r, "time") >= today ? r.get("electric").getAsDouble() : 0;
            }
            JsonObject out = new JsonObject();
            out.addProperty("power", d.has("power") ? d.get("power").getAsDouble() : 0);
            out.addProperty("todayElectric", todays);
            out.addProperty("totalElectric", total);
            return out;
        });
        s.route("host/queryWifiDeviceMonthElectric", req -> {
            JsonObject d = mine(s, req, "wifiDeviceId");
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(dayStart(num(req.body, "time")));
            c.set(Calendar.DAY_OF_MONTH, 1);
            long from = c.getTimeInMillis();
            c.add(Calendar.MONTH, 1);
            long to = c.getTimeInMillis();
            Map<Long, Double> days = new LinkedHashMap<>();
            double month = 0;
            for (JsonObject r : s.where("electric", "wifiDeviceId", id(d))) {
                long time = num(r, "time");
                if (time >= from && time < to) {
                    Double sum = days.get(dayStart(time));
                    days.put(dayStart(time), (sum == null ? 0 : sum) + r.get("electric").getAsDouble());
                    month += r.get("electric").getAsDouble();
                }
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<Long, Double> day : new TreeMap<>(days).entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("time", day.getKey());
                o.addProperty("electric", day.getValue());
                list.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("dayElectrics", list);
            out.addProperty("monthElectric", month);
            return out;
        });
    }

    // ---- GSM devices ----

    private static void gsm(final ServerStandIn s) {
        s.route("host/addGsmDevice", req -> {
            String no = text(req.body, "deviceNo").isEmpty() ? text(req.body, "qrCode") : text(req.body, "deviceNo");
            if (no.isEmpty()) {
                throw new ServerStandIn.Fail(100005, "device number missing");
            }
            for (JsonObject known : s.where("device", "deviceNo", no)) {
                if ("GSM_CONTROL".equals(text(known, "deviceType"))) {
                    for (JsonObject d : s.devicesOf(req.userId())) {
                        if (id(d) == id(known)) {
                            throw new ServerStandIn.Fail(100003, "device exists");
                        }
                    }
                    throw new ServerStandIn.Fail(166001, "4G\u8bbe\u5907\u5df2\u88ab\u6dfb\u52a0");
                }
            }
            JsonObject fields = newDevice("GSM_CONTROL", req.body);
            fields.addProperty("deviceNo", no);
            fields.addProperty("model", no);
            fields.addProperty("gsmNumber", "");
            fields.add("gsmDeviceKeys", keys("GSM_CONTROL"));
            // a new relay shows the first of the six GSM icons; the icon screen edits this entry
            JsonObject icon = new JsonObject();
            icon.addProperty("route", "01");
            icon.addProperty("icon", "GSM_CONTROL_1");
            JsonArray icons = new JsonArray();
            icons.add(icon);
            fields.add("gsmDeviceIcons", icons);
            fields.add("relaySettings", new JsonArray());
            JsonObject out = new JsonObject();
            out.addProperty("gsmDeviceId", id(s.addDevice(req, "GSM_CONTROL", fields)));
            return out;
        });
        s.route("host/authorizeGsmNumber", req -> {
            JsonObject d = mine(s, req, "gsmDeviceId");
            JsonObject number = pick(req.body, "nickname", "phoneNumber", "route");
            number.addProperty("gsmDeviceId", id(d));
            number.addProperty("isSmsPush", 0);
            s.insert("gsmWhitelist", number);
            return null;
        });
        s.route("host/queryGsmWhitelist", req -> {
            JsonObject d = mine(s, req, "gsmDeviceId");
            JsonArray list = new JsonArray();
            for (JsonObject number : s.where("gsmWhitelist", "gsmDeviceId", id(d))) {
                list.add(pick(number, "id", "nickname", "phoneNumber", "isSmsPush"));
            }
            JsonObject out = new JsonObject();
            out.add("gsmWhitelists", list);
            return out;
        });
        s.route("host/deleteAuthorizeGsmNumber", req -> {
            JsonObject d = mine(s, req, "gsmDeviceId");
            JsonObject number = s.find("gsmWhitelist", need(req.body, "gsmWhitelistId"));
            if (number == null || num(number, "gsmDeviceId") != id(d)) {
                throw new ServerStandIn.Fail(100004, "number not found");
            }
            s.table("gsmWhitelist").remove(number);
            return null;
        });
        s.route("host/setRelayTime", req -> {
            JsonObject d = mine(s, req, "gsmDeviceId");
            JsonArray settings = array(d, "relaySettings");
            JsonObject setting = null;
            for (JsonElement e : settings) {
                if (text(e.getAsJsonObject(), "route").equals(text(req.body, "route"))) {
                    setting = e.getAsJsonObject();
                }
            }
            if (setting == null) {
                setting = new JsonObject();
                setting.addProperty("route", text(req.body, "route"));
                settings.add(setting);
            }
            setting.addProperty("time", text(req.body, "time"));
            d.add("relaySettings", settings);
            return null;
        });
    }

    // ---- sharing and firmware, for devices of every kind ----

    private static void sharing(final ServerStandIn s) {
        s.route("host/queryDeviceUserList", req -> {
            JsonObject d = mine(s, req, "deviceId");
            JsonArray users = new JsonArray();
            for (JsonObject link : s.where("userDevice", "deviceId", id(d))) {
                if (link.get("userId").getAsLong() != req.userId()) {
                    users.add(userView(s.find("user", link.get("userId").getAsLong())));
                }
            }
            JsonObject out = new JsonObject();
            out.add("users", users);
            return out;
        });
        s.route("host/deleteUserDevice", req -> {
            JsonObject d = mine(s, req, "deviceId");
            long gone = need(req.body, "deleteUserId");
            if (num(d, "primaryUser") != req.userId()) {
                throw new ServerStandIn.Fail(161101, "only the owner may do that");
            }
            if (gone == req.userId()) {
                throw new ServerStandIn.Fail(160009, "the owner cannot be removed");
            }
            s.table("userDevice").remove(link(s, gone, d));
            return null;
        });
        s.route("host/getUpgradeVersion", req -> {
            JsonObject d = mine(s, req, "deviceId");
            JsonObject out = new JsonObject();
            JsonObject latest = firmware(s, d, text(req.body, "deviceType"));
            out.addProperty("currentVersion", text(d, "version"));
            out.addProperty("latestVersion", latest == null ? text(d, "version") : text(latest, "version"));
            out.addProperty("description", latest == null ? "" : text(latest, "description"));
            out.addProperty("status", num(d, "status"));
            return out;
        });
        // the device takes the new firmware at once, so the next query shows it
        s.route("host/startUpgradeVersion", req -> {
            JsonObject d = mine(s, req, "deviceId");
            JsonObject latest = firmware(s, d, text(req.body, "deviceType"));
            if (latest == null || text(latest, "version").equals(text(d, "version"))) {
                throw new ServerStandIn.Fail(162201, "no update");
            }
            d.addProperty("version", text(latest, "version"));
            return null;
        });
    }

    /** the newest firmware of the family the app asked for (its request's deviceType), else of the device's; or null */
    private static JsonObject firmware(ServerStandIn s, JsonObject device, String asked) {
        String type = text(device, "deviceType");
        String family = type;
        if (type.startsWith("WIFI_SS") && !"WIFI_SSMINI".equals(type)) {
            family = "WIFI_SS";
        } else if (type.startsWith("WIFI_") && type.endsWith("_LCP")) {
            family = "WIFI_LCP";
        } else if ("RF_GH".equals(type)) {
            family = "LINE";
        }
        List<JsonObject> rows = s.where("firmware", "deviceType", asked.isEmpty() ? family : asked);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    private static JsonElement upgradeInfo(ServerStandIn s, JsonObject device) {
        JsonObject latest = firmware(s, device, "");
        if (latest == null) {
            return new JsonPrimitive("");
        }
        JsonObject info = new JsonObject();
        info.addProperty("currentVersion", text(device, "version"));
        info.addProperty("latestVersion", text(latest, "version"));
        info.addProperty("description", text(latest, "description"));
        return info;
    }

    // ---- devices: keys, commands, the log ----

    /** a new device's name (in the body's language) and its keys */
    private static JsonObject newDevice(String type, JsonObject body) {
        JsonObject fields = new JsonObject();
        fields.addProperty("alias", NAMES.get(type)["ZH".equals(text(body, "language")) ? 1 : 0]);
        return fields;
    }

    /** the icon of each gang of a light panel (LIGHT_SWITCH_1..6) or of a gate controller (WIFI_CONTROL_1..6) */
    private static JsonArray icons(String type) {
        JsonArray icons = new JsonArray();
        int gangs = type.endsWith("_LCP") ? KEYS.get(type).length / 4 : "WIFI_CONTROL".equals(type) ? 1 : 0;
        for (int i = 1; i <= gangs; i++) {
            JsonObject icon = new JsonObject();
            icon.addProperty("route", "0" + i);
            icon.addProperty("icon", type.endsWith("_LCP") ? "LIGHT_SWITCH_1" : "WIFI_CONTROL_1");
            icons.add(icon);
        }
        return icons;
    }

    private static JsonArray keys(String type) {
        String[] table = KEYS.get(type);
        JsonArray keys = new JsonArray();
        for (int i = 0; i < table.length; i += 2) {
            JsonObject key = new JsonObject();
            key.addProperty("name", table[i]);
            key.addProperty("key", table[i + 1]);
            keys.add(key);
        }
        for (int i = 0; i < keys.size(); i++) {
            // a pair starts off on its second key (off, closed, unlocked, latch)
            keys.get(i).getAsJsonObject().addProperty("status", partner(keys, i) >= 0 && i % 2 == 1 ? 1 : 0);
        }
        return keys;
    }

    /** the key list of a device, whatever its kind names it (wifiDeviceKeys, gsmDeviceKeys, rfDeviceKeys ...) */
    static JsonArray keysOf(JsonObject device) {
        for (Map.Entry<String, JsonElement> e : device.entrySet()) {
            if (e.getKey().endsWith("Keys") && e.getValue().isJsonArray()) {
                return e.getValue().getAsJsonArray();
            }
        }
        return new JsonArray();
    }

    private static int indexOf(JsonArray keys, String keyCode) {
        for (int i = 0; i < keys.size(); i++) {
            if (!keyCode.isEmpty() && keyCode.equals(text(keys.get(i).getAsJsonObject(), "key"))) {
                return i;
            }
        }
        return -1;
    }

    /** keys come in pairs (on/off, open/close, lock/unlock, dot/latch) named alike; -1 for a lone key */
    private static int partner(JsonArray keys, int i) {
        int j = i ^ 1;
        if (i < 0 || j >= keys.size()) {
            return -1;
        }
        String a = text(keys.get(i).getAsJsonObject(), "name");
        String b = text(keys.get(j).getAsJsonObject(), "name");
        int cut = a.lastIndexOf('_');
        return cut > 0 && b.startsWith(a.substring(0, cut + 1)) ? j : -1;
    }

    /**
     * A device obeys a key: a paired key becomes the active one of its pair (a lone key is a momentary
     * press), the device remembers the last action, and the press goes to its log.
     */
    static void obey(ServerStandIn s, JsonObject device, String keyCode, String action) {
        JsonArray keys = keysOf(device);
        int i = indexOf(keys, keyCode);
        int j = partner(keys, i);
        if (j >= 0) {
            keys.get(i).getAsJsonObject().addProperty("status", 1);
            keys.get(j).getAsJsonObject().addProperty("status", 0);
        }
        if (action.isEmpty()) {
            action = text(keys.get(i).getAsJsonObject(), "name");
        }
        device.addProperty("action", action);
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        JsonObject log = new JsonObject();
        log.addProperty("deviceId", id(device));
        log.addProperty("action", action);
        log.addProperty("operatingTime", now);
        log.addProperty("optDate", new SimpleDateFormat("dd").format(date));
        log.addProperty("optMonth", new SimpleDateFormat("yyyy-MM").format(date));
        log.addProperty("optTime", new SimpleDateFormat("HH:mm:ss").format(date));
        s.insert("operate", log);
    }

    // ---- small helpers ----

    /** the signed-in user's device named by a body field, or Fail 160021 (not linked) */
    private static JsonObject mine(ServerStandIn s, ServerStandIn.Req req, String field) {
        long id = num(req.body, field);
        for (JsonObject d : s.devicesOf(req.userId())) {
            if (id(d) == id) {
                return d;
            }
        }
        throw new ServerStandIn.Fail(160021, "user not linked to the device");
    }

    /** the user's link to a device (table userDevice) */
    private static JsonObject link(ServerStandIn s, long userId, JsonObject device) {
        for (JsonObject link : s.where("userDevice", "userId", userId)) {
            if (link.get("deviceId").getAsLong() == id(device)) {
                return link;
            }
        }
        throw new ServerStandIn.Fail(160021, "user not linked to the device");
    }

    /** a row of the caller's named by a body field, or Fail 100004 */
    private static JsonObject row(ServerStandIn s, String table, ServerStandIn.Req req, String field) {
        JsonObject row = s.find(table, num(req.body, field));
        if (row == null || num(row, "userId") != req.userId()) {
            throw new ServerStandIn.Fail(100004, table + " not found");
        }
        return row;
    }

    private static long hostOf(JsonObject device) {
        for (String field : HOST_FIELDS) {
            if (num(device, field) != 0) {
                return num(device, field);
            }
        }
        return 0;
    }

    private static JsonObject userView(JsonObject user) {
        return pick(user, "id", "nickName", "phone", "email", "profilePhoto");
    }

    /** a new object with those fields of o that are set (copies) */
    private static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            JsonElement e = o.get(f);
            if (e != null && !e.isJsonNull()) {
                out.add(f, e.deepCopy());
            }
        }
        return out;
    }

    private static JsonArray array(JsonObject o, String field) {
        return o.has(field) && o.get(field).isJsonArray() ? o.getAsJsonArray(field).deepCopy() : new JsonArray();
    }

    private static long id(JsonObject row) {
        return row.get("id").getAsLong();
    }

    /** a number field (numbers sent as text too); 0 when missing */
    static long num(JsonObject o, String field) {
        String t = text(o, field);
        try {
            return t.isEmpty() ? 0 : Long.parseLong(t.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long need(JsonObject body, String field) {
        long n = num(body, field);
        if (n == 0) {
            throw new ServerStandIn.Fail(100005, field + " missing");
        }
        return n;
    }

    private static long dayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
