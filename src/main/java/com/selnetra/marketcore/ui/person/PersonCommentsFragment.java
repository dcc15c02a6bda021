/*
 * Lists the reviews written by the user whose id the hosting OtherPersonActivity supplies, one
 * page at a time, with pull-to-refresh and load-more. loadFirstPage fetches page 1 and builds a
 * new adapter, and loadMore fetches the page after the last one loaded and appends it to that
 * adapter. The two methods share page, paging and isLastPage. paging and isLastPage are set only
 * from a successful response, and loadMore depends on paging having been set by a first page that
 * loaded.
 */
package com.selnetra.marketcore.ui.person;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.CommunityApi;
import com.selnetra.marketcore.CommunityReviewCallback;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.Community.ReviewAdapter;
import com.selnetra.marketcore.bean.Community.CommunityReviewBean;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.ui.tab.tab3.OtherPersonActivity;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

public class PersonCommentsFragment extends BaseFragment {
    @BindView(R.id.list_info)
    AutoLoadRecyclerView listInfo;

    private ReviewAdapter adapter;
    private CommunityReviewBean.PagingBean paging;
    private boolean isLastPage;
    private int page = 1;
    private int userId;

    public PersonCommentsFragment() {

    }

    public static PersonCommentsFragment newInstance() {
        Bundle args = new Bundle();
        PersonCommentsFragment fragment = new PersonCommentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means this fragment can only be attached to an OtherPersonActivity; any other
        // host throws ClassCastException here.
        userId = ((OtherPersonActivity) activity).getUserId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_base_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListeners();
    }

    private void loadMore(int page) {
        if (isLastPage) {
            return;
        }

        // A page equal to the server's next page means the current page has no successor, e.g.
        // page 3 with page_next 3, so no request is made.
        if (this.page == paging.getPage_next()) {
            return;
        }

        // The request always asks for this.page + 1 rather than the listener's page argument, so
        // after page 2 has loaded it asks for page 3.
        CommunityApi.fetchUserReviews(getContext(), userId, this.page + 1, new CommunityReviewCallback() {
            @Override
            public void onError(int code, String error) {
                if (listInfo != null)
                    listInfo.loadMoreComplete();
            }

            @Override
            public void onLoaded(CommunityReviewBean bean) {
                paging = bean.getPaging();
                PersonCommentsFragment.this.page = paging.getPage();
                adapter.addReviews(bean.getData());

                // paging is bean.getPaging(), so this compares the next page with the page just
                // returned. Page 4 with page_next 4 marks the last page and turns on the no-more
                // footer, while page 4 with page_next 5 leaves loading open.
                isLastPage = paging.getPage_next() == bean.getPaging().getPage();
                listInfo.setNoMore(isLastPage);
                listInfo.loadMoreComplete();
            }
        });
    }

    private void initListeners() {
        loadFirstPage();
        listInfo.setOnRefreshListener(() -> refresh());
        // The load listener is set right after page 1 is requested, before its response arrives.
        listInfo.setOnLoadListener(page -> loadMore(page));
    }

    private void loadFirstPage() {
        CommunityApi.fetchUserReviews(getContext(), userId, 1, new CommunityReviewCallback() {
            // On error the list is left exactly as it was, and the refresh indicator is stopped.
            @Override
            public void onError(int code, String error) {
                if (listInfo != null)
                    listInfo.refreshComplete();
            }

            @Override
            public void onLoaded(CommunityReviewBean bean) {
                paging = bean.getPaging();
                // page is reset to 1 and a new adapter replaces the old one, so a refresh discards
                // any pages that loadMore appended.
                PersonCommentsFragment.this.page = 1;
                adapter = new ReviewAdapter(getContext(), bean.getData(), 1);
                listInfo.setAdapter(adapter);
                listInfo.setLayoutManager(new LinearLayoutManager(getContext()));

                if (paging.getPage_next() == bean.getPaging().getPage()) {
                    isLastPage = true;
                    listInfo.setNoMore(true);
                } else {
                    isLastPage = false;
                    listInfo.setNoMore(false);
                }
                listInfo.refreshComplete();
            }
        });
    }

    private void refresh() {
        loadFirstPage();
    }

}
