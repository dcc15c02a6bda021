/*
 * Shows the detail page for one app, using arguments set by newInstance: package name, a special
 * flag, a keyword and a game id. Each onStart builds a fresh media adapter and requests details
 * from ContentApi. The special path (flag 1) uses an inline callback that also fills videos, a mod
 * list and a guide button. Other values use getGameInfo with this fragment as the callback, and
 * that path posts a reservation refresh event. The fragment stays registered on EventBus from
 * onCreate to onDestroy to receive ShowGuideEvent. It posts AppDetailToVp when a touch is released
 * at the bottom of the scroll view.
 */
package com.selnetra.marketcore.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.AppSpecialDetailCallback;
import com.selnetra.marketcore.ContentApi;
import com.selnetra.marketcore.GameInfoDataCallback;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.adapter.AppDetailAdapter;
import com.selnetra.marketcore.adapter.ModAdapter;
import com.selnetra.marketcore.bean.EventBean.AppDetailToVp;
import com.selnetra.marketcore.bean.EventBean.ReflashResrve;
import com.selnetra.marketcore.bean.EventBean.ShowGuideEvent;
import com.selnetra.marketcore.bean.GameInfo.Data;
import com.selnetra.marketcore.bean.detail.AppSpecialDetail;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.ui.tab.tab3.CommunityCommonlyActivity;
import com.selnetra.marketcore.utils.Register.PhoneInfo;
import com.selnetra.marketcore.utils.StatsUtil;
import com.selnetra.marketcore.utils.StringUtil;
import com.selnetra.marketcore.view.ExpandableTextView.ExpandableTextView;
import com.selnetra.marketcore.view.NewbieGuide.HighLight;
import com.selnetra.marketcore.view.NewbieGuide.NewbieGuide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppDetailFragment extends BaseFragment implements GameInfoDataCallback {

    @BindView(R.id.expand_text_view)
    ExpandableTextView exTextView;
    @BindView(R.id.ll_mod)
    LinearLayout llMod;
    @BindView(R.id.rv_mod)
    RecyclerView rvMod;
    @BindView(R.id.listView_detail)
    RecyclerView listview;
    @BindView(R.id.tv_developers)
    TextView tv_developers;
    @BindView(R.id.tv_categories)
    TextView tv_category;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_update)
    TextView tv_update;
    @BindView(R.id.ll_mod_guide)
    LinearLayout ll_mod_guide;

    @BindView(R.id.iv_business)
    ImageView ivBusiness;

    @BindView(R.id.ll_fiction)
    LinearLayout llFiction;
    @BindView(R.id.ll_strategy)
    LinearLayout llStrategy;

    /**
     * Filled from the arguments in initArguments. special chooses the loading path, gameName stays
     * null until a load supplies it, and gameId defaults to 0.
     */
    private String pkgName;
    private int special;
    private String gameName, keyword;
    private Data gameData;
    private int gameId = 0;

    @BindView(R.id.sv_detail)
    ScrollView svDetail;
    @BindView(R.id.ll_gameAbout)
    LinearLayout llGameAbout;


    /**
     * Recreated on every onStart. setUrls gets two parallel lists where videoUrls[i] is the video
     * for imageUrls[i], or null for a plain image.
     */
    private AppDetailAdapter detailAdapter;
    private List<String> imageUrls;
    private List<String> videoUrls;
    /**
     * Created only on the special path. onDestroy unregisters it from EventBus, with a null check
     * because the other path never creates it.
     */
    private ModAdapter modAdapter;

    public AppDetailFragment() {
    }

    /**
     * These keys must match the ones read in initArguments. The special flag is stored under
     * "isSpecial".
     */
    public static AppDetailFragment newInstance(String pkgName, int special, String keyword, int gameId) {
        Bundle args = new Bundle();
        args.putString("pkgName", pkgName);
        args.putInt("isSpecial", special);
        args.putString("keyword", keyword);
        args.putInt("game_id", gameId);
        AppDetailFragment fragment = new AppDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fragment_app_detail, null);
        // Binding must come before initArguments, which attaches the touch listener to svDetail.
        ButterKnife.bind(this, rootView);

        initArguments();
        return rootView;
    }

    private void initArguments() {
        // getArguments is null when the fragment was not created through newInstance, so these
        // reads need that factory.
        pkgName = getArguments().getString("pkgName");
        special = getArguments().getInt("isSpecial");
        keyword = getArguments().getString("keyword");
        try {
            // Bundle.getInt returns 0 for an absent key, which matches the fallback in the catch
            // block.
            gameId = getArguments().getInt("game_id");
        } catch (Exception e) {
            e.printStackTrace();
            gameId = 0;
        }

        svDetail.setOnTouchListener(new BottomScrollListener());
    }

    /**
     * The banner is shown only when nurl is non-empty; otherwise ivBusiness keeps its layout
     * visibility. The image loads into iv, while visibility and the click go to ivBusiness, so
     * callers pass ivBusiness as iv. A click records the stat, sends the curl list, and opens nurl
     * with an ACTION_VIEW intent.
     */
    private void bindBusiness(ImageView iv, String nurl, String imgUrl, List<String> curl) {
        if (!TextUtils.isEmpty(nurl)) {

            ivBusiness.setVisibility(View.VISIBLE);
            // Loading through the application context ties the Glide request to the app's lifetime
            // rather than this fragment's.
            Glide.with(iv.getContext().getApplicationContext())
                    .load(imgUrl)
                    .into(iv);
            ivBusiness.setOnClickListener(v -> {
                StatsUtil.saveStaticInfo(getContext(), "97");
                StatsUtil.sendBatchRequests2(getContext(), curl);

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(nurl));
                getActivity().startActivity(intent);
            });

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with unregister in onDestroy, so events can also arrive while the view is torn
        // down between onDestroyView and onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (modAdapter != null) {
            EventBus.getDefault().unregister(modAdapter);
        }
    }

    /**
     * Runs on the main thread. It shows the guide overlay, scrolls the page and the media list
     * back to the start, and notifies the adapter created in onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowGuideEvent event) {
        NewbieGuide.with(this)
                .setLabel("guide")
                .addHighLight(null, HighLight.Type.RECTANGLE)
                .setLayoutRes(R.layout.guide_video, new int[0])
                .build()
                .show();
        svDetail.scrollTo(0, 0);
        listview.scrollToPosition(0);
        detailAdapter.onGuideShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page end here pairs with the page start in onResume for analytics of the same page
        // name.
        MobclickAgent.onPageEnd("Detail_DetailScreen");
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("Detail_DetailScreen");


    }


    @Override
    public void onStart() {
        super.onStart();

        // onStart runs each time the fragment becomes visible again. Each run makes a new adapter,
        // replaces the click listeners and reloads the details.
        setupListeners();
        loadDetail();


    }

    private void setupListeners() {
        detailAdapter = new AppDetailAdapter(getContext());
        if (listview != null) {
            listview.setAdapter(detailAdapter);

        }

        llStrategy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(), CommunityCommonlyActivity.class);
                // The type value tells the community screen which list to show: 1 here and 2 for
                // the fiction row. gameName is null if the details have not loaded yet.
                intent.putExtra("type", 1);// for choose which to show
                intent.putExtra("name", gameName);
                startActivity(intent);
            }
        });
        llFiction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(), CommunityCommonlyActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("name", gameName);
                startActivity(intent);
            }
        });

    }



    private void loadDetail() {

        // The device language is sent with both detail requests.
        String langauge = PhoneInfo.getLanguage(getActivity());
        if (special == 1) {
            ContentApi.getAppSpecialDetail(getContext(), pkgName, langauge, new AppSpecialDetailCallback() {
                @Override
                public void onLoaded(AppSpecialDetail.DataBean dataBean) {
                    // The guide row is hidden only while an activity is attached, but its click
                    // listener is set either way. That listener plays the first video, so it
                    // expects at least one video entry.
                    if (getActivity() != null) {
                        ll_mod_guide.setVisibility(View.GONE);
                    }
                    gameName = dataBean.getGame_name();
                    ll_mod_guide.setOnClickListener(v -> {
                        Intent intent = new Intent();
                        intent.putExtra("URL", dataBean.getVideo().get(0).getVideo());
                        intent.setClass(getContext(), FullscreenYouTubeActivity.class);
                        getContext().startActivity(intent);
                    });
                    llMod.setVisibility(View.VISIBLE);
                    // The isAdded check guards getResources and getContext, which need an attached
                    // fragment.
                    if (isAdded()){
                        imageUrls = new ArrayList<>();
                        videoUrls = new ArrayList<>();
                        // Videos come first, then images. For example, 2 videos and 3 images give
                        // imageUrls [vImg0, vImg1, img0, img1, img2] and videoUrls [v0, v1, null,
                        // null, null]. The two lists stay the same length so the adapter can pair
                        // them by index.
                        for (int i = 0; i < dataBean.getVideo().size(); i++) {
                            imageUrls.add(dataBean.getVideo().get(i).getImg());
                            videoUrls.add(dataBean.getVideo().get(i).getVideo());
                        }
                        for (int i = 0; i < dataBean.getImgs().size(); i++) {
                            imageUrls.add(dataBean.getImgs().get(i).getUrl());
                            videoUrls.add(null);
                        }
                        detailAdapter.setUrls(imageUrls, videoUrls);
                        String ex = dataBean.getDetail();
                        // Html.fromHtml turns the HTML description into plain text for the
                        // expandable view.
                        String exText = Html.fromHtml(ex).toString();
                        exTextView.setText(exText);
                        tv_developers.setText(getResources().getString(R.string.Developers)+":" + dataBean.getDeveloper());
                        tv_category.setText(getResources().getString(R.string.Category)+":" + dataBean.getCategoryName());
                        tv_size.setText(getResources().getString(R.string.Size)+":" + Formatter.formatFileSize(getContext(), dataBean.getApk_size()));
                        tv_version.setText(getResources().getString(R.string.Version)+":" + dataBean.getVersion());
                        tv_update.setText(getResources().getString(R.string.Update)+":" + dataBean.getModify_time());
                    }
                    // Created outside the isAdded check, from the response's url with the keyword
                    // and game id taken from the arguments.
                    modAdapter = new ModAdapter(getActivity(), dataBean.getUrl(), keyword, gameId);
                    rvMod.setLayoutManager(new LinearLayoutManager(getActivity()));
                    rvMod.setAdapter(modAdapter);
                    // Only the first business entry is used.
                    if (!dataBean.getBusiness().isEmpty()) {
                        bindBusiness(ivBusiness, dataBean.getBusiness().get(0).getUrl(), dataBean.getBusiness().get(0).getImg(), dataBean.getBusiness().get(0).getCurl());
                    }
                }

                // Errors are ignored, so the views keep their layout defaults.
                @Override
                public void onError(int code, String message) {

                }
            });
        } else {
            // This fragment is the callback, so results arrive in onLoaded(Data) and onError
            // below.
            ContentApi.getGameInfo(getContext(), pkgName, langauge, this);
        }

    }

    /**
     * Pairs every image with a null video, so this path shows screenshots only. When a business
     * entry exists, it also sends that entry's nurl through sendBatchRequests, which the special
     * path does not do.
     */
    private void bindGameImages() {
        imageUrls = new ArrayList<>();
        videoUrls = new ArrayList<>();

        for (int i = 0; i < gameData.getImgs().size(); i++) {
            imageUrls.add(gameData.getImgs().get(i).getUrl());
            videoUrls.add(null);
        }
        detailAdapter.setUrls(imageUrls, videoUrls);

        if (!gameData.getBusiness().isEmpty()) {
            bindBusiness(ivBusiness, gameData.getBusiness().get(0).getUrl(), gameData.getBusiness().get(0).getImg(), gameData.getBusiness().get(0).getCurl());

            StatsUtil.sendBatchRequests(getContext(), gameData.getBusiness().get(0).getNurl());
        }
    }

    /**
     * A null response is ignored entirely. gameName is replaced only by a non-blank name. The
     * reservation state and count are posted for other subscribers before the text and images are
     * filled.
     */
    @Override
    public void onLoaded(Data data) {
        gameData = data;
        if (gameData != null && StringUtil.isNonBlank(gameData.getGame_name())) {
            gameName = gameData.getGame_name();
        }

        if (gameData != null) {
            if (gameData.getGameInfo() != null) {
                EventBus.getDefault().post(new ReflashResrve(gameData.getGameInfo().getIsReserve(), gameData.getGameInfo().getReserveCount()));
            }
            showBasicInfo();
            bindGameImages();
        }
    }

    private void showBasicInfo() {
        // The early return avoids getResources and getContext when the fragment is no longer
        // attached.
        if (!isAdded())return;
        String ex = gameData.getDetail();
        String exText = Html.fromHtml(ex).toString();
        exTextView.setText(exText);
        tv_developers.setText(getResources().getString(R.string.Developers)+":" + gameData.getDeveloper());
        tv_category.setText(getResources().getString(R.string.Category)+":" + gameData.getCategoryName());
        tv_size.setText(getResources().getString(R.string.Size)+":" + Formatter.formatFileSize(getContext(), gameData.getApk_size()));
        tv_version.setText(getResources().getString(R.string.Version)+":" + gameData.getVersion());
        tv_update.setText(getResources().getString(R.string.Update)+":" + gameData.getModify_time());
    }

    @Override
    public void onError(int code, String message) {

    }

    // Posts AppDetailToVp when the touch is released with the scroll view at its bottom
    private class BottomScrollListener implements View.OnTouchListener {

        /**
         * Only attached to svDetail, so v is the scroll view. On release it checks whether the
         * visible bottom reaches the content's height. For example, scrollY 1200 plus height 800
         * against content height 2000 gives 2000 >= 2000, so the event is posted. It returns false
         * so the ScrollView still handles the touch.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    View contentView = svDetail.getChildAt(0);
                    boolean ifNeedAdd = v.getScrollY() + v.getHeight() >= contentView.getMeasuredHeight();
                    if (ifNeedAdd) {
                        EventBus.getDefault().post(new AppDetailToVp(1));
                    }
                    break;
            }
            return false;
        }
    }

    /**
     * Only logs the visibility change; the loading itself is driven by onStart.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        Log.e("test-a", "setUserVisibleHint " + isVisibleToUser);

    }
}
