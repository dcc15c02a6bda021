/*
 * Receives the loaded CommunityVideoCommentBean, or an error code together with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.Community.CommunityVideoCommentBean;

public interface CommunityVideoCommentCallback {
    public void onLoaded(CommunityVideoCommentBean data);
    public void onError(int code, String msg);
}
