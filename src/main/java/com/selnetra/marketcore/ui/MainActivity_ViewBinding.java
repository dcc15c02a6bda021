/*
 * Binds MainActivity's views by id into its fields in the constructor and clears them in unbind.
 * Each lookup needs the view to exist with the given type, so a layout missing any of these ids
 * fails at bind time with an error naming the field. Clicks on the message icon and the search
 * icon both go to the same target.onViewClicked, which gets the clicked view. The binder keeps
 * those two views so unbind can take their listeners off again. unbind may run only once.
 */
package com.selnetra.marketcore.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.CircleImageView.CircleImageView;
import com.selnetra.marketcore.viewpager.MyViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can remove this view's click listener after the activity's field has been
   * cleared.
   */
  private View ivMassageView;

  private View ivSearchRevisonView;

  /**
   * The lookups do not depend on one another. The first missing id throws out of the constructor
   * and leaves the fields bound before it set.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.rbTab1 = Utils.findRequiredViewAsType(source, R.id.rb_tab1, "field 'rbTab1'", RadioButton.class);
    target.rbTab2 = Utils.findRequiredViewAsType(source, R.id.rb_tab2, "field 'rbTab2'", RadioButton.class);
    target.rbTab3 = Utils.findRequiredViewAsType(source, R.id.rb_tab3, "field 'rbTab3'", RadioButton.class);
    target.rbTab4 = Utils.findRequiredViewAsType(source, R.id.rb_tab4, "field 'rbTab4'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", MyViewPager.class);
    // Found once as a plain View so the same instance can be cast into the field, stored for
    // unbind and given a listener. The description names both the field and the method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_massage, "field 'ivMassage' and method 'onViewClicked'");
    target.ivMassage = Utils.castView(view, R.id.iv_massage, "field 'ivMassage'", ImageView.class);
    ivMassageView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTopMainRevison = Utils.findRequiredViewAsType(source, R.id.et_top_main_revison, "field 'etTopMainRevison'", EditText.class);
    target.tvTitleRevison = Utils.findRequiredViewAsType(source, R.id.tv_title_revison, "field 'tvTitleRevison'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search_revison, "field 'ivSearchRevison' and method 'onViewClicked'");
    target.ivSearchRevison = Utils.castView(view, R.id.iv_search_revison, "field 'ivSearchRevison'", ImageView.class);
    ivSearchRevisonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btTab1 = Utils.findRequiredViewAsType(source, R.id.bt_tab1, "field 'btTab1'", Button.class);
    target.btTab2 = Utils.findRequiredViewAsType(source, R.id.bt_tab2, "field 'btTab2'", Button.class);
    target.btTab3 = Utils.findRequiredViewAsType(source, R.id.bt_tab3, "field 'btTab3'", Button.class);
    target.btTab4 = Utils.findRequiredViewAsType(source, R.id.bt_tab4, "field 'btTab4'", Button.class);
    target.ivStateIc = Utils.findRequiredViewAsType(source, R.id.iv_state_ic, "field 'ivStateIc'", CircleImageView.class);
    target.tvStateLanguage = Utils.findRequiredViewAsType(source, R.id.tv_state_language, "field 'tvStateLanguage'", TextView.class);
    target.ivGame = Utils.findRequiredViewAsType(source, R.id.iv_game, "field 'ivGame'", ImageView.class);
    target.ivGame2 = Utils.findRequiredViewAsType(source, R.id.iv_game2, "field 'ivGame2'", ImageView.class);
    target.languageRl = Utils.findRequiredViewAsType(source, R.id.language_rl, "field 'languageRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is set to null just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbTab1 = null;
    target.rbTab2 = null;
    target.rbTab3 = null;
    target.rbTab4 = null;
    target.radioGroup = null;
    target.vp = null;
    target.ivMassage = null;
    target.etTopMainRevison = null;
    target.tvTitleRevison = null;
    target.ivSearchRevison = null;
    target.btTab1 = null;
    target.btTab2 = null;
    target.btTab3 = null;
    target.btTab4 = null;
    target.ivStateIc = null;
    target.tvStateLanguage = null;
    target.ivGame = null;
    target.ivGame2 = null;
    target.languageRl = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    ivMassageView.setOnClickListener(null);
    ivMassageView = null;
    ivSearchRevisonView.setOnClickListener(null);
    ivSearchRevisonView = null;
  }
}
