/*
 * Screen that shows one of three paged lists chosen by the integer "type" extra: 1 is the user's
 * replies, 2 the user's own posts, 3 saved posts. onCreate sets the title, loads page 1, and wires
 * pull-to-refresh to reload page 1 and load-more to fetch the next page. The page-1 loaders build
 * a new adapter, fill the empty-state panel and store the server's paging data. The load-more
 * methods read that paging data together with currentPage and noMoreData and append to the same
 * adapter, so a first page must have loaded before load-more can run.
 */
package com.selnetra.marketcore.ui.tab.tab5;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.CommunityApi;
import com.selnetra.marketcore.CommunityMyPostCallback;
import com.selnetra.marketcore.CommunityReviewCallback;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.Community.PostItemAdapter;
import com.selnetra.marketcore.adapter.Community.ReviewAdapter;
import com.selnetra.marketcore.bean.Community.CommunityMyPostBean;
import com.selnetra.marketcore.bean.Community.CommunityReviewBean;
import com.selnetra.marketcore.bean.EventBean.ToCommunityPopularEvent;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.ui.tab.tab3.imageChooseActivity;
import com.selnetra.marketcore.utils.AppUtil;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

import org.greenrobot.eventbus.EventBus;

public class MyPostOrSaveActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent in onCreate; any value other than 1, 2 or 3 leaves the list with an
     * empty adapter and no loaders attached.
     */
    private int type;
    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_info)
    AutoLoadRecyclerView listInfo;
    private PostItemAdapter postAdapter;
    /**
     * Page number last reported by the server; load-more always requests currentPage + 1.
     */
    private int currentPage = 1;
    /**
     * Set only by a successful loadMyReviews and read by loadReviews, so it is null until the
     * first page of replies has arrived.
     */
    private CommunityReviewBean.PagingBean reviewPaging;
    private ReviewAdapter reviewAdapter;
    /**
     * True once the server returns a page whose page_next equals its own page; it blocks further
     * load-more requests until a page-1 load clears it.
     */
    private boolean noMoreData;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_view_no_post)
    LinearLayout llViewNoPost;
    /**
     * Paging data for the post lists, set by loadMyPosts or loadSavedPosts and read by loadPosts.
     */
    private CommunityMyPostBean.PagingBean myPostPaging;


    /**
     * listType is "mypost" or "save" and selects the server sublist that later pages come from.
     */
    private void setLoadMoreListener(final String listType) {
        listInfo.setOnLoadListener(page -> {
            loadPosts(listType, page);
        });
    }

    /**
     * The page to fetch comes from this.currentPage and not from the listener's page argument.
     * Example: after page 2 with page_next 3, this requests page 3; if that reply says page 3 with
     * page_next 3, noMoreData becomes true and the footer shows that there is nothing more.
     */
    private void loadPosts(String type, int currentPage) {
        if ((this.currentPage != myPostPaging.getPage_next()) && !noMoreData && this.currentPage != myPostPaging.getPage_next()) {
            CommunityApi.fetchPostsBySublist(this, type, this.currentPage + 1, new CommunityMyPostCallback() {
                @Override
                public void onLoaded(CommunityMyPostBean myPostList) {
                    myPostPaging = myPostList.getPaging();
                    MyPostOrSaveActivity.this.currentPage = myPostPaging.getPage();
                    postAdapter.addItems(myPostList.getData());
                    // The server marks the last page by making page_next equal to the current
                    // page.
                    noMoreData=(myPostPaging.getPage_next() == myPostList.getPaging().getPage()) ? true : false;
                    listInfo.setNoMore(noMoreData);
                    listInfo.refreshComplete();
                    listInfo.loadMoreComplete();
                }

                @Override
                public void onError(int errorCode, String message) {
                    // On failure only the loading footer is stopped; currentPage is unchanged, so
                    // the next scroll asks for the same page again.
                    listInfo.loadMoreComplete();
                }
            });
        }
    }

    /**
     * Same paging rule as loadPosts, applied to the reply list and reviewPaging.
     */
    private void loadReviews(int currentPage) {
        if (!noMoreData && this.currentPage != reviewPaging.getPage_next()) {
            CommunityApi.fetchLatestReviews(this, this.currentPage + 1, new CommunityReviewCallback() {
                @Override
                public void onLoaded(CommunityReviewBean reviews) {
                    reviewPaging = reviews.getPaging();
                    MyPostOrSaveActivity.this.currentPage = reviewPaging.getPage();
                    reviewAdapter.addReviews(reviews.getData());
                    noMoreData = (reviewPaging.getPage_next() == reviews.getPaging().getPage()) ? true : false;
                    listInfo.setNoMore(noMoreData);
                    listInfo.loadMoreComplete();
                }

                @Override
                public void onError(int errorCode, String message) {
                    listInfo.loadMoreComplete();
                }
            });
        }
    }

    /**
     * Loads page 1 of the "save" sublist. A new adapter replaces the old one, so a refresh shows
     * fresh data instead of appending it to what is already listed.
     */
    private void loadSavedPosts() {
        CommunityApi.fetchPostsBySublist(this, "save", 1, new CommunityMyPostCallback() {
            @Override
            public void onLoaded(CommunityMyPostBean savePosts) {
                // With no saved posts the empty panel is shown, and tapping its text posts
                // ToCommunityPopularEvent on EventBus and then closes this screen.
                if (savePosts.getData().size() == 0) {
                    llViewNoPost.setVisibility(View.VISIBLE);
                    ivEmpty.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_save_empty));
                    tvEmpty.setText(R.string.Browse_the_hot_posts);
                    tvEmpty.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new ToCommunityPopularEvent());
                            finish();
                        }
                    });
                } else {
                    llViewNoPost.setVisibility(View.GONE);
                }
                // Resetting the paging and currentPage from page 1 lets load-more continue from
                // page 2 after each refresh.
                myPostPaging = savePosts.getPaging();
                currentPage = myPostPaging.getPage();
                postAdapter = new PostItemAdapter(MyPostOrSaveActivity.this, MyPostOrSaveActivity.this, savePosts.getData());
                listInfo.setAdapter(postAdapter);
                listInfo.setLayoutManager(new LinearLayoutManager(MyPostOrSaveActivity.this));

                if (myPostPaging.getPage_next() == savePosts.getPaging().getPage()) {
                    noMoreData = true;
                    listInfo.setNoMore(true);
                } else {
                    noMoreData = false;
                    listInfo.setNoMore(false);
                }

                // Stops the pull-to-refresh indicator whether or not there are more pages.
                listInfo.refreshComplete();

            }

            @Override
            public void onError(int errorCode, String message) {
                listInfo.refreshComplete();
            }
        });
    }

    /**
     * Same flow as loadSavedPosts for the "mypost" sublist; its empty-state text opens
     * imageChooseActivity and then closes this screen.
     */
    private void loadMyPosts() {
        CommunityApi.fetchPostsBySublist(this, "mypost", 1, new CommunityMyPostCallback() {
            @Override
            public void onLoaded(CommunityMyPostBean myPostList) {
                if (myPostList.getData().size() == 0) {
                    llViewNoPost.setVisibility(View.VISIBLE);
                    ivEmpty.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_mypost_empty));
                    tvEmpty.setText("Try to publish a new post!");
                    tvEmpty.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.startActivityWithAnim(MyPostOrSaveActivity.this, imageChooseActivity.class);
                            finish();
                        }
                    });
                } else {
                    llViewNoPost.setVisibility(View.GONE);
                }
                myPostPaging = myPostList.getPaging();
                currentPage = myPostPaging.getPage();
                postAdapter = new PostItemAdapter(MyPostOrSaveActivity.this, MyPostOrSaveActivity.this, myPostList.getData());
                listInfo.setAdapter(postAdapter);
                listInfo.setLayoutManager(new LinearLayoutManager(MyPostOrSaveActivity.this));

                if (myPostPaging.getPage_next() == myPostList.getPaging().getPage()) {
                    noMoreData = true;
                    listInfo.setNoMore(true);
                } else {
                    noMoreData = false;
                    listInfo.setNoMore(false);
                }
                listInfo.refreshComplete();
            }

            @Override
            public void onError(int errorCode, String message) {
                listInfo.refreshComplete();
            }
        });

    }

    /**
     * Loads page 1 of the user's replies into a new ReviewAdapter. Its empty branch does not set
     * the panel image, so the panel shows whatever ivEmpty already holds.
     */
    private void loadMyReviews() {
        CommunityApi.fetchLatestReviews(this, 1, new CommunityReviewCallback() {
            @Override
            public void onLoaded(CommunityReviewBean reviews) {
                if (reviews.getData().size() == 0) {
                    llViewNoPost.setVisibility(View.VISIBLE);
                    tvEmpty.setText("Comment others posts!");
                    tvEmpty.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new ToCommunityPopularEvent());
                            finish();
                        }
                    });
                } else {
                    llViewNoPost.setVisibility(View.GONE);
                }

                reviewPaging = reviews.getPaging();
                currentPage = reviewPaging.getPage();
                reviewAdapter = new ReviewAdapter(MyPostOrSaveActivity.this, reviews.getData(), 2);
                listInfo.setAdapter(reviewAdapter);
                listInfo.setLayoutManager(new LinearLayoutManager(MyPostOrSaveActivity.this));
                if (reviewPaging.getPage_next() == reviews.getPaging().getPage()) {
                    noMoreData = true;
                    listInfo.setNoMore(true);
                } else {
                    noMoreData = false;
                    listInfo.setNoMore(false);
                }
                listInfo.refreshComplete();
            }

            @Override
            public void onError(int errorCode, String message) {
                // Checks listInfo for null because the reply may arrive after the views have been
                // unbound.
                if (listInfo != null)
                    listInfo.refreshComplete();
            }
        });

    }

    /**
     * Only the back image is registered with this listener, and it closes the screen with the
     * app's exit animation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_black:
                AppUtil.finishActivityWithAnim(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_mypostorsave);
        ButterKnife.bind(this);
        ivBlack.setOnClickListener(this);
        // getExtras() is called directly, so the screen must be started with an extras bundle that
        // holds "type".
        type = getIntent().getExtras().getInt("type");
        // A placeholder adapter is installed so the list has one before the asynchronous
        // first-page load replaces it.
        postAdapter = new PostItemAdapter(this);
        listInfo.setAdapter(postAdapter);
        listInfo.setIsLoading(false);
        switch (type) {
            case 1: //我的回复
                tvTitle.setText(getResources().getString(R.string.my_review));
                loadMyReviews();
                // Pull-to-refresh reruns the page-1 loader, which also resets currentPage, the
                // paging data and noMoreData.
                listInfo.setOnRefreshListener(() -> loadMyReviews());
                listInfo.setOnLoadListener(page -> loadReviews(page));
                break;
            case 2: //我的帖子
                tvTitle.setText(getResources().getString(R.string.my_post));
                loadMyPosts();
                listInfo.setOnRefreshListener(() -> loadMyPosts());
                setLoadMoreListener("mypost");
                break;
            case 3://收藏
                tvTitle.setText(getResources().getString(R.string.save));
                loadSavedPosts();
                listInfo.setOnRefreshListener(() -> loadSavedPosts());
                setLoadMoreListener("save");
                break;
            default:
                break;
        }
    }
}
