/*
 * Builds a full-width popup for writing a comment with a star rating, inflating comment_popwindow
 * and binding its views through ButterKnife. The host activity's window is dimmed in the
 * constructor, not when the popup is shown, and the dismiss listener puts it back to full opacity.
 * One caller-supplied click listener serves both the submit button and the retract icon, and the
 * caller reads the input back through getCommentText and getRating.
 */
package com.selnetra.marketcore.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;

public class CommentPopupWindow extends PopupWindow {

    private Activity activity;
    private View contentView;

    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.btn_comment_comment)
    Button btnCommentComment;
    @BindView(R.id.tv_comment_comment)
    TextView tvCommentComment;
    @BindView(R.id.rb_comment)
    RatingBar rbComment;
    @BindView(R.id.iv_retract)
    ImageView ivRetract;

    public CommentPopupWindow(Activity mContext, View.OnClickListener onClickListener) {
        super(mContext);
        this.activity = mContext;
        // "layout_inflater" is the string value of Context.LAYOUT_INFLATER_SERVICE; inflating with
        // a null parent leaves sizing to the width and height set below.
        this.contentView = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.comment_popwindow, null);
        // Must run before the listeners are attached, since the bound view fields are null until
        // then.
        ButterKnife.bind(this, contentView);

        // Dims the whole activity window to 70% opacity behind the popup; restoreWindowAlpha
        // undoes this on dismiss.
        final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 0.7f;
        activity.getWindow().setAttributes(attributes);

        // Both views share one listener, so the caller has to tell them apart by view id.
        btnCommentComment.setOnClickListener(onClickListener);
        ivRetract.setOnClickListener(onClickListener);

        // 设置弹出窗体的View
        this.setContentView(this.contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Lets the soft keyboard open for the comment field and resizes the layout instead of
        // covering the popup.
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        this.setOutsideTouchable(true);
        // Focus is needed for the EditText to receive key input and for outside touches to dismiss
        // the popup.
        this.setFocusable(true);
        this.setOnDismissListener(this::restoreWindowAlpha);
    }

    private void restoreWindowAlpha() {
        final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1f;
        activity.getWindow().setAttributes(attributes);
    }

    public String getCommentText() {
        return etComment.getText().toString();
    }

    public String getRating() {
        // The float rating becomes text, e.g. four stars gives "4.0" and three and a half gives
        // "3.5".
        return rbComment.getRating() + "";
    }

}
