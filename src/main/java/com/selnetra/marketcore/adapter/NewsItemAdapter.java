/*
 * Feeds a RecyclerView with news entries, showing type-1 entries in a compact row and every other
 * type in a larger row with picture, time, view count, alt text and title. The item list starts
 * null and is filled through setItems or extended through addItems; neither call notifies the
 * RecyclerView, so the caller has to trigger the refresh. Tapping any row opens NewsDetailActivity
 * with the entry's content, title, time, view count and id as string extras. ButterKnife fills
 * both holders' view fields when a holder is built.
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
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.NewsBean.NewsListBean;
import com.selnetra.marketcore.ui.tab.tab4.NewsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both for Glide image requests and for launching the detail screen.
     */
    private Context context;
    private List<NewsListBean.DataBean> items;

    public NewsItemAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // A null list, before any setItems or addItems call, reports zero rows, so the other
        // callbacks never index into null.
        return items == null ? 0 : items.size();
    }

    // Type 1 uses the small layout, everything else the large one
    @Override
    public int getItemViewType(int position) {
        // The returned value is the key onCreateViewHolder switches on; an entry of type 3, for
        // example, maps to 2 and gets the large layout.
        switch (items.get(position).getType()) {
            case 1:
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Types 2 and 1 pick their layouts explicitly; any other value falls through to the large
        // row, matching the mapping in getItemViewType.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_community_news, null);
            return new ListViewHolder(view);
        }
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_community_news_small, null);
            return new ListViewHolder_small(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_community_news, null);
        return new ListViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder's class, not the position, decides which fields are written, since each
        // holder class owns a different set of views.
        if (holder instanceof ListViewHolder) {
            final NewsListBean.DataBean item = items.get(position);
            final ListViewHolder listViewHolder = (ListViewHolder) holder;
            // Glide shows ic_icon_bg while the entry's image loads into the row's picture view.
            Glide.with(context).load(item.getImg()).placeholder(R.drawable.ic_icon_bg).into(listViewHolder.ivPicture);
            listViewHolder.tvNewsTime.setText(item.getCreate_time());
            listViewHolder.tvBrowse.setText(item.getView());
            listViewHolder.tvAlert.setText(item.getAlt());
            listViewHolder.tvNewsTitle.setText(item.getTitle());
            // The listener captures this position's entry, so binding a recycled row replaces it
            // with a listener for the new entry.
            holder.itemView.setOnClickListener(v -> openNewsDetailFromCard(item, v));
        }
        if (holder instanceof ListViewHolder_small) {
            final NewsListBean.DataBean item = items.get(position);
            final ListViewHolder_small listViewHolder_small = (ListViewHolder_small) holder;
            Glide.with(context).load(item.getImg()).placeholder(R.drawable.ic_icon_bg).into(listViewHolder_small.ivNewsSmall);
            listViewHolder_small.tvNewsSmallTime.setText(item.getCreate_time());
            listViewHolder_small.tvNewsSmallBrowse.setText(item.getView());
            listViewHolder_small.tvNewsSmallTitle.setText(item.getTitle());
            holder.itemView.setOnClickListener(v -> openNewsDetail(item, v));
        }

    }

    /**
     * A null argument is ignored and the current list kept; otherwise the list is stored by
     * reference, so later addItems calls append to the caller's own list.
     */
    public void setItems(List<NewsListBean.DataBean> items) {
        if (items != null) {
            this.items = items;
        }
    }

    /**
     * Creates the backing list on first use, then appends every entry of the argument; a null
     * argument makes addAll throw NullPointerException.
     */
    public void addItems(List<NewsListBean.DataBean> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
    }

    /**
     * Holder for the large layout; onBindViewHolder writes only the title, alert, picture, time
     * and browse-count views.
     */
    class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_news_title)
        TextView tvNewsTitle;
        @BindView(R.id.tv_alert)
        TextView tvAlert;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.tv_news_time)
        TextView tvNewsTime;
        @BindView(R.id.iv_news)
        ImageView ivNews;
        @BindView(R.id.tv_browse)
        TextView tvBrowse;
        @BindView(R.id.relativeLayout)
        RelativeLayout relativeLayout;
        @BindView(R.id.rl_gif_item)
        RelativeLayout rlGifItem;

        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the compact layout, which carries no alert text.
     */
    class ListViewHolder_small extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_news_small)
        ImageView ivNewsSmall;
        @BindView(R.id.iv_news_small_browse)
        ImageView ivNewsSmallBrowse;
        @BindView(R.id.tv_news_small_title)
        TextView tvNewsSmallTitle;
        @BindView(R.id.tv_news_small_time)
        TextView tvNewsSmallTime;
        @BindView(R.id.tv_news_small_browse)
        TextView tvNewsSmallBrowse;
        public ListViewHolder_small(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Packs the entry's fields as string extras under the keys content, title, time, view and id,
     * and starts NewsDetailActivity from the adapter's context.
     */
    private void openNewsDetailFromCard(NewsListBean.DataBean news, View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("content", news.getContent());
        bundle.putString("title", news.getTitle());
        bundle.putString("time", news.getCreate_time());
        bundle.putString("view", news.getView());
        bundle.putString("id", news.getId());
        intent.putExtras(bundle);
        intent.setClass(context, NewsDetailActivity.class);
        context.startActivity(intent);
    }
    /**
     * Builds the same extras as openNewsDetailFromCard and serves as the tap handler for compact
     * rows.
     */
    private void openNewsDetail(NewsListBean.DataBean news, View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("content", news.getContent());
        bundle.putString("title", news.getTitle());
        bundle.putString("time", news.getCreate_time());
        bundle.putString("view", news.getView());
        bundle.putString("id", news.getId());
        intent.putExtras(bundle);
        intent.setClass(context, NewsDetailActivity.class);
        context.startActivity(intent);
    }
}
