/*
 * Listener asked to retry, or informed of an error code and message.
 */
package com.selnetra.marketcore;

public interface RetryErrorCallback {
    void onRetry();
    void onError(int code, String msg);
}
