/*
 * Feeds a RecyclerView with game entries and lets each list row drive that game's download. The
 * viewType chosen at construction picks one of three row layouts for the whole adapter. List rows
 * show icon, name, category, download count and a rounded size, and their button reflects the
 * DownloadTask found for the game's URL. A button tap goes through onDownloadClick to the detail
 * page, to handleTaskState for an existing task, or to handleDownloadClick for a fresh one, with a
 * no-Wi-Fi dialog before network starts. EventBus events for task changes and removed packages
 * refresh the rows or start downloads again.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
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

public class AppInfoAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GameInfo> gameList;
    /**
     * Passed to the detail page as the "keyword" extra and to the download click report.
     */
    private String keyword;
    /**
     * Fixed for the adapter's lifetime: 1 and 2 select the card layouts, and 0 or any other value
     * selects the list row.
     */
    private int viewType = 0;
    private List<DownLoadInfo> downloadInfos;

    /**
     * Registers this instance with the default EventBus so download and package-removal events
     * reach onEvent and onEventMainThread, and turns on stable ids.
     */
    public AppInfoAdapter(Context context, List<GameInfo> gameList, String keyword) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.context = context;
        this.gameList = gameList;
        this.keyword = keyword;
        setHasStableIds(true);
    }

    /**
     * Does not register with EventBus, so an adapter built this way gets no download or
     * package-removal updates, and keyword stays null.
     */
    public AppInfoAdapter(Context context, List<GameInfo> gameList, int viewType) {
        this.context = context;
        this.gameList = gameList;
        this.viewType = viewType;
    }

    /**
     * Starts with a null list, so getItemCount returns 0 until addGames or setGames supplies
     * games. The keyword argument is not stored, and keyword is set only later by setGames.
     */
    public AppInfoAdapter(Context context, String keyword) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.context = context;
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (gameList == null) {
            return 0;
        } else {
            return gameList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the default type, so the viewType argument of onCreateViewHolder
        // cannot tell rows apart.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Switches on the field, not on the viewType parameter. Value 1 gives the first card
        // layout, 2 the second, and anything else gives the list row.
        switch (this.viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_game_card, parent, false);
                holder = new GameCardViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_game_card2, parent, false);
                holder = new GameCard2ViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_item_item, null);
                holder = new ListViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Shared across rows and overwritten on each list-row bind that has a task, so it holds the
     * zip flag of the most recently bound such row.
     */
    boolean isZipFile;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameCard2ViewHolder) {
            GameCard2ViewHolder gameCard2ViewHolder = (GameCard2ViewHolder) holder;
        }
        if (holder instanceof GameCardViewHolder) {
            GameCardViewHolder gameCardViewHolder = (GameCardViewHolder) holder;
            GameInfo gameInfo = gameList.get(position);
            bindCard(gameCardViewHolder, position);
        }

        if (holder instanceof ListViewHolder) {
            // Marks the holder non-recyclable, so RecyclerView does not put it back in the pool
            // for reuse by another position.
            holder.setIsRecyclable(false);
            final GameInfo gameInfo = gameList.get(position);
            final ListViewHolder listViewHolder = ((ListViewHolder) holder);
            // The small overlay icon shows only when getMod() is 1.
            listViewHolder.ivAppIconFeet.setVisibility(gameInfo.getMod() == 1 ? View.VISIBLE : View.GONE);
            // The icon URL is stored in the view's tag after loading, so a rebind with the same
            // URL skips a new Glide request. getIcon() must not be null here.
            if (!gameInfo.getIcon().equals(listViewHolder.iv_icon.getTag())) {
                Glide.with(context).load(gameInfo.getIcon()).transform(new GlideRoundTransform(context, 10)).placeholder(R.drawable.ic_icon_bg).into(listViewHolder.iv_icon);
                listViewHolder.iv_icon.setTag(gameInfo.getIcon());
            }
            boolean isInstalled = PackageUtils.isPackageInstalled(context, gameList.get(position).getPkg());
            // The task is looked up by URL at bind time and captured in the click lambda, so a
            // task created after this bind is not seen by that click until the row is bound again.
            final DownloadTask task = FileDownloader.getTask(gameInfo.getUrl());
            listViewHolder.btn.setState(1);
            // With no task only state 1 is set; the button text and progress are left as they
            // were.
            if (task != null) {
                boolean isInstall = PackageUtils.checkGame(context, gameInfo);
                int status = task.getStatus();
                // The zip test takes everything after the last period of the URL. For
                // ".../game.zip" that is "zip"; a URL with no period yields the whole string,
                // which does not match.
                isZipFile = "zip".equals(gameInfo.getUrl().substring(gameInfo.getUrl().lastIndexOf(".") + 1));
                // The text comes from DownloadStatusUtil using the status, the task, the installed
                // flag and the zip flag. Progress is set from the same status, and postInvalidate
                // schedules a redraw.
                String desc = DownloadStatusUtil.getStatusDesc(context, status, task, isInstalled, false, isZipFile, gameInfo.getPkg(), 1);
                listViewHolder.btn.setCurrentText(desc);
                listViewHolder.btn.setState(1);
                listViewHolder.btn.setProgress(DownloadStatusUtil.getProgress(context, status, task));
                listViewHolder.btn.postInvalidate();
            }
            listViewHolder.btn.setOnClickListener(view -> onDownloadClick(gameInfo, position, task, listViewHolder, view));
            listViewHolder.tv_appname.setText(gameInfo.getGameName());
            // tv_download_cout shows the category name and tv_rating_count shows the download
            // count.
            listViewHolder.tv_download_cout.setText(gameInfo.getCategoryName());
            listViewHolder.tv_rating_count.setText(gameInfo.getDownloadCount());
            // Formatter gives a locale-formatted size such as "12.34 MB", and the last two
            // characters are then checked for "MB".
            String apkSize = Formatter.formatFileSize(context, gameInfo.getApkSize());
            //MB小数点截取
            String currentDlText = apkSize.substring(apkSize.length() - 2, apkSize.length());
            // Only megabyte sizes written with a period are cut at the period, which also drops
            // the space: "12.34 MB" becomes "12MB". Values like "850 KB" or "1.20 GB" pass through
            // unchanged.
            if (currentDlText.equals("MB") && apkSize.contains(".")) {
                apkSize = apkSize.substring(0, apkSize.indexOf(".")) + "MB";
            }
            listViewHolder.tv_start_count.setText(apkSize);
            // Tapping anywhere else on the row opens the detail page for the bound position.
            listViewHolder.itemView.setOnClickListener(view -> onItemClick(position, view));
        }
    }

    /**
     * Card rows show the name, the rating as text and the icon, without the rounded transform used
     * for list rows. A tap goes through openAppDetail, which records no detail-view statistic,
     * unlike openDetailPage.
     */
    private void bindCard(GameCardViewHolder holder, int position) {
        GameInfo gameInfo = gameList.get(position);
        holder.nameText.setText(gameInfo.getGameName());
        holder.gradeText.setText("" + gameInfo.getRate());
        Glide.with(context).load(gameInfo.getIcon()).placeholder(R.drawable.ic_icon_bg).into(holder.icon);
        holder.itemView.setOnClickListener(view -> openAppDetail(gameInfo, view));
    }

    private void onDownloadClick(GameInfo gameInfo, int position, final DownloadTask task, final ListViewHolder listViewHolder, View view) {
        // Special games (getIsSpecial() == 1) and type 1 games open the detail page instead of
        // downloading. Otherwise AppUtil.isNotDoubleClick gates the tap, and the task captured at
        // bind time decides between acting on that task and starting a new download.
        if (gameInfo.getIsSpecial() == 1 || gameInfo.getType() == 1) {
            openDetailPage(position);
        } else {
            if (AppUtil.isNotDoubleClick()) {
                if (task != null) {
                    handleTaskState(listViewHolder, gameInfo, task);
                } else {
                    handleDownloadClick(listViewHolder, gameInfo);
                }
            }
        }
    }

    private void openAppDetail(final GameInfo gameInfo, View view) {
        AppDetailActivity.start(context, gameInfo.getPkg(), gameInfo.dumpJson(), keyword);
    }

    /**
     * Acts on the captured task's status number. 1 and 2 do nothing, and 4 pauses and relabels the
     * button Continue. 5 installs, opens or launches. 6 resumes and 7 restarts, both asking first
     * when Wi-Fi is unavailable. 8 launches if installed, and any other value restarts the
     * download.
     */
    private void handleTaskState(final ListViewHolder listViewHolder, final GameInfo gameInfo, final DownloadTask task) {
        boolean isInstalled = PackageUtils.isPackageInstalled(context, gameInfo.getPkg());
        int status = task.getStatus();
        boolean isInstall = PackageUtils.checkGame(context, gameInfo);
        switch (status) {
            case 1:
            case 2:
                break;
            case 4:
                FileDownloader.pause(gameInfo.getUrl());
                listViewHolder.btn.setCurrentText(context.getResources().getString(R.string.Continue));
                break;
            case 5:
                // When checkGame is true and the task is for this game's URL, a zip goes to the
                // detail page and an APK is installed from the task's file, ending the case. A
                // task for another URL starts this game's URL and saves the game, then continues
                // into the checks below.
                if (isInstall) {
                    if (task.getUrl().equals(gameInfo.getUrl())) {
                        if (StringUtil.isZipFile(gameInfo.getUrl())) {
                            Intent intent = new Intent();
                            intent.putExtra("pkg", gameInfo.getPkg());
                            intent.putExtra("info", gameInfo.dumpJson());
                            intent.putExtra("keyword", keyword);
                            intent.setClass(context, AppDetailActivity.class);
                            context.startActivity(intent);
                            break;
                        } else {
                            PackageUtils.installApk(context, task.getFilePath(), gameInfo.getPkg());
                            break;
                        }
                    } else {
                        FileDownloader.start(gameInfo.getUrl());
                        PkgDao.getInstance(context).saveGameInfo(gameInfo);
                    }
                }
                // Reached when checkGame is false or after the mismatched-URL start. An installed
                // package is launched and a zip URL opens the detail page. Otherwise the APK is
                // installed only if the file at the task's path still exists.
                if (isInstalled) {
                    PackageUtils.launchApp(context, gameInfo.getPkg());
                } else if (StringUtil.isZipFile(gameInfo.getUrl())) {
                    Intent intent = new Intent();
                    intent.putExtra("pkg", gameInfo.getPkg());
                    intent.putExtra("info", gameInfo.dumpJson());
                    intent.putExtra("keyword", keyword);
                    intent.setClass(context, AppDetailActivity.class);
                    context.startActivity(intent);
                } else {
                    if (new File(task.getFilePath()).exists())
                        PackageUtils.installApk(context, task.getFilePath(), gameInfo.getPkg());
                }
                break;
            case 6:
                // Status 6 uses start and its continue button calls resumeDownload. Status 7 below
                // uses restart and retryDownload; otherwise the two branches match.
                if (NetworkUtils.isWifiAvailable()) {
                    FileDownloader.start(gameInfo.getUrl());
                } else {
                    // The dialog cannot be closed by touching outside. Its cancel button only
                    // closes it, and its continue button closes it and downloads anyway.
                    final Dialog dialog1 = new Dialog(context, R.style.dialog);
                    dialog1.setCanceledOnTouchOutside(false);
                    dialog1.setContentView(R.layout.dialog_nowifi);
                    dialog1.show();

                    TextView tv_cancel = dialog1.getWindow().findViewById(R.id.tv_cancel);
                    tv_cancel.setOnClickListener(view -> hideDialog(dialog1, view));

                    TextView tv_continue = dialog1.getWindow().findViewById(R.id.tv_continue);
                    tv_continue.setOnClickListener(view -> resumeDownload(dialog1, listViewHolder, gameInfo, view));
                }
                break;
            case 7:
                if (NetworkUtils.isWifiAvailable()) {
                    FileDownloader.restart(gameInfo.getUrl());
                } else {

                final Dialog dialog2 = new Dialog(context, R.style.dialog);
                dialog2.setCanceledOnTouchOutside(false);
                dialog2.setContentView(R.layout.dialog_nowifi);
                dialog2.show();
                TextView tv_cancel = dialog2.getWindow().findViewById(R.id.tv_cancel);
                tv_cancel.setOnClickListener(view -> dismissDialog(dialog2, view));
                TextView tv_continue = dialog2.getWindow().findViewById(R.id.tv_continue);
                tv_continue.setOnClickListener(view -> retryDownload(dialog2, listViewHolder, gameInfo, view));
                }
                break;
            case 8:
                // If the package is not installed, the break is skipped and control falls through
                // to default, which restarts the download.
                if (isInstalled) {
                    PackageUtils.launchApp(context, gameInfo.getPkg());
                    break;
                }
            default:
                FileDownloader.restart(gameInfo.getUrl());
                break;
        }
    }

    private void handleDownloadClick(final ListViewHolder listViewHolder, final GameInfo gameInfo) {
        // Runs only when no task existed at bind time. An installed package gets the uninstall
        // dialog instead of a download. Otherwise the download starts at once on Wi-Fi, or after
        // the user confirms in the no-Wi-Fi dialog.
        if (PackageUtils.isPackageInstalled(context, gameInfo.getPkg())) {
            UninstallDialogHelper.showUninstallDialog(context, gameInfo.getPkg());
        } else {
            if (NetworkUtils.isWifiAvailable()) {
                startDownload(listViewHolder, gameInfo);
            } else {

                final Dialog dialog = new Dialog(context, R.style.dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.dialog_nowifi);
                dialog.show();

                TextView tv_cancel = dialog.getWindow().findViewById(R.id.tv_cancel);
                tv_cancel.setOnClickListener(view -> cancelDialog(dialog, view));

                TextView tv_continue = dialog.getWindow().findViewById(R.id.tv_continue);
                tv_continue.setOnClickListener(view -> confirmDownload(dialog, listViewHolder, gameInfo, view));
            }
        }
    }

    private void startDownload(final ListViewHolder listViewHolder, final GameInfo gameInfo) {
        // Shows the connecting text before starting and saves the game through PkgDao. It then
        // sends three reports: the app download with the "click100" label and keyword, the game
        // download, and the URL with the game id to DownloadReporter.
        listViewHolder.btn.setCurrentText(context.getResources().getString(R.string.Connecting___));
        FileDownloader.start(gameInfo.getUrl());
        PkgDao.getInstance(context).saveGameInfo(gameInfo);
        StatsUtil.reportAppDownload(context, gameInfo.getPkg(), "click100", keyword);
        StatsUtil.reportGameDownload(context, gameInfo);
        DownloadReporter.getInstance().reportDownload(gameInfo.getUrl(), gameInfo.getGame_id());
    }

    private void onItemClick(int position, View view) {
        openDetailPage(position);
    }

    /**
     * hideDialog, dismissDialog and cancelDialog each only cancel the dialog passed in, backing
     * the cancel buttons of the three no-Wi-Fi dialogs.
     */
    private static void hideDialog(Dialog dialog1, View view) {
        dialog1.cancel();
    }

    /**
     * Continue action for the status-6 dialog; it starts the URL rather than restarting it.
     */
    private void resumeDownload(Dialog dialog1, ListViewHolder listViewHolder, GameInfo gameInfo, View view) {
        dialog1.cancel();
        listViewHolder.btn.setCurrentText(context.getResources().getString(R.string.Connecting___));
        FileDownloader.start(gameInfo.getUrl());
    }

    private static void dismissDialog(Dialog dialog2, View view) {
        dialog2.cancel();
    }

    /**
     * Continue action for the status-7 dialog; it restarts the URL rather than starting it.
     */
    private void retryDownload(Dialog dialog2, ListViewHolder listViewHolder, GameInfo gameInfo, View view) {
        dialog2.cancel();
        listViewHolder.btn.setCurrentText(context.getResources().getString(R.string.Connecting___));
        FileDownloader.restart(gameInfo.getUrl());
    }

    /**
     * Continue action for a first download without Wi-Fi. It goes through startDownload, so saving
     * and reporting happen just as on Wi-Fi.
     */
    private void confirmDownload(Dialog dialog, ListViewHolder listViewHolder, GameInfo gameInfo, View view) {
        dialog.cancel();
        startDownload(listViewHolder, gameInfo);
    }

    private static void cancelDialog(Dialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * Appends to the list, creating it if null; games itself must not be null. No notify call is
     * made here, so the caller must trigger the refresh.
     */
    public void addGames(List<GameInfo> games) {
        if (gameList == null) {
            gameList = new ArrayList<>();
        }
        gameList.addAll(games);
    }

    /**
     * A null list keeps the current games, but the keyword is still replaced. Like addGames, this
     * does not notify the RecyclerView.
     */
    public void setGames(List<GameInfo> gameList, String keyword) {
        if (gameList != null) {
            this.gameList = gameList;
        }
        this.keyword = keyword;
    }

    /**
     * Sticky, so on registration the last posted DownloadTask is delivered at once. The whole list
     * is refreshed once for each game whose URL equals the task's URL; with no match nothing is
     * redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(DownloadTask task) {
        if (null != gameList && gameList.size() > 0) {
            for (int i = 0; i < gameList.size(); i++) {
                if (task.getUrl().equals(gameList.get(i).getUrl())) {
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * For each listed game whose package equals the removed one, the download is started again,
     * the game is saved and the list is refreshed. Each matching entry is handled separately.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemovePackageEvent event) {
        String currentPackage = event.getPkg();
        if (null != gameList && gameList.size() > 0) {
            for (int i = 0; i < gameList.size(); i++) {
                if (currentPackage.equals(gameList.get(i).getPkg())) {
                    FileDownloader.start(gameList.get(i).getUrl());
                    PkgDao.getInstance(context).saveGameInfo(gameList.get(i));
                    notifyDataSetChanged();
                }
            }
        }
    }

    //detail page
    private void openDetailPage(int position) {
        // Records a detail-view statistic before opening, and unlike openAppDetail also passes
        // isSpecial. position must be a valid index in gameList.
        StatsUtil.trackDetailView(context, gameList.get(position).getPkg());
        Intent intent = new Intent();
        intent.putExtra("pkg", gameList.get(position).getPkg());
        intent.putExtra("isSpecial", gameList.get(position).getIsSpecial());
        intent.putExtra("info", gameList.get(position).dumpJson());
        intent.putExtra("keyword", keyword);
        intent.setClass(context, AppDetailActivity.class);
        context.startActivity(intent);
    }

    public void setDownloadInfos(List<DownLoadInfo> downloadInfos) {
        // A null argument is ignored, keeping the previous list.
        if (downloadInfos != null) {
            this.downloadInfos = downloadInfos;
        }
    }

    /**
     * Fields are filled by ButterKnife.bind from the R ids.
     */
    class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_app_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_app_name)
        TextView tv_appname;
        @BindView(R.id.tv_app_download_count)
        TextView tv_download_cout;
        @BindView(R.id.tv_app_ratingcount)
        TextView tv_rating_count;
        @BindView(R.id.tv_start_count)
        TextView tv_start_count;
        @BindView(R.id.bt_app_download)
        DownloadProgressButton btn;
        @BindView(R.id.iv_app_icon_feet)
        ImageView ivAppIconFeet;

        public ListViewHolder(View itemView) {
            super(itemView);
            // Must run before any bind reads the annotated fields; the Unbinder it returns is not
            // kept.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Card holder for viewType 1, filled by plain findViewById. bindCard writes its icon, name and
     * grade.
     */
    class GameCardViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private ImageView downloadIcon;
        private TextView gradeText;
        private TextView nameText;

        public GameCardViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_item_game_icon);
            downloadIcon = itemView.findViewById(R.id.iv_item_game_download);
            gradeText = itemView.findViewById(R.id.tv_item_game_grade);
            nameText = itemView.findViewById(R.id.tv_item_game_name);
        }
    }

    /**
     * Card holder for viewType 2, using the same ids as the first card plus a delete icon.
     */
    class GameCard2ViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private ImageView downloadIcon;
        private TextView gradeText;
        private ImageView deleteIcon;
        private TextView nameText;

        public GameCard2ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_item_game_icon);
            downloadIcon = itemView.findViewById(R.id.iv_item_game_download);
            gradeText = itemView.findViewById(R.id.tv_item_game_grade);
            nameText = itemView.findViewById(R.id.tv_item_game_name);
            deleteIcon = itemView.findViewById(R.id.iv_item_game_delete);
        }
    }
}
