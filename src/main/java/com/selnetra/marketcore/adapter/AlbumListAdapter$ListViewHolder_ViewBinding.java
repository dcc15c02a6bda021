/*
 * Connects an AlbumListAdapter.ListViewHolder to its layout. The constructor finds iv_album_item
 * and stores it in ivAlbumItem, and unbind clears that field.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class AlbumListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private AlbumListAdapter.ListViewHolder target;

  public AlbumListAdapter$ListViewHolder_ViewBinding(AlbumListAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    target.ivAlbumItem = Utils.findRequiredViewAsType(source, R.id.iv_album_item, "field 'ivAlbumItem'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlbumListAdapter.ListViewHolder target = this.target;
    // Unbinding twice throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlbumItem = null;
  }
}
