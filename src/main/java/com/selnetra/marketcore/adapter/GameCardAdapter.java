/*
 * Shows game cards with name, rating and icon, showing at most displayLimit of the held games.
 * Tapping a card logs the game and opens AppDetailActivity with its package name and JSON dump.
 * The delete button removes that game from the held list and notifies the RecyclerView. The list
 * passed in is kept by reference, so removals change the caller's list too.
 */
package com.selnetra.marketcore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.ui.AppDetailActivity;
import com.selnetra.marketcore.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GameCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GameInfo> games = new ArrayList<>();
    /**
     * Maximum number of rows to show; 0 shows every game.
     */
    private int displayLimit;


    public GameCardAdapter(Context context, List<GameInfo> gameInfos, int limit) {
        this.context = context;
        this.games = gameInfos;
        this.displayLimit = limit;
    }

    private void removeItem(int position, View view) {
        if(this.games.size() > 1) {
            this.games.remove(position);
            this.notifyItemRemoved(position);
            // Rebinds every row from position to the end, so each delete listener captures its new
            // position. For example, with 5 games, removing index 1 leaves 4 and rebinds rows 1 to
            // 3.
            this.notifyItemRangeChanged(position, this.games.size() - position);
        } else {
            // When one game is left, index 0 is removed whatever position was passed.
            this.games.remove(0);
            this.notifyItemRemoved(0);
        }

    }

    // A limit of 0 means no limit
    @Override
    public int getItemCount() {
        // For example, 10 games with limit 4 give 4 rows, 3 games with limit 4 give 3, and 10
        // games with limit 0 give 10.
        return this.games.size() <= this.displayLimit ? this.games.size() : (this.displayLimit == 0 ? this.games.size() : this.displayLimit);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_game_card2, parent, false);
        return new GameCardAdapter.GameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof GameCardAdapter.GameViewHolder) {
            this.bindGameCard((GameCardAdapter.GameViewHolder)holder, position);
        }

    }

    private void bindGameCard(GameCardAdapter.GameViewHolder holder, int position) {
        final GameInfo gameInfo = this.games.get(position);
        holder.nameText.setText(gameInfo.getGameName());
        // The rating is turned into text first, because setText with an int would look it up as a
        // string resource id.
        holder.gradeText.setText("" + gameInfo.getRate());
        Glide.with(this.context).load(gameInfo.getIcon()).into(holder.icon);
        holder.itemView.setOnClickListener((v) -> {
            this.onDownloadClicked(gameInfo, v);
        });
        holder.deleteButton.setOnClickListener((v) -> {
            // position is captured at bind time; notifyItemRangeChanged in removeItem keeps it
            // current for the rows it rebinds.
            this.removeItem(position, v);
        });
    }

    private void onDownloadClicked(GameInfo mInfo, View view) {
        LogUtil.log("revison","游戏下载按钮被点击"+mInfo.toString());
        AppDetailActivity.start(this.context, mInfo.getPkg(), mInfo.dumpJson(), null);
    }

    class GameViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private ImageView downloadButton;
        private TextView gradeText;
        private TextView nameText;
        private ImageView deleteButton;

        public GameViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once per holder, so binding a recycled row skips the lookups.
            this.icon = itemView.findViewById(R.id.iv_item_game_icon);
            this.downloadButton = itemView.findViewById(R.id.iv_item_game_download);
            this.gradeText = itemView.findViewById(R.id.tv_item_game_grade);
            this.nameText = itemView.findViewById(R.id.tv_item_game_name);
            this.deleteButton = itemView.findViewById(R.id.iv_item_game_delete);
        }
    }
}
