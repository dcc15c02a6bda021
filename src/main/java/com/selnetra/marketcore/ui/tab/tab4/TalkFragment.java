/*
 * Shows the community talk feed, with categories and posts in two RecyclerViews inside one
 * ScrollView. The first page loads once, on the first onResume while the fragment is user-visible.
 * After that, each touch-move that finds the ScrollView at its bottom requests the next page and
 * appends the posts. The loading, page and isLastPage fields are shared by both paths: they allow
 * only one request in flight and stop paging once the server reports that the next page equals the
 * current one.
 */
package com.selnetra.marketcore.ui.tab.tab4;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.CommunityApi;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.TalkListCallback;
import com.selnetra.marketcore.adapter.TalkListCategoryAdapter;
import com.selnetra.marketcore.adapter.TalkListItemAdapter;
import com.selnetra.marketcore.bean.TalkBean.TalkListBean;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.view.loadding.CircularProgressBar;

public class TalkFragment extends BaseFragment implements TalkListCallback {

    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.rv_post)
    RecyclerView rvPost;
    @BindView(R.id.pc_detail)
    CircularProgressBar pcDetail;
    private TalkListCategoryAdapter categoryAdapter;
    private TalkListItemAdapter itemAdapter;
    /**
     * Paging info from the latest response, replaced by both the first-load and next-page
     * callbacks.
     */
    TalkListBean.PagingBean pagingBean;
    /**
     * Last page number reported by the server; it starts at 1 for the first request.
     */
    private int page = 1;
    /**
     * Set after the first load is started so that later resumes do not request page 1 again.
     */
    private boolean dataLoaded;
    @BindView(R.id.sv_talk)
    ScrollView svtalk;
    private boolean loading;
    private boolean isLastPage;

    public static TalkFragment newInstance() {
        Bundle args = new Bundle();
        TalkFragment fragment = new TalkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * Checks for the bottom only on ACTION_MOVE. For example, with a content height of 2000, a
     * view height of 800 and scrollY 1200, 2000 <= 1200 + 800 triggers a load. Requiring scrollY >
     * 0 keeps content that fits without scrolling from triggering one.
     */
    private boolean handleScrollTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            int scrollY = svtalk.getScrollY();
            if (scrollY > 0 && svtalk.getChildAt(0).getMeasuredHeight() <= scrollY + svtalk.getHeight()) {
                if (!isLastPage && !loading) {
                    loading = true;
                    // Requests page + 1 with its own callback, which appends posts only; the
                    // categories from the first load are not added again.
                    CommunityApi.fetchTalkList(getContext(), new TalkListCallback() {
                        @Override
                        public void onError(int errorCode, String msg) {
                            loading = false;
                        }

                        @Override
                        public void onLoaded(TalkListBean data, TalkListBean.PagingBean pagingBean) {
                            pcDetail.setVisibility(View.GONE);
                            TalkFragment.this.pagingBean = pagingBean;
                            // Takes the page number from the server rather than incrementing
                            // locally; a next page equal to the current one (for example 3 and 3)
                            // marks the feed as finished.
                            page = TalkFragment.this.pagingBean.getPage();
                            if (page == TalkFragment.this.pagingBean.getPage_next()) {
                                isLastPage = true;
                            } else {
                                isLastPage = false;
                            }
                            loading = false;
                            itemAdapter.appendPosts(data.getCommunityPost());
                        }
                    }, page + 1);
                }
            }

        }
        // Returning false leaves the touch unconsumed, so the ScrollView still scrolls normally.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // The progress indicator stays visible until the first response or error hides it.
        pcDetail.setVisibility(View.VISIBLE);
        categoryAdapter = new TalkListCategoryAdapter(getContext());
        itemAdapter = new TalkListItemAdapter(getContext(), 0);
        rvCategory.setAdapter(categoryAdapter);
        rvPost.setAdapter(itemAdapter);
        svtalk.setOnTouchListener(this::handleScrollTouch);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent and binds here, so the bound fields exist before onViewCreated
        // calls initViews.
        View view = View.inflate(getActivity(), R.layout.fragment_talk, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Fetches the current page, which is 1 on the first call, with this fragment as the callback.
     */
    private void loadData() {
        loading = true;
        CommunityApi.fetchTalkList(getContext(), this, page);
    }

    /**
     * Clearing loading lets the next bottom-reached touch try again.
     */
    @Override
    public void onError(int errorCode, String msg) {
        pcDetail.setVisibility(View.GONE);
        loading = false;
    }

    /**
     * Handles the first load: it adds both categories and posts, then updates page and isLastPage
     * by the same rule the scroll callback uses.
     */
    @Override
    public void onLoaded(TalkListBean data, TalkListBean.PagingBean pagingBean) {
        categoryAdapter.addData(data.getCommunityCategory());
        itemAdapter.addPosts(data.getCommunityPost());
        pcDetail.setVisibility(View.GONE);
        this.pagingBean = pagingBean;
        page = this.pagingBean.getPage();
        if (page == this.pagingBean.getPage_next()) {
            isLastPage = true;
        } else {
            isLastPage = false;
        }
        loading = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when the visibility hint is true and no load has started yet, so hidden or
        // returning instances skip the fetch.
        if (getUserVisibleHint() && !dataLoaded) {
            loadData();
            dataLoaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
