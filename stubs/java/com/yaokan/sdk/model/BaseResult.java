/* Stand-in for the Yaokan IR SDK's BaseResult: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.model;

import java.io.Serializable;

/**
 * Common supertype of every answer of the IR code cloud (brand lists, match candidates, remote
 * details, the next key of a one-key match). YKanHttpListener.onSuccess receives it and the app casts
 * or tests with instanceof.
 */
public class BaseResult implements Serializable {
}
