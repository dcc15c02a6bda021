/*
 * Receives the loaded CommunitySelectBean, or an error code with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.Community.CommunitySelectBean;

public interface CommunitySelectCallback {
    public void onLoaded(CommunitySelectBean data);
    public void onError(int code, String msg);
}
