/*
 * Shows two pages, a talk list and a news list, under a tab strip, and draws red-dot badges on two
 * header text views from the "GifRed" and "NewsRed" preference flags. Badges are first set in
 * onViewCreated from the stored flags. After that, sticky RedEvent messages handled on the main
 * thread update them: type 2 adds badges for flags that are set, and type 3 hides badges whose
 * flags were cleared. Selecting a page whose flag is still set posts a sticky RedEvent of type 6
 * or 7 for other subscribers. Event-bus registration lasts from onCreate to onDestroy, so events
 * can arrive while the header views are not bound.
 */
package com.selnetra.marketcore.ui.tab.tab4;

import android.os.Bundle;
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

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.EventBean.RedEvent;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.selnetra.marketcore.viewpager.pagerSlidingTabStrip.PagerSlidingTabStrip;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class CommunityFragment extends BaseFragment {

    @BindView(R.id.strip_chart1)
    PagerSlidingTabStrip tabStrip;
    @BindView(R.id.vp_chart)
    ViewPager vp;
    @BindView(R.id.tv_popular)
    TextView tvNews;
    @BindView(R.id.tv_home)
    TextView tvGif;
    /**
     * Page titles are read by position in getPageTitle, so their order must match the fragments
     * list: talk at 0, news at 1.
     */
    private String[] tabTitles = new String[]{
            "Gif",
            "News"
    };
    private String[] upperTabTitles = new String[]{
            "GIF",
            "News"
    };

    /**
     * Built by initFragments before the adapter is created; the adapter reads this list directly,
     * so its size is the page count.
     */
    List<Fragment> fragments;

    private TalkFragment talkFragment;
    private NewsFragment newsFragment;
    /**
     * Current badge objects, null until the first setup. A badge left from an earlier view of this
     * fragment instance is still held here.
     */
    private Badge newsBadge;
    private Badge gifBadge;

    public CommunityFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the view exists means a pending sticky RedEvent is delivered at once,
        // and onEvent's null check on the header views drops it.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFragments();
        setupViewPager();

        // A set flag creates a badge; a cleared flag only hides a badge that already exists and
        // never creates one.
        boolean gif_show_red = ShareprefrenceUtil.getInstance(getContext()).getBoolean("GifRed");
        boolean news_show_red = ShareprefrenceUtil.getInstance(getContext()).getBoolean("NewsRed");
        if(gif_show_red){
            setupGifBadge();
        }else {
            if(gifBadge != null){
                gifBadge.hide(false);
            }
        }
        if(news_show_red){
            setupNewsBadge();
        }else {
            if(newsBadge != null){
                newsBadge.hide(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The start and end calls use the same page name in onResume and onPause, so each visible
        // period is paired.
        TCAgent.onPageEnd(getContext(), "Main_Tab4Screen");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), "Main_Tab4Screen");
    }

    private void initFragments() {
        // New child fragment instances are created each time the view is created, and the list is
        // replaced rather than added to.
        fragments = new ArrayList<>();
        talkFragment = TalkFragment.newInstance();
        newsFragment = NewsFragment.newInstance();
        fragments.add(talkFragment);
        fragments.add(newsFragment);
    }

    /**
     * Maps page positions to the fragments list and to tabTitles, so both must have the same
     * length and order.
     */
    class FragmentsAdapter extends FragmentPagerAdapter {
        public FragmentsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
    private void setupViewPager() {
        vp.setAdapter(new FragmentsAdapter(getChildFragmentManager()));
        vp.setCurrentItem(0);
        // A limit of 10 is above the two pages, so once both page fragments are created neither is
        // torn down when swiped away.
        vp.setOffscreenPageLimit(10);
        tabStrip.setViewPager(vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 6 = gif tab opened with red dot, 7 = news tab opened with red dot
                switch (position){
                    // Posting is sticky, so a page subscriber that registers later still gets the
                    // latest event. Nothing is posted once the tab's flag is cleared.
                    case 0:
                        if(ShareprefrenceUtil.getInstance(getContext()).getBoolean("GifRed")){
                            EventBus.getDefault().postSticky(new RedEvent(6));
                        }
                        break;
                    case 1:
                        if(ShareprefrenceUtil.getInstance(getContext()).getBoolean("NewsRed")){
                            EventBus.getDefault().postSticky(new RedEvent(7));
                        }
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setupNewsBadge(){
        // Unspecified measure specs make the text view report its natural width outside a layout
        // pass. Half that width becomes the badge's x offset in pixels, not dp: for example, an 80
        // px label gets an offset of 40. The badge text is empty.
        int w = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        tvNews.measure(w,h);
        int width = tvNews.getMeasuredWidth();
        if(newsBadge != null){
            newsBadge.hide(false);
        }
        newsBadge = new QBadgeView(getActivity()).bindTarget(tvNews).setBadgeText("").setExactMode(false).setGravityOffset(width / 2, 0, false);
    }

    /**
     * Same steps as setupNewsBadge, applied to the gif header view and its badge field.
     */
    private void setupGifBadge(){
        int w = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        tvGif.measure(w,h);
        int width = tvGif.getMeasuredWidth();
        if(gifBadge != null){
            gifBadge.hide(false);
        }
        gifBadge = new QBadgeView(getActivity()).bindTarget(tvGif).setBadgeText("").setExactMode(false).setGravityOffset(width / 2, 0, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(RedEvent avent){
        // Drops events that arrive while the views are unbound, such as the sticky delivery during
        // onCreate.
        if(tvGif == null || tvNews == null){
            return;
        }
        int type = avent.getType();
        // Flags are read again when the event is delivered, so the type only chooses the action
        // and the stored flags decide which header changes. For example, type 3 with GifRed false
        // and NewsRed true hides only the gif badge. Other types, such as 6 and 7, do nothing
        // here.
        boolean gif_show_red = ShareprefrenceUtil.getInstance(getContext()).getBoolean("GifRed");
        boolean news_show_red = ShareprefrenceUtil.getInstance(getContext()).getBoolean("NewsRed");
        // 2 = show red dots, 3 = remove cleared red dots
        switch (type){
            // Each setup call hides any earlier badge, then builds a new one and overwrites the
            // field.
            case 2:
                if(gif_show_red){
                    setupGifBadge();
                }
                if(news_show_red){
                    setupNewsBadge();
                }
                break;
            case 3:
                if(!gif_show_red){
                    if(gifBadge != null){
                        gifBadge.hide(false);
                    }
                }
                if(!news_show_red){
                    if(newsBadge != null){
                        newsBadge.hide(false);
                    }
                }

                break;
        }
    }
}
