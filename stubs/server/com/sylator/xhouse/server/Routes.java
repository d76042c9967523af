/*
 * Route table of the server stand-in (see ServerStandIn). Field names are the ones the app's handlers read.
 */
package com.sylator.xhouse.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;

final class Routes {

    private Routes() {
    }

    static void install(final ServerStandIn s) {
        HomeRoutes.install(s);
        HostRoutes.install(s);
        // ---- account ----
        s.routeUnToken("application/getLastestAppVersion", req -> {
            JsonObject out = new JsonObject();
            JsonObject latest = s.table("appVersion").isEmpty() ? null : s.table("appVersion").get(0);
            out.addProperty("version", latest == null ? text(req.body, "version") : text(latest, "version"));
            out.addProperty("forceUpdate", latest == null ? 0 : latest.get("forceUpdate").getAsInt());
            return out;
        });
        s.routeUnToken("clientUser/getVerifyCode", req -> {
            JsonObject code = new JsonObject();
            code.addProperty("account", account(req.body));
            code.addProperty("codeType", text(req.body, "codeType"));
            code.addProperty("verifyCode", String.format("%06d", new Random().nextInt(1000000)));
            s.insert("verifyCode", code);
            return null;
        });
        s.routeUnToken("clientUser/register", req -> {
            String account = account(req.body);
            checkCode(s, account, text(req.body, "verifyCode"));
            if (findUser(s, account) != null) {
                throw new ServerStandIn.Fail(160003, "account exists");
            }
            JsonObject user = newUser(s, req.body);
            JsonObject out = new JsonObject();
            out.addProperty("userId", user.get("id").getAsLong());
            out.addProperty("gName", text(user, "name"));
            return out;
        });
        s.routeUnToken("clientUser/registerYKCenterFailCallBack", req -> null);
        s.routeUnToken("clientUser/login", req -> {
            JsonObject user;
            if ("THIRD".equals(text(req.body, "type"))) {
                user = s.first("user", "thirdNo", text(req.body, "thirdNo"));
                if (user == null) {
                    JsonObject fields = new JsonObject();
                    fields.addProperty("thirdType", text(req.body, "thirdType"));
                    fields.addProperty("thirdNo", text(req.body, "thirdNo"));
                    fields.addProperty("nickName", text(req.body, "thirdNickName"));
                    fields.addProperty("profilePhoto", text(req.body, "thirdProfilePhoto"));
                    user = newUser(s, fields);
                    user.addProperty("thirdFirstLogin", 1);
                } else {
                    user.addProperty("thirdFirstLogin", 0);
                }
            } else {
                user = findUser(s, account(req.body));
                if (user == null || !text(user, "password").equals(text(req.body, "password"))) {
                    throw new ServerStandIn.Fail(160006, "wrong account or password");
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("token", s.newToken(user.get("id").getAsLong()));
            out.add("user", user);
            out.add("cameraUserInfos", ServerStandIn.array(s.where("cameraUserInfo", "userId", user.get("id"))));
            return out;
        });
        s.route("clientUser/getClientUserInfo", req -> {
            JsonObject out = new JsonObject();
            out.add("user", req.user);
            out.add("cameraUserInfos", ServerStandIn.array(s.where("cameraUserInfo", "userId", req.userId())));
            return out;
        });
        s.route("clientUser/userLogout", req -> {
            s.tokens.values().remove(req.userId());
            return null;
        });
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** the account a body names, by whichever key the app put it under */
    static String account(JsonObject body) {
        for (String key : new String[]{"phone", "email", "account"}) {
            if (!text(body, key).isEmpty()) {
                return text(body, key);
            }
        }
        return "";
    }

    static JsonObject findUser(ServerStandIn s, String account) {
        if (account.isEmpty()) {
            return null;
        }
        JsonObject user = s.first("user", "phone", account);
        return user != null ? user : s.first("user", "email", account);
    }

    static void checkCode(ServerStandIn s, String account, String code) {
        for (JsonObject c : s.where("verifyCode", "account", account)) {
            if (text(c, "verifyCode").equals(code)) {
                return;
            }
        }
        throw new ServerStandIn.Fail(160010, "verify code wrong");
    }

    static JsonObject newUser(ServerStandIn s, JsonObject fields) {
        JsonObject user = new JsonObject();
        String account = account(fields);
        user.addProperty("saasCode", "JUJIANG");
        user.addProperty("phone", account.contains("@") ? "" : account);
        user.addProperty("email", account.contains("@") ? account : "");
        user.addProperty("password", text(fields, "password"));
        user.addProperty("nickName", text(fields, "nickName"));
        user.addProperty("profilePhoto", text(fields, "profilePhoto"));
        user.addProperty("thirdType", text(fields, "thirdType"));
        user.addProperty("thirdNo", text(fields, "thirdNo"));
        user.addProperty("bindDevices", 0);
        user.addProperty("thirdFirstLogin", 0);
        s.insert("user", user);
        user.addProperty("name", "xh" + user.get("id").getAsLong());
        return user;
    }

    static JsonArray none() {
        return new JsonArray();
    }
}
