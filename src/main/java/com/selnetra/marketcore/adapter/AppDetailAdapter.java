/*
 * Shows a list of detail images, one ImageView per URL, each loaded through Glide with a
 * placeholder. setUrls replaces both lists and redraws. The item count follows the image list, and
 * the video list is read at the same position to choose what a tap opens. Before setUrls the image
 * list is empty, so nothing is shown.
 */
package com.selnetra.marketcore.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ui.FullscreenYouTubeActivity;
import com.selnetra.marketcore.ui.ImagesSlidingActivity;

import java.util.ArrayList;
import java.util.List;

public class AppDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> imageUrls;
    /**
     * Indexed in step with imageUrls: a null entry at a position means that item has no video and
     * opens the gallery instead.
     */
    private List<String> videoUrls;

    public AppDetailAdapter(Context context) {
        this.context = context;
        ensureImageList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_app_detail, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        // The position captured here is the one at bind time, and it is passed to openDetail on
        // tap.
        viewHolder.img.setOnClickListener(v -> openDetail(position, v));
        Glide.with(context).load(imageUrls.get(position)).placeholder(R.drawable.iv_detail_bg).into(viewHolder.img);
    }

    // Opens the video player when the item has a video URL, otherwise the image gallery.
    private void openDetail(int position, View v) {
        Intent intent;
        if (videoUrls.get(position) != null) {
            intent = new Intent();
            intent.putExtra("URL", videoUrls.get(position));
            intent.setClass(context,FullscreenYouTubeActivity.class);

        } else {
            intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            // The cast requires setUrls to have received an ArrayList. The gallery receives the
            // whole list and the tapped index under the keys img_urls and position.
            bundle.putStringArrayList("img_urls", (ArrayList<String>) imageUrls);
            intent.putExtras(bundle);
            intent.setClass(context, ImagesSlidingActivity.class);
        }
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    /**
     * Stores both lists by reference and rebinds every item. videoUrls must have an entry for each
     * image position, since openDetail reads it by the same index.
     */
    public void setUrls(List<String> imageUrls, List<String> videoUrls){

        this.imageUrls=imageUrls;
        this.videoUrls=videoUrls;

        notifyDataSetChanged();
    }

    /**
     * The guide has scrolled the strip back to its start: its items are drawn again under it.
     */
    public void onGuideShown() {
        // Only rebinds every item from the current lists; no data changes here.
        notifyDataSetChanged();
    }

    private void ensureImageList() {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
