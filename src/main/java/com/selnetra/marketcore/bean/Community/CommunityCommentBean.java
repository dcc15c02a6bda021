/*
 * Models a comment page as threads. getCommentList returns a list of lists, and each inner list is
 * read in order. Only likeCount and isLike have setters, so toggling a like updates the row in
 * place while every other field stays as received.
 */
package com.selnetra.marketcore.bean.Community;

import com.selnetra.marketcore.bean.pageInfo.PageInfo;

import java.util.List;

/**
 * One page of a post's comments with its paging block. Each inner list is a thread: the comment,
 * then its replies.
 */
public class CommunityCommentBean {

    /**
     * The paging block uses PageInfo's keys unchanged, through the empty PagingBean subclass.
     */
    private PagingBean paging;
    /**
     * Can be null if never filled, and an inner list can hold a single comment when there are no
     * replies.
     */
    private List<List<CommentListBean>> commentList;

    public List<List<CommentListBean>> getCommentList() {
        return commentList;
    }

    public PagingBean getPaging() {
        return paging;
    }

    public static class PagingBean extends PageInfo {
    }

    /**
     * One comment or reply. louZhu marks a comment by the post's author; reply_name and
     * reply_user_type describe the user replied to.
     */
    public static class CommentListBean {

        /**
         * The ids and times are strings exactly as sent, so any comparison or sorting on them is
         * textual, not numeric.
         */
        private String comment_id;
        private String post_id;
        private String user_id;
        private String name;
        private String head_icon;
        private String content;
        private String create_time;
        /**
         * Keep likeCount and isLike in step: toggling a like flips isLike and adds or removes one,
         * e.g. 12 not liked becomes 13 liked.
         */
        private int likeCount;
        private boolean isLike;
        /**
         * The three reply_ fields concern the target of a reply, while name, head_icon and
         * user_type describe the comment's own author.
         */
        private String reply_building;
        private String reply_name;
        private String reply_user_type;
        private String user_type;
        private boolean louZhu;

        public String getComment_id() {
            return comment_id;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getHead_icon() {
            return head_icon;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getName() {
            return name;
        }

        public String getPost_id() {
            return post_id;
        }

        public String getReply_building() {
            return reply_building;
        }

        public String getReply_name() {
            return reply_name;
        }

        public String getReply_user_type() {
            return reply_user_type;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_type() {
            return user_type;
        }

        /**
         * The getter's name comes from the boolean field isLike under the is-prefix pattern.
         */
        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public boolean isLouZhu() {
            return louZhu;
        }
    }
}
