/*
 * Shows categories as a list of radio buttons with at most one checked, tracked by
 * selectedPosition rather than by the buttons themselves. Each bind sets a button's text and
 * checks it only when its row equals selectedPosition. A click that leaves the button checked
 * moves the selection, rebinds the previously selected row so it clears, and reports the new
 * position and its Data to the registered listener.
 */
package com.selnetra.marketcore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.category.Data;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Data> categories = new ArrayList<>();
    private Context context;
    /**
     * -1 means nothing is selected, so no row is checked on first display.
     */
    private int selectedPosition = -1;
    private OnCategorySelectedListener listener;

    public CategoryAdapter(Context context,List<Data> categories) {
        this.context=context;
        this.categories=categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_category_alltype, parent, false);

        return new CategoryViewHolder(itemView);


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Data category = categories.get(position);
            if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;

            categoryHolder.radioButton.setText(category.getCategoryName());
            // 设置新的点击监听器
                categoryHolder.radioButton.setOnClickListener(view -> onItemClick(categoryHolder, position, view));

                // Holders are reused across rows, so a recycled button may still be checked from
                // another row; the state is therefore set from selectedPosition on every bind.
                categoryHolder.radioButton.setChecked(selectedPosition == position ? true : false);

            }
    }


    public void setOnItemSelectedListener(OnCategorySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Only swaps the list reference; no rebind is requested here and selectedPosition is kept.
     */
    public void setCategories(List<Data> categories) {
        this.categories = categories;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.rb_game_type);

        }
    }

    public interface OnCategorySelectedListener {
        void onCategorySelected(int position, Data category);
    }
    private void selectItem(CategoryViewHolder holder, int position) {
        Data category = categories.get(position);
        // 更新 selectedPosition
        int previouslySelected = selectedPosition;
        // Example: with row 2 selected and row 5 clicked, row 2 is rebound and unchecks, while row
        // 5 is checked directly below without a rebind.
        selectedPosition = position;
        notifyItemChanged(previouslySelected);

        // 设置当前点击的 RadioButton 为选中状态
        holder.radioButton.setChecked(true);

        // 通知监听器
        if (listener != null) {
            listener.onCategorySelected(position, category);
        }
    }

    private void onItemClick(CategoryViewHolder holder, int position, View view) {

        // The listener fires only if the button reports checked after the click.
        if(holder.radioButton.isChecked()){
            selectItem(holder, position);

        }
    }
}
