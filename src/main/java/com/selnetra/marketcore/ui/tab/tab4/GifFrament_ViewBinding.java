/*
 * Binds GifFrament's recycler view field from the inflated view by id and clears it on unbind. The
 * lookup is required, and a second unbind throws because the stored target is already null.
 */
package com.selnetra.marketcore.ui.tab.tab4;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

public class GifFrament_ViewBinding implements Unbinder {
    private GifFrament target;

    public GifFrament_ViewBinding(GifFrament target, View source) {
        this.target = target;

        target.listInfo = Utils.findRequiredViewAsType(source, R.id.list_info, "field 'listInfo'", AutoLoadRecyclerView.class);
    }

    @Override
    public void unbind() {
        GifFrament target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listInfo = null;
    }
}
