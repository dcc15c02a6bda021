/*
 * Shows a list of albums, each as a rounded cover image in a RecyclerView. The constructor stores
 * the context and list. onCreateViewHolder inflates item_album_list into a ListViewHolder, and
 * onBindViewHolder loads the album's picture with Glide and sets a tap to open AlbumDetailActivity
 * with that album's id through openAlbumDetail.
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
import com.selnetra.marketcore.bean.AlbumList.Data;
import com.selnetra.marketcore.ui.AlbumDetailActivity;
import com.selnetra.marketcore.utils.GlideRoundTransform;

import java.util.List;

public class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Data> albums;

    public AlbumListAdapter(Context context, List<Data> albums) {
        this.context = context;
        this.albums = albums;
    }

    @Override
    public int getItemCount() {
        // Until albums is set, the list shows no rows.
        return this.albums == null ? 0 : this.albums.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the base class's type, so every row has the same type and the same holder kind.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, so the layout params of the row root are not resolved against
        // the RecyclerView.
        View view = View.inflate(context, R.layout.item_album_list, null);
        ListViewHolder viewHolder = new ListViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is a ListViewHolder, so this check always passes.
        if (holder instanceof ListViewHolder) {
            Data album = albums.get(position);
            ListViewHolder iholder = (ListViewHolder) holder;
            //加载专辑封面
            Glide.with(context).load(album.getPicture())
                    .placeholder(R.drawable.ic_icon_bg)
                    .transform(new BitmapTransformation[]{new GlideRoundTransform(context, 10)})
                    .into(iholder.ivAlbumItem);

            // The lambda keeps the position of this bind, so a tap opens the album that was at
            // that index when the row was bound.
            holder.itemView.setOnClickListener(v -> openAlbumDetail(position, v));
        }
    }

    class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_album_item)
        ImageView ivAlbumItem;

        public ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Reads the album at the given position and sends its id as the albumId extra to
     * AlbumDetailActivity.
     */
    private void openAlbumDetail(int position, View v) {
        Intent intent = new Intent();
        intent.putExtra("albumId", albums.get(position).getAlbumId());
        intent.setClass(context, AlbumDetailActivity.class);
        context.startActivity(intent);
    }
}
