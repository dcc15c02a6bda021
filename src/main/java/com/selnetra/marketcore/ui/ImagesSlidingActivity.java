/*
 * Shows a full-screen, swipeable gallery of images whose URLs arrive in the launching intent,
 * opening at a given position. setupImages builds one AutoLoadImageView per URL and loads each one
 * with Glide. It also wires a pull-back gesture on the PullBackLayout. setupPager then serves
 * those same views through a PagerAdapter. Tapping an image or completing the pull closes the
 * screen, and onResume and onPause report the screen to analytics.
 */
package com.selnetra.marketcore.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.AutoLoadImageView;
import com.selnetra.marketcore.view.PullBackLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ImagesSlidingActivity extends Activity {

    @BindView(R.id.vp_images_sliding)
    ViewPager vp_images_sliding;

    private List<String> imageUrls;
    /**
     * Starts empty so that getCount returns 0 when the intent supplies no URLs.
     */
    private List<AutoLoadImageView> imageViews = new ArrayList<>();

    private int startPosition;

    @BindView(R.id.puller)
    PullBackLayout puller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_sliding);
        ButterKnife.bind(this);

        // The intent must carry extras with an "img_urls" string list; the start position defaults
        // to 0 when absent.
        imageUrls=getIntent().getExtras().getStringArrayList("img_urls");

        startPosition=getIntent().getExtras().getInt("position",0);

        setupImages();
        // setupImages runs first so the views exist before the pager asks for its first pages.
        setupPager();
    }


    private void setupPager(){
        // The pages are the prebuilt views themselves. instantiateItem adds the view for a
        // position and returns it as its key, destroyItem removes it, and isViewFromObject matches
        // by identity, so no page is ever rebuilt.
        PagerAdapter pagerAdapter=new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(imageViews.get(position));
                return imageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(imageViews.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return imageViews.size();
            }
        };
        vp_images_sliding.setAdapter(pagerAdapter);
        vp_images_sliding.setCurrentItem(startPosition);
    }

    private void onBackClick(View v){
        finish();
    }

    private void setupImages(){
        puller.setCallback(new PullBackLayout.PullBackCallback() {
            @Override
            public void onPullStart() {
                puller.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPull(float progress) {
                // Fades the background as the pull grows: progress 0.5 gives alpha 255 - 127 =
                // 128, and progress 1 gives 0.
                puller.getBackground().setAlpha(255 - (int) (progress * 255f));
            }

            @Override
            public void onPullCancel() {
                Log.e("test","onPullCancel");
            }

            @Override
            public void onPullComplete() {

                // Hides the layout and restores full alpha before finishing.
                puller.setVisibility(View.INVISIBLE);
                puller.getBackground().setAlpha(255);
                finish();
            }
        });
        if(imageUrls.size()>0){
            imageViews=new ArrayList<>();
            for(int i=0;i<imageUrls.size();i++){
                AutoLoadImageView imageView=new AutoLoadImageView(this);
                imageView.setOnClickListener(v -> onBackClick(v));
                // iv_detail_bg shows until Glide has loaded the URL into the view.
                Glide.with(this).load(imageUrls.get(i)).placeholder(R.drawable.iv_detail_bg).into(imageView);
                imageViews.add(imageView);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // These pair with the page start and resume calls in onResume, under the same page name
        // "ImagesSlidingScreen".
        MobclickAgent.onPageEnd("ImagesSlidingScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ImagesSlidingScreen");
        MobclickAgent.onResume(this);
    }
}
