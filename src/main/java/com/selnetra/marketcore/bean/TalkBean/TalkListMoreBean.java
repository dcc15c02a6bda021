/*
 * Holds a response that continues a talk list: a String error and message, its own PagingBean and
 * a single post group typed as TalkListBean.CommunityPostBean. The nested DataBean carries the
 * same three properties as that group, communityId, plate and a list of TalkListBean post entries,
 * as a separate static type. No accessor checks or converts its value.
 */
package com.selnetra.marketcore.bean.TalkBean;

import java.util.List;

public class TalkListMoreBean {

    private String error;
    private String msg;
    private PagingBean paging;

    public static class DataBean {

        private int communityId;
        private String plate;
        /**
         * Uses the PostInfoBean from TalkListBean, so post entries here have the same String
         * fields as there.
         */
        private List<TalkListBean.CommunityPostBean.PostInfoBean> postInfo;

    public int getCommunityId() {
        return communityId;
    }

    public String getPlate() {
        return plate;
    }

    public List<TalkListBean.CommunityPostBean.PostInfoBean> getPostInfo() {
        return postInfo;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPostInfo(List<TalkListBean.CommunityPostBean.PostInfoBean> postInfo) {
        this.postInfo = postInfo;
    }

}


    /**
     * One post group, not a list. It is null until setData runs, and getData returns the same
     * instance that was stored.
     */
    private TalkListBean.CommunityPostBean data;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public PagingBean getPaging() {
        return paging;
    }

    public TalkListBean.CommunityPostBean getData() {
        return data;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPaging(PagingBean paging) {
        this.paging = paging;
    }

    public void setData(TalkListBean.CommunityPostBean data) {
        this.data = data;
    }

    /**
     * Its own five-counter paging type, distinct from the TalkListBean and TalkDetailCommentBean
     * ones even though the fields match. Each counter is 0 until set.
     */
    public static class PagingBean {

        private int page;
        private int page_size;
        private int page_total;
        private int page_previous;
        private int page_next;



        public int getPage() {
            return page;
        }

        public int getPage_size() {
            return page_size;
        }

        public int getPage_total() {
            return page_total;
        }

        public int getPage_previous() {
            return page_previous;
        }

        public int getPage_next() {
            return page_next;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public void setPage_total(int page_total) {
            this.page_total = page_total;
        }

        public void setPage_previous(int page_previous) {
            this.page_previous = page_previous;
        }

        public void setPage_next(int page_next) {
            this.page_next = page_next;
        }
    }
}
