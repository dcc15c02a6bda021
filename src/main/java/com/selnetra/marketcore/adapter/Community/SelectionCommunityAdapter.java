/*
 * Shows one row per community category, each holding the category name and a nested vertical list
 * of that category's entries fed to a SelectCommunityItemAdapter. The outer list passed to the
 * constructor is kept by reference, so changes the caller makes to it show only after the caller
 * notifies this adapter. Every row uses the same layout and holder type, and the holder type check
 * in onBindViewHolder always matches.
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
import com.selnetra.marketcore.bean.Community.CommunitySelectBean;

import java.util.List;

public class SelectionCommunityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CommunitySelectBean.DataBean> beans;
    private Context context;
    public SelectionCommunityAdapter(Context context, List<CommunitySelectBean.DataBean> beans) {
        this.context=context;
        this.beans=beans;
    }
    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
            // viewType is ignored, so every row inflates the normal layout; passing false uses
            // parent only for layout params, since RecyclerView attaches the row itself.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_all_normal, parent, false);
            holder = new ViewHolder_NORMAL(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder_NORMAL) {
            ViewHolder_NORMAL mholder = (ViewHolder_NORMAL) holder;
            CommunitySelectBean.DataBean bean=beans.get(position);
            // A category with no entries collapses its whole row, so a list of three categories
            // where the second is empty shows two rows; the title and nested list are then left as
            // they were.
            if(bean.getDataList().size()==0){
                mholder.linearLayout.setVisibility(View.GONE);
            }else {
                // a recycled holder may have been hidden for an empty category
                mholder.linearLayout.setVisibility(View.VISIBLE);
                mholder.tvCommunityAllCategory.setText(bean.getName());
                // A fresh inner adapter and layout manager are built on each bind, so a recycled
                // holder shows the entries of the category now at this position.
                SelectCommunityItemAdapter adapter = new SelectCommunityItemAdapter(context, bean.getDataList());
                mholder.rv.setLayoutManager(new LinearLayoutManager(context));
                mholder.rv.setAdapter(adapter);
            }
        }

    }

    class ViewHolder_NORMAL extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_community_all)
        LinearLayout linearLayout;
        @BindView(R.id.tv_community_all_category)
        TextView tvCommunityAllCategory;
        @BindView(R.id.rv_community_all_category)
        RecyclerView rv;
        public ViewHolder_NORMAL(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
