/*
 * Shows the user's inbox as a paged list. The first page is fetched with the activity itself as
 * callback, and onLoaded then builds a new adapter and records the paging state. Pull-to-refresh
 * and the login and inbox-refresh events fetch page 1 again. Load-more asks for currentPage + 1
 * through a separate anonymous callback that passes the rows to adapter.setMessages. Both paths
 * write the shared paging, currentPage and noMore fields, and those fields decide whether another
 * page is requested.
 */
package com.selnetra.marketcore.ui.tab.tab4;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.CommunityApi;
import com.selnetra.marketcore.CommunityInBoxCallback;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.RedDotManager;
import com.selnetra.marketcore.adapter.Community.InBoxAdapter;
import com.selnetra.marketcore.bean.Community.CommunityInBoxBean;
import com.selnetra.marketcore.bean.EventBean.LoginEvent;
import com.selnetra.marketcore.bean.EventBean.RedEvent;
import com.selnetra.marketcore.bean.EventBean.ReflashInBoxEvent;
import com.selnetra.marketcore.bean.EventBean.ToCommunityPopularEvent;
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.utils.AppUtil;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.SimpleDividerItemDecoration;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;
import com.selnetra.marketcore.view.wzmrecyclerview.PullToRefresh.PullToRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InboxActivity extends BaseActivity implements CommunityInBoxCallback {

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
    @BindView(R.id.iv_noMessage)
    ImageView ivNoMessage;
    @BindView(R.id.rl_noMessage)
    RelativeLayout rlNoMessage;
    @BindView(R.id.tv_NoMessage)
    TextView tvNoMessage;

    /**
     * Rebuilt each time a page-1 result arrives in onLoaded; later pages are handed to it by
     * loadNextPage.
     */
    InBoxAdapter adapter;
    /**
     * Page number the server last reported; load-more asks for this value plus one.
     */
    private int currentPage = 1;
    /**
     * Paging info from the latest response; loadNextPage reads it, so a page-1 result must have
     * arrived before a load-more runs.
     */
    private CommunityInBoxBean.PagingBean paging;
    /**
     * Set when a response reports page_next equal to page; while true, loadNextPage sends no
     * request.
     */
    private boolean noMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_inbox);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the login and inbox-refresh events
        // below reach only a live activity.
        EventBus.getDefault().register(this);
        listInfo.addItemDecoration(new SimpleDividerItemDecoration(this));
        initViews();
        // Set after initViews has already installed reloadFirstPage as the refresh listener;
        // running initViews from here installs reloadFirstPage again while it refetches page 1.
        listInfo.setOnRefreshListener(new PullToRefreshListener() {
            @Override
            public void onStartRefreshing() {
                initViews();//下拉刷新
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }




    /**
     * Both events rerun initViews on the main thread, so page 1 is fetched again and the list is
     * rebuilt from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        initViews();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReflashInBoxEvent event) {
        initViews();

    }

    /**
     * Runs on create, on the first pull and on both events; each call sets the same listeners
     * again and starts a page-1 fetch whose result arrives in onLoaded or onError.
     */
    private void initViews() {
        ivBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InboxActivity.this.finish();
            }
        });
        tvTitle.setText(R.string.inbox);
        // The loading state stays on until onLoaded or onError turns it off.
        listInfo.setIsLoading(true);
        CommunityApi.fetchInbox(this, 1, this);
        listInfo.setOnRefreshListener(() -> reloadFirstPage());
        listInfo.setOnLoadListener((page) -> loadNextPage(page));
        //无站内消息，点击热门按钮
        tvNoMessage.setOnClickListener((view -> onPopularClick(view)));
    }

    private void onPopularClick(View view) {
        // Without stored registration data the user is sent to login; otherwise an event asks for
        // the popular community tab.
        if (!RegisterPrefs.hasRegisterJson(this)) {
            AppUtil.startActivityWithAnim(
                    InboxActivity.this, LoginActivity.class);
        } else {
            EventBus.getDefault().post(new ToCommunityPopularEvent());
        }
    }
    private void loadNextPage(int page) {
        // No request is sent after the last page, or when currentPage already equals page_next;
        // e.g. page 2 with page_next 2 stops here.
        if (noMore || currentPage == paging.getPage_next()) {
            return;
        }
        CommunityApi.fetchInbox(this, currentPage + 1, new CommunityInBoxCallback() {
            @Override
            public void onError(int code, String message) {
                //错误
                listInfo.loadMoreComplete();
            }

            @Override
            public void onLoaded(CommunityInBoxBean json) {
                paging = json.getPaging();
                currentPage = paging.getPage();
                adapter.setMessages(json.getData());
                // Same last-page test as onLoaded: page 3 with page_next 3 gives true, page 3 with
                // page_next 4 gives false.
                noMore = paging.getPage_next() == paging.getPage();
                listInfo.setNoMore(noMore);
                listInfo.refreshComplete();
                listInfo.loadMoreComplete();//停止加载更多
            }
        });
    }

    private void reloadFirstPage() {
        CommunityApi.fetchInbox(this, 1, this);
    }
    /**
     * A page-1 fetch failed: every loading indicator is ended so the list can be used again, and
     * the rows already shown stay.
     */
    @Override
    public void onError(int code, String message) {
        listInfo.setIsLoading(false);
        listInfo.refreshComplete();
        listInfo.loadMoreComplete();
    }

    @Override
    public void onLoaded(CommunityInBoxBean json) {
        // A positive read value posts a sticky RedEvent of type 2, which subscribers that register
        // later still receive; otherwise the news red dot is cleared.
        if (json.getIsRead() > 0) {
            EventBus.getDefault().postSticky(new RedEvent(2));
        } else {
            RedDotManager.clearNewsRed(this);
        }
        // An empty page 1 shows the no-message layout, whose text opens the popular tab.
        if (json.getData().size() == 0) {
            rlNoMessage.setVisibility(View.VISIBLE);
        } else {
            rlNoMessage.setVisibility(View.GONE);
        }
        paging = json.getPaging();
        currentPage = paging.getPage();
        // A new adapter and layout manager replace the old ones, so a refresh drops any pages that
        // load-more had added.
        adapter = new InBoxAdapter(this, json.getData());
        listInfo.setAdapter(adapter);
        listInfo.setLayoutManager(new LinearLayoutManager(this));
        listInfo.setIsLoading(false);//取消加载动画
        noMore = paging.getPage_next() == paging.getPage();//是否停止加载更多
        listInfo.setNoMore(noMore);
        listInfo.refreshComplete();
        listInfo.loadMoreComplete();//停止加载更多
    }

}
