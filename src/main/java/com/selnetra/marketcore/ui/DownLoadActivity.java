/*
 * Builds the update list and the expandable download list, loads the two database groups,
 * registers for events, then asks ContentApi for games with updates. Those games arrive in
 * onLoaded. Each DownloadEvent is passed to every row of both lists. A task's first event or
 * finished status triggers a fresh database read. Unregistering in onDestroy ends the event flow.
 */
package com.selnetra.marketcore.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnetra.marketcore.ContentApi;
import com.selnetra.marketcore.DownloadEvent;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.UpdateGamesCallback;
import com.selnetra.marketcore.adapter.DownloadAdapter;
import com.selnetra.marketcore.adapter.MyUpdateAdapter;
import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.bean.downloadInfo.DownLoadInfo;
import com.selnetra.marketcore.db.PkgDao;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.utils.AppUtil;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.filedownloader.DownloadHelper;
import com.selnetra.marketcore.utils.filedownloader.DownloadTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 我的下载：上面是有更新的游戏（ContentApi.getUpdateGames，MyUpdateAdapter），下面是下载中、已下载和本地 APK
 * 三组（DownloadAdapter）。下载事件到来时刷新对应的行，任务完成时重新读取两组列表。
 */
public class DownLoadActivity extends BaseActivity implements View.OnClickListener, UpdateGamesCallback {
    private ExpandableListView elv_download;
    private DownloadAdapter adapter;
    private MyUpdateAdapter updateAdapter;
    private PkgDao pkgDao;
    /**
     * Kept so events reach the same DownLoadInfo objects the adapter shows; loadDownloads replaces
     * it with a new list each time.
     */
    private List<DownLoadInfo> downloadingList = new ArrayList<>();
    private List<DownLoadInfo> updateInfos = new ArrayList<>();
    /**
     * URLs already seen by onEventMainThread; add returns true only the first time, which makes
     * that event reload the lists.
     */
    private Set<String> heard = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        ImageView iv_black = findViewById(R.id.iv_black);
        iv_black.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.Download));
        pkgDao = PkgDao.getInstance(this);

        RecyclerView rv_update = findViewById(R.id.rv_update);
        rv_update.setLayoutManager(new LinearLayoutManager(this));
        updateAdapter = new MyUpdateAdapter(this);
        updateAdapter.setPkgDao(pkgDao);
        rv_update.setAdapter(updateAdapter);

        elv_download = findViewById(R.id.elv_download);
        adapter = new DownloadAdapter();
        elv_download.setAdapter(adapter);
        loadDownloads();
        elv_download.expandGroup(0);
        elv_download.expandGroup(1);

        // Registered after the adapters and lists exist, because onEventMainThread uses both as
        // soon as an event arrives.
        EventBus.getDefault().register(this);
        ContentApi.getUpdateGames(this, this, 1);
    }

    /**
     * 从数据库读取下载中和已下载的任务
     */
    private void loadDownloads() {
        downloadingList = pkgDao.getUnfinishedDownloads();
        adapter.setDownloadingList(downloadingList);
        adapter.setFinishedList(pkgDao.getCompletedDownloads());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaded(List<GameInfo> data) {
        if (data == null) {
            return;
        }
        // Replaced, not cleared; onEventMainThread walks this field, so later events reach the
        // newest rows.
        updateInfos = new ArrayList<>();
        for (GameInfo info : data) {
            // Looks up an existing download by the game's URL. If one exists, its status is
            // carried into the row; if not, the row gets -1.
            DownloadTask task = DownloadHelper.getTask(info.getUrl());
            // 没有任务的游戏显示更新按钮
            updateInfos.add(new DownLoadInfo().WidthDownLoadInfo(info.getPkg(), info.getUrl(), info, task == null ? -1 : task.getStatus()));
        }
        updateAdapter.setItems(updateInfos);
    }

    @Override
    public void onError(int code, String msg) {
        LogUtil.log("DownLoadActivity", "getUpdateGames " + code + " " + msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadEvent event) {
        DownloadTask task = event.getTask();
        // The task goes to every downloading row, not to one row looked up by URL.
        for (DownLoadInfo info : downloadingList) {
            info.upDataByDownloadFileInfos(this, task);
        }
        // 第一次听到的任务或刚下完的任务要换组，重新读取
        if (heard.add(task.getUrl()) || task.getStatus() == 5) {
            loadDownloads();
        } else {
            adapter.notifyDataSetChanged();
        }
        // Update rows get every event, whichever branch ran above.
        for (DownLoadInfo info : updateInfos) {
            info.upDataByDownloadFileInfos(this, task);
        }
        updateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_black:
                AppUtil.finishActivityWithAnim(this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the same animation as the back icon and consumes the key; other keys
        // get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppUtil.finishActivityWithAnim(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so no events reach this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
