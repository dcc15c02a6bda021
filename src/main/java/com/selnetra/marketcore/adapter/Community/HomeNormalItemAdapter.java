/*
 * Feeds a RecyclerView with community posts, one inflated row per PostItemBean, and wires the taps
 * on each row. onBindViewHolder fills the row from the post and attaches handlers that call the
 * private click methods. Share opens a text chooser. The thumb button flips the like state and
 * posts a sticky ThumbEvent over EventBus. The author name either posts CommunityClickMySelfEvent
 * or opens another user's screen, and the row itself opens post detail. The list reference is
 * shared with the caller: setPosts swaps it and redraws, while appendPosts adds to it in place.
 */
package com.selnetra.marketcore.adapter.Community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.Community.PostItemBean;
import com.selnetra.marketcore.bean.EventBean.CommunityClickMySelfEvent;
import com.selnetra.marketcore.bean.EventBean.ThumbEvent;
import com.selnetra.marketcore.bean.EventBean.UpdataThumbEvent;
import com.selnetra.marketcore.bean.EventBean.UpdateVideoThumbEvent;
import com.selnetra.marketcore.ui.tab.tab3.OtherPersonActivity;
import com.selnetra.marketcore.ui.tab.tab3.PostDetailRecycleViewActivity;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.StatsUtil;
import com.selnetra.marketcore.view.community.ShineButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeNormalItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Backing list; getItemCount reads its size, so it must be non-null before the RecyclerView
     * asks for a count.
     */
    private List<PostItemBean> posts;
    private Context context;
    /**
     * Starts the other-user screen and its slide animation. The context field loads images, reads
     * prefs and starts the remaining intents.
     */
    private Activity activity;

    public HomeNormalItemAdapter(Activity activity,Context context, List<PostItemBean> postslist) {
        this.context = context;
        posts = postslist;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself; the holder binds its
        // views in its own constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_category_normal, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            PostItemBean postitem = posts.get(position);
            // One-element arrays act as mutable cells shared with the listeners created in this
            // bind, since lambdas can capture only effectively final locals. toggleThumb changes
            // likeCount[0] across repeated taps on the same row.
            final int[] likeCount = new int[]{postitem.getLikeCount()};

            Glide.with(context)
                    .load(postitem.getImg())
                    .into(viewHolder.ivPost);

            viewHolder.tvPostName.setText(postitem.getUsername());
            viewHolder.tvPostTime.setText(postitem.getPlate_time());
            viewHolder.tvPostTitle.setText(postitem.getAlt());
            viewHolder.tvThumb.setText(likeCount[0]+"");
            viewHolder.sbThumb.setChecked(postitem.isIsLike());
            viewHolder.tvComment.setText(postitem.getReplyCount());


            viewHolder.llShare.setOnClickListener(view -> sharePost(postitem,view));

            // Starts from the post's like flag. toggleThumb flips it and writes the new value back
            // into the post, so a later rebind shows the same state.
            final boolean[] isChecked = {postitem.isIsLike()};
            viewHolder.sbThumb.setOnClickListener(view -> toggleThumb(isChecked,viewHolder,postitem,likeCount,view));
            viewHolder.tvPostName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String userid = postitem.getUser_id();
                    // Compares the post author with the stored user id. A match posts
                    // CommunityClickMySelfEvent; any other author starts OtherPersonActivity with
                    // that user's id.
                    if(userid.equals(RegisterPrefs.getUserId(context))) {
                        EventBus.getDefault().post(new CommunityClickMySelfEvent());
                    }
                    else {
                        Intent intent = new Intent(activity, OtherPersonActivity.class);
                        intent.putExtra("user_id", postitem.getUser_id());
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
                    }
                }
            });
            viewHolder.itemView.setOnClickListener(view -> openPostDetail(postitem,view));
        }
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }


    /**
     * Replaces the list reference and redraws every row.
     */
    public void setPosts(List<PostItemBean> postslist) {
        posts = postslist;
        notifyDataSetChanged();
    }

    /**
     * Creates the list if none exists, then adds to it in place. Unlike setPosts, this does not
     * call notifyDataSetChanged, so the caller decides when the rows refresh.
     */
    public void appendPosts(List<PostItemBean> postslist){
        if (posts == null){
            posts = new ArrayList<>();
        }
        posts.addAll(postslist);
    }

    //**************************************************** Button Click Event*******************************************************************************************
    //**************************************************** Button Click Event*******************************************************************************************
    //**************************************************** Button Click Event*******************************************************************************************

    private void openPostDetail(PostItemBean item, View view) {
        // Builds an explicit intent carrying the post id. Both update events are posted before the
        // detail screen starts.
        Intent intent = new Intent();
        intent.setClass(context,PostDetailRecycleViewActivity.class);
        intent.putExtra("post_id", item.getPost_id());
        EventBus.getDefault().post(new UpdataThumbEvent());
        EventBus.getDefault().post(new UpdateVideoThumbEvent());
        context.startActivity(intent);
    }

    private void toggleThumb(boolean[] isChecked,final ViewHolder viewHolder, PostItemBean item, int[] likeCount,View view){
        // Taps are ignored unless RegisterPrefs reports a new token; in that case the button, the
        // count and the post bean all stay unchanged.
        if(!RegisterPrefs.hasNewToken(context)){return;}

        // Unlike branch. For example, a liked post with 5 likes becomes unliked with 4: the
        // button, the count text and the bean all change, then a sticky ThumbEvent carries the new
        // state, the post id, the count and the value 2.
        if(isChecked[0]){
            viewHolder.sbThumb.setChecked(false);
            isChecked[0] = false;
            item.setIsLike(isChecked[0]);
            likeCount[0] -= 1;
            item.setLikeCount(likeCount[0]);

            viewHolder.tvThumb.setText(likeCount[0] + "");
            EventBus.getDefault().postSticky(new ThumbEvent(isChecked[0], item.getPost_id(), likeCount[0],2));
        }
        else{
            // Like branch, mirroring the unlike one: 4 becomes 5 and the flag becomes true.
            viewHolder.sbThumb.setChecked(true);
            isChecked[0] = true;
            likeCount[0] += 1;
            item.setIsLike(isChecked[0]);
            item.setLikeCount(likeCount[0]);

            viewHolder.tvThumb.setText(likeCount[0] + "");
            EventBus.getDefault().postSticky(new ThumbEvent(isChecked[0], item.getPost_id(), likeCount[0],2));
        }
    }
    private void sharePost(PostItemBean item, View view){
        // Records a stats entry before the share sheet opens.
        StatsUtil.saveStaticInfo(context,"93a");
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//action为发送
        share_intent.setType("text/plain");//分享内容类型设为文本
        share_intent.putExtra(Intent.EXTRA_TEXT, "Look! The post is so fun. "+item.getShare());
        // createChooser wraps the send intent so that a target picker is shown every time.
        share_intent = Intent.createChooser(share_intent, "Share to friends");//设置每次都弹出分享目标选择框
        context.startActivity(share_intent);//启动上面我们定义的意图
    }

    //**************************************************** ViewHolder ********************* *******************************************************************************************
    //**************************************************** ViewHolder ********************* *******************************************************************************************
    //**************************************************** ViewHolder ********************* *******************************************************************************************

    class ViewHolder extends  RecyclerView.ViewHolder{

        /**
         * ButterKnife.bind fills each annotated field in the constructor, so every id must exist
         * in the row layout.
         */
        @BindView(R.id.tv_post_name)
        TextView tvPostName;
        @BindView(R.id.tv_post_time)
        TextView tvPostTime;
        @BindView(R.id.ll_post_name)
        LinearLayout llPostName;
        @BindView(R.id.tv_post_title)
        TextView tvPostTitle;
        @BindView(R.id.iv_post)
        ImageView ivPost;
        @BindView(R.id.sb_thumb)
        ShineButton sbThumb;
        @BindView(R.id.tv_thumb)
        TextView tvThumb;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.ll_share)
        LinearLayout llShare;

        public ViewHolder(View view){
            super(view);
            // Binding at construction makes the fields ready before onBindViewHolder first uses
            // them.
            ButterKnife.bind(this,view);
        }
    }

}
