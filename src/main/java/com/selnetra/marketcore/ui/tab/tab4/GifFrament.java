/*
 * Shows a paged list of GIF items in an auto-loading recycler view, fetched through CommunityApi
 * with this fragment as the callback. Page 1 loads once, the first time the fragment is both
 * resumed and visible, whichever of onResume and setUserVisibleHint comes last. Scrolling to the
 * end calls loadMore, which requests the next page and appends it. Pull-to-refresh and a sticky
 * RedEvent of type 6 reload page 1 and replace the list. Each successful load clears the gif
 * red-dot flag and updates currentPage, pagingBean and the end-of-list state.
 */
package com.selnetra.marketcore.ui.tab.tab4;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.CommunityApi;
import com.selnetra.marketcore.GifListCallback;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.RedDotManager;
import com.selnetra.marketcore.adapter.GifItemAdapter;
import com.selnetra.marketcore.bean.EventBean.RedEvent;
import com.selnetra.marketcore.bean.GifListBean.GifListBean;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GifFrament extends BaseFragment implements GifListCallback {

    @BindView(R.id.list_info)
    AutoLoadRecyclerView listInfo;
    private GifItemAdapter adapter;

    /**
     * Page last loaded, as reported by the server's paging data; it starts at 1 so the first
     * request asks for page 1.
     */
    private int currentPage = 1;
    /**
     * Set after the first request so the resume path and the visibility path together trigger it
     * only once.
     */
    private boolean dataRequested;
    /**
     * True while a request is in flight; loadMore sends nothing until onLoaded or onError clears
     * it.
     */
    private boolean loading;
    /**
     * Set when the next page equals the current page. Only refreshData sets it back to false.
     */
    private boolean noMoreData;
    private GifListBean.PagingBean pagingBean;
    private Handler handler = new Handler();


    public GifFrament() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_gif, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager may set visibility before or after the fragment resumes; this check and the
        // one in setUserVisibleHint cover both orders.
        if (getUserVisibleHint() && !dataRequested) {
            loadCurrentPage();
            dataRequested = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed() && getUserVisibleHint() && !dataRequested) {
            loadCurrentPage();
            dataRequested = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(RedEvent event){
        int type = event.getType();
        // 6 = gif tab opened while its red dot is shown
        if(type == 6){
            // Reloads page 1 and swaps the result into the adapter, so shown items are not repeated.
            refreshData();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initList();
    }

    private void initList() {
        listInfo.setIsLoading(false);
        adapter = new GifItemAdapter(getContext());
        listInfo.setAdapter(adapter);
        // The list starts in the no-more state so load-more does not fire before the first page
        // arrives; onLoaded clears it when the server reports another page.
        listInfo.setNoMore(true);
        listInfo.setOnRefreshListener(this::refreshData);
        listInfo.setOnLoadListener(this::loadMore);
    }

    private void loadMore(int page) {
        if(!noMoreData){
            if(!loading){
                // The next page is fetched only when the server's page_next differs from the
                // current page. For example, page 2 with page_next 3 fetches page 3, while
                // page_next 2 fetches nothing.
                if(currentPage != pagingBean.getPage_next()){
                    loading = true;
                    CommunityApi.fetchGifList(getContext(),this, currentPage + 1);
                }
            }
        }
        // The load-more footer is closed one second later whether or not a request was sent, so it
        // does not hang when nothing is fetched.
        if(null != handler && null != listInfo){
            handler.postDelayed(this::finishRefresh, 1000);
        }
    }

    private void loadCurrentPage() {
        loading = true;
        CommunityApi.fetchGifList(getContext(),this, currentPage);
    }

    private void finishRefresh() {
        listInfo.loadMoreComplete();
    }

    @Override
    public void onLoaded(List<GifListBean.DataBean> data, GifListBean.PagingBean pagingBean) {
        // Used for the first page and for load-more pages alike; results are appended, not swapped
        // in.
        RedDotManager.clearGifRed(getContext());
        loading = false;
        this.pagingBean = pagingBean;
        currentPage = this.pagingBean.getPage();
        adapter.addGifList(data);
        if(null != listInfo){
            listInfo.loadMoreComplete();
        }
        // Equal page and page_next mark the last page. For example, page 4 with page_next 4 sets
        // noMoreData and stops further load-more requests.
        if(this.pagingBean.getPage_next() == this.pagingBean.getPage()){
            noMoreData = true;
            listInfo.setNoMore(true);
        }else {
            listInfo.setNoMore(false);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        loading = false;
    }

    /**
     * Always requests page 1 through its own callback. On success it replaces the adapter
     * contents, sets noMoreData either way and ends both the refresh and load-more indicators. On
     * error it ends only the refresh indicator.
     */
    private void refreshData() {
        loading = true;
        CommunityApi.fetchGifList(getContext(),
                new GifListCallback() {
                    @Override
                    public void onLoaded(List<GifListBean.DataBean> data,
                                         GifListBean.PagingBean pagingBean) {

                        RedDotManager.clearGifRed(getContext());
                        loading = false;
                        GifFrament.this.pagingBean = pagingBean;
                        currentPage = GifFrament.this.pagingBean.getPage();
                        adapter.setGifList(data);

                        if(GifFrament.this.pagingBean.getPage_next() == GifFrament.this.pagingBean.getPage()){
                            noMoreData = true;
                            listInfo.setNoMore(true);
                        }else {
                            noMoreData = false;
                            listInfo.setNoMore(false);
                        }
                        listInfo.loadMoreComplete();
                        listInfo.refreshComplete();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        loading = false;
                        listInfo.refreshComplete();
                    }
                },
                1);
    }

}
