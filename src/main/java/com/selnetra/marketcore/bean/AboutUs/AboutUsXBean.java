/*
 * Holds the about-us payload as nested read-only beans. The outer object wraps one AboutUsBean,
 * whose content is the body text; followUs pairs an icon with a url, and contactUs pairs a key
 * with an email address. No setters exist, so the values come only from whatever fills the private
 * fields.
 */
package com.selnetra.marketcore.bean.AboutUs;

import java.util.List;

/**
 * About-us response: the text, the social links and the contact addresses.
 */
public class AboutUsXBean {

    private AboutUsBean aboutUs;

    public AboutUsBean getAboutUs() {
        return aboutUs;
    }

    public static class AboutUsBean {

        private String content;
        private List<FollowUsBean> followUs;
        private List<ContactUsBean> contactUs;

        /**
         * Returns null when the field was never filled; callers should check before iterating.
         */
        public List<ContactUsBean> getContactUs() {
            return contactUs;
        }

        public String getContent() {
            return content;
        }

        public List<FollowUsBean> getFollowUs() {
            return followUs;
        }

        /**
         * Each entry pairs an icon with the url that goes with it.
         */
        public static class FollowUsBean {

            private String icon;
            private String url;

            public String getIcon() {
                return icon;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Each entry pairs a key with an email address.
         */
        public static class ContactUsBean {

            private String key;
            private String email;

            public String getEmail() {
                return email;
            }

            public String getKey() {
                return key;
            }
        }
    }
}
