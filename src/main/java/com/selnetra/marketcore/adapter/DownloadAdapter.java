/*
 * Drives an expandable list of three groups: downloads in progress, finished downloads, and APK
 * files found on external storage. Group position picks both the backing list in getChildrenCount
 * and the row binder in getChildViewForGroup, so the three lists and the three group names must
 * stay in the same order. Download rows read their state from DownLoadInfo entries and pass play,
 * pause, restart and delete actions to FileDownloadHelper, keyed by download URL. Finished rows
 * launch, install or open the detail screen. The APK list is filled by a background scan the first
 * time its group is expanded, and each removal ends with notifyDataSetChanged so the list rebinds.
 */
package com.selnetra.marketcore.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selnetra.marketcore.Logger;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.app.MyApplication;
import com.selnetra.marketcore.bean.downloadInfo.DownLoadInfo;
import com.selnetra.marketcore.bean.localapk.LocalApkInfo;
import com.selnetra.marketcore.ui.AppDetailActivity;
import com.selnetra.marketcore.utils.FileUtils;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.NetworkUtils;
import com.selnetra.marketcore.utils.PackageUtils;
import com.selnetra.marketcore.utils.ToastUtil;
import com.selnetra.marketcore.utils.filedownloader.FileDownloadHelper;
import com.selnetra.marketcore.utils.filedownloader.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadAdapter extends BaseExpandableListAdapter {
    /**
     * Titles for the three groups. Their count sets getGroupCount, and setGroupNames only replaces
     * the array with another of exactly three entries.
     */
    private String[] groupNames = new String[]{"Downloading", "Downloaded", "APK/VAPK Manage"};
    /**
     * Supplied by setDownloadingList and setFinishedList. Until then these are null, which
     * listSize reports as zero rows.
     */
    private List<DownLoadInfo> downloadingList;
    private List<DownLoadInfo> finishedList;
    /**
     * Starts empty rather than null so getGroupView can check its size before any scan has run. It
     * is replaced as a whole when ApkLoadTask finishes.
     */
    private List<LocalApkInfo> apkList = new ArrayList<>();
    /**
     * Set before the scan task runs. Repeated getGroupView calls while the scan is still running,
     * or after it found nothing, then do not launch a second scan.
     */
    private boolean apkScanStarted;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return getChildViewForGroup(groupPosition, childPosition, convertView, parent);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The modulo maps any position onto the three lists; with the three-entry groupNames only
        // 0 to 2 occur.
        switch (groupPosition % 3) {
            case 0:
                return listSize(downloadingList);
            case 1:
                return listSize(finishedList);
            case 2:
                return rawListSize(apkList);
            default:
                return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupNames[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return groupNames.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if(convertView != null){
            holder = (GroupHolder) convertView.getTag();
        }else{
            // GroupHolder caches the title, indicator and progress bar so a recycled group view
            // skips findViewById.
            convertView = View.inflate(parent.getContext(), R.layout.item_download__group, null);
            holder = new GroupHolder();
            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.indicatorView = convertView.findViewById(R.id.iv_indicator);
            holder.progressBar = convertView.findViewById(R.id.pb_load);
            convertView.setTag(holder);
        }
        holder.titleView.setText(groupNames[groupPosition]);

        if(isExpanded) {
            holder.indicatorView.setBackgroundResource(R.drawable.ic_expand);
            // Expanding the APK group scans storage once, while its list is still empty. Later
            // expands reuse the result.
            if(apkList.size() == 0 && groupPosition == 2 && !apkScanStarted) {
                // The holder is passed on so the scan can show and later hide this group's
                // progress bar.
                startApkScan(holder);
            }
        }else {
            holder.indicatorView.setBackgroundResource(R.drawable.ic_rt);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    class GroupHolder {
        private TextView titleView;
        private ImageView indicatorView;
        private ProgressBar progressBar;
    }
    /**
     * Dispatches by group position to the binder for that group's list. Each binder returns a row
     * only when its list is non-empty.
     */
    private View getChildViewForGroup(int groupPostion, int childPosition, View convertView, ViewGroup parent) {
        View view = null;
        LogUtil.log("APK管理 :", "groupPosition :" + groupPostion);
        switch (groupPostion) {
            case 0:
                view = bindDownloadingView(childPosition, convertView, parent);
                break;
            case 1:
                view = getFinishedChildView(childPosition, convertView, parent);
                break;
            case 2:
                view = getApkManageChildView(childPosition, convertView, parent);
                break;
            default:
                view = getFinishedChildView(childPosition, convertView, parent);
                break;
        }
        return view;
    }

    private View bindDownloadingView(int childPosition, View convertView, ViewGroup parent) {
        DownloadingHolder holder;
        View view = null;
        if(downloadingList != null && !downloadingList.isEmpty()) {
            if(convertView == null) {
                view = View.inflate(parent.getContext(), R.layout.item_download__ing_info, null);
                holder = null;
            }else {
                // A recycled child view may come from another group and carry a different holder
                // type. In that case a fresh layout is inflated instead of reusing the wrong one.
                if (convertView.getTag() instanceof DownloadingHolder) {
                    holder = (DownloadingHolder) convertView.getTag();
                } else {
                    holder = null;
                }
                if (holder != null) {
                    Logger.error("test", "temp view success");
                    view = convertView;
                }
                else {
                    Logger.error("test", "temp view fail");
                    view = View.inflate(parent.getContext(), R.layout.item_download__ing_info, null);
                }
            }
            // only a newly inflated view needs its holder set up
            if (holder == null) {
                holder = new DownloadingHolder();
                holder.iconView = view.findViewById(R.id.iv_icon);
                holder.titleView = view.findViewById(R.id.tv_title);
                holder.sizeView = view.findViewById(R.id.tv_size);
                holder.percentView = view.findViewById(R.id.tv_pb);
                holder.progressBar = view.findViewById(R.id.pb);
                holder.playView = view.findViewById(R.id.iv_play);
                holder.deleteView = view.findViewById(R.id.iv_delete);
                holder.containerView = view.findViewById(R.id.ll_download_ing);
                view.setTag(holder);
            }
            com.bumptech.glide.Glide.with(parent.getContext()).load(downloadingList.get(childPosition).getInfo().getIcon()).placeholder(R.drawable.ic_icon_bg).into(holder.iconView);
            holder.titleView.setText(downloadingList.get(childPosition).getInfo().getGameName());
            double downloadedSize = downloadingList.get(childPosition).getDownloadSize();
            double fileSize = downloadingList.get(childPosition).getFileSize();
            // Progress as a whole percentage. For example, 30 MB of 120 MB gives 0.25 × 100 = 25.
            // The int cast drops any fraction, so 99.9 shows as 99.
            int percent = (int) (downloadedSize / fileSize * 100);
            holder.sizeView.setText(Formatter.formatFileSize(parent.getContext(), downloadingList.get(childPosition).getDownloadSize()) + "/" + Formatter.formatFileSize(parent.getContext(), downloadingList.get(childPosition).getFileSize()));
            holder.percentView.setText(percent + "%");
            holder.progressBar.setProgress(percent);
            // Only the pause, error and ing statuses pick a play-button icon; the other mapped
            // statuses set none.
            if (toDownloadStatus(downloadingList.get(childPosition).getStatus()) == DownloadStatus.pause) {
                holder.playView.setBackgroundResource(R.drawable.ic_start);
            } else if (toDownloadStatus(downloadingList.get(childPosition).getStatus()) == DownloadStatus.error) {
                holder.playView.setBackgroundResource(R.drawable.ic_try);
            } else if (toDownloadStatus(downloadingList.get(childPosition).getStatus()) == DownloadStatus.ing) {
                holder.playView.setBackgroundResource(R.drawable.ic_pause);
            }
            // The listeners capture childPosition at bind time. After a removal,
            // notifyDataSetChanged rebinds the rows so the captured positions match the list
            // again.
            holder.playView.setOnClickListener(view1 -> onDownloadingAction(childPosition, parent, view1));
            holder.deleteView.setOnClickListener(view12 -> removeDownloadingItem(childPosition, view12));
            holder.containerView.setOnClickListener(view13 -> openDetailFromDownloading(childPosition,parent,view13));
        }
        return view;
    }

    /**
     * Treats a null list as empty, so getChildrenCount works before the setters are called.
     */
    private int listSize(List<DownLoadInfo> list) {
        return list != null && !list.isEmpty() ? list.size() : 0;
    }

    private int rawListSize(List list) {
        return list != null && !list.isEmpty() ? list.size() : 0;
    }

    /**
     * Acts on the row's current mapped status, keyed by its download URL. pause resumes, asking
     * first when no Wi-Fi is available; ing pauses; error and delete restart or start the task.
     * finishi has no case, so the tap does nothing.
     */
    private void onDownloadingAction(int childPosition, ViewGroup parent, View view1) {
        switch (toDownloadStatus(downloadingList.get(childPosition).getStatus())) {
            case pause:
                // Without Wi-Fi, a dialog asks before resuming. Touching outside cannot dismiss
                // it, so only its cancel or continue buttons close it, and only continue starts
                // the task.
                if(!NetworkUtils.isWifiAvailable())
                {
                    final Dialog dialog=new Dialog(parent.getContext(), R.style.dialog);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setContentView(R.layout.dialog_nowifi);
                    dialog.show();
                    ((TextView)dialog.getWindow().findViewById(R.id.tv_cancel)).setOnClickListener(view -> dismissDialog(dialog,view));
                    ((TextView)dialog.getWindow().findViewById(R.id.tv_continue)).setOnClickListener(view->{resumeDownloadConfirmed(dialog,childPosition,view);});
                }
                else
                FileDownloadHelper.startTask(downloadingList.get(childPosition).getDownload_url());
                break;
            case ing:
                FileDownloadHelper.pauseTask(downloadingList.get(childPosition).getDownload_url());
                break;
            case error:
                // status 8 is the deleted state
                DownloadTask errorTask = FileDownloadHelper.getTask(downloadingList.get(childPosition).getDownload_url());
                // A task in status 8 is restarted rather than started. A missing task or any other
                // status goes to startTask.
                if(errorTask != null && errorTask.getStatus()== 8)
                    FileDownloadHelper.restartTask(downloadingList.get(childPosition).getDownload_url());
                else
                    FileDownloadHelper.startTask(downloadingList.get(childPosition).getDownload_url());
                break;
            case delete:
                FileDownloadHelper.restartTask(downloadingList.get(childPosition).getDownload_url());
                break;
        }
    }

    /**
     * Collapses the numeric task status into the five DownloadStatus values. 1–4 and 9 map to ing,
     * 6 to pause, 5 to finishi, 8 to delete, and 0, 7 or any other code to error. For example,
     * status 9 yields ing, so the row shows the pause icon.
     */
    private DownloadStatus toDownloadStatus(int status) {
        switch (status) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 9:
                return DownloadStatus.ing;
            case 6:
                return DownloadStatus.pause;
            case 5:
                return DownloadStatus.finishi;
            case 8:
                return DownloadStatus.delete;
            case 0:
            case 7:
            default:
                return DownloadStatus.error;
        }
    }

    enum DownloadStatus {
        error,ing, finishi, delete, pause
    }

    /**
     * Deletes this row's download task, then removes the first list entry with the same URL. The
     * refresh rebinds the remaining rows to their new positions.
     */
    private void removeDownloadingItem(int childPosition, View view12) {
        FileDownloadHelper.deleteTask(downloadingList.get(childPosition).getDownload_url(),true,null);
        Iterator<DownLoadInfo>it=downloadingList.iterator();
        while (it.hasNext())
        {
            DownLoadInfo t=it.next();
            if(t.getDownload_url().equals(downloadingList.get(childPosition).getDownload_url())) {
                it.remove();
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Opens the detail screen with the package name under the "pkg" extra and the game info,
     * serialized as JSON, under "info".
     */
    private void openDetailFromDownloading(int childPosition, ViewGroup parent, View view13) {
        Intent intent=new Intent();
        intent.putExtra("pkg",downloadingList.get(childPosition).getInfo().getPkg());
        intent.putExtra("info",downloadingList.get(childPosition).getInfo().dumpJson());
        intent.setClass(parent.getContext(),AppDetailActivity.class);
        parent.getContext().startActivity(intent);
    }

    /**
     * Uses the same recycle-or-inflate pattern as bindDownloadingView, but with FinishedHolder and
     * the finished-item layout.
     */
    private View getFinishedChildView(int childPosition, View convertView, ViewGroup parent) {
        View view = null;
        FinishedHolder holder;
        LogUtil.log("APK管理", "下载完成Bind 开始");
        if(finishedList != null && !finishedList.isEmpty()) {
            if (convertView == null) {
                view = View.inflate(parent.getContext(), R.layout.item_download__finishi_info, null);
                holder = null;
            } else {
                if (convertView.getTag() instanceof FinishedHolder) {
                    holder = (FinishedHolder) convertView.getTag();
                } else {
                    holder = null;
                }
                if (holder != null) {
                    view = convertView;
                } else {
                    view = View.inflate(parent.getContext(), R.layout.item_download__finishi_info, null);
                }
            }
            // only a newly inflated view needs its holder set up
            if (holder == null) {
                holder = new FinishedHolder();
                holder.iconView = view.findViewById(R.id.iv_icon);
                holder.titleView = view.findViewById(R.id.tv_title);
                holder.sizeView = view.findViewById(R.id.tv_size);
                holder.installView = view.findViewById(R.id.iv_install);
                // Keeps the layout's original install background so each bind can restore it
                // before deciding whether to switch to the open icon.
                holder.installBackground = holder.installView.getBackground();
                holder.deleteView = view.findViewById(R.id.iv_delete);
                holder.containerView = view.findViewById(R.id.ll_download_finish);
                view.setTag(holder);
            }
            com.bumptech.glide.Glide.with(parent.getContext()).load(finishedList.get(childPosition).getInfo().getIcon()).placeholder(R.drawable.ic_icon_bg).into(holder.iconView);
            holder.titleView.setText(finishedList.get(childPosition).getInfo().getGameName());
            holder.sizeView.setText(Formatter.formatFileSize(parent.getContext(), finishedList.get(childPosition).getInfo().getApkSize()));

            // Resetting first matters for recycled rows: a view that showed the open icon for an
            // installed app must not keep it for an uninstalled one.
            holder.installView.setBackground(holder.installBackground);
            // The open icon appears only when the task has a saved path and the package is already
            // installed.
            if (!TextUtils.isEmpty(FileDownloadHelper.getTask(finishedList.get(childPosition).getDownload_url()).getPath())) {
                if (PackageUtils.isPackageInstalled(parent.getContext(), finishedList.get(childPosition).getInfo().getPkg())) {
                    holder.installView.setBackgroundResource(R.drawable.ic_open);
                }
            }

            holder.installView.setOnClickListener(view2 -> onFinishedItemAction(childPosition, parent, view2));
            holder.deleteView.setOnClickListener(view17 -> removeFinishedItem(childPosition, view17));
            holder.containerView.setOnClickListener(view7-> openDetailFromFinished(childPosition,parent,view7));
        }
        return view;
    }

    /**
     * Chooses the tap's action from the task's file path. If the package is installed, it launches
     * it. A path ending in "zip" opens the detail screen. A file missing on disk deletes the task
     * and drops the row; otherwise the APK is installed. An empty path only shows a toast.
     */
    private void onFinishedItemAction(int childPosition, ViewGroup parent, View view13) {
        String path=FileDownloadHelper.getTask(finishedList.get(childPosition).getDownload_url()).getPath();
        if(!TextUtils.isEmpty(path)) {
            if (PackageUtils.isPackageInstalled(parent.getContext(), finishedList.get(childPosition).getInfo().getPkg())) {
                PackageUtils.launchApp(parent.getContext(), finishedList.get(childPosition).getInfo().getPkg());
            } else {
                // The extension is the text after the last dot, so "/sdcard/x/game.zip" gives
                // "zip". A path with no dot makes lastIndexOf return -1, so the whole path is
                // compared.
                if (path.substring(path.lastIndexOf(".") + 1).equals("zip")) {
                    Intent intent=new Intent();
                    intent.putExtra("pkg",finishedList.get(childPosition).getInfo().getPkg());
                    intent.putExtra("info",finishedList.get(childPosition).getInfo().dumpJson());
                    intent.setClass(parent.getContext(),AppDetailActivity.class);
                    parent.getContext().startActivity(intent);
                } else {
                    if (!(new File(path)).exists()) {
                        FileDownloadHelper.deleteTask( finishedList.get(childPosition).getDownload_url(),true,null);
                        Iterator<DownLoadInfo> it = finishedList.iterator();
                        while (it.hasNext()) {
                            DownLoadInfo t = it.next();
                            if (t.getDownload_url().equals(finishedList.get(childPosition).getDownload_url())) {
                                it.remove();
                                break;
                            }
                        }
                        notifyDataSetChanged();
                    } else {
                        PackageUtils.installApk(parent.getContext(),path,finishedList.get(childPosition).getPkg_name());
                    }
                }
            }
        }else {
            ToastUtil.show(parent.getContext(),"The file not found", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Removes the entry the same way as removeDownloadingItem, applied to the finished list.
     */
    private void removeFinishedItem(int childPosition, View view17) {

        FileDownloadHelper.deleteTask(finishedList.get(childPosition).getDownload_url(),true,null);
        Iterator<DownLoadInfo>it=finishedList.iterator();
        while (it.hasNext()){
            DownLoadInfo t=it.next();
            if(t.getDownload_url().equals(finishedList.get(childPosition).getDownload_url())) {
                it.remove();
                break;
            }
        }
        notifyDataSetChanged();
    }

    private void openDetailFromFinished(int childPosition,ViewGroup parent, View view7) {
        Intent intent=new Intent();
        intent.putExtra("pkg",finishedList.get(childPosition).getInfo().getPkg());
        intent.putExtra("info",finishedList.get(childPosition).getInfo().dumpJson());
        intent.setClass(parent.getContext(),AppDetailActivity.class);
        parent.getContext().startActivity(intent);

    }

    /**
     * Uses the same layout as finished downloads. The ApkManageHolder tag tells the two apart when
     * views are recycled between groups.
     */
    private View getApkManageChildView(int childPosition, View convertView, ViewGroup parent) {
        View view = null;
        ApkManageHolder holder=null;
        LogUtil.log("APK管理", "setApkManageChildView 开始");
        if(apkList != null && !apkList.isEmpty()) {
            if (convertView == null) {
                view = View.inflate(parent.getContext(), R.layout.item_download__finishi_info, null);
            }
            else {
                if (convertView.getTag() instanceof ApkManageHolder) {
                    view = convertView;
                    holder = (ApkManageHolder) convertView.getTag();
                } else {
                    view = View.inflate(parent.getContext(), R.layout.item_download__finishi_info, null);
                }
            }
            if (holder == null) {
                holder = new ApkManageHolder();
                holder.iconView = view.findViewById(R.id.iv_icon);
                holder.titleView = view.findViewById(R.id.tv_title);
                holder.sizeView = view.findViewById(R.id.tv_size);
                holder.installView = view.findViewById(R.id.iv_install);
                holder.deleteView = view.findViewById(R.id.iv_delete);
                holder.containerView = view.findViewById(R.id.ll_download_finish);
                holder.xapkButton=view.findViewById(R.id.btn_xapk);
                view.setTag(holder);
            }
            bindApkManageChild(childPosition, holder, parent);
            LogUtil.log("APK管理", "setApkManageChildView 完成");
        }
        return view;
    }

    private void bindApkManageChild(int childPosition, ApkManageHolder holder, ViewGroup parent) {
        // Held in a final local so the delete listener removes this exact entry rather than
        // whatever sits at childPosition later.
        final LocalApkInfo apkInfo = apkList.get(childPosition);
        holder.titleView.setText(apkInfo.getApkName());
        // Whole megabytes by integer division: 5,767,168 bytes / 1,048,576 = 5. So a 5.5 MB file
        // shows "5MB", and anything under 1 MB shows "0MB".
        int size = apkInfo.getApkSize()/(1024*1024);
        holder.sizeView.setText(size + "MB");
        holder.iconView.setImageDrawable(apkInfo.getIcon());

        holder.deleteView.setOnClickListener(v -> deleteApk(apkInfo, v));
        LogUtil.log("APK管理", "setApkManageChildBind 绑定数据完成");
    }

    /**
     * Deletes the file at the APK's absolute path, then removes the entry with
     * List.remove(Object), which matches by equals, and refreshes the list.
     */
    private void deleteApk(LocalApkInfo apkInfo, View it) {
        LogUtil.log("APK管理", "点击了删除 ");
        FileUtils.deleteFile(apkInfo.getApkabsPath());
        apkList.remove(apkInfo);
        notifyDataSetChanged();
    }

    /**
     * Binds the same view ids as FinishedHolder, plus the xapk button.
     */
    class ApkManageHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView sizeView;
        private ImageView installView;
        private ImageView deleteView;
        private LinearLayout containerView;
        private Button xapkButton;
    }

    class DownloadingHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView sizeView;
        private TextView percentView;
        private ProgressBar progressBar;
        private ImageView playView;
        private ImageView deleteView;
        private LinearLayout containerView;
    }

    class FinishedHolder {
        private Drawable installBackground;
        private ImageView iconView;
        private TextView titleView;
        private TextView sizeView;
        private ImageView installView;
        private ImageView deleteView;
        private LinearLayout containerView;
    }

    /**
     * A null argument is ignored and the previous list is kept. None of the setters calls
     * notifyDataSetChanged.
     */
    public void setFinishedList(List<DownLoadInfo> finishedList) {
        if(finishedList!= null)
            this.finishedList = finishedList;

    }

    /**
     * Arrays of any other length are ignored, because the group and child lookups assume exactly
     * three groups.
     */
    public void setGroupNames(String[] groupNames) {
        if(groupNames.length == 3)
            this.groupNames = groupNames;

    }
    /**
     * Null is ignored, as in setFinishedList.
     */
    public void setDownloadingList(List<DownLoadInfo> downloadingList) {

        if(downloadingList != null)
            this.downloadingList = downloadingList;

    }
    /**
     * Also called by ApkLoadTask with the scan result; null is ignored.
     */
    public void setApkList(List<LocalApkInfo> apkList) {

        if(apkList != null)
            this.apkList = apkList;

    }

    /**
     * Shows the group's progress bar and starts scanning from the external storage root on a
     * background thread.
     */
    private void startApkScan(GroupHolder holder) {
        List<LocalApkInfo> result = new ArrayList<>();
        File rootPath = Environment.getExternalStorageDirectory();
        LogUtil.log("xApk管理 要扫描的存储路径", rootPath.getAbsolutePath());
        holder.progressBar.setVisibility(View.VISIBLE);
        apkScanStarted = true;
        new ApkLoadTask(holder).execute(rootPath);

    }

    /**
     * An AsyncTask that scans storage in doInBackground and applies the result in onPostExecute.
     * onPostExecute runs on the UI thread, so it can update the views and the adapter.
     */
    class ApkLoadTask extends AsyncTask<File, Void, List<LocalApkInfo>> {
        GroupHolder holder;
        public ApkLoadTask(GroupHolder holder) {
            this.holder = holder;
        }

        @Override
        protected List<LocalApkInfo> doInBackground(File... files) {
            List<LocalApkInfo> result = new ArrayList<>();
             // Scans from the first argument only; startApkScan passes the storage root.
             result = PackageUtils.scanLocalApks(MyApplication.appContext, files[0]);
            return result;
        }

        @Override
        protected void onPostExecute(List<LocalApkInfo> localApkInfoList) {
            super.onPostExecute(localApkInfoList);
            // Hides the progress bar, stores the list and refreshes. An empty result leaves the
            // group empty, and apkScanStarted stops it from scanning again.
            holder.progressBar.setVisibility(View.GONE);
            setApkList(localApkInfoList);
            notifyDataSetChanged();
        }
    }
/**
 * Called from the no-Wi-Fi dialog's continue button: closes the dialog, then starts the download
 * for the tapped row.
 */
private void resumeDownloadConfirmed(Dialog dialog,int childPosition,View view){
    dialog.cancel();
    FileDownloadHelper.startTask(downloadingList.get(childPosition).getDownload_url());
}
/**
 * Closes the no-Wi-Fi dialog without starting anything.
 */
private static void dismissDialog(Dialog dialog,View view ){
    dialog.cancel();
}
}
