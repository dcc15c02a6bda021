package com.selnetra.marketcore.bean.AlbumDetail;

import com.selnetra.marketcore.bean.pageInfo.PageInfo;

/**
 * The "paging" block: the same keys as PageInfo (page, page_next, page_size, page_total,
 * page_previous).
 */
public class Paging extends PageInfo {
}
