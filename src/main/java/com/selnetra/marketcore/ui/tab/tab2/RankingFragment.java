/*
 * Shows three ranking pages, Hot, New and Trending, each a RankItemFragment for one list key and
 * an optional category, under a tab strip, with a category row filled from CategoryApi. The
 * selected page is kept in the shared MyApplication.launchCount, which is read when the pager is
 * built and written when a page is chosen or a TabSwichEvent arrives, so a new instance opens on
 * the last page used. A badge on the New tab comes from the stored "NewRed" flag or a sticky
 * RedEvent and is cleared by type 1; type 5 jumps to the New page. onResume and onPause report
 * page start and end to two analytics SDKs.
 */
package com.selnetra.marketcore.ui.tab.tab2;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.CategoryApi;
import com.selnetra.marketcore.CategoryCallback;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.app.MyApplication;
import com.selnetra.marketcore.bean.EventBean.RedEvent;
import com.selnetra.marketcore.bean.EventBean.TabSwichEvent;
import com.selnetra.marketcore.bean.category.Data;
import com.selnetra.marketcore.bean.category.Popular;
import com.selnetra.marketcore.ui.RankItemFragment;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.selnetra.marketcore.view.CategoryView.CategoryItemView;
import com.selnetra.marketcore.viewpager.pagerSlidingTabStrip.PagerSlidingTabStrip;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 排行榜 Fragment
 *
 */
public class RankingFragment extends BaseFragment implements CategoryCallback {

    /**
     * titles and tabKeys are parallel by index: the page at position i loads data for tabKeys[i]
     * and shows titles[i] as its tab label, so both arrays must keep the same length.
     */
    private String[] titles = {"Hot", "New", "Trending"};
    private String[] tabKeys = {"sell", "new", "hot"};

    @BindView(R.id.tab_strip)
    PagerSlidingTabStrip tabStrip;
    @BindView(R.id.vp_ranking)
    ViewPager vp;//viewpager下面有3个
    @BindView(R.id.category_item_view)
    CategoryItemView categoryItemView;
    @BindView(R.id.tv_new)
    TextView tvNew;

    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.tv_trending)
    TextView tvTrending;

    private Badge badge;
    List<Fragment> fragments;
    /**
     * Passed to every RankItemFragment; set in onCreate from the arguments.
     */
    private String category = "";

    public static RankingFragment newInstance() {
        Bundle args = new Bundle();
        RankingFragment fragment = new RankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static RankingFragment newInstance(String category) {
        Bundle args = new Bundle();
        RankingFragment fragment = new RankingFragment();
        fragment.setArguments(args);
        // Written after setArguments but into the same Bundle object, so onCreate still sees it.
        args.putString("category",category);
        return fragment;
    }

    /**
     * 设置分页
     */
    private void setupViewPager() {
        LogUtil.log("CurrentPage/", MyApplication.launchCount + "");

        // Uses the child fragment manager, so the three pages are owned by this fragment.
        vp.setAdapter(new RankingFragment.TabPagerAdapter(getChildFragmentManager()));

        // launchCount is only ever written as 0, 1 or 2 in this class, matching the three pages.
        vp.setCurrentItem(MyApplication.launchCount);
        // A limit above the page count keeps all three pages alive instead of recreating them as
        // the user swipes.
        vp.setOffscreenPageLimit(10);
        tabStrip.setViewPager(vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {//监听page的改变
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {//翻页后这里改变
                switch (position) {
                    case 0:
                        MyApplication.launchCount = 0;
                        break;
                    case 1:
                        MyApplication.launchCount = 1;
                        // Opening the New page while the flag is set posts a RedEvent of type 8;
                        // this class's own handler acts only on types 0, 1 and 5.
                        if (ShareprefrenceUtil.getInstance(getContext()).getBoolean("NewRed")) {
                            EventBus.getDefault().post(new RedEvent(8));
                        }
                        break;
                    case 2:
                        MyApplication.launchCount = 2;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    private void createFragments() {
        fragments = new ArrayList<>(); //分页中的好几个fragment
        // Example: index 1 yields RankItemFragment.newInstance("new", category), shown under the
        // "New" title.
        for (int i = 0; i < tabKeys.length; i++) {
            fragments.add(RankItemFragment.newInstance(tabKeys[i], category));

        }
    }

    private void showNewBadge() {
        int width = 0;
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int measureSpecHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tvHot.measure(measureSpec, measureSpecHeight);
        // The offset is half of tvHot's unconstrained measured width, while the badge itself
        // attaches to tvNew.
        width = tvHot.getMeasuredWidth();

        badge = new QBadgeView(getActivity())
                .bindTarget(tvNew)//红点绑定位置
                .setBadgeText("")//文字
                .setExactMode(false)
                .setGravityOffset(width / 2,0, false);//x、y 偏移，是否为 dp 值
    }

    @Override
    public void onError(int err, String msg) {
    }

    @Override
    public void onLoaded(List<Data> datas, List<Popular> populars) {
        // Fills the category row once CategoryApi answers; onError leaves it as it is.
        categoryItemView.setCategories(datas);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Without a "category" key, getString returns null and that null is passed to the
            // pages; the catch only covers a fragment created with no arguments, falling back to
            // an empty string.
            category = getArguments().getString("category");
        } catch (Exception e) {
            category = "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ranking, container, false);
        ButterKnife.bind(this, view);
        // Registered once the views are bound: a sticky RedEvent is delivered during register.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registration in onCreateView, so events are received only while the view
        // exists.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 红点事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(RedEvent event) {
        if (event.getType() == 0) { // 显示红点
            showNewBadge();
        }
        if (event.getType() == 1) { // 隐藏红点
            if (badge != null) {
                badge.hide(false); // 关闭
            }
            ShareprefrenceUtil.getInstance(getContext()).putBoolean("NewRed", false);
        }

        if (event.getType() == 5) {
            // Switches to page 1 after a 50 ms delay through a new Handler on the main thread.
            new Handler().postDelayed(() -> selectNewTab(), 50);
        }
    }

    private void selectNewTab() {
        vp.setCurrentItem(1);
    }

    /**
     * 标签自动跳转
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabSwichEvent event) {
        LogUtil.log("测试页码", event.getTab() + "");
        switch (event.getTab()) {
            case 0:
                // Each case also records the page in launchCount, so the next instance of this
                // fragment opens on it.
                vp.setCurrentItem(0);
                MyApplication.launchCount = 0;
                break;
            case 1:
                vp.setCurrentItem(1);
                MyApplication.launchCount = 1;
                break;
            case 2:
                vp.setCurrentItem(2);
                MyApplication.launchCount = 2;
                break;
            default:
                break;
        }
    }


    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Main_Tab2Screen");
        TCAgent.onPageEnd(getContext(), "Main_Tab2Screen");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end use the same "Main_Tab2Screen" name, so each SDK can pair them.
        MobclickAgent.onPageStart("Main_Tab2Screen");
        TCAgent.onPageStart(getContext(),"Main_Tab2Screen");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CategoryApi.loadCategories(getActivity(),this);
        // Must precede setupViewPager, whose adapter reads fragments as soon as it is set.
        createFragments();
        setupViewPager();
        // 判断全局是否显示过rank红点
        if (ShareprefrenceUtil.getInstance(getContext()).getBoolean("NewRed")) {
            showNewBadge();//最新红点
        }
    }


}
