/*
 * Wraps each server call the app makes in a static method that builds a JSON body, posts it
 * asynchronously with OkHttp and reports the outcome to an Android Handler as a message code plus
 * a text. Most methods only fill in fields and hand the text to requestPostBodyByJson, which sends
 * it with the builder from Common.getRequestToken. Login, the app version check and one callback
 * go through requestPostUnToken, which starts from Common.getRequest instead. uploadImgReturnUrl
 * and uploadRemoteControl carry their own copies of the reply handling. Every sending method joins
 * its path to Common.currentHttpIP, reads returnCode from the reply, and reports a success code, a
 * fail code, or 100 when a non-200 reply carries a session code. The static lastClickTime is
 * shared by isFastClick, sendRfZigbeeCode, sendWifiCode and sendGsmCode, so a call accepted by any
 * one of them blocks all of them for 500 ms.
 */
package com.sylator.xhouse.common.utils;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.common.Constant;
import com.sylator.xhouse.entity.GroupDeviceInfo;
import com.sylator.xhouse.entity.RfDeviceKeyVo;
import com.sylator.xhouse.entity.TimingVo;
import com.sylator.xhouse.entity.WifiDeviceIconVo;
import com.sylator.xhouse.entity.WifiDeviceKeyVo;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members are static, and lastClickTime is the only mutable state. Each sending method builds
 * a new OkHttpClient per call instead of sharing one, so connection pools and timeouts are never
 * reused between requests.
 */
public class OkHttpUtils {
    /**
     * Wall-clock milliseconds of the last call that passed a 500 ms throttle check. It starts at
     * 0, so the first throttled call after start always passes, because System.currentTimeMillis()
     * is far beyond 500. It is written only when a call is let through, so a rejected call never
     * extends the wait.
     */
    private static long lastClickTime = 0;

    /**
     * 登录相关，不需要token
     */
    public static void requestPostUnToken(final Handler mHandler,
                                          final Context mContext,
                                          String url,
                                          final int type_success,
                                          final int type_fail,
                                          String body,
                                          final String TAG) {
        // The caller's text is posted unchanged; nothing here parses it or checks that it is JSON.
        String content = body;
        // FormBody.create resolves to the static RequestBody.create it inherits, so the body is
        // the raw string with a JSON media type, not form-encoded key/value pairs.
        RequestBody requestBody = FormBody.create(MediaType
                .parse("application/json; charset=utf-8"), content);
        // A plain client keeps OkHttp's default timeouts; requestPostBodyByJson instead allows a
        // 15 second read window.
        OkHttpClient httpClient = new OkHttpClient();
        // The path is joined to whatever server address Common.currentHttpIP holds at the moment
        // of the call, so changing that field redirects later calls but not ones already enqueued.
        String urlUpLoad = Common.getHttpUrl(Common.currentHttpIP, url);
        Log.d(TAG, "request-urlUpLoad: " + urlUpLoad);
        // enqueue makes this method return at once, and both callbacks later run on an OkHttp
        // worker thread rather than the caller's thread; results leave them only as messages
        // through mHandler.
        httpClient.newCall(Common.getRequest().url(urlUpLoad).post(requestBody).build()).enqueue(new Callback() {
            // Transport failures end here, such as no network, a refused connection or a timeout.
            // Whatever the cause, the caller receives the service_connect_error text under
            // type_fail, and the exception text is only logged.
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                if (e.getMessage() == null || "null".equals(e.getMessage())) {
                    call.request();
                }
                Utils.sendHandlerMsg(mHandler, mContext.getResources().getString(R.string.service_connect_error), type_fail);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only HTTP 200 is read as an application reply with a returnCode to act on; any
                // other status, such as 401 or 500, goes to the session-code check in the else
                // branch.
                if (response != null && response.code() == 200) {
                    ResponseBody body = response.body();
                    try {
                        // string() reads the whole body and closes it, so it can be called once;
                        // the text is kept in bodys and reused for parsing and for the success
                        // message.
                        String bodys = body.string();
                        JSONObject jsonObject = new JSONObject(bodys);
                        // Both returnCode and returnMsg must be present even on success, because
                        // they are read before the code is tested. If either is missing, getInt or
                        // getString throws, and the catch reports json_parse_error.
                        int returnCode = jsonObject.getInt("returnCode");
                        String returnMsg = jsonObject.getString("returnMsg");
                        // On code 0 the whole raw reply text, not a parsed object, goes to the
                        // handler under type_success, so the receiver has to parse it again to
                        // reach its data fields.
                        if (returnCode == 0) {
                            Utils.sendHandlerMsg(mHandler, bodys, type_success);
                        } else {
                            Log.e(TAG, "returnCode == " + returnCode);
                            // Constant.toastErrorByServiceCode may supply a local text for the
                            // code; a non-empty one replaces the server's returnMsg. Example: if
                            // it returns an empty string for the code, the server's own returnMsg
                            // is sent under type_fail unchanged.
                            String errorStr = Constant.toastErrorByServiceCode(mContext, returnCode);
                            if (errorStr != null && !"".equals(errorStr)) {
                                returnMsg = errorStr;
                            }
                            Utils.sendHandlerMsg(mHandler, returnMsg, type_fail);
                        }
                    } catch (Exception ex) {
                        // Any parse failure on a 200 reply, including a body that is not JSON at
                        // all, is reported as json_parse_error rather than with the exception
                        // text.
                        Log.e(TAG, "Exception: " + ex.getMessage());
                        Utils.sendHandlerMsg(mHandler, mContext.getResources().getString(R.string.json_parse_error), type_fail);
                    }
                } else {
                    // For a non-200 status the body is still parsed as JSON to look for a session
                    // code. getString turns a numeric returnCode into its decimal text, so a reply
                    // {"returnCode":100011} matches the string "100011".
                    try {
                        ResponseBody body = response.body();
                        JSONObject jsonObject = new JSONObject(body.string());
                        String returnCode = jsonObject.getString("returnCode");
                        // Codes 100008, 100009, 100010 and 100012 report login_txt_login_out, and
                        // 100011 reports login_txt_token_expired. Both use the fixed code 100
                        // instead of a caller code, so a handler that must react to a lost session
                        // checks for 100 besides its own success and fail codes.
                        if (returnCode != null && returnCode.equals("100008") ||
                                returnCode.equals("100009") ||
                                returnCode.equals("100010") ||
                                returnCode.equals("100012")) {
                            Utils.sendHandlerMsg(mHandler, mContext.getResources()
                                    .getString(R.string.login_txt_login_out), 100);
                        } else if (returnCode.equals("100011")) {
                            Utils.sendHandlerMsg(mHandler, mContext.getResources()
                                    .getString(R.string.login_txt_token_expired), 100);
                        } else {
                            // Any other code under a non-200 status falls back to the generic
                            // connection text under type_fail; its returnMsg is not shown.
                            Utils.sendHandlerMsg(mHandler, mContext.getResources().getString(R.string.service_connect_error), type_fail);
                        }
                    } catch (Exception ex) {
                        // An empty body, a body that is not JSON, or one without returnCode lands
                        // here. Example: an HTTP 502 reply whose body is an HTML page yields
                        // service_connect_error under type_fail.
                        Utils.sendHandlerMsg(mHandler, mContext.getResources().getString(R.string.service_connect_error), type_fail);
                    }
                }
            }
        });
    }

    /**
     * Sends a JSON string with the builder from Common.getRequestToken(userId, token) and is the
     * common path for nearly every wrapper below. A success passes the raw reply text on. Failures
     * are turned into local texts, some of which splice in a user name or nickname taken from the
     * reply. Under a non-200 status, session codes report 100 as in requestPostUnToken.
     */
    public static void requestPostBodyByJson(final Long userId, final String token, final Handler mHandler,
                                             final Context mContext,
                                             String url,
                                             final int type_success,
                                             final int type_fail,
                                             String body,
                                             final String TAG) {
        String content = body;
        RequestBody requestBody = FormBody.create(MediaType
                .parse("application/json; charset=utf-8"), content);
        // Unlike requestPostUnToken, this client waits up to 15 seconds for reply data; connect
        // and write timeouts stay at OkHttp's defaults.
        OkHttpClient httpClient = new OkHttpClient.Builder().readTimeout(15, TimeUnit.SECONDS).build();
        String urlUpLoad = Common.getHttpUrl(Common.currentHttpIP, url);
        Log.d(TAG, "request-urlUpLoad: " + urlUpLoad);
        // userId and token reach only the request builder at this point; whether they also appear
        // in the body depends on the wrapper that produced it, and several wrappers leave userId
        // out of the body.
        httpClient.newCall(Common.getRequestToken(userId, token).url(urlUpLoad).post(requestBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                if (e.getMessage() == null || "null".equals(e.getMessage())) {
                    call.request();
                }
                Utils.sendHandlerMsg(mHandler, mContext.getResources().getString(R.string.service_connect_error), type_fail);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // As in requestPostUnToken, only HTTP 200 is read as an application reply; every
                // other status takes the session-code path below.
                if (response != null && response.code() == 200) {
                    ResponseBody body = response.body();
                    try {
                        String bodys = body.string();
                        // The full reply is logged under the caller's TAG before parsing, so
                        // failed parses can still be inspected in the log.
                        Log.d(TAG, "onResponse: " + bodys);
                        JSONObject jsonObject = new JSONObject(bodys);
                        // Only returnCode is required on success here; returnMsg is read only
                        // after code 0 is ruled out, so a success reply without returnMsg still
                        // counts as success.
                        int returnCode = jsonObject.getInt("returnCode");
                        if (returnCode == 0) {
                            Utils.sendHandlerMsg(mHandler, bodys, type_success);
                        } else {
                            // From here returnMsg must exist; if it is absent, getString throws
                            // and the outer catch reports json_parse_error, even for the special
                            // codes handled below.
                            String returnMsg = jsonObject.getString("returnMsg");
                            Log.e(TAG, "returnCode == " + returnCode);
                            //设备已有主人，当前用户不能添加
                            if (160202 == returnCode) {
                                String userName = jsonObject.getString("primaryUserName");
                                String errMsg = "";
                                if (userName == null || "".equals(userName)) {
                                    Utils.sendHandlerMsg(mHandler, mContext.getResources().getString(R.string.return_error_txt_no_admin_not_add), type_fail);
                                } else {
                                    errMsg = mContext.getResources().getString(R.string.return_error_txt_has_main_user) + userName + mContext.getResources().getString(R.string.return_error_txt_unadd_rf);
                                    Utils.sendHandlerMsg(mHandler, errMsg, type_fail);
                                }
                            } else if (160008 == returnCode) {
                                // For 160008 the name lookup has its own try, so a reply without
                                // primaryUserName sends the server returnMsg instead of a parse
                                // error. The joined text is need_connect_admin, then the name,
                                // then adding.
                                try {
                                    String userName = jsonObject.getString("primaryUserName");
                                    String errMsg = "";
                                    if (userName == null || "".equals(userName)) {
                                        Utils.sendHandlerMsg(mHandler, mContext.getResources().getString(R.string.return_error_txt_no_admin_not_add), type_fail);
                                    } else {
                                        errMsg = mContext.getResources().getString(R.string.return_error_txt_need_connect_admin) + userName + mContext.getResources().getString(R.string.return_error_txt_adding);
                                        Utils.sendHandlerMsg(mHandler, errMsg, type_fail);
                                    }
                                } catch (Exception e) {
                                    Utils.sendHandlerMsg(mHandler, "" + returnMsg, type_fail);
                                }
                            } else if (165101 == returnCode) {
                                // Code 165101 requires nickName and always builds
                                // bluetooth_added_ple, then the nickname, then
                                // bluetooth_share_add. There is no empty-name branch, so an empty
                                // nickName leaves the two fixed parts joined directly.
                                String nickName = jsonObject.getString("nickName");
                                String errMsg = "";
                                errMsg = mContext.getResources().getString(R.string.return_error_txt_bluetooth_added_ple) + nickName + mContext.getResources().getString(R.string.return_error_txt_bluetooth_share_add);
                                Utils.sendHandlerMsg(mHandler, errMsg, type_fail);
                            } else if (160020 == returnCode || 1612301 == returnCode) {
                                // Codes 160020 and 1612301 share one message that puts the owner
                                // name in twice: device_was, name, add_pls_contact, name,
                                // share_add_or_init_add. A missing primaryUserName falls back to
                                // returnMsg, as for 160008.
                                try {
                                    String userName = jsonObject.getString("primaryUserName");
                                    String errMsg = "";
                                    if (userName == null || "".equals(userName)) {
                                        Utils.sendHandlerMsg(mHandler, mContext.getResources().getString(R.string.return_error_txt_no_admin_not_add), type_fail);
                                    } else {
                                        errMsg = mContext.getResources().getString(R.string.return_error_txt_device_was) + userName + mContext.getResources().getString(R.string.return_error_txt_add_pls_contact) + userName + mContext.getResources().getString(R.string.return_error_txt_share_add_or_init_add);
                                        Utils.sendHandlerMsg(mHandler, errMsg, type_fail);
                                    }
                                } catch (Exception e) {
                                    Utils.sendHandlerMsg(mHandler, "" + returnMsg, type_fail);
                                }
                            } else if (168701 == returnCode) {
                                // Code 168701 requires primaryUserName and, like 165101, has no
                                // empty-name branch; the name sits between nb_device_added and
                                // nb_device_added_not_add.
                                String userName = jsonObject.getString("primaryUserName");
                                String errMsg = "";
                                errMsg = mContext.getResources().getString(R.string.return_error_txt_nb_device_added) + userName + mContext.getResources().getString(R.string.return_error_txt_nb_device_added_not_add);
                                Utils.sendHandlerMsg(mHandler, errMsg, type_fail);
                            } else if (160022 == returnCode) {
                                // For 160022 the message is the code itself as text, "160022", not
                                // a readable sentence, so the receiver gets the bare number string
                                // under type_fail.
                                Utils.sendHandlerMsg(mHandler, "" + returnCode, type_fail);
                            } else {
                                // Every other non-zero code follows the same rule as
                                // requestPostUnToken: a non-empty local text from
                                // Constant.toastErrorByServiceCode wins over the server's
                                // returnMsg.
                                String errorStr = Constant.toastErrorByServiceCode(mContext, returnCode);
                                if (errorStr != null && !"".equals(errorStr)) {
                                    returnMsg = errorStr;
                                }
                                Utils.sendHandlerMsg(mHandler, returnMsg, type_fail);
                            }
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, "Exception: " + ex.getMessage());
                        // Sending the parse-error text has its own try, so an exception while
                        // loading the string or sending the message is only printed and never
                        // escapes the callback.
                        try {
                            Utils.sendHandlerMsg(mHandler, mContext.getResources().getString(R.string.json_parse_error), type_fail);
                        } catch (Exception es) {
                            es.printStackTrace();
                        }
                    }
                } else {
                    try {
                        // The body is read once into bodys so it can be both parsed and logged.
                        String bodys = response.body().string();
                        JSONObject jsonObject = new JSONObject(bodys);
                        Log.d(TAG, "onResponse: " + bodys);

                        // As in requestPostUnToken, 100008, 100009, 100010 and 100012 mean logged
                        // out and 100011 means token expired, both sent with code 100.
                        String returnCode = jsonObject.getString("returnCode");
                        if (returnCode != null && returnCode.equals("100008") ||
                                returnCode.equals("100009") ||
                                returnCode.equals("100010") ||
                                returnCode.equals("100012")) {
                            Utils.sendHandlerMsg(mHandler, mContext.getResources()
                                    .getString(R.string.login_txt_login_out), 100);
                        } else if (returnCode.equals("100011")) {
                            Utils.sendHandlerMsg(mHandler, mContext.getResources()
                                    .getString(R.string.login_txt_token_expired), 100);
                        } else {
                            Utils.sendHandlerMsg(mHandler, mContext.getResources().getString(R.string.service_connect_error), type_fail);
                        }
                    } catch (Exception ex) {
                        // A non-200 body that is not JSON or lacks returnCode gives the generic
                        // connection text under type_fail; the exception message only goes to the
                        // debug log.
                        try {
                            Log.d(TAG, "onResponse: " + ex.getMessage());
                            Utils.sendHandlerMsg(mHandler, mContext.getResources().getString(R.string.service_connect_error), type_fail);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Uploads one local image as multipart form data to clientUser/uploadImg. On code 0 the
     * handler receives only the imgUrl string from the reply, not the full body. Otherwise its
     * reply handling matches requestPostUnToken, including the session codes that report 100.
     */
    public static void uploadImgReturnUrl(final Long userId, final String token, final Context mContext, final Handler mHandler,
                                          String filePath, final int type_success, final int type_fail) {
        // MultipartBody.FORM makes the request multipart/form-data, which a file field needs.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM); //表单类型
        File file = new File(filePath);
        if (file != null) {
            // The file goes in a single part named img, under its own file name and always with
            // Common.MEDIA_TYPE_PNG, whatever the real format. OkHttp reads the file only when it
            // writes the request, so a missing or unreadable path surfaces later in onFailure.
            builder.addFormDataPart("img", file.getName(), RequestBody.create(Common.MEDIA_TYPE_PNG, file));
        } else {
            Utils.sendHandlerMsg(mHandler, "file is null", type_fail);
        }
        // The client keeps OkHttp's default timeouts, not the 15 second read window of
        // requestPostBodyByJson.
        OkHttpClient httpClient = new OkHttpClient();

        String urlUpLoad = Common.getHttpUrl(Common.currentHttpIP, "clientUser/uploadImg");
        Log.d("uploadImgReturnUrl", "request-path: " + filePath);
        Log.d("uploadImgReturnUrl", "request-urlUpLoad: " + urlUpLoad);
        MultipartBody multipartBody = builder.build();
        // The request uses the same Common.getRequestToken builder as requestPostBodyByJson, but
        // the body is the multipart form, not JSON.
        httpClient.newCall(Common.getRequestToken(userId, token).url(urlUpLoad).post(multipartBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.e("uploadImgReturnUrl", "Exception: " + e.getMessage());
                // Transport failures report service_connect_error under type_fail. This includes
                // an image file that cannot be read when the body is written.
                Utils.sendHandlerMsg(mHandler, mContext.getResources().getString(R.string.service_connect_error), type_fail);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.code() == 200) {
                    ResponseBody body = response.body();
                    try {
                        String bodys = body.string();
                        JSONObject jsonObject = new JSONObject(bodys);
                        Log.e("bodys", bodys.toString());
                        int returnCode = jsonObject.getInt("returnCode");
                        // returnMsg is read before the code check, so even a success reply must
                        // carry it or it counts as a parse error.
                        String returnMsg = jsonObject.getString("returnMsg");
                        if (returnCode == 0) {
                            // On success only imgUrl is sent, under type_success; a code-0 reply
                            // without imgUrl throws and becomes json_parse_error.
                            String imgUrl = jsonObject.getString("imgUrl");
                            Utils.sendHandlerMsg(mHandler, imgUrl, type_success);
                        } else {
                            Log.e("uploadImgReturnUrl", "returnCode: " + returnCode);
                            // Same rule as the other senders: a non-empty local text replaces the
                            // server's returnMsg.
                            String errorStr = Constant.toastErrorByServiceCode(mContext, returnCode);
                            if (errorStr != null && !"".equals(errorStr)) {
                                returnMsg = errorStr;
                            }
                            Utils.sendHandlerMsg(mHandler, returnMsg, type_fail);
                        }
                    } catch (Exception ex) {
                        Log.e("uploadImgReturnUrl", "Exception: " + ex.getMessage());
                        Utils.sendHandlerMsg(mHandler, mContext.getResources().getString(R.string.json_parse_error), type_fail);
                    }
                } else {
                    // Non-200 replies go through the same session-code check as the other senders,
                    // with 100 for logged out or an expired token.
                    try {
                        ResponseBody body = response.body();
                        JSONObject jsonObject = new JSONObject(body.string());
                        String returnCode = jsonObject.getString("returnCode");
                        if (returnCode != null && returnCode.equals("100008") ||
                                returnCode.equals("100009") ||
                                returnCode.equals("100010") ||
                                returnCode.equals("100012")) {
                            Utils.sendHandlerMsg(mHandler, mContext.getResources()
                                    .getString(R.string.login_txt_login_out), 100);
                        } else if (returnCode.equals("100011")) {
                            Utils.sendHandlerMsg(mHandler, mContext.getResources()
                                    .getString(R.string.login_txt_token_expired), 100);
                        } else {
                            Utils.sendHandlerMsg(mHandler, mContext.getResources().getString(R.string.service_connect_error), type_fail);
                        }
                    } catch (Exception ex) {
                        Utils.sendHandlerMsg(mHandler, mContext.getResources().getString(R.string.service_connect_error), type_fail);
                    }
                }
            }
        });
    }

    /**
     * Sends name, type, brand, model, remoteId and the key list for an infrared remote under one
     * hostMac. It does not use requestPostBodyByJson. It reports with fixed codes: 0 for success,
     * 1 for failure and 100 for session end. Its texts come from the fragment's activity, or from
     * the application context taken at the call when the fragment has detached since.
     */
    public static void uploadRemoteControl(final String token, final Fragment fragment, String name, int type, String brand, String model, String remoteId,
                                           final long userId, String hostMac, List<RfDeviceKeyVo> rcKeys, final Handler mHandler) {
        // json is the outer body and jsonObject the nested remoteControl. The finished shape is
        // {saasCode, userId, hostMac, remoteControl:{name, type, brand, model, remoteId,
        // rcKeys:[{name, key}, ...]}}.
        JSONObject json = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // Keys are copied in list order as name/key pairs; an empty list still sends an empty
            // rcKeys array.
            for (int i = 0; i < rcKeys.size(); i++) {
                JSONObject jsonkey = new JSONObject();
                jsonkey.put("name", rcKeys.get(i).getName());
                jsonkey.put("key", rcKeys.get(i).getKey());
                jsonArray.put(jsonkey);
            }
            jsonObject.put("name", name);
            // type goes out as a JSON string, not a number; example: 2 becomes "2".
            jsonObject.put("type", "" + type);
            jsonObject.put("brand", brand);
            jsonObject.put("model", model);
            jsonObject.put("remoteId", remoteId);
            jsonObject.put("rcKeys", jsonArray);
            // The saasCode is a fixed literal, the same one sent by the login, version check and
            // several add calls.
            json.put("saasCode", "JUJIANG");
            json.put("userId", userId);
            json.put("hostMac", hostMac);
            json.put("remoteControl", jsonObject);
        } catch (Exception ex) {
            // A failure while building the body goes to the handler with the exception text under
            // code 1, and the early return means nothing is sent.
            Utils.sendHandlerMsg(mHandler, ex.getMessage(), 1);
            return;
        }
        Log.d("json", "uploadRemoteControl: " + json.toString());
        RequestBody requestBody = FormBody.create(MediaType
                .parse("application/json; charset=utf-8"), json.toString());
        OkHttpClient httpClient = new OkHttpClient();
        // The path is the same infrared/addInfraredRemoteControl that addInfraredLearnRemote uses,
        // but this body adds brand, model, remoteId and saasCode.
        String urlUpLoad = Common.getHttpUrl(Common.currentHttpIP, "infrared/addInfraredRemoteControl");
        // The application context is captured now, while the fragment may still be attached, so
        // strings can still be loaded if the fragment detaches before the reply. It is null when
        // the fragment has no activity already at this point.
        final Context appContext = fragment.getActivity() != null ? fragment.getActivity().getApplicationContext() : null;
        httpClient.newCall(Common.getRequestToken(userId, token).url(urlUpLoad).post(requestBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Transport failures report service_connect_error under the fixed fail code 1.
                Utils.sendHandlerMsg(mHandler, remoteControlContext(fragment, appContext).getString(R.string.service_connect_error), 1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.code() == 200) {
                    final ResponseBody body = response.body();
                    try {
                        String bodys = body.string();
                        JSONObject jsonObject = new JSONObject(bodys);
                        // returnCode and returnMsg are both required, as in requestPostUnToken; a
                        // missing one gives json_parse_error under code 1.
                        int returnCode = jsonObject.getInt("returnCode");
                        String returnMsg = jsonObject.getString("returnMsg");
                        if (returnCode == 0) {
                            // Success does not forward the reply; the handler receives the
                            // device_txt_get_s text under code 0.
                            Utils.sendHandlerMsg(mHandler, remoteControlContext(fragment, appContext).getString(R.string.device_txt_get_s), 0);
                        } else {
                            // Constant.toastErrorByServiceCode gets whichever context
                            // remoteControlContext resolves when the reply arrives.
                            String errorStr = Constant.toastErrorByServiceCode(remoteControlContext(fragment, appContext), returnCode);
                            if (errorStr != null && !"".equals(errorStr)) {
                                returnMsg = errorStr;
                            }
                            Utils.sendHandlerMsg(mHandler, returnMsg, 1);
                        }
                    } catch (Exception ex) {
                        Utils.sendHandlerMsg(mHandler, remoteControlContext(fragment, appContext).getString(R.string.json_parse_error), 1);
                    }
                } else {
                    try {
                        ResponseBody body = response.body();
                        JSONObject jsonObject = new JSONObject(body.string());
                        String returnCode = jsonObject.getString("returnCode");
                        // Session codes under a non-200 status report 100, like every other sender
                        // here.
                        if (returnCode != null && returnCode.equals("100008") ||
                                returnCode.equals("100009") ||
                                returnCode.equals("100010") ||
                                returnCode.equals("100012")) {
                            Utils.sendHandlerMsg(mHandler, remoteControlContext(fragment, appContext)
                                    .getString(R.string.login_txt_login_out), 100);
                        } else if (returnCode.equals("100011")) {
                            Utils.sendHandlerMsg(mHandler, remoteControlContext(fragment, appContext)
                                    .getString(R.string.login_txt_token_expired), 100);
                        } else {
                            Utils.sendHandlerMsg(mHandler, remoteControlContext(fragment, appContext).getString(R.string.service_connect_error), 1);
                        }
                    } catch (Exception ex) {
                        Utils.sendHandlerMsg(mHandler, remoteControlContext(fragment, appContext).getString(R.string.service_connect_error), 1);
                    }
                }
            }
        });
    }

    /**
     * Resolves a context for loading strings when a reply arrives. It uses the fragment's current
     * activity if the fragment is attached, and otherwise the application context captured when
     * the request was made.
     */
    private static Context remoteControlContext(Fragment fragment, Context fallback) {
        Context context = fragment.getActivity();
        return context != null ? context : fallback;
    }

    /**
     * 用户登录
     *
     * @param loginType         登录方式
     * @param thirdType         微信：WECHAT，QQ：QQ，微博：WEIBO
     * @param thirdNo           Openid或微信unionId
     * @param thirdNickName     昵称
     * @param thirdProfilePhoto 用户头像
     */
    public static void userLogin(final Context context, final Handler handler,
                                 String loginType, String loginKey, String loginValue, String Password,
                                 String thirdType, String thirdNo, String thirdNickName, String thirdProfilePhoto,
                                 int success, int fail, final String TAG) {
        // Builds the login body and posts it to clientUser/login through requestPostUnToken. A
        // null loginType, or a null loginKey on the credential branch, throws before anything is
        // sent; the catch only prints it, so the handler then receives no message at all.
        JSONObject json = new JSONObject();
        try {
            json.put("saasCode", "JUJIANG");
            json.put("type", loginType);
            // THIRD selects the third-party fields, and every other loginType sends one credential
            // pair plus password. The comparison is case-sensitive, so "third" takes the
            // credential branch.
            if (loginType.equals("THIRD")) {
                // A missing or blank nickname falls back to thirdNo. Example: thirdNickName "  "
                // with thirdNo "abc" sends thirdNickName "abc".
                if (thirdNickName == null || "".equals(thirdNickName.trim())) {
                    thirdNickName = thirdNo;
                }
                json.put("thirdNo", thirdNo);
                json.put("thirdType", thirdType);
                json.put("thirdNickName", thirdNickName);
                json.put("thirdProfilePhoto", thirdProfilePhoto);
            } else {
                // loginKey is used as the JSON field name itself, so the caller chooses which
                // identifier field the server sees. Example: loginKey "phone" with loginValue
                // "123" adds {"phone":"123"}, and the password goes under the fixed name password.
                json.put(loginKey, loginValue);
                json.put("password", Password);
            }
            // appType is fixed and is added on both branches, after the branch-specific fields.
            json.put("appType", "ANDROID");
            requestPostUnToken(handler, context, "clientUser/login", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * YKCenter注册失败回调
     *
     * @param context
     * @param handler
     * @param userId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void registerYKCenterFailCallBack(final Context context, final Handler handler,
                                                    Long userId, int success, int fail, final String TAG) {
        // Sends only saasCode and userId to clientUser/registerYKCenterFailCallBack, untokened
        // through requestPostUnToken even though a userId is known. Build failures are only
        // printed.
        try {
            JSONObject json = new JSONObject();
            json.put("saasCode", "JUJIANG");
            json.put("userId", userId);
            requestPostUnToken(handler, context, "clientUser/registerYKCenterFailCallBack", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 共享Host
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param hostId
     * @param controlIds
     * @param success
     * @param fail
     * @param TAG
     */
    public static void shareHostByService(final Context context, final Handler handler,
                                          Long userId, String token, Long hostId, List<Long> controlIds, int success,
                                          int fail, final String TAG) {
        // Body for infrared/shareInfraredHost: userId, hostId and controlIds. Build errors reach
        // the handler under fail with the exception text.
        try {
            JSONObject json = new JSONObject();
            json.put("userId", userId);
            json.put("hostId", hostId);
            JSONArray knflateControlIds = new JSONArray();
            // controlIds is always present: a null or empty list sends [] rather than leaving the
            // field out, and the ids keep list order.
            if (controlIds != null && controlIds.size() > 0) {
                for (int i = 0; i < controlIds.size(); i++) {
                    knflateControlIds.put(controlIds.get(i));
                }
            }
            json.put("controlIds", knflateControlIds);
            requestPostBodyByJson(userId, token, handler, context, "infrared/shareInfraredHost", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            Utils.sendHandlerMsg(handler, e.getMessage(), fail);
        }
    }

    /**
     * 分享遥控器方法
     *
     * @param context
     * @param userId
     * @param token
     * @param controlId
     * @param TAG
     */
    public static void shareRemoteByService(final Context context, final Handler handler,
                                            Long userId, String token, Long controlId, int success, int fail, final String TAG) {
        // Posts userId and controlId to infrared/shareInfraredRemoteControl through
        // requestPostBodyByJson; build errors go to the handler under fail with the exception
        // text.
        try {
            JSONObject json = new JSONObject();
            json.put("userId", userId);
            json.put("controlId", controlId);
            requestPostBodyByJson(userId, token, handler, context, "infrared/shareInfraredRemoteControl", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            Utils.sendHandlerMsg(handler, e.getMessage().toString(), fail);
        }
    }

    /**
     * 添加RfHost主机
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param rfHostNo //主机主板码
     * @param success
     * @param fail
     * @param TAG
     */
    public static void addRfGatewayHost(final Context context, final Handler handler,
                                        Long userId, String token, String rfHostNo, int success, int fail, final String TAG) {
        // Sends saasCode, userId, rfHostNo and the value of Utils.getAppLanguage() to
        // host/addRfGatewayHost. Build errors go to the handler under fail with the exception
        // text.
        JSONObject json = new JSONObject();
        try {
            json.put("saasCode", "JUJIANG");
            json.put("userId", userId);
            json.put("rfHostNo", rfHostNo);
            json.put("language", Utils.getAppLanguage());
            requestPostBodyByJson(userId, token, handler, context, "host/addRfGatewayHost", success, fail, json.toString(), TAG);
        } catch (Exception ex) {
            Utils.sendHandlerMsg(handler, ex.getMessage().toString(), fail);
        }
    }

    /**
     * 获取学习遥控器信息
     *
     * @param context
     * @param userId
     * @param rfRCId
     * @param token
     * @param handler
     * @param urls
     * @param success
     * @param fail
     * @param TAG
     */
    public static void getRfRemoteControl(final Context context, Long userId, Long rfRCId, String token,
                                          final Handler handler, String urls, int success, int fail, final String TAG) {
        // The endpoint comes from urls, so the one body shape {rfRCId, userId} serves whatever
        // path the caller names. A build failure is only printed, and the handler then hears
        // nothing.
        try {
            JSONObject json = new JSONObject();
            json.put("rfRCId", rfRCId);
            json.put("userId", userId);
            requestPostBodyByJson(userId, token, handler, context, urls, success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取rf设备信息接口
     *
     * @param context
     * @param userId
     * @param rfDeviceId
     * @param token
     * @param handler
     * @param urls
     * @param success
     * @param fail
     * @param TAG
     */
    public static void getRfDeviceInfo(final Context context, Long userId, Long rfDeviceId, String token,
                                       final Handler handler, String urls, int success, int fail, final String TAG) {
        // Same caller-chosen endpoint pattern as getRfRemoteControl, with rfDeviceId in place of
        // rfRCId.
        try {
            JSONObject json = new JSONObject();
            json.put("rfDeviceId", rfDeviceId);
            json.put("userId", userId);
            requestPostBodyByJson(userId, token, handler, context, urls, success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * rf设备共享接口,可以一个也可以多个
     *
     * @param context
     * @param userId
     * @param token
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void shareRfDevices(final Context context, Long userId, String token, String json,
                                      final Handler handler, int success, int fail, final String TAG) {
        // The JSON text is built by the caller and passed through untouched to
        // host/shareRfDevices. Nothing here reads it, so the body holds exactly what the caller
        // serialised.
        try {
            requestPostBodyByJson(userId, token, handler, context, "host/shareRfDevices", success, fail, json, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 家庭主人变更
     *
     * @param context
     * @param userId
     * @param token
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void changePrimaryUser(final Context context, Long userId, String token, String json,
                                         final Handler handler, int success, int fail, final String TAG) {
        // Another pass-through: the caller's JSON text goes unchanged to host/changePrimaryUser,
        // with userId and token used only by the request builder.
        try {
            requestPostBodyByJson(userId, token, handler, context, "host/changePrimaryUser", success, fail, json, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取群组下设备列表
     *
     * @param context
     * @param userId
     * @param token
     * @param groupId
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void groupChooseDevice(final Context context, Long userId, String token, Long groupId,
                                         final Handler handler, int success, int fail, final String TAG) {
        // Sends groupId and userId to host/groupChooseDevices. Android's JSONObject.put removes a
        // key whose value is null, so a null groupId sends userId alone.
        JSONObject json = new JSONObject();
        try {
            json.put("groupId", groupId);
            json.put("userId", userId);
            requestPostBodyByJson(userId, token, handler, context, "host/groupChooseDevices", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建群组标签
     *
     * @param context     activity对象，在有弹出dialog需要用到
     * @param userId      用户ID
     * @param token       token
     * @param name        群组名称
     * @param icon        群组图标
     * @param background  群组背景图
     * @param groupDevice 群组下的设备列表
     * @param handler     handle对象
     * @param success     成功监听的号码
     * @param fail        失败监听的号码
     * @param TAG         错误信息tag
     */
    public static void addGroup(final Context context, Long userId, String token, String name,
                                String icon, String background, List<GroupDeviceInfo> groupDevice,
                                final Handler handler, int success, int fail, final String TAG) {
        // Writes userId, name, icon and background, and adds groupDevices only when the list has
        // entries. A null name, icon or background drops out of the body, because put removes a
        // key whose value is null.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("name", name);
            json.put("icon", icon);
            json.put("background", background);
            // A null or empty groupDevice list omits groupDevices entirely rather than sending [],
            // unlike shareHostByService, which always sends its array.
            if (groupDevice != null && groupDevice.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < groupDevice.size(); i++) {
                    JSONObject json2 = new JSONObject();
                    // Each device contributes getId() as deviceId and getDeviceType() as
                    // deviceType, in list order.
                    json2.put("deviceId", groupDevice.get(i).getId());
                    json2.put("deviceType", groupDevice.get(i).getDeviceType());
                    jsonArray.put(json2);
                }
                json.put("groupDevices", jsonArray);
            }
            requestPostBodyByJson(userId, token, handler, context, "host/addGroup", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取群组标签列表
     *
     * @param context 值对象
     * @param userId  用户ID
     * @param token   token值
     * @param handler Handler句柄
     * @param success 成功监听
     * @param fail    失败监听
     * @param TAG     TAG值
     */
    public static void queryGroups(final Context context, Long userId, String token,
                                   final Handler handler, int success, int fail, final String TAG) {
        // Lists the user's groups; userId appears both in the body and in the token builder.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            requestPostBodyByJson(userId, token, handler, context, "host/queryGroups", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询群组下的设备列表
     *
     * @param context 对象
     * @param userId  用户的ID
     * @param token   token
     * @param groupId 群组ID
     * @param handler handle对象
     * @param success 成功标志
     * @param fail    失败标志
     * @param TAG     TAG
     */
    public static void queryGroupDevices(final Context context, Long userId, String token, Long groupId,
                                         final Handler handler, int success, int fail, final String TAG) {
        // Sends userId and groupId to host/queryGroupDevices; groupChooseDevice sends the same two
        // fields to host/groupChooseDevices.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("groupId", groupId);
            requestPostBodyByJson(userId, token, handler, context, "host/queryGroupDevices", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改群组
     *
     * @param context     对象
     * @param userId      用户ID
     * @param token       验证值
     * @param groupId     群组ID
     * @param name        名称
     * @param icon        图标
     * @param background  背景
     * @param groupDevice 群组下的设备列表
     * @param handler     handle值
     * @param success     成功值
     * @param fail        失败值
     * @param TAG         TAG值
     */
    public static void modifyGroups(final Context context, Long userId, String token, Long groupId,
                                    String name, String icon, String background, List<GroupDeviceInfo> groupDevice,
                                    final Handler handler, int success, int fail, final String TAG) {
        // Same body as addGroup plus groupId, posted to host/modifyGroups. Build failures are only
        // printed.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("groupId", groupId);
            json.put("name", name);
            json.put("icon", icon);
            json.put("background", background);
            // As in addGroup, an empty or null list leaves groupDevices out instead of sending an
            // empty array.
            if (groupDevice != null && groupDevice.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < groupDevice.size(); i++) {
                    JSONObject json2 = new JSONObject();
                    json2.put("deviceId", groupDevice.get(i).getId());
                    json2.put("deviceType", groupDevice.get(i).getDeviceType());
                    jsonArray.put(json2);
                }
                json.put("groupDevices", jsonArray);
            }
            requestPostBodyByJson(userId, token, handler, context, "host/modifyGroups", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除群组标签
     *
     * @param context 对象
     * @param userId  用户ID
     * @param token   token
     * @param groupId 群组ID
     * @param handler handle
     * @param success 成功
     * @param fail    失败
     * @param TAG     TAG
     */
    public static void deleteGroup(final Context context, Long userId, String token, Long groupId,
                                   final Handler handler, int success, int fail, final String TAG) {
        // Deletes a group by groupId; this deletion does not go through isFastClick, unlike the
        // device deletions further down.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("groupId", groupId);
            requestPostBodyByJson(userId, token, handler, context, "host/deleteGroup", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除群组下的某个设备
     *
     * @param context  对象
     * @param userId   用户ID
     * @param token    token
     * @param groupId  群组ID
     * @param deviceId 设备ID
     * @param handler  handle值
     * @param success  成功值
     * @param fail     失败值
     * @param TAG      TAG值
     */
    public static void deleteGroupDevice(final Context context, Long userId, String token, Long groupId,
                                         Long deviceId, final Handler handler, int success, int fail, final String TAG) {
        // Removes one device from a group by groupId and deviceId; no deviceType is sent, unlike
        // the groupDevices entries built in addGroup.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("groupId", groupId);
            json.put("deviceId", deviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/deleteGroupDevice", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询场景编辑列表
     *
     * @param context
     * @param userId
     * @param token
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void queryScenes(final Context context, Long userId, String token,
                                   final Handler handler, int success, int fail, final String TAG) {
        // Only userId is sent; build errors are printed and never reach the handler.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            requestPostBodyByJson(userId, token, handler, context, "host/queryScenes", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询场景设备列表
     * sceneType:create update
     *
     * @param context
     * @param userId
     * @param token
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void sceneChooseDevices(final Context context, Long userId, String token, Long rfHostId, Long sceneId,
                                          String sceneType, final Handler handler, int success, int fail, final String TAG) {
        // Optional fields are left out rather than sent empty. Example: rfHostId 0, sceneId 12 and
        // sceneType "update" send userId, sceneId, sceneType and language, but no rfHostId.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            // The null check comes first, so the comparison with 0l never unboxes a null Long.
            if (rfHostId != null && rfHostId != 0l) {
                json.put("rfHostId", rfHostId);
            }
            if (sceneId != null && sceneId != 0l) {
                json.put("sceneId", sceneId);
            }
            // An empty sceneType is treated like a missing one and left out of the body.
            if (sceneType != null && !"".equals(sceneType)) {
                json.put("sceneType", sceneType);
            }
            json.put("language", Utils.getAppLanguage());
            requestPostBodyByJson(userId, token, handler, context, "host/sceneChooseDevices", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加场景
     *
     * @param context
     * @param userId
     * @param token
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void addScene(final Context context, Long userId, String token, String json,
                                final Handler handler, int success, int fail, final String TAG) {
        // Pass-through of a caller-built scene JSON to host/addScene; calling toString() on a
        // String returns the same text.
        try {
            requestPostBodyByJson(userId, token, handler, context, "host/addScene", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取场景详情
     */
    public static void getSceneInfo(final Context context, Long userId, String token, Long sceneId,
                                    final Handler handler, int success, int fail, final String TAG) {
        // sceneId is omitted when null or zero, so the body may carry only userId and language.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            if (sceneId != null && sceneId != 0l) {
                json.put("sceneId", sceneId);
            }
            json.put("language", Utils.getAppLanguage());
            requestPostBodyByJson(userId, token, handler, context, "host/getSceneInfo", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 编辑场景
     */
    public static void modifyScene(final Context context, Long userId, String token, String json,
                                   final Handler handler, int success, int fail, final String TAG) {
        // Pass-through to host/modifyScene, in the same way as addScene.
        try {
            requestPostBodyByJson(userId, token, handler, context, "host/modifyScene", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 触发场景
     */
    public static void activeSceneControl(final Context context, Long userId, String token, Long sceneId,
                                          final Handler handler, int success, int fail, final String TAG) {
        // Triggers a scene by sceneId. No throttle applies, so repeated taps each send a request.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("sceneId", sceneId);
            requestPostBodyByJson(userId, token, handler, context, "host/activeSceneControl", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换场景启用和禁用
     *
     * @param context
     * @param userId
     * @param token
     * @param sceneId
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void enableOrDisableScene(final Context context, Long userId, String token,
                                            Long sceneId, final Handler handler, int success, int fail, final String TAG) {
        // The body holds only userId and sceneId and carries no enabled flag.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("sceneId", sceneId);
            requestPostBodyByJson(userId, token, handler, context, "host/enableOrDisableScene", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除场景
     *
     * @param context
     * @param userId
     * @param token
     * @param sceneId
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void deleteScene(final Context context, Long userId, String token,
                                   Long sceneId, final Handler handler, int success, int fail, final String TAG) {
        // Scene deletion, unlike the device deletions below, does not pass through isFastClick.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("sceneId", sceneId);
            requestPostBodyByJson(userId, token, handler, context, "host/deleteScene", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询场景共享用户列表
     *
     * @param context
     * @param userId
     * @param token
     * @param sceneId
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void querySceneShareUsers(final Context context, Long userId, String token,
                                            Long sceneId, final Handler handler, int success, int fail, final String TAG) {
        // Lists the users a scene is shared with, by sceneId.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("sceneId", sceneId);
            requestPostBodyByJson(userId, token, handler, context, "host/querySceneShareUsers", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 共享场景接口
     *
     * @param context
     * @param userId
     * @param token
     * @param sceneId
     * @param ids     邀请用户ID
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void shareScene(final Context context, Long userId, String token,
                                  Long sceneId, List<Long> ids, final Handler handler, int success, int fail, final String TAG) {
        // Body for host/shareScene with userId, sceneId and sceneShareUserIds. Build failures are
        // only printed.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("sceneId", sceneId);
            JSONArray jsonArray = new JSONArray();
            // ids must be non-null: size() on a null list throws, the exception is only printed,
            // and no request goes out. An empty list still sends sceneShareUserIds as [].
            if (ids.size() > 0) {
                for (int i = 0; i < ids.size(); i++) {
                    jsonArray.put(ids.get(i));
                }
            }
            json.put("sceneShareUserIds", jsonArray);
            requestPostBodyByJson(userId, token, handler, context, "host/shareScene", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加智能锁设备接口
     *
     * @param context
     * @param userId
     * @param token
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void addSmartLock(final Context context, Long userId, String token, String addType,
                                    String smartLockNo, String qrCode, final Handler handler, int success, int fail, final String TAG) {
        // addType, smartLockNo and qrCode are sent as given; a null one is dropped from the body
        // by JSONObject.put.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("addType", addType);
            json.put("smartLockNo", smartLockNo);
            json.put("qrCode", qrCode);
            requestPostBodyByJson(userId, token, handler, context, "host/addSmartLock", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取蓝牙多功能设备设置信息
     *
     * @param context
     * @param userId
     * @param token
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void getBluetoothControlInfo(final Context context, Long userId, String token,
                                               Long bluetoothDeviceId, final Handler handler, int success, int fail, final String TAG) {
        // Reads the settings of one Bluetooth device by bluetoothDeviceId.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("bluetoothDeviceId", bluetoothDeviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/getBluetoothControlInfo", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 蓝牙设备上传到服务器日志
     *
     * @param context
     * @param userId
     * @param token
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void uploadBluetoothControlLog(final Context context, Long userId, String token,
                                                 Long bluetoothDeviceId, String action, final Handler handler, int success, int fail, final String TAG) {
        // Reports one action string for a Bluetooth device to host/uploadBluetoothControlLog; the
        // action text is forwarded without checks.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("bluetoothDeviceId", bluetoothDeviceId);
            json.put("action", action);
            requestPostBodyByJson(userId, token, handler, context, "host/uploadBluetoothControlLog", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 锁具详情
     *
     * @param context
     * @param userId
     * @param token
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void getSmartLockInfo(final Context context, Long userId, String token, Long smartLockId,
                                        final Handler handler, int success, int fail, final String TAG) {
        // Reads one smart lock by smartLockId.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("smartLockId", smartLockId);
            requestPostBodyByJson(userId, token, handler, context, "host/getSmartLockInfo", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除智能锁
     *
     * @param context
     * @param userId
     * @param token
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void deleteSmartLock(final Context context, Long userId, String token, Long smartLockId,
                                       final Handler handler, int success, int fail, final String TAG) {
        // isFastClick runs before anything is built. Within 500 ms of the last accepted throttled
        // call, the handler gets the too-frequent text under fail and no request is sent.
        if (isFastClick(handler, context, fail)) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("smartLockId", smartLockId);
            requestPostBodyByJson(userId, token, handler, context, "host/deleteSmartLock", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除蓝牙设备
     *
     * @param context
     * @param userId
     * @param token
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void deleteBluetoothDevice(final Context context, Long userId, String token,
                                             Long bluetoothDeviceId, final Handler handler, int success, int fail, final String TAG) {
        // Guarded by the shared 500 ms throttle, so a deletion or a sendRfZigbeeCode, sendWifiCode
        // or sendGsmCode accepted just before also blocks this call.
        if (isFastClick(handler, context, fail)) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("bluetoothDeviceId", bluetoothDeviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/deleteBluetoothDevice", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建智能锁密码
     */
    public static void createSmartLockPassword(final Context context, Long userId, String token, Long smartLockId,
                                               String smartLockNo, String smartLockAdminPassword, Long startTime, Long endTime, String passwordType,
                                               String onceType, final Handler handler, int success, int fail, final String TAG) {
        // userId is not in this body; it reaches the server only through the token builder.
        // startTime and endTime are Long objects, so a null one is left out rather than sent as 0.
        JSONObject json = new JSONObject();
        try {
            json.put("smartLockId", smartLockId);
            json.put("smartLockNo", smartLockNo);
            json.put("smartLockAdminPassword", smartLockAdminPassword);
            json.put("startTime", startTime);
            json.put("endTime", endTime);
            json.put("passwordType", passwordType);
            json.put("onceType", onceType);
            requestPostBodyByJson(userId, token, handler, context, "host/createSmartLockPassword", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改智能锁名称
     */
    public static void modifySmartLock(final Context context, Long userId, String token, Long smartLockId,
                                       String alias, final Handler handler, int success, int fail, final String TAG) {
        // Renames a smart lock; alias is sent as given, and a null alias drops the key.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("smartLockId", smartLockId);
            json.put("alias", alias);
            requestPostBodyByJson(userId, token, handler, context, "host/modifySmartLock", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改蓝牙设备名称
     */
    public static void modifyBluetoothControl(final Context context, Long userId, String token, Long bluetoothDeviceId,
                                              String alias, final Handler handler, int success, int fail, final String TAG) {
        // This overload always sends alias and nothing else besides the ids. The overload below,
        // which also takes a key list, leaves out an empty alias.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("bluetoothDeviceId", bluetoothDeviceId);
            json.put("alias", alias);
            requestPostBodyByJson(userId, token, handler, context, "host/modifyBluetoothControl", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 共享蓝牙设备
     */
    public static void shareBluetoothDevice(final Context context, Long userId, String token, Long bluetoothDeviceId,
                                            final Handler handler, int success, int fail, final String TAG) {
        // Shares one Bluetooth device by bluetoothDeviceId.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("bluetoothDeviceId", bluetoothDeviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/shareBluetoothDevice", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 共享智能锁
     */
    public static void shareSmartLock(final Context context, Long userId, String token, Long smartLockId,
                                      final Handler handler, int success, int fail, final String TAG) {
        // Shares one smart lock by smartLockId.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("smartLockId", smartLockId);
            requestPostBodyByJson(userId, token, handler, context, "host/shareSmartLock", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加蓝牙多功能设备接口
     *
     * @param context
     * @param userId
     * @param token
     * @param bluetoothNo
     * @param bluetoothControlTypeId
     * @param bluetoothDeviceType
     * @param mac
     * @param name
     * @param added
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void addBluetoothControl(final Context context, Long userId, String token, String bluetoothNo,
                                           Long bluetoothControlTypeId, String bluetoothDeviceType, String mac, String name, Integer added,
                                           final Handler handler, int success, int fail, final String TAG) {
        // The seven device fields are copied one to one from the parameters. added is an Integer
        // put as an object, so null leaves it out.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("bluetoothNo", bluetoothNo);
            json.put("bluetoothControlTypeId", bluetoothControlTypeId);
            json.put("bluetoothDeviceType", bluetoothDeviceType);
            json.put("mac", mac);
            json.put("name", name);
            json.put("added", added);
            requestPostBodyByJson(userId, token, handler, context, "host/addBluetoothControl", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改蓝牙设备名称和按键
     *
     * @param context
     * @param userId
     * @param token
     * @param bluetoothDeviceId
     * @param alias
     * @param bluetoothKeys
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void modifyBluetoothControl(final Context context, Long userId, String token,
                                              Long bluetoothDeviceId, String alias, List<RfDeviceKeyVo> bluetoothKeys,
                                              final Handler handler, int success, int fail, final String TAG) {
        // Partial update to the same host/modifyBluetoothControl path. alias is sent only when
        // non-empty and bluetoothKeys only when the list has entries, so either can be changed
        // without resending the other.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("bluetoothDeviceId", bluetoothDeviceId);
            // An empty alias is treated as no alias, so this overload cannot set an empty name.
            if (alias != null && !"".equals(alias)) {
                json.put("alias", alias);
            }
            // A null or empty key list leaves bluetoothKeys out altogether; each key becomes
            // {name, key} in list order.
            if (bluetoothKeys != null) {
                JSONArray jsonArray = new JSONArray();
                if (bluetoothKeys != null && bluetoothKeys.size() > 0) {
                    for (int i = 0; i < bluetoothKeys.size(); i++) {
                        JSONObject jsonChild = new JSONObject();
                        jsonChild.put("name", bluetoothKeys.get(i).getName());
                        jsonChild.put("key", bluetoothKeys.get(i).getKey());
                        jsonArray.put(jsonChild);
                    }
                    json.put("bluetoothKeys", jsonArray);
                }
            }
            requestPostBodyByJson(userId, token, handler, context, "host/modifyBluetoothControl", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询设备用户列表
     *
     * @param context
     * @param userId
     * @param token
     * @param deviceId
     * @param deviceType
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void queryDeviceUserList(final Context context, Long userId, String token,
                                           Long deviceId, String deviceType, final Handler handler, int success, int fail, final String TAG) {
        // deviceId and deviceType together name the device; deleteUserDevice uses the same pair.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("deviceId", deviceId);
            json.put("deviceType", deviceType);
            requestPostBodyByJson(userId, token, handler, context, "host/queryDeviceUserList", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取GSM白名单
     *
     * @param context
     * @param userId
     * @param token
     * @param gsmDeviceId
     * @param route
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void queryGsmWhitelis(final Context context, Long userId, String token,
                                        Long gsmDeviceId, String route, final Handler handler, int success, int fail, final String TAG) {
        // Sends userId and gsmDeviceId to host/queryGsmWhitelist.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("gsmDeviceId", gsmDeviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/queryGsmWhitelist", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加GSM白名单号码
     *
     * @param context
     * @param userId
     * @param token
     * @param gsmDeviceId
     * @param nickname
     * @param phoneNumber
     * @param route
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void addGsmWhite(final Context context, Long userId, String token,
                                   Long gsmDeviceId, String nickname, String phoneNumber, String route, final Handler handler,
                                   int success, int fail, final String TAG) {
        // Posts nickname, phoneNumber and route for one GSM device to host/authorizeGsmNumber.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("gsmDeviceId", gsmDeviceId);
            json.put("nickname", nickname);
            json.put("phoneNumber", phoneNumber);
            json.put("route", route);
            requestPostBodyByJson(userId, token, handler, context, "host/authorizeGsmNumber", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置GSM继电器时间
     *
     * @param context
     * @param userId
     * @param token
     * @param gsmDeviceId
     * @param time
     * @param route
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void setGsmrelayTime(final Context context, Long userId, String token,
                                       Long gsmDeviceId, String time, String route, final Handler handler, int success, int fail, final String TAG) {
        // time and route are forwarded as strings, unconverted, to host/setRelayTime.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("gsmDeviceId", gsmDeviceId);
            json.put("time", time);
            json.put("route", route);
            requestPostBodyByJson(userId, token, handler, context, "host/setRelayTime", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除设备用户
     *
     * @param context
     * @param userId
     * @param token
     * @param deleteUserId
     * @param deviceId
     * @param deviceType
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void deleteUserDevice(final Context context, Long userId, String token,
                                        Long deleteUserId, Long deviceId, String deviceType, final Handler handler,
                                        int success, int fail, final String TAG) {
        // After the shared throttle, sends the acting user as operateUserId rather than userId,
        // together with deleteUserId and the deviceId/deviceType pair.
        if (isFastClick(handler, context, fail)) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("operateUserId", userId);
            json.put("deleteUserId", deleteUserId);
            json.put("deviceId", deviceId);
            json.put("deviceType", deviceType);
            requestPostBodyByJson(userId, token, handler, context, "host/deleteUserDevice", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除GSM授权号码
     *
     * @param context
     * @param userId
     * @param token
     * @param gsmWhitelistId
     * @param gsmDeviceId
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void deleteGsmAuthorizePhone(final Context context, Long userId, String token, Long gsmWhitelistId,
                                               Long gsmDeviceId, final Handler handler,
                                               int success, int fail, final String TAG) {
        // Throttled like the other deletions, then removes one whitelist entry by gsmWhitelistId
        // through host/deleteAuthorizeGsmNumber.
        if (isFastClick(handler, context, fail)) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("gsmDeviceId", gsmDeviceId);
            json.put("userId", userId);
            json.put("gsmWhitelistId", gsmWhitelistId);
            requestPostBodyByJson(userId, token, handler, context, "host/deleteAuthorizeGsmNumber", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加rf遥控器
     *
     * @param context
     * @param userId
     * @param token
     * @param rfHostId
     * @param rfDeviceType
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void addRfRemoteControl(final Context context, Long userId, String token,
                                          Long rfHostId, String rfDeviceType, final Handler handler, int success, int fail, final String TAG) {
        // Posts to host/addRfDevice with the app language. Unlike most wrappers, a build failure
        // reaches the handler as json_parse_error, and the exception is logged under TAG.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("rfHostId", rfHostId);
            json.put("rfDeviceType", rfDeviceType);
            json.put("language", Utils.getAppLanguage());
            requestPostBodyByJson(userId, token, handler, context, "host/addRfDevice", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            Utils.sendHandlerMsg(handler, context.getResources().getString(R.string.json_parse_error), fail);
            Log.e(TAG, "error: " + e.getMessage());
        }
    }

    /**
     * 获取zigbee设备添加
     *
     * @param context
     * @param userId
     * @param token
     * @param id
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void getZigBeeDeviceAddStatus(final Context context, Long userId, String token, Long id,
                                                final Handler handler, int success, int fail, final String TAG) {
        // Only id is sent; userId reaches the server through the token builder alone. Build
        // failures report json_parse_error.
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            requestPostBodyByJson(userId, token, handler, context, "host/getZigBeeDeviceAddStatus", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            Utils.sendHandlerMsg(handler, context.getResources().getString(R.string.json_parse_error), fail);
            Log.e(TAG, "error: " + e.getMessage());
        }
    }

    /**
     * 停止添加zigbee
     *
     * @param context
     * @param userId
     * @param token
     * @param id
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void cancelZigBeeDeviceAdded(final Context context, Long userId, String token, Long id,
                                               final Handler handler, int success, int fail, final String TAG) {
        // Same body as getZigBeeDeviceAddStatus, posted to host/cancelZigBeeDeviceAdded, with the
        // same json_parse_error reporting.
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            requestPostBodyByJson(userId, token, handler, context, "host/cancelZigBeeDeviceAdded", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            Utils.sendHandlerMsg(handler, context.getResources().getString(R.string.json_parse_error), fail);
            Log.e(TAG, "error: " + e.getMessage());
        }
    }

    /**
     * 获取zigbee学习码
     *
     * @param context
     * @param userId
     * @param token
     * @param zigBeeDeviceId
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void getZigBeeDeviceKeysStatus(final Context context, Long userId, String token, Long zigBeeDeviceId,
                                                 final Handler handler, int success, int fail, final String TAG) {
        // Sends only zigBeeDeviceId; build failures report json_parse_error and are logged under
        // TAG.
        JSONObject json = new JSONObject();
        try {
            json.put("zigBeeDeviceId", zigBeeDeviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/getZigBeeDeviceKeysStatus", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            Utils.sendHandlerMsg(handler, context.getResources().getString(R.string.json_parse_error), fail);
            Log.e(TAG, "error: " + e.getMessage());
        }
    }

    /**
     * 添加WIFI模块设备
     *
     * @param context
     * @param userId
     * @param token
     * @param wifiDeviceType
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void addWifiDevice(final Context context, Long userId, String token,
                                     String wifiDeviceType, String bssid, final Handler handler, int success, int fail, final String TAG) {
        // Sends the device type, userId, language and Wi-Fi bssid; a null bssid is dropped by
        // JSONObject.put.
        JSONObject json = new JSONObject();
        try {
            json.put("wifiDeviceType", wifiDeviceType);
            json.put("userId", userId);
            json.put("language", Utils.getAppLanguage());
            json.put("bssid", bssid);
            requestPostBodyByJson(userId, token, handler, context, "host/addWifiDevice", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            Utils.sendHandlerMsg(handler, context.getResources().getString(R.string.json_parse_error), fail);
            Log.e(TAG, "error: " + e.getMessage());
        }
    }

    /**
     * 获取WIFI设备信息
     *
     * @param context
     * @param handler
     * @param token
     * @param userId
     * @param wifiDeviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void getWifiDeviceInfo(final Context context, String token, Long userId,
                                         Long wifiDeviceId, final Handler handler, int success, int fail, final String TAG) {
        // The parameter order here is token then userId, the reverse of many earlier wrappers;
        // requestPostBodyByJson still receives userId first.
        JSONObject json = new JSONObject();
        try {
            json.put("wifiDeviceId", wifiDeviceId);
            json.put("userId", userId);
            requestPostBodyByJson(userId, token, handler, context, "host/getWifiDeviceInfo", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取GSM设备信息
     *
     * @param context
     * @param handler
     * @param token
     * @param userId
     * @param gsmDeviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void getGsmDeviceInfo(final Context context, String token, Long userId,
                                        Long gsmDeviceId, final Handler handler, int success, int fail, final String TAG) {
        // GSM counterpart of getWifiDeviceInfo with gsmDeviceId, in the same token-before-userId
        // order.
        JSONObject json = new JSONObject();
        try {
            json.put("gsmDeviceId", gsmDeviceId);
            json.put("userId", userId);
            requestPostBodyByJson(userId, token, handler, context, "host/getGsmDeviceInfo ", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除WIFI
     *
     * @param context
     * @param handler
     * @param token
     * @param userId
     * @param wifiDeviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void deleteWifiDevice(final Context context, String token, Long userId,
                                        Long wifiDeviceId, final Handler handler, int success, int fail, final String TAG) {
        // Throttled by the shared 500 ms check before the body is built.
        if (isFastClick(handler, context, fail)) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("wifiDeviceId", wifiDeviceId);
            json.put("userId", userId);
            requestPostBodyByJson(userId, token, handler, context, "host/deleteWifiDevice", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除GSM设备
     *
     * @param context
     * @param handler
     * @param token
     * @param userId
     * @param gsmDeviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void deleteGsmDevice(final Context context, String token, Long userId,
                                       Long gsmDeviceId, final Handler handler, int success, int fail, final String TAG) {
        // Throttled by the shared 500 ms check, then deletes by gsmDeviceId.
        if (isFastClick(handler, context, fail)) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("gsmDeviceId", gsmDeviceId);
            json.put("userId", userId);
            requestPostBodyByJson(userId, token, handler, context, "host/deleteGsmDevice", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改WIFI模块
     *
     * @param context
     * @param token
     * @param userId
     * @param wifiDeviceId
     * @param alias
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void modifyWifiDevice(final Context context, String token, Long userId,
                                        Long wifiDeviceId, String alias, final Handler handler, int success, int fail, final String TAG) {
        // Renames a Wi-Fi device; a null alias drops the key.
        JSONObject json = new JSONObject();
        try {
            json.put("wifiDeviceId", wifiDeviceId);
            json.put("userId", userId);
            json.put("alias", alias);
            requestPostBodyByJson(userId, token, handler, context, "host/modifyWifiDevice", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改GSM设备信息
     *
     * @param context
     * @param token
     * @param userId
     * @param gsmDeviceId
     * @param alias       名称
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void modifyGsmDevice(final Context context, String token, Long userId,
                                       Long gsmDeviceId, String alias, final Handler handler, int success, int fail, final String TAG) {
        // host/modifyGsmDevice receives three kinds of update from this class: this one carries
        // alias, modifyGsmDevicePhone carries gsmNumber, and modifyGsmDeviceIcon carries
        // gsmDeviceIcons.
        JSONObject json = new JSONObject();
        try {
            json.put("gsmDeviceId", gsmDeviceId);
            json.put("userId", userId);
            json.put("alias", alias);
            requestPostBodyByJson(userId, token, handler, context, "host/modifyGsmDevice", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改GSM设备号码
     *
     * @param context
     * @param token
     * @param userId
     * @param gsmDeviceId
     * @param gsmNumber   号码
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void modifyGsmDevicePhone(final Context context, String token, Long userId,
                                            Long gsmDeviceId, String gsmNumber, final Handler handler, int success, int fail, final String TAG) {
        // Same path as modifyGsmDevice, with gsmNumber in place of alias.
        JSONObject json = new JSONObject();
        try {
            json.put("gsmDeviceId", gsmDeviceId);
            json.put("userId", userId);
            json.put("gsmNumber", gsmNumber);
            requestPostBodyByJson(userId, token, handler, context, "host/modifyGsmDevice", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 共享wifi设备
     *
     * @param context
     * @param token
     * @param userId
     * @param wifiDeviceId
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void shareWifiDevices(final Context context, String token, Long userId,
                                        Long wifiDeviceId, final Handler handler, int success, int fail, final String TAG) {
        // Shares a Wi-Fi device and sends the app language with the ids.
        JSONObject json = new JSONObject();
        try {
            json.put("wifiDeviceId", wifiDeviceId);
            json.put("userId", userId);
            json.put("language", Utils.getAppLanguage());
            requestPostBodyByJson(userId, token, handler, context, "host/shareWifiDevices", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 共享GSM设备
     *
     * @param context
     * @param token
     * @param userId
     * @param gsmDeviceId
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void shareGsmDevices(final Context context, String token, Long userId,
                                       Long gsmDeviceId, final Handler handler, int success, int fail, final String TAG) {
        // Posts to host/shareGsmDevice with the app language, in the same way as shareWifiDevices.
        JSONObject json = new JSONObject();
        try {
            json.put("gsmDeviceId", gsmDeviceId);
            json.put("userId", userId);
            json.put("language", Utils.getAppLanguage());
            requestPostBodyByJson(userId, token, handler, context, "host/shareGsmDevice", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送rf指令
     *
     * @param context
     * @param token
     * @param userId
     * @param rfDeviceId
     * @param rfHostId
     * @param rfDeviceType
     * @param rfKeyCode
     * @param action
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void sendRfCode(final Context context, String token, Long userId,
                                  Long rfDeviceId, Long rfHostId, String rfDeviceType, String rfKeyCode, String action,
                                  final Handler handler, int success, int fail, final String TAG) {
        // Not throttled: each call sends at once. sendRfZigbeeCode posts the same body to the same
        // host/sendRfCode path after the 500 ms check. Build errors go to the handler with the
        // exception text.
        try {
            JSONObject json = new JSONObject();
            json.put("rfDeviceId", rfDeviceId);
            json.put("rfHostId", rfHostId);
            json.put("rfDeviceType", rfDeviceType);
            json.put("userId", userId);
            json.put("rfKeyCode", rfKeyCode);
            json.put("action", action);
            requestPostBodyByJson(userId, token, handler, context, "host/sendRfCode", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            Utils.sendHandlerMsg(handler, e.getMessage(), fail);
        }
    }

    /**
     * 发送rf-zigbee指令
     *
     * @param context
     * @param token
     * @param userId
     * @param rfDeviceId
     * @param rfHostId
     * @param rfDeviceType
     * @param rfKeyCode
     * @param action
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void sendRfZigbeeCode(final Context context, String token, Long userId,
                                        Long rfDeviceId, Long rfHostId, String rfDeviceType, String rfKeyCode,
                                        String action, final Handler handler, int success, int fail, final String TAG) {
        // Inline copy of the isFastClick test on the shared lastClickTime. Example: last accepted
        // at 10000 ms, a call at 10300 ms is rejected and lastClickTime stays 10000, so a call at
        // 10500 ms passes.
        if ((System.currentTimeMillis() - lastClickTime) < 500) {
            Utils.sendHandlerMsg(handler, context.getResources().getString(R.string.return_error_no_opt_often_frequently), fail);
            return;
        }
        // The time is recorded before the body is built, so even a call that then fails to build
        // still starts a new 500 ms window.
        lastClickTime = System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject();
            json.put("rfDeviceId", rfDeviceId);
            json.put("rfHostId", rfHostId);
            json.put("rfDeviceType", rfDeviceType);
            json.put("userId", userId);
            json.put("rfKeyCode", rfKeyCode);
            json.put("action", action);
            requestPostBodyByJson(userId, token, handler, context, "host/sendRfCode", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            Utils.sendHandlerMsg(handler, e.getMessage(), fail);
        }
    }

    /**
     * 发送wifi指令
     *
     * @param context
     * @param token
     * @param userId
     * @param wifiDeviceId
     * @param keyCode
     * @param action
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void sendWifiCode(final Context context, String token, Long userId,
                                    Long wifiDeviceId, String keyCode, String action, final Handler handler, int success, int fail
            , final String TAG) {
        // Same inline throttle as sendRfZigbeeCode, sharing one lastClickTime with it, sendGsmCode
        // and isFastClick; a Wi-Fi command within 500 ms of a GSM command is therefore rejected.
        if ((System.currentTimeMillis() - lastClickTime) < 500) {
            Utils.sendHandlerMsg(handler, context.getResources().getString(R.string.return_error_no_opt_often_frequently), fail);
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // The body is wifiDeviceId, userId, keyCode and action for host/sendWifiCode; build errors
        // are only printed.
        JSONObject json = new JSONObject();
        try {
            json.put("wifiDeviceId", wifiDeviceId);
            json.put("userId", userId);
            json.put("keyCode", keyCode);
            json.put("action", action);
            requestPostBodyByJson(userId, token, handler, context, "host/sendWifiCode", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送gsm指令
     *
     * @param context
     * @param token
     * @param userId
     * @param gsmDeviceId
     * @param keyCode
     * @param action
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void sendGsmCode(final Context context, String token, Long userId,
                                   Long gsmDeviceId, String keyCode, String action, final Handler handler, int success, int fail
            , final String TAG) {
        // Same shared throttle as sendWifiCode; the body differs only in naming the device
        // gsmDeviceId.
        if ((System.currentTimeMillis() - lastClickTime) < 500) {
            Utils.sendHandlerMsg(handler, context.getResources().getString(R.string.return_error_no_opt_often_frequently), fail);
            return;
        }
        lastClickTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put("gsmDeviceId", gsmDeviceId);
            json.put("userId", userId);
            json.put("keyCode", keyCode);
            json.put("action", action);
            requestPostBodyByJson(userId, token, handler, context, "host/sendGsmCode", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询wifi设备操作
     *
     * @param context
     * @param token
     * @param userId
     * @param wifiDeviceId
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void queryWifiDeviceOperates(final Context context, String token, Long userId,
                                               Long wifiDeviceId, final Handler handler, int success, int fail, final String TAG) {
        // Only wifiDeviceId is in the body; userId travels in the token builder alone.
        JSONObject json = new JSONObject();
        try {
            json.put("wifiDeviceId", wifiDeviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/queryWifiDeviceOperates", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询GSM设备操作
     *
     * @param context
     * @param token
     * @param userId
     * @param gsmDeviceId
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void queryGsmDeviceOperates(final Context context, String token, Long userId,
                                              Long gsmDeviceId, final Handler handler, int success, int fail, final String TAG) {
        // Only gsmDeviceId is in the body, as in queryWifiDeviceOperates.
        JSONObject json = new JSONObject();
        try {
            json.put("gsmDeviceId", gsmDeviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/queryGsmDeviceOperates", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置WIFI设备任务
     *
     * @param context
     * @param token
     * @param userId
     * @param json
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void setWifiDeviceTask(final Context context, String token, Long userId,
                                         String json, final Handler handler, int success, int fail, final String TAG) {
        // The task JSON is built by the caller and posted untouched to host/setWifiDeviceTask.
        try {
            requestPostBodyByJson(userId, token, handler, context, "host/setWifiDeviceTask", success, fail, json, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置GSM设备任务
     *
     * @param context
     * @param token
     * @param userId
     * @param json
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void setGsmDeviceTask(final Context context, String token, Long userId,
                                        String json, final Handler handler, int success, int fail, final String TAG) {
        // Pass-through of the caller's task JSON to host/setGsmDeviceTask.
        try {
            requestPostBodyByJson(userId, token, handler, context, "host/setGsmDeviceTask", success, fail, json, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改WIFI设备任务
     *
     * @param context
     * @param token
     * @param userId
     * @param json
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void modifyWifiDeviceTimingTask(final Context context, String token, Long userId,
                                                  String json, final Handler handler, int success, int fail, final String TAG) {
        // Pass-through of the caller's task JSON to host/modifyWifiDeviceTimingTask.
        try {
            requestPostBodyByJson(userId, token, handler, context, "host/modifyWifiDeviceTimingTask", success, fail, json, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改GSM设备任务
     *
     * @param context
     * @param token
     * @param userId
     * @param json
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void modifyGsmDeviceTimingTask(final Context context, String token, Long userId,
                                                 String json, final Handler handler, int success, int fail, final String TAG) {
        // Pass-through of the caller's task JSON to host/modifyGsmDeviceTimingTask.
        try {
            requestPostBodyByJson(userId, token, handler, context, "host/modifyGsmDeviceTimingTask", success, fail, json, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询WIFI设备定时任务列表
     *
     * @param context
     * @param token
     * @param wifiDeviceId
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void queryWifiDeviceTimingTaskList(final Context context, String token, Long userId,
                                                     Long wifiDeviceId, final Handler handler, int success, int fail, final String TAG) {
        // Sends only wifiDeviceId; the GSM version below also adds userId and posts to
        // host/queryGsmDeviceTimingTasks.
        JSONObject json = new JSONObject();
        try {
            json.put("wifiDeviceId", wifiDeviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/queryWifiDeviceTimingTaskList", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询GSM设备定时任务列表
     *
     * @param context
     * @param token
     * @param userId
     * @param gsmDeviceId
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void queryGsmDeviceTimingTaskList(final Context context, String token, Long userId,
                                                    Long gsmDeviceId, final Handler handler, int success, int fail, final String TAG) {
        // Sends gsmDeviceId and userId to host/queryGsmDeviceTimingTasks.
        JSONObject json = new JSONObject();
        try {
            json.put("gsmDeviceId", gsmDeviceId);
            json.put("userId", userId);
            requestPostBodyByJson(userId, token, handler, context, "host/queryGsmDeviceTimingTasks", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除WIFI设备任务
     *
     * @param context
     * @param token
     * @param userId
     * @param taskId
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void delWifiDeviceTask(final Context context, String token, Long userId,
                                         Long wifiDeviceId, Long taskId, final Handler handler, int success, int fail, final String TAG) {
        // taskId is sent under the name wifiDeviceTaskId with the device id, without userId, and
        // with no fast-click check.
        JSONObject json = new JSONObject();
        try {
            json.put("wifiDeviceId", wifiDeviceId);
            json.put("wifiDeviceTaskId", taskId);
            requestPostBodyByJson(userId, token, handler, context, "host/delWifiDeviceTask", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除GSM设备任务
     *
     * @param context
     * @param token
     * @param userId
     * @param gsmDeviceId
     * @param taskId
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void delGsmDeviceTask(final Context context, String token, Long userId,
                                        Long gsmDeviceId, Long taskId, final Handler handler, int success, int fail, final String TAG) {
        // taskId becomes gsmDeviceTaskId, and unlike the Wi-Fi version userId is in the body as
        // well.
        JSONObject json = new JSONObject();
        try {
            json.put("gsmDeviceId", gsmDeviceId);
            json.put("gsmDeviceTaskId", taskId);
            json.put("userId", userId);
            requestPostBodyByJson(userId, token, handler, context, "host/delGsmDeviceTask", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询WIFI设备电量
     *
     * @param context
     * @param token
     * @param userId
     * @param wifiDeviceId
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void queryWifiDeviceElectric(final Context context, String token, Long userId,
                                               Long wifiDeviceId, final Handler handler, int success, int fail, final String TAG) {
        // Queries power use by wifiDeviceId alone.
        JSONObject json = new JSONObject();
        try {
            json.put("wifiDeviceId", wifiDeviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/queryWifiDeviceElectric", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询月电量
     *
     * @param context
     * @param token
     * @param wifiDeviceId
     * @param time
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void queryWifiDeviceMonthElectric(final Context context, String token, Long userId,
                                                    Long wifiDeviceId, Long time, final Handler handler, int success, int fail, final String TAG) {
        // time is a Long put as an object, so a null time is left out of the body; it is forwarded
        // without conversion.
        JSONObject json = new JSONObject();
        try {
            json.put("wifiDeviceId", wifiDeviceId);
            json.put("time", time);
            requestPostBodyByJson(userId, token, handler, context, "host/queryWifiDeviceMonthElectric", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 触发版本升级
     *
     * @param context
     * @param handler
     * @param token
     * @param userId
     * @param deviceId
     * @param type
     * @param success
     * @param fail
     * @param TAG
     */
    public static void startUpgradeVersion(Context context, Handler handler, String token, long userId,
                                           Long deviceId, String type, int success, int fail, final String TAG) {
        // userId is a primitive long here, so it is always present in the body; type is sent under
        // deviceType. Build errors reach the handler with the exception text.
        try {
            JSONObject json = new JSONObject();
            json.put("deviceId", deviceId);
            json.put("userId", userId);
            json.put("deviceType", type);
            requestPostBodyByJson(userId, token, handler, context, "host/startUpgradeVersion", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.sendHandlerMsg(handler, e.getMessage(), fail);
        }
    }

    /**
     * 获取版本信息
     *
     * @param context
     * @param handler
     * @param token
     * @param userId
     * @param deviceId
     * @param type
     * @param success
     * @param fail
     * @param TAG
     */
    public static void getUpgradeVersion(Context context, Handler handler, String token, long userId, Long deviceId,
                                         String type, int success, int fail, final String TAG) {
        // Sends deviceId, deviceType and language; userId goes only to the token builder. Build
        // errors reach the handler with the exception text.
        try {
            JSONObject json = new JSONObject();
            json.put("deviceId", deviceId);
            json.put("deviceType", type);
            json.put("language", Utils.getAppLanguage());
            requestPostBodyByJson(userId, token, handler, context, "host/getUpgradeVersion", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.sendHandlerMsg(handler, e.getMessage(), fail);
        }

    }

    /**
     * 获取wifi设备按键状态
     *
     * @param context
     * @param handler
     * @param token
     * @param userId
     * @param deviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void getWifiDeviceKeysStatus(Context context, Handler handler, String token, long userId, Long deviceId, int success,
                                               int fail, final String TAG) {
        // Reads key states for one Wi-Fi device; build errors go to the handler with the exception
        // text.
        try {
            JSONObject json = new JSONObject();
            json.put("userId", userId);
            json.put("wifiDeviceId", deviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/getWifiDeviceKeysStatus", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.sendHandlerMsg(handler, e.getMessage(), fail);
        }
    }

    /**
     * 获取Gsm设备按键状态
     *
     * @param context
     * @param handler
     * @param token
     * @param userId
     * @param deviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void getGsmKeysStatus(Context context, Handler handler, String token, long userId, Long deviceId, int success,
                                        int fail, final String TAG) {
        // GSM counterpart of getWifiDeviceKeysStatus, posting to host/getGsmDeviceKeysStatus.
        try {
            JSONObject json = new JSONObject();
            json.put("userId", userId);
            json.put("gsmDeviceId", deviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/getGsmDeviceKeysStatus", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.sendHandlerMsg(handler, e.getMessage(), fail);
        }
    }

    /**
     * 学习遥控器
     *
     * @param context
     * @param handler
     * @param token
     * @param userId
     * @param alise
     * @param type
     * @param controlKeys
     * @param success
     * @param fail
     * @param TAG
     */
    public static void addInfraredLearnRemote(Context context, Handler handler, String token, long userId,
                                              String alise, String type, String hostMac, List<RfDeviceKeyVo> controlKeys, int success,
                                              int fail, final String TAG) {
        // Builds {userId, hostMac, remoteControl:{name, type, rcKeys}} for
        // infrared/addInfraredRemoteControl. uploadRemoteControl also uses that path but adds
        // brand, model, remoteId and saasCode, and reports with fixed codes instead of caller
        // codes.
        JSONObject json = new JSONObject();
        JSONObject jsonControl = new JSONObject();
        try {
            JSONArray keyJsonArray = new JSONArray();
            // controlKeys must be non-null; each entry becomes {name, key} in order, and an empty
            // list sends an empty rcKeys array.
            for (int i = 0; i < controlKeys.size(); i++) {
                JSONObject keyJson = new JSONObject();
                keyJson.put("name", controlKeys.get(i).getName());
                keyJson.put("key", controlKeys.get(i).getKey());
                keyJsonArray.put(keyJson);
            }
            jsonControl.put("name", alise);
            jsonControl.put("type", type);
            jsonControl.put("rcKeys", keyJsonArray);
            json.put("userId", userId);
            json.put("hostMac", hostMac);
            json.put("remoteControl", jsonControl);
            requestPostBodyByJson(userId, token, handler, context, "infrared/addInfraredRemoteControl", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            Utils.sendHandlerMsg(handler, e.getMessage(), fail);
        }
    }

    /**
     * 操作学习遥控器按键
     *
     * @param context
     * @param handler
     * @param token
     * @param userId
     * @param controlId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void operateLearnRemoteControl(Context context, Handler handler, String token, long userId,
                                                 Long controlId, String keyStr, String action, int success, int fail, final String TAG) {
        // keyStr goes under key and action as given; no throttle applies to these key presses.
        try {
            JSONObject json = new JSONObject();
            json.put("controlId", controlId);
            json.put("userId", userId);
            json.put("key", keyStr);
            json.put("action", action);
            requestPostBodyByJson(userId, token, handler, context, "infrared/operateLearnRemoteControl", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.sendHandlerMsg(handler, e.getMessage(), fail);
        }
    }

    /**
     * 获取学习遥控器信息
     *
     * @param context
     * @param handler
     * @param token
     * @param userId
     * @param controlId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void getInfraredRemoteControlInfo(Context context, Handler handler, String token, long userId,
                                                    Long controlId, int success, int fail, final String TAG) {
        // Reads one learned remote by controlId; build errors go to the handler with the exception
        // text.
        try {
            JSONObject json = new JSONObject();
            json.put("controlId", controlId);
            json.put("userId", userId);
            requestPostBodyByJson(userId, token, handler, context, "infrared/getInfraredRemoteControlInfo", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.sendHandlerMsg(handler, e.getMessage(), fail);
        }
    }

    /**
     * 删除遥控器
     *
     * @param context
     * @param handler
     * @param token
     * @param userId
     * @param remoteControlId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void deleteInfraredRemoteControl(Context context, Handler handler, String token, long userId,
                                                   Long remoteControlId, int success, int fail, final String TAG) {
        // Throttled; failures while building the body go to the handler with the exception text.
        if (isFastClick(handler, context, fail)) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("remoteControlId", remoteControlId);
            requestPostBodyByJson(userId, token, handler, context, "infrared/deleteInfraredRemoteControl", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            Utils.sendHandlerMsg(handler, e.getMessage(), fail);
        }
    }

    /**
     * 修改影音设备
     *
     * @param context
     * @param handler
     * @param token
     * @param userId
     * @param remoteControlId
     * @param alise
     * @param success
     * @param fail
     * @param TAG
     */
    public static void modifyInfraredRemoteControlInfo(Context context, Handler handler, String token, long userId,
                                                       Long remoteControlId, String alise, int success, int fail, final String TAG) {
        // alise is sent under the key alias; build errors go to the handler with the exception
        // text.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("remoteControlId", remoteControlId);
            json.put("alias", alise);
            requestPostBodyByJson(userId, token, handler, context, "infrared/modifyInfraredRemoteControlInfo", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            Utils.sendHandlerMsg(handler, e.getMessage(), fail);
        }
    }

    /**
     * 获取最新的app版本号
     *
     * @param context
     * @param handler
     */
    public static void getLastestAppVersion(final Context context, final Handler handler,
                                            String version, int success, int fail, final String TAG) {
        // Untokened call that carries fixed saasCode, appKey and appType values with the caller's
        // version string; a success delivers the raw reply text.
        JSONObject json = new JSONObject();
        try {
            json.put("saasCode", "JUJIANG");
            json.put("appKey", "YOUR_APP_KEY");
            json.put("version", version);
            json.put("appType", "ANDROID");
            requestPostUnToken(handler, context, "application/getLastestAppVersion", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            Utils.sendHandlerMsg(handler, e.getMessage(), fail);
        }
    }

    /**
     * 添加NB智能锁
     *
     * @param context
     * @param userId
     * @param token
     * @param addType
     * @param lockNo
     * @param qrCode
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void addNbDevice(final Context context, Long userId, String token, String addType,
                                   String lockNo, String qrCode, final Handler handler, int success, int fail, final String TAG) {
        // lockNo keeps its own field name, while addSmartLock uses smartLockNo; saasCode and
        // language are added as well.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("addType", addType);
            json.put("lockNo", lockNo);
            json.put("qrCode", qrCode);
            json.put("saasCode", "JUJIANG");
            json.put("language", Utils.getAppLanguage());
            requestPostBodyByJson(userId, token, handler, context, "host/addNbDevice", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取NB智能锁信息
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param nbDeviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void getNbDeviceInfo(final Context context, final Handler handler, final Long userId,
                                       String token, Long nbDeviceId, int success, int fail, final String TAG) {
        // Reads one NB lock by nbDeviceId.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("nbDeviceId", nbDeviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/getNbDeviceInfo", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解锁NB智能锁
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param nbDeviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void nbDeviceUnlock(final Context context, final Handler handler, final Long userId,
                                      String token, Long nbDeviceId, int success, int fail, final String TAG) {
        // No throttle guards this call, so each call posts a request; the language is sent along.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("nbDeviceId", nbDeviceId);
            json.put("language", Utils.getAppLanguage());
            requestPostBodyByJson(userId, token, handler, context, "host/nbDeviceUnlock", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询锁用户列表
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param nbDeviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void queryNbDeviceUsers(final Context context, final Handler handler, final Long userId,
                                          String token, Long nbDeviceId, int success, int fail, final String TAG) {
        // Lists the users of one NB lock.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("nbDeviceId", nbDeviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/queryNbDeviceUsers", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加NB锁用户
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param nbDeviceId
     * @param nickName
     * @param success
     * @param fail
     * @param TAG
     */
    public static void addNbDeviceUser(final Context context, final Handler handler, final Long userId,
                                       String token, Long nbDeviceId, String nickName, int success, int fail, final String TAG) {
        // Adds a lock user by nickName, with the app language.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("nbDeviceId", nbDeviceId);
            json.put("nickName", nickName);
            json.put("language", Utils.getAppLanguage());
            requestPostBodyByJson(userId, token, handler, context, "host/addNbDeviceUser", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除NB锁用户
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param nbDeviceId
     * @param nickName
     * @param success
     * @param fail
     * @param TAG
     */
    public static void deleteNbDeviceUser(final Context context, final Handler handler, final Long userId,
                                          String token, Long nbDeviceId, String nickName, Long nbUserId, int success, int fail, final String TAG) {
        // Throttled, then identifies the user both by nickName and by nbUserId.
        if (isFastClick(handler, context, fail)) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("nbDeviceId", nbDeviceId);
            json.put("nickName", nickName);
            json.put("nbUserId", nbUserId);
            json.put("language", Utils.getAppLanguage());
            requestPostBodyByJson(userId, token, handler, context, "host/deleteNbDeviceUser", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加锁登录密码
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param nbDeviceId
     * @param nbUserId
     * @param password
     * @param success
     * @param fail
     * @param TAG
     */
    public static void addNbDevicePassword(final Context context, final Handler handler, final Long userId,
                                           String token, Long nbDeviceId, Long nbUserId, String password, int success, int fail,
                                           final String TAG) {
        // The password is copied into the body unchanged, with the user and device ids and the
        // language.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("nbDeviceId", nbDeviceId);
            json.put("nbUserId", nbUserId);
            json.put("password", password);
            json.put("language", Utils.getAppLanguage());
            requestPostBodyByJson(userId, token, handler, context, "host/addNbDevicePassword", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置锁登录密码
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param nbDeviceId
     * @param nbUserId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void deleteNbDevicePassword(final Context context, final Handler handler, final Long userId,
                                              String token, Long nbDeviceId, Long nbUserId, int success, int fail,
                                              final String TAG) {
        // Throttled; sends no password, only the user and device ids with the language.
        if (isFastClick(handler, context, fail)) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("nbDeviceId", nbDeviceId);
            json.put("nbUserId", nbUserId);
            json.put("language", Utils.getAppLanguage());
            requestPostBodyByJson(userId, token, handler, context, "host/deleteNbDevicePassword", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询锁操作记录
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param nbDeviceId
     * @param pageNo
     * @param success
     * @param fail
     * @param TAG
     */
    public static void queryNbDeviceOperates(final Context context, final Handler handler, final Long userId,
                                             String token, Long nbDeviceId, Integer pageNo, int success, int fail,
                                             final String TAG) {
        // pageNo is an Integer, so a null one is dropped from the body; userId is not in the body.
        JSONObject json = new JSONObject();
        try {
            json.put("nbDeviceId", nbDeviceId);
            json.put("pageNo", pageNo);
            requestPostBodyByJson(userId, token, handler, context, "host/queryNbDeviceOperates", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复出厂设置
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param nbDeviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void restoreNbDeviceFactoryDefaults(final Context context, final Handler handler, final Long userId,
                                                      String token, Long nbDeviceId, int success, int fail,
                                                      final String TAG) {
        // Posts userId, nbDeviceId and language to host/restoreNbDeviceFactoryDefaults, with no
        // throttle.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("nbDeviceId", nbDeviceId);
            json.put("language", Utils.getAppLanguage());
            requestPostBodyByJson(userId, token, handler, context, "host/restoreNbDeviceFactoryDefaults", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享锁
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param nbDeviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void shareNbDevice(final Context context, final Handler handler, final Long userId,
                                     String token, Long nbDeviceId, int success, int fail,
                                     final String TAG) {
        // Shares one NB lock by nbDeviceId.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("nbDeviceId", nbDeviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/shareNbDevice", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步锁数据
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param nbDeviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void queryNbDeviceSynchronization(final Context context, final Handler handler, final Long userId,
                                                    String token, Long nbDeviceId, int success, int fail,
                                                    final String TAG) {
        // Sends userId and nbDeviceId; nbDeviceSynchronizationButton sends the same ids plus
        // language to its own path.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("nbDeviceId", nbDeviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/queryNbDeviceSynchronization", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步锁数据
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param nbDeviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void nbDeviceSynchronizationButton(final Context context, final Handler handler, final Long userId,
                                                     String token, Long nbDeviceId, int success, int fail,
                                                     final String TAG) {
        // Same ids as queryNbDeviceSynchronization, plus the app language.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("nbDeviceId", nbDeviceId);
            json.put("language", Utils.getAppLanguage());
            requestPostBodyByJson(userId, token, handler, context, "host/nbDeviceSynchronizationButton", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改智能锁名称
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param nbDeviceId
     * @param alias
     * @param success
     * @param fail
     * @param TAG
     */
    public static void modifyNbDeviceInfo(final Context context, final Handler handler, final Long userId,
                                          String token, Long nbDeviceId, String alias, int success, int fail,
                                          final String TAG) {
        // Renames an NB lock; a null alias drops the key.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("nbDeviceId", nbDeviceId);
            json.put("alias", alias);
            requestPostBodyByJson(userId, token, handler, context, "host/modifyNbDeviceInfo", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除锁
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param nbDeviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void deleteNbDevice(final Context context, final Handler handler, final Long userId,
                                      String token, Long nbDeviceId, int success, int fail,
                                      final String TAG) {
        // Throttled by the shared 500 ms check before deleting the lock.
        if (isFastClick(handler, context, fail)) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("nbDeviceId", nbDeviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/deleteNbDevice", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除锁命令
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param nbCommandId
     * @param nbDeviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void deleteNbCommand(final Context context, final Handler handler, final Long userId,
                                       String token, Long nbCommandId, Long nbDeviceId, int success, int fail,
                                       final String TAG) {
        // Throttled. Note the parameter order: nbCommandId comes before nbDeviceId, while the body
        // lists nbDeviceId first.
        if (isFastClick(handler, context, fail)) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("nbDeviceId", nbDeviceId);
            json.put("nbCommandId", nbCommandId);
            requestPostBodyByJson(userId, token, handler, context, "host/deleteNbCommand", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取锁动作操作状态
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param nbDeviceId
     * @param commandType
     * @param success
     * @param fail
     * @param TAG
     */
    public static void getNbCommandStatus(final Context context, final Handler handler, final Long userId,
                                          String token, Long nbDeviceId, String commandType
            , int success, int fail,
                                          final String TAG) {
        // commandType names the command whose status is asked for; this call is not throttled.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("nbDeviceId", nbDeviceId);
            json.put("commandType", commandType);
            requestPostBodyByJson(userId, token, handler, context, "host/getNbCommandStatus", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改WIFI设备图标
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param wifiKeyIconVoList
     * @param wifiDeviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void modifyWiFiDeviceIcon(Context context, String token, Long userId,
                                            Long wifiDeviceId, List<WifiDeviceIconVo> wifiKeyIconVoList, final Handler handler, int success,
                                            int fail, final String TAG) {
        // wifiDeviceIcons is always sent, as [] when the list is null or empty; each entry pairs a
        // route with an icon.
        JSONObject json = new JSONObject();
        try {
            json.put("wifiDeviceId", wifiDeviceId);
            json.put("userId", userId);
            JSONArray jsonArray = new JSONArray();
            if (wifiKeyIconVoList != null && wifiKeyIconVoList.size() > 0) {
                for (int i = 0; i < wifiKeyIconVoList.size(); i++) {
                    JSONObject jsonChild = new JSONObject();
                    jsonChild.put("route", wifiKeyIconVoList.get(i).getRoute());
                    jsonChild.put("icon", wifiKeyIconVoList.get(i).getIcon());
                    jsonArray.put(jsonChild);
                }
            }
            json.put("wifiDeviceIcons", jsonArray);
            requestPostBodyByJson(userId, token, handler, context, "host/modifyWiFiDeviceIcon", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改GSM设备图标
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param gsmKeyIconVoList
     * @param gsmDeviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void modifyGsmDeviceIcon(Context context, String token, Long userId,
                                           Long gsmDeviceId, List<WifiDeviceIconVo> gsmKeyIconVoList, final Handler handler, int success,
                                           int fail, final String TAG) {
        // Builds gsmDeviceIcons the same way and posts it to host/modifyGsmDevice, the path that
        // modifyGsmDevice and modifyGsmDevicePhone also use.
        JSONObject json = new JSONObject();
        try {
            json.put("gsmDeviceId", gsmDeviceId);
            json.put("userId", userId);
            JSONArray jsonArray = new JSONArray();
            if (gsmKeyIconVoList != null && gsmKeyIconVoList.size() > 0) {
                for (int i = 0; i < gsmKeyIconVoList.size(); i++) {
                    JSONObject jsonChild = new JSONObject();
                    jsonChild.put("route", gsmKeyIconVoList.get(i).getRoute());
                    jsonChild.put("icon", gsmKeyIconVoList.get(i).getIcon());
                    jsonArray.put(jsonChild);
                }
            }
            json.put("gsmDeviceIcons", jsonArray);
            requestPostBodyByJson(userId, token, handler, context, "host/modifyGsmDevice", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 延时任务查询
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param wifiDeviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void queryWifiDelayTaskList(Context context, String token, Long userId,
                                              Long wifiDeviceId, final Handler handler,
                                              int success, int fail, final String TAG) {
        // Lists delay tasks for one Wi-Fi device.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("wifiDeviceId", wifiDeviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/queryWifiDelayTaskList", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 延时任务修改服务
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param jsonString
     * @param success
     * @param fail
     * @param TAG
     */
    public static void modifyWifiDeviceDelayTask(Context context, String token, Long userId,
                                                 String jsonString, final Handler handler,
                                                 int success, int fail, final String TAG) {
        // Pass-through of the caller's delay-task JSON to host/modifyWifiDeviceDelayTask.
        try {
            requestPostBodyByJson(userId, token, handler, context, "host/modifyWifiDeviceDelayTask", success, fail, jsonString, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置wifi设备提醒
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param wifiDeviceId
     * @param timingVo
     * @param enableAlarm
     * @param keyCode
     * @param success
     * @param fail
     * @param TAG
     */
    public static void setWifiDeviceRemind(Context context, String token, Long userId,
                                           Long wifiDeviceId, TimingVo timingVo, String enableAlarm,
                                           String keyCode, final Handler handler,
                                           int success, int fail, final String TAG) {
        // timingTime is a nested object holding only minute, and it is left out entirely when
        // timingVo is null; enableAlarm and keyCode are forwarded as given.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("wifiDeviceId", wifiDeviceId);
            if (timingVo != null) {
                JSONObject jsonChild = new JSONObject();
                jsonChild.put("minute", timingVo.getMinute());
                json.put("timingTime", jsonChild);
            }
            json.put("enableAlarm", enableAlarm);
            json.put("keyCode", keyCode);
            json.put("language", Utils.getAppLanguage());
            requestPostBodyByJson(userId, token, handler, context, "host/setWifiDeviceRemind", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置GSM设备手机短信通知
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param gsmDeviceId
     * @param timingVo
     * @param enableAlarm
     * @param keyCode
     * @param success
     * @param fail
     * @param TAG
     */
    public static void setGsmDeviceRemind(Context context, String token, Long userId,
                                          Long gsmDeviceId, TimingVo timingVo, String enableAlarm,
                                          String keyCode, String smsPush, Long gsmWhitelistId, String route, final Handler handler,
                                          int success, int fail, final String TAG) {
        // Same shape as setWifiDeviceRemind plus route and smsPush.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("route", route);
            json.put("gsmDeviceId", gsmDeviceId);
            if (timingVo != null) {
                JSONObject jsonChild = new JSONObject();
                jsonChild.put("minute", timingVo.getMinute());
                json.put("timingTime", jsonChild);
            }
            json.put("enableAlarm", enableAlarm);
            json.put("keyCode", keyCode);
            json.put("language", Utils.getAppLanguage());
            json.put("smsPush", smsPush);
            // gsmWhitelistId is sent only when it is not zero. Example: 0 omits the key, while 7
            // sends "gsmWhitelistId":7.
            if (gsmWhitelistId != 0l) {
                json.put("gsmWhitelistId", gsmWhitelistId);
            }
            requestPostBodyByJson(userId, token, handler, context, "host/setGsmDeviceRemind", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取wifi设备通知设置
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param wifiDeviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void getWifiDeviceRemind(Context context, String token, Long userId,
                                           Long wifiDeviceId, final Handler handler,
                                           int success, int fail, final String TAG) {
        // Sends only wifiDeviceId; the GSM version below also adds userId.
        JSONObject json = new JSONObject();
        try {
            json.put("wifiDeviceId", wifiDeviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/getWifiDeviceRemind", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取GSM设备手机短信通知
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param gsmDeviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void getGsmDeviceRemind(Context context, String token, Long userId,
                                          Long gsmDeviceId, final Handler handler,
                                          int success, int fail, final String TAG) {
        // Reads the SMS notice settings by gsmDeviceId and userId.
        JSONObject json = new JSONObject();
        try {
            json.put("gsmDeviceId", gsmDeviceId);
            json.put("userId", userId);
            requestPostBodyByJson(userId, token, handler, context, "host/getGsmDeviceRemind", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否点击过快
     *
     * @param handler
     * @param context
     * @return
     */
    private static boolean isFastClick(Handler handler, Context context, int fail) {
        // Returns true and sends the too-frequent text under fail when less than 500 ms have
        // passed since the last accepted throttled call. The comparison is strict, so a call
        // exactly 500 ms later passes, and the window is shared with sendRfZigbeeCode,
        // sendWifiCode and sendGsmCode.
        if ((System.currentTimeMillis() - lastClickTime) < 500) {
            Utils.sendHandlerMsg(handler, context.getResources().getString(R.string.return_error_no_opt_often_frequently), fail);
            return true;
        }
        // Only an accepted call moves the window start; rejected calls never push it further out.
        lastClickTime = System.currentTimeMillis();
        return false;
    }

    /**
     * 修改WIFI设备按键名称
     *
     * @param context
     * @param token
     * @param userId
     * @param rfDeviceId
     * @param rfKeyVoList
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void modifyWifiDeviceKeyName(Context context, Long userId, String token,
                                               Long rfDeviceId, List<WifiDeviceKeyVo> rfKeyVoList,
                                               final Handler handler, int success, int fail, final String TAG) {
        // rfDeviceId is sent as wifiDeviceId. wifiDeviceKeys is left out when the list is null or
        // empty.
        JSONObject json = new JSONObject();
        try {
            json.put("wifiDeviceId", rfDeviceId);
            json.put("userId", userId);
            JSONArray jsonArray = new JSONArray();
            if (rfKeyVoList != null && rfKeyVoList.size() > 0) {
                for (int i = 0; i < rfKeyVoList.size(); i++) {
                    JSONObject jsonChild = new JSONObject();
                    jsonChild.put("name", rfKeyVoList.get(i).getName());
                    jsonChild.put("key", rfKeyVoList.get(i).getKey());
                    // status is fixed at 0 for every key, whatever the key's current state.
                    jsonChild.put("status", 0);
                    jsonArray.put(jsonChild);
                }
                json.put("wifiDeviceKeys", jsonArray);
            }
            requestPostBodyByJson(userId, token, handler, context, "host/modifyWifiDeviceKeyName", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 开关WIFI设备消息通知
     */
    public static void setWifiDevicePush(Context context, String token, Long userId,
                                         Long wifiDeviceId, Integer isPush,
                                         final Handler handler, int success, int fail, final String TAG) {
        // isPush is an Integer flag forwarded as given; a null one drops it from the body.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("wifiDeviceId", wifiDeviceId);
            json.put("isPush", isPush);
            requestPostBodyByJson(userId, token, handler, context, "host/setWifiDevicePush", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开关GSM设备短信消息通知
     */
    public static void setGsmDevicePush(Context context, String token, Long userId,
                                        Long gsmDeviceId, Integer isPush,
                                        final Handler handler, int success, int fail, final String TAG) {
        // GSM counterpart of setWifiDevicePush, posting to host/setGsmDevicePush.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("gsmDeviceId", gsmDeviceId);
            json.put("isPush", isPush);
            requestPostBodyByJson(userId, token, handler, context, "host/setGsmDevicePush", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存增加萤石摄像机
     *
     * @param context
     * @param token
     * @param userId
     * @param phone
     * @param email
     * @param password
     * @param brand
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void saveCameraUserInfo(Context context, String token, Long userId,
                                          String phone, String email, String password, String brand,
                                          final Handler handler, int success, int fail, final String TAG) {
        // Sends the camera account fields, including password as given, to
        // host/saveCameraUserInfo; a null phone or email is dropped by JSONObject.put, so the
        // caller can send just one of them.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("phone", phone);
            json.put("email", email);
            json.put("password", password);
            json.put("brand", brand);
            requestPostBodyByJson(userId, token, handler, context, "host/saveCameraUserInfo", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存增加萤石摄像机，unionID和nickName使用userId
     *
     * @param context
     * @param token
     * @param userId
     * @param phone
     * @param email
     * @param password
     * @param brand
     * @param thirdType 三方用户类型，如微信WECHAT
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void saveCameraUserInfo(Context context, String token, Long userId,
                                          String phone, String email, String password, String brand, String thirdType,
                                          final Handler handler, int success, int fail, final String TAG) {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("phone", phone);
            json.put("email", email);
            json.put("password", password);
            // String concatenation turns userId into its decimal text for both fields; example:
            // 1024 becomes "1024".
            json.put("unionID", "" + userId);
            json.put("nickName", "" + userId);
            json.put("brand", brand);
            json.put("thirdType", thirdType);
            requestPostBodyByJson(userId, token, handler, context, "host/saveCameraUserInfo", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加摄像机
     *
     * @param context
     * @param userId
     * @param token
     * @param deviceSerial
     * @param brand
     * @param model
     * @param cameraPwd
     * @param guestPwd
     * @param rtspPwd
     * @param verificationCode
     * @param mac
     * @param ip
     * @param handler
     * @param success
     * @param fail
     * @param TAG
     */
    public static void addCamera(Context context, String token, Long userId,
                                 String deviceSerial, String brand, String model, String cameraPwd, String guestPwd,
                                 String rtspPwd, String verificationCode, String mac, String ip,
                                 final Handler handler, int success, int fail, final String TAG) {
        // Several parameters are renamed in the body: cameraPwd becomes userPwd and ip becomes
        // ipAddress, while guestPwd and rtspPwd keep their names.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("language", Utils.getAppLanguage());
            json.put("deviceSerial", deviceSerial);
            json.put("brand", brand);
            json.put("model", model);
            json.put("userPwd", cameraPwd);
            json.put("guestPwd", guestPwd);
            json.put("rtspPwd", rtspPwd);
            json.put("devicePwd", verificationCode);//设备校验码
            json.put("mac", mac);
            json.put("ipAddress", ip);
            requestPostBodyByJson(userId, token, handler, context, "host/addCamera", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取摄像机信息
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param cameraId
     * @param deviceSerial
     * @param brand
     * @param success
     * @param fail
     * @param TAG
     */
    public static void getCameraInfo(Context context, String token, Long userId,
                                     Long cameraId, String deviceSerial, String brand, final Handler handler,
                                     int success, int fail, final String TAG) {
        // Reads a camera by cameraId together with deviceSerial and brand.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("cameraId", cameraId);
            json.put("brand", brand);
            json.put("deviceSerial", deviceSerial);
            requestPostBodyByJson(userId, token, handler, context, "host/getCameraInfo", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除摄像头接口
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param cameraId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void deleteCamera(Context context, String token, Long userId,
                                    Long cameraId, final Handler handler,
                                    int success, int fail, final String TAG) {
        // Camera deletion does not pass through isFastClick.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("cameraId", cameraId);
            requestPostBodyByJson(userId, token, handler, context, "host/deleteCamera", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 摄像机共享接口
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param cameraId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void shareCamera(Context context, String token, Long userId,
                                   Long cameraId, final Handler handler,
                                   int success, int fail, final String TAG) {
        // Shares one camera by cameraId.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("cameraId", cameraId);
            requestPostBodyByJson(userId, token, handler, context, "host/shareCamera", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改摄像机昵称
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param cameraId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void modifyCamera(Context context, String token, Long userId,
                                    Long cameraId, String alias, final Handler handler,
                                    int success, int fail, final String TAG) {
        // Renames a camera; a null alias drops the key.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("cameraId", cameraId);
            json.put("alias", alias);
            requestPostBodyByJson(userId, token, handler, context, "host/modifyCamera", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加Lora主机
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param loraHostNo
     * @param addType
     * @param qrCode
     * @param success
     * @param fail
     * @param TAG
     */
    public static void addLoraHost(Context context, String token, Long userId,
                                   String loraHostNo, String addType, String qrCode, final Handler handler,
                                   int success, int fail, final String TAG) {
        // Adds a Lora host with its number, addType, qrCode and the app language.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("loraHostNo", loraHostNo);
            json.put("addType", addType);
            json.put("qrCode", qrCode);
            json.put("language", Utils.getAppLanguage());
            requestPostBodyByJson(userId, token, handler, context, "host/addLoraHost", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加lora设备
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param loraDeviceNo
     * @param addType
     * @param qrCode
     * @param success
     * @param fail
     * @param TAG
     */
    public static void addLoraDevice(Context context, String token, Long userId,
                                     Long loraHostId, String loraDeviceNo, String addType, String qrCode, final Handler handler,
                                     int success, int fail, final String TAG) {
        // loraDeviceNo is sent under deviceNo, and the host the device joins goes as loraHostId.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("deviceNo", loraDeviceNo);
            json.put("loraHostId", loraHostId);
            json.put("addType", addType);
            json.put("qrCode", qrCode);
            json.put("language", Utils.getAppLanguage());
            requestPostBodyByJson(userId, token, handler, context, "host/addLoraDevice", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取lora主机信息
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param loraHostId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void getLoraHostInfo(Context context, String token, Long userId,
                                       Long loraHostId, final Handler handler, int success, int fail, final String TAG) {
        // Reads one Lora host by loraHostId.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("loraHostId", loraHostId);
            requestPostBodyByJson(userId, token, handler, context, "host/getLoraHostInfo", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取lora设备信息
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param loraDeviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void getLoraDeviceInfo(Context context, String token, Long userId,
                                         Long loraDeviceId, final Handler handler, int success, int fail, final String TAG) {
        // Reads one Lora device by loraDeviceId.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("loraDeviceId", loraDeviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/getLoraDeviceInfo", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加GSM设备
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param deviceId
     * @param gsmCode
     * @param addType
     * @param qrCode
     * @param success
     * @param fail
     * @param TAG
     */
    public static void addGsmDevice(Context context, String token, Long userId, Long deviceId,
                                    String gsmCode, String addType, String qrCode, final Handler handler,
                                    int success, int fail, final String TAG) {
        // gsmCode is sent as deviceNo, along with addType, qrCode and language.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("deviceNo", gsmCode);
            json.put("addType", addType);
            json.put("qrCode", qrCode);
            json.put("language", Utils.getAppLanguage());
            requestPostBodyByJson(userId, token, handler, context, "host/addGsmDevice ", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除lora设备
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param loraDeviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void deleteLoraDevice(Context context, String token, Long userId,
                                        Long loraDeviceId, final Handler handler, int success, int fail, final String TAG) {
        // Deletes a Lora device without the fast-click check.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("loraDeviceId", loraDeviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/deleteLoraDevice", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除lora主机
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param loraHostId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void deleteLoraHost(Context context, String token, Long userId,
                                      Long loraHostId, final Handler handler, int success, int fail, final String TAG) {
        // Deletes a Lora host without the fast-click check.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("loraHostId", loraHostId);
            requestPostBodyByJson(userId, token, handler, context, "host/deleteLoraHost", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取lora操作记录
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param loraDeviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void getLoraOperateLog(Context context, String token, Long userId,
                                         Long loraDeviceId, final Handler handler, int success, int fail, final String TAG) {
        // Reads the operation log of one Lora device.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("loraDeviceId", loraDeviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/getLoraOperateLog", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享lora设备
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param loraHostId
     * @param loraDeviceIds
     * @param success
     * @param fail
     * @param TAG
     */
    public static void shareLoraDevice(Context context, String token, Long userId,
                                       Long loraHostId, List<Long> loraDeviceIds, final Handler handler, int success, int fail, final String TAG) {
        // Shares devices under one Lora host. Build failures are only printed.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("loraHostId", loraHostId);
            JSONArray jsonArray = new JSONArray();
            // loraDeviceIds is added only when the list has entries, so an empty selection sends
            // the host id alone.
            if (loraDeviceIds != null && loraDeviceIds.size() > 0) {
                for (int i = 0; i < loraDeviceIds.size(); i++) {
                    jsonArray.put(loraDeviceIds.get(i));
                }
                json.put("loraDeviceIds", jsonArray);
            }
            requestPostBodyByJson(userId, token, handler, context, "host/shareLoraDevice", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改lora设备信息
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param loraDeviceId
     * @param deviceType
     * @param alis
     * @param places
     * @param icon
     * @param success
     * @param fail
     * @param TAG
     */
    public static void modifyLoraDevice(Context context, String token, Long userId,
                                        Long loraDeviceId, String deviceType, String alis, String places, String icon, final Handler handler, int success, int fail,
                                        final String TAG) {
        // alis is sent as alias and places as place, with deviceType and icon under their own
        // names.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("loraDeviceId", loraDeviceId);
            json.put("deviceType", deviceType);
            json.put("alias", alis);
            json.put("place", places);
            json.put("icon", icon);
            requestPostBodyByJson(userId, token, handler, context, "host/modifyLoraDevice", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开关Lora设备消息通知
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param loraHostId
     * @param isPush
     * @param success
     * @param fail
     * @param TAG
     */
    public static void setLoraPush(Context context, String token, Long userId,
                                   Long loraHostId, Integer isPush, final Handler handler,
                                   int success, int fail, final String TAG) {
        // isPush is an Integer forwarded as given for the whole Lora host.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("loraHostId", loraHostId);
            json.put("isPush", isPush);
            requestPostBodyByJson(userId, token, handler, context, "host/setLoraPush", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询lora防区任务
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param loraHostId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void queryLoraDefenceTasks(Context context, String token, Long userId,
                                             Long loraHostId, final Handler handler,
                                             int success, int fail, final String TAG) {
        // Lists the defence tasks of one Lora host.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("loraHostId", loraHostId);
            requestPostBodyByJson(userId, token, handler, context, "host/queryLoraDefenceTasks", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除lora防区任务
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param loraHostId
     * @param defenceTaskId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void deleteLoraDefenceTask(Context context, String token, Long userId,
                                             Long loraHostId, Long defenceTaskId, final Handler handler,
                                             int success, int fail, final String TAG) {
        // Deletes one defence task by defenceTaskId under its host.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("loraHostId", loraHostId);
            json.put("defenceTaskId", defenceTaskId);
            requestPostBodyByJson(userId, token, handler, context, "host/deleteLoraDefenceTask", success, fail,
                    json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改lora防区任务
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param body
     * @param success
     * @param fail
     * @param TAG
     */
    public static void modifyLoraDefenceTask(Context context, String token, Long userId,
                                             String body, final Handler handler,
                                             int success, int fail, final String TAG) {
        // Pass-through of the caller's task JSON to host/modifyLoraDefenceTask.
        try {
            requestPostBodyByJson(userId, token, handler, context, "host/modifyLoraDefenceTask", success, fail, body, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置lora定时任务
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param body
     * @param success
     * @param fail
     * @param TAG
     */
    public static void setLoraTimingTask(Context context, String token, Long userId,
                                         String body, final Handler handler,
                                         int success, int fail, final String TAG) {
        // Pass-through of the caller's task JSON to host/setLoraTimingTask.
        try {
            requestPostBodyByJson(userId, token, handler, context, "host/setLoraTimingTask", success, fail, body, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * lora设置设备撤防布防变换
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param loraDeviceId
     * @param deviceType
     * @param defenceStatus
     * @param success
     * @param fail
     * @param TAG
     */
    public static void loraSetDefence(Context context, String token, Long userId,
                                      Long loraDeviceId, String deviceType, String defenceStatus, final Handler handler,
                                      int success, int fail, final String TAG) {
        // defenceStatus and deviceType are strings here, while cameraSetDefence sends
        // defenceStatus as an Integer.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("loraDeviceId", loraDeviceId);
            json.put("language", Utils.getAppLanguage());
            json.put("deviceType", deviceType);
            json.put("defenceStatus", defenceStatus);
            requestPostBodyByJson(userId, token, handler, context, "host/loraSetDefence", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * lora设置lora设备的警号模式,或者模式响应时间
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param loraDeviceId
     * @param alarmType
     * @param alarmTime
     * @param success
     * @param fail
     * @param TAG
     */
    public static void setLoraHornAlarmType(Context context, String token, Long userId,
                                            Long loraDeviceId, String alarmType, String alarmTime, final Handler handler,
                                            int success, int fail, final String TAG) {
        // alarmType and alarmTime are strings forwarded without conversion.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("loraDeviceId", loraDeviceId);
            json.put("alarmType", alarmType);
            json.put("alarmTime", alarmTime);
            requestPostBodyByJson(userId, token, handler, context, "host/setLoraHornAlarmType", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询警号列表
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param loraHostId
     * @param loraDeviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void queryLoraHorns(Context context, String token, Long userId,
                                      Long loraHostId, Long loraDeviceId, final Handler handler,
                                      int success, int fail, final String TAG) {
        // Lists horns for the given Lora host and device ids.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("loraDeviceId", loraDeviceId);
            json.put("loraHostId", loraHostId);
            requestPostBodyByJson(userId, token, handler, context, "host/queryLoraHorns", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定警号给对应的传感器
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param loraDeviceId
     * @param loraHornIds
     * @param success
     * @param fail
     * @param TAG
     */
    public static void bindLoraHorns(Context context, String token, Long userId,
                                     Long loraDeviceId, List<Long> loraHornIds, final Handler handler, int success, int fail, final String TAG) {
        // Binds horns to one sensor device. Build failures are only printed.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("loraDeviceId", loraDeviceId);
            JSONArray jsonArray = new JSONArray();
            // loraHornIds is added only when the list is non-empty, so an empty list sends no
            // array rather than [].
            if (loraHornIds != null && loraHornIds.size() > 0) {
                for (int i = 0; i < loraHornIds.size(); i++) {
                    jsonArray.put(loraHornIds.get(i));
                }
                json.put("loraHornIds", jsonArray);
            }
            requestPostBodyByJson(userId, token, handler, context, "host/bindLoraHorns", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询可以绑定的lora主机列表
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param loraDeviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void queryUserLoraHosts(Context context, String token, Long userId,
                                          Long loraDeviceId, final Handler handler,
                                          int success, int fail, final String TAG) {
        // Lists the Lora hosts the user can bind the given device to.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("loraDeviceId", loraDeviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/queryUserLoraHosts", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解绑或者绑定lora传感器
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param loraHostId
     * @param loraDeviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void changeBindLoraHost(Context context, String token, Long userId,
                                          Long loraHostId, Long loraDeviceId, final Handler handler, int success, int fail, final String TAG) {
        // The body holds only the host and device ids and has no flag for bind versus unbind.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("loraHostId", loraHostId);
            json.put("loraDeviceId", loraDeviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/changeBindLoraHost", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 摄像机设置防区
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param cameraId
     * @param defenceStatus
     * @param success
     * @param fail
     * @param TAG
     */
    public static void cameraSetDefence(Context context, String token, Long userId,
                                        Long cameraId, Integer defenceStatus, final Handler handler, int success, int fail, final String TAG) {
        // defenceStatus is an Integer here; a null value drops it from the body.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("cameraId", cameraId);
            json.put("defenceStatus", defenceStatus);
            requestPostBodyByJson(userId, token, handler, context, "host/cameraSetDefence ", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询摄像机列表
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param deviceId
     * @param success
     * @param fail
     * @param TAG
     */
    public static void queryUserCameras(Context context, String token, Long userId,
                                        Long deviceId, final Handler handler, int success, int fail, final String TAG) {
        // Lists the user's cameras for the given deviceId.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("deviceId", deviceId);
            requestPostBodyByJson(userId, token, handler, context, "host/queryUserCameras ", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定摄像机
     *
     * @param context
     * @param handler
     * @param userId
     * @param token
     * @param deviceId
     * @param cameraId
     * @param deviceType
     * @param success
     * @param fail
     * @param TAG
     */
    public static void bindCamera(Context context, String token, Long userId,
                                  Long deviceId, Long cameraId, String deviceType, final Handler handler, int success, int fail, final String TAG) {
        // deviceId and deviceType name the device the camera is bound to.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("deviceId", deviceId);
            json.put("cameraId", cameraId);
            json.put("deviceType", deviceType);
            requestPostBodyByJson(userId, token, handler, context, "host/bindCamera ", success, fail, json.toString(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
