/*
 * Lists the posts of the user whose id the hosting OtherPersonActivity supplies, paged from
 * CommunityApi.fetchMyPosts, with pull-to-refresh and load-more. loadFirstPage runs when the view
 * is created and again on each refresh; it shows an empty adapter at once, then swaps in one
 * filled with page 1. loadMore appends the page after the current one to that adapter. Listeners
 * are attached only from request callbacks, so neither gesture works until the first page request
 * has finished.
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
import com.selnetra.marketcore.CommunityMyPostCallback;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.Community.PostItemAdapter;
import com.selnetra.marketcore.bean.Community.CommunityMyPostBean;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.ui.tab.tab3.OtherPersonActivity;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

public class PersonPostsFragment extends BaseFragment {
  @BindView(R.id.list_info)
  AutoLoadRecyclerView listInfo;


  PostItemAdapter adapter;
  private CommunityMyPostBean.PagingBean paging;
  private boolean isLastPage;
  private int page = 1;
  private int userId;


  public PersonPostsFragment() {
    // Required empty public constructor
  }

  public static PersonPostsFragment newInstance() {
    Bundle args = new Bundle();
    PersonPostsFragment fragment = new PersonPostsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The cast ties this fragment to an OtherPersonActivity host; any other activity throws
    // ClassCastException.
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
    loadFirstPage();

  }


  private void loadMore(int page) {
    if (isLastPage) {
      return;
    }

    // Equal values mean the current page is the last one, e.g. page 2 with page_next 2, so nothing
    // is requested.
    if (this.page == paging.getPage_next()) {
      return;
    }

    CommunityApi.fetchMyPosts(getContext(), userId, this.page + 1, new CommunityMyPostCallback() {
      @Override
      public void onError(int code, String error) {
        listInfo.loadMoreComplete();
      }

      @Override
      public void onLoaded(CommunityMyPostBean bean) {

        paging = bean.getPaging();
        PersonPostsFragment.this.page = paging.getPage();
        adapter.addItems(bean.getData());

        // paging is bean.getPaging(), so this compares the next page with the page just returned.
        // Page 5 with page_next 5 ends loading and shows the no-more footer, while page 5 with
        // page_next 6 leaves it open.
        isLastPage = paging.getPage_next() == bean.getPaging().getPage();
        listInfo.setNoMore(isLastPage);
        listInfo.loadMoreComplete();
      }
    });
  }

  private void initRefreshListener() {
    listInfo.setOnRefreshListener(() -> refresh());
  }

  private void initLoadListener() {
    listInfo.setOnLoadListener(page -> loadMore(page));
  }

  private void loadFirstPage() {
    // The empty adapter clears the list at once while the request is pending, and
    // setIsLoading(false) resets the view's loading state before a fresh page 1.
    adapter = new PostItemAdapter(getContext());
    listInfo.setAdapter(adapter);
    listInfo.setIsLoading(false);
    CommunityApi.fetchMyPosts(getContext(), userId, 1, new CommunityMyPostCallback() {
      @Override
      public void onError(int code, String error) {
        listInfo.refreshComplete();
        initRefreshListener();
      }

      @Override
      public void onLoaded(CommunityMyPostBean bean) {

        paging = bean.getPaging();
        // Unlike the comments list, page is taken from the response instead of being set to 1.
        page = paging.getPage();
        adapter = new PostItemAdapter(getActivity(), getContext(), bean.getData());
        listInfo.setAdapter(adapter);
        listInfo.setLayoutManager(new LinearLayoutManager(getContext()));

        if (paging.getPage_next() == bean.getPaging().getPage()) {
          isLastPage = true;
          listInfo.setNoMore(true);
        } else {
          isLastPage = false;
          listInfo.setNoMore(false);
          // The load listener is attached only when more pages exist, so a list whose first page
          // is also its last gets no load listener from this call. A listener attached by an
          // earlier call stays in place.
          initLoadListener();

        }
        listInfo.refreshComplete();
        // The refresh listener is attached once the page 1 request has finished, whether it loaded
        // or failed. Each later request attaches it again.
        initRefreshListener();
      }
    });
  }

  private void refresh() {
    loadFirstPage();
  }



}
