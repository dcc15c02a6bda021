/*
 * Nests the choosable communities two levels deep: each section has a name and a list of entries.
 * An entry carries the community_id to send plus a name and icon to display.
 */
package com.selnetra.marketcore.bean.Community;

import java.util.List;

/**
 * Communities a post can go to, in named sections.
 */
public class CommunitySelectBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public String getName() {
            return name;
        }

        /**
         * CommunityDefaultBean.DataBean extends this class, so any change here also changes the
         * default-community response.
         */
        public static class DataListBean {

            private String community_id;
            private String name;
            private String icon;

            public String getCommunity_id() {
                return community_id;
            }

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }
        }
    }
}
