package com.selnetra.marketcore.bean.Community;

import com.selnetra.marketcore.bean.pageInfo.PageInfo;

import java.util.List;

/**
 * One page of inbox messages with its paging block; isRead here counts the unread messages.
 */
public class CommunityInBoxBean {

    private int isRead;
    private PagingBean paging;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getIsRead() {
        return isRead;
    }

    public PagingBean getPaging() {
        return paging;
    }

    public static class PagingBean extends PageInfo {
    }

    /**
     * One message: type "1" is a system message; value is the post it opens.
     */
    public static class DataBean {

        private String inbox_id;
        private String type;
        private String content;
        private String create_time;
        private String value;
        private boolean isRead;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getInbox_id() {
            return inbox_id;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public boolean isIsRead() {
            return isRead;
        }
    }
}
