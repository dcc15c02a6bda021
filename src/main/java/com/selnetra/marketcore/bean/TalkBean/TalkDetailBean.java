package com.selnetra.marketcore.bean.TalkBean;

import com.selnetra.marketcore.bean.base.GameInfo;

/**
 * Talk post detail: title, views, type, author, the game it is about (appInfo, may be null) and
 * the HTML content.
 */
public class TalkDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String view;
        private String type;
        private String name;
        private GameInfo appInfo;
        private String content;

        public GameInfo getAppInfo() {
            return appInfo;
        }

        public String getContent() {
            return content;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getView() {
            return view;
        }
    }
}
