/*
 * Receives the loaded CommunityPostDetailBean, or an error code together with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.Community.CommunityPostDetailBean;

public interface CommunityPostDetailCallback {
    public void onLoaded(CommunityPostDetailBean data);
    public void onError(int code, String msg);
}
