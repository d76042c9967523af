/*
 * Stand-in for the camera SDK's MyUtils: a plain working replacement, written from the app's calls.
 */
package com.p2p.core.utils;

import com.p2p.core.P2PHandler;

import java.security.SecureRandom;

public class MyUtils {

    /**
     * count random 6-digit passwords: the array holds each one as typed, followed by its P2P form
     * (P2PHandler.EntryPassword), i.e. {typed0, p2p0, typed1, p2p1, ...}.
     */
    public static String[] createRandomPassword(int count) {
        SecureRandom random = new SecureRandom();
        String[] passwords = new String[count * 2];
        for (int i = 0; i < count; i++) {
            String typed = String.format("%06d", random.nextInt(1000000));
            passwords[2 * i] = typed;
            passwords[2 * i + 1] = P2PHandler.getInstance().EntryPassword(typed);
        }
        return passwords;
    }
}
