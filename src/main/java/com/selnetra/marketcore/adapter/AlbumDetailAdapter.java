/*
 * Lists the games of one album in a RecyclerView. Position 0 is a header that shows the album
 * cover, and each later position is a game row with icon, name, category, download count, size and
 * a download button. The button's text and progress come from the FileDownloader task for the
 * game's URL. Depending on the task's status and the install state, a tap opens the detail screen,
 * starts, pauses or restarts a download, installs the file or launches the app. The adapter stays
 * subscribed to EventBus while its RecyclerView is attached, and it redraws when a download task
 * for one of its games changes or when one of its packages is removed.
 */
package com.selnetra.marketcore.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.EventBean.RemovePackageEvent;
import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.bean.downloadInfo.DownLoadInfo;
import com.selnetra.marketcore.db.PkgDao;
import com.selnetra.marketcore.ui.AppDetailActivity;
import com.selnetra.marketcore.utils.DownloadReporter;
import com.selnetra.marketcore.utils.DownloadStatusUtil;
import com.selnetra.marketcore.utils.GlideRoundTransform;
import com.selnetra.marketcore.utils.AppUtil;
import com.selnetra.marketcore.utils.NetworkUtils;
import com.selnetra.marketcore.utils.PackageUtils;
import com.selnetra.marketcore.utils.StatsUtil;
import com.selnetra.marketcore.utils.StringUtil;
import com.selnetra.marketcore.utils.filedownloader.DownloadTask;
import com.selnetra.marketcore.utils.filedownloader.FileDownloader;
import com.selnetra.marketcore.view.Dialog.UninstallDialogHelper;
import com.selnetra.marketcore.view.DownloadProgressButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GameInfo> gameList;
    private List<DownLoadInfo> downloadInfoList;
    /**
     * Cover URL for the header row. setGames sets it on every call, but addGames sets it only on
     * its first call.
     */
    private String albumCover;
    /**
     * Holds the zip check of the row bound most recently that had a download task. This one field
     * is shared by all rows.
     */
    boolean isZipFile;
    /**
     * Ties EventBus registration to the RecyclerView being in a window: it registers on attach and
     * unregisters on detach. Each step checks isRegistered first, because EventBus throws when the
     * same subscriber registers twice.
     */
    private final View.OnAttachStateChangeListener busBinding = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (!EventBus.getDefault().isRegistered(AlbumDetailAdapter.this)) {
                EventBus.getDefault().register(AlbumDetailAdapter.this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (EventBus.getDefault().isRegistered(AlbumDetailAdapter.this)) {
                EventBus.getDefault().unregister(AlbumDetailAdapter.this);
            }
        }
    };

    /**
     * Registers at once so that events arrive before attachment. Because onEvent is sticky,
     * registering also delivers the last DownloadTask that was posted.
     */
    public AlbumDetailAdapter(Context context) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.context = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Calls the attach hook directly because the RecyclerView may already be in a window, and
        // in that case the listener added next would only fire on a later attach.
        busBinding.onViewAttachedToWindow(recyclerView);
        recyclerView.addOnAttachStateChangeListener(busBinding);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(busBinding);
        // Unregisters here because the listener, already removed, will no longer do it when the
        // view leaves the window.
        busBinding.onViewDetachedFromWindow(recyclerView);
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, so 5 games give 6 rows. A null list gives 0 rows, so even
        // the header is not shown.
        return gameList == null ? 0 : gameList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header at position 0 and type 1 is every game row. onCreateViewHolder and
        // onBindViewHolder branch on these types.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_detail_head, parent, false);
            return new HeadViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_item_item, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder iholder = (HeadViewHolder) holder;
            Glide.with(this.context).load(albumCover)
                    .placeholder(R.drawable.ic_icon_bg)
                    .placeholder(R.drawable.iv_baner_temp)
                    .into(iholder.ivAlbumDetialHead);
        }
        if (holder instanceof ListViewHolder) {
            // Keeps RecyclerView from returning this holder to its pool, so it is not reused for
            // another position.
            holder.setIsRecyclable(false);
            // position - 1 skips the header, so row 1 shows gameList[0].
            final GameInfo appInfo = this.gameList.get(position - 1);
            final ListViewHolder iholder = (ListViewHolder) holder;
            Glide.with(this.context).load(appInfo.getIcon())
                    .transform(new BitmapTransformation[]{new GlideRoundTransform(this.context, 10)})
                    .placeholder(R.drawable.ic_icon_bg)
                    .into(iholder.ivAppIcon);
            iholder.ivAppIconFeet.setVisibility(appInfo.getMod() == 1 ? View.VISIBLE : View.GONE);
            // This install state is read once per bind. The click handler's no-task branch uses
            // this value and does not check again.
            final boolean isInstalled = PackageUtils.isPackageInstalled(this.context, appInfo.getPkg());

            // A null task leaves the button in the reset state and sends taps to the no-task
            // branch of onDownloadButtonClick.
            final DownloadTask task = FileDownloader.getTask(appInfo.getUrl());
            // Reset the button before applying the state of a possibly reused holder
            iholder.btAppDownload.setState(1);
            if (task != null) {
                int status = task.getStatus();
                PackageUtils.checkGame(this.context, appInfo);
                // The text after the last dot is compared with zip. For example, a URL ending in
                // game.zip gives zip and sets isZipFile true, and one ending in .apk gives false.
                isZipFile = "zip".equals(appInfo.getUrl().substring(appInfo.getUrl().lastIndexOf(".") + 1));
                // The label depends on the task status, the task itself, the install state, the
                // zip flag and the package name.
                iholder.btAppDownload.setCurrentText(DownloadStatusUtil.getStatusDesc(this.context, status, task, isInstalled, false, isZipFile, appInfo.getPkg(), 1));
                iholder.btAppDownload.setState(1);
                iholder.btAppDownload.setProgress(DownloadStatusUtil.getProgress(this.context, status, task));
                // Asks for a redraw so the new text and progress appear.
                iholder.btAppDownload.postInvalidate();
            }
            // The lambda keeps the task and install state seen during this bind. A task created
            // later is seen only after the row is bound again, for example after onEvent calls
            // notifyDataSetChanged.
            iholder.btAppDownload.setOnClickListener(v -> onDownloadButtonClick(appInfo, task, iholder, isInstalled, v));
            iholder.tvAppName.setText(appInfo.getGameName());
            iholder.tvAppDownloadCount.setText(appInfo.getCategoryName());
            iholder.tvAppRatingcount.setText(appInfo.getDownloadCount());
            // formatFileSize turns the byte count into readable text. For example, 82.61 MB keeps
            // the part before the first dot and gets MB appended, giving 82MB. Sizes in other
            // units, and MB values with no dot, are shown as formatted.
            String sizeNum = Formatter.formatFileSize(this.context, appInfo.getApkSize());
            //主要目的是处理一些游戏的大小格式如：82.61MB
            String safeSize = null;
            if (sizeNum.substring(sizeNum.length() - 2, sizeNum.length()).equals("MB")) {
                if (sizeNum.contains(".")) {
                    safeSize = sizeNum.substring(0, sizeNum.indexOf(".")) + "MB";
                } else {
                    safeSize = sizeNum;
                }
            } else {
                safeSize = sizeNum;
            }
            iholder.tvStartCount.setText(safeSize);

            iholder.itemView.setOnClickListener(v -> openDetail(appInfo, v));
        }
    }

    /**
     * Handles a tap on the download button. Games with isSpecial 1 open the detail screen with no
     * further checks. Any other tap first has to pass the double-click guard. If a task exists,
     * its status decides the action. If there is no task, type 1 games open the detail screen,
     * installed games get the uninstall dialog, and the rest start downloading at once on Wi-Fi or
     * after the no-Wi-Fi dialog is confirmed.
     */
    private void onDownloadButtonClick(GameInfo data, DownloadTask task, ListViewHolder iholder, boolean isInstalled,View v) {
        if (data.getIsSpecial() == 1) {
            //去媒体游戏介绍页
            StatsUtil.trackDetailView(this.context, data.getPkg());
            Intent intent = new Intent();
            intent.putExtra("pkg", data.getPkg());
            intent.putExtra("info", data.dumpJson());
            intent.putExtra("isSpecial", data.getIsSpecial());
            intent.setClass(this.context, AppDetailActivity.class);
            this.context.startActivity(intent);
        } else {
            // Checked fresh at click time, unlike the isInstalled parameter, and used only by the
            // status 5 branch.
            boolean appIsInstalledToLocal = PackageUtils.isPackageInstalled(this.context, data.getPkg());
            // Taps that AppUtil.isNotDoubleClick rejects do nothing.
            if (AppUtil.isNotDoubleClick()) {
                if (task != null) {
                    int status = task.getStatus();
                    boolean isDownloaded = PackageUtils.checkGame(this.context, data);
                    switch (status) {
                        // Statuses 1 and 2 ignore the tap.
                        case 1:
                        case 2:
                            return;
                        // Status 4 pauses the download and sets the text to Continue at once,
                        // without waiting for a task event to redraw the row.
                        case 4:
                            FileDownloader.pause(data.getUrl());
                            iholder.btAppDownload.setCurrentText(this.context.getResources().getString(R.string.Continue));
                            break;
                        // For status 5, if checkGame reports the game and the task URL matches, a
                        // zip opens the detail screen, anything else is installed from
                        // task.getPath(), and the method returns. If the URLs differ, the download
                        // is started again and control goes on to the installed check below.
                        case 5:
                            if (isDownloaded) {
                                if (task.getUrl().equals(data.getUrl())) {
                                    if (StringUtil.isZipFile(data.getUrl())) {
                                        //跳转游戏介绍页
                                        Intent intent = new Intent();
                                        intent.putExtra("pkg", data.getPkg());
                                        intent.putExtra("info", data.dumpJson());
                                        intent.setClass(this.context, AppDetailActivity.class);
                                        this.context.startActivity(intent);
                                    } else {
                                        PackageUtils.installApk(this.context, task.getPath(), data.getPkg());
                                    }
                                    return;
                                } else {
                                    FileDownloader.start(data.getUrl());
                                    PkgDao.getInstance(this.context).saveGameInfo(data);
                                }
                            }
                            //已安装
                            if (appIsInstalledToLocal) {
                                PackageUtils.launchApp(this.context, data.getPkg());
                            } else {
                                if (StringUtil.isZipFile(data.getUrl())) {
                                    //跳转游戏介绍页
                                    Intent intent = new Intent();
                                    intent.putExtra("pkg", data.getPkg());
                                    intent.putExtra("info", data.dumpJson());
                                    intent.setClass(this.context, AppDetailActivity.class);
                                    this.context.startActivity(intent);
                                } else {
                                    File file = new File(task.getPath());
                                    if (file.exists()) {
                                        PackageUtils.installApk(this.context, task.getPath(), data.getPkg());
                                    }
                                }
                            }
                            break;
                        // Status 6 starts the download at once on Wi-Fi. Without Wi-Fi, it shows a
                        // dialog whose continue button only starts the download, without saving
                        // game info or reporting stats as the no-task path does.
                        case 6: {
                            if (NetworkUtils.isWifiAvailable()) {
                                FileDownloader.start(data.getUrl());
                                return;
                            }
                            Dialog noNetDialog = new Dialog(this.context, R.style.dialog);
                            // Touching outside does not close the dialog, so the user must choose
                            // cancel or continue.
                            noNetDialog.setCanceledOnTouchOutside(false);
                            noNetDialog.setContentView(R.layout.dialog_nowifi);
                            noNetDialog.show();
                            ((TextView) noNetDialog.getWindow().findViewById(R.id.tv_cancel)).setOnClickListener(view -> cancelDialogClick(noNetDialog, view));
                            ((TextView) noNetDialog.getWindow().findViewById(R.id.tv_continue)).setOnClickListener(view -> startDownloadOnDialog(noNetDialog, iholder, data, view));
                            break;
                        }
                        // Any other status restarts the download for this URL.
                        default:
                            FileDownloader.restart(data.getUrl());
                            break;
                    }
                } else {
                    if (data.getType() == 1) {
                        StatsUtil.trackDetailView(this.context, data.getPkg());
                        Intent intent = new Intent();
                        intent.putExtra("pkg", data.getPkg());
                        intent.putExtra("info", data.dumpJson());
                        intent.putExtra("isSpecial", data.getIsSpecial());
                        intent.setClass(this.context, AppDetailActivity.class);
                        this.context.startActivity(intent);
                        return;
                    }
                    //同步app卸载
                    if (isInstalled) {
                        UninstallDialogHelper.showUninstallDialog(this.context, data.getPkg());
                    } else {
                        if (NetworkUtils.isWifiAvailable()) {
                            iholder.btAppDownload.setCurrentText(this.context.getResources().getString(R.string.Connecting___));
                            // The download starts first, then PkgDao saves the game info, and then
                            // the click is reported to StatsUtil and DownloadReporter.
                            FileDownloader.start(data.getUrl());
                            PkgDao.getInstance(this.context).saveGameInfo(data);
                            StatsUtil.reportAppDownload(this.context, data.getPkg(), "click100", null);
                            StatsUtil.reportGameDownload(this.context, data);
                            DownloadReporter.getInstance().reportDownload(data.getUrl(), data.getGame_id());
                        } else {
                            Dialog noNetDialog = new Dialog(this.context, R.style.dialog);
                            noNetDialog.setCanceledOnTouchOutside(false);
                            noNetDialog.setContentView(R.layout.dialog_nowifi);
                            noNetDialog.show();
                            ((TextView) noNetDialog.getWindow().findViewById(R.id.tv_cancel)).setOnClickListener(view -> cancelDialog(noNetDialog, view));
                            ((TextView) noNetDialog.getWindow().findViewById(R.id.tv_continue)).setOnClickListener(view -> startDownloadFromDialog(noNetDialog, iholder, data, view));
                        }
                    }

                }
            }
        }
    }


    /**
     * A null argument is ignored and the earlier list is kept.
     */
    public void setDownloadInfos(List<DownLoadInfo> downloadInfoList) {
        if (downloadInfoList != null) {
            this.downloadInfoList = downloadInfoList;
        }
    }

    /**
     * Appends a page of games. The cover is taken only when gameList is still null, so later calls
     * keep the first cover. The argument must not be null because addAll needs a list. Nothing is
     * notified here, so the caller has to notify the RecyclerView for new rows to appear.
     */
    public void addGames(List<GameInfo> gameList, String albumCover) {
        if (this.gameList == null) {
            this.gameList = new ArrayList<>();
            this.albumCover = albumCover;
        }
        this.gameList.addAll(gameList);
    }

    /**
     * Keeps the caller's list object and cover, replacing any earlier ones. A null list makes
     * getItemCount return 0.
     */
    public void setGames(List<GameInfo> gameList, String albumCover) {
        this.gameList = gameList;
        this.albumCover = albumCover;
    }

    /**
     * Runs on the main thread. If the task's URL equals a game's URL, the whole list is redrawn,
     * once for each matching game. Because the subscription is sticky, the last posted
     * DownloadTask also arrives as soon as the adapter registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(DownloadTask task) {
        if (gameList != null && gameList.size() > 0) {
            for (int i = 0; i < gameList.size(); i++) {
                if (task.getUrl().equals(gameList.get(i).getUrl())) {
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Header row holder. ButterKnife fills ivAlbumDetialHead from the layout when the holder is
     * created.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_album_detial_head)
        ImageView ivAlbumDetialHead;

        public HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Game row holder. ButterKnife fills every field from the row layout when the holder is
     * created.
     */
    class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_app_icon)
        ImageView ivAppIcon;
        @BindView(R.id.iv_app_icon_feet)
        ImageView ivAppIconFeet;
        @BindView(R.id.ll_app_icon)
        RelativeLayout llAppIcon;
        @BindView(R.id.tv_app_name)
        TextView tvAppName;
        @BindView(R.id.tv_app_ratingcount)
        TextView tvAppRatingcount;
        @BindView(R.id.tv_start_count)
        TextView tvStartCount;
        @BindView(R.id.tv_app_download_count)
        TextView tvAppDownloadCount;
        @BindView(R.id.bt_app_download)
        DownloadProgressButton btAppDownload;

        public ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * For each game whose package matches the removed one, starts that game's download again,
     * saves its info with PkgDao and redraws the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemovePackageEvent event) {
        String removedPkg = event.getPkg();
        if (gameList != null && gameList.size() > 0) {
            for (int i = 0; i < gameList.size(); i++) {
                if (removedPkg.equals(gameList.get(i).getPkg())) {
                    FileDownloader.start(gameList.get(i).getUrl());
                    PkgDao.getInstance(this.context).saveGameInfo(gameList.get(i));
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Opens the detail screen from a row tap. It records the view with StatsUtil and passes pkg,
     * the game's JSON and isSpecial as extras.
     */
    private void openDetail(GameInfo appInfo, View v) {
        StatsUtil.trackDetailView(this.context, appInfo.getPkg());
        Intent intent = new Intent();
        intent.putExtra("pkg", appInfo.getPkg());
        intent.putExtra("info", appInfo.dumpJson());
        intent.putExtra("isSpecial", appInfo.getIsSpecial());
        intent.setClass(this.context, AppDetailActivity.class);
        this.context.startActivity(intent);
    }

    /**
     * Closes the no-Wi-Fi dialog shown for status 6 without starting anything.
     */
    private static void cancelDialogClick(Dialog noNetDialog, View v) {
        noNetDialog.cancel();
    }

    /**
     * Runs when continue is tapped in the no-task dialog. It repeats the Wi-Fi start sequence: it
     * closes the dialog, shows Connecting, starts the download, saves the game info and reports
     * the click.
     */
    private void startDownloadFromDialog(Dialog noNetDialog, ListViewHolder iholder, GameInfo appInfo, View v) {
        noNetDialog.cancel();
        iholder.btAppDownload.setCurrentText(this.context.getResources().getString(R.string.Connecting___));
        FileDownloader.start(appInfo.getUrl());
        PkgDao.getInstance(this.context).saveGameInfo(appInfo);

        StatsUtil.reportAppDownload(this.context, appInfo.getPkg(), "click100", null);
        StatsUtil.reportGameDownload(this.context, appInfo);
        DownloadReporter.getInstance().reportDownload(appInfo.getUrl(), appInfo.getGame_id());
    }

    /**
     * Closes the no-Wi-Fi dialog shown in the no-task path without starting anything.
     */
    private static void cancelDialog(Dialog noNetDialog, View v) {
        noNetDialog.cancel();
    }

    /**
     * Runs when continue is tapped in the status 6 dialog. It closes the dialog, shows Connecting
     * and starts the download, with no saving or reporting.
     */
    private void startDownloadOnDialog(Dialog noNetDialog, ListViewHolder iholder, GameInfo appInfo, View v) {
        noNetDialog.cancel();
        iholder.btAppDownload.setCurrentText(this.context.getResources().getString(R.string.Connecting___));
        FileDownloader.start(appInfo.getUrl());
    }
}
