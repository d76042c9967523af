/*
 * Static helpers shared across the app, with no instances and almost no state of their own. They
 * post string messages to Handlers, turn device-type, room, area and language strings into image
 * or text ids, treat null and "null"-like text as empty, and build a User from a server JSON
 * object. They also convert dp and px, make 8-digit random strings and hex text, and end a session
 * by clearing saved login values and the shared Common fields before opening the login screen. The
 * only stored value is the density that dip2px caches on its first call.
 */
package com.sylator.xhouse.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.AppManager;
import com.sylator.xhouse.base.XHouseApplication;
import com.sylator.xhouse.common.Common;
import com.sylator.xhouse.entity.User;
import com.sylator.xhouse.ui.activity.LoginActivity;
import com.yaokan.sdk.model.KeyCode;
import com.yaokan.sdk.model.RemoteControl;
import com.yaokan.sdk.utils.Utility;
import com.yaokan.sdk.wifi.DeviceController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONObject;

/**
 * Android APP开发中一些常用的小功能总结
 */
public class Utils {

    /**
     * 发送Handler 消息
     * @param handler handler
     * @param obj 传递信息的类型
     * @param handleID handler对应的调用方
     */
    public static void sendHandlerMsg(Handler handler, String obj, int handleID) {
        // A null handler drops the message silently, so callers may pass null without a guard.
        if (handler == null) {
            return;
        }
        // obtainMessage takes a Message from the shared pool and sets this handler as its target,
        // so sendMessage delivers it to this handler's handleMessage on the handler's own looper
        // thread.
        Message msg = handler.obtainMessage();
        // what carries handleID, so one handler can tell its callers apart with a switch, while
        // obj carries the string payload.
        msg.what = handleID;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    /**
     * 发送Handler 消息
     * @param handler handler
     * @param obj 传递信息的类型
     * @param handleID handler对应的调用方
     * @param delayTime 延迟的时间
     */
    public static void sendHandlerMsgDelayed(Handler handler, String obj, int handleID, long delayTime) {
        // handler must be non-null here, because it is dereferenced without the check that
        // sendHandlerMsg makes.
        Message msg = handler.obtainMessage();
        msg.what = handleID;
        msg.obj = obj;
        // delayTime is in milliseconds and counts from the current uptime, so 2000 queues the
        // message about two seconds from now.
        handler.sendMessageDelayed(msg,delayTime);
    }

    /**
     * 获取用户的展示名称（优先使用用户昵称）
     * @param user 当前用户
     * @return userName
     */
    public static String getShowName(User user) {
        // user must be non-null, since both getters are called on it straight away.
        String userName = user.getNickName();
        String userAccount = user.getAccount();
        // The nickname counts as missing when it is null, empty or the literal text "null". For
        // example, a nickName of "null" with account "a@b" returns "a@b". The account is not
        // checked, so a missing nickname with a null account gives null.
        if (userName==null || "".equals(userName) || "null".equals(userName)) {
            userName = userAccount;
        }
        return userName;
    }

    /**
     * 判断字符串是否为空
     * @param text 需要判断的字符串
     * @return status
     */
    public static boolean textIsEmpty(String text) {
        // Only the lowercase text "null" counts as empty here, while checkStringIsEmpty also
        // accepts "NULL" and "Null". Blank text such as " " is not treated as empty.
        if (text==null || "".equals(text) || "null".equals(text)) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * 将地理位置名称转成ID
     * @param area 地理位置名称
     * @return areaID
     */
    public static int areaToResourceID(String area) {
        // China is the default, so a null or unknown area, or a case mismatch such as "asia",
        // gives the China string. Each branch matches the Chinese or the English label exactly, as
        // the labels are written here.
        int areaID = R.string.area_china;
        if ("南极洲".equals(area) || "Antarctica".equals(area)) {
            areaID = R.string.area_antarctica;
        }else if ("中国".equals(area) || "China".equals(area)) {
            areaID = R.string.area_china;
        }else if ("亚洲".equals(area) || "Asia".equals(area)) {
            areaID = R.string.area_asia;
        }else if ("非洲".equals(area) || "Africa".equals(area)) {
            areaID = R.string.area_africa;
        }else if ("欧洲".equals(area) || "Europ".equals(area)) {
            areaID = R.string.area_europ;
        }else if ("南美洲".equals(area) || "South America".equals(area)) {
            areaID = R.string.area_south_america;
        }else if ("北美洲".equals(area) || "North America".equals(area)) {
            areaID = R.string.area_north_america;
        }else if ("大洋洲".equals(area) || "Oceania".equals(area)) {
            areaID = R.string.area_oceania;
        }
        return areaID;
    }

    /**
     * 将语言名称转换成ID
     * @param language 语言名称
     * @return languageID
     */
    public static int languageToResourceID(String language) {
        // English is the fallback: null, unknown text, or either English label all give
        // txt_english, and only the two Simplified Chinese labels change the result.
        int languageID = R.string.txt_english;
        if ("简体中文".equals(language) || "Simplified Chinese".equals(language)) {
            languageID = R.string.txt_simplified_chinese;
        }else if ("英语".equals(language) || "English".equals(language)) {
            languageID = R.string.txt_english;
        }
        return languageID;
    }

    /**
     * 根据设备的类型判断其对应的图像
     * 如果是多路设备，取其子设备的类型
     * @param deviceType 设备类型
     * @return 显示图标的ID
     */
    public static int getDeviceResourceIDByType(String deviceType) {
        // A null, empty or unmatched type all give the infrared repeater image, so a usable image
        // id always comes back. Numeric types are compared as text, so "07" does not match "7".
        int deviceimg = R.mipmap.home_infrared_repeater;
        if (deviceType == null || "".equals(deviceType)) {
            deviceimg = R.mipmap.home_infrared_repeater;
        }else {
            if ("7".equals(deviceType)) {
                deviceimg = R.mipmap.home_air_condition;
            }else if ("6".equals(deviceType)) {
                deviceimg = R.mipmap.home_fan;
            }else if ("15".equals(deviceType)) {
                deviceimg = R.mipmap.home_air_cleaner;
            }else if ("13".equals(deviceType)) {
                deviceimg = R.mipmap.home_audio;
            }else if ("3".equals(deviceType)) {
                deviceimg = R.mipmap.home_dvd;
            }else if ("1".equals(deviceType)) {
                deviceimg = R.mipmap.home_tv_top_box;
            }else if ("2".equals(deviceType)) {
                deviceimg = R.mipmap.home_tv;
            }else if ("10".equals(deviceType)) {
                deviceimg = R.mipmap.home_tv_box;
            }else if ("8".equals(deviceType)) {
                deviceimg = R.mipmap.home_smart_lamp;
            }else if ("12".equals(deviceType)) {
                deviceimg = R.mipmap.home_sweepingrobot;
            }else if ("RF_GH".equals(deviceType) || "LORA_HOST".equals(deviceType)) {
                deviceimg = R.mipmap.home_rf_gateway_host;
            }else if ("RF_RC".equals(deviceType)) {
                deviceimg = R.mipmap.home_rf_remote;
            }else if ("RF_ONE_LCP".equals(deviceType) || "RF_DP".equals(deviceType)) {
                deviceimg = R.mipmap.home_light_1;
            }else if ("RF_TWO_LCP".equals(deviceType)) {
                deviceimg = R.mipmap.home_light_2;
            }else if ("RF_THREE_LCP".equals(deviceType)) {
                deviceimg = R.mipmap.home_light_3;
            }else if ("RF_CC".equals(deviceType)) {
                deviceimg = R.mipmap.home_curtain;
            }else if ("RF_OW".equals(deviceType)) {
                deviceimg = R.mipmap.home_window_flat_open;
            }else if ("RF_SW".equals(deviceType)) {
                deviceimg = R.mipmap.home_window_panning;
            }else if ("RF_SDC".equals(deviceType)) {
                deviceimg = R.mipmap.home_door_pan;
            }else if ("RF_ODC".equals(deviceType)) {
                deviceimg = R.mipmap.home_door_flat_open;
            }else if ("RF_SS".equals(deviceType)) {
                deviceimg = R.mipmap.home_smart_socket;
            }else if ("RF_LRC".equals(deviceType)) {
                deviceimg = R.mipmap.home_learn_rf_remote;
            }else if ("BLUETOOTH_DEVICE".equals(deviceType)) {
                deviceimg = R.mipmap.home_bluetooth;
            }else if("SMART_LOCK".equals(deviceType) || "NB_LOCK".equals(deviceType)){
                deviceimg = R.mipmap.home_lock;
            }else if ("ZIGBEE_ONE_LCP".equals(deviceType)) {
                deviceimg = R.mipmap.home_light_1;
            }else if ("ZIGBEE_TWO_LCP".equals(deviceType)) {
                deviceimg = R.mipmap.home_light_2;
            }else if ("ZIGBEE_THREE_LCP".equals(deviceType)) {
                deviceimg = R.mipmap.home_light_3;
            }else if ("ZIGBEE_SS".equals(deviceType) || "WIFI_SS".equals(deviceType)) {
                deviceimg = R.mipmap.home_smart_socket;
            }else if ("WIFI_SS86".equals(deviceType)) {
                deviceimg = R.mipmap.home_wifi_wall_socket86;
            }else if ("WIFI_SSMINI".equals(deviceType)) {
                deviceimg = R.mipmap.home_wifi_smart;
            }else if ("WIFI_SSUS".equals(deviceType)) {
                deviceimg = R.mipmap.home_wifi_wall_socket_us;
            }else if ("INFRARED_LEARN_AIR_CONDITIONING".equals(deviceType)
                    || "INFRARED_LEARN_FAN".equals(deviceType)
                    || "INFRARED_LEARN_TV".equals(deviceType)) {
                deviceimg = R.mipmap.home_infrared_learn;
            }else if ("WIFI_ONE_LCP".equals(deviceType)) {
                deviceimg = R.mipmap.home_light_1;
            }else if ("WIFI_TWO_LCP".equals(deviceType)) {
                deviceimg = R.mipmap.home_light_2;
            }else if ("WIFI_THREE_LCP".equals(deviceType)) {
                deviceimg = R.mipmap.home_light_3;
            }else if ("WIFI_CONTROL".equals(deviceType)) {
                deviceimg = R.mipmap.home_wifi_control;
            }else if ("WIFI_REMOTE_CONTROL".equals(deviceType)) {
                deviceimg = R.mipmap.home_wifi_control_pro;
            }else if ("JW".equals(deviceType)) {
                deviceimg = R.mipmap.home_camera_gw;
            }else if ("LORA_AH".equals(deviceType)) {
                deviceimg = R.mipmap.home_lora_alarm;
            }else if ("LORA_BD".equals(deviceType)) {
                deviceimg = R.mipmap.home_lora_ir_sensor;
            }else if ("LORA_DM".equals(deviceType)) {
                deviceimg = R.mipmap.home_lora_door_sensor;
            }else if ("LORA_EB".equals(deviceType)) {
                deviceimg = R.mipmap.home_lora_eb;
            }else if ("LORA_IC".equals(deviceType)) {
                deviceimg = R.mipmap.home_lora_ic;
            }else if ("LORA_SA".equals(deviceType)) {
                deviceimg = R.mipmap.home_lora_sa;
            }else if ("GSM_CONTROL".equals(deviceType)) {
                deviceimg = R.mipmap.home_gsm;
            }else if ("JW_RF".equals(deviceType)) {
                deviceimg = R.mipmap.home_camera_rf_gw;
            }
        }
        return deviceimg;
    }

    /**
     * 根据设备的类型判断其对应的图像
     * @param deviceType 设备类型
     * @return 显示图标的ID
     */
    public static int getDeviceIconResourceIDByType(String deviceType) {
        // This set only covers the numeric appliance codes and the infrared-learn types. Every
        // other type, RF, ZIGBEE, WIFI and LORA included, falls back to the infrared repeater
        // icon.
        int deviceimg = R.mipmap.device_infrared_repeater;
        if (deviceType == null || "".equals(deviceType)) {
            deviceimg = R.mipmap.device_infrared_repeater;
        }else {
            if ("7".equals(deviceType)) {
                deviceimg = R.mipmap.device_air_condition;
            }else if ("6".equals(deviceType)) {
                deviceimg = R.mipmap.device_fan;
            }else if ("15".equals(deviceType)) {
                deviceimg = R.mipmap.device_air_cleaner;
            }else if ("13".equals(deviceType)) {
                deviceimg = R.mipmap.device_audio;
            }else if ("3".equals(deviceType)) {
                deviceimg = R.mipmap.device_dvd;
            }else if ("1".equals(deviceType)) {
                deviceimg = R.mipmap.device_tv_top_box;
            }else if ("2".equals(deviceType)) {
                deviceimg = R.mipmap.device_tv;
            }else if ("10".equals(deviceType)) {
                deviceimg = R.mipmap.device_tv_box;
            }else if ("8".equals(deviceType)) {
                deviceimg = R.mipmap.device_smart_lamp;
            }else if ("12".equals(deviceType)) {
                deviceimg = R.mipmap.device_sweepingrobot;
            }else if ("INFRARED_LEARN_AIR_CONDITIONING".equals(deviceType)
                    || "INFRARED_LEARN_FAN".equals(deviceType)
                    || "INFRARED_LEARN_TV".equals(deviceType)) {
                deviceimg = R.mipmap.device_infrared_learn;
            }
        }
        return deviceimg;
    }

    /**
     * 获取设备类型对应的图标
     * @param deviceType 设备类型
     * @return imgId 显示图标的Id，未匹配时为0
     */
    public static int getImgByDeviceType(String deviceType){
        // The result stays 0 when nothing matches, and 0 is not a valid resource id, so callers
        // must test for 0 before showing the image. Each comparison calls equals on the constant,
        // so a null type also returns 0.
        int imgId = 0;
        if("RF_RC".equals(deviceType)){
            imgId = R.mipmap.device_rf_remote;
        }else if("RF_ONE_LCP".equals(deviceType)){
            imgId = R.mipmap.device_light_1;
        }else if("RF_TWO_LCP".equals(deviceType)){
            imgId = R.mipmap.device_light_2;
        }else if("RF_THREE_LCP".equals(deviceType)
                || "RF_DP".equals(deviceType)){
            imgId = R.mipmap.device_light_3;
        }else if("RF_CC".equals(deviceType)){
            imgId = R.mipmap.device_curtain;
        }else if("RF_OW".equals(deviceType)){
            imgId = R.mipmap.device_window_flat_open;
        }else if("RF_SW".equals(deviceType)){
            imgId = R.mipmap.device_window_panning;
        }else if("RF_SDC".equals(deviceType)){
            imgId = R.mipmap.device_door_pan;
        }else if("RF_ODC".equals(deviceType)){
            imgId = R.mipmap.device_door_flat_open;
        }else if("RF_SS".equals(deviceType)){
            imgId = R.mipmap.device_smart_socket;
        }else if("RF_LRC".equals(deviceType)){
            imgId = R.mipmap.device_learn_rf_remote;
        }else if("INFRARED_GH".equals(deviceType)){
            imgId = R.mipmap.device_infrared_repeater;
        }else if("RF_GH".equals(deviceType) || "LORA_HOST".equals(deviceType)){
            imgId = R.mipmap.device_rf_gateway;
        }else if("INFRARED_AIR_CONDITIONING".equals(deviceType)){
            imgId = R.mipmap.device_air_condition;
        }else if("INFRARED_FAN".equals(deviceType)){
            imgId = R.mipmap.device_fan;
        }else if("INFRARED_TV".equals(deviceType)){
            imgId = R.mipmap.device_tv;
        }else if("7".equals(deviceType)){
            imgId = R.mipmap.device_air_condition;
        }else if("6".equals(deviceType)){
            imgId = R.mipmap.device_fan;
        }else if("15".equals(deviceType)){
            imgId = R.mipmap.device_air_cleaner;
        }else if("2".equals(deviceType)){
            imgId = R.mipmap.device_tv;
        }else if("ZIGBEE_ONE_LCP".equals(deviceType)){
            imgId = R.mipmap.device_light_1;
        }else if("ZIGBEE_TWO_LCP".equals(deviceType)){
            imgId = R.mipmap.device_light_2;
        }else if("ZIGBEE_THREE_LCP".equals(deviceType)){
            imgId = R.mipmap.device_light_3;
        }else if("ZIGBEE_SS".equals(deviceType)
                || "WIFI_SS".equals(deviceType)){
            imgId = R.mipmap.device_smart_socket;
        }else if("WIFI_SS86".equals(deviceType)){
            imgId = R.mipmap.device_wifi_wall_socket86;
        }else if("WIFI_SSMINI".equals(deviceType)){
            imgId = R.mipmap.device_wifi_smart;
        }else if("WIFI_SSUS".equals(deviceType)){
            imgId = R.mipmap.device_wifi_wall_socket_us;
        }else if("INFRARED_LEARN_AIR_CONDITIONING".equals(deviceType)
                || "INFRARED_LEARN_TV".equals(deviceType)
                || "INFRARED_LEARN_FAN".equals(deviceType)){
            imgId = R.mipmap.device_infrared_learn;
        }else if("WIFI_ONE_LCP".equals(deviceType)){
            imgId = R.mipmap.device_light_1;
        }else if("WIFI_TWO_LCP".equals(deviceType)){
            imgId = R.mipmap.device_light_2;
        }else if("WIFI_THREE_LCP".equals(deviceType)){
            imgId = R.mipmap.device_light_3;
        }else if("WIFI_CONTROL".equals(deviceType)){
            imgId = R.mipmap.device_wifi_control;
        }else if("WIFI_REMOTE_CONTROL".equals(deviceType)){
            imgId = R.mipmap.device_wifi_control_pro;
        }else if("CAMERA".equals(deviceType)){
            imgId = R.mipmap.device_camera_gw;
        }else if("LORA_AH".equals(deviceType)){
            imgId = R.mipmap.deviced_lora_alarm;
        }else if("LORA_BD".equals(deviceType)){
            imgId = R.mipmap.deviced_lora_ir_sensor;
        }else if("LORA_DM".equals(deviceType)
                || "LORA_EB".equals(deviceType)
                || "LORA_IC".equals(deviceType)
                || "LORA_SA".equals(deviceType)){
            imgId = R.mipmap.deviced_lora_door_sensor;
        }else if("SMART_LOCK".equals(deviceType) || "NB_LOCK".equals(deviceType)){
            imgId = R.mipmap.device_lock;
        }else if("BLUETOOTH_DEVICE".equals(deviceType)){
            imgId = R.mipmap.device_bluetooth;
        }
        return imgId;
    }

    /**
     * 解析从服务端返回来的User信息
     * @param jObject 解析的JSONObject
     * @return user
     */
    public static User pareUserJson(JSONObject jObject) {
        // user stays null whenever parsing fails, so a null return is how callers learn the JSON
        // was unusable.
        User user = null;
        try {
            // Every key read below is required: getLong and getString throw JSONException when a
            // key is absent or getLong cannot read a number. The exception is caught further down
            // and null is returned.
            Long userId = jObject.getLong("id");
            String name = jObject.getString("name");
            String saasCode = jObject.getString("saasCode");
            String phone = jObject.getString("phone");
            String email = jObject.getString("email");
            String nickName = jObject.getString("nickName");
            String profilePhoto = jObject.getString("profilePhoto");
            String thirdType = jObject.getString("thirdType");
            String thirdNo = jObject.getString("thirdNo");
            String bindDevicesStr = jObject.getString("bindDevices");
            int bindDevices = 0;
            // The count arrives as text and is parsed only when it has content, so absent-like
            // values leave it at 0. For example, "3" gives 3, but "abc" throws
            // NumberFormatException and the whole user becomes null.
            if(bindDevicesStr!=null && !"null".equals(bindDevicesStr) && !"".equals(bindDevicesStr)){
                bindDevices = Integer.parseInt(bindDevicesStr);
            }
            String thirdFirstLoginStr = jObject.getString("thirdFirstLogin");
            int thirdFirstLogin = 0;
            // thirdFirstLogin follows the same rule as bindDevices: it defaults to 0 and a
            // non-numeric value makes the whole parse fail.
            if(thirdFirstLoginStr!=null && !"null".equals(thirdFirstLoginStr) && !"".equals(thirdFirstLoginStr)){
                thirdFirstLogin = Integer.parseInt(thirdFirstLoginStr);
            }
            user = new User();
            user.setUserId(userId);
            user.setName(name);
            user.setSaasCode(saasCode);
            user.setPhone(phone);
            user.setEmail(email);
            user.setNickName(nickName);
            user.setProfilePhoto(profilePhoto);
            user.setThirdType(thirdType);
            user.setThirdNo(thirdNo);
            user.setBindDevices(bindDevices);
            user.setThirdFirstLogin(thirdFirstLogin);
            // The account is chosen by priority: email, then phone, then the nickname when a
            // third-party number is present (isthird 1), and otherwise the name. For example,
            // email "" with a non-empty phone gives the phone as account with isthird 0. The last
            // branch leaves isthird at whatever User starts with.
            if(email!=null && !"".equals(email) && !"null".equals(email)){
                user.setAccount(email);
                user.setIsthird(0);
            }else{
                if(phone!=null && !"".equals(phone) && !"null".equals(phone)){
                    user.setAccount(phone);
                    user.setIsthird(0);
                }else{
                    if(thirdNo!=null && !"".equals(thirdNo) && !"null".equals(thirdNo)){
                        user.setAccount(nickName);
                        user.setIsthird(1);
                    }else{
                        user.setAccount(name);
                    }
                }
            }
            // lastUpTime is stamped with the wall-clock milliseconds at the moment of parsing, not
            // a time taken from the JSON.
            long lastTime = System.currentTimeMillis();
            user.setLastUpTime(lastTime);
        }catch (Exception e){
            user = null;
        }
        return user;
    }

    /**
     * 检查相机是否能用
     * @return result
     */
    public static boolean isCameraCanUse(){
        // canUse starts true, and only an exception from the open call turns it false.
        boolean canUse = true;
        Camera mCamera = null;
        try {
            // Camera.open() opens the first back-facing camera. It throws a RuntimeException when
            // the camera is in use elsewhere or access is refused, and that case is the false
            // result.
            mCamera = Camera.open();
        }catch (Exception e){
            canUse = false;
        }
        if (canUse && mCamera != null) {
            // The probe releases the camera at once, because an open Camera stays locked and any
            // later open in the app would fail while this one held it.
            mCamera.release();
        }
        return canUse;
    }

    /**
     * 用户登出
     * @param userId 用户ID
     * @param token token
     * @param handler handler
     * @param mContext mContext
     */
    public static void logout(Long userId, String token, Handler handler, Context mContext){
        try {
            // The request body carries only the user id. Its token and user id also go to the
            // request helper as separate arguments.
            JSONObject jObject = new JSONObject();
            jObject.put("userId",userId);
            // The call passes the relative path, the two what codes 102 and 103, the JSON body
            // text and the tag "logout". How the reply is delivered through the handler is left to
            // OkHttpUtils.
            OkHttpUtils.requestPostBodyByJson(userId,token,handler,mContext,"clientUser/userLogout",102, 103,jObject.toString(),"logout");
        }catch (Exception e){
            // A failure while building or starting the request is posted under 103, the same code
            // given as the second code above, so the handler can treat a local failure like any
            // other 103. The message text may be null.
            sendHandlerMsg(handler,e.getMessage(),103);
        }
    }

    /**
     * 判断字符串是否合法，如果不合法、则返回默认值
     * @param noCheck 需要判断的字符串
     * @param defaultStr 默认值
     * @return 合法的字符串
     */
    public static String checkStringIsEmpty(String noCheck,String defaultStr){
        // Null, empty and three spellings of "null" all give defaultStr, so ("Null", "-") returns
        // "-" and ("abc", "-") returns "abc". Other casings such as "nULL" and blank text are kept
        // as they are.
        if(noCheck==null || "".equals(noCheck) || "null".equals(noCheck) || "NULL".equals(noCheck) || "Null".equals(noCheck)){
            return defaultStr;
        }else{
            return noCheck;
        }
    }

    /**
     * 判断是否为空字符串
     * @param noCheck 需要判断的字符串
     * @return true|false
     */
    public static boolean checkStringIsEmpty(String noCheck){
        // True for exactly the five cases that the two-argument overload replaces with its
        // default.
        if(noCheck==null || "".equals(noCheck) || "null".equals(noCheck) || "NULL".equals(noCheck) || "Null".equals(noCheck)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 获取设备类型的显示名称
     * @param mContext mContext
     * @param deviceType 设备类型
     * @return result
     */
    public static String getDeviceTypeName(Context mContext,String deviceType){
        // An unmatched type gives "", and mContext is only used when a branch matches. Several
        // types that have icons, such as RF_GH or the LORA types, get no label. WIFI_SS86 and
        // WIFI_SSUS share the same wall-outlet text.
        String result = "";
        if("RF_RC".equals(deviceType)){
            result = mContext.getResources().getString(R.string.add_device_txt_rf_remote);
        }else if("RF_ONE_LCP".equals(deviceType)){
            result = mContext.getResources().getString(R.string.rf_device_txt_light1);
        }else if("RF_TWO_LCP".equals(deviceType)){
            result = mContext.getResources().getString(R.string.rf_device_txt_light2);
        }else if("RF_THREE_LCP".equals(deviceType)){
            result = mContext.getResources().getString(R.string.rf_device_txt_light3);
        }else if("RF_DP".equals(deviceType)){
            result = mContext.getResources().getString(R.string.rf_device_txt_dimming_panel);
        }else if("RF_CC".equals(deviceType)){
            result = mContext.getResources().getString(R.string.opt_log_txt_title_curtain);
        }else if("RF_OW".equals(deviceType)){
            result = mContext.getResources().getString(R.string.rf_device_txt_ow);
        }else if("RF_SW".equals(deviceType)){
            result = mContext.getResources().getString(R.string.rf_device_txt_sw);
        }else if("RF_ODC".equals(deviceType)){
            result = mContext.getResources().getString(R.string.rf_device_txt_odc);
        }else if("RF_SDC".equals(deviceType)){
            result = mContext.getResources().getString(R.string.rf_device_txt_sdc);
        }else if("RF_SS".equals(deviceType)){
            result = mContext.getResources().getString(R.string.R_string_rf_device_txt_ss);
        }else if("RF_LRC".equals(deviceType)){
            result = mContext.getResources().getString(R.string.R_string_rf_device_txt_lrc);
        }else if("ZIGBEE_ONE_LCP".equals(deviceType)){
            result = mContext.getResources().getString(R.string.add_device_txt_light_1_zb);
        }else if("ZIGBEE_TWO_LCP".equals(deviceType)){
            result = mContext.getResources().getString(R.string.add_device_txt_light_2_zb);
        }else if("ZIGBEE_THREE_LCP".equals(deviceType)){
            result = mContext.getResources().getString(R.string.add_device_txt_light_3_zb);
        }else if("ZIGBEE_SS".equals(deviceType)){
            result = mContext.getResources().getString(R.string.add_device_txt_ss_zb);
        }else if("WIFI_SS".equals(deviceType)){
            result = mContext.getResources().getString(R.string.add_device_txt_wifi_socket);
        }else if("WIFI_SS86".equals(deviceType)){
            result = mContext.getResources().getString(R.string.wifi_device_txt_wall_outlet);
        }else if("WIFI_SSMINI".equals(deviceType)){
            result = mContext.getResources().getString(R.string.add_device_txt_wifi_smart);
        }else if("WIFI_SSUS".equals(deviceType)){
            result = mContext.getResources().getString(R.string.wifi_device_txt_wall_outlet);
        }else if("INFRARED_LEARN_AIR_CONDITIONING".equals(deviceType)){
            result = mContext.getResources().getString(R.string.yklearn_air_txt_air_title);
        }else if("INFRARED_LEARN_FAN".equals(deviceType)){
            result = mContext.getResources().getString(R.string.yklearn_fan_txt_fan_title);
        }else if("INFRARED_LEARN_TV".equals(deviceType)){
            result = mContext.getResources().getString(R.string.yklearn_tv_txt_learn_tv_title);
        }else if("WIFI_ONE_LCP".equals(deviceType)){
            result = mContext.getResources().getString(R.string.add_device_txt_light_control_wifi1);
        }else if("WIFI_TWO_LCP".equals(deviceType)){
            result = mContext.getResources().getString(R.string.add_device_txt_light_control_wifi2);
        }else if("WIFI_THREE_LCP".equals(deviceType)){
            result = mContext.getResources().getString(R.string.add_device_txt_light_control_wifi3);
        }else if("WIFI_CONTROL".equals(deviceType)){
            result = mContext.getResources().getString(R.string.add_wifi_control_txt_title_garate);
        }else if("WIFI_REMOTE_CONTROL".equals(deviceType)){
            result = mContext.getResources().getString(R.string.add_wifi_control_txt_title_wifi_pro);
        }
        return result;
    }

    /**
     * 获取屏幕的宽度
     * @param context 上下文
     * @return 屏幕宽度
     */
    public  static int getScreenWidth(Context context) {
        // The width is in pixels, read from the display metrics of the context's resources.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕的高度
     * @param context 上下文
     * @return 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * px转dp
     * @param context 上下文
     * @param pxValue px
     * @return dp
     */
    public static int px2dp(Context context, float pxValue) {
        // density is the ratio of pixels to dp, for example 2.0 on a screen where one dp is two
        // pixels.
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest whole number: 45 px
        // at density 2.0 gives 22.5 + 0.5 = 23. Negative input truncates toward zero instead, so
        // -45 gives -22.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取所选图片的路径
     * @param context 上下文
     * @param data 意图数据
     * @param requestCode 请求码
     * @return path
     */
    public static String getPhotoPath(Context context, Intent data, int requestCode) {
        // Any requestCode other than 10 or 11 returns this empty path.
        String path = "";
        context.getContentResolver();
        // data must be non-null, since getData is called on it directly.
        Uri originalUri = data.getData();
        if (requestCode == 10) {
            // 直接通过路径获得
            path = PhotoUtils.getFilePath(context, originalUri, data);

        } else if (requestCode == 11) {
            // 直接通过路径获得
            path = PhotoUtils.getFilePath(context, originalUri, data);
            // When the first lookup gives null or "", the second helper is tried. The result is
            // returned as that helper gives it.
            if(path==null || "".equals(path)){
                path = PhotoUtils.getImagePath(context, originalUri, data);
            }
        }
        return path;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     * @param context 上下文
     * @param dpValue dp
     * @return px
     */
    public static int dip2px(Context context, float dpValue) {
        // The density is read once and stored in the static destiny, and 0 marks "not read yet".
        // Later calls skip the context lookup and reuse the stored value.
        if (destiny==0){
            destiny=context.getResources().getDisplayMetrics().density;
        }
        // For example, 10 dp at density 3.0 gives 30.0 + 0.5 = 30.5, which truncates to 30.
        int result=(int) (dpValue * destiny + 0.5f);
        return result;
    }
    /**
     * This cache is used only by dip2px; px2dp reads the density on every call.
     */
    private static float  destiny=0;

    /**
     * 获取APP中设置的语言
     * @return language
     */
    public static String getAppLanguage(){
        String language = "EN";
        try{
            // Any exception, including one from getInstance, leads to "EN". A null languageType
            // also ends there, because the comparison below unboxes it and throws
            // NullPointerException.
            MultiLanguageUtil multiLanguageUtil = MultiLanguageUtil.getInstance();
            Integer languageType = multiLanguageUtil.getLanguageType();
            // Type 1 maps to "EN" and type 2 to "ZH"; every other value also gives "EN".
            if(languageType==1){
                language = "EN";
            }else if(languageType==2){
                language = "ZH";
            }else{
                language = "EN";
            }
        }catch (Exception e){
            e.printStackTrace();
            language = "EN";
        }
        return language;
    }

    /**
     * 根据名称获取前景图
     * @param imgName 前景图名称
     * @return imgInt
     */
    public static int getImgByName(String imgName){
        // 0 means no match. The room keys give the group_add pictures, and BACKGROUND1 to
        // BACKGROUND5 give group_bg_add_1 to 5, which differ from the group_bg images that
        // getBgImgByImgName returns for the same keys.
        int imgInt = 0;
        if("LIVINGROOM".equals(imgName)){
            imgInt = R.mipmap.group_add_living_room;
        }else if("KITCHEN".equals(imgName)){
            imgInt = R.mipmap.group_add_kitchen;
        }else if("BEDROOM".equals(imgName)){
            imgInt = R.mipmap.group_add_bed_room;
        }else if("CLOAKROOM".equals(imgName)){
            imgInt = R.mipmap.group_add_cloak_room;
        }else if("TOILET".equals(imgName)){
            imgInt = R.mipmap.group_add_toilet;
        }else if("INTERPLANT".equals(imgName)){
            imgInt = R.mipmap.group_add_interplant;
        }else if("ENTERTAINMENTROOM".equals(imgName)){
            imgInt = R.mipmap.group_add_entertainment_room;
        }else if("LOUNGE".equals(imgName)){
            imgInt = R.mipmap.group_add_lounge;
        }else if("STORAGEROOM".equals(imgName)){
            imgInt = R.mipmap.group_add_storage_room;
        }else if("BASEMENT".equals(imgName)){
            imgInt = R.mipmap.group_add_basement;
        }else if("BABYROOM".equals(imgName)){
            imgInt = R.mipmap.group_add_baby_room;
        }else if("RESTAURANT".equals(imgName)){
            imgInt = R.mipmap.group_add_restaurant;
        }else if("AVROOM".equals(imgName)){
            imgInt = R.mipmap.group_add_av_room;
        }else if("OFFICE".equals(imgName)){
            imgInt = R.mipmap.group_add_office;
        }else if("SHOWERROOM".equals(imgName)){
            imgInt = R.mipmap.group_add_shower_room;
        }else if("BALCONY".equals(imgName)){
            imgInt = R.mipmap.group_add_balcony;
        }else if("STUDYROOM".equals(imgName)){
            imgInt = R.mipmap.group_add_study_room;
        }else if("CHILDRENROOM".equals(imgName)){
            imgInt = R.mipmap.group_add_children_room;
        }else if("COURTYARD".equals(imgName)){
            imgInt = R.mipmap.group_add_court_yard;
        }else if("GARDEN".equals(imgName)){
            imgInt = R.mipmap.group_add_garden;
        }else if("BACKGROUND1".equals(imgName)){
            imgInt = R.mipmap.group_bg_add_1;
        }else if("BACKGROUND2".equals(imgName)){
            imgInt = R.mipmap.group_bg_add_2;
        }else if("BACKGROUND3".equals(imgName)){
            imgInt = R.mipmap.group_bg_add_3;
        }else if("BACKGROUND4".equals(imgName)){
            imgInt = R.mipmap.group_bg_add_4;
        }else if("BACKGROUND5".equals(imgName)){
            imgInt = R.mipmap.group_bg_add_5;
        }
        return imgInt;
    }

    /**
     * 根据图片名字获取背景图片ID
     * @param imgName 图片名字
     * @return imgInt
     */
    public static int getBgImgByImgName(String imgName){
        // Background 1 is the default, so null or unknown names still give a usable image, unlike
        // getImgByName which returns 0.
        int imgInt = R.mipmap.group_bg_1;
        if("BACKGROUND1".equals(imgName)){
            imgInt = R.mipmap.group_bg_1;
        }else if("BACKGROUND2".equals(imgName)){
            imgInt = R.mipmap.group_bg_2;
        }else if("BACKGROUND3".equals(imgName)){
            imgInt = R.mipmap.group_bg_3;
        }else if("BACKGROUND4".equals(imgName)){
            imgInt = R.mipmap.group_bg_4;
        }else if("BACKGROUND5".equals(imgName)){
            imgInt = R.mipmap.group_bg_5;
        }
        return imgInt;
    }

    /**
     * 匹配设备控制
     * @param irRemoteControl 控制
     * @param mController 设备
     * @param operationCode 操作码
     */
    public static void matchCurrRemoteControl(RemoteControl irRemoteControl,
                                        DeviceController mController,
                                        String operationCode) {

        // A null remote sends nothing and tells the caller nothing.
        if (null != irRemoteControl) {
            HashMap<String, KeyCode> rcmap = irRemoteControl.getRcCommand();
            // operationCode is the key into the remote's command map, which must be non-null. A
            // code the remote lacks makes get return null, and a send only happens when
            // Utility.isEmpty reports the KeyCode as not empty.
            KeyCode rcKeyCode = rcmap.get(operationCode);
            if (!Utility.isEmpty(rcKeyCode)) {
                // The key's source code string goes unchanged to sendCMD, so mController must be
                // non-null whenever a key is found.
                String str = rcKeyCode.getSrcCode();
                //发送码值
                mController.sendCMD(str);
            }
        }
    }

    /**
     * 根据设备类型判断其对应的群组图像
     * @param deviceType 设备类型
     * @return 显示图标的ID，未匹配时为0
     */
    public static int getGroupImgByType(String deviceType) {
        // 0 comes back when nothing matches. As in getImgByDeviceType, the INFRARED_* names and
        // the numeric codes share an image, for example "7" and INFRARED_AIR_CONDITIONING.
        int deviceimg = 0;
        if ("RF_GH".equals(deviceType) || "LORA_HOST".equals(deviceType)) {
            deviceimg = R.mipmap.group_rf_gateway;
        }else if ("RF_RC".equals(deviceType)) {
            deviceimg = R.mipmap.group_rf_remote;
        }else if ("RF_ONE_LCP".equals(deviceType)) {
            deviceimg = R.mipmap.group_light_1;
        }else if ("RF_TWO_LCP".equals(deviceType)) {
            deviceimg = R.mipmap.group_light_2;
        }else if ("RF_THREE_LCP".equals(deviceType) || "RF_DP".equals(deviceType)) {
            deviceimg = R.mipmap.group_light_3;
        }else if ("RF_CC".equals(deviceType)) {
            deviceimg = R.mipmap.group_curtain;
        }else if ("RF_OW".equals(deviceType)) {
            deviceimg = R.mipmap.group_window_flat_open;
        }else if ("RF_SW".equals(deviceType)) {
            deviceimg = R.mipmap.group_window_panning;
        }else if ("RF_SDC".equals(deviceType)) {
            deviceimg = R.mipmap.group_door_pan;
        }else if ("RF_ODC".equals(deviceType)) {
            deviceimg = R.mipmap.group_door_flat_open;
        }else if ("RF_SS".equals(deviceType)) {
            deviceimg = R.mipmap.group_smart_socket;
        }else if ("RF_LRC".equals(deviceType)) {
            deviceimg = R.mipmap.group_learn_rf_remote;
        }else if ("INFRARED_GH".equals(deviceType)) {
            deviceimg = R.mipmap.group_infrared_repeater;
        }else if ("INFRARED_AIR_CONDITIONING".equals(deviceType) || "7".equals(deviceType)) {
            deviceimg = R.mipmap.group_air_condition;
        }else if ("INFRARED_FAN".equals(deviceType) || "6".equals(deviceType)) {
            deviceimg = R.mipmap.group_fan;
        }else if ("INFRARED_TV".equals(deviceType) || "2".equals(deviceType)) {
            deviceimg = R.mipmap.group_tv;
        }else if("SMART_LOCK".equals(deviceType) || "NB_LOCK".equals(deviceType)) {
            deviceimg = R.mipmap.group_lock;
        }else if ("BLUETOOTH_DEVICE".equals(deviceType)) {
            deviceimg = R.mipmap.group_bluetooth;
        }else if ("ZIGBEE_ONE_LCP".equals(deviceType)) {
            deviceimg = R.mipmap.group_light_1;
        }else if ("ZIGBEE_TWO_LCP".equals(deviceType)) {
            deviceimg = R.mipmap.group_light_2;
        }else if ("ZIGBEE_THREE_LCP".equals(deviceType)) {
            deviceimg = R.mipmap.group_light_3;
        }else if ("ZIGBEE_SS".equals(deviceType) || "WIFI_SS".equals(deviceType)) {
            deviceimg = R.mipmap.group_smart_socket;
        }else if ("WIFI_SS86".equals(deviceType)) {
            deviceimg = R.mipmap.group_wifi_wall_socket86;
        }else if ("WIFI_SSMINI".equals(deviceType)) {
            deviceimg = R.mipmap.group_wifi_smart;
        }else if ("WIFI_SSUS".equals(deviceType)) {
            deviceimg = R.mipmap.group_wifi_wall_socket_us;
        }else if ("INFRARED_LEARN_AIR_CONDITIONING".equals(deviceType)
                || "INFRARED_LEARN_FAN".equals(deviceType)
                || "INFRARED_LEARN_TV".equals(deviceType)) {
            deviceimg = R.mipmap.group_infrared_learn;
        }else if ("WIFI_ONE_LCP".equals(deviceType)) {
            deviceimg = R.mipmap.group_light_1;
        }else if ("WIFI_TWO_LCP".equals(deviceType)) {
            deviceimg = R.mipmap.group_light_2;
        }else if ("WIFI_THREE_LCP".equals(deviceType)) {
            deviceimg = R.mipmap.group_light_3;
        }else if ("WIFI_CONTROL".equals(deviceType)){
            deviceimg = R.mipmap.group_wifi_control;
        }else if ("WIFI_REMOTE_CONTROL".equals(deviceType)){
            deviceimg = R.mipmap.group_wifi_control_pro;
        }else if ("CAMERA".equals(deviceType)){
            deviceimg = R.mipmap.group_camera_gw;
        }else if ("LORA_AH".equals(deviceType)) {
            deviceimg = R.mipmap.group_lora_alarm;
        }else if ("LORA_DM".equals(deviceType)) {
            deviceimg = R.mipmap.group_lora_door_sensor;
        }else if ("LORA_BD".equals(deviceType)
                || "LORA_EB".equals(deviceType)
                || "LORA_IC".equals(deviceType)
                || "LORA_SA".equals(deviceType)) {
            // Here LORA_DM has its own door-sensor picture while LORA_BD, LORA_EB, LORA_IC and
            // LORA_SA share the infrared-sensor one. This is not the same grouping as in
            // getImgByDeviceType.
            deviceimg = R.mipmap.group_lora_ir_sensor;
        }else if ("GSM_CONTROL".equals(deviceType)) {
            deviceimg = R.mipmap.group_gsm;
        }
        return deviceimg;
    }

    /**
     * 生成8位随机数
     * @return s
     */
    public static String genRandom8Num(){
        // 8位随机数
        final char[] ch = {'0','1','2','3','4','5','6','7','8','9'};
        // The buffer is local to this call and always ends up exactly eight characters long.
        StringBuffer s = new StringBuffer("");
        //实例化Random对象
        Random rd = new Random();
        // The loop only counts a slot as done once a digit has been appended, because the else
        // branch steps i back.
        for(int i=0; i<8; i++){
            //生成随机数
            int l = rd.nextInt(36);
            l = Math.abs(l);
            //将随机数作为下标在数组中取得字符，超出范围则重取
            if(l>=0 && l<ch.length){
                // Draws of 10 to 35 are rejected, so each digit succeeds with chance 10/36, about
                // 3.6 draws on average. For example, draws 27 then 4 reject 27, repeat the slot
                // and append '4'.
                s.append(ch[l]);
            }else{
                i--;
            }
        }
        return s.toString();
    }

    /**
     * 随机获取8位随机数（无须验证是否重复）
     * @return randomNums
     */
    public static String getRandom8Num() {
        // The result has the same 8-digit shape as genRandom8Num, but takes one draw per digit.
        // The result is text, so leading zeros are kept, as in "04718263".
        StringBuilder sb = new StringBuilder();
        Random rand = new Random();
        for (int i = 0; i<8;i++){
            sb.append(rand.nextInt(10));
        }
        return sb.toString();
    }

    //在字符串中每两个字符前插入一个空格
    public static String stringAddSpace(String input) {
        String result = input;
        // Null and "" are returned unchanged.
        if (input!=null && !"".equals(input)) {
            // Each pair of characters, counted from the left, gets a space in front, and an odd
            // last character is left alone: "A1B2C" gives " A1 B2C". The dot does not match line
            // breaks, so a pair never spans one.
            result = input.replaceAll("(.{2})", " $1");
        }
        return result;
    }

    /**
     * 将字节数组转换为十六进制字符串
     * @param byteArray 需要转换的字节数组
     * @return 转换后的十六进制字符串
     */
    public static String toHexString(byte[] byteArray) {
        // A null or empty array gives "".
        if (byteArray == null || byteArray.length < 1)
            return "";

        final StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < byteArray.length; i++) {
            // A byte below 0x10 prints as one hex digit, so a '0' is added first. Masking with
            // 0xFF stops sign extension, so byte -1 becomes 255 and prints "ff" rather than
            // "ffffffff". For example, {0x0A, (byte) 0xFF} gives "0aff".
            if ((byteArray[i] & 0xff) < 0x10)//0~F前面补零
                hexString.append("0");
            hexString.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return hexString.toString().toLowerCase();
    }

    /**
     * 直接用浏览器下载APP
     * @param context 上下文
     */
    public static void downLoadAppByWeb(Context context){
        Intent intent = new Intent();
        // ACTION_VIEW with an http Uri lets the system choose a browser to fetch the package.
        // startActivity throws ActivityNotFoundException if no app can handle it.
        intent.setAction(Intent.ACTION_VIEW);
        String str = "http://203.0.113.10:1000/xhouse/download/XHouse.apk";
        Uri uri = Uri.parse(str);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * 根据WIFI 联动灯控制器开关名称获取图标
     * @param name 名称
     * @param isOpen 开关
     * @return iconId
     */
    public static Integer getWifiLcpIconIdByName(String name,Integer isOpen){
        Integer iconId;
        // isOpen is unboxed here, so it must be non-null. 1 means on and any other value off. A
        // name not in the list gets the switch-1 icon in the matching state.
        if(isOpen==1){
            iconId = R.mipmap.light_switch_1_select;
            if("LIGHT_SWITCH_1".equals(name)){
                iconId = R.mipmap.light_switch_1_select;
            }else if("LIGHT_SWITCH_2".equals(name)){
                iconId = R.mipmap.light_switch_2_select;
            }else if("LIGHT_SWITCH_3".equals(name)){
                iconId = R.mipmap.light_switch_3_select;
            }else if("LIGHT_SWITCH_4".equals(name)){
                iconId = R.mipmap.light_switch_4_select;
            }else if("LIGHT_SWITCH_5".equals(name)){
                iconId = R.mipmap.light_switch_5_select;
            }else if("LIGHT_SWITCH_6".equals(name)){
                iconId = R.mipmap.light_switch_6_select;
            }
        }else{
            iconId = R.mipmap.light_switch_1;
            if("LIGHT_SWITCH_1".equals(name)){
                iconId = R.mipmap.light_switch_1;
            }else if("LIGHT_SWITCH_2".equals(name)){
                iconId = R.mipmap.light_switch_2;
            }else if("LIGHT_SWITCH_3".equals(name)){
                iconId = R.mipmap.light_switch_3;
            }else if("LIGHT_SWITCH_4".equals(name)){
                iconId = R.mipmap.light_switch_4;
            }else if("LIGHT_SWITCH_5".equals(name)){
                iconId = R.mipmap.light_switch_5;
            }else if("LIGHT_SWITCH_6".equals(name)){
                iconId = R.mipmap.light_switch_6;
            }
        }
        return iconId;
    }

    /**
     * 根据WIFI 控制器开关名称获取图标
     * @param name 名称
     * @param isOpen 开关
     * @return iconId
     */
    public static Integer getWifiControlIconIdByName(String name,Integer isOpen){
        // The open icon of control 1 is the starting value, so an unknown name returns it whether
        // isOpen is 1 or not. Only the six known names pick an open or close image.
        Integer iconId = R.mipmap.wifi_control_1_open;
        if(isOpen==1){
            if("WIFI_CONTROL_1".equals(name)){
                iconId = R.mipmap.wifi_control_1_open;
            }else if("WIFI_CONTROL_2".equals(name)){
                iconId = R.mipmap.wifi_control_2_open;
            }else if("WIFI_CONTROL_3".equals(name)){
                iconId = R.mipmap.wifi_control_3_open;
            }else if("WIFI_CONTROL_4".equals(name)){
                iconId = R.mipmap.wifi_control_4_open;
            }else if("WIFI_CONTROL_5".equals(name)){
                iconId = R.mipmap.wifi_control_5_open;
            }else if("WIFI_CONTROL_6".equals(name)){
                iconId = R.mipmap.wifi_control_6_open;
            }
        }else{
            if("WIFI_CONTROL_1".equals(name)){
                iconId = R.mipmap.wifi_control_1_close;
            }else if("WIFI_CONTROL_2".equals(name)){
                iconId = R.mipmap.wifi_control_2_close;
            }else if("WIFI_CONTROL_3".equals(name)){
                iconId = R.mipmap.wifi_control_3_close;
            }else if("WIFI_CONTROL_4".equals(name)){
                iconId = R.mipmap.wifi_control_4_close;
            }else if("WIFI_CONTROL_5".equals(name)){
                iconId = R.mipmap.wifi_control_5_close;
            }else if("WIFI_CONTROL_6".equals(name)){
                iconId = R.mipmap.wifi_control_6_close;
            }
        }
        return iconId;
    }

    /**
     * 根据GSM 控制器开关名称获取图标
     * @param name 名称
     * @param isOpen 开关
     * @return iconId
     */
    public static Integer geGsmControlIconIdByName(String name,Integer isOpen){
        // GSM names reuse the wifi_control images, with the same rules: 1 is open, anything else
        // is closed, and unknown names give the control-1 open icon.
        Integer iconId = R.mipmap.wifi_control_1_open;
        if(isOpen==1){
            if("GSM_CONTROL_1".equals(name)){
                iconId = R.mipmap.wifi_control_1_open;
            }else if("GSM_CONTROL_2".equals(name)){
                iconId = R.mipmap.wifi_control_2_open;
            }else if("GSM_CONTROL_3".equals(name)){
                iconId = R.mipmap.wifi_control_3_open;
            }else if("GSM_CONTROL_4".equals(name)){
                iconId = R.mipmap.wifi_control_4_open;
            }else if("GSM_CONTROL_5".equals(name)){
                iconId = R.mipmap.wifi_control_5_open;
            }else if("GSM_CONTROL_6".equals(name)){
                iconId = R.mipmap.wifi_control_6_open;
            }
        }else{
            if("GSM_CONTROL_1".equals(name)){
                iconId = R.mipmap.wifi_control_1_close;
            }else if("GSM_CONTROL_2".equals(name)){
                iconId = R.mipmap.wifi_control_2_close;
            }else if("GSM_CONTROL_3".equals(name)){
                iconId = R.mipmap.wifi_control_3_close;
            }else if("GSM_CONTROL_4".equals(name)){
                iconId = R.mipmap.wifi_control_4_close;
            }else if("GSM_CONTROL_5".equals(name)){
                iconId = R.mipmap.wifi_control_5_close;
            }else if("GSM_CONTROL_6".equals(name)){
                iconId = R.mipmap.wifi_control_6_close;
            }
        }
        return iconId;
    }

    /**
     * 登录失效。（退出登录）
     * @param mContext 上下文
     */
    public static void finishToLogin(Context mContext){
        // The three login keys are set to "" rather than removed, so later reads get "" and not
        // the default value passed to getString.
        SharedPreferences mPreferences = mContext.getSharedPreferences("xhouse", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("userId", "");
        editor.putString("token", "");
        editor.putString("gwellUserId", "");
        // commit writes to storage before it returns, so the cleared values are saved before the
        // activities are finished below. Its boolean result is not checked.
        editor.commit();
        // The shared Common state is reset. Some fields become null, so readers must check for
        // null, while the host lists become new empty ArrayLists and can still be iterated.
        Common.currDeviceInfo = null;
        Common.currGizWifiDevice = null;
        Common.currUser = null;
        Common.infraredMap = null;
        Common.currInfraredHostList = new ArrayList<>();
        Common.rfHostList = new ArrayList<>();
        Common.allInfraredHostMacList = new ArrayList<>();
        Common.currBindInfraredHostList = null;
        Common.currUnBindInfraredHostList = null;
        // LoginActivity is started before finishAllActivity runs. The JPush alias is then set to
        // "0" with sequence 0, which the existing comment says stops pushes for the old user.
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
        // 设置别名，相当于不推送
        JPushInterface.setAlias(XHouseApplication.getInstances(), 0, "0");
        //结束所有的Activity
        AppManager.getAppManager().finishAllActivity();
    }

    /**
     * 根据地区判断接口地址
     * @param area 地区
     * @return 接口请求地址
     */
    public static String getCurrentServiceByArea(int area){
        // Area 0 selects a second host. Every other value, including 100 and any unlisted code,
        // gives the default base, which ends with '/'.
        String currService = "http://203.0.113.10:9999/";
        if(area == 100){
            currService = "http://203.0.113.10:9999/";
        }else if(area == 0){
            currService = "http://203.0.113.20:9999/";
        }else if(area == 1){
            currService = "http://203.0.113.10:9999/";
        }else if(area == 2){
            currService = "http://203.0.113.10:9999/";
        }else if(area == 3){
            currService = "http://203.0.113.10:9999/";
        }else if(area == 4){
            currService = "http://203.0.113.10:9999/";
        }else if(area == 5){
            currService = "http://203.0.113.10:9999/";
        }else if(area == 6){
            currService = "http://203.0.113.10:9999/";
        }else if(area == 7){
            currService = "http://203.0.113.10:9999/";
        }else{
            currService = "http://203.0.113.10:9999/";
        }
        return currService;
    }

}
