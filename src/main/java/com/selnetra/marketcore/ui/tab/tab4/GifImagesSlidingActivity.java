/*
 * Full-screen swipe viewer for GIF images whose addresses arrive in the "img_urls" string-list
 * extra. setupImages builds one image view per address up front and starts a Glide load into each.
 * setupViewPager then pages over that fixed list, with a counter showing "n/total". It must run
 * after setupImages, because the adapter and counter read imageViews when they are set up. Tapping
 * an image or completing a pull-back gesture on the surrounding layout closes the activity.
 */
package com.selnetra.marketcore.ui.tab.tab4;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.selnetra.marketcore.R;
import com.bumptech.glide.request.RequestListener;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.view.AutoLoadImageView;
import com.selnetra.marketcore.view.PullBackLayout;

import java.util.ArrayList;
import java.util.List;

public class GifImagesSlidingActivity extends BaseActivity {

    @BindView(R.id.vp_images_sliding)
    ViewPager vp_images_sliding;
    private List<String> imageUrls;
    /**
     * Starts empty, so an empty address list leaves the pager with zero pages.
     */
    private List<AutoLoadImageView> imageViews = new ArrayList<>();
    @BindView(R.id.puller)
    PullBackLayout puller;
    @BindView(R.id.tv_page)
    TextView tvPage;

    public GifImagesSlidingActivity() {
        // Required empty public constructor
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_images_sliding);
        ButterKnife.bind(this);
        // The order of this list is the page order.
        imageUrls = getIntent().getExtras().getStringArrayList("img_urls");
        setupImages();
        setupViewPager();
    }

    private void setupViewPager() {
        vp_images_sliding.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            // Pages are the prebuilt image views themselves, so each view also serves as the page
            // key object and isViewFromObject compares identity. destroyItem only detaches the
            // view, so its loaded image is kept for when the page comes back.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(imageViews.get(position));
                return imageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(imageViews.get(position));
            }

        });
        vp_images_sliding.setCurrentItem(0);
        // The counter is 1-based: index 0 of 5 shows "1/5", and onPageSelected keeps the same
        // position + 1 form.
        tvPage.setText("1/" + imageViews.size());
        vp_images_sliding.setOffscreenPageLimit(0);
        vp_images_sliding.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                tvPage.setText((position + 1) + "/" + imageViews.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setupImages() {
        puller.setCallback(new PullBackLayout.PullBackCallback() {
            @Override
            public void onPullStart() {
                Log.e("test", "onPullStart");
                puller.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPull(float progress) {
                // Fades the background as the pull progresses. Progress 0 keeps alpha 255, 0.5
                // gives 255 - 127 = 128, and 1.0 gives 0.
                puller.getBackground().setAlpha(255 - (int) (255 * progress));
            }

            @Override
            public void onPullCancel() {
                Log.e("test", "onPullCancel");
            }

            @Override
            public void onPullComplete() {
                Log.e("test", "onPullComplete");
                // Alpha is reset to full before finishing, so the fade does not carry over to the
                // background drawable.
                puller.setVisibility(View.INVISIBLE);
                puller.getBackground().setAlpha(255);
                finish();
            }

        });
        if (imageUrls.size() > 0) {
            imageViews = new ArrayList<>();
            for (int i = 0; i < imageUrls.size(); i++) {
                AutoLoadImageView img = new AutoLoadImageView(this);
                // Any tap on an image closes the viewer.
                img.setOnClickListener(this::onImageClick);
                // Both listener methods return false, which leaves Glide's own handling in place
                // for the result or the error. SOURCE caches the downloaded original on disk, and
                // the placeholder shows until the GIF arrives.
                Glide.with(this)
                        .load(imageUrls.get(i))
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                           boolean isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                                        boolean isFirstResource) {
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.iv_detail_bg)
                        .into(img);
                imageViews.add(img);
            }
        }
    }

    private void onImageClick(View view) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
