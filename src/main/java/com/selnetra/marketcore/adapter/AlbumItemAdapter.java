/*
 * Shows album covers in a RecyclerView, one row per Album. onCreateViewHolder passes work to
 * createAlbumViewHolder, which inflates item_album_item into a ViewHolder that is never recycled.
 * onBindViewHolder passes work to bindAlbumItem, which loads the cover with rounded corners and
 * sets a tap to open AlbumDetailActivity with that album's id.
 */
package com.selnetra.marketcore.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.HomePageBean.Album;
import com.selnetra.marketcore.ui.AlbumDetailActivity;
import com.selnetra.marketcore.utils.GlideRoundTransform;

import java.util.List;

public class AlbumItemAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Album> albums;

    public AlbumItemAdapter(Context context, List<Album> albums) {
        this.context = context;
        this.albums = albums;
    }

    @Override
    public int getItemCount() {
        // A null album list shows no rows.
        return this.albums == null ? 0 : this.albums.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAlbumViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because createAlbumViewHolder is the only source of holders for this
        // adapter.
        bindAlbumItem((ViewHolder) holder, position);
    }


    public void bindAlbumItem(final ViewHolder holder, final int position) {
        // The lambda keeps the position of this bind, and openAlbumDetail reads the album at that
        // index when the row is tapped.
        holder.itemView.setOnClickListener(v -> openAlbumDetail(position, v));
        Glide.with(context).load(this.albums.get(position).getAlbumPicture())
                .placeholder(R.drawable.ic_icon_bg)
                .transform(new BitmapTransformation[]{new GlideRoundTransform(context, 7)})
                .into(holder.iv_album);
    }

    public ViewHolder createAlbumViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, so the layout params of the row root are not resolved against
        // the RecyclerView.
        View view = View.inflate(this.context, R.layout.item_album_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        // Keeps each holder out of RecyclerView's pool, so it is not reused for another album.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    /**
     * Sends the album's id as the albumId extra to AlbumDetailActivity.
     */
    private void openAlbumDetail(int position, View v) {
        Intent intent = new Intent();
        intent.putExtra("albumId", this.albums.get(position).getAlbumId());
        intent.setClass(this.context, AlbumDetailActivity.class);
        this.context.startActivity(intent);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_album)
        ImageView iv_album;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
