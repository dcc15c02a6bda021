/*
 * Aggregates one home page result: error and msg strings next to lists of Album, Banner and Column
 * objects. Every field starts null and changes only through its setter, and the getters return the
 * stored list references, so a change made to a returned list is seen through this object.
 */
package com.selnetra.marketcore.bean.tab;

import java.util.List;

public class HomePage {

    private String error;
    private String msg;

    private List<Album> album;

    private List<Banner> banner;

    private List<Column> column;

    public List<Album> getAlbum() {
        return album;
    }

    public List<Banner> getBanner() {
        return banner;
    }

    public List<Column> getColumn() {
        return column;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public void setAlbum(List<Album> album) {
        this.album = album;
    }

    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public void setColumn(List<Column> column) {
        this.column = column;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
