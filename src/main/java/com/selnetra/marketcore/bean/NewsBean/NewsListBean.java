/*
 * Holds one page of news items and its paging block. Each DataBean carries the row fields (title,
 * image, alt text, time, views) and also the item's HTML body, so one entry serves both the list
 * row and the article.
 */
package com.selnetra.marketcore.bean.NewsBean;

import com.selnetra.marketcore.bean.pageInfo.PageInfo;

import java.util.List;

/**
 * One page of the news list with its paging block.
 */
public class NewsListBean {

    private List<DataBean> data;
    private PagingBean paging;

    public List<DataBean> getData() {
        return data;
    }

    public PagingBean getPaging() {
        return paging;
    }

    /**
     * Adds nothing to PageInfo; it gives the paging key its own nested type.
     */
    public static class PagingBean extends PageInfo {
    }

    /**
     * One news item. type 1 is shown in the small layout; content is HTML.
     */
    public static class DataBean {

        private String id;
        private int type;
        private String title;
        private String alt;
        private String img;
        private String create_time;
        /**
         * view and create_time stay strings, so any number or date formatting is left to whoever
         * shows them.
         */
        private String view;
        private String content;

        public String getAlt() {
            return alt;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getView() {
            return view;
        }
    }
}
