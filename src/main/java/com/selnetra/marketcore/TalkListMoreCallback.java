package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.TalkBean.TalkListMoreBean;

/**
 * Delivers a page of one community's talks with its paging, or an error code with a message.
 */
public interface TalkListMoreCallback {
    void onLoaded(TalkListMoreBean data, TalkListMoreBean.PagingBean pagingBean);
    void onError(int code, String msg);
}
