/*
 * Shows a list of PostItemBean posts as large-card rows in a RecyclerView, one row per post with
 * no header. onBindViewHolder fills each card and attaches click handlers. The handlers call
 * private helpers that share the post, toggle a like, or open the author, community, image or post
 * screens. A like changes the bound PostItemBean and posts a sticky ThumbEvent, so a rebind and
 * any EventBus subscriber both see the new state. The list reference is replaced through setPosts
 * and setPostsAt, and appendPosts adds posts to it in place.
 */
package com.selnetra.marketcore.adapter.Community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.ui.tab.tab3.CommunityDetailActivity;
import com.selnetra.marketcore.ui.tab.tab3.ImageDetailCommunityActivity;
import com.selnetra.marketcore.ui.tab.tab3.OtherPersonActivity;
import com.selnetra.marketcore.ui.tab.tab3.PostDetailRecycleViewActivity;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.StatsUtil;
import com.selnetra.marketcore.utils.VerifiedBadgeSpan;
import com.selnetra.marketcore.view.community.ShineButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Describe 大图Item的Adapter
 */

public class HomeBigItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the caller's list object, not a copy, so appendPosts and toggleThumb change data the
     * caller can also see.
     */
    private List<PostItemBean> postList;
    private Context context;
    private Activity activity;
    private List<String> imageUrls;


    /**
     * The activity is used for profile navigation, because that needs overridePendingTransition.
     * The context is used for Glide and for the other startActivity calls.
     */
    public HomeBigItemAdapter(Activity activity, Context context, List<PostItemBean> postList) {
        this.context = context;
        this.postList = postList;
        this.activity = activity;
        imageUrls = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, and position indexes postList directly.
        return postList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false lets the RecyclerView add the row itself while still
        // using parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_category_big, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //用户图像、点赞数初始化
        if (holder instanceof ViewHolder) {

            ViewHolder viewHolder = (ViewHolder) holder;
            final PostItemBean postOfString = postList.get(position);
            // The like count sits in a one-element array so the click lambda can change it after
            // bind returns. It is rebuilt from the bean on every bind.
            final int[] i = new int[]{postOfString.getLikeCount()};
            Glide.with(context).load(postOfString.getHead_icon()).into(viewHolder.ivPostAuthor);
            // A post with an image shows the image and hides the text. A post without one hides
            // the image and shows the content only if it is non-empty. For example, img "" with
            // content "hi" shows the text row and collapses the image.
            if (!TextUtils.isEmpty(postOfString.getImg())) {
                viewHolder.setImageVisible(true);
                viewHolder.setContentVisible(false);
                //大图
                Glide.with(context).load(postOfString.getImg()).into(viewHolder.ivPost);
            } else {
                if (!postOfString.getContent().isEmpty()) {
                    viewHolder.tvContent.setText(postOfString.getContent());
                    viewHolder.setContentVisible(true);
                } else {
                    viewHolder.setContentVisible(false);
                }
                viewHolder.setImageVisible(false);
            }


            viewHolder.llShare.setOnClickListener(v -> sharePost(postOfString, v));


            //用户名
            String userNameStr = postOfString.getUsername();
            // A normal user keeps the plain name. The branch below rebuilds the spannable only for
            // user_type "1".
            SpannableString spannable = new SpannableString(userNameStr);
            if (postOfString.getUser_type().equals("1")) {
                userNameStr += "/";
                // Both start and end are the length after the slash, so the span runs from start -
                // 1 to end and covers only the added slash. For example, "anna" becomes "anna/",
                // with length 5 and span 4..5.
                int start = userNameStr.length();
                int end = userNameStr.length();
                spannable = new SpannableString(userNameStr);
                VerifiedBadgeSpan badgeSpan = new VerifiedBadgeSpan(context, R.drawable.ic_v);
                spannable.setSpan(badgeSpan, start - 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            viewHolder.tvPostName.setText(spannable);

            //社区种类、时间、标题、评论
            viewHolder.tvPostCategory.setText(postOfString.getPlate());
            // The creation time is shown with a leading "-".
            viewHolder.tvPostTime.setText("-" + postOfString.getCreate_time());
            viewHolder.tvPostTitle.setText(postOfString.getAlt());
            viewHolder.tvThumb.setText(i[0] + "");
            viewHolder.tvComments.setText(postOfString.getReplyCount());
            viewHolder.ivThumb.setChecked(postOfString.isIsLike());
            imageUrls.add(postOfString.getImg());


            //点赞
            boolean[] like = new boolean[]{postOfString.isIsLike()};
            // The holder, bean and both arrays are captured per bind, so a recycled holder gets a
            // new listener tied to its new post.
            viewHolder.ivThumb.setOnClickListener(v -> toggleThumb(like, viewHolder, postOfString, i, v));

            //跳转到他人个人中心
            viewHolder.ivPostAuthor.setOnClickListener(v -> openAuthorProfileByAvatar(postOfString, v));

            viewHolder.ivPost.setOnClickListener(v -> openImageDetail(postOfString, v));

            //跳转到社区详情
            viewHolder.llCommunity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the community page for this post using only community_id. The activity
                    // transition used for profiles is not applied here.
                    Intent intent = new Intent(context, CommunityDetailActivity.class);
                    intent.putExtra("community_id", postOfString.getCommunity_id());
                    context.startActivity(intent);
                }
            });

            //跳转到他人个人中心
            viewHolder.tvPostName.setOnClickListener(v -> openAuthorProfileByName(postOfString, v));

            //进入帖子详情
            viewHolder.linearLayout.setOnClickListener(v -> openPostDetail(postOfString, v));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_share)
        LinearLayout llShare;
        @BindView(R.id.iv_thumb)
        ShineButton ivThumb;
        @BindView(R.id.ll_community)
        LinearLayout llCommunity;
        @BindView(R.id.tv_post_category)
        TextView tvPostCategory;
        @BindView(R.id.iv_post_author)
        ImageView ivPostAuthor;
        @BindView(R.id.tv_post_name)
        TextView tvPostName;
        @BindView(R.id.tv_post_time)
        TextView tvPostTime;
        @BindView(R.id.tv_post_title)
        TextView tvPostTitle;
        @BindView(R.id.iv_post)
        ImageView ivPost;
        @BindView(R.id.iv_post_placeholder)
        ImageView ivPostPlaceholder;
        @BindView(R.id.ll_big_item)
        LinearLayout linearLayout;
        @BindView(R.id.tv_thumb)
        TextView tvThumb;
        @BindView(R.id.tv_comments)
        TextView tvComments;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(ViewHolder.this, view);
            // The adapter's activity is passed to the thumb button once per holder, when it is
            // created, before any bind.
            ivThumb.setActivity(activity);

        }

        /**
         * 设置图片的可见性
         */
        public void setImageVisible(boolean show) {
            // The same LayoutParams object is applied to ivPost and ivPostPlaceholder, so the
            // placeholder is always sized with the image. When hidden, the image is both GONE and
            // 0x0, and the placeholder is 0x0.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPost.getLayoutParams();
            if (show) {
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                ivPost.setVisibility(View.VISIBLE);
            } else {
                ivPost.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            ivPost.setLayoutParams(layoutParams);
            ivPostPlaceholder.setLayoutParams(layoutParams);
        }

        /**
         * 设置文字可见性
         */
        public void setContentVisible(boolean show) {
            // Hiding sets GONE and also shrinks the params to 0x0, and showing restores
            // WRAP_CONTENT height and MATCH_PARENT width.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
            if (show) {
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            tvContent.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置帖子内容
     */
    public void setPosts(List<PostItemBean> posts) {
        // Replaces the list reference and redraws every row.
        this.postList = posts;
        //刷新列表
        notifyDataSetChanged();
    }

    public void setPostsAt(List<PostItemBean> posts, int pos) {
        // Replaces the whole list but redraws only row pos. Other rows show new data only when
        // they are next rebound.
        this.postList = posts;
        //刷新列表
        notifyItemChanged(pos);
    }

    /**
     * 给帖子列表添加帖子
     */
    public void appendPosts(List<PostItemBean> posts) {
        // A null list is created so that addAll has a target. There is no notify call here, so new
        // rows appear only after a later notify or setPosts.
        if (postList == null) {
            postList = new ArrayList<PostItemBean>();
        }
        postList.addAll(posts);
    }


    //分享帖子
    private void sharePost(PostItemBean bean, View view) {
        // Records the stat key "93a" and then offers a plain-text share through a chooser. The
        // text is the localized prefix followed by the post's share value.
        StatsUtil.saveStaticInfo(context, "93a");
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        share_intent.setType("text/plain");
        share_intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.look_the_post_is_so_fun)
                + bean.getShare());
        context.startActivity(Intent.createChooser(share_intent, "Share to friends"));
    }

    //跳转到他人个人中心
    private void openAuthorProfileByAvatar(PostItemBean bean, View view) {
        // Tapping your own avatar posts CommunityClickMySelfEvent instead of opening a page. Any
        // other user opens OtherPersonActivity with a slide-in transition.
        if (bean.getUser_id().equals(RegisterPrefs.getUserId(context))){
            EventBus.getDefault().post(new CommunityClickMySelfEvent());
        }else{
            Intent intent = new Intent(activity, OtherPersonActivity.class);
            intent.putExtra("user_id", bean.getUser_id());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
        }
    }

    //跳转到他人个人中心
    private void openAuthorProfileByName(PostItemBean bean, View view) {
        // This does the same as the avatar path, so a change to one should be made to the other.
        if (bean.getUser_id().equals(RegisterPrefs.getUserId(context))) {
            EventBus.getDefault().post(new CommunityClickMySelfEvent());
        } else {
            Intent intent = new Intent(activity, OtherPersonActivity.class);
            intent.putExtra("user_id", bean.getUser_id());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
        }
    }

    //点赞
    private void toggleThumb(boolean[] like, HomeBigItemAdapter.ViewHolder holder, PostItemBean bean, int[] i, View v) {
        // A user without saved registration data is sent to the login screen, and the like state
        // does not change.
        if (!RegisterPrefs.hasRegisterJson(context)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            // Un-liking clears the flag and lowers the count. For example, a liked post with 5
            // likes becomes unliked with 4, updating the button, the bean, the label and the event
            // with the same values.
            if (like[0]) {
                holder.ivThumb.setChecked(false);
                like[0] = false;
                bean.setIsLike(like[0]);
                i[0] -= 1;
                bean.setLikeCount(i[0]);
                holder.tvThumb.setText(i[0] + "");
                // The event is posted sticky, so a subscriber that registers later still receives
                // the latest like state.
                EventBus.getDefault().postSticky(new ThumbEvent(like[0], bean.getPost_id(), i[0], 1));
            } else {
                holder.ivThumb.setChecked(true);
                like[0] = true;
                // The count rises before the bean is written, so the bean and label both show the
                // new total. For example, 5 becomes 6.
                i[0] += 1;
                bean.setIsLike(like[0]);
                bean.setLikeCount(i[0]);
                holder.tvThumb.setText(i[0] + "");
                EventBus.getDefault().postSticky(new ThumbEvent(like[0], bean.getPost_id(), i[0], 1));
            }
        }
    }

    //打开图片细情页
    private void openImageDetail(PostItemBean bean, View v) {
        // Passes the image, id, share value, like count, like flag and reply count as extras, so
        // the detail screen opens with the values the card last held.
        Intent intent = new Intent();
        intent.putExtra("img", bean.getImg());
        intent.putExtra("post_id", bean.getPost_id());
        intent.putExtra("share", bean.getShare());
        intent.putExtra("likecount", bean.getLikeCount());
        intent.putExtra("isLike", bean.isIsLike());
        intent.putExtra("commentCount", bean.getReplyCount());
        intent.setClass(context, ImageDetailCommunityActivity.class);
        context.startActivity(intent);
    }

    //打开帖子详情
    private void openPostDetail(PostItemBean bean, View v) {
        Intent intent = new Intent();
        intent.setClass(context, PostDetailRecycleViewActivity.class);
        intent.putExtra("post_id", bean.getPost_id());
        // Both refresh events are posted before the detail activity starts.
        EventBus.getDefault().post(new UpdataThumbEvent());
        EventBus.getDefault().post(new UpdateVideoThumbEvent());
        context.startActivity(intent);
    }
}
