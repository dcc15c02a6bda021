/*
 * Mirrors a response envelope in which an error code and a message sit beside a DataBean payload
 * describing one app, with nested beans for screenshots, download links and videos. Callers read
 * getError and getMsg on the outer object, then walk getData into the lists. Every level is plain
 * getters and setters with no checks, so data and each list stay null until something sets them.
 * Compared with AppDetail, the same kind of detail is split differently here: category as an id
 * and a name, images as wrapped url objects, and video as a list.
 */
package com.selnetra.marketcore.bean.detail;

import com.selnetra.marketcore.bean.Search.Business;

import java.util.List;

public class AppSpecialDetail {

    private DataBean data;
    /**
     * An int here, whereas Correlation keeps its error as a String, so code that checks both
     * envelopes cannot share one comparison.
     */
    private int error;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Holds the payload. Name and package arrive as game_name and pkg rather than AppDetail's
     * app_name and pkg_name, and the version as version plus version_code, so code moving data
     * between the two classes must map each field by hand.
     */
    public static class DataBean {

        private int apk_size;
        private String app_icon;
        private int categoryId;
        private String categoryName;
        private String detail;
        private String developer;
        private String download_count;
        private String game_name;
        /**
         * Typed as Object, so it holds whatever value was assigned; callers of getMd5 must check
         * its runtime type before treating it as text.
         */
        private Object md5;
        private int mod;
        private String modify_time;
        private String pkg;
        /**
         * A double here while AppDetail.rate is a float, so copying this value across needs a
         * narrowing cast.
         */
        private double rate;
        private String version;
        private int version_code;
        /**
         * Entries use the Business type from the search beans, shared with that package rather
         * than defined here.
         */
        private List <Business>  business;
        private List <ImgsBean>  imgs;
        /**
         * Each entry pairs a link with apk_name, current_pkg and an int type. Nothing here limits
         * type's values or how many entries appear, so a caller choosing a link must handle an
         * empty or null list.
         */
        private List <UrlBean>   url;
        private List <VideoBean> video;

        public int getApk_size() {
            return apk_size;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public List <Business> getBusiness() {
            return business;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getDetail() {
            return detail;
        }

        public String getDeveloper() {
            return developer;
        }

        public String getDownload_count() {
            return download_count;
        }

        public String getGame_name() {
            return game_name;
        }

        public List <ImgsBean> getImgs() {
            return imgs;
        }

        public Object getMd5() {
            return md5;
        }

        public int getMod() {
            return mod;
        }

        public String getModify_time() {
            return modify_time;
        }

        public String getPkg() {
            return pkg;
        }

        public double getRate() {
            return rate;
        }

        public List <UrlBean> getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }

        public int getVersion_code() {
            return version_code;
        }

        public List <VideoBean> getVideo() {
            return video;
        }

        public void setApk_size(int apk_size) {
            this.apk_size = apk_size;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }

        public void setBusiness(List <Business> business) {
            this.business = business;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setDeveloper(String developer) {
            this.developer = developer;
        }

        public void setDownload_count(String download_count) {
            this.download_count = download_count;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public void setImgs(List <ImgsBean> imgs) {
            this.imgs = imgs;
        }

        public void setMd5(Object md5) {
            this.md5 = md5;
        }

        public void setMod(int mod) {
            this.mod = mod;
        }

        public void setModify_time(String modify_time) {
            this.modify_time = modify_time;
        }

        public void setPkg(String pkg) {
            this.pkg = pkg;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public void setUrl(List <UrlBean> url) {
            this.url = url;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        public void setVideo(List <VideoBean> video) {
            this.video = video;
        }

        /**
         * A single-field wrapper, so a screenshot address is read as getImgs().get(i).getUrl()
         * rather than taken straight from the list as in AppDetail.
         */
        public static class ImgsBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class UrlBean {

            private String apk_name;
            private String current_pkg;
            private int type;
            private String url;

            public String getApk_name() {
                return apk_name;
            }

            public String getCurrent_pkg() {
                return current_pkg;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public void setApk_name(String apk_name) {
                this.apk_name = apk_name;
            }

            public void setCurrent_pkg(String current_pkg) {
                this.current_pkg = current_pkg;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Pairs an img address with a video address for each entry; either one can be null
         * independently of the other.
         */
        public static class VideoBean {
            private String img;
            private String video;

            public String getImg() {
                return img;
            }

            public String getVideo() {
                return video;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setVideo(String video) {
                this.video = video;
            }
        }
    }
}
