/*
 * Shows popular categories in a RecyclerView, two per row, each cell with an icon and a name that
 * opens a category detail screen. addCategories appends to the list made in the constructor and
 * redraws every row. getItemCount turns the list size into a row count, and onBindViewHolder maps
 * row p to list indexes 2p and 2p+1. When the list size is odd, the last row fills only its first
 * cell and hides the second; borders are reset on each bind and hidden on the last row. A tap
 * records a stats event with the category id, then starts CategoriesDetailActivity.
 */
package com.selnetra.marketcore.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class CategoryPopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide loads, StatsUtil events and starting the detail activity.
     */
    private Context context;
    /**
     * Belongs to the adapter and grows only through addCategories; two consecutive entries make
     * one row.
     */
    private List<Popular> categories;

    public CategoryPopAdapter(Context context) {
        this.context = context;
        ensureCategoryList();
    }

    /**
     * Records the tap with StatsUtil, using the id as a string. It then starts
     * CategoriesDetailActivity with the name under "title" and the id under "topic_id". The view
     * argument is not read. This one is bound to the first cell of rows in an odd-sized list.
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
     * Same steps as openCategoryDetail; bound to the second cell of every non-last row in an
     * odd-sized list.
     */
    private void openCategoryDetailSecond(Popular category, View view) {
        StatsUtil.trackCategoryPopular(context, "" + category.getCategoryId());
        Intent intent = new Intent();
        intent.putExtra("title", category.getCategoryName());
        intent.putExtra("topic_id", category.getCategoryId());
        intent.setClass(context, CategoriesDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same steps as openCategoryDetail; bound to the second cell of every row when the list size
     * is even.
     */
    private void openCategoryDetailThird(Popular category, View view) {
        StatsUtil.trackCategoryPopular(context, "" + category.getCategoryId());
        Intent intent = new Intent();
        intent.putExtra("title", category.getCategoryName());
        intent.putExtra("topic_id", category.getCategoryId());
        intent.setClass(context, CategoriesDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same steps as openCategoryDetail; bound to the first cell of every row when the list size is
     * even.
     */
    private void openCategoryDetailFourth(Popular category, View view) {
        StatsUtil.trackCategoryPopular(context, "" + category.getCategoryId());
        Intent intent = new Intent();
        intent.putExtra("title", category.getCategoryName());
        intent.putExtra("topic_id", category.getCategoryId());
        intent.setClass(context, CategoriesDetailActivity.class);
        context.startActivity(intent);
    }


    /**
     * Runs from the constructor, so categories is non-null afterwards; addCategories and the
     * binding code rely on this.
     */
    private void ensureCategoryList(){
        if (categories == null) {
            categories = new ArrayList<>();
        }
        Log.e("test", "categories.size" + categories.size());
    }

    /**
     * Checked on each bind, so it reflects the list size at bind time rather than when the row was
     * created.
     */
    private boolean isEvenCount(){
        return categories.size() % 2 == 0;
    }

    // Two categories per row
    @Override
    public int getItemCount() {
        if (categories.size() > 0 && categories != null) {
            // Half the size, rounded up: 5 categories give 2 + 1 = 3 rows, and 4 give 2.
            return categories.size() % 2 == 0 ? categories.size() / 2 : categories.size() / 2 + 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single row type, so onCreateViewHolder ignores viewType and always inflates
        // the two-cell layout.
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category__pop_item, parent, false);
        return new PopViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof PopViewHolder) {
            PopViewHolder popHolder = (PopViewHolder) holder;
            // A reused holder may come from a last row, whose borders were hidden.
            popHolder.center_border.setVisibility(View.VISIBLE);
            popHolder.bottom_border.setVisibility(View.VISIBLE);
            // Every row has a first item at 2p; with 5 items, row 2 reads index 4.
            final Popular popCategory1 = categories.get(2 * position);
            Glide.with(context).load(popCategory1.getCategoryIcon())
                    .placeholder(R.drawable.ic_icon_bg)
                    .into((popHolder).icon1);
            popHolder.tv_title1.setText(popCategory1.getCategoryName());
            if (isEvenCount()) {

                final Popular popCategory2 = categories.get(2 * position + 1);
                Glide.with(context).load(popCategory2.getCategoryIcon())
                        .placeholder(R.drawable.ic_icon_bg)
                        .into((popHolder).icon2);
                popHolder.tv_title2.setText(popCategory2.getCategoryName());
                // Last row of an even list: 4 items give rows 0 and 1, and row 1 equals 4/2 - 1,
                // so it loses its bottom border.
                if (position == (categories.size() / 2 - 1)) {
                    popHolder.bottom_border.setVisibility(View.GONE);
                }
                popHolder.item1.setOnClickListener(view -> openCategoryDetailFourth(popCategory1, view));
                popHolder.item2.setOnClickListener(view -> openCategoryDetailThird(popCategory2, view));
            } else {
                // Last row of an odd list, e.g. position 2 of 5 (index 4 only). It has no second
                // item, so 2p+1 is never read here, and a reused holder's second item is emptied.
                if (position == (categories.size() + 1) / 2 - 1) {//最后一个
                    popHolder.center_border.setVisibility(View.GONE);
                    popHolder.bottom_border.setVisibility(View.GONE);
                    // Cancels any Glide load still pending for icon2, so an older request on a
                    // reused holder cannot fill the emptied cell later.
                    Glide.clear(popHolder.icon2);
                    popHolder.icon2.setImageDrawable(null);
                    popHolder.tv_title2.setText("");
                    popHolder.item2.setOnClickListener(null);
                } else {
                    final Popular popCategory2 = categories.get(2 * position + 1);
                    Glide.with(context).load(popCategory2.getCategoryIcon())
                            .placeholder(R.drawable.ic_icon_bg)
                            .into((popHolder).icon2);
                    popHolder.tv_title2.setText(popCategory2.getCategoryName());
                    popHolder.item2.setOnClickListener(view -> openCategoryDetailSecond(popCategory2, view));

                }
                popHolder.item1.setOnClickListener(view -> openCategoryDetail(popCategory1, view));
            }

        }


    }

    /**
     * Null or empty input is ignored. Otherwise items are appended, so repeated calls add up.
     * Every row is redrawn because a change between odd and even size moves which row is last and
     * how it is drawn.
     */
    public void addCategories(List<Popular> categories) {
        if (categories != null && categories.size() > 0) {
            this.categories.addAll(categories);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds one row: two clickable cells, each with an icon and a title, plus the center and
     * bottom border views that the adapter shows or hides.
     */
    class PopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.center_border)
        View center_border;
        @BindView(R.id.bottom_border)
        View bottom_border;
        @BindView(R.id.title1)
        TextView tv_title1;
        @BindView(R.id.title2)
        TextView tv_title2;
        @BindView(R.id.icon1)
        ImageView icon1;
        @BindView(R.id.icon2)
        ImageView icon2;
        @BindView(R.id.pop_item1)
        LinearLayout item1;
        @BindView(R.id.pop_item2)
        LinearLayout item2;

        public PopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
