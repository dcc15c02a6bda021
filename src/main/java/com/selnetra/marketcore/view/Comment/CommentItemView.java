/*
 * Builds one comment row as a vertical LinearLayout inflated from item_comment_main, holding the
 * avatar, the floor of nested replies, the time, and the reply and close icons. Every constructor
 * delegates to the four-argument one, so initView always binds the child view fields before any
 * other method runs. Clicks inside the floor come back through onItemClick, which flips the
 * expanded flag. The reply listener reads the text from the reply popup and posts it through
 * CommentApi using the first entry of comments, so replyPopup and a non-empty comments list must
 * both be set before it fires.
 */
package com.selnetra.marketcore.view.Comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selnetra.marketcore.CommentApi;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.StringCallback;
import com.selnetra.marketcore.bean.detail.Comment;
import com.selnetra.marketcore.utils.ToastUtil;
import com.selnetra.marketcore.view.CommentReplyPopupWindow;

import java.util.List;

public class CommentItemView extends LinearLayout implements
        CommentFloorView.CommentFloorAdapter.ItemClickListener {
    View rootView;
    ImageView iconView;
    CommentFloorView floorView;
    TextView timeView;
    ImageView replayView;
    ImageView closeView;
    CommentReplyPopupWindow replyPopup;
    /**
     * Entries for this row: index 0 supplies the package, building, target user and id for a
     * reply, and the list's size picks the parent id prefix.
     */
    List<Comment.CommentInfoBean> comments;

    public CommentItemView(Context context) {
        this(context, null);
    }

    public CommentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CommentItemView(Context context, AttributeSet attrs,
                           int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Attaching to this (true) makes the layout's views children of this LinearLayout, which
        // is why the findViewById calls below can reach them.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_comment_main, this, true);
        getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        iconView = findViewById(R.id.iv_icon_comment_item);
        floorView = findViewById(R.id.comment_floor);
        timeView = findViewById(R.id.tv_time);
        replayView = findViewById(R.id.iv_replay);
        closeView = findViewById(R.id.iv_close);
    }

    /**
     * Starts true and flips on each floor click; only onItemClick changes it in this class.
     */
    private boolean expanded = true;

    @Override
    public void onItemClick() {
        // The up arrow is set on every click, whatever value expanded takes next.
        closeView.setBackground(getResources().getDrawable(R.drawable.ic_comment_up));
        expanded = !expanded;
    }

    private OnClickListener replyClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_retract_reply:
                    replyPopup.dismiss();
                    break;
                case R.id.btn_comment_comment_reply:
                    String replyStr = replyPopup.getReplyText();
                    // Accepts only lengths 2 through 139; for example, a 1-character or a
                    // 140-character reply shows the limit toast and nothing is sent.
                    if (replyStr.length() >= 140 | replyStr.length() <= 1) {
                        ToastUtil.makeText(getContext(), "Text has reached the limit", Toast.LENGTH_SHORT).show();
                    } else {
                        // With two or more entries the parent id is "r" plus the first entry's id,
                        // otherwise "c" plus it; for example, a single entry with id 42 gives c42.
                        String parentId = comments.size() > 1 ? "r" + comments.get(0).getComment_id()
                                : "c" + comments.get(0).getComment_id();
                        CommentApi.addReply(getContext(), comments.get(0).getPkg(),
                                replyStr, comments.get(0).getReply_building(),
                                comments.get(0).getReply_to_user(), parentId, new StringCallback() {
                                    @Override
                                    public void onLoaded(String result) {
                                        // The popup closes only on success; on error it stays open
                                        // and the toast shows the server's message.
                                        replyPopup.dismiss();
                                    }

                                    @Override
                                    public void onError3(int status, String errorMsg) {
                                        ToastUtil.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                    break;
            }
        }
    };


}
