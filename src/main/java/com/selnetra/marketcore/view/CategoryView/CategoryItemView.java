/*
 * Builds one tappable text label per category inside a single row that scrolls sideways, and wires
 * each label to start the category detail screen. setCategories clears the row before filling it,
 * so calling it again replaces the labels instead of adding to them.
 */
package com.selnetra.marketcore.view.CategoryView;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnetra.marketcore.bean.category.Data;
import com.selnetra.marketcore.ui.CategoriesDetailActivity;

import java.util.List;

/**
 * A row of category names; tapping one opens that category's games, as the category list does.
 */
public class CategoryItemView extends HorizontalScrollView {
    /**
     * The scroll view's one child; every label is added here rather than to the scroll view
     * itself.
     */
    private final LinearLayout row;

    public CategoryItemView(Context context) {
        this(context, null);
    }

    public CategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setCategories(List<Data> categories) {
        row.removeAllViews();
        // 12 dp of side padding in pixels, truncated by the cast; at density 2.0 this is 24 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // An empty list leaves the row empty.
        for (final Data data : categories) {
            TextView item = new TextView(getContext());
            item.setText(data.getCategoryName());
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, 0, padding, 0);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // data is final per loop pass, so each listener keeps its own category and
                    // sends its name and id under the keys "title" and "topic_id".
                    Intent intent = new Intent(getContext(), CategoriesDetailActivity.class);
                    intent.putExtra("title", data.getCategoryName());
                    intent.putExtra("topic_id", data.getCategoryId());
                    getContext().startActivity(intent);
                }
            });
            row.addView(item, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }
}
