/*
 * Pairs a top-level int type with a DataBean of five fields. title and content are text. newest,
 * gif and news are separate flags, so one message can mark several sections at once.
 */
package com.selnetra.marketcore.bean.Push;

/**
 * Push message: the notification text and which red dots to raise, plus its type.
 */
public class pushBean {

    private DataBean data;
    private int type;

    public DataBean getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public static class DataBean {

        private String title;
        private String content;
        private boolean newest;
        private boolean gif;
        private boolean news;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public boolean isGif() {
            return gif;
        }

        public boolean isNewest() {
            return newest;
        }

        public boolean isNews() {
            return news;
        }
    }
}
