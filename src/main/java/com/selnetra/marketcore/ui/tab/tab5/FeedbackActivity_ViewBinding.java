/*
 * Connects FeedbackActivity's seven annotated view fields to views in its layout, and clears them
 * again later. The constructor finds each id under source, checks its class and writes it into the
 * activity's package-private field. unbind nulls its own activity reference before the fields, so
 * a second call throws IllegalStateException.
 */
package com.selnetra.marketcore.ui.tab.tab5;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        // A missing id, or a view whose class differs from the field's, makes ButterKnife throw
        // here and name the field, so renaming or retyping these views in the layout breaks the
        // page as soon as it opens.
        target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.vsShare = Utils.findRequiredViewAsType(source, R.id.vs_share, "field 'vsShare'", ViewStub.class);
        target.etSaySomething = Utils.findRequiredViewAsType(source, R.id.et_say_something, "field 'etSaySomething'", EditText.class);
        target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
        target.etAdress = Utils.findRequiredViewAsType(source, R.id.et_Adress, "field 'etAdress'", EditText.class);
        target.btnSummit = Utils.findRequiredViewAsType(source, R.id.btn_summit, "field 'btnSummit'", Button.class);
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBlack = null;
        target.tvTitle = null;
        target.vsShare = null;
        target.etSaySomething = null;
        target.tvLimit = null;
        target.etAdress = null;
        target.btnSummit = null;
    }
}
