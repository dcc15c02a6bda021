/*
 * Hosts the community tab's four child fragments in a ViewPager with a sliding tab strip.
 * onViewCreated builds the fragment list first and then the pager, whose adapter reads that list
 * and tabTitles by position. Selecting a page records currentPosition, saves a stats entry and
 * posts EventBus events for pages 1 to 3. EventBus events from elsewhere jump to given pages. The
 * fragment stays registered from onCreate to onDestroy, so it receives events for its whole
 * lifetime.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.EventBean.LoginoutEvent;
import com.selnetra.marketcore.bean.EventBean.ReflashHomeEvent;
import com.selnetra.marketcore.bean.EventBean.ToCommunityPopularEvent;
import com.selnetra.marketcore.bean.EventBean.ToCommunityVideoEvent;
import com.selnetra.marketcore.bean.EventBean.getInboxRedPointEvent;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.ui.tab.tab3.all.AllFragment;
import com.selnetra.marketcore.ui.tab.tab3.home.HomeFragment;
import com.selnetra.marketcore.ui.tab.tab3.popular.PopularFragment;
import com.selnetra.marketcore.utils.StatsUtil;
import com.selnetra.marketcore.viewpager.pagerSlidingTabStrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFragment extends BaseFragment {

    @BindView(R.id.vp_chart)
    ViewPager vp;
    @BindView(R.id.strip_chart1)
    PagerSlidingTabStrip stripChart1;

    /**
     * Also held in fragmentList, whose order sets the tab order.
     */
    private VideosFragment videosFragment;
    private HomeFragment homeFragment;
    private PopularFragment popularFragment;
    private AllFragment allFragment;


    /**
     * Titles match fragmentList by index: Videos 0, Followed 1, Popular 2, All 3.
     */
    private String[] tabTitles = new String[]{"Videos", "Followed", "Popular", "All"};
    List<Fragment> fragmentList;

    private int currentPosition = 0;

    public static CommunityFragment newInstance() {
        Bundle args = new Bundle();
        CommunityFragment fragment = new CommunityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViewPager() {
        // Uses the child fragment manager, so the pages are owned by this fragment.
        vp.setAdapter(new CommunityPagerAdapter(getChildFragmentManager()));
        vp.setCurrentItem(0);
        // A limit of 10 is above the four pages, so every page stays alive once created.
        vp.setOffscreenPageLimit(10);
        // The strip is attached after the adapter is set, because it reads the page titles from
        // it.
        stripChart1.setViewPager(vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Page 0 only records the position; pages 1 to 3 also post a sticky
                // getInboxRedPointEvent, which later subscribers still receive, and page 2 also
                // posts ReflashHomeEvent.
                switch (arg0) {
                    case 0:
                        currentPosition = 0;
                        break;
                    case 1:
                        currentPosition = 1;
                        EventBus.getDefault().postSticky(new getInboxRedPointEvent());
                        StatsUtil.saveStaticInfo(getContext(), "17");
                        break;
                    case 2:
                        currentPosition = 2;
                        StatsUtil.saveStaticInfo(getContext(), "2");
                        EventBus.getDefault().post(new ReflashHomeEvent());
                        EventBus.getDefault().postSticky(new getInboxRedPointEvent());
                        break;
                    case 3:
                        currentPosition = 3;
                        StatsUtil.saveStaticInfo(getContext(), "3");
                        EventBus.getDefault().postSticky(new getInboxRedPointEvent());
                        break;
                }
            }
        });

    }


    /**
     * Hands back the prebuilt fragments by index, so fragmentList must be filled before the
     * adapter is set.
     */
    class CommunityPagerAdapter extends FragmentPagerAdapter {

        public CommunityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position must stay below tabTitles' length of 4, which matches the four fragments.
            return tabTitles[position];
        }
    }

    private void initFragments() {
        // Builds a new list and new fragment instances each time the view is created.
        fragmentList = new ArrayList<>();
        videosFragment = VideosFragment.newInstance();
        homeFragment = HomeFragment.newInstance();
        popularFragment = PopularFragment.newInstance();
        allFragment = AllFragment.newInstance();
        fragmentList.add(videosFragment);
        fragmentList.add(homeFragment);
        fragmentList.add(popularFragment);
        fragmentList.add(allFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, matching this instance's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community, container, false);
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fragments come first, since the pager adapter's getCount and getItem read fragmentList.
        initFragments();
        setupViewPager();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginoutEvent event) {
        // Logout jumps to index 2, the Popular page, as ToCommunityPopularEvent does.
        vp.setCurrentItem(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToCommunityPopularEvent event) {
        vp.setCurrentItem(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToCommunityVideoEvent event) {
        // Jumps to index 0, the Videos page.
        vp.setCurrentItem(0);
    }
}
