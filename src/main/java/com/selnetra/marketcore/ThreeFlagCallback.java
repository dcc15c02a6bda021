/*
 * Receives three boolean flags in one call, or an error code with a message.
 */
package com.selnetra.marketcore;

public interface ThreeFlagCallback {
    public void onFlagsChanged(boolean flag0, boolean flag1, boolean flag2);

    public void onError(int code, String msg);
}
