package util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET requests to the WeChat open API (token exchange, user info). When the xhouse.server system
 * property is set, the request goes to that address instead, with the same path and query.
 */
public class NetworkUtil {
    private static final String TAG = "NetworkUtil";
    private static final String SERVER_PROPERTY = "xhouse.server";
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Fetches url on a background thread and sends handler a message with the given what whose
     * data Bundle holds the response body under "result". Nothing is sent when the request fails.
     */
    public static void sendWxAPI(final Handler handler, String url, final int what) {
        String target = redirect(url);
        Request request;
        try {
            request = new Request.Builder().url(target).get().build();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "bad url " + target);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "request failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                response.close();
                if (!response.isSuccessful()) {
                    Log.e(TAG, "HTTP " + response.code() + ": " + body);
                    return;
                }
                Message msg = handler.obtainMessage(what);
                Bundle data = new Bundle();
                data.putString("result", body);
                msg.setData(data);
                handler.sendMessage(msg);
            }
        });
    }

    /** The same path and query on the xhouse.server address, when that property is set. */
    private static String redirect(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl original = HttpUrl.parse(url);
        if (server == null || server.trim().isEmpty() || original == null) {
            return url;
        }
        String base = server.trim();
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        String path = original.encodedPath().substring(1);
        String query = original.encodedQuery();
        return base + path + (query == null ? "" : "?" + query);
    }
}
