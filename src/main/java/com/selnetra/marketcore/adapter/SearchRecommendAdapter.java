/*
 * Lays out a search recommendation page of exactly three rows: a hot-games strip, a three-column
 * grid of software, and a single business banner. The constructor pulls the game, app and business
 * lists from one Data object and replaces any null list with an empty one, so binding never sees a
 * null list. Each bind builds a fresh child adapter over those lists: TopicItemAdapter for games
 * and SearchGameItemAdapter for apps. The banner is made visible and clickable only when the first
 * business entry has a non-empty url, and a tap records stats and opens that url.
 */
package com.selnetra.marketcore.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.Search.Business;
import com.selnetra.marketcore.bean.Search.Data;
import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.utils.AppUtil;
import com.selnetra.marketcore.utils.GravitySnapHelper;
import com.selnetra.marketcore.utils.StatsUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Data data;

    private List<GameInfo> games;
    private List<GameInfo> apps;
    private List<Business> businesses;
    private Context context;

    /**
     * data must be non-null here, since each getter is called on it directly.
     */
    private void initData() {
        games = data.getGame();
        apps = data.getApp();
        businesses = data.getBusiness();
        // Empty lists replace nulls so the child adapters and the businesses.isEmpty check in
        // onBindViewHolder can rely on a list.
        if (games == null) games = new ArrayList<>();
        if (businesses == null) businesses = new ArrayList<>();
        if (apps == null) {
            apps = new ArrayList<>();
        } else {
            onAppsReady();
        }
    }

    private void onAppsReady() {

    }

    public SearchRecommendAdapter(Context context, Data data) {
        this.context = context;
        this.data = data;
        initData();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions map one-to-one onto view types: 0 is the hot-games strip, 1 the software grid,
        // 2 the business banner.
        if (position == 0) return 0;
        if (position == 1) return 1;
        return 2;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at three, so all three rows are created even when their lists are
        // empty.
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_topic, parent, false);
            return new AppListViewHolder(view);
        }
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_search_game, parent, false);
            return new GameListViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_business, parent, false);
        return new BusinessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AppListViewHolder) {
            // Keeps this holder out of the recycled pool, so when the row scrolls off and back a
            // fresh holder is inflated and bound.
            holder.setIsRecyclable(false);

            final AppListViewHolder groupTopic = (AppListViewHolder) holder;
            groupTopic.tv_title.setText(R.string.HotGame);
            TopicItemAdapter adapter = new TopicItemAdapter(context);
            adapter.setData(games);
            AppUtil.disableOverScroll(groupTopic.recyclerView);
            // The holder's own GravitySnapHelper is attached to its nested list before the adapter
            // is set.
            groupTopic.helper.attachToRecyclerView(groupTopic.recyclerView);
            groupTopic.recyclerView.setAdapter(adapter);
        }
        if (holder instanceof GameListViewHolder) {
            final GameListViewHolder gameListViewHolder = (GameListViewHolder) holder;
            gameListViewHolder.tvPartTitle.setText(R.string.software);
            SearchGameItemAdapter adapter = new SearchGameItemAdapter(context, apps);
            gameListViewHolder.recyclerView.setAdapter(adapter);
            // Three columns: with 7 apps, the grid shows rows of 3, 3 and 1.
            gameListViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        }
        // Only the first business entry is used; with an empty list the banner row keeps its
        // inflated state, with no image or click handler.
        if (holder instanceof BusinessViewHolder && !businesses.isEmpty()) {
            bindBanner(((BusinessViewHolder) holder).ivBusiness, businesses.get(0).getUrl(),businesses.get(0).getImg(),businesses.get(0).getCurl());
        }

    }



    private void bindBanner(ImageView ivBanner, String url, String imgUrl, List<String> clickUrl) {
        // An empty or null url leaves the view untouched, so a banner image without a target link
        // is never made visible.
        if (!TextUtils.isEmpty(url)) {
            ivBanner.setVisibility(View.VISIBLE);
            Glide.with(context).load(imgUrl).into(ivBanner);
            ivBanner.setOnClickListener(v -> openUrl(clickUrl, url, v));
        }
    }

    private void openUrl(List clickUrl, String url, View view) {
        // Records the stats event code "97" and fires the click-tracking requests in clickUrl
        // before launching the viewer.
        StatsUtil.saveStaticInfo(context, "97");
        StatsUtil.sendBatchRequests2(context, clickUrl);
        // If no installed app handles the parsed uri, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        context.startActivity(intent);


    }

    /**
     * Holder for position 0; each instance owns a GravitySnapHelper created along with it.
     */
    class AppListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_part_title)
        TextView tv_title;
        @BindView(R.id.part_child_list)
        RecyclerView recyclerView;
        GravitySnapHelper helper = new GravitySnapHelper();

        public AppListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the software section at position 1.
     */
    class GameListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.part_child_list)
        RecyclerView recyclerView;
        @BindView(R.id.tv_part_title)
        TextView tvPartTitle;
        GravitySnapHelper helper = new GravitySnapHelper();

        public GameListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holder for the banner row at position 2; its only bound view is ivBusiness.
     */
    class BusinessViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_business)

        ImageView ivBusiness;

        public BusinessViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
