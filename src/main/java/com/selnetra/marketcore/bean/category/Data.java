package com.selnetra.marketcore.bean.category;

/**
 * One game category: id (sent on as topic_id), name and icon.
 */
public class Data {

    private int categoryId;
    private String categoryName;
    private String categoryIcon;

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
