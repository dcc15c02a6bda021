/*
 * Wraps another user's profile in one data object with read-only fields: follow state, avatar,
 * name, user type, sign-up date and integral. Every field except isFollow is a string.
 */
package com.selnetra.marketcore.bean.Community;

/**
 * Another user's profile.
 */
public class CommunityOtherPerson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * create_time is the sign-up date ("yyyy-MM-dd"); user_type "1" is a verified user.
     */
    public static class DataBean {

        private boolean isFollow;
        private String head_icon;
        private String name;
        private String user_type;
        private String create_time;
        /**
         * integral is a string, so any arithmetic on it needs parsing first.
         */
        private String integral;

        public String getCreate_time() {
            return create_time;
        }

        public String getHead_icon() {
            return head_icon;
        }

        public String getIntegral() {
            return integral;
        }

        public String getName() {
            return name;
        }

        public String getUser_type() {
            return user_type;
        }

        public boolean isIsFollow() {
            return isFollow;
        }
    }
}
