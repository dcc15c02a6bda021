/*
 * Receives a string list with a boxed Integer total, or an error.
 */
package com.selnetra.marketcore;

import java.util.List;

public interface StringListCallback {
    void onLoaded(List<String> data, Integer total);
    void onError(int code, String msg);
}
