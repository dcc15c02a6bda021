/*
 * Wraps the profile under data; gender and birthday are kept as strings, exactly as parsed, with
 * no conversion here.
 */
package com.selnetra.marketcore.bean.Community;

/**
 * The user's own profile details.
 */
public class UserInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String gender;
        private String birthday;

        public String getBirthday() {
            return birthday;
        }

        public String getGender() {
            return gender;
        }
    }
}
