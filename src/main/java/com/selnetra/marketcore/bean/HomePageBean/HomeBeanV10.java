package com.selnetra.marketcore.bean.HomePageBean;

import com.selnetra.marketcore.bean.Search.Business;
import com.selnetra.marketcore.bean.base.GameInfo;

import java.util.List;

/**
 * Home feed response. Each row's type says which of its fields is filled: 1 community banner,
 * 2 banner, 3 column, 4 business, 5 album.
 */
public class HomeBeanV10 {

    public static class DataBean {

        private int type;
        private List<CommunityBanner> communityBanner;
        private List<Banner> banner;
        private Column column;
        private List<Business> business;
        /**
         * A numeric string; the album screen takes it as an int.
         */
        private String albumId;
        private String albumPicture;
        private List<GameInfo> appInfo;

        public String getAlbumId() {
            return albumId;
        }

        public String getAlbumPicture() {
            return albumPicture;
        }

        public List<GameInfo> getAppInfo() {
            return appInfo;
        }

        public List<Banner> getBanner() {
            return banner;
        }

        public List<Business> getBusiness() {
            return business;
        }

        public Column getColumn() {
            return column;
        }

        public List<CommunityBanner> getCommunityBanner() {
            return communityBanner;
        }

        public int getType() {
            return type;
        }

        /**
         * Type "1" opens the community value, "2" the post value.
         */
        public static class CommunityBanner {

            private String img;
            private String type;
            private String value;

            public String getImg() {
                return img;
            }

            public String getType() {
                return type;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
