/*
 * Runs a keyword search screen. When the box is empty it shows a recommendation list, read from
 * the JSON cache under "recommend" or requested when the cache has none. Typed text is held back
 * 500 ms by a Handler message and then searched, and each response replaces the adapter of the
 * paging list. Clicking an item in that adapter passes a type that starts a typed search from page
 * 1, and reaching the end of the list calls loadMore, which appends the next page of that type.
 * The fields keyword, previousKeyword, paging, noMore and searchType are shared by these callbacks
 * and decide whether a response replaces the list, appends to it or is dropped.
 */
package com.selnetra.marketcore.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selnetra.marketcore.DownloadEvent;
import com.selnetra.marketcore.GameListPagingCallback;
import com.selnetra.marketcore.LoadingLayout;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.SearchCallback;
import com.selnetra.marketcore.SearchRequest;
import com.selnetra.marketcore.SearchV2Callback;
import com.selnetra.marketcore.adapter.AppInfoAdapter;
import com.selnetra.marketcore.adapter.SearchRecommendAdapter;
import com.selnetra.marketcore.adapter.SearchV2Adapter;
import com.selnetra.marketcore.bean.AlbumDetail.Paging;
import com.selnetra.marketcore.bean.Search.SearchBean;
import com.selnetra.marketcore.bean.Search.SearchV2Bean;
import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.ui.tab.tab5.FeedbackActivity;
import com.selnetra.marketcore.utils.AppUtil;
import com.selnetra.marketcore.utils.JsonCache;
import com.selnetra.marketcore.utils.SimpleDividerItemDecoration;
import com.selnetra.marketcore.utils.ToastUtil;
import com.selnetra.marketcore.utils.filedownloader.DownloadTask;
import com.selnetra.marketcore.view.SuperEditText;
import com.selnetra.marketcore.view.loadsir.core.LoadSir;
import com.selnetra.marketcore.view.loadsir.core.LoadService;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as the callback for both request kinds: onLoaded(SearchBean) fills the recommendation list,
 * onLoaded(List, Paging) fills appInfoAdapter, and onError only hides the loading view.
 */
public class SearchActivity extends BaseActivity implements GameListPagingCallback, SearchCallback {
    @BindView(R.id.ed_keyword)
    SuperEditText ed_keyword;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.list_info)
    AutoLoadRecyclerView listview;
    @BindView(R.id.main_search_list)
    RecyclerView mainSearchList;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.ll_view_no_search)
    LinearLayout ll_view_no_search;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    SearchV2Adapter searchAdapter;
    /**
     * Used only to end pull-to-refresh after a delay; onDestroy clears its pending posts.
     */
    private Handler uiHandler=new Handler();
    /**
     * Holds the keyword in use before the latest doSearch; callbacks compare it with keyword to
     * tell a repeated search (equal) from a new one (different, so the list scrolls back to the
     * top).
     */
    private String previousKeyword="";
    /**
     * Paging of the last response; loadMore reads getPage_next from it, so it is null until a
     * first response has arrived.
     */
    private Paging paging;
    /**
     * Becomes true when the last response reports page equal to page_next; loadMore sends nothing
     * while it is true.
     */
    private boolean noMore;
    /**
     * Text sent by the latest doSearch; it starts empty, so the first non-empty click always
     * differs and searches.
     */
    private String keyword="";
    private int pageIndex=1;
    private LoadService loadService;
    /**
     * Last scroll state seen by the list, passed along with download updates.
     */
    private int scrollState=0;
    /**
     * Type chosen by an item click; loadMore reuses it for later pages.
     */
    private int searchType;
    /**
     * Stores the keyword under "keywordstr"; applyIntentKeyword reads it after onCreate, and
     * setting it into the box triggers the debounced search.
     */
    public static void startWithKeyword(Context context, String keyword){
        Intent intent=new Intent(context,SearchActivity.class);
        intent.putExtra("keywordstr",keyword);
        context.startActivity(intent);
    }
    /**
     * Hides the keyboard first; an empty box only shows a toast, and a box equal to the current
     * keyword (e.g. keyword "abc", box "abc") returns without sending a request again.
     */
    private void onSearchClick(View v) {
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        if( TextUtils.isEmpty( ed_keyword.getText().toString())){
            ToastUtil.makeText(this,getString(R.string.Please_enter_keywords),Toast.LENGTH_SHORT).show();
            return;
        }
        if(keyword.equals(ed_keyword.getText().toString())){
            return;
        }
        doSearch( SearchActivity.this);
    }

    /**
     * Sends the keyboard's search action through the same click path as the search icon; returning
     * true for every action makes the editor consume all of them.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            iv_search.callOnClick();
        }
        return true;
    }

    private void onBackClick(View v) {
        AppUtil.finishActivityWithAnim(this);
    }
    private InputMethodManager inputMethodManager;
    private SearchRecommendAdapter recommendAdapter;

    /**
     * The pageIndex argument is not read; the page number comes from paging.getPage_next() of the
     * last response, and the request uses the current searchType.
     */
    private void loadMore(int pageIndex) {
        if (!noMore) {
            // Making the two keywords equal lets the callback append to the current list. If
            // doSearch changes keyword before the response arrives, the page is dropped.
            this.previousKeyword=keyword;
            // Captured so the callback can tell whether the keyword changed while the page was
            // loading.
            final String requestKeyword=keyword;
            SearchRequest.requestSearchWithType( this, keyword,
                    paging.getPage_next(), searchType, new SearchV2Callback() {
                @Override
                public void onLoaded(SearchV2Bean searchBean) {
                    if (!requestKeyword.equals(keyword)) {
                        listview.loadMoreComplete();
                        return;
                    }
                    paging = searchBean.getPaging();
                    ll_view_no_search.setVisibility(View.GONE);
                    if (previousKeyword.equals(keyword)) {
                        searchAdapter.addData(searchBean.getData());
                        // The empty view appears only when both the new page and the whole adapter
                        // are empty.
                        if (searchBean.getData().size() == 0 &&searchAdapter.getItemCount() == 0) {
                            ll_view_no_search.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (searchBean.getData().size() == 0 ){
                            if (mainSearchList.getVisibility() != View.VISIBLE) {
                                ll_view_no_search.setVisibility(View.VISIBLE);
                            }
                        } else {
                            listview.scrollToPosition(0);
                        }
                        searchAdapter.addData(searchBean.getData());
                    }
                    // Equal page and page_next means there is no further page (e.g. page 3,
                    // page_next 3); noMore then stops further loadMore requests.
                    if (paging.getPage() == paging.getPage_next()) {
                        listview.setNoMore(true);
                        noMore = true;
                    } else {
                        noMore = false;
                        listview.setNoMore(false);
                    }
                    listview.loadMoreComplete();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    // Only ends the spinner; noMore stays as it was, so a later scroll to the end
                    // retries.
                    listview.loadMoreComplete();
                }
            });
        }
    }

    /**
     * LoadSir retry callback: it only switches to the loading layout and sends no request.
     */
    private void onLoginClick(View v) {
        loadService.showCallback(LoadingLayout.class);
    }

    /**
     * setText fires the text watcher, so a keyword passed in the intent is searched 500 ms later
     * just like typed text.
     */
    private void applyIntentKeyword() {
        try{
            String keywordstr = getIntent().getStringExtra("keywordstr");
            if (keywordstr != null && !keywordstr.isEmpty()) {
                this.ed_keyword.setText(keywordstr);
            }
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Debounce handler for typed text; it must exist before the text watcher fires.
     */
    private Handler keywordHandler;

    private void initListeners() {
        // Created before the listeners, because afterTextChanged dereferences it.
        keywordHandler = new SearchHandler(this);
        iv_back.setOnClickListener(v -> onBackClick(v));
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        iv_search.setOnClickListener(v -> {
            onSearchClick(v);
        });

        ed_keyword.setOnEditorActionListener((v, actionId, event) -> {
            return onEditorAction(v, actionId, event);
        });
        tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(SearchActivity.this, FeedbackActivity.class);
                // Pre-fills the feedback form with the current box text.
                intent.putExtra("gameName","#I hope "+ed_keyword.getText().toString()+" will be released soon#");
                startActivity(intent);
            }
        });
        // Pull-to-refresh reloads nothing; it only ends the refresh animation after one second.
        listview.setOnRefreshListener(() -> onRefresh());
        initLoadMore();
        listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState=newState;
                // Starting a drag hides the keyboard so results are not covered.
                if(newState==RecyclerView.SCROLL_STATE_DRAGGING){
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(),0);
                }
            }
        });
        listview.addItemDecoration(new SimpleDividerItemDecoration(this));
        ed_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Removing the pending message restarts the 500 ms window, so fast typing of "a",
                // "ab", "abc" 200 ms apart gives one search for "abc", 500 ms after the last key.
                if (keywordHandler.hasMessages(ACTION_SEARCH_KEYWORD)) {
                    keywordHandler.removeMessages(ACTION_SEARCH_KEYWORD);
                }
                // Clearing the box returns to suggestions at once and schedules no search.
                if (TextUtils.isEmpty(editable)) showSuggestions();
                else keywordHandler.sendEmptyMessageDelayed(ACTION_SEARCH_KEYWORD, 500);
            }
        });
    }
    /**
     * Moves keyword into previousKeyword, reads the box into keyword, and requests the first
     * untyped page; searchActivity serves as the request context and is passed on to
     * searchWithType. With an empty box it only swaps which list is visible.
     */
    private void doSearch(SearchActivity searchActivity){
        mainSearchList.setVisibility(View.GONE);
        listview.setVisibility(View.VISIBLE);
        // Turns off the list's load-more while the first page loads; the noMore field is not
        // touched here.
        listview.setNoMore(true);
        previousKeyword=keyword;
        keyword = ed_keyword.getText().toString();
        if(!TextUtils.isEmpty(keyword)) {
            ll_view_no_search.setVisibility(View.GONE);
            llLoading.setVisibility(View.VISIBLE);
            SearchRequest.requestSearch(searchActivity, keyword,new SearchV2Callback() {
                @Override
                public void onLoaded(SearchV2Bean searchBean) {
                    loadService.showSuccess();
                    ll_view_no_search.setVisibility(View.GONE);
                    llLoading.setVisibility(View.GONE);
                    paging=searchBean.getPaging();
                    if (previousKeyword.equals(keyword)) {
                        // The adapter is rebuilt for every response; the true flag marks untyped
                        // results, while searchWithType passes false.
                        searchAdapter=new SearchV2Adapter(SearchActivity.this,searchBean.getData(),true,ed_keyword.getText().toString());
                        listview.setAdapter(searchAdapter);
                        if(searchBean.getData().size()==0&&searchAdapter.getItemCount()==0){
                            ll_view_no_search.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (searchBean.getData().size() == 0) {
                            if(mainSearchList.getVisibility()!=View.VISIBLE) {
                                ll_view_no_search.setVisibility(View.VISIBLE);
                            }
                        } else{
                            listview.scrollToPosition(0);
                        }
                        searchAdapter=new SearchV2Adapter(SearchActivity.this,searchBean.getData(),true,ed_keyword.getText().toString());
                        listview.setAdapter(searchAdapter);
                    }
                    // An untyped search never enables load-more; paging opens only after
                    // searchWithType picks a type.
                    listview.setNoMore(true);
                    listview.refreshComplete();
                    listview.loadMoreComplete();
                    // The listener is set on each new adapter, because the previous one is
                    // discarded.
                    searchAdapter.setOnItemClickListener(new SearchV2Adapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(int type) {
                            searchWithType(searchActivity,type);
                        }
                    });
                }

                @Override
                public void onError(int errorCode, String msg) {
                    llLoading.setVisibility(View.GONE);
                    ToastUtil.makeText(SearchActivity.this, getString(R.string.please_check_your_network_connection), Toast.LENGTH_SHORT).show();
                }
                // Stores the type for loadMore, requests page 1 of the current keyword with that
                // type, replaces the adapter and sets noMore from the returned paging.
                private void searchWithType(SearchActivity searchActivity, int type) {
                    searchType=type;
                    llLoading.setVisibility(View.VISIBLE);
                    ll_view_no_search.setVisibility(View.GONE);
                    SearchRequest.requestSearchWithType(searchActivity, keyword, 1,type, new SearchV2Callback() {
                        @Override
                        public void onLoaded(SearchV2Bean searchBean) {
                            loadService.showSuccess();
                            ll_view_no_search.setVisibility(View.GONE);
                            llLoading.setVisibility(View.GONE);
                            paging=searchBean.getPaging();
                            if (previousKeyword.equals(keyword)) {
                                searchAdapter=new SearchV2Adapter(SearchActivity.this,searchBean.getData(),false,ed_keyword.getText().toString());
                                listview.setAdapter(searchAdapter);
                                if(searchBean.getData().size()==0&&searchAdapter.getItemCount()==0){
                                    ll_view_no_search.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (searchBean.getData().size() == 0) {
                                    if(mainSearchList.getVisibility()!=View.VISIBLE) {
                                        ll_view_no_search.setVisibility(View.VISIBLE);
                                    }
                                } else{
                                    listview.scrollToPosition(0);
                                }
                                searchAdapter=new SearchV2Adapter(SearchActivity.this,searchBean.getData(),false,ed_keyword.getText().toString());
                                listview.setAdapter(searchAdapter);
                            }
                            // Same end test as in loadMore: page equal to page_next closes paging.
                            if (paging.getPage() == paging.getPage_next()) {
                                listview.setNoMore(true);
                                noMore = true;
                            } else {
                                noMore = false;
                                listview.setNoMore(false);
                            }
                            listview.refreshComplete();
                            listview.loadMoreComplete();
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                            llLoading.setVisibility(View.GONE);
                            // Also ends refresh and load-more, so the list does not stay stuck in
                            // a loading state after a failed typed search.
                            listview.refreshComplete();
                            listview.loadMoreComplete();
                            ToastUtil.makeText(SearchActivity.this, getString(R.string.please_check_your_network_connection), Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            });
        }
    }
    private void initLoadMore() {
        listview.setOnLoadListener(pageIndex -> loadMore(pageIndex));
    }

    /**
     * Shows the recommendation list and hides the results. On a cache hit the JSON is parsed with
     * Gson and handed to onLoaded at once; on a miss the request is sent with this activity as the
     * callback.
     */
    private void loadRecommend() {
        AppUtil.disableOverScroll(mainSearchList);
        mainSearchList.setLayoutManager(new LinearLayoutManager(this));
        mainSearchList.setVisibility(View.VISIBLE);//RecyclerView
        ll_view_no_search.setVisibility(View.GONE);
        listview.setVisibility(View.GONE);
        cacheManager = JsonCache.getInstance(this);
        JSONObject jsonObject=cacheManager.getJSONObject("recommend");
        if(jsonObject==null){
            SearchRequest.requestRecommend(this, this);
        }else {
            SearchBean mSearchBean = new Gson().fromJson(jsonObject.toString(), SearchBean.class);
            onLoaded(mSearchBean);
        }
    }

    /**
     * Sets a fresh AppInfoAdapter on the result list before loadRecommend hides that list. This
     * adapter is the one that download events and onError4 use.
     */
    private void showSuggestions() {
        appInfoAdapter = new AppInfoAdapter(this, ed_keyword.getText().toString());
        listview.setAdapter(appInfoAdapter);
        listview.setNoMore(true);
        loadRecommend();
    }

    private JsonCache cacheManager;
    private static final int ACTION_SEARCH_KEYWORD = 1;

    private void onRefresh() {
        uiHandler.postDelayed(() -> stopRefresh(), 1000);
    }

    private void stopRefresh() {
        listview.refreshComplete();
    }

    public void onError4(int errorCode, String msg) {
        llLoading.setVisibility(View.GONE);

        // 已有的搜索提示不要清除，弹出网络错误提示
        if (appInfoAdapter.getItemCount() > 0) {
            ToastUtil.makeText(SearchActivity.this, getString(R.string.please_check_your_network_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cache hits and network responses both arrive here; each call builds a new recommendation
     * adapter.
     */
    @Override
    public void onLoaded(SearchBean searchBean) {
        loadService.showSuccess();
        llLoading.setVisibility(View.GONE);
        ll_view_no_search.setVisibility(View.GONE);
        recommendAdapter = new SearchRecommendAdapter(this, searchBean.getData());
        mainSearchList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mainSearchList.setAdapter(recommendAdapter);
    }

    private AppInfoAdapter appInfoAdapter;

    /**
     * Same replace-or-scroll logic as the search callbacks, but the data goes to
     * appInfoAdapter.setGames together with the current keyword.
     */
    @Override
    public void onLoaded(List<GameInfo> apps, Paging paging) {
        loadService.showSuccess();
        ll_view_no_search.setVisibility(View.GONE);
        llLoading.setVisibility(View.GONE);
        this.paging = paging;
        if (previousKeyword.equals(keyword)) {
            appInfoAdapter.setGames(apps, keyword);
            if (apps.size() == 0 &&appInfoAdapter.getItemCount() == 0) {
                ll_view_no_search.setVisibility(View.VISIBLE);
            }
        } else {
            if (apps.size() == 0) {
                if(mainSearchList.getVisibility()!=View.VISIBLE) {
                    ll_view_no_search.setVisibility(View.VISIBLE);
                }
            } else{
                listview.scrollToPosition(0);
            }
            appInfoAdapter.setGames(apps, keyword);
        }
        // Sets noMore and the list's flag from paging, using the same end test.
        if (this.paging.getPage() == this.paging.getPage_next()) {
            listview.setNoMore(true);
            noMore = true;
        } else {
            noMore = false;
            listview.setNoMore(false);
        }
        listview.refreshComplete();
        listview.loadMoreComplete();
    }

    @Override
    public void onError(int errorCode, String msg) {
        llLoading.setVisibility(View.GONE);
    }

    /**
     * Views are bound before initListeners uses them, and loadService is registered before
     * showSuggestions, because a cache hit calls onLoaded, which calls loadService.showSuccess,
     * synchronously. applyIntentKeyword comes last so its text change finds keywordHandler already
     * set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initListeners();
        EventBus.getDefault().register(this);
        loadService= LoadSir.getInstance().register(this, v -> onLoginClick(v));
        showSuggestions();
        applyIntentKeyword();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending refresh end and any pending debounced search, so neither runs after the
        // screen is gone.
        uiHandler.removeCallbacksAndMessages(null);
        if (keywordHandler != null) {
            keywordHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky main-thread event: it forwards each download task to AppUtil together with
     * appInfoAdapter and the current scroll state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(DownloadEvent event) {
        DownloadTask task = event.getTask();
        AppUtil.updateAdapterDownloads(this, appInfoAdapter, task,scrollState);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchScreen");
        MobclickAgent.onPause(this);
        TCAgent.onPageEnd(this, "SearchScreen");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws both lists on return, so rows reflect any change made while the screen was
        // paused.
        if(appInfoAdapter!=null){
            appInfoAdapter.notifyDataSetChanged();
        }
        if(recommendAdapter!=null){
            recommendAdapter.notifyDataSetChanged();
        }
        MobclickAgent.onPageStart("SearchScreen");
        MobclickAgent.onResume(this);
        TCAgent.onPageStart(this, "SearchScreen");
    }

    /**
     * Each delayed message runs the enclosing activity's doSearch, passing the weakly held
     * activity as the request context.
     */
    class SearchHandler extends Handler  {
        WeakReference<SearchActivity> activityRef;
        public SearchHandler(SearchActivity activity){
            activityRef =new WeakReference<SearchActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
                final SearchActivity activity = activityRef.get();
                doSearch(activity);
        }
        }

}
