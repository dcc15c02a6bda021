package com.selnetra.marketcore.db.entity;

import org.litepal.crud.DataSupport;

/**
 * Extends LitePal's DataSupport, so it is stored and queried through that library.
 */
public class StaticInfo extends DataSupport {
    private int id;
    private String staticData;

    public int getId() {
        return id;
    }

    public String getStaticData() {
        return staticData;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStaticData(String staticData) {
        this.staticData = staticData;
    }
}
