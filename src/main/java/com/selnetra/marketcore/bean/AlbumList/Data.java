package com.selnetra.marketcore.bean.AlbumList;

/**
 * One album of the album list: its id and cover picture.
 */
public class Data {

    private int albumId;
    private String picture;

    public int getAlbumId() {
        return albumId;
    }

    public String getPicture() {
        return picture;
    }
}
