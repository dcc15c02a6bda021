/*
 * A card for one talk comment thread: header with time, reply and expand icons, and a
 * CommentFloorForTalkView listing the comments. setComments fills the header, wires the icon
 * handlers and rebinds the floor, which resets it to collapsed. The expand icon drives the floor
 * through setFloorExpanded, and the card, registered as the floor's ItemClickListener, swaps the
 * arrow icon when the floor's own expand row is tapped. The reply icon posts a ReplayCommentEvent
 * for the first comment.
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

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.EventBean.ReplayCommentEvent;
import com.selnetra.marketcore.bean.TalkBean.TalkDetailCommentBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentItemForTalkView extends LinearLayout implements
        CommentFloorForTalkView.TalkCommentFloorAdapter.ItemClickListener {
    List<TalkDetailCommentBean.CommentListBean> comments;
    CommentFloorForTalkView floorView;
    View headerView;
    ImageView iconView;
    TextView timeView;
    ImageView replyView;
    ImageView closeView;
    /**
     * Holds the value the next expand-icon tap sends to the floor: true while collapsed, so the
     * tap expands it, then false.
     */
    private boolean expanded = true;

    private View.OnClickListener emptyClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

        }

    };

    public CommentItemForTalkView(Context context) {
        this(context, null);
    }

    public CommentItemForTalkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentItemForTalkView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public CommentItemForTalkView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {

        // Attached to this layout, so the lookups below search the inflated children.
        headerView = LayoutInflater.from(context).inflate(R.layout.item_comment_community_main, this, true);
        getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        iconView = findViewById(R.id.iv_icon_comment_item);
        floorView = findViewById(R.id.comment_floor);
        timeView = findViewById(R.id.tv_time);
        replyView = findViewById(R.id.iv_replay);
        closeView = findViewById(R.id.iv_close);
    }

    private void onReplyClick(View v) {
        // Replies always target the first comment, whichever rows are visible.
        EventBus.getDefault().post(new ReplayCommentEvent(comments.get(0)));
    }

    private void bindFloor() {
        floorView.setComments(comments);
        floorView.setOnRecyclerViewListener(this);
    }

    private void onExpandClick(View v) {
        // Sends the current value before flipping it: from the reset state true, the floor
        // expands, expanded becomes false and the up arrow is shown.
        floorView.setFloorExpanded(expanded);
        expanded = !expanded;
        closeView.setBackground(
                expanded ? getResources().getDrawable(R.drawable.ic_comment_down) : getResources().getDrawable(R.drawable.ic_comment_up));
    }

    public void setComments(List<TalkDetailCommentBean.CommentListBean> comments) {
        this.comments = comments;
        // Hidden for three or fewer comments, matching the floor's threshold of more than three
        // for showing an expand row.
        if (this.comments.size() < 4)
            this.closeView.setVisibility(View.GONE);
        else
            this.closeView.setVisibility(View.VISIBLE);
        this.closeView.setOnClickListener((v) -> onExpandClick(v));
        this.replyView.setOnClickListener((v) -> onReplyClick(v));
        // Time comes from the last comment; the list must be non-empty or this lookup throws.
        this.timeView.setText(comments.get(comments.size() - 1).getCreate_time());
        floorView = findViewById(R.id.comment_floor);
        // Rebinding creates a new adapter in the collapsed state, which is why expanded and the
        // icon are reset right after.
        bindFloor();
        expanded = true;
        closeView.setBackground(getResources().getDrawable(R.drawable.ic_comment_down));
    }

    @Override
    public void onItemClick() {
        closeView.setBackground(getResources().getDrawable(R.drawable.ic_comment_up));
        expanded = !expanded;
    }
}
