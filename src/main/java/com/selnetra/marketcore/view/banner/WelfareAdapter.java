/*
 * Supplies one page per banner in the given list, inflating a view, loading the banner image into
 * it with Glide and attaching a click handler. The object returned for each page is the view
 * itself, so isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.selnetra.marketcore.view.banner;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.HomePageBean.Banner;
import com.selnetra.marketcore.ui.AppDetailActivity;
import com.selnetra.marketcore.utils.GlideRoundTransform;

import java.util.List;

/**
 * One page per home banner: its image with rounded corners; a tap opens the game's detail page.
 */
public class WelfareAdapter extends PagerAdapter {
    private final Context context;
    private final List<Banner> banners;

    public WelfareAdapter(Context context, List<Banner> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // The list is held as passed in, so its size at the moment of the call decides the page
        // count.
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Banner banner = banners.get(position);
        // Inflated without a parent; the size comes from the MATCH_PARENT values given to addView
        // below.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_img, null);
        ImageView image = view.findViewById(R.id.img);
        // Glide applies the transforms in order: the image is centre-cropped to the view first,
        // and the crop is then given rounded corners with 10 passed to GlideRoundTransform, so the
        // rounding falls on the visible edges.
        Glide.with(context).load(banner.getImage())
                .transform(new CenterCrop(context), new GlideRoundTransform(context, 10))
                .into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AppDetailActivity.class);
                // The detail screen gets the package under "pkg"; "isSpecial" is added only when
                // the banner carries app info.
                intent.putExtra("pkg", banner.getPkg());
                if (banner.getAppInfo() != null) {
                    intent.putExtra("isSpecial", banner.getAppInfo().getIsSpecial());
                }
                context.startActivity(intent);
            }
        });
        // The page view is added to the container here, since instantiateItem itself is where each
        // page joins the pager.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the very instance that instantiateItem returned.
        return view == object;
    }
}
