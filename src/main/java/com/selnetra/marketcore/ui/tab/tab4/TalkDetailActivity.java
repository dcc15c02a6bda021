/*
 * Shows one community talk post, identified by the "postid" string in the launching intent's
 * extras. The activity requests the post detail and page 1 of its comments, then fills the header
 * views and WebView from the detail and builds a fresh comment list on every comment response. The
 * send icon posts a top-level comment. A ReplayCommentEvent received over EventBus picks the
 * comment to answer and opens a bottom reply popup. A successful comment or reply refetches page
 * 1, so the list always reflects the server after a change. The activity stays registered with
 * EventBus from onCreate until onDestroy.
 */
package com.selnetra.marketcore.ui.tab.tab4;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.CommunityApi;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.TalkCommentCallback;
import com.selnetra.marketcore.TalkCommentCallback2;
import com.selnetra.marketcore.TalkDetailCallback;
import com.selnetra.marketcore.bean.EventBean.ReplayCommentEvent;
import com.selnetra.marketcore.bean.TalkBean.CommentResult;
import com.selnetra.marketcore.bean.TalkBean.TalkDetailBean;
import com.selnetra.marketcore.bean.TalkBean.TalkDetailCommentBean;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.utils.AppUtil;
import com.selnetra.marketcore.utils.ToastUtil;
import com.selnetra.marketcore.view.Comment.CommentItemForTalkView;
import com.selnetra.marketcore.view.CommentReplyPopupWindow;
import com.selnetra.marketcore.view.loadding.CircularProgressBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TalkDetailActivity extends BaseActivity implements View.OnClickListener, TalkDetailCallback, TalkCommentCallback2 {

    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vs_share)
    ViewStub vsShare;
    @BindView(R.id.Download)
    TextView Download;
    @BindView(R.id.rl_detail_down)
    RelativeLayout rlDetailDown;
    @BindView(R.id.wv_detail)
    WebView wvDetail;
    @BindView(R.id.tv_detail_author)
    TextView tvDetailAuthor;
    @BindView(R.id.tv_detail_type)
    TextView tvDetailType;
    @BindView(R.id.list_info)
    RecyclerView listInfo;
    @BindView(R.id.rl_NoComment)
    RelativeLayout rlNoComment;
    @BindView(R.id.pr_comment)
    CircularProgressBar prComment;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.iv_detail_browse)
    ImageView ivDetailBrowse;
    @BindView(R.id.tv_detail_browse)
    TextView tvDetailBrowse;
    @BindView(R.id.tv_detail_time)
    TextView tvDetailTime;
    /**
     * Post id shared by every CommunityApi call in this class; it is set in onCreate before
     * initViews issues the first requests.
     */
    private String postId;

    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.iv_send)
    ImageView ivSend;

    /**
     * Paging info from the latest comment response, replaced on each load.
     */
    private TalkDetailCommentBean.PagingBean pagingBean;
    private CommentReplyPopupWindow replyPopup;
    /**
     * Comment being answered; onEvent sets it before the popup opens, and the reply button reads
     * its user id and building from it.
     */
    private TalkDetailCommentBean.CommentListBean replyTarget;
    /**
     * Guards against sending a second reply while one request is still in flight; both reply
     * callbacks clear it.
     */
    private boolean submitting;

    @Override
    public void onError(int code, String msg) {

    }

    /**
     * Fills the header from the detail response and renders the post body as inline HTML with a
     * null base URL.
     */
    @Override
    public void onLoaded(TalkDetailBean data) {
        tvDetailTitle.setText(data.getData().getTitle());
        tvDetailBrowse.setText(String.valueOf(data.getData().getView()));
        tvDetailType.setText(data.getData().getType());
        tvDetailAuthor.setText("Author:" + data.getData().getName());
        // The download row is only ever made visible here, when the post carries app info; nothing
        // in this class hides it again.
        if (data.getData().getAppInfo() != null) {
            rlDetailDown.setVisibility(View.VISIBLE);
        }
        wvDetail.loadDataWithBaseURL(null, data.getData().getContent(), "text/html", "utf-8", null);
    }

    /**
     * Handles the two buttons inside the reply popup: the retract icon closes it, and the send
     * button posts a reply to replyTarget.
     */
    private View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_retract_reply:
                    replyPopup.dismiss();
                    break;
                case R.id.btn_comment_comment_reply:
                    if(!submitting) {
                        String text = replyPopup.getReplyText();
                        // Only text of 2 to 139 characters is sent; anything shorter or longer is
                        // ignored without feedback.
                        if (text.length() < 140 && text.length() > 1){
                            submitting = true;
                            CommunityApi.replyTalkComment(getBaseContext(), postId, text, replyTarget.getUser_id(), replyTarget.getReply_building(), new TalkCommentCallback() {
                                @Override
                                public void onError(int code, String msg) {
                                    submitting = false;
                                }

                                @Override
                                public void onLoaded(CommentResult data) {
                                    submitting = false;
                                    // On success, reloads page 1 of the comments through this
                                    // activity's own callback so the new reply shows, then closes
                                    // the popup.
                                    CommunityApi.fetchTalkComments(TalkDetailActivity.this, postId, 1, TalkDetailActivity.this);
                                    replyPopup.dismiss();
                                }
                            });
                        }
                    }else {
                        ToastUtil.makeText(TalkDetailActivity.this, "Text has reached the limit",Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
        }
    };

    /**
     * Builds a new popup on each call, labelled with the target's name, anchored bottom-centre of
     * the root layout.
     */
    private void showReplyPopup() {
        replyPopup = new CommentReplyPopupWindow(this, replyClickListener, "Reply@" + replyTarget.getName());
        replyPopup.showAtLocation((View) findViewById(R.id.rl_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Restores full window opacity whenever the popup is dismissed, whether by the retract
        // icon or after a successful reply.
        replyPopup.setOnDismissListener(this::resetWindowAlpha);
    }

    /**
     * Replaces the whole comment list rather than appending: a new adapter and a new layout
     * manager are set on every response.
     */
    @Override
    public void onCommentsLoaded(TalkDetailCommentBean data, TalkDetailCommentBean.PagingBean pagingBean) {
        prComment.setVisibility(View.GONE);
        // An empty outer list hides nothing from the RecyclerView but shows the "no comment"
        // placeholder; any non-empty result hides the placeholder again.
        if (data.getCommentList().size() == 0) {
            rlNoComment.setVisibility(View.VISIBLE);
        } else {
            rlNoComment.setVisibility(View.GONE);
        }

        CommentAdapter adapter = new CommentAdapter(data.getCommentList());

        listInfo.setAdapter(adapter);
        listInfo.setLayoutManager(new LinearLayoutManager(this));
        this.pagingBean = pagingBean;
    }

    @Override
    public void onCommentsError(int code, String msg) {

    }

    /**
     * Each adapter item is an inner list of comments shown together by one CommentItemForTalkView,
     * so the item count is the outer list's size, not the total number of comments.
     */
    private class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<List<TalkDetailCommentBean.CommentListBean>> comments;

        private CommentAdapter(List<List<TalkDetailCommentBean.CommentListBean>> comments) {
            this.comments = comments;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commenttalkdetailview, parent, false);
            return new CommentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CommentViewHolder) {
                CommentViewHolder myHolder = (CommentViewHolder) holder;
                myHolder.commentView.setComments(comments.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }

        public class CommentViewHolder extends RecyclerView.ViewHolder {

            CommentItemForTalkView commentView;

            public CommentViewHolder(View itemView) {
                super(itemView);
                // The cast requires the item layout's commentitemview to be a
                // CommentItemForTalkView.
                commentView = (CommentItemForTalkView) itemView.findViewById(R.id.commentitemview);
            }

        }

    }

    /**
     * Needs the ButterKnife bindings and postId to be in place already. It sets up the back icon
     * and the WebView settings, then starts the detail request and the page-1 comment request with
     * this activity as the callback for both.
     */
    private void initViews() {
        ivBlack.setOnClickListener(this);
        tvTitle.setText("");
        WebSettings settings = wvDetail.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        CommunityApi.fetchTalkDetail(this, postId, this);

        CommunityApi.fetchTalkComments(this, postId, 1, this);
    }

    /**
     * Only the back icon registers this listener, so any click here finishes the activity with its
     * exit animation.
     */
    @Override
    public void onClick(View v) {
        AppUtil.finishActivityWithAnim(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_talk_detail);
        // Binding must come before initViews, which dereferences the bound views.
        ButterKnife.bind(this);
        postId = getIntent().getExtras().getString("postid");
        initViews();
        EventBus.getDefault().register(this);
        // Sends the field's text as a new comment with no length check, unlike the reply path. On
        // success it clears the field and reloads page 1 of the comments.
        ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityApi.addTalkComment(TalkDetailActivity.this, postId, etComment.getText().toString(), new TalkCommentCallback() {
                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onLoaded(CommentResult data) {
                        Toast.makeText(getApplicationContext(), "Submitted successfully", Toast.LENGTH_SHORT).show();
                        etComment.getText().clear();
                        CommunityApi.fetchTalkComments(TalkDetailActivity.this, postId, 1, TalkDetailActivity.this);
                    }
                });
            }
        });
    }

    /**
     * Sets the window alpha back to 1 (fully opaque).
     */
    private void resetWindowAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so events stop reaching this activity once it
        // is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the popup can be created and shown directly from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReplayCommentEvent event) {
        replyTarget = event.getTalkBean();
        showReplyPopup();
    }
}
