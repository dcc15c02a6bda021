/*
 * Binds fields of AppDetailFragment to views found under the fragment's inflated root and clears
 * them again in unbind. Every lookup is required and cast to the field's declared type, so a
 * missing id or wrong type fails construction. No listeners are attached here; the fragment sets
 * its own click and touch handlers. unbind may run only once per binding object.
 */
package com.selnetra.marketcore.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.ExpandableTextView.ExpandableTextView;

public class AppDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null to detect a repeat call.
     */
    private AppDetailFragment target;

    /**
     * The source is the root returned by inflating the fragment layout. Each required lookup
     * throws with the quoted field name if the id is absent.
     */
    public AppDetailFragment_ViewBinding(AppDetailFragment target, View source) {
        this.target = target;

        target.llMod = Utils.findRequiredViewAsType(source, R.id.ll_mod, "field 'llMod'", LinearLayout.class);
        target.rvMod = Utils.findRequiredViewAsType(source, R.id.rv_mod, "field 'rvMod'", RecyclerView.class);
        target.svDetail = Utils.findRequiredViewAsType(source, R.id.sv_detail, "field 'svDetail'", ScrollView.class);
        target.exTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'exTextView'", ExpandableTextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listView_detail, "field 'listview'", RecyclerView.class);
        target.tv_developers = Utils.findRequiredViewAsType(source, R.id.tv_developers, "field 'tv_developers'", TextView.class);
        target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_categories, "field 'tv_category'", TextView.class);
        target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
        target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
        target.ll_mod_guide = Utils.findRequiredViewAsType(source, R.id.ll_mod_guide, "field 'll_mod_guide'", LinearLayout.class);
        target.ivBusiness = Utils.findRequiredViewAsType(source, R.id.iv_business, "field 'ivBusiness'", ImageView.class);
        target.llStrategy = Utils.findRequiredViewAsType(source, R.id.ll_strategy, "field 'llStrategy'", LinearLayout.class);
        target.llFiction = Utils.findRequiredViewAsType(source, R.id.ll_fiction, "field 'llFiction'", LinearLayout.class);
        target.llGameAbout = Utils.findRequiredViewAsType(source, R.id.ll_gameAbout, "field 'llGameAbout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AppDetailFragment target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind fails at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llMod = null;
        target.rvMod = null;
        target.svDetail = null;
        target.exTextView = null;
        target.listview = null;
        target.tv_developers = null;
        target.tv_category = null;
        target.tv_size = null;
        target.tv_version = null;
        target.tv_update = null;
        target.ll_mod_guide = null;
        target.ivBusiness = null;
        target.llStrategy = null;
        target.llFiction = null;
        target.llGameAbout = null;
    }
}
