/*
 * Holds an update-check response: error and message strings plus one LibBean describing the
 * offered library. LibBean keeps its identifiers, version strings and checksum as raw strings, and
 * nothing here compares versions or verifies the checksum.
 */
package com.selnetra.marketcore.bean;

public class UpdateBean {

    private String error;
    private String msg;
    private LibBean lib;

    public String getError() {
        return error;
    }

    public LibBean getLib() {
        return lib;
    }

    public String getMsg() {
        return msg;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setLib(LibBean lib) {
        this.lib = lib;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * All version fields are strings, so comparing them as text orders "10" before "9";
     * update_type is the only int field.
     */
    public static class LibBean {

        private String app_id;
        private String lib_name;
        private String lib_version;
        private String sdk_version;
        private int update_type;
        /**
         * crc32 stays a string and must be parsed before it can be compared with
         * java.util.zip.CRC32.getValue(), which returns a long.
         */
        private String crc32;
        private String url;

        public String getApp_id() {
            return app_id;
        }

        public String getCrc32() {
            return crc32;
        }

        public String getLib_name() {
            return lib_name;
        }

        public String getLib_version() {
            return lib_version;
        }

        public String getSdk_version() {
            return sdk_version;
        }

        public int getUpdate_type() {
            return update_type;
        }

        public String getUrl() {
            return url;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setCrc32(String crc32) {
            this.crc32 = crc32;
        }

        public void setLib_name(String lib_name) {
            this.lib_name = lib_name;
        }

        public void setLib_version(String lib_version) {
            this.lib_version = lib_version;
        }

        public void setSdk_version(String sdk_version) {
            this.sdk_version = sdk_version;
        }

        public void setUpdate_type(int update_type) {
            this.update_type = update_type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
