/*
 * Turns error identifiers into localized text for toasts. There are two independent static
 * lookups. One maps a Gizwits SDK GizWifiErrorCode constant to the string resource spelled exactly
 * like that constant. The other maps an integer code, by exact value, to a chosen string resource.
 * Both read text through the Context passed in, so the language returned follows that Context's
 * current resources. Neither keeps state between calls, so they can be called in any order.
 */
package com.sylator.xhouse.common;

import android.content.Context;

import com.sylator.xhouse.R;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

/**
 * Has no fields. Both methods are static, and their output depends only on their arguments and the
 * app's string resources.
 */
public class Constant {

    /**
     * Returns the localized message for one SDK error constant. Each listed constant is read with
     * Resources.getText from the resource of the same name and cast to String. Constants without a
     * case fall to default and get the UNKNOWN_ERROR text. Example: GIZ_SDK_DNS_FAILED selects its
     * own case, loads R.string.GIZ_SDK_DNS_FAILED, breaks out of the switch and returns that text.
     * ctx must be non-null, since every path dereferences it.
     */
    public static String toastError(Context ctx, GizWifiErrorCode error) {

        // ret holds the fallback text before the switch. Resources.getText returns a CharSequence,
        // and the cast to String holds only while the resource is plain text. A resource with
        // styling markup comes back as a styled CharSequence, and the cast would throw
        // ClassCastException. The same rule applies to every getText call below, so every resource
        // used in this method must stay unstyled.
        String ret = (String) ctx.getResources().getText(R.string.UNKNOWN_ERROR);

        // Switching on an enum dereferences it, so a null error throws NullPointerException here
        // before any case runs. Labels match by constant, so reordering the cases never changes
        // which text is picked.
        switch (error) {
            // Every case ends with break, so one resource is loaded per matched constant. Removing
            // a break would let the next case overwrite ret with a different message.
            case GIZ_SDK_PARAM_FORM_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_PARAM_FORM_INVALID);
                break;
            case GIZ_SDK_CLIENT_NOT_AUTHEN:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_CLIENT_NOT_AUTHEN);
                break;
            case GIZ_SDK_CLIENT_VERSION_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_CLIENT_VERSION_INVALID);
                break;
            case GIZ_SDK_UDP_PORT_BIND_FAILED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_UDP_PORT_BIND_FAILED);
                break;
            case GIZ_SDK_DAEMON_EXCEPTION:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_DAEMON_EXCEPTION);
                break;
            case GIZ_SDK_PARAM_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_PARAM_INVALID);
                break;
            case GIZ_SDK_APPID_LENGTH_ERROR:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_APPID_LENGTH_ERROR);
                break;
            case GIZ_SDK_LOG_PATH_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_LOG_PATH_INVALID);
                break;
            case GIZ_SDK_LOG_LEVEL_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_LOG_LEVEL_INVALID);
                break;
            case GIZ_SDK_DEVICE_CONFIG_SEND_FAILED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_DEVICE_CONFIG_SEND_FAILED);
                break;
            case GIZ_SDK_DEVICE_CONFIG_IS_RUNNING:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_DEVICE_CONFIG_IS_RUNNING);
                break;
            case GIZ_SDK_DEVICE_CONFIG_TIMEOUT:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_DEVICE_CONFIG_TIMEOUT);
                break;
            case GIZ_SDK_DEVICE_DID_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_DEVICE_DID_INVALID);
                break;
            case GIZ_SDK_DEVICE_MAC_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_DEVICE_MAC_INVALID);
                break;
            case GIZ_SDK_DEVICE_PASSCODE_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_DEVICE_PASSCODE_INVALID);
                break;
            case GIZ_SDK_DEVICE_NOT_SUBSCRIBED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_DEVICE_NOT_SUBSCRIBED);
                break;
            case GIZ_SDK_DEVICE_NO_RESPONSE:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_DEVICE_NO_RESPONSE);
                break;
            case GIZ_SDK_DEVICE_NOT_READY:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_DEVICE_NOT_READY);
                break;
            case GIZ_SDK_DEVICE_NOT_BINDED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_DEVICE_NOT_BINDED);
                break;
            case GIZ_SDK_DEVICE_CONTROL_WITH_INVALID_COMMAND:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_DEVICE_CONTROL_WITH_INVALID_COMMAND);
                break;
            case GIZ_SDK_DEVICE_GET_STATUS_FAILED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_DEVICE_GET_STATUS_FAILED);
                break;
            case GIZ_SDK_DEVICE_CONTROL_VALUE_TYPE_ERROR:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_DEVICE_CONTROL_VALUE_TYPE_ERROR);
                break;
            case GIZ_SDK_DEVICE_CONTROL_VALUE_OUT_OF_RANGE:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_DEVICE_CONTROL_VALUE_OUT_OF_RANGE);
                break;
            case GIZ_SDK_DEVICE_CONTROL_NOT_WRITABLE_COMMAND:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_DEVICE_CONTROL_NOT_WRITABLE_COMMAND);
                break;
            case GIZ_SDK_BIND_DEVICE_FAILED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_BIND_DEVICE_FAILED);
                break;
            case GIZ_SDK_UNBIND_DEVICE_FAILED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_UNBIND_DEVICE_FAILED);
                break;
            case GIZ_SDK_DNS_FAILED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_DNS_FAILED);
                break;
            // Constants whose names read as successes are mapped just like the rest, so this
            // method returns their text as well. Whether such a code is shown at all is up to the
            // caller.
            case GIZ_SDK_M2M_CONNECTION_SUCCESS:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_M2M_CONNECTION_SUCCESS);
                break;
            case GIZ_SDK_SET_SOCKET_NON_BLOCK_FAILED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_SET_SOCKET_NON_BLOCK_FAILED);
                break;
            case GIZ_SDK_CONNECTION_TIMEOUT:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_CONNECTION_TIMEOUT);
                break;
            case GIZ_SDK_CONNECTION_REFUSED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_CONNECTION_REFUSED);
                break;
            case GIZ_SDK_CONNECTION_ERROR:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_CONNECTION_ERROR);
                break;
            case GIZ_SDK_CONNECTION_CLOSED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_CONNECTION_CLOSED);
                break;
            case GIZ_SDK_SSL_HANDSHAKE_FAILED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_SSL_HANDSHAKE_FAILED);
                break;
            case GIZ_SDK_DEVICE_LOGIN_VERIFY_FAILED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_DEVICE_LOGIN_VERIFY_FAILED);
                break;
            case GIZ_SDK_INTERNET_NOT_REACHABLE:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_INTERNET_NOT_REACHABLE);
                break;
            case GIZ_SDK_HTTP_ANSWER_FORMAT_ERROR:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_HTTP_ANSWER_FORMAT_ERROR);
                break;
            case GIZ_SDK_HTTP_ANSWER_PARAM_ERROR:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_HTTP_ANSWER_PARAM_ERROR);
                break;
            case GIZ_SDK_HTTP_SERVER_NO_ANSWER:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_HTTP_SERVER_NO_ANSWER);
                break;
            case GIZ_SDK_HTTP_REQUEST_FAILED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_HTTP_REQUEST_FAILED);
                break;
            // GIZ_SDK_OTHERWISE has its own resource, separate from the UNKNOWN_ERROR text used by
            // default. An explicit OTHERWISE code and an unlisted constant can therefore show
            // different wording.
            case GIZ_SDK_OTHERWISE:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_OTHERWISE);
                break;
            case GIZ_SDK_MEMORY_MALLOC_FAILED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_MEMORY_MALLOC_FAILED);
                break;
            case GIZ_SDK_THREAD_CREATE_FAILED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_THREAD_CREATE_FAILED);
                break;
            case GIZ_SDK_TOKEN_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_TOKEN_INVALID);
                break;
            case GIZ_SDK_GROUP_ID_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_GROUP_ID_INVALID);
                break;
            case GIZ_SDK_GROUP_PRODUCTKEY_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_GROUP_PRODUCTKEY_INVALID);
                break;
            case GIZ_SDK_GROUP_GET_DEVICE_FAILED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_GROUP_GET_DEVICE_FAILED);
                break;
            case GIZ_SDK_DATAPOINT_NOT_DOWNLOAD:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_DATAPOINT_NOT_DOWNLOAD);
                break;
            case GIZ_SDK_DATAPOINT_SERVICE_UNAVAILABLE:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_DATAPOINT_SERVICE_UNAVAILABLE);
                break;
            case GIZ_SDK_DATAPOINT_PARSE_FAILED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_DATAPOINT_PARSE_FAILED);
                break;
            // Whatever this constant reports, this method still needs a non-null ctx to build the
            // message for it, as it does for every other constant.
            case GIZ_SDK_APK_CONTEXT_IS_NULL:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_APK_CONTEXT_IS_NULL);
                break;
            case GIZ_SDK_APK_PERMISSION_NOT_SET:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_APK_PERMISSION_NOT_SET);
                break;
            case GIZ_SDK_CHMOD_DAEMON_REFUSED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_CHMOD_DAEMON_REFUSED);
                break;
            case GIZ_SDK_EXEC_DAEMON_FAILED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_EXEC_DAEMON_FAILED);
                break;
            case GIZ_SDK_EXEC_CATCH_EXCEPTION:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_EXEC_CATCH_EXCEPTION);
                break;
            case GIZ_SDK_APPID_IS_EMPTY:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_APPID_IS_EMPTY);
                break;
            case GIZ_SDK_UNSUPPORTED_API:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_UNSUPPORTED_API);
                break;
            // GIZ_SDK_REQUEST_TIMEOUT, GIZ_SDK_CONNECTION_TIMEOUT and
            // GIZ_SDK_DEVICE_CONFIG_TIMEOUT each read a different resource. Editing one timeout
            // message changes only the text for that constant.
            case GIZ_SDK_REQUEST_TIMEOUT:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_REQUEST_TIMEOUT);
                break;
            case GIZ_SDK_DAEMON_VERSION_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_DAEMON_VERSION_INVALID);
                break;
            case GIZ_SDK_PHONE_NOT_CONNECT_TO_SOFTAP_SSID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_PHONE_NOT_CONNECT_TO_SOFTAP_SSID);
                break;
            case GIZ_SDK_DEVICE_CONFIG_SSID_NOT_MATCHED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_DEVICE_CONFIG_SSID_NOT_MATCHED);
                break;
            case GIZ_SDK_NOT_IN_SOFTAPMODE:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_NOT_IN_SOFTAPMODE);
                break;
            case GIZ_SDK_RAW_DATA_TRANSMIT:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_RAW_DATA_TRANSMIT);
                break;
            case GIZ_SDK_PRODUCT_IS_DOWNLOADING:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_PRODUCT_IS_DOWNLOADING);
                break;
            case GIZ_SDK_START_SUCCESS:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SDK_START_SUCCESS);
                break;
            // From here the labels move to the GIZ_SITE_, GIZ_OPENAPI_ and GIZ_PUSHAPI_ prefixes
            // but keep the same one-to-one pattern. To add a case, add a string resource with the
            // constant's exact name. Without a default-language resource the R.string field does
            // not exist and the build fails. A missing translation falls back to the
            // default-language text.
            case GIZ_SITE_PRODUCTKEY_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SITE_PRODUCTKEY_INVALID);
                break;
            case GIZ_SITE_DATAPOINTS_NOT_DEFINED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SITE_DATAPOINTS_NOT_DEFINED);
                break;
            case GIZ_SITE_DATAPOINTS_NOT_MALFORME:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_SITE_DATAPOINTS_NOT_MALFORME);
                break;
            case GIZ_OPENAPI_MAC_ALREADY_REGISTERED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_MAC_ALREADY_REGISTERED);
                break;
            case GIZ_OPENAPI_PRODUCT_KEY_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_PRODUCT_KEY_INVALID);
                break;
            case GIZ_OPENAPI_APPID_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_APPID_INVALID);
                break;
            case GIZ_OPENAPI_TOKEN_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_TOKEN_INVALID);
                break;
            case GIZ_OPENAPI_USER_NOT_EXIST:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_USER_NOT_EXIST);
                break;
            case GIZ_OPENAPI_TOKEN_EXPIRED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_TOKEN_EXPIRED);
                break;
            case GIZ_OPENAPI_M2M_ID_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_M2M_ID_INVALID);
                break;
            case GIZ_OPENAPI_SERVER_ERROR:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_SERVER_ERROR);
                break;
            case GIZ_OPENAPI_CODE_EXPIRED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_CODE_EXPIRED);
                break;
            case GIZ_OPENAPI_CODE_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_CODE_INVALID);
                break;
            case GIZ_OPENAPI_SANDBOX_SCALE_QUOTA_EXHAUSTED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_SANDBOX_SCALE_QUOTA_EXHAUSTED);
                break;
            case GIZ_OPENAPI_PRODUCTION_SCALE_QUOTA_EXHAUSTED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_PRODUCTION_SCALE_QUOTA_EXHAUSTED);
                break;
            case GIZ_OPENAPI_PRODUCT_HAS_NO_REQUEST_SCALE:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_PRODUCT_HAS_NO_REQUEST_SCALE);
                break;
            case GIZ_OPENAPI_DEVICE_NOT_FOUND:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_DEVICE_NOT_FOUND);
                break;
            case GIZ_OPENAPI_FORM_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_FORM_INVALID);
                break;
            case GIZ_OPENAPI_DID_PASSCODE_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_DID_PASSCODE_INVALID);
                break;
            case GIZ_OPENAPI_DEVICE_NOT_BOUND:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_DEVICE_NOT_BOUND);
                break;
            // Identifiers here must keep their exact spelling as they stand. The case label has to
            // match the SDK enum constant, and the resource identifier has to match an R.string
            // field of the same spelling.
            case GIZ_OPENAPI_PHONE_UNAVALIABLE:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_PHONE_UNAVALIABLE);
                break;
            case GIZ_OPENAPI_USERNAME_UNAVALIABLE:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_USERNAME_UNAVALIABLE);
                break;
            case GIZ_OPENAPI_USERNAME_PASSWORD_ERROR:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR);
                break;
            case GIZ_OPENAPI_SEND_COMMAND_FAILED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_SEND_COMMAND_FAILED);
                break;
            case GIZ_OPENAPI_EMAIL_UNAVALIABLE:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_EMAIL_UNAVALIABLE);
                break;
            case GIZ_OPENAPI_DEVICE_DISABLED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_DEVICE_DISABLED);
                break;
            case GIZ_OPENAPI_FAILED_NOTIFY_M2M:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_FAILED_NOTIFY_M2M);
                break;
            case GIZ_OPENAPI_ATTR_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_ATTR_INVALID);
                break;
            case GIZ_OPENAPI_USER_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_USER_INVALID);
                break;
            case GIZ_OPENAPI_FIRMWARE_NOT_FOUND:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_FIRMWARE_NOT_FOUND);
                break;
            case GIZ_OPENAPI_DATAPOINT_DATA_NOT_FOUND:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_DATAPOINT_DATA_NOT_FOUND);
                break;
            case GIZ_OPENAPI_SCHEDULER_NOT_FOUND:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_SCHEDULER_NOT_FOUND);
                break;
            case GIZ_OPENAPI_OTA_SERVICE_OK_BUT_IN_IDLE:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_OTA_SERVICE_OK_BUT_IN_IDLE);
                break;
            case GIZ_OPENAPI_BT_FIRMWARE_UNVERIFIED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_BT_FIRMWARE_UNVERIFIED);
                break;
            case GIZ_OPENAPI_BT_FIRMWARE_NOTHING_TO_UPGRADE:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_BT_FIRMWARE_NOTHING_TO_UPGRADE);
                break;
            case GIZ_OPENAPI_SAVE_KAIROSDB_ERROR:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_SAVE_KAIROSDB_ERROR);
                break;
            case GIZ_OPENAPI_EVENT_NOT_DEFINED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_EVENT_NOT_DEFINED);
                break;
            case GIZ_OPENAPI_NOT_ALLOWED_CALL_API:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_NOT_ALLOWED_CALL_API);
                break;
            case GIZ_OPENAPI_BAD_QRCODE_CONTENT:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_BAD_QRCODE_CONTENT);
                break;
            case GIZ_OPENAPI_REQUEST_THROTTLED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_REQUEST_THROTTLED);
                break;
            case GIZ_OPENAPI_DEVICE_OFFLINE:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_DEVICE_OFFLINE);
                break;
            case GIZ_OPENAPI_TIMESTAMP_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_TIMESTAMP_INVALID);
                break;
            case GIZ_OPENAPI_SIGNATURE_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_SIGNATURE_INVALID);
                break;
            case GIZ_OPENAPI_DEPRECATED_API:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_DEPRECATED_API);
                break;
            case GIZ_OPENAPI_RESERVED:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_OPENAPI_RESERVED);
                break;
            // The push constants end the explicit list. Any GizWifiErrorCode constant not named in
            // a case, whatever its prefix, reaches default below.
            case GIZ_PUSHAPI_BODY_JSON_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_PUSHAPI_BODY_JSON_INVALID);
                break;
            case GIZ_PUSHAPI_DATA_NOT_EXIST:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_PUSHAPI_DATA_NOT_EXIST);
                break;
            case GIZ_PUSHAPI_NO_CLIENT_CONFIG:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_PUSHAPI_NO_CLIENT_CONFIG);
                break;
            case GIZ_PUSHAPI_NO_SERVER_DATA:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_PUSHAPI_NO_SERVER_DATA);
                break;
            case GIZ_PUSHAPI_GIZWITS_APPID_EXIST:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_PUSHAPI_GIZWITS_APPID_EXIST);
                break;
            case GIZ_PUSHAPI_PARAM_ERROR:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_PUSHAPI_PARAM_ERROR);
                break;
            case GIZ_PUSHAPI_AUTH_KEY_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_PUSHAPI_AUTH_KEY_INVALID);
                break;
            case GIZ_PUSHAPI_APPID_OR_TOKEN_ERROR:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_PUSHAPI_APPID_OR_TOKEN_ERROR);
                break;
            case GIZ_PUSHAPI_TYPE_PARAM_ERROR:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_PUSHAPI_TYPE_PARAM_ERROR);
                break;
            case GIZ_PUSHAPI_ID_PARAM_ERROR:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_PUSHAPI_ID_PARAM_ERROR);
                break;
            case GIZ_PUSHAPI_APPKEY_SECRETKEY_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_PUSHAPI_APPKEY_SECRETKEY_INVALID);
                break;
            case GIZ_PUSHAPI_CHANNELID_ERROR_INVALID:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_PUSHAPI_CHANNELID_ERROR_INVALID);
                break;
            case GIZ_PUSHAPI_PUSH_ERROR:
                ret = (String) ctx.getResources().getText(
                        R.string.GIZ_PUSHAPI_PUSH_ERROR);
                break;
            // Gives an unlisted constant the same UNKNOWN_ERROR text that ret was initialised
            // with, so both paths for unknown input agree.
            default:
                ret = (String) ctx.getResources().getText(
                        R.string.UNKNOWN_ERROR);
                break;

        }

        // Every case and default assign ret. The returned value is therefore always text from one
        // of the resources referenced above.
        return ret;
    }

    /**
     * Maps an integer code to a localized message by exact value. Each listed code reads one
     * string resource. Codes 100008 to 100012 share one resource through fall-through. Any other
     * value, including 0 and negatives, leaves ret at its initial value. Unlike toastError, this
     * uses getString, which returns a String directly with styling stripped, so no cast is
     * involved. For an unlisted code ctx is never dereferenced, so even a null ctx returns without
     * throwing.
     */
    public static String toastErrorByServiceCode(Context ctx, int code) {

        // unknown codes yield an empty string
        String ret = "";

        // Labels are single values, not ranges, and there is no default branch. A new code needs
        // its own label, its own string resource and its own break. Without the break it would
        // fall into the next case and overwrite ret.
        switch (code) {
            // Code 1 is the only small value with a case. 0 and other low numbers match nothing.
            case 1:
                ret = ctx.getResources().getString(R.string.login_txt_request_failed);
                break;
            // Codes 100000 to 100007 are consecutive, and each reads its own resource.
            case 100000:
                ret = ctx.getResources().getString(R.string.login_txt_sign_fail);
                break;
            case 100001:
                ret = ctx.getResources().getString(R.string.login_txt_request_time_out);
                break;
            case 100002:
                ret = ctx.getResources().getString(R.string.login_txt_system_error);
                break;
            case 100003:
                ret = ctx.getResources().getString(R.string.login_txt_recode_is_exist);
                break;
            case 100004:
                ret = ctx.getResources().getString(R.string.login_txt_recode_not);
                break;
            case 100005:
                ret = ctx.getResources().getString(R.string.login_txt_arg_fail);
                break;
            case 100006:
                ret = ctx.getResources().getString(R.string.login_txt_user_exist);
                break;
            case 100007:
                ret = ctx.getResources().getString(R.string.login_txt_user_not_exist);
                break;
            // These five labels fall through to one assignment. Trace for 100010: it matches its
            // own label, which has no statement. Control drops past 100011 and 100012, sets ret
            // from login_txt_login_out and breaks. To give one of these codes its own text, move
            // its label out of the group with its own assignment and break.
            case 100008:
            case 100009:
            case 100010:
            case 100011:
            case 100012:
                ret = ctx.getResources().getString(R.string.login_txt_login_out);
                break;
            // From here the codes jump rather than run consecutively, for example 120101 and
            // 120102 and then 120301. Every accepted value needs an explicit label.
            case 120001:
                ret = ctx.getResources().getString(R.string.login_txt_request_off);
                break;
            case 120101:
                ret = ctx.getResources().getString(R.string.login_txt_phone_is_register);
                break;
            case 120102:
                ret = ctx.getResources().getString(R.string.login_txt_email_registered);
                break;
            case 120301:
                ret = ctx.getResources().getString(R.string.login_txt_accout_psw_error);
                break;
            case 120401:
                ret = ctx.getResources().getString(R.string.login_txt_code_is_gone);
                break;
            case 120402:
                ret = ctx.getResources().getString(R.string.login_txt_code_is_no);
                break;
            case 120501:
                ret = ctx.getResources().getString(R.string.login_txt_wrong_old_psw);
                break;
            case 130301:
                ret = ctx.getResources().getString(R.string.login_txt_infrared_no_exist);
                break;
            case 130801:
                ret = ctx.getResources().getString(R.string.login_txt_infrared_remote_no_exist);
                break;
            case 130901:
                ret = ctx.getResources().getString(R.string.share_txt_share_infrared_unlink);
                break;
            case 131001:
                ret = ctx.getResources().getString(R.string.login_txt_sign_f);
                break;
            case 140101:
                ret = ctx.getResources().getString(R.string.login_txt_email_no_set);
                break;
            case 140102:
                ret = ctx.getResources().getString(R.string.login_txt_email_no_exist);
                break;
            case 140201:
                ret = ctx.getResources().getString(R.string.login_txt_illegal_phone);
                break;
            case 140202:
                ret = ctx.getResources().getString(R.string.login_txt_mesg_no_set);
                break;
            case 140203:
                ret = ctx.getResources().getString(R.string.login_txt_mess_no_exist);
                break;
            case 150001:
                ret = ctx.getResources().getString(R.string.login_txt_app_no_exist);
                break;
            case 150002:
                ret = ctx.getResources().getString(R.string.login_txt_version_no_exist);
                break;
            // Codes 160001 through 160029 form a nearly consecutive run. 160026 has no label, so
            // it returns the initial value like any other unlisted code.
            case 160001:
                ret = ctx.getResources().getString(R.string.rf_return_code_host_unexit);
                break;
            case 160002:
                ret = ctx.getResources().getString(R.string.rf_return_code_remote_unexit);
                break;
            case 160003:
                ret = ctx.getResources().getString(R.string.rf_return_code_remote_type_unexit);
                break;
            case 160004:
                ret = ctx.getResources().getString(R.string.rf_return_code_contact_unexit);
                break;
            case 160005:
                ret = ctx.getResources().getString(R.string.rf_return_code_long_link_cmd_fail);
                break;
            case 160006:
                ret = ctx.getResources().getString(R.string.rf_return_code_user_no_connect);
                break;
            case 160007:
                ret = ctx.getResources().getString(R.string.rf_return_code_undelete_rf);
                break;
            case 160008:
                ret = ctx.getResources().getString(R.string.rf_return_code_unadd_rf);
                break;
            case 160009:
                // This case and many after it call ctx.getString rather than
                // ctx.getResources().getString. Context.getString reads from the same Resources,
                // so both forms return the same text.
                ret = ctx.getString(R.string.rf_return_code_admin_undelete);
                break;
            case 160010:
                ret = ctx.getString(R.string.return_txt_upgrade_unable_opt);
                break;
            case 160011:
                ret = ctx.getString(R.string.return_txt_firmware_version_no_exist);
                break;
            case 160012:
                ret = ctx.getString(R.string.return_txt_firmware_version_data_no_exist);
                break;
            case 160013:
                ret = ctx.getString(R.string.scene_txt_not_admin_not_share);
                break;
            case 160014:
                ret = ctx.getString(R.string.scene_txt_not_admin_not_opt);
                break;
            case 160015:
                ret = ctx.getString(R.string.scene_return_txt_not_exist);
                break;
            case 160016:
                ret = ctx.getString(R.string.scene_return_name_not_null);
                break;
            case 160017:
                ret = ctx.getString(R.string.return_error_txt_bluetooth_type_not);
                break;
            case 160018:
                ret = ctx.getString(R.string.return_error_txt_bluetooth_not_exist);
                break;
            case 160019:
                ret = ctx.getString(R.string.return_error_lock_not_exist);
                break;
            case 160020:
                ret = ctx.getString(R.string.return_txt_wifi_has_added);
                break;
            case 160021:
                ret = ctx.getString(R.string.return_txt_user_not_associated);
                break;
            case 160022:
                ret = ctx.getString(R.string.return_txt_wifi_does_not_exists);
                break;
            case 160023:
                ret = ctx.getString(R.string.return_txt_wifi_device_updating);
                break;
            case 160024:
                ret = ctx.getString(R.string.return_txt_nblock_user_unlink);
                break;
            case 160025:
                ret = ctx.getString(R.string.return_txt_nblock_device_not_exist);
                break;
            case 160027:
                ret = ctx.getString(R.string.return_txt_user_unlink_lora_host);
                break;
            case 160028:
                ret = ctx.getString(R.string.return_txt_user_unlink_lora_device);
                break;
            case 160029:
                ret = ctx.getString(R.string.return_error_txt_device_off);
                break;
            case 160101:
                // Switching back to the getResources().getString form changes nothing in the
                // result. The two call styles are interchangeable throughout this method.
                ret = ctx.getResources().getString(R.string.rf_return_code_long_link_no_start);
                break;
            case 160201:
                ret = ctx.getResources().getString(R.string.rf_return_code_host_connected);
                break;
            case 160202:
                ret = ctx.getResources().getString(R.string.rf_return_code_already_add_other);
                break;
            case 160701:
                ret = ctx.getResources().getString(R.string.rf_return_code_remote_type_no_user);
                break;
            case 161101:
                ret = ctx.getResources().getString(R.string.return_txt_no_admin_share_fail);
                break;
            case 161401:
                ret = ctx.getResources().getString(R.string.rf_return_code_device_unexit);
                break;
            case 161801:
                ret = ctx.getResources().getString(R.string.return_txt_qr_no_effective);
                break;
            case 162201:
                ret = ctx.getResources().getString(R.string.return_txt_no_update);
                break;
            case 162801:
                ret = ctx.getString(R.string.return_txt_remote_is_exist);
                break;
            case 162901:
                ret = ctx.getString(R.string.return_learn_fail);
                break;
            case 163101:
                ret = ctx.getString(R.string.return_txt_device_type_no_exist);
                break;
            case 163701:
                ret = ctx.getString(R.string.return_txt_device_not_associated_group);
                break;
            case 163901:
                ret = ctx.getString(R.string.return_txt_user_not_associated_device);
                break;
            case 164001:
                ret = ctx.getString(R.string.return_txt_device_no_over_15);
                break;
            case 164002:
                ret = ctx.getString(R.string.return_txt_need_set_timing);
                break;
            case 164003:
                ret = ctx.getString(R.string.return_txt_device_no_over_30);
                break;
            case 164004:
                ret = ctx.getString(R.string.return_txt_need_add_device);
                break;
            case 164005:
                ret = ctx.getString(R.string.return_txt_scene_name_added);
                break;
            case 164101:
                ret = ctx.getString(R.string.scene_txt_not_scenes);
                break;
            case 164201:
                ret = ctx.getString(R.string.scene_txt_not_connect_user);
                break;
            case 164202:
                ret = ctx.getString(R.string.scene_txt_not_device);
                break;
            case 164401:
                ret = ctx.getString(R.string.scene_txt_not_admin_not_delete);
                break;
            case 164701:
                ret = ctx.getString(R.string.return_txt_current_not_host_not_creat_sceen);
                break;
            // 165101 has no label, so of this pair only 165102 returns text.
            case 165102:
                ret = ctx.getString(R.string.bluetooth_txt_binded_need_reset);
                break;
            case 165201:
                ret = ctx.getString(R.string.return_txt_user_unlink_the_device);
                break;
            case 165501:
                ret = ctx.getString(R.string.return_error_lock_added);
                break;
            case 165502:
                ret = ctx.getString(R.string.lock_return_txt_lock_no_length_error);
                break;
            case 165601:
                ret = ctx.getString(R.string.return_error_user_no_conect_lock);
                break;
            case 165701:
                ret = ctx.getString(R.string.limite_time_txt_time_error);
                break;
            case 165702:
                ret = ctx.getString(R.string.limite_time_txt_make_num_fail);
                break;
            case 165703:
                ret = ctx.getString(R.string.limite_time_txt_make_figure_fail);
                break;
            case 165704:
                ret = ctx.getString(R.string.limite_time_txt_make_psw_fail);
                break;
            case 165705:
                ret = ctx.getString(R.string.limite_time_txt_time_not_null);
                break;
            case 165706:
                ret = ctx.getString(R.string.single_psw_txt_time_null);
                break;
            case 165707:
                ret = ctx.getString(R.string.lock_return_txt_psw_long_no);
                break;
            case 167001:
                ret = ctx.getString(R.string.return_txt_wifi_exists);
                break;
            case 167801:
                ret = ctx.getString(R.string.return_txt_timer_over_max);
                break;
            case 168702:
                ret = ctx.getString(R.string.return_txt_nblock_num_not_match_length);
                break;
            case 169101:
                ret = ctx.getString(R.string.return_txt_nblock_name_too_long);
                break;
            case 169102:
                ret = ctx.getString(R.string.return_txt_nblock_name_is_exist);
                break;
            case 169103:
                ret = ctx.getString(R.string.return_txt_nblock_over_limit_20);
                break;
            case 169303:
                ret = ctx.getString(R.string.return_txt_nblock_psw_existed);
                break;
            // Seven-digit codes are separate labels compared by full value. 1611001 matches here
            // and never the six-digit 161101 handled earlier, even though their digits look alike.
            // Java rejects duplicate case values at compile time, so each label must stay unique.
            case 1611001:
                ret = ctx.getString(R.string.return_txt_current_delay_task_not_exist);
                break;
            case 1611601:
                ret = ctx.getString(R.string.return_txt_camera_no_exist);
                break;
            case 1611801:
                ret = ctx.getString(R.string.return_txt_phone_and_email_null);
                break;
            case 1611802:
                ret = ctx.getString(R.string.return_txt_user_unlink_camera);
                break;
            case 1612301:
                ret = ctx.getString(R.string.return_txt_lora_was_added_other);
                break;
            case 1612501:
                ret = ctx.getString(R.string.return_txt_host_full);
                break;
            case 1612502:
                ret = ctx.getString(R.string.return_txt_lora_device_already);
                break;
            case 1612503:
                ret = ctx.getString(R.string.return_txt_num_error);
                break;
            case 1612504:
                ret = ctx.getString(R.string.return_txt_lora_device_no_support);
                break;
            // Because this case is last, its break does not prevent any fall-through today.
            // Keeping it means a label appended below cannot inherit this code's text.
            case 1613101:  //本体警笛最大绑定数
                ret = ctx.getString(R.string.return_txt_horn_bind_max_5);
                break;
        }
        // The result is either the text of exactly one matched resource or the initial value of
        // ret. An unlisted code never makes this method throw, because ctx is used only inside a
        // matched case.
        return ret;
    }
}
