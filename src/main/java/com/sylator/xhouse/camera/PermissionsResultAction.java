package com.sylator.xhouse.camera;

/**
 * What to do once PermissionsManager knows whether the permissions it asked for were granted:
 * onGranted when all of them are, otherwise onDenied for each one that is not.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
