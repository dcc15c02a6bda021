/*
 * Shows a list of games, each with icon, name, rating, an extra icon and a download button, and
 * turns button taps into download, pause, retry, install or launch actions. Each bind derives the
 * button's label and state from the package's install state and the downloader's task for the game
 * URL, and onDownloadClick acts on the same two inputs. The adapter registers with EventBus on
 * construction and rebinds the whole list whenever a DownloadTask event carries the URL of a
 * listed game, which is how download progress reaches the buttons. Games with isSpecial 1 open the
 * detail screen instead of downloading.
 */
package com.selnetra.marketcore.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.db.PkgDao;
import com.selnetra.marketcore.ui.AppDetailActivity;
import com.selnetra.marketcore.utils.AppUtil;
import com.selnetra.marketcore.utils.DownloadReporter;
import com.selnetra.marketcore.utils.DownloadStatusUtil;
import com.selnetra.marketcore.utils.NetworkUtils;
import com.selnetra.marketcore.utils.PackageUtils;
import com.selnetra.marketcore.utils.StatsUtil;
import com.selnetra.marketcore.utils.filedownloader.DownloadTask;
import com.selnetra.marketcore.utils.filedownloader.FileDownloader;
import com.selnetra.marketcore.view.DownloadProgressButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicItemAdapter extends RecyclerView.Adapter {
    /**
     * Null until setData; getItemCount treats null as empty.
     */
    private List<GameInfo> gameList;
    private Context context;

    public TopicItemAdapter(Context context) {
        // The subscription is sticky, so the last posted DownloadTask may arrive during
        // registration, while gameList is still null; onEvent's guard ignores it then.
        EventBus.getDefault().register(this);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return gameList == null ? 0 : gameList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        final GameInfo gameInfo = gameList.get(position);
        // The extra icon shows only when mod is 1; every other value hides it.
        holder.ivAppIconFeet.setVisibility(gameInfo.getMod() == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> startAppDetail(position, view));
        holder.tv_title.setText(gameList.get(position).getGameName());
        holder.tv_start.setText(String.valueOf(gameList.get(position).getRate()));
        Glide.with(context).load(gameList.get(position).getIcon()).placeholder(R.drawable.ic_icon_bg).into(holder.iv_icon);
        // Runs before updateButtonState, so the state chosen there replaces this default.
        holder.downloadProgressButton.setState(1);
        updateButtonState(context, gameInfo, holder.downloadProgressButton);
        holder.downloadProgressButton.setOnClickListener(view -> handleItemClick(position, gameInfo, holder, view));
    }

    /**
     * Only swaps the list reference; no rebind is requested here.
     */
    public void setData(List<GameInfo> gameList) {
        this.gameList = gameList;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_topic_item, null);
        ViewHolder holder = new ViewHolder(view);
        // Marked non-recyclable, so RecyclerView does not return these holders to its pool for
        // reuse at other positions.
        holder.setIsRecyclable(false);
        return holder;
    }

    /**
     * Passes pkg, the game's JSON dump and isSpecial as extras; handleItemClick and
     * onDownloadClick build the same three extras.
     */
    private void startAppDetail(int position, View view) {
        Intent intent = new Intent();
        intent.putExtra("pkg", gameList.get(position).getPkg());
        intent.putExtra("info", gameList.get(position).dumpJson());
        intent.putExtra("isSpecial", gameList.get(position).getIsSpecial());
        intent.setClass(context, AppDetailActivity.class);
        context.startActivity(intent);
    }

    private void handleItemClick(int position, GameInfo gameInfo, ViewHolder holder, View view) {
        // Special games go to the detail screen even from the button; all others take the download
        // path.
        if (gameList.get(position).getIsSpecial() == 1){
            Intent intent = new Intent();
            intent.putExtra("pkg", gameList.get(position).getPkg());
            intent.putExtra("info", gameList.get(position).dumpJson());
            intent.putExtra("isSpecial", gameList.get(position).getIsSpecial());
            intent.setClass(context, AppDetailActivity.class);
            context.startActivity(intent);
        } else {

            onDownloadClick(context, gameInfo, holder.downloadProgressButton);
        }
    }

    private void onDownloadClick(Context context, GameInfo gameInfo, DownloadProgressButton downloadProgressButton) {
        // When AppUtil.isNotDoubleClick returns false the tap is ignored.
        if (AppUtil.isNotDoubleClick()) {
            boolean[] initState = PackageUtils.checkInstallState(context, gameInfo);
            boolean installedFlag = initState[0];
            boolean updateFlag = initState[1];

            // An existing task wins over install state and its status picks the action: an error
            // retries, a running download pauses, a finished one installs, and a paused or deleted
            // one starts again. Only with no task does an installed package launch.
            DownloadTask task = FileDownloader.getTask(gameInfo.getUrl());
            if (task != null) {
                switch (DownloadStatusUtil.getStatus(task.getState())) {
                    case error:
                        FileDownloader.retry(gameInfo.getUrl());
                        break;
                    case ing:
                        FileDownloader.pause(gameInfo.getUrl());
                        break;
                    case finishi:
                        PackageUtils.installPackage(context, gameInfo.getUrl(), true, gameInfo.getPkg());
                        break;
                    case install:

                        break;
                    case pause:
                        FileDownloader.start(gameInfo.getUrl());
                        break;
                    case delete:
                        FileDownloader.start(gameInfo.getUrl());
                        break;
                }
            } else if (installedFlag) {
                PackageUtils.launchApp(context, gameInfo.getPkg());
            }else {

                // Type 1 games with no task and no installed package open the detail screen
                // instead of downloading.
                if (gameInfo.getType()==1){
                    Intent intent = new Intent();
                    intent.putExtra("pkg", gameInfo.getPkg());
                    intent.putExtra("info", gameInfo.dumpJson());
                    intent.putExtra("isSpecial", gameInfo.getIsSpecial());
                    intent.setClass(context, AppDetailActivity.class);
                    context.startActivity(intent);
                    return;
                }

                // On Wi-Fi the game is saved to PkgDao, then the download starts and three reports
                // are sent; confirmDownload repeats these steps after the dialog.
                if(NetworkUtils.isWifiAvailable()){
                    PkgDao.getInstance(context).saveGameInfo(gameInfo);

                    FileDownloader.start(gameInfo.getUrl());
                    StatsUtil.reportAppDownload(context, gameInfo.getPkg(), "click1", null);
                    StatsUtil.reportGameDownload(context,gameInfo);
                    DownloadReporter.getInstance().reportDownload(gameInfo.getUrl(), gameInfo.getGame_id());
                }else {
                    // Without Wi-Fi a dialog that ignores touches outside asks first; Cancel only
                    // closes it and Continue runs confirmDownload.
                    Dialog dialog = new Dialog(context, R.style.dialog);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setContentView(R.layout.dialog_nowifi);
                    dialog.show();
                    ((TextView) dialog.getWindow().findViewById(R.id.tv_cancel)).setOnClickListener(view -> dismissDialog(dialog, view));
                    ((TextView) dialog.getWindow().findViewById(R.id.tv_continue)).setOnClickListener(view -> confirmDownload(dialog, context, gameInfo, view));
                }

            }
        }
    }

    /**
     * Reads the same install state and task as onDownloadClick, so the label matches what a tap
     * would do: a paused task shows Continue and a tap resumes it.
     */
    private void updateButtonState(Context context, GameInfo gameInfo, DownloadProgressButton downloadProgressButton) {
        boolean[] initState = PackageUtils.checkInstallState(context, gameInfo);
        boolean installedFlag = initState[0];
        boolean updateFlag = initState[1];
        String downLoadText = "";


        DownloadTask task = FileDownloader.getTask(gameInfo.getUrl());
        if (task != null) {
            Log.e("AppInfoAdapter", "更新状态" + String.valueOf(task.getState()));
            switch (DownloadStatusUtil.getStatus(task.getState())) {
                case error:
                    downloadProgressButton.setCurrentText(context.getResources().getString(R.string.NetworkError));
                    downloadProgressButton.setState(0);
                    break;
                case ing:
                    Log.e("AppInfoAdapter", "更新状态:ing--install=" + installedFlag + "--update=" + updateFlag);
                    // The casts to double keep the fraction: with 30 of 120 bytes done the bar
                    // gets 25.0 and the label 25%. The int cast truncates, so 99.9 shows as 99%.
                    downloadProgressButton.setProgress((float) ((double) task.getSoFarBytes() / (double) task.getTotalBytes()) * 100);
                    downloadProgressButton.setCurrentText((int) ((float) ((double) task.getSoFarBytes() / (double) task.getTotalBytes()) * 100) + "%");
                    downloadProgressButton.setState(1);
                    break;
                case finishi:
                    Log.e("AppInfoAdapter", "更新状态:finishi--install=" + installedFlag + "--update=" + updateFlag);
                    downloadProgressButton.setState(0);
                    // An installed app without an update shows Open; otherwise Install remains.
                    if (updateFlag || !installedFlag) {
                        downLoadText = context.getResources().getString(R.string.Install);
                        downloadProgressButton.setCurrentText(downLoadText);
                    }
                    if (installedFlag && !updateFlag) {
                        downLoadText = context.getResources().getString(R.string.Open);
                        downloadProgressButton.setCurrentText(downLoadText);
                    }
                    break;
                case install:
                    downloadProgressButton.setState(3);
                    break;
                // Pause sets only the label, so the button keeps state 1 from bindViewHolder.
                case pause:
                    downLoadText = context.getResources().getString(R.string.Continue);
                    downloadProgressButton.setCurrentText(downLoadText);
                    break;
                // A deleted download falls back to Open or Download depending on whether the
                // package is installed.
                case delete:
                    downloadProgressButton.setState(0);
                    if (installedFlag) {
                        downLoadText = context.getResources().getString(R.string.Open);
                    } else {
                        downLoadText = context.getResources().getString(R.string.Download);
                    }
                    downloadProgressButton.setCurrentText(downLoadText);
                    break;
            }
        } else {

            // An available update sets the Update label and skips the Open or Download choice
            // below.
            if (updateFlag)
                downloadProgressButton.setCurrentText("Update");

            // Without a task the button ends in state 1 with the Update, Open or Download label.
            downloadProgressButton.setState(1);
            if (!updateFlag) {
                downLoadText = context.getResources().getString(installedFlag ? R.string.Open : R.string.Download);
                downloadProgressButton.setCurrentText(downLoadText);
            }

        }

    }

    /**
     * Runs on the main thread for each posted DownloadTask. Any listed game with the task's URL
     * triggers a full rebind; if several games share that URL, notifyDataSetChanged runs once per
     * match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final DownloadTask task) {
        if (gameList != null && gameList.size() > 0) {
            for (int i = 0; i < gameList.size(); i++) {
                if (task.getUrl().equals(gameList.get(i).getUrl())) {
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Closes the dialog first, then saves, starts and reports exactly as the Wi-Fi branch of
     * onDownloadClick does.
     */
    private static void confirmDownload(Dialog dialog, Context context, GameInfo gameInfo, View view) {

        dialog.cancel();

        PkgDao.getInstance(context).saveGameInfo(gameInfo);
        FileDownloader.start(gameInfo.getUrl());
        StatsUtil.reportAppDownload(context, gameInfo.getPkg(), "click1", null);
        StatsUtil.reportGameDownload(context,gameInfo);
        DownloadReporter.getInstance().reportDownload(gameInfo.getUrl(), gameInfo.getGame_id());
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields, so each id must exist in the
     * item_topic_item layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_app_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_app_title)
        TextView tv_title;
        @BindView(R.id.tv_app_start)
        TextView tv_start;
        @BindView(R.id.downloadProgressButton)
        DownloadProgressButton downloadProgressButton;
        @BindView(R.id.iv_app_icon_feet)
        ImageView ivAppIconFeet;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
