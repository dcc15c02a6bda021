package com.selnetra.marketcore.bean.Community;

/**
 * The community a new post goes to by default (community_id, name, icon).
 */
public class CommunityDefaultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends CommunitySelectBean.DataBean.DataListBean {
    }
}
