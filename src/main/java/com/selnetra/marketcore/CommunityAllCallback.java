/*
 * Receives the loaded CommunityAllBean, or an error code with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.Community.CommunityAllBean;

public interface CommunityAllCallback {
    public void onLoaded(CommunityAllBean data);
    public void onError(int code, String msg);
}
