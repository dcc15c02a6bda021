/*
 * Response holder with error and msg as text plus the data and popular lists, exposed by accessors
 * that store and return the references as given. Here error is a String, so it is null when unset,
 * unlike the int error in UpdateGameBean.
 */
package com.selnetra.marketcore.bean.category;

import java.util.List;

public class CategoryBean {

    private String error;
    private String msg;

    private List<Data> data;

    private List<Popular> popular;


    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    public List<Popular> getPopular() {
        return popular;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setPopular(List<Popular> popular) {
        this.popular = popular;
    }
}
