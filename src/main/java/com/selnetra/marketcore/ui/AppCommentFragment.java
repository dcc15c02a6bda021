/*
 * Shows an app's rating summary and a paged comment list for the package passed in its arguments,
 * and lets the user post a rated comment or reply to an existing one through popups. The first
 * time the fragment becomes visible, loadComments asks CommentApi for the rating and for page 1.
 * The fragment itself is the callback for both: it fills the rating views and rebuilds the list
 * adapter. Later pages are fetched by a touch listener on the scroll view and appended to the same
 * adapter. One loading flag is shared by the reply send, the comment send and the next-page fetch,
 * so at most one of these three requests is in flight at a time.
 */
package com.selnetra.marketcore.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.AppDetailCommentMainAdapter;
import com.selnetra.marketcore.bean.AlbumDetail.Paging;
import com.selnetra.marketcore.bean.EventBean.ReplayCommentEvent;
import com.selnetra.marketcore.bean.detail.Comment;
import com.selnetra.marketcore.bean.rate.AppRate;
import com.selnetra.marketcore.CommentApi;
import com.selnetra.marketcore.RateInfoCallback;
import com.selnetra.marketcore.StringCallback;
import com.selnetra.marketcore.CommentPageCallback;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.utils.ToastUtil;
import com.selnetra.marketcore.view.CommentPopupWindow;
import com.selnetra.marketcore.view.CommentReplyPopupWindow;
import com.selnetra.marketcore.view.loadding.CircularProgressBar;
import com.selnetra.marketcore.view.rate.RateFiveBars;
import com.selnetra.marketcore.view.rate.start.VSRatingBar;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppCommentFragment extends BaseFragment implements RateInfoCallback, CommentPageCallback {

    /**
     * Static, so the comment being replied to is shared by every instance of this fragment.
     * onEvent sets it together with replyType just before the reply popup opens, and the send
     * handler reads both.
     */
    private static Comment.CommentInfoBean replyBean;
    private static String replyType;
    @BindView(R.id.vstart)
    VSRatingBar vstart;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_rateCount)
    TextView tv_rateCount;
    @BindView(R.id.vs_rateStart)
    RateFiveBars fiveBars;
    @BindView(R.id.list_info)
    RecyclerView listInfo;
    @BindView(R.id.ll_rate)
    LinearLayout llRate;
    @BindView(R.id.btn_rate)
    Button btnRate;
    @BindView(R.id.rl_NoComment)
    RelativeLayout rlNoComment;
    @BindView(R.id.scroll)
    ScrollView scroll;
    CommentPopupWindow commentPopup;
    CommentReplyPopupWindow replyPopup;
    @BindView(R.id.pr_comment)
    CircularProgressBar prComment;
    private String pkgName;
    private boolean loaded;
    /**
     * Last comment page loaded. It starts at 1, is reset to 1 after a successful post, and is set
     * from the server's paging after each next-page load.
     */
    private int currentPage = 1;
    private AppDetailCommentMainAdapter commentAdapter;
    /**
     * Paging from the most recent response. It stays null until the first page arrives, which
     * keeps the scroll listener from fetching further pages.
     */
    private Paging paging;
    private boolean lastPage;
    private boolean loading;
    private int sortType = 0;
    private AppRate appRate;
    /**
     * Handles clicks inside the reply popup: the retract icon closes it, and the send button posts
     * the reply unless another request is in flight.
     */
    private View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_retract_reply) {
                replyPopup.dismiss();
            } else if (id == R.id.btn_comment_comment_reply) {
                if (loading) {
                    return;
                }
                String s = replyPopup.getReplyText();
                // Text of 140 characters or more is rejected with a toast. Text of 0 or 1
                // character is ignored without feedback, so only lengths 2 to 139 are sent.
                if (s.length() >= 140) {
                    ToastUtil.makeText(getContext(), (CharSequence) "Text has reached the limit", Toast.LENGTH_SHORT).show();
                } else {
                    if (s.length() > 1) {
                        loading = true;
                        // The reply is addressed by the target comment's reply_building and token,
                        // and by replyType joined directly to comment_id as one string.
                        CommentApi.addReply(getActivity(), pkgName, s, replyBean.getReply_building(), replyBean.getToken(), replyType + replyBean.getComment_id(), new StringCallback() {
                            @Override
                            public void onLoaded(String appName) {
                                loading = false;
                                // On success, reloads both the rating and the comments from
                                // page 1 before closing the popup.
                                currentPage = 1;
                                loadComments();
                                replyPopup.dismiss();
                            }

                            @Override
                            public void onError3(int code, String errMsg) {
                                loading = false;
                                // The callback can arrive after the fragment has left its
                                // activity, when getContext() returns null, so the toast is
                                // skipped then.
                                if (getContext() != null) {
                                    ToastUtil.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }
            }
        }
    };

    /**
     * Factory that stores the package name in the arguments bundle, which initArguments reads back
     * once the view is bound.
     */
    public static AppCommentFragment newInstance(String pkgName) {
        Bundle bundle = new Bundle();
        bundle.putString("pkgName", pkgName);
        AppCommentFragment fragment = new AppCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must run after ButterKnife.bind, because scroll is a bound view.
     */
    private void initArguments() {
        pkgName = getArguments().getString("pkgName");
        scroll.setOnTouchListener(new ScrollLoadListener());
    }

    /**
     * Requests the rating and comment page currentPage at the same time; each result arrives
     * through one of this fragment's onLoaded overloads. The progress bar shown here is hidden
     * only by the comment callbacks.
     */
    private void loadComments() {
        CommentApi.getRateInfo(getContext(), pkgName, this);
        prComment.setVisibility(View.VISIBLE);
        CommentApi.getComments(getContext(), pkgName, currentPage, this);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's layout params are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_app_rate, null);
        ButterKnife.bind(this, view);
        initArguments();
        return view;
    }

    @OnClick(R.id.btn_rate)
    public void onViewClicked() {
        showCommentPopup();
    }

    @Override
    public void onLoaded(List<List<Comment.CommentInfoBean>> commentInfoBeanList, Paging pagings) {
        prComment.setVisibility(View.GONE);
        if (commentInfoBeanList.size() == 0) {
            rlNoComment.setVisibility(View.VISIBLE);
        } else {
            rlNoComment.setVisibility(View.GONE);
        }
        paging = pagings;
        commentAdapter = new AppDetailCommentMainAdapter(getContext(), commentInfoBeanList);

        listInfo.setAdapter(commentAdapter);
        listInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (paging.getPage() == paging.getPage_next()) {
            lastPage = true;
        } else {
            lastPage = false;
        }

    }

    @Override
    public void onError(int errCode, String errMsg) {
        prComment.setVisibility(View.GONE);
    }

    /**
     * Left empty: errors reported here change nothing on screen.
     */
    @Override
    public void onError2(int code, String errMsg) {
    }

    @Override
    public void onLoaded(AppRate appRate) {
        this.appRate = appRate;
        updateRateViews();
    }

    private void updateRateViews() {
        tv_rate.setText(String.valueOf(appRate.getRate()));
        tv_rateCount.setText(String.valueOf(appRate.getRatingCount()));
        vstart.setRating(appRate.getRate());
        // Counts run from five stars at index 0 down to one star at index 4, the order passed to
        // RateFiveBars.setScore.
        int[] rateNps = new int[5];
        rateNps[0] = appRate.getFivePointCount();
        rateNps[1] = appRate.getFourPointCount();
        rateNps[2] = appRate.getThreePointCount();
        rateNps[3] = appRate.getTwoPointCount();
        rateNps[4] = appRate.getOnePointCount();
        fiveBars.setScore(rateNps);
    }

    /**
     * Fetches the next comment page while the user drags the scroll view at its bottom edge.
     */
    private class ScrollLoadListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // load the next page once the scroll view reaches the bottom
                    if (v.getScrollY() + v.getHeight() == scroll.getChildAt(0).getMeasuredHeight()) {
                        // The bottom test above uses exact equality: with scrollY 1200 and height
                        // 800, a child measured at 2000 passes and one at 2001 does not. A load
                        // also needs paging from an earlier response, currentPage below page_next,
                        // and no request in flight.
                        if (paging != null && currentPage < paging.getPage_next() && !loading) {
                            loading = true;
                            CommentApi.getComments(getContext(), pkgName, currentPage + 1, new CommentPageCallback() {
                                @Override
                                public void onLoaded(List<List<Comment.CommentInfoBean>> commentInfoBeanList, Paging paging) {
                                    // currentPage follows the page the server reports rather than
                                    // being incremented locally. The new paging replaces the outer
                                    // one, so the next check uses the updated page_next.
                                    currentPage = paging.getPage();
                                    AppCommentFragment.this.paging = paging;
                                    commentAdapter.addComments(commentInfoBeanList);
                                    loading = false;
                                }

                                @Override
                                public void onError(int errCode, String errMsg) {
                                    loading = false;
                                }
                            });
                        }
                    }
                    break;
            }
            // Returning false leaves the event unconsumed, so the ScrollView still scrolls
            // normally.
            return false;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so reply events arrive for the fragment's whole
        // life, even while its view is not shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && !loaded) {
            loadComments();
            loaded = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReplayCommentEvent event) {
        replyBean = event.getBean();
        replyType = event.getType();
        showReplyPopup();
    }

    /**
     * 显示评分界面
     */
    private void showCommentPopup() {
        // A new popup is created on every tap and shown at the bottom centre over the activity's
        // ll_rate view. Dismissing it resets the window alpha.
        commentPopup = new CommentPopupWindow(getActivity(), popupClickListener);
        commentPopup.showAtLocation((View) getActivity().findViewById(R.id.ll_rate), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        commentPopup.setOnDismissListener(() -> restoreAlphaAfterComment());
    }

    /**
     * Handles clicks inside the comment popup: the retract icon closes it, and the send button
     * posts the comment with its star rating unless a request is in flight.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_retract) {
                commentPopup.dismiss();
            } else if (id == R.id.btn_comment_comment) {
                if (loading) {
                    return;
                }
                String commentText = commentPopup.getCommentText();
                String ratingString = commentPopup.getRating();
                // Keeps the digits before the decimal point, so "4.0" gives 4. The rating string
                // must contain a '.', since indexOf returning -1 makes substring throw.
                String intString = ratingString.substring(0, ratingString.indexOf("."));
                int rating = Integer.parseInt(intString);
                loading = true;
                CommentApi.addComment(getActivity(), pkgName, commentText, rating, new StringCallback() {
                    @Override
                    public void onLoaded(String appName) {
                        loading = false;
                        // Unlike a reply, a new comment reloads only the comment list from page 1,
                        // not the rating summary.
                        prComment.setVisibility(View.VISIBLE);
                        currentPage = 1;
                        CommentApi.getComments(getContext(), pkgName, 1, AppCommentFragment.this);
                        commentPopup.dismiss();
                    }

                    @Override
                    public void onError3(int code, String errMsg) {
                        loading = false;
                    }
                });
            }
        }
    };

    private void showReplyPopup() {
        // The popup's hint is "Reply@" followed by the name on the comment being answered.
        replyPopup = new CommentReplyPopupWindow(getActivity(), replyClickListener, "Reply@" + replyBean.getName());
        replyPopup.showAtLocation((View) getActivity().findViewById(R.id.ll_rate), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        replyPopup.setOnDismissListener(() -> restoreAlphaAfterReply());

    }

    private void restoreAlphaAfterReply() {
        // Sets the activity window's alpha back to 1, fully opaque, when the reply popup closes.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 1f;
        getActivity().getWindow().setAttributes(params);
    }

    private void restoreAlphaAfterComment() {
        // Same reset as restoreAlphaAfterReply, used when the comment popup closes.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 1f;
        getActivity().getWindow().setAttributes(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics page timing: this onPageStart is paired with onPageEnd in onPause under
        // the same page name.
        MobclickAgent.onPageStart("Detail_CommentScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Detail_CommentScreen");
    }

}
