/*
 * Shows one community's header and a paged list of its posts, fetched through
 * CommunityApi.fetchCategoryDetail. onCreate starts the first load. This activity's own onLoaded
 * then fills the header, builds two adapters over the returned posts, and wires the layout
 * checkbox and the follow button. The order spinner, pull-to-refresh and scroll-to-load each fetch
 * again. All of them share page, paging, noMore and selectedOrder, which every successful load
 * overwrites. The follow button posts the current state to a follow endpoint and flips isFollowed
 * only when the reply's "error" field is "0".
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.CommunityApi;
import com.selnetra.marketcore.CommunityCategoryDetailCallback;
import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.Community.HomeBigItemAdapter;
import com.selnetra.marketcore.adapter.Community.HomeNormalItemAdapter;
import com.selnetra.marketcore.bean.Community.CommunityCategoryDetailBean;
import com.selnetra.marketcore.bean.Community.CommunityMyPopularBean;
import com.selnetra.marketcore.bean.EventBean.FollowEvent;
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.view.community.SpinerPopWindow;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;
import com.selnetra.marketcore.view.wzmrecyclerview.PullToRefresh.PullToRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the callback for the first load and for refreshes; spinner changes and next pages use
 * their own anonymous callbacks.
 */
public class CommunityDetailActivity extends BaseActivity implements CommunityCategoryDetailCallback {


    @BindView(R.id.rv)
    AutoLoadRecyclerView rv;
    @BindView(R.id.vs_share)
    ViewStub vsShare;
    @BindView(R.id.cb_type)
    CheckBox cbType;
    @BindView(R.id.tv_spinner)
    TextView tvSpinner;
    @BindView(R.id.rl_category)
    RelativeLayout rlCategory;
    @BindView(R.id.iv_person)
    ImageView ivPerson;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_person_nebula)
    TextView tvPersonNebula;
    @BindView(R.id.btn_follow)
    Button btnFollow;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.v_top_background)
    View vTopBackground;
    @BindView(R.id.v_bottom_background)
    View vBottomBackground;
    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Read once from the "community_id" extra in onCreate and sent with every fetch.
     */
    private String communityId;
    /**
     * Page number the server last reported; loadMore asks for page + 1, so after page 2 it
     * requests 3.
     */
    private int page = 1;
    /**
     * Set true when a response has page_next equal to page, which stops loadMore from fetching.
     */
    private boolean noMore;

    /**
     * Main-thread handler that loadMore uses to end the load-more indicator one second later.
     */
    private Handler handler = new Handler();
    /**
     * Decides which adapter is attached after each load; starts true and then follows the
     * checkbox.
     */
    private boolean useBigLayout = true;
    private SpinerPopWindow<String> spinnerPopWindow;
    private List<String> orderList;
    /**
     * Paging block of the latest response; page_next equal to page marks the last page.
     */
    private CommunityMyPopularBean.PagingBean paging;
    /**
     * Order label sent with refreshes and next pages; it changes only after a spinner fetch
     * succeeds.
     */
    private String selectedOrder = "";
    /**
     * Both adapters are built over the same body.getData() list, so they hold the same rows.
     */
    HomeBigItemAdapter bigAdapter;
    HomeNormalItemAdapter normalAdapter;
    /**
     * Follow state as last known; it is sent as is_follow and flipped after each successful follow
     * call.
     */
    private boolean isFollowed;

    private View.OnClickListener spinnerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_spinner) {
                // Sizes the dropdown to the spinner's width before showing it below the spinner.
                spinnerPopWindow.setWidth(tvSpinner.getWidth());
                spinnerPopWindow.showAsDropDown(tvSpinner);
            }
        }
    };

    private AdapterView.OnItemClickListener spinnerItemListener
            = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            spinnerPopWindow.dismiss();
            // The new order goes into selectedOrder only inside onLoaded, so a failed fetch keeps
            // the previous order and label.
            final String newOrder = orderList.get(i);
            // Asks for page 1, because a new order restarts the list from the top.
            CommunityApi.fetchCategoryDetail(CommunityDetailActivity.this, 1, newOrder, communityId, new CommunityCategoryDetailCallback() {
                @Override
                public void onError(int code, String message) {

                }

                @Override
                public void onLoaded(CommunityCategoryDetailBean body) {
                    paging = body.getPaging();
                    page = paging.getPage();
                    selectedOrder = newOrder;
                    tvSpinner.setText(selectedOrder);
                    tvSpinner.setOnClickListener(spinnerClickListener);
                    // Rebuilds the popup with the same order labels and listener.
                    spinnerPopWindow = new SpinerPopWindow<>(CommunityDetailActivity.this, orderList, spinnerItemListener);
                    // New adapters replace the old ones, so pages appended under the previous
                    // order are dropped.
                    bigAdapter = new HomeBigItemAdapter(CommunityDetailActivity.this, CommunityDetailActivity.this, body.getData());
                    normalAdapter = new HomeNormalItemAdapter(CommunityDetailActivity.this, CommunityDetailActivity.this, body.getData());
                    rv.setLayoutManager(new LinearLayoutManager(CommunityDetailActivity.this));
                    if (useBigLayout == false) {
                        rv.setAdapter(normalAdapter);
                    } else {
                        rv.setAdapter(bigAdapter);
                    }
                    rv.loadMoreComplete();

                    //判断是否全部加载 （page == next_page）
                    if (paging.getPage_next() != paging.getPage()) {
                        // A page_next that differs from page means more pages remain: page 1 with
                        // page_next 2 keeps loading on, while page 3 with page_next 3 stops it.
                        noMore = false;
                        rv.setNoMore(false);
                    } else {
                        noMore = true;
                        rv.setNoMore(true);
                    }
                }
            });

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_cateogry_detail);
        ButterKnife.bind(this);
        // The launching intent must carry extras with "community_id"; every request uses this id.
        communityId = getIntent().getExtras().getString("community_id");
        tvTitle.setText("");

        ivBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Starts the first fetch; the reply arrives in this activity's onLoaded or onError.
        loadCategory("");
        setLoadMoreListener();
        rv.setOnRefreshListener(new PullToRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // A refresh refetches page 1 with the current order through the same onLoaded,
                // which also ends the refresh animation.
                loadCategory(selectedOrder);
            }
        });

    }

    /**
     * Always requests page 1 with this activity as the callback; only this path refreshes the
     * header and rebinds the follow button.
     */
    private void loadCategory(String selectedOrder) {
        CommunityApi.fetchCategoryDetail(this, 1, selectedOrder, communityId, this);
    }

    @SuppressLint("SetTextI18n")
    private void showCommunityInfo(CommunityCategoryDetailBean body) {
        // Sets isFollowed from the server before any click, so the first follow request carries
        // the server's current state.
        isFollowed = body.getCommunity().isIs_follow();
        tvPersonName.setText(body.getCommunity().getPlate());
        // Subscriber line is the raw follow count followed by the localized subscribers string.
        tvPersonNebula.setText(body.getCommunity().getFollowCount() + getString(R.string.subscribers));
        // A followed community gets the btn_style top bar and a Following button; otherwise the
        // top bar and button text are white.
        if (body.getCommunity().isIs_follow()) {
            vBottomBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_bg_community_isfollow));
            rlTop.setBackgroundColor(getResources().getColor(R.color.btn_style));
            btnFollow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_bg_community_unfollow));
            btnFollow.setTextColor(Color.parseColor("#40c0d9"));
            btnFollow.setText(R.string.Following);
        } else {
            vBottomBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_bg_community_unfollow));
            rlTop.setBackgroundColor(Color.parseColor("#ffffff"));
            btnFollow.setTextColor(Color.parseColor("#ffffff"));
            btnFollow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_bg_community_isfollow));
        }
        orderList = new ArrayList<>();
        orderList = body.getOrder();
        // Spinner and its popup are built from the order labels this response returned.
        tvSpinner.setOnClickListener(spinnerClickListener);
        spinnerPopWindow = new SpinerPopWindow<>(this, orderList, spinnerItemListener);
    }

    @Override
    public void onError(int code, String message) {
        // Only ends the pull-to-refresh animation; the list and header keep what they showed
        // before.
        rv.refreshComplete();
    }

    @Override
    public void onLoaded(final CommunityCategoryDetailBean body) {
        // Header goes first, since it also sets isFollowed and the order popup.
        showCommunityInfo(body);

        // page takes whatever page the server reports in this response.
        paging = body.getPaging();
        page = paging.getPage();

        // Glide is given the application context, so this load is not tied to the activity's
        // lifecycle.
        Glide.with(getApplicationContext()).load(body.getCommunity().getIcon()).into(ivPerson);
        bigAdapter = new HomeBigItemAdapter(this, this, body.getData());
        normalAdapter = new HomeNormalItemAdapter(this, this, body.getData());
        // A fresh layout manager with each load lays the new adapter out from the top.
        rv.setLayoutManager(new LinearLayoutManager(this));
        if (useBigLayout == false) {
            rv.setAdapter(normalAdapter);
        } else {
            rv.setAdapter(bigAdapter);
        }

        // The checkbox listener is set only here, after adapters and paging exist, because
        // switchAdapter reads both.
        cbType.setOnCheckedChangeListener((buttonView, isChecked) -> switchAdapter(buttonView, isChecked));
        // Ends both indicators, because this callback serves the first load and pull-to-refresh
        // alike.
        rv.loadMoreComplete();
        rv.refreshComplete();

        //判断是否全部加载 （page == next_page）
        if (paging.getPage_next() != paging.getPage()) {
            noMore = false;
            rv.setNoMore(false);
        } else {
            noMore = true;
            rv.setNoMore(true);
        }

        //关注
        btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without saved registration data the click opens LoginActivity and sends no
                // request.
                if (!RegisterPrefs.hasRegisterJson(CommunityDetailActivity.this)) {
                    Intent intent = new Intent(CommunityDetailActivity.this, LoginActivity.class);
                    CommunityDetailActivity.this.startActivity(intent);
                    return;
                }
                JSONObject publicParams = new JSONObject();
                String loggedParams = "";
                try {

                    // Posts the community id, type "2" and the current, not the wanted, state:
                    // isFollowed true sends is_follow true.
                    publicParams.put("id", body.getCommunity().getId());
                    publicParams.put("type", "2");
                    publicParams.put("is_follow", isFollowed);
                    // the token is kept out of the log
                    loggedParams = publicParams.toString();
                    publicParams.put("token", RegisterPrefs.getToken(CommunityDetailActivity.this));


                } catch (JSONException e) {
                    // If a put fails, the request still goes out with the fields already added.
                    e.printStackTrace();
                }
                LogUtil.log("社区关注参数/", loggedParams);
                // Uses the body captured by this onLoaded; each later load sets a new listener
                // that replaces this one.
                HttpClient.getInstance(CommunityDetailActivity.this).
                        postJson(ApiConstants.COMMUNITY_FOLLOW_URL, null, publicParams.toString(), new HttpCallback() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onSuccess(int statusCode, String response) {
                                super.onSuccess(statusCode, response);
                                LogUtil.log("社区成功参数/", response);
                                try {
                                    JSONObject jobj = new JSONObject(response);
                                    // Only a reply whose error field is the string "0" changes
                                    // state; any other reply, and onFailure, leave the button as
                                    // it was.
                                    if (jobj.optString("error").equals("0")) {
                                        // The event carries the id parsed to an int, type 2 and
                                        // the state before the flip; parseInt throws if the id is
                                        // not numeric.
                                        EventBus.getDefault().post(new FollowEvent(Integer.parseInt(body.getCommunity().getId()), 2, isFollowed));
                                        isFollowed = !isFollowed;
                                        // After the flip, false means now unfollowed: white button
                                        // text and white top bar; true gives the Following style
                                        // in btn_style colour.
                                        if (!isFollowed) {
                                            btnFollow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_bg_community_isfollow));
                                            btnFollow.setTextColor(getResources().getColor(R.color.colorWhile));
                                            btnFollow.setText(R.string.follow);
                                            vBottomBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_bg_community_unfollow));
                                            rlTop.setBackgroundColor(Color.parseColor("#ffffff"));
                                        } else {
                                            btnFollow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_bg_community_unfollow));
                                            btnFollow.setTextColor(getResources().getColor(R.color.btn_style));
                                            btnFollow.setText(R.string.Following);
                                            vBottomBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_bg_community_isfollow));
                                            rlTop.setBackgroundColor(getResources().getColor(R.color.btn_style));
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String responseString) {
                                super.onFailure(statusCode, responseString);
                            }


                        });
            }
        });


    }

    //切换详情布局
    private void switchAdapter(CompoundButton buttonView, boolean isChecked) {
        // Checked means the big layout; stored so later loads attach the same kind of adapter.
        useBigLayout = isChecked;
        if (isChecked) {
            rv.setAdapter(bigAdapter);
            // Recomputes noMore from paging with the same last-page rule as onLoaded, in both
            // branches.
            if (paging.getPage_next() == paging.getPage()) {
                noMore = true;
                rv.setNoMore(true);
            } else {
                noMore = false;
                rv.setNoMore(false);
            }
        } else {
            rv.setAdapter(normalAdapter);
            if (paging.getPage_next() == paging.getPage()) {
                noMore = true;
                rv.setNoMore(true);
            } else {
                noMore = false;
                rv.setNoMore(false);
            }
        }
    }

    //加载更多
    private void loadMore(int position) {
        // Fetches only when more pages remain and page differs from page_next.
        if (noMore == false && page != paging.getPage_next()) {
            // Requests the next page with the current order: page 2 asks for 3.
            CommunityApi.fetchCategoryDetail(this, page + 1, selectedOrder, communityId, new CommunityCategoryDetailCallback() {
                @Override
                public void onError(int code, String message) {

                }

                @Override
                public void onLoaded(CommunityCategoryDetailBean body) {
                    // page moves to the page the server returned, so the next scroll asks for the
                    // one after it.
                    paging = body.getPaging();
                    page = paging.getPage();
                    // Both adapters hold the same list, so one append gives the new rows to both.
                    bigAdapter.appendPosts(body.getData());
                    normalAdapter.notifyDataSetChanged();
                    rv.loadMoreComplete();

                    //判断是否全部加载 （page == next_page）
                    if (paging.getPage_next() != paging.getPage()) {
                        noMore = false;
                        rv.setNoMore(false);
                    } else {
                        noMore = true;
                        rv.setNoMore(true);
                    }
                }


            });
        }

        // Runs whether or not a fetch was made, so the load-more indicator ends after one second
        // either way.
        handler.postDelayed(() -> CommunityDetailActivity.this.stopLoading(),
                1000L);
    }

    //上滑触发上拉加载
    private void setLoadMoreListener() {
        // Each scroll-triggered load goes to loadMore with the page value the view supplies.
        rv.setOnLoadListener(mNextPage -> loadMore(mNextPage));
    }

    private void stopLoading() {
        // Clears the load-more indicator, while noMore stays as the last response set it.
        rv.loadMoreComplete();
    }
}
