/*
 * Shows one topic's paged game list with a load-state overlay and live download status.
 * onCreateView reads topic_id from the arguments and registers the view with LoadSir, and
 * onViewCreated then sets up the list and requests page 1, so the arguments are read before
 * loadData needs topicId. Responses land in onLoaded or onError, which store the paging, clear the
 * loading flag and switch the overlay. Auto-load asks for paging.getPage_next() and appends the
 * results, while a reload from the error layout fetches page 1 again and replaces the list.
 */
package com.selnetra.marketcore.ui.tab.tab2;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.ContentApi;
import com.selnetra.marketcore.DownloadEvent;
import com.selnetra.marketcore.GameListPagingCallback;
import com.selnetra.marketcore.LoadLayout;
import com.selnetra.marketcore.LoadingLayout;
import com.selnetra.marketcore.NetErrorLayout;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.AppInfoAdapter;
import com.selnetra.marketcore.bean.AlbumDetail.Paging;
import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.utils.AppUtil;
import com.selnetra.marketcore.utils.SimpleDividerItemDecoration;
import com.selnetra.marketcore.utils.filedownloader.DownloadTask;
import com.selnetra.marketcore.view.loadsir.core.LoadService;
import com.selnetra.marketcore.view.loadsir.core.LoadSir;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类详情列表
 */
public class CategoriesDetailFragment extends BaseFragment implements GameListPagingCallback {

    private int topicId;
    private String topicName;
    @BindView(R.id.list_info)
    AutoLoadRecyclerView listview;

    private String title = null;
    private AppInfoAdapter adapter;
    private int page = 1;
    private Paging paging;
    /**
     * Set while a next-page request is in flight and cleared by either callback, so loadMore sends
     * one request at a time.
     */
    private boolean loading;
    private boolean lastPageReached;
    private Handler handler = new Handler();
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    private static int instanceCount = 0;

    private LoadService loadService;


    private void setupView() {
        // 设置下拉刷新
        listview.setOnRefreshListener(() -> {
            // Pull-to-refresh requests no data; it only ends the refresh indicator one second
            // later.
            requestRefresh();
        });

        // 设置上拉加载更多
        listview.setOnLoadListener((page) -> {
            // The page number supplied by the list is ignored; loadMore takes the next page from
            // the stored paging.
            loadMore(page);
        });
        initAdapter();
        loadData();
    }

    private void loadMore(int page) {
        if (!lastPageReached && !loading) {
            loading = true;
            ContentApi.getColumn(getContext(), this, topicId, this.paging.getPage_next());
        }
        // Runs whether or not a request was sent, ending the load-more indicator after one second,
        // including when the last page was already reached.
        handler.postDelayed(this::finishRefresh, 1000);
    }

    private void setupLoadSir(View view) {
        topicName = getArguments().getString("topic_name");
        topicId = getArguments().getInt("topic_id");
        // Tapping the error layout shows the loading layout and requests page 1 through its own
        // callback.
        loadService = LoadSir.getInstance().register(view, new LoadLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingLayout.class);
                // 重新加载列表
                ContentApi.getColumn(getActivity(), new GameListPagingCallback() {
                    @Override
                    public void onError(int err, String msg) {
                        loadService.showCallback(NetErrorLayout.class);
                    }

                    @Override
                    public void onLoaded(List<GameInfo> gameInfos, Paging mPaging) {
                        CategoriesDetailFragment.this.loading = false;
                        paging = mPaging;
                        // Replaces rather than appends, since this response is a fresh page 1.
                        adapter.setGames(gameInfos, null);
                        listview.refreshComplete();
                        if (paging.getPage() == paging.getPage_next()) {
                            listview.setNoMore(true);
                            lastPageReached = true;
                        } else {
                            lastPageReached = false;
                            listview.setNoMore(false);
                        }
                        loadService.showSuccess();
                    }
                },topicId,1);
            }
        });
    }

    /**
     * 初始化 adapter
     */
    private void initAdapter() {
        adapter = new AppInfoAdapter(getContext(), null);
        listview.setAdapter(adapter);
        listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }
        });
        listview.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // Starts in the no-more state; only a response that shows a further page clears it.
        listview.setNoMore(true);
    }

    private void loadData() {
        // page stays 1; later pages come from paging.getPage_next() instead.
        ContentApi.getColumn(getContext(), this, topicId, page);
    }


    private void finishRefresh() {
        listview.loadMoreComplete();
    }



    private void requestRefresh() {
        handler.postDelayed(this::finishLoadMore, 1000);
    }


    private void finishLoadMore() {
        listview.refreshComplete();
    }

    @Override
    public void onError(int err, String msg) {
        loading = false;
        // Also reached when a next page fails, so the error layout is shown then too; clearing
        // loading lets a later loadMore try again.
        loadService.showCallback(NetErrorLayout.class);
    }

    @Override
    public void onLoaded(List<GameInfo> gameInfos, Paging mPaging) {
        loading = false;
        paging = mPaging;
        adapter.addGames(gameInfos);
        listview.refreshComplete();
        // Example: page 3 with page_next 3 means the last page, so auto-load stops; page 2 with
        // page_next 3 keeps it on.
        if (paging.getPage() == paging.getPage_next()) {
            listview.setNoMore(true);
            lastPageReached = true;
        } else {
            lastPageReached = false;
            listview.setNoMore(false);
        }
        loadService.showSuccess();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime until onDestroy; a sticky DownloadEvent is
        // delivered during this call.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_list, container, false);
        ButterKnife.bind(this, view);
        setupLoadSir(view);
        // 解绑父容器
        ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 下载事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(DownloadEvent event) {
        DownloadTask task = event.getTask();
        // Forwards each download event's task to AppUtil together with the adapter and the last
        // scroll state recorded by the list's scroll listener.
        AppUtil.updateAdapterDownloads(getContext(), adapter, task, scrollState);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView();
    }
}
