/*
 * Loads page 1 in onCreate with the activity itself as the callback; that callback sets the title
 * and adds the community row. Each scroll to the end calls loadNextPage. It asks for currentPage +
 * 1 through a separate callback that only appends posts. Both paths end in showPaging, which
 * stores the page the server reports and decides whether more remain. currentPage and noMore are
 * the state the two paths share.
 */
package com.selnetra.marketcore.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.selnetra.marketcore.CommunityApi;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.TalkListMoreCallback;
import com.selnetra.marketcore.adapter.TalkListItemAdapter;
import com.selnetra.marketcore.bean.TalkBean.TalkListMoreBean;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

import java.util.Collections;

/**
 * All talks of one community (extra "mCommunityId", sent by the talk lists' category and "more"
 * rows), page by page: the first page makes the community's row, later pages add to its posts.
 */
public class TalkMoreActivity extends BaseActivity implements TalkListMoreCallback {

    private TextView tvTitle;
    private AutoLoadRecyclerView listInfo;
    private TalkListItemAdapter adapter;
    private int communityId;
    /**
     * The last page the server has confirmed. A request for the next page leaves it unchanged
     * until its reply arrives.
     */
    private int currentPage = 1;
    private boolean noMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_more);
        tvTitle = findViewById(R.id.tv_title);
        listInfo = findViewById(R.id.list_info);
        findViewById(R.id.iv_black).setOnClickListener(v -> finish());

        communityId = getIntent().getIntExtra("mCommunityId", 0);
        // type 1: the row of this page needs no "more" link
        adapter = new TalkListItemAdapter(this, 1);
        listInfo.setAdapter(adapter);
        listInfo.setRefreshEnable(false);
        // Refresh is turned off, so page 1 loads only from onCreate, and every later load comes
        // through loadNextPage.
        listInfo.setOnLoadListener(position -> loadNextPage());
        CommunityApi.fetchTalkListMore(this, this, communityId, currentPage);
    }

    private void loadNextPage() {
        // Once noMore is set, further scroll-end events send no request.
        if (noMore) {
            return;
        }
        CommunityApi.fetchTalkListMore(this, new TalkListMoreCallback() {
            @Override
            public void onLoaded(TalkListMoreBean data, TalkListMoreBean.PagingBean pagingBean) {
                adapter.addPostInfos(data.getData().getPostInfo());
                showPaging(pagingBean);
            }

            @Override
            public void onError(int code, String msg) {
                // Only ends the loading footer. currentPage is unchanged, so the next scroll asks
                // for the same page again.
                listInfo.loadMoreComplete();
            }
        }, communityId, currentPage + 1);
    }

    private void showPaging(TalkListMoreBean.PagingBean pagingBean) {
        currentPage = pagingBean.getPage();
        // The server marks the last page by giving page_next equal to page. For example, page 3
        // with page_next 3 stops loading, while page 3 with page_next 4 does not.
        noMore = pagingBean.getPage_next() == pagingBean.getPage();
        listInfo.setNoMore(noMore);
        listInfo.loadMoreComplete();
    }

    @Override
    public void onLoaded(TalkListMoreBean data, TalkListMoreBean.PagingBean pagingBean) {
        tvTitle.setText(data.getData().getPlate());
        adapter.addPosts(Collections.singletonList(data.getData()));
        showPaging(pagingBean);
    }

    @Override
    public void onError(int code, String msg) {
    }
}
