/*
 * Receives a loaded AppRate result, or an error code with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.rate.AppRate;

public interface AppRateCallback {
    public void onLoaded(AppRate data);
    public void onError(int code, String msg);
}
