/*
 * Stand-in for the camera SDK's P2PConstants: a plain working replacement, written from the app's calls.
 */
package com.p2p.core.global;

public class P2PConstants {

    public static class MsgSection {
        /**
         * Message ids below this are the app's own (P2PHandler.setFishEye takes the caller's msgId); P2PHandler numbers
         * its other commands from here up.
         */
        public static final int MSG_ID_FISHEYE_KEEP_CLIENT_STATE = 140000;
    }
}
