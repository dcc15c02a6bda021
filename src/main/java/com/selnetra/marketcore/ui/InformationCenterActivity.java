/*
 * Shows a UserCommentBackFragment and a GameAttentionFragment in a MyViewPager, switched by the
 * rg_rank radio group. A second radio group sets ascending or descending order for both fragments.
 * initViews creates the fragments before it attaches the listeners and the adapter that use them.
 * Clicks on the back button reach onViewClicked through the binding class.
 */
package com.selnetra.marketcore.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.viewpager.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class InformationCenterActivity extends BaseActivity {

    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rg_rank)
    RadioGroup radioGroup;
    @BindView(R.id.vp_rank)
    MyViewPager vp;
    @BindView(R.id.rg_list_rank)
    RadioGroup rgListRank;
    private int currentTab;
    /**
     * Page order: index 0 is commentFragment and index 1 is attentionFragment, matching the tab
     * indices set in onTabChanged.
     */
    private List<Fragment> fragments=new ArrayList<>();
    GameAttentionFragment attentionFragment;
    UserCommentBackFragment commentFragment;
    private boolean isDescending=false;

    public static void start(Context context){
        Intent intent=new Intent(context,InformationCenterActivity.class);
        context.startActivity(intent);

    }

    @OnClick(R.id.iv_black)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_center);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        tvTitle.setText(getString(R.string.inform_center));

        initFragments();
        initListeners();
    }

    private void initListeners() {
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onTabChanged(group, checkedId));
        rgListRank.setOnCheckedChangeListener((group, checkedId)->onRankChanged(group,checkedId));
        // getItem returns the instances made in initFragments, so the list must be filled before
        // the pager asks for pages.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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

    private void onTabChanged(RadioGroup group, int checkId){
        // Example: checking rb_2 sets currentTab to 1 and jumps to attentionFragment without
        // animation. An unknown id leaves currentTab unchanged and reselects the current page.
        switch (checkId){
            case R.id.rb_1:
                currentTab=0;
                break;
            case R.id.rb_2:
                currentTab=1;
                break;
        }
        vp.setCurrentItem(currentTab,false);
    }

    private void onRankChanged(RadioGroup group,int checkId){
        boolean rankState=false;
        // rb_down means descending and rb_up means ascending; any other id returns without
        // touching either fragment.
        switch (checkId){
            case R.id.rb_down:
                rankState=true;
                break;
            case R.id.rb_up:
                rankState=false;
                break;
            default:
                return;
        }
        isDescending=rankState;
        setSortOrder(isDescending);
    }

    /**
     * Both fragments get the same order, whichever page is showing. Both must already exist, which
     * initFragments ensures because it runs before the listeners are attached.
     */
    private void setSortOrder(boolean isDescending){
        attentionFragment.setReverseOrder(isDescending);
        commentFragment.setReverseOrder(isDescending);
    }

    private void initFragments() {
        attentionFragment=GameAttentionFragment.newInstance();
        commentFragment=UserCommentBackFragment.newInstance();
        fragments.add(commentFragment);
        fragments.add(attentionFragment);
    }
}
