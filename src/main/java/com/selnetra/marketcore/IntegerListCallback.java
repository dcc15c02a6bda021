/*
 * Receives a list of Integer values, or an error code and message.
 */
package com.selnetra.marketcore;

import java.util.List;

public interface IntegerListCallback {
    void onError(int code, String msg);
    void onLoaded(List<Integer> data);
}
