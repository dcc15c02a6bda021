package com.selnetra.marketcore.bean.Community;

import com.selnetra.marketcore.bean.pageInfo.PageInfo;

import java.util.List;

/**
 * One page of a game's strategy or fiction posts; correlationPostList holds related posts shown
 * when postList is empty.
 */
public class CommunityStrategyOrFictionBean {

    private PagingBean paging;
    private List<CommunityV2Bean.DataBean> postList;
    private List<CommunityV2Bean.DataBean> correlationPostList;

    public List<CommunityV2Bean.DataBean> getCorrelationPostList() {
        return correlationPostList;
    }

    public PagingBean getPaging() {
        return paging;
    }

    public List<CommunityV2Bean.DataBean> getPostList() {
        return postList;
    }

    public static class PagingBean extends PageInfo {
    }
}
