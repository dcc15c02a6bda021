/*
 * Models a paged comment listing as a response envelope holding error, msg, a Paging object and a
 * list of comment threads. Each thread is itself a list of CommentInfoBean entries. The embedded
 * sample payload shows the intended shape: each inner list groups one top-level comment with its
 * replies, and replies point back through reply_building to the top-level comment_id. reply_name
 * and reply_to_user identify whom a reply answers. Every accessor just stores or returns a
 * reference with no validation, so readers must cope with null lists, empty threads and missing
 * keys themselves.
 */
package com.selnetra.marketcore.bean.detail;

import com.selnetra.marketcore.bean.AlbumDetail.Paging;

import java.util.List;

/**
 * The paging type is imported from the AlbumDetail beans, so a change there also changes what this
 * envelope carries.
 */
public class Comment {

    /**
     * Sample response held as a string literal. It shows commentInfo as an array of arrays rather
     * than a flat list. Ten of its twelve threads hold a lone top-level comment. In the two
     * threads with replies, the top-level comment comes last and its replies come before it,
     * newest first: the first thread lists replies 5, 4, 3 and 2 ahead of comment 9405. Top-level
     * comments carry empty strings, not missing keys, for the three reply fields.
     */
    String test = "{\n" +
            "    \"msg\": \"success\",\n" +
            "    \"commentInfo\": [\n" +
            "        [\n" +
            "            {\n" +
            "                \"comment_id\": \"5\",\n" +
            "                \"reply_building\": \"9405\",\n" +
            "                \"reply_to_user\": \"TOKEN_PLACEHOLDER_1\",\n" +
            "                \"token\": \"TOKEN_PLACEHOLDER_2\",\n" +
            "                \"content\": \"zxcwqs\",\n" +
            "                \"post_time\": \"2018-01-24 11:39:55\",\n" +
            "                \"rate\": 5,\n" +
            "                \"pkg\": \"com.and.games505.battleislands\",\n" +
            "                \"name\": \"user2\",\n" +
            "                \"reply_name\": \"user1\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"comment_id\": \"4\",\n" +
            "                \"reply_building\": \"9405\",\n" +
            "                \"reply_to_user\": \"TOKEN_PLACEHOLDER_3\",\n" +
            "                \"token\": \"TOKEN_PLACEHOLDER_2\",\n" +
            "                \"content\": \"ffffs\",\n" +
            "                \"post_time\": \"2018-01-24 11:39:31\",\n" +
            "                \"rate\": 5,\n" +
            "                \"pkg\": \"com.and.games505.battleislands\",\n" +
            "                \"name\": \"user2\",\n" +
            "                \"reply_name\": \"user3\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"comment_id\": \"3\",\n" +
            "                \"reply_building\": \"9405\",\n" +
            "                \"reply_to_user\": \"TOKEN_PLACEHOLDER_2\",\n" +
            "                \"token\": \"TOKEN_PLACEHOLDER_3\",\n" +
            "                \"content\": \"xxxxx\",\n" +
            "                \"post_time\": \"2018-01-24 11:39:03\",\n" +
            "                \"rate\": 5,\n" +
            "                \"pkg\": \"com.and.games505.battleislands\",\n" +
            "                \"name\": \"user3\",\n" +
            "                \"reply_name\": \"user2\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"comment_id\": \"2\",\n" +
            "                \"reply_building\": \"9405\",\n" +
            "                \"reply_to_user\": \"TOKEN_PLACEHOLDER_2\",\n" +
            "                \"token\": \"TOKEN_PLACEHOLDER_1\",\n" +
            "                \"content\": \"666\",\n" +
            "                \"post_time\": \"2018-01-24 10:49:21\",\n" +
            "                \"rate\": 5,\n" +
            "                \"pkg\": \"com.and.games505.battleislands\",\n" +
            "                \"name\": \"user1\",\n" +
            "                \"reply_name\": \"user2\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"pkg\": \"com.and.games505.battleislands\",\n" +
            "                \"content\": \"Update please\",\n" +
            "                \"token\": \"TOKEN_PLACEHOLDER_1\",\n" +
            "                \"post_time\": \"2018-01-20 23:43:43\",\n" +
            "                \"comment_id\": \"9405\",\n" +
            "                \"rate\": 5,\n" +
            "                \"reply_to_user\": \"\",\n" +
            "                \"reply_building\": \"\",\n" +
            "                \"reply_name\": \"\",\n" +
            "                \"name\": \"user1\"\n" +
            "            }\n" +
            "        ],\n" +
            "        [\n" +
            "            {\n" +
            "                \"comment_id\": \"7\",\n" +
            "                \"reply_building\": \"8646\",\n" +
            "                \"reply_to_user\": \"TOKEN_PLACEHOLDER_2\",\n" +
            "                \"token\": \"TOKEN_PLACEHOLDER_1\",\n" +
            "                \"content\": \"qqqqq\",\n" +
            "                \"post_time\": \"2018-01-24 11:41:51\",\n" +
            "                \"rate\": 5,\n" +
            "                \"pkg\": \"com.and.games505.battleislands\",\n" +
            "                \"name\": \"user1\",\n" +
            "                \"reply_name\": \"user2\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"pkg\": \"com.and.games505.battleislands\",\n" +
            "                \"content\": \"update 5.0.2\\n lol\",\n" +
            "                \"token\": \"TOKEN_PLACEHOLDER_2\",\n" +
            "                \"post_time\": \"2018-01-15 20:27:54\",\n" +
            "                \"comment_id\": \"8646\",\n" +
            "                \"rate\": 5,\n" +
            "                \"reply_to_user\": \"\",\n" +
            "                \"reply_building\": \"\",\n" +
            "                \"reply_name\": \"\",\n" +
            "                \"name\": \"user2\"\n" +
            "            }\n" +
            "        ],\n" +
            "        [\n" +
            "            {\n" +
            "                \"pkg\": \"com.and.games505.battleislands\",\n" +
            "                \"content\": \"Hey\",\n" +
            "                \"token\": \"TOKEN_PLACEHOLDER_4\",\n" +
            "                \"post_time\": \"2018-01-14 09:33:27\",\n" +
            "                \"comment_id\": \"8404\",\n" +
            "                \"rate\": 5,\n" +
            "                \"reply_to_user\": \"\",\n" +
            "                \"reply_building\": \"\",\n" +
            "                \"reply_name\": \"\",\n" +
            "                \"name\": \"user4\"\n" +
            "            }\n" +
            "        ],\n" +
            "        [\n" +
            "            {\n" +
            "                \"pkg\": \"com.and.games505.battleislands\",\n" +
            "                \"content\": \"Update\",\n" +
            "                \"token\": \"TOKEN_PLACEHOLDER_5\",\n" +
            "                \"post_time\": \"2018-01-12 10:19:30\",\n" +
            "                \"comment_id\": \"8049\",\n" +
            "                \"rate\": 5,\n" +
            "                \"reply_to_user\": \"\",\n" +
            "                \"reply_building\": \"\",\n" +
            "                \"reply_name\": \"\",\n" +
            "                \"name\": \"user5\"\n" +
            "            }\n" +
            "        ],\n" +
            "        [\n" +
            "            {\n" +
            "                \"pkg\": \"com.and.games505.battleislands\",\n" +
            "                \"content\": \"Update!!!!\",\n" +
            "                \"token\": \"TOKEN_PLACEHOLDER_5\",\n" +
            "                \"post_time\": \"2018-01-12 01:17:52\",\n" +
            "                \"comment_id\": \"8027\",\n" +
            "                \"rate\": 5,\n" +
            "                \"reply_to_user\": \"\",\n" +
            "                \"reply_building\": \"\",\n" +
            "                \"reply_name\": \"\",\n" +
            "                \"name\": \"user5\"\n" +
            "            }\n" +
            "        ],\n" +
            "        [\n" +
            "            {\n" +
            "                \"pkg\": \"com.and.games505.battleislands\",\n" +
            "                \"content\": \"Update Min!!!!\",\n" +
            "                \"token\": \"TOKEN_PLACEHOLDER_5\",\n" +
            "                \"post_time\": \"2018-01-11 12:13:49\",\n" +
            "                \"comment_id\": \"7945\",\n" +
            "                \"rate\": 5,\n" +
            "                \"reply_to_user\": \"\",\n" +
            "                \"reply_building\": \"\",\n" +
            "                \"reply_name\": \"\",\n" +
            "                \"name\": \"user5\"\n" +
            "            }\n" +
            "        ],\n" +
            "        [\n" +
            "            {\n" +
            "                \"pkg\": \"com.and.games505.battleislands\",\n" +
            "                \"content\": \"Tolong Segera Update Versi Terbarunya Kak\",\n" +
            "                \"token\": \"TOKEN_PLACEHOLDER_5\",\n" +
            "                \"post_time\": \"2018-01-11 10:29:34\",\n" +
            "                \"comment_id\": \"7940\",\n" +
            "                \"rate\": 5,\n" +
            "                \"reply_to_user\": \"\",\n" +
            "                \"reply_building\": \"\",\n" +
            "                \"reply_name\": \"\",\n" +
            "                \"name\": \"user5\"\n" +
            "            }\n" +
            "        ],\n" +
            "        [\n" +
            "            {\n" +
            "                \"pkg\": \"com.and.games505.battleislands\",\n" +
            "                \"content\": \"Update!!!! \",\n" +
            "                \"token\": \"TOKEN_PLACEHOLDER_1\",\n" +
            "                \"post_time\": \"2018-01-11 00:54:44\",\n" +
            "                \"comment_id\": \"7912\",\n" +
            "                \"rate\": 5,\n" +
            "                \"reply_to_user\": \"\",\n" +
            "                \"reply_building\": \"\",\n" +
            "                \"reply_name\": \"\",\n" +
            "                \"name\": \"user1\"\n" +
            "            }\n" +
            "        ],\n" +
            "        [\n" +
            "            {\n" +
            "                \"pkg\": \"com.and.games505.battleislands\",\n" +
            "                \"content\": \"JOIN ALLIANSI INDONESIA,,,, NAMA NYA= INDONESIA1945 MARI JOIN,KITA SATUKAN KEKUATAN WAR CITER KITA,MEMBUKTIKAN INDONESIA KUAT\",\n" +
            "                \"token\": \"TOKEN_PLACEHOLDER_6\",\n" +
            "                \"post_time\": \"2018-01-09 14:21:26\",\n" +
            "                \"comment_id\": \"7711\",\n" +
            "                \"rate\": 5,\n" +
            "                \"reply_to_user\": \"\",\n" +
            "                \"reply_building\": \"\",\n" +
            "                \"reply_name\": \"\",\n" +
            "                \"name\": \"user6\"\n" +
            "            }\n" +
            "        ],\n" +
            "        [\n" +
            "            {\n" +
            "                \"pkg\": \"com.and.games505.battleislands\",\n" +
            "                \"content\": \"works 100% Amazing\",\n" +
            "                \"token\": \"TOKEN_PLACEHOLDER_7\",\n" +
            "                \"post_time\": \"2018-01-08 23:44:40\",\n" +
            "                \"comment_id\": \"7674\",\n" +
            "                \"rate\": 5,\n" +
            "                \"reply_to_user\": \"\",\n" +
            "                \"reply_building\": \"\",\n" +
            "                \"reply_name\": \"\",\n" +
            "                \"name\": \"user7\"\n" +
            "            }\n" +
            "        ],\n" +
            "        [\n" +
            "            {\n" +
            "                \"pkg\": \"com.and.games505.battleislands\",\n" +
            "                \"content\": \"sub Chanel aku Sample Tube\\n\\n\",\n" +
            "                \"token\": \"TOKEN_PLACEHOLDER_8\",\n" +
            "                \"post_time\": \"2018-01-08 22:13:14\",\n" +
            "                \"comment_id\": \"7673\",\n" +
            "                \"rate\": 5,\n" +
            "                \"reply_to_user\": \"\",\n" +
            "                \"reply_building\": \"\",\n" +
            "                \"reply_name\": \"\",\n" +
            "                \"name\": \"user8\"\n" +
            "            }\n" +
            "        ],\n" +
            "        [\n" +
            "            {\n" +
            "                \"pkg\": \"com.and.games505.battleislands\",\n" +
            "                \"content\": \"bagus jgn lupa sub my chnnel youtube sampleTuber \",\n" +
            "                \"token\": \"TOKEN_PLACEHOLDER_9\",\n" +
            "                \"post_time\": \"2018-01-08 18:07:37\",\n" +
            "                \"comment_id\": \"7637\",\n" +
            "                \"rate\": 5,\n" +
            "                \"reply_to_user\": \"\",\n" +
            "                \"reply_building\": \"\",\n" +
            "                \"reply_name\": \"\",\n" +
            "                \"name\": \"user9\"\n" +
            "            }\n" +
            "        ]\n" +
            "    ],\n" +
            "    \"paging\": {\n" +
            "        \"page_size\": 20,\n" +
            "        \"page_total\": 1,\n" +
            "        \"page_previous\": 1,\n" +
            "        \"page\": 1,\n" +
            "        \"page_next\": 1\n" +
            "    },\n" +
            "    \"error\": 0\n" +
            "}";

    /**
     * The outer list holds the threads in the order received and each inner list is one thread. In
     * the sample the root sits at index size()-1, for example thread [7, 8646] has its root at
     * index 1. Nothing here enforces that order, so code looking for the root can match on an
     * empty reply_building instead of relying on position.
     */
    private List <List <CommentInfoBean>> commentInfo;
    /**
     * In the sample a successful response carries error 0 alongside msg "success"; no method here
     * interprets either value.
     */
    private int                           error;
    private String                        msg;
    /**
     * Set independently of commentInfo, so nothing keeps its page numbers consistent with how many
     * threads the list actually holds.
     */
    private Paging                        paging;

    /**
     * Returns the stored nested list itself, not a copy, so edits made through it change this
     * object. Both the outer list and any inner list may be null or empty, and an empty inner list
     * has no root comment to show.
     */
    public List <List <CommentInfoBean>> getCommentInfo() {
        return commentInfo;
    }

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public Paging getPaging() {
        return paging;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible through
     * getCommentInfo.
     */
    public void setCommentInfo(List <List <CommentInfoBean>> commentInfo) {
        this.commentInfo = commentInfo;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }

    /**
     * One entry inside a thread, used for top-level comments and replies alike. The two kinds are
     * told apart only by the reply fields, which the sample leaves as empty strings on top-level
     * comments.
     */
    public static class CommentInfoBean {

        /**
         * A numeric identifier held as text, for example "9405", so it must be compared with
         * equals rather than ==. String ordering also differs from numeric ordering: "10" sorts
         * before "9".
         */
        private String comment_id;
        /**
         * Free text that may contain line breaks, as the sample's escaped newline sequences show,
         * so single-line layouts must handle them.
         */
        private String content;
        /**
         * The sample carries no head_icon key, so a bean filled from it keeps this field null
         * until something sets it.
         */
        private String head_icon;
        /**
         * The author's display name, which can repeat across entries. The reply fields tie a reply
         * to an author through token, not through this name.
         */
        private String name;
        /**
         * Every entry in the sample repeats the same pkg value, so all entries in one response
         * share it; nothing here checks that.
         */
        private String pkg;
        /**
         * Text in the sample's zero-padded year-month-day hour:minute:second form, which sorts
         * chronologically as plain strings. Nothing here parses it.
         */
        private String post_time;
        /**
         * An int while comment_id is text. The sample gives 5 on every entry, replies included, so
         * replies carry a rate value too.
         */
        private int    rate;
        /**
         * On a reply, holds the comment_id of its thread's top-level comment, for example "9405"
         * on replies 5, 4, 3 and 2. It is an empty string on the top-level comment itself.
         */
        private String reply_building;
        /**
         * The display name of the user being answered, paired with reply_to_user; in the sample,
         * reply 5 by user2 names user1 here.
         */
        private String reply_name;
        /**
         * Holds the token of the user being answered, matching that user's own token field. Reply
         * 5 has the same value here as the token on comments 2 and 9405, both by user1, which ties
         * a reply to an author rather than to a display name.
         */
        private String reply_to_user;
        /**
         * Identifies the author. One author keeps the same value across entries: the four comments
         * by user5 in the sample share one token.
         */
        private String token;

        public String getComment_id() {
            return comment_id;
        }

        public String getContent() {
            return content;
        }

        public String getHead_icon() {
            return head_icon;
        }

        public String getName() {
            return name;
        }

        public String getPkg() {
            return pkg;
        }

        public String getPost_time() {
            return post_time;
        }

        public int getRate() {
            return rate;
        }

        public String getReply_building() {
            return reply_building;
        }

        public String getReply_name() {
            return reply_name;
        }

        public String getReply_to_user() {
            return reply_to_user;
        }

        public String getToken() {
            return token;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHead_icon(String head_icon) {
            this.head_icon = head_icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPkg(String pkg) {
            this.pkg = pkg;
        }

        public void setPost_time(String post_time) {
            this.post_time = post_time;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public void setReply_building(String reply_building) {
            this.reply_building = reply_building;
        }

        public void setReply_name(String reply_name) {
            this.reply_name = reply_name;
        }

        public void setReply_to_user(String reply_to_user) {
            this.reply_to_user = reply_to_user;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
