/*
 * Receives the loaded CommunityAllNewBean, or an error code with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.Community.CommunityAllNewBean;

public interface CommunityAllNewCallback {
    public void onLoaded(CommunityAllNewBean data);
    public void onError(int code, String msg);
}
