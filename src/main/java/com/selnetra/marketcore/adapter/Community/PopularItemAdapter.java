/*
 * Binds community posts to a RecyclerView, picking one of four post layouts or a horizontal
 * recommended-communities row from each item's post type. Post rows are filled from the item, and
 * most taps are handed to a private helper that starts a screen, shares the post, posts an
 * EventBus event or flips the like. toggleLike writes the new state back into the item and posts a
 * sticky ThumbEvent, so later binds and other subscribers see it. A recommend row gets a new
 * nested PopularRecommendItemAdapter on each bind, and that adapter's clear callback collapses the
 * row's header. The backing list can be grown with addData or replaced with setData.
 */
package com.selnetra.marketcore.adapter.Community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.selnetra.marketcore.bean.Community.CommunityV2Bean;
import com.selnetra.marketcore.bean.EventBean.CommunityClickMySelfEvent;
import com.selnetra.marketcore.bean.EventBean.ThumbEvent;
import com.selnetra.marketcore.bean.EventBean.UpdataThumbEvent;
import com.selnetra.marketcore.bean.EventBean.UpdateVideoThumbEvent;
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.ui.tab.tab3.CommunityDetailActivity;
import com.selnetra.marketcore.ui.tab.tab3.ImageDetailCommunityActivity;
import com.selnetra.marketcore.ui.tab.tab3.OtherPersonActivity;
import com.selnetra.marketcore.ui.tab.tab3.PostDetailRecycleViewActivity;
import com.selnetra.marketcore.ui.tab.tab3.ReplyCommentActivity;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.StatsUtil;
import com.selnetra.marketcore.utils.VerifiedBadgeSpan;
import com.selnetra.marketcore.view.community.ShineButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PopularItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for image loading, most screen launches and the login check; the activity field is
     * needed only where a transition animation is set.
     */
    private Context context;
    private Activity activity;
    /**
     * Held as the same list object the caller passed in; getItemViewType and onBindViewHolder read
     * from it by position.
     */
    private List<CommunityV2Bean.DataBean> dataList;
    /**
     * Overwritten on every bind of a recommend row, so it refers to the nested adapter bound most
     * recently.
     */
    private PopularRecommendItemAdapter recommendAdapter;

    public PopularItemAdapter(Activity activity, Context context, List<CommunityV2Bean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.activity = activity;
    }

    /**
     * Leaves dataList and activity unset, so getItemCount returns 0 until addData creates the
     * list.
     */
    public PopularItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The post type doubles as the view type that onCreateViewHolder switches on: 0 to 3 pick
        // a post layout and 4 picks the recommend row.
        return dataList.get(position).getPostType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        switch (viewType) {
            case 0:
                holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_community_category_big, parent, false));
                break;
            case 1:
                holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_community_category_top, parent, false));
                break;
            case 2:
                holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_community_category_official, parent, false));
                break;
            case 3:
                holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_community_category_top_official, parent, false));
                break;
            // Type 4 returns a different holder class directly, because the local holder variable
            // is typed as the post ViewHolder.
            case 4:
                return new RecommendViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recommended_theme_main, parent, false));
            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // Post rows and recommend rows are told apart here by holder class, not by view type.
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            final CommunityV2Bean.DataBean item = dataList.get(position);
            // Single-element arrays let the anonymous listeners below change the count and the
            // like flag, because captured locals must be effectively final.
            final int[] likeCounts = {item.getLikeCount()};
            Glide.with(context).load(item.getHead_icon()).into(holder.ivPostAuthor);
            // A non-empty image URL shows the image and hides the text body; otherwise the image
            // is hidden and the text shows only if it is non-empty. Both branches set visibility
            // explicitly because a recycled holder still carries the previous post's state.
            if (!TextUtils.isEmpty(item.getImg())) {
                holder.setPostImageVisible(true);
                holder.setContentVisible(false);
                Glide.with(context).load(item.getImg()).centerCrop().into(holder.ivPost);
            } else {
                //contet字段不为空
                if (!TextUtils.isEmpty(item.getContent())) {
                    holder.tvContent.setText(item.getContent());
                    holder.setContentVisible(true);
                } else {
                    holder.setContentVisible(false);
                }

                holder.setPostImageVisible(false);
            }

            holder.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharePost(item, v);
                }
            });

            // An empty username is bound as empty text, so the other fields and listeners below
            // are still set for this post.
            String username = item.getUsername();
            if (TextUtils.isEmpty(username)) {
                username = "";
            }
            Spannable spannable = new SpannableString(username);
            // For user type "1" a slash is appended and drawn as the verified badge span covering
            // only that last character. Example: "Ann" becomes "Ann/", length 4, so the span
            // covers 3 to 4.
            if (item.getUser_type().equals("1")) {
                username += "/";
                int start = username.length();
                spannable = new SpannableString(username);
                spannable.setSpan(new VerifiedBadgeSpan(context,
                        R.drawable.ic_v), start - 1, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.tvPostName.setText(spannable);
            holder.tvPostCategory.setText(item.getPlate());
            holder.tvPostTime.setText("-" + item.getCreate_time());
            holder.tvPostTitle.setText(item.getAlt());
            // Concatenating with an empty string turns the int count into text; passing a bare int
            // to setText would be read as a resource id.
            holder.tvThumb.setText("" + likeCounts[0]);
            holder.tvComments.setText(item.getReplyCount());
            holder.ivThumb.setChecked(item.isIsLike());

            // Rebuilt from the item on every bind, so the item's like flag, which toggleLike
            // updates, stays the source of truth.
            final boolean[] isLike = {item.isIsLike()};

            holder.ivThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleLike(isLike, holder, item, likeCounts, v);
                }
            });

            holder.tvPostCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PopularItemAdapter.this.context, CommunityDetailActivity.class);
                    //设置当前的社区id
                    intent.putExtra("community_id", item.getCommunity_id());
                    //启动社区界面
                    PopularItemAdapter.this.context.startActivity(intent);
                }
            });
            holder.ivPostAuthor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserProfileFromAvatar(item, v);
                }
            });
            holder.ivPost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImageDetail(item, v);
                }
            });
            holder.tvPostName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserProfileFromName(item, v);
                }
            });
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPostDetail(item, v);
                }
            });

            holder.llComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCommentScreen(item, v);
                }
            });
        }
        // A new nested adapter is built from this item's community list on each bind, and the
        // header shows only while that list is non-empty.
        if (viewHolder instanceof RecommendViewHolder) {
            recommendAdapter = new PopularRecommendItemAdapter(context, dataList.get(position).getCommunityList());
            RecommendViewHolder recommendHolder = (RecommendViewHolder) viewHolder;
            recommendHolder.setThemeVisible(!dataList.get(position).getCommunityList().isEmpty());
            // A zero change duration lets the range-change notifications sent after closing a tile
            // apply with no change animation.
            recommendHolder.rvRecommend.getItemAnimator().setChangeDuration(0L);
            recommendHolder.rvRecommend.setAdapter(recommendAdapter);
            recommendHolder.rvRecommend.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // The listener has to be registered here, because the nested adapter calls it without
            // a null check when its last tile is closed.
            recommendAdapter.setRecommendClearListener(new PopularRecommendItemAdapter.RecommendClearListener() {
                @Override
                public void clearListener() {
                    hideRecommendTheme(viewHolder);
                }
            });
        }
    }

    // Collapses the recommend header once every recommended community has been dismissed.
    private static void hideRecommendTheme(RecyclerView.ViewHolder viewHolder) {
        ((RecommendViewHolder) viewHolder).setThemeVisible(false);
    }

    /**
     * Routes a comment tap by reply count, compared as the string "0". With no replies it opens
     * the reply composer directly, which requires login first; with replies it opens the post
     * detail with isToComment set.
     */
    private void openCommentScreen(CommunityV2Bean.DataBean item, View v) {
        Intent intent = null;
        if (item.getReplyCount().equals("0")) {
            boolean statusLogin = RegisterPrefs.hasRegisterJson(context);
            // Without stored registration data the login screen opens and the method returns, so
            // nothing else happens on this tap.
            if (!statusLogin) {
                Intent loginIntent = new Intent(context, LoginActivity.class);
                context.startActivity(loginIntent);
                return;
            } else {
                intent = new Intent(context, ReplyCommentActivity.class);
                intent.putExtra("post_id", item.getPost_id());
                // Empty reply_to_id and reply_building, together with isDirectReply true, are the
                // extras sent for a reply started from this list.
                intent.putExtra("reply_to_id", "");
                intent.putExtra("reply_building", "");
                intent.putExtra("title", item.getAlt());
                intent.putExtra("isDirectReply", true);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity;
                // the detail branch below sets no such flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } else {
            intent = new Intent();
            intent.setClass(context, PostDetailRecycleViewActivity.class);
            intent.putExtra("post_id", item.getPost_id());
            intent.putExtra("isToComment", true);

            // Both refresh events are posted before the detail screen starts, the same pair that
            // openPostDetail sends.
            EventBus.getDefault().post(new UpdataThumbEvent());
            EventBus.getDefault().post(new UpdateVideoThumbEvent());
        }
        context.startActivity(intent);
    }

    /**
     * Flips the like state for a logged-in user and updates the button, the count text, the item
     * and event subscribers in one step. Example: a liked post with 5 likes becomes unliked with
     * 4, and an unliked post with 5 becomes liked with 6.
     */
    private void toggleLike(boolean[] isLike, ViewHolder holder, CommunityV2Bean.DataBean item, int[] likeCounts, View v) {
        boolean statusLogin = RegisterPrefs.hasRegisterJson(context);
        if (!statusLogin) {
            Intent loginIntent = new Intent(context, LoginActivity.class);
            context.startActivity(loginIntent);
            return;
        }
        if (isLike[0] == true) {
            holder.ivThumb.setChecked(false);
            isLike[0] = false;
            // Writing back into the item keeps the new state when the row is rebound, since
            // onBindViewHolder reads the item again.
            item.setIsLike((isLike[0]));
            likeCounts[0] = likeCounts[0] - 1;
            item.setLikeCount(likeCounts[0]);
            holder.tvThumb.setText("" + likeCounts[0]);

            // Posted sticky so a subscriber registered later still receives the latest like change
            // for this post; the last argument is 1 in both branches.
            EventBus.getDefault().postSticky(new ThumbEvent(isLike[0], item.getPost_id(), likeCounts[0], 1));
        } else {
            holder.ivThumb.setChecked(true);
            isLike[0] = true;
            likeCounts[0] = likeCounts[0] + 1;
            item.setIsLike((isLike[0]));
            item.setLikeCount(likeCounts[0]);
            holder.tvThumb.setText("" + likeCounts[0]);
            EventBus.getDefault().postSticky(new ThumbEvent(isLike[0], item.getPost_id(), likeCounts[0], 1));
        }
    }

    private void openPostDetail(CommunityV2Bean.DataBean item, View v) {
        Intent intent = new Intent();
        intent.setClass(context, PostDetailRecycleViewActivity.class);

        intent.putExtra("post_id", item.getPost_id());
        EventBus.getDefault().post(new UpdataThumbEvent());
        EventBus.getDefault().post(new UpdateVideoThumbEvent());
        context.startActivity(intent);
    }

    /**
     * A tap on your own name posts CommunityClickMySelfEvent instead of opening a profile. Any
     * other user's profile is opened through activity, which is needed for
     * overridePendingTransition.
     */
    private void openUserProfileFromName(CommunityV2Bean.DataBean item, View v) {
        if (item.getUser_id().equals(RegisterPrefs.getUserId(context))) {
            EventBus.getDefault().post(new CommunityClickMySelfEvent());
        } else {
            Intent intent = new Intent(activity, OtherPersonActivity.class);
            intent.putExtra("user_id", item.getUser_id());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
        }
    }

    /**
     * Passes the post's image, id, share value, like state, like count and comment count as extras
     * to the image screen.
     */
    private void openImageDetail(CommunityV2Bean.DataBean item, View v) {
        Intent intent = new Intent();
        intent.putExtra("img", item.getImg());
        intent.putExtra("post_id", item.getPost_id());
        intent.putExtra("share", item.getShare());
        intent.putExtra("likecount", item.getLikeCount());
        intent.putExtra("isLike", item.isIsLike());
        intent.putExtra("commentCount", item.getReplyCount());
        intent.setClass(context, ImageDetailCommunityActivity.class);

        context.startActivity(intent);
    }

    /**
     * Same routing as openUserProfileFromName, used for taps on the author avatar.
     */
    private void openUserProfileFromAvatar(CommunityV2Bean.DataBean item, View v) {
        if (item.getUser_id().equals(RegisterPrefs.getUserId(context))) {
            EventBus.getDefault().post(new CommunityClickMySelfEvent());
        } else {
            Intent intent = new Intent(activity, OtherPersonActivity.class);
            intent.putExtra("user_id", item.getUser_id());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
        }
    }

    /**
     * Records a stats event, then offers the localized prefix followed by the post's share value
     * as plain text through the system chooser.
     */
    private void sharePost(CommunityV2Bean.DataBean item, View v) {
        StatsUtil.saveStaticInfo(context, "93a");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.look_the_post_is_so_fun) + item.getShare());
        context.startActivity(Intent.createChooser(intent, "Share to friends"));
    }

    /**
     * Appends without calling any notify method, so the caller has to tell the RecyclerView about
     * the new rows; a null list is created first.
     */
    public void addData(List<CommunityV2Bean.DataBean> data) {
        if(dataList == null) dataList = new ArrayList<>();
        dataList.addAll(data);
    }

    /**
     * Replaces the whole list but notifies only the given position, so other rows keep what they
     * showed until they are rebound.
     */
    public void setData(List<CommunityV2Bean.DataBean> dataList, int position) {
        this.dataList = dataList;
        notifyItemChanged(position);
    }

    /**
     * Post row holder shared by all four post layouts, so each of those layouts must contain every
     * bound id.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_post)
        ImageView ivPost;
        @BindView(R.id.iv_post_author)
        ImageView ivPostAuthor;
        @BindView(R.id.iv_post_placeholder)
        ImageView ivPostPlaceholder;
        @BindView(R.id.iv_thumb)
        ShineButton ivThumb;
        @BindView(R.id.ll_big_item)
        LinearLayout linearLayout;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.ll_share)
        LinearLayout llShare;
        @BindView(R.id.tv_comments)
        TextView tvComments;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_post_category)
        TextView tvPostCategory;
        @BindView(R.id.tv_post_name)
        TextView tvPostName;
        @BindView(R.id.tv_post_time)
        TextView tvPostTime;
        @BindView(R.id.tv_post_title)
        TextView tvPostTitle;
        @BindView(R.id.tv_thumb)
        TextView tvThumb;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Hiding sets both size fields to 0 as well as GONE, and showing restores wrap height and
         * full width. The placeholder image receives the same layout params, so it is sized
         * together with the post image.
         */
        public void setPostImageVisible(boolean isVisible) {
            LinearLayout.LayoutParams linerSetting = (LinearLayout.LayoutParams) ivPost.getLayoutParams();
            if (isVisible) {
                linerSetting.height = ((ViewGroup.LayoutParams) (linerSetting)).WRAP_CONTENT;
                linerSetting.width = ((ViewGroup.LayoutParams) (linerSetting)).MATCH_PARENT;
                ivPost.setVisibility(View.VISIBLE);
            } else {
                ivPost.setVisibility(View.GONE);
                linerSetting.height = 0;
                linerSetting.width = 0;
            }
            ivPost.setLayoutParams(linerSetting);
            ivPostPlaceholder.setLayoutParams(linerSetting);
        }

        public void setContentVisible(boolean isVisible) {
            LinearLayout.LayoutParams linerSetting = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
            if (isVisible) {
                linerSetting.height = ((ViewGroup.LayoutParams) (linerSetting)).WRAP_CONTENT;
                linerSetting.width = ((ViewGroup.LayoutParams) (linerSetting)).MATCH_PARENT;
                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.GONE);
                linerSetting.height = 0;
                linerSetting.width = 0;
            }
            tvContent.setLayoutParams(linerSetting);
        }
    }

    /**
     * Holder for the recommend row, holding the nested horizontal list and its theme header.
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_recommend)
        RecyclerView rvRecommend;
        @BindView(R.id.tv_recommend_theme)
        TextView tvRecommendTheme;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Uses the same zero-size hiding as the post holder's helpers; hideRecommendTheme calls it
         * with false.
         */
        public void setThemeVisible(boolean isVisible) {
            LinearLayout.LayoutParams linerSetting = (LinearLayout.LayoutParams) tvRecommendTheme.getLayoutParams();
            if (isVisible) {
                linerSetting.height = ((ViewGroup.LayoutParams) (linerSetting)).WRAP_CONTENT;
                linerSetting.width = ((ViewGroup.LayoutParams) (linerSetting)).MATCH_PARENT;
                tvRecommendTheme.setVisibility(View.VISIBLE);
            } else {
                tvRecommendTheme.setVisibility(View.GONE);
                linerSetting.height = 0;
                linerSetting.width = 0;
            }
            tvRecommendTheme.setLayoutParams(linerSetting);
            tvRecommendTheme.setLayoutParams(linerSetting);
        }
    }
}
