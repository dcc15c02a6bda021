/*
 * Shows a paged list of popular community posts filtered by a category picked in a horizontal bar,
 * with pull-to-refresh, load-more and a floating menu that opens a login or post screen. Three
 * fetch paths share communityBean, paging, page and noMore: loadFirstPage and refreshData fetch
 * page 1 and replace the item adapter, while loadNextPage appends the following page. A reply
 * whose next page equals its current page sets noMore, which stops further loads. The fragment
 * stays on the EventBus from onCreate to onDestroy, so like events update loaded posts and a
 * visibility event nudges the category bar.
 */
package com.selnetra.marketcore.ui.tab.tab3.popular;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.CommunityApi;
import com.selnetra.marketcore.CommunityV2Callback;
import com.selnetra.marketcore.PopularRotateHeader;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.Community.PopularCategoryAdatper;
import com.selnetra.marketcore.adapter.Community.PopularCategoryNewAdatper;
import com.selnetra.marketcore.adapter.Community.PopularItemAdapter;
import com.selnetra.marketcore.bean.Community.CommunityV2Bean;
import com.selnetra.marketcore.bean.EventBean.CommunityfalseisVisibleUserEvent;
import com.selnetra.marketcore.bean.EventBean.ThumbEvent;
import com.selnetra.marketcore.bean.EventBean.UpdataThumbEvent;
import com.selnetra.marketcore.bean.EventBean.UpdateVideoThumbEvent;
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.ui.tab.tab3.PostActivity;
import com.selnetra.marketcore.utils.AppUtil;
import com.selnetra.marketcore.utils.LoadMoreScrollListener;
import com.selnetra.marketcore.utils.MarqueeView;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.StatsUtil;
import com.selnetra.marketcore.view.fab.FloatingActionMenu;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PopularFragment extends BaseFragment implements View.OnClickListener, PopularCategoryAdatper.CategorySelectListener {

    @BindView(R.id.menu)
    FloatingActionMenu menu;
    @BindView(R.id.rv)
    AutoLoadRecyclerView rv;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.tv_marquee)
    MarqueeView tvMarquee;
    @BindView(R.id.rl_MarqueeText)
    RelativeLayout rlMarqueeText;

    /**
     * Set only by page-1 fetches, from the first load and from refresh; like events search its
     * data list.
     */
    private CommunityV2Bean communityBean;
    /**
     * Paging of the latest successful reply; null until the first fetch succeeds, which keeps
     * loadNextPage from doing anything before then.
     */
    private CommunityV2Bean.PagingBean paging;

    private boolean noMore;
    /**
     * Page number as reported by the server, starting at 1; loadNextPage requests page + 1.
     */
    private int page = 1;
    private Handler handler = new Handler();

    PopularCategoryNewAdatper categoryAdapter;
    PopularItemAdapter itemAdapter;
    private boolean userVisible;
    /**
     * Category id sent with every fetch; keeps this default until the category bar reports a
     * selection.
     */
    private String categoryId = "0";

    private boolean firstLoad = true;
    private String keyword = "";
    private String suffix = "";

    public static PopularFragment newInstance() {
        Bundle args = new Bundle();
        PopularFragment fragment = new PopularFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the page after the current one unless the last page has been reached.
     */
    private void loadNextPage(int nextPage) {
        if (noMore || paging == null) {
            return;
        }
        // Example: page 3 with page_next 4 goes on to fetch page 4, while page 5 with page_next 5
        // returns here because the server reports no later page.
        if (page == paging.getPage_next()) {
            return;
        }
        CommunityApi.fetchCommunityV2Info(getContext(), page + 1, "popular", categoryId, new CommunityV2Callback() {
            @Override
            public void onError(int errorType, String message) {
                // Both completions are called so the list leaves its loading state whichever
                // indicator was running.
                rv.loadMoreComplete();
                rv.refreshComplete();
            }

            @Override
            public void onLoaded(CommunityV2Bean communityBeanV2) {
                paging = communityBeanV2.getPaging();
                page = paging.getPage();
                itemAdapter.addData(communityBeanV2.getData());
                // Example: a reply with page 4 and page_next 4 sets noMore, so the list shows its
                // end and later calls return at the first check.
                noMore = paging.getPage_next() == paging.getPage();
                rv.setNoMore(noMore);
                rv.loadMoreComplete();
            }
        });
    }

    /**
     * Loads the first page of the selected category.
     *
     * @param isUpdata true when only the list is reloaded and the category bar is already set up
     */
    private void loadFirstPage(boolean isUpdata) {
        // A new category adapter is made on every call, but it is attached to rvCategory only when
        // isUpdata is false.
        categoryAdapter = new PopularCategoryNewAdatper(getContext());
        rv.setIsLoading(false);
        CommunityApi.fetchCommunityV2Info(getContext(), 1, "popular", categoryId, new CommunityV2Callback() {
            @Override
            public void onError(int errorType, String message) {
                rv.loadMoreComplete();
                rv.refreshComplete();
            }

            @Override
            public void onLoaded(CommunityV2Bean communityBeanV2) {
                communityBean = communityBeanV2;
                paging = communityBeanV2.getPaging();
                page = paging.getPage();
                // Only the first load builds the category bar and adds the scroll listener;
                // category changes pass true, so the listener is not added a second time.
                if (!isUpdata) {
                    categoryAdapter.setCategories(communityBeanV2.getCommunityList(), rvCategory);
                    rvCategory.setAdapter(categoryAdapter);
                    rvCategory.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    rv.addOnScrollListener(new LoadMoreScrollListener() {
                        @Override
                        public void onLoadMore() {
                            // Shifts the bar up by the full screen height with zero duration, so
                            // it jumps off screen at once whatever its own height.
                            double y = getContext().getResources().getDisplayMetrics().heightPixels;
                            rvCategory.animate().translationY(-((float) y)).setInterpolator(new DecelerateInterpolator(2)).setDuration(0).start();
                        }

                        @Override
                        public void onReachTop() {
                            // Puts the bar back at its laid-out position when the list reaches the
                            // top.
                            rvCategory.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).setDuration(0).start();
                        }
                    });
                }
                // The item adapter and layout manager are replaced on each page-1 load, so the
                // list restarts from the new category's first page.
                itemAdapter = new PopularItemAdapter(getActivity(), getContext(), communityBeanV2.getData());
                rv.setLayoutManager(new LinearLayoutManager(getContext()));
                rv.setAdapter(itemAdapter);
                rv.setRefreshViewCreator(new PopularRotateHeader());
                rv.loadMoreComplete();
                rv.refreshComplete();
                // Same end-of-list rule as the other fetches: page_next equal to page means no
                // later page.
                if (paging.getPage_next() == paging.getPage()) {
                    noMore = true;
                    rv.setNoMore(noMore);
                } else {
                    noMore = false;
                    rv.setNoMore(noMore);
                }
            }
        });
    }

    /**
     * Sets up the item cache and the floating menu.
     */
    private void setupViews() {
        // Keeps up to 40 scrolled-off item views ready for reuse without rebinding them.
        rv.setItemViewCacheSize(40);
        // Every toggle, whether true or false, is recorded and then opens a screen: LoginActivity
        // when no registration data is stored, otherwise PostActivity.
        menu.setOnMenuToggleListener(toggled -> {
            trackMenuToggle(toggled);
            if (!RegisterPrefs.hasRegisterJson(getContext())) {
                AppUtil.startActivityWithAnim(getActivity(), LoginActivity.class);
            } else {
                AppUtil.startActivityWithAnim(getActivity(), PostActivity.class);
            }
        });
    }

    /**
     * Records a menu toggle in the stats.
     *
     * @param open
     */
    private void trackMenuToggle(boolean open) {
        // Example: a toggle with true records "13b/true", one with false records "13b/false".
        StatsUtil.saveStaticInfo(getContext(), "13b/" + open);
    }

    /**
     * Reloads the list on pull-to-refresh.
     */
    private void setupRefreshListener() {
        rv.setOnRefreshListener(() -> refreshData());
    }

    /**
     * Loads the next page when the list asks for more.
     */
    private void setupLoadListener() {
        rv.setOnLoadListener(nextPage -> loadNextPage(nextPage));
    }

    /**
     * Reloads the first page and rebuilds the item list.
     */
    private void refreshData() {
        // Both events are posted before the fetch starts, so subscribers react even when the
        // refresh request fails.
        EventBus.getDefault().post(new UpdataThumbEvent());
        EventBus.getDefault().post(new UpdateVideoThumbEvent());
        CommunityApi.fetchCommunityV2Info(getContext(), 1, "popular", categoryId, new CommunityV2Callback() {
            @Override
            public void onError(int errorType, String message) {
                // Only the refresh indicator is stopped here; the current list, page and paging
                // stay as they were.
                rv.refreshComplete();
            }

            @Override
            public void onLoaded(CommunityV2Bean communityBeanV2) {
                communityBean = communityBeanV2;
                paging = communityBeanV2.getPaging();
                page = paging.getPage();
                itemAdapter = new PopularItemAdapter(getActivity(), getContext(), communityBeanV2.getData());
                rv.setLayoutManager(new LinearLayoutManager(getContext()));
                rv.setAdapter(itemAdapter);
                rv.loadMoreComplete();
                rv.refreshComplete();
                noMore = paging.getPage_next() == paging.getPage();
                rv.setNoMore(noMore);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_popular, container, false);
        // Binding has to happen here, before onViewCreated, whose setup reads rv, menu and
        // rvCategory.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCategorySelected(String id) {
        categoryId = id;
        // Reloads page 1 for the new category without rebuilding the category bar or adding
        // another scroll listener.
        loadFirstPage(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first fetch replies asynchronously, so the listeners below are in place before it
        // returns; a load-more before that reply finds paging null and does nothing.
        loadFirstPage(false);
        setupViews();
        setupLoadListener();
        setupRefreshListener();
    }

    @Override
    public void onClick(View v) {
        String token = RegisterPrefs.getToken(getContext());
        // Only an empty token leads anywhere; with a token the click does nothing.
        if (token.isEmpty()) {
            AppUtil.startActivityWithAnim(getActivity(), LoginActivity.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, so events can arrive while no view exists; the
        // visibility handler checks rvCategory for null.
        EventBus.getDefault().register(this);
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommunityfalseisVisibleUserEvent event) {
        if (rvCategory != null) {
            // Scrolls the category bar by 100 pixels and, 200 ms later, by the same amount back,
            // so it ends where it started; the second null check runs at the delayed time.
            rvCategory.smoothScrollBy(100, 100);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rvCategory != null) {
                    rvCategory.smoothScrollBy(-100, -100);
                }
            }
        }, 200);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ThumbEvent event) {
        // Before the first page-1 reply there are no posts to update, so the event is dropped.
        if (communityBean == null) {
            return;
        }
        String postId = event.getPost_id();
        // Every post whose id equals the event's id is updated, not only the first, and the
        // adapter is given the index i of each change.
        for (int i = 0; i < communityBean.getData().size(); i++) {
            if (communityBean.getData().get(i).getPost_id().equals(postId)) {
                communityBean.getData().get(i).setIsLike(event.isThumb());
                communityBean.getData().get(i).setLikeCount(event.getLike_count());
                itemAdapter.setData(communityBean.getData(), i);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
