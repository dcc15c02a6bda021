/*
 * Renders a home feed as a RecyclerView with one row per data entry, and the entry's getType picks
 * the row kind. onCreateViewHolder maps types 1 to 5 to a layout and holder. onBindViewHolder then
 * dispatches on the holder's class to fill either a community banner pager, a welfare banner
 * pager, a titled grid of games fed to HomePopularItemAdapter, a business promotion image, or an
 * album picture above a nested app list. The fields welfareAdapter, communityBannerAdapter,
 * column, visibleGames and businesses are overwritten on every bind, so they describe the most
 * recently bound row and not a particular one. Click handlers start detail activities or a view
 * intent through context.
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
import com.selnetra.marketcore.bean.HomePageBean.Banner;
import com.selnetra.marketcore.bean.HomePageBean.Column;
import com.selnetra.marketcore.bean.HomePageBean.HomeBeanV10;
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

import java.util.List;

/**
 * The caller's list is stored without copying, and row count, view type and row content are all
 * read from it at call time.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private WelfareAdapter welfareAdapter;
    private HomeCommunityBannerAdapter communityBannerAdapter;
    /**
     * Column count for each game grid. A value of 4 caps a grid at 8 games and any other value
     * caps it at 10.
     */
    private int spanCount;
    private List<HomeBeanV10.DataBean> dataList;
    private Column column;
    List<GameInfo> visibleGames;
    private List<Business> businesses;
    private List<DownLoadInfo> downloadInfos;

    /**
     * context serves Glide, the stats calls and every startActivity made by the click handlers.
     */
    public HomeAdapter(Context context, List<HomeBeanV10.DataBean> dataList, int spanCount) {
        this.context = context;
        this.dataList = dataList;
        this.spanCount = spanCount;
    }

    /**
     * Parses the albumId string of the entry at position and starts AlbumDetailActivity with it as
     * the int extra "albumId". A non-numeric id throws NumberFormatException from parseInt.
     */
    private void openAlbumDetail(int position, View view) {
        Intent intent = new Intent();
        intent.putExtra("albumId", Integer.parseInt(dataList.get(position).getAlbumId()));
        intent.setClass(context, AlbumDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Records stat "98", sends the first business entry's tracking URLs, then opens its url with
     * ACTION_VIEW. It reads the businesses field at click time; the row's click listener first sets
     * that field to the tapped row's list.
     */
    private void openBusinessLink(View view) {
        StatsUtil.saveStaticInfo(context, "98");
        // Only the first entry is used, and an empty list throws IndexOutOfBoundsException here.
        List<String> curl = businesses.get(0).getCurl();
        StatsUtil.sendBatchRequests2(context, curl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(businesses.get(0).getUrl()));
        context.startActivity(intent);

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Recognised values are 1 to 5; any other value reaches the fallback at the end of
        // onCreateViewHolder.
        return dataList.get(position).getType();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1://轮播
                View headCommunityView = LayoutInflater.from(parent.getContext()).inflate(R.layout.headview_table, parent, false);
                return new HeadCommunityViewHolder(headCommunityView);
            // Type 2 uses the same layout as type 1. Only the holder class differs, and that class
            // decides whether bind sets up the community pager or the welfare pager.
            case 2://轮播
                View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.headview_table, parent, false);
                return new HeadViewHolder(headView);

            case 3://话题
                View topView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic, parent, false);
                return new ListViewHolder_1(topView);
            case 4://商家推广
                View  businessView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_home, parent, false);
                return new BusinessViewHolder(businessView);

            case 5://专辑
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent, false);
                return new AlbumViewHolder(view1);
        }
        // Any other type gets the album layout inside an anonymous plain holder. None of the
        // instanceof branches in onBindViewHolder match it, so the row stays exactly as inflated.
        View unknownView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent, false);
        return new RecyclerView.ViewHolder(unknownView) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class and not by view type. The five holder classes are unrelated,
        // so at most one branch runs per call.
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder viewHolder = (HeadViewHolder) holder;
            // A null banner list throws NullPointerException at banner.size() below. An empty list
            // gives an offscreen limit of 0 and start item 0.
            List<Banner> banner = dataList.get(position).getBanner();
            // The adapter, transformer and margin are set up on every bind, so the pager shows
            // this row's current banner list.
            welfareAdapter = new WelfareAdapter(context, dataList.get(position).getBanner());
            viewHolder.banner_vp.setPageTransformer(true, new ScalePagerTransformer());
            viewHolder.banner_vp.setPageMargin(DensityUtils.dp2px(8.0f, context));
            // The limit equals the banner count, so 5 banners give 5.
            viewHolder.banner_vp.setOffscreenPageLimit(banner.size());
            viewHolder.banner_vp.setBoundaryCaching(true);
            viewHolder.banner_vp.setAdapter(welfareAdapter);
            if (welfareAdapter.getCount() > 0) {
                viewHolder.banner_vp.setCurrentItem(1, true);
            } else {
                viewHolder.banner_vp.setCurrentItem(0, true);
            }
            viewHolder.indicator.setViewPager(viewHolder.banner_vp);
            viewHolder.banner_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        if (holder instanceof ListViewHolder_1) {
            ListViewHolder_1 viewHolder = (ListViewHolder_1) holder;
            // column is overwritten on every grid bind and afterwards refers to the last grid row
            // bound.
            column = dataList.get(position).getColumn();
            viewHolder.tv_title.setText(column.getTitle());
            // With four columns, 8 games fill two rows; any other span count takes 10 (two rows
            // when spanCount is 5). If the column's app list holds fewer, all of them are taken.
            // The result is a view backed by the column list.
            if(spanCount == 4) {
                visibleGames = column.getAppInfo().subList(0, Math.min(8, column.getAppInfo().size()));
            } else {
                visibleGames = column.getAppInfo().subList(0, Math.min(10, column.getAppInfo().size()));
            }

            // The grid adapter receives the subList view, so it sees at most 8 or 10 games, for
            // example 8 of 12 when spanCount is 4.
            HomePopularItemAdapter adapter = new HomePopularItemAdapter(context, visibleGames);
            viewHolder.snapHelper.attachToRecyclerView(viewHolder.recyclerView);
            // A new layout manager and adapter are set on every bind, so a recycled holder shows
            // this row's games in spanCount columns.
            viewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
            viewHolder.recyclerView.setAdapter(adapter);
        }
        if (holder instanceof BusinessViewHolder) {
            BusinessViewHolder viewHolder = (BusinessViewHolder) holder;
            businesses = dataList.get(position).getBusiness();
            // An empty or null image string hides the image and collapses it to zero size. A
            // non-empty one restores wrap-content height and full width.
            viewHolder.setImageVisible(!TextUtils.isEmpty(businesses.get(0).getImg()));
            Glide.with(context).load(businesses.get(0).getImg()).into(viewHolder.ivBusiness);
            // The row's own list is captured here. On click it is copied back into the shared
            // field, so openBusinessLink reads the tapped row and not whichever business row was
            // bound last.
            List<Business> rowBusinesses = businesses;
            viewHolder.ivBusiness.setOnClickListener(view -> {
                businesses = rowBusinesses;
                openBusinessLink(view);
            });
        }
        if (holder instanceof AlbumViewHolder) {
            AlbumViewHolder viewHolder = (AlbumViewHolder) holder;
            //专辑
            AppInfoAdapter adapter = new AppInfoAdapter(context, dataList.get(position).getAppInfo(), null);
            Glide.with(context).load(dataList.get(position).getAlbumPicture()).placeholder(R.drawable.iv_baner_temp).into(viewHolder.imageView);
            // The listener keeps the position passed to this bind, and openAlbumDetail reads
            // dataList at that index when tapped.
            viewHolder.imageView.setOnClickListener(view -> openAlbumDetail(position, view));
            adapter.setDownloadInfos(downloadInfos);
            viewHolder.recyclerView_album.setAdapter(adapter);
        }
        if (holder instanceof HeadCommunityViewHolder) {
            HeadCommunityViewHolder viewHolder = (HeadCommunityViewHolder) holder;
            // As with the welfare banners, a null list throws at size() below and an empty list
            // starts on item 0.
            List<HomeBeanV10.DataBean.CommunityBanner> communityBanner = dataList.get(position).getCommunityBanner();
            // Same per-bind setup as the welfare banner, so the current community list is shown.
            communityBannerAdapter = new HomeCommunityBannerAdapter(context, communityBanner);
            viewHolder.Communitybanner_vp.setPageTransformer(true, new ScalePagerTransformer());
            viewHolder.Communitybanner_vp.setPageMargin(DensityUtils.dp2px(8.0f, context));
            viewHolder.Communitybanner_vp.setOffscreenPageLimit(communityBanner.size());
            viewHolder.Communitybanner_vp.setBoundaryCaching(true);
            viewHolder.Communitybanner_vp.setAdapter(communityBannerAdapter);
            if (communityBannerAdapter.getCount() > 0) {
                viewHolder.Communitybanner_vp.setCurrentItem(1, true);
            } else {
                viewHolder.Communitybanner_vp.setCurrentItem(0, true);
            }
            viewHolder.indicator.setViewPager(viewHolder.Communitybanner_vp);
            viewHolder.Communitybanner_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }


    /**
     * Titled game grid row. One snap helper is created per holder and is attached again on each
     * bind.
     */
    class ListViewHolder_1 extends RecyclerView.ViewHolder {
        GravitySnapHelper snapHelper = new GravitySnapHelper();
        @BindView(R.id.tv_part_title)
        TextView tv_title;
        @BindView(R.id.part_child_list)
        RecyclerView recyclerView;

        public ListViewHolder_1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The welfare banner row and the community banner row both bind vp_banner and indicator from
     * headview_table.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vp_banner)
        LoopViewPager banner_vp;
        @BindView(R.id.indicator)
        CirclePageIndicator indicator;

        public HeadViewHolder(View itemview) {
            super(itemview);
            ButterKnife.bind(this, itemview);
        }
    }

    class HeadCommunityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vp_banner)
        LoopViewPager Communitybanner_vp;
        @BindView(R.id.indicator)
        CirclePageIndicator indicator;

        public HeadCommunityViewHolder(View itemview) {
            super(itemview);
            ButterKnife.bind(this, itemview);
        }
    }

    /**
     * The divider is added in the constructor and not in bind, so each holder carries exactly one
     * decoration however often it is rebound.
     */
    class AlbumViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_album)
        ImageView imageView;

        @BindView(R.id.part_child_list)
        RecyclerView recyclerView_album;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            recyclerView_album.addItemDecoration(new SimpleDividerItemDecoration(itemView.getContext()));
        }
    }

    class BusinessViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_business)
        ImageView ivBusiness;

        public BusinessViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * true restores a wrap-content by match-parent image. false hides it and zeroes its size,
         * so the empty image takes no space.
         */
        public void setImageVisible(boolean state) {
            // The cast requires ivBusiness to sit in a RelativeLayout. Any other parent type
            // throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBusiness.getLayoutParams();
            if (state) {
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                ivBusiness.setVisibility(View.VISIBLE);
            } else {
                ivBusiness.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            // Setting the edited params again makes the view apply the new size on the next
            // layout.
            ivBusiness.setLayoutParams(params);
        }
    }
}
