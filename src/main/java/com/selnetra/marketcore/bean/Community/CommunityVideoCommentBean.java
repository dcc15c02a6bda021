/*
 * Holds one page of a video's comments: the two page numbers drive paging, and the nested lists
 * group CommentBean entries into threads. Only like_count and is_like have setters, so a comment's
 * like state and count are the only data callers can change after parsing.
 */
package com.selnetra.marketcore.bean.Community;

import java.util.List;

/**
 * One page of a video's comments; each inner list is a thread. The last page has nextPage equal
 * to currentPage.
 */
public class CommunityVideoCommentBean {

    private int currentPage;
    private int nextPage;
    /**
     * No default is set here, so this stays null if nothing fills it.
     */
    private List<List<CommentBean>> comment;

    public List<List<CommentBean>> getComment() {
        return comment;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    /**
     * One comment or reply; reply_name is the user replied to.
     */
    public static class CommentBean {

        private String video_comment_id;
        private String video_id;
        private String user_id;
        private String username;
        private String user_type;
        private String head_icon;
        private String comment;
        private String create_time;
        private int like_count;
        private boolean is_like;
        /**
         * reply_user_type goes with reply_name in the same way that user_type goes with username.
         */
        private String reply_name;
        private String reply_user_type;

        public String getComment() {
            return comment;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getHead_icon() {
            return head_icon;
        }

        public int getLike_count() {
            return like_count;
        }

        /**
         * Changes only the stored count and leaves is_like as it is, so callers update the two
         * separately.
         */
        public void setLike_count(int like_count) {
            this.like_count = like_count;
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

        public String getUsername() {
            return username;
        }

        public String getVideo_comment_id() {
            return video_comment_id;
        }

        public String getVideo_id() {
            return video_id;
        }

        public boolean isIs_like() {
            return is_like;
        }

        public void setIs_like(boolean is_like) {
            this.is_like = is_like;
        }
    }
}
