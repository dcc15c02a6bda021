/*
 * Shows a paged list of community posts for one content type and name, read from the intent extras
 * "type" and "name". Type 1 sets the title to Strategy, type 2 to Fiction, and any other value
 * leaves the title unchanged. initList fetches page 1 with the activity as the callback, and
 * onLoaded replaces the adapter, sets the no-more state from the paging info, and only then
 * installs the refresh and load-more listeners. refresh reloads page 1 through the same callback,
 * while loadMore requests page + 1 through an inline callback that appends posts.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.CommunityApi;
import com.selnetra.marketcore.CommunityStrategyCallback;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.Community.PopularItemAdapter;
import com.selnetra.marketcore.bean.Community.CommunityStrategyOrFictionBean;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

public class CommunityCommonlyActivity extends BaseActivity implements CommunityStrategyCallback {
    PopularItemAdapter adapter;

    /**
     * Page number of the last loaded response, copied from paging.getPage().
     */
    private int page = 1;
    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vs_feedback)
    ViewStub vsFeedback;
    @BindView(R.id.vs_share)
    ViewStub vsShare;
    @BindView(R.id.list_info)
    AutoLoadRecyclerView listInfo;
    @BindView(R.id.ll_alert_other)
    LinearLayout llAlertOther;
    /**
     * True when the last response had page_next equal to page, which this activity treats as the
     * last page.
     */
    private boolean noMore;

    private int contentType;
    private String contentName;
    /**
     * Paging info of the latest response. It is null until the first onLoaded, which is why the
     * load-more listener is only set from there.
     */
    CommunityStrategyOrFictionBean.PagingBean paging;

    private void loadMore(int lastPosition) {
        if (!noMore) {
            // Skips the request when page already equals page_next, because no further page is
            // available.
            if (page != paging.getPage_next()) {
                CommunityApi.fetchStrategyOrFiction(this, page + 1, contentType, contentName, new CommunityStrategyCallback() {
                    @Override
                    public void onLoaded(CommunityStrategyOrFictionBean bean) {
                        paging = bean.getPaging();
                        page = paging.getPage();
                        adapter.addData(bean.getPostList());
                        // Example: a response with page 4 and page_next 5 leaves noMore false. A
                        // response with page 5 and page_next 5 sets it true and stops further
                        // loads.
                        noMore = paging.getPage_next() == paging.getPage();
                        listInfo.setNoMore(paging.getPage_next() == paging.getPage());
                        listInfo.loadMoreComplete();
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        listInfo.loadMoreComplete();
                        listInfo.refreshComplete();
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);
        ButterKnife.bind(this);
        ivBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getExtras() must be non-null here. A missing int extra reads as 0 and a missing string
        // as null.
        contentType = getIntent().getExtras().getInt("type");
        contentName = getIntent().getExtras().getString("name");
        switch (contentType) {
            case 1:
                tvTitle.setText("Strategy");
                break;
            case 2:
                tvTitle.setText("Fiction");
                break;
        }
        initList();
    }

    private void initList() {
        // This empty adapter only fills the list until the first onLoaded builds a new one with
        // the loaded posts.
        adapter = new PopularItemAdapter(this);
        listInfo.setAdapter(adapter);
        listInfo.setIsLoading(false);
        CommunityApi.fetchStrategyOrFiction(this, 1, contentType, contentName, this);
    }

    private void initRefresh() {
        listInfo.setOnRefreshListener(this::refresh);
    }

    private void initLoadMore() {
        listInfo.setOnLoadListener(this::loadMore);
    }

    private void refresh() {
        CommunityApi.fetchStrategyOrFiction(this, 1, contentType, contentName, this);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        listInfo.loadMoreComplete();
        listInfo.refreshComplete();
        Toast.makeText(this, R.string.please_check_your_network_connection, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoaded(CommunityStrategyOrFictionBean bean) {
        paging = bean.getPaging();
        page = paging.getPage();
        // When postList is empty, correlationPostList is shown instead, and llAlertOther below
        // becomes visible to mark that case.
        if (bean.getPostList().size() > 0) {
            adapter = new PopularItemAdapter(this, this, bean.getPostList());
        } else {
            adapter = new PopularItemAdapter(this, this, bean.getCorrelationPostList());
        }
        listInfo.setLayoutManager(new LinearLayoutManager(this));
        listInfo.setAdapter(adapter);
        listInfo.loadMoreComplete();
        listInfo.refreshComplete();
        if (paging.getPage_next() == paging.getPage()) {//说明没有更多数据了，不用显示脚
            noMore = true;
            listInfo.setNoMore(true);
        } else {
            noMore = false;
            listInfo.setNoMore(false);
        }
        llAlertOther.setVisibility(bean.getPostList().size() > 0 ? View.GONE : View.VISIBLE);
        // The listeners are set here, after paging is non-null. Each later onLoaded from a refresh
        // sets them again, replacing the previous ones.
        initLoadMore();
        initRefresh();
    }
}
