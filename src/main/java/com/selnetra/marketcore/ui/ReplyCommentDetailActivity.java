/*
 * Shows one comment and its replies, then lets the user reply to a chosen reply. The
 * ReplyCommentInfo that start puts into the intent drives everything: loadDetail requests the
 * thread by its reply building, onLoaded(ReplyCommentDetailBean) keeps the response and showDetail
 * renders its first result. Tapping a reply opens the write bar and records that reply as
 * replyTarget. The send button posts the text through CommentApi.addReply, and the success
 * callback onLoaded(String) calls loadDetail again, so the thread is fetched and drawn again.
 */
package com.selnetra.marketcore.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.CommentApi;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ReplyCommentDetailCallback;
import com.selnetra.marketcore.ReplyCommentRequest;
import com.selnetra.marketcore.StringCallback;
import com.selnetra.marketcore.adapter.ReplyAdapter;
import com.selnetra.marketcore.bean.replyCommentBean.ReplyCommentDetailBean;
import com.selnetra.marketcore.bean.replyCommentBean.ReplyCommentInfo;
import com.selnetra.marketcore.bean.replyCommentBean.ReplyInfo;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.utils.AppUtil;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.StringUtil;
import com.selnetra.marketcore.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ReplyCommentDetailActivity extends BaseActivity implements StringCallback,ReplyCommentDetailCallback {
    @BindView(R.id.cl_write)
    ConstraintLayout clWrite;
    @BindView(R.id.vs_share)
    ViewStub vsShare;
    @BindView(R.id.vs_feedback)
    ViewStub vsFeedback;
    @BindView(R.id.iv_us_icon)
    ImageView ivUsIcon;
    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_us_name)
    TextView tvUsName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.et_write)
    EditText etWrite;
    @BindView(R.id.btn_write)
    Button btnWrite;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_toName)
    TextView tvToName;

    /**
     * Rebuilt by every showDetail call.
     */
    private ReplyAdapter adapter;
    private ReplyCommentInfo commentInfo;
    private List<ReplyInfo> replyList = new ArrayList<>();
    private ReplyCommentDetailBean detailBean = null;
    private List<ReplyInfo> replies = new ArrayList<>();
    private  String content;
    /**
     * Reply chosen by the last tap in the list; submitReply sends its reply user and reply id with
     * the new text.
     */
    private ReplyInfo replyTarget = null;

    /**
     * The info travels under the key "ReplyCommentInfo", which loadDetail reads back.
     */
    public static void start(Context context, ReplyCommentInfo replyCommentInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ReplyCommentInfo", replyCommentInfo);
        Intent pageintent = new Intent(context, ReplyCommentDetailActivity.class);
        pageintent.putExtras(bundle);
        context.startActivity(pageintent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_comment_detail);
        // Views must be bound before loadDetail, because the detail callback writes into them.
        ButterKnife.bind(this);
        loadDetail();
    }

    /**
     * Also runs after each successful reply, and reads the same intent extra again each time.
     */
    private void loadDetail() {
        //获取数据
        commentInfo = getIntent().getParcelableExtra("ReplyCommentInfo");
        //调用回复详情接口
        ReplyCommentRequest.create(this).requestReplyDetail(commentInfo.getReply_building(), this);


    }

    @Override
    public void onError(int statusCode, String message) {

    }

    @Override
    public void onLoaded(ReplyCommentDetailBean detail) {
        detailBean = detail;
        // Only the first element of getRes is used, for the header here and for the list in
        // showDetail.
        replies = detailBean.getRes().get(0).getReply();
        showDetail();

    }

    @Override
    public void onError3(int statusCode, String message) {
        ToastUtil.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A new layout manager and adapter are created on each call, so a reload after a reply
     * replaces the whole list instead of patching it.
     */
    private void showDetail() {
        tvTitle.setText(R.string.comment_detail);
        //评论信息初始化 头像、内容、回复时间、用户名称
        tvContent.setText(detailBean.getRes().get(0).getContent());
        tvTime.setText(detailBean.getRes().get(0).getCreate_time());
        tvUsName.setText(detailBean.getRes().get(0).getName());
        Glide.with(this).load(detailBean.getRes().get(0).getHead_icon()).placeholder(R.drawable.ic_icon_bg).into(ivUsIcon);
        // 设置RecyclerView
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvComment.setLayoutManager(llm);
        adapter = new ReplyAdapter(this, replies);
        rvComment.setAdapter(adapter);
        adapter.setOnReplyClickListener(new ReplyAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(int position, ReplyInfo info) {
                // The write bar is revealed only after a reply is chosen, and the chosen reply's
                // name is shown as the recipient.
                clWrite.setVisibility(View.VISIBLE);
                replyTarget = info;
                tvToName.setText(replyTarget.getName());
            }
        });
    }

    @OnClick({R.id.iv_black, R.id.btn_write})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_black:
                finish();
                break;
            case R.id.btn_write://点击发送按钮

                submitReply();
                break;
        }

    }

    /**
     * The reply is sent only when the text is not blank and AppUtil.isNotDoubleClick passes. The
     * reply building is turned into a string by concatenating it with an empty string, and the
     * comment's package goes with it.
     */
    private void submitReply() {
        content = "";
        content = etWrite.getText().toString();
        //如果不为空则可以提交回复请求
        if (StringUtil.isNonBlank(content) && AppUtil.isNotDoubleClick()) {
            CommentApi.addReply(this, commentInfo.getPkg(), content, "" +
                    commentInfo.getReply_building(), replyTarget.getReply_user(), replyTarget.getReply_id(), this);
        }
    }

    /**
     * Success of addReply: the thread is loaded again so the new reply appears.
     */
    @Override
    public void onLoaded(String s) {
        LogUtil.log("评论详情页", "回复成功");
        loadDetail();
    }

}
