/*
 * Shows one community post's image full screen, with its like count, comment count, share action
 * and comment action, all taken from the launching intent's extras in onCreate. toggleLike keeps
 * postId, likeCount and liked in fields and posts a sticky ThumbEvent so subscribers see the new
 * like state. The comment button posts two refresh events, opens PostDetailRecycleViewActivity for
 * the same post and closes this screen. A PullBackLayout callback fades the background while the
 * image is pulled and finishes the activity once the pull completes.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.EventBean.ThumbEvent;
import com.selnetra.marketcore.bean.EventBean.UpdataThumbEvent;
import com.selnetra.marketcore.bean.EventBean.UpdateVideoThumbEvent;
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.StatsUtil;
import com.selnetra.marketcore.view.PullBackLayout;
import com.selnetra.marketcore.view.community.ShineButton;

import org.greenrobot.eventbus.EventBus;

public class ImageDetailCommunityActivity extends Activity {


    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.iv_zoom)
    ZoomImageView iv_zoom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sb_thumb)
    ShineButton sbThumb;
    @BindView(R.id.tv_likecount)
    TextView tvLikecount;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.puller)
    PullBackLayout puller;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    /**
     * Copied from the intent extras once in onCreate; afterwards likeCount and liked change only
     * in toggleLike.
     */
    String postId, shareText, commentCount;
    int likeCount;
    boolean liked;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_image_detail);
        // Must follow setContentView so the bound fields exist before text and listeners are set
        // on them.
        ButterKnife.bind(this);
        ivBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        tvTitle.setText("Detail");

        // getExtras() is dereferenced for every key, so the launcher must supply extras; a missing
        // key gives null for the strings, 0 for likecount and false for isLike.
        postId=getIntent().getExtras().getString("post_id");
        shareText=getIntent().getExtras().getString("share");
        likeCount=getIntent().getExtras().getInt("likecount");
        liked=getIntent().getExtras().getBoolean("isLike");
        commentCount=getIntent().getExtras().getString("commentCount");

        tvCommentCount.setText(commentCount);
        // Appending "" turns the int into text; an int passed straight to setText would be read as
        // a string resource id.
        tvLikecount.setText(likeCount+"");
        sbThumb.setChecked(liked);



        String imgUrl=getIntent().getExtras().getString("img");
        sbThumb.setOnClickListener(this:: toggleLike);
        llShare.setOnClickListener(this:: share);
        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(ImageDetailCommunityActivity.this, PostDetailRecycleViewActivity.class);
                intent.putExtra("post_id",postId);
                // Both events are posted before the detail screen starts, and finish() then
                // removes this screen from the back stack.
                EventBus.getDefault().post(new UpdataThumbEvent());
                EventBus.getDefault().post(new UpdateVideoThumbEvent());
                startActivity(intent);
                finish();
            }
        });
        Glide.with(this).load(imgUrl).into(iv_zoom);
        initPuller();
    }

    // Fades the background while the image is pulled and closes the screen once the pull completes
    private void initPuller(){
        puller.setCallback(new PullBackLayout.PullBackCallback() {
            @Override public void onPullStart() {
                puller.setVisibility(View.VISIBLE);
            }
            @Override public void onPull(float absPullRatio) {
                // absPullRatio 0 keeps alpha 255 (opaque), 0.5 gives 255 - 127 = 128, and 1 gives
                // 0; the int cast truncates toward zero.
                puller.getBackground().setAlpha(255 - (int) (255 * absPullRatio));
            }
            @Override public void onPullCancel() {

            }
            @Override public void onPullComplete() {
                puller.setVisibility(View.INVISIBLE);
                // Puts the background back to fully opaque after the fade, just before the
                // activity finishes.
                puller.getBackground().setAlpha(0xFF);
                finish();
            }
        });
    }

    private void share(View view){
        StatsUtil.saveStaticInfo(this,"93a");
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT,"Look! The post is so fun. "+shareText);

        startActivity(Intent.createChooser(share, "Share to friends"));
    }

    /**
     * Without stored registration data the tap only opens the login screen and leaves liked,
     * likeCount and the button unchanged. Otherwise liked flips and likeCount moves by one, so 5
     * while liked becomes 4 while not liked. The label is updated and a sticky ThumbEvent carries
     * the new state, the post id and the constant 2. Sticky delivery means a subscriber that
     * registers later still gets the latest event.
     */
    private void toggleLike(View view){
        if (!RegisterPrefs.hasRegisterJson(this)){
            Intent i=new Intent(this, LoginActivity.class);
            startActivity(i);
        }else {
            if (liked){
                sbThumb.setChecked(false);
                likeCount --;
                liked=false;
                tvLikecount.setText(""+likeCount);
                EventBus.getDefault().postSticky(new ThumbEvent(liked, postId, likeCount,2));
            }else {
                sbThumb.setChecked(true);
                liked=true;
                likeCount++;
                tvLikecount.setText(""+likeCount);
                EventBus.getDefault().postSticky(new ThumbEvent(liked, postId, likeCount,2));
            }

        }
    }
}
