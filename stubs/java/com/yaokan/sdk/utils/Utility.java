/* Stand-in for the Yaokan IR SDK's Utility: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class Utility {

    /**
     * True for null, and for an empty text, collection, map or array; false for any other object.
     */
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        if (o.getClass().isArray()) {
            return Array.getLength(o) == 0;
        }
        return false;
    }
}
