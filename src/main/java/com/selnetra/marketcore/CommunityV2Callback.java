/*
 * Receives the loaded CommunityV2Bean, or an error code with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.Community.CommunityV2Bean;

public interface CommunityV2Callback {
    public void onLoaded(CommunityV2Bean data);
    public void onError(int code, String msg);
}
