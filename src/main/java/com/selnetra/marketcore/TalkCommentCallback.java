/*
 * Receives the loaded CommentResult, or an error code with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.TalkBean.CommentResult;

public interface TalkCommentCallback {
    public void onLoaded(CommentResult data);
    public void onError(int code, String msg);
}
