/*
 * Listener asked to retry, or told of an error code and message.
 */
package com.selnetra.marketcore;

public interface ActionErrorCallback {
    public void onRetry();
    public void onError(int code, String msg);
}
