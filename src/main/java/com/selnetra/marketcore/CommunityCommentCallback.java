/*
 * Receives the loaded CommunityCommentBean, or an error code with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.Community.CommunityCommentBean;

public interface CommunityCommentCallback {
    public void onLoaded(CommunityCommentBean data);
    public void onError(int code, String msg);
}
