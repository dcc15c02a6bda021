/*
 * Lists apps that have an update, each row showing the icon, the name, the installed and new
 * version, the size and a download button. setItems supplies the rows. onBindViewHolder fills them
 * and labels the button from the DownloadHelper task for the row's download URL, or with an update
 * prompt when no task exists. A button click maps the row's stored status through toStatus to one
 * action: install, pause, start or restart. A row click opens AppDetailActivity with the item's
 * info as JSON.
 */
package com.selnetra.marketcore.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.downloadInfo.DownLoadInfo;
import com.selnetra.marketcore.db.PkgDao;
import com.selnetra.marketcore.ui.AppDetailActivity;
import com.selnetra.marketcore.utils.DownloadStatusUtil;
import com.selnetra.marketcore.utils.StringUtil;
import com.selnetra.marketcore.utils.PackageUtils;
import com.selnetra.marketcore.utils.filedownloader.DownloadHelper;
import com.selnetra.marketcore.utils.filedownloader.DownloadTask;
import com.selnetra.marketcore.view.DownloadProgressButton;

import java.io.File;
import java.util.List;

public class MyUpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null until setItems is given a list; getItemCount then reports zero.
     */
    private List<DownLoadInfo> items;
    private Context context;
    /**
     * Set only through setPkgDao; the update action writes through it, so it must be set before
     * such a click.
     */
    private PkgDao pkgDao;
    public MyUpdateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Inflated without a parent, so the row root's XML layout params are not applied and
        // RecyclerView supplies default ones.
        View view = View.inflate(context, R.layout.item_update_appinfo, null);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof ListViewHolder) {
            final DownLoadInfo downLoad = items.get(i);
            ListViewHolder holder = (ListViewHolder) viewHolder;
            com.bumptech.glide.Glide.with(context).load(downLoad.getInfo().getIcon()).placeholder(R.drawable.ic_icon_bg).into(holder.iv_icon);
            holder.tv_appname.setText(downLoad.getInfo().getGameName());
            // The old version is read from the package installed on the device, and the new
            // version comes from the item's info.
            holder.tv_old_version.setText(PackageUtils.getVersionName(context, downLoad.getInfo().getPkg()));
            holder.tv_new_version.setText(downLoad.getInfo().getVersionName());
            holder.tv_size.setText(Formatter.formatFileSize(context, downLoad.getInfo().getApkSize()));

            final DownloadTask task = DownloadHelper.getTask(downLoad.getDownload_url());
            // Every row is drawn in the progress state, whether or not a task exists.
            holder.bt.setState(1);
            if (task != null) {
                final int status = task.getStatus();
                boolean isZip = StringUtil.isZipFile(downLoad.getDownload_url());
                holder.bt.setCurrentText(DownloadStatusUtil.getStatusDesc(context, status, task, false, true, isZip,  downLoad.getPkg_name(), 1));
                holder.bt.setProgress(DownloadStatusUtil.getProgress(context, status, task));
                holder.bt.postInvalidate();
            } else {
                // With no task, the button offers the update instead of showing a status.
                holder.bt.setCurrentText( context.getResources().getString(R.string.UpdateNew));
            }

            holder.itemView.setOnClickListener(v -> openDetail(downLoad, v));
            holder.bt.setOnClickListener(v -> onItemAction(downLoad, v));

        }
    }

    private void onItemAction( DownLoadInfo downLoad, View v) {

        String url;
        // Branches on the status stored in the item, not on the live task. For example, a stored 6
        // maps to pause and resumes the download with start.
        switch (toStatus(downLoad.getStatus())) {


            // Installs only if no install is already running for this URL and the downloaded file
            // still exists. If the file is gone, the download restarts from the info URL. With no
            // task at all, the click does nothing.
            case finishi: {
                final DownloadTask task = DownloadHelper.getTask(downLoad.getDownload_url());
                if (task != null) {
                    if (!PackageUtils.getInstallingPkgs().containsKey(task.getUrl())) {
                        if (new File(task.getPath()).exists()) {
                            PackageUtils.installPackage(context, task.getUrl(), true , downLoad.getPkg_name());
                        }else {
                            url = downLoad.getInfo().getUrl();
                            DownloadHelper.restart(url);
                        }
                    }
                }
                break;
            }
            case ing:
                url = downLoad.getDownload_url();
                DownloadHelper.pause(url);
                break;
            // A task with status 8 is restarted from scratch; otherwise the existing download is
            // started again.
            case error:
                DownloadTask errorTask = DownloadHelper.getTask(downLoad.getDownload_url());
                if (errorTask != null && errorTask.getStatus() == 8) {
                    url = downLoad.getDownload_url();
                    DownloadHelper.restart(url);
                } else {
                    url = downLoad.getDownload_url();
                    DownloadHelper.start(url);
                }
                break;
            case pause:
                url = downLoad.getDownload_url();
                DownloadHelper.start(url);
                break;
            // Starts the download from the info URL and stores the game info through pkgDao, which
            // setPkgDao must have set.
            case update:
                url = downLoad.getInfo().getUrl();
                DownloadHelper.start(url);
                pkgDao.saveGameInfo(downLoad.getInfo());
                break;
            // Restarts from the info URL rather than the stored download URL.
            case delete:
                url = downLoad.getInfo().getUrl();
                DownloadHelper.restart(url);
                break;
            default:
                break;

        }
    }

    private void openDetail( DownLoadInfo downLoad, View v) {
        Intent intent = new Intent();
        // The detail screen receives the app info as a JSON string under the "info" extra.
        intent.putExtra("info", downLoad.getInfo().dumpJson());
        intent.setClass(context, AppDetailActivity.class);
        context.startActivity(intent);
    }


    enum DownloadState {
        error, ing, finishi,delete,pause,update
    }

    // Maps a stored download status code to the action the button performs.
    private DownloadState toStatus(int status) {
        // For example, 3 maps to ing and 5 maps to finishi; any code not listed, such as 10, falls
        // to update.
        switch (status) {
            case 0:
            case 7:
                return DownloadState.error;
            case 8:
                return DownloadState.delete;
            case 1:
            case 2:
            case 3:
            case 4:
            case 9:
                return DownloadState.ing;
            case 6:
                return DownloadState.pause;
            case 5:
                return DownloadState.finishi;
            default: return DownloadState.update;
        }
    }
    /**
     * ButterKnife.bind fills the six fields through the generated
     * MyUpdateAdapter$ListViewHolder_ViewBinding.
     */
    class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_app_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_app_name)
        TextView tv_appname;
        @BindView(R.id.tv_old_version)
        TextView tv_old_version;
        @BindView(R.id.tv_new_version)
        TextView tv_new_version;
        @BindView(R.id.tv_size)
        TextView tv_size;
        @BindView(R.id.bt_app_download)
        DownloadProgressButton bt;


        public ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public void setPkgDao(PkgDao pkgDao) {
        // A null argument is ignored and the previous DAO stays in place.
        if (pkgDao != null) {
            this.pkgDao= pkgDao;
        }
    }

    public void setItems(List<DownLoadInfo> items) {
        // A null list is ignored. Otherwise the list is stored as given and every row is rebound.
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }
}
