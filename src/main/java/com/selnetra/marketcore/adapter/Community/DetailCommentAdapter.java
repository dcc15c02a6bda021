/*
 * Renders a post's comment thread in a RecyclerView. Position 0 uses the main layout (avatar,
 * date, text, like button) and every later position uses the reply layout. onBindViewHolder builds
 * a styled Spannable for each row, appending one-character markers to names that image spans then
 * draw over. It also wires the clicks: the avatar opens a profile or posts an EventBus event, the
 * row opens the reply screen or login, and the like button toggles local state and calls
 * sendLikeRequest. The constructor keeps the caller's list reference, and like clicks write isLike
 * and likeCount back into its beans, so a rebind shows the toggled values.
 */
package com.selnetra.marketcore.adapter.Community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.HttpClient;
import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.Community.CommunityCommentBean;
import com.selnetra.marketcore.bean.EventBean.CommunityClickMySelfEvent;
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.ui.tab.tab3.OtherPersonActivity;
import com.selnetra.marketcore.ui.tab.tab3.ReplyCommentActivity;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.VerifiedBadgeSpan;
import com.selnetra.marketcore.view.community.ShineButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CommunityCommentBean.CommentListBean> comments;
    /**
     * replyLikeCount is reloaded from the bean on every reply bind and click. mainLikeCount is set
     * only when the main row is bound and is then stepped by each main like click.
     */
    private int replyLikeCount;
    private int mainLikeCount;

    public DetailCommentAdapter(Context context, List<CommunityCommentBean.CommentListBean> commentList) {
        this.context = context;
        this.comments = commentList;

    }

    @Override
    public int getItemViewType(int position) {
        // Layout ids double as view types, so onCreateViewHolder can pick the layout straight from
        // the type. Position 0 always gets the main layout and every other position gets the reply
        // layout.
        if (comments.size() == 1) {
            return R.layout.item_community_comment_main;
        }
        return position == 0 ? R.layout.item_community_comment_main : R.layout.item_community_comment_reply;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than the main layout falls through to the reply holder.
        if (viewType == R.layout.item_community_comment_main) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_comment_main, parent, false);
            ViewHolder_main viewHolder_main = new ViewHolder_main(inflate);
            return viewHolder_main;
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_comment_reply, parent, false);
            ViewHolder_reply viewHolder_reply = new ViewHolder_reply(inflate);
            return viewHolder_reply;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder_main) {
            final ViewHolder_main holder_main = (ViewHolder_main) holder;
            final CommunityCommentBean.CommentListBean commentsBean = comments.get(position);
            String name = commentsBean.getName();
            String colon = ":";
            String content = commentsBean.getContent();

            if (commentsBean.isLouZhu()) {
                // The backtick is a placeholder character that the ImageSpan set below draws over,
                // so the marker appears just before the content.
                colon = colon + "`";
            }

            // "1"表示 是大V 用户
            if (commentsBean.getUser_type().equals("1")) {
                // The slash is a one-character placeholder that VerifiedBadgeSpan covers.
                name = name + "/";
            }

            // indexForContent is where the content starts, so the size and colour spans cover the
            // name, the markers and the colon. Example: name "Ann" with isLouZhu and user_type "1"
            // gives "Ann/:`", so the index is 4 + 2 = 6; the badge covers 3..4 and the image
            // covers 5..6.
            int indexForContent = name.length() + colon.length();

            String text = name + colon + content;

            // 设置回复的人名的 状态
            Spannable spannableString = new SpannableString(text);
            // 人名设置大小
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, indexForContent,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // 人名颜色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#02b9cb")), 0, indexForContent,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (commentsBean.isLouZhu()) {
                //设置楼主
                ImageSpan imgSpan = new ImageSpan(context, R.drawable.ic_posthost);
                // The character just before the content is the backtick appended to the colon.
                int endIndex = indexForContent - 1;
                spannableString.setSpan(imgSpan, endIndex, indexForContent, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            if (commentsBean.getUser_type().equals("1")) {
                int endIndex = name.length();
                spannableString.setSpan(new VerifiedBadgeSpan(context, R.drawable.ic_v), endIndex - 1, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            holder_main.sbThumb.setChecked(commentsBean.isIsLike());
            holder_main.tvCommunityContent.setText(spannableString);
            // Stored in the field so that onMainThumbClick can step it up or down without
            // rereading the bean.
            mainLikeCount = commentsBean.getLikeCount();
            holder_main.tvThumb.setText(mainLikeCount + "");


            // A one-element array lets the click lambda change the like state. It is rebuilt from
            // the bean on every bind, so a recycled holder starts from the bean's saved value.
            final boolean[] isThumbs = new boolean[]{commentsBean.isIsLike()};

            holder_main.sbThumb.setOnClickListener(v -> {
                onMainThumbClick(commentsBean, isThumbs, holder_main, v);
            });

            holder_main.tvCommunityCommentDate.setText(commentsBean.getCreate_time());

            Glide.with(context).load(commentsBean.getHead_icon()).into(holder_main.ivCommunityCommentIcon);
            holder_main.ivCommunityCommentIcon.setOnClickListener(v -> {
                onAvatarClick(commentsBean, v);
            });

            // Registered users go to the reply screen with this comment's post id, the author id
            // as reply target, the building and the content as title. Everyone else goes to login.
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
            holder_main.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent replyBuildingIntent;

                    boolean hasRegisterJson = RegisterPrefs.hasRegisterJson(context);
                    if (hasRegisterJson) {

                        replyBuildingIntent = new Intent(context, ReplyCommentActivity.class);

                        String post_id = commentsBean.getPost_id();

                        String replyId = commentsBean.getUser_id();
                        String reply_building = commentsBean.getReply_building();
                        String title = commentsBean.getContent();

                        replyBuildingIntent.putExtra("post_id", post_id);
                        replyBuildingIntent.putExtra("reply_to_id", replyId);
                        replyBuildingIntent.putExtra("reply_building", reply_building);
                        replyBuildingIntent.putExtra("title", title);

                        replyBuildingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        replyBuildingIntent = new Intent(context, LoginActivity.class);

                        replyBuildingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                    context.startActivity(replyBuildingIntent);
                }
            });


        }

        // 回复的
        if (holder instanceof ViewHolder_reply) {

            final ViewHolder_reply holder_reply = (ViewHolder_reply) holder;
            final CommunityCommentBean.CommentListBean commentsBean = comments.get(position);

            String name = commentsBean.getName();
            String replyName = commentsBean.getReply_name();
            if (commentsBean.isLouZhu()) {
                // The isLouZhu marker is appended to the replied-to name, before any verified
                // slash. Because of this, where the marker sits depends on whether a slash follows
                // it.
                replyName += "`";
            }
            if ("1".equals(commentsBean.getReply_user_type())) {
                replyName += "/";
            }

            if ("1".equals(commentsBean.getUser_type())) {
                name = name + "/";
            }

            String content = commentsBean.getContent();

            String atStr = "@";
            String colon = ":";
            String next = "\n";

            // replyNameIndex is the length of everything before the content. Example: name "Bo"
            // and replyName "Cy" with both markers give "Bo:\n@Cy`/", so the index is 1+1+1+4+2 =
            // 9; the reply badge covers 8..9 and the image covers 7..8.
            int replyNameIndex = colon.length() + next.length() + atStr.length() + replyName.length() + name.length();
            String text = name + colon + next + atStr + replyName + content;


            Spannable spannableString = new SpannableString(text);
            // 人名设置大小
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, replyNameIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // 人名颜色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#02b9cb")), 0, replyNameIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 大v
            if (commentsBean.getUser_type().equals("1")) {
                int endIndex = name.length();
                // This badge covers the slash at the end of the commenter's own name, before the
                // colon.
                spannableString.setSpan(new VerifiedBadgeSpan(context, R.drawable.ic_v), endIndex - 1, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // 被回复的人的type
            if (commentsBean.getReply_user_type().equals("1")) {
                int endIndex = replyNameIndex;
                spannableString.setSpan(new VerifiedBadgeSpan(context, R.drawable.ic_v), endIndex - 1, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (commentsBean.isLouZhu()) {
                //设置楼主
                ImageSpan imgSpan = new ImageSpan(context, R.drawable.ic_posthost);
                // When a slash follows, the end moves back one place so the image lands on the
                // backtick and not on the badge.
                int endIndex = "1".equals(commentsBean.getReply_user_type()) ? replyNameIndex - 1 : replyNameIndex;
                spannableString.setSpan(imgSpan, endIndex - 1, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


            holder_reply.tvCommunityContent.setText(spannableString);

            replyLikeCount = commentsBean.getLikeCount();
            holder_reply.tvThumb.setText(replyLikeCount + "");

            // 回复是否点赞
            final boolean[] isThumbs = new boolean[]{commentsBean.isIsLike()};

            // The button is set from the same flag the click handler toggles, so the two start out
            // in sync.
            holder_reply.sbThumb.setChecked(isThumbs[0]);

            holder_reply.sbThumb.setOnClickListener(v -> {
                onReplyThumbClick(commentsBean, isThumbs, holder_reply, v);
            });

            // Uses the same reply/login routing as the main row, filled from this reply's own
            // bean.
            holder_reply.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent replyBuildingIntent;
                    boolean hasRegisterJson = RegisterPrefs.hasRegisterJson(context);

                    if (hasRegisterJson) {
                        replyBuildingIntent = new Intent(context, ReplyCommentActivity.class);

                        String post_id = commentsBean.getPost_id();

                        String replyId = commentsBean.getUser_id();
                        String reply_building = commentsBean.getReply_building();
                        String title = commentsBean.getContent();

                        replyBuildingIntent.putExtra("post_id", post_id);
                        replyBuildingIntent.putExtra("reply_to_id", replyId);
                        replyBuildingIntent.putExtra("reply_building", reply_building);
                        replyBuildingIntent.putExtra("title", title);
                        replyBuildingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    } else {
                        replyBuildingIntent = new Intent(context, LoginActivity.class);

                        replyBuildingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    }

                    context.startActivity(replyBuildingIntent);
                }
            });

        }
    }

    /**
     * Compares the comment author's id with the stored user id. A match posts
     * CommunityClickMySelfEvent for whatever subscriber handles it; otherwise OtherPersonActivity
     * opens with the author's id.
     */
    private void onAvatarClick(CommunityCommentBean.CommentListBean commentsBean, View v) {
        String userId1 = commentsBean.getUser_id();
        String userId2 = RegisterPrefs.getUserId(context);

        // 如果 userId 是自己
        if (userId1.equals(userId2)) {
            EventBus.getDefault().post(new CommunityClickMySelfEvent());
        } else {
            // 其他人
            Intent otherPersonIntent = new Intent(context, OtherPersonActivity.class);
            otherPersonIntent.putExtra("user_id", commentsBean.getUser_id());

            otherPersonIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(otherPersonIntent);
        }
    }

    /**
     * Unregistered users are sent to login and nothing changes. Otherwise the request goes out,
     * then the button, count and bean flip together. Example: with likeCount 5 and liked, a click
     * shows 4 and stores isLike false and likeCount 4.
     */
    private void onReplyThumbClick(final CommunityCommentBean.CommentListBean commentsBean,
                                   boolean[] isThumbs, ViewHolder_reply holder_reply, View v) {

        boolean hasRegisterJson = RegisterPrefs.hasRegisterJson(context);

        if (!hasRegisterJson) {
            Intent loginIntent = new Intent(context, LoginActivity.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(loginIntent);
            return;
        }

        // 发送请求
        sendLikeRequest(commentsBean, isThumbs, 2);
        // 以这条回复自己的点赞数为准
        replyLikeCount = commentsBean.getLikeCount();
        // 如果已经点赞
        if (isThumbs[0]) {
            holder_reply.sbThumb.setChecked(false);
            isThumbs[0] = false;
            replyLikeCount--;
            holder_reply.tvThumb.setText(replyLikeCount + "");

        } else {
            holder_reply.sbThumb.setChecked(true);
            isThumbs[0] = true;
            replyLikeCount++;
            holder_reply.tvThumb.setText(replyLikeCount + "");
        }
        // Writing back to the bean keeps the new state after the holder is recycled and rebound.
        commentsBean.setIsLike(isThumbs[0]);
        commentsBean.setLikeCount(replyLikeCount);
    }

    /**
     * For an unregistered user the click just returns, with no login prompt. The count comes from
     * mainLikeCount, not from the bean, so it depends on the value set at bind or by earlier main
     * clicks.
     */
    private void onMainThumbClick(final CommunityCommentBean.CommentListBean commentsBean,
                                  boolean[] isThumbs, ViewHolder_main holder_main, View v) {
        boolean hasRegisterJson = RegisterPrefs.hasRegisterJson(context);

        if (!hasRegisterJson) {
            return;
        }

        // 发送请求
        sendLikeRequest(commentsBean, isThumbs, 1);

        // 如果已经点赞
        if (isThumbs[0]) {
            holder_main.sbThumb.setChecked(false);
            isThumbs[0] = false;
            mainLikeCount--;
            holder_main.tvThumb.setText(mainLikeCount + "");

        } else {

            holder_main.sbThumb.setChecked(true);

            isThumbs[0] = true;
            mainLikeCount++;
            holder_main.tvThumb.setText(mainLikeCount + "");

        }
        commentsBean.setIsLike(isThumbs[0]);
        // Saving the stepped count into the bean means the next bind of position 0 reloads
        // mainLikeCount from it.
        commentsBean.setLikeCount(mainLikeCount);
    }

    /**
     * @param type   1 表示点赞首楼评论
     *               2 表示点赞回复
     */
    private void sendLikeRequest(final CommunityCommentBean.CommentListBean commentsBean, final boolean[] isThumbs, int type) {
        // If a put throws, the exception is only printed and the partly built object is still
        // posted.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", RegisterPrefs.getToken(context));
            // Callers invoke this before flipping isThumbs, so is_like carries the state from
            // before the click.
            jsonObject.put("is_like", isThumbs[0]);
            jsonObject.put("id", commentsBean.getComment_id());
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient instance = HttpClient.getInstance(context);
        // Both overrides do nothing beyond calling super. Nothing here reverts the toggled button
        // or count when the request fails.
        instance.postJson("https://api.appstore.example:8080/storeapi//comunity/post/commentLike", null, jsonObject.toString(), new HttpCallback() {
            @Override
            public void onFailure(int statusCode, String error) {
                super.onFailure(statusCode, error);
            }

            @Override
            public void onSuccess(int statusCode, String json) {
                super.onSuccess(statusCode, json);
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is one row per list entry, and an empty list shows no rows.
        return comments.size();
    }

    // 大楼 的 评论
    class ViewHolder_main extends RecyclerView.ViewHolder {

        /**
         * These fields are package-private so the separate binding class in the same package can
         * assign them.
         */
        @BindView(R.id.iv_community_comment_icon)
        ImageView ivCommunityCommentIcon;
        @BindView(R.id.tv_community_comment_date)
        TextView tvCommunityCommentDate;
        @BindView(R.id.ll_community_comment_name)
        LinearLayout llCommunityCommentName;
        @BindView(R.id.tv_community_content)
        TextView tvCommunityContent;
        @BindView(R.id.sb_thumb)
        ShineButton sbThumb;
        @BindView(R.id.tv_thumb)
        TextView tvThumb;
        @BindView(R.id.ll_thumb)
        LinearLayout llThumb;

        public ViewHolder_main(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    // 回复
    class ViewHolder_reply extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_community_content)
        TextView tvCommunityContent;
        @BindView(R.id.sb_thumb)
        ShineButton sbThumb;
        @BindView(R.id.tv_thumb)
        TextView tvThumb;
        @BindView(R.id.ll_thumb)
        LinearLayout llThumb;

        /**
         * The reply row binds only the content and like views; there is no avatar or date, so the
         * avatar click exists only on the main row.
         */
        public ViewHolder_reply(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }
}
