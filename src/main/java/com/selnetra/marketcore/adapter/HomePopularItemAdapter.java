/*
 * Shows a grid of game cells. Each cell carries a rounded icon, title, category and an overlay
 * icon shown for mod 1 games, and tapping a cell records stats and opens AppDetailActivity for
 * that game. onCreateViewHolder and onBindViewHolder delegate to the public createItemViewHolder
 * and bindViewHolder, and HomeAdapter builds one instance per grid bind with at most 8 or 10
 * games.
 */
package com.selnetra.marketcore.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.ui.AppDetailActivity;
import com.selnetra.marketcore.utils.GlideRoundTransform;
import com.selnetra.marketcore.utils.StatsUtil;

import java.util.List;

/**
 * Declared with the raw adapter type, so onBindViewHolder receives a plain RecyclerView.ViewHolder
 * and must cast it.
 */
public class HomePopularItemAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<GameInfo> games;

    public HomePopularItemAdapter(Context context, List<GameInfo> games) {
        this.context = context;
        this.games = games;
    }

    @Override
    public int getItemCount() {
        return games.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only ever produces this adapter's
        // ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(games.get(position).getIcon())
                .transform(new GlideRoundTransform(context, 10))
                .into(holder.ivAppIcon);
        holder.tvAppTitle.setText(games.get(position).getGameName());
        holder.tvAppCategory.setText(games.get(position).getCategoryName());
        // The overlay is set on every bind, visible only when mod is 1 and gone otherwise, so a
        // recycled cell never keeps the previous game's state.
        holder.ivAppIconFeet.setVisibility(games.get(position).getMod() == 1 ? View.VISIBLE : View.GONE);
        // The listener keeps this bind's position, and openAppDetail reads the game at that index
        // when the cell is tapped.
        holder.itemView.setOnClickListener(view -> openAppDetail(position, view));
    }

    /**
     * Saves the stat "game-" plus the game id, so id 42 gives "game-42". It then tracks a detail
     * view by package and starts AppDetailActivity with the package, the game's JSON dump and its
     * isSpecial flag.
     */
    private void openAppDetail(int position, View view) {
        StatsUtil.saveStaticInfo(context, "game-" + games.get(position).getGame_id());
        StatsUtil.trackDetailView(context, games.get(position).getPkg());
        Intent intent = new Intent();
        intent.putExtra("pkg", games.get(position).getPkg());
        intent.putExtra("info", games.get(position).dumpJson());
        intent.putExtra("isSpecial", games.get(position).getIsSpecial());
        intent.setClass(context, AppDetailActivity.class);
        context.startActivity(intent);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the cell layout params of the parent's
        // type, and the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_popular_item, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_app_icon)
        ImageView ivAppIcon;

        @BindView(R.id.iv_app_icon_feet)
        ImageView ivAppIconFeet;

        @BindView(R.id.rl_imageview)
        RelativeLayout rlImageview;

        @BindView(R.id.tv_app_title)
        TextView tvAppTitle;

        @BindView(R.id.tv_app_category)
        TextView tvAppCategory;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
