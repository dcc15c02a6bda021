/*
 * Shows one horizontal row of games for the tab type passed as the "sub" argument, loading it page
 * by page. onCreate reads the type, onCreateView binds the layout, and onViewCreated sets the
 * title, attaches the adapter over items and requests the first page. Scrolling to the row's right
 * end asks GameListApi for the next page. Each answer arrives in onLoaded and grows items until
 * the end is reached. The more icon posts a sticky tab-switch event.
 */
package com.selnetra.marketcore.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.GameListApi;
import com.selnetra.marketcore.GameListPagingCallback;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.AppInfoAdapter;
import com.selnetra.marketcore.bean.AlbumDetail.Paging;
import com.selnetra.marketcore.bean.EventBean.TabSwichEvent;
import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomeItemFragment extends BaseFragment implements GameListPagingCallback {

    /**
     * Once true, it stays true: no further pages are requested and late responses are not
     * appended.
     */
    private boolean reachedEnd = false;

    @BindView(R.id.tv_layout_title)
    TextView tvLayoutTitle;
    @BindView(R.id.iv_layout_more)
    ImageView ivLayoutMore;
    @BindView(R.id.foottext)
    TextView foottext;
    @BindView(R.id.rv_footView)
    RelativeLayout rvFootView;
    @BindView(R.id.rv_layout_main)
    RecyclerView rvLayoutMain;
    private String tabType = null;
    private AppInfoAdapter adapter;
    private List<GameInfo> items = new ArrayList<>();
    /**
     * Used only to work out which page number to request; the end test compares against the
     * server's page_size.
     */
    private final int pageSize = 20;
    private boolean loading = false;


    public static HomeItemFragment newInstance(String subType) {

        Bundle args = new Bundle();
        args.putString("sub", subType);
        HomeItemFragment fragment = new HomeItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupTab() {
        // A null tabType, from arguments without "sub", makes this switch throw
        // NullPointerException. An unknown type leaves the title unset but still builds the list
        // and loads a page.
        switch (tabType) {
            case "HOT":
                setHotTitle();
                break;
            case "NEW":
                setNewTitle();
                break;
            case "TRENDING":
                setSellTitle();
                break;
        }


        setupRecycler();
        loadNextPage();
    }

    private void setupRecycler() {

        adapter = new AppInfoAdapter(getActivity(), items, 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLayoutMain.setLayoutManager(layoutManager);
        rvLayoutMain.setAdapter(adapter);

        rvLayoutMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // load the next page once the row cannot scroll further right
                if (!recyclerView.canScrollHorizontally(1)) {
                    loadNextPage();
                }
            }
        });
        ivLayoutMore.setOnClickListener(view -> onMoreClicked(view));


    }

    private void onMoreClicked(View view) {
        // The tab indices follow a different order from the titles: TRENDING 0, HOT 1, NEW 2.
        // Because the event is sticky, it also reaches subscribers that register after it is
        // posted.
        switch (tabType) {
            case "TRENDING":
                EventBus.getDefault().postSticky(new TabSwichEvent(0));
                break;
            case "HOT":
                EventBus.getDefault().postSticky(new TabSwichEvent(1));
                break;
            case "NEW":
                EventBus.getDefault().postSticky(new TabSwichEvent(2));
                break;
        }
    }

    private void loadNextPage() {
        if (reachedEnd) {
            return;
        }

        // Page numbers start at 1 and follow the item count: 0 items gives page 1, 20 gives page
        // 2, 40 gives page 3.
        int pageIndex = items.size() / pageSize + 1;

        // The fragment is the callback, so the response comes back in onLoaded or onError.
        GameListApi.loadColumnList(getContext(), this, tabType, pageIndex);
    }

    private void setHotTitle() {
        tvLayoutTitle.setText(getString(R.string.Game_hot));
    }

    private void setNewTitle() {
        tvLayoutTitle.setText(getString(R.string.Game_now));
    }

    private void setSellTitle() {
        tvLayoutTitle.setText(getString(R.string.Game_sell));
    }

    @Override
    public void onError(int errorCode, String message) {
        loading = false;
        LogUtil.log("APP改版 appInfos Fail", message);
    }

    @Override
    public void onLoaded(List<GameInfo> body, Paging paging) {
        // Compares the new body against the server's page_size. A body shorter than a full page is
        // appended and marks the end of the list.
        LogUtil.log("APP改版 appInfos", body.toString());
        // A response that arrives after reachedEnd is set is not added, though its size and paging
        // are still checked.
        if (!reachedEnd) {
            items.addAll(body);
            adapter.notifyDataSetChanged();
        }
        if (body.size() < paging.getPage_size()) {
            reachedEnd = true;
        }
        // The server repeats the last page as page_next: nothing is asked for after it.
        if (paging.getPage() == paging.getPage_next()) {
            reachedEnd = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, which runs before onViewCreated, so setupTab sees the value
        // newInstance put there.
        tabType = getArguments().getString("sub");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout attributes on the root are not applied from a
        // container here.
        View view = View.inflate(getActivity(), R.layout.item_home_main_revison, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views that setupTab writes to.
        setupTab();
    }
}
