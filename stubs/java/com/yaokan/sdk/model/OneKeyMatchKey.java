/* Stand-in for the Yaokan IR SDK's OneKeyMatchKey: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.model;

/**
 * Answer of oneKeyMatched when several remotes still agree with the learned code: the key the user
 * should let the hub learn next to tell them apart.
 */
public class OneKeyMatchKey extends BaseResult {

    private String next_cmp_key;

    public OneKeyMatchKey(String nextCmpKey) {
        this.next_cmp_key = nextCmpKey;
    }

    public String getNext_cmp_key() {
        return next_cmp_key;
    }

    @Override
    public String toString() {
        return "OneKeyMatchKey{next_cmp_key=" + next_cmp_key + "}";
    }
}
