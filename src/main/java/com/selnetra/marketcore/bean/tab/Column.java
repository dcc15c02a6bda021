/*
 * Pairs a numbered, titled column with its list of GameInfo entries. The list reference is stored
 * and returned as given, and it stays null until setData is called.
 */
package com.selnetra.marketcore.bean.tab;

import com.selnetra.marketcore.bean.base.GameInfo;

import java.util.List;

public class Column {

    private int columnId;
    private String title;

    private List<GameInfo> data;

    public int getColumnId() {
        return columnId;
    }

    public String getTitle() {
        return title;
    }


    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<GameInfo> getData() {
        return data;
    }

    public void setData(List<GameInfo> data) {
        this.data = data;
    }
}
