/*
 * Shows one comment thread as a list. Position 0 uses the main layout with avatar, date, rating
 * and comment text; every later position is a reply that shows only its text. getItemViewType
 * picks a layout id, onCreateViewHolder turns it into the matching holder, and onBindViewHolder
 * fills that holder from the comment at the same index. Tapping any item posts a
 * ReplayCommentEvent on the default EventBus, carrying the comment and a marker of "c" for the
 * main item or "r" for a reply.
 */
package com.selnetra.marketcore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.EventBean.ReplayCommentEvent;
import com.selnetra.marketcore.bean.detail.Comment;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AppDetailCommentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Held by reference. The item count and every bind read it directly, so it must not be null.
     */
    private List<Comment.CommentInfoBean> comments;
    private Context context;


    public AppDetailCommentItemAdapter(Context context, List<Comment.CommentInfoBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    // The first comment of a thread uses the main layout, the rest are replies.
    @Override
    public int getItemViewType(int position) {
        // With one comment the only position is 0, so this branch gives the same result as the
        // check below.
        if(comments.size()==1) {
            return R.layout.item_community_comment_main;
        }else{

        if (position == 0) {
            return R.layout.item_community_comment_main;
        }
        return R.layout.item_community_comment_reply;}
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout id from getItemViewType and serves only as a key; the
        // layouts actually inflated are the item_game_comment ones.
        if (viewType == R.layout.item_community_comment_main) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_comment_main, parent, false);
            return new ViewHolder_main(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_comment_reply, parent, false);
        return new ViewHolder_reply(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder_main) {
            final ViewHolder_main viewHolder_main = (ViewHolder_main) holder;
            final Comment.CommentInfoBean info = comments.get(position);
            String name = info.getName();
            String content = info.getContent();

            // name must not be null, since its length is read. Example: name Ann and content hi
            // give the text Ann:hi, and allLength 3 + 1 = 4 makes both spans cover Ann: at 16 dip
            // and in the colour parsed from the hex string.
            int nameLength = name.length();
            int hintLength = ":".length();
            int allLength = nameLength + hintLength;

            SpannableString spannableString = new SpannableString(name + ":" + content);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, allLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#02b9cb")), 0, allLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder_main.tvCommunityContent.setText(spannableString);
            viewHolder_main.tvCommunityCommentDate.setText(info.getPost_time());
            viewHolder_main.tvStart.setText(info.getRate() + "");
            Glide.with(context).load(info.getHead_icon()).into(viewHolder_main.ivCommunityCommentIcon);
            viewHolder_main.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ReplayCommentEvent(info, "c"));
                }
            });
        }
        // A holder is either main or reply, so only one of the two blocks runs per bind.
        if (holder instanceof ViewHolder_reply) {
            final ViewHolder_reply viewHolder_reply = (ViewHolder_reply) holder;
            final Comment.CommentInfoBean info = comments.get(position);
            String name = info.getName();
            String rName = info.getReply_name();
            String content = info.getContent();


            // Both name and reply_name must be non-null. Example: name Ann, reply name Bob and
            // content hi build Ann, colon, line break, @Bob, then hi. allLength is 3 + 3 + 3 = 9,
            // so the spans cover everything up to and including Bob, leaving only the content
            // unstyled.
            int nameLength = name.length();
            int rNameLength = rName.length();
            int hintLength = ":\n@".length();
            int allLength = nameLength + rNameLength + hintLength;

            SpannableString spannableString = new SpannableString(name + ":\n@" + rName + content);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, allLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#02b9cb")), 0, allLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder_reply.tvCommunityContent.setText(spannableString);
            viewHolder_reply.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ReplayCommentEvent(info, "r"));
                }
            });
        }



    }

    /**
     * ButterKnife.bind fills the annotated fields from the item view when the holder is created.
     */
    class ViewHolder_main extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_community_comment_icon)
        ImageView ivCommunityCommentIcon;
        @BindView(R.id.tv_community_comment_date)
        TextView tvCommunityCommentDate;
        @BindView(R.id.ll_community_comment_name)
        LinearLayout llCommunityCommentName;
        @BindView(R.id.tv_community_content)
        TextView tvCommunityContent;
        @BindView(R.id.iv_start)
        ImageView ivStart;
        @BindView(R.id.tv_start)
        TextView tvStart;

        public ViewHolder_main(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    class ViewHolder_reply extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_community_content)
        TextView tvCommunityContent;

        public ViewHolder_reply(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

}
