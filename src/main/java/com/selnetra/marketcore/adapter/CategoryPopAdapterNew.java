/*
 * Shows popular categories in a RecyclerView, one item per list entry, each with an icon and a
 * name. addCategories appends to the list created in the constructor and redraws. onBindViewHolder
 * fills position p from entry p and makes the whole item open CategoriesDetailActivity after
 * recording a stats event.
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
import com.selnetra.marketcore.bean.category.Popular;
import com.selnetra.marketcore.ui.CategoriesDetailActivity;
import com.selnetra.marketcore.utils.StatsUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryPopAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Popular> categories;

    public CategoryPopAdapterNew(Context context) {
        this.context = context;
        ensureCategoryList();
    }

    /**
     * Records the tap with StatsUtil, using the id as a string. It then passes the name as "title"
     * and the id as "topic_id" to CategoriesDetailActivity. The view argument is not read.
     */
    private void openCategoryDetail(Popular category, View view) {
        StatsUtil.trackCategoryPopular(context, "" + category.getCategoryId());
        Intent intent = new Intent();
        intent.putExtra("title", category.getCategoryName());
        intent.putExtra("topic_id", category.getCategoryId());
        intent.setClass(context, CategoriesDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Runs from the constructor, so categories is non-null and getItemCount can call size()
     * directly.
     */
    private void ensureCategoryList() {
        if (categories == null) {
            categories = new ArrayList<>();
        }

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_pop_item_new, parent, false);
        return new PopViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof PopViewHolder) {
            PopViewHolder popHolder = (PopViewHolder) holder;
            // The click lambda captures this entry, so a tap opens the category shown when the row
            // was bound.
            final Popular popCategory = categories.get(position);
            Glide.with(context).load(popCategory.getCategoryIcon()).into((popHolder).iv);
            popHolder.tv.setText(popCategory.getCategoryName());
            popHolder.itemView.setOnClickListener(view -> openCategoryDetail(popCategory, view));
        }


    }

    /**
     * Null or empty input is ignored. Otherwise items are appended to the existing entries and
     * every row is redrawn.
     */
    public void addCategories(List<Popular> categories) {
        if (categories != null && categories.size() > 0) {
            this.categories.addAll(categories);
            notifyDataSetChanged();
        }
    }


    class PopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.iv)
        ImageView iv;

        public PopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
