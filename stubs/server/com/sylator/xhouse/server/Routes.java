/*
 * Route table of the server stand-in (see ServerStandIn). Field names are the ones the app's handlers read.
 */
package com.sylator.xhouse.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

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
                throw new ServerStandIn.Fail(account.contains("@") ? 120102 : 120101, "account exists");
            }
            JsonObject user = newUser(s, req.body);
            JsonObject out = new JsonObject();
            out.addProperty("userId", user.get("id").getAsLong());
            out.addProperty("gName", text(user, "name"));
            return out;
        });
        // the IR cloud refused the account's name: the server drops the new account (the app logs "deleted")
        s.routeUnToken("clientUser/registerYKCenterFailCallBack", req -> {
            long id = req.body.get("userId").getAsLong();
            s.table("user").remove(s.find("user", id));
            s.tokens.values().removeIf(v -> v == id);
            return null;
        });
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
                    throw new ServerStandIn.Fail(120301, "wrong account or password");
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
        s.routeUnToken("clientUser/resetPassword", req -> {
            String account = account(req.body);
            checkCode(s, account, text(req.body, "verifyCode"));
            JsonObject user = findUser(s, account);
            if (user == null) {
                throw new ServerStandIn.Fail(100007, "user not exist");
            }
            user.addProperty("password", text(req.body, "password"));
            return null;
        });
        // the notices the server sent the user (rows of table pushMessage: userId, title, content, createTime ms),
        // newest first (of two sent in the same ms, the one stored later)
        s.route("host/queryPushMessages", req -> {
            List<JsonObject> messages = s.where("pushMessage", "userId", req.userId());
            messages.sort(Comparator.comparingLong((JsonObject m) -> m.get("createTime").getAsLong())
                    .thenComparingLong(m -> m.get("id").getAsLong()).reversed());
            JsonObject out = new JsonObject();
            out.add("pushMessages", ServerStandIn.array(messages));
            return out;
        });
        // ---- the WeChat open API (GETs from util.NetworkUtil; query parameters arrive in req.body) ----
        // A WeChat user who authorized the app is a row of table wxAuth: code (the one SendAuth.Resp carries),
        // openid, unionid, nickname, headimgurl; the token exchange adds its access_token.
        s.routeUnToken("sns/oauth2/access_token", req -> {
            // Only the code parameter is read; WeChat's real endpoint also checks the appid,
            // secret and grant_type it is sent and accepts a code once only, while a wxAuth row
            // here matches its code on every call.
            JsonObject auth = s.first("wxAuth", "code", text(req.body, "code"));
            if (auth == null) {
                throw new ServerStandIn.Fail(40029, "invalid code");
            }
            auth.addProperty("access_token", UUID.randomUUID().toString());
            JsonObject out = new JsonObject();
            out.addProperty("access_token", text(auth, "access_token"));
            // The token stored in wxAuth never lapses here, though WeChat stops accepting an
            // access token after the expires_in seconds it reports.
            out.addProperty("expires_in", 7200);
            out.addProperty("refresh_token", UUID.randomUUID().toString());
            out.addProperty("openid", text(auth, "openid"));
            out.addProperty("scope", "snsapi_userinfo");
            out.addProperty("unionid", text(auth, "unionid"));
            return out;
        });
        s.routeUnToken("sns/userinfo", req -> {
            JsonObject auth = s.first("wxAuth", "access_token", text(req.body, "access_token"));
            if (auth == null || !text(auth, "openid").equals(text(req.body, "openid"))) {
                throw new ServerStandIn.Fail(40001, "invalid access_token");
            }
            JsonObject out = new JsonObject();
            // Only these four fields come back, whereas WeChat's sns/userinfo also returns fields
            // such as sex, province, city, country and privilege.
            for (String key : new String[]{"openid", "unionid", "nickname", "headimgurl"}) {
                out.addProperty(key, text(auth, key));
            }
            return out;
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
        throw new ServerStandIn.Fail(120402, "verify code wrong");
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
