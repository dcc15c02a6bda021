/*
 * Shows a paged list of community videos and collects the user's like and unlike changes for
 * upload in one batch. Once the view exists, the fragment loads page 1 and attaches listeners for
 * refresh and load-more. Load-more keeps fetching the page after currentPage until the server
 * reports the same next and current page. VideoThumbEvent updates the two pending id lists and the
 * matching row. A refresh posts UpdateVideoThumbEvent, which sends both lists as JSON and removes
 * the ids that were sent once the request succeeds. The fragment stays registered on the default
 * EventBus from onCreate until onDestroy.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.CommunityApi;
import com.selnetra.marketcore.CommunityVideosCallback;
import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.Community.VideosAdapter;
import com.selnetra.marketcore.bean.Community.CommunityVideosBean;
import com.selnetra.marketcore.bean.EventBean.UpdateVideoThumbEvent;
import com.selnetra.marketcore.bean.EventBean.VideoThumbEvent;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class VideosFragment extends BaseFragment {

    @BindView(R.id.list_info)
    AutoLoadRecyclerView listInfo;

    /**
     * This is set when the server returns equal current and next pages, and it stops any further
     * load-more request.
     */
    private boolean noMore;

    VideosAdapter adapter;
    CommunityVideosBean videoBean;
    /**
     * Both page numbers start at 1, and loadMore returns while they are equal, so paging can only
     * begin after loadFirstPage has stored a different nextPage.
     */
    private int currentPage = 1;
    private int nextPage = 1;
    /**
     * These are ids whose like state changed since the last successful upload. An id is never in
     * both lists, because the VideoThumbEvent handler removes it from the other list before adding
     * it.
     */
    private List<String> likedIds = new ArrayList<>();
    private List<String> unlikedIds = new ArrayList<>();

    public static VideosFragment newInstance() {
        Bundle bundle = new Bundle();
        VideosFragment fragment = new VideosFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadMore(int pageNum) {

        if (noMore) {
            return;
        }
        if (currentPage == nextPage) {
            return;
        }

        // The request always asks for currentPage + 1 and then copies back the page numbers the
        // server reports. For example, after page 1 with nextPage 2, it fetches page 2.
        CommunityApi.fetchVideoList(getContext(), currentPage+1, new CommunityVideosCallback() {

            @Override
            public void onLoaded(CommunityVideosBean bean) {
                currentPage = bean.getCurrentPage();
                nextPage = bean.getNextPage();

                adapter.addVideos(bean.getList());
                // For example, a response with current page 5 and next page 5 marks the end, and
                // the list stops offering load-more.
                noMore = nextPage == currentPage;
                listInfo.setNoMore(noMore);
                listInfo.loadMoreComplete();
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Both completion calls are made so that whichever indicator is spinning,
                // load-more or refresh, is stopped.
                listInfo.loadMoreComplete();
                listInfo.refreshComplete();
            }
        });
    }

    private void bindLoadListener() {
        listInfo.setOnLoadListener((pageNum) -> {
            loadMore(pageNum);
        });
    }

    private void bindRefreshListener() {
        listInfo.setOnRefreshListener(() -> {
            refreshVideos();
        });
    }

    /**
     * This serves both the first load and every refresh. It builds a new adapter from page 1 and
     * keeps the bean in videoBean, which the like handler edits in place.
     */
    private void loadFirstPage() {
        CommunityApi.fetchVideoList(getContext(), 1, new CommunityVideosCallback() {
            @Override
            public void onLoaded(CommunityVideosBean bean) {
                videoBean = bean;
                // Resetting currentPage to 1 makes the next load-more request page 2 again after a
                // refresh.
                currentPage = 1;
                nextPage = bean.getNextPage();

                adapter = new VideosAdapter(bean.getList(),getContext());
                listInfo.setAdapter(adapter);
                listInfo.setLayoutManager(new LinearLayoutManager(getContext()));
                listInfo.loadMoreComplete();
                listInfo.refreshComplete();
                if (bean.getNextPage() == bean.getCurrentPage()) {
                    noMore = true;
                    listInfo.setNoMore(true);
                } else {
                    noMore = false;
                    listInfo.setNoMore(false);
                }
            }
            @Override
            public void onError(int errorCode, String msg) { listInfo.refreshComplete(); }
        });
    }

    /**
     * Posting UpdateVideoThumbEvent reaches this fragment's own handler, which starts the like
     * upload. The reload waits 500 ms only when ids are still pending.
     */
    private void refreshVideos() {

        EventBus.getDefault().post(new UpdateVideoThumbEvent());
        // Pending like changes are reported first, so reload after a short delay
        if (likedIds.size() > 0 || unlikedIds.size() > 0) {
            new Handler().postDelayed(() -> {
                reloadVideos(); }, 500);
        } else {
            loadFirstPage();
        }
    }
    private void reloadVideos() {
        loadFirstPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateVideoThumbEvent event) {
        if (unlikedIds.size() > 0 || likedIds.size() > 0) {
            JSONObject jsonObject = new JSONObject();
            String token = RegisterPrefs.getToken(getContext());
            try {
                jsonObject.put("token", token);
                jsonObject.put("islike", likedIds.toString().replace("[", "").replace("]", ""));
                jsonObject.put("unlike", unlikedIds.toString().replace("[", "").replace("]", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil.log("视频点赞上报参数/", "islike: " + likedIds + ", unlike: " + unlikedIds);
            // Copies are taken before the request, so a successful response removes only the ids
            // that were sent. Toggles made while the request is in flight stay pending for the
            // next upload.
            final List<String> sentLikedIds = new ArrayList<>(likedIds);
            final List<String> sentUnlikedIds = new ArrayList<>(unlikedIds);
            HttpClient.getInstance(getContext()).postJson("https://api.market.example:8080/marketapi/comunity/video/videoLike", null, jsonObject.toString(), new HttpCallback() {
                @Override
                public void onSuccess(int statusCode, String responseRet) {
                    super.onSuccess(statusCode, responseRet);
                    LogUtil.log("视频点赞成功/", responseRet);
                    likedIds.removeAll(sentLikedIds);
                    unlikedIds.removeAll(sentUnlikedIds);
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    // The lists are left as they are on failure, so the same ids are sent again
                    // with the next refresh.
                    LogUtil.log("视频点赞失败/", "");
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoThumbEvent event) {
        String video_id = event.getPost_id();
        if (event.isThumb()) {
            if (unlikedIds.contains(video_id)) {
                unlikedIds.remove(video_id);
            }
            if (!likedIds.contains(video_id)) {
                likedIds.add(video_id);
            }
        } else {
            if (likedIds.contains(video_id)) {
                likedIds.remove(video_id);
            }
            if (!unlikedIds.contains(video_id)) {
                unlikedIds.add(video_id);
            }
        }
        for (int i = 0; i < videoBean.getList().size(); i++) {
            if (videoBean.getList().get(i).getVideo_id().equals(video_id)) {
                videoBean.getList().get(i).setIs_like(event.isThumb());
                videoBean.getList().get(i).setLike_num(event.getLike_count());
                adapter.setVideos(videoBean.getList(), i);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty adapter is attached so the list has one before the first response arrives.
        // loadFirstPage replaces it with an adapter that holds the data.
        adapter = new VideosAdapter(getContext());
        listInfo.setAdapter(adapter);
        listInfo.setIsLoading(false);
        // Loading starts before the listeners are attached, so a refresh or load-more can only be
        // triggered after this first request has been sent.
        loadFirstPage();
        bindRefreshListener();
        bindLoadListener();
    }
}
