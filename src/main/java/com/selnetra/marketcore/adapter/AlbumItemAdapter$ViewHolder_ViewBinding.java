/*
 * Connects an AlbumItemAdapter.ViewHolder to its layout. The constructor finds iv_album and stores
 * it in iv_album, and unbind clears that field.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class AlbumItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumItemAdapter.ViewHolder target;

  public AlbumItemAdapter$ViewHolder_ViewBinding(AlbumItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_album = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'iv_album'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlbumItemAdapter.ViewHolder target = this.target;
    // A second unbind call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_album = null;
  }
}
