/*
 * Receives the loaded CommunityVideoDetailBean, or an error code together with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.Community.CommunityVideoDetailBean;

public interface CommunityVideoDetailCallback {
    public void onLoaded(CommunityVideoDetailBean data);
    public void onError(int code, String msg);
}
