/*
 * Shows community videos as rows with a cover, title, play count and a like toggle, and opens the
 * detail screen on a row tap. Videos may be given at construction, appended with addVideos or
 * swapped with setVideos. A like tap updates the row's views and the item bean in place, then
 * posts a sticky VideoThumbEvent with the new state, video id and count, so subscribers that
 * register later still receive the latest one. Liking needs stored registration data; without it
 * the login screen opens instead.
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
import com.selnetra.marketcore.bean.Community.CommunityVideosBean;
import com.selnetra.marketcore.bean.EventBean.UpdateVideoThumbEvent;
import com.selnetra.marketcore.bean.EventBean.VideoThumbEvent;
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.ui.tab.tab3.PostVideoDetailRecyclerViewActivity;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.view.community.ShineButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CommunityVideosBean.ListBean> videos;

    /**
     * Leaves videos null; getItemCount then reports zero until addVideos or setVideos supplies a
     * list.
     */
    public VideosAdapter(Context context) {
        this.context=context;
    }

    public VideosAdapter(List<CommunityVideosBean.ListBean> videos, Context context) {
        this.videos=videos;
        this.context=context;
    }
    @Override
    public int getItemCount() {
        return (videos==null)?0:videos.size();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_video,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mholder=(ViewHolder)holder;
        // RecyclerView binds only positions below getItemCount, so videos is non-null whenever
        // this runs.
        CommunityVideosBean.ListBean bean= videos.get(position);
        Glide.with(context).load(bean.getImg()).centerCrop().into(mholder.ivVideo);
        mholder.tvVideoThumb.setText(""+bean.getLike_num());
        mholder.tvVideoTitle.setText(bean.getTitle());
        mholder.tvVideoViews.setText(bean.getPlay_num()+" views");
        // One-element arrays let the click lambda change the like state and count it captured;
        // they start from the bean on every bind, so a recycled row never keeps another item's
        // state. A liked video with 10 likes, for example, starts as {true} and {10}.
        boolean[] isThumb={bean.isIs_like()};
        int[] count={bean.getLike_num()};
        mholder.ivVideoThumb.setChecked(bean.isIs_like());
        mholder.ivVideoThumb.setOnClickListener(v -> onThumbClicked(isThumb,mholder,bean,count,v));
        mholder.itemView.setOnClickListener(v->openVideoDetail(bean,v));
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.tv_video_title)
        TextView tvVideoTitle;
        @BindView(R.id.iv_video_thumb)
        ShineButton ivVideoThumb;
        @BindView(R.id.tv_video_thumb)
        TextView tvVideoThumb;
        @BindView(R.id.tv_video_views)
        TextView tvVideoViews;
        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    private void openVideoDetail(CommunityVideosBean.ListBean bean, View v) {
        Intent intent=new Intent(context,PostVideoDetailRecyclerViewActivity.class);
        intent.putExtra("post_id",bean.getVideo_id());
        // The UpdateVideoThumbEvent carries no data and is posted before the detail activity
        // starts.
        EventBus.getDefault().post(new UpdateVideoThumbEvent());
        context.startActivity(intent);
    }

    private void onThumbClicked(boolean[] isThumb,ViewHolder holder,CommunityVideosBean.ListBean bean,int[] count,View v) {
        // Without stored registration data the tap only opens the login screen, and the button,
        // count and bean stay unchanged.
        if (!RegisterPrefs.hasRegisterJson(context)){
            Intent intent=new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        // A liked item with 10 likes becomes unliked with 9, and an unliked one with 10 becomes
        // liked with 11. The bean, the arrays, the button and the count text change together
        // before the event is posted.
        if (isThumb[0]){
            holder.ivVideoThumb.setChecked(false);
            isThumb[0]=false;
            bean.setIs_like(isThumb[0]);
            count[0]=count[0]-1;
            bean.setLike_num(count[0]);
            holder.tvVideoThumb.setText(count[0]+"");
            EventBus.getDefault().postSticky(new VideoThumbEvent(isThumb[0],bean.getVideo_id(),count[0])); //发送EventBus
        }else{
            holder.ivVideoThumb.setChecked(true);
            isThumb[0]=true;
            count[0]=count[0]+1;
            bean.setIs_like(isThumb[0]);
            bean.setLike_num(count[0]);
            holder.tvVideoThumb.setText(count[0]+"");
            EventBus.getDefault().postSticky(new VideoThumbEvent(isThumb[0],bean.getVideo_id(),count[0])); //发送EventBus
        }
    }
    public void addVideos(List<CommunityVideosBean.ListBean> videos){
        if (this.videos==null){
            this.videos=new ArrayList<>();
        }
        // New items go after the existing ones; no notify call is made here, so the RecyclerView
        // shows them only once other code notifies it.
        this.videos.addAll(videos);
    }

    public void setVideos(List<CommunityVideosBean.ListBean> newVideos,int clickPostion) {
        // The new list is kept by reference, and notifyDataSetChanged rebinds every visible row
        // from it.
        this.videos=newVideos;

        notifyDataSetChanged();
    }
}
