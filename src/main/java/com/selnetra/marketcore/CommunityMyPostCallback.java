/*
 * Receives the loaded CommunityMyPostBean, or an error code with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.Community.CommunityMyPostBean;

public interface CommunityMyPostCallback {
    public void onLoaded(CommunityMyPostBean data);
    public void onError(int code, String msg);
}
