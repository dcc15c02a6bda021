/*
 * Collects a comment on a video, or a reply to another comment, and posts it as JSON. onCreate
 * reads the reply type, reply user id, video comment id, title and video id from the intent
 * extras, inflates the share stub and turns it into the send icon. submitComment checks the text,
 * builds the request body with the user token, logs a copy without the token and posts it through
 * HttpClient. On success the screen closes and a ReplyCommunityCommentEvent is posted so other
 * screens can react.
 */
package com.selnetra.marketcore.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.EventBean.ReplyCommunityCommentEvent;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplyVideoCommentActivity extends BaseActivity {
    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.vs_share)
    ViewStub vsShare;
    /**
     * Filled from the intent extras in onCreate and copied into the request body on send.
     */
    String hostTitle;
    String videoId = "";
    String replyType, replyUserId, videoCommentId;
    String commentText;
    @BindView(R.id.tv_reply_host)
    TextView tvReplyHost;
    @BindView(R.id.et_community_comment)
    EditText etCommunityComment;

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Only a completely empty text is rejected here; text made only of spaces passes this check.
     */
    private void submitComment(View view) {
        commentText = etCommunityComment.getEditableText().toString();
        //写点什么再发送
        if (commentText.isEmpty()) {
            Toast.makeText(getApplicationContext(), "write something", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", RegisterPrefs.getToken(this));
            jsonObject.put("video_id", videoId);
            jsonObject.put("comment", commentText);
            jsonObject.put("type", replyType);
            jsonObject.put("reply_user_id", replyUserId);
            jsonObject.put("video_comment_id", videoCommentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //提交视频评论数据，日志中不输出token
        try {
            // The body is copied through its string form, so removing the token changes only the
            // logged copy and not the body that is sent.
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("token");
            LogUtil.log("视频评论参数/", logObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance(ReplyVideoCommentActivity.this).postJson("https://api.market.example:8080/api/comunity/video/discuss", null, jsonObject.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String rsp) {
                super.onSuccess(code, rsp);
                LogUtil.log("视频评论成功/", rsp);
                // The activity finishes before the event is posted; a failed post only logs and
                // keeps the screen open.
                finish();
                EventBus.getDefault().post(new ReplyCommunityCommentEvent());

            }

            @Override
            public void onFailure(int code, String rsp) {
                super.onFailure(code, rsp);
                LogUtil.log("视频评论失败/", rsp);

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sned_post_comment);
        ButterKnife.bind(this);

        // The activity must be started with extras, because getExtras is dereferenced directly;
        // any missing key gives null for that field.
        replyType = getIntent().getExtras().getString("type");
        replyUserId = getIntent().getExtras().getString("reply_user_id");
        videoCommentId = getIntent().getExtras().getString("video_comment_id");
        hostTitle = getIntent().getExtras().getString("title");

        videoId = getIntent().getExtras().getString("video_id");

        tvReplyHost.setText(hostTitle);
        tvTitle.setText(getResources().getString(R.string.AddComment));
        // The stub must be inflated first, because viewstub_share exists only in the inflated
        // layout.
        vsShare.inflate();

        ImageView shareView = findViewById(R.id.viewstub_share);
        shareView.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_post_send));
        // Send and back are wired here by method reference instead of through the view binding.
        shareView.setOnClickListener(this::submitComment);
        ivBlack.setOnClickListener(this::onBackClicked);


    }
}
