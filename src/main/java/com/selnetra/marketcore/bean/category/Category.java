/*
 * Mutable holder of one category's group, id, name and icon. widthCategory sets all four in one
 * call and returns the same object, so an instance can be built and filled in one expression, as
 * in new Category().widthCategory(...).
 */
package com.selnetra.marketcore.bean.category;

public class Category {

    private int group;
    private int categoryId;
    private String name;
    private String categoryIcon;

    public int getGroup() {
        return group;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    @Override
    public String toString() {
        return "Category{" +
                "group=" + group +
                ", categoryId=" + categoryId +
                ", name='" + name + '\'' +
                ", categoryIcon='" + categoryIcon + '\'' +
                '}';
    }

    /**
     * Overwrites all four fields and returns this rather than a copy, so calling it on a shared
     * Category changes it for every holder.
     */
    public Category widthCategory(int group, int categoryId, String name, String categoryIcon) {
        this.group = group;
        this.categoryId = categoryId;
        this.name = name;
        this.categoryIcon = categoryIcon;
        return this;
    }
}
