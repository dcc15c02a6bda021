/*
 * Receives a list of GIF data beans with their paging bean, or an error code and message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.GifListBean.GifListBean;

import java.util.List;

public interface GifListCallback {
    public void onLoaded(List<GifListBean.DataBean> data, GifListBean.PagingBean paging);
    public void onError(int code, String msg);
}
