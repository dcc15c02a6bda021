package com.selnetra.marketcore.bean.Column;

import com.selnetra.marketcore.bean.AlbumDetail.Paging;

/**
 * One page of a column's games (data) with its paging block.
 */
public class Column extends com.selnetra.marketcore.bean.tab.Column {

    private Paging paging;

    public Paging getPaging() {
        return paging;
    }
}
