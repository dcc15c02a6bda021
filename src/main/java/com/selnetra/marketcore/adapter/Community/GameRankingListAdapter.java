/*
 * Shows a game leaderboard where each row has a user avatar, name, score and numeric rank, with a
 * medal image for the top three places. The adapter inflates one row layout for every item and
 * fills it from the bean at that position. Avatar taps open another user's profile, but nothing
 * happens for the current user or for a user id of "0".
 */
package com.selnetra.marketcore.adapter.Community;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.Community.GameRankingBean;
import com.selnetra.marketcore.ui.tab.tab3.OtherPersonActivity;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;

import java.util.List;

/**
 * Only one view type is used, so every row comes from item_gameranking.
 */
public class GameRankingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GameRankingBean.RankListBean> items;

    public GameRankingListAdapter(Context context, List<GameRankingBean.RankListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; unlike the comment adapter, there is no null guard here.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gameranking, parent, false);
        GameRankingListAdapter.ViewHolder viewHolder = new GameRankingListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameRankingListAdapter.ViewHolder) {
            // The avatar image is loaded asynchronously into ivIcon from the bean's icon URL.
            DrawableTypeRequest<String> load = Glide.with(context).load(items.get(position).getHead_icon());
            GameRankingListAdapter.ViewHolder mHolder = (GameRankingListAdapter.ViewHolder) holder;
            load.into(mHolder.ivIcon);
            mHolder.tvName.setText(items.get(position).getName());
            // The score view shows the bean's getRank value, while the numeric position comes from
            // getRanking below.
            mHolder.tvScore.setText(items.get(position).getRank());
            // getRanking must be an integer string, or parseInt throws while binding.
            int posi = Integer.parseInt(items.get(position).getRanking());
            mHolder.tvRank.setText(posi + "");
            // only the top three ranks get a badge
            Drawable drawable = null;
            // Ranks other than 1 to 3 leave drawable null, so setBackgroundDrawable clears any
            // medal left on a recycled row.
            switch (posi) {
                case 1:
                    drawable = context.getResources().getDrawable(R.drawable.ic_top_1);
                    break;
                case 2:
                    drawable = context.getResources().getDrawable(R.drawable.ic_top_2);
                    break;
                case 3:
                    drawable = context.getResources().getDrawable(R.drawable.ic_top_3);
                    break;
            }
            mHolder.ivRank.setBackgroundDrawable(drawable);
            mHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A user id of "0" ends the tap with no action. The avatar's own user id also
                    // does nothing, so only other users' profiles open.
                    if(items.get(position).getUser_id().equals("0")) {
                        return;
                    }
                    if (!items.get(position).getUser_id().equals(RegisterPrefs.getUserId(context))) {
                        // Unlike the comment adapter, no NEW_TASK flag is set, so context is
                        // expected to be able to start activities directly.
                        Intent intent = new Intent(context, OtherPersonActivity.class);
                        intent.putExtra("user_id", items.get(position).getUser_id());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.iv_rank)
        ImageView ivRank;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
