package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.rate.AppRate;

/**
 * Delivers an app's rating summary, or a rating error code with a message.
 */
public interface RateInfoCallback {
    void onLoaded(AppRate data);
    void onError2(int code, String msg);
}
