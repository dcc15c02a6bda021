/*
 * Shows the app's name and version, and updates the app from one progress button. A click opens
 * the APK named by the last segment of url if it is already in the public Downloads folder.
 * Otherwise it builds a FileDownloader and runs it on a new thread. The download listener turns
 * byte counts into a percentage and posts a VersionEvent. onEvent receives it on the main thread
 * and redraws the button, so progress crosses threads through the bus.
 */
package com.selnetra.marketcore.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnetra.marketcore.DownloadListener;
import com.selnetra.marketcore.FileDownloader;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.EventBean.VersionEvent;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.utils.AppUtil;
import com.selnetra.marketcore.view.DownloadProgressButton;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityAbout extends BaseActivity {

    @BindView(R.id.bt_about_update)
    DownloadProgressButton btAboutUpdate;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_black)
    ImageView iv_black;
    @BindView(R.id.tv_version)
    TextView tv_version;
    PackageManager manager;
    private String url;
    /**
     * Byte counts from the download listener: totalSize is set once in onStart, and downloadSize
     * is set on each progress callback.
     */
    private long downloadSize, totalSize;
    private File file;
    private FileDownloader downloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        initViews();
        // Registered after the views are bound, because a sticky VersionEvent can be delivered at
        // once and onEvent touches btAboutUpdate.
        EventBus.getDefault().register(this);

    }

    private void closeActivity(View v) {
        AppUtil.finishActivityWithAnim(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so a screen opened mid-download picks up the last posted progress. Below 100 the
     * button shows state 1 with that percentage; at 100, which onComplete posts, it returns to
     * state 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(VersionEvent event) {
        if (event.getProgress() < 100) {
            btAboutUpdate.setState(1);
            btAboutUpdate.setProgress(event.getProgress());
            btAboutUpdate.postInvalidate();
        } else {
            btAboutUpdate.setState(0);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AboutScreen");
        MobclickAgent.onPause(this);
        TCAgent.onPageEnd(this,"AboutScreen");


    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("AboutScreen");
        MobclickAgent.onResume(this);

        TCAgent.onPageStart(this,"AboutScreen");
    }

    private void initViews() {
        tv_title.setText(getResources().getString(R.string.About));

        iv_black.setOnClickListener(v -> closeActivity(v));

        manager = getPackageManager();
        try {

            // If the package lookup fails, the stack trace is printed and the version text stays
            // as laid out.
            String version = manager.getPackageInfo(getPackageName(), 0).versionName;
            tv_version.setText(getResources().getString(R.string.app_name) + " V" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }



    private void startDownloadTask() {

        // Runs on the worker thread started by onViewClicked, so the download does not block the
        // UI thread.
        downloader.run();

    }

    @OnClick({R.id.bt_about_update})
    public void onViewClicked() {
        //点击打开本地apk

        String name = url.substring(url.lastIndexOf("/") + 1);
        // Concatenating with an empty string turns the directory File into its path string.
        String path = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        file = new File(path, name);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The APK MIME type asks the system to handle the file as a package install.
            intent.setDataAndType(Uri.fromFile(new File(path, name)), "application/vnd.android.package-archive");
            startActivity(intent);
        } else {

            downloader = new FileDownloader(this, url, file,
                    new DownloadListener() {

                        @Override
                        public void onComplete() {
                            EventBus.getDefault().post(new VersionEvent(100));

                        }

                        @Override
                        public void onError(Exception e) {

                        }

                        @Override
                        public void onProgress(long downloadedSize) {
                            downloadSize = downloadedSize;
                            // Both sizes are cut to whole kilobytes before dividing. For example,
                            // 2,048,000 total bytes and 1,024,000 downloaded bytes give 2000 and
                            // 1000, a ratio of 0.5 and progress 50.
                            int t = (int) (totalSize / 1024);
                            int d = (int) (downloadSize / 1024);
                            float pro = (float) d / t;

                            int progress = (int) (pro * 100);
                            // Posted from the download thread; the MAIN thread mode of onEvent
                            // moves the handling to the UI thread.
                            EventBus.getDefault().post(new VersionEvent(progress));

                        }

                        @Override
                        public void onStart(long totalSize) {
                            ActivityAbout.this.totalSize = totalSize;
                        }
                    });


            new Thread(() -> startDownloadTask()).start();
        }
    }

}
