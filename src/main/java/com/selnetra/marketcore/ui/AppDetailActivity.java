/*
 * Shows the detail screen for one game named by the "pkg" intent extra. It fetches the game's info
 * once, fills the header, and builds a four-page pager of detail, comment, related and feedback
 * fragments. One bottom button drives the game's whole lifecycle: onDownloadClick picks between
 * reserving, starting, pausing, resuming or retrying a FileDownloader task, unzipping a zip
 * package, installing, uninstalling or launching, based on the installed flag, the task's status
 * and the game type. EventBus handlers for download progress, unzip progress, package removal and
 * reservation counts update shared fields such as downloadState, zipRunning, isReserve and
 * reserveCount, and each ends by calling updateDownloadButton to redraw the label. initContent,
 * which builds the pager, labels and follow state, runs only from the first info callback, so
 * until then gameInfo is null.
 */
package com.selnetra.marketcore.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.AttentionGamePresenter;
import com.selnetra.marketcore.ActionCallback;
import com.selnetra.marketcore.ContentApi;
import com.selnetra.marketcore.DownloadListener2;
import com.selnetra.marketcore.GameInfoDataCallback;
import com.selnetra.marketcore.GameInfoListCallback;
import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.selnetra.marketcore.Logger;
import com.selnetra.marketcore.NamedIntCallback;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.GameLabelAdapter;
import com.selnetra.marketcore.bean.EventBean.AppDetailToVp;
import com.selnetra.marketcore.bean.EventBean.ReflashResrve;
import com.selnetra.marketcore.bean.EventBean.RemovePackageEvent;
import com.selnetra.marketcore.bean.GameInfo.Data;
import com.selnetra.marketcore.bean.ZipEventProgress;
import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.db.PkgDao;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.ui.feedback.AppFeedbackFragment;
import com.selnetra.marketcore.utils.AutofitButton;
import com.selnetra.marketcore.utils.AppUtil;
import com.selnetra.marketcore.utils.DownloadReporter;
import com.selnetra.marketcore.utils.DownloadStatusUtil;
import com.selnetra.marketcore.utils.GlideRoundTransform;
import com.selnetra.marketcore.utils.NetworkUtils;
import com.selnetra.marketcore.utils.PackageUtils;
import com.selnetra.marketcore.utils.Register.PhoneInfo;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.selnetra.marketcore.utils.StatsUtil;
import com.selnetra.marketcore.utils.StringUtil;
import com.selnetra.marketcore.utils.ToastUtil;
import com.selnetra.marketcore.utils.UnzipTask;
import com.selnetra.marketcore.utils.filedownloader.DownloadTask;
import com.selnetra.marketcore.utils.filedownloader.FileDownloader;
import com.selnetra.marketcore.view.Dialog.UninstallDialogHelper;
import com.selnetra.marketcore.view.DownloadProgressButton;
import com.selnetra.marketcore.view.rate.start.VSRatingBar;
import com.selnetra.marketcore.viewpager.pagerSlidingTabStrip.PagerSlidingTabStrip;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with EventBus from onCreate until onDestroy, and used as click listener for the back
 * arrow only.
 */
public class AppDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_black)
    ImageView iv_black;
    @BindView(R.id.viewstub_share)
    ViewStub vsShare;
    @BindView(R.id.viewstub_feedback)
    ViewStub vsFeedback;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_app_icon)
    ImageView iv_app_icon;
    @BindView(R.id.tv_app_name)
    TextView tv_app_name;
    @BindView(R.id.ll_app_icon)
    RelativeLayout llAppIcon;
    @BindView(R.id.iv_app_icon_feet)
    ImageView ivAppIconFeet;
    @BindView(R.id.tv_app_type)
    TextView tv_app_type;
    @BindView(R.id.tv_app_size)
    TextView tv_app_size;
    @BindView(R.id.v_rating_bar)
    VSRatingBar vstart;
    @BindView(R.id.tab_strip)
    PagerSlidingTabStrip tabStrip;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * The single action button: updateDownloadButton sets its label, and the download and unzip
     * event handlers set its state and progress.
     */
    @BindView(R.id.DownloadProgressButton)
    DownloadProgressButton bt_download;
    /**
     * Filled by initFragments before initViewPager's adapter reads it, and kept in the same order
     * as titles.
     */
    List<Fragment> fragments;
    /**
     * Null until the getGameInfo callback in onCreate; loadLabels' refetch may later replace it,
     * even with null.
     */
    private GameInfo gameInfo = null;
    /**
     * Re-read from the package manager by initHeader and by every updateDownloadButton call,
     * because the package can be installed or removed outside this screen.
     */
    private boolean installed;
    /**
     * Guards PkgDao.saveGameInfo so the game is written at most once per activity instance,
     * whichever code path starts the download first.
     */
    private boolean savedToDb;
    private String pkgName;
    @BindView(R.id.ll_btn_down)
    LinearLayout llBtnDown;
    @BindView(R.id.tv_to_google)
    TextView tvToGoogle;
    @BindView(R.id.followBtn)
    AutofitButton followBtn;
    @BindView(R.id.iv_show_guide)
    ImageView ivShowGuide;
    @BindView(R.id.btn_bottom_attention)
    Button btnBottomAttention;
    @BindView(R.id.ll_btn_attention)
    ConstraintLayout llBtnAttention;
    /**
     * Last task status seen; it starts at 10 and is overwritten by the DownloadTask event handler
     * or by updateDownloadButton once a task exists.
     */
    private int downloadState = 10;
    /**
     * Read from the isSpecial extra, which start() never sets, so it is 0 on that path; a value of
     * 1 hides the download row.
     */
    private int special;
    private String keyword;
    private List<String> labels = new ArrayList<>();
    private GameLabelAdapter labelAdapter;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    //record current vp page
    private int page = 0;
    /**
     * getPageTitle indexes this array by page position, so its four entries must line up with the
     * four fragments initFragments adds, in the same order.
     */
    private String[] titles = {"Detail", "Comments", "Related", "Feedback"};
    private boolean followed = false;
    private String apkName;
    /**
     * isReserve and reserveCount change only when a ReflashResrve event arrives; before that both
     * are 0.
     */
    private int isReserve;
    private int reserveCount;
    /**
     * Re-read from FileDownloader on each download click rather than kept in step with events.
     */
    private DownloadTask downloadTask;

    /**
     * Puts pkg, info and keyword extras; isSpecial and page are not set here, so onCreate reads 0
     * for both.
     */
    public static void start(Context context, String pkg, String key, String keyword) {
        Intent starter = new Intent();
        starter.putExtra("pkg", pkg);
        starter.putExtra("info", key);
        starter.putExtra("keyword", keyword);
        starter.setClass(context, AppDetailActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is routed here; other buttons use method references or ButterKnife
        // bindings.
        if (v.getId() == R.id.iv_black) {
            AppUtil.finishActivityWithAnim(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the views are bound works because the sticky DownloadTask handler,
        // which fires on registration, returns early while gameInfo is still null.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_appdetail);
        ButterKnife.bind(this);
        // Bundle.getString and getInt give null or 0 for keys that were not put, so a missing
        // isSpecial or page reads as 0.
        pkgName = getIntent().getExtras().getString("pkg");
        special = getIntent().getExtras().getInt("isSpecial");
        keyword = getIntent().getExtras().getString("keyword");

        try {
            //record last pager index
            page = getIntent().getExtras().getInt("page");
        } catch (Exception e) {
            page = 0;
        }

        // The share and feedback stubs are inflated right away; share gets its icon and click
        // handler, while feedback is inflated but hidden.
        vsShare.inflate();
        ImageView shareButton = findViewById(R.id.viewstub_share);
        shareButton.setImageResource(R.drawable.ic_share);
        shareButton.setOnClickListener(this::onShareClick);

        vsFeedback.inflate();
        ImageView feedbackView = findViewById(R.id.viewstub_feedback);
        feedbackView.setVisibility(View.GONE);
        if (special == 1) {
            //special 1 不显示下载 按钮
            llBtnDown.setVisibility(View.GONE);
        }

        String deviceLang = PhoneInfo.getLanguage(this);
        // Game info is requested in the device language; on success the order matters, because
        // bindGameInfo and updateDownloadButton both need gameInfo set first, and initContent
        // builds the fragments and tabs from it.
        ContentApi.getGameInfo(this, pkgName, deviceLang, new GameInfoDataCallback() {
            @Override
            public void onError(int code, String errorMsg) {
                // On failure only a toast is shown, so gameInfo stays null and initContent never
                // runs; the pager, labels and follow state are left empty.
                ToastUtil.show(AppDetailActivity.this, "There have been some mistakes, please try again later", Toast.LENGTH_SHORT);
            }

            @Override
            public void onLoaded(Data data) {
                gameInfo = data.getGameInfo();
                bindGameInfo();
                updateDownloadButton();
                initContent();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppDetailToVp event) {
        // Lets a child fragment switch the pager to another tab by posting an AppDetailToVp event.
        vp.setCurrentItem(event.getGoToVp());
    }

    /**
     * Sticky, so the most recent DownloadTask posted before this screen opened is delivered on
     * registration as well as each later update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(DownloadTask downloadTask) {
        String downloadUrl = downloadTask.getUrl();
        // Ignores events for other downloads by matching the task URL against this game's URL;
        // events that arrive before gameInfo loads are dropped.
        if (gameInfo == null || !downloadUrl.equals(gameInfo.getUrl())) {
            return;
        }
        Logger.error("test", "更新info,Statue=" + downloadTask.getStatus());
        if (downloadTask.getStatus() != downloadState) {
            downloadState = downloadTask.getStatus();
        }
        // When the status equals 4 the button shows progress as bytes so far over total, e.g.
        // 25,000,000 of 100,000,000 bytes gives 0.25 and a progress of 25; for any other status
        // the button returns to state 0.
        if (downloadState == 4) {
            bt_download.setState(1);
            float downloadPercent = (float) ((double) downloadTask.getSoFarBytes() / (double) downloadTask.getTotalBytes());
            bt_download.setProgress((int) (downloadPercent * 100));
            bt_download.postInvalidate();
        } else {
            bt_download.setState(0);
        }
        // The label is recomputed from FileDownloader's current task, not from the event object.
        updateDownloadButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventFail(DownloadListener2.DownloadError event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemovePackageEvent event) {
        // On a RemovePackageEvent for this game the download is started again and the game is
        // saved once, so the button can move back to a download state after the package is gone.
        if (event.getPkg().equals(gameInfo.getPkg())) {
            FileDownloader.start(gameInfo.getUrl());
            if (!savedToDb) {
                savedToDb = true;
                PkgDao.getInstance(AppDetailActivity.this).saveGameInfo(gameInfo);
            }
            updateDownloadButton();
        }
    }

    /**
     * True while a ZipEventProgress below 100 is pending; onDownloadClick checks it so a second
     * unzip or an install of a half-extracted package is not started.
     */
    private boolean zipRunning;

    //更新解压进度
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZipEventProgress event) {
        int progress = event.getProgress();
        // 解压中还是需要显示进度条
        if (progress != 100) {
            zipRunning = true;
            bt_download.setState(1);
            bt_download.setProgress(progress);
            bt_download.postInvalidate();
        } else {
            zipRunning = false;
            bt_download.setState(0);
            // 解压完毕，记录该包已解压
            ShareprefrenceUtil.getInstance(AppDetailActivity.this).putString(gameInfo.getPkg(), gameInfo.getPkg());
        }
        updateDownloadButton();
    }

    //预约人数更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReflashResrve event) {
        // Stores the new reservation flag and count, then redraws, where a count above 1000 is
        // rounded for display.
        isReserve = event.getIsReserve();
        reserveCount = event.getReserveCount();
        updateDownloadButton();
    }

    @OnClick({R.id.btn_bottom_attention})
    public void onViewClicked(View view) {
        // The bottom follow button shares toggleFollow with the header follow button, but without
        // the follow-tab stat that onFollowClick sends.
        if (view.getId() == R.id.btn_bottom_attention) {
            toggleFollow();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and finishes with the same animation as the back arrow; other
        // keys use the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppUtil.finishActivityWithAnim(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pause and resume calls to both analytics agents are paired under the page name
        // DetailScreen, so each visit is timed between onResume and onPause.
        MobclickAgent.onPause(this);
        TCAgent.onPageEnd(this, "DetailScreen");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawn on every resume so a package installed, removed or downloaded while the screen
        // was hidden is shown correctly.
        updateDownloadButton();
        MobclickAgent.onResume(this);
        TCAgent.onPageStart(this, "DetailScreen");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void onShareClick(View v) {
        // Uses gameInfo's name and link, so it expects the info callback to have completed; the
        // text is shared through the system chooser.
        StatsUtil.reportGameShare(AppDetailActivity.this, pkgName);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        //设置描述
        shareIntent.putExtra(Intent.EXTRA_TEXT, "I’m playing " + gameInfo.getGameName() + " in market.example with me,click" + gameInfo.getLink());
        shareIntent = Intent.createChooser(shareIntent, "Share to friends");
        startActivity(shareIntent);
    }

    /**
     * Header follow button: records the follow-tab stat, then toggles.
     */
    private void onFollowClick(View v) {
        StatsUtil.trackFollowTab(AppDetailActivity.this, pkgName);
        toggleFollow();
    }

    /**
     * Order matters: initFragments must run before initViewPager reads the list, and initHeader
     * creates labelAdapter and sets installed before loadLabels and the button code use them.
     */
    private void initContent() {
        initFragments();
        initHeader();
        bindGameInfo();
        initViewPager();
        setupFollowListener();
        updateAttentionVisibility();
        loadLabels();
    }

    /**
     * Uses the labels already in gameInfo when present; otherwise it fetches the info again just
     * for labels.
     */
    private void loadLabels() {
        if (gameInfo != null && gameInfo.getLabel() != null) {
            this.labels = gameInfo.getLabel();
            labelAdapter.setLabels(labels);
            labelAdapter.notifyDataSetChanged();
        } else {
            String deviceLang = PhoneInfo.getLanguage(this);
            ContentApi.getGameInfo(AppDetailActivity.this, pkgName, deviceLang, new GameInfoDataCallback() {
                @Override
                public void onError(int code, String errorMsg) {
                }

                @Override
                public void onLoaded(Data data) {
                    // gameInfo is overwritten before the null check, so a null reply leaves the
                    // field null for later handlers.
                    gameInfo = data.getGameInfo();
                    if (gameInfo == null) {
                        return;
                    }
                    labels = gameInfo.getLabel();
                    labelAdapter.setLabels(labels);
                    labelAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * A game with no URL, or one that is only whitespace, cannot be downloaded, so the download
     * row is hidden and the follow row is shown instead; otherwise visibility is left as is.
     */
    private void updateAttentionVisibility() {
        if (gameInfo == null) {
            return;
        }
        String url = gameInfo.getUrl();
        if (url == null || "".equals(url.trim())) {
            llBtnDown.setVisibility(View.GONE);
            llBtnAttention.setVisibility(View.VISIBLE);
        }
    }

    private void setupFollowListener() {
        // The user's followed games are loaded and matched to this game by game name, not by
        // package; a match switches both follow buttons to the followed text.
        AttentionGamePresenter.create(this).loadFollowList(new GameInfoListCallback() {
            @Override
            public void onError(int code, String errorMsg) {
            }

            @Override
            public void onLoaded(List<GameInfo> gameInfos) {
                for (GameInfo gameInfo : gameInfos) {
                    if (AppDetailActivity.this.gameInfo != null && gameInfo.getGameName().equals(AppDetailActivity.this.gameInfo.getGameName())) {
                        markFollowed();
                        AppDetailActivity.this.followed = true;
                    }
                }
            }
        });

        // The click listener is set at once, so a tap before the list returns toggles from
        // followed == false.
        this.followBtn.setOnClickListener(this::onFollowClick);
    }

    /**
     * Sets the flag and both button texts together so the header and bottom buttons stay in sync.
     */
    private void markFollowed() {
        this.followed = true;
        followBtn.setText(getString(R.string.followed));
        btnBottomAttention.setText(getString(R.string.followed));
    }

    /**
     * The direction comes from the followed flag. Following updates the UI only in onAdded after
     * the presenter reports success; unfollowing updates it in onStart, before the outcome is
     * known.
     */
    private void toggleFollow() {
        if (!followed) {
            AttentionGamePresenter.create(this).followGame(gameInfo, new NamedIntCallback() {
                @Override
                public void onAdded(String name, int code) {
                    followBtn.setText(getString(R.string.followed));
                    btnBottomAttention.setText(getString(R.string.followed));
                    followBtn.invalidate();
                    followed = true;
                }

                @Override
                public void onRemoved(String name, int code) {
                }
            });
        } else {
            AttentionGamePresenter.create(this).unfollowGame(gameInfo, new ActionCallback() {
                @Override
                public void onStart() {
                    followed = false;
                    followBtn.setText(getString(R.string.follow));
                    btnBottomAttention.setText(getString(R.string.follow));
                    followBtn.forceLayout();
                }

                @Override
                public void onStop() {
                }
            });
        }
    }

    /**
     * Sets the title and back arrow, takes an initial installed reading, wires the download
     * button, and creates labelAdapter on the current labels list with a vertical
     * LinearLayoutManager.
     */
    private void initHeader() {
        tv_title.setText(getResources().getString(R.string.Detail));
        iv_black.setOnClickListener(this);
        if (gameInfo != null) {
            //判断安装没
            installed = PackageUtils.isPackageInstalled(this, gameInfo.getPkg());
        }
        bt_download.setOnClickListener(this::onDownloadClick);
        labelAdapter = new GameLabelAdapter(labels, this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvLabel.setAdapter(labelAdapter);
        rvLabel.setLayoutManager(linearLayoutManager1);
    }

    /**
     * Cancel button of the no-Wi-Fi dialog for a new download: closes the dialog and starts
     * nothing.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * Continue button of the no-Wi-Fi dialog: closes it, then starts the download through
     * startDownload so the first-time save and stats still apply.
     */
    private void cancelDialogAndDownload(Dialog dialog, View view) {
        dialog.cancel();
        startDownload();
    }

    private void onDownloadClick(View view) {
        // Taps that come too soon after the previous one, as judged by AppUtil.isNotDoubleClick,
        // are ignored, so one tap cannot pause and resume in a row.
        if (!AppUtil.isNotDoubleClick()) {
            return;
        }
        if (null == gameInfo) {
            ToastUtil.show(AppDetailActivity.this, "There have been some mistakes, please try again later", Toast.LENGTH_SHORT);
            return;
        }

        // Every accepted tap is recorded with the URL and game id, whatever action follows;
        // startDownload and the installed-but-missing branch record it again.
        DownloadReporter.getInstance().record(gameInfo.getUrl(), gameInfo.getGame_id());
        downloadTask = FileDownloader.getTask(gameInfo.getUrl());
        // Not installed: with no task, the game type decides between reservation and download;
        // with a task, its status category decides the action.
        if (!installed) { //未安装
            if (downloadTask == null) {
                // Games of type 1 go through the reservation flow instead of a download, and only
                // while isReserve is 0; once reserved, a tap does nothing here.
                if (gameInfo.getType() == 1) {
                    if (isReserve == 0) {
                        // Below 1000 the label counts this reservation in, e.g. 41 becomes Reserve
                        // 42; at 1000 or more the existing label is kept.
                        if (reserveCount < 1000) {
                            bt_download.setCurrentText("Reserve " + (reserveCount + 1));
                            bt_download.setCurrentText("Reserve " + (reserveCount + 1));
                        }
                        bt_download.setShowBorder(false);
                        bt_download.setState(4);
                        // The request body carries the stored token_new preference, the game id
                        // and type "0"; a JSONException only prints a trace, and the request is
                        // still sent with what was put.
                        JSONObject json = new JSONObject();
                        try {
                            json.put("token", ShareprefrenceUtil.getInstance(AppDetailActivity.this).getString("token_new"));
                            json.put("game_id", gameInfo.getGame_id());
                            json.put("type", "0");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The empty HttpCallback ignores the reply, so the reserved look set above
                        // is not rolled back on failure; isReserve itself stays 0 until a
                        // ReflashResrve event arrives.
                        HttpClient.getInstance(AppDetailActivity.this).postJson("https://api.market.example:8080/storeapi/home/appinfo/reserve", null, json.toString(), new HttpCallback() {
                        });
                    }
                } else { //开始下载
                    //warning when use traffic
                    if (NetworkUtils.isWifiAvailable()) {
                        // On Wi-Fi the download starts without asking.
                        startDownload();
                    } else {
                        //show dialog
                        final Dialog dialog = new Dialog(this, R.style.dialog);
                        // Off Wi-Fi a dialog asks first; tapping outside cannot close it, so the
                        // user picks cancel, which only closes it, or continue, which closes it
                        // and starts the download.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setContentView(R.layout.dialog_nowifi);
                        dialog.show();
                        TextView cancel = dialog.getWindow().findViewById(R.id.tv_cancel);
                        cancel.setOnClickListener((View v) -> dismissDialog(dialog, v));
                        TextView contiue = dialog.getWindow().findViewById(R.id.tv_continue);
                        contiue.setOnClickListener((View v) -> cancelDialogAndDownload(dialog, v));
                    }
                }
            } else { //任务在运行
                switch (DownloadStatusUtil.getStatus(downloadTask.getStatus())) {
                    case ing:
                        // A running task is paused by tapping the same button.
                        FileDownloader.pause(gameInfo.getUrl());
                        break;
                    case finishi:
                        // A finished download whose URL is already in the installing map is left
                        // alone, so two install prompts are not opened.
                        if (PackageUtils.getInstallingPkgs().containsKey(downloadTask.getUrl())) {
                            return;
                        }
                        String filePath = FileDownloader.getTask(gameInfo.getUrl()).getFilePath();
                        if (!TextUtils.isEmpty(filePath)) {
                            // The file kind comes from the text after the URL's last dot, e.g.
                            // ".../game.zip" gives "zip"; a URL with no dot yields the whole URL
                            // and is treated as a plain apk.
                            String zipName = gameInfo.getUrl().substring(gameInfo.getUrl().lastIndexOf(".") + 1);
                            if ("zip".equals(zipName)) {
                                // The extraction root is this app's obb directory with its own
                                // package name removed, e.g. ".../Android/obb/<own package>"
                                // becomes ".../Android/obb/", so files land beside other apps' obb
                                // folders.
                                String outputPath = getObbDir().getAbsolutePath().replace(getPackageName(), "");
                                // Refuses package names that would resolve outside the extraction
                                // root, e.g. one with "../" in it.
                                if (!isInsideDir(outputPath, gameInfo.getPkg())) {
                                    ToastUtil.show(getBaseContext(), "The file not found", Toast.LENGTH_SHORT);
                                    return;
                                }
                                String unPackageName = outputPath + gameInfo.getPkg();
                                File apkFile = new File(unPackageName + ".apk");
                                File dataFile = new File(unPackageName);
                                String value = ShareprefrenceUtil.getInstance(this).getString(gameInfo.getPkg());
                                // Installs only when the extracted apk, the data folder and the
                                // unzip-done preference all exist, and not while an unzip is still
                                // running; otherwise a new unzip is started unless one is already
                                // running.
                                if (apkFile.exists() && dataFile.exists() && !value.isEmpty()) {
                                    if (zipRunning) {
                                        return;
                                    }
                                    PackageUtils.installApk(getBaseContext(), unPackageName + ".apk", gameInfo.getPkg());
                                } else {
                                    if (!zipRunning) {
                                        unzipApk(filePath, outputPath);
                                    }
                                }
                            } else {
                                // A non-zip download is installed directly from the task's file,
                                // using the package name from the intent extra rather than from
                                // gameInfo.
                                PackageUtils.installApk(getBaseContext(), filePath, pkgName);
                            }
                        } else {
                            // A finished task with an empty file path cannot be installed, so only
                            // a toast is shown.
                            ToastUtil.show(getBaseContext(), "The file not found", Toast.LENGTH_SHORT);
                        }
                        break;
                    case pause:
                        // A paused task resumes at once on Wi-Fi; off Wi-Fi it asks through the
                        // same dialog as a new download, and its continue button resumes instead.
                        if (NetworkUtils.isWifiAvailable()) {
                            FileDownloader.start(gameInfo.getUrl());
                            if (!savedToDb) {
                                savedToDb = true;
                                PkgDao.getInstance(AppDetailActivity.this)
                                        .saveGameInfo(gameInfo);
                            }
                        } else {
                            //show dialog
                            final Dialog dialog = new Dialog(this, R.style.dialog);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setContentView(R.layout.dialog_nowifi);
                            dialog.show();
                            TextView cancel = dialog.getWindow().findViewById(R.id.tv_cancel);
                            cancel.setOnClickListener((View v) -> dismissPausedDialog(dialog, v));
                            TextView contiue = dialog.getWindow().findViewById(R.id.tv_continue);
                            contiue.setOnClickListener((View v) -> cancelDialogAndPause(dialog, v));
                        }
                        break;
                    // Deleted and failed tasks both go to FileDownloader.retry rather than a fresh
                    // start.
                    case delete:
                    case error:
                        FileDownloader.retry(gameInfo.getUrl());
                        break;
                }
            }
        } else { //已安装
            // Installed with no task: the package is checked again, since installed may be stale;
            // if still present the uninstall dialog opens, otherwise the download starts with its
            // stats and one-time save.
            if (downloadTask == null) {
                boolean b = PackageUtils.isPackageInstalled(this, gameInfo.getPkg());
                if (b) {
                    //应用详情页的卸载
                    UninstallDialogHelper.showUninstallDialog(this, gameInfo.getPkg());
                } else {
                    FileDownloader.start(gameInfo.getUrl());
                    StatsUtil.reportGameDownload(AppDetailActivity.this, gameInfo);
                    StatsUtil.reportAppDownload(AppDetailActivity.this, pkgName, "click1", keyword);
                    DownloadReporter.getInstance().record(gameInfo.getUrl(), gameInfo.getGame_id());
                    if (!savedToDb) {
                        savedToDb = true;
                        PkgDao.getInstance(AppDetailActivity.this).saveGameInfo(gameInfo);
                    }
                }
            } else {
                // With a task for an installed game, a true PackageUtils.checkGame result leads to
                // installing from the downloaded file; a false result launches the installed app
                // instead.
                if (PackageUtils.checkGame(this, gameInfo)) {
                    // If the downloaded file still exists it is installed or unzipped by the same
                    // rules as the not-installed branch; if it is gone, the task's status decides
                    // whether to pause, resume or restart.
                    File file = new File(downloadTask.getFilePath());
                    if (file.exists()) {
                        if (StringUtil.isZipFile(gameInfo.getUrl())) {//根据下载地址判断是否是zip包
                            String outputPath = getObbDir().getAbsolutePath().replace(getPackageName(), "");
                            if (!isInsideDir(outputPath, gameInfo.getPkg())) {
                                ToastUtil.show(getBaseContext(), "The file not found", Toast.LENGTH_SHORT);
                                return;
                            }
                            String unPackageName = outputPath + gameInfo.getPkg();
                            File apkFile = new File(unPackageName + ".apk");
                            File dataFile = new File(unPackageName);
                            String value = ShareprefrenceUtil.getInstance(this).getString(gameInfo.getPkg());
                            // Here a running unzip blocks the install quietly, in the same way the
                            // finished-task case above returns.
                            if (apkFile.exists() && dataFile.exists() && !value.isEmpty()) {
                                if (!zipRunning) {
                                    PackageUtils.installApk(getBaseContext(), unPackageName + ".apk", gameInfo.getPkg());
                                }
                            } else {
                                if (!zipRunning) {
                                    unzipApk(downloadTask.getFilePath(), outputPath);
                                }
                            }
                        } else {
                            PackageUtils.installApk(getBaseContext(), downloadTask.getFilePath(), pkgName);
                        }
                    } else {
                        switch (DownloadStatusUtil.getStatus(downloadTask.getStatus())) {
                            case ing:
                                FileDownloader.pause(gameInfo.getUrl());
                                break;
                            case pause:
                                FileDownloader.start(gameInfo.getUrl());
                                break;
                            default:
                                // Any status other than running or paused restarts the download
                                // and saves the game once.
                                FileDownloader.start(gameInfo.getUrl());
                                if (!savedToDb) {
                                    savedToDb = true;
                                    PkgDao.getInstance(AppDetailActivity.this)
                                            .saveGameInfo(gameInfo);
                                }
                                break;
                        }
                    }
                } else {
                    PackageUtils.launchApp(this, gameInfo.getPkg());
                }
            }

        }
    }

    /**
     * Cancel button of the no-Wi-Fi dialog for a paused task: closes it and leaves the task
     * paused.
     */
    private static void dismissPausedDialog(Dialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * Both the folder and "<name>.apk" must resolve inside baseDir after canonical path
     * resolution, which also follows symlinks; a null or empty name, or an IOException while
     * resolving, returns false.
     */
    private static boolean isInsideDir(String baseDir, String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(baseDir, name).getCanonicalPath();
            String apkTarget = new File(baseDir, name + ".apk").getCanonicalPath();
            // A trailing separator is added before the prefix test so a sibling folder such as
            // "obb2" does not count as inside "obb".
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix) && apkTarget.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Continue button of the no-Wi-Fi dialog for a paused task: closes it, resumes the download
     * and saves the game once.
     */
    private void cancelDialogAndPause(Dialog dialog, View view) {
        dialog.cancel();
        FileDownloader.start(gameInfo.getUrl());
        if (!savedToDb) {
            savedToDb = true;
            PkgDao.getInstance(AppDetailActivity.this)
                    .saveGameInfo(gameInfo);
        }
    }

    private void startDownload() {
        // The Connecting text shows until the next DownloadTask event or updateDownloadButton call
        // replaces it.
        bt_download.setCurrentText(getResources().getString(R.string.Connecting___));
        FileDownloader.start(gameInfo.getUrl());
        // Saving and the download stats are sent together only on the first start in this activity
        // instance; later starts here skip both.
        if (!savedToDb) {
            savedToDb = true;
            PkgDao.getInstance(AppDetailActivity.this)
                    .saveGameInfo(gameInfo);
            StatsUtil.reportAppDownload(AppDetailActivity.this, pkgName, "click1", keyword);
            StatsUtil.reportGameDownload(this, gameInfo);
            DownloadReporter.getInstance().record(gameInfo.getUrl(), gameInfo.getGame_id());
        }
    }

    /**
     * Set by updateDownloadButton from the URL's extension and passed on to the status text
     * helper.
     */
    private boolean isZip;

    //解压
    private void unzipApk(String filePath, String outputDir) {
        // The callbacks here do nothing, so zipRunning and the button change only through the
        // ZipEventProgress handler in this class.
        UnzipTask.unzip(filePath, outputDir, new UnzipTask.UnzipCallback() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
            }

        });
    }

    /**
     * Fills the header from gameInfo and does nothing while it is null; a missing rate shows zero
     * stars, and the mod badge appears only when getMod() returns 1.
     */
    private void bindGameInfo() {
        if (gameInfo != null) {
            //app图标
            Glide.with(getApplicationContext())
                    .load(gameInfo.getIcon())
                    .transform(new GlideRoundTransform(this, 10))
                    .placeholder(R.drawable.ic_icon_bg)
                    .into(iv_app_icon);
            //app名称
            tv_app_name.setText(gameInfo.getGameName());

            //游戏类目
            tv_app_type.setText(gameInfo.getCategoryName());

            //游戏体积
            tv_app_size.setText(android.text.format.Formatter.formatFileSize(this, gameInfo.getApkSize()));
            //评分
            if (gameInfo.getRate() == null) {
                vstart.setRating(0);
            } else {
                // The rate is converted to a float through its string form, so it must print as a
                // number.
                vstart.setRating(Float.parseFloat(gameInfo.getRate() + ""));
            }
            if (gameInfo.getMod() == 1) {
                //mod
                ivAppIconFeet.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Recomputes the button label from scratch: with a task the label comes from
     * DownloadStatusUtil's status text; without one, type 1 games show a reservation label and
     * others show Download.
     */
    private void updateDownloadButton() {
        if (gameInfo != null) {
            //无论如何重新判断一遍是否安装
            installed = PackageUtils.isPackageInstalled(this, gameInfo.getPkg());
            // The checkGame result is not used here; the call is made each time the button is
            // refreshed.
            PackageUtils.checkGame(this, gameInfo);
            String value = "";
            DownloadTask task = FileDownloader.getTask(gameInfo.getUrl());
            if (task != null) {
                downloadState = task.getStatus();
                String zipName = gameInfo.getUrl().substring(gameInfo.getUrl().lastIndexOf(".") + 1);
                isZip = "zip".equals(zipName);
                // The status text depends on the task, the installed flag and whether the package
                // is a zip, since a finished zip still needs unzipping before it can be installed.
                value = DownloadStatusUtil.getStatusDesc(AppDetailActivity.this, downloadState, task, installed, false, isZip, gameInfo.getPkg(), 1);
                bt_download.setCurrentText(value);
            } else {
                if (gameInfo.getType() == 1) {
                    // Only a reserved game gets the borderless reserved look; an unreserved one
                    // keeps its current state.
                    if (isReserve == 1) {
                        bt_download.setState(4);
                        bt_download.setShowBorder(false);
                    }
                    String showNum = reserveCount + "";
                    // Counts above 1000 keep their first digit, replace the rest with zeros and
                    // add a plus, e.g. 23456 becomes "20000+"; exactly 1000 shows as "1000".
                    if (reserveCount > 1000) {
                        String topStr = (reserveCount + "").substring(0, 1);
                        StringBuilder builder = new StringBuilder(topStr);
                        for (int i = 0; i < (reserveCount + "").length() - 1; i++) {
                            builder.append("0");
                        }
                        showNum = builder + "+";
                    }
                    bt_download.setCurrentText("Reserve " + showNum);
                } else {
                    bt_download.setCurrentText(getResources().getString(R.string.Download));
                }
            }
        }
    }

    /**
     * viewpage
     */
    private void initViewPager() {
        // An offscreen limit of 4 keeps all four pages alive, so switching tabs does not recreate
        // them.
        vp.setOffscreenPageLimit(4);
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        vp.setCurrentItem(0);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each of the first three tabs sends its own stat when selected; the feedback tab
                // sends none.
                switch (position) {
                    case 0:
                        StatsUtil.trackDetailPage(AppDetailActivity.this.getApplication(), pkgName);
                        break;
                    case 1:
                        StatsUtil.trackCommentTab(AppDetailActivity.this.getApplication(), pkgName);
                        break;
                    case 2:
                        StatsUtil.trackCorrelationTab(AppDetailActivity.this.getApplication(), pkgName);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The tab strip takes its titles from the adapter, so it is attached after the adapter is
        // set.
        tabStrip.setViewPager(vp);
    }

    /**
     * Always builds four fragments in the order of titles; without gameInfo it falls back to the
     * intent's package name with special 0, game id 0 and category 1.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        if (gameInfo != null) {
            fragments.add(AppDetailFragment.newInstance(gameInfo.getPkg(), special, keyword, gameInfo.getGame_id()));
            fragments.add(AppCommentFragment.newInstance(gameInfo.getPkg()));
            fragments.add(AppCorrelationFragment.newInstance(gameInfo.getPkg(), gameInfo.getCategoryId()));
        } else {
            fragments.add(AppDetailFragment.newInstance(pkgName, 0, keyword, 0));
            fragments.add(AppCommentFragment.newInstance(pkgName));
            fragments.add(AppCorrelationFragment.newInstance(pkgName, 1));
        }
        // The feedback page gets the game id, or 0 when info is missing.
        fragments.add(AppFeedbackFragment.newInstance(gameInfo != null ? gameInfo.getGame_id() : 0));
    }
}
