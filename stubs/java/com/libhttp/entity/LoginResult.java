/*
 * Stand-in for the camera SDK's HTTP layer (com.libhttp): a plain working replacement, written from the app's calls.
 * The answer of a camera-cloud login (or registration): the user id, the two session ids and the two P2P verify codes
 * (decimal integers) that P2PHandler.p2pConnect takes. toString leaves the session out.
 */
package com.libhttp.entity;

public class LoginResult extends HttpResult {

    private final String UserID;
    private final String SessionID;
    private final String SessionID2;
    private final String P2PVerifyCode1;
    private final String P2PVerifyCode2;

    public LoginResult(String error_code, String error, String userId, String sessionId, String sessionId2,
                       String p2pVerifyCode1, String p2pVerifyCode2) {
        super(error_code, error);
        this.UserID = userId;
        this.SessionID = sessionId;
        this.SessionID2 = sessionId2;
        this.P2PVerifyCode1 = p2pVerifyCode1;
        this.P2PVerifyCode2 = p2pVerifyCode2;
    }

    public String getUserID() {
        return UserID;
    }

    public String getSessionID() {
        return SessionID;
    }

    public String getSessionID2() {
        return SessionID2;
    }

    public String getP2PVerifyCode1() {
        return P2PVerifyCode1;
    }

    public String getP2PVerifyCode2() {
        return P2PVerifyCode2;
    }

    @Override
    public String toString() {
        return "LoginResult{error_code=" + getError_code() + ", error=" + getError() + ", UserID=" + UserID + "}";
    }
}
