/*
 * Shows one ranked game list for a sub-tab, optionally narrowed by a category, and fills it page
 * by page through GameListApi. The first page loads lazily, once the fragment is both resumed and
 * visible to the user. Pull-to-refresh, a network-error retry and a RedEvent of type 8 each
 * replace the list with page 1, while reaching the end of the list appends the next page through
 * this fragment's own onLoaded. The fields page, paging, noMoreData and requesting are shared by
 * all these paths, and setupList must run before any response arrives because every callback uses
 * adapter and rank_list. Download events update matching DownLoadInfo entries and repaint the
 * list.
 */
package com.selnetra.marketcore.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.DownloadEvent;
import com.selnetra.marketcore.GameListApi;
import com.selnetra.marketcore.GameListPagingCallback;
import com.selnetra.marketcore.NetErrorLayout;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.RedDotManager;
import com.selnetra.marketcore.adapter.AppInfoAdapter;
import com.selnetra.marketcore.bean.AlbumDetail.Paging;
import com.selnetra.marketcore.bean.EventBean.RedEvent;
import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.bean.downloadInfo.DownLoadInfo;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.utils.SimpleDividerItemDecoration;
import com.selnetra.marketcore.utils.ToastUtil;
import com.selnetra.marketcore.utils.filedownloader.DownloadTask;
import com.selnetra.marketcore.view.loadsir.core.LoadService;
import com.selnetra.marketcore.view.loadsir.core.LoadSir;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankItemFragment extends BaseFragment implements GameListPagingCallback {


    @BindView(R.id.list_info)
    AutoLoadRecyclerView rank_list;
    private AppInfoAdapter adapter;
    /**
     * True from the moment a request is sent until its onLoaded or onError runs; loadMore sends
     * nothing while it is set, so two page requests never overlap.
     */
    private boolean requesting;
    /**
     * Paging returned by the latest response; loadMore compares page with its next page.
     */
    private Paging paging;
    private String subTab = null;
    /**
     * Page number of the latest response, starting at 1; load-more asks for page + 1.
     */
    private int page = 1;
    /**
     * Set when a response's next page equals its current page, which means the last page has
     * arrived.
     */
    private boolean noMoreData;
    private LoadService loadService;
    private Handler handler = new Handler();
    /**
     * One-shot guard that lets lazyLoad send its request only once; setupList resets it to false.
     */
    private boolean loading;
    /**
     * Last RecyclerView scroll state; 0 means idle, and download progress repaints the list only
     * then.
     */
    private int scrollState = 0;
    private String category = "";
    /**
     * Download entries matched by URL against incoming download tasks and handed to the adapter.
     */
    private List<DownLoadInfo> downloadInfos = new ArrayList<>();

    /**
     * Leaves the "category" argument unset, so onCreate reads it back as null.
     */
    public static RankItemFragment newInstance(String subTab) {
        Bundle bundle = new Bundle();
        bundle.putString("sub", subTab);
        RankItemFragment fragment = new RankItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static RankItemFragment newInstance(String subTab, String category) {
        Bundle bundle = new Bundle();
        bundle.putString("sub", subTab);
        bundle.putString("category", category);
        RankItemFragment fragment = new RankItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Append path shared by lazyLoad and loadMore: the new games are added after the current ones.
     * Example: paging page 3 with page_next 4 keeps load-more enabled, while page 5 with page_next
     * 5 sets noMoreData.
     */
    @Override
    public void onLoaded(List<GameInfo> gameInfos, Paging paging) {
        // The sub-tab comparison ignores case, so "new" also clears the red dot.
        if (subTab.equalsIgnoreCase("NEW")) //清除最新和最近小红点
            RedDotManager.clearNewRed(getContext());

        requesting = false;
        this.paging = paging;
        page = paging.getPage();
        adapter.addGames(gameInfos);
        // The footer's loading state ends before the no-more flag is switched.
        rank_list.loadMoreComplete();
        if (paging.getPage_next() == paging.getPage()) {
            noMoreData = true;
            rank_list.setNoMore(true);
        } else {
            noMoreData = false;
            rank_list.setNoMore(false);
        }
        loadService.showSuccess();
    }

    /**
     * Also used by the reload and refresh callbacks. If games are already shown, a toast keeps
     * them on screen; on an empty list the whole page switches to NetErrorLayout, whose retry
     * calls reloadFirstPage.
     */
    @Override
    public void onError(int code, String errorMsg) {
        requesting = false;
        if (adapter.getItemCount() > 0) {
            ToastUtil.makeText(getContext(), "Please check your network connection", 0).show();
        } else {
            loadService.showCallback(NetErrorLayout.class);
        }
    }


    /**
     * Builds a fresh adapter and resets the paging counters; it runs from onViewCreated, so it
     * runs again each time the view is recreated.
     */
    private void setupList() {

        rank_list.setIsLoading(false);
        loading = false;
        page = 1;

        adapter = new AppInfoAdapter(getContext(), "");
        rank_list.setAdapter(adapter);
        rank_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recorded so onDownloadProgress can skip repaints while the list scrolls or
                // flings.
                scrollState = newState;
            }
        });
        rank_list.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        // Load-more stays disabled until the first response reports a next page.
        rank_list.setNoMore(true);
        rank_list.setOnRefreshListener(() -> onRefresh());//刷新拉取数据
        rank_list.setOnLoadListener((page) -> loadMore(page));
    }

    /**
     * The next page is requested only when more data exists, no request is in flight and page
     * differs from paging's next page. Example: page 2 with page_next 3 requests page 3.
     */
    private void loadMore(int page) {
        if (!noMoreData && !requesting) {
            if (this.page != this.paging.getPage_next()) {
                GameListApi.loadGameRank(getContext(), this, subTab, this.page + 1, category);
            }
        }
        // The footer spinner stops after one second even when no request was sent; onDestroy
        // removes this callback if it is still pending.
        handler.postDelayed(() -> stopLoading(), 1000);
    }

    private void onRetryClick(View view) {
        reloadFirstPage();
    }


    /**
     * 下载进度更新
     */
    private void onDownloadProgress(DownloadTask downloadTask) {
        // Every entry whose download URL equals the task URL is updated, so duplicate entries all
        // advance.
        if (downloadInfos != null && !downloadInfos.isEmpty()) {
            for (DownLoadInfo bean : downloadInfos) {
                if (bean.getDownload_url().equals(downloadTask.getUrl())) { //找到该任务
                    bean.upDataByDownloadFileInfos(getActivity(), downloadTask); //更新数据
                }
            }
        }
        // The whole list is rebound only when it is idle and the fragment is visible, so fast
        // progress events don't rebind rows during a fling.
        if (scrollState == 0) {//仅在滑动状态为静止时刷新
            if (adapter != null && isVisible()) {
                adapter.setDownloadInfos(downloadInfos); //添加和更新得到的下载任务
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Both onResume and setUserVisibleHint call this once the fragment is resumed and visible,
     * whichever happens last; the loading flag makes the second call do nothing.
     */
    private void lazyLoad() {
        if (!loading) {
            loading = true;
            requesting = true;
            GameListApi.loadGameRank(getContext(), this, subTab, page, category);
        }
    }

    /**
     * 重新加载第一页
     */
    private void reloadFirstPage() {
        requesting = true;
        // This callback replaces the list through setGames instead of appending to it; its errors
        // go to the fragment's onError.
        GameListApi.loadGameRank(getContext(), new GameListPagingCallback() {
            @Override
            public void onLoaded(List<GameInfo> gameInfos, Paging paging) {
                if (subTab.equalsIgnoreCase("NEW")) //清除最新和最近小红点
                    RedDotManager.clearNewRed(getContext());
                requesting = false;
                RankItemFragment.this.paging = paging;
                page = RankItemFragment.this.paging.getPage();
                adapter.setGames(gameInfos, null);

                rank_list.loadMoreComplete();
                if (RankItemFragment.this.paging.getPage_next() == RankItemFragment.this.paging.getPage()) {
                    noMoreData = true;
                    rank_list.setNoMore(true);
                } else {
                    noMoreData = false;
                    rank_list.setNoMore(false);
                }
                loadService.showSuccess();
            }

            @Override
            public void onError(int code, String errorMsg) {
                RankItemFragment.this.onError(code, errorMsg);
            }
        }, subTab, 1, category);
    }

    private void stopLoading() {
        rank_list.loadMoreComplete();
    }


    /**
     * Works like reloadFirstPage but also ends the pull-to-refresh indicator, on success and on
     * failure.
     */
    private void onRefresh() {
        requesting = true;
        GameListApi.loadGameRank(getContext(), new GameListPagingCallback() {
            @Override
            public void onLoaded(List<GameInfo> gameInfos, Paging paging) {
                if (subTab.equalsIgnoreCase("NEW")) //清除最新和最近小红点
                    RedDotManager.clearNewRed(getContext());
                requesting = false;
                RankItemFragment.this.paging = paging;
                page = RankItemFragment.this.paging.getPage();
                adapter.setGames(gameInfos, null);

                if (RankItemFragment.this.paging.getPage_next() == RankItemFragment.this.paging.getPage()) {
                    noMoreData = true;
                    rank_list.setNoMore(true);
                } else {
                    noMoreData = false;
                    rank_list.setNoMore(false);
                }
                rank_list.loadMoreComplete();
                rank_list.refreshComplete();
                loadService.showSuccess();
            }

            @Override
            public void onError(int code, String errorMsg) {
                // The refresh indicator stops before the error is shown, so it doesn't keep
                // spinning after a failure.
                rank_list.refreshComplete();
                RankItemFragment.this.onError(code, errorMsg);
            }
        }, subTab, 1, category);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both newInstance factories always put "sub"; onLoaded and the refresh callbacks call
        // equalsIgnoreCase on it.
        subTab = getArguments().getString("sub");

        try {
            category = getArguments().getString("category");

        } catch (Exception e) {
            category = "";
        }

        // Registered here and unregistered in onDestroy, so events are received for the fragment's
        // whole life, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent; LoadSir wraps it with its state layouts, and the
        // wrapping layout is the one returned.
        View view = View.inflate(getActivity(), R.layout.fragment_base_list, null);
        ButterKnife.bind(this, view);
        loadService = LoadSir.getInstance().register(view, (view1) -> onRetryClick(view1));
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending stopLoading posts so they can't run against the list after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final RedEvent event) {

        // Only type 8 triggers a reload of page 1; other types are ignored.
        if (event.getType() == 8) {
            reloadFirstPage();
        }
    }

    //在主线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadEvent event) {
        onDownloadProgress(event.getTask());
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("test", subTab + "getUserVisibleHint" + getUserVisibleHint() + "    onHiddenChanged--" + hidden + "  isResumed" + isResumed());
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Handles the case where the fragment becomes visible before it is resumed.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed() && getUserVisibleHint()) {
            lazyLoad();
        }
    }
}
