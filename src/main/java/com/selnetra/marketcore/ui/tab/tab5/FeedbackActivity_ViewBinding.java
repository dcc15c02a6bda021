package com.selnetra.marketcore.ui.tab.tab5;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ViewFinder;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        target.ivBlack = ViewFinder.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
        target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.vsShare = ViewFinder.findRequiredViewAsType(source, R.id.vs_share, "field 'vsShare'", ViewStub.class);
        target.etSaySomething = ViewFinder.findRequiredViewAsType(source, R.id.et_say_something, "field 'etSaySomething'", EditText.class);
        target.tvLimit = ViewFinder.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
        target.etAdress = ViewFinder.findRequiredViewAsType(source, R.id.et_Adress, "field 'etAdress'", EditText.class);
        target.btnSummit = ViewFinder.findRequiredViewAsType(source, R.id.btn_summit, "field 'btnSummit'", Button.class);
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
