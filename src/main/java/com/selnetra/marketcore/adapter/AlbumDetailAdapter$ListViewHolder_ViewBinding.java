/*
 * Connects an AlbumDetailAdapter.ListViewHolder to the game-row layout. The constructor looks up
 * eight views by id, each checked for presence and type, and assigns them to the holder's fields,
 * and unbind clears the same eight fields. This list has to match the @BindView fields of
 * ListViewHolder, so a view added to one needs adding to the other.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.DownloadProgressButton;

public class AlbumDetailAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private AlbumDetailAdapter.ListViewHolder target;

  public AlbumDetailAdapter$ListViewHolder_ViewBinding(AlbumDetailAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or if the view is not of
    // the given class. The quoted field name is used in that error message.
    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
    target.ivAppIconFeet = Utils.findRequiredViewAsType(source, R.id.iv_app_icon_feet, "field 'ivAppIconFeet'", ImageView.class);
    target.llAppIcon = Utils.findRequiredViewAsType(source, R.id.ll_app_icon, "field 'llAppIcon'", RelativeLayout.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    target.tvAppRatingcount = Utils.findRequiredViewAsType(source, R.id.tv_app_ratingcount, "field 'tvAppRatingcount'", TextView.class);
    target.tvStartCount = Utils.findRequiredViewAsType(source, R.id.tv_start_count, "field 'tvStartCount'", TextView.class);
    target.tvAppDownloadCount = Utils.findRequiredViewAsType(source, R.id.tv_app_download_count, "field 'tvAppDownloadCount'", TextView.class);
    target.btAppDownload = Utils.findRequiredViewAsType(source, R.id.bt_app_download, "field 'btAppDownload'", DownloadProgressButton.class);
  }

  @Override
  public void unbind() {
    AlbumDetailAdapter.ListViewHolder target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppIcon = null;
    target.ivAppIconFeet = null;
    target.llAppIcon = null;
    target.tvAppName = null;
    target.tvAppRatingcount = null;
    target.tvStartCount = null;
    target.tvAppDownloadCount = null;
    target.btAppDownload = null;
  }
}
