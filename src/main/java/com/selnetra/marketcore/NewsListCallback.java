/*
 * Receives a list of news data beans with their paging bean, or an error code and message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.NewsBean.NewsListBean;

import java.util.List;

public interface NewsListCallback {
    public void onLoaded(List<NewsListBean.DataBean> data, NewsListBean.PagingBean paging);

    public void onError(int code, String msg);
}
