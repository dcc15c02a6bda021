package com.selnetra.marketcore.bean.AlbumDetail;

import com.selnetra.marketcore.bean.base.GameInfo;

import java.util.List;

/**
 * Album detail response: one page of the album's games, its paging block and the cover picture.
 */
public class AlbumDetailRoot {

    private List<GameInfo> data;
    private Paging paging;
    private String albumPicture;

    public String getAlbumPicture() {
        return albumPicture;
    }

    public List<GameInfo> getData() {
        return data;
    }

    public Paging getPaging() {
        return paging;
    }
}
