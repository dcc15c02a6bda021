package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.TalkBean.TalkListBean;

/**
 * Delivers a page of the talk home with its paging, or an error code with a message.
 */
public interface TalkListCallback {
    void onLoaded(TalkListBean data, TalkListBean.PagingBean pagingBean);
    void onError(int code, String msg);
}
