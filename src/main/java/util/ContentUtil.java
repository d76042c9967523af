package util;

import android.content.Context;
import android.telephony.SmsManager;

/**
 * Text messages to devices that are driven by SMS (the GSM relay).
 */
public class ContentUtil {

    /**
     * Sends body as a text message to number from the phone (needs the SEND_SMS permission).
     */
    public static void sendSmsWithBody(Context context, String number, String body) {
        SmsManager.getDefault().sendTextMessage(number, null, body, null, null);
    }
}
