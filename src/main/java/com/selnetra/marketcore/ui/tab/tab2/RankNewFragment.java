/*
 * Holds two pages, a CategoriesFragment then a RankingFragment, switched by a radio group without
 * animation, plus a dot badge on a button. onViewCreated creates the page list before the pager
 * adapter reads it, and shows the badge when the stored "NewRed" flag is true. Sticky RedEvent
 * messages show the badge (type 0) or hide it and clear the flag (type 1); the subscription lasts
 * from onCreateView to onDestroyView.
 */
package com.selnetra.marketcore.ui.tab.tab2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.EventBean.RedEvent;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.ui.tab.tab3.CategoriesFragment;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.selnetra.marketcore.viewpager.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 排行榜 Fragment
 */
public class RankNewFragment extends BaseFragment {
    @BindView(R.id.vp_rank)
    MyViewPager vp;
    @BindView(R.id.rg_rank)
    RadioGroup radioGroup;
    @BindView(R.id.bt)
    Button  rb2;
    /**
     * Index 0 is the categories page and index 1 the ranking page; the adapter reads this list on
     * every lookup.
     */
    private List<Fragment> fragments;
    private RankingFragment rankingFragment;
        private CategoriesFragment categoriesFragment;
    private int currentPage;

    /**
     * Only the most recently created badge is kept here, so a hide acts on that one.
     */
    Badge badge;

    private void showNewBadge() {
        int width = 0;
        // Measuring with unspecified specs gives the button's natural width even before layout;
        // the badge is shifted right by half of it.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int measureSpecHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rb2.measure(measureSpec, measureSpecHeight);
        width = rb2.getMeasuredWidth();
        badge = new QBadgeView(getActivity())
                .bindTarget(rb2)
                .setBadgeText("")
                .setExactMode(false)
                .setGravityOffset(width / 2, 0, false);
    }

    /**
     * 设置切换 Change Listener
     */
    private void onTabChecked(RadioGroup group, int checkedId) {
        // Any other id leaves currentPage unchanged, so the pager stays on its previous page.
        switch (checkedId) {
            case R.id.rb_1:
                currentPage = 0;

                break;
            case R.id.rb_2:
                currentPage = 1;
                break;
        }
        vp.setCurrentItem(currentPage, false);
    }

    /**
     * 初始化 Pager
     *
     */
    private void setupPager() {
        radioGroup.setOnCheckedChangeListener(( group,  checkedId) -> {
            onTabChecked(group, checkedId);
        });
        vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });


    }

    /**
     * 创建分页 Fragment
     *
     */
    private void createFragments() {
        rankingFragment = RankingFragment.newInstance();
        categoriesFragment =CategoriesFragment.newInstance();
        fragments = new ArrayList<>();
        fragments.add(categoriesFragment);
        fragments.add(rankingFragment);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_new, container, false);
        ButterKnife.bind(this, view);
        // Registered after ButterKnife binding, so a sticky RedEvent delivered during registration
        // already finds rb2 bound.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
            // Storing false keeps a later view creation from showing the badge again.
            ShareprefrenceUtil.getInstance(getContext()).putBoolean("NewRed", false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before setupPager, whose adapter reads fragments.
        createFragments();
        setupPager();
        // 判断全局是否显示过rank红点
        if (ShareprefrenceUtil.getInstance(getContext()).getBoolean("NewRed")) {
            showNewBadge();
        }
    }
}
