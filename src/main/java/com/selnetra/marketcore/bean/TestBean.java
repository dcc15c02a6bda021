/*
 * Maps a paged community feed response from JSON: an error string and message, paging counters, a
 * community list and a list of post entries. Every field is a plain value with a getter and setter
 * and no checks, so missing JSON keys leave objects null and ints 0. PagingBean carries the page
 * numbers, CommunityListBean pairs an id with a plate string, and each DataBean carries author,
 * content and counter fields plus a nested list of FuckBean pairs.
 */
package com.selnetra.marketcore.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestBean {

    /**
     * error and msg are kept as raw strings; nothing here interprets them.
     */
    private String error;
    private String msg;
    private PagingBean paging;
    private List<CommunityListBean> communityList;
    private List<DataBean> data;

    public List<CommunityListBean> getCommunityList() {
        return communityList;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public PagingBean getPaging() {
        return paging;
    }

    public void setCommunityList(List<CommunityListBean> communityList) {
        this.communityList = communityList;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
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

    /**
     * All paging values are ints, so an absent key reads as 0, which can't be told apart from a
     * real value of 0.
     */
    public static class PagingBean {

        private int page_size;
        private int page;
        private int page_previous;
        private int page_next;
        private int page_total;

        public int getPage() {
            return page;
        }

        public int getPage_next() {
            return page_next;
        }

        public int getPage_previous() {
            return page_previous;
        }

        public int getPage_size() {
            return page_size;
        }

        public int getPage_total() {
            return page_total;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPage_next(int page_next) {
            this.page_next = page_next;
        }

        public void setPage_previous(int page_previous) {
            this.page_previous = page_previous;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public void setPage_total(int page_total) {
            this.page_total = page_total;
        }
    }

    /**
     * A minimal pair of string fields, id and plate.
     */
    public static class CommunityListBean {

        private String id;
        private String plate;

        public String getId() {
            return id;
        }

        public String getPlate() {
            return plate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPlate(String plate) {
            this.plate = plate;
        }
    }

    /**
     * Mixes string and int counters: replyCount is a string while likeCount is an int, so code
     * that sums or compares them must parse replyCount first.
     */
    public static class DataBean {

        private String post_id;
        private String community_id;
        private String user_id;
        private String alt;
        private String create_time;
        private String status;
        private String top;
        private String content;
        private String img;
        /**
         * The JSON key is "class", reserved in Java, so Gson stores it in classX through this
         * annotation.
         */
        @SerializedName("class")
        private String classX;
        private String username;
        private String head_icon;
        private String user_type;
        private String plate;
        private String plate_time;
        private String replyCount;
        private String share;
        /**
         * Gson fills this from the JSON key isLike by field name; the getter is isIsLike, not
         * isLike, so callers must use that name.
         */
        private boolean isLike;
        private int likeCount;
        private int postType;
        /**
         * Nested list deserialized into FuckBean items; it is null when the key is absent.
         */
        private List<FuckBean> fuck;

        public String getAlt() {
            return alt;
        }

        public String getClassX() {
            return classX;
        }

        public String getCommunity_id() {
            return community_id;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public List<FuckBean> getFuck() {
            return fuck;
        }

        public String getHead_icon() {
            return head_icon;
        }

        public String getImg() {
            return img;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public String getPlate() {
            return plate;
        }

        public String getPlate_time() {
            return plate_time;
        }

        public int getPostType() {
            return postType;
        }

        public String getPost_id() {
            return post_id;
        }

        public String getReplyCount() {
            return replyCount;
        }

        public String getShare() {
            return share;
        }

        public String getStatus() {
            return status;
        }

        public String getTop() {
            return top;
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

        public void setAlt(String alt) {
            this.alt = alt;
        }

        public void setClassX(String classX) {
            this.classX = classX;
        }

        public void setCommunity_id(String community_id) {
            this.community_id = community_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setFuck(List<FuckBean> fuck) {
            this.fuck = fuck;
        }

        public void setHead_icon(String head_icon) {
            this.head_icon = head_icon;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * The parameter like is assigned without this., which works because its name differs from
         * the field isLike.
         */
        public void setIsLike(boolean like) {
            isLike = like;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setPlate(String plate) {
            this.plate = plate;
        }

        public void setPlate_time(String plate_time) {
            this.plate_time = plate_time;
        }

        public void setPostType(int postType) {
            this.postType = postType;
        }

        public void setPost_id(String post_id) {
            this.post_id = post_id;
        }

        public void setReplyCount(String replyCount) {
            this.replyCount = replyCount;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Holds two string fields, fuck1 and fuck2, with no other logic.
         */
        public static class FuckBean {

            private String fuck1;
            private String fuck2;

            public String getFuck1() {
                return fuck1;
            }

            public String getFuck2() {
                return fuck2;
            }

            public void setFuck1(String fuck1) {
                this.fuck1 = fuck1;
            }

            public void setFuck2(String fuck2) {
                this.fuck2 = fuck2;
            }
        }
    }
}
