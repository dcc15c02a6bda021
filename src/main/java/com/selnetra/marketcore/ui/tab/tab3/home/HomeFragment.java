/*
 * Shows a community feed of posts fetched page by page, or a follow-recommendation guide when the
 * first page comes back empty. loadFeed fetches page 1 and either switches to the guide through
 * showGuide, or builds two adapters over the same posts and wires the sort-order popup, the layout
 * toggle and the refresh and load-more listeners. refreshFeed, loadMore and the spinner handler
 * later reuse the shared page, paging, noMore and currentOrder fields. Like changes arrive as
 * ThumbEvents, are queued in two id lists and mirrored into the cached popularBean, then uploaded
 * in one batch whenever an UpdataThumbEvent is posted. The refresh, order-change and first-load
 * paths post that event before reloading.
 */
package com.selnetra.marketcore.ui.tab.tab3.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.CommunityApi;
import com.selnetra.marketcore.CommunityGuideCallback;
import com.selnetra.marketcore.CommunityMyPopularCallback;
import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.selnetra.marketcore.adapter.Community.HomeBigItemAdapter;
import com.selnetra.marketcore.adapter.Community.HomeMayLikeAdapter;
import com.selnetra.marketcore.adapter.Community.HomeNormalItemAdapter;
import com.selnetra.marketcore.adapter.Community.RecommentAdapter;
import com.selnetra.marketcore.bean.Community.CommunityGuide;
import com.selnetra.marketcore.bean.Community.CommunityMyPopularBean;
import com.selnetra.marketcore.bean.EventBean.FollowEvent;
import com.selnetra.marketcore.bean.EventBean.LoginEvent;
import com.selnetra.marketcore.bean.EventBean.LoginoutEvent;
import com.selnetra.marketcore.bean.EventBean.ReflashHomeEvent;
import com.selnetra.marketcore.bean.EventBean.ThumbEvent;
import com.selnetra.marketcore.bean.EventBean.UpdataThumbEvent;
import com.selnetra.marketcore.bean.EventBean.UpdateVideoThumbEvent;
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.ui.tab.tab3.PostActivity;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.AppUtil;
import com.selnetra.marketcore.utils.MarqueeView;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.selnetra.marketcore.utils.StatsUtil;
import com.selnetra.marketcore.view.community.SpinerPopWindow;
import com.selnetra.marketcore.view.fab.FloatingActionMenu;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements View.OnClickListener, RecommentAdapter.OnItemClickListener {
    /**
     * Sort order sent with every fetch except loadFeed, which passes an empty order. It is set
     * only from the spinner, so it stays empty until the user picks an order.
     */
    private String currentOrder = "";
    /**
     * Page number last reported by the server's paging, not a local counter. loadMore requests
     * page + 1 and then overwrites this with the page the response reports.
     */
    private int page = 1;
    private Handler handler = new Handler();
    /**
     * Selects the attached adapter, with true meaning bigItemAdapter. refreshFeed and the spinner
     * handler read it so that a reload keeps the layout the user chose.
     */
    private boolean isBigMode = true;
    /**
     * Queued like changes not yet uploaded. A post id sits in at most one of the two lists,
     * because each ThumbEvent removes it from the other. Both lists are cleared only after a
     * successful upload.
     */
    private List<String> likedPostIds = new ArrayList<>();
    private List<String> unlikedPostIds = new ArrayList<>();
    private String lastCursor = "";
    private String lastFilter = "";
    /**
     * Paging of the latest response. The feed has ended when page_next equals page, e.g. page 3
     * with page_next 3. loadMore and the toggle listener read it, and loadFeed sets it before
     * registering either of them.
     */
    private CommunityMyPopularBean.PagingBean paging;
    /**
     * True when the first page had no posts. setUserVisibleHint combines it with the stored
     * isFirst flag to decide whether to show the follow dialog.
     */
    private boolean isEmpty;
    private boolean isLoggedIn;
    /**
     * Cached end-of-feed flag, mirrored into rv.setNoMore. loadMore returns at once while it is
     * true.
     */
    private boolean noMore;
    HomeNormalItemAdapter normalAdapter;
    @BindView(R.id.rlMarqueeText)
    RelativeLayout rlMarqueeText;
    @BindView(R.id.tvMarquee)
    MarqueeView tvMarquee;

    private boolean visibleFlag;

    public static HomeFragment newInstance() {

        // The argument bundle is empty, so nothing is passed to the fragment at creation.
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.rvGuide)
    RecyclerView rvGuide;
    @BindView(R.id.btnNext)
    Button btnNext;
    HomeBigItemAdapter bigItemAdapter;
    @BindView(R.id.rv)
    AutoLoadRecyclerView rv;
    private CommunityMyPopularBean popularBean;
    @BindView(R.id.tv_spinner)
    TextView tvSpinner;
    @BindView(R.id.menu)
    FloatingActionMenu menu;
    @BindView(R.id.cbType)
    CheckBox cbType;
    private SpinerPopWindow<String> spinnerPopWindow;
    private List<String> orderList;
    private RecommentAdapter recommendAdapter;
    /**
     * Handles a pick in the sort-order popup. It resets page, stores and shows the chosen order,
     * queues the pending like upload, then refetches page 1 with that order and rebuilds both
     * adapters from the fresh posts.
     */
    private AdapterView.OnItemClickListener spinnerItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            page = 1;
            spinnerPopWindow.dismiss();
            // The popup position maps straight into orderList, the same list the popup was built
            // from.
            currentOrder = orderList.get(position);
            tvSpinner.setText(currentOrder);
            StatsUtil.saveStaticInfo(getContext(), currentOrder);
            // These posts reach the main-thread subscriber, so pending like changes start
            // uploading before the list is replaced.
            EventBus.getDefault().post(new UpdataThumbEvent());
            EventBus.getDefault().post(new UpdateVideoThumbEvent());
            CommunityApi.fetchMyPopular(getContext(), 1, "home", currentOrder, new CommunityMyPopularCallback() {
                @Override
                public void onLoaded(CommunityMyPopularBean entity) {
                    popularBean = entity;
                    paging = entity.getPaging();
                    page = paging.getPage();
                    tvSpinner.setOnClickListener(spinnerClickListener);
                    // A new popup over the same orderList replaces the one that delivered this
                    // click.
                    spinnerPopWindow = new SpinerPopWindow<String>(getActivity(), orderList, spinnerItemListener);
                    bigItemAdapter = new HomeBigItemAdapter(getActivity(), getContext(), entity.getData());
                    normalAdapter = new HomeNormalItemAdapter(getActivity(), getContext(), entity.getData());
                    rv.setLayoutManager(new LinearLayoutManager(getContext()));
                    // The reload keeps the current layout choice instead of always returning to
                    // the big layout.
                    if (!isBigMode)
                        rv.setAdapter(normalAdapter);
                    else
                        rv.setAdapter(bigItemAdapter);
                    rv.loadMoreComplete();
                    // End-of-feed is computed from the new paging, e.g. page 1 with page_next 2
                    // leaves loading enabled.
                    noMore = paging.getPage_next() == paging.getPage();
                    rv.setNoMore(noMore);
                }

                @Override
                public void onError(int code, String message) {

                }
            });
        }
    };
    List<CommunityGuide.DataBean.UserListBean> guideUsers;
    /**
     * Opens the order popup below the spinner text, sized to the text view's current width. It is
     * only attached after a non-empty load, which also creates spinnerPopWindow.
     */
    private View.OnClickListener spinnerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_spinner) {
                spinnerPopWindow.setWidth(tvSpinner.getWidth());
                spinnerPopWindow.showAsDropDown(tvSpinner);
                StatsUtil.saveStaticInfo(getContext(), "23a");
            }
        }
    };


    @BindView(R.id.guide)
    LinearLayout guide;
    /**
     * Ids of the guide users whose pick flag is set. It is rebuilt from guideUsers on each tap of
     * Next.
     */
    private ArrayList<String> selectedUserIds = new ArrayList<>();
    HomeMayLikeAdapter mayLikeAdapter;

    /**
     * Load-more handler: fetches the page after the current one with the current order and appends
     * the result.
     */
    private void loadMore(final int lastItem) {
        if (noMore) {
            return;
        }

        // Skips the request when page already equals page_next, the same end condition noMore
        // uses. For example, page 2 with page_next 3 requests page 3.
        if (page != paging.getPage_next()) {
            CommunityApi.fetchMyPopular(getContext(), page + 1, "home", currentOrder, new CommunityMyPopularCallback() {

                @Override
                public void onLoaded(CommunityMyPopularBean entity) {
                    paging = entity.getPaging();
                    page = paging.getPage();
                    bigItemAdapter.appendPosts(entity.getData());
                    noMore = paging.getPage_next() == paging.getPage();
                    rv.setNoMore(noMore);
                    rv.loadMoreComplete();
                }

                @Override
                public void onError(int code, String message) {
                    // On failure only the loading indicator is cleared. page and noMore stay
                    // unchanged, so the next load-more attempt asks for the same page again.
                    rv.loadMoreComplete();
                }
            });
        }

    }

    /**
     * Records the menu's unfolded state as a statistics entry, with the boolean appended to a
     * fixed tag.
     */
    private void logVisibility(boolean unfolded) {
        StatsUtil.saveStaticInfo(getContext(), "13a/" + unfolded);
    }

    /**
     * Runs from onViewCreated and again on every LoginEvent. It refreshes the login flag, starts
     * the first feed load, wires the floating menu and creates the guide adapters.
     */
    private void initViews() {
        rv.setItemViewCacheSize(40);
        isLoggedIn = RegisterPrefs.hasRegisterJson(getContext());
        loadFeed();
        rv.setIsLoading(false);
        rv.setRefreshEnable(false);
        menu.setOnMenuToggleListener(unfolded -> logVisibility(unfolded));
        // When the menu toggles, the visibility is logged, then the login screen opens if no
        // registration data is stored, otherwise the post editor.
        menu.setOnMenuToggleListener(new FloatingActionMenu.MenuToggleListener() {
            @Override
            public void onMenuToggle(boolean b) {
                logVisibility(b);
                if (!RegisterPrefs.hasRegisterJson(getContext())) {
                    AppUtil.startActivityWithAnim(getActivity(), LoginActivity.class);
                } else {
                    AppUtil.startActivityWithAnim(getActivity(), PostActivity.class);
                }
            }
        });
        mayLikeAdapter = new HomeMayLikeAdapter(getContext());
        recommendAdapter = new RecommentAdapter(getContext());
        // Tapping an item in the may-like adapter switches the screen to the follow guide.
        mayLikeAdapter.setItemClickListener(() -> showGuide());
    }

    /**
     * Fetches page 1 with no order and chooses between feed and guide by whether the returned post
     * list is empty. It is called on first show, after following users, and on ReflashHomeEvent
     * and FollowEvent.
     */
    private void loadFeed() {
        menu.setVisibility(View.VISIBLE);
        rv.setIsLoading(false);
        rv.setRefreshEnable(true);
        CommunityApi.fetchMyPopular(getContext(), 1, "home", "", new CommunityMyPopularCallback() {
            @Override
            public void onLoaded(CommunityMyPopularBean entity) {
                popularBean = entity;
                paging = entity.getPaging();
                page = paging.getPage();
                // The spinner shows the first order the server returns, while currentOrder itself
                // is left unchanged.
                tvSpinner.setText(entity.getOrder().get(0));
                if (entity.getData().size() == 0) {
                    isEmpty = true;
                    showGuide();
                    rv.setVisibility(View.GONE);
                } else {
                    isEmpty = false;
                    rv.setVisibility(View.VISIBLE);
                    guide.setVisibility(View.GONE);
                    rv.setRefreshEnable(true);
                    // Listeners are attached only when there is data, so an empty feed has neither
                    // pull-to-refresh nor load-more.
                    registerRefreshListener();
                    setLoadListener();
                    orderList = new ArrayList<>();
                    // orderList is the server's list of sort orders. The popup and
                    // spinnerItemListener share it to turn a position back into an order.
                    orderList = entity.getOrder();
                    //填充orderList数据

                    tvSpinner.setOnClickListener(spinnerClickListener);
                    spinnerPopWindow = new SpinerPopWindow<String>(getActivity(), orderList, spinnerItemListener);
                    // Both adapters are built from the same post list, so the toggle only swaps
                    // which one is attached.
                    bigItemAdapter = new HomeBigItemAdapter(getActivity(), getContext(), entity.getData());
                    normalAdapter = new HomeNormalItemAdapter(getActivity(), getContext(), entity.getData());
                    rv.setLayoutManager(new LinearLayoutManager(getContext()));
                    rv.setAdapter(bigItemAdapter);
                    // A checked box selects the big layout. Each switch recomputes noMore from the
                    // stored paging, so a newly attached adapter still shows the right end-of-feed
                    // state.
                    cbType.setOnCheckedChangeListener((compoundButton, mode) -> {
                        isBigMode = mode;
                        if (mode) {
                            StatsUtil.saveStaticInfo(getContext(), "5a");
                            rv.setAdapter(bigItemAdapter);
                            if (paging.getPage_next() == paging.getPage()) {
                                noMore = true;
                                rv.setNoMore(noMore);
                            } else {
                                noMore = false;
                                rv.setNoMore(noMore);
                            }

                        } else {
                            StatsUtil.saveStaticInfo(getContext(), "5b");
                            rv.setAdapter(normalAdapter);
                            if (paging.getPage_next() == paging.getPage()) {
                                noMore = true;
                                rv.setNoMore(noMore);
                            } else {
                                noMore = false;
                                rv.setNoMore(noMore);
                            }
                        }
                    });
                    // Stops any running load or refresh indicator, then sets the end-of-feed state
                    // from the first page.
                    rv.loadMoreComplete();
                    rv.refreshComplete();
                    noMore = paging.getPage_next() == paging.getPage();
                    rv.setNoMore(noMore);
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Besides attaching pull-to-refresh, this posts the two update events straight away, so queued
     * like changes are sent whenever the feed loads with data.
     */
    private void registerRefreshListener() {
        EventBus.getDefault().post(new UpdataThumbEvent());
        EventBus.getDefault().post(new UpdateVideoThumbEvent());
        rv.setOnRefreshListener(() -> refreshFeed());
    }

    private void setLoadListener() {
        rv.setOnLoadListener(this::loadMore);
    }

    /**
     * Pull-to-refresh handler. It queues the pending like upload, refetches page 1 with
     * currentOrder, rebuilds both adapters, and re-attaches the one isBigMode selects.
     */
    private void refreshFeed() {
        EventBus.getDefault().post(new UpdataThumbEvent());
        EventBus.getDefault().post(new UpdateVideoThumbEvent());
        CommunityApi.fetchMyPopular(getContext(), 1, "home", currentOrder, new CommunityMyPopularCallback() {
            @Override
            public void onLoaded(CommunityMyPopularBean entity) {
                popularBean = entity;
                paging = entity.getPaging();
                page = paging.getPage();
                bigItemAdapter = new HomeBigItemAdapter(getActivity(), getContext(), entity.getData());
                normalAdapter = new HomeNormalItemAdapter(getActivity(), getContext(), entity.getData());
                rv.setLayoutManager(new LinearLayoutManager(getContext()));
                if (!isBigMode)
                    rv.setAdapter(normalAdapter);
                else
                    rv.setAdapter(bigItemAdapter);
                // Same toggle handling as in loadFeed, registered again after the adapters are
                // rebuilt.
                cbType.setOnCheckedChangeListener((compoundButton, mode) -> {
                    isBigMode = mode;
                    if (mode) {
                        StatsUtil.saveStaticInfo(getContext(), "5a");
                        rv.setAdapter(bigItemAdapter);
                        if (paging.getPage_next() == paging.getPage()) {
                            noMore = true;
                            rv.setNoMore(noMore);
                        } else {
                            noMore = false;
                            rv.setNoMore(noMore);
                        }

                    } else {
                        StatsUtil.saveStaticInfo(getContext(), "5b");
                        rv.setAdapter(normalAdapter);
                        if (paging.getPage_next() == paging.getPage()) {
                            noMore = true;
                            rv.setNoMore(noMore);
                        } else {
                            noMore = false;
                            rv.setNoMore(noMore);
                        }
                    }
                });
                rv.loadMoreComplete();
                rv.refreshComplete();
                noMore = paging.getPage_next() == paging.getPage();
                rv.setNoMore(noMore);
            }

            @Override
            public void onError(int code, String message) {
                // On failure only the refresh indicator is stopped, and the list already shown
                // stays in place.
                rv.refreshComplete();
            }
        });
    }

    /**
     * Hides the feed and floating menu, turns off refresh, shows the guide panel and loads
     * recommended users into a four-column grid. The Next button follows the picked users and then
     * reloads the feed.
     */
    private void showGuide() {
        menu.setVisibility(View.GONE);
        // Next starts enabled. onItemClick2 disables it once the pick count falls to zero.
        btnNext.setEnabled(true);
        guide.setVisibility(View.VISIBLE);
        rv.setRefreshEnable(false);
        rv.setVisibility(View.GONE);
        CommunityApi.fetchCommunityGuide(getContext(), new CommunityGuideCallback() {
            @Override
            public void onLoaded(CommunityGuide entity) {
                // The counter starts at the number of listed users, and onItemClick2 moves it up
                // or down by one per tap.
                guideSelectedCount = entity.getData().getUserList().size();
                guideUsers = entity.getData().getUserList();
                recommendAdapter.setUserList(guideUsers);
                rvGuide.setAdapter(recommendAdapter);
                rvGuide.setLayoutManager(new GridLayoutManager(getContext(), 4));
            }

            @Override
            public void onError(int code, String message) {

            }
        });
        // The fragment handles grid taps itself through onItemClick2, and the listener is set
        // again on each call.
        recommendAdapter.setOnItemClickListener(this);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is rebuilt from the pick flags. If the guide list has not loaded
                // yet, guideUsers is null and the loop adds nothing.
                selectedUserIds.clear();
                for (int i = 0; guideUsers != null && i < guideUsers.size(); i++) {
                    if (guideUsers.get(i).isPick()) {
                        selectedUserIds.add(guideUsers.get(i).getId());
                    }
                }
                // A user without registration data is sent to the login screen and nothing is
                // posted.
                if (!RegisterPrefs.hasRegisterJson(getContext())) {
                    AppUtil.startActivityWithAnim(getActivity(), LoginActivity.class);
                } else {
                    JSONObject json = new JSONObject();
                    String token = RegisterPrefs.getToken(getContext());
                    try {
                        json.put("token", token);
                        // The ids go out as one comma-separated string. List.toString gives "[12,
                        // 34]", and stripping the brackets leaves "12, 34", with a space after
                        // each comma.
                        json.put("userList", selectedUserIds.toString().replace("[", "").replace("]", ""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // On success loadFeed runs again and shows posts, or returns to the guide if
                    // the first page is still empty. On failure the guide stays as it is.
                    HttpClient.getInstance(getContext()).postJson(ApiConstants.FOLLOW_USERS_URL, null, json.toString(), new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String data) {
                            super.onSuccess(code, data);
                            loadFeed();
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            super.onFailure(errorCode, msg);
                            //请求失败
                        }
                    });
                }
            }
        });
    }


    /**
     * Shows the follow dialog with a fade transition and stores isFirst as true, so
     * setUserVisibleHint does not show it again.
     */
    private void showFollowDialog() {
        MyDialogFragment myDialogFragment = new MyDialogFragment();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        myDialogFragment.show(transaction, "df");
        ShareprefrenceUtil.getInstance(getContext()).putBoolean("isFirst", true);
    }

    /**
     * Dialog built from the dialog_follow_users layout. Tapping its tv_iknow view dismisses it.
     */
    public static class MyDialogFragment extends DialogFragment {


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_follow_users, null);
            TextView tv_iknow = view.findViewById(R.id.tv_iknow);
            // A plain Dialog with the custom style is returned. The title bar is removed and a
            // touch outside cancels it.
            final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            tv_iknow.setOnClickListener(v -> dismissDialog(dialog, v));
            return dialog;
        }

        private static void dismissDialog(Dialog dialog, View v) {

            dialog.dismiss();
        }


    }

    /**
     * Click handler that sends users without registration data to the login screen, and does
     * nothing for others.
     */
    @Override
    public void onClick(View v) {
        if (!RegisterPrefs.hasRegisterJson(getContext())) {
            AppUtil.startActivityWithAnim(getActivity(), LoginActivity.class);
        }
    }

    /**
     * Number of currently picked guide users. Next stays enabled only while it is above zero.
     */
    int guideSelectedCount = 0;

    /**
     * Toggles the pick flag of the tapped guide user, adjusts the count, redraws the grid and
     * updates Next. For example, a count of 1 followed by an un-pick gives 0 and disables Next.
     */
    @Override
    public void onItemClick2(int position, List<CommunityGuide.DataBean.UserListBean> guideUsers2) {
        CommunityGuide.DataBean.UserListBean junga = guideUsers2.get(position);
        if (junga.isPick()) {
            junga.setPick(false);
            guideSelectedCount--;
        } else {
            junga.setPick(true);
            guideSelectedCount++;
        }
        recommendAdapter.notifyDataSetChanged();
        if (guideSelectedCount == 0) {
            btnNext.setEnabled(false);
        } else {
            btnNext.setEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, not just while the view exists. Sticky
        // ThumbEvents posted earlier are delivered as soon as the fragment registers.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_home, container, false);
        // Views must be bound here, because onViewCreated then calls initViews, which uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReflashHomeEvent event) {
        loadFeed();
        //刷新事件
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        lastCursor = "";
        lastFilter = "";
        initViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginoutEvent event) {
        showGuide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent event) {
        if (mayLikeAdapter != null) {
            loadFeed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ThumbEvent event) {
        String post_id = event.getPost_id();
        // Example: a like and then an unlike of post p gives liked [p], unliked [], and then liked
        // [], unliked [p].
        if (event.isThumb()) {
            if (unlikedPostIds.contains(post_id)) {
                unlikedPostIds.remove(post_id);
            }
            if (!likedPostIds.contains(post_id)) {
                likedPostIds.add(post_id);
            }
        } else {
            if (likedPostIds.contains(post_id)) {
                likedPostIds.remove(post_id);
            }

            if (!unlikedPostIds.contains(post_id)) {
                unlikedPostIds.add(post_id);
            }
        }

        // Before the first load there is no cached list to update, but the queued id has already
        // been recorded above.
        if (popularBean == null) {
            return;
        }
        for (int i = 0; i < popularBean.getData().size(); i++) {
            if (popularBean.getData().get(i).getPost_id().equals(post_id)) {
                popularBean.getData().get(i).setIsLike(event.isThumb());
                popularBean.getData().get(i).setLikeCount(event.getLike_count());
                normalAdapter.setPosts(popularBean.getData());
                if (event.getType() == 1)
                    bigItemAdapter.setPostsAt(popularBean.getData(), i);
                else {
                    bigItemAdapter.setPosts(popularBean.getData());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdataThumbEvent event) {
        if (unlikedPostIds.size() > 0 || likedPostIds.size() > 0) {
            JSONObject json = new JSONObject();
            String token = RegisterPrefs.getToken(getContext());
            try {
                json.put("token", token);
                json.put("islike", likedPostIds.toString().replace("[", "").replace("]", ""));
                json.put("unlike", unlikedPostIds.toString().replace("[", "").replace("]", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            HttpClient.getInstance(getContext()).postJson("https://api.appstore.example:8080/api//comunity/post/postLike", null, json.toString(), new HttpCallback() {
                @Override
                public void onSuccess(int code, String data) {
                    super.onSuccess(code, data);
                    likedPostIds.clear();
                    unlikedPostIds.clear();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs here, once ButterKnife has bound the views in onCreateView.
        initViews();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleFlag = isVisibleToUser;
        Boolean isFirst = ShareprefrenceUtil.getInstance(getContext()).getBoolean("isFirst");
        // isEmpty stays false until loadFeed reports an empty page, so a tab shown before that
        // response skips the dialog.
        if (isVisibleToUser && isEmpty && !isFirst){
            showFollowDialog();
        }
    }
}
