/* Stand-in for the Yaokan IR SDK's YKanHttpListener: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.ir;

import com.yaokan.sdk.model.BaseResult;
import com.yaokan.sdk.model.YKError;

/**
 * Answer of one YkanIRInterface request, on the main thread.
 */
public interface YKanHttpListener {

    void onSuccess(BaseResult result);

    void onFail(YKError error);
}
