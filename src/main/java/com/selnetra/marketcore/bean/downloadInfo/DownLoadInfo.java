/*
 * Tracks one package's download: its URL, the GameInfo it belongs to, bytes downloaded, total size
 * and a status code. A caller fills it through WidthDownLoadInfo or the setters. It then refreshes
 * the progress fields from a DownloadTask with upDataByDownloadFileInfos, which applies only when
 * the task's URL equals the stored one. dumpJson turns the attached GameInfo into a small JSON
 * record.
 */
package com.selnetra.marketcore.bean.downloadInfo;

import android.content.Context;
import android.text.TextUtils;

import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.utils.filedownloader.DownloadTask;

import org.json.JSONException;
import org.json.JSONObject;

public class DownLoadInfo {
	private String pkg_name;
	/**
	 * downloadSize 下载的进度
	 */
	private long downloadSize;
	/**
	 * Reads every value through getInfo(), so info must be set first. is_system is always written
	 * as false. A JSONException only prints a trace, and the method returns whatever keys were
	 * already put.
	 */
	public static JSONObject dumpJson(DownLoadInfo entity) {
		JSONObject json = new JSONObject();
		try {
			json.put("app_name", entity.getInfo().getGameName());
			json.put("pkg_name", entity.getInfo().getPkg());
			json.put("version_name", entity.getInfo().getVersionName());
			json.put("version_code", entity.getInfo().getVersionCode());
			json.put("is_system", false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Fluent initializer that returns this. It leaves downloadSize and fileSize untouched, so they
	 * keep their current values (0 on a new object).
	 */
	public DownLoadInfo WidthDownLoadInfo(String pkg_name, String download_url,
			GameInfo info, int status) {
		this.pkg_name = pkg_name;
		this.download_url = download_url;
		this.info = info;
		this.Status = status;
		return this;
	}

	/**
	 * 下载状态
	 */
	private int Status;

	/**
	 * 文件的大小
	 */
	private long fileSize;

	private String download_url;

	private GameInfo info;

	public long getDownloadSize() {
		return downloadSize;
	}

	public String getDownload_url() {
		return download_url;
	}

	public long getFileSize() {
		return fileSize;
	}

	public GameInfo getInfo() {
		return info;
	}

	public String getPkg_name() {
		return pkg_name;
	}

	public int getStatus() {
		return Status;
	}

	public void setDownloadSize(long downloadSize) {
		this.downloadSize = downloadSize;
	}

	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setInfo(GameInfo info) {
		this.info = info;
	}

	public void setPkg_name(String pkg_name) {
		this.pkg_name = pkg_name;
	}

	public void setStatus(int status) {
		Status = status;
	}

	/**
	 * 更新本地数据
	 */
	public void upDataByDownloadFileInfos(Context context,
			DownloadTask downloadFileInfo) {
		// With no stored URL there is nothing to match against, so the task is ignored.
		if (TextUtils.isEmpty(getDownload_url())) {
			return;
		}
		// Only a task with the same URL may overwrite the progress fields. equals is called on the
		// task's URL, so that URL must be non-null.
		if (downloadFileInfo.getUrl().equals(getDownload_url())) {
			setDownloadSize(downloadFileInfo.getDownloadedSize());
			setFileSize(downloadFileInfo.getFileSize());
			setStatus(downloadFileInfo.getStatus());
		}
	}
}
