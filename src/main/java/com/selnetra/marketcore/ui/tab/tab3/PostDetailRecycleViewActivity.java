/*
 * Shows one community post and its comments in a single RecyclerView. onCreate reads the post id,
 * installs an empty adapter and requests the post detail; onLoaded stores it and fetches comment
 * page 1, which builds a two-row CommunityPostAdapter (the post, then a nested list of comment
 * groups). Pull-to-refresh repeats that chain, and load-more fetches the next page and appends it
 * to the nested CommentAdapter through CommunityPostAdapter.addComments. The page, paging and
 * noMorePages fields are shared by the first-page and load-more callbacks, and a sticky reply
 * event reloads page 1.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.CommunityApi;
import com.selnetra.marketcore.CommunityCommentCallback;
import com.selnetra.marketcore.CommunityPostDetailCallback;
import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.selnetra.marketcore.adapter.Community.DetailCommentAdapter;
import com.selnetra.marketcore.bean.Community.CommunityCommentBean;
import com.selnetra.marketcore.bean.Community.CommunityPostDetailBean;
import com.selnetra.marketcore.bean.EventBean.CommunityClickMySelfEvent;
import com.selnetra.marketcore.bean.EventBean.ReplyCommunityCommentEvent;
import com.selnetra.marketcore.bean.EventBean.ThumbEvent;
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.ui.tab.tab3.WebView.Html5Activity;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.CommentDividerItemDecoration;
import com.selnetra.marketcore.utils.CommentDividerListItemDecoration;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.StatsUtil;
import com.selnetra.marketcore.utils.VerifiedBadgeSpan;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.view.ScreenUtil;
import com.selnetra.marketcore.view.community.FullyLinearLayoutManager;
import com.selnetra.marketcore.view.community.ShineButton;
import com.selnetra.marketcore.view.loadding.CircularProgressBar;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own CommunityPostDetailCallback, so onLoaded and onError below receive the
 * response to the request started in loadPostDetail.
 */
public class PostDetailRecycleViewActivity extends BaseActivity implements CommunityPostDetailCallback {

    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.rv) AutoLoadRecyclerView rv;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.ll_loading) LinearLayout llLoading;
    @BindView(R.id.rl_comment) RelativeLayout rlComment;
    @BindView(R.id.vs_share) ViewStub vsShare;
    private LinearLayoutManager layoutManager;

    /**
     * Replaced on each successful first-page load in loadComments; the instance made in onCreate
     * has no comment data and so shows no rows.
     */
    private CommunityPostAdapter adapter;
    private String postId;
    /**
     * Set by onLoaded; loadComments and the adapter both read it, so it must be loaded before
     * comments are shown.
     */
    CommunityPostDetailBean postDetail;
    /**
     * Page number last reported by the server; load-more requests page + 1.
     */
    private int page = 1;
    /**
     * True once the server's next page equals its current page, which stops loadMoreComments from
     * sending any more requests.
     */
    private boolean noMorePages;
    private CommunityCommentBean.PagingBean paging;
    /**
     * Taken from the "isToComment" extra; when true, the first comment load scrolls the list to
     * the comments row.
     */
    private boolean isToComment;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Always requests page 1, so each call resets paging and rebuilds the adapter rather than
     * appending. The parameter shadows the field, which lets the reply event force the scroll to
     * the comments.
     */
    private void loadComments(final boolean isToComment) {
        CommunityApi.fetchPostComments(this, 1, postId, new CommunityCommentCallback() {

            @Override
            public void onError(int errorCode, String message) {
                // On failure only the loading row is hidden; the list keeps whatever adapter it
                // already had.
                llLoading.setVisibility(View.GONE);
            }

            @Override
            public void onLoaded(CommunityCommentBean commentBean) {
                rv.setVisibility(View.VISIBLE);
                llLoading.setVisibility(View.GONE);
                paging = commentBean.getPaging();
                // page and paging are taken from the response, not from the request, so later
                // load-more arithmetic follows the server's numbers.
                page = commentBean.getPaging().getPage();

                // The comment bar listener is attached here, after the post detail exists, because
                // it passes the post's title to the reply screen.
                rlComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Users with no stored registration data are sent to login instead of the
                        // reply screen.
                        if (!RegisterPrefs.hasRegisterJson(PostDetailRecycleViewActivity.this)) {

                            Intent intentLogin = new Intent(PostDetailRecycleViewActivity.this, LoginActivity.class);
                            startActivity(intentLogin);
                            return;
                        }
                        Intent intent = new Intent(PostDetailRecycleViewActivity.this, ReplyCommentActivity.class);
                        intent.putExtra("post_id", postId);

                        intent.putExtra("reply_to_id", "");
                        intent.putExtra("reply_building", "");
                        intent.putExtra("title", postDetail.getData().getAlt());

                        startActivity(intent);
                        overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
                    }
                });

                // Passing the comment bean makes getItemCount return 2, so the post row and the
                // comments row appear together.
                adapter = new CommunityPostAdapter(getBaseContext(), postDetail, commentBean);
                rv.setAdapter(adapter);

                layoutManager = new LinearLayoutManager(PostDetailRecycleViewActivity.this);
                rv.setLayoutManager(layoutManager);

                // An empty first page marks the end at once, but the paging check below sets the
                // flag again from the server's values and can clear it.
                if (commentBean.getCommentList().size() == 0) {
                    rv.setNoMore(true);
                }

                rv.refreshComplete();
                rv.loadMoreComplete();
                // Example: page 1 with page_next 2 leaves loading enabled, while page 3 with
                // page_next 3 means this was the last page.
                if (paging.getPage_next() == paging.getPage()) {
                    noMorePages = true;
                    rv.setNoMore(true);
                } else {
                    noMorePages = false;
                    rv.setNoMore(false);
                }
                if (isToComment) {// 从评论入口进入时滚动到评论
                    // Measuring with UNSPECIFIED specs gives the list's unconstrained content
                    // height, which is then compared with the screen height.
                    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    rv.measure(w, h);
                    int height = rv.getMeasuredHeight();

                    // Only content taller than the screen triggers the jump to position 1, the
                    // comments row, at offset 0 with stack-from-end; shorter content is left as
                    // laid out.
                    if (height > ScreenUtil.getScreenHeight(getBaseContext())) {
                        layoutManager.scrollToPositionWithOffset(1, 0);
                        layoutManager.setStackFromEnd(true);
                    }
                }
            }
        });
    }

    /**
     * Fetches the next page only while noMorePages is false and page differs from page_next. It
     * reads paging, which loadComments sets, so a first page must have loaded.
     */
    private void loadMoreComments(int current_page_last_item_position) {
        System.out.println("监听评论加载更多");
        if (!noMorePages) {
            if (page != paging.getPage_next()) {
                // Example: after page 2 it asks for page 3, and the page number in the response
                // then replaces page.
                CommunityApi.fetchPostComments(this, page + 1, postId, new CommunityCommentCallback() {
                    @Override
                    public void onLoaded(CommunityCommentBean bean) {
                        paging = bean.getPaging();
                        page = bean.getPaging().getPage();
                        // Appends to the nested comment list instead of rebuilding the outer
                        // adapter, so the post row and its WebView are left as they are.
                        adapter.addComments(bean);
                        rv.refreshComplete();
                        rv.loadMoreComplete();
                        if (paging.getPage_next() == paging.getPage()) {
                            noMorePages = true;
                            rv.setNoMore(true);
                        } else {
                            noMorePages = false;
                            rv.setNoMore(false);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // On error only the load-more indicator is closed; page and paging stay
                        // the same, so the next load-more asks for the same page again.
                        if (rv != null) {
                            rv.loadMoreComplete();
                        }
                    }
                });
            }

        }
    }

    /**
     * Shows the loading row and starts the detail fetch; the result arrives at this activity's
     * onLoaded or onError.
     */
    private void loadPostDetail() {
        llLoading.setVisibility(View.VISIBLE);
        CommunityApi.fetchPostDetail(this, postId, this);
    }

    /**
     * A refresh reloads the detail and then page 1 of the comments, which drops any pages already
     * appended.
     */
    private void onRefresh() {
        loadPostDetail();
    }

    @Override
    public void onError(int errorCode, String message) {
        finish();
    }

    @Override
    public void onLoaded(CommunityPostDetailBean postDetail) {
        this.postDetail = postDetail;
        loadComments(isToComment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_post_detail_recyclerview);
        ButterKnife.bind(this);
        // Registering here also delivers any sticky reply event already posted, so onEvent can run
        // during creation; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The starting intent must carry extras with "post_id"; "isToComment" is false when the
        // extra is absent.
        postId = getIntent().getExtras().getString("post_id");
        isToComment = getIntent().getExtras().getBoolean("isToComment");
        tvTitle.setText("Detail");
        ivBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });
        adapter = new CommunityPostAdapter(this);
        rv.setAdapter(adapter);
        rv.setIsLoading(false);
        loadPostDetail();
        rv.setOnRefreshListener(() -> onRefresh());
        rv.setOnLoadListener(current_page_last_item_position -> loadMoreComments(current_page_last_item_position));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Sticky and delivered on the main thread, so a reply event posted before registration still
     * arrives; each event reloads page 1 and scrolls to the comments row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ReplyCommunityCommentEvent event) {
        loadComments(true);
    }

    /**
     * Outer adapter with at most two rows. Row 0 renders the post (author, HTML body, like,
     * collect, share), and row 1 holds a nested RecyclerView of comment groups through
     * CommentAdapter. Like and collect state live in its fields and are reset from the detail bean
     * on each bind.
     */
    class CommunityPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private CommunityPostDetailBean postDetail;
        private CommunityCommentBean commentBean;
        /**
         * Running like total, seeded from the detail on bind and changed by the like button.
         */
        private int likeCount;
        /**
         * Current collection state; it is sent with the collect request and flipped only after a
         * successful response.
         */
        private boolean isCollected;
        /**
         * Created when the comments row binds; addComments forwards to it.
         */
        CommentAdapter commentAdapter;
        @BindView(R.id.pc_detail)
        CircularProgressBar pcDetail;
        @BindView(R.id.rv)
        RecyclerView rv;

        CommunityPostAdapter(Context context) {
            this.context = context;
        }

        CommunityPostAdapter(Context context, CommunityPostDetailBean postDetail, CommunityCommentBean commentBean) {
            this.context = context;
            this.postDetail = postDetail;
            this.commentBean = commentBean;
        }

        @Override
        public int getItemCount() {
            // Zero rows while no comment data is set; otherwise always the post row plus the
            // comments row, even when the comment list is empty.
            return commentBean == null ? 0 : 2;
        }


        @Override
        public int getItemViewType(int position) {
            // Layout ids serve as view types: position 0 uses the main post layout and every other
            // position uses the comment layout.
            if (position == 0) {
                return R.layout.item_community_post_main;
            }

            return R.layout.item_community_post_comment;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == R.layout.item_community_post_main) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_post_main,
                        parent, false);
                return new ViewHolder_main(itemView);
            }

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_post_comment,
                    parent, false);
            return new ViewHolder_comment(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder_main) {
                final ViewHolder_main viewHolder = (ViewHolder_main) holder;
                // The post body is HTML and is loaded as inline data with a null base URL and
                // UTF-8 encoding.
                viewHolder.wv.loadDataWithBaseURL(null, postDetail.getData().getContent(), "text/html",
                        "utf-8", null);
                // 页面内链接交给Html5Activity打开
                viewHolder.wv.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Intent intent = new Intent(context, Html5Activity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        // Returning true keeps the WebView itself from navigating to the tapped
                        // link.
                        return true;
                    }
                });

                // Reset from the detail on every bind, so a rebind shows the server's value and
                // drops any toggles made since the detail was loaded.
                isCollected = postDetail.getData().isIsCollection();
                Glide.with(context).load(postDetail.getData().getHead_icon()).into(viewHolder.ivPostAuthor);
                String username = postDetail.getData().getUsername();
                // A missing name becomes empty text so that SpannableString gets a non-null
                // string.
                if (TextUtils.isEmpty(username)) {
                    username = "";
                }
                Spannable spanText = new SpannableString(username);
                // User type "1" gets a verified badge: a "/" is appended and then covered by the
                // image span. Example: "amy" becomes "amy/", start is 4, and the span covers index
                // 3 to 4, which is the slash.
                if (postDetail.getData().getUser_type().equals("1")) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(username);
                    sb.append("/");
                    int start = sb.length();
                    spanText = new SpannableString(sb.toString());
                    // drawable对象的上下文
                    VerifiedBadgeSpan span = new VerifiedBadgeSpan(PostDetailRecycleViewActivity.this, R.drawable.ic_v);
                    spanText.setSpan(span, start - 1, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                viewHolder.tvPostName.setText(spanText);

                viewHolder.tvPostTime.setText(postDetail.getData().getCreate_time());
                viewHolder.tvTumb.setText(postDetail.getData().getLikeCount() + "");
                viewHolder.tvAlert.setText(postDetail.getData().getAlt());
                viewHolder.tvComment.setText(postDetail.getData().getReplyCount());
                viewHolder.llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onShareClick(v);
                    }
                });

                viewHolder.tvPostName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAuthorNameClick(v);
                    }
                });
                viewHolder.ivPostAuthor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAuthorClick(v);
                    }
                });

                // The button's checked state and likeCount start from the detail each time the row
                // binds.
                viewHolder.ivThumb.setChecked(postDetail.getData().isIsLike());
                likeCount = postDetail.getData().getLikeCount();
                viewHolder.ivThumb.setOnClickListener(new View.OnClickListener() {
                    // A one-element array lets the anonymous listener change its own liked flag
                    // across clicks; it starts from the detail's value at bind time.
                    final boolean[] isLiked = { postDetail.getData().isIsLike() };

                    @Override
                    public void onClick(View v) {

                        // Unregistered users are sent to login, and the like state is left
                        // untouched.
                        if (!RegisterPrefs.hasRegisterJson(context)) {
                            Intent intent = new Intent(PostDetailRecycleViewActivity.this, LoginActivity.class);
                            startActivity(intent);
                            return;
                        }

                        // The toggle is applied locally at once. Example: liked with a count of 10
                        // becomes unliked with 9, and a sticky ThumbEvent carries the new flag,
                        // the post id, the count and the constant 2.
                        if (isLiked[0]) {
                            viewHolder.ivThumb.setChecked(false);
                            isLiked[0] = false;
                            likeCount--;
                            viewHolder.tvTumb.setText(likeCount + "");
                            EventBus.getDefault().postSticky(new ThumbEvent(isLiked[0], postDetail.getData().getPost_id(), likeCount,2 ));
                        } else {
                            viewHolder.ivThumb.setChecked(true);
                            isLiked[0] = true;
                            likeCount++;
                            viewHolder.tvTumb.setText(likeCount + "");
                            EventBus.getDefault().postSticky(new ThumbEvent(isLiked[0], postDetail.getData().getPost_id(), likeCount,2));
                        }
                    }
                });


                // The icon reflects the state at bind time; the click handler below changes it
                // only after a successful response.
                if (isCollected) {
                    viewHolder.ivCollect.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_community_collect));
                } else {
                    viewHolder.ivCollect.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_community_uncollect));
                }

                viewHolder.ivCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //发送JSON数据请求
                        JSONObject js_main = new JSONObject();

                        String token = RegisterPrefs.getToken(context);

                        try {
                            js_main.put("token", token);
                            js_main.put("post_id", postId);
                            // Sends the current state, not the desired one; the local flag is
                            // flipped only when the response's error field is "0".
                            js_main.put("is_collection", isCollected);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // 日志中不输出token
                        LogUtil.log("测试收藏参数/", "post_id=" + postId + ", is_collection=" + isCollected);
                        HttpClient.getInstance(context).postJson(ApiConstants.COLLECT_URL, null, js_main.toString(), new HttpCallback() {
                            @Override
                            public void onSuccess(int statusCode, String jsonObj) {
                                super.onSuccess(statusCode, jsonObj);
                                LogUtil.log("测试收藏成功/", jsonObj);

                                JSONObject j = null;
                                try {
                                    j = new JSONObject(jsonObj);
                                    String error = j.optString("error");
                                    // Example: with isCollected false, a response of {"error":"0"}
                                    // flips it to true and shows the collected icon. Any other
                                    // error value, unparseable JSON or the failure callback leaves
                                    // both state and icon unchanged.
                                    if ("0".equals(error)) {
                                        isCollected = !isCollected; //只有收藏成功的状态变化，才改变原先状态
                                        if (isCollected) {
                                            viewHolder.ivCollect.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_community_collect));
                                        } else {
                                            viewHolder.ivCollect.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_community_uncollect));
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int errCode, String msg) {
                                super.onFailure(errCode, msg);

                            }
                        });
                    }
                });
            }

            if (holder instanceof ViewHolder_comment) {

                final ViewHolder_comment viewholderComment = (ViewHolder_comment) holder;
                // A new CommentAdapter is made on every bind from the bean's current comment list,
                // and the field is replaced so that addComments targets the adapter now shown.
                commentAdapter = new CommentAdapter(context, commentBean.getCommentList());
                viewholderComment.rv.setAdapter(commentAdapter);
                viewholderComment.rv.addItemDecoration(new CommentDividerListItemDecoration(context));

                FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(context);

                // Auto-measure lets the nested list size itself to its contents inside the outer
                // list's row.
                fullyLinearLayoutManager.setAutoMeasureEnabled(true);
                viewholderComment.rv.setLayoutManager(fullyLinearLayoutManager);
            }
        }

        /**
         * Records the "93b" stat key, then offers the post's share link as plain text through a
         * system chooser.
         */
        private void onShareClick(View view) {
            StatsUtil.saveStaticInfo(PostDetailRecycleViewActivity.this, "93b");
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Look! The post is so fun. " + postDetail.getData().getShare_link());
            startActivity(Intent.createChooser(shareIntent, "Share to friends"));
        }

        /**
         * If the avatar belongs to the logged-in user, a CommunityClickMySelfEvent is posted
         * instead of opening a profile; otherwise OtherPersonActivity opens with the author's user
         * id.
         */
        private void onAuthorClick(View v) {
            if (postDetail.getData().getUser_id().equals(RegisterPrefs.getUserId(context))) {
                EventBus.getDefault().post(new CommunityClickMySelfEvent());
                return;
            } else {
                Intent intent = new Intent(PostDetailRecycleViewActivity.this, OtherPersonActivity.class);
                intent.putExtra("user_id", postDetail.getData().getUser_id());
                startActivity(intent);
                overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
            }
        }

        /**
         * Same branch as onAuthorClick, used for taps on the author's name.
         */
        private void onAuthorNameClick(View v) {
            if (postDetail.getData().getUser_id().equals(RegisterPrefs.getUserId(context))) {
                EventBus.getDefault().post(new CommunityClickMySelfEvent());
                return;
            } else {
                Intent intent = new Intent(PostDetailRecycleViewActivity.this, OtherPersonActivity.class);
                intent.putExtra("user_id", postDetail.getData().getUser_id());
                startActivity(intent);
                overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
            }
        }

        class ViewHolder_main extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_post_author) ImageView ivPostAuthor;
            @BindView(R.id.tv_post_name) TextView tvPostName;
            @BindView(R.id.tv_post_time) TextView tvPostTime;
            @BindView(R.id.iv_collect) ImageView ivCollect;
            @BindView(R.id.wv) WebView wv;
            @BindView(R.id.tv_alert) TextView tvAlert;
            @BindView(R.id.iv_post_img) ImageView ivPostImg;
            @BindView(R.id.iv_thumb) ShineButton ivThumb;
            @BindView(R.id.tv_tumb) TextView tvTumb;
            @BindView(R.id.tv_comment) TextView tvComment;
            @BindView(R.id.ll_share) LinearLayout llShare;

            /**
             * WebView settings are applied once per holder rather than on each bind: JavaScript,
             * plugins, DOM storage and narrow-column layout for the post HTML.
             */
            public ViewHolder_main(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                WebSettings ws = wv.getSettings();
                ws.setJavaScriptEnabled(true);//支持JS
                ws.setPluginState(WebSettings.PluginState.ON);
                ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//自适应布局
                ws.setDomStorageEnabled(true);//LocalStorage
            }
        }

        class ViewHolder_comment extends RecyclerView.ViewHolder {

            @BindView(R.id.rv) RecyclerView rv;

            /**
             * Only binds the nested RecyclerView; its adapter and layout manager are set in
             * onBindViewHolder.
             */
            ViewHolder_comment(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }

        }

        /**
         * Requires the comments row to have been bound, since commentAdapter is created there; the
         * bean's comment groups are appended to it.
         */
        void addComments(CommunityCommentBean bean) {
            commentAdapter.addComments(bean.getCommentList());
        }

    }

    /**
     * Lists comment groups: each outer item is one list of CommentListBean shown by its own
     * DetailCommentAdapter in a nested RecyclerView. It keeps the list reference it is given, so
     * addComments appends into that same list.
     */
    class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<List<CommunityCommentBean.CommentListBean>> data;

        CommentAdapter(Context context, List<List<CommunityCommentBean.CommentListBean>> data) {
            this.data = data;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_comment,
                    parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {

                final ViewHolder viewholder = (ViewHolder) holder;
                // A new inner adapter and layout manager are set on each bind, so a recycled
                // holder shows only the group at its current position.
                DetailCommentAdapter commentAdapter = new DetailCommentAdapter(context, data.get(position));
                viewholder.rv.setAdapter(commentAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                viewholder.rv.setLayoutManager(linearLayoutManager);
            }

        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.rv) RecyclerView rv;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The divider is added when the holder is created, so binding or recycling the
                // holder does not add it again.
                rv.addItemDecoration(new CommentDividerItemDecoration(context));

            }

        }

        /**
         * Creates the list if it is absent, appends the new page's groups after the existing ones
         * and redraws every row. Example: 10 groups plus a page of 10 gives 20 rows.
         */
        public void addComments(List<List<CommunityCommentBean.CommentListBean>> bean) {
            if (data == null)
                data = new ArrayList<>();
            data.addAll(bean);
            notifyDataSetChanged();
        }

    }

}
