/*
 * Supplies the pages of a community banner pager. Each page inflates banner_img, loads the banner
 * image through Glide, and on tap opens a community or a post depending on the banner's type
 * string. The page key is the page's own root view: instantiateItem adds it and returns it,
 * isViewFromObject compares against it, and destroyItem removes it. getItemPosition always returns
 * POSITION_NONE, so a data-set change makes the pager drop and rebuild every page.
 */
package com.selnetra.marketcore.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.HomePageBean.HomeBeanV10;
import com.selnetra.marketcore.ui.tab.tab3.CommunityDetailActivity;
import com.selnetra.marketcore.ui.tab.tab3.PostDetailRecycleViewActivity;
import com.selnetra.marketcore.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class HomeCommunityBannerAdapter extends PagerAdapter {

    private List<HomeBeanV10.DataBean.CommunityBanner> banners;
    private Context context;

    /**
     * Starts with an empty list, so getCount returns 0 until another list is used.
     */
    public HomeCommunityBannerAdapter(Context context) {
        this.banners = new ArrayList<>();
        this.context = context;
    }

    /**
     * The list is kept by reference; getCount and instantiateItem read it at call time.
     */
    public HomeCommunityBannerAdapter(Context context, List<HomeBeanV10.DataBean.CommunityBanner> banners) {
        this.banners = banners;
        this.context = context;
    }

    /**
     * Glide centre-crops the image, then applies GlideRoundTransform with 10. The click listener
     * captures this page's banner.
     */
    private void bindBannerItem(ViewHolder holder, HomeBeanV10.DataBean.CommunityBanner item) {
        Glide.with(context).load(item.getImg())
                .transform(new CenterCrop(context), new GlideRoundTransform(context, 10))
                .into(holder.welfareImage);
        holder.welfareImage.setOnClickListener(view -> onBannerClick(item, view));
    }

    private void onBannerClick(HomeBeanV10.DataBean.CommunityBanner item, View view) {
        String type = item.getType();
        Intent intent;
        // "1" opens CommunityDetailActivity with the value as "community_id". "2" opens
        // PostDetailRecycleViewActivity with it as "post_id". Any other string does nothing, and a
        // null type throws NullPointerException from the string switch.
        switch (type) {
            case "1":
                intent = new Intent(context, CommunityDetailActivity.class);
                intent.putExtra("community_id", item.getValue());
                context.startActivity(intent);
                break;
            case "2":
                intent = new Intent();
                intent.setClass(context, PostDetailRecycleViewActivity.class);
                intent.putExtra("post_id", item.getValue());
                context.startActivity(intent);
                break;
        }
    }

    class ViewHolder {
        @BindView(R.id.img)
        ImageView welfareImage;

        /**
         * Binding fills welfareImage, and the holder is kept as the page view's tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HomeBeanV10.DataBean.CommunityBanner item = banners.get(position);

        // Inflating without a parent drops the layout root's own layout params. addView below
        // gives the page match-parent width and height instead.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_img, null);
        ViewHolder holder = new ViewHolder(view);
        bindBannerItem(holder, item);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as gone, so notifyDataSetChanged recreates all
        // pages instead of keeping them.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
