/*
 * Holds one page of the video list: the two page numbers for paging and a list of ListBean
 * entries. CommunityVideoDetailBean's ListBean reuses the same entry type for recommended videos.
 * like_num and is_like are the only fields with setters, so a listed video's like state and count
 * can be changed in place after parsing.
 */
package com.selnetra.marketcore.bean.Community;

import java.util.List;

/**
 * One page of videos; the last page has nextPage equal to currentPage.
 */
public class CommunityVideosBean {

    private int currentPage;
    private int nextPage;
    private List<ListBean> list;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getNextPage() {
        return nextPage;
    }

    /**
     * One video: id, title, cover, plays, likes and whether the user likes it.
     */
    public static class ListBean {

        private String video_id;
        private String title;
        private String img;
        private int play_num;
        private int like_num;
        private boolean is_like;

        public String getImg() {
            return img;
        }

        public int getLike_num() {
            return like_num;
        }

        public int getPlay_num() {
            return play_num;
        }

        public String getTitle() {
            return title;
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

        /**
         * Changes only the count and leaves is_like untouched, so callers set the two separately.
         */
        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }
    }
}
