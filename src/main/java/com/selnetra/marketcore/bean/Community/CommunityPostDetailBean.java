package com.selnetra.marketcore.bean.Community;

import com.selnetra.marketcore.bean.TestBean;

/**
 * One post in full.
 */
public class CommunityPostDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The post (TestBean's DataBean keys; content is HTML), whether the user saved it and its
     * share link.
     */
    public static class DataBean extends TestBean.DataBean {

        private boolean isCollection;
        private String share_link;

        public String getShare_link() {
            return share_link;
        }

        public boolean isIsCollection() {
            return isCollection;
        }
    }
}
