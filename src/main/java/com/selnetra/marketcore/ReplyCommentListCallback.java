/*
 * Receives a list of ReplyCommentInfo entries, or an error code with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.replyCommentBean.ReplyCommentInfo;

import java.util.List;

public interface ReplyCommentListCallback {
    void onError(int code, String msg);
    void onLoaded(List<ReplyCommentInfo> data);
}
