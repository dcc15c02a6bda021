/*
 * Holds a comment page response: a String error and message, a paging block and a list of comment
 * groups, each group a list of CommentListBean. PagingBean and CommentListBean are static nested
 * classes, so they can be built and filled without an outer instance and then passed to setPaging
 * and setCommentList. No field is checked or converted, and each starts null or 0.
 */
package com.selnetra.marketcore.bean.TalkBean;

import java.util.List;

public class TalkDetailCommentBean {

    /**
     * A String here, so comparing it with a numeric code needs a string comparison or a parse by
     * the caller.
     */
    private String error;
    private String msg;
    private PagingBean paging;
    /**
     * Nested lists: getCommentList().get(0).get(1) is the second comment of the first group.
     * Either level may be null or empty, and the setter keeps the given list rather than a copy.
     */
    private List<List<CommentListBean>> commentList;


    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public PagingBean getPaging() {
        return paging;
    }

    public List<List<CommentListBean>> getCommentList() {
        return commentList;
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

    public void setCommentList(List<List<CommentListBean>> commentList) {
        this.commentList = commentList;
    }

    /**
     * Five int page counters, each 0 until set. Nothing keeps page_previous and page_next
     * consistent with page or page_total. This type is distinct from the same-shaped PagingBean
     * classes in TalkListBean and TalkListMoreBean, so one cannot be assigned to another.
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

    /**
     * Every field here is a String with no parsing, including the ids, create_time and is_reply.
     * Ordering by time or testing the reply flag is left to callers.
     */
    public static class CommentListBean {

        private String comment_id;
        private String content;
        private String create_time;
        private String is_reply;
        private String name;
        private String reply_building;
        private String reply_name;
        private String reply_to_id;
        private String user_id;

        public String getComment_id() {
            return comment_id;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getIs_reply() {
            return is_reply;
        }

        public String getName() {
            return name;
        }

        public String getReply_building() {
            return reply_building;
        }

        public String getReply_name() {
            return reply_name;
        }

        public String getReply_to_id() {
            return reply_to_id;
        }

        public String getUser_id() {
            return user_id;
        }


        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setIs_reply(String is_reply) {
            this.is_reply = is_reply;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReply_building(String reply_building) {
            this.reply_building = reply_building;
        }

        public void setReply_name(String reply_name) {
            this.reply_name = reply_name;
        }

        public void setReply_to_id(String reply_to_id) {
            this.reply_to_id = reply_to_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
