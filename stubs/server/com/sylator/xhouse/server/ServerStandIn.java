/*
 * Stand-in for the app's cloud server (it commands devices, so it is not rebuilt): a plain in-memory
 * HTTP server on a loopback port, served by OkHttp's MockWebServer. One store (table -> rows) and one
 * route table (path -> handler). Nothing is preloaded: every record comes from the app's own calls or
 * from a run's setup through the same HTTP API. Replies carry returnCode/returnMsg as the app reads them;
 * an authenticated call without a live token gets returnCode 100010, which the app treats as a session end.
 */
package com.sylator.xhouse.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class ServerStandIn extends Dispatcher {

    /**
     * A request as a route sees it: the path, the JSON body, the body's bytes as sent (a multipart upload's) and the
     * signed-in user (null on token-free paths).
     */
    public static class Req {
        public String path;
        public JsonObject body;
        public byte[] bytes;
        public JsonObject user;

        public long userId() {
            return user == null ? 0 : user.get("id").getAsLong();
        }
    }

    /** A route answers with the fields of its reply, or throws Fail for an error code. */
    public interface Route {
        JsonObject handle(Req req);
    }

    /** A token-free GET of a file under a folder: its bytes by the name after the folder, or null for none. */
    public interface FileRoute {
        byte[] get(String name);
    }

    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final MockWebServer web = new MockWebServer();
    /** the one store: table -> rows; each row has a numeric "id" */
    public final Map<String, List<JsonObject>> store = new HashMap<>();
    /** live tokens -> user id */
    public final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> tokenFree = new HashMap<>();
    private final Map<String, FileRoute> folders = new HashMap<>();
    private long nextId = 1;

    public ServerStandIn() {
        Routes.install(this);
    }

    /** Starts on a free loopback port and points the app at it through the xhouse.server setting. */
    public String start() throws IOException {
        web.setDispatcher(this);
        web.start(InetAddress.getByName("127.0.0.1"), 0);
        String url = web.url("/").toString();
        System.setProperty("xhouse.server", url);
        return url;
    }

    public void stop() throws IOException {
        System.clearProperty("xhouse.server");
        web.shutdown();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public void routeUnToken(String path, Route route) {
        routes.put(path, route);
        tokenFree.put(path, true);
    }

    /** serves the files of folder (a path ending in "/") */
    public void routeFiles(String folder, FileRoute route) {
        folders.put(folder, route);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath().substring(1).trim();
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        Route route = routes.get(path);
        int slash = path.lastIndexOf('/');
        FileRoute files = slash < 0 ? null : folders.get(path.substring(0, slash + 1));
        byte[] file = route == null && files != null ? files.get(path.substring(slash + 1)) : null;
        if (file != null) {
            String type = URLConnection.guessContentTypeFromName(path);
            return new MockResponse().setResponseCode(200)
                    .setHeader("Content-Type", type == null ? "application/octet-stream" : type)
                    .setBody(new Buffer().write(file));
        }
        if (route == null) {
            return reply(404, error(404, "no such path: " + path));
        }
        Req req = new Req();
        req.path = path;
        req.bytes = request.getBody().readByteArray();
        String text = new String(req.bytes, StandardCharsets.UTF_8);
        req.body = text.trim().startsWith("{") ? new JsonParser().parse(text).getAsJsonObject() : new JsonObject();
        // a GET's query parameters (the WeChat API calls) reach the route as body fields
        for (String name : request.getRequestUrl().queryParameterNames()) {
            req.body.addProperty(name, request.getRequestUrl().queryParameter(name));
        }
        if (!tokenFree.containsKey(path)) {
            Long userId = tokens.get(request.getHeader("token"));
            if (userId == null || !String.valueOf(userId).equals(request.getHeader("userId"))) {
                return reply(401, error(100010, "token invalid"));
            }
            req.user = find("user", userId);
        }
        try {
            JsonObject out = route.handle(req);
            if (out == null) {
                out = new JsonObject();
            }
            out.addProperty("returnCode", 0);
            out.addProperty("returnMsg", "success");
            return reply(200, out);
        } catch (Fail f) {
            return reply(200, error(f.code, f.getMessage()));
        }
    }

    private static MockResponse reply(int status, JsonObject body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    private static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", code);
        o.addProperty("returnMsg", msg);
        return o;
    }

    // ---- the store ----

    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = store.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            store.put(name, rows);
        }
        return rows;
    }

    public synchronized JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", nextId++);
        table(table).add(row);
        return row;
    }

    public synchronized JsonObject find(String table, long id) {
        for (JsonObject row : table(table)) {
            if (row.get("id").getAsLong() == id) {
                return row;
            }
        }
        return null;
    }

    /** rows whose field equals value (compared as text) */
    public synchronized List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            JsonElement e = row.get(field);
            if (e != null && !e.isJsonNull() && e.getAsString().equals(String.valueOf(value))) {
                out.add(row);
            }
        }
        return out;
    }

    public synchronized JsonObject first(String table, String field, Object value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    // ---- devices: one table for every kind (field deviceType), and who may use each (table userDevice) ----

    /** stores a device of the given kind for the signed-in user, who becomes its primary user */
    public synchronized JsonObject addDevice(Req req, String deviceType, JsonObject fields) {
        JsonObject device = fields.deepCopy();
        device.addProperty("deviceType", deviceType);
        device.addProperty("primaryUser", req.userId());
        if (!device.has("status")) {
            device.addProperty("status", 1);
        }
        insert("device", device);
        grant(req.userId(), device);
        return device;
    }

    /** lets a user see and work a device (sharing); false when the user had it already */
    public synchronized boolean grant(long userId, JsonObject device) {
        for (JsonObject link : where("userDevice", "userId", userId)) {
            if (link.get("deviceId").getAsLong() == device.get("id").getAsLong()) {
                return false;
            }
        }
        JsonObject link = new JsonObject();
        link.addProperty("userId", userId);
        link.addProperty("deviceId", device.get("id").getAsLong());
        insert("userDevice", link);
        return true;
    }

    /** the devices a user may use, in the order they were added */
    public synchronized List<JsonObject> devicesOf(long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject link : where("userDevice", "userId", userId)) {
            JsonObject device = find("device", link.get("deviceId").getAsLong());
            if (device != null) {
                out.add(device);
            }
        }
        return out;
    }

    /** the user's device with that id, or Fail */
    public synchronized JsonObject device(Req req, long id) {
        for (JsonObject device : devicesOf(req.userId())) {
            if (device.get("id").getAsLong() == id) {
                return device;
            }
        }
        throw new Fail(160008, "device not found");
    }

    /** removes a device for everyone */
    public synchronized void deleteDevice(long id) {
        table("device").remove(find("device", id));
        table("userDevice").removeAll(where("userDevice", "deviceId", id));
    }

    public String newToken(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(row);
        }
        return a;
    }

    /** copies every field of from into to (the id stays) */
    public static void merge(JsonObject to, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (!"id".equals(e.getKey())) {
                to.add(e.getKey(), e.getValue());
            }
        }
    }
}
