/*
 * Models the All page as a list of named sections, each holding a mix of users and communities.
 * is_like is the only field with a setter, so a follow change can be shown in place without
 * loading the page again.
 */
package com.selnetra.marketcore.bean.Community;

import java.util.List;

/**
 * The "All" page: named sections of users and communities to follow.
 */
public class CommunityAllBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * name is the section title; dataList holds that section's entries in server order.
         */
        private String name;
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public String getName() {
            return name;
        }

        /**
         * One entry: type 1 a user, 2 a community; is_like tells whether the user follows it.
         */
        public static class DataListBean {

            /**
             * id is a string for both users and communities; only type tells which kind of id it
             * is.
             */
            private String id;
            private int type;
            private String name;
            private String icon;
            private boolean is_like;

            public String getIcon() {
                return icon;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public boolean isIs_like() {
                return is_like;
            }

            /**
             * Changes only this local copy; the server's follow state is not touched here.
             */
            public void setIs_like(boolean is_like) {
                this.is_like = is_like;
            }
        }
    }
}
