package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.TalkBean.TalkDetailCommentBean;

/**
 * Delivers a page of a talk's comments with its paging, or an error code with a message.
 */
public interface TalkCommentCallback2 {
    void onCommentsLoaded(TalkDetailCommentBean data, TalkDetailCommentBean.PagingBean pagingBean);
    void onCommentsError(int code, String msg);
}
