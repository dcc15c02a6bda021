/*
 * Binds the two views of an album row in HomeAdapter to HomeAdapter.AlbumViewHolder's fields: the
 * constructor looks each view up by id and expected type inside the row view, and unbind clears
 * both fields once.
 */
package com.selnetra.marketcore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class HomeAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.AlbumViewHolder target;

  public HomeAdapter$AlbumViewHolder_ViewBinding(HomeAdapter.AlbumViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing from source or the view has another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'imageView'", ImageView.class);
    target.recyclerView_album = Utils.findRequiredViewAsType(source, R.id.part_child_list, "field 'recyclerView_album'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.AlbumViewHolder target = this.target;
    // A second unbind call fails here. The target reference is dropped before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.recyclerView_album = null;
  }
}
