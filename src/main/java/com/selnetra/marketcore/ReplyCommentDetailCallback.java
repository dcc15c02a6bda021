/*
 * Receives the loaded ReplyCommentDetailBean, or an error code together with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.replyCommentBean.ReplyCommentDetailBean;

public interface ReplyCommentDetailCallback {
    public void onLoaded(ReplyCommentDetailBean data);
    public void onError(int code, String msg);
}
