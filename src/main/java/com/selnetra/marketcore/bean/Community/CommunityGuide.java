package com.selnetra.marketcore.bean.Community;

import java.util.List;

/**
 * Users suggested to follow when the followed feed is empty.
 */
public class CommunityGuide {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<UserListBean> userList;

        public List<UserListBean> getUserList() {
            return userList;
        }

        /**
         * One user; pick tells whether the user is chosen to be followed.
         */
        public static class UserListBean {

            private String id;
            private String icon;
            private String name;
            private boolean pick;

            public String getIcon() {
                return icon;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isPick() {
                return pick;
            }

            public void setPick(boolean pick) {
                this.pick = pick;
            }
        }
    }
}
