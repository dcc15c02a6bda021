/*
 * Lists apps related to a given package and category and keeps their download state current.
 * onCreate reads the arguments and registers for download events. onCreateView binds the list,
 * starts a single related-apps request, and wraps the view in a LoadSir service that switches
 * between the network-error layout and the content. The fragment is the request's callback, so
 * results are appended to the adapter. Each DownloadEvent is passed with the last scroll state to
 * AppUtil so the adapter's download display can be updated.
 */
package com.selnetra.marketcore.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.AppInfoAdapter;
import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.DownloadEvent;
import com.selnetra.marketcore.ContentApi;
import com.selnetra.marketcore.NetErrorLayout;
import com.selnetra.marketcore.GameInfoListCallback;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.utils.SimpleDividerItemDecoration;
import com.selnetra.marketcore.utils.filedownloader.DownloadTask;
import com.selnetra.marketcore.utils.AppUtil;
import com.selnetra.marketcore.view.loadsir.core.LoadService;
import com.selnetra.marketcore.view.loadsir.core.LoadSir;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppCorrelationFragment extends BaseFragment implements GameInfoListCallback {

    @BindView(R.id.list_info)
    AutoLoadRecyclerView listview;
    private String pkgName;
    private int categoryId;
    private AppInfoAdapter adapter;
    private LoadService loadService;
    /**
     * Created with the looper of the thread that constructs the fragment; used only to delay the
     * end of a pull-to-refresh.
     */
    private Handler handler = new Handler();
    /**
     * Latest RecyclerView scroll state, 0 (idle) until the first scroll; handed to AppUtil with
     * each download update.
     */
    private int scrollState = 0;
    private boolean loading;

    public static AppCorrelationFragment newInstance(String pkgName, int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("pkgName", pkgName);
        bundle.putInt("categoryId", categoryId);
        AppCorrelationFragment fragment = new AppCorrelationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void readArguments() {
        pkgName = getArguments().getString("pkgName");
        categoryId = getArguments().getInt("categoryId");
    }


    /**
     * Retry callback for the LoadSir wrapper. It does nothing, so tapping retry on the error
     * layout does not repeat the request.
     */
    private static void onRetry(View v) {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_correlation, null);
        ButterKnife.bind(this, view);
        initViews();
        // The returned view is LoadSir's wrapper layout rather than the inflated one, so LoadSir
        // can swap in the error or success state.
        loadService = LoadSir.getInstance().register(view, AppCorrelationFragment::onRetry);
        return loadService.getLoadLayout();
    }

    private void initViews() {
        listview.setOnRefreshListener(() -> refreshData());
        // Prevents a second request while one is pending. onLoaded and onError clear the flag.
        if (!loading) {
            loading = true;
            ContentApi.getRelatedApps(getContext(), this, pkgName, categoryId);
        }
        adapter = new AppInfoAdapter(getActivity(), "");
        listview.setAdapter(adapter);
        listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Stored so download updates can take into account whether the list is currently
                // scrolling.
                scrollState = newState;
            }
        });
        listview.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        // No further pages are offered, since the related list comes from one request.
        listview.setNoMore(true);
    }


    private void refreshData() {
        // Pull-to-refresh does not fetch again: it only ends the refresh animation after 100 ms.
        handler.postDelayed(() -> stopRefresh(), 100);
    }

    private void stopRefresh() {
        listview.refreshComplete();
    }

    @Override
    public void onError(int errCode, String errMsg) {
        loading = false;
        // Replaces the content with the network-error layout; its retry does nothing.
        loadService.showCallback(NetErrorLayout.class);
    }

    @Override
    public void onLoaded(List<GameInfo> gameInfoList) {
        loading = false;
        // Results are appended to any existing items rather than replacing them.
        adapter.addGames(gameInfoList);
        listview.refreshComplete();
        listview.setNoMore(true);
        loadService.showSuccess();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onCreateView, because initViews sends pkgName and
        // categoryId with the request.
        readArguments();
        EventBus.getDefault().register(this);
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


    /**
     * Sticky subscription: on register, the most recently posted DownloadEvent is delivered at
     * once, then each new one on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(DownloadEvent event) {
        DownloadTask task = event.getTask();
        AppUtil.updateAdapterDownloads(getActivity(), adapter, task, scrollState);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Detail_CorrelationScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Detail_CorrelationScreen");
    }
}
