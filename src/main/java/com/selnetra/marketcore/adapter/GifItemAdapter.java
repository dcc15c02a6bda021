/*
 * Shows a grid or list of GIF thumbnails, each with a text label. A tap fetches that item's
 * details and opens ImgPreviewActivity with its image list. setGifList replaces the list and
 * addGifList appends to it; neither redraws, so the caller must notify the RecyclerView. A single
 * flag shared by all items allows only one detail request at a time; the callback clears it on
 * success or error.
 */
package com.selnetra.marketcore.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.CommunityApi;
import com.selnetra.marketcore.GifDetailCallback;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.GifListBean.GIFDetailBean;
import com.selnetra.marketcore.bean.GifListBean.GifListBean;
import com.selnetra.marketcore.ui.tab.tab4.ImgPreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class GifItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Null until setGifList or addGifList runs; getItemCount treats null as empty.
     */
    private List<GifListBean.DataBean> gifList;

    // Guards against starting a second detail request while one is running
    private boolean isRequesting;


    public GifItemAdapter(Context context) {
        this.context = context;
    }




    /**
     * A tap while a request is running is dropped. The flag is set before the fetch and cleared in
     * both callbacks, so the next tap works only after this one returns.
     */
    private void openGifPreview(GifListBean.DataBean bean, View view) {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        CommunityApi.fetchGifDetail(context, bean.getId(), new GifDetailCallback() {
            @Override
            public void onError(int code, String msg) {
                isRequesting = false;
            }

            @Override
            public void onLoaded(GIFDetailBean.DataBean data) {
                // Puts the detail's image list under "imglist" and a position of 0 in a Bundle,
                // then sends it as the single extra "b".
                Intent intent = new Intent(context, ImgPreviewActivity.class);
                Bundle b = new Bundle();
                b.putInt("position", 0);
                b.putStringArrayList("imglist", (ArrayList<String>) data.getImg());
                intent.putExtra("b", b);
                context.startActivity(intent);
                // The flag is cleared after startActivity, so taps are blocked until the preview
                // has been launched.
                isRequesting = false;
            }
        });
    }





    @Override
    public int getItemCount() {
        if (gifList == null) {
            return 0;
        } else {
            return gifList.size();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_gif, parent, false);
        return new ListViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ListViewHolder) {
            // The bean is captured for the click lambda, so a tap fetches the item shown when the
            // row was bound.
            final GifListBean.DataBean bean = gifList.get(position);
            Glide.with(context).load(bean.getImg())
                    .placeholder(R.drawable.iv_baner_temp)
                    .into(((ListViewHolder) holder).ivGifPicture);
            ((ListViewHolder) holder).tvGifTime.setText(bean.getNumber());
            holder.itemView.setOnClickListener(view -> openGifPreview(bean, view));
        }
    }


    /**
     * A null list is ignored and the previous one is kept. The adapter holds the caller's list
     * object itself rather than a copy.
     */
    public void setGifList(List<GifListBean.DataBean> gifList) {
        if (gifList != null) {
            this.gifList = gifList;
        }
    }

    /**
     * Creates the list on first use, so this works before setGifList. It appends in place, which
     * also changes any list earlier passed to setGifList.
     */
    public void addGifList(List<GifListBean.DataBean> list) {
        if (gifList == null) {

            gifList = new ArrayList<GifListBean.DataBean>();
        }
        gifList.addAll(list);
    }


    /**
     * Holds the picture and label views that are filled on bind; the RelativeLayout containers are
     * bound but not read by the adapter.
     */
    class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_gif_time)
        TextView tvGifTime;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;
        @BindView(R.id.rl_imageview)
        RelativeLayout rlImageview;
        @BindView(R.id.relativeLayout)
        RelativeLayout relativeLayout;
        @BindView(R.id.rl_gif_item)
        RelativeLayout rlGifItem;
        @BindView(R.id.iv_gif_picture)
        ImageView ivGifPicture;
        public ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


}
