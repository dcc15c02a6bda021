/*
 * Wires the column row holder to its title text and nested grid list by id, throwing with the
 * field name if either is missing or of another type; unbind releases both references.
 */
package com.selnetra.marketcore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class TopicAdapter$ListViewHolder_1_ViewBinding implements Unbinder {
    private TopicAdapter.ListViewHolder_1 target;

    public TopicAdapter$ListViewHolder_1_ViewBinding(TopicAdapter.ListViewHolder_1 target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_part_title, "field 'tv_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.part_child_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TopicAdapter.ListViewHolder_1 target = this.target;
        // After this line the binding holds no holder, so any later unbind throws at the check
        // above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.recyclerView = null;
    }
}
