/*
 * Receives the loaded CommunityStrategyOrFictionBean, or an error code together with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.Community.CommunityStrategyOrFictionBean;

public interface CommunityStrategyCallback {
    public void onLoaded(CommunityStrategyOrFictionBean data);
    public void onError(int code, String msg);
}
