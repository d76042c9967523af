/*
 * Handles JPush broadcasts. It stores the registration id, logs custom messages, received
 * notifications and connection changes, and sends a tapped notification to a device screen.
 * onReceive reads the signed-in user id from the xhouse preferences, drops intents with empty
 * extras, then dispatches on the intent action. openNotification parses deviceType and deviceId
 * from the JSON extra. If MainActivity is alive and both fields are set, it unwinds the stack back
 * to MainActivity and opens the matching detail screen; otherwise it finishes every activity and
 * restarts from SplashActivity.
 */
package com.sylator.xhouse.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.XHouseApplication;
import com.sylator.xhouse.ui.activity.LoraDeviceDetailActivity;
import com.sylator.xhouse.ui.activity.LoraHostDetailActivity;
import com.sylator.xhouse.ui.activity.MainActivity;
import com.sylator.xhouse.ui.activity.SplashActivity;
import com.sylator.xhouse.ui.activity.WifiControlDetailActivity;
import com.yaokan.sdk.utils.Logger;

import org.json.JSONObject;

/**
 * 自定义接收器
 * 继承BroadcastReceiver（广播接收者）
 */
public class JPushReceiver extends BroadcastReceiver{
    private static final String TAG = "JIGUANG";
    private NotificationManager nm;
    /**
     * Set only when the stored string is non-empty; otherwise it keeps whatever an earlier call on
     * this instance left.
     */
    private Long userId;
    private SharedPreferences sp;
    /**
     * Static, so the last registration id received can be read from other classes without a
     * receiver instance.
     */
    public static String regId;
    @Override
    public void onReceive(Context context, Intent intent) {
        if (nm == null) {
            nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // The user id is stored as a string under the key userId and parsed to a Long.
        sp = context.getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        String uId = sp.getString("userId","");
        if (!TextUtils.isEmpty(uId) && !"".equals(uId)){
            userId = Long.parseLong(uId);
        }
        try {
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "onReceive - " + intent.getAction() + ", extras: ");
            // Every handled action reads the extras, so an intent without extras is dropped before
            // dispatch.
            if (bundle == null || bundle.isEmpty()) {
                Log.d(TAG, "[MyReceiver] : bundle == null||bundle.isEmpty()");
                return;
            }
            // A missing or zero user id is only logged; the action below is still dispatched.
            if (userId == null || userId == 0){
                Log.d(TAG, "[MyReceiver] : 请停止广播");
            }
            // For JPush REGISTRATION_ID
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] JPush 用户注册成功,接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接受到推送下来的自定义消息(内容为): " + bundle.getString("cn.jpush.android.MESSAGE"));
                // Get title and content of this message
                String title = bundle.getString("cn.jpush.android.TITLE");
                String message = bundle.getString("cn.jpush.android.MESSAGE");

                // A message without a title is dropped before its extras are read.
                if (title == null) {
                    Logger.w(TAG, "[MyReceiver] Unexpected: empty title (friend). Give up");
                    return;
                }
                // Get extras
                String extrasString = bundle.getString("cn.jpush.android.EXTRA");

                if (extrasString == null || "".equals(extrasString)) {
                    return;
                }
                try {
                    JSONObject extrasObject = new JSONObject(extrasString);

                    // getLong and getString throw when a key is missing or cannot be converted,
                    // which lands in the catch below. For example,
                    // {"deviceId":"42","deviceType":"LORA_HOST"} gives 42 and LORA_HOST. The
                    // parsed values are only logged.
                    Long deviceId = extrasObject.getLong("deviceId");
                    String deviceType = extrasObject.getString("deviceType");
                    Log.d(TAG, "onReceive: "+ deviceId + "::" + deviceType);

                } catch (Exception e) {
                    Logger.w(TAG, "Unexpected: extras is not a valid json", e);
                    return;
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                receivingNotification(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                openNotification(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            }else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Reads as false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            Log.e(TAG, "Exception: "+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 接收通知
     * @param context 上下文
     * @param bundle 内容Bundle
     */
    private void receivingNotification(Context context, Bundle bundle){
        Logger.d(TAG, "[MyReceiver] title : " + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
        Logger.d(TAG, "[MyReceiver] message : " + bundle.getString("cn.jpush.android.ALERT"));
        Logger.d(TAG, "[MyReceiver] extras : " + bundle.getString("cn.jpush.android.EXTRA"));

        final String extras = bundle.getString("cn.jpush.android.EXTRA");
        // 收到的通知只记录日志，不做任何处理
        if (!TextUtils.isEmpty(extras)) {
            Log.d(TAG, "[MyReceiver] " + "接收到推送下来的通知附加字段" + extras);
        }
    }

    /**
     * 打开通知
     * @param context 上下文
     * @param bundle 内容Bundle
     */
    private void openNotification(Context context, Bundle bundle){
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        String deviceType = "";
        String deviceId = "";
        // optString returns "" for a missing key, so absent fields arrive as empty strings rather
        // than null; a JSON number such as 42 comes back as "42".
        try {
            JSONObject extrasObject = new JSONObject(extras);
            deviceType = extrasObject.optString("deviceType");
            deviceId = extrasObject.optString("deviceId");
            Log.d(TAG, "[MyReceiver]deviceType: "+ deviceType+ "::"+deviceId);
        } catch (Exception e) {
            // If the extra cannot be parsed as JSON, nothing is opened.
            Logger.w(TAG, "Unexpected: extras is not a valid json", e);
            return;
        }
        // With MainActivity alive and both fields non-empty, the stack is unwound and a screen
        // opened; any other case restarts the app from SplashActivity. For example, an extra with
        // no deviceId yields "" and takes the splash path.
        if (AppManager.getAppManager().isExistActivity(MainActivity.class) && deviceType != null && !"".equals(deviceType) && deviceId != null && !"".equals(deviceId)){
            // Finishes the top activity until MainActivity is current; the isExistActivity check
            // above means MainActivity is in the stack, which is what ends the loop.
            while(!AppManager.getAppManager().currentActivity().getClass().equals(MainActivity.class)){
                Log.d(TAG, "openNotification: "+AppManager.getAppManager().currentActivity().getClass().getName());
                AppManager.getAppManager().finishActivity();
            }
            Intent i = new Intent();
            // WIFI_CONTROL, LORA_HOST and the three LORA_DM/LORA_BD/LORA_AH types each get their
            // own screen plus deviceType and deviceId as a long; any other type opens MainActivity
            // with no extras.
            if ("WIFI_CONTROL".equals(deviceType)) {
                i.setClass(context, WifiControlDetailActivity.class);
                i.putExtra("deviceType", deviceType);
                // "42" becomes 42L; a non-numeric id throws here, onReceive's catch absorbs it,
                // and no activity starts.
                i.putExtra("deviceId", Long.parseLong(deviceId));
            }else if ("LORA_HOST".equals(deviceType)) {
                i.setClass(context, LoraHostDetailActivity.class);
                i.putExtra("deviceType", deviceType);
                i.putExtra("deviceId", Long.parseLong(deviceId));
            }else if ("LORA_DM".equals(deviceType) || "LORA_BD".equals(deviceType) || "LORA_AH".equals(deviceType)) {
                i.setClass(context, LoraDeviceDetailActivity.class);
                i.putExtra("deviceType", deviceType);
                i.putExtra("deviceId", Long.parseLong(deviceId));
            } else {        //跳转到App首页
                i.setClass(context, MainActivity.class);
            }
            // NEW_TASK is required because the receiver's context is not an Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }else {
            // Every open activity is finished first, so the splash screen starts on a fresh stack.
            AppManager.getAppManager().finishAllActivity();
            Intent i = new Intent(XHouseApplication.getInstances(), SplashActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}
