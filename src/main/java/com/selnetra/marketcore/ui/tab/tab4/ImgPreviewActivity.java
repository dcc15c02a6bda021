/*
 * Swipeable image preview started with a bundle extra "b" that holds the "imglist" address list
 * and the starting "position". Each page inflates its own layout and loads its image through
 * Glide, using a ProgressLoaderFactory built with this activity. The activity implements
 * ProgressListener, so download progress reaches onProgress and is shown as a percentage in one
 * text view shared by all pages. A position counter follows page selection. Tapping an image
 * toggles that page's close button, which finishes the activity.
 */
package com.selnetra.marketcore.ui.tab.tab4;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.selnetra.marketcore.R;
import com.bumptech.glide.request.RequestListener;
import com.selnetra.marketcore.utils.GlideProgress.NoPreloadViewPager;
import com.selnetra.marketcore.utils.GlideProgress.ProgressListener;
import com.selnetra.marketcore.utils.GlideProgress.ProgressLoaderFactory;
import com.selnetra.marketcore.view.loadding.CircularProgressBar;

import java.util.List;

public  class ImgPreviewActivity extends Activity implements ProgressListener {

    LayoutInflater inflater;
    NoPreloadViewPager pager;
    TextView positionText;
    List<String> imageUrls;
    int currentPosition;
    TextView progressText;
    int lastProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsdetial_img_page);
        ButterKnife.bind(this);


        Bundle bundle =getIntent().getBundleExtra("b");
        imageUrls =bundle.getStringArrayList("imglist");
        currentPosition=bundle.getInt("position");

        inflater = LayoutInflater.from(this);
        initViews();
        setupPager();
    }


    private void initViews() {
        pager = findViewById(R.id.vp);
        positionText=findViewById(R.id.tv_position);
        progressText=findViewById(R.id.tv_progress);
        // The counter is 1-based: start position 2 in a list of 6 shows "3/6".
        positionText.setText(currentPosition+1+"/"+imageUrls.size());
    }

    private void showProgress(int percent){
        progressText.setText(percent+"%");
    }

    private void setupPager(){
        pager.setAdapter(new ImagePagerAdapter(imageUrls));
        pager.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition=position;
                positionText.setText(currentPosition+1+"/"+imageUrls.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // initViews has already shown the counter for this start position; the listener updates it
        // on later page selections.
        pager.setCurrentItem(currentPosition);

    }

    @Override
    public void onProgress(int bytesRead, long expectedLength) {
        // An unknown or zero length gives no percentage, and returning here also avoids dividing
        // by zero.
        if (expectedLength <= 0) {
            return;
        }
        // Integer percentage: 300 of 1200 bytes gives 300*100/1200 = 25. Only a changed value is
        // posted, and it goes through runOnUiThread so the text view is updated on the UI thread
        // whichever thread reports progress.
        int progress=bytesRead*100/(int)expectedLength;
        if (lastProgress != progress) {
            lastProgress =progress;
            runOnUiThread(()->showProgress(progress));
        }
    }


    /**
     * The adapter keeps its own reference to the list for getCount, while instantiateItem reads
     * the activity's field; both refer to the list passed in setupPager.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private List<String> imageUrls;
        private LayoutInflater inflater;

        ImagePagerAdapter(List<String> urls) {
            this.imageUrls = urls;
            inflater = getLayoutInflater();
        }


        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            assert imageLayout != null;
            CircularProgressBar loadding_view = imageLayout.findViewById(R.id.progress);
            // The percentage text is shared by all pages, so each newly created page resets it to
            // "0%" and shows it again.
            progressText.setVisibility(View.VISIBLE);
            progressText.setText("0%");
            loadding_view.setVisibility(View.VISIBLE);
            ImageView imageView = imageLayout.findViewById(R.id.image);
            ImageView iv_close = imageLayout.findViewById(R.id.iv_close);
            Glide.with(ImgPreviewActivity.this)
                    .using(new ProgressLoaderFactory(ImgPreviewActivity.this))
                    .load(new GlideUrl(ImgPreviewActivity.this.imageUrls.get(position)))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new RequestListener<GlideUrl, GlideDrawable>() {
                        @Override
                        public boolean onResourceReady(GlideDrawable resource, GlideUrl model, Target<GlideDrawable> target,
                                                       boolean isFromMemoryCache, boolean isFirstResource) {
                            // Success and failure both hide this page's spinner and the shared
                            // percentage text. Returning false lets Glide apply the image or its
                            // error handling to the view.
                            loadding_view.setVisibility(View.GONE);
                            progressText.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onException(Exception e, GlideUrl model, Target<GlideDrawable> target,
                                                    boolean isFirstResource) {
                            loadding_view.setVisibility(View.GONE);
                            progressText.setVisibility(View.GONE);
                            return false;
                        }

                    })
                    .into(imageView);
            imageView.setOnClickListener((v) -> toggleVisibility(iv_close, v));
            iv_close.setOnClickListener(this::closeOnClick);
            // The same layout is returned as the page key, so destroyItem removes exactly this
            // view and isViewFromObject matches it by equals.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        /**
         * Tapping the image switches the close button between visible and gone; nothing else on
         * the page changes.
         */
        private void toggleVisibility(ImageView view, View clickedView) {
            if (view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        private void closeOnClick(View view) {
            ImgPreviewActivity.this.finish();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

    }
}
