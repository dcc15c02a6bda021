/*
 * Shows a comment thread under a video as a list, with the first comment styled as the main
 * comment and the rest as replies. onBindViewHolder builds each row's text as one Spannable, with
 * the name part enlarged and coloured and a badge drawn over a "/" placeholder for users whose
 * type is "1". Like buttons go through toggleMainLike or toggleReplyLike. These post the like to
 * the server through postCommentLike, flip a per-row boolean flag, update the shown count and
 * write both back into the comment bean. Row and avatar taps open the login screen, the reply
 * screen or a profile, depending on login state and whose comment it is.
 */
package com.selnetra.marketcore.adapter.Community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.Community.CommunityVideoCommentBean;
import com.selnetra.marketcore.bean.EventBean.CommunityClickMySelfEvent;
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.ui.ReplyVideoCommentActivity;
import com.selnetra.marketcore.ui.tab.tab3.OtherPersonActivity;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.VerifiedBadgeSpan;
import com.selnetra.marketcore.view.community.ShineButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The comments list is held by reference, so changes the caller makes to it show up after a notify
 * call.
 */
public class DetailVideoCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CommunityVideoCommentBean.CommentBean> comments;
    /**
     * The two count fields are shared by every row of their kind; each bind overwrites them with
     * that row's like count.
     */
    private int mainLikeCount;
    private int replyLikeCount;

    public DetailVideoCommentAdapter(Context context, List<CommunityVideoCommentBean.CommentBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty thread instead of throwing.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With one comment and with many, only position 0 gets the main layout, so the size check
        // does not change the outcome. The layout ids also serve as view-type values.
        if(comments.size() == 1) {
            return R.layout.item_community_comment_main;
        } else {
            if (position == 0) {
                return R.layout.item_community_comment_main;
            } else {
                return R.layout.item_community_comment_reply;
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout id from getItemViewType, so any type other than the main
        // layout is inflated as a reply row.
        if (viewType == R.layout.item_community_comment_main) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_comment_main, parent, false);
            DetailVideoCommentAdapter.ViewHolder_main viewHolder = new DetailVideoCommentAdapter.ViewHolder_main(view);
            return viewHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_comment_reply, parent, false);
            ViewHolder_reply viewHolder = new ViewHolder_reply(view);
            return viewHolder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder_main) {
            final DetailVideoCommentAdapter.ViewHolder_main mHolder = (DetailVideoCommentAdapter.ViewHolder_main) holder;
            final CommunityVideoCommentBean.CommentBean bean = comments.get(position);
            String name = bean.getUsername();
            String content = bean.getComment();

            // An empty or null name becomes "" so the length and concatenation steps below cannot
            // fail on null.
            if (TextUtils.isEmpty(name))
                name = "";
            if ("1".equals(bean.getUser_type())) {
                // The "/" is only a one-character placeholder, which the verified badge span below
                // draws over.
                name += "/";
            }
            int len1 = name.length();
            int len2 = ":".length();
            // nameEndPos covers the name plus the colon. For example, "Ann/" gives 4 + 1 = 5, so
            // the styling spans "Ann/:" and the comment text after it stays plain.
            int nameEndPos = len1 + len2;
            Spannable span = new SpannableString(name + ":" + content);
            // The true flag makes 16 a size in dp rather than pixels.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16,true);
            span.setSpan(sizeSpan, 0, nameEndPos, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#02b9cb"));
            span.setSpan(colorSpan, 0, nameEndPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if ("1".equals(bean.getUser_type())) {
                // the verified badge replaces the placeholder appended to the name
                int vStartPos = name.length();
                int vEndPos = vStartPos + 1;
                VerifiedBadgeSpan verifiedBadgeSpan = new VerifiedBadgeSpan(context, R.drawable.ic_v);
                // The badge goes on the last character of the name, which is the "/" added above.
                // For "Ann/", vStartPos is 4, so the span runs from 3 to 4 and covers only "/".
                span.setSpan(verifiedBadgeSpan, vStartPos - 1, vEndPos - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mHolder.sbThumb.setChecked(bean.isIs_like());
            mHolder.tvCommunityContent.setText(span);
            // Also seeds mainLikeCount, which toggleMainLike then changes up or down from this
            // value.
            mainLikeCount = bean.getLike_count();
            mHolder.tvThumb.setText(mainLikeCount + "");
            // one-element array so the click handler can flip the like state
            final boolean[] flag = {bean.isIs_like()};
            mHolder.sbThumb.setOnClickListener(view -> toggleMainLike(bean, flag, mHolder, view));
            mHolder.tvCommunityCommentDate.setText(bean.getCreate_time());
            Glide.with(context).load(bean.getHead_icon()).into(mHolder.ivCommunityCommentIcon);
            mHolder.ivCommunityCommentIcon.setOnClickListener(view -> openUserProfile(bean, view));
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    // Users without stored registration data are sent to login. Otherwise the
                    // reply screen opens with type "2" and this comment's video, author and id,
                    // and the comment text as its title.
                    if (!RegisterPrefs.hasRegisterJson(context)) {
                        intent = new Intent(context, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent = new Intent(context, ReplyVideoCommentActivity.class);
                        intent.putExtra("video_id", bean.getVideo_id());
                        intent.putExtra("type", "2");
                        intent.putExtra("reply_user_id", bean.getUser_id());
                        intent.putExtra("video_comment_id", bean.getVideo_comment_id());
                        intent.putExtra("title", bean.getComment());
                    }
                    context.startActivity(intent);
                }
            });
        }

        // Reply rows read "myName:" then a line break, then "@toName" followed by the comment
        // text, with both names styled.
        if (holder instanceof ViewHolder_reply) {
            ViewHolder_reply mHolder = (ViewHolder_reply) holder;
            final CommunityVideoCommentBean.CommentBean bean = comments.get(position);
            String myName = bean.getUsername();
            String toName = bean.getReply_name();

            if (TextUtils.isEmpty(myName))
                myName = "";
            if (TextUtils.isEmpty(toName))
                toName = "";
            if ("1".equals(bean.getUser_type())) {
                myName += "/";
            }
            if ("1".equals(bean.getReply_user_type())) {
                toName += "/";
            }
            String content = bean.getComment();
            int len1 = myName.length();
            int len2 = toName.length();
            int len3 = ":\n@".length();
            // For example, myName "Bo" and toName "Cy/" give 2 + 3 + 3 = 8. The text begins
            // "Bo:\n@Cy/" and styling covers exactly those 8 characters.
            int nameEndPos = len1 + len2 + len3;
            Spannable span = new SpannableString(myName + ":\n@" + toName + content);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16,true);
            span.setSpan(sizeSpan, 0, nameEndPos, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#02b9cb"));
            span.setSpan(colorSpan, 0, nameEndPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if ("1".equals(bean.getUser_type())) {
                int vStartPos = myName.length();
                int vEndPos = vStartPos + 1;
                VerifiedBadgeSpan verifiedBadgeSpan = new VerifiedBadgeSpan(context, R.drawable.ic_v);
                // As in the main row, this puts the replier's badge on the "/" at the end of
                // myName.
                span.setSpan(verifiedBadgeSpan, vStartPos - 1, vEndPos - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if ("1".equals(bean.getReply_user_type())) {
                // nameEndPos - 1 is the last character of toName. In the "Bo"/"Cy/" example that
                // is index 7, the "/" placeholder.
                int vStartPos = nameEndPos;
                int vEndPos = vStartPos + 1;
                VerifiedBadgeSpan verifiedBadgeSpan = new VerifiedBadgeSpan(context, R.drawable.ic_v);
                span.setSpan(verifiedBadgeSpan, vStartPos - 1, vEndPos - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mHolder.tvCommunityContent.setText(span);

            replyLikeCount = bean.getLike_count();
            mHolder.tvThumb.setText(replyLikeCount + "");
            // The checked state comes from the flag so the button and the toggle logic start from
            // the same value.
            final boolean[] flag = {bean.isIs_like()};
            mHolder.sbThumb.setChecked(flag[0]);

            mHolder.sbThumb.setOnClickListener(view -> toggleReplyLike(bean, flag, mHolder, view));

            // Same navigation as the main row: the reply screen targets this reply's author and
            // comment id.
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    if (!RegisterPrefs.hasRegisterJson(context)) {
                        intent = new Intent(context, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent = new Intent(context, ReplyVideoCommentActivity.class);
                        intent.putExtra("video_id", bean.getVideo_id());
                        intent.putExtra("type", "2");
                        intent.putExtra("reply_user_id", bean.getUser_id());
                        intent.putExtra("video_comment_id", bean.getVideo_comment_id());
                        intent.putExtra("title", bean.getComment());
                    }
                    context.startActivity(intent);
                }
            });
        }
    }

    class ViewHolder_main extends RecyclerView.ViewHolder {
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

        public ViewHolder_main(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolder_reply extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_community_content)
        TextView tvCommunityContent;
        @BindView(R.id.sb_thumb)
        ShineButton sbThumb;
        @BindView(R.id.tv_thumb)
        TextView tvThumb;
        @BindView(R.id.ll_thumb)
        LinearLayout llThumb;

        public ViewHolder_reply(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void openUserProfile(CommunityVideoCommentBean.CommentBean bean, View view) {
        // Tapping one's own avatar posts an event instead of opening a profile. Who handles that
        // event is left to the receiving screens.
        if (bean.getUser_id().equals(RegisterPrefs.getUserId(context))) {
            EventBus.getDefault().post(new CommunityClickMySelfEvent());
        } else {
            Intent intent = new Intent(context, OtherPersonActivity.class);
            intent.putExtra("user_id", bean.getUser_id());
            // NEW_TASK allows starting the activity even when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private void toggleMainLike(CommunityVideoCommentBean.CommentBean bean,boolean[] flag,ViewHolder_main mHolder,View view) {
        if (!RegisterPrefs.hasRegisterJson(context)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            // The request goes out before the flag flips, so is_like carries the state from before
            // the tap. Type 1 marks a main comment.
            postCommentLike(bean,flag,1);
            if(flag[0]){
                mHolder.sbThumb.setChecked(false);
                flag[0] = false;
                // The count changes locally right away; the result of the request does not affect
                // it.
                mainLikeCount--;
                mHolder.tvThumb.setText(mainLikeCount+"");
            } else {
                mHolder.sbThumb.setChecked(true);
                flag[0] = true;
                mainLikeCount++;
                mHolder.tvThumb.setText(mainLikeCount+"");
            }
            // Writing back to the bean keeps the new state when the row is rebound after
            // scrolling.
            bean.setIs_like(flag[0]);
            bean.setLike_count(mainLikeCount);
        }
    }

    private void toggleReplyLike(CommunityVideoCommentBean.CommentBean bean,boolean[] flag,ViewHolder_reply mHolder,View view) {
        // The count is re-read from the shown text, not from the shared field, so it reflects this
        // row. Text that is not an integer makes parseInt throw.
        replyLikeCount = Integer.parseInt(mHolder.tvThumb.getText().toString());
        if (!RegisterPrefs.hasRegisterJson(context)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            // Type 2 marks a reply, and as with the main row the posted is_like is the state
            // before this tap.
            postCommentLike(bean,flag,2);
            if(flag[0]){
                mHolder.sbThumb.setChecked(false);
                flag[0] = false;
                replyLikeCount--;
                mHolder.tvThumb.setText(replyLikeCount+"");
            } else {
                mHolder.sbThumb.setChecked(true);
                flag[0] = true;
                replyLikeCount++;
                mHolder.tvThumb.setText(replyLikeCount+"");
            }
            // Bean updates keep the toggled state and count across rebinds of this reply row.
            bean.setIs_like(flag[0]);
            bean.setLike_count(replyLikeCount);
        }
    }

    /**
     * Builds the like request body from the user's token, the given flag state, the comment id and
     * a type, then posts it as JSON.
     */
    private void postCommentLike(CommunityVideoCommentBean.CommentBean bean,boolean[] flag,int type) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", RegisterPrefs.getToken(context));
            json.put("is_like", flag[0]);
            json.put("id", bean.getVideo_comment_id());
            json.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpClient.getInstance(context).postJson("https://api.market.example:8080/storeapi/comunity/video/commentLike", null, json.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String response) {
                super.onSuccess(code, response);
            }

            @Override
            public void onFailure(int code, String response) {
                super.onFailure(code, response);
            }
        });
    }
}
