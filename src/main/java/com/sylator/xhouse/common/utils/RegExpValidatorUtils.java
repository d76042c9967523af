package com.sylator.xhouse.common.utils;

import java.util.regex.Pattern;

/**
 * Checks on what the user types as an account.
 */
public class RegExpValidatorUtils {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern NUMERIC = Pattern.compile("^[0-9]+$");

    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * @return true when the text is one or more digits
     */
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    /**
     * The JSON field an account is sent under: "email" for an e-mail address, "phone" otherwise.
     */
    public static String getAccountType(String account) {
        if (account != null && account.contains("@")) {
            return "email";
        }
        return "phone";
    }
}
