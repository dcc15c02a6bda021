package com.selnetra.marketcore.bean.Community;

import com.selnetra.marketcore.bean.pageInfo.PageInfo;

import java.util.List;

/**
 * Followed feed: one page of posts, its paging block and the sort orders the server offers.
 */
public class CommunityMyPopularBean {

    private PagingBean paging;
    private List<String> order;
    private List<PostItemBean> data;

    public List<PostItemBean> getData() {
        return data;
    }

    public List<String> getOrder() {
        return order;
    }

    public PagingBean getPaging() {
        return paging;
    }

    public static class PagingBean extends PageInfo {
    }
}
