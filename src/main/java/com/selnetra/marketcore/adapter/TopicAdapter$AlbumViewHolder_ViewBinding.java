/*
 * Wires an album row holder to its views: the constructor looks up the image and the nested list
 * by id in the row and stores them in the holder's fields, throwing with the field name if a view
 * is absent or of another type.
 */
package com.selnetra.marketcore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class TopicAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
    private TopicAdapter.AlbumViewHolder target;

    public TopicAdapter$AlbumViewHolder_ViewBinding(TopicAdapter.AlbumViewHolder target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'imageView'", ImageView.class);
        target.recyclerView_album = Utils.findRequiredViewAsType(source, R.id.part_child_list, "field 'recyclerView_album'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TopicAdapter.AlbumViewHolder target = this.target;
        // target is cleared first, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.recyclerView_album = null;
    }
}
