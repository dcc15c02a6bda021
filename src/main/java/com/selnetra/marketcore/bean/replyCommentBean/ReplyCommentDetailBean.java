/*
 * Holds the detail response for comments: error, msg and a list of ResBean items. Each item is one
 * comment with its poster data and a nested list of ReplyInfo replies. The beans only store
 * values, and a reply is linked to its comment only through that nesting.
 */
package com.selnetra.marketcore.bean.replyCommentBean;

import java.util.List;

public class ReplyCommentDetailBean {

    private String error;
    private String msg;
    private List<ResBean> res;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<ResBean> getRes() {
        return res;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRes(List<ResBean> res) {
        this.res = res;
    }

    /**
     * One comment in the detail response; unlike CommentInfo it carries an id and head_icon but no
     * rate.
     */
    public static class ResBean {

        private String content;
        private String create_time;
        private String head_icon;
        private String id;
        private String name;
        private String token;
        /**
         * Replies to this comment as ReplyInfo objects; null until setReply is called.
         */
        private List<ReplyInfo> reply;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getHead_icon() {
            return head_icon;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ReplyInfo> getReply() {
            return reply;
        }

        public String getToken() {
            return token;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setHead_icon(String head_icon) {
            this.head_icon = head_icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReply(List<ReplyInfo> reply) {
            this.reply = reply;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
