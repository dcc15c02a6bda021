package com.selnetra.marketcore.bean.Community;

import java.util.List;

/**
 * One video in full, with recommended videos in list.
 */
public class CommunityVideoDetailBean {

    private DataBean data;
    private List<ListBean> list;

    public DataBean getData() {
        return data;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The video: url is the HTML that embeds the player.
     */
    public static class DataBean {

        private String video_id;
        private String title;
        private String summary;
        private String url;
        private int like_num;
        private int comment_num;
        private boolean is_like;
        private String share_url;

        public int getComment_num() {
            return comment_num;
        }

        public int getLike_num() {
            return like_num;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getVideo_id() {
            return video_id;
        }

        public boolean isIs_like() {
            return is_like;
        }
    }

    /**
     * A recommended video; the same keys as CommunityVideosBean's ListBean.
     */
    public static class ListBean extends CommunityVideosBean.ListBean {
    }
}
