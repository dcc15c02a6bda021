/*
 * Receives a loaded string, or reports failure through onError3 with a code and message.
 */
package com.selnetra.marketcore;

public interface StringCallback {
    void onLoaded(String data);
    void onError3(int code, String msg);
}
