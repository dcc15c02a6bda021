/*
 * Holds a community list response: a String error and message, a paging block, a list of category
 * entries and a list of post groups. Each CommunityPostBean names a plate and a community id and
 * holds its PostInfoBean entries, so reading the data goes from response to post group to post.
 * All nested classes are static. PostInfoBean is also the element type of the post list in
 * TalkListMoreBean.DataBean, so a change to its fields affects both responses.
 */
package com.selnetra.marketcore.bean.TalkBean;

import java.util.List;

public class TalkListBean {

    /**
     * The error code is held as a String, as in the other TalkBean responses.
     */
    private String error;
    private String msg;
    private PagingBean paging;
    /**
     * The category list and the post list are separate, and nothing here links a category entry to
     * a post group. A caller matching them must compare fields such as plate or the ids itself.
     */
    private List<CommunityCategoryBean> communityCategory;
    private List<CommunityPostBean> communityPost;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public PagingBean getPaging() {
        return paging;
    }

    public List<CommunityCategoryBean> getCommunityCategory() {
        return communityCategory;
    }

    public List<CommunityPostBean> getCommunityPost() {
        return communityPost;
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

    public void setCommunityCategory(List<CommunityCategoryBean> communityCategory) {
        this.communityCategory = communityCategory;
    }

    public void setCommunityPost(List<CommunityPostBean> communityPost) {
        this.communityPost = communityPost;
    }

    /**
     * The same five page counters as the other TalkBean paging classes, but a separate type. All
     * default to 0, and none is checked against the others.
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
     * id is an int, the same type as communityId on CommunityPostBean, so the two compare
     * directly.
     */
    public static class CommunityCategoryBean {

        private int id;
        private String plate;
        private String icon;

        public int getId() {
            return id;
        }

        public String getPlate() {
            return plate;
        }

        public String getIcon() {
            return icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPlate(String plate) {
            this.plate = plate;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Groups posts under one plate and communityId. postInfo is null until set, and it is stored
     * and returned as the same list instance.
     */
    public static class CommunityPostBean {

        private String plate;
        private int communityId;
        private List<PostInfoBean> postInfo;

        public String getPlate() {
            return plate;
        }

        public int getCommunityId() {
            return communityId;
        }

        public List<PostInfoBean> getPostInfo() {
            return postInfo;
        }

        public void setPlate(String plate) {
            this.plate = plate;
        }

        public void setCommunityId(int communityId) {
            this.communityId = communityId;
        }

        public void setPostInfo(List<PostInfoBean> postInfo) {
            this.postInfo = postInfo;
        }

        /**
         * Every field is a String. That includes community_id, although the enclosing group holds
         * communityId as an int, so comparing the two needs a conversion, for example
         * Integer.parseInt on community_id, which throws NumberFormatException on text that is not
         * a number. Fields such as create_time and view are likewise left unparsed.
         */
        public static class PostInfoBean {

            private String post_id;
            private String user_id;
            private String type;
            private String community_id;
            private String img;
            private String alt;
            private String create_time;
            private String title;
            private String name;
            private String pkg;
            private String view;

            public String getPost_id() {
                return post_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getType() {
                return type;
            }

            public String getCommunity_id() {
                return community_id;
            }

            public String getImg() {
                return img;
            }

            public String getAlt() {
                return alt;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getTitle() {
                return title;
            }

            public String getName() {
                return name;
            }

            public String getPkg() {
                return pkg;
            }

            public String getView() {
                return view;
            }

            public void setPost_id(String post_id) {
                this.post_id = post_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setCommunity_id(String community_id) {
                this.community_id = community_id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setAlt(String alt) {
                this.alt = alt;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPkg(String pkg) {
                this.pkg = pkg;
            }

            public void setView(String view) {
                this.view = view;
            }
        }
    }
}
