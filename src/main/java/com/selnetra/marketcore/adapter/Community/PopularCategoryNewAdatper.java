/*
 * Lists community categories as rows, each with a name and a Glide-loaded icon, and opens
 * CommunityDetailActivity with the category id when a row is tapped. Unlike the button-based
 * category adapter, it keeps no selection state, and the list arrives through setCategories rather
 * than the constructor.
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
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.Community.CommunityV2Bean;
import com.selnetra.marketcore.ui.tab.tab3.CommunityDetailActivity;

import java.util.List;

public class PopularCategoryNewAdatper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setCategories runs. getItemCount reads its size with no null check, so the list
     * must be set before the adapter is asked for a count.
     */
    private List<CommunityV2Bean.CommunityListBean> categories;
    private Context context;

    public PopularCategoryNewAdatper(Context context) {
        this.context= context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_popular_category_new, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            CommunityV2Bean.CommunityListBean communityItem = categories.get(position);

            viewHolder.tvCommunityName.setText(communityItem.getPlate());

            Glide.with(context)
                    .load(communityItem.getIcon())
                    .into(viewHolder.ivCommunityIcon);

            // Each bind replaces the click listener, so a recycled row opens the category it
            // currently shows.
            viewHolder.itemView.setOnClickListener(view -> openCommunity(communityItem,view));

        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Stores the list without notifying the adapter, so the caller must trigger the refresh.
     */
    public void setCategories(List<CommunityV2Bean.CommunityListBean> categories, RecyclerView recyclerView) {
        this.context = context;
        this.categories = categories;
    }




    //*********************************************************Button Click Event********************************************************************************************************************************************
    //*********************************************************Button Click Event********************************************************************************************************************************************
    //*********************************************************Button Click Event********************************************************************************************************************************************

    private void openCommunity(CommunityV2Bean.CommunityListBean communityItem, View v) {
        // Starts through the stored context, passing the category id under "community_id".
        Intent intent = new Intent(context,CommunityDetailActivity.class);
        intent.putExtra("community_id",communityItem.getId());
        context.startActivity(intent);
    }

    //*********************************************************ViewHolder********************************************************************************************************************************************
    //*********************************************************ViewHolder********************************************************************************************************************************************
    //*********************************************************ViewHolder********************************************************************************************************************************************

    class ViewHolder extends  RecyclerView.ViewHolder{

        /**
         * ButterKnife.bind in the constructor fills both annotated fields from the row view.
         */
        @BindView(R.id.tv_community_name)
        TextView tvCommunityName;
        @BindView(R.id.iv_community_icon)
        ImageView ivCommunityIcon;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
