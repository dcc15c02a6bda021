/*
 * Lets the user write a reply to a community post or comment. onCreate reads the reply context
 * from the launching Intent's extras and sets up the send button and the back button. Sending
 * calls CommunityApi.replyPostComment with this activity as its ErrorRefreshCallback, and
 * onRefresh closes the screen and broadcasts EventBus events so other screens can update.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.EventBean.ReplyCommunityCommentEvent;
import com.selnetra.marketcore.bean.EventBean.UpdataThumbEvent;
import com.selnetra.marketcore.bean.EventBean.UpdateVideoThumbEvent;
import com.selnetra.marketcore.CommunityApi;
import com.selnetra.marketcore.ErrorRefreshCallback;
import com.selnetra.marketcore.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class ReplyCommentActivity extends BaseActivity implements ErrorRefreshCallback {

    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vs_share)
    ViewStub vsShare;
    @BindView(R.id.tv_reply_host)
    TextView tvReplyHost;
    @BindView(R.id.et_community_comment)
    EditText etCommunityComment;

    /**
     * The Intent's reply_building, reply_to_id and post_id strings, passed unchanged to
     * replyPostComment.
     */
    String replyBuilding;
    String commentText;
    String postId;
    String replyToId;
    String hostTitle;
    /**
     * When set, onRefresh also opens the post detail screen.
     */
    private boolean directReply;

    private void closePage(View view) {
        finish();
    }

    /**
     * Only an empty string is rejected; the text is not trimmed, so whitespace alone is sent.
     */
    private void submitComment(View view) {
        commentText = etCommunityComment.getEditableText().toString();
        if (commentText.isEmpty()) {
            Toast.makeText(getApplicationContext(), "write something", Toast.LENGTH_SHORT).show();
            return;
        }
        CommunityApi.replyPostComment(this, postId, commentText, replyToId, replyBuilding, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sned_post_comment);
        ButterKnife.bind(this);
        // getExtras must be non-null, so the launcher has to supply extras.
        replyBuilding = getIntent().getExtras().getString("reply_building");
        replyToId = getIntent().getExtras().getString("reply_to_id");
        hostTitle = getIntent().getExtras().getString("title");
        postId = getIntent().getExtras().getString("post_id");
        directReply = getIntent().getExtras().getBoolean("isDirectReply");

        tvReplyHost.setText(hostTitle);
        tvTitle.setText(getResources().getString(R.string.AddComment));

        vsShare.inflate();
        ImageView bt_share_send = findViewById(R.id.viewstub_share);
        bt_share_send.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_post_send));

        bt_share_send.setOnClickListener(v -> ReplyCommentActivity.this.submitComment(v));

        ivBlack.setOnClickListener(v -> ReplyCommentActivity.this.closePage(v));
    }

    @Override
    public void onError(int responseCode, String error) {

    }

    @Override
    public void onRefresh() {
        // The thumb-update events are posted only for a direct reply. ReplyCommunityCommentEvent
        // is always posted sticky, so a subscriber that registers later still receives it.
        finish();
        if (directReply) {
            Intent intent=new Intent();
            intent.setClass(this,PostDetailRecycleViewActivity.class);
            intent.putExtra("post_id",postId);
            EventBus.getDefault().post(new UpdataThumbEvent());
            EventBus.getDefault().post(new UpdateVideoThumbEvent());
            startActivity(intent);
        }
        EventBus.getDefault().postSticky(new ReplyCommunityCommentEvent());
    }
}
