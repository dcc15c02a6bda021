/*
 * Connects GameRevisionFragment's four view fields to their ids in the inflated layout, checking
 * each view's type, and sets them all back to null on unbind. The target is cleared first, so a
 * second unbind throws IllegalStateException.
 */
package com.selnetra.marketcore.ui.tab.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class GameRevisionFragment_ViewBinding implements Unbinder {
    private GameRevisionFragment target;

    public GameRevisionFragment_ViewBinding(GameRevisionFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or its view is not of the given class, so a
        // layout that drops one of these ids fails at bind time.
        target.rlGametypeSelect = Utils.findRequiredViewAsType(source, R.id.rl_gametype_select, "field 'rlGametypeSelect'", RelativeLayout.class);
        target.fgTab2New = Utils.findRequiredViewAsType(source, R.id.fg_tab2_new, "field 'fgTab2New'", FrameLayout.class);
        target.fgTab2Gamelist = Utils.findRequiredViewAsType(source, R.id.fg_tab2_gamelist, "field 'fgTab2Gamelist'", FrameLayout.class);
        target.rvAllgameType = Utils.findRequiredViewAsType(source, R.id.rv_allgame_type, "field 'rvAllgameType'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GameRevisionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlGametypeSelect = null;
        target.fgTab2New = null;
        target.fgTab2Gamelist = null;
        target.rvAllgameType = null;
    }
}
