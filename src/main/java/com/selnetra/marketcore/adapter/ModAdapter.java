/*
 * Shows one download button per URL bean and drives each bean's download, unzip or install from
 * that button. onBindViewHolder looks up the DownloadHelper task for the bean's URL to set the
 * button's text, state and progress. It then installs a click handler that branches on the task
 * status. New downloads go through startDownload, which resolves the URL and then hands it to
 * DownloadHelper and records it in PkgDao. DownloadTask events on the EventBus that match a listed
 * URL trigger a full rebind, so the buttons follow the task's progress. The unzipping flag is one
 * field for the whole adapter, so only one unzip is started at a time across all rows.
 */
package com.selnetra.marketcore.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.UrlCallback;
import com.selnetra.marketcore.bean.ZipEventProgress;
import com.selnetra.marketcore.bean.detail.AppSpecialDetail;
import com.selnetra.marketcore.db.PkgDao;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.DownloadStatusUtil;
import com.selnetra.marketcore.utils.EventTracker;
import com.selnetra.marketcore.utils.StringUtil;
import com.selnetra.marketcore.utils.NetworkUtils;
import com.selnetra.marketcore.utils.PackageUtils;
import com.selnetra.marketcore.utils.StatsUtil;
import com.selnetra.marketcore.utils.UnzipUtil;
import com.selnetra.marketcore.utils.filedownloader.DownloadHelper;
import com.selnetra.marketcore.utils.filedownloader.DownloadTask;
import com.selnetra.marketcore.view.DownloadProgressButton;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each row holds one download button for a URL bean. The adapter registers itself on the default
 * EventBus when it is built or attached, and unregisters when detached from its RecyclerView.
 */
public class ModAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Inserted into the stats path "mod/<statsType>/<url>" that startDownload records once the URL
     * info arrives.
     */
    private int statsType = 0;
    private Context context;
    private List<AppSpecialDetail.DataBean.UrlBean> urls;
    private DownloadTask currentTask;
    /**
     * Set true when an unzip starts or reports progress, and false on completion or failure;
     * onDownloadClick checks it before starting another unzip.
     */
    private boolean unzipping;
    /**
     * Built without a Looper argument, so it posts to the thread that created the adapter; the
     * unzip callbacks use it to reach the UI.
     */
    private Handler handler = new Handler();
    /**
     * Passed as the source of the click event logged in startDownload.
     */
    private String source;


    public ModAdapter(Context context, List<AppSpecialDetail.DataBean.UrlBean> urls, String source, int statsType) {
        this.context = context;
        this.urls = urls;
        this.source = source;
        this.statsType = statsType;
        // EventBus rejects a second registration of the same subscriber, so the check lets the
        // constructor and onAttachedToRecyclerView both register safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Detaching unregisters the adapter, so re-attaching the same adapter must register again
        // to keep receiving DownloadTask events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mod_buttom, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof ViewHolder) {
            // A non-recyclable holder is not reused for another position, so a holder captured by
            // the click and unzip callbacks keeps pointing at this row's button.
            viewHolder.setIsRecyclable(false);
            final AppSpecialDetail.DataBean.UrlBean bean = urls.get(i);
            final ViewHolder holder = (ViewHolder) viewHolder;
            // A null task means no download is known for this URL. The button then keeps the
            // bean's name, and a click starts a fresh download.
            final DownloadTask task = DownloadHelper.getTask(bean.getUrl());
            final File dir = new File(ApiConstants.DOWNLOAD_DIR);
            final String fileName = bean.getUrl().substring(urls.get(i).getUrl().lastIndexOf("/") + 1);
            holder.btModDownload.setCurrentText(bean.getApk_name());
            if (task != null) {
                final int status = task.getStatus();
                holder.btModDownload.setCurrentText(DownloadStatusUtil.getStatusDesc(context, status, task, false, false, StringUtil.isZipFile(bean.getUrl()), bean.getApk_name(), bean.getType()));
                // statuses 2 and 4 draw the button in its progress state
                holder.btModDownload.setState((status == 4 || status == 2) ? 1 : 0);
                holder.btModDownload.setProgress(DownloadStatusUtil.getProgress(context, status, task));
                // Forces the button to redraw with the new text, state and progress.
                holder.btModDownload.postInvalidate();
            }
            // The lambda captures the task as it was at bind time. Each rebind caused by onEvent
            // installs a fresh listener with the current task.
            holder.btModDownload.setOnClickListener(v -> onDownloadClick(bean, dir, fileName, task, holder, v));

        }

    }

    /**
     * Picks the action from the task's current status. With no task, it starts a new download,
     * asking first when Wi-Fi is not available.
     */
    private void onDownloadClick(AppSpecialDetail.DataBean.UrlBean bean, File dir, String fileName, DownloadTask task, ViewHolder holder, View v) {

        String url = bean.getUrl();
        if (!dir.exists()) {
            dir.mkdir();
        }
        // Matches the file name that startDownload gives DownloadHelper.download, so this is where
        // the finished file is expected.
        File apkfile = new File(dir + "/" + fileName);

        if (task != null){
                int status = task.getStatus();
            switch (status) {
                // A click while the status is 2 does nothing.
                case 2:
                    return;
                // Status 5 means the download has finished. Type 0 beans only show the file path
                // in a dialog, zip URLs are unzipped, and anything else is installed if the file
                // is present.
                case 5: {
                    if (bean.getType() == 0) {
                        final Dialog dialog = new Dialog(context, R.style.dialog);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setContentView(R.layout.dialog_path);
                        dialog.show();
                        RelativeLayout rl_sure = dialog.getWindow().findViewById(R.id.rl_sure);
                        TextView tv_alert = dialog.getWindow().findViewById(R.id.tv_alert);
                        tv_alert.setText(apkfile.toString());
                        rl_sure.setOnClickListener(v1 -> cancelDialogOnTap(dialog,v1));
                    } else if (StringUtil.isZipFile(bean.getUrl())) {
                        if (!unzipping) {
                            // The archive is unzipped into a folder named after the bean's package
                            // inside the download directory, for example "<dir>/com.example.mod".
                            startUnzip(apkfile.toString(), dir + File.separator + bean.getCurrent_pkg(), holder);
                        }
                    } else {
                        if (apkfile.exists()) {
                            PackageUtils.installApk(context, apkfile.toString(), bean.getCurrent_pkg());
                        }
                    }
                    return;
                }
                case 6: {
                    // Status 6 resumes the existing task and shows a connecting label until
                    // progress events arrive.
                    holder.btModDownload.setCurrentText(context.getResources().getString(R.string.Connecting___));
                    DownloadHelper.start(url);
                    break;
                }
                case 4: {
                    // Status 4 pauses the task and relabels the button so the next click, now on
                    // status 6, resumes it.
                    DownloadHelper.pause(url);
                    holder.btModDownload.setCurrentText(context.getResources().getString(R.string.Continue));
                    break;
                }
                case 8: {
                    // Status 8 goes through startDownload again, re-resolving the URL, instead of
                    // resuming the old task.
                    startDownload(bean, holder, dir, fileName, url);
                    break;
                }
                default: {
                    // Every other status, such as 0 or 7, is answered with a pause request.
                    DownloadHelper.pause(url);
                    break;
                }
            }
        }else {
            // Without Wi-Fi, the download starts only after the user taps continue in this dialog;
            // cancel just closes it.
            if (!NetworkUtils.isWifiAvailable()) {
                final Dialog dialog = new Dialog(context, R.style.dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.dialog_nowifi);
                dialog.show();
                ((TextView) dialog.getWindow().findViewById(R.id.tv_cancel)).setOnClickListener(v1 -> cancelDialog(dialog,v1));
                ((TextView) dialog.getWindow().findViewById(R.id.tv_continue)).setOnClickListener(v12 -> continueDownload(dialog,bean, holder, dir, fileName, url,v12));
                return;
            }
            startDownload(bean, holder, dir, fileName, url);

        }
    }

    /**
     * The view argument only matches the click listener signature.
     */
    private static void cancelDialog(Dialog dialog, View b) {
        dialog.cancel();
    }
    private static void cancelDialogOnTap(Dialog dialog, View b) {
        dialog.cancel();
    }

    /**
     * Closes the no-Wi-Fi dialog before starting the download with the values captured at click
     * time.
     */
    private void continueDownload(Dialog dialog, AppSpecialDetail.DataBean.UrlBean bean, ViewHolder holder,File dir,String fileName,String url, View b) {
        dialog.cancel();
        startDownload(bean, holder, dir, fileName, url);
    }

    private void startDownload(AppSpecialDetail.DataBean.UrlBean bean, ViewHolder holder, File dir, String fileName, String url) {
        holder.btModDownload.setCurrentText(context.getResources().getString(R.string.Connecting___));
        // State 1 draws the progress look at once, before any progress is known.
        holder.btModDownload.setState(1);

        // All three callbacks start the download with the URL they receive and save it for the app
        // name. So even on a resolve error, the download proceeds with the URL handed to onError.
        DownloadHelper.resolveUrl(url, new UrlCallback() {

            @Override
            public void onUrl(String url) {
                DownloadHelper.download(url, dir.toString(), fileName);
                PkgDao.getInstance(context).saveDownloadUrl(bean.getApk_name(), url);
            }

            @Override
            public void onError(String url, ErrorType error) {
                DownloadHelper.download(url, dir.toString(), fileName);
                PkgDao.getInstance(context).saveDownloadUrl(bean.getApk_name(), url);
            }

            @Override
            public void onInfo(String url, String path, String type, long size) {
                DownloadHelper.download(url, dir.toString(), fileName);
                PkgDao.getInstance(context).saveDownloadUrl(bean.getApk_name(), url);

                // Only the onInfo path records the stats entry, the click event and the download
                // report.
                StatsUtil.saveStaticInfo(context, "mod/" + statsType + "/" + bean.getUrl());
                EventTracker.logEvent(context, bean.getApk_name(), "click100", source);
                StatsUtil.reportGameDownloadByName(context, bean.getApk_name());

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZipEventProgress ev) {

        ev.getProgress();
    }

    /**
     * apkName is the full path of the archive and dir is the folder it is extracted into.
     */
    private void startUnzip(final String apkName,final String dir, final ViewHolder holder ) {

        UnzipUtil.unzip(apkName, dir, new UnzipUtil.UnzipListener() {

            @Override
            public void onStart() {
                unzipping = true;
            }

            @Override
            public void onComplete() {
                unzipping = false;
                // called off the main thread, so the toast is posted through the handler
                handler.post(() -> Toast.makeText(context,dir,Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onProgress(final int progress) {
                unzipping = true;
                // Progress is posted through the handler so the button is changed on the handler's
                // thread, using the holder captured at click time.
                handler.post(()->bindProgress( holder, progress));
            }
            @Override
            public void onFail() {
                // Clearing the flag lets a later click on a finished row start the unzip again;
                // the button is left as it was.
                unzipping = false;
            }
        });
    }
    /**
     * State 1 shows the progress look, and postInvalidate redraws the button with the new
     * percentage.
     */
    private static void bindProgress(final ViewHolder holder, int i) {
        holder.btModDownload.setState(1);
        holder.btModDownload.setProgress(i);
        holder.btModDownload.postInvalidate();
    }


    /**
     * Being sticky, the last posted DownloadTask is also delivered right after registration, so a
     * freshly built list picks up a download already in progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onEvent(DownloadTask task) {
        if (urls != null && urls.size() > 0) {
            for (int i = 0; i < urls.size(); i++) {
                // Each listed bean whose URL equals the task's URL triggers a full rebind. That
                // rebind reads every row's status again from DownloadHelper.
                if (task.getUrl().equals(urls.get(i).getUrl())) {
                    currentTask = task;
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * ButterKnife.bind fills btModDownload through the generated
     * ModAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bt_mod_download)
        DownloadProgressButton btModDownload;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
