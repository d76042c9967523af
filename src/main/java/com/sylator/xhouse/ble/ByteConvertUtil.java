/*
 * Converts between byte arrays and uppercase hex text for the Bluetooth messages.
 */
package com.sylator.xhouse.ble;

public class ByteConvertUtil {

    /** "0A1B" -> {0x0A, 0x1B}; an odd last digit stands alone */
    public static byte[] hexString2Bytes(String hex) {
        hex = hex.trim();
        // For example, "ABC" gives two bytes: "AB" is 0xAB and the lone "C" is 0x0C. A non-hex
        // digit makes parseInt throw NumberFormatException.
        byte[] out = new byte[(hex.length() + 1) / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, Math.min(2 * i + 2, hex.length())), 16);
        }
        return out;
    }

    public static String bytes2HexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Masking with 0xff keeps negative bytes at two digits, so (byte) -1 prints as "FF".
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
