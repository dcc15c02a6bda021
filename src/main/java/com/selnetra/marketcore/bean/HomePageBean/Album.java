package com.selnetra.marketcore.bean.HomePageBean;

/**
 * Album entry of the home page: its id and cover picture.
 */
public class Album {

    private int albumId;
    private String albumPicture;

    public int getAlbumId() {
        return albumId;
    }

    public String getAlbumPicture() {
        return albumPicture;
    }
}
