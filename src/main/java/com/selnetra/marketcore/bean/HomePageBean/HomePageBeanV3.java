package com.selnetra.marketcore.bean.HomePageBean;

import com.selnetra.marketcore.bean.Search.Business;

import java.util.List;

/**
 * Home page response: the album list and the business promotions.
 */
public class HomePageBeanV3 {

    private List<Album> album;
    private List<Business> business;

    public List<Album> getAlbum() {
        return album;
    }

    public List<Business> getBusiness() {
        return business;
    }
}
