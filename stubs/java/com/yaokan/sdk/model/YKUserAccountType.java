/* Stand-in for the Yaokan IR SDK's YKUserAccountType: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.model;

/**
 * Kind of account name given to DeviceManager.userLogin and register.
 */
public enum YKUserAccountType {
    YKUserNormal
}
