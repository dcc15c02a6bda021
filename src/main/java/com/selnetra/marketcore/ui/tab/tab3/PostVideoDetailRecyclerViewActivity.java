/*
 * Shows one community video post. It fetches the post detail, then the first page of comments, and
 * only after both arrive does it load the post's HTML into the WebView and build a three-row list:
 * the post header, recommended videos and comment groups. requestDetail starts the chain, onLoaded
 * stores videoDetail and calls loadDetail, and loadDetail rebuilds the adapter. Dragging the outer
 * ScrollView to its bottom fetches later comment pages and appends them through
 * CommunityPostAdapter into CommentAdapter. The page fields and loading flags are shared between
 * the first load, the paging path and the reload after a reply event.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.CommunityApi;
import com.selnetra.marketcore.CommunityVideoCommentCallback;
import com.selnetra.marketcore.CommunityVideoDetailCallback;
import com.selnetra.marketcore.adapter.Community.DetailVideoCommentAdapter;
import com.selnetra.marketcore.adapter.Community.VideoRecommendAdapter;
import com.selnetra.marketcore.bean.Community.CommunityVideoCommentBean;
import com.selnetra.marketcore.bean.Community.CommunityVideoDetailBean;
import com.selnetra.marketcore.bean.EventBean.ReplyCommunityCommentEvent;
import com.selnetra.marketcore.bean.EventBean.VideoThumbEvent;
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.ui.ReplyVideoCommentActivity;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.utils.CommentDividerItemDecoration;
import com.selnetra.marketcore.utils.CommentDividerListItemDecoration;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.view.ScreenUtil;
import com.selnetra.marketcore.view.ExpandableTextView.ExpandableTextView;
import com.selnetra.marketcore.view.community.FullyLinearLayoutManager;
import com.selnetra.marketcore.view.community.ShineButton;
import com.selnetra.marketcore.view.loadding.CircularProgressBar;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostVideoDetailRecyclerViewActivity extends BaseActivity implements CommunityVideoDetailCallback {

    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    AutoLoadRecyclerView rv;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.fullview)
    FrameLayout mFrameLayout;
    @BindView(R.id.vs_share)
    ViewStub vsShare;
    @BindView(R.id.vs_feedback)
    ViewStub vsFeedback;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.scroll)
    ScrollView scroll;
    /**
     * Set when a comment response reports nextPage equal to currentPage, which the code treats as
     * the last page. While it is set, onScrollTouch requests nothing more.
     */
    private boolean lastPageReached = false;
    private String postId;
    /**
     * True while a page fetch started by onScrollTouch is in flight, so repeated ACTION_MOVE
     * events in one drag cannot start duplicate requests. Both callbacks clear it.
     */
    private boolean loadingMore;
    private CommunityPostAdapter postAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Page numbers from the latest comment response. Because both start at 1, onScrollTouch
     * refuses to page until loadDetail has stored real values, and each paging request asks for
     * currentPage + 1.
     */
    private int currentPage = 1, nextPage = 1;
    /**
     * Moves HTML5 fullscreen content out of the WebView into mFrameLayout and back, switching the
     * screen orientation to match. A non-null customView means fullscreen is currently showing.
     */
    private class FullscreenChromeClient extends WebChromeClient {

        private View customView;
        private CustomViewCallback customViewCallback;

        public FullscreenChromeClient() {
            super();
        }

        /**
         * Makes the WebView visible first, so it shows even when no custom view was up. It then
         * removes the fullscreen view, tells the WebView through the saved callback that the view
         * is gone, and returns to portrait.
         */
        @Override
        public void onHideCustomView() {

            mWebView.setVisibility(View.VISIBLE);

            if (customView == null) {
                return;
            }
            customView.setVisibility(View.GONE);
            mFrameLayout.removeView(customView);
            customViewCallback.onCustomViewHidden();
            customView = null;

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            super.onHideCustomView();
        }

        /**
         * If a custom view is already showing, a second one is refused at once through its
         * callback, so at most one view sits in mFrameLayout. Otherwise the new view takes the
         * place of the hidden WebView and the screen turns to landscape.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

            super.onShowCustomView(view, callback);

            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;

            mFrameLayout.addView(customView);
            customViewCallback = callback;
            mWebView.setVisibility(View.GONE);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

    }

    /**
     * Created in initWebView, so it is replaced each time loadDetail succeeds.
     */
    private FullscreenChromeClient chromeClient;

    // Loads the next comment page once the scroll view is dragged to its bottom.
    private boolean onScrollTouch(View v, MotionEvent event) {
        // Only drag moves are checked. For example, a child height of 3000, a viewport of 1200 and
        // a scrollY of 1800 give 1800 + 1200 = 3000, which is not greater than 3000, so the view
        // counts as at its bottom and paging goes ahead. At a scrollY of 1700 the method returns
        // early.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int i = scroll.getScrollY();
            if (i <= 0)
                return false;
            int height = scroll.getChildAt(0).getMeasuredHeight();
            if (height > i + scroll.getHeight())
                return false;
            if (lastPageReached)
                return false;
            if (loadingMore)
                return false;
            // Equal page numbers also block paging before loadDetail has run, since both fields
            // start at 1.
            if (currentPage == nextPage)
                return false;
            loadingMore = true;
            // Requests the page after currentPage. On success the new page numbers are stored and
            // the comments are appended to the existing comment adapter, without rebuilding the
            // list.
            CommunityApi.fetchVideoComments(PostVideoDetailRecyclerViewActivity.this, currentPage + 1, postId, new CommunityVideoCommentCallback() {
                @Override
                public void onError(int code, String message) {
                    // Clearing the flag lets a later drag request the same page again.
                    loadingMore = false;
                    if (rv != null) {
                        rv.loadMoreComplete();
                    }
                }

                @Override
                public void onLoaded(CommunityVideoCommentBean data) {
                    currentPage = data.getCurrentPage();
                    nextPage = data.getNextPage();
                    // Relies on CommunityPostAdapter.commentAdapter, which exists only once the
                    // comment row has been bound.
                    postAdapter.appendComments(data);
                    rv.refreshComplete();
                    rv.loadMoreComplete();
                    loadingMore = false;
                    // Same last-page test as in loadDetail: equal page numbers mark the end and
                    // put rv in its no-more state.
                    if (data.getNextPage() == data.getCurrentPage()) {
                        lastPageReached = true;
                        rv.setNoMore(true);
                    } else {
                        lastPageReached = false;
                        rv.setNoMore(false);
                    }
                }
            });
        }
        // Always returns false, so the ScrollView still receives the touch and scrolls normally.
        return false;
    }

    /**
     * Back steps through the WebView's own history first, because PageWebViewClient keeps link
     * navigation inside it. The activity closes only when there is nothing left to go back to.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Fetches comment page 1 and, on success, rebuilds the screen from videoDetail and that page,
     * so onLoaded must have set videoDetail first. afterReply is true when called from onEvent. In
     * that case the list is measured afterwards and scrolled if it is taller than the screen.
     */
    private void loadDetail(final boolean afterReply) {
        CommunityApi.fetchVideoComments(this, 1, postId, new CommunityVideoCommentCallback() {
            @Override
            public void onError(int code, String message) {
                // On failure only the loading indicator is hidden; the WebView and the list are
                // left as they were.
                llLoading.setVisibility(View.GONE);
            }

            @Override
            public void onLoaded(CommunityVideoCommentBean data) {
                currentPage = data.getCurrentPage();
                nextPage = data.getNextPage();
                // The WebView is configured here rather than in onCreate, so its clients are set
                // again on every successful load.
                initWebView();
                // The string returned by getUrl is passed as the HTML content itself, with a null
                // base URL, not as an address to fetch.
                mWebView.loadDataWithBaseURL(null, videoDetail.getData().getUrl(), "text/html", "utf-8", null);
                rv.setVisibility(View.VISIBLE);
                llLoading.setVisibility(View.GONE);
                // Replaces the placeholder adapter with one that holds commentData, so
                // getItemCount goes from 0 to 3 rows.
                postAdapter = new CommunityPostAdapter(PostVideoDetailRecyclerViewActivity.this, videoDetail.getData(), data, videoDetail.getList());
                rv.setAdapter(postAdapter);
                layoutManager = new LinearLayoutManager(PostVideoDetailRecyclerViewActivity.this);
                rv.setLayoutManager(layoutManager);
                if (data.getComment().size() == 0) {
                    rv.setNoMore(true);
                }
                rv.refreshComplete();
                rv.loadMoreComplete();
                // When nextPage equals currentPage, the first page is also the last. For example,
                // currentPage 1 and nextPage 1 set lastPageReached and stop paging, while nextPage
                // 2 leaves paging open.
                if (data.getNextPage() == data.getCurrentPage()) {
                    lastPageReached = true;
                    rv.setNoMore(true);
                } else {
                    lastPageReached = false;
                    rv.setNoMore(false);
                }
                // Tapping the comment bar without stored registration data sends the user to
                // LoginActivity. Otherwise it opens ReplyVideoCommentActivity with this post's id,
                // type "1", empty reply_user_id and video_comment_id extras, and the video title.
                rlComment.setOnClickListener((view1) -> {
                    if (!RegisterPrefs.hasRegisterJson(PostVideoDetailRecyclerViewActivity.this)) {
                        Intent intent = new Intent(PostVideoDetailRecyclerViewActivity.this, LoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(PostVideoDetailRecyclerViewActivity.this, ReplyVideoCommentActivity.class);
                    intent.putExtra("video_id", postId);
                    intent.putExtra("type", "1");
                    intent.putExtra("reply_user_id", "");
                    intent.putExtra("video_comment_id", "");
                    intent.putExtra("title", videoDetail.getData().getTitle());
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
                });
                // UNSPECIFIED specs let rv measure its full content height. If that height exceeds
                // the screen height, the list jumps to row 1 with zero offset and the layout
                // manager switches to stacking from the end.
                if (afterReply) {
                    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    rv.measure(widthMeasureSpec, heightMeasureSpec);
                    if (rv.getMeasuredHeight() > ScreenUtil.getScreenHeight(getBaseContext())) {
                        layoutManager.scrollToPositionWithOffset(1, 0);
                        layoutManager.setStackFromEnd(true);
                    }
                }
            }
        });
    }

    /**
     * Paging is driven by drags on the outer ScrollView, which are routed to onScrollTouch.
     */
    private void setupScrollListener() {
        // setup scroll listener
        scroll.setOnTouchListener((v, event) -> onScrollTouch(v, event));
    }

    /**
     * Post detail from the first request. It stays null until onLoaded runs, and onEvent uses that
     * to ignore reply events that arrive before the screen is built.
     */
    CommunityVideoDetailBean videoDetail;

    /**
     * Starts the load chain. It shows the loading view over an empty adapter (with no comment data
     * it reports 0 rows) and requests the detail with this activity as the callback; onLoaded then
     * continues with loadDetail.
     */
    private void requestDetail() {
        rv.setAdapter(new CommunityPostAdapter(PostVideoDetailRecyclerViewActivity.this));
        rv.setIsLoading(false);
        llLoading.setVisibility(View.VISIBLE);
        CommunityApi.fetchVideoDetail(this, postId, this);
    }

    /**
     * Enables JavaScript and plugins for the embedded page, turns off file access and fits wide
     * pages to the screen. It then installs the fullscreen chrome client and the client that keeps
     * navigation in this view.
     */
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        chromeClient = new FullscreenChromeClient();
        PageWebViewClient webViewClient = new PageWebViewClient();
        mWebView.setWebChromeClient(chromeClient);
        mWebView.setWebViewClient(webViewClient);
    }

    /**
     * If the detail request fails, the empty list stays and only the loading view is hidden; no
     * comments are requested.
     */
    @Override
    public void onError(int code, String message) {
        llLoading.setVisibility(View.GONE);
    }

    /**
     * The detail must be stored before loadDetail runs, because its callback reads videoDetail for
     * the HTML, the title and the recommendation list.
     */
    @Override
    public void onLoaded(CommunityVideoDetailBean data) {
        videoDetail = data;
        loadDetail(false);
    }

    /**
     * Loads every link in this same WebView and returns true, so navigation builds the history
     * that onBackPressed walks back through.
     */
    private class PageWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Follows the orientation requested by FullscreenChromeClient. Landscape clears
     * FLAG_FORCE_NOT_FULLSCREEN and adds FLAG_FULLSCREEN, and portrait does the reverse, so the
     * two flags are never left set together by this method.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {

            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Requires an intent carrying a "post_id" string extra. EventBus registration comes after
     * requestDetail, so a sticky reply event delivered at registration is ignored if videoDetail
     * is still null at that point.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_video_post_detail);
        ButterKnife.bind(this);
        postId = getIntent().getExtras().getString("post_id");
        postAdapter = new CommunityPostAdapter(this);
        tvTitle.setText(R.string.Detail);
        ivBlack.setOnClickListener(v1 -> onBackClick(v1));
        rv.setAdapter(postAdapter);
        rv.setIsLoading(false);
        rv.setRefreshEnable(false);
        requestDetail();
        setupScrollListener();
        EventBus.getDefault().register(this);
    }

    /**
     * The WebView is paused and resumed along with the activity, so the page follows the activity
     * lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    /**
     * The WebView is destroyed before the activity itself, and the EventBus registration made in
     * onCreate is removed.
     */
    @Override
    public void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, a reply event posted while this activity was not
     * registered is still delivered when it registers. The handler reloads comment page 1 with
     * afterReply set; before the detail has loaded there is nothing to rebuild, so it returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ReplyCommunityCommentEvent event) {
        if (videoDetail == null) {
            return;
        }
        loadDetail(true);
    }

    /**
     * Shows one row per inner list of comments. Each row holds its own RecyclerView with a
     * DetailVideoCommentAdapter for that list, and a null outer list counts as zero rows.
     */
    class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        /**
         * The same list object that CommunityPostAdapter passes in from commentData.getComment(),
         * so addComments also grows that list.
         */
        private List<List<CommunityVideoCommentBean.CommentBean>> comments;

        CommentAdapter(Context context, List<List<CommunityVideoCommentBean.CommentBean>> comments) {
            this.comments = comments;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return comments == null ? 0 : comments.size();
        }

        /**
         * The divider is added when a holder is created, not when it is bound, so a recycled
         * holder gets it only once.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_comment, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.rv.addItemDecoration(new CommentDividerItemDecoration(context));
            return viewHolder;
        }

        /**
         * A fresh nested adapter and layout manager are set on every bind, so a recycled row shows
         * only the list for its new position.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                ViewHolder holder1 = (ViewHolder) holder;
                DetailVideoCommentAdapter adapter = new DetailVideoCommentAdapter(context, comments.get(position));
                holder1.rv.setAdapter(adapter);
                holder1.rv.setLayoutManager(new LinearLayoutManager(context));
            }
        }

        /**
         * Creates the list on first use if it is null, appends a whole page of groups and
         * refreshes every row. For example, 10 existing groups plus a page of 10 gives 20 rows.
         */
        public void addComments(List<List<CommunityVideoCommentBean.CommentBean>> comment) {
            if (comments == null) {
                comments = new ArrayList<>();
            }
            comments.addAll(comment);
            notifyDataSetChanged();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rv)
            RecyclerView rv;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }


    /**
     * Shows the post as exactly three rows when comment data is present and as no rows otherwise:
     * row 0 is the post header, row 1 the recommended videos and row 2 the comment groups. The
     * context-only constructor builds the empty placeholder used while loading.
     */
    class CommunityPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private CommunityVideoDetailBean.DataBean videoData;
        private List<CommunityVideoDetailBean.ListBean> recommendList;
        private CommunityVideoCommentBean commentData;
        CommentAdapter commentAdapter;

        @BindView(R.id.rv)
        RecyclerView rv;
        /**
         * Taken from videoData when the header row is bound and changed by one on each like click.
         * It is the count shown in tvTumb and sent in VideoThumbEvent.
         */
        private int likeCount;
        @BindView(R.id.pc_detail)
        CircularProgressBar pcDetail;

        CommunityPostAdapter(Context context) {
            this.context = context;
        }

        CommunityPostAdapter(Context context, CommunityVideoDetailBean.DataBean data, CommunityVideoCommentBean commentData, List<CommunityVideoDetailBean.ListBean> list) {
            this.context = context;
            this.videoData = data;
            this.commentData = commentData;
            this.recommendList = list;
        }

        @Override
        public int getItemCount() {
            return commentData == null ? 0 : 3;
        }

        /**
         * Layout ids double as view-type keys: positions 0 and 1 each get their own key, and any
         * later position gets the comment layout's key.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) return R.layout.item_community_post_video_main;
            else if (position == 1) {
                return R.layout.item_video_detail_recommend;
            } else {
                return R.layout.item_community_post_comment;
            }
        }

        /**
         * The recommend row inflates recyclerview_pure; the layout id used as its view type serves
         * only as a key.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == R.layout.item_community_post_video_main) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_post_video_main, parent, false);
                return new ViewHolder_main(view);
            } else if (viewType == R.layout.item_video_detail_recommend) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_pure, parent, false);
                return new ViewHolderRecommend(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_post_comment, parent, false);
                return new ViewHolder_comment(view);
            }
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
        }

        /**
         * The row kind is picked by holder class. Binding reads videoData, recommendList or
         * commentData, which the placeholder constructor leaves null, so it depends on
         * getItemCount returning 0 in that case.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof ViewHolder_main) {
                ViewHolder_main holder1 = (ViewHolder_main) holder;
                holder1.tvTumb.setText("" + videoData.getLike_num());
                holder1.tvAlert.setText(videoData.getTitle());
                holder1.tvComment.setText("" + videoData.getComment_num());
                holder1.llShare.setOnClickListener(v1 -> shareVideo(v1));
                holder1.exTextView.setText(videoData.getSummary());
                holder1.ivThumb.setChecked(videoData.isIs_like());
                likeCount = videoData.getLike_num();
                final ViewHolder_main mainHolder = holder1;
                ((ViewHolder_main) holder).ivThumb.setOnClickListener(new View.OnClickListener() {
                    // Holds this listener's liked state, seeded from isIs_like when the row is
                    // bound.
                    final boolean[] liked = {videoData.isIs_like()};

                    @Override
                    public void onClick(View v) {
                        // Users without stored registration data go to LoginActivity, and the like
                        // state is left unchanged.
                        if (!RegisterPrefs.hasRegisterJson(context)) {
                            Intent intent = new Intent(PostVideoDetailRecyclerViewActivity.this, LoginActivity.class);
                            startActivity(intent);
                            return;
                        }
                        // For example, like_num 10 and not yet liked becomes checked with count
                        // 11, and VideoThumbEvent(true, video id, 11) is posted. A second click
                        // sets the count back to 10 and posts false.
                        if (liked[0]) {
                            mainHolder.ivThumb.setChecked(false);
                            liked[0] = false;
                            likeCount--;
                            mainHolder.tvTumb.setText(likeCount + "");
                            EventBus.getDefault().post(new VideoThumbEvent(liked[0], videoData.getVideo_id(), likeCount));
                        } else {
                            mainHolder.ivThumb.setChecked(true);
                            liked[0] = true;
                            likeCount++;
                            mainHolder.tvTumb.setText(likeCount + "");
                            EventBus.getDefault().post(new VideoThumbEvent(liked[0], videoData.getVideo_id(), likeCount));
                        }
                    }
                });


            }

            if (holder instanceof ViewHolderRecommend) {
                ViewHolderRecommend holder2 = (ViewHolderRecommend) holder;
                holder2.rv.setAdapter(new VideoRecommendAdapter(recommendList, context));
                holder2.rv.setLayoutManager(new LinearLayoutManager(context));
            }

            // A new CommentAdapter is built on every bind of this row and kept in commentAdapter,
            // which appendComments later writes to.
            if (holder instanceof ViewHolder_comment) {
                ViewHolder_comment holder3 = (ViewHolder_comment) holder;
                commentAdapter = new CommentAdapter(context, commentData.getComment());
                holder3.rv.setAdapter(commentAdapter);
                holder3.rv.addItemDecoration(new CommentDividerListItemDecoration(context));
                // Auto-measure is turned on for the layout manager, so the nested list is measured
                // from its content.
                FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(context);
                linearLayoutManager.setAutoMeasureEnabled(true);
                holder3.rv.setLayoutManager(linearLayoutManager);
            }
        }

        /**
         * Offers the post's share_url as plain text through the system chooser.
         */
        private void shareVideo(View v) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, videoData.getShare_url());
            startActivity(Intent.createChooser(shareIntent, "Share to friends"));
        }

        class ViewHolderRecommend extends RecyclerView.ViewHolder {
            @BindView(R.id.rv)
            RecyclerView rv;

            public ViewHolderRecommend(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }


        class ViewHolder_comment extends RecyclerView.ViewHolder {
            @BindView(R.id.rv)
            RecyclerView rv;

            ViewHolder_comment(View view) {
                super(view);
                ButterKnife.bind(this, view);

            }
        }

        /**
         * Forwards a new comment page to the CommentAdapter created when row 2 was bound;
         * onScrollTouch calls it after each successful page fetch.
         */
        void appendComments(CommunityVideoCommentBean data) {
            commentAdapter.addComments(data.getComment());
        }

        class ViewHolder_main extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_alert)
            TextView tvAlert;
            @BindView(R.id.iv_post_img)
            ImageView ivPostImg;
            @BindView(R.id.iv_thumb)
            ShineButton ivThumb;
            @BindView(R.id.tv_tumb)
            TextView tvTumb;
            @BindView(R.id.tv_comment)
            TextView tvComment;
            @BindView(R.id.ll_share)
            LinearLayout llShare;
            @BindView(R.id.expand_text_view)
            ExpandableTextView exTextView;

            public ViewHolder_main(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }

    }

}
