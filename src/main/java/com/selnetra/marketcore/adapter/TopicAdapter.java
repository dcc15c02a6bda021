/*
 * Builds a topic page as one vertical list of fixed-position rows: a banner pager, a column of
 * games in a grid, a single business image and then one row per album. getItemViewType gives
 * positions 0 to 2 their own types, and onCreateViewHolder sends every later position to an album
 * holder whose views ButterKnife binds. onBindViewHolder branches on the holder class and reads
 * state kept in fields: the page model, the banner, business and album lists, per-album adapters,
 * download info and span count, all of which must be set before the first bind. Taps on the
 * business image and on an album cover leave the list through an ACTION_VIEW intent or the album
 * detail screen.
 */
package com.selnetra.marketcore.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.HomePageBean.Album;
import com.selnetra.marketcore.bean.HomePageBean.Banner;
import com.selnetra.marketcore.bean.HomePageBean.Column;
import com.selnetra.marketcore.bean.HomePageBean.HomePageBeanV3;
import com.selnetra.marketcore.bean.Search.Business;
import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.bean.downloadInfo.DownLoadInfo;
import com.selnetra.marketcore.ui.AlbumDetailActivity;
import com.selnetra.marketcore.utils.DensityUtils;
import com.selnetra.marketcore.utils.GravitySnapHelper;
import com.selnetra.marketcore.utils.SimpleDividerItemDecoration;
import com.selnetra.marketcore.utils.StatsUtil;
import com.selnetra.marketcore.view.CirclePageIndicator;
import com.selnetra.marketcore.view.banner.LoopViewPager;
import com.selnetra.marketcore.view.banner.ScalePagerTransformer;
import com.selnetra.marketcore.view.banner.WelfareAdapter;

import java.util.ArrayList;
import java.util.List;

//专题页
public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private HomePageBeanV3 homePage;

    private List<Banner> banners;
    private List<Business> businesses;
    private List<Album> albums;
    /**
     * Holds the list handed to the column row's grid adapter on its latest bind.
     */
    List<GameInfo> games;
    private Column column;

    /**
     * Kept across binds, so each album's nested list gets the same adapter back; a bind only
     * refreshes its download info.
     */
    private List<AppInfoAdapter> albumAdapters;

    /**
     * Created on the first head bind that has banners and reused by every later one.
     */
    private WelfareAdapter bannerAdapter;

    private List<View> bannerViews;

    private List<DownLoadInfo> downloadInfos;

    /**
     * Column count of the game grid; a value of 4 also caps the column row at eight games.
     */
    private int spanCount;

    /**
     * Row count is the album count plus three. Album rows read albums and albumAdapters at position
     * - 3, so both lists are indexed from the fourth row onward.
     */
    @Override
    public int getItemCount() {
        return homePage.getAlbum().size()+3;
    }

    @Override
    public int getItemViewType(int pos) {
        // Example: with two albums there are five rows, typed 0, 99, 3, 1 and 2; the last two both
        // reach the album branch of onCreateViewHolder.
        if (pos == 0){
            return 0;
        }else if (pos == 1){
            return 99;
        }else if (pos == 2){
            return 3;
        }else if (pos == 3){
            return 1;
        }else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0){
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view2 = layoutInflater.inflate(R.layout.headview_table, parent,false);
            holder = new HeadViewHolder(view2);

        }else if (viewType == 99){
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view2 = layoutInflater.inflate(R.layout.item_topic, parent,false);
            holder = new ListViewHolder_1(view2);
        }else if (viewType == 3){
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view2 = layoutInflater.inflate(R.layout.item_business_home, parent,false);
            holder = new BusinessViewHolder(view2);
        }else {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view2 = layoutInflater.inflate(R.layout.item_album, parent,false);
            holder = new AlbumViewHolder(view2);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if(holder instanceof HeadViewHolder){
            HeadViewHolder headViewHolder=(HeadViewHolder)holder;
            // With no banners the head row keeps its inflated views unconfigured and the method
            // returns.
            if (banners.size()>0){
                if (bannerViews == null) {
                    bannerViews = new ArrayList<>();
                }
                bannerViews.clear();
                // The banner adapter is set up only on the first bind and reused later; the page
                // transformer and page margin are applied on every bind.
                if (bannerAdapter == null){
                    bannerAdapter = new WelfareAdapter(context, banners);
                }
                headViewHolder.banner_vp.setPageTransformer(true, new ScalePagerTransformer());
                headViewHolder.banner_vp.setPageMargin(DensityUtils.dp2px(8.0F, context));
                // Keeps up to banners.size() pages on each side of the current one attached, so
                // with few banners no page is torn down while swiping.
                headViewHolder.banner_vp.setOffscreenPageLimit(banners.size());
                headViewHolder.banner_vp.setBoundaryCaching(true);
                headViewHolder.banner_vp.setAdapter(bannerAdapter);
                int pos = bannerAdapter.getCount() > 0 ? 1 : 0;
                headViewHolder.banner_vp.setCurrentItem(pos, true);
                headViewHolder.indicator.setViewPager(headViewHolder.banner_vp);
                headViewHolder.banner_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
                    @Override
                    public void onPageSelected(int i) {

                    }

                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            }

            return;
        }
        if(holder instanceof ListViewHolder_1){
            ListViewHolder_1 headViewHolder=(ListViewHolder_1)holder;
            headViewHolder.tv_title.setText(column.getTitle());
            // Example: a column of 12 apps with spanCount 4 shows apps 0 to 7 as two full rows;
            // with 5 apps Math.min keeps the end at 5 so subList stays in bounds. Any other span
            // count shows the whole list. subList is a view over the column's list, not a copy.
            if(spanCount==4){
                games=column.getAppInfo().subList(0,Math.min(8, column.getAppInfo().size()));
            }else {
                games=column.getAppInfo();
            }
            // A new grid adapter and layout manager are built on every bind, so the row reflects
            // the column data current at bind time.
            HomePopularItemAdapter homeRecommendAdapter = new HomePopularItemAdapter(context, games);
            headViewHolder.helper.attachToRecyclerView(headViewHolder.recyclerView);
            headViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context,spanCount));
            headViewHolder.recyclerView.setAdapter(homeRecommendAdapter);
            return;

        }
        if(holder instanceof BusinessViewHolder){
            BusinessViewHolder headViewHolder=(BusinessViewHolder)holder;
            // Only the first business entry is used, so businesses must hold at least one element.
            // An empty image path hides the image; otherwise it is visible at full width and
            // wrap-content height.
            headViewHolder.setBusinessVisible(!TextUtils.isEmpty(businesses.get(0).getImg()));
            Glide.with(context)
                    .load(businesses.get(0).getImg())
                    .into(headViewHolder.ivBusiness);

            headViewHolder.ivBusiness.setOnClickListener(v -> openBusinessLink(v));

            return;
        }
        if (holder instanceof AlbumViewHolder){
            AlbumViewHolder headViewHolder=(AlbumViewHolder) holder;
            // Example: position 4 uses albums[1] and albumAdapters[1]; both lists need at least
            // getItemCount() - 3 entries in matching order.
            AppInfoAdapter adapter=albumAdapters.get(position-3);
            Glide.with(context).load(albums.get(position-3).getAlbumPicture()).placeholder(R.drawable.iv_baner_temp).into(headViewHolder.imageView);
            // The lambda captures this bind's adapter position, not the album index.
            headViewHolder.imageView.setOnClickListener(view -> startAlbumDetail(position, view));
            // Download info is pushed into the album's adapter before it is attached, on every
            // bind.
            adapter.setDownloadInfos(downloadInfos);
            headViewHolder.recyclerView_album.setAdapter(adapter);
        }
    }

    private void startAlbumDetail(int position, View view) {
        Intent intent = new Intent();
        // Subtracting 3 turns the adapter row into the album index: row 5 opens albums[2] and
        // passes its id as the albumId extra.
        intent.putExtra("albumId", albums.get(position - 3).getAlbumId());
        intent.setClass(context, AlbumDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Saves stats entry "98", sends the list from getCurl as one batch, then opens the business
     * link with ACTION_VIEW. The list is read from homePage's first business while the link is
     * read from the first entry of the businesses field.
     */
    private void openBusinessLink(View v){
        StatsUtil.saveStaticInfo(context, "98");
        List<String> curl = homePage.getBusiness().get(0).getCurl();
        StatsUtil.sendBatchRequests2(context, curl);
        Intent intent2 = new Intent(Intent.ACTION_VIEW);
        intent2.setData(Uri.parse(businesses.get(0).getUrl()));
        context.startActivity(intent2);
    }

    /**
     * ButterKnife.bind in each holder constructor fills the annotated fields from the item view,
     * so they are set before the first bind.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vp_banner)
        LoopViewPager banner_vp;
        @BindView(R.id.indicator)
        CirclePageIndicator indicator;

        public HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    class ListViewHolder_1 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_part_title)
        TextView tv_title;
        @BindView(R.id.part_child_list)
        RecyclerView recyclerView;
        /**
         * One snap helper per holder, created with it and attached again on every bind of that
         * holder.
         */
        GravitySnapHelper helper = new GravitySnapHelper();

        public ListViewHolder_1(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
    class AlbumViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_album)
        ImageView imageView;
        @BindView(R.id.part_child_list)
        RecyclerView recyclerView_album;

        public AlbumViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Added once at construction rather than in onBindViewHolder, so rebinding a reused
            // holder does not stack dividers.
            recyclerView_album.addItemDecoration(new SimpleDividerItemDecoration(view.getContext()));
        }
    }
    class BusinessViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_business)
        ImageView ivBusiness;

        public BusinessViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setBusinessVisible(boolean isVisible) {
            // The cast requires the image's parent to be a RelativeLayout; any other parent makes
            // it throw ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)ivBusiness.getLayoutParams();
            if (isVisible == true) {
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                ivBusiness.setVisibility(View.VISIBLE);
            } else {
                // Hidden means GONE plus a 0 by 0 size, so the image takes no space in the row.
                ivBusiness.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }

            // Reassigning the params makes the view lay out again with the new size.
            ivBusiness.setLayoutParams(layoutParams);
        }
    }

}
