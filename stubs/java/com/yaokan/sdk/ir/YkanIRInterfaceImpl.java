/* Stand-in for the Yaokan IR SDK's YkanIRInterfaceImpl: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.ir;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.yaokan.sdk.model.BaseResult;
import com.yaokan.sdk.model.Brand;
import com.yaokan.sdk.model.BrandResult;
import com.yaokan.sdk.model.KeyCode;
import com.yaokan.sdk.model.MatchRemoteControl;
import com.yaokan.sdk.model.MatchRemoteControlResult;
import com.yaokan.sdk.model.OneKeyMatchKey;
import com.yaokan.sdk.model.RemoteControl;
import com.yaokan.sdk.model.YKError;
import com.yaokan.sdk.utils.Logger;
import com.yaokan.sdk.wifi.DeviceManager;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The IR code cloud. Its brands and remotes come from ykcodes.json beside this class (a class-path
 * resource). Requests are answered only for hubs that exist, on the main thread, after the call has
 * returned.
 */
public class YkanIRInterfaceImpl implements YkanIRInterface {

    private static final String TAG = "YkanIRInterfaceImpl";

    private static CodeData codeData;

    /** Remotes still in the running in a one-key match, per hub, type and brand. */
    private static final Map<String, List<RemoteData>> MATCH_SESSIONS = new HashMap<String, List<RemoteData>>();

    public YkanIRInterfaceImpl(Context context) {
    }

    @Override
    public void getBrandsByType(final String hostMac, final int tid, final YKanHttpListener listener) {
        answer(listener, new Request() {
            @Override
            public BaseResult run() throws CloudException {
                CodeData data = requireHubAndData(hostMac);
                List<Brand> brands = new ArrayList<Brand>();
                for (BrandData b : data.brands) {
                    if (b.tid == tid) {
                        brands.add(new Brand(b.bid, b.name));
                    }
                }
                return new BrandResult(brands);
            }
        });
    }

    @Override
    public void getRemoteMatched(final String hostMac, final int bid, final int tid, final YKanHttpListener listener) {
        answer(listener, new Request() {
            @Override
            public BaseResult run() throws CloudException {
                CodeData data = requireHubAndData(hostMac);
                BrandData brand = brand(data, tid, bid);
                List<MatchRemoteControl> list = new ArrayList<MatchRemoteControl>();
                if (brand != null) {
                    for (RemoteData r : brand.remotes) {
                        list.add(toMatch(brand, r));
                    }
                }
                return new MatchRemoteControlResult(list);
            }
        });
    }

    @Override
    public void getRemoteDetails(final String hostMac, final String rid, final YKanHttpListener listener) {
        answer(listener, new Request() {
            @Override
            public BaseResult run() throws CloudException {
                CodeData data = requireHubAndData(hostMac);
                for (BrandData b : data.brands) {
                    for (RemoteData r : b.remotes) {
                        if (r.rid.equals(rid)) {
                            HashMap<String, KeyCode> keys = new HashMap<String, KeyCode>();
                            for (Map.Entry<String, String> e : r.keys.entrySet()) {
                                keys.put(e.getKey(), new KeyCode(e.getValue()));
                            }
                            return new RemoteControl(r.rid, remoteName(b), r.rmodel, r.codeset, r.version, keys);
                        }
                    }
                }
                throw new CloudException("Remote " + rid + " not found");
            }
        });
    }

    @Override
    public void oneKeyMatched(final String hostMac, final String learnedCode, final String tid, final String bid,
                              final String cmpKey, final YKanHttpListener listener) {
        answer(listener, new Request() {
            @Override
            public BaseResult run() throws CloudException {
                CodeData data = requireHubAndData(hostMac);
                int t;
                int b;
                try {
                    t = Integer.parseInt(tid.trim());
                    b = Integer.parseInt(bid.trim());
                } catch (RuntimeException e) {
                    throw new CloudException("Invalid device type or brand");
                }
                if (learnedCode == null || learnedCode.length() <= 2 || cmpKey == null) {
                    throw new CloudException("No learned code to match");
                }
                // The hub puts a two-character kind prefix in front of the code it received.
                String code = learnedCode.substring(2);
                BrandData brand = brand(data, t, b);
                if (brand == null) {
                    throw new CloudException("Unknown brand");
                }
                String session = DeviceManager.getHub(hostMac).getMacAddress() + "|" + t + "|" + b;
                synchronized (MATCH_SESSIONS) {
                    List<RemoteData> candidates = MATCH_SESSIONS.get(session);
                    List<RemoteData> matched = filter(candidates != null ? candidates : brand.remotes, cmpKey, code);
                    if (matched.isEmpty() && candidates != null) {
                        // Not a continuation of the last match: start over with every remote of the brand.
                        matched = filter(brand.remotes, cmpKey, code);
                    }
                    if (matched.isEmpty()) {
                        MATCH_SESSIONS.remove(session);
                        throw new CloudException("No remote of this brand matches the learned key");
                    }
                    String next = matched.size() > 1 ? distinguishingKey(matched) : null;
                    if (next != null) {
                        MATCH_SESSIONS.put(session, matched);
                        return new OneKeyMatchKey(next);
                    }
                    MATCH_SESSIONS.remove(session);
                    List<MatchRemoteControl> list = new ArrayList<MatchRemoteControl>();
                    for (RemoteData r : matched) {
                        list.add(toMatch(brand, r));
                    }
                    return new MatchRemoteControlResult(list);
                }
            }
        });
    }

    // ------------------------------------------------------------------ helpers

    private static void answer(final YKanHttpListener listener, Request request) {
        BaseResult result = null;
        YKError error = null;
        try {
            result = request.run();
        } catch (CloudException e) {
            error = new YKError(e.getMessage());
        } catch (RuntimeException e) {
            Logger.w(TAG, "request failed", e);
            error = new YKError(String.valueOf(e.getMessage()));
        }
        if (listener == null) {
            return;
        }
        final BaseResult r = result;
        final YKError err = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (err != null) {
                listener.onFail(err);
            } else {
                listener.onSuccess(r);
            }
        });
    }

    private static CodeData requireHubAndData(String hostMac) throws CloudException {
        if (DeviceManager.getHub(hostMac) == null) {
            throw new CloudException("Unknown IR hub: " + hostMac);
        }
        CodeData data = codeData();
        if (data == null || data.brands == null) {
            throw new CloudException("IR code data unavailable");
        }
        return data;
    }

    private static synchronized CodeData codeData() {
        if (codeData == null) {
            InputStream in = YkanIRInterfaceImpl.class.getResourceAsStream("ykcodes.json");
            if (in == null) {
                Logger.w(TAG, "ykcodes.json is not on the class path");
                return null;
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                codeData = new Gson().fromJson(reader, CodeData.class);
            } catch (Exception e) {
                Logger.w(TAG, "ykcodes.json unreadable", e);
            }
        }
        return codeData;
    }

    private static BrandData brand(CodeData data, int tid, int bid) {
        for (BrandData b : data.brands) {
            if (b.tid == tid && b.bid == bid) {
                return b;
            }
        }
        return null;
    }

    private static List<RemoteData> filter(List<RemoteData> remotes, String key, String code) {
        List<RemoteData> out = new ArrayList<RemoteData>();
        for (RemoteData r : remotes) {
            if (code.equals(r.keys.get(key))) {
                out.add(r);
            }
        }
        return out;
    }

    /** The first key (in the first remote's order) whose code is not the same in all remotes, or null. */
    private static String distinguishingKey(List<RemoteData> remotes) {
        for (String key : remotes.get(0).keys.keySet()) {
            String first = remotes.get(0).keys.get(key);
            for (RemoteData r : remotes) {
                if (!first.equals(r.keys.get(key))) {
                    return key;
                }
            }
        }
        return null;
    }

    /** A candidate whose command map starts with the power key, the key the user tests first. */
    private static MatchRemoteControl toMatch(BrandData brand, RemoteData r) {
        String first = brand.tid == 7 ? "on" : "power";
        LinkedHashMap<String, KeyCode> keys = new LinkedHashMap<String, KeyCode>();
        if (r.keys.containsKey(first)) {
            keys.put(first, new KeyCode(r.keys.get(first)));
        }
        for (Map.Entry<String, String> e : r.keys.entrySet()) {
            if (!keys.containsKey(e.getKey())) {
                keys.put(e.getKey(), new KeyCode(e.getValue()));
            }
        }
        return new MatchRemoteControl(r.rid, remoteName(brand), r.rmodel, keys);
    }

    private static String remoteName(BrandData b) {
        String type = b.tid == 7 ? "Air conditioner" : b.tid == 2 ? "TV" : b.tid == 6 ? "Fan" : "Remote";
        return b.name + " " + type;
    }

    private interface Request {
        BaseResult run() throws CloudException;
    }

    private static final class CloudException extends Exception {
        CloudException(String message) {
            super(message);
        }
    }

    /** Shape of ykcodes.json. */
    private static final class CodeData {
        List<BrandData> brands;
    }

    private static final class BrandData {
        int bid;
        int tid;
        String name;
        List<RemoteData> remotes;
    }

    private static final class RemoteData {
        String rid;
        String rmodel;
        String codeset;
        int version;
        LinkedHashMap<String, String> keys;
    }
}
