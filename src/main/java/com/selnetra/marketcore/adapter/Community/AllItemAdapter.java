/*
 * Shows the entries of one community category, each with an icon, a name and a collect icon.
 * Tapping the collect icon calls CommunityApi.setFollow with the entry's id, type and current like
 * flag. When the callback's onRetry runs, the adapter updates the entry's state, the shared
 * collected field and the icon. Tapping the row itself opens a person screen or a community
 * screen, chosen by the entry's type. The list given to the constructor is used as is, so flag
 * changes land on the caller's objects.
 */
package com.selnetra.marketcore.adapter.Community;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.ActionErrorCallback;
import com.selnetra.marketcore.CommunityApi;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.Community.CommunityAllBean;
import com.selnetra.marketcore.bean.EventBean.CommunityFavoriteEvent;
import com.selnetra.marketcore.ui.tab.tab3.CommunityDetailActivity;
import com.selnetra.marketcore.ui.tab.tab3.OtherPersonActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CommunityAllBean.DataBean.DataListBean> items;
    /**
     * Set from the row on each bind and from the row's flipped flag when a follow call comes back
     * through onRetry.
     */
    private boolean collected;

    public AllItemAdapter(Context context, List<CommunityAllBean.DataBean.DataListBean> dataList) {
        this.context = context;
        this.items = dataList;
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor throws here.
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row's layout params while
        // RecyclerView attaches the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_all_all, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            final CommunityAllBean.DataBean.DataListBean item = items.get(position);
            // The icon below is chosen from the item's own flag, because one field is shared by
            // every row and holds only the value last written.
            collected = item.isIs_like();
            Glide.with(context).load(item.getIcon()).into(holder.ivCommunityAllIcon);
            holder.tvCommunityAllText.setText(item.getName());
            // Both branches set a drawable because a recycled row may still show the icon of the
            // item it held before.
            if (collected) {
                holder.ivCommunityAllCollect.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_community_collect));
            } else {
                holder.ivCommunityAllCollect.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_community_uncollect));
            }
            holder.ivCommunityAllCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag passed is read at click time, so it reflects any flip made by an
                    // earlier onRetry. For example, a row with is_like false sends false.
                    CommunityApi.setFollow(context, item.getId(), item.getType(), item.isIs_like(), new ActionErrorCallback() {
                        @Override
                        public void onError(int code, String msg) {

                        }

                        // The change takes effect here: it posts CommunityFavoriteEvent, then
                        // flips the item's flag, collected and the icon to match.
                        @Override
                        public void onRetry() {
                            EventBus.getDefault().post(new CommunityFavoriteEvent());
                            item.setIs_like(!item.isIs_like());
                            // Continuing the example, the flag becomes true here, and the
                            // collected drawable is shown. Because the flip is on the item, a
                            // later bind of this position also shows the collected icon.
                            collected = item.isIs_like();
                            if (collected) {
                                holder.ivCommunityAllCollect.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_community_collect));
                            } else {
                                holder.ivCommunityAllCollect.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_community_uncollect));
                            }
                        }
                    });

                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 is a user, type 2 is a community
                    switch (item.getType()){
                        // Any type other than 1 or 2 matches no case, so tapping the row does
                        // nothing.
                        case 1:
                            Intent intent = new Intent(context, OtherPersonActivity.class);
                            // The id travels as a String, e.g. 7 becomes "7".
                            intent.putExtra("user_id", item.getId()+"");
                            context.startActivity(intent);
                            break;
                        case 2:
                            Intent intent1 = new Intent(context, CommunityDetailActivity.class);
                            // Same String form of the id, sent under "community_id".
                            intent1.putExtra("community_id", item.getId() + "");
                            context.startActivity(intent1);
                            break;
                    }
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_community_all_icon)
        ImageView ivCommunityAllIcon;
        @BindView(R.id.tv_community_all_text)
        TextView tvCommunityAllText;
        @BindView(R.id.iv_community_collect)
        ImageView ivCommunityAllCollect;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView through the matching ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }
}
