/*
 * Listener asked to reload, or told of an error code and message.
 */
package com.selnetra.marketcore;

public interface ReloadErrorCallback {
    void onReload();
    void onError(int code, String msg);
}
