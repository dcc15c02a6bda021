package com.selnetra.marketcore.bean.tab;

/**
 * Album entry of the home page; the same keys as HomePageBean.Album.
 */
public class Album extends com.selnetra.marketcore.bean.HomePageBean.Album {
}
