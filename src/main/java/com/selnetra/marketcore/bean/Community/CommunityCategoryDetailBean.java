package com.selnetra.marketcore.bean.Community;

import java.util.List;

/**
 * A community's page: the community header, one page of its posts, the paging block and the sort
 * orders.
 */
public class CommunityCategoryDetailBean {

    private CommunityMyPopularBean.PagingBean paging;
    private List<PostItemBean> data;
    private CommunityBean community;
    private List<String> order;

    public CommunityBean getCommunity() {
        return community;
    }

    public List<PostItemBean> getData() {
        return data;
    }

    public List<String> getOrder() {
        return order;
    }

    public CommunityMyPopularBean.PagingBean getPaging() {
        return paging;
    }

    /**
     * The community (id, plate, icon) with its follower count and whether the user follows it.
     */
    public static class CommunityBean extends CommunityV2Bean.CommunityListBean {

        private int followCount;
        private boolean is_follow;

        public int getFollowCount() {
            return followCount;
        }

        public boolean isIs_follow() {
            return is_follow;
        }
    }
}
