/*
 * Shows a paged news list in a fragment. The first page loads lazily, the first time the fragment
 * is both resumed and visible. onViewCreated sets up an empty adapter, the spinner and the refresh
 * and load-more listeners. Page 1 arrives in the fragment's own onLoaded, and refresh also fetches
 * page 1 through an anonymous callback; both replace the items. loadMore appends page currentPage
 * + 1. The shared loading flag stops refresh and loadMore from overlapping, while paging,
 * currentPage and noMore track where the list stands. A sticky RedEvent of type 7 reloads the
 * first page.
 */
package com.selnetra.marketcore.ui.tab.tab4;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.CommunityApi;
import com.selnetra.marketcore.NewsListCallback;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.RedDotManager;
import com.selnetra.marketcore.adapter.NewsItemAdapter;
import com.selnetra.marketcore.bean.EventBean.RedEvent;
import com.selnetra.marketcore.bean.NewsBean.NewsListBean;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.view.loadding.CircularProgressBar;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends BaseFragment implements NewsListCallback {
    @BindView(R.id.list_info)
    AutoLoadRecyclerView listInfo;
    @BindView(R.id.ll_developing)
    LinearLayout ll_developing;
    @BindView(R.id.pc_detail)
    CircularProgressBar pcDetail;
    /**
     * True from the start of a request until its callback runs; refresh and loadMore return early
     * while it is set.
     */
    private boolean loading;
    private boolean noMore;
    private NewsItemAdapter adapter;
    private NewsListBean.PagingBean paging;
    /**
     * Set once the lazy first load starts; neither onResume nor setUserVisibleHint loads again
     * after that.
     */
    private boolean hasLoaded;
    private int currentPage = 1;

    /**
     * Used only to end the load-more indicator one second after each load-more attempt.
     */
    private Handler handler = new Handler();

    public static NewsFragment newInstance() {
        Bundle args = new Bundle();
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private void loadMore(int page) {
        // Also needs paging from an earlier response; e.g. currentPage 2 with page_next 3 requests
        // page 3, and currentPage 3 with page_next 3 sends nothing.
        if (!noMore && !loading && currentPage != paging.getPage_next()) {
            loading = true;
            CommunityApi.fetchNewsList(getContext(), new NewsListCallback() {
                @Override
                public void onError(int code, String message) {
                    //错误
                    loading = false;
                    pcDetail.setVisibility(View.GONE);
                    listInfo.loadMoreComplete();
                }

                @Override
                public void onLoaded(List<NewsListBean.DataBean> list, NewsListBean.PagingBean bean) {
                    pcDetail.setVisibility(View.GONE);
                    RedDotManager.clearNewsRed(getContext());
                    loading = false;
                    paging = bean;
                    // The empty-state layout follows the size of this page alone, even though rows
                    // are appended.
                    if (list.size()==0){
                        ll_developing.setVisibility(View.VISIBLE);
                        }else {
                        ll_developing.setVisibility(View.GONE);
                    }
                    currentPage = paging.getPage();
                    adapter.addItems(list);
                    listInfo.loadMoreComplete();
                    // page_next equal to page marks the last page; e.g. page 4 with page_next 4
                    // blocks further load-more.
                    if (paging.getPage_next() == paging.getPage()) {
                        noMore = true;
                        listInfo.setNoMore(true);
                    } else {
                        listInfo.setNoMore(false);
                    }
                }
            }, currentPage + 1);
        }

        // the load-more indicator is stopped after a second in every case
        handler.postDelayed(() -> stopLoadMore(), 1000);
    }

    /**
     * Starts with an empty adapter and the list marked as having no more, so load-more stays off
     * until a loaded page says otherwise.
     */
    private void initList() {
        pcDetail.setVisibility(View.VISIBLE);
        listInfo.setIsLoading(false);//底部加载动画
        adapter = new NewsItemAdapter(getContext());
        listInfo.setAdapter(adapter);
        listInfo.setNoMore(true);

        listInfo.setOnRefreshListener(() -> refresh());
        listInfo.setOnLoadListener((page) -> loadMore(page));
    }

    /**
     * Not checked against loading; fetches page 1 with the fragment itself as callback.
     */
    private void loadFirstPage() {
        loading = true;
        CommunityApi.fetchNewsList(getContext(), this, 1);
    }
    private void stopLoadMore() {
        listInfo.loadMoreComplete();//停止加载更多
    }

    private void refresh() {
        // A pull while another request is pending is ignored.
        if (loading) {
            return;
        }
        loading = true;
        CommunityApi.fetchNewsList(getContext(), new NewsListCallback() {
            @Override
            public void onError(int code, String message) {
                //错误
                loading = false;
                pcDetail.setVisibility(View.GONE);
            }

            @Override
            public void onLoaded(List<NewsListBean.DataBean> list, NewsListBean.PagingBean bean) {
                pcDetail.setVisibility(View.GONE);
                RedDotManager.clearNewsRed(getContext());
                loading = false;
                paging = bean;
                currentPage = paging.getPage();
                if (list.size()==0){
                    ll_developing.setVisibility(View.VISIBLE);
                }else {
                    ll_developing.setVisibility(View.GONE);
                }
                adapter.setItems(list);
                listInfo.loadMoreComplete();//停止加载更多
                listInfo.refreshComplete();
                // Unlike onLoaded, noMore is also reset to false here, because refresh restarts
                // from page 1.
                if (paging.getPage_next() == paging.getPage()) {
                    noMore = true;
                    listInfo.setNoMore(true);
                } else {
                    noMore = false;
                    listInfo.setNoMore(false);
                }

            }
        }, 1);
    }
    @Override
    public void onError(int code, String message) {
        loading = false;
        pcDetail.setVisibility(View.GONE);
        //错误
    }
    /**
     * Result of loadFirstPage: replaces the items, hides the spinner and clears the news red dot.
     */
    @Override
    public void onLoaded(List<NewsListBean.DataBean> list, NewsListBean.PagingBean bean) {
        pcDetail.setVisibility(View.GONE);
        RedDotManager.clearNewsRed(getContext());
        loading = false;
        paging = bean;
        if (list.size()==0){
            ll_developing.setVisibility(View.VISIBLE);
        }else {
            ll_developing.setVisibility(View.GONE);
        }
        currentPage = paging.getPage();
        adapter.setItems(list);
        listInfo.loadMoreComplete();//停止加载更多
        if (paging.getPage_next() == paging.getPage()) {
            noMore = true;
            listInfo.setNoMore(true);
        } else {
            listInfo.setNoMore(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, so a stored sticky RedEvent is delivered as
        // soon as this runs.
        EventBus.getDefault().register(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and then bound, so the ButterKnife fields exist before
        // onViewCreated calls initList.
        View view = View.inflate(getActivity(), R.layout.fragment_gif, null);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * sticky = true also delivers the latest posted RedEvent on registration; only type 7 triggers
     * a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(RedEvent event) {
        int type = event.getType();
        if (type == 7) {
            loadFirstPage();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loads only when the fragment is visible to the user and has not loaded yet, then marks
        // it loaded.
        if (getUserVisibleHint() && !hasLoaded) {
            loadFirstPage();
            hasLoaded = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initList();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can change before the fragment is resumed; the isResumed check leaves that
        // case to onResume.
        if (isResumed() && getUserVisibleHint() && !loading && !hasLoaded) {
            loadFirstPage();
            hasLoaded = true;
        }
    }
}
