package com.selnetra.marketcore.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.selnetra.marketcore.R;

/**
 * The reply box: an input hinted with who is answered, a send button and a retract icon, both
 * reported to the one click listener. Like CommentPopupWindow it dims the activity while shown;
 * the caller's dismiss listener restores it.
 */
public class CommentReplyPopupWindow extends PopupWindow {
    private final EditText etReply;

    public CommentReplyPopupWindow(Activity activity, View.OnClickListener onClickListener, String hint) {
        super(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.comment_reply_popwindow, null);
        etReply = contentView.findViewById(R.id.et_comment);
        etReply.setHint(hint);
        contentView.findViewById(R.id.btn_comment_comment_reply).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.iv_retract_reply).setOnClickListener(onClickListener);

        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 0.7f;
        activity.getWindow().setAttributes(attributes);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public String getReplyText() {
        return etReply.getText().toString();
    }
}
