/*
 * Lists recommended videos as rows with a cover image, title and play count, and opens the video
 * detail screen when a row is tapped. The list given to the constructor is kept by reference and
 * read on every bind, and its size is the item count, so it must not be null. A tap passes only
 * the video id on to the detail activity.
 */
package com.selnetra.marketcore.adapter.Community;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.Community.CommunityVideoDetailBean;
import com.selnetra.marketcore.ui.tab.tab3.PostVideoDetailRecyclerViewActivity;

import java.util.List;

public class VideoRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<CommunityVideoDetailBean.ListBean> data;
    Context context;
    public VideoRecommendAdapter(List<CommunityVideoDetailBean.ListBean> data,Context context){
        this.data=data;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row takes parent's layout params but is not attached here, since RecyclerView
        // attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_detail_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mholder = (ViewHolder) holder;
        CommunityVideoDetailBean.ListBean info=data.get(position);
        mholder.tvVideoRecommendTitle.setText(info.getTitle());
        // A play count of 120, for example, shows as "120 views".
        mholder.tvVideoRecommendViews.setText(info.getPlay_num()+" views");
        // Glide ties the load to context and crops the image to fill the view; rebinding a
        // recycled holder starts a new load into the same ImageView.
        Glide.with(context).load(info.getImg()).centerCrop().into(mholder.ivVideoRecommend);
        // The listener is replaced on each bind and captures this position's item, so a recycled
        // row opens the video it now shows.
        mholder.itemView.setOnClickListener(v -> openVideoDetail(info,v));
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_video_recommend_title)
        TextView tvVideoRecommendTitle;
        @BindView(R.id.tv_video_recommend_views)
        TextView tvVideoRecommendViews;
        @BindView(R.id.iv_video_recommend)
        ImageView ivVideoRecommend;
        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    private void openVideoDetail(CommunityVideoDetailBean.ListBean listBean, View view) {
        Intent intent=new Intent(context,PostVideoDetailRecyclerViewActivity.class);
        // The video id travels under the "post_id" key, and it is the only extra set.
        intent.putExtra("post_id",listBean.getVideo_id());
        context.startActivity(intent);
    }

}
