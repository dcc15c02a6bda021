/*
 * Shows another user's profile. The user_id extra drives a CommunityApi fetch, and this activity,
 * as the callback, fills in the avatar, the name with an optional verified badge, the account-age
 * text and the follow button when onLoaded runs. A pager under a tab strip holds the posts and
 * comments fragments. The follow button sends the current following flag to the follow endpoint.
 * Only when the response's error field is "0" does it flip the flag, broadcast a FollowEvent and
 * restyle the header.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.Community.CommunityOtherPerson;
import com.selnetra.marketcore.bean.EventBean.FollowEvent;
import com.selnetra.marketcore.bean.EventBean.OtherPersonEvent;
import com.selnetra.marketcore.CommunityOtherPersonCallback;
import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.selnetra.marketcore.CommunityApi;
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.ui.person.PersonCommentsFragment;
import com.selnetra.marketcore.ui.person.PersonPostsFragment;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.DateDiffUtil;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.VerifiedBadgeSpan;
import com.selnetra.marketcore.viewpager.MyViewPager;
import com.selnetra.marketcore.viewpager.pagerSlidingTabStrip.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherPersonActivity extends BaseActivity implements CommunityOtherPersonCallback{

    @BindView(R.id.v_top_background)
    View vTopBackground;
    @BindView(R.id.v_bottom_background)
    View vBottomBackground;
    @BindView(R.id.iv_person)
    ImageView ivPerson;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_person_nebula)
    TextView tvPersonNebula;
    @BindView(R.id.btn_follow)
    Button btnFollow;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.strip_chart1)
    PagerSlidingTabStrip stripChart1;
    @BindView(R.id.vp)
    MyViewPager vp;
    @BindView(R.id.rl_top)
    RelativeLayout rLTop;
    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    String userId;
    /**
     * Set from the server in onLoaded and flipped only after a successful follow request; because
     * it is sent as is_follow, each request carries the state from before the change.
     */
    private boolean following;

    /**
     * getPageTitle looks up the title at the page position in this array.
     */
    private String[] tabTitles = new String[]{"Posts", "Comments", "About"};
    List<Fragment> fragments;
    private PersonPostsFragment postsFragment;
    private PersonCommentsFragment commentsFragment;

    private void loadUserInfo() {
        // parseInt throws NumberFormatException if the user_id extra is not a decimal integer;
        // this activity is passed as the callback that receives onLoaded or onError.
        CommunityApi.fetchOtherPerson(this, Integer.parseInt(userId), this);
    }

    private void setupViewPager() {
        vp.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        vp.setCurrentItem(0);
        // A limit of 2 keeps pages up to two positions from the current one alive, which covers
        // both fragments.
        vp.setOffscreenPageLimit(2);
        stripChart1.setViewPager(vp);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        postsFragment = PersonPostsFragment.newInstance();
        commentsFragment = PersonCommentsFragment.newInstance();
        fragments.add(postsFragment);
        fragments.add(commentsFragment);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_other_personal);
        ButterKnife.bind(this);
        // Must be read before loadUserInfo, which parses it.
        userId=getIntent().getExtras().getString("user_id");
        tvTitle.setText("");
        ivBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Order matters: TabPagerAdapter reads the fragments list, so initFragments must run
        // before setupViewPager sets the adapter.
        initFragments();
        setupViewPager();
        loadUserInfo();

    }
    @Override
    public void onLoaded(CommunityOtherPerson data) {

        // Kept in a field for the follow click handler set further down.
        following = data.getData().isIsFollow();

        Glide.with(this).load(data.getData().getHead_icon() ).into(ivPerson);

        String userNameTxt = data.getData().getName();
        SpannableString spannableNameStr = new SpannableString(userNameTxt);
        // Verified users get a badge drawn over an appended placeholder character
        if (data.getData().getUser_type().equals("1")) {
            // With a name such as "Ann" the text becomes "Ann/" of length 4, and the span covers
            // index 3 to 4, the placeholder alone; SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted at
            // either edge from joining the span.
            userNameTxt += "/";
            int nameLen = userNameTxt.length();
            spannableNameStr = new SpannableString(userNameTxt);
            VerifiedBadgeSpan verifiedBadgeSpan = new VerifiedBadgeSpan(this, R.drawable.ic_v);
            spannableNameStr.setSpan(verifiedBadgeSpan, nameLen - 1, nameLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvPersonName.setText(spannableNameStr);
        tvPersonNebula.setText(DateDiffUtil.getRemainingTime(data.getData().getCreate_time()));
        // Broadcasts the integral value and creation time to any EventBus subscribers.
        EventBus.getDefault().post(new OtherPersonEvent(data.getData().getIntegral(),data.getData().getCreate_time()));
        // Initial styling from the server flag; in the not-following branch the button text keeps
        // whatever the layout set.
        if(data.getData().isIsFollow()) {
            vBottomBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_bg_community_isfollow));
            rLTop.setBackgroundColor(getResources().getColor(R.color.btn_style));
            btnFollow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_bg_community_unfollow));
            btnFollow.setTextColor(Color.parseColor("#40c0d9"));
            btnFollow.setText(R.string.Following);
        }else {
            vBottomBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_bg_community_unfollow));
            rLTop.setBackgroundColor(Color.parseColor("#ffffff"));
            btnFollow.setTextColor(Color.parseColor("#ffffff"));
            btnFollow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_bg_community_isfollow));
        }
        // The listener is attached only here, so the button does nothing until the profile has
        // loaded.
        btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without stored registration data the tap opens the login screen and sends no
                // request.
                if (!RegisterPrefs.hasRegisterJson(OtherPersonActivity.this)){
                    Intent intent=new Intent(OtherPersonActivity.this, LoginActivity.class);
                    startActivity(intent);
                }else {
                    JSONObject params=new JSONObject();
                    // A JSONException from put is only printed, so a failed put would leave that
                    // key out of the request body.
                    try {
                        params.put("id",userId);
                        params.put("type", "1");
                        params.put("is_follow", following);
                        params.put("token",RegisterPrefs.getToken(OtherPersonActivity.this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LogUtil.log("个人页关注参数/", "id=" + userId + ", type=1, is_follow=" + following);
                    HttpClient.getInstance(OtherPersonActivity.this).postJson(ApiConstants.FOLLOW_URL, null, params.toString(), new HttpCallback(){
                        @Override
                        public void onSuccess(int position, String json) {
                            super.onSuccess(position, json);
                            LogUtil.log("关注成功参数/", json);
                            try {
                                JSONObject jsonObject=new JSONObject(json);
                                // optString returns "" when error is absent, so any reply other
                                // than "0" leaves following and the styling unchanged.
                                if (jsonObject.optString("error").equals("0")){
                                    following=!following;
                                    // The type 1 matches the type sent in the request.
                                    EventBus.getDefault().post(new FollowEvent(Integer.parseInt(userId), 1, following));
                                    // After the flip, not following shows the follow label in
                                    // white on the isfollow background, and following shows the
                                    // Following label in btn_style.
                                    if (!following){
                                        btnFollow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_bg_community_isfollow));
                                        btnFollow.setTextColor(getResources().getColor(R.color.colorWhile));
                                        btnFollow.setText(R.string.follow);
                                        vBottomBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_bg_community_unfollow));
                                        rLTop.setBackgroundColor(Color.parseColor("#ffffff"));
                                    }else {
                                        btnFollow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_bg_community_unfollow));
                                        btnFollow.setTextColor(getResources().getColor(R.color.btn_style));
                                        btnFollow.setText(R.string.Following);
                                        vBottomBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_bg_community_isfollow));
                                        rLTop.setBackgroundColor(getResources().getColor(R.color.btn_style));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            super.onFailure(code, message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onError(int code, String development) {

    }
    /**
     * Parses the string again on each call, with the same NumberFormatException risk as
     * loadUserInfo.
     */
    public int getUserId() {
        return Integer.parseInt(userId);
    }

    /**
     * Backs the pager with the fragments built in initFragments; FragmentPagerAdapter calls
     * getItem only when the fragment manager holds no fragment for that position yet.
     */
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
            return tabTitles[position];
        }
    }
}
