package com.selnetra.marketcore.bean.Community;

import com.selnetra.marketcore.bean.pageInfo.PageInfo;

import java.util.List;

/**
 * One page of a user's posts (or saved posts) with its paging block.
 */
public class CommunityMyPostBean {

    private PagingBean paging;
    private List<PostItemBean> data;

    public List<PostItemBean> getData() {
        return data;
    }

    public PagingBean getPaging() {
        return paging;
    }

    public static class PagingBean extends PageInfo {
    }
}
