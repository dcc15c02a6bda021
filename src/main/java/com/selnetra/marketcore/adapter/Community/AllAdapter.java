/*
 * Shows community categories, each row a category name above a nested RecyclerView listing that
 * category's entries through AllItemAdapter. A category whose entry list is empty has its row
 * container set to GONE, so it takes no space. Every bind builds a fresh inner adapter over the
 * category's own list.
 */
package com.selnetra.marketcore.adapter.Community;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.Community.CommunityAllBean;

import java.util.List;

public class AllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CommunityAllBean.DataBean> data;

    public AllAdapter(Context context, List<CommunityAllBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor throws here.
        return this.data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_all_normal, parent, false);
        return new ViewHolder_NORMAL(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder_NORMAL) {
            ViewHolder_NORMAL holder = (ViewHolder_NORMAL) viewHolder;
            CommunityAllBean.DataBean item = data.get(position);
            // getDataList must not be null. An empty list hides the row and returns before the
            // title or inner list are set.
            if (item.getDataList().size() == 0) {
                holder.linearLayout.setVisibility(View.GONE);
                return;
            }
            // Rows are recycled, so a row hidden for an empty category must be made visible again
            // when it is rebound to a category with entries.
            holder.linearLayout.setVisibility(View.VISIBLE);
            holder.tvCommunityAllCategory.setText(item.getName());
            // A new AllItemAdapter is made on each bind, so entries always match the category now
            // bound to this row.
            AllItemAdapter adapter = new AllItemAdapter(context, item.getDataList());
            // LinearLayoutManager defaults to a vertical list.
            holder.rv.setLayoutManager(new LinearLayoutManager(context));
            holder.rv.setAdapter(adapter);
        }
    }

    class ViewHolder_NORMAL extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_community_all_category)
        TextView tvCommunityAllCategory;
        @BindView(R.id.rv_community_all_category)
        RecyclerView rv;
        @BindView(R.id.ll_community_all)
        LinearLayout linearLayout;

        public ViewHolder_NORMAL(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView through the matching ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }
}
