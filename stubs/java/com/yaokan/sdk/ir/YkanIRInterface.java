/* Stand-in for the Yaokan IR SDK's YkanIRInterface: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.ir;

/**
 * Requests to the IR code cloud. Every request names the hub it is made for (its MAC address); the
 * answer comes later through the listener, never from inside the call, and the call never throws.
 */
public interface YkanIRInterface {

    /** Brands of device type tid (7 air conditioner, 2 TV, 6 fan): a BrandResult. */
    void getBrandsByType(String hostMac, int tid, YKanHttpListener listener);

    /** Every remote of brand bid for device type tid: a MatchRemoteControlResult. */
    void getRemoteMatched(String hostMac, int bid, int tid, YKanHttpListener listener);

    /** All keys of remote rid: a RemoteControl. */
    void getRemoteDetails(String hostMac, String rid, YKanHttpListener listener);

    /**
     * Matches a code the hub learned (with its two-character prefix) against key cmpKey of the brand's
     * remotes: a MatchRemoteControlResult when the match is decided, or a OneKeyMatchKey naming the key
     * to learn next when several remotes still agree.
     */
    void oneKeyMatched(String hostMac, String learnedCode, String tid, String bid, String cmpKey,
                       YKanHttpListener listener);
}
