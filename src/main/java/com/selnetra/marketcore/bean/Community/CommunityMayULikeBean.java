package com.selnetra.marketcore.bean.Community;

/**
 * Users and communities the user may like.
 */
public class CommunityMayULikeBean {

    /**
     * One entry: type 1 a user, 2 a community; vCount is the follower text shown under the name.
     */
    public static class DataBean {

        private String id;
        private int type;
        private String name;
        private String icon;
        private String vCount;
        private boolean isFollow;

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

        public String getVCount() {
            return vCount;
        }

        public boolean isIsFollow() {
            return isFollow;
        }
    }
}
