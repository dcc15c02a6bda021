/*
 * Connects an AlbumDetailAdapter.HeadViewHolder to its layout. The constructor finds
 * iv_album_detial_head and assigns it to ivAlbumDetialHead, and unbind nulls that field.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class AlbumDetailAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private AlbumDetailAdapter.HeadViewHolder target;

  public AlbumDetailAdapter$HeadViewHolder_ViewBinding(AlbumDetailAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    target.ivAlbumDetialHead = Utils.findRequiredViewAsType(source, R.id.iv_album_detial_head, "field 'ivAlbumDetialHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlbumDetailAdapter.HeadViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlbumDetialHead = null;
  }
}
