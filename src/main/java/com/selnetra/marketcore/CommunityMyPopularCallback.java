/*
 * Receives the loaded CommunityMyPopularBean, or an error code together with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.Community.CommunityMyPopularBean;

public interface CommunityMyPopularCallback {
    public void onLoaded(CommunityMyPopularBean data);
    public void onError(int code, String msg);
}
