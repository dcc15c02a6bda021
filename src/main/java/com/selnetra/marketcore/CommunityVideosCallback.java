/*
 * Receives the loaded CommunityVideosBean, or an error code with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.Community.CommunityVideosBean;

public interface CommunityVideosCallback {
    public void onLoaded(CommunityVideosBean data);
    public void onError(int code, String msg);
}
