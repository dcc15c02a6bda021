/*
 * Shows a game's leaderboard and lets the user download the game and then play it. onResume
 * fetches the ranking through CommunityApi. onLoaded then stores the game URL and name, fills in
 * the user's own row or a login prompt, and lists the players. Tapping start either opens
 * WebGameActivity, when the game's task has status 5 and its file exists, or shows a dialog whose
 * button is driven by progressListener. onCreate registers that listener with FileDownloader and
 * onDestroy removes it. Nothing can start until onLoaded has set gameUrl.
 */
package com.selnetra.marketcore.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.CommunityApi;
import com.selnetra.marketcore.DownloadCallback;
import com.selnetra.marketcore.DownloadListener2;
import com.selnetra.marketcore.GameRankingCallback;
import com.selnetra.marketcore.ProgressCallbackAdapter;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.Community.GameRankingListAdapter;
import com.selnetra.marketcore.bean.Community.GameRankingBean;
import com.selnetra.marketcore.db.PkgDao;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.ui.tab.WebGameActivity;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.AppUtil;
import com.selnetra.marketcore.utils.DownloadStatusUtil;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.selnetra.marketcore.utils.StatsUtil;
import com.selnetra.marketcore.utils.filedownloader.DownloadTask;
import com.selnetra.marketcore.utils.filedownloader.FileDownloader;
import com.selnetra.marketcore.view.DownloadProgressButton;

import java.io.File;

public class GameRankingActivity extends BaseActivity implements GameRankingCallback {

    File downloadDir = new File(ApiConstants.downloadDir);
    /**
     * gameUrl and gameName stay null until onLoaded fills them from the ranking response.
     */
    String gameUrl;
    String gameName;
    /**
     * Created on each start click and read by progressListener; downloadButton is the button
     * inside it that shows the percentage.
     */
    Dialog downloadDialog;
    DownloadProgressButton downloadButton;
    private String score;
    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vs_share)
    ViewStub vsShare;
    @BindView(R.id.v)
    View vPlaceholder;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.bt_start)
    RelativeLayout btStart;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_noName)
    TextView tvNoName;
    @BindView(R.id.ll_name)
    LinearLayout llNname;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.ll_me)
    LinearLayout llme;
    @BindView(R.id.iv_rank)
    ImageView ivRank;
    @BindView(R.id.iv_Gameicon)
    ImageView iVGameIcon;

    private void openLogin(View view) {
        AppUtil.startActivityWithAnim(this, LoginActivity.class);
    }

    /**
     * Puts the button into its connecting state, then asks FileDownloader to start the URL. The
     * prepared, complete and error callbacks all do the same two things: they start the download
     * of the URL they are handed into dir under fileName, and they record that URL against
     * gameName in PkgDao.
     */
    private void startDownload(final DownloadProgressButton button,
                               final File dir, String fileName, String downloadUrl) {//点击下载
        button.setCurrentText(getResources().getString(R.string.Connecting___));
        button.setState(1);

        FileDownloader.start(downloadUrl, new DownloadCallback() {

            @Override
            public void onPrepared(String downloadUrl1, String localDir, String filename, long contentLength) {
                FileDownloader.download(downloadUrl1, dir.toString(), fileName);
                PkgDao.getInstance(GameRankingActivity.this).saveDownloadUrl(gameName, downloadUrl1);

            }

            @Override
            public void onComplete(String downloadUrl1) {
                FileDownloader.download(downloadUrl1, dir.toString(), fileName);
                PkgDao.getInstance(GameRankingActivity.this).saveDownloadUrl(gameName, downloadUrl1);

            }

            @Override
            public void onError(String downloadUrl1, DownloadCallback.DownloadError error) {
                FileDownloader.download(downloadUrl1, dir.toString(), fileName);
                PkgDao.getInstance(GameRankingActivity.this).saveDownloadUrl(gameName, downloadUrl1);

            }
        });

    }

    /**
     * Used as the click listener for ivRank. Setting any listener makes the view clickable, so
     * taps on it are consumed and nothing happens.
     */
    private static void noOp(View view) {

    }

    /**
     * Returns at once if no ranking has loaded yet. When FileDownloader holds a task for gameUrl
     * with status 5, the game opens only if its file exists, and otherwise nothing happens. Every
     * other case shows a dialog that a touch outside cannot dismiss and starts the download.
     */
    private void onStartClicked(View view) {
        if (gameUrl == null) {
            return;
        }

        DownloadTask task = FileDownloader.getTask(gameUrl);
        if (task != null && task.getStatus() == 5) {
            // The file name is the URL's last path segment, so .../games/run.zip gives run.zip. A
            // URL without a slash is used whole, because lastIndexOf returns -1.
            if ((new File(ApiConstants.downloadDir + "/" + gameUrl.substring(gameUrl.lastIndexOf("/") + 1)).exists())) {
                openGame();
            }
            return;
        }

        downloadDialog = new Dialog(this, R.style.dialog);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setContentView(R.layout.dialog_downloadgame);
        downloadDialog.show();

        // The button is looked up in the dialog's own window, since it belongs to
        // dialog_downloadgame and not to the activity layout.
        downloadButton = downloadDialog.getWindow().findViewById(R.id.btn_down);


        String fileName = gameUrl.substring(gameUrl.lastIndexOf("/") + 1);
        startDownload(downloadButton, downloadDir, fileName, gameUrl);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onShareClicked(View view) {
        StatsUtil.saveStaticInfo(this, "92a");
        // Sends a fixed plain-text invitation through the system chooser, so any app that accepts
        // ACTION_SEND text can receive it.
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "I’m playing an addictive game in Playzone, come and challenge me. http://www.playzone.example/home/game/index/h5game");
        startActivity(Intent.createChooser(intent, "Share to friends"));
    }

    private void loadRanking() {
        CommunityApi.fetchRank(this, this);
    }

    private void setupViews() {

        Glide.with(this).load(RegisterPrefs.getFirstGamePhoto(this)).dontAnimate().into(iVGameIcon);

        // The ViewStub must be inflated before viewstub_share can be found. Inflating it a second
        // time would throw, and setupViews runs only once, from onCreate.
        vsShare.inflate();
        ImageView tvShare = this.findViewById(R.id.viewstub_share);
        tvShare.setImageResource(R.drawable.ic_share);
        tvShare.setOnClickListener(view -> onShareClicked(view));
        ivBlack.setOnClickListener(view -> onBackClicked(view));
        tvTitle.setText("Ranking");
        btStart.setOnClickListener(view -> onStartClicked(view));
    }

    private void openGame() {
        StatsUtil.saveStaticInfo(GameRankingActivity.this, "93");
        Intent intent = new Intent(GameRankingActivity.this, WebGameActivity.class);
        intent.putExtra("score", score);
        startActivity(intent);

    }

    private DownloadListener2 progressListener = new ProgressCallbackAdapter() {
        @Override
        public void onProgress(DownloadTask task, float progress, long speed) {
            // The task argument is ignored, so the figures shown always belong to gameUrl's task,
            // even when another download triggers the event.
            DownloadTask task2 = FileDownloader.getTask(gameUrl);
            if (downloadButton != null && task2 != null) {


                // The percent text is the byte ratio times 100, truncated: 2,500,000 of 10,000,000
                // bytes gives 0.25, then 25, shown as "25%". The bar value comes separately from
                // DownloadStatusUtil.
                downloadButton.setCurrentText((int) ((((float) (task2.getSoFarBytes() / (double) task2.getTotalBytes())) * 100)) + "%");
                downloadButton.setProgress(DownloadStatusUtil.getProgress(GameRankingActivity.this, task2.getStatus(), task2));


            }


        }

        @Override
        public void onCompleted(DownloadTask task) {

            // Cancels the dialog only when onStartClicked has created one in this instance.
            if (task.getUrl().equals(gameUrl) && downloadDialog != null) {

                downloadDialog.cancel();


            }
        }

        @Override
        public void onError(String errorMessage, DownloadTask task, DownloadListener2.DownloadError error) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gameranking);
        ButterKnife.bind(this);
        setupViews();
        // Registered after setupViews; onDestroy removes this same instance.
        FileDownloader.addListener(progressListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FileDownloader.removeListener(progressListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from LoginActivity refetches the ranking and can
        // replace the login prompt with the user's row.
        loadRanking();
    }

    @Override
    public void onError(int errorCode, String message) {
    }

    @Override
    public void onLoaded(GameRankingBean body) {
        gameUrl = body.getUrl();
        gameName = body.getGame_name();
        // The name and URL are also saved through ShareprefrenceUtil, tagged GAMENAME and GAMEURL.
        ShareprefrenceUtil.getInstance(this).save(gameName, "GAMENAME");
        ShareprefrenceUtil.getInstance(this).save(gameUrl, "GAMEURL");
        // A non-empty me list means the user has an entry; only its first element is read.
        if (body.getMe().size() != 0) {
            tvNoName.setVisibility(View.GONE);
            llNname.setVisibility(View.VISIBLE);
            // This field keeps the raw rank, which may be null, for openGame. The local score
            // declared below shadows it and shows "0" in place of null.
            score = body.getMe().get(0).getRank();
            ShareprefrenceUtil.getInstance(this).save(score, "GAMESCORE");
            btnLogin.setVisibility(View.GONE);
            ivRank.setOnClickListener(view -> noOp(view));
            tvName.setText(body.getMe().get(0).getName());
            String rank=body.getMe().get(0).getRanking();
            // The ranking text is "999+" when the value is null, 0 or above 999, and the raw
            // string otherwise: "42" stays "42", while "1500" and "0" both become "999+". A
            // non-numeric string makes parseInt throw NumberFormatException.
            String rank1=rank==null||Integer.parseInt(rank)==0||Integer.parseInt(rank)>999?"999+":body.getMe().get(0).getRanking();
            String score=body.getMe().get(0).getRank()==null?"0":body.getMe().get(0).getRank();
            tvScore.setText(score);
            tvRank.setText(rank1);
            Drawable drawable = null;
            Glide.with(getApplicationContext()).load(body.getMe().get(0).getHead_icon()).into(ivIcon);
            // The badge is picked from the ranking, as in the list rows. Any value other than
            // "1", "2" or "3" sets a null background, which removes any earlier badge.
            switch (rank1) {
                case "1": {

                    drawable = getResources().getDrawable(R.drawable.ic_top_1);
                    ivRank.setBackgroundDrawable(drawable);
                    break;

                }
                case "2": {
                    drawable = getResources().getDrawable(R.drawable.ic_top_2);
                    ivRank.setBackgroundDrawable(drawable);
                    break;
                }
                case "3": {
                    drawable = getResources().getDrawable(R.drawable.ic_top_3);
                    ivRank.setBackgroundDrawable(drawable);
                    break;
                }
                default: {
                    ivRank.setBackgroundDrawable(drawable);
                    break;
                }
            }
        } else {
            // Without an entry, the row shows dashes, GAMESCORE is saved as the integer 0, and the
            // login button opens LoginActivity.
            tvNoName.setVisibility(View.VISIBLE);
            llNname.setVisibility(View.GONE);
            tvName.setText("-");
            tvScore.setText("-");
            ShareprefrenceUtil.getInstance(this).save(0, "GAMESCORE");
            tvRank.setText("");
            btnLogin.setVisibility(View.VISIBLE);
            btnLogin.setOnClickListener(view -> openLogin(view));
        }
        // A new adapter and layout manager are set on each load, so a refetch on resume replaces
        // the whole list.
        GameRankingListAdapter adapter = new GameRankingListAdapter(this, body.getRankList());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
    }
}
