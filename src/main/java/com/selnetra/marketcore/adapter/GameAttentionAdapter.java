/*
 * Shows followed games in a RecyclerView, each row with an icon, name, size, and download, update
 * and unfollow controls. Binding asks PackageUtils for the game's install state to label and
 * enable the buttons. Tapping the row, the download button or the update button opens
 * AppDetailActivity for that game. Unfollowing goes through AttentionGamePresenter and removes the
 * row from the list with position-based notifications.
 */
package com.selnetra.marketcore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnetra.marketcore.AttentionGamePresenter;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ActionCallback;
import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.ui.AppDetailActivity;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.PackageUtils;
import com.selnetra.marketcore.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GameAttentionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GameInfo> games = new ArrayList<>();

    private Context context;

    public GameAttentionAdapter(List<GameInfo> games, Context context) {
        this.games = games;
        this.context = context;
    }

    /**
     * Replaces the list without any notify call.
     */
    public void setGames(List<GameInfo> games) {
        this.games = games;
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_attention,parent,false);
        return new GameAttentionHolder(view);
    }

    private void onOpenDetailClick(GameInfo gameInfo,View view) {
        AppDetailActivity.start(context,gameInfo.getPkg(),gameInfo.dumpJson(),null);
    }

    /**
     * The download and update taps open the same detail screen as tapping the row; they differ
     * only in the log line.
     */
    private void onDownloadClick(GameInfo gameInfo,View view) {
        LogUtil.log("APP改版", "关注的游戏下载");
        AppDetailActivity.start(context,gameInfo.getPkg(),gameInfo.dumpJson(),null);
    }

    private void onUpdateClick(GameInfo gameInfo,View view) {
        LogUtil.log("APP改版", "关注的游戏更新");
        AppDetailActivity.start(context,gameInfo.getPkg(),gameInfo.dumpJson(),null);
    }

    /**
     * The row is removed inside the callback's onStart, so it leaves the list when the presenter
     * reports the start of the unfollow. onStop does nothing.
     */
    private void confirmRemoveAttention(GameInfo gameInfo, int position, View view) {
        AttentionGamePresenter.create(context).unfollowGame(gameInfo, new ActionCallback() {
            @Override
            public void onStart() {
                removeItem(position);
            }

            @Override
            public void onStop() {

            }
        });
    }

    /**
     * With more than one game, removes the tapped position and marks the later items as changed.
     * Their rebinding refreshes the positions captured in their unfollow listeners. For example,
     * removing position 1 of 5 games leaves 4 and rebinds positions 1 to 3. A single remaining
     * game is at index 0.
     */
    private void removeItem(int position) {
        if (games.size() > 1) {
            games.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, games.size() - position);
        }else {
            games.remove(0);
            notifyItemRemoved(0);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameAttentionHolder) {
            GameAttentionHolder gameHolder = (GameAttentionHolder) holder;
            final GameInfo gameInfo = games.get(position);
            com.bumptech.glide.Glide.with(context).load(gameInfo.getIcon()).placeholder(R.drawable.ic_icon_bg).into(gameHolder.iconView);
            gameHolder.nameView.setText(gameInfo.getGameName());
            gameHolder.sizeView.setText(gameInfo.getApkSize()/(1024*1024) + "MB");
            gameHolder.itemView.setOnClickListener(v->onOpenDetailClick(gameInfo,v));
            // Rows with a blank URL get both buttons disabled. Otherwise, index 0 of the
            // install-state array marks the game installed and index 1 enables update.
            if(StringUtil.isNonBlank(gameInfo.getUrl())) {
                boolean []isinstall=PackageUtils.checkInstallState(context,gameInfo);
                if(isinstall[0]) {
                    gameHolder.downButton.setText(R.string.Installed);
                    gameHolder.downButton.setEnabled(false);
                } else {
                    // Restores the label cached when the holder was created, since a recycled
                    // holder may still show the installed text.
                    gameHolder.downButton.setText(gameHolder.downText);
                    gameHolder.downButton.setEnabled(true);
                }
                if(isinstall[1])
                    gameHolder.updateButton.setEnabled(true);
                else  gameHolder.updateButton.setEnabled(false);
            }else {
                gameHolder.downButton.setEnabled(false);
                gameHolder.updateButton.setEnabled(false);
            }
            gameHolder.downButton.setOnClickListener(v->onDownloadClick(gameInfo,v));
            gameHolder.updateButton.setOnClickListener(v->onUpdateClick(gameInfo,v));
            // position is captured at bind time; removeItem's range notification rebinds later
            // rows so it stays current.
            gameHolder.attentionView.setOnClickListener(v->confirmRemoveAttention(gameInfo, position, v));
        }
    }


    class GameAttentionHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView sizeView;
        private Button downButton;
        private CharSequence downText;
        private Button updateButton;
        private TextView attentionView;

        public GameAttentionHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_game_icon);
            attentionView = itemView.findViewById(R.id.tv_attention);
            nameView = itemView.findViewById(R.id.tv_game_name);
            sizeView = itemView.findViewById(R.id.tv_game_size);
            downButton=itemView.findViewById(R.id.btn_down);
            // Keeps the layout's original button label so binding can put it back after showing
            // the installed text.
            downText = downButton.getText();
            updateButton=itemView.findViewById(R.id.btn_update);
        }
    }
}
