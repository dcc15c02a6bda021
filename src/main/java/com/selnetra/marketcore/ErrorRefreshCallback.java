/*
 * Listener asked to refresh, or told of an error code and message.
 */
package com.selnetra.marketcore;

public interface ErrorRefreshCallback {
    void onRefresh();
    void onError(int code, String msg);
}
