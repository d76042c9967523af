/*
 * Stand-in for the camera SDK's HTTP layer (com.libhttp): a plain working replacement, written from the app's calls.
 * The answer of HttpMethods.getInviteCodeByMode: a share link that carries "InviteCode=" and the 18-character code.
 */
package com.libhttp.entity;

public class GetInviteCodeResult extends HttpResult {

    private final String shareLink;

    public GetInviteCodeResult(String error_code, String error, String shareLink) {
        super(error_code, error);
        this.shareLink = shareLink;
    }

    public String getShareLink() {
        return shareLink;
    }
}
