/*
 * Assigns RankNewFragment's pager, radio group and button from the inflated layout, checking each
 * type, and nulls them on unbind. Clearing the target first makes a second unbind throw
 * IllegalStateException.
 */
package com.selnetra.marketcore.ui.tab.tab2;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.viewpager.MyViewPager;

public class RankNewFragment_ViewBinding implements Unbinder {
    private RankNewFragment target;

    public RankNewFragment_ViewBinding(RankNewFragment target, View source) {
        this.target = target;

        target.vp = Utils.findRequiredViewAsType(source, R.id.vp_rank, "field 'vp'", MyViewPager.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_rank, "field 'radioGroup'", RadioGroup.class);
        // The button field rb2 is bound to the id bt; a layout without that id, or with a
        // non-Button there, throws at bind time.
        target.rb2 = Utils.findRequiredViewAsType(source, R.id.bt, "field 'rb2'", Button.class);
    }

    @Override
    public void unbind() {
        RankNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp = null;
        target.radioGroup = null;
        target.rb2 = null;
    }
}
