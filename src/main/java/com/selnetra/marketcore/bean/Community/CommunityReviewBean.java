package com.selnetra.marketcore.bean.Community;

import com.selnetra.marketcore.bean.pageInfo.PageInfo;

import java.util.List;

/**
 * One page of comments written by a user, with its paging block.
 */
public class CommunityReviewBean {

    private PagingBean paging;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public PagingBean getPaging() {
        return paging;
    }

    public static class PagingBean extends PageInfo {
    }

    /**
     * One comment: the post's title and id, the author name, the time and the comment text.
     */
    public static class DataBean {

        private String title;
        private String name;
        private String create_time;
        private String comment;
        private String post_id;

        public String getComment() {
            return comment;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getName() {
            return name;
        }

        public String getPost_id() {
            return post_id;
        }

        public String getTitle() {
            return title;
        }
    }
}
