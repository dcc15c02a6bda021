/*
 * Lists the games of one album, page by page. onCreate reads albumId and type from the intent,
 * sets up the list and requests page 1 with the activity itself as the GameListCallback. It also
 * registers a LoadSir wrapper whose reload action fetches page 1 again through an inner callback.
 * Pages that reach onLoaded are appended, while reload results replace the list, and both update
 * paging and the end-of-list state. Download events from the EventBus refresh rows only while the
 * list is idle.
 */
package com.selnetra.marketcore.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.ContentApi;
import com.selnetra.marketcore.DownloadEvent;
import com.selnetra.marketcore.GameListCallback;
import com.selnetra.marketcore.NetErrorLayout;
import com.selnetra.marketcore.LoadingLayout;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.AlbumDetailAdapter;
import com.selnetra.marketcore.bean.AlbumDetail.Paging;
import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.bean.downloadInfo.DownLoadInfo;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.utils.AppUtil;
import com.selnetra.marketcore.utils.SimpleDividerItemDecoration;
import com.selnetra.marketcore.utils.filedownloader.DownloadTask;
import com.selnetra.marketcore.view.loadsir.core.LoadService;
import com.selnetra.marketcore.view.loadsir.core.LoadSir;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumDetailActivity extends BaseActivity implements View.OnClickListener, GameListCallback {
    private int albumId, type;
    private AlbumDetailAdapter adapter;
    private boolean isLoading;
    /**
     * True when the server's next page equals the current page; when true, onLoadMore sends no
     * further page requests.
     */
    private boolean isLastPage;
    /**
     * The last paging metadata received. onLoadMore reads page_next from it, so a successful load
     * must set it before more pages are requested.
     */
    private Paging paging;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.list_info)
    AutoLoadRecyclerView listview;

    private LoadService loadService;
    private Handler handler = new Handler();
    /**
     * Kept current by the scroll listener in initList and read by the download event handler.
     */
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);
        ButterKnife.bind(this);
        initView();
        initList();
        requestFirstPage();
        EventBus.getDefault().register(this);
        // LoadSir wraps the activity's content; its reload callback runs loadData.
        loadService = LoadSir.getInstance().register(this, view -> loadData(view));

    }

    private void loadData(View v) {

        loadService.showCallback(LoadingLayout.class);


        ContentApi.getAlbumDetail(this, new GameListCallback() {
            @Override
            public void onError(int code, String msg) {
                loadService.showCallback(NetErrorLayout.class);
            }

            @Override
            public void onLoaded(List<GameInfo> arr, Paging paging, String rt) {
                isLoading = false;
                // setGames replaces the adapter contents, unlike onLoaded below, which appends,
                // because a reload starts again at page 1.
                adapter.setGames(arr, rt);
                // For example, page 3 with page_next 3 marks the end, while page 3 with page_next
                // 4 allows another request.
                isLastPage = paging.getPage_next() == paging.getPage();
                listview.setNoMore(isLastPage);
                AlbumDetailActivity.this.paging = paging;
                listview.refreshComplete();
                loadService.showSuccess();
            }
        }, albumId, 1, type);

    }

    private void onLoadMore(int position) {
        if (!isLastPage)
            ContentApi.getAlbumDetail(this, this, albumId, paging.getPage_next(), type);
        // The load-more indicator is cleared after one second, whether or not a request was sent
        // or has returned.
        handler.postDelayed(() -> stopLoadMore(), 1000);
    }

    private void initList() {
        adapter = new AlbumDetailAdapter(this);
        listview.setAdapter(adapter);
        listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }
        });
        listview.addItemDecoration(new SimpleDividerItemDecoration(this));
        // Load-more is marked finished until the first page arrives and onLoaded sets the real
        // end-of-list state from paging.
        listview.setNoMore(true);
    }

    private void initView() {
        // Requires the starting intent to carry extras with "albumId" and "type".
        albumId = getIntent().getExtras().getInt("albumId");
        type = getIntent().getExtras().getInt("type");
        tvTitle.setText(getResources().getString(R.string.TopicDetail));
        ivBlack.setOnClickListener(this);
        listview.setRefreshEnable(false);
        listview.setOnRefreshListener(() -> onRefresh());
        listview.setOnLoadListener(position -> onLoadMore(position));
    }

    private void requestFirstPage() {
        isLoading = true;
        ContentApi.getAlbumDetail(this, this, albumId, 1, type);
    }

    private void stopLoadMore() {
        listview.loadMoreComplete();
    }

    private void onRefresh() {
        handler.postDelayed(() -> stopRefresh(), 100);
    }

    private void stopRefresh() {
        listview.refreshComplete();
    }

    @Override
    public void onLoaded(List<GameInfo> arr, Paging paging, String rt) {
        isLoading = false;
        adapter.addGames(arr, rt);
        isLastPage = paging.getPage_next() == paging.getPage();
        listview.setNoMore(isLastPage);
        this.paging = paging;
        listview.refreshComplete();
        loadService.showSuccess();
    }

    @Override
    public void onError(int code, String msg) {
        // Any failure, on the first page or a later one, switches to the network error layout.
        loadService.showCallback(NetErrorLayout.class);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_black) {
            AppUtil.finishActivityWithAnim(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(DownloadEvent downloadEvent) {

        DownloadTask task = downloadEvent.getDownloadTask();
        List<DownLoadInfo> downLoadInfos = new ArrayList<>();
        if (!downLoadInfos.isEmpty()) {
            for (DownLoadInfo downLoadInfo : downLoadInfos) {
                if (downLoadInfo.getDownload_url().equals(task.getDownloadUrl())) {
                    downLoadInfo.upDataByDownloadFileInfos(this, task);

                }

            }
        }
        // only refresh the list while it is not scrolling
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && adapter != null) {
            // Skipped while scrolling; onResume also calls notifyDataSetChanged, so the rows catch
            // up later.
            adapter.setDownloadInfos(downLoadInfos);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AlbumDetailScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows when the user returns to the screen, so download changes missed while
        // paused are shown.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        MobclickAgent.onPageStart("AlbumDetailScreen");
        MobclickAgent.onResume(this);
    }
}
