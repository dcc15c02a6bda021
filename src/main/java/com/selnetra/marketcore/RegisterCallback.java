package com.selnetra.marketcore;

/**
 * Reports that the device registered, or an error code with a message.
 */
public interface RegisterCallback {
    void onSuccess();
    void onFailure(int code, String msg);
}
