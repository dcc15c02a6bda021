package com.selnetra.marketcore.bean.Search;

/**
 * Search page recommendations; the lists are in data.
 */
public class SearchBean {

    private Data data;

    public Data getData() {
        return data;
    }
}
