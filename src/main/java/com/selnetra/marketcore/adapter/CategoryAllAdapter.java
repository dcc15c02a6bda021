/*
 * Lists all categories under one header row in a RecyclerView and opens a category's detail screen
 * on tap. The backing list is created empty in the constructor and grows only through
 * addCategories, which refreshes the view. Row positions are offset by one from list indexes
 * because position 0 is the header.
 */
package com.selnetra.marketcore.adapter;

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
import com.selnetra.marketcore.bean.category.Data;
import com.selnetra.marketcore.ui.CategoriesDetailActivity;
import com.selnetra.marketcore.utils.StatsUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryAllAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Data> dataList;

    public CategoryAllAdapter(Context context) {
        this.context = context;
        initList();
    }

    private void openCategory(Data data, View view) {
        // Sends the category id as a string to StatsUtil, then opens CategoriesDetailActivity with
        // the name as "title" and the id as "topic_id".
        StatsUtil.trackCategoryAll(context, data.getCategoryId() + "");
        Intent intent = new Intent();
        intent.putExtra("title", data.getCategoryName());
        intent.putExtra("topic_id", data.getCategoryId());
        intent.setClass(context, CategoriesDetailActivity.class);
        context.startActivity(intent);
    }

    private void initList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        // The header is counted only when there is data: 0 categories give 0 rows, and 3 give 4.
        return dataList.size() > 0 ? dataList.size() + 1 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, type 1; every later position is type 2.
        return position > 0 ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category__all_item, parent, false);
            return new AllViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category__all_item_head, parent, false);
            return new HeaderViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AllViewHolder) {
            // Shifts back by one for the header, so position 1 shows index 0. The border is hidden
            // on the last row, where position equals the list size; with 3 categories that is
            // position 3.
            Data data = dataList.get(position - 1);
            AllViewHolder viewHolder = (AllViewHolder) holder;
            viewHolder.tv_title.setText(data.getCategoryName());
            Glide.with(context).load(data.getCategoryIcon()).placeholder(R.drawable.ic_icon_bg).into(viewHolder.icon);
            viewHolder.bottom_border.setVisibility(position == dataList.size() ? View.INVISIBLE : View.VISIBLE);
            viewHolder.itemView.setOnClickListener(view -> openCategory(data, view));
        }
    }

    public void addCategories(List<Data> dataList) {
        // Null or empty input is ignored, with no refresh.
        if (dataList != null && dataList.size() > 0) {
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    class AllViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView tv_title;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.bottom_border)
        View bottom_border;

        public AllViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The header has no fields and shows only its layout.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
